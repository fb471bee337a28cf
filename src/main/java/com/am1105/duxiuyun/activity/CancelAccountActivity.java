/*
 * Runs the account-cancellation flow in two stages. The user first passes a captcha screen, which
 * triggers an SMS code to the phone built by getFullPhone. That code is then checked with
 * BookApi.verifySmsLogin, and only a true "data" field reveals cancelLayout. Submitting from that
 * layout needs protocolCheckView to be visible and a confirmed ConfirmDialog before the delete
 * request is sent. The view fields are shared state, filled in onCreate and read by the click and
 * result handlers.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;

import app.api.BookApi;
import app.api.LogoutCallback;
import app.api.ApiClient;
import app.listener.CancelAccountAgreementListener;
import app.listener.CancelAccountTextWatcher;
import app.listener.CancelAccountVisibilityToggle;
import app.util.ApiPaths;
import app.util.SmsCodeSender;
import app.util.UserPrefs;

import callback.ResponseCallback;
import dialog.ConfirmDialog;
import util.JsonUtils;

import zuo.biao.library.observer.UserInfoBean;

public class CancelAccountActivity extends CommonBackTitleActivity implements View.OnClickListener {

    public TextView areaCodeView, phoneView, getCodeButton;
    public EditText codeInput;
    public ImageView protocolCheckView;
    public View noCheckView;
    public Button sendButton;
    public ViewGroup cancelLayout;
    /**
     * Created in onCreate only when MainActivity.currentUser is present; onActivityResult calls it
     * after the captcha returns.
     */
    public SmsCodeSender smsTimer;

    @Override
    public String getTitleText() {
        return getString(R.string.please_cancel_account);
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0 (UserInfoBean defaultUser) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled captcha screen, sends no SMS.
        if (resultCode != RESULT_OK) return;

        // 2043 is the request code the getYzm branch gives t0 with the captcha intent, so this
        // runs only after that screen returns.
        if (requestCode==2043) {//滑块验证返回
            //发送短信
            String phone = getFullPhone();
            // The number is rebuilt from the current area code and phone text, and 60 is passed as
            // the second argument.
            smsTimer.sendSmsCode(phone, 60, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.SendBtn://发送验证码校验
                // The phone and the typed code are read at the moment of the press; the answer
                // comes back through the anonymous callback below.
                BookApi.verifySmsLogin(getFullPhone(), codeInput.getText().toString(), new ResponseCallback() {
                    @Override
                    public void onResponse(int code, String result, Boolean success) {
                        if (success){
                            JSONObject object = JsonUtils.parseObject(result);
                            // True only when the body parses and its "data" field is boolean true;
                            // a null parse, a false value or a failed call all fall through to
                            // r0(result).
                            boolean flag = object != null && object.getBooleanValue("data");
                            if (flag){
                                titleView.setText(getString(R.string.cancel_please_account));
                                // cancelLayout holds nextStepBtn, and it stays GONE until this
                                // check succeeds.
                                cancelLayout.setVisibility(View.VISIBLE);
                                //关闭键盘
                                if (CancelAccountActivity.this.getCurrentFocus() != null) {
                                    ((InputMethodManager) CancelAccountActivity.this.getSystemService(
                                            Context.INPUT_METHOD_SERVICE)).
                                            hideSoftInputFromWindow(
                                                    CancelAccountActivity.this.getCurrentFocus().getWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS);
                                }

                                // Returning here keeps the success path from reaching r0(result).
                                return;
                            }
                        }
                        r0(result);
                    }
                });
                break;
            case R.id.getYzm://发送验证码
                //发送验证码 滑块
                Intent captchaIntent = MCaptchaActivity.createIntent(b);
                // Request code 2043 ties the captcha result back to the SMS branch in
                // onActivityResult.
                t0(captchaIntent, 2043, true);
                break;
            case R.id.nextStepBtn://提交
                // Submission is gated on protocolCheckView being VISIBLE; in any other state the
                // method stops here and no dialog opens.
                if(protocolCheckView.getVisibility() != View.VISIBLE){
                    r0("请先查看并同意下方的账号注销协议");
                    return;
                }
                new ConfirmDialog(
                        b
                        , getString(R.string.cancel_account)
                        , getString(R.string.cancel_account_dig_content)
                        , true
                        , DEFAULT_INT
                        , new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm(int position, boolean select) {
                        // A dialog closed without selection, or any position other than 0, leaves
                        // the account untouched.
                        if(!select) {
                            return;
                        }

                        if(position==0){
                            // The delete request goes to ApiPaths.myUserSettingDelete tagged 1026,
                            // and its result is passed through LogoutCallback before reaching the
                            // inner callback.
                            ApiClient.sendRequest(null, ApiPaths.myUserSettingDelete, 1026, new LogoutCallback(new ResponseCallback() {
                                @Override
                                public void onResponse(int code, String data, Boolean success) {
                                    if(success){
                                        r0("注销成功");
                                    }else{
                                        r0(data);
                                    }
                                }
                            }, b));
                        }

                    }
                }).show();
                break;
        }
    }

    /**
     * Passed as the fifth ConfirmDialog argument.
     */
    public static final int DEFAULT_INT = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        super.initTitleBar();

        areaCodeView = findViewById(R.id.quhao);
        phoneView = findViewById(R.id.phoneInput);
        getCodeButton = d0(R.id.getYzm, this);
        sendButton = d0(R.id.SendBtn, this);
        Button nextStepButton = d0(R.id.nextStepBtn, this);
        codeInput = findViewById(R.id.yzmInput);
        cancelLayout = findViewById(R.id.zhuxiaoLayout);
        protocolCheckView = findViewById(R.id.protacal1);
        noCheckView = findViewById(R.id.nocheck);

        d0(R.id.protacalBtn, new CancelAccountVisibilityToggle(this));

        d0(R.id.protacal, new CancelAccountAgreementListener(this));

        //数据显示
        if (MainActivity.currentUser == null){
            // Without a current user the activity finishes, but onCreate still goes on to attach
            // the text watcher, and smsTimer stays null.
            finish();
        }else {
            UserPrefs prefs=  UserPrefs.getInstance();
            areaCodeView.setText(prefs.getCountryCode());
            phoneView.setText(MainActivity.currentUser.phone);
            smsTimer=  new SmsCodeSender(b, getCodeButton, getCodeButton);
            // Hidden until SendBtn verification succeeds.
            cancelLayout.setVisibility(View.GONE);
        }

        codeInput.addTextChangedListener(new CancelAccountTextWatcher(this));

    }

    /**
     * "+86" yields the bare number; any other prefix is glued on, e.g. "+852" and "12345678" give
     * "+85212345678".
     */
    public final String getFullPhone(){
        return areaCodeView.getText().toString().equals("+86")
                ? phoneView.getText().toString()
                : areaCodeView.getText().toString() + phoneView.getText().toString();
    }


}
