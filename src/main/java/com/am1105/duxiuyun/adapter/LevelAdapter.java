/*
 * Lists top-level categories with one highlighted row. selectedPosition records which item has
 * isSelect set. selectItem clears that flag, sets it on the new row and refreshes only those two
 * rows. Loading new data resets selectedPosition to 0.
 */
package com.am1105.duxiuyun.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public class LevelAdapter extends BaseQuickAdapter<ClassifyBean.ClassifyTopLevel, BaseViewHolder> {

    public int selectedPosition = 0;

    public LevelAdapter(int layoutResId, List<ClassifyBean.ClassifyTopLevel> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(List<ClassifyBean.ClassifyTopLevel> data) {
        super.setNewData(data);
        // The list is replaced, so the remembered index goes back to the first row.
        selectedPosition = 0;
    }

    @Override
    public void replaceData(Collection<? extends ClassifyBean.ClassifyTopLevel> newData) {
        super.replaceData(newData);
        selectedPosition = 0;
    }

    public void selectItem(int position) {
        // Expects mData to be non-empty, because selectedPosition is used as an index before the
        // new row is set.
        mData.get(selectedPosition).isSelect = false;
        notifyItemChanged(selectedPosition);

        mData.get(position).isSelect = true;
        notifyItemChanged(position);
        selectedPosition = position;//记住这次选中的条目
    }

    @Override
    public void convert(BaseViewHolder helper, ClassifyBean.ClassifyTopLevel item) {
        helper.setText(R.id.text, item.getName());
        helper.getView(R.id.layout).setSelected(item.isSelect);
        ((TextView) helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(item.isSelect ? Typeface.BOLD : Typeface.NORMAL));
        // The huisanjiao marker appears only on the selected row, and only when that row has a
        // non-empty sub-list.
        helper.setGone(R.id.huisanjiao, item.isSelect && item.getSubList() != null && item.getSubList().size() > 0);
    }
}
