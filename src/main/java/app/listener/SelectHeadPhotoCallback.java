/*
 * Handles taps on the head-photo grid and the reply that supplies the photo list for
 * SelectHeadPhotoWindow. A tap moves the adapter's single selectedPosition. The reply with code
 * 1105 replaces the adapter's data with each config item's value string.
 */
package app.listener;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.activity.SelectHeadPhotoWindow;
import com.am1105.duxiuyun.bean.SystemConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

public final class SelectHeadPhotoCallback implements BaseQuickAdapter.OnItemClickListener, ResponseCallback {
    public final SelectHeadPhotoWindow activity;
    public SelectHeadPhotoCallback(SelectHeadPhotoWindow activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectHeadPhotoWindow.HeadPhotoAdapter adp = activity.adapter;
        // Redraws the whole grid only when the selection moves, since both the old and the new row
        // change; tapping the selected row again does nothing.
        if (adp.selectedPosition != position) {
            adp.selectedPosition = position;
            adp.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(int requestCode, String message, Boolean success) {
        SelectHeadPhotoWindow activity = this.activity;
        if (requestCode == 1105) {
            if (success) {
                SystemConfigBean bean = JSON.parseObject(message, SystemConfigBean.class);
                if (bean != null) {
                    List<SystemConfigBean.ConfigItem> data = bean.getData();
                    // A null data list still yields an empty list, which clears the adapter.
                    ArrayList<String> list = new ArrayList<>();
                    if (data != null) {
                        for (SystemConfigBean.ConfigItem item : data) {
                            list.add(item.getValue());
                        }
                    }
                    activity.adapter.setNewData(list);
                }
            }
            // The empty view is picked on every 1105 reply, even on failure, which is otherwise
            // not reported.
            if ("网络不给力，请检查网络设置".equals(message)) {
                activity.adapter.setEmptyView(activity.noNetView);
            } else {
                activity.adapter.setEmptyView(activity.noDataView);
            }
        }
    }
}
