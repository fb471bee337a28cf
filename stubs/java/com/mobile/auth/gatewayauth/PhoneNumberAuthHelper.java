/*
 * Part of the number-authentication stand-in (com.mobile.auth.gatewayauth). One-key login asks the
 * mobile carrier for the SIM's number, which this host has not got: every check and token request
 * fails with code 600008 (no cellular network), so the app falls back to its other logins.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    private static String noNetwork() {
        TokenRet ret = new TokenRet();
        ret.setCode("600008");
        ret.setMsg("蜂窝网络未开启");
        return ret.toJsonString();
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) {
            listener.onTokenFailed(noNetwork());
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        preLoginListener.onTokenFailed("", noNetwork());
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed(noNetwork());
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
