/*
 * Submits a live-room comment for a text risk check. beforeRequest sends the message and its id as
 * JSON with a fixed scene id, a millisecond timestamp, the cookie header and the common
 * parameters. onSuccess delivers the decoded CommentRiskControlResp. When no body comes back, a
 * response marked "RL_PASS" is built locally and delivered instead, so a present callback gets
 * onSuccess from this method either way.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.CommentRiskControlResp;

/**
 * 直播间评论风控
 *
 */
public class LiveCommentRiskControlRequest extends BaseRequest {
    public String message;

    public String messageId;

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        // The timestamp is read with System.currentTimeMillis at the moment beforeRequest builds
        // the request, and the message text goes under the key "Message" exactly as written.
        requester.setUrl(URLConstants.BASE_URL + "gd/rcp/rcpcms/textcms")
                .setResponseClass(CommentRiskControlResp.class)
                .setStreaming(true)
                .addParam("Message", getMessage())
                .addParam("sceneId", "LIVE_BROADCAST")
                .addParam("timestamp", System.currentTimeMillis())
                .addParam("messageId", getMessageId())
                .addParam("microService", "apk")
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders());
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        if (response != null && response.getData() != null) {
            CommentRiskControlResp controlResp = (CommentRiskControlResp) response.getData();
            if (requestCallback != null) {
                requestCallback.onSuccess(controlResp);
            }
        } else {
            // A missing response or body is treated as a passing risk level, so the comment is not
            // blocked when the check yields nothing.
            if (null != requestCallback) {
                CommentRiskControlResp controlResp = new CommentRiskControlResp();
                controlResp.setRiskLevel("RL_PASS");
                requestCallback.onSuccess(controlResp);
            }
        }
    }
}
