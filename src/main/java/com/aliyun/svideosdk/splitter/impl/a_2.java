/*
 * Splits one source video into several clips by running one crop job per part, strictly one after
 * another. startSplit reads width, height, rotation and frame rate from the source, fills in
 * defaults, then starts the first part. Each crop reports back through the CropCallback methods,
 * which notify the SplitCallback on the UI thread, dispose of the finished crop on a worker thread
 * and start the next part. The shared currentIndex steps through both parts and crops, and finish
 * drops the callback and context once the last part has reported.
 */
package com.aliyun.svideosdk.splitter.impl;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import com.aliyun.common.utils.ThreadUtils;
import com.aliyun.svideosdk.common.struct.common.MediaType;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;
import com.aliyun.svideosdk.crop.impl.AliyunCropCreator;
import com.aliyun.svideosdk.splitter.AliyunIVideoSplitter;
import com.aliyun.svideosdk.splitter.SplitCallback;
import com.aliyun.svideosdk.splitter.VideoSplitPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a video into parts one after another, one crop at a time.
 */
public class a_2 implements AliyunIVideoSplitter,CropCallback {

    /**
     * Application context taken in startSplit and used to create each crop instance; a() sets it
     * back to null.
     */
    private Context context;
    private String inputPath;
    private SplitCallback splitCallback;
    /**
     * Index of the part being cropped and of its crop in crops; only onComplete and onError
     * advance it.
     */
    private int currentIndex = 0;
    private final List<VideoSplitPart> parts = new ArrayList<>();
    /**
     * Crop instances stored at the index of the part they crop, so crops.get(currentIndex) is the
     * running job.
     */
    private List<AliyunICrop> crops = new ArrayList<>();
    private boolean cancelled = false;
    /**
     * Output size and frame rate are read once per startSplit and shared by every part of that
     * run.
     */
    private int outputWidth;
    private int outputHeight;
    private int rotation;
    private int frameRate;

    /**
     * The crop is captured before posting, and its callback is detached before dispose so the
     * released job cannot call back into this splitter; an index past the end clears the list
     * instead.
     */
    private void disposeCrop(int index) {
        if (index < crops.size()) {
            final AliyunICrop cropToDispose = crops.get(index);

            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    if (cropToDispose != null) {
                        cropToDispose.setCropCallback(null); //移除监听
                        cropToDispose.dispose();
                    }
                }
            });

        } else {
            crops.clear();// 清空 Crop 实例
        }
    }

    @Override
    public void onProgress(int progress) {
        // 裁剪进度
    }

    /**
     * With 3 parts, the third completion moves currentIndex from 2 to 3, and 3 >= 3 calls finish;
     * any earlier completion starts the next part.
     */
    @Override
    public void onComplete(long duration) {
        // 片段裁剪完成，通知回调后剪切下一段
        notifyPartReady(currentIndex, parts.get(currentIndex), splitCallback);
        disposeCrop(currentIndex);
        currentIndex++;
        if (currentIndex >= parts.size()) {
            finish(splitCallback);
        } else {
            splitPart(parts.get(currentIndex));
        }
    }

    @Override
    public void onCancelComplete() {
    }

    @Override
    public void onError(int errorCode) {
        // The given errorCode is not forwarded; every failure is reported with the same reason,
        // and the run goes on with the next part instead of stopping.
        notifyPartError(currentIndex, parts.get(currentIndex), "error ", splitCallback);
        disposeCrop(currentIndex);
        currentIndex++;
        if (currentIndex >= parts.size()) {
            // 剪切结束
            finish(splitCallback);
        } else {
            splitPart(parts.get(currentIndex));
        }
    }

    private void notifyPartReady(final int partIndex, final VideoSplitPart part, final SplitCallback callback) {
        // A null callback skips the notice; otherwise it is posted to the UI thread.
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    callback.onVideoPartReady(partIndex, part);
            }
        });
    }

    private void notifyPartError(final int partIndex, final VideoSplitPart part, final String reason,final SplitCallback callback) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    callback.onError(partIndex, part, reason);


            }
        });
    }

    private void finish(final SplitCallback splitCallback) {
        // a() clears the field, but the parameter still holds the callback, so onComplete is still
        // delivered.
        a();
        if (splitCallback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splitCallback.onComplete();
            }
        });
    }

    private void splitPart(final VideoSplitPart part) {
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; each part gets its own crop with this splitter as its
                // callback.
                AliyunICrop aliyunICrop = AliyunCropCreator.createCropInstance(context);
                aliyunICrop.setCropCallback(a_2.this);
                crops.add(currentIndex, aliyunICrop);
                CropParam cropParam = new CropParam();
                cropParam.setOutputWidth(outputWidth);
                cropParam.setOutputHeight(outputHeight);
                cropParam.setScaleMode(VideoDisplayMode.FILL);
                cropParam.setOutputPath(part.getOutputPath());
                cropParam.setInputPath(inputPath);
                // Part times are multiplied by 1000, so a start of 2500 becomes 2500000 in the
                // crop parameters.
                cropParam.setStartTime(part.getStartTime() * 1000L);//time  us 微秒
                cropParam.setEndTime(part.getEndTime() * 1000L);
                cropParam.setQuality(VideoQuality.HD);
                cropParam.setGop(120);
                cropParam.setFrameRate(frameRate);
                cropParam.setMediaType(MediaType.ANY_VIDEO_TYPE);
                // The crop rectangle spans the whole output frame from the origin, for example 0,0
                // to 1080,1920.
                cropParam.setCropRect(new Rect(0, 0, outputWidth, outputHeight));
                cropParam.setVideoCodec(VideoCodecs.H264_HARDWARE);
                aliyunICrop.setUseHW(true);
                aliyunICrop.setCropParam(cropParam);
                aliyunICrop.startCrop();
            }
        });

    }

    public void a() {
        splitCallback = null;
        context = null;
    }

    @Override
    public void startSplit(Context context, String sourcePath, List<VideoSplitPart> parts, SplitCallback splitCallback) {
        // Parts replace those of any earlier run, and the list must not be empty, because the
        // call at the end reads index 0.
        this.parts.clear();
        this.parts.addAll(parts);
        currentIndex = 0;
        this.inputPath = sourcePath;
        // Only the application context is kept, so no Activity is held for the length of the
        // split.
        this.context = context.getApplicationContext();
        this.splitCallback = splitCallback;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // A missing key yields null and the parse throws, so fields after that point keep their
        // earlier values; the checks below then apply defaults.
        try {
            mmr.setDataSource(sourcePath);
            outputWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            outputHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Capture frame rate is rounded, so 29.97 becomes 30.
            frameRate = Math.round(Float.parseFloat(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)));
        } catch (Exception e) {
            com.aliyun.common.b.a.a_2.b("AliYunLog", "AliyunCrop setCropParam failed " + " catch exception " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Width and height fall back to 1080 by 1920 when metadata is missing or not positive.
        if (outputWidth <= 0) {
            outputWidth = 1080;
        }
        if (outputHeight <= 0) {
            outputHeight = 1920;
        }
        // Rotated sources swap the sides: 1920 by 1080 with rotation 90 becomes 1080 by 1920.
        if (rotation == 90 || rotation == 270) {
            int tempWidth = outputWidth;
            outputWidth = outputHeight;
            outputHeight = tempWidth;
        }
        if (frameRate <= 0) {
            frameRate = 20;
        }
        // Only the first part starts here; the rest start from the crop callbacks.
        splitPart(this.parts.get(currentIndex));
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
