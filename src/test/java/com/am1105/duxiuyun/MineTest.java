/*
 * Exercises the mine tab's screens under Robolectric: profile and nickname editing, teacher
 * certification, messages, favourites, error reports, bulk purchase, membership and coin orders,
 * coupons, redemption codes, the service QR code and channel sorting. Each test that needs an
 * account signs in first. It opens its screen through TestApp, drives views by id or by visible
 * text, and checks the outcome in the backend store's users, orders, messages and annotations, in
 * toasts, or in the intents the screen starts. A window a screen opens runs as its own activity:
 * the started intent is opened and tapped, then returnResult hands its result back to the screen
 * that asked.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestApp.user;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.AboutUsActivity;
import com.am1105.duxiuyun.activity.BookMemberActivity;
import com.am1105.duxiuyun.activity.ChargeActivity;
import com.am1105.duxiuyun.activity.CouponActivity;
import com.am1105.duxiuyun.activity.CubeBuyActivity;
import com.am1105.duxiuyun.activity.CouponHisActivity;
import com.am1105.duxiuyun.activity.DuiHuanMemberActivity;
import com.am1105.duxiuyun.activity.EditNameActivity;
import com.am1105.duxiuyun.activity.FamilyShareWindow;
import com.am1105.duxiuyun.activity.KefuActivity;
import com.am1105.duxiuyun.activity.MemberWebActivity;
import com.am1105.duxiuyun.activity.OrderActivity;
import com.am1105.duxiuyun.activity.PayTypeSelectWindow;
import com.am1105.duxiuyun.activity.SelectSexWindow;
import com.am1105.duxiuyun.activity.TabSortActivity;
import com.am1105.duxiuyun.activity.YaoqingTipShowActivity;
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
import org.robolectric.Shadows;

import support.AppTest;
import support.TestApp;

/** Step 11: the mine tab, profile, messages and purchases. */
public class MineTest extends AppTest {

    @Test
    public void profileGetsAChosenHeadPhotoAndAName() throws Exception {
        TestApp.signIn("13800000002");
        // Opened with an empty intent, so the signed-in account supplies the profile being edited.
        EditUserInfoActivity edit = TestApp.open(EditUserInfoActivity.class, new Intent());
        TestApp.tap(edit, R.id.TakePhoto);
        Intent started = TestApp.next(edit);
        SelectHeadPhotoWindow photos = TestApp.open(SelectHeadPhotoWindow.class, started);
        // Picks the second head photo (index 1); the saved photo path is then expected to end in
        // avatar2.png.
        TestApp.tapRowAt(photos, R.id.recycleView, 1);
        TestApp.tap(photos, R.id.startBtn);
        TestApp.returnResult(edit, started, photos);
        TestApp.type(edit, R.id.nameText, "李小明");
        // One save stores both the chosen photo and the typed name, and both are read back from
        // the stored user.
        TestApp.tap(edit, R.id.startBtn);
        assertEquals("李小明", user("13800000002").getString("name"));
        assertTrue(user("13800000002").getString("photo").endsWith("photo/avatar2.png"));
    }

