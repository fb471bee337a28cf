/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.source;

public class ProgressiveMediaSource {

    public static class Factory { public static ProgressiveMediaExtractor a(com.google.android.exoplayer2.extractor.ExtractorsFactory factory, com.google.android.exoplayer2.analytics.PlayerId playerId) { return new MediaParserExtractorAdapter(playerId); } }
}
