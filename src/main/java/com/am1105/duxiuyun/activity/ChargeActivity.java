/*
 * Loads purchasable coin or membership items into a two-column grid and keeps the chosen one in
 * selectedCoin. Pressing confirm opens a pay-type screen, whose result sets payType and triggers
 * order creation. The created order id is then handed to wxPay or aliPay. The activity is the
 * ResponseCallback for both the list request (code 1019) and the order request (code 1020), and it
 * is the PayResultCallback that broadcasts ACTION_REFRESH_USER after payment.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CoinListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

import app.api.UserApi;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.GridSpacingDecoration;
import app.util.JsonDataUtil;
import app.util.WifiTransferPaths;

import callback.ResponseCallback;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 充值
 *
 */
public class ChargeActivity extends PayBaseActivity implements ResponseCallback, View.OnClickListener, PayBaseActivity.PayResultCallback {

    public RecyclerView coinRecyclerView;
    public CoinAdapter coinAdapter;
    public List<CoinListBean.CoinItem> coinItems;
    /**
     * Set to the first item when the list loads; its id, name and pay price feed order creation
     * and payment.
     */
    public CoinListBean.CoinItem selectedCoin;
    /**
     * Read from the pay-type screen's result; 1001 routes to wxPay and 1002 to aliPay.
     */
    public int payType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_charge);
        super.initTitleBar();

        coinRecyclerView = findViewById(R.id.recycleView);
        TextView coinNum = findViewById(R.id.coinNum);
        d0(R.id.confirm_button, this);

        coinRecyclerView.setLayoutManager(new GridLayoutManager(b, 2));

        p0("");
        // The answer arrives in onResponse as code 1019.
        UserApi.getMemberByType(0, -1, this);

        // The adapter starts with null data and is filled when the 1019 response arrives.
        coinAdapter = new CoinAdapter(R.layout.item_view_list_coin_item, null);
        coinRecyclerView.setAdapter(coinAdapter);
        coinRecyclerView.addItemDecoration(new GridSpacingDecoration(1.0F, 0.0F, 0.0F));

        coinAdapter.setOnItemClickListener(new ChargeItemClickListener(this));
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_qianbao);
    }

    @Override
    public void a0() {

    }

    public static final int DEFAULT_INT = 0;
    @Override
    public void b0 (UserInfoBean defaultUser) {
        c0();
    }

    @Override
    public void onResponse(int code, String result, Boolean success) {
        if(code == 1019){
            c0();
            if(success){
                CoinListBean coinListBean = JSON.parseObject(result, CoinListBean.class);
                // A body that parses to null returns quietly, leaving the grid empty.
                if(coinListBean == null) return;
                coinItems = coinListBean.getData();
                // The first item is preselected, which matches CoinAdapter.selectedPosition
                // starting at 0. With an empty list selectedCoin stays null, and confirm_button
                // then does nothing.
                if (coinItems.size() > 0){
                    coinItems.get(0).isSelect = true;
                    selectedCoin = coinItems.get(0);
                }

                coinAdapter.setNewData(coinItems);
            }else{
                r0(result);
            }
        }

        if(code == 1020){
            c0();
            if(!success){
                r0(result);
                return;
            }
            // The order id is taken from the 1020 response and passed to whichever payment call
            // payType selects.
            String orderId = JsonDataUtil.getDataString(result);
            if(payType == 1001){
                // The price is multiplied by 100 and turned into a string by concatenation; a
                // payType other than 1001 or 1002 starts no payment.
                wxPay(orderId, selectedCoin.getName(), selectedCoin.getPayPrice() * 100 + "", ChargeActivity.class);
            }else if(payType == 1002){
                aliPay("YOUR_ALIPAY_APP_ID", selectedCoin.getPayPrice()+"", selectedCoin.getName(),orderId,
                        ApiPaths.alipayNotifyUrl, this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode != RESULT_OK){
            return;
        }

        if(data == null){
            return;
        }

        //选择支付界面回调
        if(requestCode == 10){
            // A result without this int extra defaults to 1001.
            payType = data.getIntExtra(Intent.EXTRA_INTENT, 1001);
            if(payType == 1001){
                File rootDir = WifiTransferPaths.transferDir;
                //判断微信有没有安装
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                // The install check applies only to 1001, and a failed check returns before any
                // order is created.
                if(!api.isWXAppInstalled()){
                    q0(R.string.not_install_wechat);
                    return;
                }
            }
            // The order is then created from selectedCoin's id through UserApi.submitAddress,
            // answering as code 1020.
            o0(R.string.order_creating);
            //生成订单
            UserApi.submitAddress(selectedCoin.getId(), "", "", "", "", this);
        }

    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.confirm_button){
            // This is null until the list has loaded with at least one item.
            if(selectedCoin == null) return;

            //选择支付方式
            Intent  intent = PayTypeSelectWindow.createIntent(b);
            t0(intent, 10, true);
        }
    }

    @Override
    public void onPayResult(String resultInfo, String status) {
        c0();
        // Only status "9000" reaches the success branch; any other status only runs c0.
        if ("9000".equals(status)){
            r0("支付成功");
            o0(R.string.refreshing);
            AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
        }
    }

    @Override
    public void onPayReturn() {
        // Triggers the same user-refresh broadcast as a successful onPayResult, regardless of any
        // status.
        o0(R.string.refreshing);
        AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
    }

    /**
     * Binds CoinItem rows and tracks a single selected row. The row's isSelect flag drives both
     * the check mark and the background's selected state.
     */
    public static class CoinAdapter extends BaseQuickAdapter<CoinListBean.CoinItem, BaseViewHolder> {
        public int selectedPosition = 0;

        public CoinAdapter(int layoutResId, List<CoinListBean.CoinItem> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CoinListBean.CoinItem item) {
            helper.setText(R.id.title, item.getNum() + "");

            // A memberType that is null, not an Integer, or -1 is shown as a plain 邮币 item, and
            // its bg gets no child click listener.
            if(item.memberType instanceof Integer
                    && item.memberType != -1){
                helper.addOnClickListener(R.id.bg);
                String typeName = AppUtils.getMemberTypeName(item.memberType);
                // Unit 2 maps to 天 and any other unit to 年.
                String unitName = item.getUnit() == 2 ? "天" : "年";
               String buyName = "";

                // Num 1 with a unit other than 2 reads 购买年卡, and num 30 with unit 2 reads 购买月卡.
                // Anything else, e.g. num 90 with unit 2, becomes unitName plus the member type
                // name; the title view's flag is false only for the two card cases.
                if(item.getNum() == 1 && item.getUnit() != 2){
                    buyName = "购买年卡";
                    helper.setGone(R.id.title, false);
                } else if (item.getNum() == 30 && item.getUnit() == 2){
                    buyName = "购买月卡";
                    helper.setGone(R.id.title, false);
                }else{
                    buyName = unitName + typeName;
                    helper.setGone(R.id.title, true);
                }
                helper.setText(R.id.buyName, buyName);
            }else{
                helper.setGone(R.id.title, true);
                helper.setText(R.id.buyName, "邮币");
            }

            // The pay price is inserted as text into the charge_price format string.
            helper.setText(R.id.price, String.format(mContext.getString(R.string.charge_price), item.getPayPrice() + ""));

            helper.setGone(R.id.ivCheck, item.isSelect);
            View bgView = helper.getView(R.id.bg);
            bgView.setSelected(item.isSelect);
        }

        /**
         * The old row is cleared before the new one is set, so at most one item stays selected.
         * Both rows are re-bound through notifyItemChanged. This relies on selectedPosition
         * matching the item preselected in onResponse; selectedCoin in the activity is not updated
         * here.
         */
        public void selectPosition(int position){
            mData.get(selectedPosition).isSelect = false;
            notifyItemChanged(selectedPosition);
            mData.get(position).isSelect = true;
            notifyItemChanged(position);
            selectedPosition = position;
        }


    }

}
