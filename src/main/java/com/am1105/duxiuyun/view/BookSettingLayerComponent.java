/*
 * Shows a reader settings panel for background colour, font size, font name, line spacing,
 * page-turn effect and further options, and keeps it hidden until it is opened. The constructor
 * binds each control to a SettingClickListener created with a fixed index, and each static
 * on...Click method forwards to one private setter with a fixed value. getPageMarginPaddingValue
 * loads the saved values into the fields and has to run before refreshViews, which restyles every
 * control for day or night mode from those fields and ReadBookPrefs. Each setter writes
 * ReadBookPrefs, refreshes this panel and calls the ReaderController in listener, so listener must
 * be set before any control is used.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.lihang.ShadowLayout;

import app.reader.ui.ReaderController;
import app.reader.ui.SettingClickListener;

import app.util.ReadBookPrefs;

import zuo.biao.library.base.BaseActivity;

/**
 * 阅读设置
 */
public class BookSettingLayerComponent extends RelativeLayout {

    public ShadowLayout baseLayout;
    public ShadowLayout bgLayout1;
    public ShadowLayout bgLayout2;
    public ShadowLayout bgLayout3;
    public ShadowLayout bgLayout4;
    public ShadowLayout bgLayout5;

    public TextView sizeText;

    public Button lessButton;
    public Button addButton;
    public Button fontButton;
    public Button spaceButton;
    public View lineSpaceSmall;
    public View lineSpaceNormal;
    public View lineSpaceLoose;
    public View lineSpaceWide;

    public TextView pageChangeText;
    public TextView moreText;

    /**
     * Never null once getPageMarginPaddingValue has run, because PageBackground.of falls back to
     * bg1; refreshViews dereferences it in day mode.
     */
    public PageBackground curBackground;
    /**
     * Kept within 10 to 25 by setCurFontSize; the first value comes from prefs, with 17 as the
     * default.
     */
    public int fontSize;
    public String fontName;
    /**
     * Expected to be 21, 24, 28 or 32; any other saved value leaves all four spacing views
     * unselected in refreshViews.
     */
    public int lineHeight;

    public ReaderController listener;

    public static final int DEFAULT_FLAG = 0;

    public BookSettingLayerComponent(Context context) {
        this(context, null);
    }

