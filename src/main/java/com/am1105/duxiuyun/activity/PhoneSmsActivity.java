/*
 * Phone-verification screen that collects a number, passes a captcha and then shows a code-entry
 * layout. The EXTRA_INTENT extra picks the mode, with 10 as the default. Modes 30 and 40 skip
 * number entry: they take the phone from MainActivity.currentUser or UserPrefs and send a code at
 * once, and mode 20 only changes the title. Tapping send builds phoneNumber through
 * onResponse(1010) and opens the captcha under request 2043; a successful captcha sends the code
 * through SmsCodeSender, and a successful reply under flag 1006 reveals the code layout. The
 * sending flag blocks repeat sends until a captcha is cancelled or a 1006 reply fails.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.view.VerifyCodeView;
import com.sahooz.library.countrypicker.PickActivity;

import callback.ResponseCallback;
import app.country.Country;
import app.listener.PhoneSmsTextWatcher;
import app.listener.PhoneSmsVerifyCodeListener;
import app.util.SmsCodeSender;
import app.util.UserPrefs;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class PhoneSmsActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
	public static final int DEFAULT_CODE = 0;
	public static Intent createIntent(Context context, int i) {
		return new Intent(context, PhoneSmsActivity.class).putExtra(Intent.EXTRA_INTENT, i);
	}

	public TextView countryCodeText;
	public EditText phoneInput;
	public Button sendButton;
	/**
	 * The full number used for sending codes, bare for +86 and otherwise prefixed with the country
	 * code.
	 */
	public String phoneNumber;
	public VerifyCodeView verifyCodeView;
	public RelativeLayout smsLayout;
	/**
	 * Set on a send tap and cleared only by a cancelled captcha or a failed 1006 reply; while it
	 * is true, further send taps are ignored.
	 */
	public boolean sending = false;
	public TextView phoneShowText;
	public TextView titleText;
	public int smsType;
	public TextView reSendText;
	public SmsCodeSender smsCountdown;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		m0(this);
		k0();
		setContentView(R.layout.activity_phone_sms);
		d0(R.id.closeBtn, this);
		sendButton = (Button)d0(R.id.SendBtn, this);
		phoneInput = (EditText)findViewById(R.id.phoneInput);
		d0(R.id.quhaoSelect, this);
		countryCodeText = (TextView)findViewById(R.id.quhao);
		smsLayout = (RelativeLayout)findViewById(R.id.SmsLayout);
		phoneShowText = (TextView)findViewById(R.id.phoneShowText);
		reSendText = (TextView)d0(R.id.reSend, this);
		Button confirmButton = (Button) findViewById(R.id.confirm_button);
		verifyCodeView = (VerifyCodeView) findViewById(R.id.verify_code_view);
		titleText = (TextView) findViewById(R.id.title);
		// Stays hidden until a number is known: modes 30 and 40 show it at once, and the others
		// show it after a successful 1006 reply.
		smsLayout.setVisibility(View.GONE);
		String countryCode = UserPrefs.getInstance().getCountryCode();
		if (!TextUtils.isEmpty(countryCode)) {
			countryCodeText.setText(countryCode);
		}
		Intent intent = getIntent();
		smsType = intent.getIntExtra(Intent.EXTRA_INTENT, 10);
		smsCountdown = new SmsCodeSender(b, reSendText, reSendText);
		if (smsType == 30 || smsType == 40) {
			UserInfoBean userInfoBean = MainActivity.currentUser;
			if (userInfoBean != null) {
				phoneNumber = userInfoBean.phone;
				phoneShowText.setText(UserPrefs.getInstance().getCountryCode() + "  " + phoneNumber);
			} else {
				// With no current user the number is rebuilt from the stored country code and
				// phone, using the same +86 rule as the login screen.
				phoneNumber = UserPrefs.getInstance().getCountryCode().equals("+86") ? UserPrefs.getInstance().getPhone()
						: UserPrefs.getInstance().getCountryCode() + UserPrefs.getInstance().getPhone();
				phoneShowText.setText(UserPrefs.getInstance().getCountryCode() + "  " + UserPrefs.getInstance().getPhone());
			}
			// Mode 30 passes 50 and mode 40 passes 60 as the sender's second argument, with this
			// activity as the callback.
			smsCountdown.sendSmsCode(phoneNumber, smsType == 30 ? 50 : 60, this);
			smsLayout.setVisibility(View.VISIBLE);
		}
		if (smsType == 20) {
			titleText.setText(getString(R.string.phone_bind_third));
		}
		PhoneSmsTextWatcher phoneSmsTextWatcher = new PhoneSmsTextWatcher(this);
		phoneInput.addTextChangedListener(phoneSmsTextWatcher);
		phoneInput.setFocusable(true);
		phoneInput.setFocusableInTouchMode(true);
		phoneInput.requestFocus();
		// Keeps the keyboard open for number entry and pans the window instead of resizing it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		verifyCodeView.setInputCompleteListener(new PhoneSmsVerifyCodeListener(this));
	}

	public final void hideKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) this.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			getCurrentFocus().clearFocus();
		}
	}

	@Override
	public void a0() {

	}

	@Override
	public void b0(UserInfoBean userInfoBean) {

	}

	@Override
	public void onActivityResult(int i, int i2, Intent intent) {
		super.onActivityResult(i, i2, intent);
		if (i == 111 && i2 == RESULT_OK) {
			Country code = Country.fromName(intent.getStringExtra("country"));
			countryCodeText.setText(new StringBuilder("+").append(code.code).toString());
		} else if (i == 2043 && i2 == RESULT_OK) {
			p0("");
			if (smsType == 10) {
				smsCountdown.sendSmsCode(phoneNumber, 50, this);
			} else smsCountdown.sendSmsCode(phoneNumber, 60, this);
		} else if (i == 2043) {
			sending = false;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.SendBtn:
			if (sending) return;
			sending = true;
			// The send tap reuses onResponse with flag 1010 to build phoneNumber and the display
			// text before the captcha opens; no network request is made at this point.
			onResponse(1010, "", true);
			break;
		case R.id.closeBtn:
			finish();
			break;
		case R.id.reSend:
			// Resend also goes through the captcha and reuses the phoneNumber that is already set.
			Intent intent2 = MCaptchaActivity.createIntent(b);
			t0(intent2, 2043, true);
			break;
		case R.id.quhaoSelect:
			Intent intent3 = new Intent(this, PickActivity.class);
			t0(intent3, 111, true);
			break;
		}
	}

	@Override
	public void onResponse(int requestFlag, String response, Boolean isCheckSuccess) {
		switch (requestFlag) {
		case 1010:
			phoneNumber = countryCodeText.getText().toString().equals("+86") ? phoneInput.getText().toString()
					: countryCodeText.getText().toString() + phoneInput.getText().toString();
			phoneShowText.setText(countryCodeText.getText().toString() + "  " + phoneInput.getText().toString());
			t0(MCaptchaActivity.createIntent(b), 2043, true);
			break;
		case 1006:
			c0();
			// On success the keyboard is dismissed and focus moves to the code input of the verify
			// view.
			if (isCheckSuccess) {
				hideKeyboard();
				smsLayout.setVisibility(View.VISIBLE);
				verifyCodeView.getEditText().setFocusable(true);
				verifyCodeView.getEditText().setFocusableInTouchMode(true);
				verifyCodeView.getEditText().requestFocus();
			} else {
				sending = false;
				r0(response);
			}
			break;
		}
	}

}
