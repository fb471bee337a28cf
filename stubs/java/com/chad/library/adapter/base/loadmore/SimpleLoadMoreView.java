/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the footer used when the app sets none,
 * built in code (loading, "tap to retry", "no more").
 */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private static final int LOADING = View.generateViewId();
    private static final int FAIL = View.generateViewId();
    private static final int END = View.generateViewId();

    @Override
    public int getLayoutId() {
        // Returns 0 here, unlike the library, whose simple footer names a real layout resource;
        // createView is overridden to build the footer in code, so this id is never inflated.
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return LOADING;
    }

    @Override
    public int getLoadFailViewId() {
        return FAIL;
    }

    @Override
    public int getLoadEndViewId() {
        return END;
    }

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(text(footer, LOADING, "正在加载..."));
        footer.addView(text(footer, FAIL, "加载失败，点击重试"));
        footer.addView(text(footer, END, "没有更多了"));
        return footer;
    }

    private static TextView text(ViewGroup parent, int id, String value) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
