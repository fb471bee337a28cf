/*
 * Shows a per-book learning report. onCreate reads the book id and a mode from the intent, sets up
 * the views for that mode and the user's role, then calls loadData, which sends one of several
 * requests with this activity as the callback. onResponse parses the action-1099 reply into
 * bookReport and fills the cover, title, study time, two progress rings, four counters and a
 * three-slice time pie chart. For action 1086 it returns the class and student ids to the caller
 * and finishes. onClick needs bookReport loaded before it opens module screens, and an
 * ACTION_REFRESH_RENWU broadcast reloads the data in every mode except 0.
 */
package com.am1105.duxiuyun.activity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ReportBookBean;
import com.am1105.duxiuyun.view.ColorfulRingProgressView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import q4.j_2;
import q4.k_2;

import app.util.RoundedBorderTransform;
import app.util.AppUtils;
import app.util.ApiPaths;
import app.util.UserPrefs;
import app.api.ApiClient;
import app.api.BookApi;

import app.type.BijiTypeUtils;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import util.StringUtils;

import y4.i_2;

import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.observer.UserInfoBean;

public class ReportDetailActivity extends CommonBackTitleActivity implements ResponseCallback, View.OnClickListener {
    public boolean isTeacher;
    public int bookId;
    public ReportBookBean.BookReport bookReport;
    public ColorfulRingProgressView taskProgressView;
    public ColorfulRingProgressView readProgressView;
    public TextView taskProgressText;
    public TextView readProgressText;
    public PieChart pieChart;
    /**
     * Defaults to 1 when the intent has no "param" extra; createIntent always sets 0.
     */
    public int mode;//0 教师，班级管理 ，1 教师：班级管理——统计报告，2个人报告
    /**
     * Read from the intent only in mode 0; it selects the class-total request in loadData and the
     * class branch in onResponse.
     */
    public boolean isClassMode = false;
    /**
     * Stays -1 unless mode 0 supplies it; it is returned in the result after a successful removal,
     * together with classId.
     */
    public int studentUserId = -1;
    public int classId = -1;
    public TextView studyHourValue;
    public TextView hourLabel;
    /**
     * Threshold, in percent, that a pie entry must exceed to be kept and labeled; for example, a
     * 0.5% share is dropped.
     */
    public float minPercentLabel = 0.9f;
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = (intent == null ? null : intent.getAction());
            // The broadcast is ignored when g0() is false or the action is null or empty.
            if (!g0() || ! StringUtils.isNotEmpty(action, true)) {
                return;
            }
            if("ACTION_REFRESH_RENWU".equals(action)){
                // Mode 0 is not reloaded by this broadcast.
                if(mode!=0) {
                    loadData();
                }
            }
        }
    };

    /**
     * Builds the mode-0 entry intent. bookId goes under the standard intent extra key, uuuid
     * becomes classId and userId becomes studentUserId; isClass true opens the class report
     * instead of one student's.
     */
    public static Intent createIntent(Context context, int bookId, String name, String head, String className, int userId, int uuuid, boolean isClass) {
        return new Intent(context, ReportDetailActivity.class)
                .putExtra("android.intent.extra.INTENT", bookId)
                .putExtra("param", 0)
                .putExtra("name", name)
                .putExtra("head", head)
                .putExtra("classname", className)
                .putExtra("studentUserId", userId)
                .putExtra("classId", uuuid)
                .putExtra("isClass", isClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        UserPrefs userPref=UserPrefs.getInstance();
        // User type 10 marks a teacher; this flag chooses both the title and the request path in
        // loadData.
        isTeacher = userPref.getUserType() == 10;
        bookId = getIntent().getIntExtra("android.intent.extra.INTENT", -1);
        // A missing "param" falls back to mode 1, the teacher statistics view whose module rows
        // are clickable.
        mode = getIntent().getIntExtra("param", 1);
        super.initTitleBar();
        taskProgressView = (ColorfulRingProgressView) findViewById(R.id.progressrenwu);
        readProgressView = (ColorfulRingProgressView) findViewById(R.id.progressyuedu);
        taskProgressText = (TextView) findViewById(R.id.textProgressrenwu);
        readProgressText = (TextView) findViewById(R.id.textProgressyuedu);
        pieChart = (PieChart) findViewById(R.id.pieChart);
        studyHourValue = (TextView) findViewById(R.id.studyTimeHour);
        hourLabel = (TextView) findViewById(R.id.HourText);
        // Only mode 1 shows reportLayout, and deleteStudent starts visible only in mode 0; the
        // class branch below hides it again.
        findViewById(R.id.reportLayout).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.banjiguanliLayout).setVisibility(View.GONE);
        findViewById(R.id.classHead).setVisibility(View.GONE);
        findViewById(R.id.deleteStudent).setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        //初始化页面初始数据
        if (mode == 1) {
            d0(R.id.taolunClick, this);
            d0(R.id.testClick, this);
            d0(R.id.resClick, this);
            d0(R.id.BijiClick, this);
        } else if (mode == 0) {//0 从学生详情过来
            findViewById(R.id.arrow).setVisibility(View.GONE);
            findViewById(R.id.arrow1).setVisibility(View.GONE);
            findViewById(R.id.arrow2).setVisibility(View.GONE);
            findViewById(R.id.arrow3).setVisibility(View.GONE);
            // These three extras are read only in mode 0, so in other modes isClassMode stays
            // false and both ids stay -1.
            this.isClassMode=getIntent().getBooleanExtra("isClass",false);
            this.studentUserId = getIntent().getIntExtra("studentUserId", -1);
            this.classId = getIntent().getIntExtra("classId", -1);
            // A class report shows the class header and name; a single-student report shows that
            // student's name, class, avatar and the remove button.
            if(this.isClassMode){
                findViewById(R.id.deleteStudent).setVisibility(View.GONE);
                findViewById(R.id.classHead).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.className2)).setText(getIntent().getStringExtra("classname"));
                d0(R.id.qrImgBtn, new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
            }else {
                findViewById(R.id.banjiguanliLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.userName)).setText(getIntent().getStringExtra("name"));
                ((TextView) findViewById(R.id.className)).setText(getIntent().getStringExtra("classname"));
                ((RequestBuilder) Glide.with(b).load(getIntent().getStringExtra("head")).placeholder(R.drawable.default_head_img))
                        .into((ImageView) findViewById(R.id.headImg));
                d0(R.id.deleteStudentBtn, this);
            }
        } else {//2个人报告
            findViewById(R.id.arrow).setVisibility(View.GONE);
            findViewById(R.id.arrow1).setVisibility(View.GONE);
            findViewById(R.id.arrow2).setVisibility(View.GONE);
            findViewById(R.id.arrow3).setVisibility(View.GONE);
        }
        loadData();
        // Registered with the same receiver object that onDestroy passes to
        // BaseBroadcastReceiver.b.
        BaseBroadcastReceiver.a(b,refreshReceiver, new String[]{"ACTION_REFRESH_RENWU"});
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate is released here, before super.onDestroy runs.
        BaseBroadcastReceiver.b(b,refreshReceiver);
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return isTeacher ? "统计报告" : "学习报告";
    }

    /**
     * Chooses the request by role and mode. A teacher in class mode asks for class totals by
     * classId and dbookId, and a teacher viewing one student calls getBookUser with that student's
     * id. A teacher in any other mode passes -1 as the user id, and a student asks for the study
     * report by bookId. p0 is called first in every case.
     */
    public void loadData() {
        p0("");
        if (isTeacher) {//教师
            if (mode == 0) {//0 从学生详情过来
                if (isClassMode){
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("classId", classId);
                    params.put("dbookId", bookId);
                    ApiClient.sendRequestAsync(params, ApiPaths.teachingClassesTotal
                            , 1099, this);
                }else{
                    BookApi.getBookUser(bookId, studentUserId, ReportDetailActivity.this);
                }
            } else {
                BookApi.getBookUser(bookId, -1, ReportDetailActivity.this);
            }
        } else {//学生
            HashMap<String, Object> params = new HashMap<>();
            params.put("bookId", bookId);
            ApiClient.sendRequestAsync(params, ApiPaths.studyReportDetail, 1099, this);
        }
    }

    @Override
    public void onResponse(int action, String result, Boolean isSuccess) {
        // Action 1099 carries the report; c0 runs before success is checked, so it also runs on
        // failure.
        if (action == 1099) {
            c0();
            if (isSuccess) {
                ReportBookBean obj = JSON.parseObject(result, ReportBookBean.class);
                // A null parse result leaves the screen unchanged.
                if (obj != null) {
                    bookReport = obj.getData();
                    ((RequestBuilder) ((RequestBuilder) Glide.with(b).load(bookReport.getBookCover())
                            .placeholder(R.drawable.default_bigpic_res_bg))
                            .transform(new CenterCrop()
                                    , new RoundedBorderTransform(0, "#E7E7E7", 1))).into((ImageView) findViewById(R.id.pic));
                    ((TextView) findViewById(R.id.text)).setText(bookReport.getBookName());

                    //当天阅读总时长:单位是小时，只保留整数
                    int[] minAndSecond = AppUtils.splitMinutesSeconds(bookReport.getDbookLearnTime());
                    // Index 0 of the split drives the hour value and label, which are both blanked
                    // when it is 0; index 1 always fills studyTime.
                    hourLabel.setVisibility(minAndSecond[0] == 0 ? View.GONE : View.VISIBLE);
                    studyHourValue.setText((int) minAndSecond[0] == 0 ? "" : (int) minAndSecond[0] + "");
                    ((TextView) findViewById(R.id.studyTime)).setText("" + (int) minAndSecond[1]);


                    // Class reports take completeRate and learnProgress as fractions and scale
                    // them with clampPercent; for example, 0.456 shows 45.6 on the ring and "45"
                    // as text.
                    if (isClassMode){//班级报告
                        taskProgressView.setPercent(clampPercent(bookReport.completeRate));
                        taskProgressText.setText("" + (int)clampPercent(bookReport.completeRate));
                        readProgressView.setPercent(clampPercent(bookReport.learnProgress));
                        readProgressText.setText("" + (int)clampPercent(bookReport.learnProgress));
                        ((TextView) findViewById(R.id.taolunCount)).setText("" + bookReport.getDiscussCount());
                        ((TextView) findViewById(R.id.testCount)).setText("" + bookReport.examCount);
                        ((TextView) findViewById(R.id.resCount)).setText("" + bookReport.learnResourceCount);
                        ((TextView) findViewById(R.id.BijiCount)).setText("" + bookReport.getNoteCount());
                    }else{//个人或学生报告
                        //当天完成率:完成课时/总课时
                        if (bookReport.getTaskTotalCount() == 0) {
                            // With no tasks the ring is set to 0, which avoids dividing by a zero
                            // total.
                            taskProgressView.setPercent(0);
                            taskProgressText.setText("0");
                        } else {
                            // The counts are divided as doubles; for example, 3 of 8 tasks gives
                            // 0.375, which becomes 37.5 on the ring and "37" after the int cast.
                            float percent = clampPercent(bookReport.getTaskCompleteCount() * 1d / bookReport.getTaskTotalCount());
                            taskProgressView.setPercent(percent);
                            taskProgressText.setText("" + (int)percent);
                        }
                        try {
                            // progress arrives as a string. A whole number sets the ring directly,
                            // while anything else, such as "45.5" or null, sets it to 0; the text
                            // below still shows the raw string.
                            int percent = Integer.parseInt(bookReport.getProgress());
                            readProgressView.setPercent(percent);
                        } catch (NumberFormatException e) {
                            readProgressView.setPercent(0);
                        }
                        readProgressText.setText(bookReport.getProgress());
                        ((TextView) findViewById(R.id.taolunCount)).setText("" + bookReport.getDiscussCount());
                        ((TextView) findViewById(R.id.testCount)).setText("" + bookReport.getExerciseCount());
                        ((TextView) findViewById(R.id.resCount)).setText("" + bookReport.getResCount());
                        ((TextView) findViewById(R.id.BijiCount)).setText("" + bookReport.getNoteCount());
                    }

                    //设置当天学习内容
                    //当天阅读时长占百分比， 资源学习时长占百分比，习题学习时长占百分比
                    //总时长
                    ArrayList<PieEntry> yValues = new ArrayList<>();
                    int dbookLearnTime = bookReport.getDbookLearnTime();
                    // This sum of the three learning times is the denominator for every slice.
                    int sumLearnTime = dbookLearnTime + bookReport.getResLearnTime() + bookReport.getExercisesLearnTime();
                    // Example: times of 600, 300 and 3 give a sum of 903 and shares of about 66.4,
                    // 33.2 and 0.33.
                    yValues.add(new PieEntry(calcPercent(bookReport.getDbookLearnTime(), sumLearnTime), "阅读"));
                    yValues.add(new PieEntry(calcPercent(bookReport.getResLearnTime(), sumLearnTime), "学习"));
                    yValues.add(new PieEntry(calcPercent(bookReport.getExercisesLearnTime(), sumLearnTime), "习题"));

                    // 创建一个新的列表，只包含百分比大于 minPercentLabel 的项
                    ArrayList<PieEntry> filteredValues = new ArrayList<>();
                    for (PieEntry entry : yValues) {
                        // Entries whose a field does not exceed minPercentLabel are left out, so
                        // in the example above the 0.33 share gets no slice.
                        if (entry.a > minPercentLabel) {
                            filteredValues.add(entry);
                        }
                    }


                    // The chart receives only the filtered entries, so fewer than three slices can
                    // appear.
                    k_2 dataSet = new k_2(filteredValues, "");
                    int[] mColors = {Color.parseColor("#6B8EFD"), Color.parseColor("#FFB200"), Color.parseColor("#AA6CFF")};
                    ArrayList<Integer> colors = new ArrayList<>();
                    for (int c : mColors) {
                        colors.add(c);
                    }
                    dataSet.a = colors;
                    dataSet.m = i_2.d(13);

                    j_2 data = new j_2(dataSet);
                    pieChart.setData(data);
                    // The value 15 set further down replaces this 10 before the chart is drawn.
                    pieChart.setMinAngleForSlices(10f);
                    //将原本直接呈现的数据转化成百分比的样式
                    pieChart.setUsePercentValues(true);
                    pieChart.setEntryLabelColor(Color.BLACK);//设置pieChart各块标签的文字颜色
                    pieChart.setEntryLabelTextSize(12f);//设置pieChart图表文本字体大小

                    pieChart.setDrawHoleEnabled(true);//显示中间圈
                    pieChart.setHoleRadius(55f);//中间圈的大小
                    pieChart.setDrawSlicesUnderHole(false);//不将饼块绘制在中间圈的下面
                    pieChart.setTransparentCircleRadius(45f);//设置半透明圆环半径

                    //设置描述
                    pieChart.getDescription().a = false;

                    //设置图例
                    p4.e_2 legend = pieChart.getLegend();
                    //调整legend在图中的位置，这里设置靠下
                    legend.g = 2;
                    //legend在Y坐标的位置
                    legend.i = 1;
                    //如果只显示部分图例
                    legend.j = false;
                    legend.o = 7f;//legend之间的横向距离
                    legend.p = 0f;//legend之间的纵向距离

                    //圆点距离文字的距离
                    legend.c = i_2.d(0);

                    //是否绘制pieChart各个块的说明
                    pieChart.setDrawEntryLabels(true);
                    pieChart.setMinAngleForSlices(15f);

                    // 创建一个自定义的 ValueFormatter 实例
                    r4.d_2 formatter = new r4.d_2(pieChart) {
                        @Override
                        public String c(float f, PieEntry pieEntry) {
                            // f 是原始值，pieEntry 包含关于此条目的其他信息
                            String value = new DecimalFormat("#0").format(pieEntry.a) + "%";

                            if (f > minPercentLabel) {
                                return value ;
                            }
                             else {
                                 return "";
                            }
                        }
                    };
                    // 应用自定义的 ValueFormatter
                    dataSet.f = formatter;
                    // Pads 20 on the left and right and 5 on the top and bottom around the chart.
                    pieChart.setExtraLeftOffset(20);
                    pieChart.setExtraTopOffset(5);
                    pieChart.setExtraRightOffset(20);
                    pieChart.setExtraBottomOffset(5);
                    // Y 方向的入场动画
                    n4.b_2.c_2 easing = n4.b_2.a;
                    n4.a_2 chartAnimator = ((Chart) pieChart).u;
                    // Animates phaseY on the chart's animator from 0 to 1 over 1000 ms.
                    // ObjectAnimator finds the property by name, so the target must expose a
                    // matching setter.
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f);
                    animatorY.setInterpolator(easing);
                    animatorY.setDuration(1000);
                    animatorY.addUpdateListener(chartAnimator.a);
                    animatorY.start();
                    pieChart.invalidate();
                }
            } else {
                r0(result);
            }
        }else if(action == 1086) {//移出班级
            c0();
            if (isSuccess) {
                r0("已移出");
                Intent data = new Intent();
                data.putExtra("classId", classId);
                data.putExtra("studentUserId", studentUserId);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                r0(result);
            }
        }
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever j_2.m() returns true.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        // Every target except the remove button reads bookReport, so those clicks are ignored
        // until a report has loaded.
        if (bookReport == null && v.getId() != R.id.deleteStudentBtn) {
            return;
        }
        // Each of the four rows opens the same jump screen with a different BijiTypeUtils code,
        // plus the report's book id and name.
        if (v.getId() == R.id.taolunClick) {
            s0(TeacherStudentModuleJumpActivity.startIntent(b, BijiTypeUtils.name(2), bookReport.getBookId(), bookReport.getBookName()));
        } else if (v.getId() == R.id.testClick) {
            s0(TeacherStudentModuleJumpActivity.startIntent(b, BijiTypeUtils.name(3), bookReport.getBookId(), bookReport.getBookName()));
        } else if (v.getId() == R.id.resClick) {
            s0(TeacherStudentModuleJumpActivity.startIntent(b, BijiTypeUtils.name(5), bookReport.getBookId(), bookReport.getBookName()));
        } else if (v.getId() == R.id.BijiClick) {
            s0(TeacherStudentModuleJumpActivity.startIntent(b, BijiTypeUtils.name(4), bookReport.getBookId(), bookReport.getBookName()));
        } else if (v.getId() == R.id.deleteStudentBtn) {
            // Removal is first confirmed in a ConfirmDialog whose message includes the student
            // name from the intent.
            ConfirmDialog dialog = new ConfirmDialog(b, "提示", "确定将" + getIntent().getStringExtra("name") + "移出改班级吗？", true, "确定", 0, new com.airbnb.lottie.d_2(this));
            dialog.show();
        }
    }

    /**
     * Returns time as a percentage of total using float division, so 300 of 903 gives about 33.2.
     * A total of 0 yields NaN or Infinity rather than an exception, and a NaN share then fails the
     * threshold test and gets no slice.
     */
    public final float calcPercent(int time, int total) {
        return (float) time / total * 100.0f;
    }

    /**
     * Scales a fraction to a percentage and raises negatives to 0. There is no upper bound, so 1.2
     * returns 120.
     */
    public final float clampPercent(double percent){
        double v = percent * 100;
        return (float)(v<0? 0f : v);
    }
}
