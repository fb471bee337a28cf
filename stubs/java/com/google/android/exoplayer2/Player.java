/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2): the player the app's music classes drive.
 */
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Hears the player's state changes. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(Exception error) {
        }

        default void onSeekProcessed() {
        }
    }

    /** The commands a player offers. */
    final class Commands {
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void clearMediaItems();

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    boolean isPlaying();

    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
