/*
 * Process-wide singleton, bound to the application context, that starts start-up network work: a
 * white-list request, a system config request for the login channel, a background system config
 * runnable, a background template query, and a push-token report. Where a method takes a caller
 * context, it is used only to copy the E2E and span trace ids when it is a BaseFragmentActivity.
 * Requests that need a context are built with the stored one. MyCallBack saves the login channel
 * and client type from a successful config reply into encrypted shared preferences and, for target
 * 1, posts a load event on EventBus.
 */
package com.huawei.jallevio.data.init;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.BasicLoadEventEntity;
import com.huawei.jallevio.data.requests.SingleSystemConfigRequest;
import com.huawei.jallevio.data.requests.message.UnlistedPushTokenRequest;
import com.huawei.jallevio.data.requests.whitelist.WhiteListRequest;
import com.huawei.jallevio.data.runnable2.QueryTemplateRunnable;
import com.huawei.jallevio.data.runnable2.SystemConfigRunable;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.data.whitelist.WhiteListEntity;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一初始化类
 */
public class InitManager {

    /**
     * getInstance stores the application context here, so the singleton does not hold on to an
     * activity.
     */
    public Context context;

    public static volatile InitManager mInstance;

    public InitManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking; once the instance exists, the context given on later calls is
     * ignored.
     */
    public static InitManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (InitManager.class) {
                if (mInstance == null) {
                    mInstance = new InitManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求web的systemconfig
     *
     * @param realCountry int
     * @param context     context
     */
    public void requestLoginChannel(int realCountry, Context context) {
        // Asks only for APP_CAS_LOGIN_CHANNEL; realCountry becomes MyCallBack's target, which
        // decides whether a load event is posted.
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) context;
            request.setmE2eId(baseActivity.getmE2eId());
            request.setmParentSpanId(baseActivity.getmSpanId());
        }
        ArrayList<String> keys = new ArrayList<>();
        keys.add("APP_CAS_LOGIN_CHANNEL");
        request.setConfigKeys(keys);
        MyCallBack myCallBack = new MyCallBack(realCountry);
        JallevioDataManager.startRequest(request, myCallBack);
    }

    /**
     * startSystemConfigThread
     *
     * @param backCheckVersion backCheckVersion
     * @param realCountry      区域
     * @param context          context
     */
    public void startSystemConfigThread(boolean backCheckVersion, int realCountry, Context context) {
        // The runnable gets the stored application context; the context parameter only supplies
        // trace ids.
        BaseRunnable runnable = new SystemConfigRunable(this.context, backCheckVersion, realCountry);
        if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) context;
            runnable.setmE2eId(baseActivity.getmE2eId());
            runnable.setmParentSpanId(baseActivity.getmSpanId());
        }
        BaseHttpManager.startThread(runnable);
    }

    /**
     * requestWhiteList
     *
     * @param callback    WhitelistRespond
     * @param realCountry realCountry
     * @param context     context
     */
    public void requestWhiteList(Callback<WhiteListEntity> callback, int realCountry, Context context) {
        // Built with the stored application context; the caller's context only supplies trace ids.
        BaseRequest request = new WhiteListRequest(this.context, realCountry);
        if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) context;
            request.setmE2eId(baseActivity.getmE2eId());
            request.setmParentSpanId(baseActivity.getmSpanId());
        }
        JallevioDataManager.startRequest(request, callback);
    }

    /**
     * queryTemplates
     *
     * @param names   names
     * @param context context
     */
    public void queryTemplates(List<String> names, Context context) {
        // The runnable runs on a thread started by BaseHttpManager; its third argument is null as
        // given.
        BaseRunnable runnable = new QueryTemplateRunnable(this.context, names,
            null);
        if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) context;
            runnable.setmE2eId(baseActivity.getmE2eId());
            runnable.setmParentSpanId(baseActivity.getmSpanId());
        }
        BaseHttpManager.startThread(runnable);
    }

    /**
     * Starts true, and the first report of any type that gets past the checks sets it to false.
     * After that, reports of type "1" are dropped.
     */
    public boolean pushTokenSent = true;

    /**
     * 发送token到服务器
     *
     * @param pushType 消息类型
     */
    public void reportPushToken(String pushType) {
        String token = LoginUtils.getRefreshToken();
        // Without a refresh token nothing is sent, and the flag is left unchanged.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String udid = BaseUtils.getUdid();
        // Example: a first call with "1" proceeds and clears the flag, a second call with "1"
        // returns here, and a call with "2" still proceeds.
        if ("1".equals(pushType) && !pushTokenSent) {
            // 类型为1的上报只在首次上报时发送
            return;
        }
        pushTokenSent = false;
        UnlistedPushTokenRequest request = new UnlistedPushTokenRequest();
        request.setToken(token);
        request.setDeviceId(udid);
        request.setReportType(pushType);
        JallevioDataManager.cancelCurrentRequest(request);
    }

    /**
     * Callback for the login-channel config request; target holds the realCountry passed to
     * requestLoginChannel, and failures are ignored.
     */
    public static class MyCallBack implements Callback {

        public int target;

        public MyCallBack(int target) {
            this.target = target;
        }

        @Override
        public void onSuccess(Object data) {
            // Only a SystemConfig reply whose isSuccess is true is used; any other data is
            // ignored.
            if (data != null && data instanceof SystemConfig) {
                SystemConfig res = (SystemConfig) data;
                if (res.isSuccess()) {
                    Map<String, SystemConfigInfo> systemConfigInfos = res.getSystemConfigInfos();
                    if (systemConfigInfos != null) {
                        saveConfig(systemConfigInfos);
                    }
                    // The event is posted whenever target is 1 and the reply succeeded, even when
                    // the config map was null.
                    if (1 == target) {
                        BasicLoadEventEntity loadEventEntity = new BasicLoadEventEntity();
                        loadEventEntity.setTarget(target);
                        EventBus.getDefault().post(loadEventEntity);
                    }
                }
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
        }
    }

    /**
     * Passes the raw map on unchecked; its values are read as SystemConfigInfo in
     * saveSystemConfig.
     */
    @SuppressWarnings("unchecked")
    public static void saveConfig(Map map) {
        saveSystemConfig(map);
    }

    /**
     * Only two keys are copied, stored encrypted under "loginChannel" and "reqClientType". A
     * missing key leaves any previously stored value in place.
     */
    public static void saveSystemConfig(Map<String, SystemConfigInfo> systemConfigInfoMap) {
        SharedPerformanceManager sharedPreferencesManager = SharedPerformanceManager.getInstance(
            BaseApplication.getApplication());
        SystemConfigInfo systemConfigInfo = null;
        systemConfigInfo = systemConfigInfoMap.get("APP_CAS_LOGIN_CHANNEL");
        if (systemConfigInfo != null) {
            sharedPreferencesManager.putEncryptedString("loginChannel",
                systemConfigInfo.getSystemConfigValue());
        }

        systemConfigInfo = systemConfigInfoMap.get("reqClientType");
        if (systemConfigInfo != null) {
            sharedPreferencesManager.putEncryptedString("reqClientType",
                systemConfigInfo.getSystemConfigValue());
        }

    }
}
