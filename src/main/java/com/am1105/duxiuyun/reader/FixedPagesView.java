/*
 * Shows one page at a time: the adapter reports a single item whenever a current anchor and a page
 * factory both exist. It builds that item by asking the factory for the page at the current anchor
 * and recording it as the current page. Jumping or turning pages only changes the anchor, then
 * either invalidates the existing cell or requests a new layout, so the page is rebuilt on the
 * next getItemView call. pageSize follows the view height.
 */
package com.am1105.duxiuyun.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import state.ReaderState;

/**
 * 固定分页的阅读视图：一次只显示当前页，翻页时由页面工厂建出相邻页替换它
 */
public abstract class FixedPagesView extends PagesView {

    /**
     * 每页的尺寸（视图高度）
     */
    public int pageSize;

    public FixedPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract class FixedPage implements PageEntry {
    }

    public abstract static class FixedPageFactoryBase extends PageFactory {
        public abstract int getCachedPageCount();

        public abstract int getPageSize(Page pageInfo);
    }

    @Override
    public PageCellsView createCellsView() {
        return new PageCellsView(getContext()) {
            @Override
            public void layoutItems(int widthMeasureSpec, int heightMeasureSpec) {
                // Only item 0 is laid out, and it fills the whole area with exact specs; for
                // example, size specs of 1080 by 1920 give bounds (0,0,1080,1920).
                ItemParams params = getItemParams(0);
                params.left = 0;
                params.top = 0;
                params.right = MeasureSpec.getSize(widthMeasureSpec);
                params.bottom = MeasureSpec.getSize(heightMeasureSpec);
                params.widthSpec = MeasureSpec.makeMeasureSpec(params.right, MeasureSpec.EXACTLY);
                params.heightSpec = MeasureSpec.makeMeasureSpec(params.bottom, MeasureSpec.EXACTLY);
            }
        };
    }

    @Override
    public PagesAdapter createAdapter() {
        return new PagesAdapter() {
            @Override
            public void refresh(int index) {
                // The index is ignored because the only cell is item 0.
                cellsView.invalidateItem(0, true);
            }

            @Override
            public View getItemView(int index, View recycledView, ViewGroup container) {
                // The recycled view is handed to the factory, which may reuse it, and the built
                // entry becomes the current page.
                PageEntry entry = pageFactory.createPage(getPageContext(), getCurrentPageAnchor(), recycledView, container);
                setCurrentPage(entry);
                return entry.getView();
            }

            @Override
            public int getCount() {
                // The count drops to 0 with no anchor or no factory, so getItemView is never
                // reached without both.
                return getCurrentPageAnchor() == null || pageFactory == null ? 0 : 1;
            }

            @Override
            public void onItemResized(int width, int height) {
            }
        };
    }

    @Override
    public void jumpTo(PageAnchor anchor) {
        setCurrentPageAnchor(anchor);
        // A null anchor makes getCount return 0, so relaying out removes the shown page.
        if (anchor == null) {
            cellsView.requestItemsLayout();
            return;
        }
        // When a cell view already exists, item 0 is rebuilt in place; otherwise a full layout is
        // needed to create it.
        if (cellsView.getItemCount() > 0 && !cellsView.itemViews.isEmpty()) {
            cellsView.invalidateItem(0, true);
        } else {
            cellsView.requestItemsLayout();
        }
    }

    @Override
    public void turnToNextPage() {
        if (hasNextPage()) {
            // The view moves one anchor forward only when hasNextPage allows it, and goes through
            // jumpTo so the cell is refreshed.
            jumpTo(getCurrentPageAnchor().getAdjacent(1));
        }
    }

    @Override
    public void turnToPreviousPage() {
        if (hasPreviousPage()) {
            jumpTo(getCurrentPageAnchor().getAdjacent(-1));
        }
    }

    @Override
    public void updatePages(boolean flipNext) {
    }

    @Override
    public void bindState(ReaderState state, PageAnchor anchor) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height is recorded after the superclass has handled the change.
        pageSize = h;
    }
}
