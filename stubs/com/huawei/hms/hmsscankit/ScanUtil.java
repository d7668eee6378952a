/*
 * Stand-in for the HMS scan kit's entry (com.huawei.hms.hmsscankit.ScanUtil, Huawei SDK, not served).
 * The kit's scanner screen is not rebuilt: startScan asks for it by action, and whatever answers
 * returns an HmsScan under "SCAN_RESULT" to the activity's onActivityResult. Returns 0 when the
 * request was started, 1 when nothing can answer it.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String ACTION_SCAN = "com.huawei.hms.hmsscankit.SCAN";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra("errorCheck", options != null && options.errorCheck);
        try {
            activity.startActivityForResult(intent, requestCode);
            return 0;
        } catch (ActivityNotFoundException e) {
            return 1;
        }
    }
}
