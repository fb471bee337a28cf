/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): the settings of one crop.
 */
package com.aliyun.svideosdk.crop;

import android.graphics.Rect;

import com.aliyun.svideosdk.common.struct.common.MediaType;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/** What to cut: input and output files and the time range in microseconds, with output settings. */
public class CropParam {
    public String inputPath;
    public String outputPath;
    public long startTime;
    public long endTime;
    public int outputWidth;
    public int outputHeight;
    public int gop;
    public int frameRate;
    public VideoDisplayMode scaleMode;
    public VideoQuality quality;
    public MediaType mediaType;
    public Rect cropRect;
    public VideoCodecs videoCodec;

    public void setInputPath(String inputPath) { this.inputPath = inputPath; }
    public void setOutputPath(String outputPath) { this.outputPath = outputPath; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public void setOutputWidth(int outputWidth) { this.outputWidth = outputWidth; }
    public void setOutputHeight(int outputHeight) { this.outputHeight = outputHeight; }
    public void setGop(int gop) { this.gop = gop; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public void setScaleMode(VideoDisplayMode scaleMode) { this.scaleMode = scaleMode; }
    public void setQuality(VideoQuality quality) { this.quality = quality; }
    public void setMediaType(MediaType mediaType) { this.mediaType = mediaType; }
    public void setCropRect(Rect cropRect) { this.cropRect = cropRect; }
    public void setVideoCodec(VideoCodecs videoCodec) { this.videoCodec = videoCodec; }
}
