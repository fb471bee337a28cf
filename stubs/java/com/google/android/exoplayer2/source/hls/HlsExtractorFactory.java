/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.source.hls;

public interface HlsExtractorFactory {

    HlsMediaChunkExtractor createExtractor(android.net.Uri uri, com.google.android.exoplayer2.Format format, java.util.List muxedCaptionFormats, com.google.android.exoplayer2.util.TimestampAdjuster timestampAdjuster, java.util.Map responseHeaders, com.google.android.exoplayer2.extractor.ExtractorInput input, com.google.android.exoplayer2.analytics.PlayerId playerId);
}
