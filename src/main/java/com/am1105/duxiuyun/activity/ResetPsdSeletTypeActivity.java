/*
 * Title-bar screen that offers two ways to reset the password, each row wired to its own click
 * listener built with this activity. When a launched screen returns RESULT_OK under request code
 * 2043, it moves on to PhoneSmsActivity.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;

import com.am1105.duxiuyun.R;

import app.listener.ResetPsdTypeClickListener;
import app.listener.ResetPsdTypeClickListener2;

import zuo.biao.library.observer.UserInfoBean;

public class ResetPsdSeletTypeActivity extends CommonBackTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_reset_psd_selet_type);
        super.initTitleBar();
        initView();
    }

    private void initView() {
        d0(R.id.Layout,new ResetPsdTypeClickListener(this));
        d0(R.id.layout1,new ResetPsdTypeClickListener2(this));


    }

    @Override
    public String getTitleText() {
        return getString(R.string.renzheng);
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean userInfoBean) {
    }

    //Intent跳转//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, so nothing is launched unless the child screen
        // reported RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The argument 30 is passed to PhoneSmsActivity.createIntent unchanged, and the
            // resulting Intent goes to s0.
            case 2043:
                //跳转到手机发送验证码页面
                s0(PhoneSmsActivity.createIntent(b,
                        30));

                break;

        }
    }

    //Intent跳转//
}
