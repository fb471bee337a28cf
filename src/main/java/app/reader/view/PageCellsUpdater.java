/*
 * Wraps the location through the flow view's wrapIndex and binds the given cells with the flag and
 * status. It then returns the flow view's cells view, which may differ from the argument.
 */
package app.reader.view;

import com.am1105.duxiuyun.reader.FlowPagesView;
import com.am1105.duxiuyun.reader.PagesView;

public final class PageCellsUpdater {
    public static PagesView.PageCellsView bindCells(
            final FlowPagesView view,
            int location,
            PagesView.PageCellsView cells,
            int wrapFlag,
            int pageStatus) {
        int wrapLocation = view.wrapIndex(location);
        cells.bind(wrapLocation, wrapFlag, pageStatus);
        return view.getCellsView();
    }
}
