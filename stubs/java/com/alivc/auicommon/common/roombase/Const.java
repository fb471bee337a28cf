/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon, com.aliyun.auipusher, com.aliyun.auiappserver, com.aliyun.aliinteraction): the signed-in
 * user's id as the live room knows it.
 */
package com.alivc.auicommon.common.roombase;

public class Const {
    private static String userId = "";

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public static String getUserId() {
        return userId;
    }
}
