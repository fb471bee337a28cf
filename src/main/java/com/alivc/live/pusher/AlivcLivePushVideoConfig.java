/*
 * Serializable holder for encoder video settings: resolution, initial, target and minimum bitrate,
 * frame rate and GOP. A new instance has resolution and gop null and every number 0. Callers must
 * fill in each field, since nothing here supplies working values.
 */
package com.alivc.live.pusher;

import java.io.Serializable;

/**
 * 视频参数
 */
@Visible
public class AlivcLivePushVideoConfig implements Serializable {


    /**
     * 视频分辨率。
     */
    public AlivcResolutionEnum resolution;

    /**
     * 初始码率
     */
    public int initialBitrate;

    /**
     * 目标码率
     */
    public int targetBitrate;

    /**
     * 最小码率
     */
    public int minBitrate;

    /**
     * 帧率
     */
    public int fps;

    /**
     * I帧间隔
     */
    public AlivcVideoEncodeGopEnum gop;


    /**
     * Sets the same values Java already gives fields by default. Editing these lines changes the
     * starting state for every new instance.
     */
    public AlivcLivePushVideoConfig() {
        this.resolution = null;
        this.initialBitrate = 0;
        this.targetBitrate = 0;
        this.minBitrate = 0;
        this.fps = 0;
        this.gop = null;
    }


    @Override
    public String toString() {
        // Prints all six fields. Unset enum fields show as null.
        return "AlivcLivePushVideoConfig{" +
                "resolution=" + resolution +
                ", initialBitrate=" + initialBitrate +
                ", targetBitrate=" + targetBitrate +
                ", minBitrate=" + minBitrate +
                ", fps=" + fps +
                ", gop=" + gop +
                '}';
    }

}
