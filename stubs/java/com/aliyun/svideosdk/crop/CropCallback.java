/*
 * Stand-in for the Aliyun short-video SDK (maven.aliyun.com only): what a crop reports.
 */
package com.aliyun.svideosdk.crop;

public interface CropCallback {

    void onProgress(int progress);

    void onComplete(long duration);

    void onCancelComplete();

    void onError(int errorCode);
}
