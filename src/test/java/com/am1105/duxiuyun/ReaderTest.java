/*
 * Drives the book reader under Robolectric through its page web views and the script bridge on
 * them. read signs in, opens the reader on one book by its store id, and waits for a first page.
 * page and script then reach the current page's WebView shadow and the JsBridge registered on it
 * as AndroidApp. Tests play the page script's part by calling bridge methods and answering
 * evaluated-script callbacks. They then check loaded URLs, evaluated script, stored annotations
 * and marks, and the intents the reader starts.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.activity.BrioReadWebView;
import com.am1105.duxiuyun.activity.FloatEditorBijiActivity;
import com.am1105.duxiuyun.activity.FloatEditorBijiUpdateActivity;
import com.am1105.duxiuyun.activity.FloatEditorJiucuoActivity;
import com.am1105.duxiuyun.activity.FloatEditorTaolunActivity;
import com.am1105.duxiuyun.activity.NoteAndDiscussWindow;
import com.am1105.duxiuyun.activity.ReadNoteAndDiscussMoreWindow;
import com.am1105.duxiuyun.activity.ReadSearchActivity;
import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.am1105.duxiuyun.reader.DocFlowPagesView;
import com.am1105.duxiuyun.reader.FlowPagesView;
import com.am1105.duxiuyun.view.DocPageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import app.util.ReadBookPrefs;
import support.AppTest;
import support.TestApp;

/** Step 12: the book reader. */
public class ReaderTest extends AppTest {

    static int chapter(String name) {
        // Finds a chapter's id by its exact name. When no row matches, find gives null and
        // getIntValue throws a NullPointerException.
        return TestApp.backend.store.find("chapter", c -> name.equals(c.getString("name"))).getIntValue("id");
    }

