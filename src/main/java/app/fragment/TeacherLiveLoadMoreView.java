/*
 * Supplies the custom load-more footer layout and its loading, failed and ended views for the
 * teacher live lists.
 */
package app.fragment;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.fragment.TeacherLivePlanOrHistoryFragment;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class TeacherLiveLoadMoreView extends LoadMoreView {
    /**
     * The fragment argument is not kept, so the footer depends only on the resource ids below.
     */
    public TeacherLiveLoadMoreView(TeacherLivePlanOrHistoryFragment fragment){

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_his_custom_load_more;
    }
    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }
    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
