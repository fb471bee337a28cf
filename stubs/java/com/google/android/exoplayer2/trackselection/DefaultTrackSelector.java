/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public static class Parameters extends TrackSelectionParameters { public static Parameters a(android.os.Bundle bundle) { return new Parameters(); } }
}
