/*
 * Reports an SSL failure to the "/sslError" path of the configured base URL. getData builds a
 * query from the error code and the failing URL, resolves the failing host to its IP addresses,
 * and sends the request with the user's cookie headers added.
 */
package com.jallevio.client.framework.manager;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpManager;

import android.content.Context;
import android.net.Uri;

import com.jallevio.client.framework.utils.BaseUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import unnamed.BaseDataTask;
import unnamed.LogManager;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.UriUtils;

public class SendSslErrorRunnable extends BaseDataTask {
    private static final String TAG = "SendSslErrorRunnable";

    private String failUrl;
    private int errorCode;

    public SendSslErrorRunnable(Context context, String failUrl, int errorCode) {
        super(context, EnvConstants.getBaseUrl() + "/sslError");
        this.failUrl = failUrl;
        this.errorCode = errorCode;
    }

    private void getHttpData() {
        // Zero means no code is sent, and then the later ip parameter has to open the query with
        // "?" instead of "&".
        if (errorCode != 0) {
            url += "?errorCode=" + errorCode;
        }

        if (failUrl != null && !"".equals(failUrl.trim())) {
            // 增加 ip, 取 host
            String host = UriUtils.getHostFromString(failUrl);
            // Starts empty, so a failed lookup still yields an empty ip parameter instead of
            // aborting the report.
            InetAddress[] ias = new InetAddress[0];
            try {
                ias = InetAddress.getAllByName(host);
            } catch (UnknownHostException ignored) {
                LogManager.getHomeLog().logError(TAG, "sendSslErrorInfo: 上报错误信息失败");
            }
            StringBuffer sbIPs = new StringBuffer();
            if (ias.length > 0) {
                for (InetAddress ia : ias) {
                    // Every address gets a trailing "_", so two addresses A and B give "A_B_".
                    sbIPs.append(ia.getHostAddress() + "_");
                }
            }
            // Example: code 3 with addresses A and B gives "?errorCode=3&ip=A_B_&failUrl=" plus
            // the encoded URL, while code 0 starts the query with "?ip=".
            url += (errorCode != 0 ? "&ip=" : "?ip=") + sbIPs.toString() + "&failUrl=" + Uri.encode(failUrl);
        }
        HttpManager.execute(buildHttpRequest(url));
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        // Builds through the base class first, then adds the cookie map from the context to
        // mHttpRequest before returning it.
        super.buildHttpRequest(url);
        mHttpRequest.addHeaders(BaseUtils.getCookieMap(context));
        return mHttpRequest;
    }

    @Override
    public void getData() {
        getHttpData();
    }
}
