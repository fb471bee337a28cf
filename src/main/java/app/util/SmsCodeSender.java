/*
 * Requests an SMS verification code and runs the resend countdown shown on a button. sendSmsCode
 * disables the button and sends the phone number and operation type to the sms path, with a
 * CallbackDispatcher wrapping the caller's callback. CountdownTimer writes the remaining seconds
 * into countdownText on each tick and makes the button clickable again when it finishes. It
 * reaches the sender through its callback, which must be an SmsCountdownListener because both
 * timer methods cast it.
 */
package app.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.alivc.live.biz.logreport.core.d_2;
import com.am1105.duxiuyun.R;

import java.util.HashMap;

import app.listener.CallbackDispatcher;
import app.api.ApiClient;
import callback.ResponseCallback;
import zuo.biao.library.base.BaseActivity;

public class SmsCodeSender {

    public View button;
    public CountdownTimer timer;
    public TextView countdownText;
    public BaseActivity activity;

    public SmsCodeSender(BaseActivity activity, View countdownButton, TextView countdownText) {
        this.button = countdownButton;
        this.countdownText = countdownText;
        this.activity = activity;
    }

    public void sendSmsCode(String smsTo, int optType, ResponseCallback callback) {
        // Disabled before the request goes out, so repeated taps do not start more requests; the
        // timer's onFinish is where it becomes clickable again.
        button.setClickable(false);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, callback);

        HashMap params = d_2.a("phoneNum", smsTo);
        // opType is added to the same map that holds the phone number, so both travel in one
        // request.
        params.put("opType", optType);

        ApiClient.sendRequestWithFlag(params, ApiPaths.smsPath, true, 1006, callbackDispatcher);
    }

    public interface CountdownCallback {}

    public static class CountdownTimer extends CountDownTimer {

        public CountdownCallback callback;

        public CountdownTimer(long millisInFuture, long countDownInterval, CountdownCallback callback) {
            super(millisInFuture, countDownInterval);
            this.callback = callback;
        }

        @Override
        public void onFinish() {
            if (callback != null) {
                SmsCountdownListener listener = (SmsCountdownListener) this.callback;
                listener.holder.button.setClickable(true);
                // When the countdown ends, the label switches to the resend text.
                listener.holder.countdownText.setText(R.string.yzm_reget);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (callback != null) {
                SmsCountdownListener listener = (SmsCountdownListener) this.callback;
                // Integer division truncates, so 59999 ms left shows "59秒".
                listener.holder.countdownText.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }
}
