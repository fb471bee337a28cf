/*
 * Shows an exam page for one book and test paper in the inherited web view, with a script bridge
 * for expired logins and a file chooser for uploads from the page. newIntent builds the page URL
 * with the current ApiClient.token. The chrome client keeps the page's file callback in
 * filePathCallback until onActivityResult answers request 1, and storage permission goes through a
 * dialog and request code 2. Every finish() broadcasts ACTION_REFRESH_RENWU.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.api.ApiClient;
import app.util.AppUtils;
import app.util.PermissionUtil;

import dialog.ConfirmDialog;

import zuo.biao.library.R;
import zuo.biao.library.ui.WebViewActivity;

public class ExamWebActivity extends WebViewActivity {

    public static final int PLACEHOLDER_INDEX = 0;
    /**
     * Holds the page's pending chooser callback between onShowFileChooser and onActivityResult;
     * cleared once answered.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Puts the title and URL under INTENT_TITLE and INTENT_URL; ids 12 and 34 give a query of
     * dbookid=12&testpaperId=34 followed by the token.
     */
    public static Intent newIntent(Context context, String title, int dbookId, int testPaperId) {
        return new Intent(context, ExamWebActivity.class)
                .putExtra("INTENT_TITLE", title)
                .putExtra("INTENT_URL", "https://www.bookhub.example/externalLinks/index/?dbookid=" + dbookId + "&testpaperId=" + testPaperId + "&token=" + ApiClient.token);
    }

    @Override
    public void finish() {
        AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_RENWU");
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1) {
            // Request 1 is the chooser started in onShowFileChooser.
            if (filePathCallback == null) return;

            Uri result = null;

            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    result = Uri.parse(dataString);
                }
            }

            // The callback is answered even on cancel, with null, because the web view waits for a
            // value before it opens another chooser; at most one Uri is passed since only
            // getDataString is read.
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 only reports the outcome; the page must start the upload again to reopen
        // the chooser.
        if (requestCode == 2) {
            if (PermissionUtil.hasStoragePermission(this)) {
                r0("权限已获取，请您再次点击上传");
            } else {
                r0("您需要同意访问存储权限才能选择文件");
            }
        }
    }

    // 初始化
    @Override
    public void x0() {
        findViewById(R.id.closeBtn).setOnClickListener(this);
        // Exposes tokenInvalid to page scripts as AndroidApp.tokenInvalid; its message argument is
        // not read.
        A.addJavascriptInterface(new Object() {

            // 当token超时,退出登录
            @JavascriptInterface
            public void tokenInvalid(String message) {
                AppUtils.showToast(ExamWebActivity.this, "登录已过期，请您重新登录");
                ApiClient.logout(b);
            }
        }, "AndroidApp");

        A.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                z.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                ExamWebActivity.this.filePathCallback = filePathCallback;

                if (PermissionUtil.hasStoragePermission(b)) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    // Any file type is allowed, and returning true tells the web view its callback
                    // will be answered.
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
                    return true;
                }
                ConfirmDialog dialog = new ConfirmDialog(b, "提示", "需要存储权限才能选择文件", "去申请", "不申请", 0, new com.airbnb.lottie.d_2(ExamWebActivity.this));
                dialog.show();
                // Without permission no chooser opens and false is returned while the dialog asks
                // for it.
                return false;
            }
        });
    }
}
