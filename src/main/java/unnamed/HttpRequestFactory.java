/*
 * Builds a request on the shared network client from an HttpRequest, copying only the Cookie and
 * X-E2E-Trace headers when they are non-empty. Method and URL are set from the arguments, a body
 * is attached only for POST, and the source HttpRequest is kept as the tag.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.jallevio.network.HttpMethod;

import okhttp3.Headers;

public class HttpRequestFactory {
    public static Request buildRequest(String method, HttpRequest httpRequest) {
        Request.Builder builder = NetworkClientProvider.getClient().newRequest();
        if (httpRequest.getHeaders() != null) {
            Headers headers = httpRequest.getHeaders();
            // Any other header on the HttpRequest is not forwarded.
            if (!TextUtils.isEmpty(headers.get("Cookie"))) {
                builder.addHeader("Cookie", headers.get("Cookie"));
            }
            if (!TextUtils.isEmpty(headers.get("X-E2E-Trace"))) {
                builder.addHeader("X-E2E-Trace", headers.get("X-E2E-Trace"));
            }
        }
        builder.method(method).url(httpRequest.getUrl());
        // POST is matched case-insensitively; every other method is sent without a body, even if
        // getBody returns data.
        if (method.equalsIgnoreCase(HttpMethod.POST.name())) {
            builder.requestBody(RequestBodyProviders.create(MediaType.parse(httpRequest.getContentType().toString()), httpRequest.getBody()));
        }
        // Tagging lets response handling recover the originating HttpRequest.
        builder.tag(httpRequest);
        return builder.build();
    }
}
