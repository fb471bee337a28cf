/*
 * A bottom-sheet panel with five seek bars for line height, paragraph spacing and top, bottom and
 * side page padding. open loads the current values from ReadBookPrefs, keeps a copy of them as the
 * originals, applies day or night colors and slides the sheet up. When the user releases a bar
 * with a new value, the matching field is updated, written to ReadBookPrefs and the page is
 * redrawn through the reader controller. reset writes the saved originals back. reader must be
 * assigned before any bar is released or reset runs, because refreshPage calls it directly.
 */
package com.am1105.duxiuyun.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.am1105.duxiuyun.R;

import app.misc.DispatchRunnable;
import app.reader.ui.ReaderController;
import app.reader.ui.SpaceSettingClickListener;
import app.util.AnimUtils;
import app.util.ReadBookPrefs;

import zuo.biao.library.base.BaseActivity;

public class BookSpaceSettingLayerComponent extends RelativeLayout {
    /**
     * Set to 0 by the static initializer below.
     */
    public static final int ZERO;
    /**
     * Set to true by hide so that repeated calls do not start a second slide-down. Nothing in this
     * class sets it back to false.
     */
    public boolean hiding = false;

    public View spaceLayout;
    public TextView pageTitle;
    public ImageView spaceBack;
    public TextView topSpaceT;
    public TextView bottomSpaceT;
    public TextView lineHeightT;
    public TextView paraSpaceT;
    public TextView LRSpaceT;
    public SeekBar seekBarLineHeight;
    public SeekBar seekBarParaSpace;
    public SeekBar seekBarTopSpace;
    public SeekBar seekBarBottomHeight;
    public SeekBar seekBarLRSpace;

    /**
     * Used by refreshPage to re-apply the page layout. It is not set here, so the owner must
     * assign it after construction.
     */
    public ReaderController reader;
    // 当前间距值，以及打开面板时的原始值（用于还原）
    public int pMargin;
    /**
     * The original fields are filled at the end of open. reset compares against them and restores
     * them, so they describe the settings as they were when the panel was last opened.
     */
    public int originalPMargin;
    public int pagePaddingTop;
    public int originalPagePaddingTop;
    public int pagePaddingBottom;
    public int originalPagePaddingBottom;
    public int pagePaddingLr;
    public int originalPagePaddingLr;
    /**
     * Holds the preference value, not the bar progress. The bar is offset by 21, so progress 0
     * means line height 21 and progress 9 means 30.
     */
    public int lineHeight;
    public int originalLineHeight;

    static {
        ZERO = 0;
    }

    public BookSpaceSettingLayerComponent(Context context) {
        this(context, null);
    }

