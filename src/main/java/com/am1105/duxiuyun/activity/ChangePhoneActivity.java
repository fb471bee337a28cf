/*
 * Rebinds the user's phone number in two stages, tracked by isVerifyingOldPhone. Each stage asks
 * the user to pass a captcha, receive an SMS code and press next. The first stage checks the
 * current number against ApiPaths.oldPhoneCheck with tag 1047; on success the screen resets for a
 * new number. The second stage checks that number against ApiPaths.newPhoneCheck with tag 1048,
 * broadcasts a user refresh and closes. The activity is its own ResponseCallback, so both stages
 * answer through the same onResponse and are told apart by the code.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.a.c_2;
import com.am1105.duxiuyun.R;
import com.sahooz.library.countrypicker.PickActivity;

import app.api.ApiClient;
import app.country.Country;
import app.listener.ChangePhoneWatcher;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.SmsCodeSender;
import app.util.UserPrefs;

import callback.ResponseCallback;

import zuo.biao.library.observer.UserInfoBean;

public class ChangePhoneActivity extends CommonBackTitleActivity   implements View.OnClickListener,  ResponseCallback {

    public boolean isVerifyingOldPhone = true;//改绑手机检验阶段，true 原手机，false 新手机
    public LinearLayout areaSelectLayout;
    public EditText phoneInput, codeInput;
    public TextView titleView2, getCodeButton, areaCodeView;
    public Button nextButton;
    public SmsCodeSender smsTimer;

    @Override
    public String getTitleText(){
        return getString(R.string.change_bind_phone);
    }

    @Override
    public void a0() {

    }


    @Override
    public void b0 (UserInfoBean defaultUser) {
    }


    @Override
    public void onResponse(int code, String result, Boolean success) {
        // Runs for every response, before the code is checked.
        c0();
        if(code == 1047){
            if(success){
                // From now on nextStepBtn sends to newPhoneCheck with tag 1048.
                isVerifyingOldPhone = false;
                titleView.setText(getString(R.string.new_bind_phone));
                titleView2.setText(R.string.new_phone_verify);
                // The area picker and phone field, locked in onCreate for the current number, are
                // unlocked so a new number can be entered.
                areaSelectLayout.setEnabled(true);

                phoneInput.setEnabled(true);
                phoneInput.setText("");
                codeInput.setText("");
                //重置验证码倒计时
                SmsCodeSender timer = smsTimer;
                CountDownTimer countDownTimer = timer.timer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                timer.button.setClickable(true);
                timer.countdownText.setText(R.string.yzm_get);

            }else{
                r0(result);
            }
        }

        if(code == 1048){

            if(success){
                q0(R.string.change_succeed);
                // The broadcast goes out before finish so receivers of ACTION_REFRESH_USER can
                // reload the changed user.
                AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
                finish();
                return;
            }
            r0(result);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 matches the 0x6f request code used for PickActivity. The "country" extra is looked
        // up by name, and its code gets a "+" prefix, e.g. code 44 shows "+44".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("country");
            Country country = Country.fromName(code);
            areaCodeView.setText("+" + country.code);
        }

        //滑块验证返回
        if (requestCode==2043 && resultCode==RESULT_OK){

            //发送短信
            String phone = getFullPhone();
            // The number is rebuilt from the area code and phone field as they stand now; 30 is
            // passed as the second argument.
            smsTimer.sendSmsCode(phone, 30, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.quhaoSelect://选择国家区号
                // 0x6f is 111, the value onActivityResult checks for the country pick.
                t0(new Intent(this, PickActivity.class), 0x6f, true);
                break;
            case R.id.getYzm://发送验证码
                //发送验证码 滑块
                int chk =0;

                // An empty phone field stops the branch before the captcha opens; chk becomes 1
                // only when text is present.
                if(TextUtils.isEmpty(phoneInput.getText().toString())) {
                    q0(R.string.phone_hint);
                    chk = 0;
                }else{
                    chk =1;
                }
                if(chk==0){return;}

                Intent captchaIntent = MCaptchaActivity.createIntent(b);//滑块验证
                t0(captchaIntent, 2043, true);
                break;
            //下一步
            case R.id.nextStepBtn:
                //校验原手机
                if(isVerifyingOldPhone){
                    p0("");
                    // The phone and the typed code are read at press time; the answer returns to
                    // onResponse as code 1047.
                    ApiClient.sendRequestAsync(c_2.a("phone", getFullPhone(), "yzmCode", codeInput.getText().toString()), ApiPaths.oldPhoneCheck, 1047, this);
                }else{//校验新手机
                    p0("");
                    // Same request shape as the first stage, but the answer returns as code 1048.
                    ApiClient.sendRequestAsync(c_2.a("phone", getFullPhone(), "yzmCode", codeInput.getText().toString()), ApiPaths.newPhoneCheck, 1048, this);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_change_phone);
        super.initTitleBar();

        titleView2 = findViewById(R.id.title);
        phoneInput = findViewById(R.id.phoneInput);
        areaSelectLayout = d0(R.id.quhaoSelect, this);
        getCodeButton = d0(R.id.getYzm, this);
        nextButton = d0(R.id.nextStepBtn, this);
        codeInput = findViewById(R.id.yzmInput);
        areaCodeView = findViewById(R.id.quhao);
        //数据显示
        if (MainActivity.currentUser == null){
            finish();
        }else {
            smsTimer= new SmsCodeSender(b, getCodeButton, getCodeButton);
            //校验原手机
            isVerifyingOldPhone = true;
            titleView2.setText(R.string.now_phone_verify);
            areaSelectLayout.setEnabled(false);

            // The field is locked to the current user's number until onResponse handles a
            // successful 1047.
            phoneInput.setEnabled(false);
            phoneInput.setText(MainActivity.currentUser.phone);
            codeInput.setText("");

            //国家区号
            String areaCode = UserPrefs.getInstance().getCountryCode();
            // The stored area code replaces the layout text only when it is non-empty.
            if(!TextUtils.isEmpty(areaCode)){
                areaCodeView.setText(areaCode);
            }
        }
        //设置内容监听
        ChangePhoneWatcher textWatcher= new ChangePhoneWatcher(this);
        // One watcher instance serves both fields.
        phoneInput.addTextChangedListener(textWatcher);
        codeInput.addTextChangedListener(textWatcher);


    }

    /**
     * "+86" gives the bare number; any other prefix is prepended, e.g. "+852" and "12345678" give
     * "+85212345678".
     */
    public final String getFullPhone(){
        return areaCodeView.getText().toString().equals("+86")
                ? phoneInput.getText().toString()
                : areaCodeView.getText().toString() + phoneInput.getText().toString();
    }

}
