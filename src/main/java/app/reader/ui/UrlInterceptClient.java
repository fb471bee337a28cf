/*
 * Web view client for the reader with two jobs. After each page finishes loading it adds a
 * viewport meta tag if the page has none. It also routes every link the page follows: links under
 * ReadWebView.baseUrl load in place, and all others open a separate activity chosen by host prefix
 * or file extension. Each of those branches casts the view's context to Activity, so the view must
 * be created with an Activity context.
 */
package app.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.am1105.duxiuyun.activity.AudioPlayActivity;
import com.am1105.duxiuyun.activity.DownloadResActivity;
import com.am1105.duxiuyun.activity.VideoPlayActivity;
import com.am1105.duxiuyun.bean.CourseItemParseBean;
import com.am1105.duxiuyun.view.ReadWebView;

import zuo.biao.library.ui.WebViewActivity;

public class UrlInterceptClient extends WebViewClient {

    public final ReadWebView readWebView;

    public UrlInterceptClient(ReadWebView readWebView) {
        this.readWebView = readWebView;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The || short-circuits, so a page that already has a viewport meta keeps it; otherwise
        // one is appended that fixes the width to the device and turns off zoom.
        String jsStr = "document.querySelector('meta[name=viewport]') || document.head.appendChild(Object.assign(document.createElement('meta'), {name:'viewport',content:'width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no'}));";
        readWebView.evaluateJavascript(jsStr, null);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Checks run in this order and the first match wins, e.g. a base-URL link ending in .pdf
        // loads in the reader rather than the downloader.
        if (url.startsWith(ReadWebView.baseUrl)) {
            readWebView.loadUrl(url);
        } else if (url.startsWith("http://ow365.cn/")) {
            CourseItemParseBean courseItem = new CourseItemParseBean();
            // parts[1] is the text between the first and any second "furl=", used as both address
            // and title, e.g. "...?furl=a/b.doc" gives "a/b.doc"; with no furl= the link opens in
            // the web view activity instead.
            String[] parts = url.split("furl=");
            if (parts.length > 1) {
                courseItem.resUrl = parts[1];
                courseItem.id = readWebView.readerCallback.getBookId();
                courseItem.title = parts[1];
                ((Activity) readWebView.getContext()).startActivity(DownloadResActivity.createIntent(readWebView.getContext(), courseItem));
            } else {
                ((Activity) readWebView.getContext()).startActivity(WebViewActivity.u0(readWebView.getContext(), "", url));
            }
        }else if (url.endsWith(".zip") || url.endsWith(".rar")
                || url.endsWith(".pdf") || url.endsWith(".ppt") || url.endsWith(".pptx")
                || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".et")
                || url.endsWith(".docx") || url.endsWith(".doc") || url.endsWith(".docm") || url.endsWith(".dotm") || url.endsWith(".wps")) {
            // Suffixes match exactly and case-sensitively, so "x.PDF" or "x.pdf?v=1" skip this
            // branch and reach the final web view branch.
            CourseItemParseBean courseItem = new CourseItemParseBean();
            courseItem.resUrl = url;
            courseItem.id = readWebView.readerCallback.getBookId();
            ((Activity) readWebView.getContext()).startActivity(DownloadResActivity.createIntent(readWebView.getContext(), courseItem));
        } else if (url.endsWith(".mp3")) {
            ((Activity) readWebView.getContext()).startActivity(new Intent(readWebView.getContext(), AudioPlayActivity.class)
                    .putExtra("name", " ")
                    .putExtra("fileurl", url) //语音的url
                    .putExtra("cover", readWebView.readerCallback.getBook().cover));
        } else if (url.endsWith(".mp4")) {
            ((Activity) readWebView.getContext()).startActivity(new Intent(readWebView.getContext(), VideoPlayActivity.class)
                    .putExtra("name", "")
                    .putExtra("fileurl", url)); //视频的url
        } else {
            ((Activity) readWebView.getContext()).startActivity(WebViewActivity.u0(readWebView.getContext(), "", url));
        }
        // Returning true stops the web view from loading any of these URLs itself; base-URL links
        // load only through the explicit loadUrl call above.
        return true;
    }
}
