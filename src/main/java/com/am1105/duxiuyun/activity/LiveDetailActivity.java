/*
 * Shows one live class: its cover, title, a formatted time span and the presenter. It starts
 * either from a full TeacherLiveItem under the dataI extra, which bindData shows at once, or from
 * an int id put in by newIntent. In the second case it requests the item from livePrefix plus the
 * id and hands the reply to LiveDetailResponseListener. onClick uses liveItem to join the room or
 * to post the class to a study-list path, and finish hands MainActivity.createIntent to t0 when
 * this activity is the task root.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;
import app.listener.LiveDetailResponseListener;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.UserPrefs;

import zuo.biao.library.observer.UserInfoBean;

/**
 *@description
 * 直播课详情
**/
public class LiveDetailActivity extends CommonBackTitleActivity implements View.OnClickListener{
    public static final int DEFAULT_INDEX = 0;

    public ImageView coverImage;
    public TextView titleText;
    public TextView timeText;
    public TextView authorText;

    /**
     * Null until the dataI extra or the id request supplies it, and both click actions ignore taps
     * while it is null.
     */
    public TeacherLiveListBean.Data.TeacherLiveItem liveItem;

    /**
     * Builds the id-only entry: the int goes under Intent.EXTRA_INTENT, which onCreate reads only
     * when no dataI item is present.
     */
    public static Intent newIntent(Context context, int liveId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra(Intent.EXTRA_INTENT, liveId);
        return intent;
    }

    @Override
    public void a0() {

    }

    @Override
    public void finish() {
        super.finish();
        // 没有其他页面时回到首页
        if (isTaskRoot()) {
            t0(MainActivity.createIntent(b), -1, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        super.initTitleBar();

        coverImage = findViewById(R.id.cover);
        titleText = findViewById(R.id.title1);
        timeText = findViewById(R.id.time);
        authorText = findViewById(R.id.authorText);

        d0(R.id.startBtn,this);
        d0(R.id.actionBtn,this);
        liveItem = (TeacherLiveListBean.Data.TeacherLiveItem) getIntent().getSerializableExtra("dataI");
        if (liveItem == null) {
            // Without a passed item the id defaults to -1 if the extra is absent, and it is sent
            // both in the body and appended to livePrefix, with request code 1111 and a listener
            // built with 1.
            int liveId = getIntent().getIntExtra(Intent.EXTRA_INTENT, -1);
            p0("");
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", liveId);
            ApiClient.sendRequestAsync(
                    map,
                    ApiPaths.livePrefix + liveId,
                    1111,
                    new LiveDetailResponseListener(this, 1));
        } else {
            bindData();
        }
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }

    @Override
    public void onClick(View view) {
        if (j_2.m()) return;
        // A logged-out user is stopped here, before either button is checked.
        if (!AppUtils.checkLoggedIn(b)) return;
        if (view.getId() == R.id.startBtn) {
            if (liveItem != null) {
                AppUtils.joinLiveRoom(b, liveItem.getRoomId(), liveItem.getTitle(), liveItem.getCreateUserId() +"", liveItem.getIntro(), liveItem.getRoomStatus());
            }
        } else if (view.getId() == R.id.actionBtn) {
            if (liveItem != null) {
                // User type 10 posts to teachingLiveStudyAddTo and every other type to
                // studyLiveAddTo. The body carries the live id and sourceType 10, with request
                // code 1110.
                String path = UserPrefs.getInstance().getUserType() == 10 ?
                        ApiPaths.teachingLiveStudyAddTo : ApiPaths.studyLiveAddTo;
                HashMap<String, Object> map = new HashMap<>();
                map.put("liveId", liveItem.getId());
                map.put("sourceType", 10);
                ApiClient.sendRequestWithFlag(
                        map,
                        path,
                        true,
                        1110,
                        new LiveDetailResponseListener(this, 0));
            }
        }
    }

    public final void bindData() {
        Glide.with(b)
                .load(liveItem.getCover())
                .placeholder(R.drawable.default_live_bg)
                .into(coverImage);

        titleText.setText(liveItem.getTitle());

        // Both strings are parsed as yyyy-MM-dd HH:mm:ss, and the output shape depends on whether
        // begin and end share a day, only a year, or neither.
        String liveTime = liveItem.getBeginTime();
        String endTime = liveItem.getEndTime();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date beginDate = format.parse(liveTime);
            Date endDate = format.parse(endTime);
            Calendar beginCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            beginCalendar.setTime(beginDate);
            endCalendar.setTime(endDate);
            boolean sameYear = beginCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR);
            if (sameYear && beginCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
                    && beginCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)) {
                // 同一天：日期只显示一次，后面跟起止时刻
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // For a class from 09:00 to 10:30 on one day, the date appears once and is
                // followed by (09:00-10:30).
                liveTime = dayFormat.format(beginDate) + " (" + hourFormat.format(beginDate) + "-" + hourFormat.format(endDate) + ")";
            } else if (sameYear) {
                // 同一年：年份只显示一次
                SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
                // The year comes from the first four characters of the raw begin string rather
                // than from beginDate, and the result reads like yyyy年MM月dd日 HH:mm-MM月dd日 HH:mm.
                liveTime = liveTime.substring(0, 4) + "年" + dayFormat.format(beginDate) + "-" + dayFormat.format(endDate);
            } else {
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
                // When the years differ, the full date and time are repeated on both sides of the
                // dash.
                liveTime = dayFormat.format(beginDate) + "-" + dayFormat.format(endDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a null begin or end string, falls back to the raw
            // strings joined with " - ".
            liveTime = liveTime + " - " + endTime;
        }
        timeText.setText(String.format("直播时间：%s", liveTime));
        // A null or empty presenter name shows 暂无.
        authorText.setText(String.format("主讲人：%s", TextUtils.isEmpty(liveItem.getCreateUserName()) ? "暂无" : liveItem.getCreateUserName()));
    }
}
