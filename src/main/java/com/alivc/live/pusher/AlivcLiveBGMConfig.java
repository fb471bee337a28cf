/*
 * Public settings for background music: local-only playback, replacing the mic input, loop count,
 * start offset and publish and playout volumes. Each has a default, and none is range-checked.
 * Here startPosMs is an int, while the audio effect config uses a long.
 */
package com.alivc.live.pusher;

/**
 * 背景音配置
 */
@Visible
public class AlivcLiveBGMConfig {
    /**
     * 是否仅本端播放背景音
     */
    public boolean onlyLocalPlay = false;

    /**
     * 是否替换麦克风音频输入
     */
    public boolean replaceMic = false;

    /**
     * 循环次数，-1表示无限循环
     */
    public int loopCycles = -1;

    /**
     * 播放起始位置，单位：毫秒
     */
    public int startPosMs = 0;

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
        // Prints all six fields. A default instance shows loopCycles=-1 and both volumes at 50.
        return "AlivcLiveBGMConfig{" +
                "onlyLocalPlay=" + onlyLocalPlay +
                ", replaceMic=" + replaceMic +
                ", loopCycles=" + loopCycles +
                ", startPosMs=" + startPosMs +
                ", publishVolume=" + publishVolume +
                ", playoutVolume=" + playoutVolume +
                '}';
    }
}
