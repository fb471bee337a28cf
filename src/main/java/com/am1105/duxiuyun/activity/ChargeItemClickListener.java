/*
 * Handles a tap on a coin package in ChargeActivity's list: the adapter marks the tapped row as
 * selected and the activity keeps that coin.
 */
package com.am1105.duxiuyun.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChargeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ChargeActivity activity;

    public ChargeItemClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //刷新该条目所在的列表，控制是否显示对号
        activity.coinAdapter.selectPosition(position);
        // Read from coinItems by the same index, so coinItems must match the adapter's rows.
        activity.selectedCoin = activity.coinItems.get(position);

    }
}
