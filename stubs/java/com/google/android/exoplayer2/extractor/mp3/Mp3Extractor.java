/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.extractor.mp3;

public class Mp3Extractor {

    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) { return false; }
}
