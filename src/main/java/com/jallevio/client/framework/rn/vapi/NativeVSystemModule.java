/*
 * Exposes device calendar, codec, notification and window-state queries to React Native
 * JavaScript. Every answer goes back through the Promise as a map of code, message and domain,
 * built here or by VApiUtils, and is never rejected. The domain is the host's branch. Calendar
 * calls store a callback and their input on the CalendarUtils singleton before checking the
 * write-calendar permission. Only when that check passes does the event run here; either way, the
 * promise is resolved when CalendarUtils calls calenderCallBack. The 4K codec check is
 * asynchronous and resolves from the DeviceUtils callback.
 */
package com.jallevio.client.framework.rn.vapi;

import android.Manifest;
import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils2.CalendarUtils;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVSystemModuleSpec;

import java.util.Map;

import unnamed.DeviceUtils;
import unnamed.ActivityCleaner;
import unnamed.UIViewUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.LogManager;

public class NativeVSystemModule extends NativeVSystemModuleSpec {
    private static final String TAG = "NativeVSystemModule";
    /**
     * Host whose branch string fills the domain field of every result this module sends back.
     */
    private final ReactNativeBaseHost mHost;

    public NativeVSystemModule(ReactApplicationContext context, ReactNativeBaseHost host) {
        super(context);
        mHost = host;
    }

    /**
     * 向设备写入日程
     *
     * @param options 入参
     * @param promise 回调
     */
    @Override
    public void insertCalendar(ReadableMap options, Promise promise) {
        LogManager.Companion.i(TAG, "insertCalendar");
        // Without options there is nothing to write, so the call ends at once with FAILED (-1).
        if (options == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // Converts the bridge map into a plain Map, which is stored on CalendarUtils and passed to
        // insertEvent.
        Map<String, Object> params = RnDataUtil.reactToMap(options);
        Activity activity = getCurrentActivity();
        // The permission request and the calendar write both need a live activity, so a destroyed
        // one ends the call with FAILED.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Companion.e(TAG, "insertCalendar:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // The callback and parameters are stored before the permission check, so the result can
        // reach this promise through calenderCallBack whether or not permission is already
        // granted.
        CalendarUtils.getInstance().setCallBack(params1 -> calenderCallBack(params1, promise));
        CalendarUtils.getInstance().setParams(params);
        // Request code 128 marks an insert; deleteCalendar passes 288. If the check returns false,
        // nothing is inserted here, and the promise waits for CalendarUtils to call back.
        if (PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.WRITE_CALENDAR, 128)) {
            CalendarUtils.getInstance().insertEvent(activity, params);
        }
    }

