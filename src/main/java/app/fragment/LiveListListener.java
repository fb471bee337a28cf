/*
 * Listener for LiveListFragment covering both paging and clicks. Load-more raises pageIndex and
 * calls requestList until loadedCount reaches totalCount. A child click needs j_2.m() to be false
 * and a logged-in user, then opens the more-actions window or joins the live room for the clicked
 * item; a plain item click runs only the login check.
 */
package app.fragment;

import android.view.View;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.LiveMoreActionWindow;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.am1105.duxiuyun.fragment.LiveListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseFragment;
import app.util.AppUtils;

public final class LiveListListener implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    public final LiveListFragment fragment;

    public LiveListListener(LiveListFragment fragment, int index) {
        this.fragment = fragment;
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
        LiveListFragment fragment = this.fragment;
        if (!j_2.m() && AppUtils.checkLoggedIn(fragment.activity)) {
            TeacherLiveListBean.Data.TeacherLiveItem live = (TeacherLiveListBean.Data.TeacherLiveItem) fragment.adapter.getItem(index);
            // Dispatch is by the clicked child's id; a child with any id other than morebtn or
            // rightBtn does nothing.
            if (view.getId() == R.id.morebtn) {
                fragment.openActivity(LiveMoreActionWindow.newIntent(fragment.activity, true, false, live));
            } else if (view.getId() == R.id.rightBtn) {
                // The creator id is passed on in its String form, alongside the room id, title,
                // intro and room status of the clicked item.
                AppUtils.joinLiveRoom(fragment.activity, live.getRoomId(), live.getTitle(), "" + live.getCreateUserId(), live.getIntro(), live.getRoomStatus());
            }
        }
    }

    public void onItemClick(BaseQuickAdapter _adapter, View view, int index) {
        BaseFragment baseFragment = fragment;
        if (!j_2.m()) {
            // The login check's result gates nothing further here.
            AppUtils.checkLoggedIn(baseFragment.activity);
        }
    }

    public void onLoadMoreRequested() {
        LiveListFragment fragment = this.fragment;
        // Example: with pageIndex 2 and 20 of 25 loaded, pageIndex becomes 3 and requestList runs;
        // at 25 of 25 loadMoreEnd is called instead.
        if (fragment.loadedCount >= fragment.totalCount) {
            fragment.adapter.loadMoreEnd();
        } else {
            ++fragment.pageIndex;
            fragment.requestList();
        }
    }
}
