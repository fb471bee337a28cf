/*
 * Phone-number login screen that switches between an SMS-code form and a password form, which
 * share one phone field and one country-code label. onCreate wires the views, restores the saved
 * country code, phone and password, and attaches a text watcher and focus listeners that drive
 * updateLoginButton. A code is requested only after a captcha activity returns under request 2043,
 * and then SmsCodeSender sends it. Login validates the input, passes checkProtocolAgreed, then
 * posts a request tagged 1007 (SMS) or 1009 (password). onResponse stores the credentials on
 * success; on error "1003" it opens a user-type picker whose result (901) sets userType and clicks
 * login again.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.sahooz.library.countrypicker.PickActivity;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.BookApi;
import callback.ResponseCallback;
import app.country.Country;
import app.listener.PhoneFocusListener;
import app.listener.PhoneLoginTextWatcher;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.SmsCodeSender;
import app.util.UserPrefs;

import zuo.biao.library.observer.UserInfoBean;

public class PhoneLoginActivity extends LoginBaseActivity implements View.OnClickListener, ResponseCallback {
	public static final int DEFAULT_FLAG = 0;

	public static Intent createIntent(Context context) {
		return new Intent(context, PhoneLoginActivity.class);
	}

	public EditText phoneInput;
	public EditText yzmInput;
	public EditText psdInput;
	public TextView countryCodeText;
	public Button eyeButton;
	public TextView loginTypeText;
	public SmsCodeSender smsCodeSender;
	public TextView getYzmText;
	public TextView forgetPsdText;
	public TextView titleText;
	public RelativeLayout psdLayout;
	public RelativeLayout yzmLayout;
	/**
	 * True shows the code form and false the password form; the psdLogin view flips it, and
	 * updateLoginMode, updateLoginButton and the login click all read it.
	 */
	public boolean smsLoginMode = true;
	public Button loginButton;
	/**
	 * Stays -1 until the user-type picker returns; only 10 or 20 is sent as the userType
	 * parameter, and any other value is left out of the request.
	 */
	public int userType = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_login);
		initProtocolViews();
		phoneInput = (EditText) findViewById(R.id.phoneInput);
		psdInput = (EditText) findViewById(R.id.psdInput);
		eyeButton = (Button) d0(R.id.eyeBtn, this);
		forgetPsdText = (TextView) d0(R.id.forgetPsd, this);
		loginTypeText = (TextView) findViewById(R.id.loginType);
		titleText = (TextView) findViewById(R.id.title);
		psdLayout = (RelativeLayout) findViewById(R.id.psdLayout);
		yzmLayout = (RelativeLayout) findViewById(R.id.yzmLayout);
		d0(R.id.quhaoSelect, this);
		yzmInput = (EditText) findViewById(R.id.yzmInput);
		countryCodeText = (TextView) findViewById(R.id.quhao);
		getYzmText = (TextView) d0(R.id.getYzm, this);
		d0(R.id.closeBtn, this);
		d0(R.id.psdLogin, this);
		loginButton = (Button) d0(R.id.loginBtn, this);
		d0(R.id.WXLogin, this);
		d0(R.id.QQLogin, this);
		d0(R.id.bottomLoginOrRegist, this);
		TextView lrtext1 = (TextView) findViewById(R.id.lrtext1);
		lrtext1.setText("还没有账号？");
		TextView lrtext2 = (TextView) findViewById(R.id.lrtext2);
		lrtext2.setText("去注册");
		// Runs before the saved phone and password are filled in, and the text watcher is attached
		// only afterwards, so those setText calls do not trigger the watcher.
		updateLoginMode();
		String countryCode = UserPrefs.getInstance().getCountryCode();
		if (!TextUtils.isEmpty(countryCode)) countryCodeText.setText(countryCode);
		// The password comes from a separate "psd" preferences file, not from a UserPrefs getter;
		// an empty value leaves the field blank.
		SharedPreferences preferences = UserPrefs.getInstance().context.getSharedPreferences("psd",
				Context.MODE_PRIVATE);
		String password = preferences.getString("psd", "");
		if (!TextUtils.isEmpty(password)) psdInput.setText(password);
		String phone = UserPrefs.getInstance().getPhone();
		if (!TextUtils.isEmpty(phone)) phoneInput.setText(phone);
		// The get-code label is passed as both view arguments; after the captcha succeeds this
		// sender sends codes to getFullPhone().
		smsCodeSender = new SmsCodeSender(b, getYzmText, getYzmText);
		PhoneLoginTextWatcher phoneLoginTextWatcher = new PhoneLoginTextWatcher(this);
		phoneInput.addTextChangedListener(phoneLoginTextWatcher);
		yzmInput.addTextChangedListener(phoneLoginTextWatcher);
		psdInput.addTextChangedListener(phoneLoginTextWatcher);
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this, 0));
		yzmInput.setOnFocusChangeListener(new PhoneFocusListener(this, 1));
	}

	/**
	 * Re-applies the button state, then shows either the code layout or the password layout; the
	 * title names the current mode and loginTypeText names the other one.
	 */
	public final void updateLoginMode() {
		updateLoginButton();
		findViewById(R.id.titleTip).setVisibility(smsLoginMode ? View.VISIBLE : View.GONE);
		psdLayout.setVisibility(smsLoginMode ? View.GONE : View.VISIBLE);
		forgetPsdText.setVisibility(smsLoginMode ? View.INVISIBLE : View.VISIBLE);
		yzmLayout.setVisibility(smsLoginMode ? View.VISIBLE : View.GONE);
		titleText.setText(smsLoginMode ? getString(R.string.login_yzm) : getString(R.string.login_psd));
		loginTypeText.setText(smsLoginMode ? getString(R.string.login_psd) : getString(R.string.login_yzm));
	}

	/**
	 * Enables loginButton only when the phone is non-empty and passes AppUtils.isPhoneNumber and,
	 * in SMS mode, the code has at least 6 characters, or in password mode the password is
	 * non-empty. A partly typed invalid value disables the button and returns early, and fields
	 * that pass get edit_text_bg back. Example: a valid phone with code "12345" returns disabled
	 * at the length check, while "123456" reaches setEnabled(true).
	 */
	public void updateLoginButton() {
		String phone = phoneInput.getText().toString();
		String yzm = yzmInput.getText().toString();
		String password = psdInput.getText().toString();
		if (smsLoginMode) {
			if (!TextUtils.isEmpty(yzm) && yzm.length() < 6) {
				loginButton.setEnabled(false);
			} else {
				yzmInput.setBackgroundResource(zuo.biao.library.R.drawable.edit_text_bg);
			}
		}
		// An empty phone skips this format check so a blank field does not count as invalid here;
		// the emptiness checks below disable the button for it instead.
		if (!TextUtils.isEmpty(phone) && !AppUtils.isPhoneNumber(phone)) {
			loginButton.setEnabled(false);
			return;
		}
		phoneInput.setBackgroundResource(zuo.biao.library.R.drawable.edit_text_bg);
		if (smsLoginMode) {
			if (!TextUtils.isEmpty(yzm) && yzm.length() < 6) {
				loginButton.setEnabled(false);
				return;
			} else {
				yzmInput.setBackgroundResource(zuo.biao.library.R.drawable.edit_text_bg);
			}
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(yzm)) {
				loginButton.setEnabled(false);
			}
			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(yzm)) {
				if (yzm.length() < 6) {
					return;
				}
				loginButton.setEnabled(true);
			}
		} else {
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
				loginButton.setEnabled(false);
			}
			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
				loginButton.setEnabled(true);
			}
		}
	}

	/**
	 * Returns false after q0 with phone_hint for empty input or phone_check_error for an invalid
	 * number, otherwise true; it runs before a code request and before either login.
	 */
	public final boolean checkPhoneValid() {
		if (TextUtils.isEmpty(phoneInput.getText().toString())) {
			q0(R.string.phone_hint);
			return false;
		}
		if (!AppUtils.isPhoneNumber(phoneInput.getText().toString())) {
			q0(R.string.phone_check_error);
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.closeBtn:
			finish();
			break;
		// Here agreed holds the password-visibility state: true means plain text with the open-eye
		// icon, false means masked with the closed-eye icon.
		case R.id.eyeBtn:
			EditText editText = psdInput;
			Button imageView = eyeButton;
			if (agreed) {
				imageView.setBackground(getResources().getDrawable(R.drawable.eye_close));
				agreed = false;
				editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				imageView.setBackground(getResources().getDrawable(R.drawable.eye_open));
				agreed = true;
				editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			// Moves the cursor to the end after the transformation change; the length is taken
			// from the trimmed text, so any trailing spaces stay after the cursor.
			if (!editText.getText().toString().trim().equals("")) {
				editText.setSelection(editText.getText().toString().trim().length());
			}
			break;
		case R.id.QQLogin:
			// When the check returns false the click ends here and the callback is left to run the
			// login; otherwise the login runs directly, so it is invoked from only one path.
			if (!checkProtocolAgreed(new ProtocolCallback() {
				@Override
				public void onProtocolAccepted() {
					loginWithQQ();
				}
			})) return;
			loginWithQQ();
			break;
		case R.id.WXLogin:
			if (!checkProtocolAgreed(new ProtocolCallback() {
				@Override
				public void onProtocolAccepted() {
					loginWithWechat();
				}
			})) return;
			loginWithWechat();
			break;
		case R.id.forgetPsd:
			// Flag 10 opens the SMS screen in its default mode, the same value PhoneSmsActivity
			// falls back to when no extra is given.
			Intent intent1 = PhoneSmsActivity.createIntent(b, 10);
			s0(intent1);
			break;
		case R.id.getYzm:
			// The code itself is sent only when the captcha activity comes back with RESULT_OK
			// under request 2043; see onActivityResult.
			if (!checkPhoneValid()) return;
			Intent intent = MCaptchaActivity.createIntent(b);
			t0(intent, 2043, true);
			break;
		case R.id.loginBtn:
			// valid is set only when every field check passes; a failing check shows its message
			// and the click ends without a request.
			boolean valid = false;
			if (smsLoginMode) {
				if (!checkPhoneValid()) return;
				if (TextUtils.isEmpty(yzmInput.getText().toString())) {
					q0(R.string.yzm_hint);
				} else if (yzmInput.getText().toString().length() != 6) {
					q0(R.string.yzm_check_error);
				} else {
					valid = true;
				}
				if (valid) {
					if (!checkProtocolAgreed(new com.airbnb.lottie.d_2(this))) return;
					loginBySms();
				}
				return;
			}
			if (!checkPhoneValid()) return;
			if (TextUtils.isEmpty(psdInput.getText().toString())) {
				q0(R.string.psd_hint);
			} else valid = true;

			if (valid) {
				if (!checkProtocolAgreed(new ProtocolCallback() {
					@Override
					public void onProtocolAccepted() {
						loginByPassword();
					}
				})) return;
				loginByPassword();
			}
			break;
		case R.id.quhaoSelect:
			Intent intent2 = new Intent(this, PickActivity.class);
			t0(intent2, 111, true);
			break;
		case R.id.psdLogin:
			// Changing the mode re-runs updateLoginMode, which also re-checks whether the button
			// may be enabled for the newly shown fields.
			smsLoginMode = !smsLoginMode;
			updateLoginMode();
			break;
		}
	}

	/**
	 * Hides the soft keyboard and clears focus from the focused view, then gives focus to
	 * loginButton so that no input field keeps it.
	 */
	public void hideKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager =
					(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			getCurrentFocus().clearFocus();
		}
		loginButton.requestFocus();
	}

	/**
	 * +86 numbers are sent bare and all others with the code in front; for example "+44" and
	 * "12345" give "+4412345", while "+86" and "12345" give "12345".
	 */
	public final String getFullPhone() {
		return countryCodeText.getText().toString().equals("+86") ? phoneInput.getText().toString()
				: countryCodeText.getText().toString() + phoneInput.getText().toString();
	}

	public final void loginByPassword() {
		hideKeyboard();
		o0(R.string.logging);
		String fullPhone = getFullPhone();
		String password = psdInput.getText().toString();
		int type = this.userType;
		// userType is added only when it is 10 or 20, so a first attempt with userType -1 omits
		// it.
		HashMap params = new HashMap();
		params.put("phone", fullPhone);
		params.put("password", password);
		if (type == 10 || type == 20) {
			params.put("userType", type);
		}
		// Flag 1009 marks the reply as a password login in onResponse, and only for this flag does
		// onResponse also save the password.
		ApiClient.sendRequestWithFlag(params, ApiPaths.portalPasswordLogin, true, 1009,
				BookApi.wrapCallback2(this));
	}

	public final void loginBySms() {
		hideKeyboard();
		o0(R.string.logging);
		String fullPhone = getFullPhone();
		String smsCode = yzmInput.getText().toString();
		int type = this.userType;
		HashMap params = new HashMap();
		params.put("phone", fullPhone);
		params.put("smsCode", smsCode);
		if (type == 10 || type == 20) {
			params.put("userType", type);
		}
		// Flag 1007 routes the reply into onResponse's login branch without saving a password.
		ApiClient.sendRequestWithFlag(params, ApiPaths.portalSmsLogin, true, 1007,
				BookApi.wrapCallback2(this));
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
		// -1 is Activity.RESULT_OK; a cancelled or failed result changes nothing.
		if (i2 != -1) return;
		switch (i) {
		case 111:
			// The picker returns a country name, which is mapped back to a Country whose code is
			// shown with a "+" prefix.
			Country country = Country.fromName(intent.getStringExtra("country"));
			countryCodeText.setText(new StringBuilder("+").append(country.code).toString());
			break;
		case 901:
			// The chosen type arrives in EXTRA_INTENT; clicking loginButton re-runs validation and
			// the current mode's login, now carrying userType if it is 10 or 20.
			userType = intent.getIntExtra(Intent.EXTRA_INTENT, -1);
			loginButton.performClick();
			break;
		case 2043:
			// The captcha has passed, so the code is sent to the full phone number with no
			// response callback.
			smsCodeSender.sendSmsCode(getFullPhone(), 60, null);
			break;
		}
	}

	@Override
	public void onResponse(int requestFlag, String s, Boolean aBoolean) {
		c0();
		// Replies with any other flag are ignored, after c0 has already run for them.
		if (requestFlag != 1007 && requestFlag != 1009) return;
		if (aBoolean) {
			// The country code and the bare phone are stored separately so that the next onCreate
			// can restore both fields.
			UserPrefs.getInstance().setCountryCode(countryCodeText.getText().toString());
			UserPrefs.getInstance().setPhone(phoneInput.getText().toString());
			if (requestFlag == 1009) {
				UserPrefs.getInstance().setPassword(psdInput.getText().toString());
			}
			if (!TextUtils.isEmpty(getFullPhone())) {
				getFullPhone();
			}
			onLoginSucceeded();
			return;
		} else if ("1003".equals(s)) {
			Intent intent = UserTypeSActivity.createIntent(b);
			t0(intent, 901, true);
		} else {
			r0(s);
		}
	}
}
