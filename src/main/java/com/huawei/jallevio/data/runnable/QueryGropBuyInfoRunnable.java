/*
 * Queries team-buy information for one SBOM code and posts the parsed QueryTeamBuyBySbomResp on
 * the default EventBus. The URL holds only the sbomCode parameter, and the blocking GET carries
 * the stored cookies. An empty body or bad JSON leaves the result null, which getData replaces
 * with an empty response object, so subscribers always receive an event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.QueryTeamBuyBySbomResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QueryGropBuyInfoRunnable extends BaseRunnable {
    private static final String TAG = "QueryGropBuyInfo";

    private String mSbomCode;

    public QueryGropBuyInfoRunnable(Context mContext, String mSbomCode) {
        super(mContext, URLConstants.MCP_URL + "ams/teamBuy/queryTeamBuyInfoBySbom");
        this.mSbomCode = mSbomCode;
    }

    @Override
    public void getData() {
        QueryTeamBuyBySbomResp queryTeamBuyBySbomResp = getHttpsData();
        if (queryTeamBuyBySbomResp == null) {
            queryTeamBuyBySbomResp = new QueryTeamBuyBySbomResp();
        }
        EventBus.getDefault().post(queryTeamBuyBySbomResp);
    }

    private QueryTeamBuyBySbomResp getHttpsData() {
        QueryTeamBuyBySbomResp queryTeamBuyBySbomResp = null;
        String className = Utils.getCallerClazzName(TAG);
        // Cookies are read from the context on each request rather than kept on the runnable.
        Map cookies = Utils.getCookies(context);
        String json = BaseHttpManager.synGet(getHttpsUrl(),
                cookies,
                null,
                String.class,
                false,
                className);
        Logger.i(TAG, "拼团返回json ：" + json);

        // Parsing is skipped for a null or empty body, since TextUtils.isEmpty treats both as
        // empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                queryTeamBuyBySbomResp = gson.fromJson(json, QueryTeamBuyBySbomResp.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, e.toString());
            }
        }

        return queryTeamBuyBySbomResp;
    }

    private String getHttpsUrl() {
        // Starts from an empty HashMap rather than Utils.getDefaultParams(), so the base request
        // parameters the sibling runnables add are not included here.
        HashMap<String, String> params = new HashMap<>();
        // Utils.putParameter is used instead of a direct put, so how a null mSbomCode is handled
        // depends on that helper.
        Utils.putParameter(params, "sbomCode", mSbomCode);

        Logger.i(TAG, "拼团url：" + Utils.buildUrlWithParams(url, params));
        return Utils.buildUrlWithParams(url, params);
    }
}
