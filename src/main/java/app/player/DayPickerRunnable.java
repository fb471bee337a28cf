/*
 * Defers one of two actions on a stored target and position: kind 0, set by the JZMediaSystem
 * constructor, hands both to JZMediaSystem.b; kind 1, set by the DayPickerView constructor,
 * scrolls the picker's list. The constructor that ran fixes kind, and run casts target back to
 * that constructor's type.
 */
package app.player;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.JZMediaSystem;

import com.wdullaer.materialdatetimepicker.date.DayPickerGroup;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;

public final class DayPickerRunnable implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;

    public DayPickerRunnable(JZMediaSystem media, int position) {
        this.kind = 0;
        this.target = media;
        this.position = position;
    }

    public DayPickerRunnable(DayPickerView dayPickerView, int position) {
        this.kind = 1;
        this.target = dayPickerView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JZMediaSystem.b((JZMediaSystem) this.target, this.position);
                return;
            default:
                DayPickerView dayPickerView = (DayPickerView) this.target;
                // The item at position is scrolled flush to the top with offset 0; the view's
                // layout manager must be a LinearLayoutManager, or the cast throws
                // ClassCastException.
                int position = this.position;
                ((LinearLayoutManager) dayPickerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                dayPickerView.e(dayPickerView.a);
                DayPickerView.a_2 pageListener = dayPickerView.d;
                // When d is null, only the scroll and the e call take effect; otherwise d is cast
                // to DayPickerGroup and b gets the same position.
                if (pageListener != null) {
                    ((DayPickerGroup) pageListener).b(position);
                    return;
                }
                return;
        }
    }
}
