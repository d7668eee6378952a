/*
 * Builds the common BI report parameters as a JSON object string, reading device model, device
 * version, channel, current time, share tid and the stored cid and wi on each call. Keys and
 * values are paired by index, so both arrays must keep the same length and order. Returns an empty
 * string if Gson throws.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * BI上报公共参数
 */
public class BiReportParamsProvider implements BiCallback {

    public static final String TAG = BiReportParamsProvider.class.getSimpleName();

    public Context context;

    public BiReportParamsProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getBIReportCommParams() {
        String params = "";
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
        Map<String, String> bIData = new HashMap<>();
        String cid = sharedPerformanceManager.getCid();
        String wi = sharedPerformanceManager.getWi();
        String[] json = {"DT", "DID", "DV", "CHANEL", "TIME", "TID", "CID", "WI"};
        // TIME is the current clock formatted as a 14-digit yyyyMMddHHmmss string.
        String[] value = {DeviceUtils.getDeviceModel(), "11111111",
                DeviceUtils.getDeviceVersion(context), DeviceUtils.getChannel(context),
                DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss"),
                BaseUtils.getShareTid(context), cid, wi};
        // HashMap keeps no insertion order, so the key order in the JSON is not fixed.
        for (int i = 0; i < json.length; i++) {
            bIData.put(json[i], value[i]);
        }
        try {
            params = new Gson().toJson(bIData);
        } catch (JsonIOException e) {
            ((LogManager.LogFacade) null).logInfo(TAG, "BIJSImpl#getBIReportCommParams JsonIOException");
        } catch (JsonSyntaxException e) {
            ((LogManager.LogFacade) null).logInfo(TAG, "BIJSImpl#getBIReportCommParams JsonSyntaxException");
        }
        return params;
    }

}
