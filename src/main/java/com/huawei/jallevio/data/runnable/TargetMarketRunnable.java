/*
 * Asks the server for a targeted ad for one display position and posts the parsed TargetMarket on
 * the default EventBus. getHttpUrl assembles the query from the default parameters, the stored
 * user id, device model, stored province, a first-start flag and the ids of ads already shown for
 * that position. getHttpData fetches and parses the reply and keeps it only when it is marked
 * successful. getData stamps the display position onto the result before posting it, and posts
 * nothing when there is no result.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.home.entities.TargetMarket;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TargetMarketRunnable extends BaseRunnable
{

    private static final String TAG = "TargetMarketRunnable";
    private String mDisplayPosition = "1";

    public TargetMarketRunnable(Context context, String displayPostion)
    {
        super(context, URLConstants.MCP_URL + "mcp/promotion/queryOrienteeringAd");
        // The constructor value replaces the default "1"; it sets the request's displayPosition
        // and chooses which stored set of shown ad ids is read.
        mDisplayPosition = displayPostion;
        Logger.i("AdvertisenentDialog", "mDisplayPosition = " + mDisplayPosition);
    }

    @Override
    public void getData()
    {
        TargetMarket ht = getHttpData();
        if (ht != null)
        {
            // This log line calls getHttpUrl again, so the URL is rebuilt from the current stored
            // values rather than reused from the fetch.
            Logger.i("AdvertisenentDialog", "getHttpUrl() = " + getHttpUrl());
            ht.setDisplayPosition(mDisplayPosition);
            EventBus.getDefault().post(ht);
        }
        else
        {
            // A failed run posts no event, so subscribers get nothing for it.
            Logger.e(TAG, "TargetMarketRunnable is null");
        }
    }

    private TargetMarket getHttpData()
    {
        String caller = Utils.getCallerClazzName(TAG);
        long startTime = System.currentTimeMillis();
        String data = BaseHttpManager.synGet(getHttpUrl(), String.class, caller);
        long endTime = System.currentTimeMillis();
        // Logs the elapsed milliseconds; a start of 1000 and an end of 1350 log a 350 ms fetch.
        Logger.i("AdvertisenentDialog", "结束时间 = " + endTime + ", 开始时间 = " + startTime + "; 营销数据获取耗时：" + (endTime - startTime));
        Logger.i("AdvertisenentDialog", "json = " + data);
        TargetMarket targetMarket = null;
        try
        {
            if (data != null)
            {
                TargetMarket parsed = gson.fromJson(data, TargetMarket.class);
                // A reply that parses but is not marked successful is treated the same as no
                // reply.
                if (parsed != null && parsed.isSuccess())
                {
                    targetMarket = parsed;
                }
            }
        }
        catch (JsonSyntaxException e)
        {
            Logger.e(TAG, e.getMessage());
        }

        return targetMarket;
    }

    private String getHttpUrl()
    {
        LinkedHashMap<String, String> requestParams = Utils.getDefaultParams();
        String userId = spManager.getString("uid", "");
        // userId is sent only when a uid is stored, unlike model and displayPosition, which are
        // always sent.
        if (!TextUtils.isEmpty(userId))
        {
            requestParams.put("userId", userId);
        }

        // 设备型号
        requestParams.put("model", Utils.getSystemModel());
        requestParams.put("displayPosition", mDisplayPosition);

        // The province is read with a 7,200,000 ms (two-hour) argument and is sent as region only
        // when non-empty.
        String province = spManager.getExpireTime("province", 7200000L);
        if (!TextUtils.isEmpty(province))
        {
            requestParams.put("region", province);
        }
        // isFirstStart, "0" when unset, is sent only for position "1".
        if ("1".equals(mDisplayPosition))
        {
            String isFirstStart = spManager.getString("isFirstStart", "0");
            requestParams.put("isFirstStart", isFirstStart);
        }

        String sTargetImgSetkey = "usercenter_target_ads_img_set_value";
        // Positions "1", "2" and "3" each read their own stored key; any other position falls back
        // to the user-center key.
        if ("1".equals(mDisplayPosition))
        {
            sTargetImgSetkey = "target_ads_img_set_value";
        }
        else if ("2".equals(mDisplayPosition))
        {
            sTargetImgSetkey = "huawei_target_ads_img_set_value";
        }
        else if ("3".equals(mDisplayPosition))
        {
            sTargetImgSetkey = "honor_target_ads_img_set_value";
        }

        // 已展示过的广告id，格式为 "前缀:id1,id2,..."
        String scategroups = spManager.getString(sTargetImgSetkey, "");
        List<String> categroups = null;
        // Only the segment after the first ":" is used: "ads:12,34" gives ["12","34"] and "ads:12"
        // gives ["12"]; a value without ":" sends no targetAdIds.
        if (!TextUtils.isEmpty(scategroups) && scategroups.contains(":"))
        {
            String groups = scategroups.split(":")[1];
            if (groups.contains(","))
            {
                String[] g = groups.split(",");
                categroups = Arrays.asList(g);
            }
            else
            {
                categroups = new ArrayList<String>();
                categroups.add(groups);
            }
        }
        if (categroups != null)
        {
            // The ids go out as a JSON array string such as ["12","34"].
            String json = gson.toJson(categroups);
            requestParams.put("targetAdIds", json);
        }

        String targetMarkUrl = Utils.buildUrlWithParams(url, requestParams);
        Logger.i(TAG, "targetMarkUrl = " + targetMarkUrl);
        return targetMarkUrl;
    }
}
