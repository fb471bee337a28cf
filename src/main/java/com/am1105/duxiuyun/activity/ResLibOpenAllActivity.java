/*
 * Lists the schools or books of one home-page section, or the books of one school, depending on
 * the Serializable extra passed in. onCreate sets isSchoolList and isDataItem from that extra,
 * picks MAdapter's row layout, and calls loadData, which sends one of three requests under action
 * 1081. onResponse stores the reply in allItems and shows it. filterByType and applyFilter rebuild
 * the shown list locally from allItems, using the type tabs (visible only for school lists) and
 * the search text. Pull-to-refresh reruns loadData.
 */
package com.am1105.duxiuyun.activity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.HomePageItemList;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.ResLibClickListener;
import app.listener.ResLibItemListener;
import app.listener.ResLibSearchEditorListener;
import app.listener.ResLibSearchTextWatcher;

import app.util.RoundedBorderTransform;
import app.util.ApiPaths;
import app.util.ClearButtonBinder;
import app.api.ApiClient;

import loadstate.LoadStateHelper;
import observer.UserInfoObserver;
import callback.ResponseCallback;
import refresh.RefreshRequest;
import loader.ListStateFactory;

import zuo.biao.library.observer.UserInfoBean;

public class ResLibOpenAllActivity extends CommonBackTitleActivity implements ResponseCallback, UserInfoObserver {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ShadowLayout allTab, benkeTab, gaozhiTab, zhongzhuanTab;
    public EditText searchBar;
    /**
     * True when a section extra contains any data item of type 30. The list then shows schools,
     * the type tabs appear, and the school request is used.
     */
    public boolean isSchoolList = false;
    /**
     * True only for a DataItem extra, which requests that school's book list by schoolId.
     */
    public boolean isDataItem = false;
    /**
     * Type of the last selected tab; an empty value means no type filter.
     */
    public String filterType = "";
    /**
     * Holds a section id or a school id, depending on which kind of extra arrived.
     */
    public int targetId;

    public LoadStateHelper loadMoreHelper;
    public MAdapter adapter;
    /**
     * Holds the last successful response; both filter methods start from it.
     */
    public List<HomePageItemList.HomePageItem> allItems = new ArrayList<>();

    /**
     * Puts a DataItem as the extra, which onCreate treats as a school whose books are loaded.
     */
    public static Intent createIntent(Context context, HomeListBean.SubModuleItem.DataItem item) {
        return new Intent(context, ResLibOpenAllActivity.class)
                .putExtra("android.intent.extra.INTENT", item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_lib_open_all);
        super.initTitleBar();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);

        allTab = (ShadowLayout) d0(R.id.sx_all, new ResLibClickListener(this, 0));
        benkeTab = (ShadowLayout) d0(R.id.sx_benke, new ResLibClickListener(this, 1));
        gaozhiTab = (ShadowLayout) d0(R.id.sx_gaozhi, new ResLibClickListener(this, 2));
        zhongzhuanTab = (ShadowLayout) d0(R.id.sx_zhongzhuan, new ResLibClickListener(this, 3));
        // The "all" tab starts selected, matching the empty initial filterType.
        allTab.setSelected(true);
        benkeTab.setSelected(false);
        gaozhiTab.setSelected(false);
        zhongzhuanTab.setSelected(false);

        searchBar = (EditText) findViewById(R.id.search_bar);
        new ClearButtonBinder(b, searchBar, (Button) findViewById(R.id.delBtn)).clearListener = new ResLibItemListener(this, 0);


        Serializable ext = getIntent().getSerializableExtra("android.intent.extra.INTENT");
        // One data item of type 30 is enough to make this a school list; the loop stops at the
        // first match.
        if (ext instanceof HomeListBean.SubModuleItem) {
            HomeListBean.SubModuleItem obj = (HomeListBean.SubModuleItem) ext;
            titleView.setText(obj.getName());
            targetId = obj.getId();
            isDataItem = false;
            for (HomeListBean.SubModuleItem.DataItem dataItem : obj.getDataList()) {
                if (dataItem.getDataType() == 30) {
                    isSchoolList = true;
                    break;
                }
            }
        } else if (ext instanceof HomeListBean.SubModuleItem.DataItem) {
            HomeListBean.SubModuleItem.DataItem dataItem = (HomeListBean.SubModuleItem.DataItem) ext;
            targetId = dataItem.getDataId();
            titleView.setText(dataItem.getDataName());
            isSchoolList = false;
            isDataItem = true;
        } else {
            r0("error");
            finish();
        }
        findViewById(R.id.shaixuanLayout).setVisibility(isSchoolList ? View.VISIBLE : View.GONE);
        if (isSchoolList) {
            adapter = new MAdapter(R.layout.item_view_school, null);
        } else {
            adapter = new MAdapter(R.layout.layout_all_book_common_item, null);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(b, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // loadMoreHelper must exist before loadData runs, because loadData calls its show().
        if (!isSchoolList) {
            loadMoreHelper = ListStateFactory.create(recyclerView, R.layout.layout_all_book_common_item, 10);
        } else {
            loadMoreHelper = ListStateFactory.create(recyclerView, R.layout.item_view_school, 10);
        }
        loadData();
        refreshLayout.R_2 = this;

        adapter.setOnItemClickListener(new ResLibItemListener(this, 1));
        searchBar.setOnEditorActionListener(new ResLibSearchEditorListener(this));
        searchBar.addTextChangedListener(new ResLibSearchTextWatcher(this));
    }

    /**
     * Marks one tab selected, stores its type, keeps the items whose type string contains it, then
     * keeps those whose name contains the search text. For example, type "A" with key "Li" keeps
     * only items having "A" in type and "Li" in name. An empty type or key skips that step and
     * passes the list on unchanged.
     */
    public final void filterByType(ShadowLayout layout, String type) {
        allTab.setSelected(false);
        benkeTab.setSelected(false);
        gaozhiTab.setSelected(false);
        zhongzhuanTab.setSelected(false);
        layout.setSelected(true);
        filterType = type;

        List<HomePageItemList.HomePageItem> tmp = new ArrayList<>();
        if (TextUtils.isEmpty(type)) {
            tmp = allItems;
        } else {
            for (HomePageItemList.HomePageItem item : allItems) {
                // Items with an empty type never pass a non-empty type filter.
                if (!TextUtils.isEmpty(item.type) && item.type.contains(type)) {
                    tmp.add(item);
                }
            }
        }
        List<HomePageItemList.HomePageItem> tmpFinal = new ArrayList<>();
        String key = searchBar.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            for (HomePageItemList.HomePageItem item : tmp) {
                if (item.name.contains(key)) {
                    tmpFinal.add(item);
                }
            }
        } else {
            tmpFinal = tmp;
        }
        adapter.setNewData(tmpFinal);
    }

