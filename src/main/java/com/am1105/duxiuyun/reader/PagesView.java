/*
 * Hosts one PageCellsView filling this frame, whose adapter and the page factory turn page anchors
 * into page views. The cells' scroller viewport decides which page shows; each scroll calls back
 * into updatePages so the subclass can rebind cells and set the current page, which notifies the
 * change listener. Page turns animate the cells by scrollDistance, the view width plus both shadow
 * widths, negated for right-to-left layout. PageNavigator caches, per page entry, whether the
 * factory allows moving on, and is cleared when the factory or the items change.
 */
package com.am1105.duxiuyun.reader;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import app.reader.ui.ReaderController;
import state.ReaderState;

/**
 * 翻页阅读视图：格子视图（PageCellsView）放着当前页和相邻页，页面由 PageFactory 按页锚点（PageAnchor）
 * 建出；视口停在哪一页，哪一页就是当前页
 */
public abstract class PagesView extends FrameLayout {

    public enum PageLayout {LEFT_TO_RIGHT, RIGHT_TO_LEFT}

    /**
     * 页的位置，可以取相邻的页
     */
    public interface PageAnchor {
        /**
         * Page implements this as offset(step).
         */
        PageAnchor getAdjacent(int step);
    }

    /**
     * 页所属章节的内容
     */
    public interface ChapterInfo {
        String getCatalogJson();

        boolean useCatalogJson();

        String getContentJson();

        boolean isUrlEmpty();

        String getUrl();
    }

    /**
     * 一页：章节（path 是章节的 JSON）和页内锚点（书签、笔记位置）
     */
    public interface Page extends ChapterInfo, PageAnchor {
        Page offset(int pageStep);

        boolean isAnchorEmpty();

        void setAnchor(String anchor);

        String getPath();

        String getAnchor();

        boolean isAnchorNameEmpty();

        void setAnchorName(String anchorName);

        String getAnchorName();

        @Override
        default Page getAdjacent(int step) {
            return offset(step);
        }

        @Override
        default String getCatalogJson() {
            return getPath();
        }

        @Override
        default boolean useCatalogJson() {
            return true;
        }

        @Override
        default String getContentJson() {
            return getPath();
        }

        @Override
        default boolean isUrlEmpty() {
            return isAnchorEmpty();
        }

        @Override
        default String getUrl() {
            return getAnchor();
        }

        /**
         * 打开后滚动到的书签
         */
        default void setMarkId(String markId) {
            // A mark id is stored as the anchor, so it replaces any anchor already set.
            setAnchor(markId);
        }

        default String getChapterJson() {
            return getPath();
        }

        /**
         * 页的章节就是它的 path，建页时已经确定
         */
        default void setChapterJson(String chapterJson) {
        }
    }

    /**
     * 建好的一页及其视图
     */
    public interface PageEntry {
        Page getPage();

        boolean isReady();

        View getView();
    }

    public interface OnCurrentPageChangeListener {
        void onCurrentPageChanged(PagesView view, PageEntry page);
    }

    public interface PageCallback {
    }

    public interface PageListener {
    }

    /**
     * 按页锚点建页
     */
    public abstract static class PageFactory {
        /**
         * chapterInfo and pageInfo may be the same object, as createPage passes them.
         */
        public abstract PageEntry createPageEntry(ChapterInfo chapterInfo, Page pageInfo, View convertView, ViewGroup parent);

        public abstract boolean hasNextPage(PageEntry pageEntry);

        public abstract boolean hasPreviousPage(PageEntry pageEntry);

        public View createItemView(int viewType, View convertView, ViewGroup inflateSource) {
            return convertView;
        }

        public PageEntry createPage(Context context, PageAnchor anchor, View recycledView, ViewGroup container) {
            // The anchor must be a Page; any other PageAnchor fails this cast. The page serves as
            // its own chapter info.
            Page page = (Page) anchor;
            return createPageEntry(page, page, recycledView, container);
        }
    }

    public abstract static class PageCellsView extends ItemsView {
        public PageCellsView(Context context) {
            super(context);
        }

        /**
         * 重新填充 index 这一格；status 非 0 时由页面工厂重建
         */
        public void bind(int index, int flag, int status) {
            // A nonzero status reloads the cell through the adapter; zero only redraws it.
            invalidateItem(index, status != 0);
        }

        @Override
        public void onItemsScrolled() {
            // Only inside a PagesView; a cells view hosted elsewhere just scrolls.
            if (getParent() instanceof PagesView) {
                ((PagesView) getParent()).updatePages(false);
            }
        }

        /** A jump lands on other pages: every cell is bound again around the new anchor before the viewport moves. */
        @Override
        public void scrollToItem(int index) {
            for (int i = 0; i < getItemCount(); i++) {
                invalidateItem(i, true);
            }
            super.scrollToItem(index);
        }
    }

