/*
 * Relays ReadWebView's page events: page start and page finish become tasks posted to the view,
 * which run them on the UI thread, while scroll-state changes go straight to the view's
 * pageListener. On finish the current chapter's catalog or content JSON, chosen by the page
 * itself, is handed over with the current chapter.
 */
package com.am1105.duxiuyun.view;

import com.am1105.duxiuyun.reader.PagesView;

import app.reader.ui.DispatchTask;
import app.reader.ui.ReadWebTask;

/**
 * 阅读网页的加载事件（由网页的 JS 调用，不在主线程）：网页应用加载完后注册字体，
 * 章节渲染完后把章节、样式和要滚到的位置交给网页
 */
public class ReadWebViewEvents implements ReadWebView.WebPageListener {
    public final ReadWebView readWebView;

    public ReadWebViewEvents(ReadWebView readWebView) {
        this.readWebView = readWebView;
    }

    @Override
    public void onPageStarted() {
        readWebView.post(new ReadWebTask(this, 0));
    }

    @Override
    public void onPageFinished() {
        PagesView.ChapterInfo page = readWebView.currentPage;
        // With no current page the task is still posted, with null JSON.
        String json = page == null ? null : page.useCatalogJson() ? page.getCatalogJson() : page.getContentJson();
        readWebView.post(new DispatchTask(this, json, readWebView.currentChapter));
    }

    @Override
    public void onScrollStateChanged(boolean loading) {
        // This call runs on the caller's thread and is skipped when no listener is set.
        if (readWebView.pageListener != null) {
            readWebView.pageListener.onScrollStateChanged(loading);
        }
    }
}
