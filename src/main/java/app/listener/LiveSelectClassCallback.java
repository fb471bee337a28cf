/*
 * Serves LiveSelectClassWindow as both the class list's item-click handler and a reply callback,
 * with the branch fixed by the constructor's mode. Clicks add a class to classAdapter.items or
 * remove it, and that selection is later sent with the invitation. Replies either load the book
 * cover (mode 1, code 1059) or fill the class list (mode 2, code 1100). For any other mode they
 * finish the invitation request (code 1109).
 */
package app.listener;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.LiveSelectClassWindow;
import com.am1105.duxiuyun.bean.BookClassListBean;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import callback.ResponseCallback;
import app.util.RoundedBorderTransform;

public final class LiveSelectClassCallback implements BaseQuickAdapter.OnItemClickListener, ResponseCallback {
    public final LiveSelectClassWindow activity;
    public final int mode;
    public LiveSelectClassCallback(LiveSelectClassWindow activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveSelectClassWindow.ClassSelectAdapter adp = activity.classAdapter;
        StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem item = (StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem) adp.getData().get(position);
        // isSelect and membership in items are flipped together so the flag and the list stay in
        // step; e.g. tapping a class twice adds it and then removes it.
        if (item.isSelect) {
            item.isSelect = false;
            adp.items.remove(item);
            adp.notifyItemChanged(position);
        } else {
            item.isSelect = true;
            adp.items.add(item);
            adp.notifyItemChanged(position);
        }
    }

    @Override
    public void onResponse(int requestCode, String msg, Boolean success) {
        LiveSelectClassWindow activity = this.activity;
        switch (mode) {
            case 1:
                // book detail: show the cover
                if (requestCode == 1059 && success) {
                    // fastjson parses the reply body into BookItemBean; a missing data object
                    // leaves the image untouched.
                    BookItemBean.BookItem data = JSON.parseObject(msg, BookItemBean.class).getData();
                    // Loads the cover with a placeholder, center-cropped and then passed through
                    // RoundedBorderTransform, into picImage.
                    if (data != null) {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(activity.b)
                                .load(data.cover).placeholder(R.drawable.default_bigpic_res_bg))
                                .transform(new CenterCrop(), new RoundedBorderTransform(0, "#E7E7E7", 1))).into(activity.picImage);
                    }
                }
                break;
            case 2:
                // class list
                if (requestCode == 1100) {
                    if (success) {
                        BookClassListBean bean = JSON.parseObject(msg, BookClassListBean.class);
                        if (bean != null && bean.data != null) {
                            // The subtitle shows the row count; e.g. three classes give 3 followed
                            // by the class-count suffix.
                            activity.subTitleText.setText(bean.data.size() + "个班级");
                            activity.classAdapter.setNewData(bean.data);
                        }
                    } else {
                        activity.r0(msg);
                    }
                    // The empty view is set on every 1100 reply, success or not: the
                    // network-failure message picks noNetView and any other text picks noDataView,
                    // which the adapter displays when it has no rows.
                    if ("网络不给力，请检查网络设置".equals(msg)) {
                        activity.classAdapter.setEmptyView(activity.noNetView);
                    } else {
                        activity.classAdapter.setEmptyView(activity.noDataView);
                    }
                }
                break;
            default:
                // live invitation sent
                if (requestCode == 1109) {
                    // c0 runs before the result check, so it happens on both success and failure.
                    activity.c0();
                    if (success) {
                        activity.r0("已成功发送直播邀请");
                        activity.finish();
                    } else {
                        activity.r0(msg);
                    }
                }
                break;
        }
    }
}
