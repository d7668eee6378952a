/*
 * Fetches the total review count for one product over HTTP and posts it on EventBus. The reply is
 * expected as JSON wrapped in "app(...)", matching the callback name getHttpUrl sends; the wrapper
 * is cut off before parsing. Nothing is posted when the request, the wrapper check or parsing
 * fails.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.utils.constants.URLConstants;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.RemarkNumBeen;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论size
 *
 */
public class RemarkSizeRunnable extends BaseRunnable {
    private static final String TAG = "RemarkSizeRunnable";

    private String prdId;

    public RemarkSizeRunnable(Context context, String prdId) {
        super(context, URLConstants.REMARK_TOT_SIZE);
        this.prdId = prdId;
    }

    @Override
    public void getData() {
        RemarkNumBeen remarkNumBeen = getHttpData();
        // A null result covers an empty reply, a reply without the "app" wrapper and malformed
        // JSON alike.
        if (null != remarkNumBeen) {
            EventBus.getDefault().post(remarkNumBeen);
        }
    }

    public String getHttpUrl() {
        ArrayMap<String, String> postParam = new ArrayMap<String, String>();
        postParam.put("pid", prdId);
        postParam.put("callback", "app");
        return Utils.buildUrlWithParams(url, postParam);
    }

    /**
     * 获取http额数据
     *
     * @return RemarkNumBeen
     */
    private RemarkNumBeen getHttpData() {
        RemarkNumBeen remarkNumBeen = null;
        String cookie = Utils.getCallerClazzName(TAG);
        String responseJson = BaseHttpManager.synGet(getHttpUrl(), String.class, cookie);
        if (!TextUtils.isEmpty(responseJson)) {
            // checkData does not test for null, so it relies on the isEmpty test above having
            // ruled null out.
            if (checkData(responseJson)) {
                final int prefixLen = "app(".length();
                final int suffixLen = ")".length();
                // For "app({\"n\":1})", 4 characters are cut from the front and 1 from the end,
                // leaving the JSON object.
                responseJson = responseJson.substring(prefixLen, responseJson.length() - suffixLen);
                try {
                    remarkNumBeen = gson.fromJson(responseJson, RemarkNumBeen.class);
                } catch (JsonSyntaxException e) {
                    LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
                }
            }
        }
        return remarkNumBeen;
    }

    boolean checkData(String data) {
        // Rejects text of 4 characters or fewer, such as "app(", and anything not starting with
        // "app".
        return !(data.length() <= 4 || !data.startsWith("app"));
    }
}
