/*
 * Wraps the scan kit: startScan launches scanning from an Activity, and the two readers interpret
 * the Intent that comes back with the result. A lazily created singleton, built with
 * double-checked locking on the volatile instance field, serves all callers.
 */
package com.jallevio.client.framework.scan;

import android.app.Activity;
import android.content.Intent;

import com.android.logmaker.LogMaker;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanHelper {
    public static volatile ScanHelper instance;

    public static ScanHelper getInstance() {
        if (null == instance) {
            synchronized (ScanHelper.class) {
                if (null == instance) {
                    instance = new ScanHelper();
                }
            }
        }
        return instance;
    }

    public void startScan(Activity act) {
        LogMaker.Companion.debug("ScanHelper", "market startScan");
        // 10002 is passed as the request code, and error checking is enabled in the analyzer
        // options.
        ScanUtil.startScan(act, 10002, new HmsScanAnalyzerOptions.Creator().setErrorCheck(true).create());
    }

    public boolean isScanPermission(Intent data) {
        LogMaker.Companion.debug("ScanHelper", "market isScanPermission");
        // A missing extra defaults to 0, so only an explicit result code of 2 returns true; data
        // must be non-null here and in getScanResult.
        int resultCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
        if (resultCode == 2) {
            return true;
        }
        return false;
    }

    public String getScanResult(Intent data) {
        LogMaker.Companion.debug("ScanHelper", "market doScanRequestCode");
        HmsScan scan = data.getParcelableExtra("SCAN_RESULT");
        if (scan != null) {
            return scan.getOriginalValue();
        }
        LogMaker.Companion.debug("ScanHelper", "dealScanResult obj = null");
        return "";
    }
}
