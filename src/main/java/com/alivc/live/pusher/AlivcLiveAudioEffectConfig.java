/*
 * Public settings for an audio effect: whether it is sent to remote peers, its loop count, its
 * start offset and two volumes. Each has a default, and none is range-checked.
 */
package com.alivc.live.pusher;

/**
 * 音效配置
 */
@Visible
public class AlivcLiveAudioEffectConfig {
    /**
     * 是否将音效推送到远端
     */
    public boolean needPublish = false;

    /**
     * 循环次数，-1表示无限循环
     */
    public int loopCycles = -1;

    /**
     * 播放起始位置，单位：毫秒
     */
    public long startPosMs = 0L;

    /**
     * 发布到远端音量，默认50
     */
    public int publishVolume = 50;

    /**
     * 本端播放音量，默认50
     */
    public int playoutVolume = 50;


    @Override
    public String toString() {
        // Prints all five fields. A default instance shows needPublish=false, loopCycles=-1,
        // startPosMs=0, publishVolume=50 and playoutVolume=50.
        return "AlivcLiveAudioEffectConfig{" +
                "needPublish=" + needPublish +
                ", loopCycles=" + loopCycles +
                ", startPosMs=" + startPosMs +
                ", publishVolume=" + publishVolume +
                ", playoutVolume=" + playoutVolume +
                '}';
    }
}
