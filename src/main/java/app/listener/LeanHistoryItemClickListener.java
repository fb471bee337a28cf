/*
 * Serves the learning-history list as clear, load-more and item-click listener. Clearing drops the
 * search key, reaching the end of the list either fetches the next page or tells the adapter
 * loading has ended, and tapping an item opens the book detail screen with a shared-element
 * transition of its cover and title views.
 */
package app.listener;

import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.LeanHistoryActivity;
import com.am1105.duxiuyun.bean.CollectionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ClearButtonBinder;

public final class LeanHistoryItemClickListener implements ClearButtonBinder.ClearListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {
    public final LeanHistoryActivity activity;

    public LeanHistoryItemClickListener(LeanHistoryActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void clear() {
        activity.searchKey = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores the tap whenever j_2.m() is true.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        CollectionBean.Data.Collection collection = (CollectionBean.Data.Collection) activity.adapter.getItem(position);
        //共享元素转场动画使用的视图
        View pictureView = view.findViewById(R.id.pic);
        View titleView = view.findViewById(cn.jzvd.R.id.text);
        // Each Pair links a view to its own transition name; the detail screen must give its
        // matching views the same names for the animation to line up.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity.b,
                new Pair<>(pictureView, ViewCompat.getTransitionName(pictureView)),
                new Pair<>(titleView, ViewCompat.getTransitionName(titleView)));
        activity.startActivity(BookDetailActivity.createIntent(activity.b, collection.bookId,
                collection.getName(), collection.getCover()), compat.toBundle());
    }

    @Override
    public void onLoadMoreRequested() {
        // With 20 loaded of 20 total no request is made and loading is marked ended; with 10 of
        // 20, pageIndex advances by one before requestData so the next page is asked for.
        if (activity.loadedCount >= activity.total) {
            activity.adapter.loadMoreEnd();
        } else {
            activity.pageIndex++;
            activity.requestData();
        }
    }
}
