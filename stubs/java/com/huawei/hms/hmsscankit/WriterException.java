/*
 * Part of the Huawei ScanKit stand-in (com.huawei.hms.hmsscankit): a code could not be drawn.
 */
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