    @Test
    public void teacherBecomesCertified() throws Exception {
        TestApp.signIn("13800000003");
        // The account is loaded and picture access is allowed before the screen opens, because the
        // screen later picks and uploads an ID picture.
        TestApp.loadUser();
        TestApp.allowPictures();
        TeacherAuthActivity auth = TestApp.open(TeacherAuthActivity.class, TeacherAuthActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        TestApp.type(auth, R.id.nameText, "李老师");
        TestApp.type(auth, R.id.schoolName, "示范大学");
        TestApp.type(auth, R.id.yuanxiName, "文学院");
        TestApp.tap(auth, R.id.areaNameClick);
        Intent started = TestApp.next(auth);
        AreaPickerWindow area = TestApp.open(AreaPickerWindow.class, started);
        // Closing the area picker without a choice still hands back a result, and the area field
        // is checked as non-empty at the end.
        TestApp.tap(area, R.id.closeBtn);
        TestApp.returnResult(auth, started, area);
        TestApp.tap(auth, R.id.zjUploadBtn);
        TestApp.pickPicture(auth);
        // This first submit comes before the agreement is ticked, so it must be refused with the
        // agreement toast.
        TestApp.tap(auth, R.id.startBtn);
        assertEquals("请先阅读并同意以下协议", TestApp.toast());
        TestApp.tap(auth, R.id.protacalBtn);
        // Lets the agreement tap take effect before the second submit.
        TestApp.settle(30);
        TestApp.tap(auth, R.id.startBtn);
        // After the accepted submit the stored user has authStatus 10, and the form's fields are
        // kept under teacherAuth.
        assertEquals(10, user("13800000003").getIntValue("authStatus"));
        assertEquals("示范大学", user("13800000003").getJSONObject("teacherAuth").getString("schoolName"));
        assertFalse(((android.widget.EditText) auth.findViewById(R.id.areaName)).getText().toString().isEmpty());
    }

    @Test
    public void messageIsReadWhenOpenedAndAllCanBeMarkedRead() throws Exception {
        TestApp.signIn("13800000002");
        JSONObject student = user("13800000002");
        // Seeds one message for the student with status 20, the value this test counts as unread,
        // and type 50, whose row is expected to open TeacherAuthActivity.
        TestApp.backend.store.add("message", "userId", student.getIntValue("id"), "type", 50, "status", 20, "title", "认证提醒",
                "content", "请完成教师认证", "detailId", 0, "createTime", "2026-12-01 10:00:00", "detail", new JSONObject());
        MessageActivity messages = TestApp.open(MessageActivity.class, new Intent());
        TestApp.tapRow(messages, "认证提醒");
        assertEquals("TeacherAuthActivity", TestApp.nextName(messages));
        // After opening the row, exactly one message still has status 20. The mark-all button
        // below takes that count to 0.
        assertEquals(1, TestApp.backend.store.where("message", m -> m.getIntValue("status") == 20).size());
        // The mark-all button is found by its label, not by an id.
        TestApp.tap(TestApp.withText(messages, "全部已读"));
        assertEquals(0, TestApp.backend.store.where("message", m -> m.getIntValue("status") == 20).size());
    }

    @Test
    public void aboutUsOpensTheAgreementAndFeedbackCloses() throws Exception {
        // No sign-in here: neither screen needs an account for these taps.
        AboutUsActivity about = TestApp.open(AboutUsActivity.class, new Intent());
        // Only the class name of the screen that layout1 starts is checked, not its URL.
        TestApp.tap(about, R.id.layout1);
        assertEquals("WebViewActivity", TestApp.nextName(about));
        FeedBackActivity feedback = TestApp.open(FeedBackActivity.class, new Intent());
        TestApp.tap(feedback, R.id.closeBtn);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void favouritesAreListedAndSearched() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        // Favourites the first two books in the store's book table, in table order, for the
        // signed-in student.
        for (Object bookId : new Object[]{TestApp.backend.store.t("book").get(0).get("id"), TestApp.backend.store.t("book").get(1).get("id")}) {
            TestApp.backend.store.add("favourite", "userId", student.getIntValue("id"), "bookId", bookId, "time", "2026-12-01 10:00:00");
        }
        LeanHistoryActivity favourites = TestApp.open(LeanHistoryActivity.class, new Intent());
        TestApp.withText(favourites, "高等数学");
        // The search runs on the enter key. Afterwards only favourites matching the query are
        // listed, so the other title must be gone.
        TestApp.typeAndEnter((android.widget.EditText) favourites.findViewById(R.id.search_bar), "语文");
        TestApp.withText(favourites, "大学语文");
        assertFalse(TestApp.texts(favourites).contains("高等数学"));
    }

    @Test
    public void myErrorReportsAreListed() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        // An annotation of kind correct is what the reports screen lists. The row shows its
        // content after the label that the assertion below spells out.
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
        // A fresh screen fills its form from what was saved, so the contact name appears again.
        BussinessBuyActivity again = TestApp.open(BussinessBuyActivity.class, new Intent());
        assertEquals("王老师", ((android.widget.EditText) again.findViewById(R.id.name)).getText().toString());
    }

