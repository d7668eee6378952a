/*
 * Reports an SSL failure to a fixed endpoint with a GET and ignores the response. The query
 * carries the error code, the resolved addresses of the failing host and the encoded failing URL.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.util.Log;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;

import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class SendSslErrorRunnable extends BaseRunnable {

    private static final String TAG = "SendSslErrorRunnable";

    private String failUrl = "";

    private int errorCode = 0;

    public SendSslErrorRunnable(Context context, String failUrl, int errorCode) {
        super(context, "https://api.store.example/sslError");
        this.failUrl = failUrl;
        this.errorCode = errorCode;
    }

    @Override
    public void getData() {
        getHttpData();
    }


    private void getHttpData() {
        String tag = Utils.getCallerClazzName(TAG);
        Map<String, String> cookies = Utils.getCookies(context);
        try {
            // report the SSL error code, then the resolved IPs of the failing host
            if (errorCode != 0) {
                // The query is appended to the inherited url field itself, not to a copy.
                url += "?" + "errorCode=" + errorCode;
            }

            if (failUrl != null && (!"".equals(failUrl.trim()))) {

                URL failedUrl = new URL(failUrl);
                InetAddress[] allByName1 = InetAddress.getAllByName(failedUrl.getHost());
                StringBuffer stringBuffer = new StringBuffer();
                if (allByName1 != null && allByName1.length > 0) {
                    for (InetAddress inetAddress : allByName1) {
                        stringBuffer.append(inetAddress.getHostAddress() + "" + "_");
                    }
                }
                url += (errorCode != 0 ? "&" : "?") + "ip=" + stringBuffer.toString() + "&failUrl=" + URLEncoder.encode(failUrl, "UTF-8");
            }
            BaseHttpManager.synGet(url, cookies, null, String.class, false, tag);
        } catch (Exception e) {
            Log.e(TAG, "sendSslErrorInfo: 上报错误信息失败");
        }

    }
}
