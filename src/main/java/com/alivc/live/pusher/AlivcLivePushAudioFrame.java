/*
 * Carries one audio frame as a native memory address (dataPtr), a Java byte array, or both.
 * Alongside it are the sample count, bytes per sample, channel count and two rate fields. The
 * older sampleRate is deprecated in favour of samplesPerSec.
 */
package com.alivc.live.pusher;

/**
 * 音频数据
 */
@Visible
public class AlivcLivePushAudioFrame {

    /**
     * 指向native层数据地址的内存地址
     */
    public long dataPtr = 0;

    /**
     * 音频采样点数
     */
    public int numSamples ;

    /**
     * 一个采样的byte数量
     */
    public int  bytesPerSample;

    /**
     * 音频通道数
     */
    public int  numChannels;

    /**
     * 音频采样率
     */
    @Deprecated
    public int sampleRate;


    /**
     * 音频采集的采样率
     */
    public int samplesPerSec;


    /**
     * 音频数据
     */
    public byte[] data;


    @Override
    public String toString() {
        // Leaves out data, so logging a frame prints only its metadata and the raw pointer value,
        // never the samples.
        return "AlivcLivePushAudioFrame{" +
                "dataPtr=" + dataPtr +
                ", numSamples=" + numSamples +
                ", bytesPerSample=" + bytesPerSample +
                ", numChannels=" + numChannels +
                ", sampleRate=" + sampleRate +
                ", samplesPerSec=" + samplesPerSec +
                '}';
    }
}
