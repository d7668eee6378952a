/*
 * Reads a fixed set of system configuration keys from the server and stores each returned
 * non-empty value under its key in the app's settings store. getHttpUrl adds the key names, as a
 * JSON array, to the default request parameters; getHttpData fetches and parses the reply into
 * SystemConfig; getData writes the values. No event is posted, so the results show up only in the
 * settings store.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.SystemConfig;
import com.huawei.jallevio.data.bean.SystemConfigInfo;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SystemConfigRunable extends BaseRunnable
{
    private static final String TAG = "SystemConfigRunable";

    public SystemConfigRunable(Context context) {
        super(context,URLConstants.MCP_URL + "mcp/querySystemConfig");
    }

    @Override
    public void getData()
    {
        SystemConfig prdSystemConfig = getHttpData();
        if(prdSystemConfig != null && prdSystemConfig.isSuccess()) {
            // APP_NEWCUST_GIFT is cleared before the loop because empty values are skipped below;
            // without this, a value saved by an earlier run would remain when the server now
            // returns it empty or leaves it out.
            SharedPerformanceManager.newInstance(context).saveString("APP_NEWCUST_GIFT", "");
            Map<String, SystemConfigInfo> systemConfigInfos = prdSystemConfig.getSystemConfigInfos();

            if(systemConfigInfos != null) {

                Set<Map.Entry<String, SystemConfigInfo>> set = systemConfigInfos.entrySet();
                Iterator<Map.Entry<String, SystemConfigInfo>> it = set.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, SystemConfigInfo> item = it.next();
                    String key = item.getKey();
                    SystemConfigInfo prd  = item.getValue();
                    // systemConfigKey holds the value, while the map key becomes the settings key;
                    // an entry IS_UPLOAD_TO_DAP with value "1" is saved as IS_UPLOAD_TO_DAP = "1".
                    String systemConfigKey = prd.getSystemConfigValue();
                    if (!TextUtils.isEmpty(systemConfigKey)) {
                        SharedPerformanceManager.newInstance(context).saveString(key, systemConfigKey);
                    }
                }
            }
        }
    }

    private SystemConfig getHttpData() {
        // This local url is the full request URL; getHttpUrl builds it from the url field, which
        // holds the base path.
        String url = getHttpUrl();
        String caller = Utils.getCallerClazzName(TAG);
        String data = BaseHttpManager.synGet(url, String.class, caller);
        Logger.i(TAG, "result " + data);
        SystemConfig systemConfig = null;
        try
        {
            if (!TextUtils.isEmpty(data))
            {
                systemConfig = gson.fromJson(data, SystemConfig.class);
            }
        }
        catch (JsonSyntaxException e)
        {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }

        return systemConfig;
    }

    private String getHttpUrl()
    {
        LinkedHashMap<String, String> initRequestMap = Utils.getDefaultParams();
        String[] systemConfigKeys = {"MEDIA.SERVER.IMAGE.ROOT.PATH", "APK_PRDDETAIL_CSS",
                "service_robot_url_4app", "IS_UPLOAD_TO_DAP","APP_NEWCUST_GIFT","IS_SUPPORT_PPS_ADS",
                "app_my_top_slider"};
        // The seven key names are sent as one JSON array string, such as
        // ["MEDIA.SERVER.IMAGE.ROOT.PATH", ...], in the systemConfigKeys parameter.
        String json = gson.toJson(systemConfigKeys);
        initRequestMap.put("systemConfigKeys", json);

        return Utils.buildUrlWithParams(url, initRequestMap);
    }
}
