package com.jallevio.client.rn.router;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnConstants;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rn原生路由服务
 */
public class RnRouterService extends BaseNativeService {
    private static final String TAG = "RnRouterService";

    public IRnRouter mRouterImpl;

    /**
     * 按参数中的页面路径跳转，并通过promise回传结果
     *
     * @param map     参数
     * @param promise 回调promise
     */
    public void navigation(ReadableMap map, Promise promise) {
        RnLog.i(TAG, "navigation");
        // Navigation and the reply both need a router impl and a non-null map; otherwise the
        // promise gets the default error map.
        if (mRouterImpl != null && map != null) {
            // The map must hold a "params" map that carries the "url" key; the url is passed on
            // unchanged.
            String url = map.getMap(RnConstants.PARAMS).getString(RnConstants.URL);
            mRouterImpl.navigation(url);
            if (promise != null) {
                JSONObject object;
                try {
                    // The reply is a fixed literal with code "00", so the catch branch runs only
                    // if this literal stops parsing.
                    object = new JSONObject("{\"code\":\"00\", \"msg\":\"OK\"}");
                    promise.resolve(RnDataUtil.jsonToReact(object));
                } catch (JSONException error) {
                    promise.resolve(RnDataUtil.getDefaultErrorMap());
                    RnLog.i(TAG, "exception");
                }
            }
        } else if (promise != null) {
            promise.resolve(RnDataUtil.getDefaultErrorMap());
        }
    }

    /**
     * 参数是页面路径
     *
     * @param url 参数
     */
    public void navigation(String url) {
        RnLog.i(TAG, "navigation url:" + url);
        if (mRouterImpl != null) {
            mRouterImpl.navigation(url);
        }
    }

    /**
     * Replaces any earlier router; null makes navigation reply with the default error map, or
     * only log for a url.
     */
    public void setImpl(IRnRouter impl) {
        mRouterImpl = impl;
    }
}
