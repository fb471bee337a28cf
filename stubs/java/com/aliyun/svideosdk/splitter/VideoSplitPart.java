/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): one part of a split.
 */
package com.aliyun.svideosdk.splitter;

/** One part to cut: the output file and its start and end in milliseconds. */
public class VideoSplitPart {
    public String outputPath;
    public long startTime;
    public long endTime;

    public String getOutputPath() { return outputPath; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
}
