/*
 * Points an HTTP request at the URL held in cacheKey, asks for the body parsed as CachePolicyData
 * with the common params and headers, and on success passes the parsed data to the callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.cache.bean.CachePolicyData;

public class CacheRequestInterceptor extends BaseRequest2 {

    public final String cacheKey;

    public CacheRequestInterceptor(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        // Sends the request to cacheKey, parses the response as CachePolicyData, and adds the
        // common params and headers.
        request.setUrl(cacheKey)
                .setResponseClass(CachePolicyData.class)
                .addParams(RequestHeaders.getCommonParams())
                .addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        // The callback receives the data only when checkRes returns true.
        if (checkRes(response, callback)) {
            callback.onSuccess(response.getData());
        }
    }
}
