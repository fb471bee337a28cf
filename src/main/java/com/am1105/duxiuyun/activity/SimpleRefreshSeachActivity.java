/*
 * Abstract search list screen that fetches one list of StudyTeachCommonItem rows from a
 * subclass-given URL, filtered by the typed keyword when there is one. onRefresh clears the list,
 * shows the loading placeholder and sends an async request with code 1089, using this activity as
 * the callback. onResponse handles only that code: it fills MAdapter or reports the error, then
 * picks the empty view and hides the placeholder. MAdapter renders each row as a name, a cropped
 * cover image and a count followed by the subclass unit text.
 */
package com.am1105.duxiuyun.activity;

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
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import app.listener.SearchTextWatcher;
import app.listener.SearchEditorActionListener;

import app.util.ClearButtonBinder;
import app.util.RoundedBorderTransform;
import app.util.UserPrefs;

import app.api.ApiClient;

import callback.ResponseCallback;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import loader.ListStateFactory;
import observer.UserInfoObserver;
import refresh.RefreshRequest;
import loadstate.LoadStateHelper;

public abstract class SimpleRefreshSeachActivity extends CommonBackTitleActivity implements ResponseCallback, UserInfoObserver {
    public SmartRefreshLayout refreshLayout;
    public MAdapter searchAdapter;
    public RecyclerView recyclerView;
    public LoadStateHelper pageLoader;
    public boolean isTeacherUser;
    public EditText searchInput;
    public static final int DEFAULT_SEARCH_TYPE = 0;

    /**
     * While this is null or empty, onRefresh sends no dbookName parameter, so the first load from
     * onCreate is unfiltered.
     */
    public String keyword = null;

    @Override
    public void onRefresh(RefreshRequest refreshRequest) {
        searchAdapter.setNewData(null);
        if (!pageLoader.isShowing()) {    //IDLE状态则切到LOADING
            pageLoader.show();
        }

        //服务器请求
        String url = getSearchUrl();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The keyword goes under "dbookName" only when it is non-empty; with an empty map the
        // request is still sent.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("dbookName", keyword);
        }
        // 1089 is the request code that onResponse checks, so a response carrying any other code
        // is ignored.
        ApiClient.sendRequestAsync(map, url, 1089, this);
    }

    public abstract String getSearchUrl();

    public abstract BaseQuickAdapter.OnItemClickListener createItemClickListener();

    @Override
    public void onResponse(int requestCode, String resultJson, Boolean isSuccess) {
        if (requestCode == 1089) {
            if (isSuccess) {
                StudyTeachCommonBean result = JSON.parseObject(resultJson, StudyTeachCommonBean.class);
                searchAdapter.setNewData(result.getData());
            } else {
                r0(resultJson);
            }
            refreshLayout.f();
            // The empty view is chosen by comparing resultJson with the exact network-failure
            // message text. Any other failure, or an empty successful result, gets the no-data
            // view.
            if ("网络不给力，请检查网络设置".equals(resultJson)) {
                searchAdapter.setEmptyView(R.layout.view_no_net, (ViewGroup) recyclerView.getParent());
            } else {
                searchAdapter.setEmptyView(R.layout.view_no_data, (ViewGroup) recyclerView.getParent());
            }
            // Hidden only if it is still showing, mirroring the check in onRefresh.
            if (pageLoader.isShowing()) {
                pageLoader.hide();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示界面
        setContentView(R.layout.activity_simple_refresh_search);
        // True only when getUserType returns 10.
        isTeacherUser = UserPrefs.getInstance().getUserType() == 10;

        super.initTitleBar();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);

        searchInput = (EditText) findViewById(R.id.search_bar);
        new ClearButtonBinder(b, searchInput, (Button) findViewById(R.id.delBtn)).clearListener = new com.airbnb.lottie.d_2(this);
        //adapter
        searchAdapter = new MAdapter(R.layout.item_view_study_teach_common, null);
        //recycleView
        recyclerView.setLayoutManager(new LinearLayoutManager(b, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(searchAdapter);
        // The placeholder uses the same row layout as MAdapter.
        pageLoader = ListStateFactory.create(recyclerView, R.layout.item_view_study_teach_common, 10);
        pageLoader.show();

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        refreshLayout.R_2 = this;
        searchAdapter.setOnItemClickListener(createItemClickListener());
        //请求服务器数据
        onRefresh(null);
    }

    public abstract String getCountUnit();

    public class MAdapter extends BaseQuickAdapter<StudyTeachCommonBean.StudyTeachCommonItem, BaseViewHolder> {

        public MAdapter(int layoutResId, List<StudyTeachCommonBean.StudyTeachCommonItem> data) {
            super(layoutResId, null);
        }

        @Override
        public void convert(BaseViewHolder helper, StudyTeachCommonBean.StudyTeachCommonItem item) {
            helper.setText(R.id.text, item.getName());
            RequestBuilder request = Glide.with(SimpleRefreshSeachActivity.this.b)
                    .load(item.getCover())
                    .placeholder(R.drawable.default_bigpic_res_bg);
            Transformation[] transforms = new Transformation[2];
            transforms[0] = new CenterCrop();
            transforms[1] = new RoundedBorderTransform(0, "#E7E7E7", 1);
            ((RequestBuilder) request.transform(transforms)).into((ImageView) helper.getView(R.id.pic));
            // The count is concatenated with getCountUnit(), so a count of 12 with unit "x" shows
            // "12x".
            helper.setText(R.id.subText, item.getCount() + getCountUnit());

        }

    }
}
