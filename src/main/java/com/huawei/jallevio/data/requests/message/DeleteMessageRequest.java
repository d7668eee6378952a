/*
 * beforeRequest sets the HttpRequest's URL from buildUrl, names MessageDeleteEntity as the
 * response class and adds the cookie header. onSuccess and onFail each post a MessageDeleteEntity
 * on EventBus, and neither uses the callback passed in, so listeners get every outcome from the
 * bus.
 */
package com.huawei.jallevio.data.requests.message;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.MessageDeleteEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除一条消息。The result is posted as a MessageDeleteEntity that carries the row of the list
 * that was deleted, so the list page can take that row out.
 */
public class DeleteMessageRequest extends BaseRequest {
    private final String msgId;

    private final int readType;

    private final HashMap<String, Object> msgHash;

    public DeleteMessageRequest(String msgId, int readType, HashMap<String, Object> msgHash) {
        this.msgId = msgId;
        this.readType = readType;
        this.msgHash = msgHash;
    }

    public final String buildUrl() {
        // The default parameters come first and keep their order, since LinkedHashMap keeps
        // insertion order; msgId and type are added after them.
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("msgId", msgId);
        // readType is sent as text; for example 1 becomes "1".
        params.put("type", String.valueOf(readType));
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/message/deleteMsg", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(buildUrl()).setResponseClass(MessageDeleteEntity.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        MessageDeleteEntity entity = null;
        // A null response, or data of another class, gets a new entity with success false, so a
        // listener still hears of the reply.
        if (response != null && response.getData() instanceof MessageDeleteEntity) {
            entity = (MessageDeleteEntity) response.getData();
        }
        if (entity == null) {
            entity = new MessageDeleteEntity();
            entity.setSuccess(false);
        }
        // msgHash is attached whether the entity came from the server or was made above, so the
        // list page can always find the row.
        entity.setMsgHash(msgHash);
        EventBus.getDefault().post(entity);
    }

    @Override
    public void onFail(int errorCode, Object error) {
        super.onFail(errorCode, error);
        // The failure event carries only success false and no msgHash, so it does not say which
        // row the failure was for.
        MessageDeleteEntity entity = new MessageDeleteEntity();
        entity.setSuccess(false);
        EventBus.getDefault().post(entity);
    }
}
