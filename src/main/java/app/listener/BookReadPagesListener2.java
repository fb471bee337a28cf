/*
 * Keeps the reader activity for PagesView.PageCallback; it compiles with no method bodies, so any
 * PageCallback methods must have defaults.
 */
package app.listener;

import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.reader.PagesView;

public class BookReadPagesListener2 implements PagesView.PageCallback {

	public final BookReadWebViewActivity activity;

	public BookReadPagesListener2(BookReadWebViewActivity activity) {
		this.activity = activity;
	}
}
