/*
 * Plays one audio item named in the launching intent, with a cover, a scrolling title, a seek bar,
 * 30-second skip buttons, previous and next buttons, and a speed picker. onCreate builds a
 * one-track album and loads it into the shared controller's play queue. It then stores this
 * activity and an AudioPlayObserver in the controller's dispatcher under the activity's identity
 * hash. The skip handlers push a PlayerEvent with code 2 that carries the refreshed playing item.
 * The speed window opens with request code 1000, and onActivityResult applies its result. finish
 * submits a learning record when both ids are known, and onDestroy stops and empties the shared
 * player.
 */
package com.am1105.duxiuyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.kunminx.architecture.domain.dispatch.MviDispatcher;
import com.kunminx.player.bean.DefaultAlbum;
import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import app.api.BookApi;
import event.PlayerEvent;
import com.bumptech.glide.request.RequestOptions;
import app.listener.AudioPlayObserver;
import app.listener.AudioPlayTask;
import app.listener.AudioSeekListener;
import app.player.MusicPlayerController;
import app.player.MusicPlayerHolder;
import player.PlayQueue;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class AudioPlayActivity extends BaseActivity implements View.OnClickListener {
	public static final int ZERO = 0;
	public TextView totalTimeText,currentTimeText,audioNameText,playSpeedText;
	public SeekBar progressSeekBar;
	public View rootView;
	/**
	 * Both stay -1 unless the intent carries "dbookid" and "resid", and finish submits a learning
	 * record only when neither is -1.
	 */
	public int bookId = -1, resId = -1;
	public boolean isLoaded = false;
	public ImageView bookCoverImage,playPauseButton;
	/**
	 * Wall-clock milliseconds when the screen was created; finish turns the elapsed time into
	 * whole seconds for the learning record.
	 */
	public long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_play);
		//窗口切换动画资源
		m_3 = R.anim.hold;
		l = R.anim.hold;
		//窗口进入动画
		rootView = findViewById(R.id.Root);
		rootView.startAnimation(AnimationUtils.loadAnimation(b,zuo.biao.library.R.anim.bottom_window_enter));

		d0(R.id.back, this);
		d0(R.id.kuaitui, this);
		d0(R.id.kuaijin, this);
		d0(R.id.lastBtn, this);
		d0(R.id.nextBtn, this);
		d0(R.id.changePlaySpeed, this);
		playPauseButton = (ImageView) d0(R.id.playPauseBtn, this);
		playSpeedText = findViewById(R.id.playSpeedText);
		bookCoverImage = findViewById(R.id.bookCover);
		currentTimeText = findViewById(R.id.music_current_time);
		totalTimeText = findViewById(R.id.music_total_time);
		audioNameText = findViewById(R.id.audioName);
		progressSeekBar = findViewById(R.id.music_seek_bar);


		startTime = System.currentTimeMillis();
		String audioName = getIntent().getStringExtra("name");
		String fileUrl = getIntent().getStringExtra("fileurl");
		String coverUrl = getIntent().getStringExtra("cover");
		bookId = getIntent().getIntExtra("dbookid", -1);
		resId = getIntent().getIntExtra("resid", -1);

		// 从资源中获取图片并转换为Bitmap
		Bitmap originalBitmap = BitmapFactory.decodeResource(b.getResources(), R.drawable.music_bottom_seek_thumb);
		// 指定新的宽度和高度
		int newWidth = getResources().getDimensionPixelSize(R.dimen.audio_thumb_width);
		// The thumb is square because the one width dimension is used for both sides.
		int newHeight = newWidth;
		// 缩放Bitmap
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);

		// 将缩放后的Bitmap转换为Drawable
		BitmapDrawable drawable = new BitmapDrawable(b.getResources(), scaledBitmap);
		// The drawable targets the display density; it is set again here when the scaled bitmap
		// carries none.
		if (drawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
			drawable.setTargetDensity(b.getResources().getDisplayMetrics());
		}
		// 设置Thumb
		progressSeekBar.setThumb(drawable);
		int paddingLeft = 0; // 左边距
		int paddingTop = 0; // 上边距
		int paddingRight = 0; // 右边距
		int paddingBottom = 0; // 下边距
		progressSeekBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		// 设置拖动点（Thumb）的水平偏移量
		int thumbOffset = 0; // 单位为像素
		progressSeekBar.setThumbOffset(thumbOffset);
		// With zero padding, a zero thumb offset and no split track, the thumb reaches both ends
		// of the bar and the track is drawn unbroken beneath it.
		progressSeekBar.setSplitTrack(false);

		//设置封面
		Glide.with(b).load(coverUrl).placeholder(R.drawable.default_bigpic_res_bg).apply(
				RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dpToPx(b, 6f)))
		).into(bookCoverImage);
		audioNameText.setText(audioName);
		//设置文本单行并滚动显示
		if (audioNameText!=null){
			audioNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			audioNameText.setSingleLine(true);
			audioNameText.setSelected(true);
			audioNameText.setFocusable(true);
			audioNameText.setFocusableInTouchMode(true);
		}

		//设置初始播放按钮为暂停，倍数
		playPauseButton.setBackgroundResource(R.drawable.audio_pause);
		MusicPlayerHolder holder = MusicPlayerHolder.instance;
		Player player = holder.controller.player;
		// Shows the speed the shared player already has, or 1.0 when there is no player yet; for
		// example, 1.5F concatenates to "1.5倍数".
		playSpeedText.setText((player != null ? player.getPlaybackParameters().speed : 1.0F) + "倍数");


		//资源准备
		BaseAlbumItem album = new DefaultAlbum();
		ArrayList musics = new ArrayList<>();
		BaseMusicItem<DefaultAlbum.DefaultArtist> music = new DefaultAlbum.DefaultMusic();
		// The player receives the proxy cache server's URL for fileUrl rather than fileUrl itself.
		music.setUrl(MainApplication.instance.getProxyCacheServer().getProxyUrl(fileUrl));
		music.setMusicId("0");
		music.setTitle(audioName);
		musics.add(music);
		album.setMusics(musics);
		//预设播放列表
		MusicPlayerController controller = holder.controller;
		// The queue is rebuilt from scratch, and both lists hold only this track. playingIndex is
		// looked up in whichever list getPlayingList returns, which is 0 either way for a single
		// item.
		PlayQueue queue = controller.playQueue;
		queue.album = album;
		queue.originalList.clear();
		queue.originalList.addAll(queue.album.getMusics());
		queue.shuffledList.clear();
		queue.shuffledList.addAll(queue.originalList);
		Collections.shuffle(queue.shuffledList);
		queue.originalIndex = 0;
		queue.playingIndex = queue.getPlayingList().indexOf(queue.originalList.get(queue.originalIndex));
		// The load comes only after the queue points at the new track.
		controller.loadCurrent(true);
		//加载播放数据
		new Handler().postDelayed(new AudioPlayTask(this), 500);

		//拖动条
		progressSeekBar.setOnSeekBarChangeListener(new AudioSeekListener(this));

		MviDispatcher dispatcher = holder.controller.dispatcher;
		//控制器状态的数据监听回调方法
		AudioPlayObserver observer = new AudioPlayObserver(this);
		// 以当前页面为所有者注册监听
		getLifecycle().addObserver(dispatcher);
		// The same key is used for both puts, so the activity and its observer are stored as a
		// pair.
		Integer ownerId = System.identityHashCode(this);
		dispatcher.c.put(ownerId, this);
		dispatcher.e.put(ownerId, observer);
		Iterator iterator = dispatcher.f.iterator();
		while (iterator.hasNext()) {
			((com.kunminx.architecture.domain.result.a_2) iterator.next()).c(this, observer);
		}
	}

	@Override
	public void a0() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.kuaitui: {
				MusicPlayerController controller = MusicPlayerHolder.instance.controller;
				Player player = controller.player;
				if (player != null) {
					// Rewinds 30 s, clamped at the start; at 12,000 ms the target is max(0,
					// -18,000) = 0.
					player.seekTo(Math.max(0L, player.getCurrentPosition() - 30000L));
					// After the seek, the playing item's time strings, duration and position are
					// refreshed from the player. formatTime is given whole seconds, while the
					// setters get int milliseconds.
					controller.playingMusic.setNowTime(controller.formatTime(controller.player.getCurrentPosition() / 1000L));
					controller.playingMusic.setAllTime(controller.formatTime(controller.player.getDuration() / 1000L));
					controller.playingMusic.setDuration((int) controller.player.getDuration());
					controller.playingMusic.setPlayerPosition((int) controller.player.getCurrentPosition());
					controller.dispatcher.f(new PlayerEvent(2, controller.playingMusic));
				}
				break;
			}
			case R.id.kuaijin: {
				MusicPlayerController controller = MusicPlayerHolder.instance.controller;
				Player player = controller.player;
				if (player != null) {
					long target = player.getCurrentPosition() + 30000L;
					// 超过总时长时停在结尾前1秒
					long position = target > controller.player.getDuration() ? controller.player.getDuration() - 1000L : target;
					controller.player.seekTo(position);
					controller.playingMusic.setNowTime(controller.formatTime(controller.player.getCurrentPosition() / 1000L));
					controller.playingMusic.setAllTime(controller.formatTime(controller.player.getDuration() / 1000L));
					controller.playingMusic.setDuration((int) controller.player.getDuration());
					controller.playingMusic.setPlayerPosition((int) controller.player.getCurrentPosition());
					controller.dispatcher.f(new PlayerEvent(2, controller.playingMusic));
				}
				break;
			}
			case R.id.playPauseBtn: {
				MusicPlayerController controller = MusicPlayerHolder.instance.controller;
				if (controller.player.isPlaying()){
					controller.pause();
				}else {
					controller.play();
				}
				break;
			}
			case R.id.lastBtn: {
				MusicPlayerHolder holder = MusicPlayerHolder.instance;
				// At the first entry, the method returns before beforeSwitchTrack or any queue
				// change.
				if (holder.controller.playQueue.playingIndex == 0){
					r0("已经是第一个");
					return;
				}
				holder.getCurrentMusic().getMusicId();
				holder.beforeSwitchTrack();
				MusicPlayerController controller = holder.controller;
				PlayQueue queue = controller.playQueue;
				int index = queue.playingIndex;
				if (index == 0) {
					queue.playingIndex = queue.originalList.size() - 1;
				} else {
					index--;
					queue.playingIndex = index;
				}
				// originalIndex is recomputed from the new current track, which keeps both indices
				// on the same item when the playing list is the shuffled one.
				queue.originalIndex = queue.originalList.indexOf(queue.getCurrentMusic());
				controller.loadCurrent(true);
				controller.play();
				break;
			}
			case R.id.nextBtn: {
				MusicPlayerHolder holder = MusicPlayerHolder.instance;
				// At the end of the queue nothing is switched and the method returns early.
				if (holder.controller.playQueue.isLast()){
					r0("已经是最后一个");
					return;
				}
				holder.getCurrentMusic().getMusicId();
				holder.beforeSwitchTrack();
				holder.controller.playNext();
				break;
			}
			case R.id.changePlaySpeed: {
				MusicPlayerHolder holder = MusicPlayerHolder.instance;
				// This is captured before the window opens, because opening it pauses this
				// activity and onPause pauses playback. onActivityResult resumes playback only if
				// it was playing here.
				wasPlayingBeforeSpeedChange = holder.controller.player.isPlaying();
				Player player = holder.controller.player;
				float speed = player != null ? player.getPlaybackParameters().speed : 1.0F;
				// The current speed travels as a float under EXTRA_INTENT, and request code 1000
				// matches the check in onActivityResult.
				t0(new Intent(b, AudioPlaySpeedChangeWindow.class).putExtra(Intent.EXTRA_INTENT,speed),1000,true);
				break;
			}
		}
	}

	public boolean wasPlayingBeforeSpeedChange;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closing the speed window without confirming returns no RESULT_OK, so the speed is
		// unchanged and playback stays paused.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1000) {
			float speed = data.getFloatExtra(Intent.EXTRA_INTENT,1.0F);
			MusicPlayerHolder holder = MusicPlayerHolder.instance;
			MusicPlayerController controller = holder.controller;
			if (controller.player != null) {
				// Pitch stays at 1.0. The speed is then read back from the player and dispatched
				// as a PlayerEvent with code 5.
				PlaybackParameters parameters = new PlaybackParameters(speed, 1.0F);
				controller.player.setPlaybackParameters(parameters);
				controller.dispatcher.g(new PlayerEvent(5, controller.player.getPlaybackParameters().speed));
			}
			if (wasPlayingBeforeSpeedChange){
				holder.controller.resumePlayback();
			}
		}
	}


	@SuppressLint("HandlerLeak")
	public Handler finishHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			callSuperFinish();
		}
	} ;
	/**
	 * Guards finish so the record submission and the close run once.
	 */
	public boolean finishing = false;

	@Override
	public void finish() {
		// Later calls are ignored, for example a second back press while the record upload is
		// running.
		if (finishing) return;
		finishing = true;

		if(bookId != -1 && resId != -1){
			// With 95,400 ms elapsed this gives 95 seconds, which is sent along with the fixed
			// value 30.
			int costTimeSeconds = (int)((System.currentTimeMillis()-startTime)/1000);
			// The close follows 400 ms after the callback whatever its code or ok flag, and this
			// path plays no exit animation.
			BookApi.submitLearnRecord(resId, 30, costTimeSeconds, bookId, (code, result, ok) -> finishHandler.sendEmptyMessageDelayed(ZERO, 400));
		}else {
			// Without both ids, the exit animation starts and the close follows 200 ms later.
			rootView.startAnimation(AnimationUtils.loadAnimation(b,zuo.biao.library.R.anim.bottom_window_exit));
			finishHandler.sendEmptyMessageDelayed(ZERO,200);
		}
	}
	/**
	 * finish is overridden with a guard, so the handler calls this helper to reach the base
	 * implementation directly.
	 */
	private void callSuperFinish(){
		super.finish();
	}

	@Override
	public void b0(UserInfoBean userinfo) {

	}


	@Override
	public void onDestroy() {
		MusicPlayerController controller = MusicPlayerHolder.instance.controller;
		// The shared player is torn down before super.onDestroy. It is stopped and emptied, a
		// PlayerEvent with code 3 and true is dispatched, and the controller is marked released
		// before loadCurrent runs.
		controller.player.stop();
		controller.player.clearMediaItems();
		controller.dispatcher.g(new PlayerEvent(3, true));
		controller.released = true;
		controller.loadCurrent(true);
		if (controller.mediaSession != null) {
			MainApplication application = MainApplication.instance;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MusicPlayerHolder holder = MusicPlayerHolder.instance;
		// Playback pauses whenever this screen leaves the foreground, including when the speed
		// window opens.
		if (holder.controller.player.isPlaying()){
			holder.controller.pause();
		}
	}
}
