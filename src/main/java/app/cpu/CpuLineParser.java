/*
 * Turns lines of full `top` output into this process's CPU usage: lines are kept only if one of
 * their whitespace-separated fields equals this process id, and the CPU field is found once and
 * then reused. The first such line fixes `column` as the index of the first field containing "%",
 * and every later line reads that same index. The number before "%" is stored in the monitor's
 * `usage`.
 */
package app.cpu;

import android.os.Process;

import java.util.LinkedList;
import java.util.List;

public class CpuLineParser implements CpuMonitor.LineListener {
    public final CpuMonitor monitor;
    /**
     * Index of the CPU field among non-blank fields; -1 means not yet found, and once set it never
     * changes for this parser.
     */
    public int column;

    @Override
    public void onLine(String line) {
        if (line.contains(Process.myPid() + "")) {
            // Split on spaces, keeping only non-blank fields
            String[] parts = line.split(" ");
            List<String> parsedLine;
            if (parts == null) {
                parsedLine = null;
            } else {
                parsedLine = new LinkedList<>();
                for (int x = 0; x < parts.length; x++) {
                    if (!parts[x].trim().equals("")) {
                        parsedLine.add(parts[x]);
                    }
                }
            }
            if (parsedLine == null || !parsedLine.contains(Process.myPid() + "")) return;
            if (column < 0) {
                // Example: fields ["1234", "u0_a5", "0", "3%", "S"] give column 3, the first field
                // holding "%".
                for (int x = 0; x < parsedLine.size(); x++) if (parsedLine.get(x).contains("%")) {
                    column = x;
                    break;
                }
            }
            if (column < 0 || column >= parsedLine.size()) return; // No column found - can't parse this
            String cpuPercent = parsedLine.get(column);
            // We now have a column cpuPercent -- strip out % and store it
            if (cpuPercent.contains("%")) {
                // "3%" becomes "3"; if the text still fails to parse, the exception is ignored and
                // `usage` keeps its previous value.
                cpuPercent = cpuPercent.substring(0, cpuPercent.indexOf("%"));
            }
            try {
                monitor.usage = Float.parseFloat(cpuPercent);
            } catch (Exception ignored) {
            }
        }
    }

    public CpuLineParser(CpuMonitor monitor) {
        this.monitor = monitor;
        column = -1;
    }

}
