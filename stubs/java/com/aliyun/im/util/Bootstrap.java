/*
 * Part of the Aliyun IM SDK stand-in (com.aliyun.im): the SDK loads its native engine here; the
 * in-memory engine needs nothing loaded.
 */
package com.aliyun.im.util;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init() {
    }
}
