/*
 * Parameters for feeding in external audio. Defaults are mono at 48000, playout and publish
 * volumes of 50, and publishStream 0. publishStream is a plain int selector with no named
 * constants or checks here.
 */
package com.alivc.live.pusher;

/**
 * 外部设备的推流参数配置
 */
@Visible
public class AlivcLivePushExternalAudioStreamConfig {

    /**
     * 数据声道数
     */
    public int channels = 1;

    /**
     * 数据采样率
     */
    public int sampleRate = 48000;


    /**
     * 外部设备的播放音量（默认50）
     */
    public int playoutVolume = 50;


    /**
     * 外部设备的推流音量（默认50）
     */
    public int publishVolume = 50;

    /**
     * 指定数据是推到主流还是辅助流
     */
    public int publishStream = 0;


    @Override
    public String toString() {
        // Prints all five fields, giving one place to confirm the settings that were passed in.
        return "AlivcLivePushExternalAudioStreamConfig{" +
                "channels=" + channels +
                ", sampleRate=" + sampleRate +
                ", playoutVolume=" + playoutVolume +
                ", publishVolume=" + publishVolume +
                ", publishStream=" + publishStream +
                '}';
    }
}