    /**
     * Reapplies only the stored type filter and ignores the search text; non-school lists always
     * show allItems unfiltered.
     */
    public final void applyFilter() {
        if (isSchoolList) {
            List<HomePageItemList.HomePageItem> tmp = new ArrayList<>();
            if (TextUtils.isEmpty(filterType)) {
                adapter.setNewData(allItems);
            } else {
                for (HomePageItemList.HomePageItem item : allItems) {
                    if (!TextUtils.isEmpty(item.type) && item.type.contains(filterType)) {
                        tmp.add(item);
                    }
                }
                adapter.setNewData(tmp);
            }
        } else {
            adapter.setNewData(allItems);
        }
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * All three requests use action 1081, so a single onResponse branch handles each of them.
     */
    public final void loadData() {
        loadMoreHelper.show();
        if (isSchoolList) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("sectionid", targetId);
            ApiClient.sendRequestAsync(params
                    , ApiPaths.homepageSectionDetailSchoolList, 1081, this);
        } else if (isDataItem) {//homepageSchoolBookList
            HashMap<String, Object> params = new HashMap<>();
            params.put("schoolId", targetId);
            ApiClient.sendRequestAsync(params
                    , ApiPaths.homepageSchoolBookList, 1081, this);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("sectionid", targetId);
            ApiClient.sendRequestAsync(params
                    , ApiPaths.homepageSectionDetailBookList, 1081, this);
        }
    }

    @Override
    public void onRefresh(RefreshRequest refreshRequest) {
        loadData();
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }

    @Override
    public void onResponse(int action, String result, Boolean isSuccess) {
        if (action == 1081) {
            if (isSuccess) {
                HomePageItemList obj = JSON.parseObject(result, HomePageItemList.class);
                // On success the parsed data becomes both the adapter data and allItems, replacing
                // any earlier filtered view.
                adapter.setNewData(obj.data);
                allItems = obj.data;
            } else {
                r0(result);
            }
            // The empty view is chosen by comparing result with the network-failure message; any
            // other text, including a success body, gets the no-data view.
            if ("网络不给力，请检查网络设置".equals(result)) {
                adapter.setEmptyView(R.layout.view_no_net, (ViewGroup) recyclerView.getParent());
            } else {
                adapter.setEmptyView(R.layout.view_no_data, (ViewGroup) recyclerView.getParent());
            }
            // The helper is hidden and refreshLayout.f() is called after both success and failure.
            if (loadMoreHelper.isShowing()) {
                loadMoreHelper.hide();
            }
            refreshLayout.f();
        }
    }

    public class MAdapter extends BaseQuickAdapter<HomePageItemList.HomePageItem, BaseViewHolder> {

        public MAdapter(int layoutResId, @Nullable List<HomePageItemList.HomePageItem> data) {
            // The data argument is not passed on; rows arrive later through setNewData.
            super(layoutResId, null);
        }

        @Override
        public void convert(BaseViewHolder holder, HomePageItemList.HomePageItem item) {
            holder.setText(R.id.text, item.name);
            if (!isSchoolList) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(b).load(item.cover)
                        .placeholder(R.drawable.default_bigpic_res_bg))
                        .transform(new CenterCrop(), new RoundedBorderTransform(0, "#E7E7E7", 1))).into((ImageView) holder.getView(R.id.pic));
                // An empty introduction is shown as "暂无".
                holder.setText(R.id.textSub, TextUtils.isEmpty(item.introduction) ? "暂无" : item.introduction);
                // pdfIcon's visibility follows whether bookType equals 30.
                holder.setGone(R.id.pdfIcon, item.bookType == 30);
                String authorValue = "";
                // Authors are joined as "typeName:name " each, so two authors give "A:x B:y ". A
                // null list leaves the field empty.
                if (item.authorList != null) {
                    for (JiaoCaiList.Data.JiaoCai.Author author : item.authorList) {
                        authorValue += author.getTypeName() + ":"
                                + author.getName() + " ";
                    }
                }
                holder.setText(R.id.authorText, authorValue);
            } else {
                ((RequestBuilder) Glide.with(b).load(item.iconUrl)
                        .placeholder(R.drawable.default_head_img)).into(((ImageView) holder.getView(R.id.pic)));
                // School rows show the icon and the school's dbookCount as text.
                holder.setText(R.id.countValue, item.dbookCount + "");
            }
        }
    }
}
