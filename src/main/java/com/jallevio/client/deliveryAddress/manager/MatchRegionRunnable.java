/*
 * Asks the server to match a province name and a city name to its service regions and posts the
 * answer as a MatchRegion on EventBus. DeliveryAddressManager subscribes to that event on the main
 * thread and uses the returned city id to start the all-provinces lookup. getHttpData returns null
 * for an empty body or malformed JSON; getData then posts a new MatchRegion so the chain still
 * continues.
 */
package com.jallevio.client.deliveryAddress.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.deliveryAddress.entities.MatchRegion;

import org.greenrobot.eventbus.EventBus;

public class MatchRegionRunnable extends BaseRunnable {
    private static final String TAG = "MatchRegionRunnable";

    private String provinceName;
    private String cityName;

    public MatchRegionRunnable(Context mContext, String province, String city) {
        super(mContext, ApiUrls.MATCH_REGION_URL);
        this.provinceName = province;
        this.cityName = city;
    }

    /**
     * Sends both names as plain query parameters, along with version=1.0, to the match endpoint.
     */
    private String getHttpUrl() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("version", "1.0");
        return Utils.buildUrlWithParams(url, params);
    }

    private MatchRegion getHttpData() {
        String token = Utils.getCallerClazzName(TAG);
        String s = BaseHttpManager.synGet(getHttpUrl(), String.class, token);
        if (!TextUtils.isEmpty(s)) {
            try {
                return gson.fromJson(s, MatchRegion.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void getData() {
        MatchRegion data = getHttpData();
        if (data == null) {
            data = new MatchRegion();
        }
        EventBus.getDefault().post(data);
    }
}
