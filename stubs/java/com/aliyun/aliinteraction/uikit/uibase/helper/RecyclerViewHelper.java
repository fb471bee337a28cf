/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): a list helper for RecyclerView.
 */
package com.aliyun.aliinteraction.uikit.uibase.helper;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Binds a list to a RecyclerView with one row layout and a renderer. */
public class RecyclerViewHelper<T> {
    private final List<T> dataList = new ArrayList<>();
    private final RecyclerView.Adapter<ViewHolder> adapter;

    private RecyclerViewHelper(RecyclerView recyclerView, int layoutId, HolderRenderer<T> renderer) {
        adapter = new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                renderer.render(RecyclerViewHelper.this, holder, dataList.get(position), position, 0, Collections.emptyList());
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static <T> RecyclerViewHelper<T> of(RecyclerView recyclerView, int layoutId, HolderRenderer<T> renderer) {
        return new RecyclerViewHelper<>(recyclerView, layoutId, renderer);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void addData(List<T> data) {
        int start = dataList.size();
        dataList.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
    }

    public void removeData(int index) {
        dataList.remove(index);
        adapter.notifyItemRemoved(index);
    }

    public void updateData(int index) {
        adapter.notifyItemChanged(index);
    }

    public interface HolderRenderer<T> {
        void render(RecyclerViewHelper<T> helper, ViewHolder holder, T model, int position, int itemType, List<Object> payloads);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
