/*
 * Bundles several unrelated deferred tasks into one Runnable. Each constructor stores its target
 * in obj$ and a kind from 6 to 13, and run switches on kind to cast obj$ back and act on it. The
 * tasks cover leaving the splash screen, finishing the hide of three reader setting layers,
 * forwarding to static methods of three media classes, and a music progress update that posts
 * progressTask again after one second.
 */
package app.misc;

import android.content.Intent;
import android.view.View;



import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.SplashActivity;
import com.am1105.duxiuyun.view.BookFontLayerComponent;
import com.am1105.duxiuyun.view.BookPageFlipLayerComponent;
import com.am1105.duxiuyun.view.BookSpaceSettingLayerComponent;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.kunminx.architecture.domain.dispatch.MviDispatcher;

import app.player.MusicPlayerController;

import event.PlayerEvent;



import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    /**
     * Fixed by the constructor used and read only by run.
     */
    public final int kind;
    public final Object obj$;






    public DispatchRunnable(SplashActivity splashActivity) {
        kind = 6;
        obj$ = splashActivity;
    }

    public DispatchRunnable(BookFontLayerComponent bookFontLayerComponent) {
        kind = 7;
        obj$ = bookFontLayerComponent;
    }

    public DispatchRunnable(BookPageFlipLayerComponent bookPageFlipLayerComponent) {
        kind = 8;
        obj$ = bookPageFlipLayerComponent;
    }

    public DispatchRunnable(BookSpaceSettingLayerComponent bookSpaceSettingLayerComponent) {
        kind = 9;
        obj$ = bookSpaceSettingLayerComponent;
    }

    public DispatchRunnable(DefaultAnalyticsCollector defaultAnalyticsCollector) {
        kind = 10;
        obj$ = defaultAnalyticsCollector;
    }

    public DispatchRunnable(SsMediaSource ssMediaSource) {
        kind = 11;
        obj$ = ssMediaSource;
    }

    public DispatchRunnable(SphericalGLSurfaceView sphericalGLSurfaceView) {
        kind = 12;
        obj$ = sphericalGLSurfaceView;
    }


    public DispatchRunnable(MusicPlayerController musicPlayerController) {
        kind = 13;
        obj$ = musicPlayerController;
    }


    @Override
    public final void run() {
        // Any kind without its own case falls to default, which casts obj$ to MusicPlayerController
        // (kind 13). A new kind added without a case would fail there with ClassCastException.
        switch (kind) {
            case 6: {
                SplashActivity splashActivity = (SplashActivity) obj$;
                Objects.requireNonNull(splashActivity);
                // Opens MainActivity with transition animations set to 0 so the switch is instant.
                // It then finishes the splash screen so back navigation does not return to it.
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                splashActivity.overridePendingTransition(0, 0);
                splashActivity.finish();
                return;
            }
            case 7: {
                BookFontLayerComponent bookFontLayerComponent = (BookFontLayerComponent) obj$;
                // The flag is cleared together with hiding the view, so the two stay in step.
                bookFontLayerComponent.hiding = false;
                bookFontLayerComponent.setVisibility(View.GONE);
                return;
            }
            case 8: {
                BookPageFlipLayerComponent bookPageFlipLayerComponent = (BookPageFlipLayerComponent) obj$;
                bookPageFlipLayerComponent.hiding = false;
                bookPageFlipLayerComponent.setVisibility(View.GONE);
                return;
            }
            case 9: {
                BookSpaceSettingLayerComponent bookSpaceSettingLayerComponent = (BookSpaceSettingLayerComponent) obj$;
                bookSpaceSettingLayerComponent.hiding = false;
                bookSpaceSettingLayerComponent.setVisibility(View.GONE);
                return;
            }
            case 10:
                // Cases 10 to 12 only pass obj$ to a static method on its own class.
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) obj$);
                return;
            case 11:
                SsMediaSource.a((SsMediaSource) obj$);
                return;
            case 12:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) obj$);
                return;
            default: {
                MusicPlayerController musicPlayerController = (MusicPlayerController) obj$;
                // Player positions are in milliseconds and divided by 1000 before formatting, so a
                // position of 65432 ms reaches formatTime as 65. Duration and position are also
                // stored raw, cast to int.
                musicPlayerController.playingMusic.setNowTime(musicPlayerController.formatTime(musicPlayerController.player.getCurrentPosition() / 1000));
                musicPlayerController.playingMusic.setAllTime(musicPlayerController.formatTime(musicPlayerController.player.getDuration() / 1000));
                musicPlayerController.playingMusic.setDuration((int) musicPlayerController.player.getDuration());
                musicPlayerController.playingMusic.setPlayerPosition((int) musicPlayerController.player.getCurrentPosition());
                MviDispatcher mviDispatcher = musicPlayerController.dispatcher;
                // Every tick publishes event code 2 with the current track through the dispatcher.
                PlayerEvent playerEvent = new PlayerEvent(2, musicPlayerController.playingMusic);
                Objects.requireNonNull(mviDispatcher);
                mviDispatcher.f(playerEvent);
                // The end of the track is detected by comparing formatted strings. It triggers
                // once position and duration fall in the same whole second, for example 179400 and
                // 179900 ms both giving 179.
                if (musicPlayerController.playingMusic.getAllTime().equals(musicPlayerController.playingMusic.getNowTime())) {
                    MviDispatcher mviDispatcher2 = musicPlayerController.dispatcher;
                    // At the end, event code 6 is published and the next track starts unless
                    // playQueue reports the current one as last.
                    PlayerEvent playerEvent2 = new PlayerEvent(6, musicPlayerController.playingMusic);
                    Objects.requireNonNull(mviDispatcher2);
                    mviDispatcher2.f(playerEvent2);
                    Objects.requireNonNull(musicPlayerController.playQueue);
                    if (!musicPlayerController.playQueue.isLast()) {
                        musicPlayerController.playNext();
                    }
                }
                // Posts progressTask on the shared static handler one second later; this runs
                // after the end check, including when playNext was just called.
                MusicPlayerController.handler.postDelayed(musicPlayerController.progressTask, 1000L);
                return;
            }
        }
    }
}
