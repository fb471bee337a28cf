/*
 * Part of the Huawei ScanKit stand-in (com.huawei.hms.ml.scan): code types.
 */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
