/*
 * Shows the customer-service page: it inflates activity_kefu, takes its title from the my_kefu
 * string, and passes the save view id together with a KefuClickListener built on this activity to
 * d0.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;

import com.am1105.duxiuyun.R;

import app.listener.KefuClickListener;

import zuo.biao.library.observer.UserInfoBean;

/**
 * @description 客服
 */
public class KefuActivity extends CommonBackTitleActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_kefu);
        super.initTitleBar();

        d0(R.id.save, new KefuClickListener(this));
    }

    @Override
    public void a0() {

    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_kefu);
    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }
}
