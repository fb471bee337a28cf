/*
 * The student-side task list for one book: it fetches the book's tasks for a single class, page by
 * page, and renders each task with its type icon, date range, status and completion progress.
 * loadData resets paging and clears the list, then loadTasks sends the request. The load-more
 * listener set in createAdapter is the same callback class with mode 1. Keyword, type and status
 * filters come from the shared parent and are sent only when set.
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
import com.am1105.duxiuyun.bean.StudentTaskListBean;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;

import app.listener.CallbackDispatcher;
import app.listener.StudentTaskListCallback;

import app.util.ApiPaths;
import app.util.AppUtils;

public class RenWuSecondStudentActivity extends StudyTeachRenWuCommonActivity {

    public static final int DEFAULT_TYPE = 0;

    public int pageIndex = 1, pageSize = 10;

    public int pendingCount, loadedCount;
    public int classId;

    /**
     * 获取跳转二级页意图（学生端）
     */
    public static Intent newIntent(Context context, StudyTeachCommonBean.StudyTeachCommonItem bookItem, boolean test) {
        // The "个任务" label and the test flag travel as "param2" and "param3" beside the book item.
        return new Intent(context, RenWuSecondStudentActivity.class)
                .putExtra(Intent.EXTRA_INTENT, bookItem)
                .putExtra("param2", "个任务").putExtra("param3", test);
    }

    @Override
    public void loadData() {
        // Resetting to page 1 and clearing the list before loading keeps a reload from appending
        // to rows already shown.
        pageIndex = 1;
        loadedCount = 0;
        adapter.setNewData(null);
        loadTasks();
    }

    @Override
    public String getTitleText() {
        return "学习任务";
    }

    @Override
    public boolean hasFilter() {
        return true;
    }

    public final void loadTasks() {
        // Only the first class in the book's class list is queried. With none (a null or empty
        // list), the empty view is shown and no request is sent.
        List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> classList = item.getClassList();
        if (classList != null && classList.size() > 0) {
            classId = classList.get(0).getId();
        } else {
            updateEmptyView("s");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("dbookId", item.getId());
        params.put("classId", classId);
        params.put("pageSize", pageSize);
        // The page number, starting at 1, is sent under "offset".
        params.put("offset", pageIndex);
        // -1 means no filter
        if (typeFilter != -1) {
            params.put("type", typeFilter);
        }
        if (statusFilter != -1) {
            params.put("status", statusFilter);
        }
        // Uses request code 1095 and callback mode 0; load-more in createAdapter builds the same
        // callback class with mode 1.
        ApiClient.sendRequestAsync(params, ApiPaths.studyTaskPageList, 1095, new StudentTaskListCallback(RenWuSecondStudentActivity.this, 0));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<StudentTaskListBean.Data.StudentTask, BaseViewHolder> adapter = new BaseQuickAdapter<StudentTaskListBean.Data.StudentTask, BaseViewHolder>(R.layout.item_view_renwu) {
            @Override
            public void convert(BaseViewHolder helper, StudentTaskListBean.Data.StudentTask item) {
                ImageView taskTypeImg = helper.getView(R.id.taskTypeImg);
                ProgressBar progBar = helper.getView(R.id.progressBar);
                // completeProgress is a fraction: 0.456 sets the bar to 45 because the cast
                // truncates, while the label below rounds it to "46%".
                float completeProgress = item.getCompleteProgress();
                helper.setProgress(R.id.progressBar, (int) (completeProgress * 100));
                helper.setBackgroundRes(R.id.taskTypeImg, AppUtils.getTaskIconRes(item.getType()));
                // Status 30 greys the icon, texts and bar. The else branch must undo each of
                // these, because recycled holders may still carry the grey tint and colors.
                if (item.getStatus() == 30) {
                    taskTypeImg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#bbffffff")));
                    taskTypeImg.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
                    helper.setTextColor(R.id.title, Color.parseColor("#94959A"));
                    helper.setTextColor(R.id.progressText, Color.parseColor("#94959A"));
                    progBar.setProgressDrawable(b.getDrawable(R.drawable.shape_rewu_progress_bg_disable));
                } else {
                    taskTypeImg.setBackgroundTintList(null);
                    helper.setTextColor(R.id.title, Color.parseColor("#23252B"));
                    helper.setTextColor(R.id.progressText, AppUtils.getStatusColor(item.getType()));
                    progBar.setProgressDrawable(b.getDrawable(AppUtils.getProgressBgRes(item.getType())));
                }
                // Shows the creation time to the end time, with the status text in parentheses.
                helper.setText(R.id.date, AppUtils.reformatDateTime(item.getCreateTime()) + " 至 " + AppUtils.reformatDateTime(item.getEndTime()) + "(" + AppUtils.getTaskStatusText(item.getStatus()) + ")");
                helper.setText(R.id.title, item.getName());
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                String progressText = decimalFormat.format(completeProgress * 100) + "%";
                helper.setText(R.id.progressText, "完成进度：" + progressText);
            }
        };

        adapter.setOnLoadMoreListener(new StudentTaskListCallback(this, 1), recyclerView);
        adapter.setOnItemClickListener(new CallbackDispatcher(this, adapter));
        return adapter;
    }

    @Override
    public int getListType() {
        return R.layout.item_view_renwu;
    }

}
