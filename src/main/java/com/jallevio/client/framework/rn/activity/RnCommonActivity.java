/*
 * Base activity for React Native pages that hosts a ReactNativeBinder and forwards Android
 * lifecycle, back, configuration and focus events to it. Subclasses supply the host name and the
 * main component name, and the binder reads both back through its anonymous overrides. getHost
 * resolves the host by name from JallevioRnManager. Dialogs registered through addDialog are kept
 * in a set and dismissed in onDestroy. Login events arrive on the main thread through EventBus and
 * are pushed to the JS side through both RnNotifyJsUtils and VEventSend, and contact-pick results
 * go to the callback held by ArCapabilityHelper.
 */
package com.jallevio.client.framework.rn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.manager.ContactsManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeBinder;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.inter.IRnDialog;
import com.jallevio.client.framework.rn.inter.IRnLifeCycle;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.env.IRnCommonCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArCapabilityHelper;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import unnamed.LogManager;
import unnamed.ViewUtils3;

public abstract class RnCommonActivity extends RnBaseActivity implements DefaultHardwareBackBtnHandler, IRnDialog {

    private static final String TAG = "RnCommonActivity";
    /**
     * Millisecond timestamp as a string, refreshed each time the binder asks for extra bundle
     * data, just before the subclass's extraBundle runs, so that subclass can read a current
     * value.
     */
    public String mCurrentTime;
    /**
     * Dialogs opened for this page; being a set, adding the same dialog twice keeps one entry.
     */
    private Set<Dialog> mDialogSet = new HashSet<>();
    /**
     * IRnLifeCycle实现类
     */
    public final IRnLifeCycle mRnBinder = new ReactNativeBinder() {

        @Override
        public void extraBundle(Bundle bundle) {
            mCurrentTime = String.valueOf(System.currentTimeMillis());
            RnCommonActivity.this.extraBundle(bundle);
        }

        @Override
        public ReactNativeBaseHost getHost() {
            // The binder's host and component name come from the activity's overridable methods,
            // so each subclass decides what the binder mounts.
            return RnCommonActivity.this.getHost();
        }

        @Override
        public String getMainComponentName() {
            return RnCommonActivity.this.getMainComponentName();
        }
    };

    /**
     * Dismisses only dialogs still showing, then empties the set whatever their state, so no
     * dialog references remain after destroy.
     */
    private void disMissDialogs() {
        if (mDialogSet == null) {
            return;
        }
        for (Dialog dialog : mDialogSet) {
            if (dialog != null && dialog.isShowing()) {
                LogManager.getInstance().logInfo(TAG, "disMissDialogs dismiss");
                dialog.dismiss();
            }
        }
        mDialogSet.clear();
    }

    /**
     * 处理联系人intent data
     *
     * @param results 联系人名字及号码
     */
    private void handleResult(String[] results) {
        // results[0] is the name and results[1] the number; nothing is sent when the number is
        // null. The number is trimmed and every inner space removed, e.g. " 12 34 " becomes
        // "1234".
        if (results[1] != null) {
            Map<String, String> phoneNum = new HashMap<>();
            phoneNum.put("displayName", results[0].trim());
            phoneNum.put("number", results[1].trim().replace(" ", ""));
            // The callback is static state in ArCapabilityHelper; it may be absent here, and
            // onDestroy resets it to null.
            IRnCommonCallBack<Map<String, String>> callback = ArCapabilityHelper.getCallback();
            if (callback != null) {
                callback.invoke(phoneNum);
            }
        }
    }

    private void notifyReactLoginState(boolean isLogin) {
        RnNotifyJsUtils.getInstance().notifyIsLogin(mHost, isLogin);
        VEventSend.getInstance().emitLogin(isLogin);
    }

    private void onPickContactResult(Intent intent) {
        try {
            // Only a two-element result is handled, any other length is logged as an error, and
            // any exception from the lookup or handling is caught and logged at debug level, so it
            // never escapes onActivityResult.
            String[] results = ContactsManager.getPhoneContacts(intent.getData(), this);
            if (results.length == 2) {
                handleResult(results);
            } else {
                LogManager.getInstance().logError(TAG, "contacts error");
            }
        } catch (Exception e) {
            LogManager.getInstance().logDebug(TAG, "onPickContactResult get exception");
        }
    }

    @Override
    public void addDialog(Dialog dialog) {
        LogManager.getInstance().logInfo(TAG, "addDialog");
        if (mDialogSet == null) {
            mDialogSet = new HashSet<>();
        }
        mDialogSet.add(dialog);
    }

    /**
     * Hook for subclasses to add extras to the bundle the binder builds; does nothing by default.
     */
    public void extraBundle(Bundle bundle) {
    }

