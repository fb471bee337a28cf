/*
 * Inflates a font picker panel that shows a two-column grid of font names and highlights the one
 * whose name matches the font saved in ReadBookPrefs. loadFonts reads the saved font and rebuilds
 * the list from a fixed system entry plus the faces the ReaderController listener reports, so
 * listener must be set beforehand for those faces to appear. Item clicks go to a
 * CompositeClickListener built on this view, and the background and back icon both call hide,
 * which starts the slide-down once.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import app.fragment.CompositeClickListener;
import app.misc.DispatchRunnable;
import app.reader.ui.ReaderController;
import app.util.AnimUtils;
import app.util.GridSpacingDecoration;
import app.util.ReadBookPrefs;

/**
 * 选择字体：系统字体和已下载到 dist/fonts 的字体
 */
public class BookFontLayerComponent extends RelativeLayout {

    public View panelLayout;
    public TextView titleView;
    public ImageView iconView;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<FontBean, BaseViewHolder> fontAdapter;
    public List<FontBean> fontList = new ArrayList<>();
    public String selectedFont;
    public ReaderController listener;
    /**
     * Set by hide so a repeated call does not start another slide.
     */
    public boolean hiding = false;

    public BookFontLayerComponent(Context context) {
        this(context, null);
    }

    public BookFontLayerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookFontLayerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.book_font, this);
        titleView = findViewById(R.id.pageTitle);
        titleView.setText("字体");
        panelLayout = findViewById(R.id.fontLayout);
        findViewById(R.id.bgView).setOnClickListener(v -> hide());
        iconView = findViewById(R.id.spaceBack);
        iconView.setOnClickListener(v -> hide());
        recyclerView = findViewById(R.id.recycleView);
        fontAdapter = new BaseQuickAdapter<FontBean, BaseViewHolder>(R.layout.item_view_font) {
            @Override
            public void convert(BaseViewHolder holder, FontBean item) {
                holder.setText(R.id.text, item.name);
                ShadowLayout layout = holder.getView(R.id.layout);
                layout.setSelected(item.isSelect);
                // Colours are picked on every bind from the current night-mode setting, so a
                // rebind after switching modes uses the new palette.
                boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
                layout.setLayoutBackground(Color.parseColor(nightMode ? "#101010" : "#F4F5F7"));
                layout.setStrokeColorTrue(Color.parseColor(nightMode ? "#9949BA6C" : "#49BA6C"));
                layout.setStrokeColor(Color.parseColor(nightMode ? "#1C1C1C" : "#F4F5F7"));
            }
        };
        fontAdapter.setOnItemClickListener(new CompositeClickListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(9.0F, 0.0F, 0.0F));
        recyclerView.setAdapter(fontAdapter);
        // The panel starts hidden.
        setVisibility(GONE);
    }

    /**
     * 系统字体加上每个 "字体名:文件名"（ReaderController.getFontFaces）
     */
    public void loadFonts() {
        // Must be read before createFontBean runs, since each bean's selection compares its name
        // with it.
        selectedFont = ReadBookPrefs.getInstance().getFont();
        fontList = new ArrayList<>();
        // The system entry has an empty path and is selected when the saved font name equals its
        // name.
        fontList.add(createFontBean("系统字体", ""));
        if (listener != null) {
            for (String face : listener.getFontFaces()) {
                // "Name:file.ttf" yields name Name and path file.ttf; without a colon the whole
                // string is the name and the path is empty; anything after a second colon is
                // dropped.
                String[] item = face.split(":");
                fontList.add(createFontBean(item[0], item.length > 1 ? item[1] : ""));
            }
        }
        // A fresh list replaces the adapter's data.
        fontAdapter.setNewData(fontList);
    }

    public final FontBean createFontBean(String name, String path) {
        FontBean bean = new FontBean();
        bean.name = name;
        bean.path = path;
        // Selection goes by name, not path; a null saved font selects nothing.
        bean.isSelect = name.equals(selectedFont);
        return bean;
    }

    public void hide() {
        if (hiding) {
            return;
        }
        // Flagged before the animation starts, so clicks during the slide are ignored.
        hiding = true;
        AnimUtils.slideDown(panelLayout, new DispatchRunnable(this));
    }
}
