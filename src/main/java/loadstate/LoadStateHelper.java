package loadstate;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows for a list while its data loads: show() puts count grey copies of the row
 * layout in place of the list's adapter, hide() puts the adapter back.
 */
public class LoadStateHelper {

    public final RecyclerView recyclerView;
    public final int itemLayout;
    public final int count;
    private RecyclerView.Adapter realAdapter;
    private final SkeletonAdapter skeletonAdapter = new SkeletonAdapter();

    public LoadStateHelper(RecyclerView recyclerView, int itemLayout, int count) {
        this.recyclerView = recyclerView;
        this.itemLayout = itemLayout;
        this.count = count;
    }

    public boolean isShowing() {
        return recyclerView.getAdapter() == skeletonAdapter;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        realAdapter = recyclerView.getAdapter();
        recyclerView.setAdapter(skeletonAdapter);
    }

    public void hide() {
        if (isShowing()) {
            recyclerView.setAdapter(realAdapter);
        }
    }

    private class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(row.getLayoutParams() != null
                    ? row.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(row);
            frame.setForeground(new ColorDrawable(0xFFEEEEEE));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
