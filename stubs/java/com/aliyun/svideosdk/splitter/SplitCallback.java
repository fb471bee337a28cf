/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): what a splitter reports.
 */
package com.aliyun.svideosdk.splitter;

public interface SplitCallback {

    void onVideoPartReady(int index, VideoSplitPart part);

    void onError(int index, VideoSplitPart part, String reason);

    void onComplete();
}
