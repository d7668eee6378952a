/*
 * Parses a campaign-detail JSON response into a Campaign entity through one static method that
 * reads four fields. String fields pass through the inherited dealwithNull helper, while the two
 * booleans are stored as read.
 */
package com.jallevio.client.service.parses;

import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.entities.Campaign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * honor campaign api response data pass.
 */
public class CampaignParse extends AbstractParse {

    private static final String TAG = "CampaignParse";

    /**
     * query activity detail.
     *
     * @param content API response result
     * @return campaign entity.
     * @throws JSONException throw JSONException.
     */
    public static Campaign campaignParse(String content)
            throws JSONException {
        Campaign campaign = new Campaign();
        Logger.d(TAG, "start parse campaign detail");
        // getString and getBoolean throw JSONException when a key is absent or has an unusable
        // type, so a response missing any of the four fields fails the whole parse instead of
        // leaving a partly filled entity.
        JSONObject jsContent = new JSONObject(content);
        campaign.setActivityUrl(dealwithNull(jsContent
                .getString("activityUrl")));
        campaign.setSuccess(jsContent.getBoolean("success"));
        campaign.setActivityContent(dealwithNull(jsContent
                .getString("activityContent")));
        campaign.setActivitiyIsOnline(jsContent
                .getBoolean("activitiyIsOnline"));
        Logger.d(TAG, "end parse campaign detail");
        return campaign;
    }
}
