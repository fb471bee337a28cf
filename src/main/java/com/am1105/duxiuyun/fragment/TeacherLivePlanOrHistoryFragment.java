/*
 * Shows planned or past live sessions for a teacher, chosen by planType, with the sessions grouped
 * under date headers that can expand. reload clears the adapter, shows the placeholder and calls
 * requestData, which asks for the whole list at once because pageSize is Integer.MAX_VALUE.
 * onResponse groups the rows by the day part of their begin time, builds one header per day with
 * its rows as sub-items, replaces the adapter data and expands every header. A pull-to-refresh,
 * onPostCreate and a logout (null user) all go back through reload.
 */
package com.am1105.duxiuyun.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.api.ApiClient;
import app.fragment.BaseStateFragment;
import app.fragment.TeacherLiveLoadMoreView;
import app.fragment.TeacherLivePlanListener;
import app.listener.ExpandToggleListener;

import app.util.ApiPaths;
import app.util.AppUtils;

import observer.UserInfoObserver;

import app.type.BijiTypeUtils;

import callback.ResponseCallback;

import refresh.RefreshRequest;

import loader.ListStateFactory;
import loadstate.LoadStateHelper;

import zuo.biao.library.observer.UserInfoBean;

public class TeacherLivePlanOrHistoryFragment extends BaseStateFragment implements ResponseCallback,UserInfoObserver
{
    public static final int DEFAULT_INT = 0;

    //是 计划直播 还是 直播回顾
    public int planType;

    public RecyclerView recyclerView;
    public MAdapter adapter;

    //loading page
    public LoadStateHelper loadManager;

    public int pageIndex = 1;
    /**
     * The maximum page size makes one request return every row, which is why each response
     * replaces the data instead of appending to it.
     */
    public int pageSize = Integer.MAX_VALUE;
    public int totalCount;
    /**
     * Both fields are set from the same response total.
     */
    public int recordCount;

    public boolean initialized = false;//切换之后，只有调用了onCreateView才执行

    public SmartRefreshLayout refreshLayout;

    /**
     * A pull-to-refresh restarts from page 1 through reload.
     */
    @Override
    public void onRefresh(RefreshRequest r)
    {
        reload();
        return;
    }

    @Override
    public void onResponse(int requestCode,String JsonResults,Boolean success)
    {
        // Responses whose code does not match this fragment's mode are ignored.
        if (requestCode == (this.planType == 1 ? 101 : 102))
        {
            if (success)
            {
                TeacherLiveListBean bean = JSON.parseObject(JsonResults, TeacherLiveListBean.class);

                if (bean.getData() != null && bean.getData().getRows() != null)
                {

                    List<TeacherLiveListBean.Data.TeacherLiveItem> rows = bean.getData().getRows();

                    // A LinkedHashMap keeps the days in the order they first appear in the rows:
                    // days A, B, A give header A with two rows, then header B with one.
                    LinkedHashMap<String, List<TeacherLiveListBean.Data.TeacherLiveItem>> groupList = new LinkedHashMap<>();


                    for (TeacherLiveListBean.Data.TeacherLiveItem item : rows)
                    {
                        String subBeginTime = item.getBeginTime();
                        // Only the text before the first space of the begin time is used as the
                        // day key; the length check covers a string of only spaces, which splits
                        // to an empty array.
                        String[] split = subBeginTime.split(" ");
                        if (split.length > 0)
                        {
                            subBeginTime = split[0];
                        }
                        // Rows become type 1 so the adapter binds them with the plan item layout
                        // under their header.
                        item.viewType = 1;
                        if (groupList.containsKey(subBeginTime))
                        {
                            groupList.get(subBeginTime).add(item);
                        }
                        else
                        {
                            groupList.put(subBeginTime, new ArrayList<>());
                            groupList.get(subBeginTime).add(item);
                        }
                    }
                    ArrayList<TeacherLiveListBean.Data.TeacherLiveItem> groupData = new ArrayList<>();

                    for (String key : groupList.keySet())
                    {
                        // Each header is a new item of type 0 and level 0, titled with the day key
                        // and holding that day's rows as sub-items; only headers go into
                        // groupData.
                        TeacherLiveListBean.Data.TeacherLiveItem parent = new TeacherLiveListBean.Data.TeacherLiveItem();
                        parent.viewType = 0;
                        parent.level = 0;
                        parent.setTitle(key);
                        parent.setSubItems(groupList.get(key));
                        groupData.add(parent);
                    }
                    totalCount = bean.getData().getTotal();
                    recordCount = bean.getData().getTotal();
                    // setNewData replaces the old list so repeated loads do not duplicate rows,
                    // and expandAll then puts every header's sub-items into the visible list.
                    this.adapter.setNewData(groupData);
                    this.adapter.expandAll();

                }

                this.adapter.loadMoreComplete();
                // Advances after each success, even though one request already asks for every row.
                ++pageIndex;

            }
            else
            {
                if (isAlive())
                    context.r0(JsonResults);
                // On failure the adapter is told that load-more failed and pageIndex is left
                // unchanged.
                this.adapter.loadMoreFail();
            }

            refreshLayout.f();


            // The exact network-error text installs view_no_net; any other result installs
            // view_no_data.
            if ("网络不给力，请检查网络设置".equals(JsonResults))
            {
                this.adapter.setEmptyView(R.layout.view_no_net, (ViewGroup) recyclerView.getParent());
            }
            else
            {
                this.adapter.setEmptyView(R.layout.view_no_data, (ViewGroup) recyclerView.getParent());
            }

            if (loadManager.isShowing())
                loadManager.hide();

        }

    }

