/*
 * Reports to the server that a daily-read post was opened from the top of the list: the
 * constructor binds the endpoint under MCP_URL and the post id, and getData builds an xUtils
 * request and posts it synchronously, so its thread waits for the answer, which is only logged.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.xutils.http.RequestParams;

/**
 * Description: 每日一读 置顶: records that a daily-read post was read from the top of the list.
 * The outcome is only logged.
 */
public class AddContentTopReadRunnable extends BaseRunnable {
    private static final String TAG = "AddContentTopReadRunnable";

    private String mCid;

    public AddContentTopReadRunnable(Context context, String cid) {
        super(context, URLConstants.MCP_URL + "mcp/discovery/addContentTopRead");
        mCid = cid;
    }

    @Override
    public void getData() {
        // The CSRF flag is set before the request is built and sent, asking for a CSRF token for
        // this call.
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        Utils.addRequestParams(params);
        params.addParameter("cid", mCid);
        // Sends the parameters, cid included, as a JSON body instead of form fields.
        params.setAsJsonContent(true);
        Utils.initCookies(context, params);
        String json = BaseHttpManager.synPost(params, false, true, String.class, Utils.getCallerClazzName(TAG));
        Logger.i(TAG, json);
    }
}
