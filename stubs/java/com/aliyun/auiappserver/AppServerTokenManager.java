/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon, com.aliyun.auipusher, com.aliyun.auiappserver, com.aliyun.aliinteraction): the token the
 * live app server is called with.
 */
package com.aliyun.auiappserver;

public class AppServerTokenManager {
    private static String token = "";

    public static void saveAppServerToken(String value) {
        token = value == null ? "" : value;
    }

    public static String getAppServerToken() {
        return token;
    }
}
