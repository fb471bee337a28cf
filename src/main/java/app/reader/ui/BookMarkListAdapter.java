/*
 * Fills a bookmark row with its chapter name, the bookmarked text and a relative creation time. It
 * then colors the row for the current day or night mode, which it reads from ReadBookPrefs on each
 * bind.
 */
package app.reader.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookMarkListBean;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import app.util.AppUtils;
import app.util.ReadBookPrefs;

public class BookMarkListAdapter extends BaseQuickAdapter<BookMarkListBean.Data.BookMark, BaseViewHolder> {

    public final BookNavigationLayerComponent component;

    public BookMarkListAdapter(BookNavigationLayerComponent component, int layoutResId) {
        super(layoutResId);
        this.component = component;
    }

    @Override
    public void convert(BaseViewHolder helper, BookMarkListBean.Data.BookMark item) {
        helper.setText(R.id.chapterName, item.getChapterName());//书签所在章节标题

        helper.setText(R.id.bookContent, item.getText());//书签所在书籍内容
        // The quoted text is shown only when it is non-empty.
        helper.setGone(R.id.bookContent, !TextUtils.isEmpty(item.getText()));
        // The user-content block is always removed for bookmarks.
        helper.setGone(R.id.userContentL, false);
        // The raw creation value first goes through formatTimestamp and then through
        // formatRelativeTime. NoteListAdapter passes its value straight to formatRelativeTime.
        helper.setText(R.id.bijiTime, AppUtils.formatRelativeTime(component.getContext(), AppUtils.formatTimestamp(item.getCreateDatetime())));//书签创建时间
        boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
        helper.setTextColor(R.id.chapterName, Color.parseColor(nightMode ? "#5CFFFFFF" : "#23252B"));
        helper.setTextColor(R.id.bookContent, Color.parseColor(nightMode ? "#5CFFFFFF" : "#23252B"));
        helper.setTextColor(R.id.bijiTime, Color.parseColor(nightMode ? "#29FFFFFF" : "#94959A"));
        helper.setBackgroundColor(R.id.line, Color.parseColor(nightMode ? "#0FFFFFFF" : "#94959A"));
        ShadowLayout layout = helper.getView(R.id.layout);
        // The card is a ShadowLayout, so its background is set through setLayoutBackground instead
        // of the holder's setBackgroundColor.
        layout.setLayoutBackground(Color.parseColor(nightMode ? "#101010" : "#F7F7F7"));
    }
}