    public BookSpaceSettingLayerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookSpaceSettingLayerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.book_space_setting, this);
        spaceLayout = findViewById(R.id.spaceLayout);
        pageTitle = findViewById(R.id.pageTitle);
        topSpaceT = findViewById(R.id.topSpaceT);
        bottomSpaceT = findViewById(R.id.bottomSpaceT);
        lineHeightT = findViewById(R.id.lineHeightT);
        paraSpaceT = findViewById(R.id.paraSpaceT);
        LRSpaceT = findViewById(R.id.LRSpaceT);
        spaceBack = findViewById(R.id.spaceBack);

        // Each of the three listeners gets this panel and a distinct int code: 0 for the
        // background, 1 for the back icon and 2 for the reset button.
        findViewById(R.id.bgView).setOnClickListener(new SpaceSettingClickListener(this, 0));
        spaceBack.setOnClickListener(new SpaceSettingClickListener(this, 1));
        findViewById(R.id.resetSpace).setOnClickListener(new SpaceSettingClickListener(this, 2));
        this.seekBarLineHeight = findViewById(R.id.seekBarLineHeight);
        this.seekBarParaSpace = findViewById(R.id.seekBarParaSpace);
        this.seekBarTopSpace = findViewById(R.id.seekBarTopSpcae);
        this.seekBarBottomHeight = findViewById(R.id.seekBarBottomHeight);
        this.seekBarLRSpace = findViewById(R.id.seekBarLRSpace);

        seekBarLineHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar acts only when the thumb is released, and only if the value really
                // changed. With progress 4 the value is 4 + 21 = 25, and if lineHeight is already
                // 25 nothing is written and the page is not redrawn.
                if (seekBarLineHeight.getProgress() + 21 != lineHeight) {
                    lineHeight = seekBarLineHeight.getProgress() + 21;
                    ReadBookPrefs.getInstance().putInt2("lineHeight", lineHeight);
                    refreshPage(BookSpaceSettingLayerComponent.this);
                }
            }
        });

        seekBarParaSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Paragraph spacing uses the bar progress as is, with no offset, unlike line
                // height.
                if (seekBarParaSpace.getProgress() != pMargin) {
                    pMargin = seekBarParaSpace.getProgress();
                    ReadBookPrefs.getInstance().putInt2("p-margin", pMargin);
                    refreshPage(BookSpaceSettingLayerComponent.this);
                }
            }
        });

        seekBarTopSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same pattern as the other bars: compare with the field, then store and redraw
                // only on a real change.
                if (seekBarTopSpace.getProgress() != pagePaddingTop) {
                    pagePaddingTop = seekBarTopSpace.getProgress();
                    ReadBookPrefs.getInstance().putInt2("page-padding-top", pagePaddingTop);
                    refreshPage(BookSpaceSettingLayerComponent.this);
                }
            }
        });
        seekBarBottomHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarBottomHeight.getProgress() != pagePaddingBottom) {
                    pagePaddingBottom = seekBarBottomHeight.getProgress();
                    ReadBookPrefs.getInstance().putInt2("page-padding-bottom", pagePaddingBottom);
                    refreshPage(BookSpaceSettingLayerComponent.this);
                }
            }
        });

        seekBarLRSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The left and right padding share one value, written under a single key.
                if (seekBarLRSpace.getProgress() != pagePaddingLr) {
                    pagePaddingLr = seekBarLRSpace.getProgress();
                    ReadBookPrefs.getInstance().putInt2("page-padding-lr", pagePaddingLr);
                    refreshPage(BookSpaceSettingLayerComponent.this);
                }
            }
        });
        // The panel starts hidden and is shown only through open.
        setVisibility(GONE);
    }

    /**
     * Static, so the panel is passed in. If all five values match the originals, it only calls r0
     * with one string. Otherwise it writes the five originals to the prefs and calls r0 with
     * another string. The context must be a BaseActivity, or the cast throws.
     */
    public static void reset(BookSpaceSettingLayerComponent settingLayer, View v) {
        if(settingLayer.lineHeight == settingLayer.originalLineHeight &&
                settingLayer.pagePaddingBottom == settingLayer.originalPagePaddingBottom &&
                settingLayer.pagePaddingLr == settingLayer.originalPagePaddingLr &&
                settingLayer.pagePaddingTop == settingLayer.originalPagePaddingTop &&
                settingLayer.pMargin == settingLayer.originalPMargin) {
            ((BaseActivity)settingLayer.getContext()).r0("当前间距未更改");
        } else {
            // The prefs are written first so that getPageMarginPaddingValue can read the restored
            // values back. That read puts the fields and the bars back in step with the originals
            // before the page is redrawn.
            ReadBookPrefs.getInstance().putInt2("p-margin", settingLayer.originalPMargin);
            ReadBookPrefs.getInstance().putInt2("page-padding-top", settingLayer.originalPagePaddingTop);
            ReadBookPrefs.getInstance().putInt2("page-padding-bottom", settingLayer.originalPagePaddingBottom);
            ReadBookPrefs.getInstance().putInt2("page-padding-lr", settingLayer.originalPagePaddingLr);
            ReadBookPrefs.getInstance().putInt2("lineHeight", settingLayer.originalLineHeight);
            settingLayer.getPageMarginPaddingValue();
            refreshPage(settingLayer);
            ((BaseActivity)settingLayer.getContext()).r0("已还原");
        }
    }

    /**
     * Page styles are applied first and page flip second, and both read the prefs just written.
     */
    public static void refreshPage(BookSpaceSettingLayerComponent settingLayer) {
        settingLayer.reader.applyPageStyles();
        settingLayer.reader.applyPageFlip();
    }

    /**
     * The fields are loaded from the prefs, then the bars are moved to match. The bars fire only
     * onProgressChanged, which is empty, and not onStopTrackingTouch, so the values are not
     * written back. A stored line height of 30 becomes progress 30 - 21 = 9.
     */
    private void getPageMarginPaddingValue() {
        pMargin = ReadBookPrefs.getInstance().getParagraphMargin();
        pagePaddingTop = ReadBookPrefs.getInstance().getPagePaddingTop();
        pagePaddingBottom = ReadBookPrefs.getInstance().getPagePaddingBottom();
        pagePaddingLr = ReadBookPrefs.getInstance().getPagePaddingLr();
        lineHeight = ReadBookPrefs.getInstance().getLineHeight();

        seekBarLineHeight.setProgress(lineHeight - 21);
        seekBarParaSpace.setProgress(pMargin);
        seekBarTopSpace.setProgress(pagePaddingTop);
        seekBarBottomHeight.setProgress(pagePaddingBottom);
        seekBarLRSpace.setProgress(pagePaddingLr);
    }

    public void hide() {
        // Only the first call runs the slide-down while hiding is true. Later calls return
        // without animating.
        if (hiding) {
            return;
        }
        hiding = true;
        // The DispatchRunnable built with this panel is handed to slideDown for the end of the
        // animation.
        AnimUtils.slideDown(spaceLayout, new DispatchRunnable(this));
    }

    /**
     * In night mode it swaps in the night progress drawable and tints the thumb with
     * colorStateList using SRC_ATOP. In day mode it uses the day drawable and passes null for both
     * tint settings, which clears any thumb tint left from night mode. The context must be an
     * Activity.
     */
    public final void tintSeekBar(boolean isNightMode, SeekBar seekBar, ColorStateList colorStateList) {
        seekBar.setProgressDrawable(((Activity) getContext()).getDrawable
                ((isNightMode ? R.drawable.book_light_progress_night : R.drawable.book_light_progress)));
        seekBar.setThumbTintMode(isNightMode ? PorterDuff.Mode.SRC_ATOP : null);
        seekBar.setThumbTintList(isNightMode ? colorStateList : null);
    }

    /**
     * Colors are chosen again on every open, so a night-mode change made while the panel was
     * hidden takes effect here.
     */
    public void open() {
        setVisibility(VISIBLE);
        boolean isNightMode = ReadBookPrefs.getInstance().isNightMode();
        spaceLayout.setBackgroundResource(isNightMode ? R.drawable.shape_white_top_radius_bg_black : R.drawable.shape_white_top_radius_bg);
        pageTitle.setTextColor(android.graphics.Color.parseColor(isNightMode ? "#3DFFFFFF" : "#23252B"));
        // The same dark tint is shared by the back icon and every seek bar thumb, and it is used
        // only in night mode.
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#333335"));
        spaceBack.setBackgroundTintMode(isNightMode ? PorterDuff.Mode.SRC_ATOP : null);
        spaceBack.setBackgroundTintList(isNightMode ? colorStateList : null);
        lineHeightT.setTextColor(Color.parseColor(isNightMode? "#3DFFFFFF": "#737278"));
        paraSpaceT.setTextColor(Color.parseColor(isNightMode? "#3DFFFFFF": "#737278"));
        topSpaceT.setTextColor(Color.parseColor(isNightMode? "#3DFFFFFF": "#737278"));
        bottomSpaceT.setTextColor(Color.parseColor(isNightMode? "#3DFFFFFF": "#737278"));
        LRSpaceT.setTextColor(Color.parseColor(isNightMode? "#3DFFFFFF": "#737278"));

        tintSeekBar(isNightMode, seekBarLineHeight, colorStateList);
        tintSeekBar(isNightMode, seekBarParaSpace, colorStateList);
        tintSeekBar(isNightMode, seekBarTopSpace, colorStateList);
        tintSeekBar(isNightMode, seekBarBottomHeight, colorStateList);
        tintSeekBar(isNightMode, seekBarLRSpace, colorStateList);

        // The slide-up starts before the values are loaded, and no callback is given for its end.
        AnimUtils.slideUp(spaceLayout,null);
        // The originals are copied only after the fresh read, so they equal the stored prefs at
        // the moment the panel opened. A later reset returns to exactly these values.
        getPageMarginPaddingValue();
        originalPMargin = pMargin;
        originalPagePaddingBottom = pagePaddingBottom;
        originalPagePaddingLr = pagePaddingLr;
        originalPagePaddingTop = pagePaddingTop;
        originalLineHeight = lineHeight;
    }
}
