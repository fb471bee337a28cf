/*
 * Handles the settings logout flow. Confirming choice 0 while hasBind is true passes a logging-out
 * message to p0 and sends a logout request with code 1008, whose response goes to a
 * DismissProgressCallback wrapped in ExitCallback. Its own onResponse calls c0, and on success
 * passes the has_bind string to q0 and broadcasts ACTION_REFRESH_USER; on failure msg goes to r0.
 */
package app.listener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.SettingActivity;

import app.api.ApiClient;
import app.api.ExitCallback;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import app.util.ApiPaths;
import app.util.AppUtils;

public final class SettingLogoutCallback implements ConfirmDialog.ConfirmCallback, ResponseCallback {
    public final SettingActivity activity;

    public SettingLogoutCallback(SettingActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int which, boolean hasBind) {
        if (hasBind && which == 0) {
            activity.p0("登出中...");
            ApiClient.sendRequestWithFlag(null, ApiPaths.portalLogout, true, 1008, new ExitCallback(new DismissProgressCallback(activity), activity.b));
        }
    }

    @Override
    public void onResponse(int requestCode, String msg, Boolean isSuccess) {
        activity.c0();
        if (isSuccess) {
            activity.q0(R.string.has_bind);
            AppUtils.sendBroadcastAction(activity.b, "ACTION_REFRESH_USER");
        } else {
            activity.r0(msg);
        }
    }
}
