/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.source.chunk;

public class MediaParserChunkExtractor implements ChunkExtractor {

    public static ChunkExtractor a(int primaryTrackType, com.google.android.exoplayer2.Format format, boolean enableEventMessageTrack, java.util.List closedCaptionFormats, com.google.android.exoplayer2.extractor.TrackOutput output, com.google.android.exoplayer2.analytics.PlayerId playerId) { return new MediaParserChunkExtractor(); }
}
