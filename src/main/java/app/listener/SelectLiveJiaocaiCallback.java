/*
 * Drives the paged textbook list of SelectLiveJiaocaiWindow. A tap records the row as the single
 * selection, reaching the end of the list asks for the next page, and each page reply is appended.
 * Paging rests on state kept in the window: totalCount from the server, loadedCount as the number
 * of rows held, and pageNo, raised after each successful page. Load-more requests use a new
 * instance of this class as the reply callback.
 */
package app.listener;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.activity.SelectLiveJiaocaiWindow;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.api.BookApi;
import callback.ResponseCallback;

public final class SelectLiveJiaocaiCallback implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ResponseCallback {
    public final SelectLiveJiaocaiWindow activity;
    public SelectLiveJiaocaiCallback(SelectLiveJiaocaiWindow activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectLiveJiaocaiWindow.JiaocaiAdapter adp = activity.adapter;
        if (adp.selectedPosition != position) {
            adp.selectedPosition = position;
            adp.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        SelectLiveJiaocaiWindow activity = this.activity;
        // Stops paging once the rows held reach the reported total; e.g. a total of 25 with 25
        // loaded ends the list, while 20 loaded asks for page pageNo.
        if (activity.loadedCount >= activity.totalCount) {
            activity.adapter.loadMoreEnd();
        } else {
            BookApi.getListByType(10, activity.pageSize, activity.pageNo, new SelectLiveJiaocaiCallback(activity, 2));
        }
    }

    @Override
    public void onResponse(int requestCode, String message, Boolean success) {
        SelectLiveJiaocaiWindow activity = this.activity;
        if (requestCode == 1055) {
            if (success) {
                SubJiaoCaiList list = JSON.parseObject(message, SubJiaoCaiList.class);
                if (list.getData() != null) {
                    activity.totalCount = list.getData().getTotal();
                }
                if (list.getData() != null && list.getData().getRows() != null) {
                    List<SubJiaoCaiList.Data.SubJiaoCai> rows = list.getData().getRows();
                    activity.adapter.addData(rows);
                    // loadedCount is recounted from the adapter after appending, so it includes
                    // earlier pages.
                    activity.loadedCount = activity.adapter.getData().size();
                }
                activity.adapter.loadMoreComplete();
                // pageNo advances only on success, so a failed page is asked for again on the next
                // load-more.
                activity.pageNo++;
            } else {
                activity.r0(message);
                activity.adapter.loadMoreFail();
            }
            if ("网络不给力，请检查网络设置".equals(message)) {
                activity.adapter.setEmptyView(activity.noNetView);
            } else {
                activity.adapter.setEmptyView(activity.noDataView);
            }
        }
    }
}
