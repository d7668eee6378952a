/*
 * Looks up region data for store filtering: getHttpData performs a blocking GET on the region URL
 * with the given parameters, removes the JSONP wrapper and parses a Region. getData then sets the
 * caller's type on it and posts it on the default EventBus, one Region per call.
 */
package com.jallevio.client.store.honor.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constant.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.store.honor.entities.Region;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店地区所属数据
 */
public class StoreRegionRunnable extends BaseRunnable {

    /**
     * Caller-chosen code passed through unchanged from OfflineStoreManager.getRegionRequest; it is
     * the only value this class adds to tell region responses apart.
     */
    private int type;

    private String TAG;

    private Map<String, String> param;

    public StoreRegionRunnable(Context context, int type, Map<String, String> params,String tag) {
        super(context, ApiUrls.STORE_REGION_URL);
        this.type = type;
        param = params;
        TAG=tag;
    }

    private Region getHttpData() {
        Region region = null;
        String sysTag = Utils.getCallerClazzName(TAG);
        String url = Utils.buildUrlWithParams(this.url, param);
        String result = BaseHttpManager.synGet(url, String.class, sysTag);
        if (result != null) {
            try {
                // 去掉 JSONP 包裹，取括号内的 JSON
                int left = result.indexOf("(") + 1;
                int right = result.lastIndexOf(")");
                // Both checks are needed: indexOf returns -1 without an opening parenthesis,
                // making left 0, and lastIndexOf returns -1 without a closing one.
                if (left > 0 && right > 0) {
                    result = result.substring(left, right);
                    region = gson.fromJson(result, Region.class);
                }
            } catch (JsonSyntaxException ex) {
                LogMaker.error(TAG, ex.toString());
            }
        }
        return region;
    }

    @Override
    public void getData() {
        Region region = getHttpData();
        if (region == null) {
            region = new Region();
        }
        // Overwrites any type parsed from the JSON, and is applied to the empty fallback as well.
        region.setType(type);
        EventBus.getDefault().post(region);
    }

}
