/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2): the player ExoPlayer.Builder builds, over
 * android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

final class MediaPlayerExoPlayer implements ExoPlayer {

    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters parameters = new PlaybackParameters(1f);

    MediaPlayerExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem item) {
        releasePlayer();
        mediaItem = item;
        setState(STATE_IDLE);
    }

    @Override
    public void clearMediaItems() {
        releasePlayer();
        mediaItem = null;
        setState(STATE_IDLE);
    }

    @Override
    public void prepare() {
        if (mediaItem == null || mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            applySpeed();
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
                notifyPlaying();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setState(STATE_ENDED);
            notifyPlaying();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_IDLE);
            for (Listener listener : listeners) {
                listener.onPlayerError(new IOException("media error " + what + "/" + extra));
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(mediaItem.uri));
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            setState(STATE_IDLE);
            for (Listener listener : listeners) {
                listener.onPlayerError(e);
            }
        }
    }

    @Override
    public void play() {
        playWhenReady = true;
        // Calling play from ENDED restarts the MediaPlayer from the beginning here, while
        // ExoPlayer stays ended until a seek.
        if (mediaPlayer != null && (state == STATE_READY || state == STATE_ENDED)) {
            mediaPlayer.start();
            setState(STATE_READY);
            notifyPlaying();
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyPlaying();
        }
    }

    @Override
    public void stop() {
        playWhenReady = false;
        releasePlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }

    @Override
    public void seekTo(long positionMs) {
        // Seeks while idle or buffering are dropped in this stub. ExoPlayer keeps such a position
        // and starts playback from it.
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_BUFFERING) {
            mediaPlayer.seekTo((int) positionMs);
            for (Listener listener : listeners) {
                listener.onSeekProcessed();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && state == STATE_READY && mediaPlayer.isPlaying();
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && state != STATE_IDLE && state != STATE_BUFFERING ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // An unknown duration reads 0 here, where ExoPlayer returns C.TIME_UNSET.
        return mediaPlayer != null && state != STATE_IDLE && state != STATE_BUFFERING ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        parameters = playbackParameters;
        applySpeed();
    }

    private void applySpeed() {
        if (mediaPlayer != null && state != STATE_IDLE) {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new android.media.PlaybackParams().setSpeed(parameters.speed).setPitch(parameters.pitch));
            if (!playing) {
                mediaPlayer.pause();
            }
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (Listener listener : listeners) {
                listener.onPlaybackStateChanged(newState);
            }
        }
    }

    /**
     * Listeners get onIsPlayingChanged on every call, even when the value has not changed, whereas
     * ExoPlayer reports only changes.
     */
    private void notifyPlaying() {
        boolean playing = isPlaying();
        for (Listener listener : listeners) {
            listener.onIsPlayingChanged(playing);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
