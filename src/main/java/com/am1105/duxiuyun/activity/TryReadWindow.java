/*
 * Bottom sheet for a book that shows its cover, name and authors from the BookItem passed in the
 * EXTRA_INTENT extra. A close button and an activate button are wired to TryReadClickListener
 * built with 0 and with 1. An activation code returned under request 902 is sent with the book id
 * to BookApi.activateBook. The night-mode preference switches the sheet to dark colours.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;

import java.util.List;

import app.api.BookApi;
import app.listener.TryReadClickListener;
import app.util.ReadBookPrefs;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class TryReadWindow extends BaseBottomWindow {


    public static final int defaultValue = 0;

    public TextView nameText;
    public TextView authorText;

    public ShadowLayout activateLayout;
    public ImageView coverImage;
    public BookItemBean.BookItem bookItem;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 902) {
                if (data != null) {
                    String returnData = data.getStringExtra(Intent.EXTRA_INTENT);
                    if (TextUtils.isEmpty(returnData)) {
                        r0("激活码为空");
                        return;
                    }
                    p0("激活中...");
                    BookApi.activateBook(bookItem.id, returnData, new com.airbnb.lottie.d_2(this));
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_read_window);


        // Must be read before w0 runs, because w0 uses the item's cover, name and authors.
        bookItem = (BookItemBean.BookItem) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);

        w0();
        v0();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void w0() {
        super.w0();

        d0(R.id.closeBtn, new TryReadClickListener(this,0));

        coverImage = (ImageView) this.findViewById(R.id.bookCover);
        nameText = (TextView) this.findViewById(R.id.bookName);
        authorText = (TextView) this.findViewById(R.id.author);

        Glide.with(b).load(bookItem.cover).into(coverImage);
        // Appending an empty string turns a null name into the text "null" rather than failing.
        nameText.setText(bookItem.name+"");

        // Each author name is followed by a space, e.g. two authors give "A B " with a trailing
        // space; a null list leaves the text empty.
        String autStr = "";
        List<JiaoCaiList.Data.JiaoCai.Author> authorList = bookItem.authorList;
        if(authorList != null){
            for(JiaoCaiList.Data.JiaoCai.Author auth:authorList){
                autStr = android.support.v4.media.e_2.a(autStr).append(auth.getName()).append(" ").toString();
            }
        }
        authorText.setText(autStr);

        activateLayout = (ShadowLayout) d0(R.id.jihuoBtn,new TryReadClickListener(this,1));

        // Only night mode changes colours here; otherwise the layout's own colours stay.
        boolean nightMode = ReadBookPrefs.getInstance().isNightMode();
        if(nightMode){
            findViewById(R.id.layout).setBackgroundResource(R.drawable.shape_white_top_radius_bg_black);
            authorText.setTextColor(Color.parseColor("#61FFFFFF"));//#61FFFFFF
            nameText.setTextColor(Color.parseColor("#3DFFFFFF"));
            TextView desView = (TextView) findViewById(R.id.title);
            desView.setTextColor(Color.parseColor("#3DFFFFFF"));
            activateLayout.setLayoutBackground(Color.parseColor("#0C0C0E"));
            activateLayout.setStrokeColor(Color.parseColor("#29FFFFFF"));
            // desView is reused for the activate label after the title has been recoloured.
            desView = findViewById(R.id.jihuoText);
            desView.setTextColor(Color.parseColor("#61FFFFFF"));
            findViewById(R.id.line).setBackgroundColor(Color.parseColor("#0FF5F5F5"));
        }
    }

    @Override
    public void x0() {


    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    @Override
    public void a0() {

    }
}
