/*
 * Shows the about screen with a title bar, three rows wired to click listeners and the app version
 * name prefixed with "V".
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.am1105.duxiuyun.R;

import app.listener.AboutUsClickListener;
import app.listener.AboutUsSecondClickListener;
import app.listener.BeianClickListener;
import app.util.AppUtils;

import zuo.biao.library.observer.UserInfoBean;

/** * 关于我们
 */
public class AboutUsActivity extends CommonBackTitleActivity {

	@Override
	public String getTitleText() {
		// The title comes from a string resource.
		return getString(R.string.aboutus);
	}

	@Override
	public void b0(UserInfoBean loginUserForNewOne) {
	}

	@Override
	public void a0() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		super.initTitleBar();
		d0(R.id.layout1, new AboutUsClickListener(this));
		d0(R.id.layout4, new BeianClickListener(this));
		d0(R.id.Layout,new AboutUsSecondClickListener(this));
		TextView versionName = (TextView)findViewById(R.id.version);
		// Shows the version as, for example, "V1.2.0".
		versionName.setText("V"+AppUtils.getAppVersionName(b));
	}
}
