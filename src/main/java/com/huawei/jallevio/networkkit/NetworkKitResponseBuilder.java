/*
 * Turns library responses and exceptions into HttpResponse objects. build copies headers, message
 * and status; for successful replies it then reads the whole body once and picks the data form
 * from the request's response class and the Content-Type header. parseAsync and parseSync both
 * simply delegate to build. error produces a response that carries only the throwable and a code
 * from HttpEngine.
 */
package com.huawei.jallevio.networkkit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.huawei.jallevio.network.core.HttpEngine;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class NetworkKitResponseBuilder {

    /**
     * 出现异常后的数据返回造型
     *
     * @param e 异常类
     * @return 已填充异常充返回类
     */
    public static HttpResponse error(Throwable e) {
        HttpResponse response = new HttpResponse();
        response.setError(e);
        // This is an error code derived by HttpEngine from the exception, not an HTTP status.
        response.setStatusCode(HttpEngine.errorCode(e));
        return response;
    }

    /**
     * 将依赖库的返回数据转换为业务可识别的数据结构
     *
     * @param request  请求数据
     * @param response 依赖库返回数据
     * @return HttpResponse 返回数据
     */
    public static HttpResponse build(HttpRequest request, Response<ResponseBody> response) {
        HttpResponse httpResponse = new HttpResponse();
        // A null request or response yields an empty HttpResponse with no status, headers or
        // error.
        if (null == request || null == response) {
            return httpResponse;
        }

        httpResponse.setHeaders(response.getHeaders());
        httpResponse.setMessage(response.getMessage());
        httpResponse.setStatusCode(response.getCode());

        // Unsuccessful replies keep their status and message, but the body is never read, so text
        // and data stay unset.
        if (!response.isSuccessful()) {
            return httpResponse;
        }

        String contentType = getContentType(response);
        try {
            byte[] body;
            body = response.getBody().bytes();
            // A byte[] class gets the raw bytes and no text. With a text content type, a null or
            // String class gets the decoded string, and any other class is parsed as JSON by Gson;
            // for example, a class with an int field id and the body {"id":5} yields an object
            // with id 5. A non-text content type gets the decoded string whatever class was asked
            // for.
            if (request.getResponseClass() == byte[].class) {
                httpResponse.setData(body);
            } else {
                if (MINEType.isTextStream(contentType)) {
                    if (request.getResponseClass() == null || request.getResponseClass() == String.class) {
                        String result = new String(body, StandardCharsets.UTF_8);
                        httpResponse.setText(result);
                        httpResponse.setData(result);
                    } else {
                        String result = new String(body, StandardCharsets.UTF_8);
                        httpResponse.setText(result);
                        Gson gson = new Gson();
                        Object object = gson.fromJson(result, request.getResponseClass());
                        httpResponse.setData(object);
                    }
                } else {
                    String result = new String(body, StandardCharsets.UTF_8);
                    httpResponse.setText(result);
                    httpResponse.setData(result);
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            httpResponse.setError(e);
        }
        return httpResponse;
    }

    /**
     * 获取返回数据中content type 标题信息
     *
     * @param response 返回的依赖库的对象
     * @return 数据流类型
     */
    public static String getContentType(Response<ResponseBody> response) {
        String contentType = "";
        if (response == null) {
            return contentType;
        }
        Map<String, List<String>> headers = response.getHeaders();
        if (headers == null) {
            return contentType;
        }
        // Only the first value stored under the key Content-Type as written is used; a missing
        // header gives an empty string.
        List<String> typeList = headers.get("Content-Type");
        if (typeList != null && typeList.size() > 0) {
            contentType = typeList.get(0);
        }
        return contentType;
    }

    /**
     * 将依赖库的返回数据转换为业务可识别的数据结构
     *
     * @param request  请求数据
     * @param response 依赖库返回数据
     * @return HttpResponse 返回数据
     */
    public static HttpResponse parseAsync(HttpRequest request, Response<ResponseBody> response) {
        return build(request, response);
    }

    /**
     * 将依赖库的返回数据转换为业务可识别的数据结构
     *
     * @param request  请求数据
     * @param response 依赖库返回数据
     * @return HttpResponse 返回数据
     */
    public static HttpResponse parseSync(HttpRequest request, Response<ResponseBody> response) {
        return build(request, response);
    }
}
