/*
 * Shows one task's detail and checklist in a bottom window, choosing the teacher or student
 * endpoint by whether the stored user type is 10. onCreate wires the views and list adapter, reads
 * taskId and classId from the intent, fires the detail request, then installs the item click
 * handler and the refresh receiver. The detail response fills the header texts and the adapter and
 * keeps the item in taskItem, which the receiver checks later. For a student on a type-10 task,
 * the first checklist entry is submitted as a learning record, and on success the
 * ACTION_REFRESH_RENWU broadcast is sent.
 */
package com.am1105.duxiuyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.RenWuDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.BookApi;
import callback.ResponseCallback;
import util.StringUtils;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.UserPrefs;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.observer.UserInfoBean;
import app.listener.RenwuDetailCallback;

public class RenwuDetailWindow extends BaseBottomWindow {


    public int taskId;
    public int classId;
    public boolean isTeacher;

    /**
     * Last task returned by the detail request; it stays null until the first successful response,
     * and the receiver reads it to decide whether to reload.
     */
    public RenWuDetailBean.RenWuItem taskItem;

    public TextView titleText,timeText,taskCountText;

    public RecyclerView recyclerView;

    public BaseQuickAdapter<RenWuDetailBean.RenWuItem.Item, BaseViewHolder> adapter;

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives a null action, which the isNotEmpty check then rejects.
            String action = intent == null ? null : intent.getAction();
            if (g0() && StringUtils.isNotEmpty(action, true)) {
                switch (action) {
                    case "ACTION_REFRESH_RENWU":
                        // Teachers never reload here. Skipping type-10 tasks matters because
                        // loading a type-10 task submits a record whose success sends this same
                        // broadcast, so a reload would submit again and repeat.
                        if (!isTeacher) {
                            //类型为10的任务不在此重新加载
                            if(taskItem==null||taskItem.getType().intValue()!=10)
                                loadTaskDetail();
                        }
                        break;
                }
            }
        }
    };


    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void x0() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renwu_detail_window);
        // w0 comes first because it assigns the text views and adapter that the detail response
        // writes to; readIntentExtras then sets taskId, classId and isTeacher before starting the
        // request, and v0 adds the click listener and registers the receiver.
        w0();
        readIntentExtras();
        v0();
    }


    public final void loadTaskDetail() {
        p0("");
        // Both endpoints get the same taskId and classId body; only the path differs by role.
        String url = isTeacher ? ApiPaths.teachingTaskDetail : ApiPaths.studyTaskDetail;
        ApiClient.sendRequestAsync(new HashMap<String, Object>() {
        {
            put("taskId", taskId);
            put("classId",classId);
        }
    }, url, 1096, new ResponseCallback() {
        @Override
        public void onResponse(int action, String responseString, Boolean success) {
            // Only responses tagged 1096, the code passed with this request, are handled.
            if (action == 1096) {
                c0();
                if (success) {
                    RenWuDetailBean bean = JSON.parseObject(responseString, RenWuDetailBean.class);
                    if (bean != null && bean.getData() != null) {
                        RenWuDetailBean.RenWuItem item = bean.getData();
                        taskItem = item;
                        titleText.setText(item.getName());
                        // The header reads start date, " 至 ", end date, then the status text in
                        // parentheses; formatDate keeps only the part of each time before the
                        // first space.
                        String date = formatDate(item.getStartTime()) + " 至 " + formatDate(item.getEndTime()) + "(" + AppUtils.getTaskStatusText(item.getStatus()) + ")";
                        timeText.setText(date);
                        // A null item list counts as 0 so the header still renders; setNewData
                        // then receives that same list, null included.
                        taskCountText.setText(String.format("任务清单（%d）", item.getItemList() == null ? 0 : item.getItemList().size()));
                        adapter.setNewData(item.getItemList());

                        // Type-10 tasks hide the checklist header and list, although the adapter
                        // has already been filled above.
                        if(taskItem.getType().intValue()==10) {
                            //类型为10时隐藏任务清单
                            taskCountText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);

                            // Only a student with at least one item submits, using the first
                            // item's contentId and the task's dbookId.
                            if(!isTeacher&&item.getItemList()!=null&&item.getItemList().size()>0){
                                BookApi.submitLearnRecord(item.getItemList().get(0).getContentId(),10 , 60, taskItem.getDbookId(), new ResponseCallback() {
                                    @Override
                                    public void onResponse(int action, String responseString, Boolean success) {
                                        // Only action 1120 is handled; a failed submit is ignored,
                                        // so no refresh broadcast goes out.
                                        if(action==1120){
                                            if(success){
                                                AppUtils.sendBroadcastAction(b,"ACTION_REFRESH_RENWU");
                                            }
                                        }
                                    }
                                });
                            }


                        }

                    }
                } else {
                    r0(responseString);
                }

            }
        }
    });
}

    @Override
    public void w0() {
        super.w0();
        d0(R.id.closeBtn, new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));

        titleText = findViewById(R.id.text1);
        timeText = findViewById(R.id.time);
        taskCountText=findViewById(R.id.text3);

        recyclerView = findViewById(R.id.recycleView);

        adapter = new BaseQuickAdapter<RenWuDetailBean.RenWuItem.Item, BaseViewHolder>(R.layout.item_view_renwu_qingdan, null) {

            @Override
            public void convert(BaseViewHolder helper, RenWuDetailBean.RenWuItem.Item item) {
                // Completion is judged only by whether completeTime is empty: empty shows 未完成,
                // otherwise 已完成, and the status view is marked selected for completed items.
                helper.setText(R.id.title, item.getContentName());
                helper.setText(R.id.statusT, TextUtils.isEmpty(item.getCompleteTime()) ? "未完成" : "已完成");
                // Visibility of the status and arrow views follows !isTeacher, so they appear for
                // students only.
                helper.setGone(R.id.status, !isTeacher);
                helper.setGone(R.id.arrow, !isTeacher);
                View v = helper.getView(R.id.status);
                v.setSelected(!TextUtils.isEmpty(item.getCompleteTime()));
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(b, RecyclerView.VERTICAL, false));

    }

    @Override
    public void v0() {
        super.v0();
        // Teachers get no action on tap; students can open only items whose completeTime is empty.
        adapter.setOnItemClickListener((adapter,view,position)->{
            if(!isTeacher){
                //没完成的任务才能进行查看
                if(TextUtils.isEmpty(((RenWuDetailBean.RenWuItem.Item)adapter.getItem(position)).getCompleteTime())){
                    // The item's resource is fetched by id; RenwuDetailCallback opens it.
                    int contentId = ((RenWuDetailBean.RenWuItem.Item)adapter.getItem(position)).getContentId();
                    // The path is the prefix with contentId appended, sent with an empty parameter
                    // map and tagged 1119 for RenwuDetailCallback.
                    p0("");
                    ApiClient.sendRequestAsync(new java.util.HashMap<>(), ApiPaths.studyResourceGetByIdPrefix + contentId, 1119, new RenwuDetailCallback(this));
                }
            }
        });

        // Registered once the adapter exists; onDestroy unregisters this same receiver instance.
        BaseBroadcastReceiver.a(b, refreshReceiver, new String[]{"ACTION_REFRESH_RENWU"});
    }

    public String formatDate(String date) {
        // Null or empty input returns an empty string. Otherwise splitting on a space keeps the
        // first token, so "D T" becomes "D", and a value with no space comes back whole.
        if (TextUtils.isEmpty(date)) return "";
        String[] tmps = date.split(" ");
        if (tmps != null && tmps.length > 0) {
            return tmps[0];
        }
        return date;
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in v0 so the receiver does not outlive the window.
        BaseBroadcastReceiver.b(b, refreshReceiver);
        super.onDestroy();
    }


    public void readIntentExtras() {
        // Missing extras default to -1, which is still sent as the request's taskId and classId.
        taskId = getIntent().getIntExtra("taskId", -1);
        classId = getIntent().getIntExtra("classId", -1);
        isTeacher= UserPrefs.getInstance().getUserType()==10;
        // The request starts here, inside onCreate, so isTeacher must already be set for the
        // endpoint choice.
        loadTaskDetail();
    }
}
