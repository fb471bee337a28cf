/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.source.ads;

public class AdPlaybackState implements com.google.android.exoplayer2.Bundleable {

    public static AdPlaybackState a(android.os.Bundle bundle) { return new AdPlaybackState(); }

    public static class AdGroup implements com.google.android.exoplayer2.Bundleable { public static AdGroup a(android.os.Bundle bundle) { return new AdGroup(); } }
}
