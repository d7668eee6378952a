package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.jallevio.network.MINEType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Converts network results into HttpResponse2; I/O and JSON errors are stored via setThrowable
 * rather than thrown.
 */
public class ResponseParser {

    public static HttpResponse2 buildErrorResponse(Throwable e) {
        HttpResponse2 result = new HttpResponse2();
        result.setThrowable(e);
        result.setResCode(NetworkErrorUtils.getErrorCode(e));
        return result;
    }

    public static HttpResponse2 parseResponse(HttpRequest httpRequest, Response<ResponseBody> response) {
        HttpResponse2 result = new HttpResponse2();
        // Null input yields an empty HttpResponse2 with no code, headers or body.
        if (httpRequest == null || response == null) {
            return result;
        }
        result.setHeaders(response.getHeaders());
        result.setResMsg(response.getMessage());
        result.setResCode(response.getCode());

        // Unsuccessful responses keep headers, message and code, but the body is never read.
        if (!response.isSuccessful()) {
            // todo 失败的时候怎么处理？
            return result;
        }

        String contentType = getContentType(response);
        try {
            byte[] body = response.getBody().bytes();
            // A byte[] response class gets the raw body with no decoding.
            if (httpRequest.getResponseClass() == byte[].class) {
                result.setResObject(body);
            } else {
                // JSON parsing happens only for a text-stream content type and a response class
                // other than null or String; otherwise the UTF-8 text is the result object.
                if (MINEType.isTextStream(contentType) && (httpRequest.getResponseClass() != null                       && httpRequest.getResponseClass() != String.class)) {
                    String resultStr = new String(body, StandardCharsets.UTF_8);
                    result.setResString(resultStr);
                    // resString is set before parsing, so on a JSON error the raw text survives
                    // next to the throwable.
                    result.setResObject(new Gson().fromJson(resultStr, httpRequest.getResponseClass()));
                } else {
                    String resultStr = new String(body, StandardCharsets.UTF_8);
                    result.setResString(resultStr);
                    result.setResObject(resultStr);
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            // Only IOException and JsonSyntaxException are caught; other exceptions propagate to
            // the caller.
            result.setThrowable(e);
        }

        return result;
    }

    public static String getContentType(Response<ResponseBody> response) {
        String contentType = "";
        if (response == null) {
            return contentType;
        }
        Map<String, List<String>> headers = response.getHeaders();
        if (headers == null) {
            return contentType;
        }
        // Only the first Content-Type value is used; a missing header yields the empty string.
        List<String> contentTypes = headers.get("Content-Type");
        return contentTypes != null && contentTypes.size() > 0 ?                     contentTypes.get(0) : contentType;
    }

    /**
     * convertResponse and convertResponseBody are both plain aliases of parseResponse.
     */
    public static HttpResponse2 convertResponse(HttpRequest httpRequest, Response<ResponseBody> response) {
        return parseResponse(httpRequest, response);
    }

    /**
     * @param httpRequest httpRequest
     * @param response    response
     * @return HttpResponse2
     */
    public static HttpResponse2 convertResponseBody(HttpRequest httpRequest, Response<ResponseBody> response) {
        return parseResponse(httpRequest, response);
    }

}
