/*
 * Reacts to failed network requests by rebuilding the app's host configuration when the failure
 * came through one of two DNS resolution types. Only IOException failures with request metrics
 * available are examined. On a matching type it expires and resyncs the GRS URLs and reapplies
 * hosts and base URLs. It then notifies the Rn side and emits a host refresh event, logging the
 * time taken.
 */
package com.jallevio.client.proxy;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.client.env.EnvManager;
import com.jallevio.client.flavor.env.EnvUtils;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.vapi.VEventSend;

import java.io.IOException;

/**
 * 钩子函数，用于网络请求失败后进行一些处理
 */
public class NetworkCustomProxy implements NetworkKitHttpClient.NetworkProxyInterface {
    public static final String TAG = "NetworkCustomProxy";

    @Override
    public void onRequestFailure(Submit submit, Throwable throwable) {
        try {
            // Non-IO failures and a missing submit, finished info or metrics all return early
            // without any refresh.
            if (!(throwable instanceof IOException) || submit == null) {
                return;
            }
            RequestFinishedInfo requestFinishedInfo = submit.getRequestFinishedInfo();
            if (requestFinishedInfo == null) {
                return;
            }
            RequestFinishedInfo.Metrics metrics = requestFinishedInfo.getMetrics();
            if (metrics == null) {
                return;
            }
            String dnsType = metrics.getDnsType();
            LogMaker.Companion.info(TAG, "doEscapeAfterRequestFail dnsType : " + dnsType);
            //包含DNKeeper的失败，reset配置
            if ("DNKeeper".equalsIgnoreCase(dnsType) || "HttpDns".equalsIgnoreCase(dnsType)) {
                // The GRS cache is expired before syncGrsUrls runs, and hosts and base URLs are
                // reapplied before the two refresh notifications go out.
                long time = System.currentTimeMillis();
                EnvManager.getInstance().expireGrsCache();
                EnvManager.getInstance().syncGrsUrls();
                EnvUtils.applyHosts(BaseApplication.getApplication());
                URLConstants.refreshBaseUrls();
                RnNotifyJsUtils.getInstance().notifyDnsHost();
                VEventSend.getInstance().emitRefreshHost();
                LogMaker.Companion.info(TAG, "doEscapeAfterRequestFail cost time : " +
                        (System.currentTimeMillis() - time));
            }
        } catch (Exception e) {
            // Any Exception from the checks or the refresh chain is logged without its details and
            // swallowed, so none reaches the HTTP client's caller.
            LogMaker.Companion.info(TAG, "doEscapeAfterRequestFail error");
        }
    }
}
