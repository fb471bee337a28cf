/*
 * Sizes grid cells so header rows span the whole row and every other row takes one column.
 */
package com.am1105.duxiuyun.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 平板两列显示时，标题行（viewType 0）占满一行，教材行各占一列
 */
public class SubJiaocaiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final SubJiaocaiFragment fragment;
    public final GridLayoutManager manager;

    public SubJiaocaiSpanSizeLookup(SubJiaocaiFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads the adapter on each call, so it must be set first; with a span count of 2, type 0
        // returns 2 and any other type returns 1.
        return fragment.adapter.getItemViewType(position) == 0 ? manager.getSpanCount() : 1;
    }
}
