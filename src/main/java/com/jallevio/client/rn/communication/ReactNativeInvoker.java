package com.jallevio.client.rn.communication;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.rn.utils.RnLog;

/**
 * 处理业务类
 */
public class ReactNativeInvoker implements IInvoker {
    private static final String TAG = "ReactNativeInvoker";
    /**
     * Null with the no-argument constructor, which makes invoke do nothing.
     */
    private IRnSoul mRnSoul;

    /**
     * ReactNativeInvoker
     */
    public ReactNativeInvoker() {}

    /**
     * ReactNativeInvoker
     * @param application 上下文
     * @param rnSoul rnSoul
     */
    public ReactNativeInvoker(Context application, IRnSoul rnSoul) {
        // The application context is not stored; only rnSoul is kept.
        mRnSoul = rnSoul;
    }

    /**
     * 执行
     * @param params 参数
     * @param promise 回调
     */
    @Override
    public void invoke(ReadableMap params, Promise promise) {
        String service = params.getString("service");
        RnLog.i(TAG, "invoke service:" + service + " action:" + params.getString("action"));

        try {
            // An empty service, a missing soul or map, or an unknown name leaves the promise
            // unresolved. Exceptions are logged and reject the promise. For example, "cart" is
            // routed to RnCartService.
            if (!TextUtils.isEmpty(service) && mRnSoul != null && mRnSoul.getNativeServiceMap() != null) {
                INativeService nativeService = mRnSoul.getNativeServiceMap().get(service);
                if (nativeService != null) {
                    nativeService.invoke(params, promise);
                }
            }
        } catch (Exception e) {
            RnLog.i(TAG, "invoke " + e);
            promise.reject(e);
        }
    }
}
