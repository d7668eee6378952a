/*
 * Fetches product extension data for a list of main sbom codes and hands the result to a
 * caller-supplied listener rather than to the EventBus. getData runs fetchExtend, which builds the
 * query URL, adds cookie headers and E2E data in buildHttpRequest, executes the request
 * synchronously and parses the body with Gson. The listener is always called once per run, with an
 * empty ExtendResEntity on any failure.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class PaySuccessExtendRunnable extends BaseRunnable {
    /**
     * Serialized with Gson into the mainSbomCodeList parameter; for example ["A","B"] is sent as
     * the text ["A","B"].
     */
    public List<String> sbomCodes;

    /**
     * Called without a null check in getData, so it must be non-null before the runnable runs.
     */
    public OnDataFromServerListener listener;

    public PaySuccessExtendRunnable(Context context, List<String> sbomCodeList, OnDataFromServerListener listener) {
        super(context, URLConstants.rootUrl + "mcp/queryPrdExtends");
        this.sbomCodes = sbomCodeList;
        this.listener = listener;
    }

    /**
     * Returns null when there is no response, the body is empty or the JSON is malformed; the
     * parse error is only logged.
     */
    public final ExtendResEntity fetchExtend() {
        String queryUrl = buildQueryUrl();
        HttpRequest httpRequest = buildHttpRequest(queryUrl);
        HttpResponse httpResponse = HttpManager.executeSync(httpRequest);
        String result = "";
        if (null != httpResponse) {
            result = httpResponse.getText();
        }

        ExtendResEntity extendResEntity = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                extendResEntity = gson.fromJson(result, ExtendResEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("PaySuccessExtendRunnable", "gson error");
            }
        }
        return extendResEntity;
    }

    public final String buildQueryUrl() {
        // The default parameters come first in the LinkedHashMap, and mainSbomCodeList is appended
        // after them in insertion order.
        LinkedHashMap<String, String> postParams = Utils.getDefaultParams();
        postParams.put("mainSbomCodeList", gson.toJson(sbomCodes));
        return Utils.buildUrlWithParams(url, postParams);
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        // The context's cookies are added as headers, then fillE2EInRequest is applied to the same
        // request before it is returned.
        mHttpRequest.addHeaders(BaseUtils.getCookieMap(context));
        fillE2EInRequest(mHttpRequest);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        ExtendResEntity extendResEntity = fetchExtend();
        // The empty entity replaces null so onDataLoaded never receives null.
        if (null == extendResEntity) {
            extendResEntity = new ExtendResEntity();
        }
        listener.onDataLoaded(extendResEntity);

    }

    public interface OnDataFromServerListener {
        void onDataLoaded(ExtendResEntity result);
    }
}
