/*
 * Stand-in for the Aliyun Queen beauty SDK (maven.aliyun.com only): the context holder BizHelper reads.
 */
package com.aliyun.android.libqueen.aiobasic.helper;

import android.content.Context;

/** The context the beauty SDK was set up with; nothing here sets the SDK up, so it stays null. */
public class ContextManager {

    private static Context context;

    public static Context getContext() {
        return context;
    }
}
