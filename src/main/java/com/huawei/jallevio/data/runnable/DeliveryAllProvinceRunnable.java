/*
 * Requests the region tree for a given leaf region from mcp/address/getRegionTree and posts the
 * parsed AllProvinceEntity on EventBus. buildRegionTreeUrl puts the common headers and
 * leafRegionId into the URL query. fetchAllProvinces runs that URL synchronously and parses the
 * reply. getData posts an empty AllProvinceEntity when nothing usable came back.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.vmall.data.bean.AllProvinceEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeliveryAllProvinceRunnable extends BaseRunnable {
    public String leafRegionId;

    public DeliveryAllProvinceRunnable(Context context, String leafRegionId) {
        super(context, URLConstants.rootUrl + "mcp/address/getRegionTree");
        this.leafRegionId = leafRegionId;
    }

    public final AllProvinceEntity fetchAllProvinces() {
        // There is no buildHttpRequest override here, so the base builder alone prepares the
        // request. All parameters travel in the query string built by buildRegionTreeUrl.
        HttpResponse response = HttpManager.executeSync(buildHttpRequest(buildRegionTreeUrl()));
        String responseText = "";
        if (response != null) {
            responseText = response.getText();
        }
        AllProvinceEntity allProvinceEntity = null;
        if (!TextUtils.isEmpty(responseText)) {
            try {
                allProvinceEntity = gson.fromJson(responseText, AllProvinceEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("DeliveryAllProvinceRunnable", "getHttpData JsonSyntaxException");
            }
        }
        return allProvinceEntity;
    }

    public final String buildRegionTreeUrl() {
        // The common header entries double as query parameters here, with leafRegionId added
        // alongside them.
        Map<String, String> params = JallevioDataUtils.getCommonHeaders();
        params.put("leafRegionId", leafRegionId);
        return Utils.buildUrlWithParams(url, params);
    }

    @Override
    public void getData() {
        AllProvinceEntity data = fetchAllProvinces();
        // A missing or unparsable reply still produces an event, carrying an empty entity.
        if (data == null) {
            data = new AllProvinceEntity();
        }
        EventBus.getDefault().post(data);
    }
}
