/*
 * Lets the user reorder channels in a four-column grid and shows the channels missing from that
 * list in a second grid. The channel names from the intent are matched against two cached lists:
 * "OrginalData" holds the last received set and "save_current" holds the user's order, which is
 * what the top grid shows. refreshDeleteList builds the bottom grid as original minus current, and
 * each drag rewrites "save_current" through onItemMoved. finish reports RESULT_OK once a move has
 * happened.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ColumnBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import adapter.DragCallback;
import app.listener.TabSortAdapter;
import app.listener.TabSortViewHolder;
import app.util.FileCache;
import app.util.GridSpacingDecoration;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

/**
 * 频道排序
 */
public class TabSortActivity extends BaseActivity implements View.OnClickListener, DragCallback.DragListener {
    public TabSortAdapter sortAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> deleteAdapter;
    public RecyclerView myRecyclerView, delRecyclerView;
    public ItemTouchHelper itemTouchHelper;
    /**
     * The same list object that sortAdapter was built with, so its current order is what
     * onItemMoved saves.
     */
    public ArrayList<String> channelNames;
    /**
     * Set by onItemMoved; finish turns it into RESULT_OK, and otherwise sets no result.
     */
    public boolean hasChanged = false;
    @Override
    public void finish() {
        if (hasChanged) setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.closeBtn || v.getId() == R.id.completeBtn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(TabSortActivity.this);
        k0();
        setContentView(R.layout.activity_tab_sort);

        d0(R.id.closeBtn, this);
        d0(R.id.completeBtn, this);

        myRecyclerView = findViewById(R.id.recycleView_my);
        delRecyclerView = findViewById(R.id.recycleView_del);

        // 获取数据
        ColumnBean data = (ColumnBean) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
        List<ColumnBean.Column> list = data.getData();
        ArrayList<String> names = new ArrayList<>();
        for (ColumnBean.Column col : list) {
            names.add(col.getName());
        }
        ArrayList<String> orginalData = (ArrayList<String>) FileCache.getInstance(this).getAsObject("OrginalData");
        // First run: the received list becomes both the reference set and the saved order.
        if (orginalData == null) {
            FileCache.getInstance(this).putAsObject("OrginalData", names);
            FileCache.getInstance(this).putAsObject("save_current", names);
        } else {
            // The same set as last time, in any order (cached [A, B, C] against received [C, A,
            // B]), means the saved user order replaces the received one. Any added or removed
            // channel resets both caches to the received order.
            if (names.containsAll(orginalData) && names.size() == orginalData.size()) {
                // 原始数据没有变化
                names = (ArrayList<String>) FileCache.getInstance(this).getAsObject("save_current");
            } else {
                // 原始数据变化了
                FileCache.getInstance(this).putAsObject("OrginalData", names);
                FileCache.getInstance(this).putAsObject("save_current", names);
            }
        }

        // 上半部分：我的频道
        sortAdapter = new TabSortAdapter(R.layout.item_view_tab_sort_item, names);
        myRecyclerView.setLayoutManager(new GridLayoutManager(b, 4));
        myRecyclerView.addItemDecoration(new GridSpacingDecoration(10.0f, 10.0f, 0.0f));
        myRecyclerView.setAdapter(sortAdapter);

        // Drags in the top grid go through a DragCallback over sortAdapter, which reports back to
        // onItemMoved on this activity.
        DragCallback callback = new DragCallback(sortAdapter);
        callback.dragListener = this;
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(myRecyclerView);

        myRecyclerView.addOnItemTouchListener(new TabSortViewHolder(this, myRecyclerView));

        // 删除按钮点击
        sortAdapter.setOnItemChildClickListener(new TabSortDeleteClickListener(this));

        // 下半部分：未选频道
        deleteAdapter = new TabSortAdapter(R.layout.item_view_tab_sort_del, null);
        delRecyclerView.setLayoutManager(new GridLayoutManager(b, 4));
        delRecyclerView.addItemDecoration(new GridSpacingDecoration(10.0f, 10.0f, 0.0f));
        delRecyclerView.setAdapter(deleteAdapter);

        deleteAdapter.setOnItemClickListener(new TabSortAddClickListener(this));
        // 未选频道
        refreshDeleteList();

        // Assigned last, after names may have been replaced by the cached order.
        channelNames = names;
    }

    public final void refreshDeleteList() {
        // Original [A, B, C, D] with current [B, D] leaves [A, C]; removeAll drops every
        // occurrence of each current name.
        ArrayList<String> list = (ArrayList<String>) FileCache.getInstance(this).getAsObject("OrginalData");
        list.removeAll((ArrayList<String>) FileCache.getInstance(this).getAsObject("save_current"));
        deleteAdapter.setNewData(list);
    }

    /**
     * A dragged channel changed the order: it is saved as on the add and delete paths.
     */
    @Override
    public void onItemMoved() {
        FileCache.getInstance(this).putAsObject("save_current", channelNames);
        hasChanged = true;
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean result) {

    }

    /**
     * 上半部分：我的频道
     */
    public class TabSortAdapter extends BaseQuickAdapter implements DragCallback.DragAdapter {
        /**
         * The list passed in; for the top grid it is the same object as channelNames.
         */
        public List<String> itemList;

        public TabSortAdapter(int resId, List<String> data) {
            super(resId, data);
            itemList = data;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            helper.setText(R.id.name, (String) item);
            // Registers the delete button so its clicks reach the item-child listener set in
            // onCreate.
            helper.addOnClickListener(R.id.delBtn);
        }
    }
}
