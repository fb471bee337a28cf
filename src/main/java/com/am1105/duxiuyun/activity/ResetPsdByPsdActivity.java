/*
 * Password change screen where the user enters the old password plus the new one twice. initView
 * wires three eye toggles, gives focus to the old-password field and registers one shared text
 * watcher on all three fields. The confirm button's clicks go to a ResetPsdClickListener built
 * with this activity, and the public fields let those listener objects read the inputs. Only
 * responses with request code 1025 are acted on here.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.am1105.duxiuyun.R;

import app.listener.ResetPsdByPsdTextWatcher;
import app.listener.ResetPsdClickListener;

import app.util.PasswordVisibilityBinder;

import callback.ResponseCallback;

import zuo.biao.library.observer.UserInfoBean;

public class ResetPsdByPsdActivity extends CommonBackTitleActivity implements  ResponseCallback {

    public EditText newPsdInput;      // 新密码输入框
    public EditText confirmPsdInput;  // 确认新密码输入框
    public EditText oldPsdInput;      // 旧密码输入框
    public Button sendBtn;            // 确认按钮

    public Button eyeBtn1;          // 新密码显示/隐藏按钮
    public Button eyeBtn2;          // 确认密码显示/隐藏按钮
    public Button eyeBtn3;          // 旧密码显示/隐藏按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_reset_psd_by_psd);
        super.initTitleBar();
        initView();
    }

    /**
     * 初始化视图组件和事件监听
     */
    private void initView() {
        // 初始化密码输入框
        newPsdInput = findViewById(R.id.psdInput);
        // The layout ids do not follow the field names: psdInputold is the old password, psdInput2
        // the confirmation, and eyeBtn0 toggles the old-password field.
        oldPsdInput = findViewById(R.id.psdInputold);
        confirmPsdInput = findViewById(R.id.psdInput2);

        // 初始化密码显示切换按钮
        eyeBtn1=findViewById(R.id.eyeBtn1);
        eyeBtn2=findViewById(R.id.eyeBtn2);
        eyeBtn3=findViewById(R.id.eyeBtn0);

        // 设置确认按钮
        sendBtn=(Button) d0(R.id.SendBtn,new ResetPsdClickListener(this));


        // 初始化密码可见性切换逻辑
        new PasswordVisibilityBinder(this,newPsdInput,eyeBtn1);
        new PasswordVisibilityBinder(this,confirmPsdInput,eyeBtn2);
        new PasswordVisibilityBinder(this,oldPsdInput,eyeBtn3);

        // 自动获取旧密码输入框焦点
        oldPsdInput.setFocusable(true);
        oldPsdInput.setFocusableInTouchMode(true);
        oldPsdInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // 设置密码输入校验规则
        ResetPsdByPsdTextWatcher listener =new ResetPsdByPsdTextWatcher(this);
        newPsdInput.addTextChangedListener(listener);
        confirmPsdInput.addTextChangedListener(listener);
        oldPsdInput.addTextChangedListener(listener);

    }


    @Override
    public String getTitleText() {
        return getString(R.string.new_psd_set);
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
        // Other request codes are ignored entirely, so c0 runs only for 1025 responses.
        if (requestCode==1025){
            c0();
            // 请求成功时跳转结束
            if (isSuccess) {
                // On success the page stays open for 2000 ms after q0 is called; the posted
                // Runnable then calls finish.
                q0(R.string.change_succeed);

                //延迟2000毫秒后执行里面的run方法
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //关闭当前页面

                        finish();
                    }
                }, 2000);

            }else{
                // On failure the page stays open and resultData is passed to r0, so the user can
                // correct the input and send again.
                r0(resultData);
            }
        }
    }

    //ResponseCallback//
}
