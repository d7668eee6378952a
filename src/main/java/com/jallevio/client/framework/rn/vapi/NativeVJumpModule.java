/*
 * Bridges navigation requests from React Native script to native screens: opening a browser,
 * another app or a mini program, dialing a number, picking a contact, and opening system settings
 * pages. Each method checks its ReadableMap, converts it with RnDataUtil.reactToMap and reports
 * input errors through VApiUtils.resolveData, with the host's branch as the domain. The browser,
 * other-app and mini-program jumps look up a pull-up component by route and hand it a
 * PullUpParams. That component then settles the promise through its (code, msg) callback, and
 * NOT_SUPPORTED is reported when no such component is found.
 */
package com.jallevio.client.framework.rn.vapi;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.framework.manager.ContactsManager;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.pullup.IComponentPullUp;
import com.jallevio.client.framework.service.component.in.pullup.PullUpParams;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVJumpModuleSpec;

import java.util.Map;

import unnamed.ArCapabilityHelper;
import unnamed.LogManager;
import unnamed.NumberParser;
import unnamed.PageUtils;

/**
 * NativeVJumpModule
 * 第三方跳转
 *
 */
public class NativeVJumpModule extends NativeVJumpModuleSpec {
    private static final String TAG = "NativeVJumpModule";

    /**
     * Keys read from or written to the maps passed across the bridge: CALL_NUMBER and
     * SYS_PAGE_TYPE are request keys, while DISPLAY_NAME and PHONE_NUM name fields in the contact
     * result.
     */
    public interface IRnKey {
        String CALL_NUMBER = "callNumber";
        String DISPLAY_NAME = "displayName";
        String PHONE_NUM = "phoneNum";
        String SYS_PAGE_TYPE = "sysPageType";
    }

    /**
     * Accepted values of the sysPageType request key, matched case-insensitively in
     * jumpSysSetting.
     */
    public interface IRnSysPageType {
        String SYS_APP_INFO = "SysAppInfo";
        String SYS_APP_NOTIFY = "SysAppNotify";
    }

    /**
     * Host whose getBranch() value is passed as the domain on every resolve path in this module,
     * including the component callbacks.
     */
    private final ReactNativeBaseHost mHost;

    public NativeVJumpModule(ReactApplicationContext reactContext, ReactNativeBaseHost host) {
        super(reactContext);
        mHost = host;
    }

