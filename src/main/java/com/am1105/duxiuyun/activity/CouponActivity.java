/*
 * Shows the user's current coupons. onCreate requests the status "0" list, and the 1062 response
 * fills a CouponAdapter2 grid and sets an empty-state view. The history button opens
 * CouponHisActivity for the other statuses.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.api.UserApi;
import app.listener.CouponAdapter2;
import app.listener.CouponChildClickListener;

import callback.ResponseCallback;
import util.JsonUtils;

import zuo.biao.library.observer.UserInfoBean;

/**
 *优惠券页面
 */
public class CouponActivity extends CommonBackTitleActivity implements View.OnClickListener, ResponseCallback {
    public RecyclerView couponRecyclerView;
    public BaseQuickAdapter<CouponBean.CouponItem, BaseViewHolder> couponAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_coupon);
        super.initTitleBar();

        d0(R.id.historyBtn, this);

        couponRecyclerView = findViewById(R.id.recycleView);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false));

        // The adapter from app.listener receives this activity; the child click listener added
        // below also receives it.
        couponAdapter = new CouponAdapter2(this, R.layout.item_view_coupon, null);
        couponRecyclerView.setAdapter(couponAdapter);

        // Status "0" selects the list shown here; the answer returns as code 1062.
        UserApi.listOrdersByStatus("0", this);

        couponAdapter.setOnItemChildClickListener(new CouponChildClickListener(this));
    }

    //优惠卷格式化
    public static String formatDate(CouponActivity self, String date) {
        // A value such as "yyyy-MM-dd HH:mm:ss" keeps only the part before the first space with
        // dashes turned to dots, giving "yyyy.MM.dd". A null or empty date gives two spaces.
        return TextUtils.isEmpty(date) ? "  " : date.split(" ")[0].replace('-', '.');
    }

    @Override
    public void onResponse(int code, String result, Boolean success) {

        if(code == 1062){
            if(success){
                CouponBean couponBean = JsonUtils.parseObject(result, CouponBean.class);
                if(couponBean != null){
                    // A null parse keeps the previous data, but the empty view is still set below.
                    couponAdapter.setNewData(couponBean.getData());
                }
                couponAdapter.setEmptyView(R.layout.view_no_coupon, (ViewGroup) couponRecyclerView.getParent());
            }else{
                r0(result);
            }
        }

    }

    @Override
    public String getTitleText() {
        return "优惠券";
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0 (UserInfoBean defaultUser) {
    }


    @Override
    public void onClick(View v) {
        if (j_2.m())
            return;
        switch (v.getId()) {
            case R.id.historyBtn:
                // The history screen is opened with request code -1.
                t0(new Intent(b, CouponHisActivity.class), -1, true);
                break;

        }
    }
}
