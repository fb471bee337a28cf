/*
 * Describes a local recording: output path, which streams to record, size and duration caps, audio
 * quality, container format and sample rate. isValid checks only how stream type pairs with media
 * format. It ignores the path, the caps, the quality and the sample rate, so callers must check
 * those separately.
 */
package com.alivc.live.pusher;

import com.alivc.live.annotations.AlivcLiveRecordAudioQuality;
import com.alivc.live.annotations.AlivcLiveRecordMediaFormat;
import com.alivc.live.annotations.AlivcLiveRecordStreamType;

/**
 * 本地录制配置
 */
@Visible
public class AlivcLiveLocalRecordConfig {
    /**
     * 文件存储路径
     */
    public String storagePath = "";

    /**
     * 录制的流类型
     */
    public AlivcLiveRecordStreamType streamType = AlivcLiveRecordStreamType.AUDIO_VIDEO;

    /**
     * 录制文件大小上限
     */
    public int maxSize = 0;

    /**
     * 录制时长上限
     */
    public int maxDuration = 0;

    /**
     * 录制的音频质量
     */
    public AlivcLiveRecordAudioQuality audioQuality = AlivcLiveRecordAudioQuality.MEDIUM;

    /**
     * 指定媒体文件的编码格式
     */
    public AlivcLiveRecordMediaFormat mediaFormat = AlivcLiveRecordMediaFormat.MP4;

    /**
     * 录制的音频采样率
     */
    public AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000;

    /**
     * 检测流类型与媒体格式的组合是否有效
     * @return 配置是否有效
     */
    public boolean isValid() {
        // Audio-plus-video recording is accepted only with MP4. AUDIO_VIDEO with any other format
        // returns false, while the defaults AUDIO_VIDEO and MP4 pass.
        if ((streamType == AlivcLiveRecordStreamType.AUDIO_VIDEO) && (mediaFormat != AlivcLiveRecordMediaFormat.MP4)) {
            return false;
        }
        // Audio-only recording has the opposite rule: it must not use MP4. PURE_AUDIO left with
        // the default MP4 format returns false.
        if ((streamType == AlivcLiveRecordStreamType.PURE_AUDIO) && (mediaFormat == AlivcLiveRecordMediaFormat.MP4)) {
            return false;
        }
        // Any stream type other than these two passes whatever the format is.
        return true;
    }

    @Override
    public String toString() {
        // Prints all seven fields. The path is quoted, so an empty path shows as ''.
        return "AlivcLiveLocalRecordConfig{" +
                "storagePath='" + storagePath + '\'' +
                ", streamType=" + streamType +
                ", maxSize=" + maxSize +
                ", maxDuration=" + maxDuration +
                ", audioQuality=" + audioQuality +
                ", mediaFormat=" + mediaFormat +
                ", audioSampleRate=" + audioSampleRate +
                '}';
    }
}
