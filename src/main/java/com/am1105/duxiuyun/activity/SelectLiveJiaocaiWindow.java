/*
 * A window extending BaseBottomWindow that lists entries in a vertical list, requested ten per
 * page, with a single checked row. onCreate calls w0 to build views, then loadFirstPage, then v0,
 * which attaches the load-more callback. SelectLiveJiaocaiCallback is created with tag 0 for item
 * clicks, tag 1 for load more and tag 2 for the first-page request. The click listener takes tags
 * 0 (close), 1 (confirm) and 2 (retry image). Paging state is held in pageNo, pageSize and
 * loadedCount, which loadFirstPage resets.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.api.BookApi;
import app.listener.SelectLiveJiaocaiCallback;
import app.listener.SelectLiveJiaocaiClickListener;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class SelectLiveJiaocaiWindow extends BaseBottomWindow {
    /**
     * Pages are counted from 1; loadFirstPage puts this back to 1 on every reload.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    public final static int defaultType = 0;

    public int totalCount;
    /**
     * Zeroed by loadFirstPage; not otherwise written in this class.
     */
    public int loadedCount;
    public SubJiaoCaiList.Data.SubJiaoCai selectedCourse;

    public JiaocaiAdapter adapter;
    public RecyclerView recyclerView;
    public View noDataView;
    public View noNetView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_live_jiaocai_window);
        w0();
        // Must follow w0, which creates adapter; run before it, adapter would still be null here.
        loadFirstPage();
        v0();

    }

    @Override
    public void v0() {
        super.v0();
        // Attached in v0, after w0 has built both the adapter and the recyclerView this call
        // needs.
        adapter.setOnLoadMoreListener(new SelectLiveJiaocaiCallback(this, 1), recyclerView);
    }

    @Override
    public void w0() {
        super.w0();
        d0(R.id.closeBtn, new SelectLiveJiaocaiClickListener(this, 0));
        d0(R.id.confirm_button, new SelectLiveJiaocaiClickListener(this, 1));

        recyclerView = findViewById(R.id.recycleView);
        adapter = new JiaocaiAdapter(R.layout.item_view_live_jiaocai_select, null);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickListener(new SelectLiveJiaocaiCallback(this, 0));
        //网络请求失败
        noNetView = LayoutInflater.from(b).inflate(R.layout.view_no_net, (ViewGroup) recyclerView.getParent(), false);
        //没有数据
        noDataView = LayoutInflater.from(b).inflate(R.layout.view_no_data, (ViewGroup) recyclerView.getParent(), false);

        //刷新布局
        noNetView.findViewById(R.id.image).setOnClickListener(new SelectLiveJiaocaiClickListener(this, 2));

    }

    /**
     * Restarts paging: page 1, loaded count 0, list emptied, then a request for pageSize items.
     * Because setNewData also resets selectedPosition to -1, nothing is selected while the request
     * is in flight.
     */
    public final void loadFirstPage() {
        pageNo = 1;
        loadedCount = 0;  //重置
        adapter.setNewData(null); //清空数据
        // 10 is the first argument of getListByType; pageSize and pageNo follow, so the first
        // request asks for page 1 with 10 items.
        BookApi.getListByType(10, pageSize, pageNo, new SelectLiveJiaocaiCallback(this, 2));
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void x0() {

    }

    public class JiaocaiAdapter extends BaseQuickAdapter<SubJiaoCaiList.Data.SubJiaoCai, BaseViewHolder> {
        /**
         * -1 means nothing is chosen, so unlike the head photo grid no row starts checked.
         */
        public int selectedPosition = -1;

        public JiaocaiAdapter(int layoutResId, List<SubJiaoCaiList.Data.SubJiaoCai> data) {
            super(layoutResId, null);
        }

        @Override
        public void convert(BaseViewHolder helper, SubJiaoCaiList.Data.SubJiaoCai item) {
            // The two conditions are opposites, so each row sets nocheck and checked to opposite
            // states and only the row at selectedPosition differs from the rest.
            helper.setGone(R.id.nocheck, helper.getAbsoluteAdapterPosition() != selectedPosition);
            helper.setGone(R.id.checked, helper.getAbsoluteAdapterPosition() == selectedPosition);

            helper.setText(R.id.title, item.getDbookName());
        }

        @Override
        public void setNewData(List<SubJiaoCaiList.Data.SubJiaoCai> data) {
            // Cleared before the list is replaced, so rows drawn for the new list never show the
            // old selection.
            selectedPosition = -1;
            super.setNewData(data);
        }
    }
}
