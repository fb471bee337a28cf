/*
 * Shows a document as flowing pages, with the same adapter, holder and page-info pattern as the
 * fixed view but its own static controller. New page views also get a PageSwitchListener bound to
 * this view. setPageFlippingEffect stores a PageFlippingEffect and maps it onto the base view's
 * flip effect, enabled state and page shadows. The pages and adapter read the static controller,
 * so openDocument must run first.
 */
package com.am1105.duxiuyun.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.am1105.duxiuyun.view.DocPageView;

import app.reader.ui.ReaderController;

public class DocFlowPagesView extends FlowPagesView {
    public class FlowPageAdapter extends FlowPageFactoryBase {
        public FlowPageAdapter() {
        }

        @Override
        public PagesView.PageEntry createPageEntry(PagesView.ChapterInfo chapterInfo, PagesView.Page pageInfo, View convertView, ViewGroup parent) {
            DocPageView docPageView;
            if (convertView == null) {
                // Unlike the fixed view, new flow pages get a PageSwitchListener bound to this
                // view. Recycled views keep the handler they were created with.
                docPageView = new DocPageView(getContext(), DocFlowPagesView.controller, new PageSwitchListener(DocFlowPagesView.this));
            } else {
                // The cast requires any recycled view to be a DocPageView made by this adapter.
                docPageView = (DocPageView) convertView;
            }
            // The cast requires every page handed to this adapter to be a FlowPageInfo.
            PagesView.PageEntry holder = new FlowPageHolder((FlowPageInfo) pageInfo, docPageView);
            // Called after the holder is built, for new and recycled views, so a reused view shows
            // the new chapter.
            docPageView.loadChapter(pageInfo);
            return holder;
        }

        @Override
        public boolean hasNextPage(PagesView.PageEntry pageHolder) {
            // Delegates to the shared controller and relies on openDocument having stored one.
            return DocFlowPagesView.controller.canNext(pageHolder.getPage());
        }

        @Override
        public boolean hasPreviousPage(PagesView.PageEntry pageHolder) {
            return DocFlowPagesView.controller.canPrevious(pageHolder.getPage());
        }
    }

    public class FlowPageHolder extends FlowPage {
        public final FlowPageInfo page;
        public final DocPageView pageView;

        public FlowPageHolder(FlowPageInfo pageInfo, DocPageView docPageView) {
            this.page = pageInfo;
            this.pageView = docPageView;
        }

        @Override
        public PagesView.Page getPage() {
            return this.page;
        }

        @Override
        public boolean isReady() {
            // Ready only after the web view's JS bridge reports that rendering finished.
            return this.pageView.webView.jsBridge.isWebRenderOk;
        }

        @Override
        public View getView() {
            return this.pageView;
        }
    }

    public static class FlowPageInfo implements PagesView.Page {
        public String anchor;
        public String anchorName;
        public final String path;

        public FlowPageInfo(String path) {
            this.path = path;
        }

        @Override
        public PagesView.Page offset(int pageStep) {
            // A zero step keeps this instance and its anchors. Any other step makes an anchorless
            // FlowPageInfo for the controller's adjacent chapter, e.g. step -1 on "b" gives
            // getAdjacentChapter("b", -1).
            if (pageStep == 0) {
                return this;
            }
            return new FlowPageInfo(DocFlowPagesView.controller.getAdjacentChapter(this.path, pageStep));
        }

        @Override
        public boolean isAnchorEmpty() {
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
            // Both null and "" count as empty.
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
     * Static and separate from DocFixedPagesView.controller. Every instance and
     * FlowPageInfo.offset share it.
     */
    public static ReaderController controller;
    /**
     * Assigning this field directly changes only what getPageFlippingEffect returns.
     * setPageFlippingEffect also applies the matching flip settings.
     */
    public PageFlippingEffect pageFlippingEffect = PageFlippingEffect.NONE;

    public DocFlowPagesView(Context context) {
        this(context, null);
    }

    public DocFlowPagesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final PageFlippingEffect getPageFlippingEffect() {
        return this.pageFlippingEffect;
    }

    @Override
    public void openDocument(ReaderController documentController, PagesView.Page pageInfo) {
        // The adapter is installed even without a controller. Unlike the fixed view, nothing is
        // cleared when the controller is null.
        controller = documentController;
        setAdapter(new FlowPageAdapter());
        if (controller != null) {
            goToPage(pageInfo);
        }
    }

    public final void setPageFlippingEffect(PageFlippingEffect flipEffect) {
        this.pageFlippingEffect = flipEffect;
        // The left shadow is cleared for every effect. The right shadow is cleared only for
        // TRANSLATION, FADE_OUT and the default case, so SLIDE_OUT and UP_DOWN keep whatever right
        // shadow was set before.
        setPageLeftShadow(null);
        switch (pageFlippingEffect) {
            case TRANSLATION:
                setEnabled(true);
                setFlipEffect(FlipEffect.TRANSLATE);
                setPageRightShadow(null);
                break;
            case FADE_OUT:
                setEnabled(true);
                setFlipEffect(FlipEffect.GRADIENT);
                setPageRightShadow(null);
                break;
            case SLIDE_OUT:
                setEnabled(true);
                setFlipEffect(FlipEffect.OVERLAP);
                setPageLeftShadow(null);
                break;
            case UP_DOWN:
                // UP_DOWN is the only effect that disables the view, and it pairs that with
                // FlipEffect.NONE.
                setEnabled(false);
                setFlipEffect(FlipEffect.NONE);
                break;
            // Covers NONE and any other value. A null effect throws NullPointerException at the
            // switch, after the field has already been assigned.
            default:
                setEnabled(true);
                setFlipEffect(FlipEffect.NONE);
                setPageRightShadow(null);
                break;
        }
    }
}
