/*
 * Chooses how to run `top` by SDK level. Above 25, `top` is limited to this pid and prints only
 * %CPU for CpuUsageParser. Otherwise full output goes to CpuLineParser.
 */
package app.cpu;

import android.os.Build;
import android.os.Process;

public class CpuTopTask implements Runnable {
    public final CpuMonitor monitor;

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT > 25) {
            monitor.runCommand("top -p " + Process.myPid() + " -o %CPU", new CpuUsageParser(monitor));
        } else {
            monitor.runCommand("top", new CpuLineParser(monitor));
        }
    }

    public CpuTopTask(CpuMonitor monitor) {
        this.monitor = monitor;
    }
}
