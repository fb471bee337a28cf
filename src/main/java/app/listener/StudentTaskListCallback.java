/*
 * Drives paged loading of the student task list. onResponse for request 1095 records the total,
 * appends each page's rows to the adapter and updates the loaded count. onLoadMoreRequested
 * compares that count with the total, then either ends paging or advances pageIndex and asks the
 * activity for the next page.
 */
package app.listener;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.activity.RenWuSecondStudentActivity;
import com.am1105.duxiuyun.bean.StudentTaskListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import callback.ResponseCallback;

public final class StudentTaskListCallback implements ResponseCallback, BaseQuickAdapter.RequestLoadMoreListener {
    public final RenWuSecondStudentActivity activity;
    public StudentTaskListCallback(RenWuSecondStudentActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int i, String code, Boolean success) {
        RenWuSecondStudentActivity activity = this.activity;
        if (i == 1095) {
            if (success) {
                StudentTaskListBean tStudentTaskListBean = JSON.parseObject(code, StudentTaskListBean.class);
                if (tStudentTaskListBean.getData() != null) {
                    // pendingCount holds the server's total across all pages, not just this page.
                    activity.pendingCount = tStudentTaskListBean.getData().getTotal();
                }
                if (tStudentTaskListBean.getData() != null && tStudentTaskListBean.getData().getRows() != null) {
                    List<StudentTaskListBean.Data.StudentTask> listData = tStudentTaskListBean.getData().getRows();
                    activity.adapter.addData(listData);
                    // loadedCount is read from the adapter after appending, so it counts every row
                    // shown so far.
                    activity.loadedCount = activity.adapter.getData().size();
                }
                activity.adapter.loadMoreComplete();
            } else {
                activity.r0(code);
                if (activity.adapter.isLoading()) {
                    // Only a failed load-more rolls pageIndex back, so the next scroll retries the
                    // same page; a failure outside load-more leaves pageIndex unchanged.
                    activity.pageIndex--;
                    activity.adapter.loadMoreFail();
                }
            }
            // This runs after both outcomes and receives the raw response text.
            activity.updateEmptyView(code);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        RenWuSecondStudentActivity activity = this.activity;
        // For example, with a total of 25 and 20 rows loaded, pageIndex rises and loadTasks
        // fetches more. Once 25 are loaded, loadMoreEnd stops further requests.
        if (activity.loadedCount >= activity.pendingCount) {
            activity.adapter.loadMoreEnd();
        } else {
            activity.pageIndex++;
            activity.loadTasks();
        }
    }
}
