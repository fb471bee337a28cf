/*
 * Stand-in for ZBLibrary's WebViewActivity (zuo.biao.library): a screen with a title bar, a progress bar and a
 * WebView that opens the URL it is started with. Written from the app's callers and subclasses.
 */
package zuo.biao.library.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import zuo.biao.library.R;
import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_URL = "INTENT_URL";
    /** True shows the page in landscape. */
    public static final String INTENT_ORIENTION = "INTENT_ORIENTION";

    public WebView A;
    public ProgressBar z;
    public TextView titleView;

    /** Intent that opens the URL under the title. */
    public static Intent u0(Context context, String title, String url) {
        return new Intent(context, WebViewActivity.class).putExtra(INTENT_TITLE, title).putExtra(INTENT_URL, url);
    }

    /** Intent that opens the URL under the title in landscape (3D content). */
    public static Intent v0(Context context, String title, String url) {
        return u0(context, title, url).putExtra(INTENT_ORIENTION, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(INTENT_ORIENTION, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.web_view_activity);
        w0();
        x0();
        v0();
        y0();
    }

    /** initView */
    @Override
    public void w0() {
        A = findViewById(R.id.webView);
        z = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.title);
        A.getSettings().setJavaScriptEnabled(true);
        A.getSettings().setDomStorageEnabled(true);
        A.setWebViewClient(new WebViewClient());
    }

    /** The close button and the page progress. */
    public void x0() {
        findViewById(R.id.closeBtn).setOnClickListener(this);
        A.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                z.setProgress(newProgress);
                z.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** initData: the title and the page. */
    @Override
    public void v0() {
        String title = getIntent().getStringExtra(INTENT_TITLE);
        titleView.setText(title == null ? "" : title);
        String url = getIntent().getStringExtra(INTENT_URL);
        if (url != null) {
            A.loadUrl(url);
        }
    }

    /** initEvent */
    public void y0() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeBtn) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (A != null && A.canGoBack()) {
            A.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (A != null) {
            A.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean user) {
    }
}
