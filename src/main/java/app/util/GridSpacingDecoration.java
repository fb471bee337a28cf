/*
 * Adds item spacing for RecyclerView grids, staggered grids and vertical lists. The first
 * getItemOffsets call converts the constructor's dp values to pixels and caches them in the
 * fields. Each call then sets the item's insets from its 1-based adapter position: outer edges get
 * the edge spacing, gaps between items get the horizontal or vertical spacing, and isLastRow
 * decides which items get the bottom edge. Other layout managers, and non-vertical staggered or
 * linear layouts, throw.
 */
package app.util;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public float horizontalSpacingDp; // 每一项间水平距离(dp)
    public float verticalSpacingDp; // 每一项间垂直距离(dp)
    public float edgeSpacingDp; // 每一项边缘距离(dp)
    /**
     * -1 marks the pixel values as not yet computed. Once both spacings are set, they, spanCount
     * and sideOffsetPx are never recomputed.
     */
    public int horizontalSpacingPx = -1; // 每一项间水平距离(px)
    public int verticalSpacingPx = -1; // 每一项间垂直距离(px)
    public int edgeSpacingPx = -1; // 每一项边缘距离(px)
    /**
     * The total left plus right inset each grid item gets. It is the same for every column, so
     * columns keep equal widths.
     */
    public int sideOffsetPx = -1; // 每一项左右偏移之和(px)
    public int spanCount = -1;

    // 只需要上下左右,和中间项的左右加起来
    public GridSpacingDecoration(float spacingHPx, float spacingVPx, float edgeSpacingPx) {
        // All three arguments are stored as dp and converted to pixels later.
        this.horizontalSpacingDp = spacingHPx;
        this.verticalSpacingDp = spacingVPx;
        this.edgeSpacingDp = edgeSpacingPx;
    }

    /**
     * 判断项是否在最后一行
     *
     * @param pos      项的位置(从1开始)
     * @param spanCount 列数
     * @param childCount 项数
     * @return true if pos item is in last row
     */
    public final boolean isLastRow(int pos, int spanCount, int childCount) {
        // Example: 7 items in 3 columns gives remainder 1, so only position 7 is in the last row.
        // 6 items gives remainder 0, so positions 4 to 6 are.
        int remainder = childCount % spanCount; // 最后一行的项数, 能整除时为整行
        return pos > childCount - (remainder != 0 ? remainder : spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null || parent.getAdapter() == null) {
            return;
        }
        if (horizontalSpacingPx < 0 || verticalSpacingPx < 0) {
            DisplayMetrics dm = new DisplayMetrics();
            parent.getDisplay().getMetrics(dm);
            horizontalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, dm); // 每一项间水平距离(px)
            verticalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, dm); // 每一项间垂直距离(px)
            edgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacingDp, dm);
            // GridLayoutManager is tested before LinearLayoutManager because it extends it; the
            // same order is kept below.
            if (lm instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Example: edge 16, spacing 8, 3 columns gives (32 + 16) / 3 = 16 px per item. The
                // left column gets 16/0, the right 0/16 and the middle 8/8, so every gap is 8 and
                // both edges are 16.
                sideOffsetPx = (edgeSpacingPx * 2 + horizontalSpacingPx * (spanCount-1))/spanCount;
            } else if (lm instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager rvLayoutManager = ((StaggeredGridLayoutManager) parent.getLayoutManager());
                spanCount = rvLayoutManager.getSpanCount();
                sideOffsetPx = horizontalSpacingPx * (spanCount - 1) / spanCount;
                // Staggered items each get half the horizontal spacing on both sides, so the
                // parent padding supplies the rest of the edge. The value is clamped at zero, and
                // the parent's top and bottom padding are set to zero.
                int paddingPx = rvLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL ? edgeSpacingPx - horizontalSpacingPx / 2 : edgeSpacingPx - verticalSpacingPx / 2;
                paddingPx = Math.max(paddingPx, 0);
                parent.setPadding(paddingPx, 0, paddingPx, 0);
            } else if (lm instanceof LinearLayoutManager) {
                spanCount = 1;
                sideOffsetPx = ((0) * horizontalSpacingPx + edgeSpacingPx * 2)/spanCount;
            } else {
                throw new RuntimeException("不支持的LayoutManager");
            }
        }

        int itemPos = parent.getChildAdapterPosition(view);
        if (lm instanceof GridLayoutManager) {
            int itemCount = parent.getAdapter().getItemCount();
            outRect.top = verticalSpacingPx;
            outRect.bottom = 0;

            int index = itemPos + 1;
            // The column comes from the position alone, which assumes every item spans one column.
            // With one column, index % 1 is always 0, so the right-column branch gives edge insets
            // on both sides.
            if (index%spanCount == 1) { // 左边
                outRect.left = edgeSpacingPx;
                outRect.right = sideOffsetPx - edgeSpacingPx;
            } else if (index%spanCount == 0) { // 右边
                outRect.left = sideOffsetPx - edgeSpacingPx;
                outRect.right = edgeSpacingPx;
            } else {
                outRect.left = horizontalSpacingPx - (sideOffsetPx - edgeSpacingPx);
                outRect.right = sideOffsetPx - outRect.left;
            }

            // 顶部
            if (index - spanCount <= 0) {
                outRect.top = edgeSpacingPx;
            }
            if (isLastRow(index, spanCount, itemCount)) {// 最后一行
                outRect.bottom = edgeSpacingPx;
            }
        } else if(lm instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager rvLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            if (rvLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                int itemCount = parent.getAdapter().getItemCount();
                outRect.top = verticalSpacingPx;
                outRect.bottom = 0;

                int index = itemPos + 1;
                // Half the spacing on each side of two neighbouring items adds up to one full gap.
                outRect.left = outRect.right = horizontalSpacingPx / 2;

                // 顶部
                if (index - spanCount <= 0) {
                    outRect.top = edgeSpacingPx;
                }
                if (isLastRow(index, spanCount, itemCount)) {// 最后一行
                    outRect.bottom = edgeSpacingPx;
                }
            }else {
                throw new RuntimeException("暂不支持");
            }
        } else if (lm instanceof LinearLayoutManager) {
            spanCount = 1;
            LinearLayoutManager rvLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (rvLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                int itemCount = parent.getAdapter().getItemCount();
                outRect.top = verticalSpacingPx;
                outRect.bottom = 0;

                int index = itemPos + 1;
                // Each list item is its own row, so only the first gets the edge on top and only
                // the last gets it at the bottom.
                outRect.left = outRect.right = edgeSpacingPx;

                // 顶部
                if (index - spanCount <= 0) {
                    outRect.top = edgeSpacingPx;
                }
                if (isLastRow(index, spanCount, itemCount)) {// 最后一行
                    outRect.bottom = edgeSpacingPx;
                }
            }else {
                throw new RuntimeException("暂不支持");
            }
        } else {
            throw new RuntimeException("不支持的LayoutManager");
        }
    }
}
