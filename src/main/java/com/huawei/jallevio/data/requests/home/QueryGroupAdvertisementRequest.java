/*
 * Fetches the group entry advertisement for the "app_group_ads" placeholder and hands its first
 * scroll ad to the request callback. beforeRequest builds the URL through buildGroupAdsUrl and
 * expects a ContentScrollAdsEntity, sending the cookie header. onSuccess picks the "app_group_ads"
 * entry from the response map. parseGroupAdsContent then decodes that entry's content string into
 * a GroupAdsList and writes the ads back onto the same AdvertisementInfo. Only then is the first
 * ad read, so parsing must run before the list is taken.
 */
package com.huawei.jallevio.data.requests.home;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.ContentScrollAdsEntity;
import com.huawei.jallevio.data.bean.GroupAdsList;
import com.huawei.jallevio.data.bean.ScrollAds;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队入口icon信息
 *
 */
public class QueryGroupAdvertisementRequest extends BaseRequest {

    /**
     * 解析广告位内容，有不在JSON序列化对象实体中的字段
     *
     * @param info info
     */
    public final void parseGroupAdsContent(AdvertisementInfo info) {
        // A null info is ignored, so onSuccess can pass the result of map.get straight in even
        // when the key is absent.
        if (null == info) {
            return;
        }
        String contentStr = info.getContent();
        if (!TextUtils.isEmpty(contentStr)) {
            try {
                // The content field is a JSON string nested inside the already parsed response, so
                // it needs this second decoding pass; malformed text throws JsonSyntaxException,
                // caught below, and info's group ads list stays unchanged.
                GroupAdsList groupAdsList = gson.fromJson(contentStr, GroupAdsList.class);
                if (groupAdsList != null) {
                    LogMaker.Companion.info("groupDialog",
                            "QueryGroupAdvertisementRequest QueryGroupAdvertisementRequest onSuccess  GSON  success");
                    // Mutates the passed info in place, which is how onSuccess later reads the
                    // list back through getGroupAdsList.
                    info.setGroupAdsList(groupAdsList.getGroupAds());
                }
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("QueryGroupAdvertisementRequest", "changAadvertisementInfo JsonSyntaxException");
            }
        }
    }

    /**
     * builder the url with the params
     *
     * @return url
     */
    public final String buildGroupAdsUrl() {
        LinkedHashMap<String, String> map = Utils.getDefaultParams();
        List<String> placeHolderList = new ArrayList<>(1);
        placeHolderList.add("app_group_ads");
        // Serialising a one-element list yields a JSON array string, e.g. ["app_group_ads"], sent
        // as the placeholder parameter value.
        map.put("placeholder", gson.toJson(placeHolderList));
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/config/queryGroupAdvertisement", map);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(buildGroupAdsUrl())
                .setResponseClass(ContentScrollAdsEntity.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        LogMaker.Companion.info("groupDialog", "QueryGroupAdvertisementRequest QueryGroupAdvertisementRequest onSuccess ");
        ContentScrollAdsEntity data;
        ScrollAds scrollAds = null;
        AdvertisementInfo advertisementInfo = null;
        if (response != null && null != response.getData()) {
            data = (ContentScrollAdsEntity) response.getData();
            if (data != null) {
                Map<String, AdvertisementInfo> map = data.getAdvertisementInfos();
                if (null != map) {
                    // This key matches the placeholder sent by buildGroupAdsUrl.
                    advertisementInfo = map.get("app_group_ads");
                    parseGroupAdsContent(advertisementInfo);
                }
            }
        }
        if (null != advertisementInfo) {
            ArrayList<ScrollAds> scrollAdsList = advertisementInfo.getGroupAdsList();
            // Only the first ad is used; an empty or missing list leaves scrollAds null.
            if (null != scrollAdsList && !scrollAdsList.isEmpty()) {
                scrollAds = scrollAdsList.get(0);
            }
        }
        // The callback receives null whenever the response, its data, the map, the entry or its
        // list is missing or empty, so callers must handle a null result.
        if (null != requestCallback) {
            requestCallback.onSuccess(scrollAds);
        }
    }
}
