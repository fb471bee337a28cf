/*
 * Shows one reader chapter: a RelativeLayout that inflates a WebView page with a loading screen, a
 * title and a bookmark icon, sets up the WebView and its JavaScript bridge, and loads chapters. A
 * chapter is loaded by calling window.setChapter in a page that has already rendered, or otherwise
 * by loading the local reader index.html. When vertical page flipping is on, the touch handlers
 * take over vertical drags, show a pull footer at the bottom or top, and on a release past 300 px
 * ask the owning DocFlowPagesView to turn or scroll the page. startY, recorded on ACTION_DOWN in
 * onInterceptTouchEvent, is the reference point for every drag offset, and hasNextChapter and
 * hasPreviousChapter decide which drags are taken over.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.am1105.duxiuyun.reader.DocFlowPagesView;
import com.am1105.duxiuyun.reader.FlowPagesView;
import com.am1105.duxiuyun.reader.PageSwitchListener;
import com.am1105.duxiuyun.reader.PagesView;

import app.util.FullScreenChromeClient;
import app.util.ReadBookPrefs;

import app.reader.ui.DeferredAction;
import app.reader.ui.ReaderController;
import app.reader.ui.ScrollStateCallback;
import app.reader.ui.UrlInterceptClient;

import zuo.biao.library.base.BaseActivity;

public class DocPageView extends RelativeLayout {
    /**
     * onTouchEvent casts this to PageSwitchListener to reach its owner DocFlowPagesView, so any
     * other implementation throws ClassCastException on a release past 300 px.
     */
    public OnLoadNextPageListener loadNextPageListener;

    public ImageView bookmarkView;
    public ReadWebView webView;
    public TextView loadingText;
    public LottieAnimationView loadingAnimation;
    public View loadingPage;
    public TextView titleView;
    public int chapterId;
    public ReaderController readerCallback;
    public View nextFooterView;
    public View previousFooterView;

    public boolean nextFooterVisible = false;  // 是否显示底部刷新头
    public boolean previousFooterVisible = false;
    /**
     * When false, both touch handlers defer entirely to RelativeLayout; the constructor sets it
     * from the page-flipping preference.
     */
    public boolean upDownEnabled = false;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; the move and release branches both
     * measure from it.
     */
    public float startY;
    /**
     * Together with hasPreviousChapter, gates both interception and footer handling: a drag in a
     * direction whose flag is false is left to the WebView.
     */
    public boolean hasNextChapter;
    public boolean hasPreviousChapter;

    public DocPageView(Context context, ReaderController readerCallback, OnLoadNextPageListener loadNextPageListener) {
        super(context);
        this.readerCallback = readerCallback;
        // Inflating with this as the root attaches the layout, so the findViewById calls below
        // resolve and applyTheme can colour loadingPage and loadingText.
        View.inflate(context, R.layout.docpageview, this);
        webView = findViewById(R.id.readingWebView);
        titleView = findViewById(R.id.test);
        loadingPage = findViewById(R.id.loadingPage);
        loadingText = findViewById(R.id.loadingText);
        loadingAnimation = findViewById(R.id.lottieAnimationView);
        bookmarkView = findViewById(R.id.bookmark);

        // 应用当前主题颜色
        applyTheme();

        // Must be set before the bridge is fetched further down through
        // webView.readerCallback.getJsItem().
        webView.readerCallback = readerCallback;
        webView.pageListener = new ReadWebView.WebPageListener() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {

            }

            // Scroll-state changes are wrapped, together with this view and the flag, into a
            // DeferredAction and posted to the UI thread.
            @Override
            public void onScrollStateChanged(boolean b) {
                // The context must be a BaseActivity; any other context makes this cast throw.
                BaseActivity activity = (BaseActivity) getContext();
                DeferredAction r = new DeferredAction(DocPageView.this, b);
                // When activity.g0() returns false, the action is dropped, not queued.
                if (activity.g0()) {
                    activity.runOnUiThread(r);
                }

            }
        };
        // With actionModeEnabled true by default, ReadWebView hands out this inert mode instead of
        // the system text-selection toolbar.
        webView.actionMode = webView.new EmptyActionMode();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);  // 启用硬件加速
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);  // 启用缓存
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);  // 适配屏幕宽度
        settings.setLoadWithOverviewMode(true);  // 缩小内容以适应屏幕
        settings.setDisplayZoomControls(false);  // 禁用缩放控件
        settings.setBuiltInZoomControls(false);  // 禁用内置缩放
        settings.setSupportZoom(false);  // 禁用缩放功能
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new FullScreenChromeClient(webView.getContext()));
        settings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        webView.setWebViewClient(new UrlInterceptClient(webView));
        // The bridge object comes from the controller, gets a loading listener bound to this
        // WebView, and is exposed to page scripts as AndroidApp; loadChapter reads its
        // isWebRenderOk flag to choose how to load.
        webView.jsBridge = webView.readerCallback.getJsItem();
        webView.jsBridge.setLoadingListener(new ReadWebViewEvents(webView));
        webView.addJavascriptInterface(webView.jsBridge, "AndroidApp");
        // The loading animation loops until it is stopped.
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);

        // Inflating with this as the parent but attachToRoot false yields
        // RelativeLayout.LayoutParams, which the cast below relies on; the next footer is then
        // pinned to the bottom edge.
        nextFooterView = LayoutInflater.from(getContext()).inflate(R.layout.reader_footer_view, this, false);
        nextFooterView.setVisibility(View.GONE);
        addView(nextFooterView);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nextFooterView.getLayoutParams();
        lp.addRule(ALIGN_PARENT_BOTTOM);
        nextFooterView.setLayoutParams(lp);

        // No rule is added, so the previous-chapter footer keeps RelativeLayout's default top-left
        // position.
        previousFooterView = LayoutInflater.from(getContext()).inflate(R.layout.reader_footer_view, this, false);
        previousFooterView.setVisibility(View.GONE);
        addView(previousFooterView);

        // The preference is read once here; a later change takes effect only through
        // setUpDownEnable.
        setUpDownEnable(ReadBookPrefs.getInstance().getPageFlipping() == PageFlippingEffect.UP_DOWN);

        setOnLoadNextPageListener(loadNextPageListener);

        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every WebView scroll change, however small, calls readerCallback.dismissNotePopup().
                DocPageView.this.readerCallback.dismissNotePopup();

            }
        });
    }

    /**
     * 加载章节内容到 WebView
     */
    public void loadChapter(PagesView.ChapterInfo chapter) {
        // Parses the catalog entry first, because its ids are needed on both loading paths.
        BookItemBean.BookItem.CatalogItem it = JSON.parseObject(chapter.getCatalogJson(), BookItemBean.BookItem.CatalogItem.class);
        // Signals that scrolling has started before the chapter changes; on the rendered path this
        // is cleared again only when the comparison below matches.
        webView.pageListener.onScrollStateChanged(true);
        // A page that has already rendered gets the chapter pushed in by script, and only a page
        // that hasn't rendered is reloaded from the local server.
        if (webView.jsBridge.isWebRenderOk) {
            String json = chapter.getCatalogJson();
            // Chapters that don't use the catalog JSON send their content JSON to
            // window.setChapter instead.
            if (!chapter.useCatalogJson())
                json = chapter.getContentJson();
            webView.evaluateJavascript("javascript:window.setChapter(" + json + ")", null);
            webView.evaluateJavascript("javascript:document.getElementById('text-container').scrollTop = 0;", null);
            // webView.currentChapter still holds the previous chapter here. For example, if the
            // current chapterId is 12 and the new item's chapterId or parentId is 12, the state is
            // set back to false; otherwise it stays true. This dereferences currentChapter, so it
            // must be set by an earlier loadChapter.
            if (it.chapterId.equals(webView.currentChapter.chapterId) || it.parentId.equals(webView.currentChapter.chapterId)) {
                webView.pageListener.onScrollStateChanged(false);
            }
        } else {
            webView.currentPage = chapter;
            if (!chapter.isUrlEmpty()) {
                webView.currentUrl = chapter.getUrl();
            }
            // The URL carries the book id, the token and the chapter id as query parameters, plus
            // the #/mobile route, and points at the local HTTP server on MainActivity.httpPort.
            String url = "http://localhost:" + MainActivity.httpPort + "/reader" + "/index.html?id=" + webView.readerCallback.getBookId() + "&i=" + webView.readerCallback.getToken() + "&chapterid=" + it.chapterId + "#/mobile";
            // The static baseUrl is shared by every ReadWebView, and is set to the index page
            // without query or route.
            ReadWebView.baseUrl = "http://localhost:" + MainActivity.httpPort + "/reader" + "/index.html";
            webView.loadUrl(url);
            webView.urlLoaded = true;
        }
        // Updated only after the comparison above, so the next call compares against this chapter.
        webView.currentChapter = it;
        // The title, chapterId and bookmark visibility all come from the catalog JSON, whichever
        // JSON was sent to the page.
        BookItemBean.BookItem.CatalogItem cataItem = JSON.parseObject(chapter.getCatalogJson(), BookItemBean.BookItem.CatalogItem.class);
        titleView.setText(cataItem.name);
        chapterId = cataItem.chapterId;
        // The bookmark icon follows readerCallback.isMarked for the newly loaded chapter.
        setBookmarkVisible(readerCallback.isMarked(cataItem.chapterId));
    }

    public void setBookmarkVisible(boolean visible) {
        bookmarkView.setVisibility(visible ? VISIBLE : GONE);
    }

    // 应用当前主题颜色到加载页
    public void applyTheme() {
        // Night mode uses a fixed dark background, and day mode uses the preference colour; the
        // text colour always comes from preferences. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        if (ReadBookPrefs.getInstance().isNightMode()) {
            loadingPage.setBackgroundColor(Color.parseColor("#050608"));
        } else {
            loadingPage.setBackgroundColor(Color.parseColor(ReadBookPrefs.getInstance().getBgColor()));
        }
        loadingText.setTextColor(Color.parseColor(ReadBookPrefs.getInstance().getTextColorHex()));
    }

    public ReadWebView getWebView() {
        return webView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!upDownEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // ACTION_DOWN is never intercepted, so the WebView still receives the start of every
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asks the page for its scroll state; evaluateJavascript returns at once and
                // delivers the result later to ScrollStateCallback.
                webView.evaluateJavascript("javascript:window.getScrollState()", new ScrollStateCallback(this));
                startY = event.getY();
                break;
            // Any upward move while hasNextChapter is true, or any downward move while
            // hasPreviousChapter is true, steals the gesture, even by one pixel; after that, the
            // rest of the gesture arrives in onTouchEvent.
            case MotionEvent.ACTION_MOVE:
                float offsetY = event.getY() - startY;
                if (offsetY < 0 && hasNextChapter) {
                    return true;
                } else if (offsetY > 0 && hasPreviousChapter) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!upDownEnabled) {
            return super.onTouchEvent(event);
        }
        // ACTION_DOWN isn't handled here; startY has already been recorded during interception.
        float offsetY = 0;
        View tempFooterView;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                offsetY = event.getY() - startY;
                // An upward drag shows the next-chapter footer and hides the previous one, and a
                // downward drag does the reverse, so at most one footer is visible.
                if (offsetY < 0 && hasNextChapter) {
                    if (!nextFooterVisible) {
                        nextFooterVisible = true;
                        nextFooterView.setVisibility(View.VISIBLE);
                    }
                    if (previousFooterVisible) {
                        previousFooterVisible = false;
                        previousFooterView.setVisibility(View.GONE);
                    }
                    tempFooterView = nextFooterView;
                    // Makes the upward offset positive, so the threshold, progress and translation
                    // code below serve both directions.
                    offsetY = Math.abs(offsetY);
                } else if (offsetY > 0 && hasPreviousChapter) {
                    if (!previousFooterVisible) {
                        previousFooterVisible = true;
                        previousFooterView.setVisibility(View.VISIBLE);
                    }
                    if (nextFooterVisible) {
                        nextFooterVisible = false;
                        nextFooterView.setVisibility(View.GONE);
                    }
                    tempFooterView = previousFooterView;
                } else {
                    return super.onTouchEvent(event);
                }
                TextView textView = tempFooterView.findViewById(R.id.text);
                ProgressBar progressBar = tempFooterView.findViewById(R.id.progress);
                // The text switches from keep pulling to release at 300 px of drag.
                if (offsetY > 300) {
                    textView.setText(tempFooterView == nextFooterView ? "松手进入下一章" : "松手进入上一章");
                } else {
                    textView.setText(tempFooterView == nextFooterView ? "继续上拉进入下一章" : "继续下拉进入上一章");
                }
                // Progress fills linearly over 300 px and is capped at the maximum; with a maximum
                // of 100, a 150 px drag gives 50, and a 450 px drag gives 150, which is capped to
                // 100.
                progressBar.setProgress(Math.min((int) (offsetY / 300 * progressBar.getMax()), progressBar.getMax()));

                // The footer moves half the drag distance, up for next and down for previous,
                // capped at 600 px; a 400 px drag moves the next footer to -200, and the cap is
                // reached at 1200 px.
                tempFooterView.setTranslationY(tempFooterView == nextFooterView ? Math.max(-offsetY / 2, -600) : Math.min(offsetY / 2, 600));
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a release, so a cancelled drag past 300 px still turns the
            // page.
            case MotionEvent.ACTION_CANCEL:
                if (nextFooterVisible) {
                    // startY minus the current Y is positive for an upward drag.
                    offsetY = startY - event.getY();
                    // Only a release more than 300 px above startY acts. The footer is hidden
                    // either way.
                    if (offsetY > 300) {
                        if (loadNextPageListener != null) {
                            // 有下一页则翻页，否则按方向滚动页面
                            DocFlowPagesView pagesView = ((PageSwitchListener) loadNextPageListener).owner;
                            // Nothing happens unless the owner's current page exists and reports
                            // ready.
                            FlowPagesView.FlowPage currentPage = (FlowPagesView.FlowPage) pagesView.getCurrentPage();
                            if (currentPage != null && currentPage.isReady()) {
                                PagesView.PageFactory adapter = pagesView.getAdapter();
                                // Turns to the next page if the adapter has one; otherwise scrolls
                                // by scrollDistance with a duration argument of 300, with the sign
                                // flipped when the owner is reversed.
                                if (adapter != null && adapter.hasNextPage(currentPage)) {
                                    pagesView.turnToNextPage();
                                } else if (!pagesView.isReverse()) {
                                    pagesView.getCellsView().animateScroll(pagesView.scrollDistance, 0, 300, null, null);
                                } else {
                                    pagesView.getCellsView().animateScroll(-pagesView.scrollDistance, 0, 300, null, null);
                                }
                            }
                        }
                    }
                    if (nextFooterVisible) {
                        nextFooterVisible = false;
                        nextFooterView.setVisibility(View.GONE);
                    }
                } else if (previousFooterVisible) {
                    // A downward release must be more than 300 px below startY to act, and the
                    // footer is hidden either way.
                    offsetY = event.getY() - startY;
                    if (offsetY > 300) {
                        if (loadNextPageListener != null) {
                            // 有上一页则翻页，否则按方向滚动页面
                            DocFlowPagesView pagesView = ((PageSwitchListener) loadNextPageListener).owner;
                            FlowPagesView.FlowPage currentPage = (FlowPagesView.FlowPage) pagesView.getCurrentPage();
                            if (currentPage != null && currentPage.isReady()) {
                                PagesView.PageFactory adapter = pagesView.getAdapter();
                                // Mirrors the next-chapter branch: turn back if possible,
                                // otherwise scroll by scrollDistance with the signs swapped
                                // relative to the next branch.
                                if (adapter != null && adapter.hasPreviousPage(currentPage)) {
                                    pagesView.turnToPreviousPage();
                                } else if (!pagesView.isReverse()) {
                                    pagesView.getCellsView().animateScroll(-pagesView.scrollDistance, 0, 300, null, null);
                                } else {
                                    pagesView.getCellsView().animateScroll(pagesView.scrollDistance, 0, 300, null, null);
                                }
                            }
                        }
                    }
                    if (previousFooterVisible) {
                        previousFooterVisible = false;
                        previousFooterView.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnLoadNextPageListener(OnLoadNextPageListener loadNextPageListener) {
        this.loadNextPageListener = loadNextPageListener;
    }

    /**
     * Changing the mode doesn't hide a footer that is already visible.
     */
    public void setUpDownEnable(boolean b) {
        this.upDownEnabled = b;
    }

    /**
     * Has no methods; onTouchEvent uses it only through a cast to PageSwitchListener.
     */
    public interface OnLoadNextPageListener {
    }
}
