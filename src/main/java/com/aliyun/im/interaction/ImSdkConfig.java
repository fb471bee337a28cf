/*
 * Bundles settings as a value object: a device ID, an app ID, an app signature, a log level, a
 * source string and a string-to-string map of extra entries.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public final class ImSdkConfig {

    public String deviceId = "";

    public String appId = "";

    public String appSign = "";

    /**
     * Defaults to DEBUG, and the full constructor keeps DEBUG when passed null.
     */
    public ImLogLevel logLevel = ImLogLevel.DEBUG;

    public String source = "";

    public HashMap<String, String> extra = new HashMap<String, String>();

    public ImSdkConfig() {
    }

    public ImSdkConfig(
            String deviceId,
            String appId,
            String appSign,
            ImLogLevel logLevel,
            String source,
            HashMap<String, String> extra) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.appSign = appSign;
        if (logLevel != null) {
            this.logLevel = logLevel;
        }
        this.source = source;
        // Unlike logLevel, extra has no null guard, so passing null replaces the empty map and
        // getExtra then returns null. The map is kept by reference, not copied.
        this.extra = extra;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSign() {
        return appSign;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public ImLogLevel getLogLevel() {
        return logLevel;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "ImSdkConfig{"
                + "deviceId=" + deviceId + ","
                + "appId=" + appId + ","
                + "appSign=" + appSign + ","
                + "logLevel=" + logLevel + ","
                + "source=" + source + ","
                + "extra=" + extra
                + "}";
    }
}
