/*
 * Handles a tap on a package in CubeBuyActivity: the adapter moves its selection mark to the
 * tapped row and the activity keeps that row's coin item.
 */
package com.am1105.duxiuyun.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CubeBuyItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CubeBuyActivity activity;

    public CubeBuyItemClickListener(CubeBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //刷新该条目所在的列表，控制是否显示对号
        activity.coinAdapter.selectPosition(position);
        // Taken from the adapter's own data, so the kept item is the one shown at that row.
        activity.selectedCoin = activity.coinAdapter.getData().get(position);
    }

}
