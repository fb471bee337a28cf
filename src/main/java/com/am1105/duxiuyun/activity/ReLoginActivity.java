/*
 * Quick re-login screen for a returning user. It shows the stored avatar and name from UserPrefs,
 * and on login it calls BookApi.requestSmsCode with the stored phone, built with the +86 rule. A
 * reply under flag 1014 either completes the login or shows the error and switches to
 * PhoneLoginActivity; choosing another login method also switches to that screen.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.view.CircleImageView;

import app.api.BookApi;
import callback.ResponseCallback;
import app.util.AppUtils;
import app.util.UserPrefs;

import zuo.biao.library.observer.UserInfoBean;

public class ReLoginActivity extends LoginBaseActivity implements View.OnClickListener, ResponseCallback {
	public static final int DEFAULT_FLAG = 0;

	public CircleImageView headerImage;
	public TextView nickNameText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_re_login);
		initProtocolViews();
		d0(R.id.closeBtn, this);
		d0(R.id.otherLogin, this);
		d0(R.id.loginBtn, this);
		headerImage = (CircleImageView) findViewById(R.id.header);
		nickNameText = (TextView) findViewById(R.id.nickName);
		UserInfoBean userInfoBean = UserPrefs.getInstance().getUserInfo();
		if (userInfoBean != null) {
			((RequestBuilder) Glide.with(b).load(userInfoBean.headImage).placeholder(R.drawable.default_head_img)).into(headerImage);

			// The border is added only when a head image URL exists, so the placeholder alone is
			// shown without one.
			if (!TextUtils.isEmpty(userInfoBean.headImage)) {
				headerImage.setBorderWidth(AppUtils.dpToPx(b, 2.0F));
			}
			if (!TextUtils.isEmpty(userInfoBean.name)) {
				nickNameText.setText(userInfoBean.name);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.closeBtn:
			finish();
			break;
		case R.id.loginBtn:
			if (!checkProtocolAgreed(new com.airbnb.lottie.d_2(this))) return;
			loginWithSavedAccount();
			break;
		case R.id.otherLogin:
			Intent intent1 = PhoneLoginActivity.createIntent(b);
			// This screen finishes right after starting the phone login, so going back does not
			// return here.
			t0(intent1, -1, true);
			finish();
			break;
		}
	}

	public final void loginWithSavedAccount() {
		o0(R.string.logging);
		// Only the stored phone is used, with no input from the user; +86 numbers are sent without
		// the prefix.
		String phoneNumber = UserPrefs.getInstance().getCountryCode().equals("+86") ? UserPrefs.getInstance().getPhone()
				: UserPrefs.getInstance().getCountryCode() + UserPrefs.getInstance().getPhone();
		BookApi.requestSmsCode(phoneNumber, this);
	}

	@Override
	public void a0() {
	}

	@Override
	public void b0(UserInfoBean data) {
	}

	@Override
	public void onResponse(int requestCode, String s, Boolean aBoolean) {
		if (requestCode == 1014) {
			c0();
			if (aBoolean) {
				onLoginSucceeded();
			} else {
				// A "please log in again" reply is replaced with a message saying the account was
				// logged in on another device; other messages pass through unchanged.
				s = "请重新登录".equals(s) ? "您的账号在其他设备登录，请重新登录" : s;
				r0(s);
				// After any failure the user is sent to the full phone login and this screen
				// closes.
				Intent intent = PhoneLoginActivity.createIntent(b);
				t0(intent, -1, true);
				finish();
			}
		}
	}
}
