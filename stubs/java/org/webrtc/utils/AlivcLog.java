/*
 * Stand-in for the Aliyun live SDK (maven.aliyun.com only): the log that PlayerLog writes to.
 */
package org.webrtc.utils;

import android.util.Log;

/** The SDK log, handed to android.util.Log. */
public class AlivcLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
