/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): the SDK's native engine. This one keeps
 * users, groups and messages in memory inside the app's process (see ImInterface).
 */
package com.aliyun.im.interaction;

import android.content.Context;

public class ImEngine {
    private ImInterface imInterface;

    public static ImEngine createEngine() {
        return new ImEngine();
    }

    public static void destroyEngine(ImEngine engine) {
        engine.imInterface = null;
    }

    public int init(Context context, ImSdkConfig config) {
        imInterface = new ImInterface();
        return 0;
    }

    public void unInit() {
        imInterface = null;
    }

    public ImInterface getInterface() {
        return imInterface;
    }
}
