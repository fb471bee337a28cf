/*
 * Drives the study and teaching modules end to end through the TestApp harness against a seeded
 * backend store. Each test signs in a seeded student (13800000002) or teacher (13800000001) with
 * studyTab, walks into a module with bookModule, then checks visible text, the intents screens
 * start, and rows in the backend store. Every step follows one pattern: tap, take the intent that
 * was started, open that activity from it, then lay it out before searching it. Tests that switch
 * user call TestApp.freshProcess between the two sign-ins. Checks on the member, learn and task
 * collections confirm that a UI action reached the backend.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.BanjiGuanliActivity;
import com.am1105.duxiuyun.activity.BanjiGuanliSecondTeacherActivity;
import com.am1105.duxiuyun.activity.BanjiTaolunActivity;
import com.am1105.duxiuyun.activity.BanjiTaolunSecondActivity;
import com.am1105.duxiuyun.activity.BijiActivity;
import com.am1105.duxiuyun.activity.BijiSecondActivity;
import com.am1105.duxiuyun.activity.ExamWebActivity;
import com.am1105.duxiuyun.activity.JiHuoOrBanjiWindow;
import com.am1105.duxiuyun.activity.LiveQRSaveWindow;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.ReportActivity;
import com.am1105.duxiuyun.activity.ReportDetailActivity;
import com.am1105.duxiuyun.activity.RenWuSecondStudentActivity;
import com.am1105.duxiuyun.activity.RenWuSecondTeacherActivity;
import com.am1105.duxiuyun.activity.RenwuActivity;
import com.am1105.duxiuyun.activity.RenwuDetailWindow;
import com.am1105.duxiuyun.activity.TaoLunThemeWindow;
import com.am1105.duxiuyun.activity.XiTiActivity;
import com.am1105.duxiuyun.activity.XiTiSecondActivity;
import com.am1105.duxiuyun.activity.ZiliaoActivity;
import com.am1105.duxiuyun.activity.ZiliaoSecondActivity;

import org.junit.Test;

import app.fragment.MyCoursePagerFragment;
import support.AppTest;
import support.TestApp;
import zuo.biao.library.floatedit.FloatEditorActivity;

/** Step 13: the study and teaching modules. */
public class StudyTest extends AppTest {

    /** Signs in, opens the study (or teaching) tab and taps one of its module buttons. */
    static MainActivity studyTab(String phone) throws Exception {
        TestApp.signIn(phone);
        MainActivity main = TestApp.loadUser();
        LinearLayout nav = main.findViewById(R.id.navView);
        // A user whose userType is 10 gets the nav child at index 3 and every other type gets
        // index 2, so one helper reaches the tab for both students and teachers.
        TestApp.tap(nav.getChildAt(MainActivity.currentUser.userType == 10 ? 3 : 2));
        // Gives the tab time to load its content before it is laid out and searched.
        TestApp.settle(20);
        TestApp.layout(main);
        return main;
    }

    /** Opens what the tapped button starts, then its first book row's second-level screen. */
    static <T extends Activity> T bookModule(MainActivity main, int button, Class<? extends Activity> first, Class<T> second) throws Exception {
        TestApp.tap(main, button);
        // The list screen is built from the intent the button tap started, as the activity class
        // the caller expects.
        Activity list = TestApp.open(first, TestApp.next(main));
        TestApp.layout(list);
        // Every module is entered through the book row 大学语文, so each module's seeded list must
        // contain that book.
        TestApp.tapRow(list, "大学语文");
        T screen = TestApp.open(second, TestApp.next(list));
        TestApp.layout(screen);
        return screen;
    }

    /**
     * Finds the class membership row for the user with this phone. The tests assert it is null
     * after the user leaves or is removed, and present after the user rejoins.
     */
    static JSONObject member(String phone) {
        int uid = TestApp.user(phone).getIntValue("id");
        return TestApp.backend.store.find("member", m -> m.getIntValue("userId") == uid);
    }

