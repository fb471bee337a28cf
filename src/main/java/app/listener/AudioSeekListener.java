/*
 * Drives seeking from AudioPlayActivity's seek bar. Starting a drag sets the activity's isLoaded
 * flag so player progress events stop moving the bar. Releasing clears the flag and seeks the
 * shared player to the bar's position.
 */
package app.listener;

import android.widget.SeekBar;

import com.am1105.duxiuyun.activity.AudioPlayActivity;

import app.player.MusicPlayerHolder;

public class AudioSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPlayActivity activity;

    public AudioSeekListener(AudioPlayActivity audioPlayActivity) {
        this.activity = audioPlayActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.isLoaded = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.isLoaded = false;
        MusicPlayerHolder musicPlayerHolder = MusicPlayerHolder.instance;
        int progress = seekBar.getProgress();
        // The position is the bar's raw progress, which AudioPlayObserver set against a max taken
        // from the event duration.
        musicPlayerHolder.controller.player.seekTo(progress);
    }
}
