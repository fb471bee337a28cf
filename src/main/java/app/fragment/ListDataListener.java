/*
 * Paging callback for BaseListFragment: onLoadMoreRequested raises pageIndex and calls loadData
 * until loadedCount reaches totalCount, and onResponse applies only responses whose type equals
 * the host's request type.
 */
package app.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResponseCallback;

public final class ListDataListener implements ResponseCallback, BaseQuickAdapter.RequestLoadMoreListener {
	public ListDataListener(BaseListFragment host, int index) {
		this.host = host;
	}

	public final BaseListFragment host;

	@Override
	public void onResponse(int type, String data, Boolean isSucceeded) {
		BaseListFragment host = this.host;
		if (type != host.getRequestType()) {
	        return;
	    }

		// On failure during a load-more, pageIndex goes back, so the next scroll retries the same
		// page: a failed page 3 leaves pageIndex at 2 and the retry asks for 3 again.
		if (isSucceeded) {
			host.appendData(data);
			host.adapter.loadMoreComplete();
        } else if (host.isAlive()) {
        	host.activity.r0(data);
        }
		if (!isSucceeded && host.adapter.isLoading()) {
			host.pageIndex--;
			host.adapter.loadMoreFail();
		}
		// The empty view follows the response text: the fixed network-problem message picks the
		// no-network view, any other text the no-data view.
		if ("网络不给力，请检查网络设置".equals(data)) {
			host.adapter.setEmptyView(host.noNetView);
		} else {
			host.adapter.setEmptyView(host.noDataView);
		}
		if (host.loadingHelper.isShowing()) {
			host.loadingHelper.hide();
		}
	}

	@Override
	public void onLoadMoreRequested() {
		BaseListFragment host = this.host;
		if (host.loadedCount >= host.totalCount) {
			host.adapter.loadMoreEnd();
		} else {
			host.pageIndex++;
			host.loadData();
		}
	}
}
