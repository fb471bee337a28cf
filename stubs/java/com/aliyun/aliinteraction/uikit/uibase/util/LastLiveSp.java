/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (com.alivc.auicommon, com.aliyun.auipusher, com.aliyun.auiappserver, com.aliyun.aliinteraction): remembers the
 * last live room the user joined and its anchor, in the "last_live" preferences.
 */
package com.aliyun.aliinteraction.uikit.uibase.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppHolder;

public class LastLiveSp {
    public static final LastLiveSp INSTANCE = new LastLiveSp();

    private SharedPreferences prefs() {
        return AppHolder.context.getSharedPreferences("last_live", Context.MODE_PRIVATE);
    }

    public void setLastLiveId(String liveId) {
        prefs().edit().putString("liveId", liveId).apply();
    }

    public String getLastLiveId() {
        return prefs().getString("liveId", null);
    }

    public void setLastLiveAnchorId(String anchorId) {
        prefs().edit().putString("anchorId", anchorId).apply();
    }

    public String getLastLiveAnchorId() {
        return prefs().getString("anchorId", null);
    }
}
