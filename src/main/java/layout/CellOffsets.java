package layout;

import com.am1105.duxiuyun.reader.FlowPagesView;
import com.am1105.duxiuyun.reader.PagesView;

/**
 * 把相对当前页 relative 的那一格平移 (dx, dy)，返回格子视图以便连续调用
 */
public final class CellOffsets {
    public static PagesView.PageCellsView offsetItem(FlowPagesView view, int relative, PagesView.PageCellsView cells, int dx, int dy) {
        cells.setItemOffset(view.itemIndexAt(relative), dx, dy);
        return cells;
    }
}
