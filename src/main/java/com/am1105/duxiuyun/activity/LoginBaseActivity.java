/*
 * Runs login through QQ or WeChat via ShareSDK, then binds that account on the server through
 * BookApi, with a phone step and an identity-choice step that come back through onActivityResult.
 * The platform listeners store userId, userName and loginType in fields, and loginWithPhone reuses
 * them, so a platform login has to complete before a phone request carries a real account id. A
 * "1003" reply opens the identity chooser under request 921, and its result loops back into
 * loginWithPhone. The protocol check reads the visibility of the views that initProtocolViews
 * looks up, and acceptance (request 100) resumes whatever callback was saved.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.am1105.duxiuyun.R;

import java.util.HashMap;

import app.api.BookApi;
import callback.ResponseCallback;
import app.listener.LoginBaseClickListener;
import app.listener.LoginResultCallback;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoObservable;

public abstract class LoginBaseActivity extends BaseActivity{

    public ImageView checkedIcon;
    public View uncheckedView;
    public TextView protocolText;

    public boolean agreed = false;

    public String phone;

    public ProtocolCallback protocolCallback;

    /**
     * Request code matched in onActivityResult for the phone-entry result, which carries the
     * number in the "INTENT_PHONE" extra.
     */
    public int REQUEST_PHONE = 123;
    /**
     * Set again by each login method and sent as the type in every bind call.
     */
    public int loginType = 10;//10  微信登录，20  QQ登录
    /**
     * Stays empty until a platform onComplete fills it, so a phone login made before that sends
     * empty values.
     */
    public String userName = "";
    public String userId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == RESULT_OK){
            checkedIcon.setVisibility(View.VISIBLE);
            uncheckedView.setVisibility(View.GONE);
            if(protocolCallback != null){
                protocolCallback.onProtocolAccepted();
            }
        }else  if(requestCode == REQUEST_PHONE && resultCode == RESULT_OK) {
            String value = data.getStringExtra("INTENT_PHONE");
            data.getStringExtra(Intent.EXTRA_INTENT);
            phone = value;
            p0("");
            // Passes -1 as the identity value. If the server then answers "1003", the 921 branch
            // below resends the same phone with the chosen value.
            loginWithPhone( phone, -1);
        } else if (requestCode == 911 && resultCode == RESULT_OK){
            // Defaults to -1 when the extra is missing, the same value the first bind sends.
            int value = data.getIntExtra(Intent.EXTRA_INTENT, -1);
            BookApi.bindThirdparty(userId, loginType, value, new LoginResultCallback(this));
        }else if (requestCode == 921 && resultCode == RESULT_OK){
            // Carries the value chosen in UserTypeSActivity, which loginWithPhone launches after a
            // "1003" reply.
            int value = data.getIntExtra(Intent.EXTRA_INTENT, -1);
            p0("");
            loginWithPhone( phone, value);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stops with a message if the QQ client is missing. Otherwise it clears any earlier
     * authorization so the user authorizes again, and takes the result in the listener.
     */
    public  void loginWithQQ() {
        final Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) { //判断是否存在QQ
            q0(R.string.not_install_qq);
            return;
        }
        p0("");
        if (qq.isAuthValid()) { //是否授权
            qq.removeAccount(true);  //移除之前的授权，重新授权
        }
        loginType = 20;
        qq.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platf, int i, HashMap<String, Object> hashMap) {
                c0();
                platf.getDb().exportData();  //获取授权信息
                userId = platf.getDb().getUserId();   //获取授权用户的ID
                platf.getDb().getUserIcon();
                userName =  platf.getDb().getUserName();
                loginType = 20; //QQ登录

                p0("");
                // The first bind sends -1 as the value, and LoginResultCallback handles the reply
                // with this activity.
                BookApi.bindThirdparty(userId, loginType, -1, new LoginResultCallback(LoginBaseActivity.this));
            } @Override
            public void onCancel(Platform platform, int i) {
                c0();
                r0("您已取消QQ登录");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                c0();
                throwable.toString();
                throwable.getStackTrace().toString();
                throwable.getMessage();
                q0(R.string.auth_faile);
            }
        });
        qq.SSOSetting(false);
        // Starts the request for the current user's info, and its outcome arrives in the listener
        // set above.
        qq.showUser(null);
    }

    /**
     * Called once the user has accepted the protocol in ProtocolCheckWindow.
     */
    public interface ProtocolCallback{
        void onProtocolAccepted();
    }

    /**
     * Returns true at once when the checked icon is visible. Otherwise it keeps the callback,
     * opens ProtocolCheckWindow under request 100 and returns false, so the caller should stop and
     * let onProtocolAccepted resume the action.
     */
    public boolean checkProtocolAgreed(ProtocolCallback protocolCallback) {
        boolean agreed = checkedIcon.getVisibility () == View.VISIBLE;
        if(!agreed){
            this.protocolCallback = protocolCallback;
            t0(new Intent(b, ProtocolCheckWindow.class), 100, true);
        }
        return agreed;
    }

    public  void initProtocolViews() {
        this.protocolText = (TextView) findViewById(R.id.textshow);
        SpannableString textSpan = new SpannableString(this.protocolText.getText().toString());
        // Colors the text from index 7 to its end, so the layout text must be at least seven
        // characters long or setSpan throws.
        textSpan.setSpan(new ForegroundColorSpan(getColor(R.color.app_main_color)), 7, protocolText.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.protocolText.setText(textSpan);
        uncheckedView = findViewById(R.id.nocheck);
        checkedIcon = (ImageView) findViewById(R.id.protacal1);
        // Each of the three views gets its own LoginBaseClickListener, told apart by the index 0,
        // 1 or 2.
        d0(R.id.protacalBtn, new LoginBaseClickListener(LoginBaseActivity.this, 0));
        d0(R.id.protacal, new LoginBaseClickListener(LoginBaseActivity.this, 1));
        d0(R.id.protacal2, new LoginBaseClickListener(LoginBaseActivity.this, 2));
    }

    public void onLoginSucceeded() {
        q0(R.string.login_succeed);
        // Notifies UserInfoObservable instance 1 with code 2 before the activity finishes.
        UserInfoObservable.getInstance(1).notifyChange(2, null);
        finish();
    }

    /**
     * Binds using the userId, loginType and userName stored by the last platform login. If the
     * reply is "1003", the identity chooser opens under 921, and its result calls this method
     * again with the chosen value. Any other failure shows the response string.
     */
    public void loginWithPhone(String phone, int originAuthToken) {
        this.phone = phone;
        boolean needBindPhone = TextUtils.isEmpty(phone);
        BookApi.bindThirdpartyWithPhone(userId, loginType, phone, originAuthToken, userName, new ResponseCallback() {

            @Override
            public void onResponse(int statusCode, String responseString, Boolean value) {
                c0();
                if (value) {
                    onLoginSucceeded();
                }else if("1003".equals(responseString)){
                    r0("请选择身份");
                    Intent intent = UserTypeSActivity.createIntent(b);
                    t0(intent, 921, true);
                }else {
                    r0(responseString);
                }
            }
        });
    }

    /**
     * Follows the same steps as loginWithQQ but with loginType 10 and the WeChat platform.
     */
    public  void loginWithWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) { //判断是否存在微信
            q0(R.string.not_install_wechat);
            return;
        }
       if (wechat.isAuthValid()) { //是否授权
            wechat.removeAccount(true);  //移除之前的授权，重新授权
        }
        loginType = 10;
        p0("");
        wechat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platf, int i, HashMap<String, Object> hashMap) {
                c0();
                platf.getDb().exportData();  //获取授权信息
                userId = platf.getDb().getUserId();   //获取授权用户的ID
                platf.getDb().getUserIcon();
                userName =  platf.getDb().getUserName();
                loginType = 10; //微信登录

                p0("");
                BookApi.bindThirdparty(userId, loginType, -1, new LoginResultCallback(LoginBaseActivity.this));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                c0();
                throwable.getMessage();
                q0(R.string.auth_faile);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                c0();
                r0("您已取消微信登录");
            }
        });
        wechat.SSOSetting(false);
        wechat.showUser(null);
    }
}
