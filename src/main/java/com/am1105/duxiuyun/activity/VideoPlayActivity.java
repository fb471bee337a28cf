/*
 * Plays one video named by intent extras in a Jzvd player, routing its URL through the
 * application's proxy cache server. onCreate records the start time, and finish uses it to report
 * elapsed seconds with the book and resource ids instead of closing at once. finishAndRefresh
 * closes through superFinish, which skips that reporting path. Players are released on pause and
 * destroy.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;

import app.api.BookApi;
import app.listener.VideoPlayRefresher;
import app.listener.VideoSizeLoader;
import app.util.AppUtils;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    public static final int RESULT_NONE = 0;
    public JzvdStd playerView;

    /**
     * -1 means the extra was not supplied; either id at -1 makes finish close without reporting.
     */
    public int bookId = -1;
    public int resId = -1;

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    public boolean finishing = false;

    // Reports the watch time before closing when the book and resource ids are known
    @Override
    public void finish() {
        // Once set the flag stays true, so every later call returns here, even while the report is
        // pending.
        if (finishing) return;

        finishing = true;
        if (bookId == -1 || resId == -1) super.finish();
        else {
            // Example: opened at 10,000 ms and closed at 75,500 ms gives 65 seconds, truncated by
            // the int cast.
            int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
            // This branch does not call super.finish, so the activity stays open until something
            // calls superFinish.
            BookApi.submitLearnRecord(resId, 30, seconds, bookId, new com.airbnb.lottie.d_2(this));
        }
    }

    public static void finishAndRefresh(VideoPlayActivity videoPlayActivity, int requestCode, String data, Boolean finish) {
        // The broadcast needs request code 1120 and a true finish; finish is unboxed, so it must
        // not be null.
        if (requestCode == 1120 && finish) {
            AppUtils.sendBroadcastAction(videoPlayActivity.b, "ACTION_REFRESH_RENWU");
        }
        // Closes in every case, going to the parent finish so the reporting path is skipped.
        videoPlayActivity.superFinish();
    }

    private void superFinish() {
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // Lets the player handle back first, such as leaving full screen; normal back handling
        // runs only otherwise.
        if (Jzvd.backPress()) return;
        super.onBackPressed();

    }

    public TextView nameText;

    public TextView timelongText;

    public long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        d0(R.id.closeBtn, this);
        nameText = (TextView) findViewById(R.id.name);
        timelongText = (TextView) findViewById(R.id.timelong);
        TextView memoText = (TextView) findViewById(R.id.memoText);
        playerView = (JzvdStd) findViewById(R.id.videoPlayer);
        // Taken before any early exit so finish always has a base time.
        startTime = System.currentTimeMillis();

        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("fileurl");
        bookId = getIntent().getIntExtra("dbookid", -1);
        resId = getIntent().getIntExtra("resid", -1);
        nameText.setText(name);
        nameText.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);

        i0("size", new VideoSizeLoader(this, url, 0));

        // With no URL, finish still submits a learning record if both ids were given.
        if (TextUtils.isEmpty(url)) {
            r0("无视频可播放");
            finish();
            return;
        }
        url = MainApplication.instance.getProxyCacheServer().getProxyUrl(url);
        playerView.setUp(new JZDataSource(url, name), Jzvd.SCREEN_NORMAL, JZMediaSystem.class);
        // If preloading leaves the player prepared, playback starts directly; otherwise preloading
        // is turned off and startVideo runs again.
        playerView.preloading = true;
        playerView.startVideo();
        if (playerView.state == Jzvd.STATE_PREPARED) playerView.mediaInterface.start();
        else {
            playerView.preloading = false;
            playerView.startVideo();
        }

        new Handler().postDelayed(new VideoPlayRefresher(this), 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player, so leaving the screen stops playback rather than pausing it.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        if (j_2.m()) return;
        switch (v.getId()) {
            case R.id.closeBtn:
                finish();
                break;
        }
    }
}
