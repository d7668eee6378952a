/*
 * Resolves a location string into region information from mcp/address/getRegionInfoByLocation and
 * posts it on EventBus. The constructor stores the location, address and name. buildHttpRequest
 * sends the location as a parameter, along with common headers and cookies. fetchRegionInfo
 * unwraps the RegionInfo from a RegionInfoEx envelope and copies the envelope's code, message and
 * success flag onto it. getData then stamps the three stored fields onto the result before posting
 * it, and a RegionInfo is posted even when the request or parsing fails.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.bean.RegionInfoEx;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class DeliveryAddressRunnable extends BaseRunnable {
    /**
     * address and name are never sent to the server; they are only copied onto the posted result
     * in getData.
     */
    public String address;
    /**
     * The only caller value sent to the server, as the location parameter.
     */
    public String location;
    public String name;

    public DeliveryAddressRunnable(Context context, String location, String address, String name) {
        super(context, URLConstants.rootUrl + "mcp/address/getRegionInfoByLocation");
        this.location = location;
        this.address = address;
        this.name = name;
    }

    public final RegionInfo fetchRegionInfo() {
        HttpResponse response = HttpManager.execute(buildHttpRequest(url));
        String responseText = "";
        if (response != null) {
            responseText = response.getText();
        }
        RegionInfo regionInfo = null;
        if (!TextUtils.isEmpty(responseText)) {
            try {
                RegionInfoEx regionInfoEx = gson.fromJson(responseText, RegionInfoEx.class);
                // An envelope without a regionInfo still yields a non-null RegionInfo through
                // nonNullRegionInfo, so the status setters below cannot hit null.
                if (regionInfoEx != null) {
                    regionInfo = regionInfoEx.getRegionInfo();
                    regionInfo = nonNullRegionInfo(regionInfo);
                    regionInfo.setCode(regionInfoEx.getCode());
                    regionInfo.setMsg(regionInfoEx.getMsg());
                    regionInfo.setSuccess(regionInfoEx.isSuccess());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged at info level and leaves regionInfo null.
                LogMaker.Companion.info("DeliveryAddressRunnable", "getHttpData JsonSyntaxException");
            }
        }
        return regionInfo;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON)
            .addParams(JallevioDataUtils.getCommonHeaders())
            .addParam("location", location)
            .setStreaming(true);

        // Called for its effect on mHttpRequest, after the parameters are in place, with false as
        // its flag.
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        RegionInfo mapLocation = fetchRegionInfo();
        // On any failure a blank RegionInfo stands in, and the stored address, location and name
        // are still set on it, so the event echoes the caller's inputs.
        if (mapLocation == null) {
            mapLocation = new RegionInfo();
        }
        mapLocation.setAddress(address);
        mapLocation.setLocation(location);
        mapLocation.setName(name);
        EventBus.getDefault().post(mapLocation);
    }

    @NotNull
    public final RegionInfo nonNullRegionInfo(RegionInfo regionInfo) {
        if (regionInfo == null) {
            regionInfo = new RegionInfo();
        }
        return regionInfo;
    }
}
