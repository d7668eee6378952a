/*
 * Bridges device and app information from a pluggable IRnDevice provider to React Native
 * JavaScript through promise-based methods. Each method reads the shared mDeviceImpl field once
 * into a local variable, asks it for one value and resolves the promise, mostly through back2Rn
 * from BaseNativeService with a fixed key such as "channel" or "osv". Until setImpl has supplied a
 * provider, the string getters return an empty string, the flag queries return false and
 * getDeviceInfo returns an empty map, so JavaScript can call any method at any time without a
 * native error. getDeviceInfo gathers most of the single-value results into one map under the same
 * keys.
 */
package com.jallevio.client.rn.device;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnLog;

/**
 * 设备模块
 *
 */
public class RnDeviceService extends BaseNativeService {

    private static final String TAG = "RnDeviceService";

    /**
     * Provider for every value this service returns; it stays null until setImpl is called, and
     * each bridge method checks it before use.
     */
    private IRnDevice mDeviceImpl;

    /**
     * getImpl
     *
     * @return IRnDevice
     */
    public IRnDevice getImpl() {
        return mDeviceImpl;
    }

    /**
     * setImpl
     *
     * @param mDeviceImpl
     */
    public void setImpl(IRnDevice mDeviceImpl) {
        // The provider can be replaced or cleared with null at any time. A call that is already
        // running keeps the provider it read when it started, because each method copies this
        // field into a local variable first.
        this.mDeviceImpl = mDeviceImpl;
    }

    /**
     * 获取渠道号
     *
     * @return channel
     */
    public void getChannel(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getChannel");
        // Copying the field to a local makes the null check and the call below use the same
        // object, so a setImpl(null) on another thread cannot cause a NullPointerException between
        // them. Every method below uses the same pattern.
        IRnDevice inter = mDeviceImpl;
        // Sends the key "channel" with the provider's value, or "" when no provider is set. The
        // other string getters have the same shape with their own key and provider method, for
        // example getCo sends "co" with getCode().
        back2Rn(promise, "channel", inter != null ? inter.getChannel() : "");
    }

    /**
     * 获取渠道号
     *
     * @return channel
     */
    public void getCo(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getCo");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "co", inter != null ? inter.getCode() : "");
    }

    /**
     * 获取手机uid
     *
     * @return uid
     */
    public void getUid(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getUid");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "uid", inter != null ? inter.getUid() : "");
    }

    /**
     * 获取手机DmNumber
     *
     * @return DmNumber
     */
    public void getDm(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getDm");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "dm", inter != null ? inter.getDmNumber() : "");
    }

    /**
     * 获取手机osSystem
     *
     * @return osSystem
     */
    public void getOs(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getOs");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "os", inter != null ? inter.getOsSystem() : "");
    }

    /**
     * 获取手机OsVersion
     *
     * @return OsVersion
     */
    public void getOsv(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getOs");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "osv", inter != null ? inter.getOsVersion() : "");
    }

    /**
     * 获取手机OuVersion
     *
     * @return OuVersion
     */
    public void getOuv(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getOuv");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "ouv", inter != null ? inter.getOuVersion() : "");
    }

    /**
     * 获取 App 标题
     *
     * @return Content
     */
    public void getContent(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getContent");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "content", inter != null ? inter.getContent() : "");
    }

    /**
     * 获取手机型号
     *
     * @return Model
     */
    public void getModel(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getModel");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "model", inter != null ? inter.getModel() : "");
    }

    /**
     * 获取wi
     *
     * @return Wi
     */
    public void getWi(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getWi");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "wi", inter != null ? inter.getWi() : "");
    }

    /**
     * 获取 UD
     *
     * @return Ud
     */
    public void getUdid(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getNn");
        IRnDevice inter = mDeviceImpl;
        // The key is "udid" although the provider method is getUd; JavaScript must read "udid"
        // both here and in the getDeviceInfo map.
        back2Rn(promise, "udid", inter != null ? inter.getUd() : "");
    }

    /**
     * 获取ac
     *
     * @return ac
     */
    public void getAc(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getAc");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "ac", inter != null ? inter.getAcc() : "");
    }

    /**
     * 获取ActionCode
     *
     * @return ActionCode
     */
    public void getActionCode(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getActionCode");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "actionCode", inter != null ? inter.getActionCode() : "");
    }

    /**
     * 获取ActionName
     *
     * @return ActionName
     */
    public void getActionName(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getActionName");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "actionName", inter != null ? inter.getActionName() : "");
    }

