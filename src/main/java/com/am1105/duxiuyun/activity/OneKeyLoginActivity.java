/*
 * Logs in with the device's own number. On creation the auth SDK is set up and an environment
 * check starts. A click on the login button, once the protocol is agreed, asks the SDK for a
 * carrier token. loginWithToken trades the token for a phone number (request 1015), and that
 * number is passed to BookApi.requestSmsCode. A 1014 reply finishes the login. If useOneKey is
 * false, or the user asks for another way, the screen opens the phone login and closes.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.view.View;

import com.am1105.duxiuyun.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.BookApi;
import app.listener.OneKeyLoginPreloadListener;
import app.listener.OneKeyLoginResultListener;
import app.util.ApiPaths;
import app.util.JsonDataUtil;
import callback.ResponseCallback;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 本机号码一键登录：运营商返回 token，服务端换出手机号后登录；环境不可用时转到手机号登录
 */
public class OneKeyLoginActivity extends LoginBaseActivity implements View.OnClickListener, ResponseCallback {

    public PhoneNumberAuthHelper authHelper;
    /**
     * 预取号失败后不再走一键登录
     */
    public boolean useOneKey = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_login);
        initProtocolViews();
        d0(R.id.closeBtn, this);
        d0(R.id.onekeyLoginBtn, this);
        d0(R.id.otherLogin, this);

        // The environment check's outcome goes to a OneKeyLoginPreloadListener bound to this
        // screen.
        authHelper = PhoneNumberAuthHelper.getInstance(b, new OneKeyLoginPreloadListener(this));
        authHelper.setAuthSDKInfo("YOUR_ONE_KEY_LOGIN_SECRET");
        // The SDK's auth info is set first, because the check needs it.
        authHelper.checkEnvAvailable(2);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.closeBtn) {
            finish();
        } else if (view.getId() == R.id.otherLogin) {
            toPhoneLogin();
        } else if (view.getId() == R.id.onekeyLoginBtn) {
            // When checkProtocolAgreed returns true, the login starts at once; startOneKeyLogin is
            // also handed to it as a method reference.
            if (checkProtocolAgreed(this::startOneKeyLogin)) {
                startOneKeyLogin();
            }
        }
    }

    public final void startOneKeyLogin() {
        // A false flag skips the SDK and opens the phone login instead.
        if (!useOneKey) {
            toPhoneLogin();
            return;
        }
        o0(R.string.one_key_login_loading);
        // A new result listener is set before each token request.
        authHelper.setAuthListener(new OneKeyLoginResultListener(this));
        // The token request has a timeout of 5000.
        authHelper.getLoginToken(b, 5000);
    }

    public final void toPhoneLogin() {
        t0(PhoneLoginActivity.createIntent(b), -1, true);
        // This screen closes after the phone login opens, so Back does not return here.
        finish();
    }

    /**
     * 用运营商 token 换手机号，再用手机号登录
     */
    public final void loginWithToken(String token) {
        o0(R.string.logging);
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Request 1015; its reply comes back to onResponse on this screen.
        ApiClient.sendRequestWithFlag(params, ApiPaths.commonGetPhone, true, 1015, this);
    }

    @Override
    public void onResponse(int requestCode, String response, Boolean success) {
        if (requestCode == 1015) {
            if (success) {
                // The phone number from the reply's data string is passed to
                // BookApi.requestSmsCode, with this screen as its callback.
                BookApi.requestSmsCode(JsonDataUtil.getDataString(response), this);
            } else {
                // On failure, c0 runs and the reply text goes to r0.
                c0();
                r0(response);
            }
        } else if (requestCode == 1014) {
            // c0 runs before either outcome of the 1014 reply is handled.
            c0();
            if (success) {
                onLoginSucceeded();
            } else {
                r0(response);
            }
        }
    }

    /**
     * Empty override; nothing extra is needed here.
     */
    @Override
    public void a0() {
    }

    /**
     * Empty override; user-info updates are ignored.
     */
    @Override
    public void b0(UserInfoBean user) {
    }
}
