/*
 * Shows a paged reader as a horizontal strip of three recycled page slots (previous, current,
 * next) that slide under a scrolling viewport. pageIndex marks the slot holding the current page
 * and pageOffset its x origin, so itemIndexAt, pageOriginAt and leftAt turn a position relative to
 * the current page (-1, 0, 1, …) into a slot and a content coordinate, mirrored for right-to-left
 * layouts. The custom scroller limits and snaps drags, flings and settles to whole pages and asks
 * the page navigator whether movement is blocked. updatePages applies the flip effect per frame,
 * and once the viewport reaches a neighbour's left edge it makes that page current and rebinds the
 * freed slot through FlowPagerAdapter.getItemView.
 */
package com.am1105.duxiuyun.reader;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import layout.CellOffsets;
import state.ReaderState;

/**
 * Slots are reused in rotation, so pageOffset only grows or shrinks as the reader moves and is
 * never reset to zero here.
 */
public class FlowPagesView extends PagesView {

    public static final int RESERVED;

    /**
     * 前一页、当前页、后一页，循环使用
     */
    public final FlowPage[] pages = new FlowPage[3];

    /**
     * 当前页在 pages 中的下标
     */
    public int pageIndex = 0;

    /**
     * 当前页的起始位置
     */
    public int pageOffset = 0;

    public int pageWidth = 0;

    public int pageHeight = 0;

    /**
     * 翻页效果
     */
    public FlipEffect flipEffect = FlipEffect.TRANSLATE;

    static {
        RESERVED = 0;
    }

    public FlowPagesView(Context context) {
        this(context, null);
    }

    public FlowPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否右到左
     * @return
     */
    public final boolean isRightToLeft() { return getPageLayout() == PagesView.PageLayout.RIGHT_TO_LEFT; }

    public final FlipEffect getFlipEffect(){
        return this.flipEffect;
    }
    /**
     * 视口是否已从当前页向后一页方向移动
     * @return
     */
    public final boolean isMovedForward() { return isForward(getViewportBounds().left - leftAt(0)); }

    public final boolean isForward(int i2) { return !isRightToLeft() ? i2 > 0 : i2 < 0; }

    /**
     * 视口是否已从当前页向前一页方向移动
     * @return
     */
    public final boolean isMovedBackward() { return isBackward(getViewportBounds().left - leftAt(0)); }

    public final boolean isBackward(int i2) { return !isRightToLeft() ? i2 < 0 : i2 > 0; }

    public final void setFlipEffect(FlipEffect flipEffect){
        this.flipEffect = flipEffect;
    }

    private int getItemCount(){
        // The strip has either no slots, when no anchor is set, or exactly three.
        return getCurrentPageAnchor() == null ? 0 : 3;
    }

    public static int countItems(FlowPagesView view){
        return view.getItemCount();
    }

    @Override
    public void jumpTo(PagesView.PageAnchor anchor){
        setCurrentPageAnchor(anchor);
        getProxyAdapter().getPageNavigator().reset();
        getCellsView().stopScroll();
        getCellsView().scrollToItem(itemIndexAt(0));
        if (getCurrentPageAnchor() != null)
            setCurrentPage(pages[itemIndexAt(0)]);
        else
            setCurrentPage(null);
    }

    @Override
    public PagesView.PageCellsView createCellsView() {
        return new FlowCellsView(getContext());
    }

    @Override
    public PagesView.PagesAdapter createAdapter() {
        return new FlowPagerAdapter();
    }

    public static int pageLeftAt(FlowPagesView view, int positionToCurment){
        int curLeft = view.pageOriginAt(positionToCurment);
        // Same value as leftAt, offered as a static helper for the scroller code.
        return view.getPageLeftShadowWidth() + curLeft;
    }

