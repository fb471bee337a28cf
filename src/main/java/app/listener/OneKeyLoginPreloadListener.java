/*
 * Handles token callbacks for OneKeyLoginActivity. On success it parses the JSON, and for the code
 * 600024 it calls accelerateLoginPage on the activity's authHelper with 5000 and a new
 * OneKeyLoginResultListener2. On failure it clears the activity's useOneKey flag.
 */
package app.listener;

import com.am1105.duxiuyun.activity.OneKeyLoginActivity;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class OneKeyLoginPreloadListener implements TokenResultListener {

    public final OneKeyLoginActivity oneKeyLoginActivity;

    public OneKeyLoginPreloadListener(OneKeyLoginActivity oneKeyLoginActivity) {
        this.oneKeyLoginActivity = oneKeyLoginActivity;
    }

    @Override
    public void onTokenSuccess(String s) {
        // A string that TokenRet.fromJson cannot parse is caught and logged, leaving the activity
        // unchanged.
        try {
            TokenRet tokenRet = TokenRet.fromJson(s);
            if ("600024".equals(tokenRet.getCode())) {
                oneKeyLoginActivity.authHelper.accelerateLoginPage(5000, new OneKeyLoginResultListener2(oneKeyLoginActivity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String s) {
        // Failure only clears the flag; this listener passes nothing on to the user.
        oneKeyLoginActivity.useOneKey = false;
    }
}
