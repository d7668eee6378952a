package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.message.UnlistedPushTokenRequest;
import com.huawei.jallevio.data.runnable.CasInfoRunnable;
import com.huawei.jallevio.data.runnable.QueryTemplateRunnable;
import com.huawei.jallevio.data.runnable.WhiteListRunnable;
import com.huawei.jallevio.data.runnable2.SystemConfigRunable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

/**
 * Starts the requests that the app makes when it starts or comes back: white list, CAS info,
 * system config, templates, and the push token record.
 */
public class InitManager {
    private static volatile InitManager instance;

    private final Context mContext;

    private InitManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static InitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    instance = new InitManager(context);
                }
            }
        }
        return instance;
    }

    public void getWhilteList(int guide) {
        BaseHttpManager.startThread(new WhiteListRunnable(mContext, guide));
    }

    public void getCasInfo(int guide) {
        BaseHttpManager.startThread(new CasInfoRunnable(mContext, guide));
    }

    public void getSystemConfig() {
        getSystemConfig(true);
    }

    public void getSystemConfig(boolean fullConfig) {
        BaseHttpManager.startThread(new SystemConfigRunable(mContext, fullConfig, 0));
    }

    public void queryTemplate(List<String> names) {
        BaseHttpManager.startThread(new QueryTemplateRunnable(mContext, names, null));
    }

    /**
     * Records the push token of a device whose user isn't signed in.
     */
    public static void recordUnlistedPushToken(String token) {
        UnlistedPushTokenRequest request = new UnlistedPushTokenRequest();
        request.setToken(token);
        request.setDeviceId(BaseUtils.getUdid());
        JallevioDataManager.startRequest(request, null);
    }

    /**
     * Clears the channel id (cid) kept from a pushed or shared link, as the message pages do when
     * they are opened from a notification while no page of the app is open.
     */
    public void getCidList() {
        SharedPerformanceManager.getInstance(mContext).putEncryptedString("cid", "");
    }
}
