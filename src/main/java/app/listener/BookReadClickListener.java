/*
 * Handles three click actions on the reading screen, chosen by mode: 0 closes through the
 * activity's static handler, 1 sets up the navigation layer, and any other value clears the cache
 * of every page WebView and then all HTML5 web storage.
 */
package app.listener;

import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.view.DocPageView;

public final class BookReadClickListener implements View.OnClickListener {
    public final BookReadWebViewActivity activity;
    public final int mode;

    public BookReadClickListener(BookReadWebViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode){
            case 0:
                BookReadWebViewActivity.closeOnClick(activity, v);
                break;

            case 1:
                // Returns early without touching the layer whenever j_2.m() is true; the same
                // guard appears in several listeners here.
                if (androidx.appcompat.widget.j_2.m()) {
                    return;
                }
                activity.navigationLayer.setup(activity);
                break;

            default:
                View[] pageViews = activity.pagesView.getPageViews();
                for (int i = 0; i < pageViews.length; i++) {
                    DocPageView docPageView = (DocPageView) pageViews[i];
                    WebView webView = docPageView.getWebView();
                    // Passing true also removes the WebView's disk cache files, not only the
                    // in-memory cache.
                    webView.clearCache(true);
                }
                //清除所有html5缓存
                WebStorage.getInstance().deleteAllData();
                break;
        }
    }
}
