/*
 * Searches delivery locations by keyword through mcp/address/searchLocationListByKeywords and
 * posts the resulting LocationVoListEntity on EventBus. The caller's parameter map is added as
 * request parameters after the common headers, together with cookies. fetchLocationList parses the
 * reply and tags it with the map's "keywords" entry. getData substitutes an empty entity when
 * nothing could be parsed.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.deliveryAddress.entities.LocationVoListEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeliverySearchByKerWordRunnable extends BaseRunnable {
    /**
     * Held by reference from the constructor. Besides being sent, its "keywords" entry is copied
     * onto the parsed result, so it must be non-null once a reply parses; otherwise get throws
     * NullPointerException.
     */
    public Map<String, String> searchParams;

    public DeliverySearchByKerWordRunnable(Context context, Map<String, String> params) {
        super(context, URLConstants.rootUrl + "mcp/address/searchLocationListByKeywords");
        searchParams = params;
    }

    public final LocationVoListEntity fetchLocationList() {
        HttpResponse response = HttpManager.execute(buildHttpRequest(url));
        String responseText = "";
        if (response != null) {
            responseText = response.getText();
        }
        LocationVoListEntity locationVoListEntity = null;
        if (!TextUtils.isEmpty(responseText)) {
            try {
                locationVoListEntity = gson.fromJson(responseText, LocationVoListEntity.class);
                if (locationVoListEntity != null) {
                    // The result is stamped with the keyword that produced it, read back from
                    // searchParams; a missing key gives null.
                    locationVoListEntity.setKeywords(searchParams.get("keywords"));
                }
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("DeliverySearchByKerWordRunnable", "JsonSyntaxException");
            }
        }
        return locationVoListEntity;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON)
            .addParams(JallevioDataUtils.getCommonHeaders())
            .addParams(searchParams)
            .setStreaming(true);
        // Cookie headers are applied last, after the JSON mime type and both parameter maps.
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        LocationVoListEntity data = fetchLocationList();
        // A blank entity with no keywords is posted on failure, so a listener hears back after
        // every search.
        if (data == null) {
            data = new LocationVoListEntity();
        }
        EventBus.getDefault().post(data);
    }
}
