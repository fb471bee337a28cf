/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): runs engine events on the main thread.
 */
package com.aliyun.im.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadDispatcher() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
