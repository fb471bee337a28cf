/*
 * Stand-in for the Aliyun live push SDK (maven.aliyun.com only): the enum the tree's decompiled SDK config
 * classes name, with only the members they use.
 */
package com.alivc.live.player.annotations;

public enum AlivcLivePlayAudioStreamType {
    STREAM_MIC
}
