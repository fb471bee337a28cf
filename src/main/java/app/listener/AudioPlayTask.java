package app.listener;

import com.am1105.duxiuyun.activity.AudioPlayActivity;

import app.audio.MusicPlayerHolder;

/**
 * Resumes the shared player. The activity argument is not kept.
 */
public class AudioPlayTask implements Runnable {
    public AudioPlayTask(AudioPlayActivity audioPlayActivity) {
    }

    @Override
    public void run() {
        MusicPlayerHolder.INSTANCE.player.play();
    }
}
