/*
 * Bundles many unrelated callbacks into one class. Each constructor fixes a mode number plus a
 * target object and a payload. Each interface method switches on mode, casts those two fields back
 * to the types that constructor took, and runs that page's logic. Network responses update
 * activities and fragments: they fill grouped list adapters once a counted batch of per-class
 * requests finishes, copy upload credentials and start an upload, or cache a response and forward
 * it. Item clicks and confirm-dialog results open detail screens or send delete and leave-class
 * requests. The other methods serve an embedded HTTP upload server and the ExoPlayer analytics
 * listener set, so a dispatcher only fits the interface method that matches its constructor.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BanjiGuanliSecondTeacherActivity;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.EditUserInfoActivity;
import com.am1105.duxiuyun.activity.LiveRequestActivity;
import com.am1105.duxiuyun.activity.MessageActivity;
import com.am1105.duxiuyun.activity.NoteAndDiscussWindow;
import com.am1105.duxiuyun.activity.RenWuSecondStudentActivity;
import com.am1105.duxiuyun.activity.RenWuSecondTeacherActivity;
import com.am1105.duxiuyun.activity.RenwuDetailWindow;
import com.am1105.duxiuyun.activity.ReportDetailActivity;
import com.am1105.duxiuyun.activity.ResetPsdActivity;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.am1105.duxiuyun.activity.TaoLunThemeWindow;
import com.am1105.duxiuyun.activity.TeacherAuthActivity;
import com.am1105.duxiuyun.bean.BanjiTaolunListBean;
import com.am1105.duxiuyun.bean.BijiListAllBean;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.ClassStudentListBean;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.MessageBean;
import com.am1105.duxiuyun.bean.ReadTaolunBean;
import com.am1105.duxiuyun.bean.StudentTaskListBean;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;
import com.am1105.duxiuyun.bean.TeacherTaskListBean;
import com.am1105.duxiuyun.fragment.SubJiaocaiFragment;
import com.am1105.duxiuyun.wifitransfer.WebService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.hwangjr.rxbus.RxBus;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiCache;
import app.api.ApiClient;
import dialog.ConfirmDialog;
import app.fragment.BijiClassListFragment;
import app.fragment.ChildColumnFragment;
import callback.ResponseCallback;
import util.JsonUtils;
import loadstate.LoadStateHelper;
import app.reader.ui.AutoScrollAdapter;
import app.server.WebServiceDataCallback;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.JsonDataUtil;
import app.util.SmsCodeSender;
import app.util.SmsCountdownListener;
import app.util.UserPrefs;

/**
 * 多个回调的合并实现：按 mode 分发到对应页面的处理逻辑。
 */
