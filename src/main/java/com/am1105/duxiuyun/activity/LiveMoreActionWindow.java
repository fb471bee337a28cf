/*
 * Bottom sheet of actions for one live class: add it to the device calendar, confirm it should no
 * longer be shown, enter the live room, or share it. newIntent packs the item with showDel and
 * showShare flags, and initData reads them back and hides the delete and share buttons unless
 * their flag is true. The calendar, room and share actions close the window after starting their
 * follow-up screen. Delete only opens a ConfirmDialog whose result goes to LiveMoreActionListener.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;

import app.listener.LiveMoreActionListener;

import app.util.AppUtils;
import app.util.UserPrefs;

import dialog.ConfirmDialog;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

/**
 * Live More Actions Option;
 */
public class LiveMoreActionWindow extends BaseBottomWindow implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    public boolean isTeacher;
    public TeacherLiveListBean.Data.TeacherLiveItem liveItem;

    public static Intent newIntent(Context context, boolean showDel, boolean showShare, TeacherLiveListBean.Data.TeacherLiveItem liveItem) {
        Intent intent = new Intent(context, LiveMoreActionWindow.class);
        intent.putExtra(Intent.EXTRA_INTENT, liveItem);
        intent.putExtra("showDel", showDel);
        intent.putExtra("showShare", showShare);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_more_action_window);

        isTeacher = UserPrefs.getInstance().getUserType() == 10;

        w0();
        // initData runs between w0 and v0, and it is where liveItem is set for the click handlers.
        initData();
        v0();
    }

    @Override
    public void w0() {
        super.w0();

        d0(R.id.shareBtn, this);
        d0(R.id.delete, this);
        d0(R.id.addBtn, this);
        d0(R.id.toLive,this);
    }

    public void initData() {
        liveItem = (TeacherLiveListBean.Data.TeacherLiveItem) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
        // Both flags default to false, so a caller that leaves them out gets neither the delete
        // nor the share button.
        boolean delShow = getIntent().getBooleanExtra("showDel", false);
        boolean shareShow = getIntent().getBooleanExtra("showShare", false);
        findViewById(R.id.delete).setVisibility(delShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.shareBtn).setVisibility(shareShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }

    @Override
    public void x0() {

    }

    @Override
    public void onClick(View view) {
        if (j_2.m()) return;

        if (view.getId() == R.id.addBtn) {
            //添加到日程

            final long begin = AppUtils.parseDateTime(liveItem.getBeginTime());
            // The times from AppUtils.parseDateTime become the event's begin and end extras. An
            // ACTION_INSERT on Events.CONTENT_URI opens a calendar editor prefilled with a busy,
            // non-all-day event instead of saving it directly.
            final long end = AppUtils.parseDateTime(liveItem.getEndTime());
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, liveItem.getCreateUserName() + "的直播提醒")
                    .putExtra(CalendarContract.Events.DESCRIPTION, liveItem.getTitle())
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                    .putExtra(CalendarContract.Events.ALL_DAY, false)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            b.startActivity(intent);
            finish();

        } else if (view.getId() == R.id.delete) {
            //弹窗提示
            new ConfirmDialog(b, "提示","确定不再显示此直播课程？",true,0,new LiveMoreActionListener(this, 0)).show();
        } else if (view.getId() == R.id.toLive) {
            //go to lives
            AppUtils.joinLiveRoom(b, liveItem.getRoomId(), liveItem.getTitle(), liveItem.getCreateUserId() +"", liveItem.getIntro(), liveItem.getRoomStatus());
            // This uses the same room-join call and arguments as the detail page's start button,
            // then closes the window.
            finish();
        } else if (view.getId() == R.id.shareBtn) {
            // The item goes under Intent.EXTRA_INTENT to ShareWindow, and this window closes right
            // after.
            s0(new Intent(b, ShareWindow.class)
                    .putExtra(Intent.EXTRA_INTENT, liveItem)
            );
            finish();
        }
    }


}
