/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): a splitter that cuts a video into parts.
 */
package com.aliyun.svideosdk.splitter;

import android.content.Context;

import java.util.List;

public interface AliyunIVideoSplitter {

    void startSplit(Context context, String sourcePath, List<VideoSplitPart> parts, SplitCallback callback);

    void cancel();
}
