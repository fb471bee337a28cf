/*
 * Lets a list's items be reordered by dragging in any direction, with swiping turned off. onMove
 * casts the held DragAdapter to BaseQuickAdapter and moves the row inside that adapter's own data
 * list. It then animates the move and tells dragListener. The adapter must therefore also be a
 * BaseQuickAdapter, and dragListener must be set before the first drag.
 */
package adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 长按拖动表格里的条目换位置
 */
public class DragCallback extends ItemTouchHelper.Callback {

    /**
     * 可以拖动排序的列表（BaseQuickAdapter）
     */
    public interface DragAdapter {
    }

    /**
     * 拖动排序的页面
     */
    public interface DragListener {
        void onItemMoved();
    }

    public final DragAdapter adapter;
    public DragListener dragListener;

    public DragCallback(DragAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so swiping is disabled and only drags produce callbacks.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
        List data = quickAdapter.getData();
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder that is not bound yet reports -1, so a move is refused rather than letting
        // remove or add go out of range.
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // This removes the item and then inserts it at the new index. For example, [A,B,C] moved
        // from 0 to 2 becomes [B,C] and then [B,C,A].
        data.add(to, data.remove(from));
        quickAdapter.notifyItemMoved(from, to);
        // This fires once per step of a drag, not once when the drag ends.
        dragListener.onItemMoved();
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
