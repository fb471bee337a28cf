/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): one crop of a video file.
 */
package com.aliyun.svideosdk.crop;

public interface AliyunICrop {

    void setCropCallback(CropCallback callback);

    void setUseHW(boolean useHardware);

    void setCropParam(CropParam param);

    void startCrop();

    void dispose();
}
