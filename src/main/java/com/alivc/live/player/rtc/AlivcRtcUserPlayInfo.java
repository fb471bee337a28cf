/*
 * Holds the state for pulling one remote user's RTC stream. It records the user and channel IDs,
 * which audio and video streams to take, the RTS URL and play config, the render view and canvas,
 * and a listener list. Most fields are public and callers change them directly. Only playStarted
 * and needPlayAfterPushed are private, each behind a getter and setter pair. Nothing here checks
 * or synchronizes the flags, so the code driving playback must keep rtsPlayInited, videoPaused and
 * playStarted consistent.
 */
package com.alivc.live.player.rtc;

import android.widget.FrameLayout;

import com.alivc.live.biz.utils.ListenerList;
import com.alivc.live.player.AlivcLivePlayConfig;
import com.alivc.live.player.annotations.AlivcLivePlayAudioStreamType;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.rtc.RtcPlayType;
import com.alivc.rtc.AliRtcEngine;

public class AlivcRtcUserPlayInfo {

    /**
     * uid
     */
    public String userId = null;

    /**
     * rtc频道ID
     */
    public String channelId = null;

    /**
     * 音频流类型
     */
    public AlivcLivePlayAudioStreamType audioStreamType = AlivcLivePlayAudioStreamType.STREAM_MIC;

    /**
     * 视频流类型
     */
    public AlivcLivePlayVideoStreamType videoStreamType = AlivcLivePlayVideoStreamType.STREAM_CAMERA;

    /**
     * 拉流用的RTS播放地址
     */
    public String rtsPlayUrl = null;

    /**
     * 拉流类型
     */
    public RtcPlayType playType = RtcPlayType.CO_STREAMING_USER;

    /**
     * 拉流属性配置
     */
    public AlivcLivePlayConfig playConfig = null;

    /**
     * 订阅接口
     */
    public final ListenerList<RtcUserPlayListener> subscribers = new ListenerList<>();

    /**
     * 是否全屏
     */
    public boolean fullScreen = false;

    /**
     * 渲染view
     */
    public FrameLayout playView = null;

    /**
     * 视频渲染层对象
     */
    public AliRtcEngine.AliRtcVideoCanvas videoCanvas = null;


    //拉流状态
    public boolean rtsPlayInited = false;    //是否创建了拉流实例
    /**
     * Public and separate from playStarted, so pausing video does not by itself clear the started
     * flag.
     */
    public boolean videoPaused = false;      //描述当前视频是否被控制停止播放
    private boolean playStarted = false;     //描述拉流是否已开始

    /**
     * Starts false; it is read and written only through the accessor pair below.
     */
    private boolean needPlayAfterPushed = false; //再推流时再播放这路流


    public void setNeedPlayAfterPushed(boolean needPlayAfterPushed) {
        this.needPlayAfterPushed = needPlayAfterPushed;
    }

    public boolean getNeedPlayAfterPushed() {
        return needPlayAfterPushed;
    }

    /**
     * A plain assignment with no side effects, so listeners in subscribers are not told when this
     * changes.
     */
    public void setPlayStarted(boolean started) {
        this.playStarted = started;
    }

    public boolean getPlayStarted() {
        return this.playStarted;
    }

    @Override
    public String toString() {
        // Prints every field except subscribers, playView and videoCanvas. The boolean labels
        // differ from the field names (isFullScreen, isVideoPaused, isPlayStarted), so log
        // searches must use these labels.
        return "AlivcRTCUserPlayInfo{" +
                "userId='" + userId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", audioStreamType=" + audioStreamType +
                ", videoStreamType=" + videoStreamType +
                ", rtsPlayUrl='" + rtsPlayUrl + '\'' +
                ", playType=" + playType +
                ", playConfig=" + playConfig +
                ", isFullScreen=" + fullScreen +
                ", rtsPlayInited=" + rtsPlayInited +
                ", isVideoPaused=" + videoPaused +
                ", isPlayStarted=" + playStarted +
                ", needPlayAfterPushed=" + needPlayAfterPushed +
                '}';
    }
}
