/*
 * Reads and writes key-value settings and component-store records for JS, choosing a storage slot
 * by the value's runtime type. Booleans go to a boolean slot, strings and non-whole numbers to
 * encrypted strings, and whole numbers in the int range to an encrypted int. getStorageNumber
 * first parses the encrypted string to decide which slot to read back. The Db methods fetch the
 * store through VMRouter on every call and answer PARAMS_ERROR when the result is not an
 * IComponentStore. Values found are returned through getStorageValue, which builds the reply map
 * itself; other outcomes use VApiUtils.resolveData.
 */
package com.jallevio.client.framework.rn.vapi;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.framework.entity.CacheEntry;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.store.IComponentStore;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVStorageModuleSpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * Bridges JS to SharedPerformanceManager for the Storage methods and to the component store for the Db methods.
 * Every reply carries a result code with the host branch as the domain.
 */
public class NativeVStorageModule extends NativeVStorageModuleSpec {

    private static final String TAG = "NativeVStorageModule";

    /**
     * Field in the saveDb JSON that must equal the key argument.
     */
    private static final String KEY = "key";

    /**
     * Field in the saveDb JSON that must hold a non-blank string.
     */
    private static final String DATA = "data";

    private final ReactNativeBaseHost mHost;

    public NativeVStorageModule(ReactApplicationContext reactContext, ReactNativeBaseHost host) {
        super(reactContext);
        this.mHost = host;
    }


