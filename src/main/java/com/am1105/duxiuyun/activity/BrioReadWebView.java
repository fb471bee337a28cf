/*
 * Opens a reader page served over HTTP on localhost at MainActivity.httpPort, passing the resource
 * id in the res query parameter, and lets that page's script call back into the activity. w0
 * registers a JsInterface on A under the name AndroidApp. Its closeWeb finishes the activity and
 * its hideBack hides the title layout.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import zuo.biao.library.R;
import zuo.biao.library.ui.WebViewActivity;

public class BrioReadWebView extends WebViewActivity {
    public static final int defaultValue = 0;

    public static Intent buildIntent(Context pThis, String resourceId){
        String url = "http://localhost:"+MainActivity.httpPort+"/brioreader";
        url += "/index.html?res="+ resourceId;
        return new Intent(pThis, BrioReadWebView.class)
                .putExtra("INTENT_TITLE", "")
                .putExtra("INTENT_URL", url)
                .putExtra("INTENT_ORIENTION", true);
    }

    @Override
    public void w0() {
        super.w0();
        A.addJavascriptInterface(new BrioReadWebView.JsInterface(), "AndroidApp");
    }

    public class JsInterface {
        @JavascriptInterface
        public void closeWeb() {
            BrioReadWebView.this.finish();
        }

        @JavascriptInterface
        public void hideBack() {
            // JavascriptInterface methods are called on a background thread, so the view change is
            // posted to the UI thread.
            b.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BrioReadWebView.this.findViewById(R.id.titleLayout).setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void y0() {
        super.y0();
    }
}