    @Override
    public void updatePages(boolean flipNext) {
        // Runs only when all three slots exist, have child views and a current page is set,
        // because every branch below reads all three positions.
        if (getItemCount() >= 3 && getCellsView().getChildCount() >= 3 && getCurrentPage() != null){
            Rect contentRect = getViewportBounds();
            FlipEffect effect = this.flipEffect;
            // OVERLAP passes the span between the viewport left and the left of the page being
            // uncovered as that page's offset and zero for the others, then resets the slot not
            // involved in this drag.
            if (effect == FlipEffect.OVERLAP){
                if (isMovedForward()){
                    int span = contentRect.left - leftAt(1);
                    CellOffsets.offsetItem(this, 0, CellOffsets.offsetItem(this, 1, getCellsView(), span, 0), 0, 0)
                            .setItemOffset(itemIndexAt(-1), 0, 0);
                }
                else if (isMovedBackward()){
                    int span = contentRect.left - leftAt(0);
                    CellOffsets.offsetItem(this, 1, CellOffsets.offsetItem(this, 0, getCellsView(), span, 0), 0, 0)
                            .setItemOffset(itemIndexAt(-1), 0, 0);
                }
                else{
                    CellOffsets.offsetItem(this, 0, CellOffsets.offsetItem(this, -1, getCellsView(), 0, 0), 0, 0)
                            .setItemOffset(itemIndexAt(1), 0, 0);
                }
            }
            else if (effect == FlipEffect.GRADIENT){
                if (isMovedForward()){
                    int span = contentRect.left - leftAt(0);
                    CellOffsets.offsetItem(this, 0, getCellsView(), span, 0)
                            .setItemAlpha(itemIndexAt(0), 1.0F - (float) Math.abs(span) / pageWidth);

                    span = contentRect.left - leftAt(1);
                    CellOffsets.offsetItem(this, 1, getCellsView(), span, 0).setItemAlpha(itemIndexAt(1), 1.0F);

                    CellOffsets.offsetItem(this, -1, getCellsView(), 0, 0).setItemAlpha(itemIndexAt(-1), 1.0F);
                }
                else if (isMovedBackward()){
                    int span = contentRect.left - leftAt(0);
                    CellOffsets.offsetItem(this, 0, getCellsView(), span, 0).setItemAlpha(itemIndexAt(0), 1.0F);

                    span = contentRect.left - leftAt(-1);
                    CellOffsets.offsetItem(this, -1, getCellsView(), span, 0)
                            .setItemAlpha(itemIndexAt(-1), 1.0F - (float) Math.abs(span) / pageWidth);

                    CellOffsets.offsetItem(this, 1, getCellsView(), 0, 0).setItemAlpha(itemIndexAt(1), 1.0F);
                }
                else{
                    CellOffsets.offsetItem(this, 0, getCellsView(), 0, 0).setItemAlpha(itemIndexAt(0), 1.0F);
                    CellOffsets.offsetItem(this, -1, getCellsView(), 0, 0).setItemAlpha(itemIndexAt(-1), 1.0F);
                    CellOffsets.offsetItem(this, 1, getCellsView(), 0, 0).setItemAlpha(itemIndexAt(1), 1.0F);
                }
            }

            // The viewport has reached or passed the previous page's left edge (comparison
            // reversed for right-to-left), so the previous page becomes current.
            if (!isRightToLeft() && leftAt(-1) >= getViewportBounds().left
                    || isRightToLeft() && leftAt(-1) <= getViewportBounds().left){
                FlowPage nextPage = pages[itemIndexAt(-1)];

                // Every page in the slots must be a DocFlowPagesView.FlowPageHolder, or this cast fails.
                setCurrentPageAnchor(((DocFlowPagesView.FlowPageHolder) nextPage).page);
                setCurrentPage(nextPage);

                // Both values are read before pageIndex changes, so -1 still names the old
                // previous page.
                pageOffset = pageOriginAt(-1);
                pageIndex = itemIndexAt(-1);

                getCellsView().requestItemsLayout();
                // With pageIndex moved, itemIndexAt(-1) now names the slot that held the old next
                // page; notifying it makes getItemView refill it with the new anchor's previous
                // neighbour.
                getProxyAdapter().notifyItemsChanged(itemIndexAt(-1), 1);
            }
            else if (!isRightToLeft() && leftAt(1) <= getViewportBounds().left
                    || isRightToLeft() && leftAt(1) >= getViewportBounds().left){
                FlowPage nextPage = pages[itemIndexAt(1)];

                setCurrentPageAnchor(((DocFlowPagesView.FlowPageHolder) nextPage).page);
                setCurrentPage(nextPage);

                pageOffset = pageOriginAt(1);
                pageIndex = itemIndexAt(1);

                getCellsView().requestItemsLayout();
                // After the move, itemIndexAt(1) is the slot that held the old previous page,
                // which is refilled with the new next neighbour.
                getProxyAdapter().notifyItemsChanged(itemIndexAt(1), 1);
            }
        }
    }

