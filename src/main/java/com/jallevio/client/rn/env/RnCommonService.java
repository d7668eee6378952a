/*
 * Exposes native app services to React Native JavaScript through one handler per call, each taking
 * the request ReadableMap and a Promise. A typical handler reads the request's "params" sub-map,
 * converts it with RnDataUtil.reactToMap, delegates to the IRnCommon held in mCommonImpl, copies
 * any result into a fresh WritableMap and passes that map with the promise to resolveData.
 * mCommonImpl is the only mutable state the handlers share and is set through setImpl. Until it is
 * set, each public handler skips delegation and resolves at once, with an empty map except in
 * cancelCalendar and insertCalendar, which report eventId "-1". Most handlers resolve
 * synchronously, while the calendar insert/cancel, contact, location, notification-switch and
 * real-name-code handlers resolve only when the implementation invokes the IRnCommonCallBack they
 * pass in.
 */
package com.jallevio.client.rn.env;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public method follows one contract: log its name, build the reply map, return early with
 * that map when no implementation is set, and otherwise reach resolveData (inherited through
 * BaseNativeService) on every branch, either directly or from a callback.
 */
public class RnCommonService extends BaseNativeService {
    /**
     * Log tag passed to every RnLog call in this class.
     */
    private static final String TAG = "RnCommonService";
    /**
     * Implementation that every handler delegates to; it stays null until setImpl is called, which
     * is why each public handler tests it before any other work.
     */
    private IRnCommon mCommonImpl;

    /**
     * Share type for which setAssistanceInfo calls sharedAssistance; because shareType defaults to
     * 0 when absent or not an Integer, requests without a shareType also take that path.
     */
    private static final int RN_WE_CHAT_FRIENDS_TYPE = 0;


