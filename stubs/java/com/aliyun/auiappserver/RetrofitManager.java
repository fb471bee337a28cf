/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon, com.aliyun.auipusher, com.aliyun.auiappserver, com.aliyun.aliinteraction): the address of
 * the live app server. There is no live app server here; the address is only kept.
 */
package com.aliyun.auiappserver;

public class RetrofitManager {
    private static String appServerUrl;

    public static void setAppServerUrl(String url) {
        appServerUrl = url;
    }

    public static String getAppServerUrl() {
        return appServerUrl;
    }
}
