/*
 * Exercises live classes through the screens a user would use. A student signs up for the public
 * live, watches and chats in the live room, and removes it from the study tab's list. A teacher
 * enters a scheduled live, shares it, invites a class, and applies for a new live. Sign-ups are
 * checked as liveMember rows for the user's id, and new lives as live rows by title. The helpers
 * reach each screen through MainActivity and the intent each tap starts, calling layout or settle
 * before rows are tapped.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.auipusher.LiveRoomActivity;
import com.am1105.duxiuyun.activity.DateAndTimeSelectWindow;
import com.am1105.duxiuyun.activity.LiveDetailActivity;
import com.am1105.duxiuyun.activity.LiveMoreActionWindow;
import com.am1105.duxiuyun.activity.LiveRequestActivity;
import com.am1105.duxiuyun.activity.LiveSelectClassWindow;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.SelectLiveJiaocaiWindow;
import com.am1105.duxiuyun.activity.ShareWindow;
import com.am1105.duxiuyun.activity.TeachLiveActivity;
import com.am1105.duxiuyun.fragment.LiveListFragment;

import org.junit.Test;

import app.fragment.MyCoursePagerFragment;
import support.AppTest;
import support.TestApp;

/** Step 15: live classes. */
public class LiveTest extends AppTest {

    /**
     * Returns a liveMember row matching the phone's user id, or null when none exists.
     */
    static JSONObject signUp(String phone) {
        int uid = TestApp.user(phone).getIntValue("id");
        return TestApp.backend.store.find("liveMember", m -> m.getIntValue("userId") == uid);
    }

    /** The public live on the home tab, opened from its row. */
    static LiveDetailActivity publicLive(String phone) throws Exception {
        TestApp.signIn(phone);
        MainActivity main = TestApp.loadUser();
        TestApp.layout(main);
        // Row 0 under the public-live heading is the live these tests sign up for.
        TestApp.tapRowUnder(main, "公开直播", 0);
        LiveDetailActivity detail = TestApp.open(LiveDetailActivity.class, TestApp.next(main));
        TestApp.settle(20);
        return detail;
    }

    /** The student's "my lives" list on the study tab. */
    static LiveListFragment myLives() throws Exception {
        // Opens the study tab as the student through StudyTest, then switches to the live-course
        // page.
        MainActivity main = StudyTest.studyTab("13800000002");
        TestApp.tap(TestApp.withText(main, "直播课程"));
        TestApp.layout(main);
        // The pager fragment is found by its type among MainActivity's fragments, and null is
        // returned when none is present.
        for (Object f : main.fragmentMap.values()) {
            if (f instanceof MyCoursePagerFragment) {
                return ((MyCoursePagerFragment) f).liveFragment;
            }
        }
        return null;
    }

