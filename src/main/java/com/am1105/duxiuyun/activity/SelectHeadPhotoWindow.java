/*
 * A window extending BaseBottomWindow that shows avatar image URLs in a four-column grid and
 * highlights one of them. onCreate calls w0, which builds the adapter and grid and attaches an
 * item-click callback. It also adds click listeners tagged 0, 1 and 2, prepares the no-network and
 * no-data views, and requests the list stored under the key "user_photos". The adapter draws each
 * image with Glide and highlights the cell whose position equals selectedPosition. Loading a new
 * list moves that highlight back to the first cell.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.api.BookApi;
import app.listener.SelectHeadPhotoCallback;
import app.listener.SelectHeadPhotoClickListener;
import app.util.GridSpacingDecoration;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class SelectHeadPhotoWindow extends BaseBottomWindow {
    /**
     * Index highlighted after every data load, so the first photo starts out selected.
     */
    public static final int defaultIndex = 0;

    public String selectedPhoto;

    public HeadPhotoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * noDataView and noNetView are inflated with the list's parent for layout params but not
     * attached (attachToRoot is false), so inflating them shows nothing by itself.
     */
    public View noDataView;
    public View noNetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_head_photo_window);

        // w0 must run first because it creates recyclerView and adapter and fires the request.
        w0();
        v0();
    }

    @Override
    public void w0() {
        super.w0();
        // One listener class, created with this window, serves the close button, the start button
        // and the retry image; the tags 0, 1 and 2 tell the cases apart.
        d0(R.id.closeBtn, new SelectHeadPhotoClickListener(this, 0));
        d0(R.id.startBtn, new SelectHeadPhotoClickListener(this, 1));

        recyclerView = findViewById(R.id.recycleView);
        adapter = new HeadPhotoAdapter(R.layout.item_view_select_head, null);
        recyclerView.setAdapter(adapter);
        // Four cells per row, so for example the sixth photo (position 5) lands in row 2, column
        // 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(b, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(0.0F, 24.0F, 0.0F));

        // Tag 0 marks this callback instance as the item-click handler; the same class with tag 1
        // receives the photo list below.
        adapter.setOnItemClickListener(new SelectHeadPhotoCallback(this, 0));
        //网络请求失败
        noNetView = LayoutInflater.from(b).inflate(R.layout.view_no_net, (ViewGroup) recyclerView.getParent(), false);
        //没有数据
        noDataView = LayoutInflater.from(b).inflate(R.layout.view_no_data, (ViewGroup) recyclerView.getParent(), false);

        //刷新布局
        noNetView.findViewById(R.id.image).setOnClickListener(new SelectHeadPhotoClickListener(this, 2));

        // Fired last, after the adapter and both fallback views exist, so whatever the response
        // handler touches is already built.
        BookApi.getByKey("user_photos", new SelectHeadPhotoCallback(this, 1));
    }

    /**
     * a0, b0 and x0 are required overrides that do no work in this window.
     */
    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void x0() {

    }

    public class HeadPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Starts at defaultIndex, so cell 0 is highlighted before any click.
         */
        public int selectedPosition = defaultIndex;

        public HeadPhotoAdapter(int layoutResId, List<String> data) {
            super(layoutResId, null);
        }

        /**
         * Loads the URL string as a bitmap into headImg and shows the default head image until it
         * arrives; the cast lets into() accept the ImageView.
         */
        @Override
        public void convert(BaseViewHolder helper, String item) {
            ((RequestBuilder) Glide.with(b)
                    .asBitmap()
                    .load(item)
                    .placeholder(R.drawable.default_head_img))
                    .into((ImageView) helper.getView(R.id.headImg));
            // The selected state is set on every bind, true or false, so a recycled view never
            // keeps a highlight from an earlier row.
            helper.getView(R.id.layout).setSelected(helper.getAbsoluteAdapterPosition() == selectedPosition);
        }

        @Override
        public void setNewData(List<String> data) {
            super.setNewData(data);
            // Reset after the new list is set, so a selection made in an old list never points
            // into the new one.
            selectedPosition = defaultIndex;
        }
    }

}
