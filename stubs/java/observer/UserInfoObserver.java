/*
 * Part of the SmartRefreshLayout 1.x stand-in: the pull-to-refresh listener (OnRefreshListener).
 */
package observer;

import refresh.RefreshRequest;

public interface UserInfoObserver {

    void onRefresh(RefreshRequest refreshLayout);
}
