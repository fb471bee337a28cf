/*
 * Builds the reader's overlay menu from book_menu: a top bar, a bottom bar and a "more" page that
 * starts hidden, all looked up once in the constructor. Each control gets a MenuClickListener that
 * holds this component and an integer code, so click handling lives outside this class and reaches
 * the public view fields through that reference. applyTheme reads ReadBookPrefs each time it runs,
 * so the colors follow a preference change only when it is called again. The setters change only
 * the selected state or text of a single view.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.lihang.ShadowLayout;

import app.listener.LayerClickListener;
import app.listener.LayerClickListener2;

import app.util.ReadBookPrefs;

import app.reader.ui.MenuClickListener;
import app.reader.ui.NoOpClickListener;
import app.reader.ui.ReaderController;

import zuo.biao.library.base.BaseActivity;

public class BookMenuLayerComponent extends RelativeLayout {
    public static final int initialFlag = 0;
    public ReaderController listener;
    public View topView;
    public View bottomLayout;
    public View topLine;
    public View bottomLine;

    public ImageView backImage;
    public ImageView moreImage;
    public TextView chapterName;
    public ImageView menuButton;
    public ImageView lightButton;
    public ShadowLayout nightModeButton;
    public ImageView settingButton;

    public View morePage;
    public TextView closeMoreButton;
    public ShadowLayout morePageTop;
    public ImageView bookCover;
    public TextView bookName;
    public TextView author;
    public ShadowLayout bookmarkLayout;
    public TextView bookmarkText,statsText,discussText,taskText,exerciseText,resourceText,noteText,bioText,searchText,shareText;

    public GestureDetector getGesture() {
        return null;
    }
    public BookMenuLayerComponent(Context context) {
        this(context, null);
    }

    public BookMenuLayerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this RelativeLayout,
     * so findViewById searches them. Each lookup expects its id to exist in book_menu; otherwise
     * the following setOnClickListener throws a NullPointerException. The top and bottom bars
     * share static listeners rather than per-instance ones.
     */
    public BookMenuLayerComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.book_menu, this);
        topView = findViewById(R.id.top);
        bottomLayout = findViewById(R.id.bottom_layout);
        topLine = findViewById(R.id.topLine);
        bottomLine = findViewById(R.id.bottomLine);

        backImage = findViewById(R.id.backImg);
        moreImage = findViewById(R.id.moreImg);
        chapterName = findViewById(R.id.chapterName);

        topView.setOnClickListener(LayerClickListener.BOOK_MENU_LISTENER);
        bottomLayout.setOnClickListener(LayerClickListener2.BOOK_MENU_CLICK);

        // Codes 0 through 17 are each given to exactly one control in this constructor. Two
        // controls built with the same code would get identical listeners.
        findViewById(R.id.hideBtn).setOnClickListener(new MenuClickListener(this, 2));
        menuButton = findViewById(R.id.menuBtn);
        menuButton.setOnClickListener(new MenuClickListener(this, 3));
        findViewById(R.id.closeBtn).setOnClickListener(new MenuClickListener(this, 4));
        lightButton = findViewById(R.id.lightBtn);
        lightButton.setOnClickListener(new MenuClickListener(this, 5));
        nightModeButton = findViewById(R.id.nightModeBtn);
        nightModeButton.setOnClickListener(new MenuClickListener(this, 6));
        settingButton = findViewById(R.id.settingBtn);
        settingButton.setOnClickListener(new MenuClickListener(this, 7));

        morePage = findViewById(R.id.morePage);
        // The more page starts GONE. Its own no-op listener makes it consume taps on its body, so
        // they are not delivered to the views beneath. Taps on morePageBg (code 1) and
        // closeMoreBtn (code 0) go to MenuClickListener.
        morePage.setVisibility(View.GONE);
        morePage.setOnClickListener(NoOpClickListener.INSTANCE);

        findViewById(R.id.morebtn).setOnClickListener(new MenuClickListener(this, 8));
        closeMoreButton = findViewById(R.id.closeMoreBtn);
        closeMoreButton.setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.morePageBg).setOnClickListener(new MenuClickListener(this, 1));
        morePageTop = findViewById(R.id.morePageTop);
        bookCover = findViewById(R.id.bookCover);
        bookName = findViewById(R.id.bookName);
        author = findViewById(R.id.author);
        // The bookmark entry's container is kept as a ShadowLayout. For the other entries only the
        // labels are stored, so applyTheme can recolor them.
        bookmarkLayout = findViewById(R.id.shuqian);
        bookmarkText = findViewById(R.id.shuqianText);
        statsText = findViewById(R.id.tongjiText);
        discussText = findViewById(R.id.taolunText);
        taskText = findViewById(R.id.renwuText);
        exerciseText = findViewById(R.id.xitiText);
        resourceText = findViewById(R.id.resText);
        noteText = findViewById(R.id.bijiText);
        bioText = findViewById(R.id.bioajiText);
        searchText = findViewById(R.id.searchText);
        shareText = findViewById(R.id.shareText);

        bookmarkLayout.setOnClickListener(new MenuClickListener(this, 9));
        findViewById(R.id.share).setOnClickListener(new MenuClickListener(this, 10));
        findViewById(R.id.biji).setOnClickListener(new MenuClickListener(this, 11));
        findViewById(R.id.res).setOnClickListener(new MenuClickListener(this, 12));
        findViewById(R.id.xiti).setOnClickListener(new MenuClickListener(this, 13));
        findViewById(R.id.renwu).setOnClickListener(new MenuClickListener(this, 14));
        findViewById(R.id.taolun).setOnClickListener(new MenuClickListener(this, 15));
        findViewById(R.id.tongji).setOnClickListener(new MenuClickListener(this, 16));
        findViewById(R.id.search).setOnClickListener(new MenuClickListener(this, 17));
    }

    /**
     * Reads the night-mode flag once and picks every color from it. The stored page background
     * decides the divider color and, in day mode, the bar backgrounds. The cast further down
     * requires the context to be a BaseActivity.
     */
    public void applyTheme() {
        boolean isNightMode = ReadBookPrefs.getInstance().isNightMode();

        // Mirrors the preference in the toggle's selected state; nothing else in this class sets
        // that flag.
        nightModeButton.setSelected(isNightMode);

        // PageBackground.of maps the stored background string to its enum. Only bg1 gets the
        // opaque #ECECEC; every other background gets the same color with an 80 alpha byte. Night
        // mode ignores this value.
        String lineColor = BookSettingLayerComponent.PageBackground.of(ReadBookPrefs.getInstance().getBgColor()) != BookSettingLayerComponent.PageBackground.bg1 ? "#80ECECEC" : "#ECECEC";
        topLine.setBackgroundColor(Color.parseColor(isNightMode ? "#333335" : lineColor));
        bottomLine.setBackgroundColor(Color.parseColor(isNightMode ? "#333335" : lineColor));

        menuButton.setBackgroundResource(isNightMode ? R.drawable.menu_icon_night : R.drawable.menu_icon);
        lightButton.setBackgroundResource(isNightMode ? R.drawable.selector_menu_light_icon_night : R.drawable.selector_menu_light_icon);
        settingButton.setBackgroundResource(isNightMode ? R.drawable.selector_menu_light_setting_night : R.drawable.selector_menu_setting_icon);

        backImage.setBackgroundResource(isNightMode ? R.drawable.bookback_night : R.drawable.bookback);
        moreImage.setBackgroundResource(isNightMode ? R.drawable.menu_more_dian_night : R.drawable.menu_more_dian);
        author.setTextColor(Color.parseColor(isNightMode ? "#61FFFFFF" : "#94959A"));
        bookName.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#23252B"));

        chapterName.setTextColor(Color.parseColor(isNightMode ? "#333335" : "#94959A"));
        // Night mode uses one fixed color. Day mode loads a ColorStateList, so the label color can
        // vary with the view's state.
        closeMoreButton.setTextColor(isNightMode ? ColorStateList.valueOf(Color.parseColor("#3DFFFFFF")) : getResources().getColorStateList(R.drawable.selector_app_main_text_color_b_click));

        findViewById(R.id.moreLine1).setBackgroundColor(Color.parseColor(isNightMode ? "#0FF5F5F5" : "#E7E7E7"));
        findViewById(R.id.moreLine2).setBackgroundColor(Color.parseColor(isNightMode ? "#0FF5F5F5" : "#E7E7E7"));

        bookmarkText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        shareText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        searchText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        bioText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        noteText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        resourceText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        exerciseText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        taskText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        discussText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));
        statsText.setTextColor(Color.parseColor(isNightMode ? "#3DFFFFFF" : "#737278"));

        topView.setBackgroundColor(Color.parseColor(isNightMode ? "#0C0C0E" : "#ffffff"));
        bottomLayout.setBackgroundColor(Color.parseColor(isNightMode ? "#0C0C0E" : "#ffffff"));
        morePageTop.setLayoutBackground(Color.parseColor(isNightMode ? "#0C0C0E" : "#ffffff"));

        // Night mode and the bg5 background take the first BaseActivity call; every other day
        // background takes the second. The cast throws ClassCastException if the view's context is
        // not a BaseActivity.
        if (isNightMode || ReadBookPrefs.getInstance().getBgColor().equals(BookSettingLayerComponent.PageBackground.bg5.desc)) {
            ((BaseActivity) getContext()).l0();
        } else {
            ((BaseActivity) getContext()).k0();
        }

        // In day mode the stored page color replaces the white set above, so the bars match the
        // page. The stored string must be in a form Color.parseColor accepts; otherwise it throws
        // IllegalArgumentException.
        if (!isNightMode) {
            topView.setBackgroundColor(Color.parseColor(ReadBookPrefs.getInstance().getBgColor()));
            bottomLayout.setBackgroundColor(Color.parseColor(ReadBookPrefs.getInstance().getBgColor()));
            morePageTop.setLayoutBackground(Color.parseColor(ReadBookPrefs.getInstance().getBgColor()));
        }
    }

    /**
     * Tolerates a null chapterName view, unlike the other setters, which dereference their buttons
     * directly.
     */
    public void setChapterName(String name) {
        if (chapterName != null) {
            chapterName.setText(name);
        }
    }

    /**
     * Only the selected flag changes. applyTheme swaps the background drawable but never touches
     * this flag, so the state survives a theme switch.
     */
    public void setLightShow(boolean lightShow) {
        lightButton.setSelected(lightShow);
    }

    /**
     * Works like setLightShow, for the settings button.
     */
    public void setSettingShow(boolean settingShow) {
        settingButton.setSelected(settingShow);
    }
}
