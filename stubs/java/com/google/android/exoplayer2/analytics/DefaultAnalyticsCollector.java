/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.analytics;

/**
 * Every method here has an empty body and ignores its arguments, so no AnalyticsListener passed in
 * hears any event. The library's DefaultAnalyticsCollector forwards player events to its
 * registered listeners.
 */
public class DefaultAnalyticsCollector {

    public static void f(DefaultAnalyticsCollector collector) { }

    public static void g(AnalyticsListener.EventTime time, com.google.android.exoplayer2.trackselection.TrackSelectionParameters value, AnalyticsListener listener) { }

    public static void h(AnalyticsListener.EventTime time, com.google.android.exoplayer2.video.VideoSize value, AnalyticsListener listener) { }

    public static void m(AnalyticsListener.EventTime time, com.google.android.exoplayer2.DeviceInfo value, AnalyticsListener listener) { }

    public static void t(AnalyticsListener.EventTime time, com.google.android.exoplayer2.PlaybackParameters value, AnalyticsListener listener) { }

    public static void D(AnalyticsListener.EventTime time, com.google.android.exoplayer2.metadata.Metadata value, AnalyticsListener listener) { }

    public static void Z(AnalyticsListener.EventTime time, com.google.android.exoplayer2.Tracks value, AnalyticsListener listener) { }

    public static void s(AnalyticsListener.EventTime time, java.util.List value, AnalyticsListener listener) { }

    public static void S(AnalyticsListener.EventTime time, com.google.android.exoplayer2.Player.Commands value, AnalyticsListener listener) { }

    public static void L(AnalyticsListener.EventTime time, com.google.android.exoplayer2.audio.AudioAttributes value, AnalyticsListener listener) { }

    public static void u(AnalyticsListener.EventTime time, com.google.android.exoplayer2.MediaItem item, int index, AnalyticsListener listener) { }

    public static void h0(DefaultAnalyticsCollector collector, com.google.android.exoplayer2.Player player, AnalyticsListener listener, com.google.android.exoplayer2.util.FlagSet flags) { }
}
