/*
 * Requests a feedback JWT from mcp/generateFeedbackJWT. beforeRequest sets the URL, common
 * parameters, headers, JSON MIME type and JWTBean as the response class. The inherited
 * requestCallback then receives the outcome.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.JWTBean;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class FeedbackJwtRequest extends BaseRequest2 {
    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mcp/generateFeedbackJWT")
                .addParams(StringCodec.commonParams())
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(JWTBean.class);
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int errorCode, Object error) {
        // Forwards the failure's string form, so error must not be null.
        requestCallback.onFail(errorCode, error.toString());
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A null response is dropped silently, so the callback gets neither success nor failure.
        if (response == null) {
            return;
        }
        requestCallback.onSuccess(response.getData());
    }
}
