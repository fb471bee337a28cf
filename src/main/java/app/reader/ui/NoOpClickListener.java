/*
 * A stateless listener with empty bodies, for both plain view clicks and BaseQuickAdapter item
 * clicks. Because it holds nothing, the single INSTANCE can serve every caller at once.
 */
package app.reader.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 什么也不做的点击监听：让视图可点击、吃掉点击，不把点击传给下面的视图
 */
public final class NoOpClickListener implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