    /**
     * 通知rn页面离开或显示
     */
    public void notifyActivityLeaveOrComing(boolean isLeave, String route) {
        LogManager.getInstance().logInfo(TAG, "notifyActivityLeaveOrComing");
        // The route is sent under the key uniqueId to RnNotifyJsUtils, and the same leave flag and
        // route also go out through VEventSend.
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("uniqueId", route);
        RnNotifyJsUtils.getInstance().notifyLeaveOrComing(mHost, isLeave, false, extraMap);
        VEventSend.getInstance().emitPageLeaveOrShow(isLeave, route);
    }

    /**
     * 获取ReactNativeBaseHost
     *
     * @return ReactNativeBaseHost
     */
    public ReactNativeBaseHost getHost() {
        // Looks the host up on every call using the subclass's getHostName, so the result reflects
        // what JallevioRnManager holds at that moment.
        return JallevioRnManager.getInstance().getLocalHostByName(getHostName());
    }

    /**
     * 获取ReactNativeBaseHost名字
     *
     * @return ReactNativeBaseHost名字
     */
    public abstract String getHostName();

    /**
     * 获取UI组件应用名
     *
     * @return UI组件应用名
     */
    public abstract String getMainComponentName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped; only request code 4 is routed to contact-pick
        // handling, with the intent wrapped in SafeIntent first.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 4) {
            onPickContactResult(new SafeIntent(data));
        }
    }

    @Override
    public void onBackPressed() {
        LogManager.getInstance().logInfo(TAG, "onBackPressed");
        // Back presses go wholly to the binder; super.onBackPressed is not called here, and
        // invokeDefaultOnBackPressed below does nothing.
        if (mRnBinder != null) {
            mRnBinder.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogManager.getInstance().logDebug(TAG, "onConfigurationChanged");
        if (mRnBinder != null) {
            mRnBinder.onConfigurationChanged(configuration, this);
        }
        setOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.getInstance().logInfo(TAG, "onCreate");
        // Hides any action bar and marks the page as RN through isRnPage before the binder
        // attaches to this activity, then applies the orientation.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        isRnPage = true;
        mRnBinder.onActivityCreate(this);
        setOrientation();
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before super.onDestroy and before the binder is torn down; the
        // static contact callback is cleared last so it does not outlive this activity.
        disMissDialogs();
        super.onDestroy();
        LogManager.getInstance().logInfo(TAG, "onDestroy");
        if (mRnBinder != null) {
            mRnBinder.onActivityDestroy(this);
        }
        ArCapabilityHelper.setCallback(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEventEntity) {
        if (loginEventEntity == null) {
            return;
        }
        // needNotifyNotLogin is false by default, so only subclasses that override it report flags
        // 104 or 181 as logged out. Otherwise only flag 211 is handled: a logout notice goes to
        // the host from getHost() rather than mHost, plus a logged-out event through VEventSend.
        if (needNotifyNotLogin()) {
            int eventValue = loginEventEntity.obtainEventFlag();
            if (eventValue == 104
                    || eventValue == 181) {
                notifyReactLoginState(false);
            }
        } else if (loginEventEntity.obtainEventFlag() == 211) {
            RnNotifyJsUtils.getInstance().notifyLoginOut(getHost(), false, -1, null);
            VEventSend.getInstance().emitLogin(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.getInstance().logInfo(TAG, "onPause");
        if (mRnBinder != null) {
            mRnBinder.onActivityPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.getInstance().logInfo(TAG, "onResume");
        mRnBinder.onActivityResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogManager.getInstance().logInfo(TAG, "onWindowFocusChanged");
        if (mRnBinder != null) {
            mRnBinder.onActivityWindowFocusChanged(this, hasFocus);
        }
    }

    /**
     * 是否需要通知未登录，默认不需要通知
     *
     * @return true，需要；false，不需要
     */
    public boolean needNotifyNotLogin() {
        return false;
    }

    /**
     * 设置屏幕旋转方向
     */
    public void setOrientation() {
        // Devices detected as tablets always pass true; other devices pass the result of the base
        // class's isPad().
        if (BaseUtils.isPadDevice(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad());
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
    }

    /**
     * 是否需要通知登录成功，默认需要通知
     *
     * @return true，需要；false，不需要
     */
    public boolean needNotifyLogin() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        LogManager.getInstance().logInfo(TAG, "onEvent LoginSuccessEntity");
        if (loginSuccessEntity == null) {
            LogManager.getInstance().logWarn(TAG, "onEvent loginSuccessEntity == null");
            return;
        }
        // needNotifyLogin defaults to true, so login success is reported unless a subclass opts
        // out.
        if (needNotifyLogin()) {
            notifyReactLoginState(true);
        }
    }
}
