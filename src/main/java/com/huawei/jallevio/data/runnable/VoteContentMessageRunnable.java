/*
 * Sends a vote-content-message request as a POST whose JSON body holds the common parameters plus
 * cid and messageId, then posts the parsed VoteEntityMcp on the default EventBus. Every run posts
 * exactly one event. When the body is empty or cannot be parsed, an empty VoteEntityMcp is sent
 * instead. The page value is always set to 4, so subscribers must inspect the entity's contents
 * rather than rely on its arrival alone.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.VoteEntityMcp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * <voteContentMessage>
 *
 */
@NBSInstrumented
public class VoteContentMessageRunnable extends BaseRunnable {
    private static final String TAG = "VoteContentMessageRunnable";
    private String mCid, mMessageId;

    /**
     * VoteContentMessageRunnable
     *
     * @param context 参数
     * @param cid Cid
     * @param messageId messageId
     */
    public VoteContentMessageRunnable(Context context, String cid, String messageId) {
        super(context, URLConstants.MCP_URL + "mcp/discovery/voteContentMessage");
        this.mCid = cid;
        this.mMessageId = messageId;
    }

    @Override
    public void getData() {
        VoteEntityMcp voteEntityMcp = getHttpsData();
        // An empty entity replaces a missing result so subscribers are notified even when the
        // request or parsing fails.
        if (voteEntityMcp == null) {
            voteEntityMcp = new VoteEntityMcp();
        }
        voteEntityMcp.setFromWhichPage(4);
        EventBus.getDefault().post(voteEntityMcp);
    }

    private VoteEntityMcp getHttpsData() {
        String clazzName = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synPost(
                getRequestParams(), false, true, String.class, clazzName);
        Logger.i(TAG, json);
        // Stays null on an empty body or a JSON syntax error, and getData then substitutes an
        // empty entity.
        VoteEntityMcp voteEntityMcp = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                voteEntityMcp = gson.fromJson(json, VoteEntityMcp.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }
        return voteEntityMcp;
    }

    private RequestParams getRequestParams() {
        // The common parameters go in first, then the two ids. setAsJsonContent sends them as a
        // JSON body, and cookies from the context are attached last.
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        Utils.addRequestParams(params);
        params.addParameter("cid", mCid);
        params.addParameter("messageId", mMessageId);
        params.setAsJsonContent(true);
        Utils.initCookies(context, params);
        return params;
    }
}
