/*
 * Sends a new reply to a comment as a JSON POST and broadcasts the parsed result over EventBus.
 * getData runs getHttpData, which sets the CSRF flag, builds the request through getRequestParams
 * and parses the body. getData then copies the reply's user name and content into its reply fields
 * before posting the whole response object.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.SaveReplyResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class SaveReplyRunnable extends BaseRunnable {

    private static final String TAG = "SaveReplyRunnable";

    private String pid;

    private String cid;

    private String content;

    /**
     * pid, cid and content are sent unchanged as productId, commentId and content, next to the
     * cookies added by Utils.initCookies.
     */
    public SaveReplyRunnable(Context context, String pid, String cid, String content) {
        super(context, URLConstants.MCP_URL + "rms/comment/saveReply.json");
        this.pid = pid;
        this.cid = cid;
        this.content = content;
    }

    @Override
    public void getData() {
        SaveReplyResp resp = getHttpData();
        if (resp.getData() != null) {
            CommentReply commentReply = resp.getData();
            // The reply's userName and content are copied into replyerName and replyContent, so
            // subscribers that read the reply fields see the same values.
            commentReply.setReplyerName(commentReply.getUserName());
            commentReply.setReplyContent(commentReply.getContent());
        }
        EventBus.getDefault().post(resp);
    }

    private SaveReplyResp getHttpData() {
        // This starts from a default-constructed response, so an empty body or a
        // JsonSyntaxException returns this empty object instead of null, and getData still posts
        // an event.
        SaveReplyResp saveReplyResp = new SaveReplyResp();
        String tag = Utils.getCallerClazzName(TAG);
        // The CSRF flag is set before the request is built and sent, so it is already in place
        // when synPost runs.
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams params = getRequestParams();
        String result = BaseHttpManager.synPost(params, false, false, String.class, tag);
        Logger.i(TAG, result);
        boolean isEmpty = TextUtils.isEmpty(result);
        try {
            if (!isEmpty) {
                saveReplyResp = gson.fromJson(result, SaveReplyResp.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return saveReplyResp;
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.addParameter("productId", pid);
        params.addParameter("commentId", cid);
        params.addParameter("userClient", "3");
        params.addParameter("content", content);
        Utils.initCookies(context, params);
        return params;
    }
}
