/*
 * Shows a captcha over one of six drawables picked at random. Once the captcha reports a pass, it
 * returns RESULT_OK to the caller and closes.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.am1105.duxiuyun.R;
import com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher;
import com.luozm.captcha.Captcha;

import java.util.Random;

import app.listener.LayerClickListener2;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class MCaptchaActivity extends BaseBottomWindow {

    public Captcha captcha;

    public static Intent createIntent(Context context){
        return new Intent(context, MCaptchaActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcaptcha);
        w0();
        v0();
    }

    @Override
    public void x0() {

    }

    @Override
    public void w0() {
        super.w0();
        d0(R.id.content, LayerClickListener2.CAPTCHA_CLICK);
        d0(R.id.closeBtn, new ViewClickDispatcher(MCaptchaActivity.this));
        captcha = (Captcha) findViewById(R.id.captCha);
        // Allows up to 100 failed attempts before the captcha counts the user as out of tries.
        captcha.setMaxFailedCount(100);
        // onAccess is the only path that sets RESULT_OK. Closing any other way leaves the default
        // RESULT_CANCELED.
        captcha.setCaptchaListener(new Captcha.b_2() {
            @Override
            public void onAccess(long time) {
                // passed: the caller sends the SMS code on RESULT_OK
                setResult(RESULT_OK);
                finish();
            }
        });
        // nextInt(6) yields 0 to 5, one per entry in caps; for example, 3 picks v4. Adding an
        // image means changing this bound too.
        int value = new Random().nextInt(6);
        int[] caps = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5, R.drawable.v6};
        captcha.setBitmap(caps[value]);
        captcha.a(true);
    }

    @Override
    public void b0(UserInfoBean user) {
    }

    @Override
    public void a0() {

    }
}
