/*
 * Requests the preload level from the server and hands it to the request callback, reporting
 * failures through onFail with its own error codes.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.PreloadLevel;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

public class PreloadLevelRequest extends BaseRequest2 {
    /**
     * Configures the request with the base query parameters, common headers, a JSON MIME type,
     * streaming and PreloadLevel as the response class, then returns true.
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(HostUtils.appendQueryParams(URLConstants.rootUrl + "mcp/third/getCeliaPreloadLevel", BaseUtils.getBaseParams())).setResponseClass(PreloadLevel.class).addHeaders(RequestHeaders.getCommonHeaders()).setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true);
        return true;
    }

    /**
     * Whatever code is passed, the callback receives it with a fixed message and the error object
     * is dropped.
     */
    @Override
    public void onFail(int errorCode, Object error) {
        RequestCallback requestCallback = this.requestCallback;
        if (requestCallback != null) {
            requestCallback.onFail(errorCode, "preload level fail.");
        }
    }

    /**
     * A response failing checkRes reports -1, and a parsed PreloadLevel whose success flag is
     * false reports -2.
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if (!checkRes(httpResponse, this.requestCallback)) {
            onFail(-1, null);
            return;
        }
        PreloadLevel preloadLevel = (PreloadLevel) httpResponse.getData();
        if (preloadLevel.isSuccess()) {
            this.requestCallback.onSuccess(preloadLevel.getLoadLevel());
        } else {
            onFail(-2, null);
        }
    }
}
