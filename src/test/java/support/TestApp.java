package support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import standin.AppHost;
import standin.BackendStandIn;

/** The backend stand-in the app talks to in tests, and driving the app's screens as a user does. */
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
     * API client keeps in static fields); this drops them so they are made again for this test's Application, and
     * puts the backend stand-in back to its seed.
     */
    public static void freshProcess() throws Exception {
        for (String name : new String[]{"app.util.UserPrefs#INSTANCE", "app.util.ReadBookPrefs#instance", "app.api.ApiCache#instance",
                "net.HttpManager#instance", "net.ContextHolder#instance", "net.CityDatabase#instance", "app.live.LiveManager#instance"}) {
            String[] parts = name.split("#");
            Class.forName(parts[0]).getField(parts[1]).set(null, null);
        }
        java.lang.reflect.Field observers = zuo.biao.library.observer.UserInfoObservable.class.getDeclaredField("instances");
        observers.setAccessible(true);
        ((android.util.SparseArray<?>) observers.get(null)).clear();
        java.lang.reflect.Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        java.lang.reflect.Field lastClick = androidx.appcompat.widget.j_2.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
        ApiClient.token = "";
        ApiClient.userId = "";
        com.am1105.duxiuyun.activity.MainActivity.currentUser = null;
        backend.store.reset();
        backend.uploads.clear();
    }

    /** The stand-in's stored user with this phone. */
    public static JSONObject user(String phone) {
        return backend.store.find("user", u -> phone.equals(u.getString("phone")));
    }

    /** Signs in as the seeded user with this phone, as a finished login and user refresh leave it. */
    public static JSONObject signIn(String phone) {
        JSONObject user = user(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        backend.store.tokens.put(token, user.getIntValue("id"));
        ApiClient.saveUserSession(user.getString("id"), token);
        RuntimeEnvironment.getApplication().getSharedPreferences("userType", Context.MODE_PRIVATE).edit()
                .putInt("userType", user.getIntValue("userType")).commit();
        return user;
    }

    /** Runs the main looper, and its clock, while background replies arrive. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(40);
        return activity;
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

    public static String nextName(Activity activity) throws InterruptedException {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst("^.*\\.", "");
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppHost.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Lays the screen out on a tall window, so lists make their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    public static void tap(View view) throws InterruptedException {
        view.performClick();
        settle(30);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    /** The shown view whose text is the given one, waiting up to about five seconds for replies to show it. */
    public static View withText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            layout(activity);
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
            settle(2);
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(activity));
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row that shows the given text, in whichever list holds it. */
    public static void tapRow(Activity activity, String text) throws InterruptedException {
        View view = withText(activity, text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        tap(view);
    }

    /** Taps a row of the list that shares a container with the given heading (a home module, a tab ...). */
    public static void tapRowUnder(Activity activity, String heading, int position) throws InterruptedException {
        View title = withText(activity, heading);
        for (View box = title; box.getParent() instanceof ViewGroup; box = (View) box.getParent()) {
            RecyclerView list = firstList(box);
            if (list != null) {
                list.scrollToPosition(position);
                layout(activity);
                tap(list.findViewHolderForAdapterPosition(position).itemView);
                return;
            }
        }
        throw new AssertionError("no list under " + heading);
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with this id inside the same block as the heading (a home module's "more" ...). */
    public static void tapNear(Activity activity, String heading, int id) throws InterruptedException {
        for (View box = withText(activity, heading); box.getParent() instanceof ViewGroup; box = (View) box.getParent()) {
            View target = box.findViewById(id);
            if (target != null) {
                tap(target);
                return;
            }
        }
        throw new AssertionError("nothing with that id near " + heading);
    }

    /** Types into a field and presses Enter, as a search box is used. */
    public static void typeAndEnter(android.widget.EditText field, String text) throws InterruptedException {
        field.setText(text);
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        settle(30);
    }

    /** Hands the result the child screen finished with back to the screen that started it for a result. */
    public static void returnResult(Activity requester, Intent started, Activity child) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(child);
        Shadows.shadowOf(requester).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        settle(30);
    }

    /** The user has allowed the app to read and write pictures. */
    public static void allowPictures() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.CAMERA");
    }

    /** Answers the system gallery the app opened with a picture, as a user picking one does. */
    public static void pickPicture(Activity activity) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF42A5F5);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/" + System.nanoTime());
        Shadows.shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picture, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        Intent gallery = next(activity);
        Shadows.shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        settle(60);
    }

    /** Presses a button of the dialog on top. */
    public static void confirm(boolean positive) throws InterruptedException {
        dialog.ConfirmDialog dialog = (dialog.ConfirmDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(positive ? dialog.positiveButton : dialog.negativeButton);
    }

    /** Slides the captcha the screen opened to its mark, and hands the pass back. */
    public static void passCaptcha(Activity requester) throws Exception {
        Intent started = next(requester);
        com.am1105.duxiuyun.activity.MCaptchaActivity captcha = open(com.am1105.duxiuyun.activity.MCaptchaActivity.class, started);
        captcha.captcha.check(captcha.captcha.getTarget());
        settle(10);
        returnResult(requester, started, captcha);
    }

    public static String toast() {
        android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (latest != null && latest.getView() != null) {
            return String.valueOf(((android.widget.TextView) latest.getView().findViewById(com.am1105.duxiuyun.R.id.tvToast)).getText());
        }
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the row at a position of the list with this id. */
    public static void tapRowAt(Activity activity, int listId, int position) throws InterruptedException {
        tapRowAt(activity, (RecyclerView) activity.findViewById(listId), position);
    }

    public static void tapRowAt(Activity activity, RecyclerView list, int position) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= position); i++) settle(2);
        list.scrollToPosition(position);
        layout(activity);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Opens the main screen and waits until its user refresh has loaded the signed-in user. */
    public static com.am1105.duxiuyun.activity.MainActivity loadUser() throws Exception {
        com.am1105.duxiuyun.activity.MainActivity main = open(com.am1105.duxiuyun.activity.MainActivity.class, new Intent());
        for (int i = 0; i < 200 && com.am1105.duxiuyun.activity.MainActivity.currentUser == null; i++) settle(1);
        return main;
    }

    /** Taps a view inside the row at a position of the list (a row's own button). */
    public static void tapInRow(Activity activity, int listId, int position, int childId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= position); i++) settle(2);
        list.scrollToPosition(position);
        layout(activity);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId));
    }
}
