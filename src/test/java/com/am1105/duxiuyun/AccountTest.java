/*
 * Drives the account screens end to end under Robolectric through TestApp helpers. The helpers
 * open activities, type into fields, tap views, answer confirm dialogs and follow the intent each
 * tap starts. Each outcome is checked in the test backend's store or in ApiClient's static session
 * fields, where an empty token means no session. SMS codes are read from the store by phone
 * number, so a test types the code the backend actually issued. Each flow keeps the order a user
 * would follow: agreement box and captcha before a code is sent, and the code before the final
 * step.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.TestApp.user;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import android.view.View;
import android.widget.LinearLayout;

import com.am1105.duxiuyun.activity.CancelAccountActivity;
import com.am1105.duxiuyun.activity.ChangePhoneActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.OneKeyLoginActivity;
import com.am1105.duxiuyun.activity.PhoneLoginActivity;
import com.am1105.duxiuyun.activity.ReLoginActivity;
import com.am1105.duxiuyun.activity.ResetPsdByPsdActivity;
import com.am1105.duxiuyun.activity.ResetPsdSeletTypeActivity;
import com.am1105.duxiuyun.activity.SettingActivity;
import com.am1105.duxiuyun.activity.PhoneSmsActivity;
import com.am1105.duxiuyun.activity.ResetPsdActivity;
import com.am1105.duxiuyun.activity.UserTypeSActivity;
import com.am1105.duxiuyun.view.VerifyCodeView;

import org.junit.Test;

import org.robolectric.shadows.ShadowDialog;

import app.api.ApiClient;
import app.util.UserPrefs;
import dialog.ConfirmDialog;
import support.AppTest;
import support.TestApp;

/** Step 10: logging in, roles and the account. */
public class AccountTest extends AppTest {

    /**
     * Returns the code the backend holds for this phone in its smsCodes table, so tests never have
     * to guess a code.
     */
    static String sms(String phone) {
        return TestApp.backend.store.smsCodes.get(phone);
    }

    /**
     * Leaves the SMS login at the point where a code has been sent. The steps run in this order:
     * the phone is typed, the agreement box is ticked, send is tapped and the captcha is passed.
     * The caller then types a code and taps login.
     */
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
        // Picks a code that is sure to differ from the real one. If the issued code happens to be
        // 000000, then 111111 is typed instead.
        TestApp.type(login, R.id.yzmInput, "000000".equals(sms("13800000002")) ? "111111" : "000000");
        TestApp.tap(login, R.id.loginBtn);
        assertEquals("验证码错误", TestApp.toast());
        // A refused login leaves no session, so the token stays empty.
        assertEquals("", ApiClient.token);

