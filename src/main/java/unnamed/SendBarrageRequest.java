/*
 * Sends a chat message to a live stream as a streamed JSON request and reports the outcome to the
 * callback. The request carries the common headers and parameters plus the live id, the message
 * text and the device model. Every failure path gives the callback the same string resource as its
 * message.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.SendBarrageRsp;

public class SendBarrageRequest extends BaseRequest2 {

    public String message;
    public String liveId;

    public SendBarrageRequest(String message, String liveId) {
        this.message = message;
        this.liveId = liveId;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback callback) {
        httpRequest.setUrl(URLConstants.rootUrl + "ams/live/sendBarrage").setStreaming(true)
                .addHeaders(RequestHeaders.getCommonHeaders()).addParams(RequestHeaders.getCommonParams())
                .addParam("mHwLiveId", liveId).addParam("message", message)
                .addParam("machineId", BaseUtils.getDeviceModel())
                .setResponseClass(SendBarrageRsp.class).setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // When checkRes rejects the response, the callback gets error code -1 with the shared
        // message, provided a callback is set.
        if (checkRes(httpResponse, this.requestCallback)) {
            SendBarrageRsp httpResponse1 = (SendBarrageRsp) httpResponse.getData();
            this.requestCallback.onSuccess(httpResponse1);
        } else if (this.requestCallback != null) {
            this.requestCallback.onFail(-1,
                    AppGlobals.getApplication().getString(R.string.sslerror_toast_new));
        }
    }

    @Override
    public void onFail(int errorCode, Object o) {
        if (this.requestCallback != null) {
            // The network's error code is passed on, but its payload o is replaced by the fixed
            // string resource.
            this.requestCallback.onFail(errorCode,
                    AppGlobals.getApplication().getString(R.string.sslerror_toast_new));
        }
    }
}
