/*
 * Runnable that, when run, starts playback through the controller of the shared MusicPlayerHolder;
 * the activity passed to it is not stored.
 */
package app.listener;

import com.am1105.duxiuyun.activity.AudioPlayActivity;

import app.player.MusicPlayerHolder;

public class AudioPlayTask implements Runnable {
    public AudioPlayTask(AudioPlayActivity audioPlayActivity) {
    }

    @Override
    public void run() {
        MusicPlayerHolder.instance.controller.play();
    }
}