    @Override
    public void onPostCreate()
    {
        if (!initialized)
        {
            return;
        }

        reload();
    }

    @Override
    public void updateUserInfo(UserInfoBean user)
    {
        if (!initialized)
        {
            return;
        }
        // A null user triggers a full reload, which sends a new request; a non-null user changes
        // nothing here.
        if (user == null)
        {
            reload();
            return;
        }
    }

    public final void requestData()
    {
        final String url = this.planType == 1 ? ApiPaths.teachingLivePageList : ApiPaths.teachingLiveHistoryPageList;

        int pageSize1 = pageSize;
        int pageIndex1 = pageIndex;
        int requestCode = this.planType == 1 ? 101 : 102;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize1);
        params.put("offset", pageIndex1);
        // The "status" parameter with value 20 is sent only to the plan endpoint.
        if (url.equals(ApiPaths.teachingLivePageList))
        {
            params.put("status", 20);
        }
        ApiClient.sendRequestAsync(params, url, requestCode, this);
    }

    /**
     * Resets pageIndex and totalCount and clears the adapter before the request, so a
     * pull-to-refresh or logout starts from an empty list.
     */
    public final void reload()
    {
        pageIndex = 1;
        totalCount = 0;
        ArrayList<TeacherLiveListBean.Data.TeacherLiveItem> list = new ArrayList<>();
        this.adapter.setNewData(null);
        loadManager.show();
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // planType stays 0 when there are no arguments, which selects the history endpoint.
            this.planType = BijiTypeUtils.valueOf(getArguments().getString("param1"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.refresh_recycleview);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recycleView);
        adapter = new MAdapter(null);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);

        // The placeholder is built over the recycler view from the plan item layout with a count
        // of 10.
        loadManager = ListStateFactory.create(recyclerView, R.layout.item_view_live_plan_list, 10);
        loadManager.show();

        // Only planType 2 installs TeacherLiveLoadMoreView as the adapter's load-more view.
        if (planType == 2)
        {
            adapter.setLoadMoreView(new TeacherLiveLoadMoreView(this));
        }

        reload();

        refreshLayout.R_2 = this;
        // TeacherLivePlanListener takes index 0 for load more and 1 for child-button clicks.
        adapter.setOnLoadMoreListener(new TeacherLivePlanListener(this, 0), recyclerView);
        adapter.setOnItemChildClickListener(new TeacherLivePlanListener(this, 1));

        this.initialized = true;

        return rootView;
    }

    /**
     * Type 0 binds a date header and type 1 binds one session under it.
     */
    public class MAdapter extends BaseMultiItemQuickAdapter<TeacherLiveListBean.Data.TeacherLiveItem, BaseViewHolder>
    {

        public MAdapter(@Nullable List<TeacherLiveListBean.Data.TeacherLiveItem> data)
        {
            super(null);
            addItemType(0, R.layout.item_view_live_list_time_title);
            addItemType(1, R.layout.item_view_live_plan_list);
        }

        @Override
        public void convert(BaseViewHolder helper, TeacherLiveListBean.Data.TeacherLiveItem item)
        {
            switch (helper.getItemViewType())
            {

                case 0:
                    // Headers whose date AppUtils.isToday accepts read "今天"; other headers show
                    // the date key as it is.
                    helper.setText(R.id.title, AppUtils.isToday(item.getTitle()) ? "今天" : item.getTitle());
                    // The expand button shows only when a header has sub-items; zhankai shows
                    // while expanded and shousuo while collapsed.
                    helper.setGone(R.id.expendBtn, !(item.getSubItems() == null || item.getSubItems().size() <= 0));
                    helper.setGone(R.id.zhankai, item.isExpanded());
                    helper.setGone(R.id.shousuo, !item.isExpanded());
                    // A tap anywhere on the header row goes to ExpandToggleListener, which
                    // receives the adapter, the item and the holder.
                    helper.itemView.setOnClickListener(new ExpandToggleListener(this, item, helper));
                    break;
                case 1:
                    helper.addOnClickListener(R.id.morebtn, R.id.rightBtn);
                    helper.setText(R.id.title, item.getTitle());
                    ShadowLayout buttonLayout = (ShadowLayout) helper.getView(R.id.rightBtn);

                    // morebtn shows only for planned sessions; the plan list gets a green "进入直播"
                    // button and planType 2 a blue "查看回放" button.
                    helper.setGone(R.id.morebtn, planType == 1);
                    if (planType == 2)
                    {
                        buttonLayout.setLayoutBackground(Color.parseColor("#3897E0"));
                        helper.setText(R.id.btnText, "查看回放");
                    }
                    else
                    {
                        buttonLayout.setLayoutBackground(Color.parseColor("#49BA6C"));
                        helper.setText(R.id.btnText, "进入直播");
                    }

                    String beginTime = item.getBeginTime();
                    String endTime = item.getEndTime();

                    // Both times are parsed in the "yyyy-MM-dd HH:mm:ss" form; if either fails to
                    // parse, in1Day stays false and both full strings are shown.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 将日期字符串转换为时间戳
                    boolean in1Day = false;
                    try
                    {
                        Date date1 = sdf.parse(beginTime);
                        Date date2 = sdf.parse(endTime);
                        // Compares the calendar days of both times in the device's local time zone.
                        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                        in1Day = dayFormat.format(date1).equals(dayFormat.format(date2));//是否在同一天
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }

                    String formattedBeginTime = AppUtils.reformatDateTime(item.getBeginTime());
                    String formattedEndTime = AppUtils.reformatDateTime(item.getEndTime());

                    // When both times fall on the same day, the end is cut to the text after its
                    // first space. When that day is also today, the begin is cut the same way.
                    // With reformatted values "D T1" and "D T2" the label reads "D T1 - T2", or
                    // "T1 - T2" for today.
                    if (in1Day)
                    {
                        String[] beginTimeSp = formattedEndTime.split(" ");
                        if (beginTimeSp.length > 1)
                        {
                            formattedEndTime = beginTimeSp[1];
                        }

                        //只把今天的日期给去掉
                        if (AppUtils.isToday(item.getBeginTime()))
                        {
                            String[] endTimeSp = formattedBeginTime.split(" ");
                            if (endTimeSp.length > 1)
                            {
                                formattedBeginTime = endTimeSp[1];
                            }
                        }
                    }

                    helper.setText(R.id.time, formattedBeginTime + " - " + formattedEndTime);
                    break;
            }


        }
    }
}
