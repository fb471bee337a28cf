/*
 * Launch screen that gates on a stored agreement flag. If the "startprotacol" preference is 1, it
 * waits one second and runs DispatchRunnable when a cached "childColumnList" exists, or fetches
 * that list through BookApi when it does not. Otherwise it opens FirstUserPermissionWindow and
 * finishes.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.am1105.duxiuyun.R;

import app.api.ApiCache;
import app.api.BookApi;
import app.misc.DispatchRunnable;
import app.util.UserPrefs;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        int flag = UserPrefs.getInstance().context.getSharedPreferences("startprotacol", Context.MODE_PRIVATE).getInt("startprotacol", 0);
        // The flag defaults to 0 when it was never written, so a fresh install always goes to
        // FirstUserPermissionWindow.
        if (flag == 1) {
            if (ApiCache.getInstance().preferences.getString("childColumnList", null) != null) {
                new Handler().postDelayed(new DispatchRunnable(this), 1000);
            } else {
                BookApi.getChildColumnList(true, new com.airbnb.lottie.d_2(this));
            }
        } else {
            startActivity(new Intent(this, FirstUserPermissionWindow.class));
            // Passing 0 for both animations switches screens with no transition, and finish()
            // removes the splash from the back stack.
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
