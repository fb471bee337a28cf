/*
 * Bottom window that returns the chosen payment method as an activity result. Tapping wxPay or
 * alipay stores 1001 or 1002 in payType. x0 then puts payType under Intent.EXTRA_INTENT with
 * RESULT_OK, and the window closes.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.am1105.duxiuyun.R;

import zuo.biao.library.base.BaseBottomWindow;

/**
 * 选择支付方式：返回 Intent.EXTRA_INTENT，1001 微信支付，1002 支付宝
 */
public class PayTypeSelectWindow extends BaseBottomWindow implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, PayTypeSelectWindow.class);
    }

    public int payType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_select_window);
        w0();
        d0(R.id.wxPay, this);
        d0(R.id.alipay, this);
        d0(R.id.closeBtn, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wxPay) {
            payType = 1001;
        } else if (v.getId() == R.id.alipay) {
            payType = 1002;
        } else {
            // Any other clicked view, such as closeBtn, closes without calling x0, so the caller
            // gets the default RESULT_CANCELED.
            finish();
            return;
        }
        x0();
        finish();
    }

    @Override
    public void x0() {
        setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT, payType));
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(zuo.biao.library.observer.UserInfoBean user) {
    }
}
