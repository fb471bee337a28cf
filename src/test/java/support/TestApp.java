package support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.AppHost;
import standin.BackendStandIn;

/** The backend stand-in the app talks to in tests, and waiting for the app's screens and replies. */
public final class TestApp {
    public static BackendStandIn backend;

    /** Starts the stand-in once per JVM, on the port the build reserved for app.api.base (see pom.xml). */
    public static synchronized BackendStandIn backend() throws Exception {
        if (backend == null) {
            backend = new BackendStandIn();
            backend.start();
        }
        return backend;
    }

    /**
     * Each test is a new start of the app, but the JVM keeps the app's lazily made singletons (and the session the
     * API client keeps in static fields); this drops them so they are made again for this test's Application.
     */
    public static void freshProcess() throws Exception {
        for (String name : new String[]{"app.util.UserPrefs#INSTANCE", "app.util.ReadBookPrefs#instance", "app.api.ApiCache#instance",
                "net.HttpManager#instance", "net.ContextHolder#instance", "net.CityDatabase#instance", "app.live.LiveManager#instance"}) {
            String[] parts = name.split("#");
            Class.forName(parts[0]).getField(parts[1]).set(null, null);
        }
        app.api.ApiClient.token = "";
        app.api.ApiClient.userId = "";
    }

    /** Runs the main looper, and its clock, while background replies arrive. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    /** The next activity the given one starts, waiting up to about three seconds for it. */
    public static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            settle(1);
        }
        return null;
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppHost.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
