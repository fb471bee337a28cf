package app.cpu;

import java.io.File;
import java.io.FileFilter;

/**
 * 只接受 /sys/devices/system/cpu 下的 cpu0、cpu1 …… 目录，用来数 CPU 核数
 */
public class CpuDirFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
