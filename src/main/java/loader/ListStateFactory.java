package loader;

import androidx.recyclerview.widget.RecyclerView;

import loadstate.LoadStateHelper;

/** Makes the placeholder rows (LoadStateHelper) of a list: count copies of the row layout. */
public final class ListStateFactory {

    public static LoadStateHelper create(RecyclerView recyclerView, int itemLayout, int count) {
        return new LoadStateHelper(recyclerView, itemLayout, count);
    }
}
