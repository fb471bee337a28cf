package app.listener;

import app.api.BookApi;

import com.am1105.duxiuyun.activity.PhoneSmsActivity;
import com.am1105.duxiuyun.view.VerifyCodeView;

/**
 * Receives code input completion from the verification view for this activity.
 */
public class PhoneSmsVerifyCodeListener implements VerifyCodeView.InputCompleteListener {
    public final PhoneSmsActivity activity;
    public PhoneSmsVerifyCodeListener(PhoneSmsActivity activity) {
        this.activity = activity;
    }

    /** The full code is checked with the server; CallbackDispatcher mode 6 acts on the reply (1082). */
    @Override
    public void inputComplete() {
        String code = activity.verifyCodeView.getEditContent();
        activity.p0("");
        BookApi.verifySmsLogin(activity.phoneNumber, code, new CallbackDispatcher(this, code));
    }
}
