/*
 * Stand-in for the Aliyun live SDK (maven.aliyun.com only): the RTC engine type that AlivcRtcUserPlayInfo names.
 */
package com.alivc.rtc;

/** The RTC engine; only its canvas type is named by the tree. */
public class AliRtcEngine {

    /** Where one video stream is drawn. */
    public static class AliRtcVideoCanvas {
    }
}
