/*
 * Appends a channel tapped in deleteAdapter's list to the end of channelNames, then saves the
 * list, flags the activity as changed and refreshes both lists.
 */
package com.am1105.duxiuyun.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.FileCache;

/**
 * Description: 添加
 */
public class TabSortAddClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final TabSortActivity activity;

    public TabSortAddClickListener(TabSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击添加 添加到当前
        activity. channelNames. add((String) activity.deleteAdapter.getData().get(position));
        // The whole list, in its new order, is written under the key save_current.
        FileCache.getInstance(activity).putAsObject("save_current", activity.channelNames);
        activity.hasChanged = true;
        activity.refreshDeleteList();
        activity.sortAdapter.setNewData(activity.channelNames);
    }
}
