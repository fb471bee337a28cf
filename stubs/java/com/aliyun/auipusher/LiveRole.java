/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon, com.aliyun.auipusher, com.aliyun.auiappserver, com.aliyun.aliinteraction): whether the user
 * hosts the live (ANCHOR) or watches it (AUDIENCE).
 */
package com.aliyun.auipusher;

public enum LiveRole {
    ANCHOR, AUDIENCE
}
