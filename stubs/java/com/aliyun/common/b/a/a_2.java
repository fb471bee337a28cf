/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): its internal log, under the obfuscated name the splitter calls.
 */
package com.aliyun.common.b.a;

import android.util.Log;

/** The SDK log under its obfuscated name; b writes an error line. */
public class a_2 {

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
