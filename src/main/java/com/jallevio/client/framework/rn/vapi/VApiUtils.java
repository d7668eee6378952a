/*
 * Holds static helpers for the vapi modules. The resolveData overloads build a map of code,
 * message and domain and resolve the promise with it. Errors are carried in the code field rather
 * than by rejecting the promise. The class also keeps one static WebViewDialog: showWebDialog
 * dismisses any earlier dialog before showing a new one, and releaseWebDialog dismisses it on
 * request.
 */
package com.jallevio.client.framework.rn.vapi;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.rn.utils.RnDataUtil;

import com.jallevio.client.framework.web.WebViewDialog;
import unnamed.LogManager;

public class VApiUtils {
    /**
     * 日志TAG
     */
    private static final String TAG = "VRNUtils";
    // 弹出网页
    private static WebViewDialog mWebViewDialog = null;

    /**
     * 释放WebDialog
     */
    public static void releaseWebDialog() {
        // The null check lets repeat calls do nothing, and clearing the field lets the next
        // showWebDialog start fresh.
        if (mWebViewDialog != null) {
            mWebViewDialog.dismissDialog();
            mWebViewDialog = null;
        }
    }

    /**
     * 使用promise返回结果
     *
     * @param data    结果
     * @param promise 回调
     */
    public static void resolveData(WritableMap data, Promise promise) {
        LogManager.Companion.i(TAG, "resolve data");
        // A null promise is skipped without any log.
        if (promise != null) {
            try {
                promise.resolve(data);
            } catch (Exception e) {
                // If resolving with the given map throws, the promise is resolved again with the
                // default error map, so JavaScript still gets an answer.
                promise.resolve(RnDataUtil.getDefaultErrorMap());
                LogManager.Companion.e(TAG, "resolve data exception");
            }
        }
    }

    /**
     * 使用promise返回结果
     *
     * @param promise 回调
     * @param message 消息提示
     * @param domain  分支
     */
    public static void resolveData(Promise promise, VApiConstants.IRnMessage message, String domain) {
        // Uses the constant's current code and text, which its setters can change.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt(VApiConstants.IRnKey.KEY_CODE, message.getCode());
        writableMap.putString(VApiConstants.IRnKey.KEY_MESSAGE, message.getMessage());
        writableMap.putString(VApiConstants.IRnKey.KEY_DOMAIN, domain);
        resolveData(writableMap, promise);
    }

    /**
     * 使用promise返回结果
     *
     * @param promise      回调
     * @param code         状态码
     * @param errorMessage 消息提示
     * @param domain       分支
     */
    public static void resolveData(Promise promise, int code, String errorMessage, String domain) {
        // For status codes outside IRnMessage. The code is sent as a number.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt(VApiConstants.IRnKey.KEY_CODE, code);
        writableMap.putString(VApiConstants.IRnKey.KEY_MESSAGE, errorMessage);
        writableMap.putString(VApiConstants.IRnKey.KEY_DOMAIN, domain);
        resolveData(writableMap, promise);
    }

    /**
     * 使用promise返回结果
     *
     * @param promise      回调
     * @param code         状态码
     * @param errorMessage 消息
     * @param domain       分支
     */
    public static void resolveData(Promise promise, String code, String errorMessage, String domain) {
        // Here the code is put as a string, so JavaScript gets "400", not the number 400.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString(VApiConstants.IRnKey.KEY_CODE, code);
        writableMap.putString(VApiConstants.IRnKey.KEY_MESSAGE, errorMessage);
        writableMap.putString(VApiConstants.IRnKey.KEY_DOMAIN, domain);
        resolveData(writableMap, promise);
    }

    /**
     * 弹出网页
     *
     * @param url 网址
     */
    public static void showWebDialog(Activity activity, String url) {
        // The dialog is created and shown on the UI thread, as Android requires for views. The
        // earlier dialog is released first, so only one stays on screen.
        UiThreadUtil.runOnUiThread(() -> {
            releaseWebDialog();
            mWebViewDialog = new WebViewDialog(activity);
            mWebViewDialog.showUrl(url);
        });
    }

}
