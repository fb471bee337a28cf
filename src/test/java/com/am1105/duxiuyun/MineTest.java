package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.AboutUsActivity;
import com.am1105.duxiuyun.activity.AreaPickerWindow;
import com.am1105.duxiuyun.activity.BussinessBuyActivity;
import com.am1105.duxiuyun.activity.EditUserInfoActivity;
import com.am1105.duxiuyun.activity.FeedBackActivity;
import com.am1105.duxiuyun.activity.JiucuoActivity;
import com.am1105.duxiuyun.activity.LeanHistoryActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.MessageActivity;
import com.am1105.duxiuyun.activity.SelectHeadPhotoWindow;
import com.am1105.duxiuyun.activity.TeacherAuthActivity;

import org.junit.Test;

import support.AppTest;
import support.TestApp;

/** Step 11: the mine tab, profile, messages and purchases. */
public class MineTest extends AppTest {

    static JSONObject user(String phone) {
        return TestApp.backend.store.find("user", u -> phone.equals(u.getString("phone")));
    }

    @Test
    public void profileGetsAChosenHeadPhotoAndAName() throws Exception {
        TestApp.signIn("13800000002");
        EditUserInfoActivity edit = TestApp.open(EditUserInfoActivity.class, new Intent());
        TestApp.tap(edit, R.id.TakePhoto);
        Intent started = TestApp.next(edit);
        SelectHeadPhotoWindow photos = TestApp.open(SelectHeadPhotoWindow.class, started);
        TestApp.tapRowAt(photos, R.id.recycleView, 1);
        TestApp.tap(photos, R.id.startBtn);
        TestApp.returnResult(edit, started, photos);
        TestApp.type(edit, R.id.nameText, "李小明");
        TestApp.tap(edit, R.id.startBtn);
        assertEquals("李小明", user("13800000002").getString("name"));
        assertTrue(user("13800000002").getString("photo").endsWith("photo/avatar2.png"));
    }

    @Test
    public void teacherBecomesCertified() throws Exception {
        TestApp.signIn("13800000003");
        TestApp.loadUser();
        TestApp.allowPictures();
        TeacherAuthActivity auth = TestApp.open(TeacherAuthActivity.class, TeacherAuthActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        TestApp.type(auth, R.id.nameText, "李老师");
        TestApp.type(auth, R.id.schoolName, "示范大学");
        TestApp.type(auth, R.id.yuanxiName, "文学院");
        TestApp.tap(auth, R.id.areaNameClick);
        Intent started = TestApp.next(auth);
        AreaPickerWindow area = TestApp.open(AreaPickerWindow.class, started);
        TestApp.tap(area, R.id.closeBtn);
        TestApp.returnResult(auth, started, area);
        TestApp.tap(auth, R.id.zjUploadBtn);
        TestApp.pickPicture(auth);
        TestApp.tap(auth, R.id.startBtn);
        assertEquals("请先阅读并同意以下协议", TestApp.toast());
        TestApp.tap(auth, R.id.protacalBtn);
        TestApp.settle(30);
        TestApp.tap(auth, R.id.startBtn);
        assertEquals(10, user("13800000003").getIntValue("authStatus"));
        assertEquals("示范大学", user("13800000003").getJSONObject("teacherAuth").getString("schoolName"));
        assertFalse(((android.widget.EditText) auth.findViewById(R.id.areaName)).getText().toString().isEmpty());
    }

    @Test
    public void messageIsReadWhenOpenedAndAllCanBeMarkedRead() throws Exception {
        TestApp.signIn("13800000002");
        JSONObject student = user("13800000002");
        TestApp.backend.store.add("message", "userId", student.getIntValue("id"), "type", 50, "status", 20, "title", "认证提醒",
                "content", "请完成教师认证", "detailId", 0, "createTime", "2026-12-01 10:00:00", "detail", new JSONObject());
        MessageActivity messages = TestApp.open(MessageActivity.class, new Intent());
        TestApp.tapRow(messages, "认证提醒");
        assertEquals("TeacherAuthActivity", TestApp.nextName(messages));
        assertEquals(1, TestApp.backend.store.where("message", m -> m.getIntValue("status") == 20).size());
        TestApp.tap(TestApp.withText(messages, "全部已读"));
        assertEquals(0, TestApp.backend.store.where("message", m -> m.getIntValue("status") == 20).size());
    }

    @Test
    public void aboutUsOpensTheAgreementAndFeedbackCloses() throws Exception {
        AboutUsActivity about = TestApp.open(AboutUsActivity.class, new Intent());
        TestApp.tap(about, R.id.layout1);
        assertEquals("WebViewActivity", TestApp.nextName(about));
        FeedBackActivity feedback = TestApp.open(FeedBackActivity.class, new Intent());
        TestApp.tap(feedback, R.id.closeBtn);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void favouritesAreListedAndSearched() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        for (Object bookId : new Object[]{TestApp.backend.store.t("book").get(0).get("id"), TestApp.backend.store.t("book").get(1).get("id")}) {
            TestApp.backend.store.add("favourite", "userId", student.getIntValue("id"), "bookId", bookId, "time", "2026-12-01 10:00:00");
        }
        LeanHistoryActivity favourites = TestApp.open(LeanHistoryActivity.class, new Intent());
        TestApp.withText(favourites, "高等数学");
        TestApp.typeAndEnter((android.widget.EditText) favourites.findViewById(R.id.search_bar), "语文");
        TestApp.withText(favourites, "大学语文");
        assertFalse(TestApp.texts(favourites).contains("高等数学"));
    }

    @Test
    public void myErrorReportsAreListed() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        TestApp.backend.store.add("annotation", "kind", "correct", "userId", student.getIntValue("id"), "bookId", TestApp.backend.store.t("book").get(0).get("id"),
                "chapterName", "第一章 诗经", "text", "在河之洲", "content", "注音有误", "replyContent", "", "replyStatus", 10, "createDatetime", "2026-12-02 09:00:00");
        JiucuoActivity reports = TestApp.open(JiucuoActivity.class, new Intent());
        TestApp.withText(reports, "纠错反馈：注音有误");
    }

    @Test
    public void bulkPurchaseIsSavedAndShownAgain() throws Exception {
        TestApp.signIn("13800000001");
        BussinessBuyActivity buy = TestApp.open(BussinessBuyActivity.class, new Intent());
        TestApp.tap(buy, R.id.btn2);
        TestApp.type(buy, R.id.cardCount, "30");
        TestApp.type(buy, R.id.name, "王老师");
        TestApp.type(buy, R.id.phone, "13800000001");
        TestApp.tap(buy, R.id.save);
        assertNotNull(TestApp.backend.store.find("intention", x -> "王老师".equals(x.getString("name"))));
        BussinessBuyActivity again = TestApp.open(BussinessBuyActivity.class, new Intent());
        assertEquals("王老师", ((android.widget.EditText) again.findViewById(R.id.name)).getText().toString());
    }
}
