/*
 * Binds each flattened search row. Text and background colors follow the activity's night mode,
 * the chapter layout shows only on rows flagged showChapter, and the first occurrence of the
 * keyword in the fragment is colored green.
 */
package app.listener;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.ReadSearchActivity;
import com.am1105.duxiuyun.bean.ReadSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<ReadSearchBean.SearchItem, BaseViewHolder> {

    public final ReadSearchActivity activity;

    public SearchResultAdapter(ReadSearchActivity activity, int layoutId, List<ReadSearchBean.SearchItem> items) {
        super(layoutId, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, ReadSearchBean.SearchItem item) {
        helper.setTextColor(R.id.chapterName, Color.parseColor(activity.nightMode ? "#3DFFFFFF" : "#23252B"));
        helper.setTextColor(R.id.bookContent, Color.parseColor(activity.nightMode ? "#3DFFFFFF" : "#23252B"));
        ((ShadowLayout) helper.getView(R.id.layout)).setLayoutBackground(Color.parseColor(activity.nightMode ? "#181818" : "#F7F7F7"));
        helper.setText(R.id.chapterName, item.getName());
        // setGone takes a visible flag: true shows the chapter layout, and false sets it to GONE.
        helper.setGone(R.id.chapterLayout, item.showChapter);

        TextView contentTV = helper.getView(R.id.bookContent);
        String fragment = item.itemContent.getFragment();
        SpannableStringBuilder finalContent;
        try {
            //高亮关键字
            finalContent = new SpannableStringBuilder(fragment);
            // Example: fragment "abcKEY" with keyword "KEY" gives start 3 and a span from 3 to 6.
            // If the keyword is absent, start is -1, setSpan throws, and finalContent becomes
            // null.
            int start = fragment.indexOf(activity.keyword);
            finalContent.setSpan(new ForegroundColorSpan(Color.parseColor("#49BA6C")), start, activity.keyword.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.getMessage();
            finalContent = null;
        }
        // A null finalContent means the highlight failed, so the unstyled fragment is set instead.
        if (finalContent != null) {
            contentTV.setText(finalContent);
        } else {
            //匹配失败就不高亮了
            contentTV.setText(item.itemContent.getFragment());
        }

    }

}
