/*
 * Binds hot-search strings into rows with a 1-based rank number, and colours the top three ranks
 * differently from the rest.
 */
package app.listener;

import android.graphics.Color;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchRankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchRankAdapter(SearchActivity activity, int layoutId, List<String> data) {
        super(layoutId, null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // 设置文本
        holder.setText(R.id.textBtn, item);

        // 设置编号，使用当前位置 + 1
        int position = holder.getAbsoluteAdapterPosition() + 1;
        holder.setText(R.id.textNum, "" + position);

        // 设置颜色
        if (position <= 3) {
            holder.setTextColor(R.id.textNum, Color.parseColor("#ED6E57"));
        } else {
            holder.setTextColor(R.id.textNum, Color.parseColor("#23252B"));
        }
    }
}
