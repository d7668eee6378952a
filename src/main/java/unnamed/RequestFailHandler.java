/*
 * Reacts to failed network requests. Only an IOException whose request metrics report DNS
 * resolution by DNKeeper or HttpDns triggers a refresh of host addresses. That refresh expires and
 * resyncs the GRS cache, rebuilds the host and base URLs, and then notifies the React Native side
 * and host listeners. Any exception thrown along the way is logged and swallowed.
 */
package unnamed;

import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.client.env.EnvManager;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.vapi.VEventSend;

import java.io.IOException;

public class RequestFailHandler implements NetworkKitHttpClient.NetworkProxyInterface {
    public static final String TAG = "vd2";
    /**
     * 发送请求时,异常处理
     */
    @Override
    public void onRequestFailure(Submit call, Throwable e) {
        try {
            // Non-I/O failures, a null call, and missing finish info or metrics all return early
            // without any refresh.
            if (!(e instanceof IOException)) {
                return;
            }
            if (call == null) {
                return;
            }
            RequestFinishedInfo requestFinishedInfo = call.getRequestFinishedInfo();
            if (requestFinishedInfo == null) {
                return;
            }
            RequestFinishedInfo.Metrics metrics = requestFinishedInfo.getMetrics();
            if (metrics == null) {
                return;
            }

            String dnsType = metrics.getDnsType();
            LogManager.Logger.logInfo(TAG, "doEscapeAfterRequestFail dnsType : " + dnsType);
            // The comparison ignores case; any other DNS type leaves the hosts as they are.
            if ("DNKeeper".equalsIgnoreCase(dnsType) || "HttpDns".equalsIgnoreCase(dnsType)) {
                long escapeStartTime = System.currentTimeMillis();
                // The cache is expired before the sync, and listeners are notified last, after the
                // host and base URLs have been rebuilt.
                EnvManager.getInstance().expireGrsCache();
                EnvManager.getInstance().syncGrsUrls();
                AppConfigInit.initHostUrls(AppGlobals.getApplication());
                URLConstants.refreshBaseUrls();
                RnNotifyJsUtils.getInstance().notifyDnsHost();
                VEventSend.getInstance().emitRefreshHost();
                LogManager.Logger.logInfo(TAG, "doEscapeAfterRequestFail cost time : " + (System.currentTimeMillis() - escapeStartTime));
            }
        } catch (Exception e1) {
            LogManager.Logger.logInfo(TAG, "doEscapeAfterRequestFail error");
        }
    }


}
