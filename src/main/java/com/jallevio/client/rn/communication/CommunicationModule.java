/*
 * React Native module exposed to JS as JallevioNative, handling both directions. invokeNative
 * takes a JS call and hands it to the IInvoker supplied by the ICommunicationInvoke.
 * nativeCallReactAction pushes native events to JS listeners of NativeCallAction, using the stored
 * React context to reach the event emitter.
 */
package com.jallevio.client.rn.communication;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jallevio.client.rn.utils.RnLog;

import java.util.HashMap;
import java.util.Map;

/**
 * CommunicationModule
 */
public class CommunicationModule extends ReactContextBaseJavaModule implements IReactNativeCommunication {
    private static final String TAG = "CommunicationModule";
    // Module名称
    public static final String MODULE_NAME = "JallevioNative";
    // 事件名称
    public static final String EVENT_NAME_ACTION = "NativeCallAction";
    private ICommunicationInvoke mInvoke;
    private IInvoker mRnInvoker;

    private ReactApplicationContext mContext;

    public CommunicationModule(ReactApplicationContext reactContext, ICommunicationInvoke invoke) {
        super(reactContext);
        mContext = reactContext;
        mInvoke = invoke;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        RnLog.i(TAG, "getConstants");
        Map<String, Object> constants = new HashMap<>();
        // Exposed to JS as JallevioNative.Constant.
        constants.put("Constant", "1125");
        return constants;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    @Override
    public void invokeNative(ReadableMap params, Promise promise) {
        try {
            String service = params.getString("service");
            RnLog.i(TAG, "invokeNative service:" + service + " action:" + params.getString("action"));
            // The invoker is fetched anew on every call and cached in mRnInvoker. A null invoke
            // source, an empty service or a null invoker leaves the promise unsettled.
            if (mInvoke != null) {
                mRnInvoker = mInvoke.getInvoker();
                if (!TextUtils.isEmpty(service) && mRnInvoker != null) {
                    RnLog.i(TAG, "invoke service:" + mRnInvoker);
                    mRnInvoker.invoke(params, promise);
                }
            }
        } catch (Exception e) {
            // Exceptions here are only logged, so the promise stays unsettled.
            RnLog.i(TAG, "invoke " + e);
        }
    }

    @Override
    public void nativeCallReactAction(WritableNativeMap param, String action, String service) {
        RnLog.i(TAG, "nativeCallReactAction " + action + " " + service);

        // Without an active bridge instance there is no JS runtime to receive the event, so it is
        // dropped.
        if (!mContext.hasActiveCatalystInstance()) {
            RnLog.e(TAG, "mCatalystInstance null!!");
            return;
        }
        // JS receives {action, service, param} as one event object; delivery is asynchronous and
        // no reply comes back to native.
        WritableMap eventData = Arguments.createMap();
        eventData.putString("action", action);
        eventData.putString("service", service);
        eventData.putMap("param", param);
        // 发送异步事件通知
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME_ACTION, eventData);
    }
}
