/*
 * List adapter for TabSortActivity that shows each String item in the row's R.id.name text view,
 * using the layout id given at construction.
 */
package app.listener;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.TabSortActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TabSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TabSortAdapter(TabSortActivity tabSortActivity, int layoutId, List<String> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Called for each bound row; the item text is set as is, with no formatting.
        helper.setText(R.id.name, item);
    }
}
