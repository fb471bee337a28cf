/*
 * Treats each line as a bare number, so header lines fail to parse and are skipped. The value is
 * divided by the core count, counted once from `/sys/devices/system/cpu/` entries accepted by
 * CpuDirFilter.
 */
package app.cpu;

import java.io.File;

public class CpuUsageParser implements CpuMonitor.LineListener {
    public final CpuMonitor monitor;

    @Override
    public void onLine(String line) {
        try {
            float usageV = Float.parseFloat(line);
            // Normalize based on CPU core count
            if (monitor.coreCount <= 0) {
                int count;
                try {
                    File dir = new File("/sys/devices/system/cpu/");
                    File[] files = dir.listFiles(new CpuDirFilter());
                    count = files.length;
                } catch (Exception e) {
                    // If listing fails, for example when `listFiles` returns null, one core is
                    // assumed.
                    count = 1;
                }
                monitor.coreCount = count;
            }
            // Example: a reading of 250 on 4 cores stores 62.5.
            monitor.usage = usageV * 1f / monitor.coreCount;
        } catch (Exception ignored) {
        }
    }

    public CpuUsageParser(CpuMonitor monitor) {
        this.monitor = monitor;
    }

}
