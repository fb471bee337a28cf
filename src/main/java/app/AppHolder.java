package app;

import android.app.Application;
import android.content.Context;

/** The application base class: it keeps the application context for code that has none. */
public class AppHolder extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
