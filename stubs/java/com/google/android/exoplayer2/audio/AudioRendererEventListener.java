/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {

    class EventDispatcher { public static void a(EventDispatcher dispatcher, boolean flag) { } public static void e(EventDispatcher dispatcher, com.google.android.exoplayer2.Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation evaluation) { } public static void h(EventDispatcher dispatcher, long value) { } }
}
