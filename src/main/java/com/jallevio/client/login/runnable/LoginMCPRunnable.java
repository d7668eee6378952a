/*
 * Runs a login request against a given URL with post-style parameters and yields a CASLoginEntity.
 * dealWithCidAndWi adds the stored cid and wi values to a parameter map when they pass its checks.
 */
package com.jallevio.client.login.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.xutils.http.RequestParams;

import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 登录MCP请求处理类.
 */

public class LoginMCPRunnable extends BaseRunnable {
    private static final String TAG = "LoginMCPRunnable";

    /**
     * post格式的参数.
     */
    private String postParam = null;
    private static final String NULL_VALUE = "null";

    public LoginMCPRunnable(Context context, String url, String postParam) {
        super(context, url);
        this.postParam = postParam;
    }

    @Override
    public native void getData();

    private native CASLoginEntity getHttpData();

    private native RequestParams getRequestParams();

    /**
     * wi is added only once cid has been accepted; a cid that is empty, the text "null" in any
     * case, or rejected by isValidCid leaves the map untouched, and a null map is ignored.
     */
    private void dealWithCidAndWi(Map<String, String> params) {
        if (null == params) {
            return;
        }
        String cid = spManager.getCid();
        String wi = spManager.getWi();
        if (TextUtils.isEmpty(cid) || NULL_VALUE.equalsIgnoreCase(cid) || !BaseUtils.isValidCid(cid)) {
            return;
        }
        params.put("cid", cid);
        if (!TextUtils.isEmpty(wi) && !NULL_VALUE.equalsIgnoreCase(wi) && BaseUtils.isValidWi(wi)) {
            params.put("wi", wi);
        }
    }

    /**
     * 将url和post参数转化为请求对象
     *
     * @param url     url地址
     * @param postStr post格式的参数
     * @return 返回requestparams对象
     */
    private native RequestParams convertUrl2Param(String url, String postStr);
}
