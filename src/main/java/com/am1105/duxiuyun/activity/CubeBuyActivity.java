/*
 * Lets the user pick a coin package from a two-column grid, enter receiver name, phone, street
 * address and area, choose WeChat Pay or Alipay, and pay for the package. onCreate requests the
 * package list with UserApi.getMemberByType, and the reply (request code 1019) fills the adapter
 * through onResponse. Confirm first submits the address with UserApi.submitAddress. Its reply
 * (code 1020) returns an order number, which is passed to wxPay or aliPay from PayBaseActivity.
 * The click handler and the asynchronous callbacks share the fields payType, selectedCoin and
 * paying, and payment results come back through onPayResult or onPayReturn.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CoinListBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import app.api.UserApi;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.GridSpacingDecoration;
import app.util.JsonDataUtil;
import app.util.WifiTransferPaths;

import zuo.biao.library.observer.UserInfoBean;

public class CubeBuyActivity extends PayBaseActivity implements ResponseCallback, View.OnClickListener, PayBaseActivity.PayResultCallback {

    public RecyclerView coinList;
    /**
     * Declared as ChargeActivity.CoinAdapter, but it holds a CubeBuyCoinAdapter created in
     * onCreate.
     */
    public ChargeActivity.CoinAdapter coinAdapter;
    public TextView originalPrice;
    public TextView price;
    public TextView packageText;

    public EditText receiverNameEdit;
    public EditText phoneEdit;
    public EditText addressEdit;
    public TextView areaText;

    public CheckBox wxPayCheck;
    public CheckBox alipayCheck;
    // 1001: WeChat Pay, 1002: Alipay
    public int payType = 1001;

    /**
     * Null until the package list arrives; confirm does nothing while it is null.
     */
    public CoinListBean.CoinItem selectedCoin;

    /**
     * Set true when an order request goes out and cleared when its 1020 reply arrives, so a second
     * tap on confirm in between is ignored.
     */
    public boolean paying = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_cube_buy);
        initTitleBar();
        coinList = (RecyclerView) findViewById(R.id.recycleView);
        originalPrice = (TextView) findViewById(R.id.price1);
        price = (TextView) findViewById(R.id.price);

        receiverNameEdit = (EditText) findViewById(R.id.shouhuoEdit);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        addressEdit = (EditText) findViewById(R.id.area2);
        areaText = (TextView) d0(R.id.area1, this);
        packageText = (TextView) findViewById(R.id.taocan);

        d0(R.id.confirm_button, this);
        d0(R.id.wxPay, this);
        d0(R.id.alipay, this);
        wxPayCheck = (CheckBox) findViewById(R.id.wxCheck);
        alipayCheck = (CheckBox) findViewById(R.id.zfbCheck);

        // Two packages per row.
        coinList.setLayoutManager(new GridLayoutManager(b, 2));
        // Created with no data; onResponse fills it once the 1019 reply arrives.
        coinAdapter = new CubeBuyCoinAdapter(CubeBuyActivity.this, R.layout.item_view_cube_buy, null);
        p0("");
        // The request is sent before the adapter is attached, and the list shows up later through
        // onResponse.
        UserApi.getMemberByType(0, -1, this);
        coinList.setAdapter(coinAdapter);
        coinList.addItemDecoration(new GridSpacingDecoration(10.0F, 0.0F, 0.0F));
        coinAdapter.setOnItemClickListener(new CubeBuyItemClickListener(CubeBuyActivity.this));
    }

    @Override
    public void onResponse(int code, String result, Boolean success) {
        // Only the package-list reply is handled here; the order reply uses its own callback
        // below.
        if (code == 1019) {
            c0();
            if (success) {
                CoinListBean coinListBean = JSON.parseObject(result, CoinListBean.class);
                // If the result does not parse, the grid stays empty and selectedCoin stays null.
                if (coinListBean == null) return;
                // The first item starts selected, matching CoinAdapter.selectedPosition 0.
                if (coinListBean.getData().size() > 0) {
                    coinListBean.getData().get(0).isSelect = true;
                    selectedCoin = coinListBean.getData().get(0);
                }
                coinAdapter.setNewData(coinListBean.getData());
            } else {
                r0(result);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 matches the request code used when the area picker is started from the area text;
        // the picker returns the chosen area as a string under EXTRA_INTENT.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            String area = data.getStringExtra(Intent.EXTRA_INTENT);
            areaText.setText(area);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area1:
                t0(new Intent(b, AreaPickerWindow.class), 1111, true);
                break;
            case R.id.wxPay:
                // The two pay buttons keep the check boxes mutually exclusive and keep payType in
                // step with them.
                wxPayCheck.setChecked(true);
                alipayCheck.setChecked(false);
                payType = 1001;
                break;
            case R.id.alipay:
                wxPayCheck.setChecked(false);
                alipayCheck.setChecked(true);
                payType = 1002;
                break;
            case R.id.confirm_button:
                if (selectedCoin == null) {
                    return;
                }
                // The WeChat install check runs before the in-flight check and before field
                // validation, so a missing app is reported even while an order is pending.
                if (payType == 1001) {
                    File rootDir = WifiTransferPaths.transferDir;
                    if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").isWXAppInstalled()) {
                        q0(R.string.not_install_wechat);
                        return;
                    }
                }
                if (paying) {
                    return;
                }
                String receiverName = receiverNameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String address = addressEdit.getText().toString();
                String area = areaText.getText().toString();
                // Checks run in this order and stop at the first empty field, so only one hint is
                // shown per tap.
                if (TextUtils.isEmpty(receiverName)) {
                    q0(R.string.shouhuo_hint);
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    q0(R.string.phone_hint);
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    q0(R.string.area_hint);
                    return;
                } else if (TextUtils.isEmpty(area)) {
                    q0(R.string.area_select);
                    return;
                }
                // Set before the request is sent, so a repeated tap returns early at the in-flight
                // check.
                paying = true;
                o0(R.string.order_creating);
                UserApi.submitAddress(selectedCoin.getId(), phone, receiverName, area, address,
                        new ResponseCallback() {
                            @Override
                            public void onResponse(int requestCode, String errorInfo, Boolean saveSuccess) {
                                // paying is reset on both success and failure, so the user can
                                // retry after an error.
                                if (requestCode == 1020) {
                                    paying = false;
                                    c0();
                                    if (!saveSuccess) {
                                        r0(errorInfo);
                                        return;
                                    }
                                    // The order number is read from the data part of the JSON
                                    // reply.
                                    String orderNo = JsonDataUtil.getDataString(errorInfo);
                                    if (payType == 1001) {
                                        // The package name comes from selectedCoin; the amount
                                        // argument is the literal string passed here.
                                        wxPay(orderNo, selectedCoin.getName(), "10", CubeBuyActivity.class);
                                    } else if (payType == 1002) {
                                        aliPay("YOUR_ALIPAY_APP_ID", "0.1", selectedCoin.getName(),
                                                orderNo, ApiPaths.alipayNotifyUrl, CubeBuyActivity.this);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPayResult(String resultInfo, String resultStatus) {
        c0();
        // Only status "9000" shows the success message; any other status only reaches the c0 call.
        if ("9000".equals(resultStatus)) {
            r0("支付成功");
        }
    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void a0() {

    }

    @Override
    public String getTitleText() {
        return getString(R.string.order_info);
    }

    @Override
    public void onPayReturn() {
        // Shows the same message as a "9000" status, without checking any status.
        r0("支付成功");
    }
}
