/*
 * Shows a document as fixed pages, one DocPageView per chapter path, all driven by a static
 * ReaderController that openDocument installs. PageAdapter answers navigation questions through
 * that controller and builds or reuses a DocPageView for each page. It then wraps the view with
 * its PageInfo in a PageHolder. PageInfo.offset also asks the controller for the neighbouring
 * chapter path. Because the controller is static, every instance shares it, and openDocument must
 * run before the adapter or offset is used.
 */
package com.am1105.duxiuyun.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.am1105.duxiuyun.view.DocPageView;

import app.reader.ui.ReaderController;

public class DocFixedPagesView extends FixedPagesView {
    public class PageAdapter extends FixedPageFactoryBase {
        public PageAdapter() {
        }

        @Override
        public boolean hasNextPage(PageEntry pageHolder) {
            // Delegates to the shared controller with the holder's page, so it depends on
            // openDocument having stored a controller.
            return DocFixedPagesView.controller.canNext(pageHolder.getPage());
        }

        @Override
        public boolean hasPreviousPage(PageEntry pageHolder) {
            return DocFixedPagesView.controller.canPrevious(pageHolder.getPage());
        }

        @Override
        public int getCachedPageCount() {
            // A constant reported to the base class whatever the document length.
            return 3;
        }

        @Override
        public int getPageSize(Page pageInfo) {
            // Every page gets the same size, the outer view's pageSize, and pageInfo is ignored.
            return DocFixedPagesView.this.pageSize;
        }

        @Override
        public PageEntry createPageEntry(ChapterInfo chapterInfo, Page pageInfo, View convertView, ViewGroup parent) {
            DocPageView docPageView;
            // Fixed pages are created without a page-switch listener. A recycled view is cast, so
            // it must be a DocPageView made by this adapter.
            if (convertView == null) {
                docPageView = new DocPageView(getContext(), DocFixedPagesView.controller, null);
            } else {
                docPageView = (DocPageView) convertView;
            }
            // The cast requires every page handed to this adapter to be a PageInfo.
            PageEntry holder = new PageHolder((PageInfo) pageInfo, docPageView);
            // Runs for new and recycled views alike, so a reused view is reloaded with the new
            // page.
            docPageView.loadChapter(pageInfo);
            return holder;
        }
    }

    public class PageHolder extends FixedPage {
        public final PageInfo page;
        public final DocPageView pageView;

        public PageHolder(PageInfo pageInfo, DocPageView docPageView) {
            this.page = pageInfo;
            this.pageView = docPageView;
        }

        @Override
        public Page getPage() {
            return this.page;
        }

        @Override
        public boolean isReady() {
            // A page counts as ready only after its web view's JS bridge reports that rendering
            // finished.
            return this.pageView.webView.jsBridge.isWebRenderOk;
        }

        @Override
        public View getView() {
            return this.pageView;
        }
    }

    public static class PageInfo implements Page {
        public String anchor;
        public String anchorName;
        public final String path;

        public PageInfo(String path) {
            this.path = path;
        }

        @Override
        public Page offset(int pageStep) {
            // A zero step returns this same instance and keeps its anchors. Any other step builds
            // a fresh PageInfo with no anchor, e.g. offset(1) on path "a" gives new
            // PageInfo(controller.getAdjacentChapter("a", 1)).
            if (pageStep == 0) {
                return this;
            }
            return new PageInfo(DocFixedPagesView.controller.getAdjacentChapter(this.path, pageStep));
        }

        @Override
        public boolean isAnchorEmpty() {
            // Both null and "" count as empty.
            return TextUtils.isEmpty(this.anchor);
        }

        @Override
        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        @Override
        public String getPath() {
            return this.path;
        }

        @Override
        public String getAnchor() {
            return this.anchor;
        }

        @Override
        public boolean isAnchorNameEmpty() {
            return TextUtils.isEmpty(this.anchorName);
        }

        @Override
        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        @Override
        public String getAnchorName() {
            return this.anchorName;
        }
    }

    /**
     * Static, so it is shared by every instance and by PageInfo.offset, and the latest
     * openDocument call on any instance replaces it.
     */
    public static ReaderController controller;

    public DocFixedPagesView(Context context) {
        this(context, null);
    }

    public DocFixedPagesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void openDocument(ReaderController documentController, Page pageInfo) {
        // Stored before the adapter is set, so the adapter and any page created afterwards read
        // this controller.
        controller = documentController;
        setAdapter(new PageAdapter());
        if (controller != null) {
            goToPage(pageInfo);
        } else {
            // No controller: clear the current page
            setCurrentPageAnchor(null);
            setCurrentPage(null);
        }
    }

    /**
     * Intentionally empty, so the colour has no effect in this view.
     */
    @Override
    public void setPagesExtraColor(int color) {
    }
}
