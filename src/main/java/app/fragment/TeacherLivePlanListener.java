/*
 * Handles paging and row button taps for the teacher live plan or history list, working through
 * the fragment's adapter, counters and context.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.LiveMoreActionWindow;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.am1105.duxiuyun.fragment.TeacherLivePlanOrHistoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.AppUtils;

public final class TeacherLivePlanListener implements BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener{
    public final TeacherLivePlanOrHistoryFragment fragment;
    /**
     * type is not stored, so every instance behaves the same.
     */
    public TeacherLivePlanListener(TeacherLivePlanOrHistoryFragment fragment, int type) {
        this.fragment = fragment;
    }

    /**
     * Ends paging once totalCount reaches recordCount, e.g. 20 and 20; otherwise asks the fragment
     * for the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        if(fragment.totalCount>=fragment.recordCount){
            fragment.adapter.loadMoreEnd();
        }else{
            fragment.requestData();
        }
    }

    /**
     * Nothing happens when j_2.m() returns true or the login check fails. morebtn opens the
     * more-actions window with insertion off and playback on, and rightBtn joins the row's room,
     * passing the creator id as a string.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(androidx.appcompat.widget.j_2.m()){return;}
        if(AppUtils.checkLoggedIn(fragment.context)){
            TeacherLiveListBean.Data.TeacherLiveItem project = (TeacherLiveListBean.Data.TeacherLiveItem) fragment.adapter.getItem(position);
            if(view.getId()==R.id.morebtn){
                boolean isCanInsertResources = false;
                boolean isPlayBack = true;
                Intent intent = LiveMoreActionWindow.newIntent(fragment.context,isCanInsertResources,isPlayBack,project);
                fragment.openActivity(intent);
            }else if(view.getId()==R.id.rightBtn){
                AppUtils.joinLiveRoom(fragment.context, project.getRoomId(), project.getTitle(),project.getCreateUserId() + "",
                        project.getIntro(),project.getRoomStatus());
            }
        }
    }
}
