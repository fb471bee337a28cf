/*
 * Settings for audio frame callbacks: sample rate, channel layout, whether the observer only reads
 * frames, and a user-defined info mask. The fields have no initializers, so the no-arg constructor
 * is what gives them values. Any constructor added later must assign all four, or they stay null.
 */
package com.alivc.live.pusher;

import com.alivc.live.annotations.AlivcLiveAudioFrameObserverOperationMode;
import com.alivc.live.annotations.AlivcLiveAudioFrameObserverUserDefinedInfoBitMask;

/**
 * 声音回调配置
 */
@Visible
public class AlivcLiveAudioFrameObserverConfig {
    /**
     * 采样率，默认值为48kHz
     */
    public AlivcAudioSampleRateEnum audioSampleRate;

    /**
     * 声道号，默认值为单声道
     */
    public AlivcAudioChannelEnum audioChannel;

    /**
     * 操作权限，默认为只读
     */
    public AlivcLiveAudioFrameObserverOperationMode mode;

    /**
     * 用户自定义信息的bit掩码集
     */
    public AlivcLiveAudioFrameObserverUserDefinedInfoBitMask userDefinedInfo;

    /**
     * 构造函数
     */
    public AlivcLiveAudioFrameObserverConfig() {
        // These four assignments are the only place the defaults are set. Removing one leaves that
        // field null.
        audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000;
        audioChannel = AlivcAudioChannelEnum.AUDIO_CHANNEL_ONE;
        mode = AlivcLiveAudioFrameObserverOperationMode.READ_ONLY;
        userDefinedInfo = AlivcLiveAudioFrameObserverUserDefinedInfoBitMask.MIX_EXTERNAL_RENDER;
    }

    @Override
    public String toString() {
        // Prints all four fields. A null field prints as "null" because string concatenation
        // accepts null.
        return "AlivcLiveAudioFrameObserverConfig{" +
                "audioSampleRate=" + audioSampleRate +
                ", audioChannel=" + audioChannel +
                ", mode=" + mode +
                ", userDefinedInfo=" + userDefinedInfo +
                '}';
    }
}