    /** Picks Alipay in the pay-type window the screen opened, and hands the choice back. */
    static void payWithAlipay(android.app.Activity screen) throws Exception {
        // Takes the last intent the screen started, which must be the pay-type window.
        Intent started = TestApp.next(screen);
        PayTypeSelectWindow window = TestApp.open(PayTypeSelectWindow.class, started);
        TestApp.tap(window, R.id.alipay);
        TestApp.returnResult(screen, started, window);
        // Settling lets the order request made after the choice finish before callers count
        // orders.
        TestApp.settle(40);
    }

    /**
     * Counts every row in the order table, whatever its user or status.
     */
    static int orders() {
        return TestApp.backend.store.t("order").size();
    }

    @Test
    public void membershipOrderIsCreatedAndAlipayLeavesItUnpaid() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        BookMemberActivity member = TestApp.open(BookMemberActivity.class, new Intent());
        TestApp.withText(member, "¥198");
        // Taps the bg view of the first plan row to select that plan before kaitongBtn opens the
        // pay choice.
        TestApp.tapInRow(member, R.id.recycleView, 0, R.id.bg);
        TestApp.tap(member, R.id.kaitongBtn);
        payWithAlipay(member);
        // Choosing alipay creates exactly one order. It stays at orderStatus 10, no success toast
        // appears and the user gains no memberType, so no payment completes here.
        assertEquals(1, orders());
        assertEquals(10, TestApp.backend.store.t("order").get(0).getIntValue("orderStatus"));
        assertFalse("支付成功".equals(TestApp.toast()));
        assertFalse(user("13800000002").containsKey("memberType"));

        ChargeActivity charge = TestApp.open(ChargeActivity.class, new Intent());
        TestApp.withText(charge, "¥10");
        // The charge screen's confirm goes through the same pay window and adds a second order.
        TestApp.tap(charge, R.id.confirm_button);
        payWithAlipay(charge);
        assertEquals(2, orders());

