/*
 * The start command's host (README, "Start the app"): starts the backend stand-in, points the app at it, launches
 * the app from its launcher intent under Robolectric and follows each activity the app starts, printing the
 * screen's activity and texts and saving a screenshot of it (Robolectric native graphics) to target/screens.
 * On the first-run consent window it taps "同意" as a user would. It ends once the main screen has loaded.
 * Run by `mvn -B -q test -Pstart` (surefire runs this class only in that profile).
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    static final File SCREENS = new File("target/screens");

    static BackendStandIn backend;

    /** Before the app's Application starts, so ApiPaths reads the stand-in's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn();
        backend.start();
        System.out.println("Backend stand-in: " + backend.apiBase);
    }

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = new Intent(launcher).setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        for (int screen = 1; next != null && screen <= 10; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle(60);
            show(screen, activity);
            if (type.getSimpleName().equals("FirstUserPermissionWindow")) {
                System.out.println("  (the user taps 同意)");
                activity.findViewById(activity.getResources().getIdentifier("ok", "id", activity.getPackageName())).performClick();
            }
            next = null;
            for (int i = 0; i < 60 && next == null; i++) {
                settle(1);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            if (type.getSimpleName().equals("MainActivity")) break;
        }
        backend.stop();
    }

    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[" + screen + "] " + activity.getClass().getName());
        System.out.println("    " + String.join(" | ", texts));
        int width = Math.max(1, root.getWidth()), height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    screenshot: " + file.getPath());
    }

    public static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
