package app.listener;

import com.am1105.duxiuyun.activity.VideoPlayActivity;

/**
 * Posted to refresh the player view's start button once playback has begun.
 */
public class VideoPlayRefresher implements Runnable {
    public final VideoPlayActivity activity;
    public VideoPlayRefresher(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerView.updateStartImage();
    }
}
