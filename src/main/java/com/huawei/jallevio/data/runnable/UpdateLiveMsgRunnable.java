package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.client.messageCenter.entities.MessageUpdateEntity;
import com.jallevio.client.messageCenter.entities.MessageUpdateInfo;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 更新消息接收状态
 */
@NBSInstrumented
public class UpdateLiveMsgRunnable extends BaseRunnable {
    private static final String TAG = "UpdateLiveMsgRunnable";

    private static final String ID = "id";
    private static final String TYPE = "type";

    private String mId;
    private int mType;

    /**
     * @param context 应用上下文
     * @param id 消息ID
     * @param type 消息类型
     */
    public UpdateLiveMsgRunnable(Context context, String id, int type) {
        super(context, URLConstants.MCP_URL + "mcp/v1/message/updateReceiveStatus");
        this.mId = id;
        this.mType = type;
    }

    @Override
    public void getData() {
        MessageUpdateEntity mue = getHttpData();
        UnReadMsgNumRunnable unReadMsgNumRunnable = new UnReadMsgNumRunnable(context);
        unReadMsgNumRunnable.getData();

        if (mue != null && mue.isSuccess()) {
            EventBus.getDefault().post(new MessageUpdateInfo(mType, mue));
        }
    }

    /**
     * 获取数据
     * @return 数据
     */
    private MessageUpdateEntity getHttpData() {
        String caller = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        String httpResult = BaseHttpManager.synPost(getRequestParams(), false, true, String.class, caller);

        Logger.i(TAG, "json = " + httpResult);
        boolean isEmpty = TextUtils.isEmpty(httpResult);
        MessageUpdateEntity mue = null;
        try {
            if (!isEmpty) {
                mue = gson.fromJson(httpResult, MessageUpdateEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return mue;
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        params.setAsJsonContent(true);
        Utils.addRequestParams(params);
        params.addParameter(ID, mId);
        params.addParameter(TYPE, mType);
        Utils.initCookies(context, params);
        return params;
    }
}
