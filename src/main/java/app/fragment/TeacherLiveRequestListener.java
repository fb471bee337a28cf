/*
 * Handles paging and taps for the teacher live request list.
 */
package app.fragment;

import android.view.View;

import com.am1105.duxiuyun.fragment.TeacherLiveRequestListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.AppUtils;

public final class TeacherLiveRequestListener implements BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {
    public final TeacherLiveRequestListFragment fragment;
    public TeacherLiveRequestListener(TeacherLiveRequestListFragment fragment, int type) {
        this.fragment = fragment;
    }

    /**
     * Stops paging when loadedCount reaches totalCount, e.g. 40 of 40, and otherwise requests the
     * next page.
     */
    @Override
    public void onLoadMoreRequested() {
        if(fragment.loadedCount>=fragment.totalCount){
            fragment.adapter.loadMoreEnd();
        }else{
            fragment.requestData();
        }
    }

    /**
     * Child taps only run the login check, and its result is ignored; the check is skipped when
     * j_2.m() returns true.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(androidx.appcompat.widget.j_2.m()){
            return;
        }
        AppUtils.checkLoggedIn(fragment.context);
    }

    /**
     * Row taps behave exactly like child taps.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(androidx.appcompat.widget.j_2.m()){
            return;
        }
        AppUtils.checkLoggedIn(fragment.context);
    }
}
