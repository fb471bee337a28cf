/*
 * Shows coupon history under two tabs. onCreate fires two list requests, status "1" and "2", and
 * both answer with the same code 1062. onResponse sorts each answer into usableCoupons or
 * usedCoupons by the status of its first item. refreshList then shows whichever bucket
 * isShowingUsable selects, so the list is correct whichever response arrives first and whenever
 * the tab changes.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import app.api.UserApi;
import app.listener.CouponAdapter;
import app.listener.CouponTabListener;

import callback.ResponseCallback;
import util.JsonUtils;

import zuo.biao.library.observer.UserInfoBean;

/**
 *优惠券历史记录
 *
 * 入口
 *  - CouponActivity.java
 */
public class CouponHisActivity extends CommonBackTitleActivity implements ResponseCallback {
    public TabLayout tabLayout;
    public RecyclerView couponRecyclerView;
    public BaseQuickAdapter<CouponBean.CouponItem, BaseViewHolder> couponAdapter;
    /**
     * refreshList reads this to choose between the two buckets.
     */
    public boolean isShowingUsable = true;
    /**
     * Each bucket holds the last parsed response for one status and stays null until such a
     * response arrives with at least one item.
     */
    public CouponBean usableCoupons, usedCoupons;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_coupon_his);
        super.initTitleBar();

        tabLayout = findViewById(R.id.tablayout);
        couponRecyclerView = findViewById(R.id.recycleView);

        couponRecyclerView.setLayoutManager(new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false));
        couponAdapter = new CouponAdapter(this, R.layout.item_view_coupon_his, null);
        couponRecyclerView.setAdapter(couponAdapter);

        //优惠券请求
        UserApi.listOrdersByStatus("1", this);
        // Both requests share response code 1062, so onResponse tells them apart by item status,
        // not by code.
        UserApi.listOrdersByStatus("2", this);

        tabLayout.addOnTabSelectedListener(new CouponTabListener(this));

        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // The first tab gets a custom view if it has none, so its text view can take the
        // TabLayoutTextSize appearance.
        if (tab.getCustomView() == null) {

            tab.setCustomView(R.layout.item_tab_text);
        }
        ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(this, R.style.TabLayoutTextSize);
    }



    @Override
    public void onResponse(int code, String result, Boolean success) {
        if(code == 1062){
            if(success){
                CouponBean couponBean = JsonUtils.parseObject(result, CouponBean.class);
                // A null, empty or missing list sets neither bucket, because it has no first item
                // to classify.
                if (couponBean != null && couponBean.getData() != null && couponBean.getData().size() > 0) {
                    CouponBean.CouponItem item = (CouponBean.CouponItem) couponBean.getData().get(0);
                    // Only the first item's status is checked; "1" fills usableCoupons, "2" fills
                    // usedCoupons, and any other status is dropped.
                    if ("1".equals(item.getStatus() + ""))
                        usableCoupons = couponBean;
                    else if ("2".equals(item.getStatus() + ""))
                        usedCoupons = couponBean;
                }
              // Every successful response re-renders the visible tab, even one that belongs to the
              // other tab.
              refreshList();
                couponAdapter.setEmptyView(R.layout.view_no_coupon, (ViewGroup) couponRecyclerView.getParent());
            }else{
                r0(result);
            }
        }

    }

    //优惠卷格式化
    public static String formatDate(CouponHisActivity self, String date) {
        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd"; a null or empty date gives two spaces.
        return TextUtils.isEmpty(date) ? "  " : date.split(" ")[0].replace('-', '.');
    }

    /**
     * A bucket that is still null clears the list, which leaves the empty view set in onResponse
     * showing.
     */
    public void refreshList() {
        if (isShowingUsable) {
            if (usableCoupons != null) {
               couponAdapter.setNewData(usableCoupons.getData());
            } else {
             couponAdapter.setNewData(null);
            }
        } else {
            if (usedCoupons != null) {
           couponAdapter.setNewData(usedCoupons.getData());
            } else {
            couponAdapter.setNewData(null);
            }
        }
    }


    @Override
    public String getTitleText() {
        return "历史记录";
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0 (UserInfoBean defaultUser) {
    }


}
