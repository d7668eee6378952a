/*
 * Looks up the user's location from the server by IP through a synchronous JSONP-style GET and
 * posts the result on EventBus. getHttpUrl asks for a reply wrapped in a callback named
 * "callback", and getHttpData strips that wrapper and parses the JSON. getData posts either the
 * parsed LocationAddr or, when nothing usable came back, an empty Addr, so subscribers tell
 * success from failure by the event type.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.constant.URLConstants;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.huawei.jallevio.data.bean.Addr;
import com.jallevio.client.product.entities.LocationAddr;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 *  IP 获取地址请求服务
 *
 */

public class AddressByIpRunnable extends BaseRunnable<LocationAddr> {
    private static final String TAG = "AddressByIpRunnable";

    public AddressByIpRunnable(Context context){
        super(context, URLConstants.WEB_URL + URLConstants.LOCATION_BY_USER_IP_SUF);
    }

    @Override
    public void getData() {

        LocationAddr addr = getHttpData();

        // Null covers an empty reply and unparseable JSON alike.
        if(null == addr){
            Addr em = new Addr();
            EventBus.getDefault().post(em);
        }else{
            EventBus.getDefault().post(addr);
        }
    }

    private LocationAddr getHttpData(){

        LocationAddr locationAddr = null;

        String tag = Utils.getCallerClazzName(TAG);

        String result = BaseHttpManager.synGet(getHttpUrl(), null, null,
                String.class, false, tag);

        LogMaker.info(TAG, result);
        if(!BaseUtils.isEmpty(result)){
            try {
                // Strips the JSONP wrapper. The first 8 characters are the callback name set in
                // getHttpUrl, then the parentheses around the body are removed. For example,
                // "callback({...})" becomes "({...})" and then "{...}".
                int start = 8;
                result = result.substring(start);
                result = result.replaceFirst("^\\s*\\(", "");
                // Also tolerates trailing whitespace and an optional semicolon after the closing
                // parenthesis.
                result = result.replaceFirst("\\)\\s*;?\\s*$", "");
                locationAddr = gson.fromJson(result, LocationAddr.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return locationAddr;
    }

    private String getHttpUrl() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The eight characters of this callback name are exactly what getHttpData skips with start
        // = 8.
        paramsMap.put("callback", "callback");
        String httpUrl = Utils.buildUrlWithParams(url, paramsMap);
        LogMaker.info(TAG, httpUrl);
        return httpUrl;
    }
}
