/*
 * Lays out a scrollable set of cell views over a content area that can be larger than this view.
 * measureItems sets the content bounds, and a subclass's layoutItems writes each cell's content
 * rectangle and measure specs into ItemParams. positionItems then places each child at its content
 * position minus the viewport origin plus its extra offset. The adapter supplies one view per
 * item, kept in itemViews by index and matched to getItemCount before each measure. ItemsScroller
 * owns the viewport and touch handling; each scroll repositions the cells and then calls
 * onItemsScrolled.
 */
package com.am1105.duxiuyun.reader;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 可滚动的格子视图：每一格由 adapter 提供视图，位置由 layoutItems 写进 ItemParams（内容坐标），
 * scroller 决定视口在内容中的位置，格子按视口平移摆放
 */
public abstract class ItemsView extends ViewGroup {

    /**
     * Built in the constructor through createScroller, which therefore runs while a subclass is
     * still being constructed; an override must not depend on subclass fields.
     */
    public final ItemsScroller scroller;
    public int contentWidth;
    public int contentHeight;
    public PagesView.PagesAdapter adapter;
    /**
     * Indexed like the items; it grows on demand in getItemParams and nothing here removes
     * entries, so params past getItemCount can remain from an earlier, larger adapter.
     */
    public final ArrayList<ItemParams> itemParams = new ArrayList<>();
    /**
     * After syncItemViews this holds one view per item; the index here, not the child order of
     * this group, identifies the item.
     */
    public final ArrayList<View> itemViews = new ArrayList<>();

    public ItemsView(Context context) {
        super(context);
        scroller = createScroller();
    }

    public ItemsScroller createScroller() {
        return new ItemsScroller();
    }

    /**
     * 内容尺寸，返回负数表示没有内容
     */
    public int measureItems(int widthMeasureSpec, int heightMeasureSpec) {
        // Content bounds default to the full spec size of this view, starting at 0,0; subclasses
        // with larger content override this.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        scroller.setContentBounds(0, 0, contentWidth, contentHeight);
        // 0 lets onMeasure go on to layoutItems; -1, when there are no items, skips it.
        return getItemCount() > 0 ? 0 : -1;
    }

    /**
     * 写每一格的位置和测量规格
     */
    public abstract void layoutItems(int widthMeasureSpec, int heightMeasureSpec);

    public void setAdapter(PagesView.PagesAdapter adapter) {
        this.adapter = adapter;
        // Only adds or removes views for the new count; cells that already exist are not asked for
        // new views here.
        requestItemsLayout();
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public ItemParams getItemParams(int index) {
        // Pads the list with blank params so any non-negative index is valid; a negative index
        // still fails in get.
        while (itemParams.size() <= index) {
            itemParams.add(new ItemParams());
        }
        return itemParams.get(index);
    }

    /**
     * 格子数变化时补齐或移除格子视图
     */
    public void requestItemsLayout() {
        // Outside layout, so the plain addView and removeView are used, which request layout
        // themselves.
        syncItemViews(false);
        requestLayout();
    }

    /** Adds or removes cell views until there is one per item; inLayout while measuring. */
    private void syncItemViews(boolean inLayout) {
        int count = getItemCount();
        // Only indices past the current list get a new view, with no recycled view; on a shrink
        // views are removed from the end, so lower indices keep theirs.
        for (int i = itemViews.size(); i < count; i++) {
            View view = adapter.getItemView(i, null, this);
            itemViews.add(view);
            if (inLayout) {
                // During onMeasure the InLayout variants attach the view without requesting
                // another layout pass.
                addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
            } else {
                addView(view);
            }
        }
        while (itemViews.size() > count) {
            View view = itemViews.remove(itemViews.size() - 1);
            if (inLayout) {
                removeViewInLayout(view);
            } else {
                removeView(view);
            }
        }
    }

    /**
     * 重画一格；reload 时由 adapter 重新填充它的视图
     */
    public void invalidateItem(int index, boolean reload) {
        // Out-of-range indices are ignored, including any while itemViews is still behind the
        // adapter count.
        if (index < 0 || index >= itemViews.size()) {
            return;
        }
        View old = itemViews.get(index);
        if (reload) {
            // The adapter may refill and return old itself; only a different view replaces it.
            View view = adapter.getItemView(index, old, this);
            if (view != old) {
                removeView(old);
                itemViews.set(index, view);
                // The new view joins the end of the child list, but itemViews keeps it at index,
                // which is what positioning uses.
                addView(view);
            }
            requestLayout();
        }
        itemViews.get(index).invalidate();
    }

    public ItemsView setItemOffset(int index, int dx, int dy) {
        ItemParams params = getItemParams(index);
        // The offset shifts the placed view only; itemContains and itemIntersects still test the
        // unshifted rectangle.
        params.offsetX = dx;
        params.offsetY = dy;
        positionItems();
        return this;
    }

    public ItemsView setItemAlpha(int index, float alpha) {
        if (index >= 0 && index < itemViews.size()) {
            itemViews.get(index).setAlpha(alpha);
        }
        return this;
    }

    public boolean itemContains(int index, Point point) {
        ItemParams p = getItemParams(index);
        // Rect.contains treats right and bottom as exclusive, so a point on an item's right edge
        // belongs only to an item starting there.
        return new Rect(p.left, p.top, p.right, p.bottom).contains(point.x, point.y);
    }

    public boolean itemIntersects(int index, Rect rect) {
        ItemParams p = getItemParams(index);
        return Rect.intersects(new Rect(p.left, p.top, p.right, p.bottom), rect);
    }

    public int findItemAt(Point point) {
        for (int i = 0; i < getItemCount(); i++) {
            // The lowest index whose rectangle holds the point wins when items overlap; -1 when
            // none does.
            if (itemContains(i, point)) {
                return i;
            }
        }
        return -1;
    }

    public int[] findItemsIn(Rect rect) {
        ArrayList<Integer> found = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            // Rect.intersects needs a real overlap, so rectangles that only share an edge are left
            // out; results come in ascending index order.
            if (itemIntersects(i, rect)) {
                found.add(i);
            }
        }
        int[] result = new int[found.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = found.get(i);
        }
        return result;
    }