    @Test
    public void studentLeavesAClassAndJoinsAgainWithItsCode() throws Exception {
        MainActivity main = studyTab("13800000002");
        MyCoursePagerFragment course = null;
        // Picks the course pager out of the fragment map. If none is there, course stays null and
        // the next access throws.
        for (Object f : main.fragmentMap.values()) {
            if (f instanceof MyCoursePagerFragment) course = (MyCoursePagerFragment) f;
        }
        androidx.recyclerview.widget.RecyclerView books = course.myJiaocaiFragment.recyclerView;
        // Confirms the student starts inside a class, shown by the 退出班级 button, before tapping it.
        TestApp.withText(main, "退出班级");
        TestApp.tap(TestApp.withText(main, "退出班级"));
        // Accepts the confirmation dialog. The membership row must be gone right after.
        TestApp.confirm(true);
        assertNull(member("13800000002"));
        TestApp.tap(TestApp.withText(main, "加入班级"));
        // Kept so returnResult can hand the window's result back to main against the intent that
        // started it.
        Intent started = TestApp.next(main);
        JiHuoOrBanjiWindow code = TestApp.open(JiHuoOrBanjiWindow.class, started);
        // Confirming with an empty input must show the window's own hintText as a toast instead of
        // joining.
        TestApp.tap(code, R.id.confirm_button);
        assertEquals(code.hintText, TestApp.toast());
        // BJ1001 is the seeded class's join code, the same code the class QR test expects.
        TestApp.type(code, R.id.input, "BJ1001");
        TestApp.settle(20);
        TestApp.tap(code, R.id.confirm_button);
        TestApp.returnResult(main, started, code);
        assertNotNull(member("13800000002"));
        // Back in the class, the leave button is shown again.
        TestApp.withText(main, "退出班级");
    }

    @Test
    public void materialsOpenByTypeAndFilesCountAsLearning() throws Exception {
        MainActivity main = studyTab("13800000002");
        ZiliaoSecondActivity materials = bookModule(main, R.id.ziliaoBtn, ZiliaoActivity.class, ZiliaoSecondActivity.class);
        TestApp.tapRow(materials, "诗经导读视频");
        // Rows open different screens by material type: the video row starts VideoPlayActivity,
        // and the courseware row below starts DownloadResActivity.
        assertEquals("VideoPlayActivity", TestApp.nextName(materials));
        TestApp.settle(20);
        TestApp.tapRow(materials, "教学课件");
        assertEquals("DownloadResActivity", TestApp.nextName(materials));
        // Opening a file must have written a learning record with contentType 30.
        assertNotNull(TestApp.backend.store.find("learn", l -> l.getIntValue("contentType") == 30));
    }

    @Test
    public void notesOfMineAndOfTheClass() throws Exception {
        BijiSecondActivity mine = bookModule(studyTab("13800000002"), R.id.bijiBtn, BijiActivity.class, BijiSecondActivity.class);
        // The student sees their own note on the first tab.
        TestApp.withText(mine, "起兴的写法。");
        TestApp.freshProcess();
        BijiSecondActivity teacher = bookModule(studyTab("13800000001"), R.id.bijiBtn, BijiActivity.class, BijiSecondActivity.class);
        // The teacher switches to the class-notes tab and picks the class, where the student's
        // note must appear too.
        TestApp.tap(TestApp.withText(teacher, "班级笔记"));
        TestApp.layout(teacher);
        TestApp.tapRow(teacher, "2026级一班");
        TestApp.layout(teacher);
        TestApp.withText(teacher, "起兴的写法。");
    }

    @Test
    public void exercisePaperOpensInTheExamPage() throws Exception {
        XiTiSecondActivity papers = bookModule(studyTab("13800000002"), R.id.shitiBtn, XiTiActivity.class, XiTiSecondActivity.class);
        TestApp.tapRow(papers, "第一章测验");
        Intent exam = TestApp.next(papers);
        assertEquals(ExamWebActivity.class.getName(), exam.getComponent().getClassName());
        // The exam page URL must end with the current ApiClient token appended as the last query
        // parameter.
        assertTrue(exam.getStringExtra("INTENT_URL").endsWith("&token=" + app.api.ApiClient.token));
    }

