/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {

    class EventDispatcher { public static void d(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData data) { } }
}
