/*
 * Stand-in for WheelPicker's area picker (com.aigestudio.wheelpicker.widgets), which no registry serves: wheels
 * for province, city and district; choosing a province fills the city wheel with its cities. The regions come
 * from the raw resource region_data (JSON: province name to its city names).
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.aigestudio.wheelpicker.R;

public class WheelAreaPicker extends LinearLayout {

    private final Map<String, List<String>> regions = new LinkedHashMap<>();
    private final WheelPicker provinceWheel;
    private final WheelPicker cityWheel;
    private final WheelPicker areaWheel;

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceWheel = wheel(context);
        cityWheel = wheel(context);
        // In this stub the district wheel is added but never given data, unlike the WheelPicker
        // area picker, which fills it with the chosen city's districts.
        areaWheel = wheel(context);
        load(context);
        provinceWheel.setData(new ArrayList<>(regions.keySet()));
        showCities();
        provinceWheel.setOnItemSelectedListener((picker, data, position) -> showCities());
    }

    private WheelPicker wheel(Context context) {
        WheelPicker wheel = new WheelPicker(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void load(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.region_data)) {
            JSONObject object = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String province = it.next();
                JSONArray cities = object.getJSONArray(province);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < cities.length(); i++) {
                    list.add(cities.getString(i));
                }
                regions.put(province, list);
            }
        } catch (Exception e) {
            regions.clear();
        }
    }

    private void showCities() {
        cityWheel.setData(regions.get(getProvince()));
        cityWheel.setSelectedItemPosition(0);
    }

    /** Shows only the province and city wheels. */
    public void hideArea() {
        areaWheel.setVisibility(GONE);
    }

    public String getProvince() {
        List<?> data = provinceWheel.getData();
        return data.isEmpty() ? "" : String.valueOf(data.get(provinceWheel.getCurrentItemPosition()));
    }

    public String getCity() {
        List<?> data = cityWheel.getData();
        return data.isEmpty() ? "" : String.valueOf(data.get(cityWheel.getCurrentItemPosition()));
    }
}
