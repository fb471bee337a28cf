/*
 * Page listener for the reading screen's PagesView that keeps the reading activity it was built
 * with.
 */
package app.listener;

import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.reader.PagesView;

//实现PageView的页面监听器
public class ReadBookHolder implements PagesView.PageListener {

    public final BookReadWebViewActivity activity;

    public ReadBookHolder(BookReadWebViewActivity activity) {
        this.activity = activity;
    }
}
