package app.reader.ui;

import android.view.View;
import android.webkit.ValueCallback;

import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.JsItem;
import com.am1105.duxiuyun.reader.PagesView;

import java.util.List;

/**
 * What the reader view calls back into; ReadWebView reaches it as readerCallback for the book id,
 * font faces, chapter id and chapter script.
 */
public interface ReaderController {
    boolean isLoaded();

    boolean canPrevious(PagesView.Page page);

    boolean canNext(PagesView.Page page);

    void nextPage();

    void flipNext();

    void reload();

    void scrollToTop();

    void clearMarks();

    boolean isMarked(Integer chapterId);

    void delMark(callback.ResponseCallback responseBack);

    void addMark(callback.ResponseCallback responseBack);

    void onChapterEnd();

    void setTitle(String title);

    BookItemBean.BookItem getBook();

    View getView();

    BookItemBean.BookItem.CatalogItem getCurrentChapter();

    void selectChapter();

    void hideMenu();

    void closeMenu();

    void setFullscreen(boolean fullscreen);

    void clearSelection();

    void toggleNightMode();

    /**
     * Compared with CatalogItem chapter ids when deciding whether the top chapter id is sent to
     * the page.
     */
    int getChapterId();

    void setBook(BookItemBean.BookItem book);

    int getBookId();

    /**
     * Each entry must be "family:file", since ReadWebTask splits it on ':' and reads both halves.
     */
    List<String> getFontFaces();

    JsItem getJsItem();

    void pause();

    void stop();

    void flipPrev();

    void openUrl(String url);

    String getChapterScript();

    String getCurrentUrl();

    String buildScript(String time, int chapterId);

    boolean isFullscreen();

    void setChapterInfo(Integer preworkId, String preworkName);

    void evaluateScript(String js, ValueCallback<String> callback);

    void showToast(String text);

    void saveProgress();

    void refreshPage();
}
