/*
 * Handles the reply like the phone-binding callback for the settings screen, except that only code
 * 1003 is routed to a screen, under request code 921. Every other failure code goes to r0.
 */
package app.listener;

import android.content.Intent;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.SettingActivity;
import com.am1105.duxiuyun.activity.UserTypeSActivity;

import app.util.AppUtils;
import callback.ResponseCallback;

public class BindUserTypeCallback implements ResponseCallback {
    public final SettingActivity activity;

    public BindUserTypeCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int i, String code, Boolean success) {
        activity.c0();
        // Success passes has_bind to q0 and broadcasts ACTION_REFRESH_USER, exactly as
        // BindPhoneCallback does.
        if (success) {
            activity.q0(R.string.has_bind);
            AppUtils.sendBroadcastAction(activity.b,"ACTION_REFRESH_USER");
        } else {
            if ("1003".equals(code)) {
                Intent intent = UserTypeSActivity.createIntent(activity.b);
                activity.t0(intent,921,true);
            } else {
                activity.r0(code);
            }
        }
    }
}