public final class CallbackDispatcher
        implements ResponseCallback,
                   BaseQuickAdapter.OnItemClickListener,
                   ConfirmDialog.ConfirmCallback,
                   AutoScrollAdapter.OnItemClickListener,
                   MultipartFormDataBody.MultipartCallback,
                   CompletedCallback,
                   ListenerSet.Event,
                   ListenerSet.IterationFinishedEvent {

    /**
     * The object the callback acts on. Depending on mode it is an activity, fragment, helper,
     * WebService, cache key, collector or analytics EventTime, and every branch casts it back to
     * the type the matching constructor accepted.
     */
    public final Object target;
    /**
     * Extra data captured at construction, such as a list item, file path, adapter, class list or
     * delegate callback. Its runtime type is fixed by mode in the same way as target.
     */
    public final Object payload;
    /**
     * Selects the branch in each switch. Each constructor assigns its own value in the range 0 to
     * 29, and nothing changes it afterwards.
     */
    public final int mode;

    /**
     * Handles a finished API request. urlCode is checked as a request id in some modes (1106,
     * 1059, 1082). In the batched per-class loads of modes 1, 8 and 13 it is used instead as the
     * index of the class in a list.
     */
    @Override
    public void onResponse(int urlCode, String response, Boolean success) {
        switch (mode) {
            case 1:
                // Mode 1 gets one response per class of the teacher's class list, and each
                // response can add one group header row holding that class's students.
                BanjiGuanliSecondTeacherActivity activity = (BanjiGuanliSecondTeacherActivity) target;
                StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem classListItem = (StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem) payload;
                // The counter rises before the success check, so a failed request still counts
                // toward pageNumber; without this, one failure would keep the finished list from
                // ever being shown.
                activity.selectedPosition++;
                if (success) {
                    ClassStudentListBean studentListBean = JSON.parseObject(response, ClassStudentListBean.class);
                    if (studentListBean != null && studentListBean.getData() != null) {
                        // A synthetic level-0 header row: its user name is the class name at index
                        // urlCode, and the parsed students become its sub-items.
                        ClassStudentListBean.StudentItem studentItem = new ClassStudentListBean.StudentItem();
                        studentItem.setUserName(activity.classList.get(urlCode).getName());
                        // 设置类型 为 0 就是班级
                        studentItem.viewType = 0;
                        // 设置分组级别 0 就是一级别
                        studentItem.level = 0;
                        // The header keeps the class id, name and join code from the payload, so
                        // clicking a viewType 0 row in onItemClick mode 0 can open the
                        // join-request detail with them.
                        studentItem.setClassId(classListItem.getId());
                        // 预加班级信息
                        studentItem.className = classListItem.getName();
                        studentItem.joinCode = classListItem.getJoinCode();

                        // Stamps every student with the class name, which onItemClick mode 0 later
                        // passes to ReportDetailActivity for student rows.
                        for (ClassStudentListBean.StudentItem item : studentListBean.getData()) {
                            item.className = activity.classList.get(urlCode).getName();
                        }
                        studentItem.setSubItems(studentListBean.getData());
                        studentItem.status = activity.classList.get(urlCode).getStatus();
                        // With no keyword every class group is kept; otherwise only groups whose
                        // name contains the keyword (case-sensitive String.contains) are added.
                        // For example, keyword "3" keeps "Grade 3" and drops "Grade 4".
                        if (TextUtils.isEmpty(activity.keyword)) {
                            activity.studentList.add(studentItem);
                        } else {
                            if (studentItem.getUserName().contains(activity.keyword)) {
                                activity.studentList.add(studentItem);
                            }
                        }
                    }
                }
                // Responses may fire in any order, so studentList follows callback order rather
                // than class order. Only when the counter reaches pageNumber is the accumulated
                // list pushed to the adapter in one setNewData call.
                if (activity.selectedPosition >= activity.pageNumber) {
                    // 数据加载完毕
                    activity.adapter.setNewData(activity.studentList);
                    activity.updateEmptyView("s");
                }

                return;
            case 2:
                // Modes 2, 3 and 12 share one shape. Response 1106 carries upload credentials in
                // its data object, the ak, bucket, endpoint, host and sk strings are copied into
                // activity fields, and then the file path from the payload is uploaded.
                EditUserInfoActivity editActivity = (EditUserInfoActivity) target;
                String localPath = (String) payload;
                // Any other urlCode, a failed request or a missing data object leaves the activity
                // untouched, and no upload starts.
                if (urlCode == 1106 && success) {
                    JSONObject dataObject = JsonDataUtil.getDataObject(response);
                    if (dataObject != null) {
                        editActivity.phoneKey = dataObject.getString("ak");
                        editActivity.uploadKey = dataObject.getString("bucket");
                        // 区域
                        editActivity.certificateType = dataObject.getString("endpoint");
                        // 域名
                        editActivity.region = dataObject.getString("host");
                        dataObject.getString("projectId");
                        // sk is stored last, before the upload call, so the upload runs with all
                        // copied values already in place.
                        editActivity.secretPhoto = dataObject.getString("sk");
                        // 上传文件
                        editActivity.uploadCertificate(localPath);
                    }
                }
                return;
            case 3:
                // Mode 3 follows the mode 2 credential flow for the live-request cover; here the
                // five values land in idNumber, cloudKey, teacherId, teacherName and teacherPhone,
                // then uploadCover gets the payload path.
                LiveRequestActivity liveActivity = (LiveRequestActivity) target;
                String fileInfo = (String) payload;
                if (urlCode == 1106 && success) {
                    JSONObject projectObject = JsonDataUtil.getDataObject(response);
                    if (projectObject != null) {
                        liveActivity.idNumber = projectObject.getString("ak");
                        liveActivity.cloudKey = projectObject.getString("bucket");
                        liveActivity.teacherId = projectObject.getString("endpoint");
                        liveActivity.teacherName = projectObject.getString("host");
                        projectObject.getString("projectId");
                        liveActivity.teacherPhone = projectObject.getString("sk");
                        // 上传文件
                        liveActivity.uploadCover(fileInfo);
                    }
                }
                return;
            case 4:
                // Mode 4 receives the book lookup for a clicked message; the payload holds the
                // message's book id, name and cover for the fallback detail page.
                MessageActivity messageActivity = (MessageActivity) target;
                MessageBean.Data.Detail detailItem = (MessageBean.Data.Detail) payload;
                // 已申请过的教材跳转到教材页，否则打开图书详情
                if (urlCode == 1059) {
                    // c0 runs for every 1059 response, successful or not, before any branching.
                    messageActivity.c0();
                    if (success) {
                        BookItemBean bookItemBean = JSON.parseObject(response, BookItemBean.class);
                        BookItemBean.BookItem bookItem = bookItemBean.getData();
                        // Only a book with isRequest true sends the ACTION_JUMP_TEACH_BOOK
                        // broadcast and closes the screen; the early return skips the detail-page
                        // fallback below.
                        if (bookItem != null && bookItem.isRequest) {
                            AppUtils.sendBroadcastAction(messageActivity.b,
                                    "ACTION_JUMP_TEACH_BOOK");
                            messageActivity.finish();
                            return;
                        }
                    }
                    // 请求失败 或者 没有关联过教材
                    messageActivity.s0(BookDetailActivity.createIntent(messageActivity.b, detailItem.dbookId,
                            detailItem.dbookName, detailItem.dbookCover));
                }
                return;
            case 6:
                // Mode 6 receives the result of checking an SMS code. The payload is the code the
                // user typed, which is passed on as INTENT_VERIFY or EXTRA_INTENT.
                PhoneSmsVerifyCodeListener smsListener = (PhoneSmsVerifyCodeListener) target;
                String phoneLoc = (String) payload;
                // Only request 1082 is handled; responses with any other id are ignored without
                // calling r0.
                if (urlCode == 1082) {

                    if (success) {
                        JSONObject object = JsonUtils.parseObject(response);
                        // Success needs both a successful request and a data field that reads as
                        // boolean true; anything else falls through to r0 with the raw response.
                        if (object != null && object.getBooleanValue("data")) {
                            smsListener.activity.hideKeyboard();
                            int smsType = smsListener.activity.smsType;
                            // smsType picks the follow-up: 10 or 30 open ResetPsdActivity with
                            // type 1; 40 returns RESULT_OK with phone and code; any other value
                            // first saves country code and phone to UserPrefs, then returns the
                            // same result.
                            if (smsType == 10 || smsType == 30) {
                                // 忘记密码 跳转到 输入密码界面
                                smsListener.activity.s0(new Intent(smsListener.activity.b, ResetPsdActivity.class)
                                        .putExtra("INTENT_PHONE",
                                                smsListener.activity.phoneNumber)
                                        .putExtra("INTENT_VERIFY", phoneLoc)
                                        .putExtra("type", 1));
                                smsListener.activity.finish();
                            } else if (smsType == 40) {
                                // 单纯的验证验证码
                                smsListener.activity.setResult(
                                        Activity.RESULT_OK,
                                        new Intent()
                                                .putExtra("INTENT_PHONE",
                                                        smsListener.activity.phoneNumber)
                                                .putExtra(Intent.EXTRA_INTENT, phoneLoc));
                                smsListener.activity.finish();
                            } else {
                                // 手机短信验证成功后的回调
                                UserPrefs.getInstance()
                                        .setCountryCode(
                                                smsListener.activity.countryCodeText.getText().toString());
                                // The saved phone comes from the phoneInput text field, while the
                                // result intent carries the activity's phoneNumber field.
                                UserPrefs.getInstance()
                                        .setPhone(smsListener.activity.phoneInput.getText().toString());
                                smsListener.activity.setResult(
                                        Activity.RESULT_OK,
                                        new Intent()
                                                .putExtra("INTENT_PHONE",
                                                        smsListener.activity.phoneNumber)
                                                .putExtra(Intent.EXTRA_INTENT, phoneLoc));
                                smsListener.activity.finish();
                            }
                            // This return keeps the failure call below from also running after a
                            // successful check.
                            return;
                        }
                    }

                    // 验证失败
                    smsListener.activity.r0(response);
                }
                return;
            case 8:
                // Mode 8 loads tasks per class for the teacher task screen, with the same
                // counted-batch pattern as mode 1: loadedClassCount is compared against
                // classCount.
                RenWuSecondTeacherActivity teacherActivity = (RenWuSecondTeacherActivity) target;
                java.util.List classItemList = (java.util.List) payload;
                // Incremented before the success check so failed or empty responses still count
                // toward completion.
                teacherActivity.loadedClassCount++;
                /**
                 * 填充老师布置的任务
                 */
                if (success) {
                    TeacherTaskListBean resultBean = JSON.parseObject(response, TeacherTaskListBean.class);
                    // A class whose response lacks data or rows adds no group, so that class is
                    // simply absent from the final list.
                    if (resultBean != null && resultBean.getData() != null && resultBean.getData().getRows() != null) {
                        // 添加 班级 item
                        TeacherTaskListBean.Data.TeacherTask groupTaskItem = new TeacherTaskListBean.Data.TeacherTask();
                        groupTaskItem
                                .setTaskName(
                                        ((StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem) classItemList
                                                .get(urlCode)).getName());
                        // 设置类型 为 0 就是班级
                        groupTaskItem.viewType = 0;
                        // 设置分组级别 0 就是一级别
                        groupTaskItem.level = 0;
                        // Each task records its class id because the default branch of onItemClick
                        // sends task.classId to RenwuDetailWindow.
                        for (TeacherTaskListBean.Data.TeacherTask task : resultBean.getData().getRows()) {

                            task.classId = ((StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem) classItemList
                                    .get(urlCode)).getId();
                        }
                        groupTaskItem
                                .setSubItems(resultBean.getData().getRows());
                        teacherActivity.tasks
                                .add(groupTaskItem);
                    }
                }
                // The list reaches the adapter once, after the last expected response, in the
                // order the groups were added.
                if (teacherActivity.loadedClassCount >= teacherActivity.classCount) {
                    // 数据加载完毕回复状态
                    teacherActivity.adapter.setNewData(teacherActivity.tasks);
                    teacherActivity.updateEmptyView("s");
                }
                return;

            case 10:
                // Mode 10 receives the search history as one comma-separated string in data. For
                // example, "a,b,c" becomes the list [a, b, c].
                SearchActivity searchActivity = (SearchActivity) target;
                LoadStateHelper stateHelper = (LoadStateHelper) payload;
                if (success) {
                    String dataString = JsonDataUtil.getDataString(response);
                    // 获取成功
                    if (!TextUtils.isEmpty(dataString)) {
                        // String.split drops trailing empty strings but keeps inner ones, so
                        // "a,b," gives [a, b] while "a,,b" gives [a, "", b].
                        String[] split = dataString.split(",");
                        ArrayList<String> newData = new ArrayList<>();
                        for (int k = 0; k < split.length; k++) {
                            newData.add(split[k]);
                        }

                        searchActivity.historyAdapter.setNewData(newData);
                        stateHelper.hide();
                    }
                }
                return;
            case 12:
                // Mode 12 repeats the mode 2 credential flow for the teacher certificate; the
                // values go to keyOne, uploadToken, huaweiyunSecretKey, uploadPath and keyTwo.
                TeacherAuthActivity authActivity = (TeacherAuthActivity) target;
                String docPath = (String) payload;
                if (urlCode == 1106 && success) {
                    JSONObject jsonObject = JsonDataUtil.getDataObject(response);
                    if (jsonObject != null) {
                        authActivity.keyOne = jsonObject.getString("ak");
                        authActivity.uploadToken = jsonObject.getString("bucket");
                        // 区域
                        authActivity.huaweiyunSecretKey = jsonObject.getString("endpoint");
                        // 域名
                        authActivity.uploadPath = jsonObject.getString("host");
                        jsonObject.getString("projectId");
                        authActivity.keyTwo = jsonObject.getString("sk");
                        // 上传文件
                        authActivity.uploadCertificate(docPath);
                    }
                }
                return;
            case 13:
                // Mode 13 gathers note lists per class for the notes fragment, counting responses
                // in loadedCount2 against classCount.
                BijiClassListFragment classListFragment = (BijiClassListFragment) target;
                java.util.List userClassList = (java.util.List) payload;
                classListFragment.loadedCount2++;
                if (success) {
                    BijiListAllBean bijiResponse = JSON
                            .parseObject(response, BijiListAllBean.class);
                    if (bijiResponse != null && bijiResponse.data != null) {
                        // In teach mode each class becomes a level-0 group row, named from the
                        // class at index urlCode, that holds its notes; otherwise the notes of all
                        // classes are appended as one flat list.
                        if (classListFragment.teachMode) {
                            // 添加 班级 item
                            BijiListBean.Data.BijiItem noteItem = new BijiListBean.Data.BijiItem();
                            noteItem.setText(
                                    ((StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem) userClassList.get(urlCode))
                                            .getName());
                            // 设置类型 为 0 就是班级
                            noteItem.viewType = 0;
                            // 设置分组级别 0 就是一级别
                            noteItem.level = 0;
                            noteItem.setSubItems(
                                    bijiResponse.data);
                            classListFragment.items.add(noteItem);
                        } else {
                            classListFragment.items.addAll(bijiResponse.data);
                        }
                    }
                }
                if (classListFragment.loadedCount2 >= classListFragment.classCount) {
                    // 全部数据请求完毕
                    classListFragment.loadedCount = classListFragment.items.size();
                    classListFragment.totalCount = classListFragment.items.size();
                    classListFragment.adapter.setNewData(classListFragment.items);
                    classListFragment.onDataLoaded("s");
                }
                return;
            case 16:
                // Mode 16 receives the result of asking the server to send an SMS code. The
                // payload is an optional caller callback, and a null payload is skipped.
                SmsCodeSender smsCodeSender = (SmsCodeSender) target;
                ResponseCallback response2 = (ResponseCallback) payload;
                if (success) {
                    smsCodeSender.activity.q0(R.string.sms_send);

                    // A 60000 ms countdown ticking every 1000 ms gives 60 ticks, each handled by
                    // an SmsCountdownListener bound to this sender.
                    smsCodeSender.timer = new SmsCodeSender.CountdownTimer(60000L,
                            1000L, new SmsCountdownListener(smsCodeSender));
                    smsCodeSender.timer.start();
                    // 回调
                    if (response2 != null) {
                        // The caller is told urlCode 1006 whatever urlCode arrived, so it can tell
                        // this result apart from its own requests.
                        response2.onResponse(1006, response, true);
                    }
                } else {
                    // On failure the send button becomes clickable again so the user can retry;
                    // the success path does not touch it and leaves the countdown running.
                    smsCodeSender.button.setClickable(true);
                    smsCodeSender.activity.r0(response);
                    // 回调
                    if (response2 != null) {
                        response2.onResponse(1006, response, false);
                    }
                }
                return;
            default:
                // The default branch is reached by the cache-key constructor (mode 17). Successful
                // responses are stored in ApiCache's preferences under cacheKey, then the delegate
                // gets the original three arguments.
                String cacheKey = (String) target;
                ResponseCallback delegate = (ResponseCallback) payload;
                if (success) {
                    // SharedPreferences.apply writes asynchronously, so the delegate may run
                    // before the value reaches disk; failed responses never overwrite a cached
                    // value.
                    ApiCache.getInstance().preferences.edit().putString(cacheKey, response).apply();
                }
                // 回调给真正的接口
                if (delegate != null) {
                    // The delegate is called on both success and failure, so wrapping a callback
                    // this way adds caching without hiding errors.
                    delegate.onResponse(urlCode, response, success);
                }
                return;
        }
    }

    /**
     * Handles list-adapter clicks: mode 0 is student and class rows, mode 7 is student tasks, and
     * the default branch is the teacher task adapter built with mode 9.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0: {
                BanjiGuanliSecondTeacherActivity activity = (BanjiGuanliSecondTeacherActivity) target;
                BanjiGuanliSecondTeacherActivity.StudentListAdapter adapterRef = (BanjiGuanliSecondTeacherActivity.StudentListAdapter) payload;
                // Each branch does nothing when androidx.appcompat.widget.j_2.m() returns true.
                if (!androidx.appcompat.widget.j_2.m()) {
                    // The row is read from the adapter held in payload, not from the adapter
                    // argument.
                    ClassStudentListBean.StudentItem item = (ClassStudentListBean.StudentItem) adapterRef.getItem(position);
                    if (item.viewType == 1) // 已加入班级（可以查看报告）
                    {
                        // Student rows open the report through t0 with request code 504. Class
                        // rows open the same screen through s0, passing the join code where a
                        // student row passes its user name, a null photo, 0 as user id and true as
                        // the last flag. Other viewType values do nothing.
                        activity.t0(
                                ReportDetailActivity.createIntent(
                                        activity.b,
                                        activity.item.getId(),
                                        item.getUserName(), item.getPhoto(),
                                        item.className,
                                        item.getUserId(),
                                        item.getClassId(), false),
                                504,
                                true);
                    } else if (item.viewType == 0) {
                        // 申请班级 查看申请详情
                        activity.s0(ReportDetailActivity.createIntent(
                                activity.b,
                                activity.item.getId(),
                                item.joinCode, null,
                                item.className, 0,
                                item.getClassId(), true));
                    }
                }
                return;
            }
            case 7: {
                // Every student task row opens RenwuDetailWindow with the task id and the
                // activity's own classId; this branch has no viewType check.
                RenWuSecondStudentActivity studentActivity = (RenWuSecondStudentActivity) target;
                BaseQuickAdapter adapterTask = (BaseQuickAdapter) payload;
                StudentTaskListBean.Data.StudentTask studentTask;
                if (!androidx.appcompat.widget.j_2.m()) {
                    studentTask = (StudentTaskListBean.Data.StudentTask)
                            adapterTask.getItem(position);
                    studentActivity.s0(
                            new Intent(studentActivity.b,
                                    RenwuDetailWindow.class)
                                    .putExtra("taskId",
                                            studentTask.getId())
                                    .putExtra("classId", studentActivity.classId));
                }
                return;
            }
            default: {
                // Only task rows (viewType 1) open the detail window, using the classId stamped on
                // each task by onResponse mode 8; group header rows are ignored.
                RenWuSecondTeacherActivity teacherActivity = (RenWuSecondTeacherActivity) target;
                RenWuSecondTeacherActivity.TeacherTaskAdapter taskAdapter = (RenWuSecondTeacherActivity.TeacherTaskAdapter) payload;
                if (!androidx.appcompat.widget.j_2.m()) {
                    TeacherTaskListBean.Data.TeacherTask teacherTask = (TeacherTaskListBean.Data.TeacherTask) taskAdapter
                            .getItem(position);
                    if (teacherTask.viewType == 1) {
                        // 跳转到任务详情页
                        teacherActivity
                                .s0(new Intent(
                                        teacherActivity.b,
                                        RenwuDetailWindow.class)
                                                .putExtra("taskId", teacherTask.getId())
                                                .putExtra("classId", teacherTask.classId));
                    }
                }
                return;
            }
        }
    }

    /**
     * Handles an auto-scroll item click. It ignores mode and always casts target to
     * ChildColumnFragment, which fits the mode 14 constructor; position indexes the data-item list
     * held in payload.
     */
    @Override
    public void onItemClick(int position) {
        ChildColumnFragment childFragment = (ChildColumnFragment) target;
        java.util.List subModules = (java.util.List) payload;
        childFragment.openDataItem(
                ((HomeListBean.SubModuleItem.DataItem) subModules
                        .get(position)));
    }

    /**
     * Handles a confirm-dialog result. Modes 5 and 11 delete only when isChecked is true and index
     * is 0; the default branch checks isChecked alone.
     */
    @Override
    public void onConfirm(int index, boolean isChecked) {
        switch (mode) {
            case 5: {
                NoteAndDiscussWindow smallNoteActivity = (NoteAndDiscussWindow) target;
                ReadTaolunBean.ReadTaolunItem.AnswerItem smallAnswerItem = (ReadTaolunBean.ReadTaolunItem.AnswerItem) payload;
                if (isChecked && index == 0) {
                    // The answer id goes both into the path suffix and into the params. For
                    // example, id 42 gives dbookReaderDiscussAnswerPrefix + "42" with {id=42}.
                    int delId = smallAnswerItem.getId();
                    String delAddr = ApiPaths.dbookReaderDiscussAnswerPrefix + delId;
                    HashMap<String, Object> delParams = new HashMap<>();
                    delParams.put("id", delId);
                    // Sent with request id 1093; the response goes to a NoteItemChildClickListener
                    // on the same window, created with 2.
                    ApiClient.sendRequest(delParams, delAddr, 1093,
                            new NoteItemChildClickListener(smallNoteActivity, 2));
                }
                return;
            }
            case 11: {
                TaoLunThemeWindow taolunActivity = (TaoLunThemeWindow) target;
                BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem replyEntity = (BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem) payload;
                if (isChecked && index == 0) {

                    int replyId = replyEntity.getId();
                    // Teachers and students use different delete prefixes, and the reply id is
                    // appended to whichever prefix applies.
                    String deleteAddress = taolunActivity.isTeacher ? ApiPaths.teachingDiscussDeleteMsgPrefix
                            : ApiPaths.studyDiscussDeleteMsgPrefix;
                    deleteAddress += replyId;
                    HashMap<String, Object> deleteParams = new HashMap<>();
                    deleteParams.put("id", replyId);
                    // Uses the same request id 1093 as the mode 5 delete; the response goes to a
                    // TaoLunWindowListener created with 4.
                    ApiClient.sendRequest(deleteParams, deleteAddress,
                            1093,
                            new TaoLunWindowListener(taolunActivity, 4));
                }
                return;
            }
            default: {
                // The default branch is built by the SubJiaocaiFragment constructor (mode 15) and
                // leaves the class described by the payload.
                SubJiaocaiFragment jiaocaiFragment = (SubJiaocaiFragment) target;
                SubJiaoCaiList.Data.SubJiaoCai.ClassInfo classInfo = (SubJiaoCaiList.Data.SubJiaoCai.ClassInfo) payload;
                // 退出之前加入的班级
                if (isChecked) {
                    // p0 is called only while the fragment is alive; the leave request is sent
                    // either way.
                    if (jiaocaiFragment.isAlive()) {
                        jiaocaiFragment.context.p0("");
                    }
                    int classId = classInfo.getClassId();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("classId", classId);
                    // The fragment itself handles the response, with request id 1086.
                    ApiClient.sendRequestWithFlag(params,
                            ApiPaths.studyDbookLeaveClass,
                            true,
                            1086,
                            jiaocaiFragment);
                }
                return;
            }
        }
    }

    /**
     * Runs when the embedded server finishes an upload request. It closes and clears the upload
     * stream, ends the HTTP response, and posts 0 under the "LOAD BOOK LIST" RxBus tag. The
     * exception argument is not inspected, so the same steps run after errors.
     */
    @Override
    public void onCompleted(Exception e) {
        WebService.UploadInfo uploadInfo = ((WebService) target).uploadInfo;
        if (uploadInfo.outputStream != null) {
            // A close failure is only printed; the stream reference is still cleared below, so end
            // and the RxBus post still happen.
            try {
                uploadInfo.outputStream.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        uploadInfo.outputStream = null;
        ((AsyncHttpServerResponse) payload).end();
        RxBus.get().post("LOAD BOOK LIST", 0);
    }

    /**
     * 构造器：学生报告列表项点击
     */
    public CallbackDispatcher(BanjiGuanliSecondTeacherActivity activity,
                              BanjiGuanliSecondTeacherActivity.StudentListAdapter adapter) {
        this.mode = 0;
        this.target = activity;
        this.payload = adapter;
    }

    /**
     * Built once per class request; the resulting onResponse uses urlCode to index
     * activity.classList.
     */
    public CallbackDispatcher(BanjiGuanliSecondTeacherActivity activity,
                              StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem item) {
        this.mode = 1;
        this.target = activity;
        this.payload = item;
    }

    /**
     * The file path waits here until credential response 1106 arrives, then goes to
     * uploadCertificate.
     */
    public CallbackDispatcher(EditUserInfoActivity activity, String filePath) {
        this.mode = 2;
        this.target = activity;
        this.payload = filePath;
    }

    public CallbackDispatcher(LiveRequestActivity activity, String filePath) {
        this.mode = 3;
        this.target = activity;
        this.payload = filePath;
    }

    public CallbackDispatcher(MessageActivity activity, MessageBean.Data.Detail detail) {
        this.mode = 4;
        this.target = activity;
        this.payload = detail;
    }

    public CallbackDispatcher(NoteAndDiscussWindow activity,
                              ReadTaolunBean.ReadTaolunItem.AnswerItem item) {
        this.mode = 5;
        this.target = activity;
        this.payload = item;
    }

    /**
     * 构造器：任务点击
     */
    public CallbackDispatcher(RenWuSecondStudentActivity activity,
                              BaseQuickAdapter adapter) {
        this.mode = 7;
        this.target = activity;
        this.payload = adapter;
    }

    /**
     * Mode 9 has no case of its own; it is served by the default branch of onItemClick.
     */
    public CallbackDispatcher(RenWuSecondTeacherActivity activity,
                              RenWuSecondTeacherActivity.TeacherTaskAdapter adapter) {
        this.mode = 9;
        this.target = activity;
        this.payload = adapter;
    }

    /**
     * The class list lets urlCode in onResponse mode 8 map back to a class name and id.
     */
    public CallbackDispatcher(RenWuSecondTeacherActivity activity, java.util.List classList) {
        this.mode = 8;
        this.target = activity;
        this.payload = classList;
    }

    public CallbackDispatcher(SearchActivity activity, LoadStateHelper helper) {
        this.mode = 10;
        this.target = activity;
        this.payload = helper;
    }

    public CallbackDispatcher(TaoLunThemeWindow activity,
                              BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem item) {
        this.mode = 11;
        this.target = activity;
        this.payload = item;
    }

    public CallbackDispatcher(TeacherAuthActivity activity, String filePath) {
        this.mode = 12;
        this.target = activity;
        this.payload = filePath;
    }

    public CallbackDispatcher(SubJiaocaiFragment fragment,
                              SubJiaoCaiList.Data.SubJiaoCai.ClassInfo classInfo) {
        // Mode 15 is served by the default branch of onConfirm.
        this.mode = 15;
        this.target = fragment;
        this.payload = classInfo;
    }

    /**
     * Used as the multipart part callback; onPart reads both fields.
     */
    public CallbackDispatcher(WebService webService, MultipartFormDataBody body) {
        this.mode = 18;
        this.target = webService;
        this.payload = body;
    }

    /**
     * Used as the completion callback; onCompleted ends this response.
     */
    public CallbackDispatcher(WebService webService,
                              AsyncHttpServerResponse resp) {
        this.mode = 19;
        this.target = webService;
        this.payload = resp;
    }

    /**
     * 构造器：DefaultAnalyticsCollector 的监听事件分发
     */
    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
        // Modes 20 to 29, apart from 27, each wrap one analytics value with its EventTime;
        // invoke(Object) hands both to a DefaultAnalyticsCollector helper together with the
        // listener.
        this.mode = 20;
        this.target = eventTime;
        this.payload = trackSelectionParameters;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        this.mode = 21;
        this.target = eventTime;
        this.payload = videoSize;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
        this.mode = 23;
        this.target = eventTime;
        this.payload = playbackParameters;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        this.mode = 25;
        this.target = eventTime;
        this.payload = tracks;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {
        this.mode = 29;
        this.target = eventTime;
        this.payload = audioAttributes;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        this.mode = 24;
        this.target = eventTime;
        this.payload = metadata;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
        this.mode = 22;
        this.target = eventTime;
        this.payload = deviceInfo;
    }

    /**
     * 构造器：迭代结束后由 DefaultAnalyticsCollector 处理的事件
     */
    public CallbackDispatcher(DefaultAnalyticsCollector collector, Player player) {
        // Mode 27 pairs with invoke(Object, FlagSet), which ignores mode and casts target and
        // payload to these two types.
        this.mode = 27;
        this.target = collector;
        this.payload = player;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, java.util.List items) {
        this.mode = 26;
        this.target = eventTime;
        this.payload = items;
    }

    public CallbackDispatcher(AnalyticsListener.EventTime eventTime, Player.Commands commands) {
        this.mode = 28;
        this.target = eventTime;
        this.payload = commands;
    }

    /**
     * Wraps a delegate so that its successful responses are also cached under cacheKey; mode 17
     * reaches the default branch of onResponse.
     */
    public CallbackDispatcher(String cacheKey, ResponseCallback callback) {
        this.mode = 17;
        this.target = cacheKey;
        this.payload = callback;
    }

    /**
     * The verify code is kept so it can be handed on in the result or reset intent.
     */
    public CallbackDispatcher(PhoneSmsVerifyCodeListener listener, String verifyCode) {
        this.mode = 6;
        this.target = listener;
        this.payload = verifyCode;
    }

    public CallbackDispatcher(BijiClassListFragment fragment, java.util.List classList) {
        this.mode = 13;
        this.target = fragment;
        this.payload = classList;
    }

    public CallbackDispatcher(ChildColumnFragment fragment, java.util.List dataItems) {
        this.mode = 14;
        this.target = fragment;
        this.payload = dataItems;
    }

    /**
     * A null callback is allowed; mode 16 checks before calling it.
     */
    public CallbackDispatcher(SmsCodeSender sender, ResponseCallback callback) {
        this.mode = 16;
        this.target = sender;
        this.payload = callback;
    }

    /**
     * Called for each multipart part. File parts always get a new data callback built with 6,
     * while other parts get one built with 7 only when none is set yet, so a non-file part after a
     * file part keeps the file part's callback.
     */
    @Override
    public void onPart(Part part) {
        WebService webService = (WebService) target;
        MultipartFormDataBody multipart = (MultipartFormDataBody) payload;
        if (part.isFile()) {
            multipart.setDataCallback(new WebServiceDataCallback(webService, 6));
        } else {
            if (multipart.getDataCallback() == null) {
                multipart.setDataCallback(new WebServiceDataCallback(webService, 7));
            }
        }
    }

    /**
     * Iteration-finished event: passes collector, player, listener and flags to
     * DefaultAnalyticsCollector.h0, regardless of mode.
     */
    @Override
    public void invoke(Object listener, FlagSet flagSet) {
        DefaultAnalyticsCollector.h0(
            (DefaultAnalyticsCollector) target,
            (Player) payload,
            (AnalyticsListener) listener,
            flagSet);
    }

    /**
     * Per-listener event: mode chooses which DefaultAnalyticsCollector helper gets the EventTime,
     * the stored value and the current listener; the listener set calls this once per listener.
     */
    @Override
    public void invoke(Object listener) {
        switch (mode) {
            case 20:
                DefaultAnalyticsCollector.g(
                    (AnalyticsListener.EventTime) target,
                    (TrackSelectionParameters) payload,
                    (AnalyticsListener) listener);
                break;
            case 21:
                DefaultAnalyticsCollector.h(
                    (AnalyticsListener.EventTime) target,
                    (VideoSize) payload,
                    (AnalyticsListener) listener);
                break;
            case 22:
                DefaultAnalyticsCollector.m(
                    (AnalyticsListener.EventTime) target,
                    (DeviceInfo) payload,
                    (AnalyticsListener) listener);
                break;
            case 23:
                DefaultAnalyticsCollector.t(
                    (AnalyticsListener.EventTime) target,
                    (PlaybackParameters) payload,
                    (AnalyticsListener) listener);
                break;
            case 24:
                DefaultAnalyticsCollector.D(
                    (AnalyticsListener.EventTime) target,
                    (Metadata) payload,
                    (AnalyticsListener) listener);
                break;
            case 25:
                DefaultAnalyticsCollector.Z(
                    (AnalyticsListener.EventTime) target,
                    (Tracks) payload,
                    (AnalyticsListener) listener);
                break;
            case 26:
                DefaultAnalyticsCollector.s(
                    (AnalyticsListener.EventTime) target,
                    (java.util.List) payload,
                    (AnalyticsListener) listener);
                break;
            case 28:
                DefaultAnalyticsCollector.S(
                    (AnalyticsListener.EventTime) target,
                    (Player.Commands) payload,
                    (AnalyticsListener) listener);
                break;
            // Any mode not listed above reaches this branch and casts payload to AudioAttributes.
            default: // case 29
                DefaultAnalyticsCollector.L(
                    (AnalyticsListener.EventTime) target,
                    (AudioAttributes) payload,
                    (AnalyticsListener) listener);
                break;
        }
    }
}
