/*
 * Chooses which network links to probe and the expected bandwidth for each. Probing is off by
 * default and both bandwidths default to 1000. The downlink pair is deprecated, which leaves the
 * uplink fields as the ones still supported.
 */
package com.alivc.live.pusher;

/**
 * 网络检测配置
 */
@Visible
public class AlivcLiveNetworkQualityProbeConfig {
    /**
     * 是否探测上行网络
     */
    public boolean probeUpLink  = false;

    /**
     * 是否探测下行网络
     */
    @Deprecated
    public boolean probeDownLink = false;

    /**
     * 上行网络带宽的期望值
     */
    public int upLinkBandWidth = 1000;

    /**
     * 下行网络带宽的期望值
     */
    @Deprecated
    public int downLinkBandWidth = 1000;

    @Override
    public String toString() {
        // Still prints the deprecated downlink fields alongside the uplink ones.
        return "AlivcLiveNetworkQualityProbeConfig{" +
                "probeUpLink=" + probeUpLink +
                ", probeDownLink=" + probeDownLink +
                ", upLinkBandWidth=" + upLinkBandWidth +
                ", downLinkBandWidth=" + downLinkBandWidth+
                '}';
    }
}
