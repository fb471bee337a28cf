/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2;

public class PlaybackParameters implements Bundleable {

    public final float speed;

    public final float pitch;

    public PlaybackParameters(float speed) { this(speed, 1f); }

    public PlaybackParameters(float speed, float pitch) { this.speed = speed; this.pitch = pitch; }

    public static PlaybackParameters a(android.os.Bundle bundle) { return new PlaybackParameters(bundle.getFloat("speed", 1f), bundle.getFloat("pitch", 1f)); }
}
