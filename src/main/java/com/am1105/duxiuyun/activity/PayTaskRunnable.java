/*
 * Runs an Alipay payment for the given order string and hands the result map, paired with the
 * caller's callback, to the activity's payHandler as message 1. payV2 waits for the payment flow
 * to finish, so this runs on a worker thread.
 */
package com.am1105.duxiuyun.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 在子线程中调起支付宝支付，并把支付结果发送给 Handler
 */
public class PayTaskRunnable implements Runnable {

    public final PayBaseActivity activity;
    public final String payInfo;
    public final PayBaseActivity.PayResultCallback callback;

    public PayTaskRunnable(PayBaseActivity activity, String payInfo, PayBaseActivity.PayResultCallback callback) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity.b);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);

        Message msg = new Message();
        msg.what = 1;
        // PayResultHolder is an inner class of the activity, so it is created through the activity
        // instance.
        PayBaseActivity.PayResultHolder holder = activity.new PayResultHolder();
        holder.result = result;
        holder.resultCallback = callback;
        msg.obj = holder;
        activity.payHandler.sendMessage(msg);
    }
}
