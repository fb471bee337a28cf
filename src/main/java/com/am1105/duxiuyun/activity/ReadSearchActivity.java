/*
 * A per-book search screen inside the reader: it shows this book's past keywords as tappable chips
 * and, on search, lists the server's matches in a second panel. Keyword history lives in the
 * "SEARCH_HISTORY" preferences as one comma-joined string per book, keyed by the book id, newest
 * first; search() writes it and the delCache button blanks it. Theme colors are picked once in
 * onCreate from the reader's night-mode flag. The editor action, taps on both lists and the search
 * response are all handled by listener objects built around this activity.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.ReadSearchBean;
import com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

import app.listener.ReadSearchAdapter;
import app.listener.SearchClickListener;
import app.listener.SearchEditorActionListener;
import app.listener.SearchResultAdapter;

import loader.ListStateFactory;

import loadstate.LoadStateHelper;

import app.util.ApiPaths;
import app.util.ClearButtonBinder;
import app.util.ReadBookPrefs;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class ReadSearchActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;

    public RecyclerView searchResultRecycle, historyRecycle;
    public EditText searchBar;
    public RelativeLayout searchResultLayout;
    public BaseQuickAdapter<ReadSearchBean.SearchItem, BaseViewHolder> searchItemAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> historyAdapter;
    public BookItemBean.BookItem bookItem;
    public String keyword;

    public boolean nightMode;

    public LoadStateHelper searchHelper;

    public View noNetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_search);
        // The book is required, because its id keys both the stored history and every search
        // request.
        bookItem = (BookItemBean.BookItem) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
        nightMode = ReadBookPrefs.getInstance().isNightMode();
        searchResultLayout = (RelativeLayout) d0(R.id.searchResult, this);
        searchBar = (EditText) findViewById(R.id.search_bar);
        TextView closeBtn = (TextView) d0(R.id.closeBtn, this);
        d0(R.id.delCache, this);
        searchResultRecycle = (RecyclerView) findViewById(R.id.searchResultRecycle);
        historyRecycle = (RecyclerView) findViewById(R.id.hisRecycleView);
        new ClearButtonBinder(b, searchBar, (Button) findViewById(R.id.delBtn));

        // Inflated against the result list's parent for its layout params but not attached; this
        // method builds and wires it without adding it to any view.
        noNetView = LayoutInflater.from(this).inflate(R.layout.view_no_net, (ViewGroup) searchResultRecycle.getParent(), false);
        noNetView.findViewById(R.id.image).setOnClickListener(new ViewClickDispatcher(this));

        findViewById(R.id.layout).setBackgroundColor(Color.parseColor(nightMode ? "#0C0C0C" : "#ffffff"));
        searchResultLayout.setBackgroundColor(Color.parseColor(nightMode ? "#0C0C0C" : "#ffffff"));
        if (nightMode) {
            l0();
        }
        ((ShadowLayout) findViewById(R.id.search)).setLayoutBackground(Color.parseColor(nightMode ? "#101010" : "#F4F5F7"));
        if (nightMode) {
            searchBar.setTextColor(Color.parseColor("#3DFFFFFF"));
            searchBar.setHintTextColor(Color.parseColor("#29FFFFFF"));
            closeBtn.setTextColor(Color.parseColor("#29FFFFFF"));
            ((TextView) findViewById(R.id.text)).setTextColor(Color.parseColor("#3DFFFFFF"));
        }

        // History chips wrap across lines through FlowLayoutManager, and auto-measure lets the
        // list size itself to its contents.
        historyAdapter = new ReadSearchAdapter(this, R.layout.item_view_search_hot, null);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        historyRecycle.setLayoutManager(flowLayoutManager);
        historyRecycle.setAdapter(historyAdapter);
        // One listener class serves history taps (1), result taps (DEFAULT_TYPE, 0) and the search
        // response (2); the integer tells these roles apart.
        historyAdapter.setOnItemClickListener(new SearchClickListener(this, 1));
        String readSearchHistory = ReadBookPrefs.getInstance().getSearchHistory(bookItem.id);
        if(!TextUtils.isEmpty(readSearchHistory)){
            // Entries keep their stored order, so the most recent keyword is the first chip: "b,a"
            // gives chips b then a.
            String[] split = readSearchHistory.split(",");
            ArrayList<String> histories = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                histories.add(split[i]);
            }
            historyAdapter.setNewData(histories);
        }
        // With no stored history the adapter has no data and shows this empty-text layout instead.
        historyAdapter.setEmptyView(R.layout.text_empty_view, (ViewGroup) historyRecycle.getParent());

        searchResultRecycle.setLayoutManager(new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false));
        searchItemAdapter = new SearchResultAdapter(this,R.layout.itemview_read_search,null);
        searchResultRecycle.setAdapter(searchItemAdapter);
        searchHelper = ListStateFactory.create(searchResultRecycle, R.layout.itemview_read_search,10);

        searchItemAdapter.setOnItemClickListener(new SearchClickListener(this,DEFAULT_TYPE));
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    @Override
    public void a0() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.delCache: {
                ReadBookPrefs prefs = ReadBookPrefs.getInstance();
                SharedPreferences.Editor editor = prefs.context.getSharedPreferences("SEARCH_HISTORY", 0).edit();
                // Blanks the key rather than removing it, using the same file and key that
                // search() writes. commit() writes synchronously, so the data is saved before the
                // toast and the list reset.
                editor.putString("booksearch" + bookItem.id, "");
                editor.commit();
                r0("已删除");
                // Null data empties the chips, so the empty view set in onCreate appears at once.
                historyAdapter.setNewData(null);
                break;
            }
        }

    }


    /**
     * Runs a search for the keyword: it shows the result panel, saves a non-empty keyword to
     * history, clears the old results, shows the loading state and sends request 1117. An empty
     * keyword still sends the request but leaves history untouched.
     */
    public final void search(String keyword) {
        searchResultLayout.setVisibility(View.VISIBLE);
        this.keyword = keyword;
        if (!TextUtils.isEmpty(this.keyword)) {
            ReadBookPrefs prefs = ReadBookPrefs.getInstance();
            String history = prefs.getSearchHistory(bookItem.id);
            // Prepends the keyword: with history "b,a" and keyword "c", the value to store becomes
            // "c,b,a".
            StringBuilder builder = new StringBuilder(this.keyword).append("," + history);
            // the new keyword goes in front unless it is already stored
            if (!TextUtils.isEmpty(this.keyword) && !("," + history).contains("," + this.keyword + ",")) {
                // With history "b,a", keyword "b" finds ",b," inside ",b,a" and is not stored
                // again, so a repeated keyword keeps its old place.
                SharedPreferences.Editor editor = prefs.context.getSharedPreferences("SEARCH_HISTORY", 0).edit();
                editor.putString("booksearch" + bookItem.id, builder.toString());
                editor.commit();
            }
        }
        // Old matches are cleared and the loading state is shown before the request, so previous
        // results are not visible while waiting.
        searchItemAdapter.setNewData(null);
        searchHelper.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("dbookId", bookItem.id);
        params.put("keyword", this.keyword);
        ApiClient.sendRequestAsync(params, ApiPaths.dbookReaderReadSearch, 1117, new SearchClickListener(this, 2));
    }
}
