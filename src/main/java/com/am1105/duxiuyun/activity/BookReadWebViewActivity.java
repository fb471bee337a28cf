/*
 * Runs a book reader. onCreate sets this activity as the listener of the menu, light, catalog,
 * setting, spacing, font and page-flip panels, and adds a DocFlowPagesView to the content frame.
 * setBook then flattens the book's catalog tree into catalogList, picks the starting chapter from
 * the intent or from saved prefs, and opens a Page that carries that chapter's JSON. Pages render
 * in WebViews: Java pushes styles, themes and selection commands into them with
 * evaluateJavascript, and page script calls back through the JsBridge that getJsItem returns.
 * catalogList stays null until setBook runs, and the chapter navigation methods all read it.
 */
package com.am1105.duxiuyun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.BookItemBean.BookItem.CatalogItem;
import com.am1105.duxiuyun.bean.BookMarkListBean;
import com.am1105.duxiuyun.bean.BrightnessMode;
import com.am1105.duxiuyun.bean.JsItem;
import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.am1105.duxiuyun.bean.ReadSearchBean;
import com.am1105.duxiuyun.bean.SystemConfigBean;
import com.am1105.duxiuyun.bean.SystemConfigBean.ConfigItem;
import com.am1105.duxiuyun.reader.DocFixedPagesView;
import com.am1105.duxiuyun.reader.DocFlowPagesView;
import com.am1105.duxiuyun.reader.PagesView;
import com.am1105.duxiuyun.reader.PagesView.Page;
import com.am1105.duxiuyun.view.BookFontLayerComponent;
import com.am1105.duxiuyun.view.BookLightLayerComponent;
import com.am1105.duxiuyun.view.BookMenuLayerComponent;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;
import com.am1105.duxiuyun.view.BookPageFlipLayerComponent;
import com.am1105.duxiuyun.view.BookSettingLayerComponent;
import com.am1105.duxiuyun.view.BookSpaceSettingLayerComponent;
import com.am1105.duxiuyun.view.DocPageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.listener.BookMenuRunnable;
import app.listener.BookNoteRunnable;
import app.listener.ReadBookHolder;
import app.listener.BookReadClickListener;
import app.listener.BookReadPagesListener2;

import app.util.AnimUtils;
import app.util.AppUtils;
import app.util.ApiPaths;
import app.util.MediaPickerBuilder;
import app.util.NotePopup;
import app.util.ReadBookPrefs;

import app.reader.ui.NoteSaveCallback;
import app.reader.ui.DeleteMarkCallback;
import app.reader.ui.ReaderController;

import app.api.ApiCache;
import app.api.ApiClient;

import callback.ResponseCallback;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.ui.WebViewActivity;

/**
 * Implements ReaderController so the panels, page listeners and JS bridge can all call back into
 * one object that holds the shared reader state.
 */
