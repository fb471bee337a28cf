/*
 * Keeps navigation of a MemberWebActivity's WebView inside that view and brackets each page load
 * with activity calls: p0 with an empty string when a page starts, and c0 when it finishes.
 */
package app.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.am1105.duxiuyun.activity.MemberWebActivity;

public class MemberWebViewClient extends WebViewClient {
    public final MemberWebActivity activity;
    public final WebView webView;

    public MemberWebViewClient(MemberWebActivity memberWebActivity, WebView webView) {
        this.activity = memberWebActivity;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.activity.c0();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.activity.p0("");
    }

    /**
     * Loading the URL in the held WebView and returning true means the link opens in this view and
     * is not passed to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.webView.loadUrl(url);
        return true;
    }
}
