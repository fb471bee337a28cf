/*
 * Shows the user's collected books as a searchable, paged list. onCreate builds the search, clear,
 * load-more and item-click listeners around this activity and then calls onRefresh, which resets
 * paging and calls requestData. requestData posts the search key, page size and page index to
 * myCollectionList with request code 1034 and this activity as the callback. onResponse appends
 * the returned rows to MAdapter, updates total and loadedCount, rolls back a failed load-more, and
 * picks the empty view. pageIndex, searchKey and the counters are public fields that the listener
 * objects receiving this activity can reach.
 */
package com.am1105.duxiuyun.activity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CollectionBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.listener.LeanHistoryItemClickListener;
import app.listener.LeanHistorySearchWatcher;
import app.listener.SearchEditorActionListener;

import app.util.ApiPaths;
import app.util.ClearButtonBinder;
import app.util.RoundedBorderTransform;

import loadstate.LoadStateHelper;
import loader.ListStateFactory;
import observer.UserInfoObserver;
import callback.ResponseCallback;
import refresh.RefreshRequest;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 我的收藏
 */
public class LeanHistoryActivity extends CommonBackTitleActivity implements ResponseCallback, UserInfoObserver {
    public static final int DEFAULT_INDEX = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public MAdapter adapter;
    /**
     * Page numbers start at 1. onRefresh resets to 1, and a failed load-more lowers the value by
     * one.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * The server-reported row count, set from each successful response; loadedCount is the number
     * of rows the adapter currently holds.
     */
    public int total;

    public int loadedCount;

    /**
     * Null or empty means no filter, and requestData then leaves the searchkey field out.
     */
    public String searchKey = null;
    public EditText searchBar;

    public LoadStateHelper pageHelper;

    @Override
    public void onRefresh(RefreshRequest refreshRequest) {//触发重设数据
        pageIndex = 1;//重置页数
        loadedCount = 0;
        // Clearing the adapter first stops rows from an earlier query from staying in front of the
        // first page, which is appended rather than replaced.
        adapter.setNewData(null);
        // The placeholder is shown only if it is not already visible, because onCreate shows it
        // before its own call to onRefresh(null).
        if (!pageHelper.isShowing()) {
            pageHelper.show();
        }
        requestData();
    }

    @Override
    public void onResponse(int requestCode, String resultJson, Boolean isSuccess) {
        // Only responses with request code 1034, the code requestData uses, are handled; any other
        // code is ignored.
        if (requestCode == 1034) {
            if (isSuccess) {
                CollectionBean res = JSON.parseObject(resultJson, CollectionBean.class);

                if (res.getData() != null) {
                    total = res.getData().getTotal();
                }

                // A response that has data but no rows still updates total, yet adds nothing and
                // leaves loadedCount unchanged.
                if (res.getData() != null && res.getData().getRows() != null) {

                    List<CollectionBean.Data.Collection> list = res.getData().getRows();

                    adapter.addData(list);
                    loadedCount = adapter.getData().size();

                }
                adapter.loadMoreComplete();

            } else {
                r0(resultJson);
                // pageIndex is lowered by one only when a load-more was in progress. A failed
                // refresh leaves it at 1.
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            refreshLayout.f();
            // The empty view is chosen by comparing the whole result text with the fixed
            // no-network message. Any other text, including a successful JSON body, gets the
            // no-data view, which the adapter displays only while it holds no rows.
            if ("网络不给力，请检查网络设置".equals(resultJson)) {
                adapter.setEmptyView(R.layout.view_no_net, (ViewGroup) recyclerView.getParent());
            } else {
                adapter.setEmptyView(R.layout.view_no_data, (ViewGroup) recyclerView.getParent());
            }
            if (pageHelper.isShowing()) {
                pageHelper.hide();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lean_history);
        super.initTitleBar();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        searchBar = (EditText) findViewById(R.id.search_bar);
        ClearButtonBinder cb = new ClearButtonBinder(b, searchBar, (Button) findViewById(R.id.delBtn));
        // The clear button and the load-more and item-click hooks below all use
        // LeanHistoryItemClickListener, each built with a different second argument: 0 for clear,
        // 1 for load-more and 2 for item clicks.
        cb.clearListener = new LeanHistoryItemClickListener(this, 0);

        adapter = new MAdapter(R.layout.layout_all_book_common_item, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The loading placeholder reuses the book-row layout and is passed 10, the same value as
        // pageSize.
        pageHelper = ListStateFactory.create(recyclerView, R.layout.layout_all_book_common_item, 10);
        pageHelper.show();

        adapter.setOnLoadMoreListener(new LeanHistoryItemClickListener(this, 1), recyclerView);
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBar.addTextChangedListener(new LeanHistorySearchWatcher(this));
        refreshLayout.R_2 = this;
        adapter.setOnItemClickListener(new LeanHistoryItemClickListener(this, 2));
        // Passing null works because onRefresh never reads its argument; this call starts the
        // first load.
        onRefresh(null);
    }

    @Override
    public String getTitleText() {
        return "我的收藏";
    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }

    @Override
    public void a0() {
    }

    public final void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchkey", searchKey);
        }
        map.put("pageSize", pageSize);
        // The one-based pageIndex is sent as the offset value.
        map.put("offset", pageIndex);
        ApiClient.sendRequestAsync(
                map,
                ApiPaths.myCollectionList,
                1034,
                this);
    }

    public class MAdapter extends BaseQuickAdapter<CollectionBean.Data.Collection, BaseViewHolder> {
        public MAdapter(int layoutResId, List<CollectionBean.Data.Collection> data) {
            super(layoutResId, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, CollectionBean.Data.Collection item) {
            // pdfIcon is visible only when bookType is 30 and gone otherwise.
            baseViewHolder.setGone(R.id.pdfIcon, item.bookType == 30);
            baseViewHolder.setText(R.id.text,item.getName());
            // The cover is center-cropped, then given a RoundedBorderTransform with 0, #E7E7E7 and
            // 1, and the placeholder drawable shows until it loads.
            Glide.with(LeanHistoryActivity.this.b).load(item.getCover())
                    .placeholder(R.drawable.default_bigpic_res_bg)
                    .transform(
                            new CenterCrop(),
                            new RoundedBorderTransform(0, "#E7E7E7", 1)
                    ).into((ImageView) baseViewHolder.getView(R.id.pic));
            // A null or empty introduction shows 暂无.
            baseViewHolder.setText(R.id.textSub,TextUtils.isEmpty(item.introduction)?"暂无":item.introduction);
            // Each author is followed by a space, so authors A and B give "A B ", and a null list
            // leaves the text empty.
            String bef= "";
            if (item.getAuthorList()!=null){
                for (String s : item.getAuthorList()) {
                    bef += s + " ";
                }
            }
            baseViewHolder.setText(R.id.authorText,bef);
        }

    }

}