    @Test
    public void studentSignsUpThenWatchesAndChatsFromMyLives() throws Exception {
        LiveDetailActivity detail = publicLive("13800000002");
        TestApp.tap(detail, R.id.actionBtn);
        assertEquals("预约成功", TestApp.toast());
        // The sign-up toast goes with a new liveMember row for the student.
        assertNotNull(signUp("13800000002"));

        LiveListFragment lives = myLives();
        MainActivity main = (MainActivity) lives.getActivity();
        TestApp.withText(main, "大学语文直播课");
        TestApp.layout(main);
        // The right button of the first row in the list enters the room.
        TestApp.tap(lives.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rightBtn));
        LiveRoomActivity room = TestApp.open(LiveRoomActivity.class, TestApp.next(main));
        TestApp.settle(20);
        // The status text's prefix shows the student joined as audience.
        assertTrue(room.statusView.getText().toString().startsWith("观众"));
        room.input.setText("老师好");
        TestApp.tap(TestApp.withText(room, "发送"));
        TestApp.settle(20);
        // The sent text appears in the message view, and the full view text is the failure
        // message.
        assertTrue(room.messagesView.getText().toString(), room.messagesView.getText().toString().contains("老师好"));
    }

    @Test
    public void liveIsTakenOffMyList() throws Exception {
        // performClick signs up without going through tap or the toast check.
        publicLive("13800000002").findViewById(R.id.actionBtn).performClick();
        TestApp.settle(30);
        LiveListFragment lives = myLives();
        MainActivity main = (MainActivity) lives.getActivity();
        TestApp.withText(main, "大学语文直播课");
        TestApp.tap(lives.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.morebtn));
        LiveMoreActionWindow more = TestApp.open(LiveMoreActionWindow.class, TestApp.next(main));
        TestApp.settle(20);
        TestApp.tap(more, R.id.delete);
        TestApp.confirm(true);
        // Deleting from the more-actions window removes the student's sign-up row.
        assertNull(signUp("13800000002"));
    }

    @Test
    public void teacherHostsFromTheScheduleAndInvitesTheClass() throws Exception {
        MainActivity main = StudyTest.studyTab("13800000001");
        TestApp.tap(main, R.id.zhiboBtn);
        TeachLiveActivity teach = TestApp.open(TeachLiveActivity.class, TestApp.next(main));
        TestApp.layout(teach);
        android.view.View enter = (android.view.View) TestApp.withText(teach, "进入直播").getParent();
        TestApp.tap(enter);
        LiveRoomActivity room = TestApp.open(LiveRoomActivity.class, TestApp.next(teach));
        TestApp.settle(20);
        // Entering from the schedule puts the teacher in as host.
        assertTrue(room.statusView.getText().toString().startsWith("主播"));

        room.finish();
        TestApp.settle(20);
        // After the room closes, the same row's more button is found through the parent of the
        // enter button.
        TestApp.tap(((android.view.View) enter.getParent()).findViewById(R.id.morebtn));
        LiveMoreActionWindow more = TestApp.open(LiveMoreActionWindow.class, TestApp.next(teach));
        TestApp.settle(20);
        TestApp.tap(more, R.id.shareBtn);
        ShareWindow share = TestApp.open(ShareWindow.class, TestApp.next(more));
        TestApp.settle(20);
        TestApp.tap(share, R.id.wx);
        // Without the chat app installed, share shows an alert dialog whose message is checked
        // here.
        assertEquals("您没有安装微信，无法分享", String.valueOf(org.robolectric.Shadows.shadowOf(
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        TestApp.settle(20);
        TestApp.tap(share, R.id.classS);
        LiveSelectClassWindow classes = TestApp.open(LiveSelectClassWindow.class, TestApp.next(share));
        TestApp.layout(classes);
        TestApp.tap(classes, R.id.confirm_button);
        // Confirming before any class is chosen is refused.
        assertEquals("请选择班级", TestApp.toast());
        TestApp.tapRow(classes, "2026级一班");
        TestApp.settle(20);
        TestApp.tap(classes, R.id.confirm_button);
        assertEquals("已成功发送直播邀请", TestApp.toast());
        // The invite creates a sign-up row for the student.
        assertNotNull(signUp("13800000002"));

        // the invited student's message opens the live
        TestApp.signIn("13800000002");
        com.am1105.duxiuyun.activity.MessageActivity messages = TestApp.open(com.am1105.duxiuyun.activity.MessageActivity.class, new Intent());
        TestApp.tapRow(messages, "直播邀请");
        assertEquals("LiveDetailActivity", TestApp.nextName(messages));
    }

    /**
     * Fills one time field by calling the picker callbacks directly: a fixed year, month 0, which
     * is January because Android date pickers count months from 0, and the given day, then the
     * given hour at minute 0. The window's result then goes back to the request screen.
     */
    static void pickTime(LiveRequestActivity request, int click, int day, int hour) throws Exception {
        TestApp.settle(20);
        TestApp.tap(request, click);
        Intent started = TestApp.next(request);
        DateAndTimeSelectWindow time = TestApp.open(DateAndTimeSelectWindow.class, started);
        time.onDateSet(null, 2027, 0, day);
        time.onTimeSet(null, hour, 0, 0);
        TestApp.returnResult(request, started, time);
    }

    @Test
    public void teacherAppliesForALiveCourse() throws Exception {
        MainActivity main = StudyTest.studyTab("13800000001");
        TestApp.tap(main, R.id.zhiboBtn);
        TeachLiveActivity teach = TestApp.open(TeachLiveActivity.class, TestApp.next(main));
        TestApp.settle(20);
        TestApp.tap(teach, R.id.addBtn);
        Intent started = TestApp.next(teach);
        LiveRequestActivity request = TestApp.open(LiveRequestActivity.class, started);
        TestApp.settle(20);
        TestApp.tap(request, R.id.startBtn);
        // Submitting with an empty name is refused with the enter-name toast.
        assertEquals("请输入直播名称", TestApp.toast());
        TestApp.type(request, R.id.liveName, "楚辞专题直播");
        TestApp.settle(20);
        TestApp.tap(request, R.id.jiaocaiClick);
        Intent bookPick = TestApp.next(request);
        SelectLiveJiaocaiWindow books = TestApp.open(SelectLiveJiaocaiWindow.class, bookPick);
        TestApp.layout(books);
        TestApp.tapRow(books, "大学语文");
        TestApp.settle(20);
        TestApp.tap(books, R.id.confirm_button);
        TestApp.returnResult(request, bookPick, books);
        pickTime(request, R.id.startTimeClick, 5, 9);
        // The start is at 9 and the end at 10 on the same day, so the end comes after the start.
        pickTime(request, R.id.endTimeClick, 5, 10);
        TestApp.settle(20);
        TestApp.tap(request, R.id.startBtn);
        JSONObject live = TestApp.backend.store.find("live", l -> "楚辞专题直播".equals(l.getString("title")));
        assertNotNull(live);
        // Returning the request result to the schedule makes it list the new live.
        TestApp.returnResult(teach, started, request);
        TestApp.layout(teach);
        TestApp.withText(teach, "楚辞专题直播");
    }
}