    /**
     * 日历操作结果回调处理
     *
     * @param params  参数
     * @param promise 回调
     */
    private void calenderCallBack(Map<String, Long> params, Promise promise) {
        // A null map or a missing eventId ends in FAILED; otherwise the id is compared against the
        // two sentinel codes before being treated as a real event id.
        if (params != null && params.get("eventId") != null) {
            // Unboxing is done only after the null checks above, so it cannot meet a null here.
            long eventId = params.get("eventId");
            // The no-permission sentinel becomes SYSTEM_NOT_PERMISSION (20001), and the failed
            // sentinel becomes FAILED (-1).
            if (eventId == CalendarUtils.CalendarEventCode.EVENT_ID_NO_PERMISSION.getValue()) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SYSTEM_NOT_PERMISSION,
                        mHost.getBranch());
            } else if (eventId == CalendarUtils.CalendarEventCode.EVENT_ID_FAILED.getValue()) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            } else {
                // Any other value is taken as a real event id and returned with SUCCESS (200).
                WritableMap writableMap = Arguments.createMap();
                VApiConstants.IRnMessage message = VApiConstants.IRnMessage.SUCCESS;
                writableMap.putInt(VApiConstants.IRnKey.KEY_CODE, message.getCode());
                writableMap.putString(VApiConstants.IRnKey.KEY_MESSAGE, message.getMessage());
                writableMap.putString(VApiConstants.IRnKey.KEY_DOMAIN, mHost.getBranch());
                // React Native maps have no long type, so the id travels as a double; ids above
                // 2^53 would lose precision in JavaScript.
                writableMap.putDouble("eventId", eventId);
                VApiUtils.resolveData(writableMap, promise);
            }
        } else {
            LogManager.Companion.e(TAG, "params or eventId is null");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
        }
    }

    /**
     * 将设备的指定日程删除
     *
     * @param eventId 日程id
     * @param promise 回调
     */
    @Override
    public void deleteCalendar(double eventId, Promise promise) {
        LogManager.Companion.i(TAG, "deleteCalendar eventId=" + eventId);
        Activity activity = getCurrentActivity();
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Companion.e(TAG, "deleteCalendar:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // Starts from the failed sentinel before the id is converted.
        long eventIdLong = CalendarUtils.CalendarEventCode.EVENT_ID_FAILED.getValue();
        try {
            // longValue truncates toward zero, so 42.9 from JavaScript becomes event 42.
            eventIdLong = Double.valueOf(eventId).longValue();
        } catch (NumberFormatException e) {
            LogManager.Companion.e(TAG, "eventId is not long string");
        }
        // Deletion shares the insert callback. A sentinel id from CalendarUtils maps to a failure
        // code; any other id is echoed back with SUCCESS.
        CalendarUtils.getInstance().setCallBack(params -> calenderCallBack(params, promise));
        CalendarUtils.getInstance().setEventId(eventIdLong);
        // Request code 288 marks a delete. The event is cancelled here only when permission is
        // already held.
        if (PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.WRITE_CALENDAR, 288)) {
            CalendarUtils.getInstance().cancelEvent(activity, eventIdLong);
        }
    }

    /**
     * 是否支持当前特性
     *
     * @param options 入参:sysCap 特性功能字串
     * @param promise 回调
     */
    @Override
    public void canIUse(ReadableMap options, Promise promise) {
        LogManager.Companion.i(TAG, "canIUse");
        if (options == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // The match ignores case, so "codecfor4k" also triggers the decoder query. A missing
        // sysCap gives null, which matches nothing.
        String sysCap = RnDataUtil.getStringByKey(RnDataUtil.reactToMap(options), IRnKey.SYS_CAP);
        // 当前只支持CodecFor4K
        if (IRnType.CODE_FOR_4K.equalsIgnoreCase(sysCap)) {
            checkCodecSupport4K(promise);
        } else {
            // Any other capability name answers NOT_SUPPORTED (401) without querying the device.
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * Needs only the application context, not an activity. It always answers SUCCESS, with the
     * notification state as a boolean result.
     */
    @Override
    public void isSysNotifyEnable(Promise promise) {
        LogManager.Companion.i(TAG, "isSysNotifyEnable");
        boolean enable = PermissionUtils.isNotificationEnabled(getReactApplicationContext());
        WritableMap writableMap = Arguments.createMap();
        VApiConstants.IRnMessage message = VApiConstants.IRnMessage.SUCCESS;
        writableMap.putInt(VApiConstants.IRnKey.KEY_CODE, message.getCode());
        writableMap.putString(VApiConstants.IRnKey.KEY_MESSAGE, message.getMessage());
        writableMap.putString(VApiConstants.IRnKey.KEY_DOMAIN, mHost.getBranch());
        writableMap.putBoolean(VApiConstants.IRnKey.KEY_RESULT, enable);
        VApiUtils.resolveData(writableMap, promise);
    }

    /**
     * Only a null activity gives FAILED here; unlike the calendar calls, there is no
     * destroyed-activity check.
     */
    @Override
    public void isMagicWindowEnabled(Promise promise) {
        LogManager.Companion.i(TAG, "isMagicWindowEnabled");
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        WritableMap writableMap = Arguments.createMap();
        VApiConstants.IRnMessage message = VApiConstants.IRnMessage.SUCCESS;
        writableMap.putInt(VApiConstants.IRnKey.KEY_CODE, message.getCode());
        writableMap.putString(VApiConstants.IRnKey.KEY_MESSAGE, message.getMessage());
        writableMap.putString(VApiConstants.IRnKey.KEY_DOMAIN, mHost.getBranch());
        writableMap.putBoolean(VApiConstants.IRnKey.KEY_RESULT, UIViewUtils.isInMagicWindow(currentActivity));
        VApiUtils.resolveData(writableMap, promise);
    }

    /**
     * 查询4K解码能力
     *
     * @param promise 回调实例
     */
    private void checkCodecSupport4K(Promise promise) {
        // The promise stays open until DeviceUtils answers, and is then resolved from inside the
        // callback.
        DeviceUtils.query4kDecoderAsync(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean support4k) {
                WritableMap writableMap = Arguments.createMap();
                VApiConstants.IRnMessage message = VApiConstants.IRnMessage.SUCCESS;
                writableMap.putInt(VApiConstants.IRnKey.KEY_CODE, message.getCode());
                writableMap.putString(VApiConstants.IRnKey.KEY_MESSAGE, message.getMessage());
                writableMap.putString(VApiConstants.IRnKey.KEY_DOMAIN, mHost.getBranch());
                // The decoder answer is placed under result as a boolean next to the SUCCESS code.
                writableMap.putBoolean(VApiConstants.IRnKey.KEY_RESULT, support4k);
                VApiUtils.resolveData(writableMap, promise);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failed query answers PARAMS_ERROR (400), and the callback's own errorCode and
                // errorMessage are not passed on.
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            }
        });
    }

    /**
     * 字段信息
     */
    public interface IRnKey {
        // 系统能力
        String SYS_CAP = "sysCap";
    }

    /**
     * 数据信息
     */
    public interface IRnType {
        // 判断Codec是否支持4K
        String CODE_FOR_4K = "CodecFor4K";
    }
}
