package com.jallevio.client.uikit.manager;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GET request of the UIKit (CMS) content service, e.g. mcp/content/getPageInfoList for a page or
 * mcp/content/getTemplateInfo for the tab template; the answer is parsed into responseClass.
 */
public class UIKitRequest extends BaseRequest {
    private final String path;

    private final Map<String, String> params;

    private final Class<?> responseClass;

    public UIKitRequest(String path, Map<String, String> params, Class<?> responseClass) {
        this.path = path;
        this.params = params;
        this.responseClass = responseClass;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        LinkedHashMap<String, String> query = Utils.getDefaultParams();
        query.putAll(params);
        httpRequest.setUrl(Utils.buildUrlWithParams(URLConstants.BASE_URL + path, query))
                .setResponseClass(responseClass).addHeaders(JallevioDataUtils.getCookieHeader());
        return super.beforeRequest(httpRequest, callback);
    }
}
