/*
 * Waits for the book detail screen's first layout pass, measures its title views into scrollStart
 * and scrollRange, and only then registers the activity for vertical scroll changes.
 */
package app.listener;

import android.view.ViewTreeObserver;

import com.am1105.duxiuyun.activity.BookDetailActivity;

import app.util.AppUtils;

public class BookDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BookDetailActivity activity;

    public BookDetailLayoutListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so the measuring runs once, not on every later layout pass.
        activity.scrollerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The offset is the main title's pixel height plus 13dp turned into pixels.
        activity.scrollStart = activity.mainTitleText.getHeight() + AppUtils.dpToPx(activity.b , 13.0f);
        activity.scrollRange = activity.titleView.getHeight();
        this.activity.scrollerLayout.setOnVerticalScrollChangeListener(activity);
    }
}
