/*
 * Binds a note row with its chapter header, quoted book text, expandable note text and relative
 * creation time, then colors it for day or night mode. The chapter header is shown only when a row
 * starts a new run of same-chapter notes in the adapter's current data. The rows therefore group
 * differently depending on which of the two note lists the adapter holds.
 */
package app.reader.ui;

import android.graphics.Color;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.lihang.ShadowLayout;

import app.util.AppUtils;
import app.util.ReadBookPrefs;

public class NoteListAdapter extends BaseQuickAdapter<BijiListBean.Data.BijiItem, BaseViewHolder> {

    public final BookNavigationLayerComponent component;

    public NoteListAdapter(BookNavigationLayerComponent component, int layoutResId) {
        super(layoutResId);
        this.component = component;
    }

    @Override
    public void convert(BaseViewHolder helper, BijiListBean.Data.BijiItem item) {
        boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
        helper.setText(R.id.chapterName, item.getChapterName());//笔记所在章节标题

        // The header decision depends on the row's neighbour, so it uses the live adapter position
        // and data rather than the item alone.
        int position = helper.getAdapterPosition();
        if (position > 0) {
            // For example, chapters A, A and B show headers on rows 0 and 2 only. A null chapter
            // name on the previous row always shows the header.
            BijiListBean.Data.BijiItem preItem = getData().get(helper.getAdapterPosition() - 1);
            if (preItem.getChapterName() != null && preItem.getChapterName().equals(item.getChapterName())) {//如果上一个和当前的章节名称一样，隐藏掉
                helper.setGone(R.id.chapterLayout, false);
            } else {
                helper.setGone(R.id.chapterLayout, true);
            }
        } else {//第一项总是显示的
            helper.setGone(R.id.chapterLayout, true);
        }

        helper.setText(R.id.bookContent, item.getContent());//笔记所在书籍内容
        ExpandableTextView expendText = helper.getView(R.id.noteContent);
        // The note's own text goes into the expandable view, while the quoted book text goes into
        // the plain bookContent view.
        expendText.setContent(item.getText());
        // createDatetime is passed straight to formatRelativeTime, without the formatTimestamp
        // step that the bookmark adapter applies.
        helper.setText(R.id.bijiTime, AppUtils.formatRelativeTime(component.getContext(), item.getCreateDatetime()));//笔记创建时间

        helper.setTextColor(R.id.chapterName, Color.parseColor(nightMode ? "#5CFFFFFF" : "#23252B"));
        helper.setTextColor(R.id.bookContent, Color.parseColor(nightMode ? "#5CFFFFFF" : "#23252B"));
        helper.setTextColor(R.id.noteContent, Color.parseColor(nightMode ? "#29FFFFFF" : "#23252B"));
        helper.setTextColor(R.id.bijiTime, Color.parseColor(nightMode ? "#29FFFFFF" : "#94959A"));
        helper.setBackgroundColor(R.id.line, Color.parseColor(nightMode ? "#0FFFFFFF" : "#94959A"));
        ShadowLayout layout = helper.getView(R.id.layout);
        // The card background goes through ShadowLayout's own setter.
        layout.setLayoutBackground(Color.parseColor(nightMode ? "#101010" : "#F7F7F7"));
    }
}