    public abstract class PagesAdapter {
        public abstract void refresh(int index);

        public abstract View getItemView(int index, View recycledView, ViewGroup container);

        public abstract int getCount();

        public abstract void onItemResized(int width, int height);

        public void resetItems() {
            // Cached head and tail answers refer to the old pages, so they are dropped before the
            // cells are brought to the new count.
            getProxyAdapter().getPageNavigator().reset();
            cellsView.requestItemsLayout();
        }
    }

    /**
     * 页是否到了章节的头尾：到头时向那个方向拖动不翻页，而是滚动页内内容
     */
    public class PageNavigator {
        /**
         * Keyed by the entry itself, so lookups use PageEntry's equals and hashCode; true means
         * the factory reported no further page.
         */
        private final HashMap<PageEntry, Boolean> forward = new HashMap<>();
        private final HashMap<PageEntry, Boolean> backward = new HashMap<>();

        public void reset() {
            forward.clear();
            backward.clear();
        }

        public boolean blocksForward(PageEntry entry) {
            if (entry == null || pageFactory == null) {
                // With no entry or no factory, movement counts as blocked.
                return true;
            }
            Boolean blocked = forward.get(entry);
            // The factory is asked once per entry; later calls read the cache until reset.
            if (blocked == null) {
                blocked = !pageFactory.hasNextPage(entry);
                forward.put(entry, blocked);
            }
            return blocked;
        }

        public boolean blocksBackward(PageEntry entry) {
            if (entry == null || pageFactory == null) {
                return true;
            }
            Boolean blocked = backward.get(entry);
            if (blocked == null) {
                blocked = !pageFactory.hasPreviousPage(entry);
                backward.put(entry, blocked);
            }
            return blocked;
        }
    }

    public class ProxyAdapter {
        private final PageNavigator navigator = new PageNavigator();

        public PageNavigator getPageNavigator() {
            return navigator;
        }

        public void notifyItemsChanged(int start, int count) {
            // Each index in [start, start + count) is reloaded from the adapter, with the cache
            // cleared on every pass; a count of 0 or less does nothing.
            for (int i = start; i < start + count; i++) {
                navigator.reset();
                cellsView.invalidateItem(i, true);
            }
        }
    }

    public final PageCellsView cellsView;
    public final PagesAdapter pagesAdapter;
    /**
     * Field initializers run after the FrameLayout constructor but before the constructor body, so
     * this exists before the cells view and adapter are made.
     */
    public final ProxyAdapter proxyAdapter = new ProxyAdapter();
    public PageFactory pageFactory;
    public PageEntry currentPage;
    public PageAnchor currentPageAnchor;
    public PageLayout pageLayout = PageLayout.LEFT_TO_RIGHT;
    public Drawable pageLeftShadow;
    public Drawable pageRightShadow;
    /**
     * 一次翻页滚动的距离，随视图宽度
     */
    public int scrollDistance;
    public OnCurrentPageChangeListener currentPageChangeListener;
    public PageCallback pageCallback;
    public PageListener pageListener;

    public PagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both factory methods run from this constructor, before any subclass field initializers,
        // so they must not depend on subclass state; the cells view must exist before setAdapter
        // builds its cells.
        cellsView = createCellsView();
        pagesAdapter = createAdapter();
        addView(cellsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cellsView.setAdapter(pagesAdapter);
    }

    public abstract PageCellsView createCellsView();

    public abstract PagesAdapter createAdapter();

    public abstract void jumpTo(PageAnchor anchor);

    public abstract void updatePages(boolean flipNext);

    public abstract void bindState(ReaderState state, PageAnchor anchor);

    /**
     * 打开文档并翻到 page
     */
    public void openDocument(ReaderController controller, Page page) {
        jumpTo(page);
    }

    public void openPage(ReaderController controller, Page page) {
        openDocument(controller, page);
    }

    public void goToPage(Page page) {
        jumpTo(page);
    }

    public void loadPage(Page page) {
        goToPage(page);
    }

    public PageCellsView getCellsView() {
        return cellsView;
    }

    public ProxyAdapter getProxyAdapter() {
        return proxyAdapter;
    }

    public void setAdapter(PageFactory factory) {
        pageFactory = factory;
        // Answers cached from the previous factory no longer apply.
        proxyAdapter.getPageNavigator().reset();
    }

    public PageFactory getAdapter() {
        return pageFactory;
    }

    public PageEntry getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(PageEntry page) {
        // The listener fires only when the entry reference changes; setting the same entry again
        // is silent.
        if (currentPage != page) {
            currentPage = page;
            if (currentPageChangeListener != null) {
                currentPageChangeListener.onCurrentPageChanged(this, page);
            }
        }
    }

    public PageAnchor getCurrentPageAnchor() {
        return currentPageAnchor;
    }