    /**
     * 获取Path
     *
     * @return Path
     */
    public void getPath(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getPath");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "path", inter != null ? inter.getPath() : "");
    }

    /**
     * 获取getReferer
     *
     * @return Referer
     */
    public void getReferer(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getReferer");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "referer", inter != null ? inter.getReferer() : "");
    }

    /**
     * 获取SRatio
     *
     * @return SRatio
     */
    public void getSr(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getSr");
        IRnDevice inter = mDeviceImpl;
        // The screen ratio goes out under "sr" exactly as the provider formats it, since the
        // interface returns a String rather than a number.
        back2Rn(promise, "sr", inter != null ? inter.getSRatio() : "");
    }

    /**
     * 获取Language
     *
     * @return Language
     */
    public void getLn(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getLn");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "ln", inter != null ? inter.getLanguage() : "");
    }

    /**
     * 获取wifi
     *
     * @return Wf
     */
    public void getWf(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getWf");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "wf", inter != null ? inter.getWifi() : "");
    }

    /**
     * 获取Network
     *
     * @return Network
     */
    public void getNt(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getNt");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "nt", inter != null ? inter.getNet() : "");
    }

    /**
     * 获取Operator
     *
     * @return Operator
     */
    public void getNn(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getNn");
        IRnDevice inter = mDeviceImpl;
        // The operator name is sent under "nn", separate from the "mcc" and "mnc" codes that the
        // next two methods return.
        back2Rn(promise, "nn", inter != null ? inter.getOperator() : "");
    }

    /**
     * 获取NetworkOperatorMcc
     *
     * @return NetworkOperatorMcc
     */
    public void getMcc(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getMcc");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "mcc", inter != null ? inter.getNetworkOperatorMcc() : "");
    }

    /**
     * 获取NetworkOperatorMnc
     *
     * @return NetworkOperatorMnc
     */
    public void getMnc(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getMnc");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "mnc", inter != null ? inter.getNetworkOperatorMnc() : "");
    }

    /**
     * 获取DeviceType
     *
     * @return DeviceType
     */
    public void getDeviceType(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getDeviceType");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "deviceType", inter != null ? inter.getDeviceType() : "");
    }

    /**
     * 获取DeviceId
     *
     * @return DeviceId
     */
    public void getDeviceId(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getDeviceType");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "deviceId", inter != null ? inter.getDeviceId() : "");
    }

    /**
     * 获取At
     *
     * @return At
     */
    public void getAt(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getAt");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "at", inter != null ? inter.getAt() : "");
    }

    /**
     * 获取CpsId
     *
     * @return CpsId
     */
    public void getCpsId(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getCpsId");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "cpsId", inter != null ? inter.getCpsId() : "");
    }

    /**
     * 获取Dat
     *
     * @return Dat
     */
    public void getDat(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getDat");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "dat", inter != null ? inter.getDat() : "");
    }

    /**
     * 获取Tid
     *
     * @return Tid
     */
    public void getTid(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getTid");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "tid", inter != null ? inter.getTid() : "");
    }

    /**
     * 获取IdSide
     *
     * @return idsite
     */
    public void getIdSide(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getIdSide");
        IRnDevice inter = mDeviceImpl;
        // The key is "idsite", matching the provider's getIdSite rather than this method's name,
        // so JavaScript must read "idsite".
        back2Rn(promise, "idsite", inter != null ? inter.getIdSite() : "");
    }

    /**
     * 获取getTime
     *
     * @return getTime
     */
    public void getTime(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getTime");
        IRnDevice inter = mDeviceImpl;
        // The provider's happen time is sent under "time"; this value is not part of the
        // getDeviceInfo map.
        back2Rn(promise, "time", inter != null ? inter.getHappenTime() : "");
    }

