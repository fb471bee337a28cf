/*
 * Implements several player-library and HTTP-server callback interfaces in one class, so one
 * shared instance can be passed wherever any of them is expected. The int type fixed at
 * construction picks the branch in createExtractors() and fromBundle(); every other method ignores
 * it and always does the same thing. The TYPE_ constants are prebuilt instances for each type from
 * 0 to 24. onRequest() is the only method with logic beyond delegation: it maps a request path
 * under /files/ onto WifiTransferPaths.transferDir and sends that file back, or answers 404.
 */
package app.download;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.video.VideoSize;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import app.util.WifiTransferPaths;

/**
 * Shared callback object; methods returning different results per instance switch on its type.
 */
public final class DispatchFactory implements HttpServerRequestCallback, Bundleable.Creator, ListenerSet.Event, Consumer,
        ExtractorsFactory, Id3Decoder.FramePredicate, ChunkExtractor.Factory, HlsExtractorFactory, CacheKeyFactory,
        com.sahooz.library.countrypicker.a_2.b_2 {
    /**
     * One shared instance per type value 0 to 24; the public constructor also accepts values
     * outside this range, which then reach the default branches below.
     */
    public static final DispatchFactory TYPE_0 = new DispatchFactory(0);
    public static final DispatchFactory TYPE_1 = new DispatchFactory(1);
    public static final DispatchFactory TYPE_2 = new DispatchFactory(2);
    public static final DispatchFactory TYPE_3 = new DispatchFactory(3);
    public static final DispatchFactory TYPE_4 = new DispatchFactory(4);
    public static final DispatchFactory TYPE_5 = new DispatchFactory(5);
    public static final DispatchFactory TYPE_6 = new DispatchFactory(6);
    public static final DispatchFactory TYPE_7 = new DispatchFactory(7);
    public static final DispatchFactory TYPE_8 = new DispatchFactory(8);
    public static final DispatchFactory TYPE_9 = new DispatchFactory(9);
    public static final DispatchFactory TYPE_10 = new DispatchFactory(10);
    public static final DispatchFactory TYPE_11 = new DispatchFactory(11);
    public static final DispatchFactory TYPE_12 = new DispatchFactory(12);
    public static final DispatchFactory TYPE_13 = new DispatchFactory(13);
    public static final DispatchFactory TYPE_14 = new DispatchFactory(14);
    public static final DispatchFactory TYPE_15 = new DispatchFactory(15);
    public static final DispatchFactory TYPE_16 = new DispatchFactory(16);
    public static final DispatchFactory TYPE_17 = new DispatchFactory(17);
    public static final DispatchFactory TYPE_18 = new DispatchFactory(18);
    public static final DispatchFactory TYPE_19 = new DispatchFactory(19);
    public static final DispatchFactory TYPE_20 = new DispatchFactory(20);
    public static final DispatchFactory TYPE_21 = new DispatchFactory(21);
    public static final DispatchFactory TYPE_22 = new DispatchFactory(22);
    public static final DispatchFactory TYPE_23 = new DispatchFactory(23);
    public static final DispatchFactory TYPE_24 = new DispatchFactory(24);
    /**
     * Selects the switch branch in createExtractors() and fromBundle(); it is final, so an
     * instance never changes behavior after construction.
     */
    public final int type;

    public DispatchFactory(int type) {
        this.type = type;
    }

    /**
     * Only types 12, 13 and 15 have their own case; every other type, including 0 and 14, falls to
     * the default and gets TsExtractor.a(). For example TYPE_13 returns FlvExtractor.a() while
     * TYPE_24 returns TsExtractor.a().
     */
    @Override
    public Extractor[] createExtractors() {
        switch (this.type) {
            case 12:
                return ExtractorsFactory.a();
            case 13:
                return FlvExtractor.a();
            case 15:
                return Ac4Extractor.a();
            default:
                return TsExtractor.a();
        }
    }

    /**
     * Ignores type and passes all seven arguments unchanged to
     * MediaParserHlsMediaChunkExtractor.a().
     */
    @Override
    public HlsMediaChunkExtractor createExtractor(Uri url, Format format, List muxedCaptionFormats, TimestampAdjuster timestampAdjusterHelper, Map responseHeaders, ExtractorInput initialExtractorInput, PlayerId playerId) {
        return MediaParserHlsMediaChunkExtractor.a(url, format, muxedCaptionFormats, timestampAdjusterHelper, responseHeaders, initialExtractorInput, playerId);
    }

    /**
     * Ignores type and forwards every argument unchanged to MediaParserChunkExtractor.a().
     */
    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format representationFormat, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput playerEmsgTrackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.a(primaryTrackType, representationFormat, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId);
    }

    /**
     * The same event for every instance: the object must be a Player.Listener, otherwise the cast
     * throws ClassCastException.
     */
    @Override
    public void invoke(Object object) {
        ((Player.Listener) object).onSeekProcessed();
    }

    /**
     * The argument must be a DrmSessionEventListener.EventDispatcher; any other object makes the
     * cast throw.
     */
    @Override
    public void accept(Object object) {
        ((DrmSessionEventListener.EventDispatcher) object).drmKeysLoaded();
    }

    /**
     * Forwards the version and the four id values to Mp3Extractor.b() and returns its answer
     * unchanged.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
    }

    /**
     * The key comes from CacheKeyFactory.b() for the given DataSpec, the same for every type.
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.b(dataSpec);
    }

    /** Sends the requested file from the transfer directory as an attachment, or 404. */
    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        String url = request.getPath();
        // Every occurrence of "/files/" is removed, not only the leading one; for example
        // "/files/docs/a.txt" becomes "docs/a.txt".
        url = url.replace("/files/", "");
        try {
            // A literal '+' is kept as '+'. If UnsupportedEncodingException is thrown, the
            // still-encoded path is used.
            url = URLDecoder.decode(url.replace("+", "%2B"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The decoded name is resolved relative to the transfer directory, so a name with ".."
        // segments or subfolders can point anywhere until the canonical check below.
        File targetFile = new File(WifiTransferPaths.transferDir, url);
        // only serve files that really lie inside the transfer directory
        boolean insideDir;
        try {
            // This is the canonical form of the directory itself; appending the separator below
            // stops a sibling such as "/sdcard/t2/x" from matching a root of "/sdcard/t".
            String rootPath = new File(WifiTransferPaths.transferDir, "").getCanonicalPath();
            // Example: with root "/sdcard/t", the request "/files/../secret" resolves to
            // "/sdcard/secret", which lacks the "/sdcard/t/" prefix, so insideDir is false. A path
            // equal to the directory itself also fails this test.
            insideDir = targetFile.getCanonicalPath().startsWith(rootPath + File.separator);
        } catch (IOException e) {
            // If either canonical path cannot be computed, the request is treated as outside the
            // directory and ends in 404.
            insideDir = false;
        }
        // Directories and missing files go to the 404 branch even when they are inside the root.
        if (insideDir && targetFile.exists() && targetFile.isFile()) {
            // Example: "my file.txt" is sent as filename=my%20file.txt, since URLEncoder alone
            // would produce "my+file.txt".
            try {
                // Spaces are sent as "%20". If encoding fails, the header is left out but
                // the file is still sent.
                response.getHeaders().add("Content-Disposition", "attachment;filename=" + URLEncoder.encode(targetFile.getName(), "utf-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached whether or not the header was added; the response body is the file.
            response.sendFile(targetFile);
        } else {
            // The same reply is sent for a name outside the root, a missing file and a directory.
            response.code(404).send("Not found!");
        }
    }

    /**
     * Types 2, 4 to 10, 17, 20 and 21 each return their own class's a(bundle); every other type,
     * including 0, 3 and 24, returns VideoSize.a(bundle).
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 2:
                return ExoPlaybackException.a(bundle);
            case 4:
                return Format.a(bundle);
            case 5:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 6:
                return MediaMetadata.a(bundle);
            case 7:
                return PlaybackParameters.a(bundle);
            case 8:
                return Rating.a(bundle);
            case 9:
                return Timeline.a(bundle);
            case 10:
                return Tracks.a(bundle);
            case 17:
                return AdPlaybackState.a(bundle);
            case 20:
                return CueGroup.a(bundle);
            case 21:
                return TrackSelectionOverride.a(bundle);
            default:
                return VideoSize.a(bundle);
        }
    }
}
