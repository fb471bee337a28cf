/*
 * Logs prefix, player ID and content at info level under the given tag, joined without separators.
 */
package com.alivc.live.player.rtc;

import org.webrtc.utils.AlivcLog;

public final class PlayerLog {

    public static void log(String prefix, int playerId, String content, String tag) {

        String logStr = prefix + playerId + content;

        AlivcLog.i(tag, logStr);
    }
}
