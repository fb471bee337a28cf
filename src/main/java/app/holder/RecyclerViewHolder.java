/*
 * Turns raw touches on a RecyclerView into taps and long presses on its items. Registered as an
 * item touch listener, it passes each event to one GestureDetector. That detector finds the row
 * under the finger through holderAt and calls onItemClick or onItemLongClick. Both are empty here,
 * so a subclass overrides them to act.
 */
package app.holder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目的点击和长按：按下的位置换成条目，交给 onItemClick / onItemLongClick
 */
public class RecyclerViewHolder implements RecyclerView.OnItemTouchListener {

    public final RecyclerView recyclerView;
    public final GestureDetector gestureDetector;

    public RecyclerViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderAt(e);
                // A tap in a gap between rows, or in the padding, finds no child and reports
                // nothing.
                if (holder != null) {
                    onItemClick(holder);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderAt(e);
                if (holder != null) {
                    onItemLongClick(holder);
                }
            }
        });
    }

    public final RecyclerView.ViewHolder holderAt(MotionEvent e) {
        // The event's x and y are relative to the RecyclerView, which is what findChildViewUnder
        // expects.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false only watches the gesture. The RecyclerView and its children still get
        // every event, so scrolling and clicks on child views keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
