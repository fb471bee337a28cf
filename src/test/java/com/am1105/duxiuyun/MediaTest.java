/*
 * Drives the audio player, the video player and the resource download screens under Robolectric.
 * Most tests reach their screen from a course material row that a signed-in student opens.
 * material walks to that row and returns the intent it starts, and each test opens that intent as
 * the class it expects. The checks cover player state, toasts, started intents and the backend
 * store's learn records. The audio and video tests both expect a learn row with contentType 30
 * once their screen closes.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.am1105.duxiuyun.activity.AudioPlayActivity;
import com.am1105.duxiuyun.activity.AudioPlaySpeedChangeWindow;
import com.am1105.duxiuyun.activity.DownloadResActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.VideoPlayActivity;
import com.am1105.duxiuyun.activity.ZiliaoActivity;
import com.am1105.duxiuyun.activity.ZiliaoSecondActivity;
import com.am1105.duxiuyun.bean.CourseItemParseBean;

import org.junit.Test;

import app.player.MusicPlayerHolder;
import support.AppTest;
import support.TestApp;

/** Step 14: audio, video and file download. */
public class MediaTest extends AppTest {

    /** The screen a student's course material row opens. */
    static Intent material(String title) throws Exception {
        // Gets the main screen on its study tab for the account with this phone, using StudyTest's
        // helper.
        MainActivity main = StudyTest.studyTab("13800000002");
        // Opens the book's materials module through the ziliaoBtn button, passing ZiliaoActivity
        // on the way to the second-level list.
        ZiliaoSecondActivity materials = StudyTest.bookModule(main, R.id.ziliaoBtn, ZiliaoActivity.class, ZiliaoSecondActivity.class);
        TestApp.tapRow(materials, title);
        // Returns the intent the tapped row started without opening it, so each caller opens it as
        // the activity class it expects.
        return TestApp.next(materials);
    }

    /**
     * Sends one vertical drag to the view as a down, a move and an up, 10 ms apart, all at x 10
     * and starting from y 500. A negative dy drags upward: dy -2000 moves from y 500 to y -1500,
     * far beyond the wheel's own height.
     */
    static void swipe(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, so the view treats them as one gesture. Times come
        // from uptimeMillis, the clock MotionEvent times are measured on.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }

    @Test
    public void audioPlaysPausesChangesSpeedAndCountsAsLearning() throws Exception {
        // the device's media player knows every stream as a minute long
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayActivity audio = TestApp.open(AudioPlayActivity.class, material("楚辞朗读"));
        TestApp.settle(40);
        TestApp.layout(audio);
        TestApp.withText(audio, "楚辞朗读");
        com.google.android.exoplayer2.Player player = MusicPlayerHolder.instance.controller.player;
        // The play state is read rather than assumed, so the tap only has to flip whatever state
        // the screen started in.
        boolean playing = player.isPlaying();
        TestApp.tap(audio, R.id.playPauseBtn);
        assertEquals(!playing, player.isPlaying());
        TestApp.settle(20);
        TestApp.tap(audio, R.id.changePlaySpeed);
        Intent started = TestApp.next(audio);
        AudioPlaySpeedChangeWindow speed = TestApp.open(AudioPlaySpeedChangeWindow.class, started);
        // A long upward drag moves the speed wheel to its far end, and after confirming the player
        // is expected at 3.0.
        swipe(speed.findViewById(R.id.wheelPick), -2000);
        TestApp.tap(speed, R.id.confirm_button);
        // Hands the window's result back to the audio screen for the request it started, and only
        // then is the player's speed checked.
        TestApp.returnResult(audio, started, speed);
        assertEquals(3.0f, player.getPlaybackParameters().speed, 0.001f);
        TestApp.settle(20);
        // opened again and confirmed as it stands, the speed is kept
        TestApp.tap(audio, R.id.changePlaySpeed);
        Intent again = TestApp.next(audio);
        AudioPlaySpeedChangeWindow same = TestApp.open(AudioPlaySpeedChangeWindow.class, again);
        TestApp.tap(same, R.id.confirm_button);
        TestApp.returnResult(audio, again, same);
        assertEquals(3.0f, player.getPlaybackParameters().speed, 0.001f);
        TestApp.settle(20);
        // This material has no later item, so next is refused with a toast.
        TestApp.tap(audio, R.id.nextBtn);
        assertEquals("已经是最后一个", TestApp.toast());
        TestApp.settle(20);
        TestApp.tap(audio, R.id.back);
        TestApp.settle(40);
        assertTrue(audio.isFinishing());
        assertNotNull(TestApp.backend.store.find("learn", l -> l.getIntValue("contentType") == 30));
    }

    @Test
    public void videoPlaysFromItsUrlWhileTheCacheFetchesIt() throws Exception {
        Intent started = material("诗经导读视频");
        VideoPlayActivity video = TestApp.open(VideoPlayActivity.class, started);
        TestApp.settle(40);
        TestApp.layout(video);
        // The size line comes from the resource's length: 1024 bytes are shown as 1.00KB.
        TestApp.withText(video, "文件大小：1.00KB");
        // String.valueOf turns a null URL into the text "null", so the check below fails with a
        // message instead of a NullPointerException.
        String played = String.valueOf(video.playerView.jzDataSource.getCurrentUrl());
        // The player is given a loopback URL, and reading that URL back must return all 1024 bytes
        // of the file.
        assertTrue(played, played.startsWith("http://127.0.0.1"));
        java.net.HttpURLConnection source = (java.net.HttpURLConnection) new java.net.URL(played).openConnection();
        assertEquals(1024, source.getInputStream().readAllBytes().length);
        TestApp.tap(video, R.id.closeBtn);
        TestApp.settle(40);
        assertTrue(video.isFinishing());
        assertNotNull(TestApp.backend.store.find("learn", l -> l.getIntValue("contentType") == 30));
    }

    @Test
    public void downloadedFileOpensInAnotherApp() throws Exception {
        TestApp.allowPictures();
        Intent started = material("教学课件");
        DownloadResActivity download = TestApp.open(DownloadResActivity.class, started);
        Intent viewer = TestApp.next(download);
        // The download screen may start other intents before the viewer. The loop takes up to 100
        // more, stops at the first with ACTION_VIEW, and stops early on null, which the next
        // assertion rejects.
        for (int i = 0; i < 100 && viewer != null && !Intent.ACTION_VIEW.equals(viewer.getAction()); i++) {
            viewer = TestApp.next(download);
        }
        assertNotNull(viewer);
        assertEquals("application/zip", viewer.getType());
    }

    @Test
    public void failedDownloadShowsItsErrorAndCloses() throws Exception {
        TestApp.allowPictures();
        // A hand-built item whose resUrl is missing.zip under the store's files base, which this
        // test expects to fail to download.
        CourseItemParseBean missing = new CourseItemParseBean();
        missing.resUrl = TestApp.backend.store.filesBase + "res/missing.zip";
        missing.id = 1;
        missing.title = "缺失的课件";
        DownloadResActivity download = TestApp.open(DownloadResActivity.class,
                DownloadResActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), missing));
        // Polls up to 100 rounds of settle(2) until the screen finishes itself, so a download that
        // never ends cannot hang the test.
        for (int i = 0; i < 100 && !download.isFinishing(); i++) {
            TestApp.settle(2);
        }
        assertTrue(download.isFinishing());
        // The toast itself is the assertion message, so a wrong toast shows its text.
        assertTrue(TestApp.toast(), TestApp.toast().startsWith("error:"));
    }
}
