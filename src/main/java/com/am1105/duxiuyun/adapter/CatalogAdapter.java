/*
 * Renders a book's table of contents as an indented, expandable tree. Each row shows its title
 * and, when it has children, an expand/collapse toggle handled by ExpandToggleListener. Depending
 * on tryReadFlag, it shows either a trial-read button or a lock. When lockEnabled is true, both of
 * those are hidden and every title is enabled.
 */
package com.am1105.duxiuyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.listener.ExpandToggleListener;

import app.util.AppUtils;

public class CatalogAdapter extends BaseQuickAdapter<BookItemBean.BookItem.CatalogItem, BaseViewHolder> {

    public Context context;
    public boolean lockEnabled = false;


    public CatalogAdapter(Context context, List<BookItemBean.BookItem.CatalogItem> data) {
        super(R.layout.item_view_catalog_epub, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BookItemBean.BookItem.CatalogItem item) {
        // Registers tryUse taps with the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tryUse);
        helper.setText(R.id.mainTitle, item.name);
        helper.setGone(R.id.zhankai, item.isExpanded());
        helper.setGone(R.id.shousuo, !item.isExpanded());
        helper.setGone(R.id.expendBtn, item.childs != null && item.childs.size() > 0);//如果有子节点，显示展开和收索符号
        //如果是可试读的就可以进入，否则不可以进入
        boolean tryRead = item.tryReadFlag != null && item.tryReadFlag;
        helper.setGone(R.id.tryUse, tryRead && !lockEnabled);
        helper.setGone(R.id.suo, !tryRead && !lockEnabled);
        helper.setEnabled(R.id.mainTitle, tryRead || lockEnabled);

        // treePath "3,7" gives depth 2, so the text is padded 20dp and the toggle shifted 10dp; an
        // empty or null treePath gives depth 0.
        int depth = 0;//标题的层级，1即代表第一层子目录标题
        if (!TextUtils.isEmpty(item.treePath)) {
            depth = item.treePath.split(",").length;
        }
        helper.getView(R.id.textLayout).setPadding(AppUtils.dpToPx(context, 10.0F) * depth, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.expendBtn).getLayoutParams();
        layoutParams.setMargins(AppUtils.dpToPx(context, 5.0F) * depth, 0, 0, 0);
        helper.getView(R.id.expendBtn).setLayoutParams(layoutParams);
        helper.getView(R.id.expendBtn).setOnClickListener(new ExpandToggleListener(this, item, helper));
    }
}
