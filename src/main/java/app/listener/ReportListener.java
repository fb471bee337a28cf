/*
 * Serves ReportActivity in two roles picked by type. Type 1 handles the summary response for
 * request 1097. Any other type handles the per-book list response for request 1098. Responses with
 * other request codes are ignored. Item clicks open ReportDetailActivity for the clicked book,
 * whatever the type.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.ReportActivity;
import com.am1105.duxiuyun.activity.ReportDetailActivity;
import com.am1105.duxiuyun.bean.ReportBookListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResponseCallback;
import app.util.AppUtils;
import app.util.JsonDataUtil;

public final class ReportListener implements BaseQuickAdapter.OnItemClickListener, ResponseCallback {
    public final int type;
    public final ReportActivity activity;

    @Override // app.network.ResponseCallback
    public final void onResponse(int requestCode, String response, Boolean success) {
        switch (this.type) {
            case 1: {
                ReportActivity reportActivity = this.activity;
                // Only a successful 1097 response is used; if there is no data object, the summary
                // views stay unchanged.
                if (requestCode == 1097 && success.booleanValue()) {
                    JSONObject dataObj = JsonDataUtil.getDataObject(response);
                    if (dataObj != null) {
                        // fastjson's getIntValue returns 0 for a missing key, so absent counts
                        // show as 0.
                        int discussCount = dataObj.getIntValue("discussCount");
                        int exercisesCount = dataObj.getIntValue("exercisesCount");
                        int learnTotalTime = dataObj.getIntValue("learnTotalTime");
                        int noteCount = dataObj.getIntValue("noteCount");
                        // Learning time is split as in ReportBookAdapter: a zero first part hides
                        // hourText and blanks studyHourText.
                        int[] timeArr = AppUtils.splitMinutesSeconds(learnTotalTime);
                        reportActivity.hourText.setVisibility(timeArr[0] != 0 ? View.VISIBLE : View.GONE);
                        reportActivity.studyHourText.setText(timeArr[0] == 0 ? "" : timeArr[0] + "");
                        reportActivity.studyTimeText.setText(timeArr[1] + "");
                        reportActivity.testCountText.setText(exercisesCount + "");
                        reportActivity.noteCountText.setText(noteCount + "");
                        reportActivity.discussCountText.setText(discussCount + "");
                    }
                    return;
                }
                return;
            }
            default: {
                ReportActivity reportActivity = this.activity;
                ReportBookListBean reportBookListBean = null;
                // For 1098, the list is replaced only after a successful response that parses into
                // a bean. The empty view and the loader are handled whether or not the request
                // succeeded.
                if (requestCode == 1098) {
                    if (success.booleanValue()) {
                        ReportBookListBean listBean = (ReportBookListBean) JSON.parseObject(response, ReportBookListBean.class);
                        if (listBean != null) {
                            reportBookListBean = listBean;
                        }
                        if (reportBookListBean != null) {
                            reportActivity.reportAdapter.setNewData(reportBookListBean.data);
                        }
                    }

                    // The network-failure message, which asks the user to check network settings,
                    // selects noNetView. Any other response, including successful JSON, selects
                    // noDataView. The adapter shows the empty view only while its list is empty.
                    if ("网络不给力，请检查网络设置".equals(response)) {
                        reportActivity.reportAdapter.setEmptyView(reportActivity.noNetView);
                    } else {
                        reportActivity.reportAdapter.setEmptyView(reportActivity.noDataView);
                    }

                    // hide is only called while the page loader is showing.
                    if (reportActivity.pageLoader.isShowing()) {
                        reportActivity.pageLoader.hide();
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View it, int position) {
        ReportActivity reportActivity = this.activity;
        // Navigation happens only when j_2.m() returns false.
        if (!j_2.m()) {
            // The clicked item's book id is put in the extra keyed android.intent.extra.INTENT,
            // param is set to 1, and the intent is passed to s0.
            reportActivity.s0(new Intent(reportActivity.b, ReportDetailActivity.class).putExtra("android.intent.extra.INTENT", reportActivity.reportAdapter.getItem(position).getBookId()).putExtra("param", 1));
        }
    }
    /**
     * type selects the onResponse branch; onItemClick does not use it.
     */
    public ReportListener(ReportActivity reportActivity, int type) {
        this.type = type;
        this.activity = reportActivity;
    }
}
