/*
 * Part of the Huawei ScanKit stand-in (com.huawei.hms.ml.scan): what the scan screen looks for.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public int[] scanTypes;
    public int viewType;

    public static class Creator {
        private final HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions();

        public Creator setHmsScanTypes(int... types) {
            options.scanTypes = types;
            return this;
        }

        public Creator setViewType(int viewType) {
            options.viewType = viewType;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return options;
        }
    }
}
