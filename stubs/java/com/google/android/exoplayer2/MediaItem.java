/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2;

public class MediaItem {

    public final String uri;

    public MediaItem(String uri) { this.uri = uri; }

    public static MediaItem fromUri(String uri) { return new MediaItem(uri); }

    public static class ClippingConfiguration implements Bundleable { public static ClippingConfiguration a(android.os.Bundle bundle) { return new ClippingConfiguration(); } }
}