    @Test
    public void openingANoticeTaskCountsAsLearningAndTheTeachersTaskRowOpensItsDetail() throws Exception {
        // the seed task started on 2026-09-05 and ends on 2027-01-10
        String state = standin.Store.now().compareTo("2027-01-10 22:00:00") < 0 ? "进行中" : "已结束";
        RenWuSecondStudentActivity tasks = bookModule(studyTab("13800000002"), R.id.xuexirenwuBtn, RenwuActivity.class, RenWuSecondStudentActivity.class);
        TestApp.tapRow(tasks, "观看导读视频");
        RenwuDetailWindow detail = TestApp.open(RenwuDetailWindow.class, TestApp.next(tasks));
        TestApp.layout(detail);
        // The status in brackets is whichever of the two labels the state computed above gives,
        // from Store.now against the task's end time, so the expected text holds on either side of
        // the end.
        TestApp.withText(detail, "2026-09-05 至 2027-01-10(" + state + ")");
        // Opening a notice task records learning with contentType 10.
        assertNotNull(TestApp.backend.store.find("learn", l -> l.getIntValue("contentType") == 10));

        // a resource task beside it, whose detail lists its items
        TestApp.freshProcess();
        // The first stored task is the seeded one. Its classId and bookId are copied so the added
        // task shows under the same class and book.
        JSONObject notice = TestApp.backend.store.find("task", t -> true);
        // A type 30 task, given one item below that points at the 楚辞朗读 resource by its id.
        JSONObject listening = TestApp.backend.store.add("task", "classId", notice.get("classId"), "bookId", notice.get("bookId"), "name", "听楚辞朗读",
                "type", 30, "startTime", "2026-09-05 08:00:00", "endTime", "2027-01-10 22:00:00", "createTime", "2026-09-06 10:00:00");
        TestApp.backend.store.add("taskItem", "taskId", listening.get("id"), "contentId",
                TestApp.backend.store.find("resource", x -> "楚辞朗读".equals(x.getString("title"))).get("id"), "contentName", "楚辞朗读");
        RenWuSecondTeacherActivity teacher = bookModule(studyTab("13800000001"), R.id.xuexirenwuBtn, RenwuActivity.class, RenWuSecondTeacherActivity.class);
        TestApp.tapRow(teacher, "2026级一班");
        // The expected start matches the added task's createTime cut to minutes, not its
        // startTime. For example, a createTime ending 10:00:00 is shown as 10:00.
        TestApp.withText(teacher, "2026-09-06 10:00 至 2027-01-10 22:00(" + state + ")");
        TestApp.tapRow(teacher, "听楚辞朗读");
        RenwuDetailWindow taskDetail = TestApp.open(RenwuDetailWindow.class, TestApp.next(teacher));
        TestApp.layout(taskDetail);
        TestApp.withText(taskDetail, "楚辞朗读");
        // The count in brackets is the one taskItem added above.
        TestApp.withText(taskDetail, "任务清单（1）");
    }

    @Test
    public void classDiscussionGetsAReply() throws Exception {
        BanjiTaolunSecondActivity topics = bookModule(studyTab("13800000002"), R.id.banjiBtn, BanjiTaolunActivity.class, BanjiTaolunSecondActivity.class);
        TestApp.withText(topics, "这一句表达了什么情感？");
        // openBtn opens the topic's thread window.
        TestApp.tap(topics.findViewById(R.id.openBtn));
        TaoLunThemeWindow thread = TestApp.open(TaoLunThemeWindow.class, TestApp.next(topics));
        TestApp.settle(20);
        // Reply starts the floating editor. Its submitted text comes back through returnResult and
        // must then show in the thread.
        TestApp.tap(thread, R.id.replyBtn);
        Intent started = TestApp.next(thread);
        FloatEditorActivity editor = TestApp.open(FloatEditorActivity.class, started);
        TestApp.type(editor, R.id.et_content, "表达了思慕之情");
        TestApp.tap(editor, R.id.tv_submit);
        TestApp.returnResult(thread, started, editor);
        TestApp.layout(thread);
        TestApp.withText(thread, "表达了思慕之情");

        // the topic's "more" jumps to its passage in the book
        android.view.View row = TestApp.withText(topics, "这一句表达了什么情感？");
        // Climbs from the matched text view to the direct child of the RecyclerView. That way
        // morebtn is looked up inside this topic's row, not taken as the first match in the whole
        // activity.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        TestApp.settle(20);
        TestApp.tap(row.findViewById(R.id.morebtn));
        com.am1105.duxiuyun.activity.TaoLunMoreWindow more = TestApp.open(com.am1105.duxiuyun.activity.TaoLunMoreWindow.class, TestApp.next(topics));
        TestApp.settle(20);
        TestApp.tap(more, R.id.openBtn);
        Intent passage = TestApp.next(more);
        assertEquals(com.am1105.duxiuyun.activity.BookReadWebViewActivity.class.getName(), passage.getComponent().getClassName());
        // The passage must open at the chapter ReaderTest.chapter resolves for 第一章 诗经. The default
        // of -1 marks a missing extra.
        assertEquals(ReaderTest.chapter("第一章 诗经"), passage.getIntExtra("chapterId", -1));
    }

