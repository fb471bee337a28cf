package app.player;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.kunminx.architecture.domain.dispatch.MviDispatcher;
import com.kunminx.player.bean.base.BaseMusicItem;

import app.misc.DispatchRunnable;
import event.PlayerEvent;
import player.PlayQueue;
import player.PlayingInfo;

/**
 * Plays the queue's tracks on the player and reports to the screen through the dispatcher: the
 * track, progress every second, playing or paused, and the end of a track.
 */
public class MusicPlayerController {

    /** Turns a track's address into the one to play (the caching proxy's). */
    public interface UrlProxy {
        String getCacheUrl(String url);
    }

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public Player player;
    public final PlayQueue playQueue = new PlayQueue();
    public final MviDispatcher<PlayerEvent> dispatcher = new MviDispatcher<>();
    public final PlayingInfo playingMusic = new PlayingInfo();
    public final Runnable progressTask = new DispatchRunnable(this);
    public UrlProxy callback;
    public Object dispatchFactory;
    public MediaSessionCompat mediaSession;
    public boolean released;

    /** Seconds as "mm:ss", e.g. 61 gives "01:01". */
    public String formatTime(long seconds) {
        long s = Math.max(0, seconds);
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /** Puts the queue's current track on the player and tells the screen; it plays when asked to. */
    public void loadCurrent(boolean prepare) {
        handler.removeCallbacks(progressTask);
        BaseMusicItem music = playQueue.getCurrentMusic();
        if (player == null || music == null) {
            return;
        }
        String url = callback != null ? callback.getCacheUrl(music.getUrl()) : music.getUrl();
        player.setMediaItem(MediaItem.fromUri(url));
        if (prepare) {
            released = false;
            player.prepare();
        }
        dispatcher.f(new PlayerEvent(PlayerEvent.TRACK, music));
    }

    public void play() {
        if (player == null) {
            return;
        }
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        dispatcher.f(new PlayerEvent(PlayerEvent.PLAYING, true));
    }

    public void resumePlayback() {
        play();
    }

    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
        handler.removeCallbacks(progressTask);
        dispatcher.f(new PlayerEvent(PlayerEvent.PLAYING, false));
    }

    public void playNext() {
        if (playQueue.moveToNext()) {
            loadCurrent(true);
            play();
        }
    }
}
