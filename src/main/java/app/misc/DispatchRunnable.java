package app.misc;

import android.content.Intent;

import androidx.constraintlayout.helper.widget.Carousel;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.airbnb.lottie.b0_2;
import com.airbnb.lottie.f0_2;
import com.airbnb.lottie.g0_2;
import com.airbnb.lottie.l_2;
import com.airbnb.lottie.q_2;
import com.airbnb.lottie.z_2;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.SplashActivity;
import com.am1105.duxiuyun.view.BookFontLayerComponent;
import com.am1105.duxiuyun.view.BookPageFlipLayerComponent;
import com.am1105.duxiuyun.view.BookSpaceSettingLayerComponent;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.kunminx.architecture.domain.dispatch.MviDispatcher;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import app.player.MusicPlayerController;

import app.playerevent.PlayerEvent;

import app.lottielayer.RootLayer;

import app.lottieutils.LottieLogger;
import app.lottieutils.StreamUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one of many small posted tasks: kind picks the branch in run() and obj$ holds the target,
 * cast back there. Each constructor pairs one kind with one argument type, and that pairing must
 * be kept.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object obj$;

    public DispatchRunnable(Carousel carousel) {
        kind = 0;
        obj$ = carousel;
    }

    public DispatchRunnable(Jzvd.b_2 b) {
        kind = 1;
        obj$ = b;
    }

    public DispatchRunnable(JzvdStd jzvdStd) {
        kind = 2;
        obj$ = jzvdStd;
    }

    public DispatchRunnable(g0_2 task) {
        kind = 5;
        obj$ = task;
    }

    public DispatchRunnable(z_2 animation) {
        kind = 4;
        obj$ = animation;
    }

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

    public DispatchRunnable(RadialPickerLayout radialPickerLayout) {
        kind = 14;
        obj$ = radialPickerLayout;
    }

    public DispatchRunnable(MusicPlayerController musicPlayerController) {
        kind = 13;
        obj$ = musicPlayerController;
    }

    public DispatchRunnable(InputStream inputStream) {
        kind = 3;
        obj$ = inputStream;
    }

    @Override
    public final void run() {
        // Any kind without its own case falls to default, which casts obj$ to RadialPickerLayout
        // (kind 14). A new kind added without a case would fail there with ClassCastException.
        switch (kind) {
            case 0: {
                Carousel carousel = (Carousel) obj$;
                // The duration is set before F is called so that this transition uses it. The
                // target is v while C is below p, and w otherwise.
                carousel.q.setTransitionDuration(carousel.D);
                if (carousel.C < carousel.p) {
                    carousel.q.F(carousel.v, carousel.D);
                    return;
                } else {
                    carousel.q.F(carousel.w, carousel.D);
                    return;
                }
            }
            case 1: {
                Jzvd.b_2 progressTask = (Jzvd.b_2) obj$;
                long currentPositionWhenPlaying = progressTask.this$0.getCurrentPositionWhenPlaying();
                long duration = progressTask.this$0.getDuration();
                // Integer percent of playback, multiplied in long before dividing. For example
                // 30000 of 120000 gives 25. A duration of 0 is divided as 1, so there is no
                // division by zero.
                int progress = (int) (((currentPositionWhenPlaying * 100) / (duration == 0 ? 1 : duration)));
                progressTask.this$0.j(progress, currentPositionWhenPlaying, duration);
                return;
            }
            case 2: {
                JzvdStd jzvdStd = (JzvdStd) obj$;
                int unused = JzvdStd.M0;
                // Visibility 4 is INVISIBLE and 0 is VISIBLE. d0 is shown only when b is not 2;
                // otherwise it keeps its current state.
                jzvdStd.o.setVisibility(4);
                jzvdStd.n.setVisibility(4);
                jzvdStd.h.setVisibility(4);
                if (jzvdStd.b != 2) {
                    jzvdStd.d0.setVisibility(0);
                    return;
                }
                return;
            }
            case 3: {
                InputStream inputStream = (InputStream) obj$;
                Map<String, g0_2<l_2>> map = q_2.a;
                // This branch does nothing but close the stream when it runs.
                StreamUtils.closeQuietly(inputStream);
                return;
            }
            case 4: {
                z_2 animation = (z_2) obj$;
                RootLayer rootLayer = animation.q;
                // Nothing happens until q exists. K is released after a normal set and before any
                // non-interrupt failure is rethrown.
                if (rootLayer != null) {
                    try {
                        animation.K.acquire();
                        rootLayer.setProgress(animation.b.d());
                    } catch (InterruptedException ignored) {
                    } catch (Throwable throwable) {
                        animation.K.release();
                        throw throwable;
                    }
                    animation.K.release();
                    return;
                }
                return;
            }
            case 5: {
                g0_2 task = (g0_2) obj$;
                // Runs nothing while d is null. A non-null value goes to every entry of a;
                // otherwise the error goes to every entry of b. Entries are copied under the task
                // lock so that a callback can change the list without breaking the loop.
                f0_2 result = task.d;
                if (result != null) {
                    Object value = result.a;
                    if (value != null) {
                        synchronized (task) {
                            Iterator it = new ArrayList(task.a).iterator();
                            while (it.hasNext()) {
                                ((b0_2) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    Throwable error = result.b;
                    synchronized (task) {
                        ArrayList arrayList = new ArrayList(task.b);
                        // With no entry in b, the error is logged rather than dropped.
                        if (arrayList.isEmpty()) {
                            LottieLogger.log("Lottie encountered an error but no failure listener was added:", error);
                        } else {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                ((b0_2) it2.next()).onResult(error);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 6: {
                SplashActivity splashActivity = (SplashActivity) obj$;
                int unusedFlag = SplashActivity.DEFAULT_FLAG;
                Objects.requireNonNull(splashActivity);
                // Passing 0, 0 turns off the transition animation. finish() keeps Back from
                // returning to the splash.
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                splashActivity.overridePendingTransition(0, 0);
                splashActivity.finish();
                return;
            }
            case 7: {
                BookFontLayerComponent bookFontLayerComponent = (BookFontLayerComponent) obj$;
                // The flag is cleared together with hiding the view (8 is GONE), so the two stay
                // in step.
                bookFontLayerComponent.shown = false;
                bookFontLayerComponent.setVisibility(8);
                return;
            }
            case 8: {
                BookPageFlipLayerComponent bookPageFlipLayerComponent = (BookPageFlipLayerComponent) obj$;
                bookPageFlipLayerComponent.shown = false;
                bookPageFlipLayerComponent.setVisibility(8);
                return;
            }
            case 9: {
                BookSpaceSettingLayerComponent bookSpaceSettingLayerComponent = (BookSpaceSettingLayerComponent) obj$;
                bookSpaceSettingLayerComponent.initialized = false;
                bookSpaceSettingLayerComponent.setVisibility(8);
                return;
            }
            // Kinds 10 to 12 pass the target to a static method on its own class.
            case 10:
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) obj$);
                return;
            case 11:
                SsMediaSource.a((SsMediaSource) obj$);
                return;
            case 12:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) obj$);
                return;
            case 13: {
                MusicPlayerController musicPlayerController = (MusicPlayerController) obj$;
                // Positions are in milliseconds and are shown as whole seconds, so 61500 becomes
                // 61 before formatting.
                musicPlayerController.playInfo.setNowTime(musicPlayerController.formatTime(musicPlayerController.player.getCurrentPosition() / 1000));
                musicPlayerController.playInfo.setAllTime(musicPlayerController.formatTime(musicPlayerController.player.getDuration() / 1000));
                musicPlayerController.playInfo.setDuration((int) musicPlayerController.player.getDuration());
                musicPlayerController.playInfo.setPlayerPosition((int) musicPlayerController.player.getCurrentPosition());
                MviDispatcher mviDispatcher = musicPlayerController.dispatcher;
                PlayerEvent playerEvent = new PlayerEvent(2, musicPlayerController.playInfo);
                Objects.requireNonNull(mviDispatcher);
                mviDispatcher.f(playerEvent);
                // Both strings are truncated to seconds, so this matches within the track's last
                // second. Event 6 is sent and the next track plays unless the queue is at its end.
                if (musicPlayerController.playInfo.getAllTime().equals(musicPlayerController.playInfo.getNowTime())) {
                    MviDispatcher mviDispatcher2 = musicPlayerController.dispatcher;
                    PlayerEvent playerEvent2 = new PlayerEvent(6, musicPlayerController.playInfo);
                    Objects.requireNonNull(mviDispatcher2);
                    mviDispatcher2.f(playerEvent2);
                    Objects.requireNonNull(musicPlayerController.playQueue);
                    if (!musicPlayerController.playQueue.isAtEnd()) {
                        musicPlayerController.playNext();
                    }
                }
                // Posts itself again every 1000 ms, including after a track ends, so progress
                // updates continue until the task is removed.
                MusicPlayerController.handler.postDelayed(musicPlayerController.progressTask, 1000L);
                return;
            }
            default: {
                RadialPickerLayout radialPickerLayout = (RadialPickerLayout) obj$;
                radialPickerLayout.k.setAmOrPmPressed(radialPickerLayout.u);
                radialPickerLayout.k.invalidate();
                return;
            }
        }
    }
}
