/*
 * Queries display details for a list of codes and always posts a QuerySkuDetailDispInfoResp on the
 * default EventBus. HostUtils.isSbomDetailEnabled() chooses the mode twice. buildQueryUrl uses it
 * to send the codes as sbomCodes or skuCodes, and fetchDetailDispInfo uses it to parse the body as
 * QuerySbomInfoResp, converted by Utils.toSkuDetailDispInfoResp, or directly as
 * QuerySkuDetailDispInfoResp. getData sets the success flag and the originating page before
 * posting.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.product.QuerySbomInfoResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.HostUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuerySkuDetailDispInfoRunnable extends BaseRunnable {
    public List<String> codes;

    /**
     * Echoed into the posted response so subscribers can tell which page made the request.
     */
    public int fromWhichPage;

    /**
     * Sent only when true, as the string "true"; false adds no parameter.
     */
    public boolean soldOutFlag;

    public QuerySkuDetailDispInfoRunnable(Context context, List<String> codes, int fromWhichPage,
            boolean soldOutFlag) {
        super(context, URLConstants.rootUrl + URLConstants.getSkuDetailApi());
        this.codes = codes;
        this.fromWhichPage = fromWhichPage;
        this.soldOutFlag = soldOutFlag;
    }

    public final QuerySkuDetailDispInfoResp fetchDetailDispInfo() {
        String queryUrl = buildQueryUrl();
        HttpRequest httpRequest = buildHttpRequest(queryUrl);
        HttpResponse httpResponse = HttpManager.executeSync(httpRequest);

        String result = "";
        if (null != httpResponse) {
            result = httpResponse.getText();
        }

        try {
            // With no response result is an empty string, which passes this check and reaches
            // Gson.
            if (null != result) {
                if (HostUtils.isSbomDetailEnabled()) {
                    // In sbom mode the response has a different shape and is converted, so callers
                    // receive the same type in both modes.
                    QuerySbomInfoResp querySbomInfoResp = gson.fromJson(result, QuerySbomInfoResp.class);
                    return Utils.toSkuDetailDispInfoResp(querySbomInfoResp);
                } else {
                    return gson.fromJson(result, QuerySkuDetailDispInfoResp.class);
                }
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("QuerySkuDetailDispInfoRunnable", "JsonSyntaxException");
        }
        return null;
    }

    public final String buildQueryUrl() {
        final LinkedHashMap<String, String> postParams = Utils.getDefaultParams();

        if (HostUtils.isSbomDetailEnabled()) {
            postParams.put("sbomCodes", gson.toJson(codes));
        } else {
            postParams.put("skuCodes", gson.toJson(codes));
        }
        if (soldOutFlag) {
            postParams.put("soldOutFlag", String.valueOf(soldOutFlag));
        }
        return Utils.buildUrlWithParams(url, postParams);
    }

    @Override
    public void getData() {
        QuerySkuDetailDispInfoResp infoResp = fetchDetailDispInfo();
        // success reflects only whether a response object was obtained, not any status inside the
        // body; a failed fetch posts a default response with success false.
        if (null == infoResp) {
            infoResp = new QuerySkuDetailDispInfoResp();
            infoResp.setSuccess(false);
        } else {
            infoResp.setSuccess(true);
        }
        infoResp.setFromWhichPage(fromWhichPage);

        EventBus.getDefault().post(infoResp);
    }
}
