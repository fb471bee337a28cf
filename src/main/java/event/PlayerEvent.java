package event;

import com.kunminx.player.bean.base.BaseMusicItem;

import player.PlayingInfo;

/**
 * What the music player tells its screen: 1 a new track, 2 progress, 3 playing or paused, 5 speed,
 * 6 the track ended.
 */
public class PlayerEvent {

    public static final int TRACK = 1;
    public static final int PROGRESS = 2;
    public static final int PLAYING = 3;
    public static final int SPEED = 5;
    public static final int ENDED = 6;

    public final int type;
    public BaseMusicItem music;
    public PlayingInfo progress;
    public boolean playing;
    public float speed;

    public PlayerEvent(int type, BaseMusicItem music) {
        this.type = type;
        this.music = music;
    }

    public PlayerEvent(int type, PlayingInfo progress) {
        this.type = type;
        this.progress = progress;
    }

    public PlayerEvent(int type, boolean playing) {
        this.type = type;
        this.playing = playing;
    }

    public PlayerEvent(int type, float speed) {
        this.type = type;
        this.speed = speed;
    }
}