    static BookReadWebViewActivity read(String phone) throws Exception {
        TestApp.signIn(phone);
        // The book is found by name and its int id is passed in EXTRA_INTENT.
        int id = TestApp.backend.store.find("book", b -> "大学语文".equals(b.getString("name"))).getIntValue("id");
        return shown(TestApp.open(BookReadWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookReadWebViewActivity.class).putExtra(Intent.EXTRA_INTENT, id)));
    }

    /** The reader once it shows its first page. */
    static BookReadWebViewActivity shown(BookReadWebViewActivity r) throws Exception {
        // Polls up to 100 rounds of settle(2) until the pages view has a current page, then lays
        // the screen out so its views have sizes.
        for (int i = 0; i < 100 && r.pagesView.getCurrentPage() == null; i++) {
            TestApp.settle(2);
        }
        TestApp.layout(r);
        return r;
    }

    static ShadowWebView page(BookReadWebViewActivity r) {
        // The current page's view is a DocPageView, and its WebView is the one that loads chapter
        // URLs and evaluates script.
        WebView web = ((DocPageView) r.pagesView.getCurrentPage().getView()).getWebView();
        return Shadows.shadowOf(web);
    }

    @Test
    public void catalogueRowOpensItsChapterAndKeepsTheProgress() throws Exception {
        BookReadWebViewActivity r = read("13800000002");
        // A first open shows the first chapter, whose id is in the chapterid query parameter; the
        // URL is the assertion message.
        assertTrue(page(r).getLastLoadedUrl(), page(r).getLastLoadedUrl().contains("chapterid=" + chapter("第一章 诗经")));
        TestApp.tap(r.menuLayer.findViewById(R.id.menuBtn));
        TestApp.layout(r);
        TestApp.withText(r, "第三章 唐诗");
        // Row 1 of the catalogue opens the second chapter.
        TestApp.tapRowAt(r, R.id.muluRecycle, 1);
        TestApp.layout(r);
        int second = chapter("第二章 楚辞");
        assertTrue(page(r).getLastLoadedUrl().contains("chapterid=" + second));
        // Finishing and reopening shows that the progress was kept: the new reader loads the
        // second chapter.
        r.finish();
        BookReadWebViewActivity again = read("13800000002");
        assertTrue(page(again).getLastLoadedUrl().contains("chapterid=" + second));
    }

    /** The page's script, which tells the reader what it shows and what is selected. */
    static BookReadWebViewActivity.JsBridge script(BookReadWebViewActivity r) {
        return (BookReadWebViewActivity.JsBridge) page(r).getJavascriptInterface("AndroidApp");
    }

    @Test
    public void bookmarkIsAddedAndRemoved() throws Exception {
        BookReadWebViewActivity r = read("13800000002");
        // Reports the first chapter as the one shown, so the bookmark is made for it.
        script(r).getCurChapterid(String.valueOf(chapter("第一章 诗经")));
        TestApp.tap(r.menuLayer.findViewById(R.id.morebtn));
        TestApp.tap(r.menuLayer.findViewById(R.id.shuqian));
        assertEquals("操作成功", TestApp.toast());
        JSONObject mark = TestApp.backend.store.find("mark", m -> true);
        assertEquals(chapter("第一章 诗经"), mark.getIntValue("chapterId"));
        // isMarked answers from the reader's own state, which must agree with the new mark.
        assertTrue(r.isMarked(mark.getIntValue("chapterId")));
        // Tapping shuqian again on a marked chapter removes its mark from the store.
        TestApp.tap(r.menuLayer.findViewById(R.id.shuqian));
        assertEquals(null, TestApp.backend.store.find("mark", m -> true));
    }

    @Test
    public void textSizeFontAndPageFlipReachThePage() throws Exception {
        TestApp.signIn("13800000002");
        TestApp.loadUser();
        java.io.File font = new java.io.File(app.util.MediaPickerBuilder.getInstance().getRootDir(), "dist/fonts/songti.ttf");
        // Waits up to 100 rounds for songti.ttf to exist under the media root, before the font
        // list is used.
        for (int i = 0; i < 100 && !font.exists(); i++) {
            TestApp.settle(2);
        }
        BookDetailActivity book = HomeAndBooksTest.detail("大学语文");
        TestApp.tap(book, R.id.startBtn);
        // Here the reader comes from the book detail's start button rather than from a direct
        // intent.
        BookReadWebViewActivity r = shown(TestApp.open(BookReadWebViewActivity.class, TestApp.next(book)));
        TestApp.tap(r.menuLayer.findViewById(R.id.settingBtn));
        assertEquals(View.VISIBLE, r.settingLayer.getVisibility());
        TestApp.tap(r.settingLayer.findViewById(R.id.sizeAdd));
        // fontSize, read with 17 as fallback, must be 18 after one sizeAdd, and the page's last
        // script must set 18px.
        assertEquals(18, ReadBookPrefs.getInstance().getInt2("fontSize", 17));
        assertTrue(page(r).getLastEvaluatedJavascript(), page(r).getLastEvaluatedJavascript().contains("'font-size': '18px'"));

        TestApp.tap(r.settingLayer.findViewById(R.id.fontBtn));
        TestApp.layout(r);
        // Row 1 of the font list is 宋体, and tapping it sends that family to the page's style.
        assertEquals("宋体", r.fontLayer.fontAdapter.getItem(1).name);
        TestApp.tapRowAt(r, r.fontLayer.recyclerView, 1);
        assertTrue(page(r).getLastEvaluatedJavascript().contains("'font-family': '宋体'"));

        TestApp.tap(r.settingLayer.findViewById(R.id.pagechangeT));
        TestApp.layout(r);
        // 无动效, then 平移翻页: the pages view takes each, and a swipe still turns the page
        DocFlowPagesView pages = (DocFlowPagesView) r.pagesView;
        // Row 3 of the flip list is NONE: it is saved in the prefs, the pages view takes it, and
        // the page turns upDownEnabled off.
        TestApp.tapRowAt(r, r.pageFlipLayer.recyclerView, 3);
        assertEquals(PageFlippingEffect.NONE, ReadBookPrefs.getInstance().getPageFlipping());
        assertEquals(PageFlippingEffect.NONE, pages.getPageFlippingEffect());
        assertFalse(((DocPageView) r.pagesView.getCurrentPage().getView()).upDownEnabled);
        swipeTo(r, "第二章 楚辞");
        // Row 2 is TRANSLATION, which the pages view maps to FlipEffect.TRANSLATE.
        TestApp.tapRowAt(r, r.pageFlipLayer.recyclerView, 2);
        assertEquals(PageFlippingEffect.TRANSLATION, pages.getPageFlippingEffect());
        assertEquals(FlowPagesView.FlipEffect.TRANSLATE, pages.getFlipEffect());
        swipeTo(r, "第三章 唐诗");
    }

    /** Swipes the page leftwards as a finger does (once its script has drawn it), and checks the chapter the reader moved on to. */
    static void swipeTo(BookReadWebViewActivity r, String chapter) throws Exception {
        // webRenderOk tells the reader the page is drawn, so the swipe that follows is handled as
        // a page turn.
        script(r).webRenderOk("");
        long t = android.os.SystemClock.uptimeMillis();
        int w = r.pagesView.getWidth(), y = r.pagesView.getHeight() / 2;
        // Down at 90% of the width, eight moves each 10% further left, up at 10%. With w 1000, x
        // starts at 900, moves through 800, 700 down to 100, and is released at 100.
        r.pagesView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            r.pagesView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        r.pagesView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // the page moves by posting itself once a frame: run the main looper frame by frame
        org.robolectric.shadows.ShadowLooper looper = Shadows.shadowOf(android.os.Looper.getMainLooper());
        // Runs at most 300 tasks and advances the clock 16 ms after each, about 4.8 s in all,
        // stopping once the looper is idle. The bound keeps a page that keeps reposting from
        // hanging the test.
        for (int i = 0; i < 300 && !looper.isIdle(); i++) {
            looper.runOneTask();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
        }
        TestApp.settle(10);
        // The shown page's path text holds its chapter, and the quoted name must appear in it.
        String shown = r.pagesView.getCurrentPage().getPage().getPath();
        assertTrue(shown, shown.contains("\"name\":\"" + chapter + "\""));
    }

    @Test
    public void noteOnSelectedTextIsSavedAndListed() throws Exception {
        BookReadWebViewActivity r = read("13800000002");
        // Reports a visible selection at top 200, left 50, as the page script would, so the reader
        // shows its popup menu.
        script(r).showReaderMenu("{\"visible\":true,\"top\":200,\"left\":50}");
        TestApp.settle(2);
        TestApp.tap(r.popupHelper.popupWindow.getContentView().findViewById(R.id.biji));
        // Answers the script the biji button evaluated with the selection: its content and start
        // offset.
        page(r).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"position\":{\"content\":\"关关雎鸠\",\"start\":0}}");
        TestApp.settle(2);
        Intent started = TestApp.next(r);
        FloatEditorBijiActivity editor = TestApp.open(FloatEditorBijiActivity.class, started);
        TestApp.settle(20);
        // Submitting with empty content is refused with a toast.
        TestApp.tap(editor, R.id.tv_submit);
        assertEquals("输入为空", TestApp.toast());
        TestApp.type(editor, R.id.et_content, "比兴");
        TestApp.tap(editor, R.id.tv_submit);
        JSONObject note = TestApp.backend.store.find("annotation", a -> "比兴".equals(a.getString("content")));
        assertEquals("关关雎鸠", note.getString("text"));
        // Hands the editor's result back, then reopens the reader to find the note in the
        // catalogue's note list.
        TestApp.returnResult(r, started, editor);
        r.finish();
        BookReadWebViewActivity again = read("13800000002");
        TestApp.tap(again.menuLayer.findViewById(R.id.menuBtn));
        TestApp.layout(again);
        TestApp.withText(again, "比兴");
        // newest first in the time-sorted list
        assertEquals("比兴", ((com.am1105.duxiuyun.bean.BijiListBean.Data.BijiItem) again.navigationLayer.filteredBijiList.get(0)).getContent());
    }

    /** Selects a passage, taps the popup's button, and hands back the passage as the page would. */
    static Intent onSelection(BookReadWebViewActivity r, int button, String passage) throws Exception {
        script(r).showReaderMenu("{\"visible\":true,\"top\":200,\"left\":50}");
        TestApp.settle(2);
        TestApp.tap(r.popupHelper.popupWindow.getContentView().findViewById(button));
        // Answers with the passage's content only, with no start offset.
        page(r).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"position\":{\"content\":\"" + passage + "\"}}");
        TestApp.settle(2);
        return TestApp.next(r);
    }

    @Test
    public void discussionAndErrorReportOnSelectedText() throws Exception {
        BookReadWebViewActivity r = read("13800000002");
        Intent started = onSelection(r, R.id.taolun, "窈窕淑女");
        FloatEditorTaolunActivity discuss = TestApp.open(FloatEditorTaolunActivity.class, started);
        TestApp.settle(20);
        TestApp.type(discuss, R.id.et_content, "淑女指谁？");
        TestApp.tap(discuss, R.id.tv_submit);
        JSONObject topic = TestApp.backend.store.find("annotation", a -> "淑女指谁？".equals(a.getString("content")));
        // A discussion is stored as an annotation of kind discuss, holding the selected text.
        assertEquals("discuss", topic.getString("kind"));
        assertEquals("窈窕淑女", topic.getString("text"));

        FloatEditorJiucuoActivity report = TestApp.open(FloatEditorJiucuoActivity.class, onSelection(r, R.id.jiucuo, "君子好逑"));
        TestApp.settle(20);
        TestApp.type(report, R.id.et_content, "应为君子好仇");
        TestApp.tap(report, R.id.tv_submit);
        // An error report is stored with kind correct, holding the passage selected for it.
        JSONObject correction = TestApp.backend.store.find("annotation", a -> "correct".equals(a.getString("kind")));
        assertEquals("君子好逑", correction.getString("text"));
    }

    @Test
    public void encyclopediaAndThreeDContentOpenTheirPages() throws Exception {
        BookReadWebViewActivity r = read("13800000002");
        Intent baike = onSelection(r, R.id.baike, "雎鸠");
        // The encyclopedia URL ends with the passage URL-encoded as UTF-8.
        assertTrue(baike.getStringExtra("INTENT_URL").endsWith(java.net.URLEncoder.encode("雎鸠", "UTF-8")));
        TestApp.settle(20);
        // A model path opens the x3d web page, while the id scene-brio opens BrioReadWebView
        // instead.
        script(r).click3d("models/bird/x3d");
        assertTrue(TestApp.next(r).getStringExtra("INTENT_URL").endsWith("/dweb/x3d/index.html"));
        script(r).click3d("scene-brio");
        assertEquals(BrioReadWebView.class.getSimpleName(), TestApp.nextName(r));
    }

    @Test
    public void ownNoteOnAPassageIsShownEditedAndDeleted() throws Exception {
        BookReadWebViewActivity r = read("13800000002");
        // Finds the note by its content, then opens it as the page would: type 0 with its id.
        int noteId = TestApp.backend.store.find("annotation", a -> "起兴的写法。".equals(a.getString("content"))).getIntValue("id");
        script(r).showNoteOrDiscuss("{\"type\":0,\"id\":" + noteId + "}");
        TestApp.settle(2);
        Intent started = TestApp.next(r);
        NoteAndDiscussWindow window = TestApp.open(NoteAndDiscussWindow.class, started);
        TestApp.withText(window, "起兴的写法。");
        TestApp.settle(20);
        TestApp.tap(window, R.id.morebtn);
        Intent edit = TestApp.next(window);
        ReadNoteAndDiscussMoreWindow editOptions = TestApp.open(ReadNoteAndDiscussMoreWindow.class, edit);
        TestApp.settle(20);
        TestApp.tap(editOptions, R.id.update);
        Intent updating = TestApp.next(editOptions);
        FloatEditorBijiUpdateActivity editor = TestApp.open(FloatEditorBijiUpdateActivity.class, updating);
        TestApp.settle(20);
        TestApp.type(editor, R.id.et_content, "起兴，先言他物。");
        TestApp.tap(editor, R.id.tv_submit);
        // Results are handed back innermost first: editor to options, then options to the note
        // window, which then shows the new text.
        TestApp.returnResult(editOptions, updating, editor);
        TestApp.returnResult(window, edit, editOptions);
        TestApp.withText(window, "起兴，先言他物。");
        assertEquals("起兴，先言他物。", TestApp.backend.store.byId("annotation", noteId).getString("content"));

        TestApp.settle(20);
        TestApp.tap(window, R.id.morebtn);
        Intent more = TestApp.next(window);
        ReadNoteAndDiscussMoreWindow options = TestApp.open(ReadNoteAndDiscussMoreWindow.class, more);
        TestApp.settle(20);
        TestApp.tap(options, R.id.delete);
        // Accepts the delete confirmation, after which the store holds no annotation with that id.
        TestApp.confirm(true);
        assertEquals(null, TestApp.backend.store.byId("annotation", noteId));
        // Returning the delete result closes the note window.
        TestApp.returnResult(window, more, options);
        assertTrue(window.isFinishing());
    }

    @Test
    public void searchResultOpensItsChapter() throws Exception {
        BookReadWebViewActivity r = read("13800000002");
        TestApp.tap(r.menuLayer.findViewById(R.id.morebtn));
        TestApp.tap(r.menuLayer.findViewById(R.id.search));
        Intent started = TestApp.next(r);
        ReadSearchActivity search = TestApp.open(ReadSearchActivity.class, started);
        JSONObject article = TestApp.backend.store.find("article", a -> a.getString("text").contains("伯庸"));
        // Adds an apostrophe to the article text so the query holds a quote character that must
        // reach the page script intact.
        article.put("text", article.getString("text").replace("伯庸", "伯庸's"));
        TestApp.typeAndEnter(search.searchBar, "伯庸's");
        TestApp.layout(search);
        TestApp.withText(search, "第二章 楚辞");
        TestApp.tapRowAt(search, R.id.searchResultRecycle, 0);
        // Returning the chosen hit makes the reader load that hit's chapter.
        TestApp.returnResult(r, started, search);
        TestApp.layout(r);
        assertTrue(page(r).getLastLoadedUrl().contains("chapterid=" + chapter("第二章 楚辞")));
        // once the page is shown, the hit is marked with the word as one script string
        TestApp.settle(60);
        assertTrue(page(r).getLastEvaluatedJavascript(), page(r).getLastEvaluatedJavascript().endsWith(",\"伯庸's\")"));
    }
}