public class BookReadWebViewActivity extends BaseActivity
        implements ReaderController {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read from the "android.intent.extra.INTENT" extra and set to -1 when that extra is absent.
     * The string form (bookId + "") is the key under which the current chapter is saved.
     */
    public int bookId;
    /**
     * On RESULT_OK for this request code, onActivityResult marks the book as activated and redraws
     * the catalog list.
     */
    public int requestCodeActivate = 201;

    /**创建打开书籍阅读页的Intent，可带书签id
     */
    public static Intent createIntent(Context context, int bookid,int chapterid,String markId) {
        // The book id goes under the same extra key that onCreate and onNewIntent read. A
        // chapterid of -1 makes setBook fall back to the chapter saved for this book.
        return new Intent(context, BookReadWebViewActivity.class)
                .putExtra("android.intent.extra.INTENT", bookid)
                .putExtra("chapterId",chapterid)
                .putExtra("markId",markId);
    }

    /**创建打开书籍阅读页的Intent，可带预览token
     */
    public static Intent createTokenIntent(Context context, int bookid,int chapterid,String token) {
        // A non-empty token makes hasPreviewToken true, makes getToken return it instead of
        // ApiClient.token, and changes how tokenInvalid reacts.
        return new Intent(context, BookReadWebViewActivity.class)
                .putExtra("android.intent.extra.INTENT", bookid)
                .putExtra("chapterId",chapterid)
                .putExtra("token",token);
    }
    /**
     * onCreate binds all of these panel fields with findViewById. Any call that reaches them
     * before onCreate would dereference null.
     */
    public BookMenuLayerComponent menuLayer;
    /**
     * Returned by getContentView.
     */
    public View navAniLayout;
    public BookLightLayerComponent lightLayer;
    public BookNavigationLayerComponent navigationLayer;
    public BookSettingLayerComponent settingLayer;
    public BookSpaceSettingLayerComponent spaceSettingLayer;
    public BookFontLayerComponent fontLayer;
    public BookPageFlipLayerComponent pageFlipLayer;

    /**
     * Closes through finishWithoutRefresh, so the refresh broadcast sent by the overridden finish
     * is skipped.
     */
    public static void closeOnClick(BookReadWebViewActivity bookReadWebViewActivity, View v) {
        bookReadWebViewActivity.finishWithoutRefresh();
    }

    /**
     * NoteAndDiscussWindow is started with this code from showNoteOrDiscuss. A returned id
     * un-highlights that mark in the page.
     */
    public int requestCodeHighlight = 206;


    @Override
    public void hidePanels() {
        // Hides each panel and also clears its flag on the menu, so the menu's button state
        // matches what is on screen. The body is the same as closeSettingPanels.
        lightLayer.setVisibility(View.GONE);
        menuLayer.setLightShow(false);
        settingLayer.setVisibility(View.GONE);
        menuLayer.setSettingShow(false);
    }

    @Override
    public void openSpaceSetting() {
        // The visibility guard makes repeat calls do nothing while the panel is already shown.
        boolean isVisible = spaceSettingLayer.getVisibility() == View.VISIBLE;
        if (!isVisible) {
            spaceSettingLayer.open();
        }
    }

    @Override
    public void openPageFlipSetting() {
        // The theme is applied on every open because night mode is read fresh each time. Night
        // mode gives a dark rounded background, translucent white title text and a #333335
        // back-button tint with SRC_ATOP. Day mode gives the light background and dark title.
        // After that the list is redrawn, the panel slides up and the effects are reloaded.
        boolean isVisible = pageFlipLayer.getVisibility() == View.VISIBLE;
        if (!isVisible) {
            pageFlipLayer.setVisibility(View.VISIBLE);
            boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
            pageFlipLayer.fontLayout.setBackgroundResource(nightMode ? R.drawable.shape_white_top_radius_bg_black
                    : R.drawable.shape_white_top_radius_bg);
            pageFlipLayer.titleText.setTextColor(Color.parseColor(nightMode ? "#3DFFFFFF" : "#23252B"));
            ColorStateList tintList = ColorStateList.valueOf(Color.parseColor("#333335"));
            // Passing null for both mode and list removes any tint left over from an earlier
            // night-mode open.
            pageFlipLayer.backButton.setBackgroundTintMode(nightMode ? PorterDuff.Mode.SRC_ATOP : null);
            pageFlipLayer.backButton.setBackgroundTintList(!nightMode ? null : tintList);
            pageFlipLayer.fontAdapter.notifyDataSetChanged();
            AnimUtils.slideUp(pageFlipLayer.fontLayout, null);
            pageFlipLayer.initEffects();
        }
    }

    @Override
    public void openFontSetting() {
        // Uses the same night/day styling steps as openPageFlipSetting, applied to the font
        // panel's views, and finishes by reloading the font list.
        boolean isVisible = fontLayer.getVisibility() == View.VISIBLE;
        if (!isVisible) {
            fontLayer.setVisibility(View.VISIBLE);
            boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
            fontLayer.panelLayout.setBackgroundResource(nightMode ? R.drawable.shape_white_top_radius_bg_black
                    : R.drawable.shape_white_top_radius_bg);
            fontLayer.titleView.setTextColor(Color.parseColor(nightMode ? "#3DFFFFFF" : "#23252B"));
            ColorStateList tintList = ColorStateList.valueOf(Color.parseColor("#333335"));
            fontLayer.iconView.setBackgroundTintMode(nightMode ? PorterDuff.Mode.SRC_ATOP : null);
            fontLayer.iconView.setBackgroundTintList(!nightMode ? null : tintList);
            fontLayer.fontAdapter.notifyDataSetChanged();
            AnimUtils.slideUp(fontLayer.panelLayout, null);
            fontLayer.loadFonts();
        }
    }

    @Override
    public void refreshPanels() {
        // Brings three panels back in line with current prefs: brightness is reloaded, the setting
        // views are redrawn and the catalog panel re-applies its theme.
        lightLayer.loadBrightness();
        settingLayer.refreshViews();
        navigationLayer.applyTheme();
    }

    @Override
    public void closeSettingPanels() {
        // Same as hidePanels. The light and setting panels close and their menu flags clear.
        lightLayer.setVisibility(View.GONE);
        menuLayer.setLightShow(false);
        settingLayer.setVisibility(View.GONE);
        menuLayer.setSettingShow(false);
    }

    @Override
    public void dismissNotePopup() {
        // When the popup exists, it is closed and the current page's text selection is cleared
        // too, so the selection does not stay on screen after the popup goes.
        if (popupHelper != null) {
            popupHelper.dismissPopup();
            evaluateScript("javascript:window.getSelection().removeAllRanges();", null);
        }
    }


    @Override
    public List<String> getFontFaces() {
        return fontFaces;
    }

    @Override
    public BookItemBean.BookItem.CatalogItem getCurrentChapter() {
        return currentCatalogItem;
    }

    @Override
    public BookItemBean.BookItem getBook() {
        return bookItem;
    }

    @Override
    public void setEyeCare(boolean isFull) {
        // Shows or hides the eye-care overlay view. onCreate calls it with the saved huyanMode
        // value.
        findViewById(R.id.huyanView).setVisibility(isFull ? View.VISIBLE :View.GONE);
    }

    @Override
    public void toggleLightPanel() {
        // The setting panel is always closed first, so the two bottom panels are never open
        // together. Only the light panel toggles. Opening it slides it up and reloads the
        // brightness.
        settingLayer.setVisibility(View.GONE);
        menuLayer.setSettingShow(false);
        boolean settingVisible = lightLayer.getVisibility() == View.VISIBLE;
        if (settingVisible) {
            lightLayer.setVisibility(View.GONE);
        } else {
            lightLayer.setVisibility(View.VISIBLE);
            AnimUtils.slideUp(lightLayer.panelLayout, null);
            lightLayer.loadBrightness();
        }
        // The menu flag is read back from the panel's actual visibility instead of being flipped,
        // so it cannot drift out of step.
        menuLayer.setLightShow(lightLayer.getVisibility() == View.VISIBLE);

    }

    @Override
    public void applyPageStyles() {
        // Builds the setStyles script once and runs it in every page view of the array, not just
        // the current one, so all of them get the new styles.
        String chapterScript = getStyleScript();
        for (int i = 0; i < pagesView.getPageViews().length; i++) {
            ((DocPageView) pagesView.getPageViews()[i]).webView.evaluateJavascript(chapterScript, null);
        }
    }

    @Override
    public void toggleSettingPanel() {
        lightLayer.setVisibility(View.GONE);
        menuLayer.setLightShow(false);
        // Mirrors toggleLightPanel. Settings toggles, light always closes, and the flag reads back the
        // final state.
        boolean settingVisible = settingLayer.getVisibility() == View.VISIBLE;
        if (settingVisible) {
            settingLayer.setVisibility(View.GONE);
        } else {
            settingLayer.setVisibility(View.VISIBLE);
            AnimUtils.slideUp(settingLayer.baseLayout, null);
            // Margin and padding values are reloaded before refreshViews. onCreate and
            // applyPageFlip use this same pair in the same order.
            settingLayer.getPageMarginPaddingValue();
            settingLayer.refreshViews();
        }
        boolean isVisibleNow = settingLayer.getVisibility() == View.VISIBLE;
        menuLayer.setSettingShow(isVisibleNow);
    }

    /**
     * Filled once in onCreate with "memo:fileName" entries, and only for configured font files
     * that exist on disk. getFontFaces returns this list.
     */
    public List<String> fontFaces = new ArrayList<>();

    @Override
    public void evaluateScript(String script, ValueCallback<String> callback) {
        // Runs only in the current page. When that page's WebView is null, the script is dropped
        // and the callback is never invoked.
        View currentPageView = pagesView.getCurrentPage().getView();
        WebView webView = ((DocPageView) currentPageView).getWebView();
        if (webView != null) {
            webView.evaluateJavascript(script, callback);
        }
    }

    // 根据是否是“上一章”或“下一章”来获取具体章节的显示内容
    @Override
    public String getAdjacentChapter(String script, int direction) {
        // The script argument is parsed as a catalog item, and only its chapterId is used.
        // Example: a match at index 3 with direction -1 gives index 2. If no chapterId matches,
        // index stays 0, so the first entry is returned whatever the direction.
        BookItemBean.BookItem.CatalogItem current = JSON.parseObject(script, BookItemBean.BookItem.CatalogItem.class);

        int index = 0;
        for (int i = 0; i < catalogList.size(); i++) {
            if (current.chapterId.equals(catalogList.get(i).chapterId)) {
                index = i + direction;
                break;
            }
        }

        // Clamping keeps the index inside the list. At the first chapter, -1 gives 0, and at the
        // last chapter, size gives size-1. In both cases the same chapter comes back instead of an
        // exception being thrown.
        int safeIndex = Math.max(0, index);
        if (safeIndex > catalogList.size() - 1) {
            safeIndex = catalogList.size() - 1;
        }
        CatalogItem target = catalogList.get(safeIndex);
        return target.toString();
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public String getToken() {
        // A non-empty preview token takes priority over the login token held in ApiClient.
        return TextUtils.isEmpty(token) ? ApiClient.token : token;
    }

    @Override
    public void openCatalog() {
        // Runs only while the catalog panel has no animation attached, so taps made during a slide
        // are ignored.
        if (navigationLayer.getAnimation() == null) {
            navigationLayer.resetPosition();
            navigationLayer.slideOffset = 1.0f;
            navigationLayer.animateToggle();
            // The chapter shown by the reader view becomes the catalog's index. The loop below
            // looks for the row with that chapterId.
            navigationLayer.index = navigationLayer.readerView.getChapterId();
            if (navigationLayer.catalogAdapter.getData() != null) {
                for (int i = 0; i < navigationLayer.catalogAdapter.getData().size(); i++) {
                    if (((CatalogItem) navigationLayer.catalogAdapter.getData().get(i)).chapterId.intValue()
                            == navigationLayer.index) {
                        // 将当前章节滚动到目录列表中间
                        RecyclerView recyclerView = navigationLayer.catalogRecycler;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, recyclerView.getHeight() / 2);
                        }
                        break;
                    }
                }
                navigationLayer.catalogAdapter.notifyDataSetChanged();
            }
        }
        // The note popup is dismissed even when the catalog did not open because an animation was
        // running.
        if (popupHelper != null) {
            popupHelper.dismissPopup();
        }
    }

    @Override
    public void runScript(String script) {
        // Fire-and-forget form of evaluateScript, aimed at the current page only.
        evaluateScript(script, null);
    }

    @Override
    public void applyPageTheme() {
        // Re-themes every page view in the array, not only the visible one.
        for (int i = 0; i < pagesView.getPageViews().length; i++) {
            ((DocPageView) pagesView.getPageViews()[i]).applyTheme();
        }
    }

    @Override
    public int getChapterId() {
        return chapterId;
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public View getContentView() {
        return navAniLayout;
    }

    /**
     * Scratch output of findChapterById. openChapter clears it to "" before each search, so an
     * empty value means no node matched.
     */
    public String chapterJson;
    /**
     * The current chapter. openChapter, setBook and the JS getCurChapterid handler all set it, and
     * the last two also save it per book.
     */
    public int chapterId;

    /**
     * When this is null, addMark and delMark report failure without sending any request.
     */
    public BookItemBean.BookItem.CatalogItem currentCatalogItem;

    /**
     * Set from the result of request code 301, and its chapter is then opened.
     */
    public ReadSearchBean.SearchItem searchItem;


    @Override
    public void a0() {

    }

    public String markId;

    @Override
    public void openChapter(Integer mChapterId, String mMarkId) {
        if (bookItem != null) {
            chapterJson = "";
            for (CatalogItem catalogItem : bookItem.catalogList) {
                findChapterById(mChapterId, catalogItem);
            }
            if (TextUtils.isEmpty(chapterJson)) {
                showToast("章节位置有误！");
            } else {
                markId = mMarkId;
                chapterId = mChapterId;
                ReadBookPrefs.getInstance().saveChapter(bookId + "", chapterId);
                // createPageForChapter may build the page from a parent entry of catalogList.
                // setChapterJson then replaces that with the exact chapter found, so the page
                // still points at the requested chapter.
                Page pageSource = createPageForChapter(parseCatalogItem(chapterJson));
                pageSource.setChapterJson(chapterJson);
                pagesView.loadPage(pageSource);
            }
        }
    }

    @Override
    public boolean canPrevious(Page pageSource) {
        // False only when this page's chapter is the first entry of catalogList.
        return !parseCatalogItem(pageSource.getChapterJson()).chapterId.equals(catalogList.get(0).chapterId);
    }

    @Override
    public boolean canNext(Page pageSource) {
        // False only when this page's chapter is the last entry of catalogList.
        return !parseCatalogItem(pageSource.getChapterJson()).chapterId.equals(catalogList.get(catalogList.size() - 1).chapterId);
    }

    /**
     * Chapter JSON strings carried by Pages are turned back into catalog items here, using
     * fastjson.
     */
    public final CatalogItem parseCatalogItem(String json) {
        return JSON.parseObject(json, CatalogItem.class);
    }

    /**
     * Depth-first search that writes its result to chapterJson instead of returning it. A matching
     * node's children are not searched, but sibling branches are still visited after a match.
     */
    public final void findChapterById(Integer mChapterId, CatalogItem catalogItem) {
        if (catalogItem.chapterId.equals(mChapterId)) {
            chapterJson = catalogItem.toString();
        } else {
            List<CatalogItem> childs = catalogItem.childs;
            if (childs != null) {
                for (CatalogItem child : childs) {
                    findChapterById(mChapterId, child);
                }
            }
        }
    }

    @Override
    public void b0(UserInfoBean userInfo) {
    }

    @Override
    public void onDestroy() {
        // Each page's WebView is destroyed before super.onDestroy. pagesView must already exist,
        // because onCreate creates it.
        for (int i = 0; i < pagesView.getPageViews().length; i++) {
            ((DocPageView) pagesView.getPageViews()[i]).webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every page WebView is paused after the activity itself is paused. onResume mirrors this.
        for (int i = 0; i < pagesView.getPageViews().length; i++) {
            ((DocPageView) pagesView.getPageViews()[i]).webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < pagesView.getPageViews().length; i++) {
            ((DocPageView) pagesView.getPageViews()[i]).webView.onResume();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the top open panel first, checked in a fixed order: spacing, font,
        // page-flip, then catalog. Closing a panel consumes the key.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        if (spaceSettingLayer.getVisibility() == View.VISIBLE) {
            spaceSettingLayer.hide();
            return true;
        }
        if (fontLayer.getVisibility() == View.VISIBLE) {
            fontLayer.hide();
            return true;
        }
        if (pageFlipLayer.getVisibility() == View.VISIBLE) {
            pageFlipLayer.hide();
            return true;
        }
        if (navigationLayer.isShown) {
            navigationLayer.hide();
            return true;
        }
        // 两秒内连按两次返回键才退出
        long currentTimeMillis = System.currentTimeMillis();
        // Example: presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms only show the
        // toast again and reset the timer. Exiting goes through finish, so the refresh broadcast
        // is sent.
        if (currentTimeMillis - lastBackPressTime > 2000L) {
            showToast("再按一次退出阅读");
            lastBackPressTime = currentTimeMillis;
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For the same book with a real chapter id, the reader jumps there in place. Any other
        // case starts a fresh reader for the new extras and closes this one. A chapter id of -1
        // makes the new reader use its saved chapter.
        int bookId1 = intent.getIntExtra("android.intent.extra.INTENT", -1);
        int chId1 = intent.getIntExtra("chapterId", -1);
        String markId = intent.getStringExtra("markId");
        if (bookId == bookId1 && chId1 != -1) {
            openChapter(chId1, markId);
        } else {
            s0(BookReadWebViewActivity.createIntent(b, bookId1, chId1, markId));
            finish();
        }
    }

    /**
     * Created in onCreate as a DocFlowPagesView. The instanceof checks elsewhere keep the
     * fixed-page path working too.
     */
    public PagesView pagesView;
    public FrameLayout contentLayout;

    @Override
    public void applyUpDownScroll() {
        // Vertical scrolling is enabled in each page view only when the saved page-flip effect is
        // UP_DOWN.
        for (int i = 0; i < pagesView.getPageViews().length; i++) {
            ((DocPageView) pagesView.getPageViews()[i]).setUpDownEnable(ReadBookPrefs.getInstance().getPageFlipping() == PageFlippingEffect.UP_DOWN);
        }
    }

    @Override
    public void applyMenuTheme() {
        menuLayer.applyTheme();
    }

    @Override
    public void applyPageFlip() {
        // The setting panel is refreshed first. The new flip effect then goes to the flow view
        // only, since the fixed view has no such setter.
        settingLayer.getPageMarginPaddingValue();
        settingLayer.refreshViews();
        if (pagesView instanceof DocFlowPagesView) {
            ((DocFlowPagesView) pagesView).setPageFlippingEffect(ReadBookPrefs.getInstance().getPageFlipping());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read_web_view);

        // bookId becomes -1 when the extra is missing. A null token leaves preview mode off.
        bookId = getIntent().getIntExtra("android.intent.extra.INTENT", -1);
        token = getIntent().getStringExtra("token");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // Each cached font entry yields a file name taken after its last '/'. For example,
        // "a/b/f1.ttf" gives "f1.ttf", and a value with no '/' is used whole, because lastIndexOf
        // returns -1. The name is added as "memo:f1.ttf" only if that file exists under the root
        // directory's dist/fonts folder.
        String accountEntry = ApiCache.getInstance().preferences.getString("cache_font_key", null);
        if (!TextUtils.isEmpty(accountEntry)) {
            SystemConfigBean systemConfigBean = JSON.parseObject(accountEntry, SystemConfigBean.class);
            if (systemConfigBean != null) {
                List<ConfigItem> items = systemConfigBean.getData();
                if (items != null) {
                    for (ConfigItem item : items) {
                        if (TextUtils.isEmpty(item.getValue())) continue;
                        int pos = item.getValue().lastIndexOf("/");
                        String key = item.getValue().substring(pos + 1);
                        String basePath = MediaPickerBuilder.getInstance().getRootDir().getAbsolutePath() + "/dist/fonts";
                        File f = new File(basePath, key);
                        if (f.exists()) {
                            String name = item.getMemo();
                            String value = item.getValue();
                            fontFaces.add(name +  ":" + key);
                        }
                    }
                }
            }
        }

        // Every panel is bound here before any listener wiring, because the calls below reach into
        // them.
        menuLayer = (BookMenuLayerComponent) findViewById(R.id.menuLayout);
        navAniLayout = findViewById(R.id.navAniLayout);
        lightLayer = (BookLightLayerComponent) findViewById(R.id.lightLayout);
        navigationLayer = (BookNavigationLayerComponent) findViewById(R.id.navigationLayout);
        settingLayer = (BookSettingLayerComponent) findViewById(R.id.settingLayout);
        spaceSettingLayer = (BookSpaceSettingLayerComponent) findViewById(R.id.spaceSettingLayout);
        fontLayer = (BookFontLayerComponent) findViewById(R.id.fontSettingLayout);
        pageFlipLayer = (BookPageFlipLayerComponent) findViewById(R.id.flipSettingLayout);

        menuLayer.listener = this;
        menuLayer.applyTheme();

        // The listener must be set before the setEyeCare call through it below.
        lightLayer.listener = this;
        SharedPreferences prefs = ReadBookPrefs.getInstance().context.getSharedPreferences("ReadBook", Context.MODE_PRIVATE);
        // -1 is returned when no brightness has been saved. A missing BrightnessModeIsSys flag
        // counts as system mode.
        float brightness = prefs.getFloat("Brightness", -1);
        lightLayer.brightness = brightness;
        boolean brightnessModeIsSys = ReadBookPrefs.getInstance().getBoolean2("BrightnessModeIsSys", true);
        lightLayer.brightnessMode = brightnessModeIsSys ? BrightnessMode.SYSTEM : BrightnessMode.MANUAL;
        boolean huyanMode = ReadBookPrefs.getInstance().getBoolean2("huyanMode", false);
        lightLayer.huyanButton.setSelected(huyanMode);
        lightLayer.listener.setEyeCare(huyanMode);
        // applyBrightness runs before loadBrightness. Both use the brightness and mode values set
        // just above.
        lightLayer.applyBrightness();
        lightLayer.loadBrightness();

        navigationLayer.setup(this);

        spaceSettingLayer.reader = this;
        fontLayer.listener = this;
        // Fresh lists are created before loadFonts and initEffects fill them.
        fontLayer.fontList = new ArrayList<>();
        fontLayer.loadFonts();
        pageFlipLayer.listener = this;
        pageFlipLayer.effects = new ArrayList<>();
        pageFlipLayer.initEffects();
        settingLayer.listener = this;
        settingLayer.getPageMarginPaddingValue();
        settingLayer.refreshViews();

        // netCloseBtn, retryBtn and, further down, copy are each paired with a
        // BookReadClickListener told apart by its int argument: 0, 1 and 2.
        d0(R.id.netCloseBtn, new BookReadClickListener(this, 0));
        d0(R.id.retryBtn, new BookReadClickListener(this, 1));

        // The pages view fills the content frame. It gets the saved flip effect, then listeners
        // for page changes, page callbacks and page broadcasts.
        pagesView = new DocFlowPagesView(b);
        contentLayout = findViewById(R.id.content);
        contentLayout.addView(pagesView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (pagesView instanceof DocFlowPagesView) {
            ((DocFlowPagesView) pagesView).setPageFlippingEffect(ReadBookPrefs.getInstance().getPageFlipping());
        }
        pagesView.setOnCurrentPageChangeListener(new com.airbnb.lottie.d_2(this));
        pagesView.setPageCallback(new BookReadPagesListener2(this));

        d0(R.id.copy, new BookReadClickListener(this, 2));

        pagesView.setOnPageBroadcastListener(new ReadBookHolder(this));
    }

    /**
     * catalogList is the flattened catalog with consecutive repeats of the same linkArticleId
     * dropped. Navigation and bookmarks work against it, while bookItem keeps the original tree.
     */
    public BookItemBean.BookItem bookItem;
    public List<CatalogItem> catalogList;

    /**
     * The Page type must match the pages view in use: FlowPageInfo for DocFlowPagesView, and the
     * fixed PageInfo otherwise.
     */
    public final Page createPageSource(String chapterJson) {
        if (pagesView instanceof DocFlowPagesView) {
            return new DocFlowPagesView.FlowPageInfo(chapterJson);
        }
        return new DocFixedPagesView.PageInfo(chapterJson);
    }

    /**
     * Preview token from the "token" intent extra. It is null or empty for normal reading.
     */
    public String token;

    @Override
    public void setBook(BookItemBean.BookItem bookItem) {
        this.bookItem = bookItem;
        catalogList = new ArrayList<>();
        List<CatalogItem> temp = new ArrayList<>();
        if(bookItem.catalogList != null){
            for (CatalogItem catalogItem : bookItem.catalogList) {
                flattenCatalog(catalogItem, temp);
            }
        }
        // filter
        for (int i = 0; i < temp.size(); i++) {
            if (i > 0) {
                boolean isSame = temp.get(i).linkArticleId.equals(temp.get(i - 1).linkArticleId);
                if (!isSame) {
                    catalogList.add(temp.get(i));
                }
            } else {
                catalogList.add(temp.get(i));
            }
        }
        if (catalogList.size() <= 0) {
            showToast("没有查找到章节内容！");
            finish();
            return;
        }

        String firstChapterJson = catalogList.get(0).toString();

        // The chapter comes from the intent first, then from the "readChapter" prefs under this
        // book's id, and otherwise stays -1.
        int intentChapterId = getIntent().getIntExtra("chapterId", -1);
        if (intentChapterId == -1) {
            chapterId = ReadBookPrefs.getInstance().context.getSharedPreferences("readChapter", Context.MODE_PRIVATE)
                    .getInt(bookId + "", -1);
        } else {
            chapterId = intentChapterId;
        }

        if (chapterId != -1) {
            String markId = getIntent().getStringExtra("markId");
            // This searches the unfiltered list, so a chapter dropped by the filter is still
            // found. createPageForChapter then maps it onto a catalogList entry. If nothing
            // matches, the toast is shown and the first chapter opens instead.
            for (CatalogItem catalogItem : temp) {
                if (catalogItem.chapterId.intValue() == chapterId) {
                    Page pageSource = createPageForChapter(catalogItem);
                    pageSource.setMarkId(markId);
                    pageSource.setChapterJson(catalogItem.toString());
                    pagesView.openPage(this, pageSource);
                    return;
                }
            }
            showToast("章节位置有误！");
        }
        pagesView.openPage(this, createPageSource(firstChapterJson));

    }

    /**
     * First choice is the catalogList entry with the same chapterId. If the chapter was filtered
     * out, the entry whose chapterId equals its parentId is used. Example: child 12 under parent
     * 10 with the same article opens entry 10. If neither exists, the item itself is used.
     */
    public final Page createPageForChapter(CatalogItem catalogItem) {
        for (CatalogItem c : catalogList) {
            if (c.chapterId.equals(catalogItem.chapterId)) {
                return createPageSource(c.toString());
            }
        }

        for (CatalogItem c : catalogList) {
            if (c.chapterId.equals(catalogItem.parentId)) {
                return createPageSource(c.toString());
            }
        }
        return createPageSource(catalogItem.toString());
    }

    /**
     * Pre-order walk, so each parent comes before its children. The duplicate filter in setBook
     * and the first/last checks in canPrevious and canNext depend on that order.
     */
    public final void flattenCatalog(CatalogItem catalogItem, List<CatalogItem> temp) {
        temp.add(catalogItem);

        List<CatalogItem> childs = catalogItem.childs;
        if (childs != null) {
            for (CatalogItem child : childs) {
                flattenCatalog(child, temp);
            }
        }
    }

    @Override
    public boolean hasPreviewToken() {
        return !TextUtils.isEmpty(token);
    }

    @Override
    public void setErrorText(String url) {
        findViewById(R.id.nodataLayout).setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.nettext)).setText(TextUtils.isEmpty(url) ? " " : url);
    }

    @Override
    public void refreshBookmarkIcons() {
        for (int i = 0; i < pagesView.getPageViews().length; i++) {
            DocPageView pageView = (DocPageView) pagesView.getPageViews()[i];
            pageView.setBookmarkVisible(isMarked(pageView.chapterId));
        }
    }

    @Override
    public boolean isMarked(Integer chapterId) {
        int id = chapterId;
        for (BookMarkListBean.Data.BookMark mark : navigationLayer.bookmarkAdapter.getData()) {
            if (mark.getChapterId().intValue() == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeActivate) {
            if (resultCode == Activity.RESULT_OK) {
                bookItem.isActived = true;
                navigationLayer.catalogAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                searchItem = (ReadSearchBean.SearchItem) data.getSerializableExtra("android.intent.extra.INTENT");
                // The search result's chapter is opened with no bookmark id.
                openChapter(searchItem.getChapterId(), null);
            }
        } else if (requestCode == 907) {
            if (resultCode == Activity.RESULT_OK) {
                navigationLayer.hide();
            } else {
                evaluateScript("javascript:window.cancelHighlight()", null);
            }
        } else if (requestCode == 904) {
            if (resultCode != Activity.RESULT_OK) {
                evaluateScript("javascript:window.cancelHighlight()", null);
            }
        } else if (requestCode == requestCodeHighlight) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String id = data.getStringExtra("android.intent.extra.INTENT");
                if (!TextUtils.isEmpty(id)) {
                    // JSON.toJSONString quotes and escapes the id, so it reaches the script as a
                    // valid string literal. For example, abc becomes "abc".
                    evaluateScript("javascript:window.cancelHighlightByMarkId(" + JSON.toJSONString(id) + ")", null);
                }
            }
        }
    }

    @Override
    public String getStyleScript() {
        int paragraphMargin = ReadBookPrefs.getInstance().getParagraphMargin();
        int pagePaddingTop = ReadBookPrefs.getInstance().getPagePaddingTop();
        int pagePaddingBottom = ReadBookPrefs.getInstance().getPagePaddingBottom();
        int pagePaddingLR = ReadBookPrefs.getInstance().getPagePaddingLr();
        int lineHeight = ReadBookPrefs.getInstance().getLineHeight();
        String bookBgColor = ReadBookPrefs.getInstance().getBgColor();
        int fontSize = ReadBookPrefs.getInstance().getInt2("fontSize", 17);
        String currentFont = ReadBookPrefs.getInstance().getFont();


        String getFontFamilyJs = "";
        String getColorJs = "";
        getFontFamilyJs = String.format("'font-size': '%spx',", fontSize) + String.format("'line-height': '%spx',", lineHeight) +
                String.format("'background': '%s',", ReadBookPrefs.getInstance().isNightMode() ? "#050608" : bookBgColor);
        // font-family is added only for fonts other than the system-font entry, and color only
        // when the text colour differs from #333333. Otherwise the page's own values stay.
        if (!currentFont.equals("系统字体")) {
            getFontFamilyJs += String.format("'font-family': '%s',", currentFont);
        }
        if (!"#333333".equals(ReadBookPrefs.getInstance().getTextColorHex())){
            getColorJs += String.format("'color': '%s',", ReadBookPrefs.getInstance().getTextColorHex());
        }

        getFontFamilyJs += getColorJs
                + String.format("'p-margin': '%spx',", paragraphMargin)
                + String.format("'page-padding-top': '%spx',", pagePaddingTop)
                + String.format("'page-padding-bottom': '%spx',", pagePaddingBottom)
                + String.format("'page-padding-lr': '%spx'", pagePaddingLR);
        // The last padding entry is written without a comma. This check strips one if the string
        // still ends with a trailing comma.
        if (getFontFamilyJs.endsWith(",")) {
            getFontFamilyJs = getFontFamilyJs.substring(0, getFontFamilyJs.length() - 1);
        }
        String result = "javascript:window.setStyles({" + getFontFamilyJs + "})";
        return result;
    }


    @Override
    public void addMark(ResponseCallback callback) {
        if (currentCatalogItem != null) {
            int markChapterId = currentCatalogItem.chapterId;
            String name = currentCatalogItem.name;
            int markBookId = bookItem.id;
            int articleId = currentCatalogItem.linkArticleId;
            ResponseCallback markCallback = new ResponseCallback() {
                @Override
                public void onResponse(int code, String msg, Boolean data) {
                    if (data) {
                        ((DocPageView) pagesView.getCurrentPage().getView()).setBookmarkVisible(true);
                    }
                    callback.onResponse(code, msg, data);
                }
            };
            NoteSaveCallback addMarkCallback = new NoteSaveCallback(navigationLayer, markChapterId, name,
                    markBookId, articleId, markCallback);
            HashMap<String, Object> map = new HashMap<>();
            map.put("articleId", articleId);
            // Goes to the read-article path for this article under request code 1115. The
            // NoteSaveCallback receives the mark's chapter, name, book and article together with
            // the wrapper.
            ApiClient.sendRequestAsync(map, ApiPaths.dbookReaderReadArticlePrefix + articleId, 1115, addMarkCallback);
        } else {
            // With no current chapter, the caller gets (1, "添加失败", false) straight away.
            callback.onResponse(1, "添加失败", false);
        }
    }

    @Override
    public void delMark(ResponseCallback callback) {
        if (currentCatalogItem != null) {
            int markChapterId = currentCatalogItem.chapterId;
            ResponseCallback markCallback = new ResponseCallback() {
                @Override
                public void onResponse(int code, String msg, Boolean data) {
                    if (data) {
                        ((DocPageView) pagesView.getCurrentPage().getView()).setBookmarkVisible(false);
                    }
                    callback.onResponse(code, msg, data);
                }
            };
            // 查找当前章节对应的书签及其在列表中的位置
            Iterator<BookMarkListBean.Data.BookMark> iterator = navigationLayer.bookmarkAdapter.getData().iterator();
            // position ends as the index of the matching bookmark in the adapter data.
            // DeleteMarkCallback receives it together with the catalog panel.
            int position = -1;
            int bookMarkId = -1;
            while (iterator.hasNext()) {
                BookMarkListBean.Data.BookMark mark = iterator.next();
                position++;
                if (mark.getChapterId().intValue() == markChapterId) {
                    bookMarkId = mark.getId();
                    break;
                }
            }
            if (bookMarkId != -1) {
                DeleteMarkCallback deleteMarkCallback = new DeleteMarkCallback(navigationLayer, position, markCallback);
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", bookMarkId);
                ApiClient.sendRequest(map, ApiPaths.dbookReaderMarkPrefix + bookMarkId, 1114, deleteMarkCallback);
                return;
            }
            // When no bookmark matches this chapter, the failure goes through the wrapper, which
            // leaves the icon as it is, and then on to the caller.
            markCallback.onResponse(1, "删除失败", false);
        } else {
            callback.onResponse(1, "删除失败", false);
        }
    }

    @Override
    public boolean isInClass() {
        // True only when the book lists at least one class. The value is sent as joinClass to the
        // note window.
        boolean isJoinClass = bookItem != null && bookItem.classList != null && bookItem.classList.size() != 0;
        return isJoinClass;
    }

    @Override
    public void finish() {
        // The ACTION_REFRESH_RENWU broadcast is sent before closing. finishWithoutRefresh skips
        // it.
        AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_RENWU");
        super.finish();
    }

    @Override
    public void showToast(String s) {
        r0(s);
    }


    /**
     * When set, dismissNotePopup and openCatalog close it, and showMenu is ignored while its
     * window is showing.
     */
    public NotePopup popupHelper;

    /**
     * 安卓代码与js进行交互的接口
     *
     */
    /**
     * 网页 JS 接口，持有阅读页
     */
    public abstract class JsBridge extends JsItem {
        /**
         * The outer reader, reachable from anything that is handed the bridge, such as the
         * runnables created below.
         */
        public final BookReadWebViewActivity activity = BookReadWebViewActivity.this;
    }

    @Override
    public JsItem getJsItem() {
        return new JsBridge() {
            @Override
            @JavascriptInterface
            public void webRenderOk(String json) {
                super.webRenderOk(json);
            }

            @Override
            @JavascriptInterface
            public void getCurChapterid(String string) {
                try {
                    // Strings that are not numbers are ignored. A valid id becomes the current
                    // chapter and is saved for this book.
                    int chapterId = Integer.parseInt(string);
                    BookReadWebViewActivity.this.chapterId = chapterId;
                    ReadBookPrefs.getInstance().saveChapter(bookId+"", chapterId);
                } catch (NumberFormatException e) {

                }
            }

            @Override
            @JavascriptInterface
            public void vueLoadOk(String string) {
                super.vueLoadOk(string);
            }

            @Override
            @JavascriptInterface
            public void setScreemDirection(String string) {
                // The runnable is posted only when g0() returns true. The int argument of
                // BookNoteRunnable (0 to 3) picks which action it runs.
                if (g0()) {
                    runOnUiThread(new BookNoteRunnable(this, string, 0));
                }
            }

            @Override
            @JavascriptInterface
            public void showDig(String string) {
                // Returns at once when j_2.m() is true. Otherwise mode 2 is posted under the same
                // g0() guard.
                if(j_2.m()==true)return;
                if (g0()) {
                    runOnUiThread(new BookNoteRunnable(this, string, 2));
                }
            }

            @Override
            @JavascriptInterface
            public void setHorizontalPageFlipping(String string) {
                // BookMenuRunnable mode 1 is posted whenever g0() allows it. The note runnable's
                // mode 1 is posted as well, but only when the page-flip effect is not UP_DOWN.
                if (g0()) {
                    runOnUiThread(new BookMenuRunnable(this, 1));
                }

                if (ReadBookPrefs.getInstance().getPageFlipping() != PageFlippingEffect.UP_DOWN) {
                    if (g0()) {
                        runOnUiThread(new BookNoteRunnable(this, string, 1));
                    }
                }
            }

            @Override
            @JavascriptInterface
            public void showReaderMenu(String string){
                if (g0()) {
                    runOnUiThread(new BookNoteRunnable(this, string, 3));
                }
            }

            @Override
            @JavascriptInterface
            public void showMenu(String string) {
                // Ignored while the note popup window is on screen.
                boolean isShowing = popupHelper != null && popupHelper.popupWindow != null && popupHelper.popupWindow.isShowing();
                if (isShowing) {
                    return;
                }
                if (g0()) {
                    runOnUiThread(new BookMenuRunnable(this, 0));
                }
            }

            @Override
            @JavascriptInterface
            public void showNoteOrDiscuss(String json) {
                if(j_2.m()==true)return;
                // Only a JSON object with both "type" and "id", and with type 0 or 1, opens the
                // note window, which gets the whole JSON and the class flag. Anything else,
                // including a string that does not parse to an object, shows "无内容".
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject != null && jsonObject.containsKey("type") && jsonObject.containsKey("id")) {
                    int type = jsonObject.getIntValue("type");
                    int id = jsonObject.getIntValue("id");
                    if (type == 0 || type == 1) {
                        t0(new Intent(BookReadWebViewActivity.this.b, NoteAndDiscussWindow.class)
                                        .putExtra("android.intent.extra.INTENT", json)
                                        .putExtra("joinClass", isInClass()),
                                requestCodeHighlight, true);
                        return;
                    }
                }
                BookReadWebViewActivity.this.r0("无内容");
            }

            @Override
            @JavascriptInterface
            public void showToast(String string) {
                if(j_2.m()==true)return;
                // Messages containing "closeAll" are suppressed. All others go to the activity's
                // showToast.
                if (!string.contains("closeAll")){
                    BookReadWebViewActivity.this.showToast(string);
                }

            }
            @Override
            @JavascriptInterface
            public void articleContentExplain(String string){
            }
            @Override
            @JavascriptInterface
            public void articleCorrect(String string){
            }
            @Override
            @JavascriptInterface
            public void articleDiscuss(String string){
            }

            @Override
            @JavascriptInterface
            public void click3d(String articleId){
                // An id ending in "3d" is cut to the part after its last '/', so "models/a3d"
                // becomes "a3d", and that part goes into the web page path. An id ending in "brio"
                // is passed whole to BrioReadWebView. Any other suffix does nothing.
                if(articleId.endsWith("3d")){
                    int index = articleId.lastIndexOf('/');
                    if(index!=-1){
                        articleId = articleId.substring(index+1);
                    }

                    String targetUrl = "https://www.books.example/dweb/" + articleId + "/index.html";
                    s0(WebViewActivity.v0(BookReadWebViewActivity.this.b, "",targetUrl));
                }
                else if(articleId.endsWith("brio")){
                    s0(BrioReadWebView.buildIntent(BookReadWebViewActivity.this.b, articleId));
                }
            }

            @Override
            @JavascriptInterface
            public void tokenInvalid(String json) {
                // A preview session shows the expiry message and closes without the refresh
                // broadcast. A normal session shows the login message and is logged out through
                // ApiClient, and this reader is not finished here.
                if (BookReadWebViewActivity.this.hasPreviewToken()) {
                    showToast("预览账号已过期，请您重新登录后台账号并生成预览二维码");
                    closeActivity(BookReadWebViewActivity.this);
                    return;
                }
                showToast("登录已过期，请您重新登录");
                ApiClient.logout(BookReadWebViewActivity.this.b);
            }
        };
    }

    /**
     * Same as closeOnClick: it closes the activity without sending the refresh broadcast.
     */
    public static void closeActivity(BookReadWebViewActivity bookReadWebViewActivity) {
        bookReadWebViewActivity.finishWithoutRefresh();
    }

    // 直接关闭页面，不发送刷新广播
    private void finishWithoutRefresh() {
        super.finish();
    }
}
