/*
 * A WebView that holds per-page reader state (chapter, page, URL, JavaScript bridge and
 * controller) in public fields that DocPageView fills in. While actionModeEnabled is true, it
 * hands out an inert EmptyActionMode in place of any text-selection action mode.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;

import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.JsItem;
import com.am1105.duxiuyun.reader.PagesView;

import app.reader.ui.ReaderController;

public class ReadWebView extends WebView {
    /**
     * Static and therefore shared by every instance; DocPageView overwrites it with the local
     * reader index page whenever it loads by URL.
     */
    public static String baseUrl = "http://books.example";
    public WebPageListener pageListener;
    public JsItem jsBridge;
    /**
     * The chapter last passed to DocPageView.loadChapter, which compares against it before
     * replacing it.
     */
    public BookItemBean.BookItem.CatalogItem currentChapter;
    public PagesView.ChapterInfo currentPage;
    public String currentUrl;
    public ReaderController readerCallback;
    public EmptyActionMode actionMode;
    public boolean actionModeEnabled = true;
    /**
     * Set to true by DocPageView after it calls loadUrl.
     */
    public boolean urlLoaded = false;

    public ReadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadWebView(Context context) {
        super(context);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        if (actionModeEnabled) {
            return actionMode;
        }
        return super.startActionMode(callback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        if (actionModeEnabled) {
            return actionMode;
        }
        return super.startActionMode(callback, type);
    }

    public interface WebPageListener {
        public void onPageStarted();

        public void onPageFinished();

        public void onScrollStateChanged(boolean b);
    }

    /**
     * Every setter ignores its input, every getter returns null, and finish does nothing. It is an
     * inner class, so it is created through an instance, as in webView.new EmptyActionMode().
     */
    public class EmptyActionMode extends ActionMode {

        @Override
        public void setTitle(CharSequence title) {

        }

        @Override
        public void setTitle(int resId) {

        }

        @Override
        public void setSubtitle(CharSequence subtitle) {

        }

        @Override
        public void setSubtitle(int resId) {

        }

        @Override
        public void setCustomView(View view) {

        }

        @Override
        public void invalidate() {

        }

        @Override
        public void finish() {

        }

        @Override
        public Menu getMenu() {
            return null;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public CharSequence getSubtitle() {
            return null;
        }

        @Override
        public View getCustomView() {
            return null;
        }

        @Override
        public MenuInflater getMenuInflater() {
            return null;
        }
    }
}
