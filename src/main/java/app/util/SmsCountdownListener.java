/*
 * Holds its SmsCodeSender, through which CountdownTimer reaches that sender's button and countdown
 * text.
 */
package app.util;

public class SmsCountdownListener implements SmsCodeSender.CountdownCallback {
    public final SmsCodeSender holder;

    public SmsCountdownListener(SmsCodeSender holder) {
        this.holder = holder;
    }

}