    public BookSettingLayerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookSettingLayerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.book_setting, this);

        findViewById(R.id.hideBtn).setOnClickListener(new SettingClickListener(this, 0));

        baseLayout = findViewById(R.id.baseLayout);

        bgLayout1 = findViewById(R.id.color1);
        bgLayout2 = findViewById(R.id.color2);
        bgLayout3 = findViewById(R.id.color3);
        bgLayout4 = findViewById(R.id.color4);
        bgLayout5 = findViewById(R.id.color5);
        bgLayout1.setOnClickListener(new SettingClickListener(this, 7));
        bgLayout2.setOnClickListener(new SettingClickListener(this, 8));
        bgLayout3.setOnClickListener(new SettingClickListener(this, 9));
        bgLayout4.setOnClickListener(new SettingClickListener(this, 10));
        bgLayout5.setOnClickListener(new SettingClickListener(this, 11));

        sizeText = findViewById(R.id.contentSize);
        lessButton = findViewById(R.id.sizeLess);
        lessButton.setOnClickListener(new SettingClickListener(this, 12));
        addButton = findViewById(R.id.sizeAdd);
        addButton.setOnClickListener(new SettingClickListener(this, 13));

        fontButton = findViewById(R.id.fontBtn);
        fontButton.setOnClickListener(new SettingClickListener(this, 14));

        spaceButton = findViewById(R.id.spaceBtn);
        spaceButton.setOnClickListener(new SettingClickListener(this, 15));

        lineSpaceSmall = findViewById(R.id.space1);
        lineSpaceNormal = findViewById(R.id.space2);
        lineSpaceLoose = findViewById(R.id.space3);
        lineSpaceWide = findViewById(R.id.space4);

        lineSpaceSmall.setOnClickListener(new SettingClickListener(this, 1));
        lineSpaceNormal.setOnClickListener(new SettingClickListener(this, 2));
        lineSpaceLoose.setOnClickListener(new SettingClickListener(this, 3));
        lineSpaceWide.setOnClickListener(new SettingClickListener(this, 4));

        pageChangeText = findViewById(R.id.pagechangeT);
        pageChangeText.setOnClickListener(new SettingClickListener(this, 5));
        moreText = findViewById(R.id.moreT);
        moreText.setOnClickListener(new SettingClickListener(this, 6));

        this.setVisibility(GONE);
    }

    // Click handlers for the line spacing, background and font size controls
    public static void onLineSpaceLooseClick(BookSettingLayerComponent component, View view) {
        // The four spacing presets are 21, 24, 28 and 32 and must match the equality checks in
        // refreshViews, or no spacing view shows as selected.
        component.setLineHeight(28);
    }

    public static void onLineSpaceWideClick(BookSettingLayerComponent component, View view) {
        component.setLineHeight(32);
    }

    public static void onBackground1Click(BookSettingLayerComponent component, View view) {
        component.setCurBgColor(PageBackground.bg1);
    }

    public static void onBackground5Click(BookSettingLayerComponent component, View view) {
        component.setCurBgColor(PageBackground.bg5);
    }

    public static void onSizeLessClick(BookSettingLayerComponent component, View view) {
        // The size step runs only when j_2.m() returns false.
        if (!j_2.m()) {
            // One step down; setCurFontSize rejects anything below 10, so at 10 the request for 9
            // leaves fontSize at 10.
            component.setCurFontSize(component.fontSize - 1);
        }
    }

    public static void onSizeAddClick(BookSettingLayerComponent component, View view) {
        if (!j_2.m()) {
            component.setCurFontSize(component.fontSize + 1);
        }
    }

    public static void onLineSpaceSmallClick(BookSettingLayerComponent component, View view) {
        component.setLineHeight(21);
    }

    public static void onBackground2Click(BookSettingLayerComponent component, View view) {
        component.setCurBgColor(PageBackground.bg2);
    }

    public static void onBackground3Click(BookSettingLayerComponent component, View view) {
        component.setCurBgColor(PageBackground.bg3);
    }

    public static void onBackground4Click(BookSettingLayerComponent component, View view) {
        component.setCurBgColor(PageBackground.bg4);
    }

    public static void onLineSpaceNormalClick(BookSettingLayerComponent component, View view) {
        component.setLineHeight(24);
    }

    public void getPageMarginPaddingValue() {
        curBackground = PageBackground.of((ReadBookPrefs.getInstance().getBgColor()));
        // Falls back to 17 when nothing is saved under "fontSize", the same key that
        // setCurFontSize writes.
        fontSize = ReadBookPrefs.getInstance().getInt2("fontSize", 17);
        fontName = ReadBookPrefs.getInstance().getFont();
        lineHeight = ReadBookPrefs.getInstance().getLineHeight();

        ReadBookPrefs.getInstance().getParagraphMargin();
        ReadBookPrefs.getInstance().getPagePaddingTop();
        ReadBookPrefs.getInstance().getPagePaddingBottom();
        ReadBookPrefs.getInstance().getPagePaddingLr();
    }

    /**
     * Gives a swatch the same fill and unselected stroke colour, plus a separate colour passed to
     * setStrokeColorTrue; the night flag chooses which variant applies.
     */
    public final void styleLayer(ShadowLayout layout, boolean night, String normalBg, String nightBg) {
        layout.setLayoutBackground(Color.parseColor(night ? nightBg : normalBg));
        layout.setStrokeColor(Color.parseColor(night ? nightBg : normalBg));
        layout.setStrokeColorTrue(Color.parseColor(night ? "#9949BA6C" : "#49BA6C"));
    }

    public void refreshViews() {

        // Concatenation turns the int into text; setText with a bare int would treat it as a
        // string resource id.
        sizeText.setText(fontSize + "");
        fontButton.setText(fontName);
        lineSpaceSmall.setSelected(lineHeight == 21);
        lineSpaceNormal.setSelected(lineHeight == 24);
        lineSpaceLoose.setSelected(lineHeight == 28);
        lineSpaceWide.setSelected(lineHeight == 32);
        // Only these four effects update the label; any other value, or null, keeps the previous
        // text.
        if (ReadBookPrefs.getInstance().getPageFlipping() == PageFlippingEffect.SLIDE_OUT) {
            pageChangeText.setText("覆盖翻页");
        } else if (ReadBookPrefs.getInstance().getPageFlipping() == PageFlippingEffect.TRANSLATION) {
            pageChangeText.setText("平移翻页");
        } else if (ReadBookPrefs.getInstance().getPageFlipping() == PageFlippingEffect.NONE) {
            pageChangeText.setText("无动效");
        }else if (ReadBookPrefs.getInstance().getPageFlipping() == PageFlippingEffect.UP_DOWN) {
            pageChangeText.setText("上下翻页");
        }

        boolean night = ReadBookPrefs.getInstance().isNightMode();

        baseLayout.setLayoutBackground(Color.parseColor(night ? "#0C0C0E" : "#ffffff"));//卡片
        // bg1 uses a fixed stroke value in place of its own desc; for example, bg3 gives a stroke
        // of "#EAE3DB".
        String strokeColor = curBackground == PageBackground.bg1 ? "#F5F5F5" : curBackground.desc;
        baseLayout.setStrokeColor(Color.parseColor(night ? "#0C0C0E" : strokeColor));//外框

        pageChangeText.setTextColor(Color.parseColor(night ? "#3DFFFFFF" : "#737278"));
        moreText.setTextColor(Color.parseColor(night ? "#3DFFFFFF" : "#737278"));
        lessButton.setTextColor(Color.parseColor(night ? "#3DFFFFFF" : "#737278"));
        addButton.setTextColor(Color.parseColor(night ? "#3DFFFFFF" : "#737278"));
        sizeText.setTextColor(Color.parseColor(night ? "#3DFFFFFF" : "#737278"));
        fontButton.setTextColor(Color.parseColor(night ? "#3DFFFFFF" : "#737278"));
        spaceButton.setTextColor(Color.parseColor(night ? "#3DFFFFFF" : "#737278"));

        spaceButton.setBackgroundResource(night ? R.drawable.shape_radius20_101010 : R.drawable.shape_radius20_f4f5f7);
        fontButton.setBackgroundResource(night ? R.drawable.shape_radius20_101010 : R.drawable.shape_radius20_f4f5f7);
        addButton.setBackgroundResource(night ? R.drawable.shape_radius20_101010 : R.drawable.shape_radius20_f4f5f7);
        lessButton.setBackgroundResource((night ? R.drawable.shape_radius20_101010 : R.drawable.shape_radius20_f4f5f7));

        styleLayer(bgLayout1, night, "#F7F7F7", "#646361");
        styleLayer(bgLayout2, night, "#E7DCC6", "#5C584F");
        styleLayer(bgLayout3, night, "#EAE3DB", "#5B5C57");
        styleLayer(bgLayout4, night, "#D4E0C8", "#545A50");
        styleLayer(bgLayout5, night, "#000000", "#222224");
        // In night mode no swatch is highlighted, not even the saved one.
        bgLayout1.setSelected(curBackground == PageBackground.bg1 && !night);
        bgLayout2.setSelected(curBackground == PageBackground.bg2 && !night);
        bgLayout3.setSelected(curBackground == PageBackground.bg3 && !night);
        bgLayout4.setSelected(curBackground == PageBackground.bg4 && !night);
        bgLayout5.setSelected(curBackground == PageBackground.bg5 && !night);

        lineSpaceSmall.setBackgroundResource(night ? R.drawable.selector_book_lineheight_bg_night : R.drawable.selector_book_lineheight_bg);
        lineSpaceNormal.setBackgroundResource(night ? R.drawable.selector_book_lineheight_bg_night : R.drawable.selector_book_lineheight_bg);
        lineSpaceLoose.setBackgroundResource(night ? R.drawable.selector_book_lineheight_bg_night : R.drawable.selector_book_lineheight_bg);
        lineSpaceWide.setBackgroundResource(night ? R.drawable.selector_book_lineheight_bg_night : R.drawable.selector_book_lineheight_bg);

        // Overrides the card fill set above with the saved background colour, in day mode only;
        // night mode keeps its fixed fill, so this must come after that first assignment.
        if (!night) {//背景色
            baseLayout.setLayoutBackground(Color.parseColor(ReadBookPrefs.getInstance().getBgColor()));
        }

    }

    private void setCurBgColor(PageBackground pageBackground) {
        // Picking a swatch always leaves night mode; the write comes before refreshViews, so the
        // night checks there read false and the chosen swatch is highlighted.
        ReadBookPrefs.getInstance().putBoolean2("nightMode", false);
        this.curBackground = pageBackground;
        // Stores desc, which PageBackground.of maps back to the constant on the next load;
        // refreshViews reads this saved string for the day-mode card fill.
        ReadBookPrefs.getInstance().putString2("bgcolor", curBackground.desc);
        listener.applyPageTheme();
        listener.applyMenuTheme();
        listener.refreshPanels();
        refreshViews();
        listener.applyPageStyles();
    }

    private void setCurFontSize(int fontSize) {
        // Out-of-range sizes are passed to r0 on the host activity with a text and change nothing,
        // e.g. 26 while at 25; getContext() must be a BaseActivity, or the cast throws
        // ClassCastException.
        if (fontSize < 10) {
            ((BaseActivity) getContext()).r0("已经是最小字号");
        } else if (fontSize > 25) {
            ((BaseActivity) getContext()).r0("已经是最大字号");
        } else {
            this.fontSize = fontSize;
            // Persisted under the key that getPageMarginPaddingValue reads, so the new size
            // survives the next load.
            ReadBookPrefs.getInstance().putInt2("fontSize", fontSize);
            refreshViews();
            listener.applyPageStyles();
        }
    }

    private void setLineHeight(int space) {
        lineHeight = space;
        // Persists the value before refreshViews, which then selects the spacing view whose preset
        // equals it.
        ReadBookPrefs.getInstance().putInt2("lineHeight", space);
        refreshViews();
        listener.applyPageStyles();
    }

    /**
     * Five preset page backgrounds, each with a numeric value and the colour string that
     * setCurBgColor saves under "bgcolor".
     */
    public enum PageBackground {
        bg1 (0, "#F7F7F7"),
        bg2 (1, "#E7DCC6"),
        bg3 (3, "#EAE3DB"),
        bg4 (4, "#D4E0C8"),
        bg5 (5, "#000000");

        public final int value;
        public final String desc;

        PageBackground(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }
        /**
         * Linear search on the exact colour string; an unknown or null string yields bg1, so the
         * result is never null. For example, "#D4E0C8" returns bg4.
         */
        public static PageBackground of(String desc) {
            for (PageBackground item : values()) {
                if (item.desc.equals(desc)) {
                    return item;
                }
            }
            return PageBackground.bg1;
        }
    }
}
