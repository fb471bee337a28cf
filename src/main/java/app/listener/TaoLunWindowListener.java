/*
 * Drives the discussion reply window: it asks before deleting a reply, pages in more replies, and
 * handles three response kinds chosen by mode. Mode 0 handles action 1091, a page of replies; mode
 * 1 handles action 1092 and other modes action 1093, both broadcasting ACTION_REPLY_TAOLUN on
 * success. Paging state lives on the activity: offset is the page counter, loadedCount the replies
 * the adapter holds, totalCount the server's total.
 */
package app.listener;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.TaoLunThemeWindow;
import com.am1105.duxiuyun.bean.BanjiTaolunListBean;
import com.am1105.duxiuyun.bean.TaolunReplyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import dialog.ConfirmDialog;
import callback.ResponseCallback;
import app.util.AppUtils;

public final class TaoLunWindowListener implements ResponseCallback, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    public final TaoLunThemeWindow activity;
    public final int mode;

    public TaoLunWindowListener(TaoLunThemeWindow activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Ignores the click whenever j_2.m() is true.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        final BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem replyItem = activity.replyAdapter.getItem(position);
        // Only the delete child reacts; clicks on other child views do nothing.
        if (view.getId() == R.id.delete) {
            // Nothing is deleted here; the dialog receives the reply item through a
            // CallbackDispatcher and deletion depends on its answer.
            final ConfirmDialog confirmDialog = new ConfirmDialog(
                    activity.b, "提示", "确定删除此回复？", true,0, new CallbackDispatcher(activity, replyItem));
            confirmDialog.show();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With 40 loaded of 40 total paging ends; with 20 of 40, offset goes up by one and the
        // next batch is requested.
        if (activity.loadedCount >= activity.totalCount) {
            activity.replyAdapter.loadMoreEnd();
        } else {
            activity.offset++;
            activity.requestReplies();
        }
    }

    @Override
    public void onResponse(int action, String response, Boolean success) {
        switch (mode) {
            case 0:
            {
                if (action == 1091) {
                    if (success) {
                        final TaolunReplyListBean replyListBean = JSON.parseObject(response, TaolunReplyListBean.class);
                        if (replyListBean.getData() != null) {
                            // The total is taken whenever data is present, even if its rows list
                            // is null.
                            activity.totalCount = replyListBean.getData().getTotal();
                        }
                        if (replyListBean.getData() != null && replyListBean.getData().getRows() != null) {
                            List<BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem> listData = replyListBean.getData().getRows();
                            activity.replyAdapter.addData(listData);
                            // loadedCount is recounted from the adapter after appending rather
                            // than added to, so it stays equal to what is shown, e.g. 20 and then
                            // 40.
                            activity.loadedCount = activity.replyAdapter.getData().size();
                            activity.replyCount.setText(String.format("%s条回复", activity.totalCount + ""));
                        }
                        // Called on every successful response, including one without rows.
                        activity.replyAdapter.loadMoreComplete();
                    } else {
                        activity.r0(response);
                        // A failed load-more undoes the offset++ from onLoadMoreRequested so a
                        // retry asks for the same page; a failure while not loading more leaves
                        // offset alone.
                        if (activity.replyAdapter.isLoading()) {
                            activity.offset--;
                            activity.replyAdapter.loadMoreFail();
                        }
                    }
                    // 网络异常时显示无网络视图，否则显示空视图
                    if ("网络不给力，请检查网络设置".equals(response)) {
                        // The empty view is attached to the list's parent and is shown only while
                        // the adapter has no rows.
                        activity.replyAdapter.setEmptyView(R.layout.view_no_net, (ViewGroup) activity.listview.getParent());
                    } else {
                        activity.replyAdapter.setEmptyView(R.layout.text_empty_view, (ViewGroup) activity.listview.getParent());
                    }
                    // The loader is hidden after both success and failure.
                    if (activity.replyLoader.isShowing()) {
                        activity.replyLoader.hide();
                    }
                }
                break;
            }

            case 1:
                if (action == 1092) {
                    if (success) {
                        // Mode 1 sends the reply broadcast and then a second one for the task
                        // screen; other modes send only the reply broadcast.
                        AppUtils.sendBroadcastAction(activity.b, "ACTION_REPLY_TAOLUN");
                        //通知刷新任务界面
                        AppUtils.sendBroadcastAction(activity.b, "ACTION_REFRESH_RENWU");
                    } else {
                        activity.r0(response);
                    }
                }
                break;

            default:
                if (action == 1093) {
                    if (success) {
                        AppUtils.sendBroadcastAction(activity.b, "ACTION_REPLY_TAOLUN");
                    } else {
                        activity.r0(response);
                    }
                }
                break;
        }
    }
}
