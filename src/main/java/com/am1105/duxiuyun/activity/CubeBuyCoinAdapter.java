/*
 * Binds each coin package row on the cube purchase screen: its name, a numbered package label, and
 * the check mark and highlighted background for the selected item.
 */
package com.am1105.duxiuyun.activity;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CoinListBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CubeBuyCoinAdapter extends ChargeActivity.CoinAdapter {

    public CubeBuyCoinAdapter(CubeBuyActivity activity, int layoutResId, List<CoinListBean.CoinItem> data) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CoinListBean.CoinItem item) {
        helper.setText(R.id.title, "" + item.getName());
        // Positions count from 0, so the first row reads 套餐1: and the third reads 套餐3:.
        helper.setText(R.id.text, "套餐" + (helper.getAdapterPosition() + 1) + ":");
        helper.setGone(R.id.ivCheck, item.isSelect);
        helper.getView(R.id.bg).setSelected(item.isSelect);
    }
}
