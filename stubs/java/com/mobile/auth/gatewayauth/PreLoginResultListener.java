/*
 * Part of the number-authentication stand-in (com.mobile.auth.gatewayauth): the result of
 * preparing the login page.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
