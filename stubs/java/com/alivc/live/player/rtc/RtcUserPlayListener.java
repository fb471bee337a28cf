/*
 * Stand-in for the Aliyun live SDK (maven.aliyun.com only): the listener type of AlivcRtcUserPlayInfo.subscribers.
 */
package com.alivc.live.player.rtc;

/** Hears about one remote user's stream. */
public interface RtcUserPlayListener {
}