    /**
     * Asks the implementation to show params.content as a short toast; the text is String.valueOf
     * of the raw value, so a missing "content" key shows "null" and a number 3 shows "3". The
     * reply map stays empty in every case.
     */
    public void showShortToast(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "showShortToast");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "showShortToast mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            mCommonImpl.showShortToast(String.valueOf(params.get("content")));
        }
        resolveData(map, promise);
    }

    /**
     * Passes params.setNativeBar to setNativeBottomBarTier only when it is a Boolean; a string
     * "true" or a missing key leaves the bar untouched and still resolves an empty map.
     */
    public void setNativeBottomColor(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "setNativeBottomColor");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "setNativeBottomColor mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(request.getMap("params"));
        if (params != null && params.get("setNativeBar") instanceof Boolean) {
            Boolean isHomePage = (Boolean) params.get("setNativeBar");
            mCommonImpl.setNativeBottomBarTier(isHomePage);
        }
        resolveData(map, promise);
    }

    /**
     * Replies screenHeight as an int taken from the implementation; the request's params are not
     * read.
     */
    public void getScreenHeight(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getScreenHeight");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getScreenHeight mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putInt("screenHeight", mCommonImpl.getScreenHeight());
        resolveData(map, promise);
    }

    /**
     * Forwards params.type as a string, so a missing type reaches openSysNotify as "null" and the
     * number 1 as "1".
     */
    public void openSysNotify(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "openSysNotify");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "openSysNotify mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(request.getMap("params"));
        if (params != null) {
            mCommonImpl.openSysNotify(String.valueOf(params.get("type")));
        }
        resolveData(map, promise);
    }

    /**
     * Replies isLandscape with the implementation's screen state; nothing in the request is read.
     */
    public void getScreenState(ReadableMap readableMap, final Promise promise) {
        RnLog.i(TAG, "getScreenState");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getScreenState mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putBoolean("isLandscape", mCommonImpl.getScreenState());
        resolveData(map, promise);
    }

    /**
     * Answers with isLogin and groupTags in one map; isLogin is the same flag getIsLogin returns
     * alone, and groupTags is passed through as the implementation's string.
     */
    public void getLoginAndGroupInfo(ReadableMap readableMap, final Promise promise) {
        RnLog.i(TAG, "getLoginAndGroupInfo");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getLoginAndGroupInfo mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putBoolean("isLogin", mCommonImpl.getLoginStatus());
        map.putString("groupTags", mCommonImpl.getGroupTags());
        resolveData(map, promise);
    }

    /**
     * Starts autoLogin and resolves immediately with an empty map; the promise carries no login
     * outcome, so the result has to be read separately, for example through getIsLogin.
     */
    public void invokingAutoLogin(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "invokingAutoLogin");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "invokingAutoLogin mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        mCommonImpl.autoLogin();
        resolveData(map, promise);
    }

    /**
     * Looks up the window size for params.pageType and copies the "width" and "height" entries as
     * doubles. The returned map must contain both keys, because each Double is unboxed for
     * putDouble. Without a params map the reply is empty.
     */
    public void getWindowSize(ReadableMap readableMap, final Promise promise) {
        RnLog.i(TAG, "getWindowSize");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getIsLogin mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            String pageType = String.valueOf(params.get("pageType"));
            Map<String, Double> windowSize = mCommonImpl.getWindowSize(pageType);
            map.putDouble("windowWidth", windowSize.get("width"));
            map.putDouble("windowHeight", windowSize.get("height"));
        }
        resolveData(map, promise);
    }

    /**
     * Replies engineSystemSupport with the implementation's string unchanged; the request is not
     * read.
     */
    public void getIsArEngineSystemSupport(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "getSupportGlassPreview");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getSupportGlassPreview mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putString("engineSystemSupport", mCommonImpl.getIsArEngineSystemSupport());
        resolveData(map, promise);
    }

    /**
     * Records the current page. prdId wins whenever the key exists, even with a null value:
     * {prdId: null, pageId: "p1"} yields "null", while {pageId: "p1"} yields "p1". pn and from are
     * stringified the same way, so absent ones become "null".
     */
    public void setCurrentPrdId(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "setCurrentPrdId");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "setCurrentPrdId mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            String prdId = params.containsKey("prdId") ? String.valueOf(params.get("prdId"))
                    : String.valueOf(params.get("pageId"));
            mCommonImpl.setCurrentPageId(prdId, String.valueOf(params.get("pn")), String.valueOf(params.get("from")));
        }
        resolveData(map, promise);
    }

    /**
     * Returns a cached local URL for params.url when the implementation has one. Otherwise it
     * resolves an empty map first and only then calls downLoadVideo, so the caller does not wait
     * on the download and gets no URL from this call.
     */
    public void cacheVideoSaveLocal(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "cacheVideoSaveLocal");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "cacheVideoSaveLocal mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = readableMap.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "cacheVideoSaveLocal requestMap params is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(requestMap);
        // A missing url becomes the string "null" and is still looked up and, with no cache hit,
        // passed to downLoadVideo.
        String url = String.valueOf(params.get("url"));
        String cacheUrl = mCommonImpl.getVideoCache(url);
        if (!TextUtils.isEmpty(cacheUrl)) {
            RnLog.i(TAG, "cacheVideoSaveLocal have cache");
            map.putString("url", cacheUrl);
            resolveData(map, promise);
            return;
        }
        RnLog.i(TAG, "cacheVideoSaveLocal no cache");
        resolveData(map, promise);
        mCommonImpl.downLoadVideo(url);
    }

    /**
     * Gathers the environment values in one reply, calling each getter once per request.
     * rnPageHeight is turned into a string by concatenation, so a height of 640 is sent as "640";
     * darkMode is the only boolean entry.
     */
    public void getEnv(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getEnv");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getEnv mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putString("apiEnv", mCommonImpl.getApiEnv());
        map.putString("abTest", mCommonImpl.getABStrategy());
        map.putString("abConfTest", mCommonImpl.getABConfigStrategy());
        map.putString("pageId", mCommonImpl.getPageId());
        map.putString("rnPageHeight", mCommonImpl.getRnPageHeight() + "");
        map.putString("networkFields", mCommonImpl.getNetworkBaseFields());
        map.putBoolean("darkMode", mCommonImpl.getRnDarkModeStatus());
        map.putString("darkConfigInfo", mCommonImpl.getDarkModeInfo());
        map.putString("appPackageName", mCommonImpl.getAppPackageName());
        RnLog.i(TAG, "getEnv ok");
        resolveData(map, promise);
    }

    /**
     * Replies notificationEnabled as a boolean from the implementation; no params are read.
     */
    public void getNotificationEnabled(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getNotificationEnabled");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getNotificationEnabled mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putBoolean("notificationEnabled", mCommonImpl.getNotificationEnabled());
        resolveData(map, promise);
    }

    /**
     * Never reaches the implementation: with a params map present it replies saveBCalendar false,
     * and without one it replies an empty map.
     */
    public void addCalendarEvent(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "addCalendarEvent");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "addCalendarEvent mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            map.putBoolean("saveBCalendar", false);
        }
        resolveData(map, promise);
    }

    /**
     * Reports only when actionCode is a String, and passes the whole params map, actionCode
     * included, as the event data. A numeric actionCode is dropped without any reply difference.
     */
    public void reportEvent(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "reportEvent");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "reportEvent mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null && params.get("actionCode") instanceof String) {
            String actionCode = (String) params.get("actionCode");
            mCommonImpl.reportEvent(actionCode, params);
        }
        resolveData(map, promise);
    }

    /**
     * Stores the status only when both category and policyId are Strings; otherwise nothing is
     * stored, yet the reply is the same empty map, so the caller cannot tell the two outcomes
     * apart.
     */
    public void setProductPolicyStatus(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "setProductPolicyStatus");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "setProductPolicyStatus mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null && params.get("category") instanceof String &&
                params.get("policyId") instanceof String) {
            String category = (String) params.get("category");
            String policyId = (String) params.get("policyId");
            mCommonImpl.setProductPolicyStatus(category, policyId);
        }
        resolveData(map, promise);
    }

    /**
     * Replies result only when category and policyId are both Strings. The Boolean from the
     * implementation is unboxed by putBoolean, so the implementation must not return null here.
     */
    public void getProductPolicyStatus(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "setProductPolicyStatus");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "setProductPolicyStatus mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null && params.get("category") instanceof String &&
                params.get("policyId") instanceof String) {
            String category = (String) params.get("category");
            String policyId = (String) params.get("policyId");
            Boolean result = mCommonImpl.getProductPolicyStatus(category, policyId);
            map.putBoolean("result", result);
        }
        resolveData(map, promise);
    }

    /**
     * Stores a key/value pair only when both are Strings, yet replies status "OK" either way, so
     * an ignored write looks the same as a stored one. Only the key is logged, never the value.
     */
    public void setSpValue(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "setSpValue");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "setSpValue mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("key") instanceof String && params.get("value") instanceof String) {
            String key = (String) params.get("key");
            String value = (String) params.get("value");
            mCommonImpl.setSpValue(key, value);
            RnLog.i(TAG, "setSpValue key:" + key);
        }
        map.putString("status", "OK");
        resolveData(map, promise);
    }

    /**
     * Replies value for a String key from the implementation; a non-String key yields an empty map
     * rather than an error.
     */
    public void getSpValue(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getSpValue");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getSpValue mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("key") instanceof String) {
            String key = (String) params.get("key");
            map.putString("value", mCommonImpl.getSpValue(key));
            RnLog.i(TAG, "getSpValue key:" + key);
        }
        resolveData(map, promise);
    }

    /**
     * Picks the strategy by params.configType and sends either answer under the same abTest key:
     * exactly "config" selects getABConfigStrategy, while anything else, including "", a
     * non-String or an absent key, selects getABStrategy.
     */
    public void getABStrategy(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getABStrategy");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getABStrategy mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        String configType = params.get("configType") instanceof String ? (String) params.get("configType") : "";

        // The comparison is case-sensitive, so "Config" or "CONFIG" takes this first branch.
        if (TextUtils.isEmpty(configType) || !TextUtils.equals(configType, "config")) {
            map.putString("abTest", mCommonImpl.getABStrategy());
        } else {
            map.putString("abTest", mCommonImpl.getABConfigStrategy());
        }
        resolveData(map, promise);
    }


    /**
     * Starts the implementation's refresh timer; nothing in the request is read and the reply is
     * empty.
     */
    public void countFun(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "countFun");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "countFun mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        mCommonImpl.openRefreshTimer();
        resolveData(map, promise);
    }

    /**
     * Replies bottomHeight as an int from the implementation.
     */
    public void getNavigationHeight(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getNavigationHeight");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getNavigationHeight mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putInt("bottomHeight", mCommonImpl.getNativeBottomHeight());
        resolveData(map, promise);
    }

    /**
     * Replies only the isLogin flag; getLoginAndGroupInfo returns the same flag together with
     * group tags.
     */
    public void getIsLogin(ReadableMap readableMap, final Promise promise) {
        RnLog.i(TAG, "getIsLogin");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getIsLogin mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putBoolean("isLogin", mCommonImpl.getLoginStatus());
        resolveData(map, promise);
    }

    /**
     * Reads a preference whose type is named by valueType. "boolean" writes a value only if the
     * stored value really is a Boolean; "int" casts without a check, so the implementation must
     * return an Integer for that type; "String" and "Long" are both stringified, so a long 1700
     * becomes "1700". Any other valueType is logged and the reply has no value.
     */
    public void getSpValueAll(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getSpValueAll");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getSpValueAll mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("key") instanceof String && params.get("valueType") instanceof String) {
            String key = (String) params.get("key");
            String valueType = (String) params.get("valueType");
            Object value = mCommonImpl.getSpValue(key, valueType);
            if ("boolean".equals(valueType) && value instanceof Boolean) {
                map.putBoolean("value", (Boolean) value);
            } else if ("int".equals(valueType)) {
                map.putInt("value", (int) value);
            } else if ("String".equals(valueType) || "Long".equals(valueType)) {
                map.putString("value", String.valueOf(value));
            } else {
                RnLog.i(TAG, "getSpValueAll -> else");
            }
        }
        resolveData(map, promise);
    }

    /**
     * Writes a preference of a named type. Each of the four accepted valueType strings, "boolean",
     * "int", "String" and "Long", calls the same setSpValue overload with the type name, leaving
     * conversion of the untyped value to the implementation; any other type is only logged. The
     * reply is empty in every case.
     */
    public void setSpValueAll(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "setSpValueAll");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "setSpValueAll mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("key") instanceof String && params.get("valueType") instanceof String) {
            String key = (String) params.get("key");
            Object value = params.get("value");
            String valueType = (String) params.get("valueType");
            if ("boolean".equals(valueType)) {
                mCommonImpl.setSpValue(key, value, valueType);
            } else if ("int".equals(valueType)) {
                mCommonImpl.setSpValue(key, value, valueType);
            } else if ("String".equals(valueType)) {
                mCommonImpl.setSpValue(key, value, valueType);
            } else if ("Long".equals(valueType)) {
                mCommonImpl.setSpValue(key, value, valueType);
            } else {
                RnLog.i(TAG, "setSpValueAll -> else");
            }
        }
        resolveData(map, promise);
    }

    /**
     * Hands params.pictureUrl, stringified, to setSharePicture and replies saveState with its
     * result; with no pictureUrl the reply is empty.
     */
    public void changeScreenShot(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getScreenShot");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getScreenShot mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("pictureUrl") != null) {
            boolean saveState = mCommonImpl.setSharePicture(String.valueOf(params.get("pictureUrl")));
            map.putBoolean("saveState", saveState);
        }
        resolveData(map, promise);
    }

    /**
     * Removes a calendar event by id and replies with the id the implementation reports. Each
     * early exit replies eventId "-1", so the caller gets a numeric-looking string there. The
     * promise is settled from the callback, so if the implementation never invokes it, the call
     * never completes.
     */
    public void cancelCalendar(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "cancelCalendar");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "cancelCalendar mCommonImpl is null");
            map.putString("eventId", -1 + "");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = readableMap.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "cancelCalendar requestMap params is null");
            map.putString("eventId", -1 + "");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(requestMap);

        // A present but unparsable id does not exit here; only a missing one does.
        if (params.get("eventId") == null) {
            RnLog.i(TAG, "EVENT_ID instanceof is null");
            map.putString("eventId", -1 + "");
            resolveData(map, promise);
            return;
        }
        // -1 stays the id when parsing fails: "42" becomes 42, while "abc" (NumberFormatException)
        // or a non-String value (ClassCastException, caught by the broad catch) leaves -1, which
        // is still passed on to cancelCalendar.
        long eventId = -1;
        try {
            eventId = Long.parseLong((String) params.get("eventId"));
        } catch (Exception e) {
            RnLog.i(TAG, "EVENT_ID instanceof is NOT  String");
        }
        mCommonImpl.cancelCalendar(eventId, new IRnCommonCallBack<Map<String, Long>>() {
            @Override
            public void invoke(Map<String, Long> params) {
                // The callback's params shadows the request map. A null result or a missing
                // eventId resolves the map without any eventId key, unlike the "-1" replies above.
                if (params == null) {
                    RnLog.i(TAG, "params is null");
                    resolveData(map, promise);
                    return;
                }
                if (params.get("eventId") == null) {
                    RnLog.i(TAG, "eventId is null");
                    resolveData(map, promise);
                    return;
                }
                // Unboxing cannot fail here because a null entry returned above.
                long eventId = params.get("eventId");
                map.putString("eventId", eventId + "");
                resolveData(map, promise);
            }
        });
    }

    /**
     * Passes the whole params map to the implementation and replies with the new event id once the
     * callback runs; a missing implementation or params map replies eventId "-1". As in
     * cancelCalendar, the promise stays pending until the callback is invoked.
     */
    public void insertCalendar(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "insertCalendar");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "insertCalendar mCommonImpl is null");
            map.putString("eventId", -1 + "");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = readableMap.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "insertCalendar requestMap params is null");
            map.putString("eventId", -1 + "");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(requestMap);

        mCommonImpl.insertCalendar(params, new IRnCommonCallBack<Map<String, Long>>() {
            @Override
            public void invoke(Map<String, Long> params) {
                // A null result or one without eventId resolves without the key, so the caller
                // sees no id rather than "-1".
                if (params == null) {
                    RnLog.i(TAG, "params is null");
                    resolveData(map, promise);
                    return;
                }
                if (params.get("eventId") == null) {
                    RnLog.i(TAG, "eventId is null");
                    resolveData(map, promise);
                    return;
                }
                long eventId = params.get("eventId");
                map.putString("eventId", "" + eventId);
                resolveData(map, promise);
            }
        });
    }

    /**
     * Does not call the implementation; replies saveBCalendar false when a params map is present
     * and an empty map otherwise.
     */
    public void insertBirthdayCalendar(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "insertCalendar");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "insertCalendar mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            map.putBoolean("saveBCalendar", false);
        }
        resolveData(map, promise);
    }

    /**
     * Gives the same fixed reply as insertBirthdayCalendar: saveBCalendar false with a params map,
     * empty without one.
     */
    public void queryBirthdayCalendar(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "queryBirthdayCalendar");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "queryBirthdayCalendar mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            map.putBoolean("saveBCalendar", false);
        }
        resolveData(map, promise);
    }

    /**
     * Replies type with the implementation's string; nothing in the request is read.
     */
    public void isShowSysNotifyDialog(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "isShowSysNotifyDialog");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "isShowSysNotifyDialog mCommonImpl is null");
            resolveData(map, promise);
            return;
        }

        map.putString("type", mCommonImpl.isShowSysNotifyDialog());
        resolveData(map, promise);
    }

    /**
     * Triggers queryShopMessageNum and resolves immediately with an empty map; no count comes back
     * through this promise.
     */
    public void shopMessageNumberChange(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "shopMessageNumberChange");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getSupportGlassPreview mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        mCommonImpl.queryShopMessageNum();
        resolveData(map, promise);
    }

    /**
     * Forwards shareData and clickCallbackObj through String.valueOf, so a missing key arrives as
     * "null" and non-string values in their string form.
     */
    public void commonShareMethod(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "CommonShareMethod");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "CommonShareMethod mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(request.getMap("params"));
        if (params != null) {
            mCommonImpl.commonShareMethod(String.valueOf(params.get("shareData")), String.valueOf(params.get("clickCallbackObj")));
        }
        resolveData(map, promise);
    }

    /**
     * Chooses which device-data steps to run from params.type. Example: {type: 2, pageType:
     * "home"} only sends, with suffix "?pageType=home"; {type: 1} only fetches; type 0, any other
     * Integer, a non-Integer or no type runs fetch then send.
     */
    public void updateArsCookie(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "updateArsCookie");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "updateArsCookie mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map params = RnDataUtil.reactToMap(request.getMap("params"));
        // Builds the suffix handed to sendArsDeviceData with the pageType text appended as given;
        // a missing or non-String pageType gives "".
        String pageType = params.get("pageType") instanceof String ? "?pageType=" + params.get("pageType") : "";
        // Only an Integer matches, so a type arriving as another numeric class falls to the else
        // branch and runs both steps.
        if (params.get("type") instanceof Integer) {
            int typeFlag = (int) params.get("type");
            switch (typeFlag) {
                case 1:
                    mCommonImpl.getArsDeviceData();
                    break;
                case 2:
                    mCommonImpl.sendArsDeviceData(pageType);
                    break;
                case 0:
                default:
                    executeBothOperations(pageType);
                    break;
            }
        } else {
            executeBothOperations(pageType);
        }

        resolveData(map, promise);
    }

    /**
     * Runs getArsDeviceData before sendArsDeviceData; callers must already have checked
     * mCommonImpl for null, as updateArsCookie does.
     */
    private void executeBothOperations(String pageType) {
        mCommonImpl.getArsDeviceData();
        mCommonImpl.sendArsDeviceData(pageType);
    }

    /**
     * Replies isCalendar false as a boolean without asking the implementation;
     * rnCheckCalendarPermission sends the same answer as the string "false".
     */
    public void isCalendarPermissions(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "isCalendarPermissions");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "isCalendarPermissions mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Boolean aBoolean = false;
        map.putBoolean("isCalendar", aBoolean);
        resolveData(map, promise);
    }

    /**
     * Replies value from the implementation's isHuaWeiDevice only when a params map is present,
     * although nothing in it is read.
     */
    public void isHuaWeiDevice(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "isHuaWeiDevice");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "isHuaWeiDevice mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            map.putBoolean("value", mCommonImpl.isHuaWeiDevice());
        }
        resolveData(map, promise);
    }

    /**
     * Requests a contact from the implementation and resolves when the callback fires, adding
     * displayName and number only for entries that are present. A null result resolves an empty
     * map. The map is final so the anonymous callback can capture it.
     */
    public void selectContactMan(ReadableMap request, final Promise promise) {
        RnLog.i(TAG, "selectContactMan");
        final WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "selectContactMan mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        mCommonImpl.selectContactMan(new IRnCommonCallBack<Map<String, String>>() {
            @Override
            public void invoke(Map<String, String> params) {
                RnLog.i(TAG, "selectContactMan result ");
                if (params == null) {
                    resolveData(map, promise);
                    return;
                }
                if (params.get("displayName") != null) {
                    RnLog.i(TAG, "selectContactMan result DISPLAY_NAME");
                    map.putString("displayName", String.valueOf(params.get("displayName")));
                }
                if (params.get("number") != null) {
                    RnLog.i(TAG, "selectContactMan result DISPLAY_NUM");
                    map.putString("number", String.valueOf(params.get("number")));
                }
                resolveData(map, promise);
            }
        });
    }

    /**
     * Passes the converted params to the implementation and builds the reply inside the callback,
     * so the promise is settled only when the callback runs.
     */
    public void getLocation(ReadableMap readableMap, final Promise promise) {
        RnLog.i(TAG, "getLocationInfo");
        final WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getLocationInfo mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        mCommonImpl.getLocation(params, new IRnCommonCallBack<Map<String, Object>>() {
            @Override
            public void invoke(Map<String, Object> result) {
                RnLog.i(TAG, "getLocationInfo result ");
                if (result == null) {
                    resolveData(map, promise);
                    return;
                }
                // Coordinates are copied only as a pair, so a result with latitude but no
                // longitude reports neither, while the place names are copied one by one.
                if (result.get("latitude") != null && result.get("longitude") != null) {
                    map.putString("latitude", String.valueOf(result.get("latitude")));
                    map.putString("longitude", String.valueOf(result.get("longitude")));
                }
                if (result.get("provinceName") != null) {
                    RnLog.i(TAG, "getLocationInfo result PROVINCE_NAME");
                    map.putString("provinceName", String.valueOf(result.get("provinceName")));
                }
                if (result.get("cityName") != null) {
                    map.putString("cityName", String.valueOf(result.get("cityName")));
                }
                if (result.get("districtName") != null) {
                    map.putString("districtName", String.valueOf(result.get("districtName")));
                }
                if (result.get("onLocationFailed") != null) {
                    // The cast requires onLocationFailed to be a Boolean whenever it is present.
                    map.putBoolean("onLocationFailed", (Boolean) result.get("onLocationFailed"));
                }
                resolveData(map, promise);
            }
        });
    }

    /**
     * Replies with the implementation's result string parsed as a JSON object and converted by
     * RnDataUtil.jsonToReact, so its top-level keys become the reply's keys. A null or empty
     * string, or text that is not a JSON object such as "[1]" or "on", resolves an empty map. No
     * reply map is built before the callback.
     */
    public void getNotificationSwitch(ReadableMap readableMap, final Promise promise) {
        RnLog.i(TAG, "getNotificationSwitch");
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getNotificationSwitch mCommonImpl is null");
            resolveData(Arguments.createMap(), promise);
            return;
        }
        mCommonImpl.getNotificationSwitch(new IRnCommonCallBack<String>() {
            @Override
            public void invoke(String result) {
                if (TextUtils.isEmpty(result)) {
                    resolveData(Arguments.createMap(), promise);
                    return;
                }
                try {
                    WritableMap map = RnDataUtil.jsonToReact(new JSONObject(result));
                    RnLog.i(TAG, "getNotificationSwitch back2Rn end");
                    resolveData(map, promise);
                } catch (JSONException e) {
                    RnLog.i(TAG, "getNotificationSwitch JSONException");
                    resolveData(Arguments.createMap(), promise);
                }
            }
        });
    }

    /**
     * Replies value for a String key from getConfigData; any other key type leaves the reply
     * empty.
     */
    public void getConfigData(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getConfigData");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getConfigData mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("key") instanceof String) {
            String key = (String) params.get("key");
            map.putString("value", mCommonImpl.getConfigData(key));
        }
        resolveData(map, promise);
    }

    /**
     * Looks up cached page info by pageId and pageAlias, each left null unless given as a String,
     * and returns the implementation's JSON text converted key by key. When that text does not
     * parse as a JSON object, the still-empty reply map is resolved instead.
     */
    public void getCachedPageInfo(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getCachedPageInfo");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getCachedPageInfo mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        String pageId = null;
        if (params.get("pageId") instanceof String) {
            pageId = (String) params.get("pageId");
            RnLog.i(TAG, "getCachedPageInfo pageId:" + pageId);
        }
        String pageAlias = null;
        if (params.get("pageAlias") instanceof String) {
            pageAlias = (String) params.get("pageAlias");
            RnLog.i(TAG, "getCachedPageInfo pageAlias:" + pageAlias);
        }
        try {
            JSONObject object = new JSONObject(mCommonImpl.getCachedPageInfo(pageId, pageAlias));
            // Replaces the empty reply with the converted one, so only keys from the cached JSON
            // are sent.
            map = RnDataUtil.jsonToReact(object);
            RnLog.i(TAG, "getCachedPageInfo back2Rn end");
            resolveData(map, promise);
        } catch (JSONException e) {
            RnLog.e(TAG, "getCachedPageInfo exception " + e.toString());
            resolveData(map, promise);
        }
    }

    /**
     * Replies isInstall for a String type from getShareIsInstall; the Boolean is unboxed by
     * putBoolean and must not be null. Unlike the other handlers, params is converted before the
     * implementation check.
     */
    public void getShareIsInstall(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "shareIsInstall");
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getScreenHeight mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Object type = params.get("type");
        if (type != null && type instanceof String) {
            Boolean shareIsInstall = mCommonImpl.getShareIsInstall((String) type);
            map.putBoolean("isInstall", shareIsInstall);
        }
        resolveData(map, promise);
    }

    /**
     * Shares assistance content only for share type 0, stringifying the four fields ("null" when
     * one is missing), and replies sharedAssistState with the implementation's success flag.
     * Example: shareType 0 or absent shares; shareType 1 only logs and replies an empty map.
     */
    public void setAssistanceInfo(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "setAssistanceInfo");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "setAssistanceInfo mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(request.getMap("params"));
        if (params != null) {
            int shareType = 0;
            if (params.get("shareType") instanceof Integer) {
                shareType = (int) params.get("shareType");
            }
            if (shareType == RN_WE_CHAT_FRIENDS_TYPE) {
                boolean isSuccess = mCommonImpl
                        .sharedAssistance(String.valueOf(params.get("moreActionAppUrl")),
                                String.valueOf(params.get("sharePicUrl")),
                                String.valueOf(params.get("shareTitle")),
                                String.valueOf(params.get("shareDesc")));
                map.putBoolean("sharedAssistState", isSuccess);
            } else {
                RnLog.d(TAG, "not do nothing");
            }

        }
        resolveData(map, promise);
    }

    /**
     * Replies padStatus with the implementation's padLandscape flag.
     */
    public void isPadLandscape(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "isPadLandscape");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "isPadLandscape mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putBoolean("padStatus", mCommonImpl.padLandscape());
        resolveData(map, promise);
    }

    /**
     * Replies fontSize as a double from the implementation.
     */
    public void getFontSize(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getFontSize");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getFontSize mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putDouble("fontSize", mCommonImpl.getFontSize());
        resolveData(map, promise);
    }

    /**
     * Replies value with the implementation's string only when a params map is present; nothing in
     * params is read.
     */
    public void getMyHuaweiVersionCode(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getMyHuaweiVersionCode");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getMyHuaweiVersionCode mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            map.putString("value", mCommonImpl.getMyHuaweiVersionCode());
        }
        resolveData(map, promise);
    }

    /**
     * String.valueOf(false) gives "false", so the reply is that string rather than a boolean, and
     * the implementation is not consulted.
     */
    public void rnCheckCalendarPermission(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "rnCheckCalendarPermission");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "rnCheckCalendarPermission mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putString("isCalendar", String.valueOf(false));
        resolveData(map, promise);
    }

    /**
     * Calls jumpToNotificationSetting only when a params map is present, though nothing in it is
     * read; the reply is empty either way.
     */
    public void jumpToNotificationSetting(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "jumpToNotificationSetting");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "jumpToNotificationSetting mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            mCommonImpl.jumpToNotificationSetting();
        }
        resolveData(map, promise);
    }

    /**
     * Forwards three stringified fields to the implementation; an absent field arrives as "null",
     * so a request without messageContent sends the content "null". Only a missing params map
     * stops the call.
     */
    public void generalMessageToNative(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "generalMessageToNative");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "generalMessageToNative mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = readableMap.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "generalMessageToNative requestMap params is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(requestMap);
        String targetUniqueId = String.valueOf(params.get("targetUniqueId"));
        String messageType = String.valueOf(params.get("messageType"));
        String messageContent = String.valueOf(params.get("messageContent"));
        mCommonImpl.generalMessageToNative(targetUniqueId, messageType, messageContent);

        resolveData(map, promise);
    }

    /**
     * Replies currentPosition as an int from getPageIndex.
     */
    public void getPageIndex(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getPageIndex");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getPageIndex mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putInt("currentPosition", mCommonImpl.getPageIndex());
        resolveData(map, promise);
    }


    /**
     * Passes params.popParams as a raw Map; when present it must be a map, and when absent null is
     * passed on.
     */
    public void popStrategyDialog(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "popStrategyDialog");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "popStrategyDialog mCommonImpl is null");
            resolveData(map, promise);
            return;
        }

        Map<String, Object> params = RnDataUtil.reactToMap(request.getMap("params"));
        if (params != null) {
            mCommonImpl.popStrategyDialog((Map) params.get("popParams"));
        }
        resolveData(map, promise);
    }

    /**
     * Reads the two counts through separate getCartAndMessage calls, one per key, and sends each
     * int as a string, so 3 becomes "3".
     */
    public void getCartAndMessageNmb(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getCartAndMessageNmb");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getLocalAndLanguage mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putString("firstCart", mCommonImpl.getCartAndMessage().getInt("firstCart") + "");
        map.putString("firstMessage", mCommonImpl.getCartAndMessage().getInt("firstMessage") + "");
        resolveData(map, promise);
    }

    /**
     * Replies the JVM default locale's country and language codes, for example "US" and "en" for
     * en-US. The implementation is not used here, yet a missing implementation still yields an
     * empty map.
     */
    public void getLocalAndLanguage(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getLocalAndLanguage");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getLocalAndLanguage mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putString("local", Locale.getDefault().getCountry());
        map.putString("language", Locale.getDefault().getLanguage());
        resolveData(map, promise);
    }

    /**
     * Forwards params.data through String.valueOf, so a missing key arrives as "null".
     */
    public void openNotificationSettings(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "openNotificationSettings");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "openNotificationSettings mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(request.getMap("params"));
        if (params != null) {
            mCommonImpl.openNotificationSettings(String.valueOf(params.get("data")));
        }
        resolveData(map, promise);
    }


    /**
     * Requests a real-name code of params.codeType through a callback; the callback is the first
     * argument and codeType the second. A missing codeType is sent as "null".
     */
    public void getRealNameCode(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getRealNameCode");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getRealNameCode mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = readableMap.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "getRealNameCode requestMap params is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(requestMap);
        String codeType = String.valueOf(params.get("codeType"));
        mCommonImpl.getRealNameCode(new IRnCommonCallBack<String>() {
            @Override
            public void invoke(String params) {
                // This map shadows the outer one, which is used only on the early exits;
                // realNameAuthCode is added only for a non-empty string.
                WritableMap map = Arguments.createMap();
                if (TextUtils.isEmpty(params)) {
                    RnLog.i(TAG, "getRealNameCode params is null");
                    resolveData(map, promise);
                    return;
                }
                RnLog.i(TAG, "getRealNameCode success.");
                map.putString("realNameAuthCode", params);
                resolveData(map, promise);
            }
        }, codeType);
    }

    /**
     * Starts login verification and resolves immediately with an empty map; the outcome is not
     * returned through this promise.
     */
    public void verifyLoginSec(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "verifyLoginSec");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "verifyLoginSec mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        mCommonImpl.verifyLoginSec();
        resolveData(map, promise);
    }

    /**
     * Fetches the dark and light pull-refresh JSON and, when either is null or empty, also sends
     * lottieUrl from getPullLottieFile. Both JSON keys are sent in every case: dark "" with light
     * "{...}" yields all three keys, while two non-empty strings yield only the two JSON keys.
     */
    public void getPullRefreshAnimationJson(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "getPullRefreshAnimationJson: ");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getPullRefreshAnimationJson mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        final String darkJson = mCommonImpl.getPullRefreshJson(true);
        final String lightJson = mCommonImpl.getPullRefreshJson(false);
        if (TextUtils.isEmpty(darkJson) || TextUtils.isEmpty(lightJson)) {
            String lottieUrl = mCommonImpl.getPullLottieFile();
            map.putString("lottieUrl", lottieUrl);
        }
        map.putString("darkLottieJson", darkJson);
        map.putString("lightLottieJson", lightJson);
        resolveData(map, promise);
    }

    /**
     * Sends the same getPullLottieFile string that getPullRefreshAnimationJson uses for lottieUrl,
     * here under the animationJson key.
     */
    public void getPullLottieFile(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "getPullLottieFile");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getPullRefreshAnimationJson mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putString("animationJson", mCommonImpl.getPullLottieFile());
        resolveData(map, promise);
    }

    /**
     * Returns the current implementation, which is null before setImpl is called.
     */
    public IRnCommon getImpl() {
        return mCommonImpl;
    }

    /**
     * Replaces the implementation used by every later call; setting null makes the handlers take
     * their early-exit replies again.
     */
    public void setImpl(IRnCommon impl) {
        this.mCommonImpl = impl;
    }

    /**
     * Forwards the three fields through String.valueOf, so any missing one arrives as "null"; only
     * a missing params map skips the call.
     */
    public void toNativeMatchStyle(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "toNativeMatchStyle");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "toNativeMatchStyle mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params != null) {
            mCommonImpl.toNativeMatchStyle(String.valueOf(params.get("sbomDIYPackageResp")),
                    String.valueOf(params.get("basicInfo")),
                    String.valueOf(params.get("selectedSkuInfo")));
        }
        resolveData(map, promise);
    }

    /**
     * Converts the params map to JSON with RnDataUtil.reactToJSON and passes the JSON text on; a
     * JSONException skips the call but the promise is still resolved with an empty map.
     */
    public void jumpToGalleryMethod(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "jumpToGalleryMethod");
        WritableMap map = Arguments.createMap();
        if (null == mCommonImpl) {
            RnLog.i(TAG, "jumpToGalleryMethod mCommonImpl is null");
            resolveData(map, promise);
            return;
        }

        ReadableMap params = readableMap.getMap("params");
        JSONObject json = null;
        try {
            json = RnDataUtil.reactToJSON(params);
        } catch (JSONException e) {
            RnLog.i(TAG, "gallery json exception");
        }
        if (json != null) {
            mCommonImpl.jumpToGalleryMethod(json.toString());
        }
        resolveData(map, promise);
    }

    /**
     * Replies value as an int from getSpIntValue for a String key; any other key type leaves the
     * reply empty.
     */
    public void getSpIntValue(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getSpIntValue");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getSpValue mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("key") instanceof String) {
            String key = (String) params.get("key");
            map.putInt("value", mCommonImpl.getSpIntValue(key));
            RnLog.i(TAG, "getSpValue key:" + key);
        }
        resolveData(map, promise);
    }

    /**
     * Replies searchId with the implementation's string; nothing in the request is read.
     */
    public void getSearchId(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getSearchId");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "reportRnLog mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putString("searchId", mCommonImpl.getSearchId());
        resolveData(map, promise);
    }

    /**
     * deleteImageArray must arrive as a single String, which is passed on unchanged; any other
     * type, such as an array, is ignored without an error.
     */
    public void deleteCachePics(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "deleteCachePics");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "deleteCachePics mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(readableMap.getMap("params"));
        if (params.get("deleteImageArray") instanceof String) {
            String deleteImageArray = (String) params.get("deleteImageArray");
            mCommonImpl.deleteCachePictures(deleteImageArray);
        }
        resolveData(map, promise);
    }

    /**
     * Clears caches only when the converted urls value is an Object[]; any other shape, such as a
     * List or a single string, resolves without clearing.
     */
    public void clearApiCacheByUrl(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "clearApiCacheByUrl");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "clearApiCacheByUrl mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = readableMap.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "clearApiCacheByUrl requestMap params is null");
            resolveData(map, promise);
            return;
        }
        Object urls = RnDataUtil.reactToMap(requestMap).get("urls");
        if (urls instanceof Object[]) {
            clearUrlList((Object[]) urls);
        }
        resolveData(map, promise);
    }

    // Collects the string entries of the array and clears their API caches
    private void clearUrlList(Object[] urls) {
        // Example: ["a", 3, "b"] clears ["a", "b"]; an array holding only non-strings still calls
        // the implementation with an empty list, while an empty array makes no call.
        if (urls.length > 0) {
            List<String> urlList = new ArrayList<>();
            for (Object url : urls) {
                if (url instanceof String) {
                    urlList.add((String) url);
                }
            }
            mCommonImpl.clearApiCacheByUrl(urlList);
        }
    }

    /**
     * Replies buyServiceAccident as an int from the implementation.
     */
    public void getBuyServiceAccident(ReadableMap readableMap, Promise promise) {
        RnLog.i(TAG, "getSupportGlassPreview");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "getSupportGlassPreview mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        map.putInt("buyServiceAccident", mCommonImpl.getBuyServiceAccident());
        resolveData(map, promise);
    }

    /**
     * Requires params.path; appid is optional and defaults to "". The int code from
     * openMiniProgram is only logged, so the reply is empty whatever the outcome.
     */
    public void openWXMiniProgram(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "openWXMiniProgram");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "openWXMiniProgram mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = request.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "openWXMiniProgram requestMap params is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(requestMap);
        Object pathObj = params.get("path");
        if (pathObj == null) {
            RnLog.i(TAG, "openWXMiniProgram params path is null");
            resolveData(map, promise);
            return;
        }
        Object appidObj = params.get("appid");
        String appId;
        if (null != appidObj) {
            appId = String.valueOf(appidObj);
        } else {
            appId = "";
        }
        //实现打开微信小程序的方法
        int code = mCommonImpl.openMiniProgram(String.valueOf(pathObj), appId);
        RnLog.i(TAG, "openWXMiniProgram code: " + code);
        resolveData(map, promise);
    }


    /**
     * Requires params.callNumber and passes it through String.valueOf, so a numeric value is sent
     * in its decimal string form; the reply is empty in every case.
     */
    public void openCallNumber(ReadableMap request, Promise promise) {
        RnLog.i(TAG, "openCallNumber");
        WritableMap map = Arguments.createMap();
        if (mCommonImpl == null) {
            RnLog.i(TAG, "openCallNumber mCommonImpl is null");
            resolveData(map, promise);
            return;
        }
        ReadableMap requestMap = request.getMap("params");
        if (requestMap == null) {
            RnLog.i(TAG, "openCallNumber requestMap params is null");
            resolveData(map, promise);
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(requestMap);
        Object callNumberObj = params.get("callNumber");
        if (callNumberObj == null) {
            RnLog.i(TAG, "openCallNumber params path is null");
            resolveData(map, promise);
            return;
        }
        String callNumber = String.valueOf(callNumberObj);
        mCommonImpl.openCallNumber(callNumber);
        resolveData(map, promise);
    }
}