    /**
     * The key is passed to the store as given, and SUCCESS reflects only that a store was found,
     * not that a record existed.
     */
    @Override
    public void deleteDb(String key, Promise promise) {
        IComponent compStore = VMRouter.navigation("/component_store/store");
        if (compStore instanceof IComponentStore) {
            IComponentStore dataCenter = (IComponentStore) compStore;
            dataCenter.deleteDb(key);
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }

    @Override
    public void getStorageBool(String key, boolean defaultValue, Promise promise) {
        LogManager.Printer.logDebug(TAG,"getStorageBool");

        // Boxed as a Boolean so that getStorageValue sends it with putBoolean.
        Boolean valueBoolean = SharedPerformanceManager.getDefaultInstance().getBoolean2(key, defaultValue);
        getStorageValue(promise, key, valueBoolean);
    }

    @Override
    public void getStorageNumber(String key, double defaultValue, Promise promise) {
        LogManager.Printer.logDebug(TAG,"getStorageNumber");
        // Parses the encrypted string, with String.valueOf(defaultValue) as its fallback, so a
        // default of 2 becomes "2.0". A whole result is reread from the encrypted int slot with
        // (int) defaultValue and sent as an int, while a stored "1.5" is returned as the double
        // 1.5.
        double defaultDouble = getDoubleValue(key, defaultValue);
        if (isInt(defaultDouble)) {
            getStorageValue(promise, key, SharedPerformanceManager.getDefaultInstance().getEncryptInt(key, (int) defaultValue));
        } else {
            getStorageValue(promise, key, defaultDouble);
        }
    }

    /**
     * NaN and the infinities fail this test, and -0.0 counts as whole. Values beyond the int range
     * also fail, so 3e9 is kept as a double rather than cast to an int.
     */
    private boolean isInt(double value){
        return Math.abs(Math.round(value) - value) == 0
                && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }

    @Override
    public void getStorageString(String key, String defaultValue, Promise promise) {
        LogManager.Printer.logDebug(TAG,"getStorageString");
        // If this yields null, getStorageValue sends the reply without a value field.
        String valueStr = SharedPerformanceManager.getDefaultInstance().getEncryptString(key,defaultValue);
        getStorageValue(promise, key, valueStr);
    }

    /**
     * A stored string that isn't a number, for example "abc", makes parseDouble throw, and the
     * method falls back to defaultValue.
     */
    private double getDoubleValue(String key, double defaultValue){
        double value;
        try {
            value = Double.parseDouble(SharedPerformanceManager.getDefaultInstance().getEncryptString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e){
            value = defaultValue;
        }
        return value;
    }

    @Override
    public void queryDb(String key, Promise promise) {
        IComponent compStore = VMRouter.navigation("/component_store/store");
        if (compStore instanceof IComponentStore) {
            IComponentStore dataCenter = (IComponentStore) compStore;
            // Replies by kind: null gives DATA_NOT_EXIST, an expired CacheEntry gives
            // DATA_EXPIRED, a live CacheEntry sends the whole entry as a JSON string value, and
            // any other type gives PARAMS_ERROR.
            Object dbData = dataCenter.queryDb(key);
            if (null == dbData) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.DATA_NOT_EXIST, mHost.getBranch());
            } else if(dbData instanceof CacheEntry) {
                CacheEntry ce = (CacheEntry) dbData;
                if (ce.isExpired()) {
                    VApiUtils.resolveData(promise, VApiConstants.IRnMessage.DATA_EXPIRED, mHost.getBranch());
                } else {
                    getStorageValue(promise, key, GsonUtils.toJson(ce));
                }
            } else {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            }
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }

    @Override
    public void removeStorage(String key, Promise promise) {
        LogManager.Printer.logDebug(TAG,"removeStorage");

        // An empty or null key is rejected before storage is touched.
        if (TextUtils.isEmpty(key)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        SharedPerformanceManager.getDefaultInstance().remove(key);
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    @Override
    public void saveDb(String key, ReadableMap value, Promise promise) {
        JSONObject jsonParams;
        try {
            // Conversion and both getString calls can throw JSONException, for example when "data"
            // or "key" is absent, and the catch turns that into PARAMS_ERROR.
            jsonParams = RnDataUtil.reactToJSON(value);
            // Rejects a blank key, a blank data field, or a key field that differs from the
            // argument. saveDb("a", {key:"a", data:"x"}) passes, while {key:"b", data:"x"} does
            // not.
            if (BaseUtils.isBlankString(key) || BaseUtils.isBlankString(jsonParams.getString(DATA)) || !key.equals(jsonParams.getString(KEY))) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
                return;
            }
            IComponent compStore = VMRouter.navigation("/component_store/store");
            if (compStore instanceof IComponentStore) {
                IComponentStore dataCenter = (IComponentStore) compStore;
                // The whole JSON object, key field included, is stored as one string; a false
                // return is reported as PARAMS_ERROR.
                boolean result = dataCenter.saveDb(key, jsonParams.toString());
                VApiUtils.resolveData(promise, result ? VApiConstants.IRnMessage.SUCCESS : VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            } else {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            }
        } catch (JSONException e) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }

    @Override
    public void setStorageBool(String key, boolean value, Promise promise) {
        LogManager.Printer.logDebug(TAG,"setStorageBool");
        setStorageValue(promise, key, value);
    }

    @Override
    public void setStorageNumber(String key, double value, Promise promise) {
        LogManager.Printer.logDebug(TAG,"setStorageNumber");

        // Whole numbers in the int range go to the encrypted int slot. Other numbers are saved as
        // their decimal string, for example 1.5 becomes "1.5".
        if (isInt(value)) {
            setStorageValue(promise, key, (int) value);
        } else {
            setStorageValue(promise, key, value);
        }

    }

    @Override
    public void setStorageString(String key, String value, Promise promise) {
        LogManager.Printer.logDebug(TAG,"setStorageString");
        setStorageValue(promise, key, value);
    }

    /**
     * Dispatches on the runtime type. A value that matches no branch, such as a null string, is
     * only logged and still gets SUCCESS.
     */
    private void setStorageValue(Promise promise, String key, Object value){
        if (TextUtils.isEmpty(key)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        if (value instanceof String) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedString(key, (String) value);
        } else if (value instanceof Boolean) {
            SharedPerformanceManager.getDefaultInstance().putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            // Doubles are stored as text, which getDoubleValue later parses back.
            SharedPerformanceManager.getDefaultInstance().putEncryptedString(key, String.valueOf(value));
        } else if (value instanceof Integer) {
            // This writer takes the value before the key, unlike the other put calls here.
            SharedPerformanceManager.getDefaultInstance().putEncryptedInt((Integer) value, key);
        } else {
            LogManager.Printer.logDebug(TAG,"setStorageValue else");
        }

        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    /**
     * An empty key gives PARAMS_ERROR. Otherwise the put method follows the value's type, and a
     * null value or an unhandled type leaves the value field out of a SUCCESS reply.
     */
    private void getStorageValue(Promise promise, String key, Object value){
        if (TextUtils.isEmpty(key)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        // The reply map is built here so the value can sit beside the SUCCESS code, message and
        // domain in a single resolved map.
        WritableMap params = Arguments.createMap();
        VApiConstants.IRnMessage message = VApiConstants.IRnMessage.SUCCESS;
        params.putInt("code", message.code);
        params.putString("message", message.message);
        params.putString("domain", mHost.getBranch());

        if (value instanceof String) {
            params.putString("value", (String) value);
        } else if (value instanceof Boolean) {
            params.putBoolean("value", (Boolean) value);
        } else if (value instanceof Double) {
            params.putDouble("value", (Double) value);
        } else if (value instanceof Integer) {
            params.putInt("value", (Integer) value);
        } else {
            LogManager.Printer.logDebug(TAG,"getStorageValue else");
        }
        VApiUtils.resolveData(params, promise);
    }
}
