package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.PhoneLoginActivity;
import com.am1105.duxiuyun.activity.PhoneSmsActivity;
import com.am1105.duxiuyun.activity.ResetPsdActivity;
import com.am1105.duxiuyun.activity.UserTypeSActivity;
import com.am1105.duxiuyun.view.VerifyCodeView;

import org.junit.Test;

import app.api.ApiClient;
import support.AppTest;
import support.TestApp;

/** Step 10: logging in, roles and the account. */
public class AccountTest extends AppTest {

    static String sms(String phone) {
        return TestApp.backend.store.smsCodes.get(phone);
    }

    PhoneLoginActivity smsLoginScreen(String phone) throws Exception {
        PhoneLoginActivity login = TestApp.open(PhoneLoginActivity.class, new Intent());
        TestApp.type(login, R.id.phoneInput, phone);
        TestApp.tap(login, R.id.protacalBtn);
        TestApp.tap(login, R.id.getYzm);
        TestApp.passCaptcha(login);
        return login;
    }

    @Test
    public void smsLoginStoresTheSessionAndAWrongCodeIsRefused() throws Exception {
        PhoneLoginActivity login = smsLoginScreen("13800000002");
        TestApp.type(login, R.id.yzmInput, "000000".equals(sms("13800000002")) ? "111111" : "000000");
        TestApp.tap(login, R.id.loginBtn);
        assertEquals("验证码错误", TestApp.toast());
        assertEquals("", ApiClient.token);

        TestApp.settle(30);
        TestApp.type(login, R.id.yzmInput, sms("13800000002"));
        TestApp.tap(login, R.id.loginBtn);
        assertTrue(login.isFinishing());
        assertEquals((Integer) TestApp.backend.store.tokens.get(ApiClient.token), TestApp.backend.store.find("user",
                u -> "13800000002".equals(u.getString("phone"))).getInteger("id"));
    }

    @Test
    public void newPhoneChoosesItsRoleBeforeLoggingIn() throws Exception {
        PhoneLoginActivity login = smsLoginScreen("13900000009");
        TestApp.type(login, R.id.yzmInput, sms("13900000009"));
        TestApp.tap(login, R.id.loginBtn);
        Intent started = TestApp.next(login);
        UserTypeSActivity role = TestApp.open(UserTypeSActivity.class, started);
        TestApp.tap(role, R.id.teacher);
        TestApp.tap(role, R.id.confirm_button);
        TestApp.confirm(true);
        TestApp.returnResult(login, started, role);
        JSONObject user = TestApp.backend.store.find("user", u -> "13900000009".equals(u.getString("phone")));
        assertEquals(10, user.getIntValue("userType"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginAndAWrongPasswordIsRefused() throws Exception {
        PhoneLoginActivity login = TestApp.open(PhoneLoginActivity.class, new Intent());
        TestApp.tap(login, R.id.psdLogin);
        TestApp.tap(login, R.id.protacalBtn);
        TestApp.type(login, R.id.phoneInput, "13800000001");
        TestApp.type(login, R.id.psdInput, "654321");
        TestApp.tap(login, R.id.loginBtn);
        assertEquals("账号或密码错误", TestApp.toast());
        TestApp.settle(30);
        TestApp.type(login, R.id.psdInput, "123456");
        TestApp.tap(login, R.id.loginBtn);
        assertFalse(ApiClient.token.isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetAfterTheSmsCheck() throws Exception {
        PhoneLoginActivity login = TestApp.open(PhoneLoginActivity.class, new Intent());
        TestApp.tap(login, R.id.forgetPsd);
        PhoneSmsActivity sms = TestApp.open(PhoneSmsActivity.class, TestApp.next(login));
        TestApp.type(sms, R.id.phoneInput, "13800000002");
        TestApp.tap(sms, R.id.SendBtn);
        TestApp.passCaptcha(sms);
        ((VerifyCodeView) sms.findViewById(R.id.verify_code_view)).getEditText().setText(sms("13800000002"));
        TestApp.settle(30);
        ResetPsdActivity reset = TestApp.open(ResetPsdActivity.class, TestApp.next(sms));
        TestApp.type(reset, R.id.psdInput, "short");
        TestApp.type(reset, R.id.psdInput2, "short");
        TestApp.tap(reset, R.id.SendBtn);
        assertEquals(reset.getString(R.string.psd_rule), TestApp.toast());
        TestApp.settle(30);
        TestApp.type(reset, R.id.psdInput, "Reader#2026");
        TestApp.type(reset, R.id.psdInput2, "Reader#2026");
        TestApp.tap(reset, R.id.SendBtn);
        assertEquals("Reader#2026", TestApp.backend.store.find("user", u -> "13800000002".equals(u.getString("phone"))).getString("password"));
    }
}
