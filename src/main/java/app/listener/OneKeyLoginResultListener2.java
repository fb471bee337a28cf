/*
 * Receives pre-login token callbacks for one-key login and takes no action on either success or
 * failure; the activity passed in is not kept.
 */
package app.listener;

import com.am1105.duxiuyun.activity.OneKeyLoginActivity;
import com.mobile.auth.gatewayauth.PreLoginResultListener;

public class OneKeyLoginResultListener2 implements PreLoginResultListener {

    public OneKeyLoginResultListener2(OneKeyLoginActivity activity) {
    }

    @Override
    public void onTokenSuccess(final String token) {
    }

    @Override
    public void onTokenFailed(final String msg, String ret) {
    }
}
