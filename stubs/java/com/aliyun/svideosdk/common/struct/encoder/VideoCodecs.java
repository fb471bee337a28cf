/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): a crop setting the splitter passes.
 */
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
