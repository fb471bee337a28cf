/*
 * Shows the scan tip screen, whose close button is wired to a ScanTipCloseListener, and records in
 * preferences that the tip has been seen.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.am1105.duxiuyun.R;

import app.listener.ScanTipCloseListener;

import app.util.UserPrefs;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class ScanTipShowActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_scan_tip_show);
        initView();
    }

    private void initView() {
        d0(R.id.closeTip,new ScanTipCloseListener(this));
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }

    /**
     * Because finish itself is overridden, the flag is written on every close that goes through
     * finish, whichever listener triggers it; commit writes synchronously, leaving yindao set to 1
     * before the activity closes.
     */
    @Override
    public void finish() {
        // 记录扫码提示已显示过
        SharedPreferences preferences = UserPrefs.getInstance().context
                .getSharedPreferences("yindao", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("yindao");
        editor.putInt("yindao", 1);
        editor.commit();
        super.finish();
    }
}