    /**
     * 视口移到这一格的左上角
     */
    public void scrollToItem(int index) {
        ItemParams p = getItemParams(index);
        // Item rectangles are in content coordinates, so the viewport's origin lands on the item's
        // top-left corner.
        scroller.setPosition(p.left, p.top);
    }

    public void stopScroll() {
        scroller.cancelAnimation();
    }

    public void animateScroll(float dx, float dy, int duration, Runnable onFinished, Runnable onCancelled) {
        // State goes to SMOOTH before the animation and back to IDLE in its finish callback, ahead
        // of onFinished; onCancelled is handed straight to the scroller.
        scroller.setScrollState(Scrollable.ScrollState.SMOOTH);
        scroller.animateToPosition(dx, dy, duration, false, () -> {
            scroller.setScrollState(Scrollable.ScrollState.IDLE);
            if (onFinished != null) {
                onFinished.run();
            }
        }, onCancelled);
    }

    /**
     * 视口移动后调用
     */
    public void onItemsScrolled() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // the item count follows the adapter (a page opened or closed), so the cells are brought in line first
        syncItemViews(true);
        // Children are measured only with specs written by layoutItems, so with no items they keep
        // their previous measurement.
        if (measureItems(widthMeasureSpec, heightMeasureSpec) >= 0) {
            layoutItems(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < itemViews.size(); i++) {
                ItemParams p = getItemParams(i);
                itemViews.get(i).measure(p.widthSpec, p.heightSpec);
            }
        }
        // The view always takes the full spec sizes, whatever the measure mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 视口跟随视图尺寸
        scroller.setPosition(scroller.contentRect.left, scroller.contentRect.top);
        // Runs after the viewport has been put back at the content's top-left corner, so each
        // layout pass returns the scroll position to the content origin.
        positionItems();
    }

    public void positionItems() {
        Rect viewport = scroller.viewportRect;
        for (int i = 0; i < itemViews.size(); i++) {
            ItemParams p = getItemParams(i);
            // Child position is content position minus viewport origin plus offset; e.g. an item
            // with left 1080 and the viewport at left 1080 is placed at x 0, and an offsetX of 30
            // moves it to 30.
            itemViews.get(i).layout(p.left - viewport.left + p.offsetX, p.top - viewport.top + p.offsetY,
                    p.right - viewport.left + p.offsetX, p.bottom - viewport.top + p.offsetY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event passes through the dispatcher; the group takes over the gesture only once
        // the scroller reports DRAG, so children get taps until a drag begins.
        scroller.touchDispatcher.handleEvent(this, event, false, false);
        return scroller.scrollState == Scrollable.ScrollState.DRAG;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scroller.touchDispatcher.handleEvent(this, event, false, false);
    }

    /**
     * 一格在内容中的位置（left..bottom）、测量规格和额外的平移
     */
    public static class ItemParams {
        /**
         * left..bottom are the item's rectangle in content coordinates, written by layoutItems.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int widthSpec;
        public int heightSpec;
        /**
         * Extra translation in pixels applied only when placing the view.
         */
        public int offsetX;
        public int offsetY;
    }

    public class ItemsScroller extends ContentScroller {
        public ItemsScroller() {
            super(ItemsView.this);
        }

        @Override
        public void onScrolled(int x, int y) {
            // Cells are repositioned before the hook, so onItemsScrolled sees the views at their
            // new places.
            positionItems();
            onItemsScrolled();
        }
    }
}
