/*
 * Stand-in for the Aliyun live SDK (maven.aliyun.com only): the pull settings type that AlivcRtcUserPlayInfo holds.
 */
package com.alivc.live.player;

/** Pull settings of one stream. */
public class AlivcLivePlayConfig {
}
