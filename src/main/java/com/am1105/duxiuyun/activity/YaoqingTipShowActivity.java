/*
 * Shows the invitation tip screen with its close button bound to YaoqingTipCloseListener. On
 * finish it stores the value 1 under yaoqing in the yaoqing preferences file.
 */
package com.am1105.duxiuyun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.am1105.duxiuyun.R;

import app.listener.YaoqingTipCloseListener;

import app.util.UserPrefs;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class YaoqingTipShowActivity extends BaseActivity {
    @ Override
    public void a0() {
    }@ Override public void b0(UserInfoBean userInfo) {}
    
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      m0(this);
      k0();
    setContentView(R.layout.activity_yaoqing_tip_show);
      d0(R.id. closeTip,new YaoqingTipCloseListener(YaoqingTipShowActivity.this));
    
  }

    @Override
    public void finish() {
        SharedPreferences share = UserPrefs.getInstance().context.getSharedPreferences("yaoqing", MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove("yaoqing");
        // A fixed 1 rather than a count, so repeated finishes leave the stored value at 1.
        editor.putInt("yaoqing", 1);
        // commit writes synchronously, so the value is stored before super.finish runs.
        editor.commit();
        super.finish();
    }
}
