/*
 * Builds the common BI report parameters as a JSON object string. Eight fixed keys are paired by
 * position with the device model, a constant device id, the app version, the channel, the current
 * time, the share tid, and the cid and wi stored in preferences. A Gson serialization failure is
 * logged and gives an empty string.
 */
package com.jallevio.client.framework.jscallback.bi;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.framework.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class BIJSImpl implements IBIJS {
    public static final String className = "com.jallevio.client.framework.jscallback.bi.BIJSImpl";
    public Context context;

    public BIJSImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getBIReportCommParams() {
        SharedPerformanceManager instance = SharedPerformanceManager.getInstance(context);
        // A HashMap, so key order in the JSON output is not fixed.
        Map<String, String> params = new HashMap<>();
        String cid = instance.getCid();
        String wi = instance.getWi();
        // Keys and values pair by index and the loop runs over keys.length, so both arrays must
        // keep the same length and order.
        String[] keys = {"DT", "DID", "DV", "CHANEL", "TIME", "TID", "CID", "WI"};
        // TIME is a 14-digit local timestamp, year down to seconds, taken at call time.
        String[] values = new String[]{DeviceUtils.getDeviceModel(), "11111111", DeviceUtils.getVersionName(context), DeviceUtils.getChannel(context), DateUtil.formatDateWithPattern(System.currentTimeMillis(), "yyyyMMddHHmmss"), BaseUtils.getShareTid(context), cid, wi};
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        // This empty string is what callers get when serialization fails.
        String result = "";
        try {
            result = new Gson().toJson(params);
        } catch (JsonIOException e) {
            LogMaker.Companion.info(className, "BIJSImpl#getBIReportCommParams JsonIOException");
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.info(className, "BIJSImpl#getBIReportCommParams JsonSyntaxException");
        }
        return result;
    }
}
