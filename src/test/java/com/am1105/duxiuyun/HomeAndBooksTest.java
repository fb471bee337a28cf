/*
 * Checks the home page, catalogue, search, favourites, activation and book-detail screens against
 * the books seeded in the test backend. A book's id is found by its name in the store. A detail
 * screen is opened either straight from createIntent or from the intent that a list tap started.
 * Such an intent carries the book id as the int extra Intent.EXTRA_INTENT. The tests move through
 * MainActivity's tabs and lists by visible text, so they depend on the seeded names and the
 * section headings.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.FirstUserPermissionWindow;
import com.am1105.duxiuyun.activity.JiHuoOrBanjiWindow;
import com.am1105.duxiuyun.activity.LeanHistoryActivity;
import com.am1105.duxiuyun.activity.LiveAllOpenActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.am1105.duxiuyun.activity.TeachBookRequestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;
import support.TestApp;

/** Step 9: first run, home page, catalogue, search and book detail. */
public class HomeAndBooksTest extends AppTest {

    /**
     * Looks the book up by exact name. A name with no row makes find return null, and getIntValue
     * then throws.
     */
    static int bookId(String name) {
        return TestApp.backend.store.find("book", b -> name.equals(b.getString("name"))).getIntValue("id");
    }

    /**
     * Opens the detail screen straight from createIntent with the stored id and name, without
     * going through any list.
     */
    static BookDetailActivity detail(String name) throws Exception {
        return TestApp.open(BookDetailActivity.class, BookDetailActivity.createIntent(RuntimeEnvironment.getApplication(), bookId(name), name, ""));
    }

    @Test
    public void consentLinksOpenTheAgreementsAndExitLeavesTheFlagUnset() throws Exception {
        FirstUserPermissionWindow window = TestApp.open(FirstUserPermissionWindow.class, new Intent());
        TestApp.tap(window, R.id.xieyi);
        assertEquals("WebViewActivity", TestApp.nextName(window));
        TestApp.tap(window, R.id.exit);
        assertTrue(window.isFinishing());
        // Exit leaves startprotacol at its default of 0, so the next start asks for consent again.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("startprotacol", Context.MODE_PRIVATE).getInt("startprotacol", 0));
    }

    @Test
    public void homeBookAndBannerOpenTheirBookDetail() throws Exception {
        MainActivity main = TestApp.open(MainActivity.class, new Intent());
        TestApp.tapRowUnder(main, "热门教材", 1);
        BookDetailActivity book = TestApp.open(BookDetailActivity.class, TestApp.next(main));
        TestApp.withText(book, "高等数学");

        TestApp.tapRowUnder(main, "热门教材", 0); // the banner (first list of the page) links to 大学语文
        Intent banner = TestApp.next(main);
        // The banner's intent is compared by the linked book's id rather than by the screen it
        // opens.
        assertEquals(bookId("大学语文"), banner.getIntExtra(Intent.EXTRA_INTENT, -1));
    }

    @Test
    public void homeSchoolOpensItsBooksAndLiveSectionListsItsLives() throws Exception {
        MainActivity main = TestApp.open(MainActivity.class, new Intent());
        TestApp.tapRowUnder(main, "合作院校", 0);
        ResLibOpenAllActivity school = TestApp.open(ResLibOpenAllActivity.class, TestApp.next(main));
        // The first partner school lists both of the seeded books.
        TestApp.withText(school, "大学语文");
        TestApp.withText(school, "高等数学");

        // The live section is opened through its title view. A row on the full live list then
        // opens that live's detail.
        TestApp.tapNear(main, "公开直播", R.id.title);
        LiveAllOpenActivity lives = TestApp.open(LiveAllOpenActivity.class, TestApp.next(main));
        TestApp.tapRow(lives, "大学语文直播课");
        assertEquals("LiveDetailActivity", TestApp.nextName(lives));
    }

