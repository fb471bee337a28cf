/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2): the Builder gives a player backed by
 * android.media.MediaPlayer, so preparing, playing, pausing, seeking, position, duration and speed really work.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {

    final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ExoPlayer build() {
            return new MediaPlayerExoPlayer(context);
        }
    }
}
