/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.util;

public class ListenerSet {

    public interface Event { void invoke(Object listener); }

    public interface IterationFinishedEvent { void invoke(Object listener, FlagSet flags); }
}