    public final int pageOriginAt(int i) {
        // Example with pageOffset 2000 and pageWidth 1000: position -1 lies at 1000 left-to-right
        // and at 3000 right-to-left.
        return !isRightToLeft() ? pageOffset + pageWidth * i : pageOffset - pageWidth * i;
    }

    public final int itemIndexAt(int i) {
        // Wraps any relative position into the range 0..2; with pageIndex 2, position 1 maps to 0,
        // and with pageIndex 0, position -2 maps to 1.
        int i4 = pageIndex + i;
        while (i4 < 0 || i4 > 2){
            if (i4 < 0)
                i4 += 3;
            else
                i4 -= 3;
        }
        return i4;
    }

    public final int leftAt(int i) {
        // The page's visible start lies past its left shadow; when the viewport left equals
        // leftAt(0), the current page is fully in view.
        return pageOriginAt(i) + getPageLeftShadowWidth();
    }

    @Override
    public void bindState(ReaderState state, PagesView.PageAnchor anchor) {}

    public class FlowCellsView extends PagesView.PageCellsView {
        public FlowCellsView(Context context) {
            super(context);
            setChildrenDrawingOrderEnabled(true);
        }

        @Override
        public int getChildDrawingOrder(int childCount, int drawingPosition) {
            // Drawing position 0 is the next page, 1 the current one and 2 the previous one, so
            // the previous page is drawn last (on top) and the next page sits underneath, which
            // the overlapping slide depends on.
            return FlowPagesView.this.itemIndexAt(-(drawingPosition - 1));
        }

