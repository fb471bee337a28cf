/*
 * Shows a web page's fullscreen view by adding it over the activity's decor view, and removes it
 * when the page leaves fullscreen. customView and customViewCallback are set together when a view
 * is shown and cleared together when it is hidden. The context must be an Activity whose decor
 * view is a FrameLayout, since both methods cast to those types.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class FullScreenChromeClient extends WebChromeClient {

    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public Context activityContext;

    public FullScreenChromeClient(Context context) {
        this.activityContext = context;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (customView == null)
            return;

        Activity activity = (Activity) activityContext;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        customView.setVisibility(View.GONE);
        decor.removeView(customView);
        // The callback is told only after the view is removed. Clearing both fields afterwards
        // lets the next show request be accepted.
        customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;
    }


    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Only one custom view at a time: a second request is refused by reporting it hidden
        // straight away.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        customView = view;
        customViewCallback = callback;
        Activity activity = (Activity) activityContext;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the view cover the whole window.
        decor.addView(customView, coverParams);
    }
}
