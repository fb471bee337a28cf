/*
 * Routes clicks from the fragment's category and book lists, its load-more requests and the search
 * clear button back into one JiaoCaiFragment, with flag choosing how a click is handled. Category
 * clicks write classifyId, update the selection and visibility of the second-level list, then call
 * onRefresh to restart the book list from page 1. Book clicks open a detail screen with a
 * shared-element transition. Load-more compares loadedCount with totalCount, both kept by the
 * fragment's response handler, and otherwise advances pageIndex before requesting the next page.
 */
package app.fragment;

import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.adapter.LevelAdapter;
import com.am1105.duxiuyun.bean.ClassifyBean;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import app.util.ClearButtonBinder;

/**
 * One instance is made per role; flag 0 and 1 are the category lists, any other value treats
 * clicks as book-list clicks, and the load-more and clear callbacks ignore flag.
 */
public final class FragmentListeners implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ClearButtonBinder.ClearListener {

    // 点击时: 0 一级分类, 1 二级分类, 其他 教材列表
    public final int flag;
    public final JiaoCaiFragment fragment;

    public FragmentListeners(JiaoCaiFragment fragment, int i) {
        flag = i;
        this.fragment = fragment;
    }

    @Override
    public void clear() {
        // Only the stored keyword is dropped; no request is started here, so the list keeps its
        // current rows until something calls onRefresh or requestBookList.
        fragment.keyword = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        switch (flag) {
            case 0:
                LevelAdapter level1Adapter = fragment.level1Adapter;
                // A click on the entry that is already selected does nothing, so repeated taps
                // don't restart the list.
                if(level1Adapter.selectedPosition != position){
                    ClassifyBean.ClassifyTopLevel topLevel = (ClassifyBean.ClassifyTopLevel) level1Adapter.getItem(position);
                    fragment.level1Adapter.selectItem(position);

                    List<ClassifyBean.ClassifyTopLevel> subList = topLevel.getSubList();
                    if (subList != null && subList.size() > 0) {
                        // 二级菜单正常切换
                        // 1.显示二级菜单
                        // 2.刷新二级菜单
                        // 3.重新加载数据

                        int selectPosition = 0;
                        // 保存了选择的二级菜单项, 则选择相应的二级菜单项
                        for (int i = 0; i < subList.size(); i++) {
                            if(subList.get(i).isSelect){
                                // The +1 skips the "全部" entry placed at index 0 of the
                                // second-level data below; a saved choice at subList index 2
                                // becomes position 3.
                                selectPosition = i+1;
                                fragment.classifyId = subList.get(i).getId();
                                break;
                            }
                        }
                        List<ClassifyBean.ClassifyTopLevel> data = new ArrayList<>();
                        ClassifyBean.ClassifyTopLevel thisLevel = new ClassifyBean.ClassifyTopLevel();
                        // With no saved choice the "全部" entry is selected and the list is filtered
                        // by the top-level id itself.
                        if(selectPosition!=0){
                            thisLevel.isSelect = false;
                        }else {
                            thisLevel.isSelect = true;
                            fragment.classifyId = topLevel.getId();
                        }
                        thisLevel.setId(-1);
                        thisLevel.setName("全部");
                        // parentId carries the top-level id so that picking this entry in case 1
                        // can filter by the parent instead of its own id -1.
                        thisLevel.setParentId(topLevel.getId());
                        data.add(thisLevel);
                        data.addAll(subList);
                        fragment.level2RecyclerView.setVisibility(View.VISIBLE);
                        fragment.level2Adapter.setNewData(data);
                        if(selectPosition!=0) {
                            fragment.level2Adapter.selectItem(selectPosition);
                        }
                        // onRefresh resets paging and reloads from page 1 with the classifyId set
                        // above.
                        fragment.onRefresh(null);
                    } else {
                        // 隐藏二级菜单,重新获取列表
                        fragment.classifyId = topLevel.getId();
                        fragment.level2RecyclerView.setVisibility(View.GONE);
                        fragment.onRefresh(null);
                    }
                }
                break;
            case 1:
                LevelAdapter level2Adapter = fragment.level2Adapter;
                if(level2Adapter.selectedPosition != position){
                    // 自己没选选项
                    ClassifyBean.ClassifyTopLevel level2 = (ClassifyBean.ClassifyTopLevel) level2Adapter.getItem(position);
                    // ID切换

                    if(position==0){
                        // Position 0 is the "全部" entry built in case 0, whose own id is -1, so its
                        // parentId stands for the whole top-level category.
                        fragment.classifyId = level2.getParentId();
                    }else {
                        fragment.classifyId = level2.getId();
                    }
                    // 2.1改变状态
                    fragment.level2Adapter.selectItem(position);
                    // 2.2刷新列表
                    fragment.onRefresh(null);
                }
                break;
            default:
                if (!androidx.appcompat.widget.j_2.m()) {
                    // The clicked book's id, name and cover are what the detail screen receives.
                    JiaoCaiList.Data.JiaoCai item = (JiaoCaiList.Data.JiaoCai) fragment.bookAdapter.getItem(position);

                    // The row's pic and text views are the shared elements; each pair is keyed by
                    // that view's transition name, which the transition uses to match views on the
                    // detail screen.
                    View first = view.findViewById(R.id.pic);
                    View second = view.findViewById(R.id.text);

                    // 启动带转场动画的activity
                    ActivityOptionsCompat compat
                            = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.activity,
                            new Pair<>(first, ViewCompat.getTransitionName(first)),
                            new Pair<>(second, ViewCompat.getTransitionName(second)));

                    fragment.startActivity(BookDetailActivity.createIntent(fragment.activity,
                            item.getId(),
                            item.getName(),
                            item.getCover()), compat.toBundle());
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        if (fragment.loadedCount >= fragment.totalCount) {
            // Once every row the server reported is loaded, the adapter is told there is nothing
            // more. Example: totalCount 23 with pageSize 10 loads pages 1, 2 and 3, and then 23 >=
            // 23 ends paging.
            fragment.bookAdapter.loadMoreEnd();
        } else {
            // pageIndex is advanced before the request; the fragment's response handler steps it
            // back if this load fails.
            ++fragment.pageIndex;
            fragment.requestBookList();
        }
    }
}
