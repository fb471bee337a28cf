/*
 * Inflates a brightness panel whose slider, follow-system button and eye-care button change the
 * hosting Activity window's brightness and store the choice. Each slider move or system toggle
 * runs the same order: update brightness or brightnessMode, apply it to the window, save to the
 * ReadBook preferences, then refresh the panel with loadBrightness. The eye-care toggle instead
 * stores its state through ReadBookPrefs and tells the ReaderController listener.
 */
package com.am1105.duxiuyun.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BrightnessMode;

import app.reader.ui.ReaderController;
import app.util.ReadBookPrefs;

/**
 * 亮度面板：手动亮度、跟随系统、护眼模式，设置存在 "ReadBook" 里
 */
public class BookLightLayerComponent extends RelativeLayout {

    public View panelLayout;
    public SeekBar seekBar;
    public TextView systemButton;
    public TextView huyanButton;
    /**
     * Must be set before the eye-care button is tapped, since its handler calls it.
     */
    public ReaderController listener;
    /**
     * 0 到 1；-1 表示从未保存过
     */
    public float brightness = -1;
    /**
     * Starts in SYSTEM; only the slider and the system button change it here.
     */
    public BrightnessMode brightnessMode = BrightnessMode.SYSTEM;

    public BookLightLayerComponent(Context context) {
        this(context, null);
    }

    public BookLightLayerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookLightLayerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.book_menu_light, this);
        panelLayout = findViewById(R.id.spaceLayout);
        findViewById(R.id.bgView).setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
        seekBar = findViewById(R.id.seekBarBrightness);
        // Progress 0..100 maps to brightness 0..1.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // loadBrightness calls setProgress below, which reports fromUser false, so the
                // refresh does not loop back here.
                if (fromUser) {
                    // Example: progress 37 gives 0.37; moving the slider always leaves system
                    // mode.
                    brightness = progress / 100f;
                    brightnessMode = BrightnessMode.MANUAL;
                    applyBrightness();
                    save();
                    loadBrightness();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        systemButton = findViewById(R.id.systemLightText);
        systemButton.setOnClickListener(v -> {
            // Switching to MANUAL reuses the stored brightness, which is still -1 if the slider
            // was never moved, so the window stays under system control.
            brightnessMode = brightnessMode == BrightnessMode.SYSTEM ? BrightnessMode.MANUAL : BrightnessMode.SYSTEM;
            applyBrightness();
            save();
            loadBrightness();
        });
        huyanButton = findViewById(R.id.huyanText);
        huyanButton.setOnClickListener(v -> {
            huyanButton.setSelected(!huyanButton.isSelected());
            // The new selected state is stored first and then passed to the listener.
            ReadBookPrefs.getInstance().putBoolean2("huyanMode", huyanButton.isSelected());
            listener.setEyeCare(huyanButton.isSelected());
        });
        setVisibility(GONE);
    }

    public final void save() {
        // Writes brightness as it stands, -1 included when never set, and the mode as a flag that
        // is true only for SYSTEM; apply writes in the background.
        ReadBookPrefs.getInstance().context.getSharedPreferences("ReadBook", Context.MODE_PRIVATE).edit()
                .putFloat("Brightness", brightness)
                .putBoolean("BrightnessModeIsSys", brightnessMode == BrightnessMode.SYSTEM)
                .apply();
    }

    /**
     * 把亮度用到窗口：跟随系统时交还系统
     */
    public void applyBrightness() {
        // The view's context must be an Activity; the override changes only this window.
        Activity activity = (Activity) getContext();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Example: brightness 0 in MANUAL mode is raised to 0.01; SYSTEM mode or a negative value
        // hands control back to the system.
        params.screenBrightness = brightnessMode == BrightnessMode.SYSTEM || brightness < 0
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.max(0.01f, brightness);
        activity.getWindow().setAttributes(params);
    }

    /**
     * 面板显示当前的亮度设置
     */
    public void loadBrightness() {
        // An unset value shows the slider at the midpoint; 0.37 shows 37.
        seekBar.setProgress(brightness < 0 ? 50 : Math.round(brightness * 100));
        systemButton.setSelected(brightnessMode == BrightnessMode.SYSTEM);
        // SYSTEM mode uses the book_light_progress_disabled drawable; otherwise the track drawable
        // follows night mode.
        seekBar.setProgressDrawable(getContext().getDrawable(brightnessMode == BrightnessMode.SYSTEM
                ? R.drawable.book_light_progress_disabled
                : ReadBookPrefs.getInstance().isNightMode() ? R.drawable.book_light_progress_night : R.drawable.book_light_progress));
    }
}
