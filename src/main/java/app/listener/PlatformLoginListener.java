/*
 * Receives the outcome of a third-party platform login started from the settings screen. On
 * success it copies the platform account's user id and user name into the activity, sets bindType
 * to 10 and opens the captcha screen under request code 2043. On error or cancel it only reports a
 * message. Each path starts with c0.
 */
package app.listener;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.MCaptchaActivity;
import com.am1105.duxiuyun.activity.SettingActivity;

import java.util.HashMap;

public class PlatformLoginListener implements PlatformActionListener {
    public final SettingActivity activity;
    public PlatformLoginListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        activity.c0();
        platform.getDb().exportData();
        // The user id becomes thirdpartyAccount and the user name is stored in accessToken. Both
        // are read from the platform's db, not from the hashMap argument.
        activity.thirdpartyAccount = platform.getDb().getUserId();
        platform.getDb().getUserIcon();
        activity.accessToken = platform.getDb().getUserName();
        // bindType and both account fields are set before the captcha screen is opened.
        activity.bindType=10;
        Intent intent = MCaptchaActivity.createIntent(activity.b);
        activity.t0(intent, 2043, true);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        activity.c0();
        String aa = throwable.toString();
        String bb = throwable.getStackTrace().toString();
        String cc = throwable.getMessage();
        // Every error shows the same auth_faile string, whatever the throwable says.
        activity.q0(R.string.auth_faile);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        activity.c0();
        activity.r0("您已取消微信登录");
    }

}
