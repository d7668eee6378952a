/*
 * Fetches the desk icon badge configuration and keeps its start flag. getData calls getHttpData,
 * which adds a clientVersion parameter to the base url given to the super constructor, runs a
 * synchronous GET, and parses the body with gson into DeskAlarmInfo. When an object comes back,
 * its startFlag is saved under the key startFlag through spManager. An empty body or a JSON syntax
 * error makes getHttpData return null, so nothing is saved.
 */
package com.jallevio.client.desknum.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.desknum.entities.DeskAlarmInfo;

import java.util.HashMap;
import java.util.Map;

public class DeskNumRunnable extends BaseRunnable<DeskAlarmInfo> {
    
    private static final String TAG = "DeskNumRunnable";
    
    public DeskNumRunnable(Context context) {
        super(context, "https://mw.shop.example/store/home/deskNumIconConfig.json");
    }
    
    @Override
    public void getData() {

        DeskAlarmInfo deskAlarmInfo = getHttpData();
        if (deskAlarmInfo != null) {
            String startFlag = deskAlarmInfo.getStartFlag();
            // No null check is made on startFlag itself, so a parsed response without that field
            // still reaches saveString.
            spManager.saveString("startFlag", startFlag);
        }
    }
    
    /**
     * 拼接带客户端版本参数的请求url
     */
    private String getHttpUrl() {
        Map<String, String> params = new HashMap<String, String>();
        
        params.put("clientVersion", "310");
        return Utils.buildUrlWithParams(url, params);
    }
    
    /**
     * 获取数据
     */
    private DeskAlarmInfo getHttpData() {
        String logflag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(),
                String.class,
                logflag);
        
        if (!TextUtils.isEmpty(result)) {
            try {
                return gson.fromJson(result, DeskAlarmInfo.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return null;
    }
}
