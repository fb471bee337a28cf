/*
 * Removes a channel from channelNames when its delete button is tapped, then saves the list under
 * save_current, sets hasChanged, calls refreshDeleteList and gives sortAdapter the shortened list.
 */
package com.am1105.duxiuyun.activity;

import android.view.View;

import com.am1105.duxiuyun.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.FileCache;

/**
 * Description: 删除
 */
public class TabSortDeleteClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final TabSortActivity activity;

    public TabSortDeleteClickListener(TabSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // Taps on other child views of the row are ignored. position indexes channelNames
        // directly, so the rows this listener serves must follow that list's order.
        if (viewId == R.id.delBtn) {
            activity.channelNames.remove(position);
            FileCache.getInstance(activity).putAsObject("save_current", activity.channelNames);
            activity.hasChanged = true;
            activity.refreshDeleteList();
            activity.sortAdapter.setNewData(activity.channelNames);
        }
    }
}
