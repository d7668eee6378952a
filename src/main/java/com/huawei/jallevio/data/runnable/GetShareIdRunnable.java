/*
 * Asks mcp/v1/share/createShareOrder for a share id covering an order and its SKU codes, then
 * posts the PrdShareIdEntity on EventBus. buildRequestBody serialises a ShareIdRequest holding the
 * order code, SKU list, channel, language, client version and device portal. buildHttpRequest
 * sends that as a JSON body with cookies, and fetchShareId parses the reply. getData posts an
 * empty entity when parsing yields nothing.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.PrdShareIdEntity;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.share.ShareIdRequest;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetShareIdRunnable extends BaseRunnable {
    public String orderCode;
    /**
     * Passed as-is to setSkuCodes and serialised with the rest of the request body.
     */
    public List<String> skuCodes;

    public GetShareIdRunnable(Context context, List<String> skuCodes, String orderCode) {
        super(context, URLConstants.rootUrl + "mcp/v1/share/createShareOrder");
        this.orderCode = orderCode;
        this.skuCodes = skuCodes;
    }

    public final PrdShareIdEntity fetchShareId() {
        HttpResponse response = HttpManager.execute(buildHttpRequest(url));
        String responseText = "";
        if (response != null) {
            responseText = response.getText();
        }
        PrdShareIdEntity prdShareIdEntity = null;
        // The empty check sits inside the try, but an empty or missing reply still leaves the
        // result null without calling fromJson.
        try {
            if (!TextUtils.isEmpty(responseText)) {
                prdShareIdEntity = gson.fromJson(responseText, PrdShareIdEntity.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("GetShareIdRunnable", "JsonSyntaxException");
        }
        return prdShareIdEntity;
    }

    public final String buildRequestBody() {
        ShareIdRequest shareIdRequest = new ShareIdRequest();
        shareIdRequest.setCountry(BaseConstants.appChannel);
        // The language is fixed to zh-CN, while the country slot takes BaseConstants.appChannel.
        shareIdRequest.setLang("zh-CN");
        shareIdRequest.setOrderCode(orderCode);
        shareIdRequest.setVersion(URLConstants.clientVersion);
        shareIdRequest.setSkuCodes(skuCodes);
        shareIdRequest.setPortal(BaseConstants.deviceTypeCode);
        return gson.toJson(shareIdRequest);
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        // Parameters travel only in the JSON body built from buildRequestBody; no common headers
        // are added through addParams.
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON)
            .setJsonBody(buildRequestBody())
            .setStreaming(true);
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        PrdShareIdEntity data = fetchShareId();
        // A missing or unparsable reply is posted as a blank PrdShareIdEntity rather than skipped.
        if (data == null) {
            data = new PrdShareIdEntity();
        }
        EventBus.getDefault().post(data);
    }
}