    /**
     * Expects a map with a non-blank url and an optional showTips flag; a null map or a blank url
     * yields PARAMS_ERROR before any navigation is attempted.
     */
    @Override
    public void jumpBrowser(ReadableMap param, Promise promise) {
        LogManager.LogFacade.logDebug(TAG, "jumpBrowser");
        if (param == null) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(param);
        String url = NumberParser.toStringValue(map.get("url"));
        if (BaseUtils.isBlankString(url)) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        // The route lookup may yield a component of another type or none at all; instanceof is
        // false in both cases, so control falls through to NOT_SUPPORTED.
        IComponent component =
                VMRouter.navigation("/component_pullup/pullup");
        if (component instanceof IComponentPullUp) {
            PullUpParams pullUpParams = new PullUpParams();
            pullUpParams.setUrl(url);
            pullUpParams.setShowTips(NumberParser.toBoolean(map.get("showTips")));
            ((IComponentPullUp) component).jumpBrowser(getCurrentActivity(), pullUpParams,
                    (code, msg) -> VApiUtils.resolveData(promise, code, msg, mHost.getBranch()));
            // Returning here leaves the promise to the component's callback, which forwards its
            // own code and message together with the branch.
            return;
        }
        VApiUtils.resolveData(promise,
                VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    /**
     * Hands callNumber to PageUtils.dialPhone with the current activity and reports SUCCESS as
     * soon as that call returns, without waiting for any result from the dialer.
     */
    @Override
    public void jumpCallNumber(ReadableMap param, Promise promise) {
        LogManager.LogFacade.logDebug(TAG, "jumpCallNumber");
        if (param == null) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(param);
        String number = RnDataUtil.getStringByKey(map, IRnKey.CALL_NUMBER);
        // TextUtils.isEmpty treats a null value and an empty string the same way, so a missing key
        // and "" both give PARAMS_ERROR.
        if (TextUtils.isEmpty(number)) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        PageUtils.dialPhone(getCurrentActivity(), number);
        VApiUtils.resolveData(promise,
                VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    /**
     * Registers a result callback with ArCapabilityHelper and then launches the contact picker, so
     * the picked contact's map can be turned into the promise result; a null map reports FAILED.
     */
    @Override
    public void jumpContact(Promise promise) {
        LogManager.LogFacade.logDebug(TAG, "jumpContact");
        ArCapabilityHelper.setCallback(contactJallevioMap -> {
            if (contactJallevioMap == null) {
                VApiUtils.resolveData(promise,
                        VApiConstants.IRnMessage.FAILED, mHost.getBranch());
                return;
            }
            WritableMap res = Arguments.createMap();
            // Each field is copied only when present, so the result may hold displayName,
            // phoneNum, both or neither.
            if (contactJallevioMap.get(IRnKey.DISPLAY_NAME) != null) {
                LogManager.LogFacade.logDebug(TAG, "jumpContact result DISPLAY_NAME");
                res.putString(IRnKey.DISPLAY_NAME,
                        String.valueOf(contactJallevioMap.get(IRnKey.DISPLAY_NAME)));
            }
            // The incoming map uses the key "number", and its value is sent back to script under
            // phoneNum.
            if (contactJallevioMap.get("number") != null) {
                LogManager.LogFacade.logDebug(TAG, "jumpContact result DISPLAY_NUM");
                res.putString(IRnKey.PHONE_NUM,
                        String.valueOf(contactJallevioMap.get("number")));
            }
            // Builds the envelope directly: the SUCCESS code and message, the branch as domain,
            // and the contact fields nested under result.
            WritableMap rnResultMap = Arguments.createMap();
            rnResultMap.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
            rnResultMap.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
            rnResultMap.putString("domain", mHost.getBranch());
            rnResultMap.putMap("result", res);
            VApiUtils.resolveData(rnResultMap, promise);
        });
        // Started only after the callback is registered, so the picker's result has a receiver
        // when it arrives.
        ContactsManager.startContacts(getCurrentActivity(), 4);
    }

    /**
     * Requires a path entry. The type, appid, appName and showTips entries are optional and are
     * converted with NumberParser before being set on PullUpParams.
     */
    @Override
    public void jumpMiniProgram(ReadableMap param, Promise promise) {
        LogManager.LogFacade.logDebug(TAG, "jumpMiniProgram");
        if (param == null) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(param);
        // Only absence is checked here; a path that is present goes on to the component whatever
        // its value.
        if (map.get("path") == null) {
            LogManager.LogFacade.logDebug(TAG, "jumpMiniProgram params path is null");
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        IComponent component =
                VMRouter.navigation("/component_pullup/pullup");
        if (component instanceof IComponentPullUp) {
            PullUpParams pullUpParams = new PullUpParams();
            pullUpParams.setPath(NumberParser.toStringValue(map.get("path")));
            pullUpParams.setType(NumberParser.toStringValue(map.get("type")));
            pullUpParams.setAppId(NumberParser.toStringValue(map.get("appid")));
            pullUpParams.setAppName(NumberParser.toStringValue(map.get("appName")));
            pullUpParams.setShowTips(NumberParser.toBoolean(map.get("showTips")));
            // extraData is read only when it arrives as a nested map, and popWindowMsg and
            // toastMsg are taken from it; a value of any other type is ignored.
            Object object = map.get("extraData");
            if (object instanceof Map) {
                Map<String, Object> extraDataMap = (Map<String, Object>) object;
                pullUpParams.setPopWindowMsg(
                        NumberParser.toStringValue(extraDataMap.get("popWindowMsg")));
                pullUpParams.setToastMsg(
                        NumberParser.toStringValue(extraDataMap.get("toastMsg")));
            }

            ((IComponentPullUp) component).jumpMiniProgram(getCurrentActivity(),
                    pullUpParams, (code, msg) ->
                            VApiUtils.resolveData(promise, code, msg, mHost.getBranch()));
            // From here the component's callback settles the promise with its own code and
            // message.
            return;
        }
        VApiUtils.resolveData(promise,
                VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    /**
     * Follows the same flow as jumpBrowser and also passes appName to the component; a null map or
     * a blank url yields PARAMS_ERROR.
     */
    @Override
    public void jumpOtherApp(ReadableMap param, Promise promise) {
        LogManager.LogFacade.logDebug(TAG, "jumpOtherApp");
        if (param == null) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        Map<String, Object> map = RnDataUtil.reactToMap(param);
        String url = NumberParser.toStringValue(map.get("url"));
        if (BaseUtils.isBlankString(url)) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        IComponent component =
                VMRouter.navigation("/component_pullup/pullup");
        if (component instanceof IComponentPullUp) {
            PullUpParams pullUpParams = new PullUpParams();
            pullUpParams.setUrl(url);
            pullUpParams.setAppName(NumberParser.toStringValue(map.get("appName")));
            pullUpParams.setShowTips(NumberParser.toBoolean(map.get("showTips")));
            ((IComponentPullUp) component).jumpOtherApp(getCurrentActivity(), pullUpParams,
                    (code, msg) -> VApiUtils.resolveData(promise, code, msg, mHost.getBranch()));
            return;
        }

        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED,
                mHost.getBranch());
    }

    /**
     * Opens the app-info settings page or the notification settings page, depending on
     * sysPageType, and reports SUCCESS once the open call returns. For example, "sysappinfo"
     * matches SysAppInfo, while any other value reports PARAMS_ERROR.
     */
    @Override
    public void jumpSysSetting(ReadableMap param, Promise promise) {
        LogManager.LogFacade.logDebug(TAG, "jumpSysSetting");
        if (param == null) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        Map<String, Object> map = RnDataUtil.reactToMap(param);
        // Calling equalsIgnoreCase on the constant returns false for a null value, so a missing
        // key reaches the PARAMS_ERROR branch instead of throwing.
        String sysPageType = RnDataUtil.getStringByKey(map, IRnKey.SYS_PAGE_TYPE);
        if (IRnSysPageType.SYS_APP_INFO.equalsIgnoreCase(sysPageType)) {
            BaseUtils.openAppSettings(getReactApplicationContext());
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else if (IRnSysPageType.SYS_APP_NOTIFY.equalsIgnoreCase(sysPageType)) {
            MarketMessageManager.openSysMsgSet(getReactApplicationContext(), 10006);
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }
}
