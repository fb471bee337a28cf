/*
 * Declares the operations the reader screen exposes to its views: reading the book, chapter, token
 * and scripts, opening chapters and settings panels, managing bookmarks and applying themes and
 * page styles. In this package, DispatchTask, ReadWebTask and UrlInterceptClient reach it through
 * ReadWebView's readerCallback field and use getChapterId, getStyleScript, getFontFaces, getBookId
 * and getBook.
 */
package app.reader.ui;

import android.view.View;
import android.webkit.ValueCallback;

import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.JsItem;
import com.am1105.duxiuyun.reader.PagesView;

import java.util.List;

/**
 * What the reader view calls back into; ReadWebView reaches it as readerCallback for the book id,
 * font faces, chapter id and style script.
 */
public interface ReaderController {
    boolean hasPreviewToken();

    boolean canPrevious(PagesView.Page page);

    boolean canNext(PagesView.Page page);

    void dismissNotePopup();

    void applyPageStyles();

    void refreshBookmarkIcons();

    void closeSettingPanels();

    void applyUpDownScroll();

    boolean isMarked(Integer chapterId);

    void delMark(callback.ResponseCallback responseBack);

    void addMark(callback.ResponseCallback responseBack);

    void refreshPanels();

    void runScript(String script);

    /**
     * UrlInterceptClient reads the cover of the returned book for the audio player, so it must not
     * be null when an mp3 link is followed.
     */
    BookItemBean.BookItem getBook();

    View getContentView();

    BookItemBean.BookItem.CatalogItem getCurrentChapter();

    void openSpaceSetting();

    void toggleLightPanel();

    void applyPageFlip();

    void setEyeCare(boolean on);

    void applyMenuTheme();

    void openCatalog();

    /**
     * DispatchTask compares this id with the delivered and current chapter ids to decide whether
     * to set the top chapter.
     */
    int getChapterId();

    void setBook(BookItemBean.BookItem book);

    /**
     * Used as the id of download items that UrlInterceptClient builds.
     */
    int getBookId();

    /**
     * ReadWebTask splits each entry on ':' and uses the first two pieces as font name and file
     * name under fonts/.
     */
    List<String> getFontFaces();

    JsItem getJsItem();

    void openPageFlipSetting();

    void openFontSetting();

    void toggleSettingPanel();

    void setErrorText(String text);

    /**
     * The returned text is passed whole to evaluateJavascript right after chapter content is set.
     */
    String getStyleScript();

    String getToken();

    String getAdjacentChapter(String chapterJson, int direction);

    boolean isInClass();

    void openChapter(Integer chapterId, String markId);

    void evaluateScript(String js, ValueCallback<String> callback);

    void showToast(String text);

    void hidePanels();

    void applyPageTheme();
}
