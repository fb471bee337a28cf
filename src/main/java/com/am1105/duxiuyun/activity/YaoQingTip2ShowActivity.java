/*
 * Shows the second invitation tip screen with its close button bound to YaoQingTip2CloseListener,
 * and counts finishes. Each call to finish reads the int stored under yaoqing1 in the yaoqing1
 * preferences file, adds one and commits it before the activity closes.
 */
package com.am1105.duxiuyun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.am1105.duxiuyun.R;

import app.listener.YaoQingTip2CloseListener;

import app.util.UserPrefs;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class YaoQingTip2ShowActivity extends BaseActivity {
    @ Override
    public void a0() {
    }@ Override public void b0(UserInfoBean userInfo) {}
    
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      m0(this);
      k0();
    setContentView(R.layout.activity_yao_qing_tip2_show);
      d0(R.id. closeTip,new YaoQingTip2CloseListener(YaoQingTip2ShowActivity.this));
    
  }

    @Override
    public void finish() {
        SharedPreferences share = UserPrefs.getInstance().context.getSharedPreferences("yaoqing1", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, so the first finish saves 1 and the second saves
        // 2.
        int num = share.getInt("yaoqing1", 0);

        SharedPreferences.Editor editor = share.edit();
        editor.remove("yaoqing1");
        editor.putInt("yaoqing1", num + 1);
        editor.commit();
        super.finish();
    }
}
