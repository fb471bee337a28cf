/*
 * Shares one monitor through the nested Holder class, created when Holder is first used. Its
 * constructor starts a background thread running CpuTopTask, which streams command output line by
 * line through `runCommand` into a LineListener. That listener writes `usage`, and `coreCount`
 * where used, from the background thread.
 */
package app.cpu;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CpuMonitor {
    public static class Holder {
        public static CpuMonitor INSTANCE = new CpuMonitor();
    }

    public float usage; // CPU usage of this process as read from top
    /**
     * Zero means the core count is not known yet; CpuUsageParser fills it in on the first numeric
     * line.
     */
    public int coreCount = 0;

    private CpuMonitor () {
        new Thread(new CpuTopTask(this)).start();
    }


    /**
     * Blocks the calling thread and hands each output line to the callback in order, returning
     * only when the output ends or an exception stops the loop. Any exception is swallowed. The
     * finally block then closes the readers and destroys the process.
     */
    public final void runCommand(String command, CpuMonitor.LineListener callback) {
        Process process = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(command);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                callback.onLine(line);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public interface LineListener {
        void onLine(String line);
    }


}
