/*
 * Shows a paged list of live sessions, loaded from one of two endpoints chosen by the "param1"
 * argument. onCreateView builds the adapter, picks a two-column grid on tablets or a vertical list
 * otherwise, shows a loading placeholder and starts the first request through resetAndLoad.
 * requestList sends the page asynchronously with this fragment as callback. onResponse then
 * appends the rows, records the totals, picks an empty view and hides the placeholder. The
 * initialized flag keeps onPostCreate and updateUserInfo from touching the adapter before
 * onCreateView has run.
 */
package com.am1105.duxiuyun.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.fragment.BaseStateFragment;
import app.fragment.LiveListListener;

import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.GridSpacingDecoration;

import callback.ResponseCallback;

import loader.ListStateFactory;
import loadstate.LoadStateHelper;

import zuo.biao.library.observer.UserInfoBean;

public class LiveListFragment extends BaseStateFragment implements ResponseCallback {
    public static final int DEFAULT_INT = 0;

    /**
     * Read from the "param1" argument in onCreate; true selects studyLivePageList with request
     * code 2024, false selects teachingLiveStudyPageList with 2023, both in requestList and in the
     * response check.
     */
    public boolean isHistory;

    public RecyclerView recyclerView;
    public LiveListFragment.MAdapter adapter;

    //loading page
    public LoadStateHelper loadManager;

    /**
     * Sent as the "offset" parameter; reset to 1 whenever the list is cleared, and stepped back by
     * one when a load-more request fails.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * totalCount comes from the response's total, while loadedCount is the adapter's item count
     * after each append.
     */
    public int totalCount;
    public int loadedCount;

    /**
     * Set true only at the end of onCreateView; until then adapter and loadManager are null, so
     * the lifecycle callbacks below return early.
     */
    public boolean initialized = false;

    public class MAdapter extends BaseQuickAdapter<TeacherLiveListBean.Data.TeacherLiveItem,BaseViewHolder> {


        /**
         * The data argument is ignored and the list starts empty; items arrive only through
         * setNewData and addData.
         */
        public MAdapter(int layoutResId, @Nullable List<TeacherLiveListBean.Data.TeacherLiveItem> data) {
            super(layoutResId, null);
        }

        @Override
        public void convert(BaseViewHolder helper, TeacherLiveListBean.Data.TeacherLiveItem item) {
            // Registers both buttons so their taps go to the item-child listener attached in
            // onCreateView.
            helper.addOnClickListener(R.id.morebtn, R.id.rightBtn);
            helper.setText(R.id.text, item.getTitle());
            helper.setText(R.id.authorText, item.getCreateUserName() +" 主讲");

            String startTime = item.getBeginTime();

            // Keeps only the text before the first space of the begin time, i.e. the day part of a
            // "day time" string; the length check matters because a string of only spaces splits
            // to an empty array.
            String[] split = startTime.split(" ");
            if (split.length > 0) {
                startTime = split[0];
            }

            // Status 1 shows liveImg and a green "进入直播" button; status 2 appends "（已结束）" and shows
            // a blue "查看回放" button; any other value appends "（未开始）" and keeps "进入直播" on a grey
            // button whose eight-digit colour carries an alpha byte, so it is drawn translucent.
            int liveStatus = item.getRoomStatus();

            ShadowLayout buttonLayout = (ShadowLayout)helper.getView(R.id.rightBtn);
            helper.setGone(R.id.liveImg, liveStatus == 1);
            if (liveStatus == 1){
                buttonLayout.setLayoutBackground(Color.parseColor("#49BA6C"));
                helper.setText(R.id.btnText, "进入直播");
            } else if (liveStatus == 2) {
                startTime += "（已结束）";
                buttonLayout.setLayoutBackground(Color.parseColor("#3897E0"));
                helper.setText(R.id.btnText, "查看回放");
            } else {
                startTime += "（未开始）";
                buttonLayout.setLayoutBackground(Color.parseColor("#5C94959A"));
                helper.setText(R.id.btnText, "进入直播");
            }

            helper.setText(R.id.timeText, startTime);
        }
    }

