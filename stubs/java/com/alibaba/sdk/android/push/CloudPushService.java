/*
 * Part of the Aliyun mobile push stand-in (com.alibaba.sdk.android.push). There is no push channel
 * here: register answers with this device's local id and the do-not-disturb window is only kept.
 * Pushes reach the app as broadcasts to its MessageReceiver (see MessageReceiver).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.provider.Settings;

public class CloudPushService {
    private String deviceId;
    public int[] doNotDisturb;

    public void register(Context context, CommonCallback callback) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
        doNotDisturb = new int[]{startHour, startMinute, endHour, endMinute};
        callback.onSuccess("");
    }

    public void closeDoNotDisturbMode() {
        doNotDisturb = null;
    }
}
