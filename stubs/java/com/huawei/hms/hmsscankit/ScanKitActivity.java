/*
 * Part of the Huawei ScanKit stand-in (com.huawei.hms.hmsscankit): the kit's camera screen. There is
 * no camera here, so it closes at once and returns no result.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;

public class ScanKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
