/*
 * Receives the result of a QQ authorization through ShareSDK for the settings screen, and every
 * outcome first calls c0. A cancel passes a cancellation message to r0, and an error passes the
 * auth failure string to q0. On completion, the platform's user id is kept as thirdpartyAccount
 * and its user name as accessToken, bindType is set to 20, and an MCaptchaActivity intent goes to
 * t0 with request code 2043.
 */
package app.listener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.MCaptchaActivity;
import com.am1105.duxiuyun.activity.SettingActivity;

import java.util.HashMap;

//QQ登录操作监听
public class QqLoginListener implements PlatformActionListener {
    public final SettingActivity activity;

    public QqLoginListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.c0();
        activity.r0("您已取消QQ登录");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        activity.c0();
        //绑定QQ，获取绑定信息
        platform.getDb().exportData();
        activity.thirdpartyAccount = platform.getDb().getUserId();
        platform.getDb().getUserIcon();
        activity.accessToken = platform.getDb().getUserName();
        activity.bindType = 20;

        activity.t0(MCaptchaActivity.createIntent(activity.b), 2043, true);

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        activity.c0();
        throwable.toString();
        throwable.getStackTrace().toString();
        throwable.getMessage();
        activity.q0(R.string.auth_faile);
    }
}
