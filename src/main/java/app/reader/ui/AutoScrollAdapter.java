/*
 * Feeds an auto-scrolling row of cover cards that never runs out. It reports a near-endless count
 * and maps each adapter position back into the data list by modulo, so the same items keep coming
 * round. Each cell is forced to the given width when it is created. A click reports the data
 * index, not the adapter position.
 */
package app.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Cells of an endless auto-scrolling row: the items repeat round and round, each a cover and a
 * name at a fixed width. A tap reports the item's position in the list.
 */
public class AutoScrollAdapter extends RecyclerView.Adapter<AutoScrollAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final List<HomeListBean.SubModuleItem.DataItem> data;
    public final int itemWidth;
    public final Context context;
    public final OnItemClickListener listener;

    public AutoScrollAdapter(List<HomeListBean.SubModuleItem.DataItem> data, int itemWidth, Context context,
                             OnItemClickListener listener) {
        this.data = data;
        this.itemWidth = itemWidth;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_auto_item, parent, false);
        // The inflated layout's width is replaced before the view is attached, so every cell takes
        // the same width on its first layout.
        view.getLayoutParams().width = itemWidth;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // For example, with 3 items, adapter position 7 gives 7 % 3 = 1, the second item. The size
        // is never 0 here, because the count is 0 for empty data.
        int index = position % data.size();
        HomeListBean.SubModuleItem.DataItem item = data.get(index);
        holder.name.setText(item.getDataName());
        // The placeholder shows until the cover loads.
        Glide.with(context).load(item.getDataCover()).placeholder(R.drawable.default_bigpic_res_bg).into(holder.cover);
        // A new listener is set on every bind because recycled holders come back at other
        // positions. The captured index is the data index.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(index);
            }
        });
    }

    /** Endless: the list repeats, so the row never runs out while it scrolls. */
    @Override
    public int getItemCount() {
        // Returning 0 for empty data keeps onBindViewHolder from dividing by zero.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;

        public Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.pic);
            name = view.findViewById(R.id.text);
        }
    }
}
