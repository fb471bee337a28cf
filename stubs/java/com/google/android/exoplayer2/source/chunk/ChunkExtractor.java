/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.source.chunk;

public interface ChunkExtractor {

    interface Factory { ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, com.google.android.exoplayer2.Format representationFormat, boolean enableEventMessageTrack, java.util.List closedCaptionFormats, com.google.android.exoplayer2.extractor.TrackOutput playerEmsgTrackOutput, com.google.android.exoplayer2.analytics.PlayerId playerId); }
}
