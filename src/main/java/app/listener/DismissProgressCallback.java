/*
 * Response callback that calls c0 on the settings activity for every response, whether or not the
 * request succeeded, and reads nothing from it.
 */
package app.listener;

import com.am1105.duxiuyun.activity.SettingActivity;

import callback.ResponseCallback;

public class DismissProgressCallback implements ResponseCallback {
    public final SettingActivity activity;

    public DismissProgressCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, String msg, Boolean isSuccess) {
        activity.c0();
    }
}