        // The test waits before the second attempt on the same screen.
        TestApp.settle(30);
        TestApp.type(login, R.id.yzmInput, sms("13800000002"));
        TestApp.tap(login, R.id.loginBtn);
        assertTrue(login.isFinishing());
        // The token now held by ApiClient maps, in the backend's tokens table, to the id of the
        // user row with this phone. This proves the session belongs to that account.
        assertEquals((Integer) TestApp.backend.store.tokens.get(ApiClient.token), TestApp.backend.store.find("user",
                u -> "13800000002".equals(u.getString("phone"))).getInteger("id"));
    }

    @Test
    public void newPhoneChoosesItsRoleBeforeLoggingIn() throws Exception {
        // This phone has no account before the test, so login does not finish here but starts the
        // role screen.
        PhoneLoginActivity login = smsLoginScreen("13900000009");
        TestApp.type(login, R.id.yzmInput, sms("13900000009"));
        TestApp.tap(login, R.id.loginBtn);
        Intent started = TestApp.next(login);
        UserTypeSActivity role = TestApp.open(UserTypeSActivity.class, started);
        TestApp.tap(role, R.id.teacher);
        TestApp.tap(role, R.id.confirm_button);
        TestApp.confirm(true);
        // The role screen's result is handed back to the login screen, which only then finishes.
        // The stored userType of 10 is what choosing the teacher option recorded.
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
        // 123456 is this account's starting password in the backend; 654321 is refused with the
        // wrong-password toast.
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
        // the captcha is left unsolved once; sending asks for it again
        Intent first = TestApp.next(sms);
        com.am1105.duxiuyun.activity.MCaptchaActivity left = TestApp.open(com.am1105.duxiuyun.activity.MCaptchaActivity.class, first);
        left.finish();
        // Returning the unfinished captcha's result means no code was sent. The second tap on send
        // therefore has to raise the captcha again before passCaptcha can solve it.
        TestApp.returnResult(sms, first, left);
        TestApp.tap(sms, R.id.SendBtn);
        TestApp.passCaptcha(sms);
        ((VerifyCodeView) sms.findViewById(R.id.verify_code_view)).getEditText().setText(sms("13800000002"));
        TestApp.settle(30);
        ResetPsdActivity reset = TestApp.open(ResetPsdActivity.class, TestApp.next(sms));
        TestApp.type(reset, R.id.psdInput, "short");
        TestApp.type(reset, R.id.psdInput2, "short");
        TestApp.tap(reset, R.id.SendBtn);
        // The too-short password is refused with the password-rule text from resources.
        assertEquals(reset.getString(R.string.psd_rule), TestApp.toast());
        TestApp.settle(30);
        TestApp.type(reset, R.id.psdInput, "Reader#2026");
        TestApp.type(reset, R.id.psdInput2, "Reader#2026");
        TestApp.tap(reset, R.id.SendBtn);
        // The backend now holds the new password for the account.
        assertEquals("Reader#2026", user("13800000002").getString("password"));
    }

    @Test
    public void savedAccountLogsInAgainAndOtherLoginGoesToThePhoneLogin() throws Exception {
        // ReLoginActivity works from the phone saved in UserPrefs. Logging in again therefore
        // needs only the agreement box and the login tap.
        UserPrefs.getInstance().setPhone("13800000001");
        ReLoginActivity again = TestApp.open(ReLoginActivity.class, new Intent());
        TestApp.tap(again, R.id.protacalBtn);
        TestApp.tap(again, R.id.loginBtn);
        assertEquals(user("13800000001").getInteger("id"), TestApp.backend.store.tokens.get(ApiClient.token));

        // A fresh screen is opened for the other-login path, because the first one has already
        // logged in.
        ReLoginActivity other = TestApp.open(ReLoginActivity.class, new Intent());
        TestApp.tap(other, R.id.otherLogin);
        assertEquals("PhoneLoginActivity", TestApp.nextName(other));
    }

    @Test
    public void oneKeyLoginIsUnavailableSoItFallsBackToThePhoneLogin() throws Exception {
        OneKeyLoginActivity oneKey = TestApp.open(OneKeyLoginActivity.class, new Intent());
        TestApp.tap(oneKey, R.id.protacalBtn);
        TestApp.tap(oneKey, R.id.onekeyLoginBtn);
        // One-key login cannot complete here, so the tap falls back to the phone login screen.
        assertEquals("PhoneLoginActivity", TestApp.nextName(oneKey));
    }

    @Test
    public void wechatLoginNeedsTheWechatApp() throws Exception {
        PhoneLoginActivity login = TestApp.open(PhoneLoginActivity.class, new Intent());
        TestApp.tap(login, R.id.protacalBtn);
        TestApp.tap(login, R.id.WXLogin);
        // Without the chat app installed, the tap shows the not-installed toast from resources.
        assertEquals(login.getString(R.string.not_install_wechat), TestApp.toast());
    }

    @Test
    public void passwordIsChangedWithTheOldOne() throws Exception {
        TestApp.signIn("13800000001");
        ResetPsdSeletTypeActivity choose = TestApp.open(ResetPsdSeletTypeActivity.class, new Intent());
        // layout1 picks the change-with-old-password path, and ResetPsdByPsdActivity is the screen
        // it starts.
        TestApp.tap(choose, R.id.layout1);
        ResetPsdByPsdActivity change = TestApp.open(ResetPsdByPsdActivity.class, TestApp.next(choose));
        TestApp.type(change, R.id.psdInputold, "123456");
        TestApp.type(change, R.id.psdInput, "Teach#2026");
        TestApp.type(change, R.id.psdInput2, "Teach#2026");
        TestApp.tap(change, R.id.SendBtn);
        assertEquals("Teach#2026", user("13800000001").getString("password"));
    }

    @Test
    public void boundWechatIsUnboundInSettings() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        // The binding row is written straight into the store, and loadUser runs after it. This way
        // the settings screen opens with the account already bound.
        TestApp.backend.store.add("thirdparty", "userId", student.getIntValue("id"), "thirdpartyAccount", "wx-openid-1",
                "thirdpartyBindType", 10, "thirdpartyNickName", "李同学", "thirdpartyAvatarUrl", "");
        TestApp.loadUser();
        SettingActivity settings = TestApp.open(SettingActivity.class, new Intent());
        TestApp.tap(settings, R.id.Layout2);
        TestApp.confirm(true);
        // Confirming the unbind leaves no binding row with this user's id.
        assertNull(TestApp.backend.store.find("thirdparty", x -> x.getIntValue("userId") == student.getIntValue("id")));
    }

    @Test
    public void logoutEndsTheSessionAndAnExpiredSessionAsksToLogInAgain() throws Exception {
        TestApp.signIn("13800000002");
        String token = ApiClient.token;
        SettingActivity settings = TestApp.open(SettingActivity.class, new Intent());
        TestApp.tap(settings, R.id.logout);
        TestApp.confirm(true);
        // Logout removes the token on the backend side and also clears it in ApiClient.
        assertNull(TestApp.backend.store.tokens.get(token));
        assertEquals("", ApiClient.token);

        // Stores a session with a token the backend does not know. The user refresh that
        // MainActivity runs then meets it as an expired session.
        ApiClient.saveUserSession("1001", "expired");
        MainActivity main = TestApp.open(MainActivity.class, new Intent()); // its user refresh meets the expired session
        TestApp.settle(40);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请您重新登录", dialog.messageView.getText().toString());
        // The client clears the token as soon as the expired notice appears.
        assertEquals("", ApiClient.token);

        // put off, then met again on a later screen: the notice is that screen's
        TestApp.confirm(false);
        ApiClient.saveUserSession("1001", "expired");
        TestApp.open(MainActivity.class, new Intent());
        TestApp.settle(40);
        // The new MainActivity shows its own dialog, which is showing. The one put off earlier is
        // not reused.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountIsDeletedAfterTheSmsCheckAndTheAgreement() throws Exception {
        TestApp.signIn("13800000002");
        TestApp.loadUser();
        CancelAccountActivity cancel = TestApp.open(CancelAccountActivity.class, new Intent());
        TestApp.tap(cancel, R.id.getYzm);
        TestApp.passCaptcha(cancel);
        TestApp.type(cancel, R.id.yzmInput, sms("13800000002"));
        TestApp.tap(cancel, R.id.SendBtn);
        TestApp.tap(cancel, R.id.nextStepBtn);
        // Next step without the agreement box ticked is refused with the agreement toast, and the
        // account is not deleted.
        assertEquals("请先查看并同意下方的账号注销协议", TestApp.toast());
        TestApp.tap(cancel, R.id.protacalBtn);
        TestApp.tap(cancel, R.id.nextStepBtn);
        TestApp.confirm(true);
        // After the agreement and the confirm, the user row for this phone is gone.
        assertNull(user("13800000002"));
    }

    @Test
    public void boundPhoneIsChangedAfterCheckingBothPhones() throws Exception {
        TestApp.signIn("13800000001");
        TestApp.loadUser();
        ChangePhoneActivity change = TestApp.open(ChangePhoneActivity.class, new Intent());
        // Both phones go through the same steps: first the current number is verified, then the
        // new one. The second pass ends with the change.
        for (String phone : new String[]{"13800000001", "13700000007"}) {
            TestApp.type(change, R.id.phoneInput, phone);
            TestApp.tap(change, R.id.getYzm);
            TestApp.passCaptcha(change);
            TestApp.type(change, R.id.yzmInput, sms(phone));
            TestApp.tap(change, R.id.nextStepBtn);
        }
        // The first user row in the store is checked, and the test takes it to be the signed-in
        // teacher's.
        assertEquals("13700000007", TestApp.backend.store.t("user").get(0).getString("phone"));
    }

    @Test
    public void theTabsFollowTheRole() throws Exception {
        TestApp.signIn("13800000001");
        MainActivity teacher = TestApp.open(MainActivity.class, new Intent());
        LinearLayout nav = teacher.findViewById(R.id.navView);
        // For a teacher, nav child 2 is hidden and child 3 is shown.
        assertEquals(View.GONE, nav.getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, nav.getChildAt(3).getVisibility());
        // MainActivity.currentUser carries the same role value, 10, that the role screen stored
        // for a teacher.
        assertEquals(10, MainActivity.currentUser.userType);
    }

    @Test
    public void sessionIsStoredAsUidAndTokenAndReadBackSplit() {
        ApiClient.saveUserSession("42", "abc");
        // The static fields are cleared before loadToken, which proves the values come back from
        // storage and not from memory.
        ApiClient.token = "";
        ApiClient.userId = "";
        ApiClient.loadToken();
        assertEquals("42", ApiClient.userId);
        assertEquals("abc", ApiClient.token);
        // buildHeaders sends the loaded token under the token header.
        assertEquals("abc", ApiClient.buildHeaders().get("token"));
        // a token may hold the separator itself
        ApiClient.saveUserSession("42", "ab_c");
        ApiClient.loadToken();
        // The token comes back whole as ab_c, so splitting the stored value into uid and token
        // does not cut the token at its own underscore.
        assertEquals("ab_c", ApiClient.token);
    }
}
