/*
 * Static helpers that turn a network-layer response into the app's HttpResponse. parseResponse
 * copies status, message and headers, then decodes the body of a successful reply according to the
 * request's response class and the Content-Type that getContentType picks. convertResponse and
 * convertResponseBody simply delegate to it. buildErrorResponse covers the case where no response
 * exists.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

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
 * Converts network results into HttpResponse; I/O and JSON errors are stored via setThrowable
 * rather than thrown.
 */
public class ResponseParser {

    public static HttpResponse buildErrorResponse(Throwable e) {
        HttpResponse result = new HttpResponse();
        result.setError(e);
        // The status code comes from NetworkErrorUtils mapping the throwable, not from any server
        // reply.
        result.setStatusCode(NetworkErrorUtils.getErrorCode(e));
        return result;
    }

    public static HttpResponse parseResponse(HttpRequest httpRequest, Response<ResponseBody> response) {
        HttpResponse result = new HttpResponse();
        // Null input yields an empty HttpResponse with no code, headers or body.
        if (httpRequest == null || response == null) {
            return result;
        }
        // These are copied before the success check, so failed replies still expose their code,
        // message and headers.
        result.setHeaders(response.getHeaders());
        result.setMessage(response.getMessage());
        result.setStatusCode(response.getCode());

        // A failed reply returns without its body being read and with no data or text set.
        if (!response.isSuccessful()) {
            // todo 失败的时候怎么处理？
            return result;
        }

        String contentType = getContentType(response);
        try {
            byte[] body = response.getBody().bytes();
            // With byte[] as the response class, the raw bytes are kept undecoded whatever the
            // Content-Type.
            if (httpRequest.getResponseClass() == byte[].class) {
                result.setData(body);
            } else {
                // Gson parsing needs a Content-Type accepted by MINEType.isTextStream and a
                // response class other than null or String; otherwise the decoded string itself
                // becomes the data.
                if (MINEType.isTextStream(contentType) && (httpRequest.getResponseClass() != null                       && httpRequest.getResponseClass() != String.class)) {
                    String resultStr = new String(body, StandardCharsets.UTF_8);
                    // The text is set before parsing, so after a JsonSyntaxException the raw body
                    // is still in the result.
                    result.setText(resultStr);
                    result.setData(new Gson().fromJson(resultStr, httpRequest.getResponseClass()));
                } else {
                    String resultStr = new String(body, StandardCharsets.UTF_8);
                    result.setText(resultStr);
                    result.setData(resultStr);
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            result.setError(e);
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
        List<String> contentTypes = headers.get("Content-Type");
        // Only the first Content-Type value is used; a missing or empty header list gives the
        // empty string.
        return contentTypes != null && contentTypes.size() > 0 ?                     contentTypes.get(0) : contentType;
    }

    public static HttpResponse convertResponse(HttpRequest httpRequest, Response<ResponseBody> response) {
        return parseResponse(httpRequest, response);
    }

    /**
     * @param httpRequest httpRequest
     * @param response    response
     * @return HttpResponse
     */
    public static HttpResponse convertResponseBody(HttpRequest httpRequest, Response<ResponseBody> response) {
        return parseResponse(httpRequest, response);
    }

}