    @Test
    public void searchFindsBooksAndRemembersTheWord() throws Exception {
        SearchActivity search = TestApp.open(SearchActivity.class, new Intent());
        TestApp.withText(search, "高等数学"); // a hot word from the server
        TestApp.typeAndEnter((EditText) search.findViewById(R.id.search_bar), "程序");
        TestApp.withText(search, "程序设计基础");
        // The search history is one comma-joined string with the newest word first. For example,
        // after searching 程序 it starts with "程序,".
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("search", Context.MODE_PRIVATE).getString("search", "").startsWith("程序,"));
        // the keyboard's search key sends its action without a key event; the word ends the stored one
        EditText bar = search.findViewById(R.id.search_bar);
        bar.setText("序");
        bar.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle(30);
        // A second search puts the new word in front of the earlier one, giving "序,程序,".
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("search", Context.MODE_PRIVATE).getString("search", "").startsWith("序,程序,"));
    }

    @Test
    public void catalogueFiltersByCategory() throws Exception {
        MainActivity main = TestApp.open(MainActivity.class, new Intent());
        // The catalogue tab is tapped through the parent of its label, because withText finds only
        // the label itself.
        TestApp.tap((android.view.View) TestApp.withText(main, "教材").getParent());
        TestApp.tapRow(main, "职业教育");
        TestApp.withText(main, "程序设计基础");
        // Filtering by the vocational category keeps that category's book and drops a book from
        // another category.
        assertFalse(TestApp.texts(main).contains("高等数学"));
    }

    /** Taps the book's row in a list: its own detail screen opens with its name. */
    static void tapOpensItsDetail(android.app.Activity list, String name) throws Exception {
        TestApp.tapRow(list, name);
        Intent started = TestApp.next(list);
        // The started intent must carry this book's id, and the detail screen opened from it must
        // show the same name.
        assertEquals(bookId(name), started.getIntExtra(Intent.EXTRA_INTENT, -1));
        TestApp.withText(TestApp.open(BookDetailActivity.class, started), name);
    }

    @Test
    public void bookTappedInFavouritesSchoolSearchAndCatalogueOpensItsDetail() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        TestApp.backend.store.add("favourite", "userId", student.getIntValue("id"), "bookId", bookId("高等数学"), "time", "2026-12-01 10:00:00");
        MainActivity main = TestApp.loadUser();
        android.widget.LinearLayout nav = main.findViewById(R.id.navView);
        // Nav child 4 is the tab that holds the favourites entry.
        TestApp.tap(nav.getChildAt(4));
        TestApp.tap(main, R.id.shoucang);
        tapOpensItsDetail(TestApp.open(LeanHistoryActivity.class, TestApp.next(main)), "高等数学");

        // Back on the first tab, the same check runs through a school, then through search, then
        // through the catalogue.
        TestApp.tap(nav.getChildAt(0));
        TestApp.tapRowUnder(main, "合作院校", 0);
        tapOpensItsDetail(TestApp.open(ResLibOpenAllActivity.class, TestApp.next(main)), "高等数学");

        TestApp.tap(main, R.id.search_bar);
        SearchActivity search = TestApp.open(SearchActivity.class, TestApp.next(main));
        TestApp.typeAndEnter((EditText) search.findViewById(R.id.search_bar), "程序");
        tapOpensItsDetail(search, "程序设计基础");

        TestApp.tap((android.view.View) TestApp.withText(main, "教材").getParent());
        TestApp.tapRow(main, "职业教育");
        tapOpensItsDetail(main, "程序设计基础");
    }

    @Test
    public void bookDetailTabsAndPdfBookOpensInTheWebView() throws Exception {
        BookDetailActivity book = detail("程序设计基础");
        TestApp.tap(book, R.id.chubanText);
        // The publisher tab shows the seeded publisher.
        TestApp.withText(book, "示范出版社");
        TestApp.signIn("13800000002");
        TestApp.tap(book, R.id.startBtn);
        Intent web = TestApp.next(book);
        assertEquals("zuo.biao.library.ui.WebViewActivity", web.getComponent().getClassName());
        // Starting a PDF book opens the library's WebViewActivity, and the PDF's file name appears
        // in the intent's URI.
        assertTrue(web.toUri(0).contains("programming.pdf"));
    }

    @Test
    public void favouriteIsAddedThenRemoved() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        BookDetailActivity book = detail("高等数学");
        TestApp.tap(book, R.id.shoucangBtn);
        assertNotNull(TestApp.backend.store.find("favourite", f -> f.getIntValue("userId") == student.getIntValue("id")));
        TestApp.settle(30);
        TestApp.tap(book, R.id.shoucangBtn);
        // The same button removes the favourite on its second tap, so no favourite row is left for
        // this user.
        assertNull(TestApp.backend.store.find("favourite", f -> f.getIntValue("userId") == student.getIntValue("id")));
    }

    @Test
    public void activationCodeOpensTheBookAndAWrongCodeIsRefused() throws Exception {
        JSONObject student = TestApp.signIn("13800000002");
        BookDetailActivity book = detail("高等数学");
        // The wrong code goes first and the right one second. Each code uses a fresh activation
        // window, whose result is handed back to the detail screen.
        for (String code : new String[]{"WRONG1", "JH2026B"}) {
            TestApp.settle(30);
            TestApp.tap(book, R.id.jihuoBtn);
            Intent started = TestApp.next(book);
            JiHuoOrBanjiWindow window = TestApp.open(JiHuoOrBanjiWindow.class, started);
            ((EditText) window.findViewById(R.id.input)).setText(code);
            TestApp.tap(window, R.id.confirm_button);
            TestApp.returnResult(book, started, window);
        }
        assertNotNull(TestApp.backend.store.find("access", a -> a.getIntValue("userId") == student.getIntValue("id")
                && a.getIntValue("bookId") == bookId("高等数学")));
        // Exactly one access row exists, which shows the refused code added none.
        assertEquals(1, TestApp.backend.store.where("access", a -> a.getIntValue("userId") == student.getIntValue("id")
                && a.getIntValue("bookId") == bookId("高等数学")).size());
    }

    @Test
    public void certifiedTeacherRequestsACopyWithAnUploadedCertificate() throws Exception {
        JSONObject teacher = TestApp.signIn("13800000001");
        TestApp.loadUser();
        // Picture access is allowed before the request screen opens, so the certificate upload tap
        // can go on to pickPicture.
        TestApp.allowPictures();
        BookDetailActivity book = detail("高等数学");
        TestApp.tap(book, R.id.teachlayout);
        TeachBookRequestActivity request = TestApp.open(TeachBookRequestActivity.class, TestApp.next(book));
        ((EditText) request.findViewById(R.id.nameText)).setText("王老师");
        ((EditText) request.findViewById(R.id.schoolName)).setText("示范大学");
        ((EditText) request.findViewById(R.id.yuanxiName)).setText("数学学院");
        TestApp.tap(request, R.id.zjUploadBtn);
        TestApp.pickPicture(request);
        TestApp.tap(request, R.id.startBtn);

        JSONObject stored = TestApp.backend.store.find("bookRequest", q -> q.getIntValue("userId") == teacher.getIntValue("id"));
        // The request row stores the book's id under dbookId.
        assertEquals(bookId("高等数学"), stored.getIntValue("dbookId"));
        String photo = stored.getString("certificatePhoto");
        // The stored photo value is a path containing /files/, and the part after it must be a key
        // in the backend's uploads. For example, a value ending in /files/a.jpg must have a.jpg
        // uploaded. The full value is the failure message.
        assertTrue(photo, TestApp.backend.uploads.containsKey(photo.substring(photo.indexOf("/files/") + "/files/".length())));
    }
}
