/*
 * Posts a comment, identified by cid, to the MCP discovery service as a JSON POST with CSRF token
 * and cookies, then posts the parsed VoteEntityMcp on the EventBus. getData runs getHttpsData,
 * which sends the request built by getRequestParams.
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

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Description: 给帖子发表留言<br>
 */

public class AddContentMessageRunnable extends BaseRunnable {
    private static final String TAG = "AddContentMessageRunnable";

    private String              mCid;

    private String              mContent;

    public AddContentMessageRunnable(Context context, String cid, String content) {
        super(context, URLConstants.MCP_URL + "mcp/discovery/addContentMessage");
        mCid = cid;
        mContent = content;
    }

    @Override
    public void getData() {
        VoteEntityMcp voteEntityMcp = getHttpsData();
        // On any failure an empty VoteEntityMcp is posted instead of nothing, and every posted
        // result is marked with page value 5 before posting.
        if (voteEntityMcp == null) {
            voteEntityMcp = new VoteEntityMcp();
        }
        voteEntityMcp.setFromWhichPage(5);
        EventBus.getDefault().post(voteEntityMcp);
    }

    private VoteEntityMcp getHttpsData() {
        String methodPath = Utils.getCallerClazzName(TAG);
        VoteEntityMcp voteEntityMcp = null;

        // The CSRF flag is set on the shared holder right before the POST that needs the token.
        CSRFConextHolder.setNeedCsrfToken(true);

        String json = BaseHttpManager.synPost(getRequestParams(), false, true, String.class, methodPath);

        Logger.i(TAG, json);

        try {
            if (!TextUtils.isEmpty(json)) {
                voteEntityMcp = gson.fromJson(json, VoteEntityMcp.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.i(TAG, e.toString());
        }
        return voteEntityMcp;
    }

    /**
     * 获取requestparams
     *
     * @return
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        Utils.addRequestParams(params);
        params.addParameter("cid", mCid);
        params.addParameter("content", mContent);
        // Parameters are sent as a JSON body, and cookies from the context are attached last.
        params.setAsJsonContent(true);
        Utils.initCookies(context, params);
        return params;
    }

}
