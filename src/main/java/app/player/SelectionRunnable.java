/*
 * Defers a call that takes two ints on a stored target. Kinds 0 to 2 come from the JZMediaSystem
 * constructor and go to JZMediaSystem g, e or k with both ints. Kind 3 is set by the
 * YearPickerView constructor and moves the picker's list selection.
 */
package app.player;

import cn.jzvd.JZMediaSystem;

import com.wdullaer.materialdatetimepicker.date.YearPickerView;

public final class SelectionRunnable implements Runnable {
    public final int kind;
    public final int first;
    public final int second;
    public final Object target;

    /**
     * The caller supplies kind here, and it must be 0, 1 or 2. Any other value takes the default
     * branch, where casting the JZMediaSystem target to YearPickerView throws ClassCastException.
     */
    public SelectionRunnable(JZMediaSystem media, int first, int second, int kind) {
        this.kind = kind;
        this.target = media;
        this.first = first;
        this.second = second;
    }

    public SelectionRunnable(YearPickerView yearPickerView, int first, int second) {
        this.kind = 3;
        this.target = yearPickerView;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JZMediaSystem.g((JZMediaSystem) this.target, this.first, this.second);
                return;
            case 1:
                JZMediaSystem.e((JZMediaSystem) this.target, this.first, this.second);
                return;
            case 2:
                JZMediaSystem.k((JZMediaSystem) this.target, this.first, this.second);
                return;
            default:
                YearPickerView yearPickerView = (YearPickerView) this.target;
                int position = this.first;
                int offset = this.second;
                // first is the item position and second the pixel distance from the list's top
                // edge. requestLayout then asks for a new layout pass with that selection.
                yearPickerView.setSelectionFromTop(position, offset);
                yearPickerView.requestLayout();
                return;
        }
    }
}
