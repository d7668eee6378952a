/*
 * Lets React Native script write to the native log at debug, info or error level, one message at a
 * time or as a batch, and answers each call through VApiUtils.resolveData with the host branch as
 * domain.
 */
package com.jallevio.client.framework.rn.vapi;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVLogModuleSpec;

import java.util.Map;

import unnamed.LogManager;
import unnamed.NumberParser;

/**
 * 日志桥实现
 *
 */
public class NativeVLogModule extends NativeVLogModuleSpec {

    /**
     * Keys read from each entry of the array given to batchInfo.
     */
    public interface IRnKey {
        String TAG = "tag";
        String MESSAGE = "message";
    }

    private final ReactNativeBaseHost mHost;

    public NativeVLogModule(ReactApplicationContext reactContext, ReactNativeBaseHost host) {
        super(reactContext);
        mHost = host;
    }

    /**
     * A null array gives PARAMS_ERROR. Entries that convert to null, or whose tag or message is
     * empty, are skipped without changing the outcome, and SUCCESS is reported after the loop; for
     * example, three entries with one lacking a message produce two log lines.
     */
    @Override
    public void batchInfo(ReadableArray msgs, Promise promise) {
        if (msgs == null) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        for (int i = 0; i < msgs.size(); i++) {
            Map<String, Object> map = RnDataUtil.reactToMap(msgs.getMap(i));
            if (map == null) {
                continue;
            }
            String tag = NumberParser.toStringValue(map.get(IRnKey.TAG));
            String message = NumberParser.toStringValue(map.get(IRnKey.MESSAGE));
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                LogManager.LogFacade.logInfo(tag, message);
            }
        }
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    /**
     * Logs at debug level and always reports SUCCESS; tag and message are passed on as received,
     * and error and info below follow the same pattern.
     */
    @Override
    public void debug(String tag, String message, Promise promise) {
        LogManager.LogFacade.logDebug(tag, message);
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    @Override
    public void error(String tag, String message, Promise promise) {
        LogManager.LogFacade.logError(tag, message);
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    @Override
    public void info(String tag, String message, Promise promise) {
        LogManager.LogFacade.logInfo(tag, message);
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }
}
