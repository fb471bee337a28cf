/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.source.dash;

public class BaseUrlExclusionList {

    public static int a(com.google.android.exoplayer2.source.dash.manifest.BaseUrl first, com.google.android.exoplayer2.source.dash.manifest.BaseUrl second) { return Integer.compare(first.priority, second.priority); }
}
