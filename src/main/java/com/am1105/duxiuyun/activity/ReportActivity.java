/*
 * Shows a learning or teaching report, with summary counts on top and a per-book list below,
 * picking teacher or student endpoints by whether the stored user type is 10. loadReport sends the
 * totals request tagged 1097 and, through loadHourReport, the book-list request tagged 1098. Both
 * responses and list item clicks are handled by ReportListener instances created with modes 1, 2
 * and 0. The ACTION_REFRESH_RENWU broadcast, also sent by the task detail window, triggers a full
 * reload while the receiver is registered.
 */
package com.am1105.duxiuyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ReportBookBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.api.ApiClient;
import app.listener.ReportBookAdapter;
import app.listener.ReportListener;
import app.util.ApiPaths;
import app.util.UserPrefs;

import loadstate.LoadStateHelper;
import loader.ListStateFactory;
import util.StringUtils;

import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.observer.UserInfoBean;

public class ReportActivity extends CommonBackTitleActivity {
    public boolean isTeacher;

    public TextView studyTimeText,testCountText,noteCountText,discussCountText,hourText,studyHourText;

    public RecyclerView recyclerView;
    public BaseQuickAdapter<ReportBookBean.BookReport,BaseViewHolder> reportAdapter;
    public LoadStateHelper pageLoader;
    public View noNetView,noDataView;

    public BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent==null?null:intent.getAction();
            if(g0()&&StringUtils.isNotEmpty(action,true)){
                if("ACTION_REFRESH_RENWU".equals(action)){
                    //刷新数据
                    loadReport();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // isTeacher is set before initTitleBar because getTitleText reads it to pick the title.
        isTeacher= UserPrefs.getInstance().getUserType()==10;
        super.initTitleBar();

        studyTimeText=findViewById(R.id.studyTime);
        testCountText=findViewById(R.id.testCount);
        noteCountText=findViewById(R.id.BijiCount);
        discussCountText=findViewById(R.id.taolunCount);
        studyHourText=findViewById(R.id.studyTimeHour);
        hourText=findViewById(R.id.HourText);

        recyclerView=findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(b, RecyclerView.VERTICAL,false));

        reportAdapter=new ReportBookAdapter(ReportActivity.this,R.layout.item_view_book_report);
        recyclerView.setAdapter(reportAdapter);
        // A placeholder loader over the list, shown right away while the first requests are
        // pending.
        pageLoader= ListStateFactory.create(recyclerView, R.layout.item_view_book_report,5);
        pageLoader.show();

        // Both state views are inflated against the list's parent for layout params but are not
        // attached here.
        noNetView= LayoutInflater.from(b).inflate(R.layout.view_no_net,(ViewGroup) recyclerView.getParent(),false);
        noDataView=LayoutInflater.from(b).inflate(R.layout.view_no_data,(ViewGroup)recyclerView.getParent(),false);
        noNetView.findViewById(R.id.image).setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));

        // The first load runs before the item click listener is set; both requests are
        // asynchronous.
        loadReport();

        reportAdapter.setOnItemClickListener(new ReportListener(ReportActivity.this,0));

        BaseBroadcastReceiver.a(b, refreshReceiver, new String[]{"ACTION_REFRESH_RENWU"});

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added at the end of onCreate.
        BaseBroadcastReceiver.b(b, refreshReceiver);
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return isTeacher?"统计报告":"学习报告";
    }


    //加载统计数据
    public final void loadReport(){
        String reportUrl=isTeacher? ApiPaths.teachingReportTotal:ApiPaths.studyReportTotal;
        // No parameters are sent; the endpoint alone selects the role's totals.
        ApiClient.sendRequestAsync(null, reportUrl, 1097, new ReportListener(ReportActivity.this,1));

        //加载底下数据
        loadHourReport();
    }


    public final void loadHourReport(){
        // The check keeps a refresh from showing the placeholder again while it is already up;
        // every reload from the receiver passes through here.
        if (!pageLoader.isShowing()) {
            pageLoader.show();
        }
        String reportListUrl=isTeacher?ApiPaths.teachingReportBookList:ApiPaths.studyReportBookList;

        ApiClient.sendRequestAsync(null, reportListUrl, 1098, new ReportListener(ReportActivity.this,2));
    }


}
