/*
 * Stand-in for CountryPicker's PickActivity (com.sahooz.library.countrypicker), which no registry serves: a list
 * of countries with their calling codes. Tapping one returns it as JSON under "country" (the tap is handled by
 * the app's MultiActionClickListener, which the library's adapter hands each row).
 */
package com.sahooz.library.countrypicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.country.Country;
import app.player.MultiActionClickListener;

public class PickActivity extends Activity {

    /**
     * The list holds these nine countries only, unlike the library's picker, which lists every
     * country with a search box and flags; each row here shows just the name and calling code.
     */
    public static final List<Country> COUNTRIES = Arrays.asList(
            new Country(86, "中国", "China", "zhongguo", "CN", 0),
            new Country(852, "中国香港", "Hong Kong", "xianggang", "HK", 0),
            new Country(853, "中国澳门", "Macao", "aomen", "MO", 0),
            new Country(886, "中国台湾", "Taiwan", "taiwan", "TW", 0),
            new Country(1, "美国", "United States", "meiguo", "US", 0),
            new Country(44, "英国", "United Kingdom", "yingguo", "GB", 0),
            new Country(81, "日本", "Japan", "riben", "JP", 0),
            new Country(82, "韩国", "Korea", "hanguo", "KR", 0),
            new Country(65, "新加坡", "Singapore", "xinjiapo", "SG", 0));

    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new c_2(this));
        setContentView(list);
    }

    /** The list's adapter. */
    public static class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final PickActivity this$0;

        public c_2(PickActivity activity) {
            this$0 = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(16);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Country country = COUNTRIES.get(position);
            ((TextView) holder.itemView).setText(country.name + "  +" + country.code);
            holder.itemView.setOnClickListener(new MultiActionClickListener(this, country));
        }

        @Override
        public int getItemCount() {
            return COUNTRIES.size();
        }
    }
}
