/*
 * Opens the member-centre web page in a WebView with JavaScript on. The URL is built from the base
 * URL and the member path, and the request headers come from ApiClient.buildHeaders. Page and
 * chrome events go to member-specific clients bound to this activity, and Back first walks the
 * page's own history before leaving the screen.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.am1105.duxiuyun.R;

import app.api.ApiClient;
import app.listener.MemberWebChromeClient;
import app.listener.MemberWebViewClient;
import app.util.ApiPaths;
import text.StringFormatter;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 会员中心网页：带登录头打开服务端的会员页面
 */
public class MemberWebActivity extends CommonBackTitleActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_web);
        initTitleBar();
        webView = findViewById(R.id.mWebView);
        // JavaScript is switched on before any page is loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MemberWebViewClient(this, webView));
        webView.setWebChromeClient(new MemberWebChromeClient(this));
        // The URL is the base URL formatted with the member path, and headers from
        // ApiClient.buildHeaders go with the first load.
        webView.loadUrl(StringFormatter.format(ApiPaths.baseUrl, ApiPaths.myMember), ApiClient.buildHeaders());
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first, and only leaves the screen when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getTitleText() {
        return "会员中心";
    }

    /**
     * Empty override; this screen needs no work here.
     */
    @Override
    public void a0() {
    }

    /**
     * Empty override; user-info updates are ignored.
     */
    @Override
    public void b0(UserInfoBean user) {
    }
}
