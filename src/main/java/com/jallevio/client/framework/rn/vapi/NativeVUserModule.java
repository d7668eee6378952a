/*
 * Exposes the signed-in user's state and login actions to React Native JavaScript: stored uid and
 * group tags, login checks, background login, login-security checks and real-name code requests.
 * Each method resolves its Promise with a code, message and domain map. The domain comes from the
 * host's branch, and any data sits under the result key. autoLogin and verifyLoginSec resolve
 * SUCCESS as soon as the login call returns, without any outcome from it. Only getRealNameCode
 * waits, resolving inside the callback of LoginComponentUtils.
 */
package com.jallevio.client.framework.rn.vapi;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.rn.vapi.NativeVUserModuleSpec;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ActivityCleaner;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;

public class NativeVUserModule extends NativeVUserModuleSpec {
    private static final String TAG = "NativeVUserModule";
    /**
     * Host whose branch string fills the domain field of each reply.
     */
    private final ReactNativeBaseHost mHost;

    public NativeVUserModule(ReactApplicationContext context, ReactNativeBaseHost host) {
        super(context);
        mHost = host;
    }

    /**
     * 获取用户信息
     *
     * @param promise 回调
     */
    @Override
    public void getUserInfo(Promise promise) {
        LogManager.Companion.i(TAG, "getUserInfo");
        WritableMap userInfo = Arguments.createMap();
        SharedPerformanceManager manager = SharedPerformanceManager.getDefaultInstance();
        // Stored values are read with an empty-string default, so a user with nothing stored gets
        // "" rather than null.
        userInfo.putString(IRnUserKey.UID, manager.getEncryptString("uid", ""));
        userInfo.putBoolean(IRnUserKey.IS_LOGIN, LoginUtils.isUserLoggedIn(getReactApplicationContext()));
        // The stored key is "grouptags" in lower case, but it is sent to JavaScript under
        // "groupTags".
        userInfo.putString(IRnUserKey.GROUP_TAGS, manager.getEncryptString("grouptags", ""));
        WritableMap map = Arguments.createMap();
        VApiConstants.IRnMessage messageObj = VApiConstants.IRnMessage.SUCCESS;
        map.putInt(VApiConstants.IRnKey.KEY_CODE, messageObj.getCode());
        map.putString(VApiConstants.IRnKey.KEY_MESSAGE, messageObj.getMessage());
        map.putString(VApiConstants.IRnKey.KEY_DOMAIN, mHost.getBranch());
        // User fields are nested as a map under result, beside the status fields.
        map.putMap(VApiConstants.IRnKey.KEY_RESULT, userInfo);
        VApiUtils.resolveData(map, promise);
    }

    /**
     * 自动登录
     *
     * @param promise 回调
     */
    @Override
    public void autoLogin(Promise promise) {
        LogManager.Companion.i(TAG, "autoLogin");
        Activity activity = getCurrentActivity();
        // Background login needs a live activity; a destroyed one ends the call with FAILED.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Companion.e(TAG, "autoLogin:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        LoginComponentUtils.backgroundLogin(activity, "NativeVUserModule RN autoLogin");
        // SUCCESS here only means the background login was started; its outcome is not reported
        // through this promise.
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    /**
     * 获取实名授权码或实名(结果为实名认证状态)或实名认证通过后的用户信息
     *
     * @param key     入参:realNameState 实名认证状态; realNameInfo 证通过后的用户信息
     * @param promise 回调
     */
    @Override
    public void getRealNameCode(String key, Promise promise) {
        LogManager.Companion.i(TAG, "getRealNameInfo");
        // A null or empty key is rejected with PARAMS_ERROR before any activity check.
        if (TextUtils.isEmpty(key)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Activity activity = getCurrentActivity();
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Companion.e(TAG, "getRealNameInfo:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // Only realNameState and realNameInfo are accepted, in any letter case; any other key gets
        // PARAMS_ERROR below.
        if ("realNameState".equalsIgnoreCase(key) || "realNameInfo".equalsIgnoreCase(key)) {
            // The promise is resolved in this callback. An empty or null code gives FAILED;
            // otherwise the code string is returned under result with SUCCESS.
            LoginComponentUtils.requestRealNameCode(getCurrentActivity(), key, s -> {
                if (TextUtils.isEmpty(s)) {
                    LogManager.Companion.e(TAG, "getRealNameInfo authCode is empty");
                    VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
                } else {
                    LogManager.Companion.i(TAG, "getRealNameInfo success.");
                    WritableMap map = Arguments.createMap();
                    VApiConstants.IRnMessage messageObj = VApiConstants.IRnMessage.SUCCESS;
                    map.putInt(VApiConstants.IRnKey.KEY_CODE, messageObj.getCode());
                    map.putString(VApiConstants.IRnKey.KEY_MESSAGE, messageObj.getMessage());
                    map.putString(VApiConstants.IRnKey.KEY_DOMAIN, mHost.getBranch());
                    map.putString(VApiConstants.IRnKey.KEY_RESULT, s);
                    VApiUtils.resolveData(map, promise);
                }
            });
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }

    /**
     * 判断是否登录
     *
     * @param promise 回调
     */
    @Override
    public void isLogin(Promise promise) {
        // Needs no activity and always answers SUCCESS, with the login state as the boolean
        // result.
        LogManager.Companion.i(TAG, "isLogin");
        WritableMap map = Arguments.createMap();
        VApiConstants.IRnMessage messageObj = VApiConstants.IRnMessage.SUCCESS;
        map.putInt(VApiConstants.IRnKey.KEY_CODE, messageObj.getCode());
        map.putString(VApiConstants.IRnKey.KEY_MESSAGE, messageObj.getMessage());
        map.putString(VApiConstants.IRnKey.KEY_DOMAIN, mHost.getBranch());
        map.putBoolean(VApiConstants.IRnKey.KEY_RESULT, LoginUtils.isUserLoggedIn(getReactApplicationContext()));
        VApiUtils.resolveData(map, promise);
    }

    /**
     * 验证登录
     *
     * @param promise 回调
     */
    @Override
    public void verifyLoginSec(Promise promise) {
        LogManager.Companion.i(TAG, "verifyLoginSec");
        Activity activity = getCurrentActivity();
        // The security check needs a live activity; a destroyed one gives FAILED.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Companion.e(TAG, "verifyLoginSec:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        LoginComponentUtils.verifyLoginSecurity(activity);
        // As with autoLogin, SUCCESS only reports that the check was started.
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    /**
     * 字段信息
     */
    public interface IRnUserKey {
        // 用户id
        String UID = "uid";
        // 判断是否登录
        String IS_LOGIN = "isLogin";
        // 配置标签
        String GROUP_TAGS = "groupTags";
    }
}
