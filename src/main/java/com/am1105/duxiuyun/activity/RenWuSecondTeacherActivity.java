/*
 * The teacher-side task list for one book, grouped by class. loadData sends one request per class
 * in the book's class list, each asking for every task in a single page, and a multi-type adapter
 * shows class header rows and task rows. The class index travels as the request code, and the
 * class list goes to the callback. Header rows expand and collapse through ExpandToggleListener;
 * task rows compute progress as completed over total.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.am1105.duxiuyun.bean.TeacherTaskListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;

import app.listener.CallbackDispatcher;
import app.listener.ExpandToggleListener;

import app.util.ApiPaths;
import app.util.AppUtils;

public class RenWuSecondTeacherActivity extends StudyTeachSecondListCommonActivity {

    public static final int DEFAULT_TYPE = 0;

    public List<TeacherTaskListBean.Data.TeacherTask> tasks;
    /**
     * Integer.MAX_VALUE as the page size asks the server for every task of a class in one page.
     */
    public int pageIndex = 1, pageSize = Integer.MAX_VALUE;

    public int classCount = 0;
    public int loadedClassCount = 0;

    /**
     * 获取跳转二级页意图（老师端）
     */
    public static Intent newIntent(Context context, StudyTeachCommonBean.StudyTeachCommonItem bookItem, boolean test) {
        return new Intent(context, RenWuSecondTeacherActivity.class)
                .putExtra(Intent.EXTRA_INTENT, bookItem)
                .putExtra("param2", "个任务").putExtra("param3", test);
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        // Each reload starts with a fresh task list and a zero loaded-class count; classCount is
        // then set to the number of requests this round sends, one per class.
        tasks = new ArrayList<>();
        loadedClassCount = 0;
        List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> classList = item.getClassList();
        if (classList != null && classList.size() > 0) {
            classCount = classList.size();
            // Each class gets its own request with identical filters, differing only in classId
            // and the request code.
            for (int i = 0; i < classList.size(); i++) {
                StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem classListItem = classList.get(i);
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(keyword)) {
                    params.put("keyword", keyword);
                }
                params.put("dbookId", item.getId());
                params.put("classId", classListItem.getId());
                params.put("pageSize", pageSize);
                params.put("offset", pageIndex);
                // -1 means no filter
                if (typeFilter != -1) {
                    params.put("type", typeFilter);
                }
                if (statusFilter != -1) {
                    params.put("status", statusFilter);
                }
                // the class index is used as request code
                ApiClient.sendRequestAsync(params, ApiPaths.teachingTaskPageList, i,
                        new CallbackDispatcher(RenWuSecondTeacherActivity.this, classList));
            }
        } else {
            // With no classes (a null or empty list), the empty view is shown and nothing is
            // requested.
            updateEmptyView("s");
            return;
        }
    }

    @Override
    public String getTitleText() {
        return "任务管理";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter adapter = new TeacherTaskAdapter(null);
        // Item taps go to CallbackDispatcher with this adapter; it is the same class the loader
        // uses with the class list.
        adapter.setOnItemClickListener(new CallbackDispatcher(this, (TeacherTaskAdapter) adapter));
        return adapter;
    }

    @Override
    public boolean hasFilter() {
        return true;
    }

    @Override
    public int getListType() {
        return R.layout.item_view_renwu;
    }

    /**
     * Two row types share one adapter: type 0 is a header row using the item_view_biji_class_title
     * layout, and type 1 is a task row using item_view_renwu.
     */
    public class TeacherTaskAdapter extends BaseMultiItemQuickAdapter {

        public TeacherTaskAdapter(List<TeacherTaskListBean.Data.TeacherTask> data) {
            super(null);
            addItemType(0, R.layout.item_view_biji_class_title);
            addItemType(1, R.layout.item_view_renwu);
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            // Both row types are cast to TeacherTask, so header rows are TeacherTask objects too
            // and supply the class name through getTaskName.
            TeacherTaskListBean.Data.TeacherTask item = (TeacherTaskListBean.Data.TeacherTask) o;
            switch (holder.getItemViewType()) {
                case 0:
                    ShadowLayout shadowLayout = holder.getView(R.id.background);
                    shadowLayout.setLayoutBackground(Color.WHITE);
                    holder.setText(R.id.className, item.getTaskName());
                    // The expand button shows only when the header has sub-items. zhankai shows
                    // when the header is expanded and shousuo when it is collapsed, never both.
                    holder.setGone(R.id.expendBtn,item.getSubItems() != null && item.getSubItems().size() > 0);
                    holder.setGone(R.id.zhankai, item.isExpanded());
                    holder.setGone(R.id.shousuo, !item.isExpanded());
                    // The whole header row toggles expansion, not just the button.
                    holder.itemView.setOnClickListener(new ExpandToggleListener(TeacherTaskAdapter.this, item, holder));
                    break;
                case 1: // 任务样式
                    // Completed over total: 3 of 8 gives 0.375, and times 100 gives 37.5. The bar
                    // gets 37 by truncation and the label gets "38%" from %.0f rounding; 0 of 0
                    // gives NaN, which is reset to 0.
                    double percent = (double) item.getCompleteNumber() / item.getTotalNumber();
                    if (Double.isNaN(percent)) {
                        percent = 0;
                    }
                    percent *= 100.0;
                    String pet = String.format("%.0f%%", percent);
                    ImageView taskTypeImg1 = holder.getView(R.id.taskTypeImg);
                    ProgressBar progBar1 = holder.getView(R.id.progressBar);
                    holder.setProgress(R.id.progressBar, (int) percent);
                    holder.setBackgroundRes(R.id.taskTypeImg, AppUtils.getTaskIconRes(item.getType()));
                    // As in the student list, the else branch resets the tint and colors because
                    // holders are recycled between statuses.
                    if (item.getStatus() == 30) {
                        taskTypeImg1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#bbffffff")));
                        taskTypeImg1.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
                        holder.setTextColor(R.id.title, Color.parseColor("#94959A"));
                        holder.setTextColor(R.id.progressText, Color.parseColor("#94959A"));
                        progBar1.setProgressDrawable(b.getDrawable(R.drawable.shape_rewu_progress_bg_disable));
                    } else {
                        taskTypeImg1.setBackgroundTintList(null);
                        holder.setTextColor(R.id.title, Color.parseColor("#23252B"));
                        holder.setTextColor(R.id.progressText, AppUtils.getStatusColor(item.getType()));
                        progBar1.setProgressDrawable(b.getDrawable(AppUtils.getProgressBgRes(item.getType())));
                    }
                    holder.setText(R.id.date, AppUtils.reformatDateTime(item.getCreateTime()) + " 至 " + AppUtils.reformatDateTime(item.getEndTime()) + "(" + AppUtils.getTaskStatusText(item.getStatus()) + ")");
                    holder.setText(R.id.title, item.getTaskName());
                    holder.setText(R.id.progressText, "完成进度：" + pet);
                    break;
            }
        }
    }
}
