package com.jallevio.client.framework.interceptor.netkit;

import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;

import java.util.List;
import java.util.Map;

/**
 * network-kit 工具
 *
 */
public class NetUtils {
    /**
     * 获取header头信息
     *
     * @param request  请求
     * @param headName 头
     * @return 请求头信息
     */
    public static String getRequestHeader(Request request, String headName) {
        if (request == null) {
            return null;
        }
        // A null request, a null header map, or a missing or empty value list all yield null.
        return getFirstValue(request.getHeaders(), headName);
    }

    /**
     * 获取header头信息
     *
     * @param response 响应
     * @param headName 头
     * @return 响应头信息
     */
    public static String getResponseHeader(Response response, String headName) {
        if (response == null) {
            return null;
        }
        return getFirstValue(response.getHeaders(), headName);
    }

    /**
     * 获取header头信息
     *
     * @param response 响应
     * @param headName 头
     * @return 响应头信息列表
     */
    public static List<String> getResponseHeaderList(Response response, String headName) {
        if (response == null) {
            return null;
        }
        Map<String, List<String>> headers = response.getHeaders();
        if (headers == null) {
            return null;
        }
        // Returns every value for the exact key, or null, so callers must handle null.
        return headers.get(headName);
    }

    /**
     * 获取map头信息
     *
     * @param headers 头
     * @param key     键
     * @return 结果
     */
    public static String getFirstValue(Map<String, List<String>> headers, String key) {
        if (headers == null) {
            return null;
        }

        List<String> values = headers.get(key);
        // When a header repeats, only its first value is returned.
        return (values == null || values.size() == 0) ? null : values.get(0);
    }

}
