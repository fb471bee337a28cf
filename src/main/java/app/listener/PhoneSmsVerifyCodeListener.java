package app.listener;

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
}
