/*
 * Observes PlayerEvent values for AudioPlayActivity and copies the player's state into its views.
 * The event type selects one update: a track change sets a scrolling title, and progress updates
 * the seek bar and the time labels. Play state swaps the play/pause background, speed updates the
 * speed label, and type 6 resets the shared MusicPlayerHolder. Other types are ignored. While
 * isLoaded is true the seek bar is not moved; AudioSeekListener sets that flag for the length of a
 * user drag.
 */
package app.listener;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.AudioPlayActivity;

import app.player.MusicPlayerHolder;
import event.PlayerEvent;

public final class AudioPlayObserver implements Observer {
    public final AudioPlayActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AudioPlayActivity audioPlayActivity = this.activity;
        // The cast assumes every posted value is a PlayerEvent; any other value throws
        // ClassCastException.
        PlayerEvent playerEvent = (PlayerEvent) obj;
        int zero = AudioPlayActivity.ZERO;
        switch(playerEvent.type) {
            case 1:
                audioPlayActivity.audioNameText.setText(playerEvent.music.getTitle());
                TextView textView = audioPlayActivity.audioNameText;
                if (textView != null) {
                    // Marquee scrolling only runs on a single-line TextView that is selected,
                    // which is why these calls follow setting the title.
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    textView.setSingleLine(true);
                    textView.setSelected(true);
                    textView.setFocusable(true);
                    textView.setFocusableInTouchMode(true);
                    return;
                }
                return;
            case 2:
                // While the user drags the thumb, the bar's max and progress are left alone so
                // updates don't pull it away; the current and total time labels still refresh.
                if (!audioPlayActivity.isLoaded) {
                    audioPlayActivity.progressSeekBar.setMax(playerEvent.progress.getDuration());
                    audioPlayActivity.progressSeekBar.setProgress(playerEvent.progress.getPlayerPosition());
                }
                audioPlayActivity.currentTimeText.setText(playerEvent.progress.getNowTime());
                String allTime = playerEvent.progress.getAllTime();
                String str = "00:00";
                // Only that exact total-time string is shown as 00:00; any other value is shown
                // unchanged.
                if (!allTime.equals("25197141:29")) {
                    str = allTime;
                }
                audioPlayActivity.totalTimeText.setText(str);
                return;
            case 3:
                // playing true picks audio_play and false picks audio_pause.
                audioPlayActivity.playPauseButton.setBackgroundResource(playerEvent.playing ? R.drawable.audio_play : R.drawable.audio_pause);
                return;
            case 5:
                // The speed value is joined with 倍数, so a speed of 2 shows as 2倍数.
                audioPlayActivity.playSpeedText.setText(playerEvent.speed + "倍数");
                return;
            case 6:
                MusicPlayerHolder musicPlayerHolder = MusicPlayerHolder.instance;
                musicPlayerHolder.getCurrentMusic().getMusicId();
                musicPlayerHolder.reset();
                return;
            default:
                return;
        }
    }

    public AudioPlayObserver(AudioPlayActivity audioPlayActivity) {
        this.activity = audioPlayActivity;
    }
}
