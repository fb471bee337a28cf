/*
 * Holds the result of a network probe: round-trip time plus uplink loss, jitter and bandwidth,
 * with deprecated downlink versions of the last three. Every field starts at 0, so a 0 alone
 * cannot show whether a measurement was filled in.
 */
package com.alivc.live.pusher;

/**
 * 网络探测结果
 */
@Visible
public class AlivcLiveNetworkQualityProbeResult {
    /**
     * 往返时延
     */
    public int rtt = 0;

    /**
     * 上行网络的丢包率
     */
    public int upLinkLossRate = 0;

    /**
     * 上行网络的抖动
     */
    public int upLinkJitter = 0;

    /**
     * 上行网络的可用带宽
     */
    public int upLinkBandWidth = 0;

    /**
     * 下行网络的丢包率
     */
    @Deprecated
    public int downLinkLossRate = 0;


    /**
     * 下行网络的抖动
     */
    @Deprecated
    public int downLinkJitter = 0;

    /**
     * 下行网络的可用带宽
     */
    @Deprecated
    public int downLinkBandWidth = 0;

    @Override
    public String toString() {
        // Prints all seven fields, deprecated ones included.
        return "AlivcLiveNetworkQualityProbeResult{" +
                "rtt=" + rtt +
                ", upLinkLossRate=" + upLinkLossRate +
                ", upLinkJitter=" + upLinkJitter +
                ", upLinkBandWidth=" + upLinkBandWidth +
                ", downLinkLossRate=" + downLinkLossRate +
                ", downLinkJitter=" + downLinkJitter +
                ", downLinkBandWidth=" + downLinkBandWidth +
                '}';
    }
}
