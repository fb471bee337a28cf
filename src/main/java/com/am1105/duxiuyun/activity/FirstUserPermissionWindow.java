/*
 * Shows a bottom window with the privacy notice and records whether the user accepts it. onCreate
 * sets up the views through the base class and wires four buttons by id. It then fills the content
 * text from an HTML string that embeds the app name three times. Accepting writes a flag to shared
 * preferences and moves on to SplashActivity, while exiting only closes the window.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;

import app.util.AppUtils;
import app.util.UserPrefs;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class FirstUserPermissionWindow extends BaseBottomWindow {

	public TextView contentText;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_user_permission_window);
		w0();
		d0(R.id.exit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		d0(R.id.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Consent is stored as int 1 under key "startprotacol" in a private preferences
				// file of the same name. The file is opened through the UserPrefs singleton's
				// context rather than this activity's.
				SharedPreferences sharedPreferences = UserPrefs.getInstance().context.getSharedPreferences("startprotacol",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Android applies an editor's removals before its puts when it commits, whatever
				// order they were called in, so the stored value ends up as 1.
				editor.remove("startprotacol").putInt("startprotacol", 1);
				editor.commit();//如果没有commit() 将不起作用
				// Finishing after starting the splash activity removes this window from the back
				// stack, so pressing Back from the splash screen does not reopen it.
				startActivity(new Intent(FirstUserPermissionWindow.this,SplashActivity.class));
				finish();
			}
		});
		contentText = (TextView) findViewById(R.id.content);
		d0(R.id.xieyi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (j_2.m()) {//防止多次点击按钮
					return;
				}
				AppUtils.openUserAgreement(b);
			}
		});
		d0(R.id.yinsi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (j_2.m()) {//防止多次点击按钮
					return;
				}
				AppUtils.openPrivacyPolicy(b);
			}
		});
		// Html.fromHtml turns each <br> into a line break, so the numbered points render on
		// separate lines.
		contentText.setText(Html.fromHtml("尊敬的用户，感谢您对"+ getString(R.string.app_name) +"一直以来的信任！我们依据最新的监管要求更新了"+ getString(R.string.app_name) +"《隐私政策》，特向您说明如下：" +
				"<br>1.为向您提供交易相关基本功能，我们会收集、使用必要信息。" +
				"<br>2.基于您的明示授权，我们可能会获取您的相机和存储（为您提供AR知识体验和下载等）、设备号信息（以保障您账号与交易安全）等信息，您有权拒绝或取消授权。" +
				"<br>3.基于更换头像功能，我们会获取：" +
				"读写存储权限，更换头像功能会读取您SD卡上的内容。" +
				"您如果拒绝授权提供，将无法使用相应功能，但不影响您正常使用"+ getString(R.string.app_name) +"的其他功能。" +
				"我们使用的推送服务sdk和分享功能sdk也会读取您SD卡上的内容来实现对应的功能，具体内容请查阅下方隐私政策。"));
	}

	@Override
	public void x0() {}

	@Override
	public void a0() {}

	@Override
	public void b0(UserInfoBean user) {
	}
	
}
