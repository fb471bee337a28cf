/*
 * One callback class stands in for many single-method interfaces: ConfirmDialog, an AndroidAsync
 * HTTP request callback, and several ExoPlayer factory and creator interfaces. The int type fixed
 * at construction decides which ExoPlayer class answers createExtractors and fromBundle.
 * onRequest, accept, getConstructor and createProgressiveMediaExtractor behave the same for every
 * type. Sixteen shared instances, types 0 to 15, are created once as static fields, so a caller
 * can reuse one per behaviour instead of constructing new objects.
 */
package app.listener;

import android.os.Bundle;

import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Consumer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.File;
import java.lang.reflect.Constructor;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dialog.ConfirmDialog;
import app.util.WifiTransferPaths;

/**
 * Shared callback whose behaviour is chosen by {@code type}.
 */
public final class MultiTypeDispatcher implements ConfirmDialog.ConfirmCallback, HttpServerRequestCallback, Bundleable.Creator, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, ProgressiveMediaExtractor.Factory {

    /**
     * Selector read only by createExtractors and fromBundle; it is final, so an instance's
     * behaviour cannot change after construction.
     */
    public final int type;

    public MultiTypeDispatcher(int type) {
        this.type = type;
    }

    /**
     * One shared instance per type from 0 to 15; a type with no case in a switch falls to that
     * switch's default.
     */
    public static final MultiTypeDispatcher instance0 = new MultiTypeDispatcher(0);
    public static final MultiTypeDispatcher instance1 = new MultiTypeDispatcher(1);
    public static final MultiTypeDispatcher instance2 = new MultiTypeDispatcher(2);
    public static final MultiTypeDispatcher instance3 = new MultiTypeDispatcher(3);
    public static final MultiTypeDispatcher instance4 = new MultiTypeDispatcher(4);
    public static final MultiTypeDispatcher instance5 = new MultiTypeDispatcher(5);
    public static final MultiTypeDispatcher instance6 = new MultiTypeDispatcher(6);
    public static final MultiTypeDispatcher instance7 = new MultiTypeDispatcher(7);
    public static final MultiTypeDispatcher instance8 = new MultiTypeDispatcher(8);
    public static final MultiTypeDispatcher instance9 = new MultiTypeDispatcher(9);
    public static final MultiTypeDispatcher instance10 = new MultiTypeDispatcher(10);
    public static final MultiTypeDispatcher instance11 = new MultiTypeDispatcher(11);
    public static final MultiTypeDispatcher instance12 = new MultiTypeDispatcher(12);
    public static final MultiTypeDispatcher instance13 = new MultiTypeDispatcher(13);
    public static final MultiTypeDispatcher instance14 = new MultiTypeDispatcher(14);
    public static final MultiTypeDispatcher instance15 = new MultiTypeDispatcher(15);

    @Override
    public void onConfirm(int requestCode, boolean confirmed) {
    }

    @Override
    public Extractor[] createExtractors() {
        // Types 5 to 9 each map to one extractor class, and every other type returns
        // WavExtractor.a(). Example: type 2 has no case here, so it yields the WAV extractors.
        switch (type) {
            case 5:
                return AmrExtractor.a();
            case 6:
                return MatroskaExtractor.a();
            case 7:
                return FragmentedMp4Extractor.a();
            case 8:
                return OggExtractor.a();
            case 9:
                return AdtsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, final AsyncHttpServerResponse response) {
        // Lists the files directly inside WifiTransferPaths.transferDir as a JSON array of name
        // and size objects and sends that array as the response body; the request itself is not
        // read.
        File f = WifiTransferPaths.transferDir;
        JSONArray json = new JSONArray();
        // A missing path, a path that is not a directory, or a null list() result all fall through
        // to sending an empty array "[]" rather than an error.
        if (f.exists()) {
            if (f.isDirectory()) {
                final String[] list = f.list();
                if (list != null) {
                    for (final String name : list) {
                        final File file = new File(f, name);
                        // Subdirectories are skipped, so the listing is not recursive, and so is
                        // any entry that vanishes between list() and this check.
                        if (file.exists() && file.isFile()) {
                            // The try covers one file at a time, so a JSONException drops only
                            // that file's entry and the rest of the listing is still sent.
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("name", name);
                                long l = file.length();
                                // The pattern always shows two decimals, and it uses the default
                                // locale's symbols, so the decimal separator can be a comma.
                                DecimalFormat df = new DecimalFormat("0.00");
                                // Units are 1024-based with strict comparisons. Exactly 1048576
                                // bytes takes the KB branch as 1024.00KB, and exactly 1024 bytes
                                // stays 1024B. Example: 1572864 bytes gives 1.50MB.
                                if (l > 1048576) {//MB
                                    String s = df.format((1.0f * l) / 1024.0f / 1024.0f) + "MB";
                                    obj.put("size", s);
                                } else if (l > 1024) {//KB
                                    // Example: 2048 bytes gives 2048 / 1024 = 2.00KB.
                                    String s = df.format((1.0f * l) / 1024.0f) + "KB";
                                    obj.put("size", s);
                                } else { //B
                                    String s = l + "B";
                                    obj.put("size", s);
                                }

                                json.put(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Sent once after the scan, so the client gets a reply whether or not any files were
        // found.
        response.send(json.toString());
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Types 2, 12, 13 and 14 restore their matching ExoPlayer type from the bundle; every
        // other type restores TrackSelectionParameters.
        switch (type) {
            case 2:
                return AudioAttributes.a(bundle);
            case 12:
                return TrackGroup.a(bundle);
            case 13:
                return AdPlaybackState.AdGroup.a(bundle);
            case 14:
                return DefaultTrackSelector.Parameters.a(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }

    /**
     * For every type, the consumed object is cast to a DRM event dispatcher and drmKeysRestored is
     * called on it; an object of any other class throws ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    /**
     * Returns the result of DefaultExtractorsFactory.c() unchanged, whatever the type.
     */
    @Override
    public Constructor getConstructor() {

        return DefaultExtractorsFactory.c();
    }

    /**
     * Builds a new MediaParserExtractorAdapter on each call, bound to the given PlayerId, for
     * every type.
     */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }
}
