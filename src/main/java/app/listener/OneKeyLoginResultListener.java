/*
 * Handles token results for OneKeyLoginActivity. Both callbacks first call c0 on the activity,
 * then parse the JSON into a TokenRet and act on its code. Success with 600000 hands the token to
 * loginWithToken. Failure passes either a cancel string to q0 or the returned message to r0.
 * Clearing the authHelper's listener stops later callbacks reaching this object; success clears it
 * only on 600000, failure always.
 */
package app.listener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.OneKeyLoginActivity;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class OneKeyLoginResultListener implements TokenResultListener {

    public final OneKeyLoginActivity oneKeyLoginActivity;


    public OneKeyLoginResultListener(OneKeyLoginActivity oneKeyLoginActivity) {
        this.oneKeyLoginActivity = oneKeyLoginActivity;
    }

    @Override
    public void onTokenSuccess(String s) {
        // Runs before parsing, so c0 is called even when the JSON cannot be read.
        oneKeyLoginActivity.c0();
        try {
            TokenRet tokenRet = TokenRet.fromJson(s);
            if ("600001".equals(tokenRet.getCode())) {//此返回码不做处理
            }
            if ("600000".equals(tokenRet.getCode())) {//获取token成功
                oneKeyLoginActivity.loginWithToken(tokenRet.getToken());//执行登录相关业务
                // The listener is detached only after loginWithToken returns; any other success
                // code leaves it attached for further callbacks.
                oneKeyLoginActivity.authHelper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String s) {
        oneKeyLoginActivity.c0();
        // Called before parsing, so the loading state is hidden whatever the payload holds.
        oneKeyLoginActivity.authHelper.hideLoginLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(s);
            if ("700000".equals(tokenRet.getCode())) {//用户取消登录
                oneKeyLoginActivity.q0(R.string.one_key_login_cancel);
            } else {
                //其他失败原因
                oneKeyLoginActivity.r0(tokenRet.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the listener is cleared even when parsing throws.
        oneKeyLoginActivity.authHelper.setAuthListener(null);
    }
}
