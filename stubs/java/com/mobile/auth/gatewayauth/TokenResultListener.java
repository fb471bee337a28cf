/*
 * Part of the stand-in for Aliyun's number-authentication SDK (com.mobile.auth.gatewayauth): the
 * result of an environment check or a login-token request, as TokenRet JSON.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