    /**
     * 是否是平板
     *
     * @return pad : true True is a tablet;
     * false is a mobile phone.
     */
    public void isPad(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "isPad");
        IRnDevice inter = mDeviceImpl;
        // Short-circuit evaluation gives false without calling the provider when none is set.
        boolean flag = inter != null && inter.isPad();
        // The boolean becomes the string "true" or "false" so it travels through back2Rn like the
        // other values, which means JavaScript receives a string and not a boolean.
        back2Rn(promise, "pad", String.valueOf(flag));
    }

    /**
     * 获取是否是magicWindow
     */
    public void isMagicWindowEnabled(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "isMagicWindowEnabled");
        IRnDevice inter = mDeviceImpl;
        boolean result = inter != null && inter.isMagicWindowEnabled();
        // Unlike isPad, this resolves with the raw boolean and no key, so JavaScript receives a
        // bare true or false.
        promise.resolve(result);
    }

    /**
     * 是否Mate X
     *
     * @param params
     * @param promise
     */
    public void isMateX(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "isMateX");
        IRnDevice inter = mDeviceImpl;
        boolean result = inter != null && inter.isMateX();
        // Resolves a raw boolean the same way as isMagicWindowEnabled, and gives false when no
        // provider is set.
        promise.resolve(result);
    }

    /**
     * 获取是设置墓碑方法
     */
    public void setTombStyle(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "setTombStyle");
        IRnDevice inter = mDeviceImpl;
        if (inter != null) {
            inter.setTombStyle();
        }
        // Resolves true whether or not a provider was present, so the result does not tell
        // JavaScript whether the style was actually applied.
        promise.resolve(true);
    }

    /**
     * 获取oaid
     */
    public void getOaid(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getOaid");
        IRnDevice inter = mDeviceImpl;
        // With no implementation this resolves an empty string, like the other getters.
        if (inter == null) {
            back2Rn(promise, "oaid", "");
            // The return keeps inter.getOaid from being called on a null provider.
            return;
        }
        // The promise settles only when the provider invokes onCallback, which lets the provider
        // fetch the value asynchronously. If the provider never calls back, the JavaScript side
        // keeps waiting.
        inter.getOaid(new IRnDevice.IRnDeviceCallback<String>() {
            @Override
            public void onCallback(String data) {
                // The callback's data is passed on as given, including null if the provider
                // supplies null.
                back2Rn(promise, "oaid", data);
            }
        });
    }

    /**
     * 获取AppVersionName
     */
    public void getAppVersionName(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getAppVersionName");
        IRnDevice inter = mDeviceImpl;
        back2Rn(promise, "appVersionName", inter != null ? inter.getAppVersionName() : "");
    }

    /**
     * 获取全部设备信息
     */
    public void getDeviceInfo(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "getDeviceInfo");
        // The map is created before the null check, so that even without a provider JavaScript
        // receives a map object rather than an error.
        WritableMap map = Arguments.createMap();
        IRnDevice inter = mDeviceImpl;
        if (inter == null) {
            RnLog.i(TAG, "getDeviceInfo mDeviceImpl is null");
            // Without a provider the map has no keys at all, so JavaScript must handle every key
            // being absent.
            resolveData(map, promise);
            return;
        }
        // Uses the same "true" or "false" string form as isPad, so the "pad" value matches between
        // the two methods.
        String pad = String.valueOf(inter.isPad());
        
        // These keys match the ones the single getters use, so JavaScript can read a value the
        // same way from either source. Content, time, oaid and the magic window and Mate X flags
        // are left out of this map and are only available through their own methods.
        map.putString("pad", pad);
        map.putString("tid", inter.getTid());
        map.putString("model", inter.getModel());
        map.putString("uid", inter.getUid());
        map.putString("actionCode", inter.getActionCode());
        map.putString("actionName", inter.getActionName());
        map.putString("path", inter.getPath());
        map.putString("referer", inter.getReferer());
        map.putString("idsite", inter.getIdSite());
        map.putString("deviceType", inter.getDeviceType());
        map.putString("deviceId", inter.getDeviceId());
        map.putString("appVersionName", inter.getAppVersionName());
        map.putString("at", inter.getAt());
        map.putString("cpsId", inter.getCpsId());
        map.putString("wi", inter.getWi());
        map.putString("channel", inter.getChannel());
        map.putString("co", inter.getCode());
        map.putString("dm", inter.getDmNumber());
        map.putString("os", inter.getOsSystem());
        map.putString("osv", inter.getOsVersion());
        map.putString("ouv", inter.getOuVersion());
        map.putString("sr", inter.getSRatio());
        map.putString("dat", inter.getDat());
        map.putString("ln", inter.getLanguage());
        map.putString("wf", inter.getWifi());
        map.putString("nt", inter.getNet());
        map.putString("nn", inter.getOperator());
        map.putString("udid", inter.getUd());
        map.putString("ac", inter.getAcc());
        map.putString("mcc", inter.getNetworkOperatorMcc());
        map.putString("mnc", inter.getNetworkOperatorMnc());
        // The promise is resolved only after all 31 values are in the map. If any provider getter
        // throws, the exception leaves this method before resolveData, and the promise is not
        // resolved here.
        resolveData(map, promise);
    }
}
