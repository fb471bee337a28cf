/*
 * Part of the Huawei ScanKit stand-in (com.huawei.hms.ml.scan): options for drawing a code (none are
 * set by the app).
 */
package com.huawei.hms.ml.scan;

public class HmsBuildBitmapOption {
    public static class Creator {
        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption();
        }
    }
}
