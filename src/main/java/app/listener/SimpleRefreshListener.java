/*
 * Links SimpleRefreshActivity's network callback to its adapter's load-more requests for paging.
 * On a load-more request, paging ends when dataOffset has reached loadedCount; otherwise loadData
 * is called. The response whose request code equals getPageLayoutId goes to onSearchText and
 * advances pageNum on success. In either case it stops the refresh indicator and sets the empty
 * view.
 */
package app.listener;

import android.view.ViewGroup;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.SimpleRefreshActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResponseCallback;

public final class SimpleRefreshListener implements ResponseCallback, BaseQuickAdapter.RequestLoadMoreListener {
    public final SimpleRefreshActivity activity;

    @Override // app.network.ResponseCallback
    public final void onResponse(int requestCode, String response, Boolean success) {
        SimpleRefreshActivity simpleRefreshActivity = this.activity;
        // Only responses whose request code equals getPageLayoutId are handled; all others are
        // ignored.
        if (requestCode == simpleRefreshActivity.getPageLayoutId()) {
            if (success.booleanValue()) {
                simpleRefreshActivity.onSearchText(response);
                simpleRefreshActivity.adapter.loadMoreComplete();
                // pageNum is advanced only after a successful page, never after a failure.
                simpleRefreshActivity.pageNum++;
            } else {
                simpleRefreshActivity.adapter.loadMoreFail();
                simpleRefreshActivity.r0(response);
            }
            simpleRefreshActivity.refreshLayout.f();
            // The network-failure text picks view_no_net and any other response picks
            // view_no_data; both are attached to the RecyclerView's parent.
            if ("网络不给力，请检查网络设置".equals(response)) {
                simpleRefreshActivity.adapter.setEmptyView(R.layout.view_no_net, (ViewGroup) simpleRefreshActivity.recyclerView.getParent());
            } else {
                simpleRefreshActivity.adapter.setEmptyView(R.layout.view_no_data, (ViewGroup) simpleRefreshActivity.recyclerView.getParent());
            }
            if (simpleRefreshActivity.pageLoader.isShowing()) {
                simpleRefreshActivity.pageLoader.hide();
            }
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public final void onLoadMoreRequested() {
        SimpleRefreshActivity simpleRefreshActivity = this.activity;
        // With dataOffset 20 and loadedCount 20, the adapter is told there is no more data; with
        // 10 and 20, loadData runs for another page.
        if (simpleRefreshActivity.dataOffset >= simpleRefreshActivity.loadedCount) {
            simpleRefreshActivity.adapter.loadMoreEnd();
        } else {
            simpleRefreshActivity.loadData();
        }
    }

    public SimpleRefreshListener(SimpleRefreshActivity simpleRefreshActivity, int type) {
        this.activity = simpleRefreshActivity;
    }
}
