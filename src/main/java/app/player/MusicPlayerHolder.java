package app.player;

import com.kunminx.player.bean.base.BaseMusicItem;

import event.PlayerEvent;

/** The app's one music player (the player itself is given to it when the main screen starts). */
public class MusicPlayerHolder {

    public static final MusicPlayerHolder instance = new MusicPlayerHolder();

    public final MusicPlayerController controller = new MusicPlayerController();

    public BaseMusicItem getCurrentMusic() {
        return controller.playQueue.getCurrentMusic();
    }

    /** Stops following the track that is about to be left. */
    public void beforeSwitchTrack() {
        MusicPlayerController.handler.removeCallbacks(controller.progressTask);
    }

    /** The track ended: back to its start, paused. */
    public void reset() {
        if (controller.player != null) {
            controller.player.pause();
            controller.player.seekTo(0);
        }
        MusicPlayerController.handler.removeCallbacks(controller.progressTask);
        controller.dispatcher.f(new PlayerEvent(PlayerEvent.PLAYING, false));
    }
}
