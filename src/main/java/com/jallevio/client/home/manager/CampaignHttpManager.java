/*
 * Fetches campaign info on a background thread through BaseHttpManager and posts the parsed
 * Campaign on the default EventBus when its error code is 0; errors and other codes post nothing.
 * Each request gets its own CampaignRunnable, and release cuts the runnable's link back to the
 * manager, so a reply that arrives later is dropped.
 */
package com.jallevio.client.home.manager;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.home.entities.Campaign;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动管理
 */
public class CampaignHttpManager {
    private static final String TAG = "CampaignManager";

    CampaignRunnable runnable;

    private static String url = "https://mw.shop.example/activity/getActivityInfo.json";

    private void parseList(String result) {
        Logger.i(TAG, result);
        try {
            Campaign campaignEntity = GsonUtils.fromJson(result, Campaign.class);
            if (campaignEntity != null && campaignEntity.getErrCode() == 0) {
                EventBus.getDefault().post(campaignEntity);
            }
        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
        }

    }

    /**
     * 请求活动网络数据
     */
    public void requestCampaignNetwork() {
        // Detaching the previous runnable means only the newest request can post a result.
        if (runnable != null) {
            runnable.release();
        }
        runnable = new CampaignRunnable(this);

        BaseHttpManager.startThread(runnable);

    }

    public void release() {
        if (runnable != null) {
            runnable.release();
            runnable = null;
        }
    }

    static class CampaignRunnable implements Runnable {
        CampaignHttpManager campaignManager;

        public CampaignRunnable(CampaignHttpManager campaignManager) {
            this.campaignManager = campaignManager;
        }

        public void release() {
            this.campaignManager = null;
        }

        @Override
        public void run() {
            String result = BaseHttpManager.synGet(url, String.class, Utils.getCallerClazzName(TAG));
            // Read once into a local, so a release between the null check and the call cannot lead
            // to a null dereference.
            CampaignHttpManager manager = campaignManager;
            if (result != null && manager != null) {
                manager.parseList(result);
            }
        }

    }
}