        @Override
        public int findItemAt(Point point) {
            // Checks slots in index order and returns the first slot whose bounds hold the point,
            // or -1 if none do.
            int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (itemContains(i, point)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int[] findItemsIn(Rect rect) {
            int itemCount = getItemCount();
            int first = -1;
            int second = -1;
            for (int i = 0; i < itemCount; i++) {
                // At most two slots are reported; if a third also intersects, it replaces the
                // second.
                if (itemIntersects(i, rect)) {
                    if (first < 0) {
                        first = i;
                    } else {
                        second = i;
                    }
                }
            }
            if (first < 0) {
                return new int[0];
            }
            if (second < 0) {
                return new int[]{first};
            }
            return new int[]{first, second};
        }

        @Override
        public ItemsView.ItemsScroller createScroller() {
            return new ItemsView.ItemsScroller() {
                @Override
                public void scrollBy(float distanceX, float distanceY) {
                    FlipEffect effect = FlowPagesView.this.flipEffect;
                    // TRANSLATE and OVERLAP move the viewport; GRADIENT and NONE skip the move and
                    // only run the blocked-page check below.
                    if (effect != FlipEffect.GRADIENT && effect != FlipEffect.NONE){
                        super.scrollBy(distanceX, distanceY);
                        // Only when the viewport rests exactly on the current page and that page
                        // is ready does a drag toward a direction the navigator blocks turn into
                        // scrollPageBackward or scrollPageForward.
                        if (Float.compare(viewportRect.left, pageLeftAt(FlowPagesView.this, 0)) == 0
                                && FlowPagesView.this.getCurrentPage().isReady()){
                            int delta = (int) -distanceX;
                            if (FlowPagesView.this.isBackward(delta)
                                    && FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksBackward(FlowPagesView.this.getCurrentPage()))
                                FlowPagesView.this.scrollPageBackward();
                            else if (FlowPagesView.this.isForward(delta)
                                    && FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksForward(FlowPagesView.this.getCurrentPage()))
                                FlowPagesView.this.scrollPageForward();
                        }
                        return;
                    }

                    if (Float.compare(viewportRect.left, pageLeftAt(FlowPagesView.this, 0)) == 0
                            && FlowPagesView.this.getCurrentPage().isReady()){
                        int delta = (int) -distanceX;
                        if (FlowPagesView.this.isBackward(delta)
                                && FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksBackward(FlowPagesView.this.getCurrentPage()))
                            FlowPagesView.this.scrollPageBackward();
                        else if (FlowPagesView.this.isForward(delta)
                                && FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksForward(FlowPagesView.this.getCurrentPage()))
                            FlowPagesView.this.scrollPageForward();
                    }
                }

                @Override
                public void onFling(Scrollable.ScrollState source, float velocityX, float velocityY){
                    // Once scrolling goes idle part-way into a neighbour, the viewport animates on
                    // to that neighbour's left edge, timed as if from zero velocity.
                    if (source == Scrollable.ScrollState.IDLE){
                        if (FlowPagesView.this.isMovedForward()){
                            int pageLeft = pageLeftAt(FlowPagesView.this, 1);
                            animateTo(FlowPagesView.this.computeFlipDuration(0.0F, pageLeft), 0.0F, pageLeft, pageLeft, 0, 0, null, null);
                        }
                        else if (FlowPagesView.this.isMovedBackward()){
                            int pageLeft = pageLeftAt(FlowPagesView.this, -1);
                            animateTo(FlowPagesView.this.computeFlipDuration(0.0F, pageLeft), 0.0F, pageLeft, pageLeft, 0, 0, null, null);
                        }
                    }
                }

                @Override
                public void flingBy(float x, float y, float velocityX, float velocityY, Runnable onTerminated, Runnable onCancel) {
                    ItemsView cellsView = FlowPagesView.this.getCellsView();
                    cellsView.stopScroll();
                    // 转换为内容坐标后查找按下的页
                    Point point = new Point((int) x, (int) y);
                    Rect viewport = cellsView.scroller.viewportRect;
                    point.x += viewport.left;
                    point.y += viewport.top;
                    int hitIndex = cellsView.findItemAt(point);

                    float r1V = -velocityX;
                    int direction = (int) r1V;
                    int pageLeft;
                    // If the touch already lies on the neighbour in the fling direction, the fling
                    // targets the page after it (position 2 or -2), not the neighbour itself.
                    if (FlowPagesView.this.isForward(direction) && !FlowPagesView.this.isMovedBackward())
                        pageLeft = hitIndex == FlowPagesView.this.itemIndexAt(1)
                                ? pageLeftAt(FlowPagesView.this, 2) : pageLeftAt(FlowPagesView.this, 1);
                    else if (FlowPagesView.this.isBackward(direction) && !FlowPagesView.this.isMovedForward())
                        pageLeft = hitIndex == FlowPagesView.this.itemIndexAt(-1)
                                ? pageLeftAt(FlowPagesView.this, -2) : pageLeftAt(FlowPagesView.this, -1);
                    else
                        pageLeft = pageLeftAt(FlowPagesView.this, 0);

                    // A quick fling (|x / velocityX| below 1 and speed above 700) animates to the
                    // chosen page; for example x 300 with velocityX -1200 gives 0.25 and
                    // qualifies. Zero velocity always fails the speed test and settles instead.
                    if (!(Math.abs(x / velocityX) >= 1.0) && !(Math.abs(velocityX) <= 700.0F)){
                        if (FlowPagesView.this.flipEffect == FlipEffect.NONE)
                            super.animateToPosition(pageLeft - viewportRect.left, 0.0F, 0, false, onTerminated, null);
                        else
                            animateTo(FlowPagesView.this.computeFlipDuration(r1V, pageLeft), velocityY, pageLeft, pageLeft, 0, 0, onTerminated, null);
                        return;
                    }

                    // Slower flings are handed to a settle runnable posted on the host view, which
                    // runs on a later pass rather than immediately.
                    ContentScroller.SettleRunnable runnable = settleRunnable = new ContentScroller.SettleRunnable(false, onTerminated, null);
                    hostView.post(runnable);
                }

                @Override
                public void animateToPosition(float distanceX, float distanceY, int duration, boolean flag, Runnable onDone, Runnable onCancel) {
                    // With the NONE effect every animated move becomes a zero-duration jump.
                    super.animateToPosition(distanceX, distanceY, FlowPagesView.this.flipEffect == FlipEffect.NONE ? 0 : duration, flag, onDone, onCancel);
                }

                @Override
                public void settleTo(float velocityX, float velocityY, Runnable onComplete, Runnable onCancel){
                    // Unlike flingBy, the velocity is not negated here, and a neighbour is chosen
                    // only if the viewport has already moved towards it; otherwise it snaps back
                    // to the current page.
                    int direction = (int) velocityX;
                    int pageLeft;
                    if (FlowPagesView.this.isForward(direction) && FlowPagesView.this.isMovedForward())
                        pageLeft = pageLeftAt(FlowPagesView.this, 1);
                    else if (FlowPagesView.this.isBackward(direction) && FlowPagesView.this.isMovedBackward())
                        pageLeft = pageLeftAt(FlowPagesView.this, -1);
                    else
                        pageLeft = pageLeftAt(FlowPagesView.this, 0);
                    animateTo(FlowPagesView.this.computeFlipDuration(velocityX, pageLeft), velocityY, pageLeft, pageLeft, 0, 0, onComplete, onCancel);
                }

                @Override
                public void onContentMoved(Scrollable.ScrollState source, RectF contentRect) {
                    if (source == Scrollable.ScrollState.IDLE)
                        contentRect.offsetTo(pageLeftAt(FlowPagesView.this, 0), contentRect.top);

                    FlowPage curPage = (FlowPage) FlowPagesView.this.getCurrentPage();
                    if (curPage == null)
                        return;

                    // A page that is not ready cannot be dragged at all: the rectangle is pinned
                    // and bounds are left unchanged.
                    if (!((DocFlowPagesView.FlowPageHolder) curPage).isReady()){
                        contentRect.offsetTo(pageLeftAt(FlowPagesView.this, 0), contentRect.top);
                        return;
                    }

                    boolean canDragPrev = FlowPagesView.this.isBackward((int) contentRect.left - pageLeftAt(FlowPagesView.this, 0));
                    boolean canDragNext = FlowPagesView.this.isForward((int) contentRect.left - pageLeftAt(FlowPagesView.this, 0));
                    // A drag towards a blocked direction, or towards a side with no page, is
                    // undone by pinning the rectangle back to the current page.
                    if (canDragPrev){
                        if (FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksBackward(curPage) || !FlowPagesView.this.hasPreviousPage())
                            contentRect.offsetTo(pageLeftAt(FlowPagesView.this, 0), contentRect.top);
                    }
                    else if (canDragNext
                            && (FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksForward(curPage) || !FlowPagesView.this.hasNextPage())){
                        contentRect.offsetTo(pageLeftAt(FlowPagesView.this, 0), contentRect.top);
                    }

                    // Bounds start at half of Integer.MAX_VALUE either way, so the strip is
                    // effectively endless unless the navigator blocks a side.
                    int leftEdge = -(Integer.MAX_VALUE / 2);
                    int rightEdge = Integer.MAX_VALUE / 2;

                    if (!FlowPagesView.this.isRightToLeft()){
                        if (FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksBackward(curPage))
                            leftEdge = pageLeftAt(FlowPagesView.this, 0);
                        if (FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksForward(curPage))
                            rightEdge = FlowPagesView.this.pageOriginAt(0) + FlowPagesView.this.pageWidth - FlowPagesView.this.getPageRightShadowWidth();
                    }
                    else{
                        if (FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksBackward(curPage))
                            rightEdge = FlowPagesView.this.pageOriginAt(0) + FlowPagesView.this.pageWidth - FlowPagesView.this.getPageRightShadowWidth();
                        if (FlowPagesView.this.getProxyAdapter().getPageNavigator().blocksForward(curPage))
                            leftEdge = pageLeftAt(FlowPagesView.this, 0);
                    }
                    setContentBounds(leftEdge, 0, rightEdge, FlowPagesView.this.pageHeight);
                }
            };
        }

        @Override
        public void layoutItems(int widthMeasureSpec, int heightMeasureSpec) {
            // Lays out positions -1, 0 and 1 side by side from pageOriginAt, each exactly
            // pageWidth by pageHeight, so slot bounds follow pageIndex and pageOffset after every
            // page change.
            for (int i = -1; i < 2; i++){
                int childIndex = FlowPagesView.this.itemIndexAt(i);
                int pageLeft = FlowPagesView.this.pageOriginAt(i);
                int pageRight = FlowPagesView.this.pageWidth + pageLeft;
                int pageBottom = FlowPagesView.this.pageHeight;

                // layout
                ItemsView.ItemParams childLayoutParams = getItemParams(childIndex);
                childLayoutParams.left = pageLeft;
                childLayoutParams.top = 0;
                childLayoutParams.right = pageRight;
                childLayoutParams.bottom = pageBottom;
                // measure
                int childWSpec = View.MeasureSpec.makeMeasureSpec(FlowPagesView.this.pageWidth, View.MeasureSpec.EXACTLY);
                getItemParams(childIndex).widthSpec = childWSpec;
                int childHSpec = View.MeasureSpec.makeMeasureSpec(FlowPagesView.this.pageHeight, View.MeasureSpec.EXACTLY);
                getItemParams(childIndex).heightSpec = childHSpec;
            }
        }

        @Override
        public int measureItems(int widthMeasureSpec, int heightMeasureSpec) {
            if (getItemCount() < 1)
                return -1;
            // pageWidth includes both shadows: a width of 1080 with shadows 20 and 30 gives 1130,
            // so a viewport of the measured width whose left sits at leftAt(0) leaves both shadows
            // just outside its edges.
            FlowPagesView.this.pageWidth = View.MeasureSpec.getSize(widthMeasureSpec)
                    + FlowPagesView.this.getPageLeftShadowWidth() + FlowPagesView.this.getPageRightShadowWidth();
            FlowPagesView.this.pageHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int pageHeight = FlowPagesView.this.pageHeight;
            // Content width and bounds are kept near the int limits so pageOffset can move in
            // either direction without hitting an edge of the content.
            contentWidth = Integer.MAX_VALUE - 1;
            contentHeight = pageHeight;

            scroller.setContentBounds(-(Integer.MAX_VALUE / 2), 0, Integer.MAX_VALUE / 2, pageHeight);
            return 0;
        }
    }

    public abstract class FlowPage implements PagesView.PageEntry {
    }

    public abstract static class FlowPageFactoryBase extends PagesView.PageFactory {
        /**
         * Page views come from createPage in FlowPagerAdapter.getItemView, so this factory never
         * supplies item views.
         */
        @Override
        public final View createItemView(int viewType, View convertView, ViewGroup inflateSource){ return null; }
    }

    public class FlowPagerAdapter extends PagesView.PagesAdapter {

        public FlowPagerAdapter() {
            super();
        }

        @Override
        public void refresh(int index) {
            // After the reset, all three slots are invalidated so each is rebuilt through
            // getItemView from the current anchor.
            resetItems();
            if (countItems(FlowPagesView.this) > 0){
                FlowPagesView.this.getCellsView().invalidateItem(0, true);
                FlowPagesView.this.getCellsView().invalidateItem(1, true);
                FlowPagesView.this.getCellsView().invalidateItem(2, true);
            }
        }

        @Override
        public View getItemView(int index, View recycledView, ViewGroup container) {
            PagesView.PageAnchor adjPageAnchor;
            // The slot's position relative to pageIndex decides which anchor it shows: the
            // previous neighbour, the next neighbour or the current anchor itself.
            if (index == FlowPagesView.this.itemIndexAt(-1))
                adjPageAnchor = FlowPagesView.this.getCurrentPageAnchor().getAdjacent(-1);
            else if (index == FlowPagesView.this.itemIndexAt(1))
                adjPageAnchor = FlowPagesView.this.getCurrentPageAnchor().getAdjacent(1);
            else
                adjPageAnchor = FlowPagesView.this.getCurrentPageAnchor();

            FlowPage flowPage = (FlowPage) pageFactory.createPage(FlowPagesView.this.getPageContext(), adjPageAnchor, recycledView, container);
            // Each page produced by the factory must be a DocFlowPagesView.FlowPageHolder, since
            // its pageView is the slot's child view.
            View newView = ((DocFlowPagesView.FlowPageHolder) flowPage).pageView;
            newView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Storing the page here is what updatePages and jumpTo later read from pages; the
            // current slot also becomes the view's current page.
            pages[index] = flowPage;
            if (index == FlowPagesView.this.itemIndexAt(0))
                FlowPagesView.this.setCurrentPage(flowPage);

            return newView;
        }

        @Override
        public int getCount() {
            return countItems(FlowPagesView.this);
        }

        @Override
        public void onItemResized(int width, int height) {}
    }

    /**
     * 翻页效果
     */
    public enum FlipEffect {
        /**
         * Only skips the viewport move during drags and makes animated moves instant.
         */
        NONE,
        /**
         * Pages slide with the viewport with no extra offsets or fading.
         */
        TRANSLATE,
        /**
         * Adds per-slot offsets in updatePages and relies on the reversed drawing order.
         */
        OVERLAP,
        /**
         * Like NONE for drags, but fades the page being left in proportion to the drag distance.
         */
        GRADIENT
    }
}
