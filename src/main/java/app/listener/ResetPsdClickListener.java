/*
 * Validates the new-password fields of ResetPsdByPsdActivity and, if they pass, sends the old and
 * new passwords to the reset-password endpoint through ApiClient. The activity itself is passed as
 * the callback, with code 1025.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.ResetPsdByPsdActivity;

import app.api.ApiClient;
import app.util.ApiPaths;

/**
 * 密码重置点击事件监听器
 */
public class ResetPsdClickListener implements View.OnClickListener {

    public final ResetPsdByPsdActivity resetPsdActivity;

    public ResetPsdClickListener(ResetPsdByPsdActivity resetPsdActivity) {
        this.resetPsdActivity = resetPsdActivity;
    }

    /**
     * 校验新密码并提交修改
     */
    @Override
    public void onClick(View v) {
        // The old password is sent as typed, with no local checks.
        String oldPsd =  resetPsdActivity.oldPsdInput.getText().toString();
        String newPsd =  resetPsdActivity.newPsdInput.getText().toString();
        String confrimPsd =  resetPsdActivity.confirmPsdInput.getText().toString();

        // The regex needs at least one digit, one ASCII letter, and one non-word character or
        // underscore, within 8 to 20 characters in total. Example: "abc12345" fails for lack of a
        // symbol, while "abc1234!" passes.
        if (newPsd.length() < 8 || !newPsd.matches("^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[\\W_]).{8,20}$")  || newPsd.length() > 20) {
            resetPsdActivity.q0(R.string.psd_rule);
            return;
        }
        // Compared only after the rule check, so a weak password reports psd_rule even if the
        // confirmation also differs.
        if (!newPsd.equals(confrimPsd)) {
            resetPsdActivity.q0(R.string.psd_not_equals);
            return;
        }
         resetPsdActivity.p0("");
        ApiClient.sendRequestWithFlag(com.alibaba.sdk.android.push.a.c_2.a("newPassword",newPsd,"oldPassword",oldPsd),ApiPaths.myUserSettingResetPassword,true,1025, resetPsdActivity);
    }

}
