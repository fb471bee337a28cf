/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.upstream.cache;

public interface CacheKeyFactory {

    String buildCacheKey(com.google.android.exoplayer2.upstream.DataSpec dataSpec);

    static String b(com.google.android.exoplayer2.upstream.DataSpec dataSpec) { return dataSpec.key != null ? dataSpec.key : String.valueOf(dataSpec.uri); }
}
