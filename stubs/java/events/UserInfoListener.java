/*
 * Part of the SmartRefreshLayout 1.x stand-in: the pull-up load-more listener (OnLoadMoreListener).
 */
package events;

import refresh.RefreshRequest;

public interface UserInfoListener {

    void onLoadMore(RefreshRequest refreshLayout);
}
