/*
 * Handles the server reply to a phone-binding request from the settings screen. Failures are
 * routed by their code string either to a follow-up screen or to a plain message.
 */
package app.listener;

import android.content.Intent;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.PhoneSmsActivity;
import com.am1105.duxiuyun.activity.SettingActivity;
import com.am1105.duxiuyun.activity.UserTypeSActivity;

import app.util.AppUtils;
import callback.ResponseCallback;

public class BindPhoneCallback implements ResponseCallback {
    public final SettingActivity activity;

    public BindPhoneCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int i, String code, Boolean success) {
        // c0 runs before the branch, so it happens on both success and failure.
        activity.c0();
        // On success the has_bind string goes to q0, and an ACTION_REFRESH_USER broadcast is sent
        // through the activity's b field.
        if (success) {
            activity.q0(R.string.has_bind);
            AppUtils.sendBroadcastAction(activity.b,"ACTION_REFRESH_USER");
        } else {
            // The literal is compared with "1003".equals, so a null code falls through to r0
            // instead of throwing.
            if ("1003".equals(code)) {
                Intent intent = UserTypeSActivity.createIntent(activity.b);
                // Request code 911 keeps this return apart from the 921 that BindUserTypeCallback
                // uses for the same screen.
                activity.t0(intent,911,true);
            } else if ("1002".equals(code)) {
                activity.r0("还未绑定手机号，请先绑定手机号");
                // Code 1002 first shows a fixed message, then opens the SMS screen with argument
                // 20 under the activity's own requestCode field.
                Intent intent = PhoneSmsActivity.createIntent(activity.b,20);
                activity.t0(intent,activity.requestCode,true);
            } else {
                activity.r0(code);
            }
        }
    }
}
