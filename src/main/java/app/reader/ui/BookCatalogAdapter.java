/*
 * Binds each entry of a book's table of contents to a list row, setting its title, expand and
 * collapse icons, lock marker, text color and indentation. A row counts as readable when the
 * item's tryReadFlag is true or the reader view holds a preview token. A row is locked only when
 * it is not readable and the owning component's bookItem is neither isActived nor isRequest. The
 * owning component must have bookItem set before rows bind; BookDataCallback assigns it before
 * handing the catalog to this adapter.
 */
package app.reader.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.listener.ExpandToggleListener;
import app.util.AppUtils;
import app.util.ReadBookPrefs;

public class BookCatalogAdapter extends BaseQuickAdapter<BookItemBean.BookItem.CatalogItem, BaseViewHolder> {

    /**
     * Owning navigation layer; it supplies the current chapter index, the book's access flags, the
     * reader view and the Context used for dp conversion.
     */
    public final BookNavigationLayerComponent component;

    public BookCatalogAdapter(BookNavigationLayerComponent component, int layoutResId) {
        super(layoutResId);
        this.component = component;
    }

    @Override
    public void convert(BaseViewHolder helper, BookItemBean.BookItem.CatalogItem item) {
        // Night mode is read on every bind, so colors only change when rows are bound again.
        boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
        helper.setText(R.id.mainTitle, item.name);//标题

        // 展开/折叠图标
        helper.setGone(R.id.zhankai, item.isExpanded());
        // In this library's BaseViewHolder, setGone(id, true) shows a view and false removes it,
        // so exactly one of the two icons is visible.
        helper.setGone(R.id.shousuo, !item.isExpanded());

        // 展开按钮（有子章节时显示）
        List<BookItemBean.BookItem.CatalogItem> childs = item.childs;
        boolean hasChilds = (childs != null && childs.size() > 0);
        // setVisible hides with INVISIBLE rather than GONE, so leaf rows keep the button's space
        // and stay aligned.
        helper.setVisible(R.id.expendBtn, hasChilds);

        // 可试读：试读标记为true或有阅读权限
        Boolean tryReadFlag = item.tryReadFlag;
        boolean canTryRead = (tryReadFlag != null && tryReadFlag) || (component.readerView.hasPreviewToken());

        // 试读标识（当前禁用）
        helper.setGone(R.id.tryUse, false);

        // 锁定：不可试读、未激活且未申请时
        helper.setGone(R.id.suo, !canTryRead && !component.bookItem.isActived && !component.bookItem.isRequest);
        // The title is disabled under the same lock condition that shows the lock icon, so locked
        // rows and their icon always agree.
        helper.setEnabled(R.id.mainTitle, !(!canTryRead && !component.bookItem.isActived && !component.bookItem.isRequest));

        // 当前阅读位置高亮
        if (component.index == item.chapterId) {
            // 当前章节文字绿色
            helper.setTextColor(R.id.mainTitle, Color.parseColor(nightMode ? "#5C49BA6C" : "#49BA6C"));
        } else if (!canTryRead && !component.bookItem.isActived && !component.bookItem.isRequest) {
            // 无权限且无试读权限时，文字灰色
            helper.setTextColor(R.id.mainTitle, Color.parseColor(nightMode ? "#29FFFFFF" : "#94959A"));
        } else {
            // The current-chapter test runs before the lock test, so the current chapter keeps its
            // highlight even when it is locked.
            helper.setTextColor(R.id.mainTitle, Color.parseColor(nightMode ? "#5CFFFFFF" : "#23252B"));
        }

        // 层级缩进：根据 treePath 深度动态计算左侧 padding
        int depth = 0;
        // Depth is the number of comma-separated entries in treePath; for example, "1,5,9" gives 3
        // and a padding of three 10dp steps, while an empty treePath gives 0.
        if (!TextUtils.isEmpty(item.treePath)) {
            depth = item.treePath.split(",").length;
        }
        helper.getView(R.id.textLayout).setPadding(
                AppUtils.dpToPx(component.getContext(), 10.0F) * depth,
                0, 0, 0
        );

        // 展开按钮位置跟随层级
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.expendBtn).getLayoutParams();
        // The button moves by half the title's step, which is 5dp per level.
        layoutParams.setMargins(AppUtils.dpToPx(component.getContext(), 5.0F) * depth, 0, 0, 0);
        // The edited params are set back so the new margin takes effect on the recycled view.
        helper.getView(R.id.expendBtn).setLayoutParams(layoutParams);

        // 展开/折叠按钮点击事件
        helper.getView(R.id.expendBtn).setOnClickListener(new ExpandToggleListener(this, item, helper));

        // 分隔线颜色
        helper.setBackgroundColor(R.id.line, Color.parseColor(nightMode ? "#05FFFFFF" : "#F5F5F5"));
    }
}
