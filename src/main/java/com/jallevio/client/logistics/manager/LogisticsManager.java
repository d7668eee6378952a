/*
 * Loads the logistics log of one order in the background and publishes it on the default EventBus.
 * getData fills the shared mUrlMap with account, device and order parameters, builds the request
 * URL, and starts a LogisticsRunnable through startThread. The runnable performs a blocking GET
 * and hands the text back to parseData, which posts a LogisticsDetailEntity, or an empty one when
 * parsing fails. Each getData call detaches the previous runnable and release detaches the current
 * one, so only a runnable that is still attached can post a result.
 */
package com.jallevio.client.logistics.manager;

import android.app.Activity;
import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.common.config.DomainConfig;
import com.jallevio.client.logistics.entities.LogisticsDetailEntity;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LogisticsManager extends BaseHttpManager {
    private final String TAG = getClass().getName();
    /**
     * The request in flight; replaced on every getData call and set to null by release.
     */
    private LogisticsRunnable runnable;
    private final Context mContext;
    private final String orderCode;
    /**
     * Query parameters reused across calls; each fill puts the same six keys again, so no value
     * from the previous request lingers.
     */
    private final Map<String, String> mUrlMap = new HashMap<String, String>();

    public LogisticsManager(Context context,String orderCode){
        this.mContext = context;
        this.orderCode = orderCode;
    }

    private void getUrlMapFromCloudAccount() {
        // With no stored uid the request still goes out, with blank uid, st and siteID.
        String userId = SharedPerformanceManager.newInstance(mContext).getString("uid", "");
        if (userId == null || userId.isEmpty()) {
            mUrlMap.put("uid", "");
            mUrlMap.put("st", "");
            mUrlMap.put("siteID", "");
        } else {
            // A missing CloudAccount for the stored uid also yields blank credentials instead of
            // failing.
            CloudAccount cloudAccount = CloudAccount.getCloudAccountByUserID(mContext, userId);
            mUrlMap.put("uid", cloudAccount == null ? "" : cloudAccount.getUserId());
            mUrlMap.put("st", cloudAccount == null ? "" : cloudAccount.getServiceToken());
            mUrlMap.put("siteID", cloudAccount == null ? "" : String.valueOf(cloudAccount.getSiteId()));
        }
        mUrlMap.put("deviceID", Utils.getIMEI(mContext));
        // deviceType is always sent as "0".
        mUrlMap.put("deviceType", String.valueOf(0));
        mUrlMap.put("orderCode",orderCode);
    }


    /**
     * Gives one event per response: a Gson exception or a null result both become an empty
     * LogisticsDetailEntity, so subscribers must read empty fields as no data.
     */
    private void parseData(String result) {
        LogisticsDetailEntity resultBean;
        try {
            resultBean = GsonUtils.fromJson(result, LogisticsDetailEntity.class);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            resultBean = new LogisticsDetailEntity();
        }
        if (resultBean == null) {
            resultBean = new LogisticsDetailEntity();
        }
        EventBus.getDefault().post(resultBean);
    }

    public void getData() {
        // Detaching the old runnable first means a slower earlier response is dropped instead of
        // overwriting the newer one.
        if (runnable != null) {
            runnable.release();
        }
        // mContext must be an Activity because of the cast. When the network is down or
        // READ_PHONE_STATE is not granted, a runnable is still created and started, but setUrl is
        // never called on it, so its url stays null.
        if (Utils.isNetworkConnected(mContext) && PermissionUtils.checkPermission((Activity) mContext, "android.permission.READ_PHONE_STATE", 32)) {
            getUrlMapFromCloudAccount();
            String url = Utils.makeUrl("https://mw.store.example/order/logisticsLog.json", mUrlMap);
            runnable = new LogisticsRunnable(this, mContext);
            runnable.setUrl(url);
        } else {
            runnable = new LogisticsRunnable(this, mContext);
        }
        // The runnable derives its request id from this tag.
        runnable.setTag(TAG);
        startThread(runnable);
    }

    /**
     * Call when the owner goes away; the running request still completes, but its result is no
     * longer parsed or posted.
     */
    public void release() {
        if (runnable != null) {
            runnable.release();
            runnable = null;
        }
    }


    /**
     * Static, so it reaches the manager only through a field that release can clear, not through
     * an implicit outer reference.
     */
    static class LogisticsRunnable implements Runnable {
        final Context context;
        private LogisticsManager manager;
        private String url;
        private String tag = "";

        public LogisticsRunnable(LogisticsManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        public void release() {
            manager = null;
        }

        @Override
        public void run() {
            String reqId = Utils.getCallerClazzName(tag);
            String result;
            // DomainConfig.useCookies chooses between sending the app's cookies and sending an
            // SslParamsBuilder with no cookies.
            if (DomainConfig.useCookies) {
                Map<String, String> cookieDatas = Utils.getCookies(context);
                result = synGet(url, cookieDatas, null, String.class, false, reqId);
            } else {
                result = synGet(url, null, new SslParamsBuilder(), String.class, false, reqId);
            }
            // Reads the field once into a local, so a release on another thread between the check
            // and the call cannot cause a null dereference.
            LogisticsManager currentManager = manager;
            if (currentManager != null) {
                currentManager.parseData(result);
            }
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * A null URL is stored as "".
         */
        public void setUrl(String url) {
            this.url = url;
            if (url == null) {
                this.url = "";
            }
        }
    }

}
