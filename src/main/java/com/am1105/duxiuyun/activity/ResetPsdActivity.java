/*
 * Lets the user choose a new password once the launching Intent has passed in the phone number and
 * SMS code. initView reads those extras, wires the two eye toggles and one shared text watcher. A
 * click on the send button checks both password fields against local rules. If they pass, it posts
 * the phone, code and password under request code 1011 with this activity as the callback, so the
 * server's answer comes back through onResponse.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.am1105.duxiuyun.R;

import java.util.HashMap;

import app.listener.ResetPsdTextWatcher;

import app.util.ApiPaths;
import app.util.PasswordVisibilityBinder;

import app.api.ApiClient;

import callback.ResponseCallback;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class ResetPsdActivity extends BaseActivity  implements View.OnClickListener, ResponseCallback {

    // UI组件引用
    public TextView title;
    public EditText psdInput;     // 密码输入框
    public EditText psdInput2;    // 重复密码输入框
   
    public Button sendBtn;

    // 手机号
    public String phone;
    // 短信验证码
    public String verifyCode;
    public Button eyeBtn;
    public Button eyeBtn2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_reset_psd);
        initView();
    }
    /**
     * 初始化视图组件
     */

    private void initView() {
        d0(R.id.closeBtn, this);
        title= findViewById(R.id.title);
        psdInput = findViewById(R.id.psdInput);
        psdInput2 = findViewById(R.id.psdInput2);
        eyeBtn=findViewById(R.id.eyeBtn);
        eyeBtn2=findViewById(R.id.eyeBtn2);
        // The View returned by d0 is cast to Button; onClick below tells SendBtn and closeBtn
        // clicks apart by view id.
        sendBtn=(Button) d0(R.id.SendBtn,this);

        // 获取手机号和验证码
       phone=getIntent().getStringExtra("INTENT_PHONE");
       verifyCode=getIntent().getStringExtra("INTENT_VERIFY");

       // A type extra of 2 only changes the title text; a missing extra reads as -1 and leaves the
       // layout's title in place.
       if (getIntent().getIntExtra("type",-1)==2) {
           title.setText("设置密码");
       }

      // 绑定显示密码的按钮
        new PasswordVisibilityBinder(this,psdInput,eyeBtn);
        new PasswordVisibilityBinder(this,psdInput2,eyeBtn2);
        // 自动获取焦点并弹出键盘
        psdInput.setFocusable(true);
        psdInput.setFocusableInTouchMode(true);
        psdInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // 设置输入监听
        ResetPsdTextWatcher listener =new ResetPsdTextWatcher(this);
        // One watcher instance is registered on both fields and was built with this activity, so
        // it can read both public EditText fields whichever one changed.
        psdInput.addTextChangedListener(listener);
        psdInput2.addTextChangedListener(listener);
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean userInfoBean) {
    }


    //ResponseCallback//
    @Override
    public void onResponse(int requestCode, String resultData, Boolean isSuccess) {
        c0();
        // 处理重置密码的响应
        if (requestCode == 1011 && isSuccess) {
            q0(R.string.change_succeed);
            finish();
        } else {
            // Any response other than a successful 1011 reaches this else, including 1025
            // responses, which the block below then handles as well.
            r0(resultData);
        }

        // 处理设置密码的响应
        if (requestCode == 1025) {
            if (isSuccess) {

                r0("设置成功");
                // On a successful 1025 the shared MainActivity.currentUser, when present, gets its
                // password field set to a fixed string before the page closes.
                UserInfoBean userInfoBean = MainActivity.currentUser;
                if (userInfoBean != null) {
                    userInfoBean.password="11111";
                }
                finish();
            } else {
                r0(resultData);
            }
        }

    }


    //ResponseCallback//




    @Override
    public void onClick(View view) {
        // 点击事件的处理逻辑
        switch(view.getId()) {
            case R.id.SendBtn:
                //密码输入框
                String psd = psdInput.getText().toString();
                //重复密码输入框
                String psd2 = psdInput2.getText().toString();
                // The pattern needs at least one digit, one ASCII letter and one non-word
                // character or underscore, with 8 to 20 characters in total: abc12345 fails for
                // lack of a symbol, while abc1234! passes.
                final boolean correct = psd.matches("^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[\\W_]).{8,20}$");
                if (psd.length()<8||!correct){//密码至少8位，且须同时包含数字、字母和符号
                    q0(R.string.psd_rule);//提示密码不正确的Toast
                }else if (psd.length()>20){//验证密码长度最大为20位
                    q0(R.string.psd_rule);//提示密码不正确的Toast
                }else if (!psd.equals(psd2)) {//验证两个密码是否一致
                    q0(R.string.psd_not_equals);//提示两个密码不一致的Toast
                } else {//校验通过，提交新密码
                    p0(""); // 显示加载动画
                    HashMap params = new HashMap();
                    params.put("phoneNum", phone);      // 手机号参数
                    params.put("smsCode", verifyCode);  // 验证码参数
                    params.put("password", psd); //发送的参数，包括手机号和新密码
                    // Request code 1011 goes out with this activity as callback, and onResponse
                    // matches the same 1011 to report success and close.
                    ApiClient.sendRequestWithFlag(params, ApiPaths.portalForgetPwd, true, 1011, this);  //向服务器发送请求
                }

             break;
            // closeBtn is the last case, so finish needs no break after it.
            case R.id.closeBtn:

                finish();

        }


    }






}
