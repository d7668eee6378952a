/*
 * Looks up one group-buy team by its team code and posts the parsed AssignTeamInfo on the default
 * EventBus. getHttpsUrl adds teamCode to the default parameters, and getHttpsData performs a
 * blocking GET carrying the stored cookies and parses the JSON. getData substitutes an empty
 * AssignTeamInfo when nothing usable comes back, so a post happens on every call.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class QueryGropBuyDetailRunnable extends BaseRunnable {
    public static final String TAG = "QueryGropBuyDetail";

    /**
     * Public and not final, so callers can change the team code after construction and before the
     * URL is built.
     */
    public String teamCode;

    public QueryGropBuyDetailRunnable(Context mContext, String teamCode) {
        super(mContext, URLConstants.MCP_URL + "mcp/pin/queryAssignTeamInfo");
        this.teamCode = teamCode;
    }

    @Override
    public void getData() {
        AssignTeamInfo assignTeamInfo = getHttpsData();
        if (assignTeamInfo == null) {
            assignTeamInfo = new AssignTeamInfo();
        }

        EventBus.getDefault().post(assignTeamInfo);
    }

    private AssignTeamInfo getHttpsData() {
        AssignTeamInfo assignTeamInfo = null;
        String className = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpsUrl(),
                Utils.getCookies(context),
                String.class,
                className);
        Logger.i(TAG, json);
        // A malformed body is logged and leaves the result null instead of propagating.
        try {
            assignTeamInfo = gson.fromJson(json, AssignTeamInfo.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }

        return assignTeamInfo;
    }

    private String getHttpsUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        urlMap.put("teamCode", teamCode);

        Logger.i(TAG, "拼团详情url：" + Utils.buildUrlWithParams(url, urlMap));
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
