/*
 * Base for pay screens, with two routes. wxPay builds a WeChat PayReq from the prepay id and sets
 * wxPaying from sendReq. The next onResume clears that flag and calls onPayReturn if the subclass
 * implements PayResultCallback. aliPay builds an Alipay order string and starts a PayTaskRunnable
 * on a new thread. A message on payHandler with what == 1, carrying a PayResultHolder, hands the
 * result to the callback on the main looper.
 */
package com.am1105.duxiuyun.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.UUID;

/**
 * 支付页面的基类：微信支付（wxPay）和支付宝支付（aliPay），结果通过 PayResultCallback 回到页面
 */
public abstract class PayBaseActivity extends CommonBackTitleActivity {

    /**
     * 支付宝的结果由 PayTaskRunnable 在子线程发来，what = 1
     */
    public final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other what values are ignored. A key missing from the holder's map reaches
            // onPayResult as null, since Map.get gives null for it.
            if (msg.what == 1) {
                PayResultHolder holder = (PayResultHolder) msg.obj;
                holder.resultCallback.onPayResult(holder.result.get("result"), holder.result.get("resultStatus"));
            }
        }
    };

    /**
     * 发起微信支付后回到页面时回调 onPayReturn
     */
    public boolean wxPaying;

    /**
     * 微信支付：orderId 为服务端下单返回的预支付单号，totalFee 以分为单位
     */
    public void wxPay(String orderId, String body, String totalFee, Class<?> returnClass) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.prepayId = orderId;
        req.packageValue = "Sign=WXPay";
        // Gives 32 lowercase hex characters: UUID.toString has 36, and removing the four hyphens
        // leaves 32.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Whole seconds, truncated by integer division; e.g. 1999 ms gives "1".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Colon-joined; e.g. body "Book", totalFee "100" and a return class named a.B give
        // "Book:100:a.B".
        req.extData = body + ":" + totalFee + ":" + returnClass.getName();
        // If this is false, the flag stays false, so onResume will not call onPayReturn, and c0()
        // runs instead.
        wxPaying = api.sendReq(req);
        if (!wxPaying) {
            c0();
        }
    }

    /**
     * 支付宝支付：在子线程调起 PayTask，结果经 payHandler 回到 callback
     */
    public void aliPay(String appId, String totalAmount, String subject, String orderId, String notifyUrl, PayResultCallback callback) {
        // The true argument makes fastjson keep insertion order, so biz_content serializes as
        // out_trade_no, total_amount, subject, product_code.
        JSONObject bizContent = new JSONObject(true);
        bizContent.put("out_trade_no", orderId);
        bizContent.put("total_amount", totalAmount);
        bizContent.put("subject", subject);
        bizContent.put("product_code", "QUICK_MSECURITY_PAY");
        String orderInfo = "app_id=" + appId + "&biz_content=" + bizContent.toJSONString()
                + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + notifyUrl + "&version=1.0";
        new Thread(new PayTaskRunnable(this, orderInfo, callback)).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the callback, so one successful wxPay call leads to at most
        // one onPayReturn, however many resumes follow.
        if (wxPaying) {
            wxPaying = false;
            if (this instanceof PayResultCallback) {
                ((PayResultCallback) this).onPayReturn();
            }
        }
    }

    public class PayResultHolder {
        public Map<String, String> result;
        public PayResultCallback resultCallback;
    }

    public interface PayResultCallback {
        /**
         * 支付宝支付结果，status 为 "9000" 时表示成功
         */
        void onPayResult(String resultInfo, String status);

        /**
         * 从微信支付返回
         */
        void onPayReturn();
    }
}
