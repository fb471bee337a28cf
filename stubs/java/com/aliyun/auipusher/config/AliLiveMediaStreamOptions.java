/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon, com.aliyun.auipusher, com.aliyun.auiappserver, com.aliyun.aliinteraction): the anchor's
 * stream settings (none are set by the app).
 */
package com.aliyun.auipusher.config;

public class AliLiveMediaStreamOptions {
}
