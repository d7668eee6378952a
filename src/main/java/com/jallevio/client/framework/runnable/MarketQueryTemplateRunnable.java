/*
 * Fetches the sale-tips template synchronously and publishes its parsed content on the default
 * EventBus. getData calls queryTemplate, which sends the request built from buildTemplateUrl
 * through buildHttpRequest and parses the reply text into TemplateContent. From a successful
 * reply, the APP_SALE_CONFIG_TIPS entry's content, itself a JSON string, is parsed into
 * MarketInfoDetail and posted. A missing reply, unparsable JSON, a missing mapping or empty
 * content ends the job with at most a log line.
 */
package com.jallevio.client.framework.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.bean.MarketInfoDetail;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HostUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MarketQueryTemplateRunnable extends BaseRunnable {
    public MarketQueryTemplateRunnable(Context context) {
        super(context,URLConstants.rootUrl + "mcp/queryTemplate");
    }

    @Override
    public void getData() {
        TemplateContent templateContent = queryTemplate();
        if (templateContent != null && templateContent.isSuccess()) {
            Map<String, TemplateContentInfo> map = templateContent.getTemplateMapping();
            if (map == null) {
                return;
            }
            TemplateContentInfo data = map.get("APP_SALE_CONFIG_TIPS");
            if (data != null) {
                String content = data.getContent();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // The content field holds nested JSON, so it is parsed a second time with
                        // the same Gson.
                        MarketInfoDetail marketInfoDetail = gson.fromJson(content, MarketInfoDetail.class);
                        EventBus.getDefault().post(marketInfoDetail);
                    } catch (JsonSyntaxException e) {
                        LogMaker.Companion.error("MarketQueryTemplateRunnable", "JsonSyntaxException getData");
                    }
                }
            }
        } else {
            LogMaker.Companion.info("MarketQueryTemplateRunnable", "templateContent == null || !templateContent.isSuccess()");
        }
    }

    public final TemplateContent queryTemplate() {
        HttpResponse httpResponse = HttpManager.executeSync(buildHttpRequest(buildTemplateUrl()));
        // A null response leaves httpData empty, so both it and an empty body make the method
        // return null.
        String httpData = "";
        if (httpResponse != null) {
            httpData = httpResponse.getText();
        }

        if (!TextUtils.isEmpty(httpData)) {
            try {
                return gson.fromJson(httpData, TemplateContent.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("MarketQueryTemplateRunnable", "JsonSyntaxException getHttpData");
            }
        }
        return null;
    }

    public final String buildTemplateUrl() {
        LinkedHashMap<String, String> params = BaseUtils.getBaseParams();
        List<String> list = new ArrayList<>();
        list.add("APP_SALE_CONFIG_TIPS");
        // The placeholder value is the JSON array ["APP_SALE_CONFIG_TIPS"], naming the one
        // template requested.
        params.put("placeholder", gson.toJson(list));
        return HostUtils.appendQueryParams(url, params);
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        // super sets the URL, response class and cookie attributes on mHttpRequest first; the
        // cookie map is then added as headers.
        super.buildHttpRequest(url);
        Map<String, String> cookies = BaseUtils.getCookieMap(context);
        mHttpRequest.addHeaders(cookies);
        return mHttpRequest;
    }
}
