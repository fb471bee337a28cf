/*
 * Shows the user's orders in a vertical RecyclerView. onCreate sets the layout and title bar, then
 * attaches an OrderListAdapter that starts with no data. Last, it sends UserApi.orderList with an
 * OrderResponseListener that holds this activity, so the rows come through that listener and not
 * from code in this class.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;

import app.api.UserApi;
import app.listener.OrderListAdapter;
import app.listener.OrderResponseListener;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 我的订单
 */
public class OrderActivity extends CommonBackTitleActivity {

    public OrderListAdapter orderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initTitleBar();
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(b));
        orderAdapter = new OrderListAdapter(this, R.layout.item_view_order, null);
        recyclerView.setAdapter(orderAdapter);
        p0("");
        UserApi.orderList(new OrderResponseListener(this));
    }

    @Override
    public String getTitleText() {
        return "我的订单";
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean user) {
    }
}
