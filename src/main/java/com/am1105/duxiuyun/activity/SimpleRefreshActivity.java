/*
 * Abstract base for paged list screens. onCreate inflates a shared layout, finds the refresh
 * layout and RecyclerView, and builds the subclass adapter and a loading placeholder. It then
 * starts the first load through onRefresh. Subclasses supply the adapter, item layout, click
 * listener and loadData, which works from pageNum and pageSize.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.listener.SimpleRefreshListener;

import app.util.UserPrefs;

import callback.ResponseCallback;
import loader.ListStateFactory;
import observer.UserInfoObserver;
import refresh.RefreshRequest;
import loadstate.LoadStateHelper;

public abstract class SimpleRefreshActivity extends CommonBackTitleActivity implements UserInfoObserver {

    public static final int DEFAULT_PAGE_TYPE = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadStateHelper pageLoader;
    public int dataOffset;
    public int loadedCount;
    public BaseQuickAdapter adapter;

    /**
     * pageNum starts at 1 and onRefresh resets it to 1; pageSize stays 10 unless a subclass
     * changes it.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    public abstract int getPageLayoutId();

    public ResponseCallback createRefreshListener() {
        return new SimpleRefreshListener(this, 0);
    }

    public abstract BaseQuickAdapter createAdapter();

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    }

    /**
     * Must run after initTitleBar, because recyclerView is assigned there and would otherwise be
     * null. getItemLayoutId supplies the placeholder item layout for pageLoader.
     */
    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(b, RecyclerView.VERTICAL, false));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        pageLoader = ListStateFactory.create(recyclerView, getItemLayoutId(), 6);
        pageLoader.show();

    }

    @Override
    public void onRefresh(RefreshRequest refreshRequest) {
        pageNum = 1;
        dataOffset = 0;
        adapter.setNewData(null);   //request开始则清空数据
        if (!pageLoader.isShowing()) {    //IDLE状态则切到LOADING
            pageLoader.show();
        }
        loadData();
    }

    public abstract void loadData();

    public abstract void onSearchText(String text);

    public abstract BaseQuickAdapter.OnItemClickListener createItemClickListener();

    public abstract int getItemLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示界面
        setContentView(R.layout.activity_simple_refresh);
        UserPrefs.getInstance().getUserType();
        initTitleBar();
        initRecyclerView();
        // Load-more uses a SimpleRefreshListener with index 1, while createRefreshListener builds
        // one with index 0.
        adapter.setOnLoadMoreListener(new SimpleRefreshListener(this, 1), recyclerView);
        refreshLayout.R_2 = this;
        adapter.setOnItemClickListener(createItemClickListener());

        //请求服务器数据
        onRefresh(null);
    }

}
