package com.am1105.duxiuyun.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BookMemberItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final BookMemberActivity activity;

    public BookMemberItemChildClickListener(BookMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.coinAdapter.selectPosition(position);//选中的条目改变了
        activity.selectedCoin = activity.coinList.get(position);
        // The price label is set before the pay-type window opens. Both steps are skipped when
        // coinList holds null at this position.
        if (activity.selectedCoin != null) {
            activity.totalPriceText.setText(new StringBuilder("¥").append(activity.selectedCoin.getPayPrice()).append(" 立即开通").toString());
        }
        if (activity.selectedCoin != null) {
            activity.t0(PayTypeSelectWindow.createIntent(activity.b), 10, true);
        }
    }
}
