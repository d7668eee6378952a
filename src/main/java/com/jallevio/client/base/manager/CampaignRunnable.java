/*
 * Fetches campaign info with a GET request and parses it with Gson into a Campaign. The Campaign
 * is posted on the default EventBus only when parsing succeeds and its error code is 0; otherwise
 * nothing is posted.
 */
package com.jallevio.client.base.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.Campaign;

import org.greenrobot.eventbus.EventBus;

public class CampaignRunnable extends BaseRunnable<Campaign> {
    private static final String TAG = "CampaignRunnable";

    public CampaignRunnable(Context context) {
        super(context, "https://mw.shop.example/activity/getActivityInfo.json");
    }

    private Campaign getHttpData() {
        String session = Utils.getCallerClazzName(TAG);
        String str = BaseHttpManager.synGet(url, String.class, session);
        try {
            Campaign campaign = gson.fromJson(str, Campaign.class);
            // Gson returns null for a null or empty body, so a missing response and any non-zero
            // errCode both end in a null result.
            if (campaign != null && campaign.getErrCode() == 0) {
                return campaign;
            }
        } catch (JsonSyntaxException jse) {
            LogMaker.warn(TAG, jse.getMessage());
        }
        return null;
    }

    @Override
    public void getData() {
        Campaign campaign = getHttpData();
        // On failure subscribers get no event at all, not an error event.
        if (campaign != null) {
            EventBus.getDefault().post(campaign);
        }
    }
}
