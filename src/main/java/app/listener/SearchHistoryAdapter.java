/*
 * Binds each search-history string into the textBtn view of a row built from the given layout id,
 * and calls setGone on the textNum view with false.
 */
package app.listener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(SearchActivity activity, int layoutId, List<String> data) {
        super(layoutId, null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // 设置文本
        holder.setText(R.id.textBtn, item);
        holder.setGone(R.id.textNum, false);
    }
}
