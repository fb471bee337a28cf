/*
 * Serves the search screen in two ways: as the item click listener for the result list (kind 0) or
 * the history list (any other kind), and as the callback for the search request. Results arrive as
 * JSON, are flattened into one row per matched fragment and are handed to the result adapter.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.ReadSearchActivity;
import com.am1105.duxiuyun.bean.ReadSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

//搜索结果点击
public final class SearchClickListener implements BaseQuickAdapter.OnItemClickListener, ResponseCallback {
    public final int kind;
    public final ReadSearchActivity activity;

    public SearchClickListener(ReadSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 0:
                // Picking a result stores the current keyword on it, returns it to the caller
                // under EXTRA_INTENT with RESULT_OK, and then finishes the screen.
                if (!androidx.appcompat.widget.j_2.m()) {
                    ReadSearchBean.SearchItem searchItem = activity.searchItemAdapter.getItem(position);
                    searchItem.keyWord = activity.keyword;
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT, searchItem));
                    activity.finish();
                }
                break;

            default:
                if (!androidx.appcompat.widget.j_2.m()) {
                    // Tapping a history entry copies its text into the search bar and runs the
                    // search again with that text.
                    activity.searchBar.setText(activity.historyAdapter.getData().get(position));
                    activity.search(activity.historyAdapter.getData().get(position));
                }
                break;
        }

    }

    @Override
    public void onResponse(int requestCode, String msg, Boolean isSuccess) {

        if (isSuccess) {

            ReadSearchBean searchBean = JSON.parseObject(msg, ReadSearchBean.class);
            List<ReadSearchBean.SearchItem> searchItems = searchBean.getData();
            // Each search item holds several matched fragments. For example, items with 3 and 1
            // fragments give 4 rows, each carrying a copy of its parent's ids, name and read flag
            // plus one fragment.
            List<ReadSearchBean.SearchItem> piecemeal = new ArrayList<>();

            if (searchItems != null) {
                for (ReadSearchBean.SearchItem item : searchItems) {
                    if (item.getItems() != null) {
                        for (int i = 0; i < item.getItems().size(); i++) {
                            ReadSearchBean.SearchItem copy = new ReadSearchBean.SearchItem();
                            copy.setCanRead(item.getCanRead());
                            copy.setArticleId(item.getArticleId());
                            copy.setChapterId(item.getChapterId());
                            copy.setDbookId(item.getDbookId());
                            copy.setName(item.getName());
                            // Only the first row of each group has showChapter set, so the chapter
                            // name appears once above its fragments.
                            copy.showChapter = i == 0;
                            copy.itemContent = item.getItems().get(i);
                            piecemeal.add(copy);
                        }
                    }
                }
            }

            activity.searchItemAdapter.setNewData(piecemeal);
        } else {
            activity.r0(msg);
        }
        // This also runs on success. The no-network view is used only when msg equals the network
        // error text; otherwise the no-data layout is inflated into the result list's parent.
        if ("网络不给力，请检查网络设置".equals(msg))
            activity.searchItemAdapter.setEmptyView(activity.noNetView);
        else
            activity.searchItemAdapter.setEmptyView(R.layout.view_no_data, (ViewGroup) activity.searchResultRecycle.getParent());
        // The search helper is hidden if it is showing, whatever the outcome.
        if (activity.searchHelper.isShowing()) {
            activity.searchHelper.hide();
        }
    }

}
