/*
 * Routes the login response on a login screen. On failure, msg carries a status code: "1003"
 * passes a UserTypeSActivity intent to t0 with request code 911, and "1002" passes a
 * no-bound-phone warning to r0 and a PhoneSmsActivity intent built with argument 20 to t0 with
 * REQUEST_PHONE. Any other msg goes to r0.
 */
package app.listener;

import callback.ResponseCallback;
import com.am1105.duxiuyun.activity.LoginBaseActivity;
import com.am1105.duxiuyun.activity.PhoneSmsActivity;
import com.am1105.duxiuyun.activity.UserTypeSActivity;

// 登陆回调
public class LoginResultCallback implements ResponseCallback {
    public final LoginBaseActivity activity;

    public LoginResultCallback(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, String msg, Boolean isSuccess) {
        // c0 runs before the branch, so it is called on success and on failure alike.
        activity.c0();
        if (isSuccess) {
            activity.onLoginSucceeded();
        } else {
            //需要选择用户类型
            if ("1003".equals(msg)) {
                activity.t0(UserTypeSActivity.createIntent(activity.b)
                        , 911, true);
            } else if ("1002".equals(msg)) {
                //未绑定手机号
                activity.r0("还未绑定手机号，请先绑定手机号");
                activity.t0(PhoneSmsActivity.createIntent(activity.b, 20), activity.REQUEST_PHONE, true);
            } else {
                activity.r0(msg);
            }
        }
    }
}
