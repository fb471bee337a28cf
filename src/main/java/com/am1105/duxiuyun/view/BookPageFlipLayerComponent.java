/*
 * Builds a slide-up panel that lists four page-turning effects in a two-column grid and marks the
 * one saved in ReadBookPrefs as selected. The constructor inflates the layout, hands the
 * background and back views to PageFlipClickListener instances and item taps to a
 * CompositeClickListener, then leaves the panel hidden. initEffects has to run before the panel is
 * shown: it loads the saved effect into currentEffect first, because createFontBean compares each
 * entry against that field. hide runs the slide-down once and gives AnimUtils a DispatchRunnable
 * for whatever follows the animation.
 */
package com.am1105.duxiuyun.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.FontBean;
import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import app.fragment.CompositeClickListener;

import app.misc.DispatchRunnable;

import app.reader.ui.PageFlipClickListener;
import app.reader.ui.ReaderController;

import app.util.AnimUtils;
import app.util.GridSpacingDecoration;
import app.util.ReadBookPrefs;

/**
 * 选择翻页方式
 */
public class BookPageFlipLayerComponent extends RelativeLayout {

    public View fontLayout;

    /**
     * Set to true by hide before the slide-down starts; while it is true, further hide calls
     * return at once.
     */
    public boolean hiding = false;

    public TextView titleText;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<FontBean, BaseViewHolder> fontAdapter;

    public List<FontBean> effects;

    public ReaderController listener;

    public PageFlippingEffect lastEffect;
    /**
     * Loaded from ReadBookPrefs in initEffects; createFontBean reads it to decide which entry
     * starts selected.
     */
    public PageFlippingEffect currentEffect;

    public static final int DEFAULT_FLAG = 0;

    public BookPageFlipLayerComponent(Context context) {
        this(context, null);
    }

    public BookPageFlipLayerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookPageFlipLayerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.book_font, this);
        titleText = findViewById(R.id.pageTitle);
        titleText.setText("翻页方式");
        fontLayout = findViewById(R.id.fontLayout);
        findViewById(R.id.bgView).setOnClickListener(new PageFlipClickListener(this, 0));
        backButton = findViewById(R.id.spaceBack);
        backButton.setOnClickListener(new PageFlipClickListener(this, 1));
        recyclerView = findViewById(R.id.recycleView);
        // Each cell takes its card colours from the night-mode flag on every bind, so rebinding
        // after a theme change restyles the cells with no new adapter.
        fontAdapter = new BaseQuickAdapter<FontBean, BaseViewHolder>(R.layout.item_view_font) {
            @Override
            public void convert(BaseViewHolder holder, FontBean item) {
                holder.setText(R.id.text, item.name);

                ShadowLayout v = holder.getView(R.id.layout);
                // Marks the card for the entry whose isSelect was computed in createFontBean.
                v.setSelected(item.isSelect);

                boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
                v.setLayoutBackground(Color.parseColor(nightMode ? "#101010" : "#F4F5F7"));
                v.setStrokeColorTrue(Color.parseColor(nightMode ? "#9949BA6C" : "#49BA6C"));
                v.setStrokeColor(Color.parseColor(nightMode ? "#1C1C1C" : "#F4F5F7"));
            }
        };
        fontAdapter.setOnItemClickListener(new CompositeClickListener(this)
        );
        // Two columns, so the four effects fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(9.0F, 0.0F, 0.0F));
        recyclerView.setAdapter(fontAdapter);

        // Starts hidden and only appears through the reader's `openPageFlipSetting()`.
        this.setVisibility(GONE);
    }

    public final FontBean createFontBean(String name, String path) {
        FontBean f = new FontBean();
        f.name = name;
        f.path = path;
        // path must be the exact name of a PageFlippingEffect constant, or valueOf throws
        // IllegalArgumentException; enum constants are singletons, so == is enough. For example,
        // with UP_DOWN saved, only the first entry built by initEffects gets isSelect true.
        f.isSelect = currentEffect == PageFlippingEffect.valueOf(path);
        return f;
    }

    public void hide() {
        // Guards against a second call restarting the slide animation while already hiding.
        if (hiding) {
            return;
        }
        hiding = true;

        AnimUtils.slideDown(fontLayout, new DispatchRunnable(this));
    }

    public final void initEffects() {
        // Must be read before the beans are built, since createFontBean compares against it;
        // calling initEffects again after the preference changes recomputes the selection.
        currentEffect = ReadBookPrefs.getInstance().getPageFlipping();

        effects = new ArrayList<>();
        effects.add(createFontBean("上下翻页", PageFlippingEffect.UP_DOWN.name()));
        effects.add(createFontBean("左右覆盖", PageFlippingEffect.SLIDE_OUT.name()));
        effects.add(createFontBean("平移翻页", PageFlippingEffect.TRANSLATION.name()));
        effects.add(createFontBean("无动效", PageFlippingEffect.NONE.name()));

        // Replaces the adapter's whole list with the freshly built one.
        fontAdapter.setNewData(effects);
    }
}