    @Override
    public void updateUserInfo(UserInfoBean user) {
        // A null user empties the list and resets paging without sending a request; a non-null
        // user changes nothing here.
        if(!initialized) return;
        if (user == null) {
            pageIndex = 1;
            loadedCount = 0;
            adapter.setNewData(null);
            return;
        }
    }

    /**
     * Builds the page request from the current pageSize and pageIndex; the answer comes back to
     * onResponse with the same request code.
     */
    public final void requestList() {
        String url = isHistory ?
                ApiPaths.studyLivePageList : ApiPaths.teachingLiveStudyPageList;
        int pageSize1 = pageSize;
        int pageIndex1 = pageIndex;
        int requestCode = isHistory ? 2024 : 2023;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize1);
        params.put("offset", pageIndex1);
        ApiClient.sendRequestAsync(params, url, requestCode, this);
    }

    @Override
    public void onResponse(int requestCode, String resultJsonStr,Boolean success) {
        // Any response whose code does not match this fragment's mode is ignored.
        if (requestCode == (this.isHistory ? 2024 : 2023)) {
            if (success) {
                TeacherLiveListBean teacherLiveListBean = JSON.parseObject(resultJsonStr, TeacherLiveListBean.class);
                if (teacherLiveListBean.getData() != null) {
                    totalCount = teacherLiveListBean.getData().getTotal();
                }

                if (teacherLiveListBean.getData() != null && teacherLiveListBean.getData().getRows() != null) {
                    List<TeacherLiveListBean.Data.TeacherLiveItem> rows = teacherLiveListBean.getData().getRows();
                    // Rows are appended, not swapped in, so a fresh load depends on resetAndLoad
                    // having cleared the adapter first.
                    adapter.addData(rows);
                    loadedCount = adapter.getData().size();
                }

                // Ends the adapter's load-more state after every successful response, even one
                // without rows.
                adapter.loadMoreComplete();

            } else {
                // Passes the error text to context.r0 only while the fragment is alive.
                if (isAlive())
                    context.r0(resultJsonStr);
                // pageIndex is rolled back and load-more is marked failed only when a load-more
                // was in progress; a failed first load leaves pageIndex at 1.
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            // Only this exact network-error text installs view_no_net; every other result, success
            // included, installs view_no_data, and the adapter shows either one only when it has
            // no items.
            if ("网络不给力，请检查网络设置".equals(resultJsonStr)) {
                adapter.setEmptyView(R.layout.view_no_net, (ViewGroup)recyclerView.getParent());
            } else {
                adapter.setEmptyView(R.layout.view_no_data, (ViewGroup)recyclerView.getParent());
            }

            if (loadManager.isShowing())
                loadManager.hide();

        }
    }

    @Override
    public void onPostCreate() {
        if(!initialized) return;
        resetAndLoad();
    }

    /**
     * Clears paging state and data before the request, so the following onResponse appends to an
     * empty list.
     */
    public final void resetAndLoad() {
        pageIndex = 1;
        loadedCount = 0;
        adapter.setNewData(null);
        loadManager.show();
        requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.isHistory = getArguments().getBoolean("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_live_list);
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        adapter = new MAdapter(R.layout.item_view_live_list, null);

        // Tablets get two columns with a spacing decoration; other devices get a single vertical
        // list.
        if(AppUtils.isTablet(context)) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new GridSpacingDecoration(16.0F, 0.0F, 16.0F));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }

        recyclerView.setAdapter(adapter);

        // The placeholder is built over the recycler view from the item layout with a count of 4,
        // and stays up until onResponse hides it.
        loadManager = ListStateFactory.create(recyclerView, R.layout.item_view_live_list, 4);
        loadManager.show();

        resetAndLoad();

        // A single listener class serves all three roles: 0 for load more, 1 for child-button
        // clicks and 2 for row clicks.
        adapter.setOnLoadMoreListener(new LiveListListener(
                this, 0), recyclerView);

        adapter.setOnItemChildClickListener(new LiveListListener(
                this, 1));
        adapter.setOnItemClickListener(new LiveListListener(this, 2));

        // Set last, so the early-return guards open only once every view field has been assigned.
        this.initialized = true;

        return rootView;
    }

}
