/*
 * WebChromeClient for MemberWebActivity whose progress and title callbacks only call the default
 * WebChromeClient behaviour; the activity argument is not stored.
 */
package app.listener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.am1105.duxiuyun.activity.MemberWebActivity;

public class MemberWebChromeClient extends WebChromeClient {

    public MemberWebChromeClient(MemberWebActivity memberWebActivity) {
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
