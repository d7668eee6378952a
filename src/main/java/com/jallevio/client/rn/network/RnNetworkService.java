/*
 * Bridges React Native calls to an IRnNetwork implementation installed with setImpl. Each public
 * method takes the JS request map, usually converts its "params" entry to a plain Java map with
 * RnDataUtil, hands it to mNetworkImpl, and settles the JS promise through back2Rn, back2RnNew or
 * resolveData from BaseNativeService. Every method checks for a missing implementation first and
 * then either resolves with an error-style value, resolves with an empty value, or returns without
 * settling the promise. Some methods resolve only from the network callback, while the report
 * methods and hmiLogForEventSpan resolve right after dispatch without waiting for any result.
 */
package com.jallevio.client.rn.network;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnLog;
import com.jallevio.client.rn.utils.RnUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RnNetworkService extends BaseNativeService {
    /**
     * Null until setImpl runs; every method in this class tests it before calling through.
     */
    private IRnNetwork mNetworkImpl;
    private static final String TAG="RnNetworkService";
    private static final String REQUEST_CODE_OK = "200";

    /**
     * The whole converted "params" array goes to singleReport as one payload together with the
     * promise, so the promise resolves once the payload is handed off, not when the network result
     * arrives.
     */
    public void batchReport(ReadableMap requestMap, Promise promise) {
        singleReport(RnDataUtil.reactToMap(requestMap.getArray("params")), promise);
    }

    public void getDapHost(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "getDapHost");
        // Resolves under the key "dapHost", with an empty string when no implementation is set;
        // getHost below follows the same pattern with the key "host".
        back2Rn(promise, "dapHost", mNetworkImpl != null ? mNetworkImpl.getDapHost() : "");
    }

    public void getHost(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "getHost");
        back2Rn(promise, "host", mNetworkImpl != null ? mNetworkImpl.getHost() : "");
    }

    public void hmiLog(ReadableMap requestMap, final Promise promise) {
        RnLog.i(TAG, "hmiLog");
        Map<String, Object> map = RnDataUtil.reactToMap(requestMap.getMap("params"));
        // With no implementation this returns before any back2Rn call, so the promise is not
        // settled on this path.
        if (mNetworkImpl == null) {
            return;
        }
        mNetworkImpl.hmiLog(map, new IRnNetwork.IRnNetworkCallback() {
            @Override
            public void onNetworkSuccess(String spanId) {
                RnLog.i(TAG, "onNetworkSuccess resp");
                // Only the success callback resolves; the failure callback just logs, so on
                // failure the promise stays pending.
                back2Rn(promise, "spanId", spanId);
            }

            @Override
            public void onNetworkFailed(String code, String message) {
                RnLog.i(TAG, "onNetworkFailed code:" + code);
            }
        });
    }

    public void hmiLogForEventSpan(ReadableMap requestMap, final Promise promise) {
        RnLog.i(TAG, "hmiLog");
        Map<String, Object> map = RnDataUtil.reactToMap(requestMap.getMap("params"));
        if (mNetworkImpl == null) {
            return;
        }
        mNetworkImpl.hmiLogForEventSpan(map, new IRnNetwork.IRnNetworkCallback() {
            @Override
            public void onNetworkSuccess(String response) {
                RnLog.i(TAG, "onNetworkSuccess resp");
            }

            @Override
            public void onNetworkFailed(String code, String message) {
                RnLog.i(TAG, "onNetworkFailed code:" + code);
            }
        });
        // Resolves as soon as the request is dispatched, independent of the callbacks, which only
        // log.
        back2Rn(promise);
    }

    public void openSSENetwork(ReadableMap requestMap, final Promise promise) {
        RnLog.i(TAG, "openSSENetwork");
        // The same map is filled and resolved on every path, with string codes: "-1" when no
        // implementation is set, REQUEST_CODE_OK on success, and the implementation's own code on
        // failure.
        final WritableMap back = Arguments.createMap();
        if (mNetworkImpl == null) {
            back.putString("code", "-1");
            back.putString("message", "openSSENetwork mNetworkImpl is null");
            resolveData(back, promise);
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(requestMap.getMap("params"));
        mNetworkImpl.openSSENetwork(map, new IRnNetwork.IRnNetworkCallback() {
            @Override
            public void onNetworkSuccess(String response) {
                JSONObject jsonObject = null;
                // If the response is not valid JSON, the "response" key is left out but the result
                // still carries code "200" and the success message.
                try {
                    jsonObject = new JSONObject(response);
                    ReadableMap result = RnDataUtil.jsonToReact(jsonObject);
                    back.putMap("response", result);
                } catch (JSONException e) {
                    RnLog.e(TAG, "openSSENetwork JSONException");
                }
                back.putString("code", REQUEST_CODE_OK);
                back.putString("message", "openSSENetwork success");
                resolveData(back, promise);

            }

            @Override
            public void onNetworkFailed(String code, String message) {
                back.putString("code", code);
                back.putString("message", message);
                resolveData(back, promise);
            }
        });
    }

    public void closeSSENetwork(ReadableMap requestMap, final Promise promise) {
        RnLog.i(TAG, "closeSSENetwork");
        final WritableMap back = Arguments.createMap();
        if (mNetworkImpl == null) {
            back.putString("code", "-1");
            back.putString("message", "closeSSENetwork mNetworkImpl is null");
            resolveData(back, promise);
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(requestMap.getMap("params"));
        mNetworkImpl.closeSSENetwork(map, new IRnNetwork.IRnNetworkCallback() {
            @Override
            public void onNetworkSuccess(String response) {
                // On success the raw response string goes into "message" unparsed, unlike
                // openSSENetwork, which parses it into "response".
                back.putString("code", REQUEST_CODE_OK);
                back.putString("message", response);
                resolveData(back, promise);
            }

            @Override
            public void onNetworkFailed(String code, String message) {
                back.putString("code", code);
                back.putString("message", message);
                resolveData(back, promise);
            }
        });
    }

    public void report(ReadableMap requestMap, Promise promise) {
        // Each array element is sent on its own through singleReport with a null promise, so none
        // of those calls resolve; the single back2Rn after the loop settles the promise once.
        ReadableArray readableArray = requestMap.getArray("params");
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableMap readableMap = readableArray.getMap(i);
            singleReport(RnDataUtil.reactToMap(readableMap), null);
        }
        //JS调用此接口时设置异步回调无返回值
        back2Rn(promise);
    }

    public void requestData(ReadableMap requestMap, final Promise promise) {
        // Params are converted before the null check because the success callback reads paramsMap
        // to choose its reply format.
        final Map paramsMap = RnDataUtil.reactToMap(requestMap.getMap("params"));
        if (mNetworkImpl == null) {
            // Without an implementation the promise resolves with RnDataUtil's default error map
            // rather than being rejected.
            resolveData(RnDataUtil.getDefaultErrorMap(), promise);
            return;
        }
        mNetworkImpl.requestNetwork(paramsMap, new IRnNetwork.IRnNetworkCallback() {
            @Override
            public void onNetworkSuccess(String response) {
                RnLog.i(TAG, "NetLog onNetworkSuccess resp");
                // For page-info URLs the page id is only logged; the reply itself is unchanged.
                if (paramsMap != null && paramsMap.get("url") instanceof String
                        && RnUtils.isGetPageInfoUrl((String) paramsMap.get("url"))) {
                    String pageId = RnUtils.getPageId(paramsMap);
                    RnLog.i(TAG, "onNetworkSuccess pageId = " + pageId + " start-abc");
                }
                // isNewApi on the request params selects back2RnNew; other callers get the raw
                // response through back2Rn.
                if (RnDataUtil.isNewApi(paramsMap)) {
                    back2RnNew(promise, response);
                } else {
                    back2Rn(promise, response);
                }
            }

            @Override
            public void onNetworkFailed(String code, String message) {
                RnLog.i(TAG, "NetLog onNetworkFailed code:" + code + " msg:" + message);
                // The failure path converts "params" again from requestMap and builds an error
                // record for RnBusinessReportProxy before replying. For example, url
                // ".../getPageInfoListAsync" with code "500" gives exceptionType
                // "NetInterfaceEvent" plus status "500"; any other URL keeps "InterfaceException"
                // and gets no status.
                Map<String, Object> reportData = RnDataUtil.reactToMap(
                        requestMap.getMap("params"));
                Map<String, String> errorInfo = new HashMap<>();
                if (reportData.get("url") instanceof String) {
                    errorInfo.put("requestAddress", (String) reportData.get("url"));
                }
                errorInfo.put("errorCode", code);
                errorInfo.put("msg", message);
                errorInfo.put("exceptionType", "InterfaceException");

                if (reportData.get("url") instanceof String
                        && ((String) reportData.get("url")).contains("/getPageInfoListAsync")) {
                    errorInfo.put("exceptionType", "NetInterfaceEvent");
                    errorInfo.put("status", code);
                }

                RnBusinessReportProxy.getInstance().report(null, errorInfo);
                // Failures still resolve rather than reject: new-API callers receive a JSON string
                // such as {"code":"500","message":"..."} through back2Rn, and others receive
                // RnDataUtil.getErrorMap(code, message).
                if (RnDataUtil.isNewApi(reportData)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", code);
                        jsonObject.put("message", message);
                    } catch (JSONException e) {
                        RnLog.e(TAG, "JSONException");
                    }
                    back2Rn(promise, jsonObject.toString());
                } else {
                    WritableMap map = RnDataUtil.getErrorMap(code, message);
                    resolveData(map, promise);
                }
            }
        });

    }

    public void rightNowReport(ReadableMap requestMap, final Promise promise) {
        ReadableArray readableArray = requestMap.getArray("params");
        // Each entry is sent for immediate reporting when an impl is set; the promise resolves
        // after the loop without waiting for any result.
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableMap readableMap = readableArray.getMap(i);
            if (mNetworkImpl != null) {
                // promptlyReport takes no callback, so no per-entry outcome is seen here.
                mNetworkImpl.promptlyReport(RnDataUtil.reactToMap(readableMap));
            }
        }
        back2Rn(promise);
    }

    /**
     * Used by batchReport with a promise and by report with null. It resolves immediately when a
     * promise is given, even if no implementation is set, and its callbacks only log.
     */
    public void singleReport(Map<String, Object> string, final Promise promise) {
        RnLog.i(TAG, "singleReport");
        if (mNetworkImpl != null) {
            mNetworkImpl.batchReport(string, new IRnNetwork.IRnNetworkCallback() {
                @Override
                public void onNetworkSuccess(String response) {
                    RnLog.i(TAG, "onNetworkSuccess2");
                }

                @Override
                public void onNetworkFailed(String code, String message) {
                    RnLog.i(TAG, "onNetworkFailed2 code:" + code + " msg:" + message);
                }
            });
        }
        if (promise != null) {
            back2Rn(promise);
        }
    }

    public void uploadImage(ReadableMap readableMap, final Promise promise) {
        RnLog.i(TAG, "uploadImage");
        ReadableMap reactMap = readableMap.getMap("params");
        Map<String, Object> uploadImageMap = RnDataUtil.reactToMap(reactMap);
        // Success resolves with the raw response string and failure with an error map; when no
        // implementation is set the promise is not settled.
        if (mNetworkImpl != null) {
            mNetworkImpl.postUploadImage(uploadImageMap, new IRnNetwork.IRnNetworkCallback() {
                @Override
                public void onNetworkSuccess(String response) {
                    RnLog.i(TAG, "onNetworkSuccess2");
                    back2Rn(promise, response);
                }

                @Override
                public void onNetworkFailed(String code, String message) {
                    RnLog.i(TAG, "onNetworkFailed2 code:" + code + " msg:" + message);
                    WritableMap map = RnDataUtil.getErrorMap(code, message);
                    resolveData(map, promise);
                }
            });
        }
    }

    public IRnNetwork getImpl() {
        return mNetworkImpl;
    }

    public void setImpl(IRnNetwork impl) {
        // Later calls use the implementation stored here; storing null sends every method back to
        // its no-implementation path.
        mNetworkImpl = impl;
    }
}
