/*
 * Runs one pending JavaScript request in a ReadWebView and then nulls the activity field that held
 * it, so each request is consumed once. Mode 0 scrolls to the stored mark id; any other mode shows
 * the stored search result.
 */
package app.listener;

import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.view.ReadWebView;

import org.json.JSONObject;

/**
 * 在阅读页中执行滚动到标记位置或展示搜索结果的Javascript。
 */
public final class BookReadScrollRunnable implements Runnable {
    public final BookReadWebViewActivity activity;
    public final ReadWebView webView;
    public final int mode;

    public BookReadScrollRunnable(BookReadWebViewActivity activity, ReadWebView webView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                // The mark id is wrapped in single quotes to make it a JavaScript string argument.
                String location = "javascript:window.scrollToElement('" + activity.markId + "')";
                webView.evaluateJavascript(location, null);
                // Cleared after queuing the script so a later run does not scroll to the same mark
                // again.
                activity.markId = null;
                break;

            default:
                String searchKey = activity.searchItem.itemContent.toString();
                String keyWord = activity.searchItem.keyWord;
                // itemContent's text is inserted as the first argument as it is, while keyWord
                // goes through JSONObject.quote so quotes and backslashes in it stay inside a
                // valid string literal.
                String script = "javascript:window.viewBySearchData(" + activity.searchItem.itemContent.toString() + ","
                        + JSONObject.quote(activity.searchItem.keyWord) + ")";
                webView.evaluateJavascript(script, null);
                activity.searchItem = null;
                break;
        }
    }
}
