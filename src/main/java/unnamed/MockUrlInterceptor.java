/*
 * Rewrites outgoing HTTP requests to a mock host in sandbox mode when the URL path starts with one
 * of the configured mock prefixes; all other requests go through the chain unchanged.
 */
package unnamed;

import com.jallevio.client.framework.constant.EnvConstants;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public class MockUrlInterceptor extends Interceptor {
    /**
     * Loaded once when the class initializes, so prefixes are not re-read per request.
     */
    public static final String[] mockPaths = EnvConstants.getMockPathPrefixes();

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        if (null == chain) {
            return null;
        }
        Request request = chain.request();
        if (EnvConstants.isSandbox() && null != request) {
            String requestUrl = request.getUrl();
            String path = UriUtils.getPathFromString(requestUrl);
            boolean isMockHost = false;
            for (String mockPath : mockPaths) {
                // Plain prefix match; the loop stops at the first matching prefix.
                if (path.startsWith(mockPath)) {
                    isMockHost = true;
                    break;
                }
            }
            if (isMockHost) {
                // Only the base-URL substring is swapped for the mock host, so the path and query
                // are kept; for example, base plus /x/y becomes mock host plus /x/y.
                String url = requestUrl.replace(EnvConstants.getBaseUrl(), EnvConstants.getMockHost());
                Request.Builder builder = request.newBuilder();
                request = builder.url(url).build();
                LogManager.logInfo("UrlInterceptor", "mock url change host, the path is" + path);
            }
        }
        return chain.proceed(request);
   }
}
