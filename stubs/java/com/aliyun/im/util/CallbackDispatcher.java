/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): runs message events on the main thread.
 */
package com.aliyun.im.util;

public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    public static void post(Runnable task) {
        ThreadDispatcher.post(task);
    }
}
