/*
 * Loads up to ten open group-buy teams for an activity and SBOM code and posts them on the default
 * EventBus. getHttpsData performs a blocking GET with the stored cookies, parses the list, then
 * stamps each entry with the gap between the local clock and its server time. getData tags the
 * list with the SBOM code it was requested for. Nothing is posted when the request or parsing
 * fails, so subscribers get no failure event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.OpenTeamBuyInfo;
import com.huawei.jallevio.data.bean.OpenTeamBuyInfoList;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryGropBuyListRunnable extends BaseRunnable {
    private static final String TAG = "QueryGropBuyList";

    private String mSbomCode;

    private String mActivityCode;

    public QueryGropBuyListRunnable(Context mContext, String mActivityCode, String mSbomCode) {
        super(mContext, URLConstants.MCP_URL + "mcp/pin/queryOpenTeamBuyInfo");
        this.mSbomCode = mSbomCode;
        this.mActivityCode = mActivityCode;
    }

    @Override
    public void getData() {
        OpenTeamBuyInfoList openTeamBuyInfoList = getHttpsData();
        if (openTeamBuyInfoList != null) {
            // Setting the SBOM code overwrites whatever the parsed JSON held for it.
            openTeamBuyInfoList.setSbomCode(mSbomCode);
            EventBus.getDefault().post(openTeamBuyInfoList);
        }
    }

    private OpenTeamBuyInfoList getHttpsData() {
        OpenTeamBuyInfoList openTeamBuyInfoList = null;
        String className = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpsUrl(),
                Utils.getCookies(context),
                String.class,
                className);
        Logger.i(TAG, "成团列表" + json);
        try {
            openTeamBuyInfoList = gson.fromJson(json, OpenTeamBuyInfoList.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }
        //求时间差
        if (openTeamBuyInfoList != null) {
            getTimeDifference(openTeamBuyInfoList.getOpenTeamBuyInfos());
        }

        return openTeamBuyInfoList;
    }

    private void getTimeDifference(List<OpenTeamBuyInfo> openTeamBuyInfoList) {
        if (!Utils.isListEmpty(openTeamBuyInfoList)) {
            for (OpenTeamBuyInfo item : openTeamBuyInfoList) {
                // The difference is local time minus server time: a local clock of 1,000,500 ms
                // and a server time of 1,000,000 ms store 500, and a server ahead of the device
                // gives a negative value.
                item.setDistanceTime(System.currentTimeMillis() - item.getServerTime());
            }
        }
    }

    private String getHttpsUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        urlMap.put("sbomCode", mSbomCode);
        urlMap.put("activityCode", mActivityCode);
        // Page size is fixed at ten entries per request.
        urlMap.put("pageSize", "10");

        Logger.i(TAG, "拼团url：" + Utils.buildUrlWithParams(url, urlMap));
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
