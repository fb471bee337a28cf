/*
 * Writes the stack trace of an uncaught exception to a text file in the app's external files
 * directory. It then passes the same thread and exception to the default handler captured at
 * construction, so the usual crash handling still runs after the file is written.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

// 全局崩溃日志写入
public class CrashLogHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;

    public CrashLogHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        long timeNow = System.currentTimeMillis();
        // The millisecond timestamp in the name gives each crash its own file.
        String filePath = context.getExternalFilesDir(null)+ "/shida_log_" + timeNow + ".txt";
        File file = new File(filePath);
        FileWriter fileWriter = null;
        PrintWriter printWriter = null;
        try {
            fileWriter = new FileWriter(file);
            printWriter = new PrintWriter(fileWriter);
            e.printStackTrace(printWriter);
            printWriter.close();
        } catch (IOException ex) {
            // A failed write is only printed; the handoff to the earlier handler below still runs.
            ex.printStackTrace();
        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