    public void setCurrentPageAnchor(PageAnchor anchor) {
        currentPageAnchor = anchor;
    }

    public PageLayout getPageLayout() {
        return pageLayout;
    }

    public boolean isReverse() {
        return pageLayout == PageLayout.RIGHT_TO_LEFT;
    }

    public void setPageLeftShadow(Drawable shadow) {
        pageLeftShadow = shadow;
        // getWidth is 0 before the first layout; onSizeChanged recomputes the distance once a size
        // is known.
        scrollDistance = getWidth() + getPageLeftShadowWidth() + getPageRightShadowWidth();
        requestLayout();
    }

    public void setPageRightShadow(Drawable shadow) {
        pageRightShadow = shadow;
        scrollDistance = getWidth() + getPageLeftShadowWidth() + getPageRightShadowWidth();
        requestLayout();
    }

    public int getPageLeftShadowWidth() {
        // A drawable without an intrinsic width reports -1, which is clamped to 0.
        return pageLeftShadow == null ? 0 : Math.max(0, pageLeftShadow.getIntrinsicWidth());
    }

    public int getPageRightShadowWidth() {
        return pageRightShadow == null ? 0 : Math.max(0, pageRightShadow.getIntrinsicWidth());
    }

    public void setPagesExtraColor(int color) {
        setBackgroundColor(color);
    }

    public Rect getViewportBounds() {
        return cellsView.scroller.viewportRect;
    }

    public Context getPageContext() {
        return getContext();
    }

    /**
     * 翻到 targetLeft 所用的速度：沿用手指速度，太慢时按距离给一个足够的速度
     */
    public float computeFlipDuration(float velocity, int targetLeft) {
        // Example: a target of 1080 with the viewport at 0 and a finger speed of 500 gives a
        // minimum of max(2000, 4320) = 4320, so the result is 4320; a target to the left makes it
        // negative.
        int distance = targetLeft - getViewportBounds().left;
        float minimum = Math.max(2000f, Math.abs(distance) * 4f);
        float speed = Math.max(Math.abs(velocity), minimum);
        return distance >= 0 ? speed : -speed;
    }

    public boolean hasNextPage() {
        // Asks the factory on every call rather than the navigator cache.
        return currentPage != null && pageFactory != null && pageFactory.hasNextPage(currentPage);
    }

    public boolean hasPreviousPage() {
        return currentPage != null && pageFactory != null && pageFactory.hasPreviousPage(currentPage);
    }

    public void turnToNextPage() {
        if (hasNextPage()) {
            // Right-to-left layouts move the viewport the other way; the 300 ms animation starts
            // only when the factory reports a following page.
            cellsView.animateScroll(isReverse() ? -scrollDistance : scrollDistance, 0, 300, null, null);
        }
    }

    public void turnToPreviousPage() {
        if (hasPreviousPage()) {
            cellsView.animateScroll(isReverse() ? scrollDistance : -scrollDistance, 0, 300, null, null);
        }
    }

    /**
     * 在当前页内向后滚动一屏
     */
    public void scrollPageForward() {
        scrollPageContent(1);
    }

    public void scrollPageBackward() {
        scrollPageContent(-1);
    }

    private void scrollPageContent(int direction) {
        // Searches the current page's view tree for a view that can still scroll in that
        // direction.
        View scrollable = currentPage == null ? null : findScrollable(currentPage.getView(), direction);
        if (scrollable != null) {
            // Scrolls by one full height of the found view, not of the page.
            scrollable.scrollBy(0, direction * scrollable.getHeight());
        }
    }

    private static View findScrollable(View view, int direction) {
        if (view == null) {
            return null;
        }
        // Depth first, testing a view before its children and children in order, so an outer
        // scrollable container wins over scrollable views inside it.
        if (view.canScrollVertically(direction)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i), direction);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 格子里的页面视图
     */
    public View[] getPageViews() {
        // A copy; changing the array does not touch the cell list.
        return cellsView.itemViews.toArray(new View[0]);
    }

    public int wrapIndex(int index) {
        int count = Math.max(1, cellsView.getItemCount());
        // Wraps into 0..count-1 for negative input too: with 3 cells, -1 gives ((-1 % 3) + 3) % 3
        // = 2. With no cells the count is taken as 1 and every index maps to 0.
        return ((index % count) + count) % count;
    }

    public void setOnCurrentPageChangeListener(OnCurrentPageChangeListener listener) {
        currentPageChangeListener = listener;
    }

    public void setPageCallback(PageCallback callback) {
        pageCallback = callback;
    }

    public void setOnPageBroadcastListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 1080 with 20-pixel shadows on both sides gives 1120.
        scrollDistance = w + getPageLeftShadowWidth() + getPageRightShadowWidth();
    }
}
