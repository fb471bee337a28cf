/*
 * Login entry screen that opens phone login or closes, and that starts QQ or WeChat login when a
 * result under request code 2001 comes back.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;

import zuo.biao.library.observer.UserInfoBean;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {


    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean user) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initProtocolViews();
        //设置点击事件监听器
        d0(R.id.closeBtn, this);
        d0(R.id.phoneLogin, this);
    }

    @Override
    public void onClick(View v) {

        if (j_2.m()) {
            return;
        }

        switch (v.getId()) {
            case R.id.phoneLogin:// 用户点击手机登录
                // Phone login is opened with request code -1, which onActivityResult does not
                // check.
                t0(PhoneLoginActivity.createIntent(b), -1, true);
                break;
            case R.id.closeBtn:// 处理关闭操作
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            if (RESULT_OK == resultCode) {
                // A missing extra defaults to 0 and so starts WeChat login; any value other than 0
                // or 1, or a non-OK result, starts nothing.
                int which = data.getIntExtra("android.intent.extra.INTENT", 0);
                if (which == 1) {
                    loginWithQQ();
                }
                if (which == 0) {
                    loginWithWechat();
                }
            }
        }
    }

}
