package app.listener;

import com.am1105.duxiuyun.activity.VideoPlayActivity;

/**
 * Posted to run the player view's refresh.
 */
public class VideoPlayRefresher implements Runnable {
    public final VideoPlayActivity activity;
    public VideoPlayRefresher(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerView.refresh();
    }
}
