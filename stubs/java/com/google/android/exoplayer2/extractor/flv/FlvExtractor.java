/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.extractor.flv;

public class FlvExtractor {

    public static com.google.android.exoplayer2.extractor.Extractor[] a() { return new com.google.android.exoplayer2.extractor.Extractor[0]; }
}
