/*
 * Drives the message list. A click on a row first sends a read request for a status-20 message,
 * then opens a screen chosen by the message type. The response to a mark-all request sets every
 * row to status 10. Read requests for single rows go through ActionResultCallback with action
 * 1103, while this class itself answers only action 1104. The kind passed to the constructor is
 * not stored.
 */
package app.listener;

import android.view.View;

import app.api.ApiClient;
import app.api.BookApi;
import strings.UrlBuilder;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.type.BijiTypeUtils;
import callback.ResponseCallback;

import com.am1105.duxiuyun.activity.LiveDetailActivity;
import com.am1105.duxiuyun.activity.MessageActivity;
import com.am1105.duxiuyun.activity.TeacherAuthActivity;
import com.am1105.duxiuyun.activity.TeacherStudentModuleJumpActivity;
import com.am1105.duxiuyun.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

public final class MessageListListener implements ResponseCallback,
        BaseQuickAdapter.OnItemClickListener {
    public final MessageActivity activity;

    public MessageListListener(MessageActivity activity, int kind) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(int action, String json, Boolean result) {
        MessageActivity act = activity;
        // Only action 1104 is handled. On success every loaded item gets status 10 and the list is
        // redrawn; on failure the response text is passed to r0.
        if (action == 1104) {
            if (result) {
                act.r0("全部已读成功");
                List<MessageBean.Data.MessageItem> data = act.adapter.getData();
                if (data != null) {
                    for (MessageBean.Data.MessageItem item : data) {
                        item.setStatus(10);
                        act.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                act.r0(json);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageActivity act = activity;
        // When this check returns true, the click is dropped before any request or navigation.
        if (androidx.appcompat.widget.j_2.m()) return;
        MessageBean.Data.MessageItem item = (MessageBean.Data.MessageItem) act.adapter.getItem(position);
        // 如果没读点一下读 如果有详情直接打开
        if (item.getStatus() != null && 20 == item.getStatus()) {
            int id = item.getId();
            HashMap<String, Object> hashMap = new HashMap<>();
            String route = UrlBuilder.build(com.airbnb.lottie.e_2.a(id, hashMap, "id"), ApiPaths.myMessageReadPrefix, id);
            ApiClient.sendRequestAsync(hashMap, route, 1103, new ActionResultCallback(act, item, position));
        }
        // Navigation runs regardless of the read request's outcome. Types 10, 20, 30 and 40 need a
        // detail, types 50 and 60 do not, and any other type does nothing beyond the read request.
        if (item.getType() == 10) {
            // 有详情
            MessageBean.Data.Detail detail = item.detail;
            if (detail != null) {
                // Types 10 and 40 open the same jump screen and differ only in the argument to
                // BijiTypeUtils.name: 2 here and 1 for type 40.
                act.s0(TeacherStudentModuleJumpActivity
                        .startIntent(act.context, BijiTypeUtils.name(2), detail.dbookId, detail.dbookName));
            } else {
                act.r0("没有详情,无法打开");
            }
        } else if (item.getType() == 20) {
            MessageBean.Data.Detail detail = item.detail;
            if (detail != null) {
                AppUtils.openBookReadPage(act.context, detail.dbookId, detail.chapterId);
            }
        } else if (item.getType() == 30) {
            MessageBean.Data.Detail detail = item.detail;
            if (detail != null) {
                // p0 is called before the asynchronous book detail request, whose result goes to
                // CallbackDispatcher together with the detail.
                act.p0("");
                BookApi.getDetailA(detail.dbookId, new CallbackDispatcher(act, detail));
            }
        } else if (item.getType() == 40) {
            // 跳到任务学习界面
            MessageBean.Data.Detail detail = item.detail;
            if (detail != null) {
                act.s0(TeacherStudentModuleJumpActivity.startIntent(
                        act.context,
                        BijiTypeUtils.name(1),
                        detail.dbookId,
                        detail.dbookName));
            } else {
                act.r0("没有任务详情");
            }
        } else if (item.getType() == 50) {
            act.t0(TeacherAuthActivity.createIntent(act.context), -1, true);
        } else if (item.getType() == 60) {
            // Type 60 takes its id from getDetailId on the item, not from the detail object.
            act.s0(LiveDetailActivity.newIntent(act.context, item.getDetailId()));
        }
    }
}
