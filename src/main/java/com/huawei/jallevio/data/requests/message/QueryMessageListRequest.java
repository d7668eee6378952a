package com.huawei.jallevio.data.requests.message;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.MessageListEntity;
import com.huawei.jallevio.data.bean.MessageListInfo;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * 按类型分页查询消息列表。The answer reaches the callback as a MessageListInfo that carries the
 * load type and request id the list page sent, so the page knows what to do with the rows.
 */
public class QueryMessageListRequest extends BaseRequest {
    private final int pageNo;

    private final int pageSize;

    private final String msgType;

    private final int loadType;

    private final int requestId;

    public QueryMessageListRequest(int pageNo, int pageSize, String msgType, int loadType, int requestId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.msgType = msgType;
        this.loadType = loadType;
        this.requestId = requestId;
    }

    public final String buildUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("msgType", msgType);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/message/queryMsgList", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(buildUrl()).setResponseClass(MessageListEntity.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (callback == null) {
            return;
        }
        // A missing or unparsed body still answers, with a null entity: the page then shows its
        // empty view.
        MessageListInfo info = new MessageListInfo();
        info.setLoadType(loadType);
        info.setRequestId(requestId);
        if (response != null && response.getData() instanceof MessageListEntity) {
            info.setMessageListEntity((MessageListEntity) response.getData());
        }
        callback.onSuccess(info);
    }
}
