/*
 * Base for the native services. invoke dispatches a JS request to the public method of the
 * concrete subclass named by its "action" field. The back2Rn variants turn Java strings or
 * key/value pairs into React maps and pass them to resolveData, which is the one place that
 * resolves the promise. Errors on both paths resolve the promise with RnDataUtil's default error
 * map instead of rejecting it, so JS receives failures as ordinary results.
 */
package com.jallevio.client.rn.communication;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务基类
 */
public class BaseNativeService implements INativeService {
    private static final String TAG = "BaseNativeService";

    @Override
    public void invoke(ReadableMap data, Promise promise) {
        try {
            String action = data.getString("action");
            // The target must be public and take exactly (ReadableMap, Promise), and inherited
            // methods count. For example, action "refreshCartNum" on RnCartService calls
            // refreshCartNum(data, promise). An empty action returns without settling the promise.
            if (!TextUtils.isEmpty(action)) {
                // 按action名称反射调用子类中同名的方法
                Method actionMethod = Class.forName(this.getClass().getName()).getMethod(action,
                        ReadableMap.class, Promise.class);
                actionMethod.invoke(this, data, promise);
            }
        } catch (InvocationTargetException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException e) {
            // A missing method ends here, and so does an exception thrown inside the called
            // method, which arrives wrapped as InvocationTargetException.
            RnLog.i(TAG, "invoke e:" + e);
            promise.resolve(RnDataUtil.getDefaultErrorMap());
        }
    }

    /**
     * 返回数据给js (Promise)
     * @param data parameters
     * @param promise promise
     */
    @Override
    public void resolveData(WritableMap data, Promise promise) {
        if (null != promise) {
            // If resolving throws, a second resolve with the default error map is attempted.
            try {
                promise.resolve(data);
            } catch (Exception e) {
                promise.resolve(RnDataUtil.getDefaultErrorMap());
                RnLog.i(TAG, "exception");
            }
        }
    }

    /**
     * 返回data to rn
     * @param promise 回调的promise
     * @param dataString 要返回的数据
     */
    public void back2Rn(Promise promise, String dataString){
        if (promise == null){
            RnLog.i(TAG, "back2Rn string: promise is null return");
            return;
        }
        WritableMap data;
        try {
            RnLog.i(TAG, "back2Rn start");
            // dataString must be JSON object text; anything else, such as a JSON array, goes to
            // the catch and JS gets the default error map.
            JSONObject jsonObject = new JSONObject(dataString);
            data = RnDataUtil.jsonToReact(jsonObject);
            RnLog.i(TAG, "back2Rn end");
            resolveData(data, promise);
        } catch (JSONException e) {
            resolveData(RnDataUtil.getDefaultErrorMap(), promise);
            RnLog.i(TAG, "exception");
        }
    }

    /**
     * Wraps one string pair as a map, e.g. ("result", "1") gives {result: "1"}; a null promise is
     * ignored inside resolveData.
     */
    public void back2Rn(Promise promise, String key, String value){
        WritableMap map = Arguments.createMap();
        map.putString(key, value);
        resolveData(map, promise);
    }

    /**
     * 新RN返回方式
     * @param promise 回调的promise
     * @param dataString 要返回的数据
     */
    public void back2RnNew(Promise promise, String dataString){
        if (promise == null){
            RnLog.i(TAG, "back2RnNew string: promise is null return");
            return;
        }
        WritableMap data;
        try {
            RnLog.i(TAG, "back2RnNew start");
            JSONObject jsonObject = new JSONObject(dataString);
            // Only an object with all three of status, message and data gets the wrapped shape;
            // otherwise the same text is sent unchanged through back2Rn.
            if (!jsonObject.has("status") || !jsonObject.has("message") || !jsonObject.has("data")) {
                back2Rn(promise, dataString);
                return;
            }
            data = Arguments.createMap();
            data.putInt("status", jsonObject.getInt("status"));// 状态值
            data.putString("message", jsonObject.getString("message"));// 信息
            String dataStr = jsonObject.getString("data");// 数据
            // A data value that itself parses as a JSON object becomes a nested map, e.g.
            // "{\"a\":1}" gives data {a: 1}; any other string stays a string.
            if (isJson(dataStr)) {
                data.putMap("data", RnDataUtil.jsonToReact(new JSONObject(dataStr)));
            } else {
                data.putString("data", dataStr);
            }
            RnLog.i(TAG, "back2RnNew end");
            resolveData(data, promise);
        } catch (JSONException e) {
            resolveData(RnDataUtil.getDefaultErrorMap(), promise);
            RnLog.i(TAG, "exception");
        }
    }

    /**
     * 返回data to rn
     * @param promise 回调的promise
     */
    public void back2Rn(Promise promise){
        resolveData(null, promise);
    }

    /**
     * True only when the text parses as a JSON object; a JSON array gives false.
     */
    private boolean isJson(String dataString) {
        boolean isJson = true;
        try {
            new JSONObject(dataString);
        } catch (JSONException e) {
            isJson = false;
        }
        return isJson;
    }
}