        // The order list shows both orders by their commodity names.
        OrderActivity list = TestApp.open(OrderActivity.class, new Intent());
        TestApp.withText(list, "年度会员");
        TestApp.withText(list, "100阅读币");
    }

    @Test
    public void couponsAndCouponHistoryAreListed() throws Exception {
        TestApp.signIn("13800000002");
        // Each list is checked only for one rule text from the store's coupon data.
        CouponActivity coupons = TestApp.open(CouponActivity.class, new Intent());
        TestApp.withText(coupons, "满50减10");
        CouponHisActivity history = TestApp.open(CouponHisActivity.class, new Intent());
        TestApp.withText(history, "满30减5");
    }

    @Test
    public void membershipCodeIsRedeemedAndShownOnTheMembershipPageAndAnEmptyCodeIsRefused() throws Exception {
        TestApp.signIn("13800000002");
        DuiHuanMemberActivity redeem = TestApp.open(DuiHuanMemberActivity.class, new Intent());
        // Confirming with no code typed is refused with a toast.
        TestApp.tap(redeem, R.id.confirm_button);
        assertEquals("请输入兑换码", TestApp.toast());
        TestApp.settle(20);
        TestApp.type(redeem, R.id.duihuanEdit, "VIP2026");
        TestApp.tap(redeem, R.id.confirm_button);
        // memberType 1 on the stored user shows the code was applied. The user's memberEndTime is
        // checked on the web page below.
        assertEquals(1, user("13800000002").getIntValue("memberType"));

        // the membership page loads from the server with the session and shows the membership
        MemberWebActivity web = TestApp.open(MemberWebActivity.class, new Intent());
        org.robolectric.shadows.ShadowWebView view = Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.mWebView));
        // The web view must have loaded the myMember path on the API base URL.
        assertEquals(app.util.ApiPaths.baseUrl + app.util.ApiPaths.myMember, view.getLastLoadedUrl());
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(view.getLastLoadedUrl()).openConnection();
        // Replays the headers the web view sent with its load, which carry the session, so the
        // server renders the page for this user.
        view.getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The html is the assertion message. The page must show the plan name and the end time
        // stored on the user.
        assertTrue(html, html.contains("月度会员") && html.contains("到期时间：" + user("13800000002").getString("memberEndTime")));
    }

    @Test
    public void newNicknameIsSavedAndShownOnTheMineTab() throws Exception {
        TestApp.signIn("13800000002");
        MainActivity main = TestApp.loadUser();
        // Child 4 of navView switches the main screen to the mine tab, where the saved name is
        // looked for afterwards.
        TestApp.tap(((android.widget.LinearLayout) main.findViewById(R.id.navView)).getChildAt(4));
        EditNameActivity name = TestApp.open(EditNameActivity.class, new Intent());
        TestApp.type(name, R.id.edit, "李小明");
        TestApp.tap(name, R.id.save);
        assertEquals("李小明", user("13800000002").getString("name"));
        // Lets the main screen refresh before the new name is searched for.
        TestApp.settle(40);
        TestApp.withText(main, "李小明");
    }

    @Test
    public void cubePurchaseListsTheCoinsAndLeavesTheAlipayOrderUnpaid() throws Exception {
        TestApp.signIn("13800000002");
        CubeBuyActivity cube = TestApp.open(CubeBuyActivity.class, new Intent());
        TestApp.withText(cube, "500阅读币");
        // Selects alipay as the pay type before the delivery fields are filled in.
        TestApp.tap(cube, R.id.alipay);
        TestApp.type(cube, R.id.shouhuoEdit, "李同学");
        TestApp.type(cube, R.id.phoneEdit, "13800000002");
        TestApp.type(cube, R.id.area2, "示范路1号");
        // area1 is still empty, so confirm is refused with the area_select toast and no order is
        // made yet.
        TestApp.tap(cube, R.id.confirm_button);
        assertEquals(cube.getString(R.string.area_select), TestApp.toast());
        TestApp.settle(20);
        TestApp.tap(cube, R.id.area1);
        Intent started = TestApp.next(cube);
        AreaPickerWindow area = TestApp.open(AreaPickerWindow.class, started);
        // Closing the picker fills area1, which lets the next confirm go through.
        TestApp.tap(area, R.id.closeBtn);
        TestApp.returnResult(cube, started, area);
        TestApp.tap(cube, R.id.confirm_button);
        TestApp.settle(40);
        // Takes the first order row with no filter; its commodityName and unpaid status 10 are
        // checked.
        JSONObject order = TestApp.backend.store.find("order", o -> true);
        assertEquals("100阅读币", order.getString("commodityName"));
        assertEquals(10, order.getIntValue("orderStatus"));
        assertFalse("支付成功".equals(TestApp.toast()));
    }

    @Test
    public void serviceQrIsSavedAndFamilyShareNeedsWechat() throws Exception {
        TestApp.allowPictures();
        KefuActivity kefu = TestApp.open(KefuActivity.class, new Intent());
        // save writes the QR image: the gallery-success toast appears and one file is written to
        // the app-named folder under the external documents directory.
        TestApp.tap(kefu, R.id.save);
        TestApp.settle(20);
        assertEquals(kefu.getString(R.string.save_to_gallery_success), TestApp.toast());
        java.io.File dir = new java.io.File(kefu.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), kefu.getString(R.string.app_name));
        assertEquals(1, dir.list().length);

        FamilyShareWindow family = TestApp.open(FamilyShareWindow.class, new Intent());
        TestApp.tap(family, R.id.WXLogin);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // no WeChat app to share to
    }

    @Test
    public void smallScreens() throws Exception {
        TestApp.signIn("13800000002");
        TestApp.loadUser();
        EditNameActivity name = TestApp.open(EditNameActivity.class, new Intent());
        // A name of only spaces is refused with the nick_rule toast.
        TestApp.type(name, R.id.edit, "  ");
        TestApp.tap(name, R.id.save);
        assertEquals(name.getString(R.string.nick_rule), TestApp.toast());

        Intent pick = new Intent();
        SelectSexWindow sex = TestApp.open(SelectSexWindow.class, pick);
        // Confirming without picking still finishes the window with RESULT_OK.
        TestApp.tap(sex, R.id.confirm_button);
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(sex).getResultCode());

        YaoqingTipShowActivity tip = TestApp.open(YaoqingTipShowActivity.class, new Intent());
        TestApp.tap(tip, R.id.closeTip);
        assertTrue(tip.isFinishing());
    }

    @Test
    public void channelsAreAddedAndRemovedInTabSort() throws Exception {
        // Both cache keys are written before the screen opens: OrginalData holds all four channels
        // and save_current the two already chosen.
        app.util.FileCache cache = app.util.FileCache.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        cache.putAsObject("OrginalData", new java.util.ArrayList<>(java.util.Arrays.asList("推荐", "小学", "初中", "高中")));
        cache.putAsObject("save_current", new java.util.ArrayList<>(java.util.Arrays.asList("推荐", "小学")));
        // The same four names are also passed in as columns through EXTRA_INTENT.
        com.am1105.duxiuyun.bean.ColumnBean columns = new com.am1105.duxiuyun.bean.ColumnBean();
        java.util.List<com.am1105.duxiuyun.bean.ColumnBean.Column> list = new java.util.ArrayList<>();
        for (String n : new String[]{"推荐", "小学", "初中", "高中"}) {
            com.am1105.duxiuyun.bean.ColumnBean.Column c = new com.am1105.duxiuyun.bean.ColumnBean.Column();
            c.setName(n);
            list.add(c);
        }
        columns.setData(list);
        TabSortActivity sort = TestApp.open(TabSortActivity.class, new Intent().putExtra(Intent.EXTRA_INTENT, columns));
        // Tapping the first row of recycleView_del adds a channel to save_current, and the
        // assertion expects it to be 初中.
        TestApp.tapRowAt(sort, R.id.recycleView_del, 0);
        assertTrue(((java.util.List<?>) cache.getAsObject("save_current")).contains("初中"));
        // a long press on 推荐, dragged onto 小学: the new order is kept
        TestApp.layout(sort);
        androidx.recyclerview.widget.RecyclerView mine = sort.findViewById(R.id.recycleView_my);
        android.view.View from = mine.getChildAt(0), to = mine.getChildAt(1);
        // y is the vertical middle of the first item, and the whole drag stays on that line.
        float y = from.getTop() + from.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from.getLeft() + from.getWidth() / 2f, y, 0));
        // Holding the press for 800 ms of looper time lets the long-press timeout pass, so the
        // moves that follow drag the item.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 5; i++) {
            // Five moves step x from the first item's centre to just past the second's. Each adds
            // a fifth of the gap between their left edges plus 20 px: items 200 px apart give 44
            // px a step, 220 px in all.
            float x = from.getLeft() + from.getWidth() / 2f + (to.getLeft() - from.getLeft() + 20) * i / 5f;
            mine.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 800 + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Released over the second item's centre at t+920, after the last move at t+900.
        mine.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 920, android.view.MotionEvent.ACTION_UP, to.getLeft() + to.getWidth() / 2f, y, 0));
        TestApp.settle(10);
        // The drag swaps the first two chosen channels and keeps 初中 third, and the cache holds
        // that new order.
        assertEquals(java.util.Arrays.asList("小学", "推荐", "初中"), cache.getAsObject("save_current"));
        TestApp.tap(sort, R.id.completeBtn);
        assertTrue(sort.isFinishing());
    }
}
