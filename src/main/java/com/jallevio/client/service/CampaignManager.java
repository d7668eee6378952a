/*
 * Fetches campaign data with a GET request. On the main thread it parses the response into a
 * Campaign, which is posted on the default EventBus.
 */
package com.jallevio.client.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.service.parses.CampaignParse;
import com.jallevio.client.storage.entities.Campaign;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.http.HttpMethod;

public class CampaignManager extends BaseHttpManager {

    private static final int GET_COMPAIGN_DATA = 1;
    private static final String TAG = "CampaignManager";

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a reply with arg1 0 is parsed; any other outcome posts nothing, so subscribers
            // get no event on failure.
            if (msg.what == GET_COMPAIGN_DATA && msg.arg1 == 0) {
                try {
                    Campaign campaign = CampaignParse.campaignParse((String) msg.obj);
                    // A campaign with a nonzero error code is dropped, and so is any input that
                    // throws JSONException.
                    if (null != campaign && campaign.getErrCode() == 0) {
                        EventBus.getDefault().post(campaign);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    //获取活动信息
    public void getCampaignInfo(String url) {
        execute(HttpMethod.GET, null, url, new CommonHttpRequestCallBack(mHandler, GET_COMPAIGN_DATA), false);
    }

}
