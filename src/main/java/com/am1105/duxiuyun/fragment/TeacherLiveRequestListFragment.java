/*
 * Shows a paged list of live-course applications with their review status. onCreateView builds the
 * list and adapter, wires one TeacherLiveRequestListener to load-more and click events, marks the
 * fragment initialized and calls refresh. refresh clears the list, and requestData asks for the
 * current page under request code 1131; onResponse appends each page and advances pageIndex.
 * onPostCreate refreshes again only after that setup has run.
 */
package com.am1105.duxiuyun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

import app.api.ApiClient;
import app.fragment.BaseStateFragment;
import app.fragment.TeacherLiveRequestListener;
import app.util.ApiPaths;
import callback.ResponseCallback;

import zuo.biao.library.observer.UserInfoBean;

/**
 * 教学-直播-直播申请：我提交的开课申请及审核状态，分页加载
 */
public class TeacherLiveRequestListFragment extends BaseStateFragment implements ResponseCallback {

    /**
     * Sent as "offset" but counts pages from 1, not rows; after two successful pages the next
     * request sends 3.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * loadedCount mirrors the adapter's row count after each successful page; totalCount is the
     * reported total, or 0 when absent.
     */
    public int loadedCount;
    public int totalCount;
    /**
     * Guards onPostCreate: refresh touches adapter, which is null until onCreateView has built it.
     */
    public boolean initialized;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<TeacherLiveListBean.Data.TeacherLiveItem, BaseViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_recycler_view);
        recyclerView = findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<TeacherLiveListBean.Data.TeacherLiveItem, BaseViewHolder>(R.layout.item_view_live_request) {
            @Override
            public void convert(BaseViewHolder helper, TeacherLiveListBean.Data.TeacherLiveItem item) {
                helper.setText(R.id.text, item.getTitle());
                helper.setText(R.id.time, item.getBeginTime() + " 至 " + item.getEndTime());
                // 审核状态：10 审核中，20 已通过，其它 未通过
                int status = item.getReviewStatus();
                helper.setText(R.id.statusT, status == 10 ? "审核中" : status == 20 ? "已通过" : "未通过");
            }
        };
        recyclerView.setAdapter(adapter);
        // The same listener handles load-more, item taps and child taps; it is given this fragment
        // and 0.
        TeacherLiveRequestListener listener = new TeacherLiveRequestListener(this, 0);
        adapter.setOnLoadMoreListener(listener, recyclerView);
        adapter.setOnItemClickListener(listener);
        adapter.setOnItemChildClickListener(listener);
        // Set only once the adapter exists, and before the first refresh.
        initialized = true;
        refresh();
        return rootView;
    }

    public final void refresh() {
        pageIndex = 1;
        loadedCount = 0;
        // Clears the list so page 1 does not append to old rows.
        adapter.setNewData(null);
        requestData();
    }

    public final void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("offset", pageIndex);
        // The reply arrives later in onResponse, matched by request code 1131.
        ApiClient.sendRequestAsync(params, ApiPaths.teachingLiveApplicationPageList, 1131, this);
    }

    @Override
    public void onResponse(int requestCode, String response, Boolean success) {
        // Drops replies for other request codes and any that arrive once isAlive reports false.
        if (requestCode != 1131 || !isAlive()) {
            return;
        }
        if (success) {
            TeacherLiveListBean bean = JSON.parseObject(response, TeacherLiveListBean.class);
            // With a null bean or data, the counts stay as they were but the page still advances.
            if (bean != null && bean.getData() != null) {
                totalCount = bean.getData().getTotal() == null ? 0 : bean.getData().getTotal();
                if (bean.getData().getRows() != null) {
                    adapter.addData(bean.getData().getRows());
                }
                loadedCount = adapter.getData().size();
            }
            // Advances even when a page brings no rows; e.g. after refresh the first success moves
            // 1 to 2, so the next load-more asks for page 2.
            pageIndex++;
            adapter.loadMoreComplete();
        } else {
            // pageIndex is left unchanged, so a retried load-more asks for the same page again.
            adapter.loadMoreFail();
            context.r0(response);
        }
        // Set after every reply; it appears only while the adapter holds no rows.
        adapter.setEmptyView(R.layout.view_no_data, (ViewGroup) recyclerView.getParent());
    }

    @Override
    public void onPostCreate() {
        if (initialized) {
            refresh();
        }
    }

    @Override
    public void updateUserInfo(UserInfoBean user) {
    }
}