    @Test
    public void teacherSeesAStudentsReportAndRemovesThem() throws Exception {
        BanjiGuanliSecondTeacherActivity classes = bookModule(studyTab("13800000001"), R.id.banjiguanliBtn, BanjiGuanliActivity.class, BanjiGuanliSecondTeacherActivity.class);
        // Tapping the student's row in the teacher's class list opens that student's report.
        TestApp.tapRow(classes, "李同学");
        ReportDetailActivity report = TestApp.open(ReportDetailActivity.class, TestApp.next(classes));
        TestApp.layout(report);
        TestApp.withText(report, "2026级一班");
        // Deleting the student and accepting the dialog must remove their membership row.
        TestApp.tap(report, R.id.deleteStudentBtn);
        TestApp.confirm(true);
        assertNull(member("13800000002"));
    }

    @Test
    public void learningReportCountsAndJumpsToAModule() throws Exception {
        MainActivity main = studyTab("13800000002");
        TestApp.tap(main, R.id.xuexiBtn);
        // xuexiBtn opens the learning report. Its book row opens the detail, whose BijiClick
        // starts the module jump screen.
        ReportActivity report = TestApp.open(ReportActivity.class, TestApp.next(main));
        TestApp.layout(report);
        TestApp.tapRow(report, "大学语文");
        ReportDetailActivity detail = TestApp.open(ReportDetailActivity.class, TestApp.next(report));
        TestApp.layout(detail);
        TestApp.tap(detail, R.id.BijiClick);
        assertEquals("TeacherStudentModuleJumpActivity", TestApp.nextName(detail));
    }

    @Test
    public void classReportShowsItsRatesAndItsJoinCodeIsSavedAsAQrCode() throws Exception {
        // Allows the picture save that the QR step below relies on.
        TestApp.allowPictures();
        BanjiGuanliSecondTeacherActivity classes = bookModule(studyTab("13800000001"), R.id.banjiguanliBtn, BanjiGuanliActivity.class, BanjiGuanliSecondTeacherActivity.class);
        // the student has watched the task's video: the one task is done, one of three resources learned
        int student = TestApp.user("13800000002").getIntValue("id");
        // Adds a 60-unit learning record for the task's video (contentType 30) against the 大学语文
        // book, so the report's rates change.
        int video = TestApp.backend.store.find("resource", x -> "诗经导读视频".equals(x.getString("title"))).getIntValue("id");
        TestApp.backend.store.add("learn", "userId", student, "contentId", video, "contentType", 30, "learnTime", 60,
                "dbookId", TestApp.backend.store.find("book", b -> "大学语文".equals(b.getString("name"))).getIntValue("id"));
        TestApp.tapRow(classes, "2026级一班");
        ReportDetailActivity detail = TestApp.open(ReportDetailActivity.class, TestApp.next(classes));
        TestApp.layout(detail);
        // One finished task out of one gives 100.
        assertEquals("100", ((android.widget.TextView) detail.findViewById(R.id.textProgressrenwu)).getText().toString());
        // One learned resource of three gives 33.
        assertEquals("33", ((android.widget.TextView) detail.findViewById(R.id.textProgressyuedu)).getText().toString());
        TestApp.tap(detail, R.id.qrImgBtn);
        Intent started = TestApp.next(detail);
        // The QR window receives the join content as a string in EXTRA_INTENT, and it must carry
        // joinCode=BJ1001. The same string is the assertion message.
        assertTrue(started.getStringExtra(Intent.EXTRA_INTENT), started.getStringExtra(Intent.EXTRA_INTENT).contains("joinCode=BJ1001"));
        LiveQRSaveWindow qr = TestApp.open(LiveQRSaveWindow.class, started);
        TestApp.layout(qr);
        TestApp.tap(qr, R.id.save);
        TestApp.settle(40);
        // The saved image is expected in the app's external documents directory, inside a folder
        // named after the app_name string.
        java.io.File dir = new java.io.File(qr.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), qr.getString(R.string.app_name));
        // Polls up to 100 short settles until the folder exists and has an entry. dir.list() is
        // null while the folder does not exist.
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0); i++) {
            TestApp.settle(2);
        }
        // Exactly one file is saved.
        assertEquals(1, dir.list().length);
    }

    @Test
    public void addTextbookLeadsToTheCatalogueTab() throws Exception {
        MainActivity main = studyTab("13800000002");
        // Right after studyTab the current fragment is the course pager. The cast fails otherwise.
        MyCoursePagerFragment course = (MyCoursePagerFragment) main.currentFragment;
        TestApp.tap(main, R.id.addBtn);
        // Tapping the popup's content view must switch the main screen to the catalogue fragment.
        // The assertion message names the fragment actually shown.
        TestApp.tap(course.popupWindow.getContentView());
        TestApp.settle(20);
        assertTrue(String.valueOf(main.currentFragment), main.currentFragment instanceof app.fragment.JiaoCaiFragment);
    }
}
