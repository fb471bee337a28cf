/*
 * Holds a row of the tab sorting screen: it passes the RecyclerView to RecyclerViewHolder and
 * keeps a reference to the TabSortActivity.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.RecyclerViewHolder;

import com.am1105.duxiuyun.activity.TabSortActivity;

public class TabSortViewHolder extends RecyclerViewHolder {

    public final TabSortActivity activity;

    public TabSortViewHolder(TabSortActivity tabSortActivity, RecyclerView mRvSort) {
        super(mRvSort);
        this.activity = tabSortActivity;
    }


}
