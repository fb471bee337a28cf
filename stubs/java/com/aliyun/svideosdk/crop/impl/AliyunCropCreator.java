/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): creates crops.
 */
package com.aliyun.svideosdk.crop.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;

import java.nio.ByteBuffer;

/**
 * Crops by copying the samples of the time range into a new MP4 (MediaExtractor to MediaMuxer) without
 * re-encoding, so size, frame rate and codec settings keep the source's.
 */
public class AliyunCropCreator {

    public static AliyunICrop createCropInstance(Context context) {
        return new AliyunICrop() {
            private CropCallback callback;
            private CropParam param;

            @Override
            public void setCropCallback(CropCallback callback) { this.callback = callback; }

            // The flag is ignored here; the SDK uses it to choose hardware or software codecs.
            @Override
            public void setUseHW(boolean useHardware) { }

            @Override
            public void setCropParam(CropParam param) { this.param = param; }

            // Runs on the calling thread and never calls onProgress, unlike the SDK, which crops
            // in the background and reports progress; every failure is reported as the fixed code
            // -1.
            @SuppressLint("WrongConstant")
            @Override
            public void startCrop() {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(param.inputPath);
                    MediaMuxer muxer = new MediaMuxer(param.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    int[] tracks = new int[extractor.getTrackCount()];
                    for (int i = 0; i < tracks.length; i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        tracks[i] = muxer.addTrack(format);
                        extractor.selectTrack(i);
                    }
                    muxer.start();
                    extractor.seekTo(param.startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    while ((info.size = extractor.readSampleData(buffer, 0)) >= 0
                            && extractor.getSampleTime() <= param.endTime) {
                        info.offset = 0;
                        info.presentationTimeUs = extractor.getSampleTime() - param.startTime;
                        info.flags = extractor.getSampleFlags();
                        muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                        extractor.advance();
                    }
                    muxer.stop();
                    muxer.release();
                    if (callback != null) callback.onComplete((param.endTime - param.startTime) / 1000);
                } catch (Exception e) {
                    if (callback != null) callback.onError(-1);
                } finally {
                    extractor.release();
                }
            }

            // The body is empty here, while the SDK releases the crop's resources.
            @Override
            public void dispose() { }
        };
    }
}
