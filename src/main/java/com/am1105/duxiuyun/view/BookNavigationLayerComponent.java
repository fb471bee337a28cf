/*
 * Slides a navigation panel in from the left over the reader, with three tabs (catalog, notes and
 * bookmarks), each backed by its own RecyclerView and adapter. The constructor wires the views,
 * selects the catalog tab and hides the panel. setup must run before anything that touches
 * readerView. It stores the controller, sizes the panel on tablets, applies the theme and starts
 * the detail, note and bookmark requests. Replies to those requests arrive through
 * BookDataCallback instances told apart by code. Showing and hiding run as resetPosition followed
 * by animateToggle, which move the panel and the reader's content view together and share
 * panelHeight, hiddenOffset, slideOffset and isShown.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.e_2;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.BookMarkListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.List;

import app.listener.HashMapUtils;
import app.listener.LayerClickListener;

import app.util.AnimUtils;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.ReadBookPrefs;
import app.util.UserPrefs;

import app.reader.ui.BookCatalogAdapter;
import app.reader.ui.BookDataCallback;
import app.reader.ui.BookMarkListAdapter;
import app.reader.ui.NavigationClickListener;
import app.reader.ui.NoteListAdapter;
import app.reader.ui.ReaderController;

import app.api.ApiClient;
import app.api.BookApi;

import strings.UrlBuilder;

public class BookNavigationLayerComponent extends RelativeLayout {
    public static final int defaultTab = 0;
    public List<BijiListBean.Data.BijiItem> bijiList;
    public List<BijiListBean.Data.BijiItem> filteredBijiList;
    /**
     * Changed only when a slide finishes. resetPosition reads it to decide which end the next
     * slide starts from.
     */
    public boolean isShown = false;
    /**
     * Horizontal pixel offset the reader's content view starts from in the next slide: 0 when the
     * panel is closed, the panel width when it is open.
     */
    public int panelHeight;
    public int index;
    /**
     * Starting x of the panel itself for the next slide: minus the full screen width when closed
     * (tablets included), 0 when open.
     */
    public int hiddenOffset;
    /**
     * Direction of the next animateToggle: a value above 0 opens the panel, 0 or below closes it.
     */
    public float slideOffset;
    public BookItemBean.BookItem bookItem;
    public View baseLayout;
    public View navigationTab;
    public TextView bookNameText;
    public ShadowLayout catalogTab;
    public ShadowLayout noteTab;
    public ShadowLayout bookmarkTab;
    public TextView catalogTabText;
    public TextView noteTabText;
    public TextView bookmarkTabText;
    public View catalogContent;
    public View noteContent;
    public View bookmarkContent;
    public TextView catalogCount;
    public TextView noteCount;
    public TextView bookmarkCount;
    public RecyclerView catalogRecycler;
    public RecyclerView noteRecycler;
    public RecyclerView bookmarkRecycler;
    public TextView noteSortButton;
    public ImageView backButton;

    public ReaderController readerView;
    public BaseQuickAdapter<BookItemBean.BookItem.CatalogItem, BaseViewHolder> catalogAdapter;
    public BaseQuickAdapter<BijiListBean.Data.BijiItem, BaseViewHolder> noteAdapter;
    public BaseQuickAdapter<BookMarkListBean.Data.BookMark, BaseViewHolder> bookmarkAdapter;


    public BookNavigationLayerComponent(Context context) {
        this(context, null);
    }

    public BookNavigationLayerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view starts GONE and appears through the reader's openCatalog(). selectTab runs here, so
     * ReadBookPrefs must be usable at construction time. The view's own click listener makes the
     * panel consume taps, so they do not fall through to the content.
     */
    public BookNavigationLayerComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.book_navigation, this);

        baseLayout = findViewById(R.id.baseLayout);
        navigationTab = findViewById(R.id.navigationTab);
        bookNameText = findViewById(R.id.bookName);

        catalogTab = findViewById(R.id.muluItem);
        noteTab = findViewById(R.id.bijiItem);
        bookmarkTab = findViewById(R.id.shuqianItem);
        catalogTabText = findViewById(R.id.muluT);
        noteTabText = findViewById(R.id.bijiT);
        bookmarkTabText = findViewById(R.id.shuqianT);

        catalogContent = findViewById(R.id.muluContent);
        noteContent = findViewById(R.id.bijiContent);
        bookmarkContent = findViewById(R.id.shuqianContent);
        catalogCount = findViewById(R.id.muluCount);
        noteCount = findViewById(R.id.bijiCount);
        bookmarkCount = findViewById(R.id.shuqianCount);

        catalogRecycler = findViewById(R.id.muluRecycle);
        noteRecycler = findViewById(R.id.bijiRecycle);
        bookmarkRecycler = findViewById(R.id.shuqianRecycle);
        noteSortButton = findViewById(R.id.bijiSort);

        backButton = findViewById(R.id.reading__reading_view__navigation_back);
        backButton.setOnClickListener(new NavigationClickListener(this, 0));
        noteSortButton.setOnClickListener(new NavigationClickListener(this, 1));
        catalogTab.setOnClickListener(new NavigationClickListener(this, 2));
        noteTab.setOnClickListener(new NavigationClickListener(this, 3));
        bookmarkTab.setOnClickListener(new NavigationClickListener(this, 4));

        bookNameText.setOnClickListener(new NavigationClickListener(this, 5));
        setOnClickListener(LayerClickListener.BOOK_NAV_LISTENER);

        selectTab(0);

        catalogAdapter = new BookCatalogAdapter(this,R.layout.item_view_catalog_epub);
        catalogRecycler.setAdapter((BookCatalogAdapter) catalogAdapter);
        catalogRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Item clicks and network replies share BookDataCallback, told apart by code. Codes 4, 2
        // and 3 handle catalog, note and bookmark clicks. Codes 5, 1 and 0 handle the replies
        // requested in setup, loadNotes and loadBookmarks.
        catalogAdapter.setOnItemClickListener(new BookDataCallback(this, 4));

        noteAdapter = new NoteListAdapter(this,R.layout.item_view_biji_ofbook);
        noteRecycler.setAdapter((NoteListAdapter) noteAdapter);
        noteRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        noteAdapter.setOnItemClickListener(new BookDataCallback(this, 2));

        bookmarkAdapter = new BookMarkListAdapter(this, R.layout.item_view_biji_ofbook);
        bookmarkRecycler.setAdapter((BookMarkListAdapter) bookmarkAdapter);
        bookmarkRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        bookmarkAdapter.setOnItemClickListener(new BookDataCallback(this, 3));

        setVisibility(View.GONE);
    }

    /**
     * Reads each tab's selected flag, so it must run after the flags are set, as it does in
     * selectTab.
     */
    private void setTabColor(boolean isNightMode) {
        if (isNightMode) {
            catalogTabText.setTextColor(Color.parseColor(catalogTab.isSelected() ? "#5CFFFFFF" : "#3DFFFFFF"));
            noteTabText.setTextColor(Color.parseColor(noteTab.isSelected() ? "#5CFFFFFF" : "#3DFFFFFF"));
            bookmarkTabText.setTextColor(Color.parseColor(bookmarkTab.isSelected() ? "#5CFFFFFF" : "#3DFFFFFF"));
        } else {
            catalogTabText.setTextColor(Color.parseColor(catalogTab.isSelected() ? "#23252B" : "#737278"));
            noteTabText.setTextColor(Color.parseColor(noteTab.isSelected() ? "#23252B" : "#737278"));
            bookmarkTabText.setTextColor(Color.parseColor(bookmarkTab.isSelected() ? "#23252B" : "#737278"));
        }
    }

    /**
     * Index 0 shows the catalog, 1 the notes and 2 the bookmarks. Any other value hides all three
     * contents and deselects every tab. The flags are set before setTabColor reads them.
     */
    public final void selectTab(int index) {
        catalogContent.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        noteContent.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        bookmarkContent.setVisibility(index == 2 ? View.VISIBLE : View.GONE);

        catalogTab.setSelected(index == 0);
        noteTab.setSelected(index == 1);
        bookmarkTab.setSelected(index == 2);

        boolean isNightMode = ReadBookPrefs.getInstance().isNightMode();
        setTabColor(isNightMode);
    }

    /**
     * Must be called once the view has RelativeLayout params and before loadNotes, loadBookmarks
     * or any slide, since those dereference readerView. The controller must also be a
     * BookReadWebViewActivity because of the cast below.
     */
    public void setup(ReaderController controller) {
        this.readerView = controller;

        if (AppUtils.isTablet(getContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // On tablets the panel takes 60% of the screen width, truncated: 1080 px gives 648 px.
            // animateToggle and resetPosition repeat the same factor and must stay in step with
            // this one.
            layoutParams.width = (int) (AnimUtils.getScreenWidth(getContext()) * 0.6f);
            setLayoutParams(layoutParams);
        }

        applyTheme();

        BookDataCallback bookDataCallback = new BookDataCallback(this, 5);
        // With a preview token the detail comes from the preview path through ApiClient, request
        // id 1059; otherwise it comes through BookApi. Both reply to the same code-5 callback.
        if (((BookReadWebViewActivity) controller).hasPreviewToken()) {
            int bookId = readerView.getBookId();
            HashMap<String, Object> map = new HashMap<>();
            ApiClient.sendRequestAsync(map, UrlBuilder.build(e_2.a(bookId, map, "id"), ApiPaths.dbookPreviewPrefix, bookId), 1059, bookDataCallback);
        } else {
            BookApi.getDetailA(readerView.getBookId(), bookDataCallback);
        }

        loadNotes();
        loadBookmarks();
    }

    public final void loadNotes() {
        String requestUrl;
        // User type 10 reads the teaching note list; every other type reads the study list.
        // Request 1112 is filtered by dbookId and answers through callback code 1.
        if (UserPrefs.getInstance().getUserType() == 10) {
            requestUrl = ApiPaths.teachingNoteMyCreateNoteList;
        } else {
            requestUrl = ApiPaths.studyNoteMyCreateNoteList;
        }

        int dbookId = readerView.getBookId();
        BookDataCallback bookDataCallback = new BookDataCallback(this, 1);

        String keyword = null;

        HashMap<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("dbookId", dbookId);

        ApiClient.sendRequestAsync(params, requestUrl, 1112, bookDataCallback);
    }

    public final void loadBookmarks() {
        int dbookId = readerView.getBookId();
        BookDataCallback bookDataCallback = new BookDataCallback(this, 0);

        HashMap<String, Object> params = new HashMap<>();
        HashMapUtils.putValues(dbookId, params, "dbookId", 1000, "pageSize", 1, "offset");

        // Request 1113 goes to the reader mark list; the reply goes to callback code 0.
        ApiClient.sendRequestAsync(params, ApiPaths.dbookReaderMarkList, 1113, bookDataCallback);
    }

    /**
     * TranslateAnimation moves only where the view is drawn, not its layout bounds. Fill-after
     * keeps the view drawn at the end position until clearAnimation, which lets a zero-duration
     * call pin it in place. The listener may be null.
     */
    public final void animateTranslation(View view, float fromX, float toX, float fromY, float toY, long duration, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * An attached animation means a slide has not finished yet, because its end handler clears it.
     * A second call is therefore dropped rather than restarting from a half-moved position.
     * Otherwise the views are pinned at their current ends and a closing slide follows.
     */
    public void hide() {
        if (getAnimation() != null) return;

        resetPosition();
        slideOffset = -1.0f;
        animateToggle();
    }

    /**
     * Both views slide at once. With slideOffset above 0, the content moves to the panel width and
     * the panel moves from hiddenOffset to 0. Otherwise the content returns to 0 and the panel
     * moves to minus its width. Phone at 1080 px, opening from closed: content 0 to 1080, panel
     * -1080 to 0. Tablet closing from open: content 648 to 0, panel 0 to -648.
     */
    public void animateToggle() {
        int contentOffset = (Float.compare(slideOffset, 0.0f) <= 0) ? 0 : AnimUtils.getScreenWidth(getContext());
        int contentOffset2 = (Float.compare(slideOffset, 0.0f) <= 0) ? -AnimUtils.getScreenWidth(getContext()) : 0;
        boolean isTablet = AppUtils.isTablet(getContext());
        if (isTablet) {
            contentOffset = (Float.compare(slideOffset, 0.0f) <= 0) ? 0 : (int) (AnimUtils.getScreenWidth(getContext()) * 0.6f);
            contentOffset2 = (Float.compare(slideOffset, 0.0f) <= 0) ? -(int) (AnimUtils.getScreenWidth(getContext()) * 0.6f) : 0;
        }

        // fromX is the distance still to travel and only feeds the duration; a full screen width
        // takes 500 ms. Opening a phone panel from 0 gives 1080 px and 500 ms. Closing a tablet
        // panel from 648 gives 648/1080*500 = 300 ms.
        int fromX = (Float.compare(slideOffset, 0.0f) <= 0) ? panelHeight : AnimUtils.getScreenWidth(getContext()) - panelHeight;
        if (isTablet) {
            fromX = (Float.compare(slideOffset, 0.0f) <= 0) ? panelHeight : (int) (AnimUtils.getScreenWidth(getContext()) * 0.6f) - panelHeight;
        }

        float duration = fromX * 1.0f / AnimUtils.getScreenWidth(getContext()) * 500.0f;
        animateTranslation(readerView.getContentView(), panelHeight, contentOffset, 0.0f, 0.0f, (long) duration, null);
        animateTranslation(this, hiddenOffset, contentOffset2, 0.0f, 0.0f, (long) duration, new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                isShown = Float.compare(slideOffset, 0.0f) > 0;
                if (isShown) {
                    setVisibility(View.VISIBLE);
                } else {
                    // Closing leaves the panel INVISIBLE rather than GONE. It also clears the
                    // content view's fill-after translation, so the content is drawn at its layout
                    // position again. After opening, the content keeps its translation.
                    setVisibility(View.INVISIBLE);
                    readerView.getContentView().setVisibility(View.VISIBLE);
                    readerView.getContentView().clearAnimation();
                }
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Zeroes slideOffset and pins both views at the start of the next slide with zero-duration
     * translations. When closed, the panel is made visible and parked one screen width to the
     * left, with the content at 0. When open, the content sits at the panel width (the screen, or
     * 60% on tablets) and the panel at 0.
     */
    public void resetPosition() {
        slideOffset = 0.0f;
        boolean isTablet = AppUtils.isTablet(getContext());
        if (!isShown) {
            setVisibility(View.VISIBLE);
            panelHeight = 0;
            hiddenOffset = -AnimUtils.getScreenWidth(getContext());
        } else {
            panelHeight = AnimUtils.getScreenWidth(getContext());
            hiddenOffset = 0;
            if (isTablet) {
                panelHeight = (int) (AnimUtils.getScreenWidth(getContext()) * 0.6f);
            }
        }

        animateTranslation(readerView.getContentView(), panelHeight, panelHeight, 0.0f, 0.0f, 0, null);
        animateTranslation(this, hiddenOffset, hiddenOffset, 0.0f, 0.0f, 0, null);
    }

    /**
     * Uses the night-mode flag read at call time. The notifyDataSetChanged calls rebind the
     * visible rows of all three lists after the switch.
     */
    public void applyTheme() {
        boolean isNightMode = ReadBookPrefs.getInstance().isNightMode();
        baseLayout.setBackgroundColor(Color.parseColor(isNightMode ? "#0C0C0E" : "#ffffff"));
        bookNameText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        navigationTab.setBackgroundResource(isNightMode ? R.drawable.navigation_tab_bg_night : R.drawable.navigation_tab_bg);

        catalogTab.setLayoutBackgroundTrue(Color.parseColor(isNightMode ? "#181818" : "#ffffff"));
        noteTab.setLayoutBackgroundTrue(Color.parseColor(isNightMode ? "#181818" : "#ffffff"));
        bookmarkTab.setLayoutBackgroundTrue(Color.parseColor(isNightMode ? "#181818" : "#ffffff"));

        catalogCount.setTextColor(Color.parseColor(isNightMode ? "#29FFFFFF" : "#94959A"));
        noteCount.setTextColor(Color.parseColor(isNightMode ? "#29FFFFFF" : "#94959A"));
        bookmarkCount.setTextColor(Color.parseColor(isNightMode ? "#29FFFFFF" : "#94959A"));

        noteSortButton.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));

        findViewById(R.id.line).setBackgroundColor(Color.parseColor(isNightMode ? "#05FFFFFF" : "#F5F5F5"));
        findViewById(R.id.line1).setBackgroundColor(Color.parseColor(isNightMode ? "#05FFFFFF" : "#F5F5F5"));
        findViewById(R.id.line2).setBackgroundColor(Color.parseColor(isNightMode ? "#05FFFFFF" : "#F5F5F5"));
        setTabColor(isNightMode);

        catalogAdapter.notifyDataSetChanged();
        noteAdapter.notifyDataSetChanged();
        bookmarkAdapter.notifyDataSetChanged();

        if (isNightMode) {
            backButton.setImageResource(R.drawable.reading__reading_view__navigation_back_night);
        } else {
            backButton.setImageResource(R.drawable.reading__reading_view__navigation_back);
        }
    }

    /**
     * Walks the catalog tree depth first, giving each node its childs list as sub-items and
     * storing its depth. If the root is passed level 0, its children get 1 and their children get
     * 2. A null childs list ends that branch, so recursion depth equals tree depth.
     */
    public final void setCatalogLevels(BookItemBean.BookItem.CatalogItem catalogItem, int level) {
        catalogItem.setSubItems(catalogItem.childs);
        catalogItem.adapterLevel = level;
        int nextLevel = level + 1;
        List<BookItemBean.BookItem.CatalogItem> childs = catalogItem.childs;
        if (childs != null) {
            for (BookItemBean.BookItem.CatalogItem child : childs) {
                setCatalogLevels(child, nextLevel);
            }
        }
    }

}
