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
        activity.memberAdapter.select(position);//选中的条目改变了
        activity.selectedItem = activity.memberItems.get(position);
        // The price label is set before the pay-type window opens. Both steps are skipped when
        // memberItems holds null at this position.
        if (activity.selectedItem != null) {
            activity. payButton.setText(new StringBuilder("¥").append(activity.selectedItem.getPayPrice()).append(" 立即开通").toString());
        }
        if (activity.selectedItem != null) {
            activity.t0(PayTypeSelectWindow.newIntent(activity.b), 10, true);
        }
    }
}
