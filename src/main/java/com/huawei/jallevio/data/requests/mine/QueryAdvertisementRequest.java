/*
 * Fetches several advertisement slots in one call and turns the raw JSON content of three slider
 * slots into image lists on their AdvertisementInfo entries. beforeRequest first clears the cached
 * top-slider value in spManager. It then points the request at a URL whose "placeholder" parameter
 * is the Gson-serialised list of slot names. On success, handleAdvertisementResponse parses the
 * middle, bottom and top slider slots and posts the search slot on the default EventBus. In every
 * case it then gives an entity to the callback, using an empty, unsuccessful one when the body is
 * null.
 */
package com.huawei.jallevio.data.requests.mine;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.ScrollAdList;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：请求广告位信息请求类
 */
public class QueryAdvertisementRequest extends BaseRequest {
    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        // The cached top-slider string is emptied before each request, so a value left from an
        // earlier run is gone even if this request later fails.
        spManager.putEncryptedString("app_my_top_slider", "");
        request.setUrl(buildAdvertisementUrl()).setResponseClass(QueryAdvertisementEntity.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        // The return value comes from BaseRequest.beforeRequest rather than a fixed true, so the
        // base class still decides whether the request goes ahead.
        return super.beforeRequest(request, requestCallback);
    }

    /**
     * 生成广告位请求路径
     *
     * @return 广告位请求路径
     */
    public final String buildAdvertisementUrl() {
        // Gson serialises the list as a JSON array in this order, e.g.
        // ["app_my_middle_slider","app_my_bottom_slider",...]. Only the first three slots and the
        // search slot are read back; the payment and smart-life slots reach the caller untouched
        // inside the entity.
        List<String> placeholders = new ArrayList<>();
        placeholders.add("app_my_middle_slider");
        placeholders.add("app_my_bottom_slider");
        placeholders.add("app_my_top_slider");
        placeholders.add("app_index_search_ads");
        placeholders.add("app_payment_ads");
        placeholders.add("app_my_smart_life_banner_ad");
        LinkedHashMap requestParameters = Utils.getDefaultParams();
        requestParameters.put("placeholder", gson.toJson(placeholders));
        return Utils.buildUrlWithParams(URLConstants.rootUrl
                + "mcp/queryAdvertisement", requestParameters);
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // When checkRes rejects the response, this method calls no callback method itself.
        if (checkRes(response, callback)) {
            handleAdvertisementResponse(response, callback);
        }
    }

    /**
     * 处理广告位信息响应
     *
     * @param response       响应数据
     * @param requestCallback 响应回调
     */
    public void handleAdvertisementResponse(HttpResponse response, Callback requestCallback) {
        QueryAdvertisementEntity advertisementEntity = (QueryAdvertisementEntity) response.getData();
        // A null body still reaches the callback's onSuccess, as a fresh entity flagged
        // unsuccessful, so callers must check isSuccess rather than wait for onFail.
        if (null == advertisementEntity) {
            advertisementEntity = new QueryAdvertisementEntity();
            advertisementEntity.setSuccess(false);
        } else {
            Map<String, AdvertisementInfo> advertisementMap = advertisementEntity.getAdvertisementInfos();
            // With a null map no slot is parsed and the entity is passed on exactly as received.
            if (null != advertisementMap) {
                AdvertisementInfo mAdvertisementInfo =
                        advertisementMap.get("app_my_middle_slider");
                AdvertisementInfo hwLifeInfo =
                        advertisementMap.get("app_my_bottom_slider");
                AdvertisementInfo topSliderInfo =
                        advertisementMap.get("app_my_top_slider");
                // Each deal method changes the AdvertisementInfo in place inside the map, so the
                // parsed lists reach the caller in the same entity; a missing slot arrives as null
                // and is skipped.
                dealBannerAd(mAdvertisementInfo);
                dealHwLifeAd(hwLifeInfo);
                dealTopSliderAd(topSliderInfo);
                AdvertisementInfo searchAd =
                        advertisementMap.get("app_index_search_ads");
                // The search slot is posted unparsed to subscribers of the default EventBus, and
                // this happens before the callback runs.
                if (null != searchAd) {
                    EventBus eventBus = EventBus.getDefault();
                    eventBus.post(searchAd);
                }
            }
        }

        requestCallback.onSuccess(advertisementEntity);
    }

    /**
     * 处理轮播广告位的信息，初始化成图片信息的列表到实体里面
     *
     * @param advertisementInfo 广告位实体
     */
    public final void dealBannerAd(AdvertisementInfo advertisementInfo) {
        if (null == advertisementInfo) {
            return;
        }
        String content = advertisementInfo.getContent();
        // The content is a JSON string parsed into ScrollAdList. Empty content leaves bannerInfos
        // unchanged, and malformed JSON does the same after logging an error.
        if (!TextUtils.isEmpty(content)) {
            try {
                ScrollAdList adList = gson.fromJson(content, ScrollAdList.class);
                if (null != adList) {
                    advertisementInfo.setBannerInfos(adList.getScrollAds());
                }
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("QueryAdvertisementRequest", "dealBannerAd JsonSyntaxException");
            }
        }

    }

    /**
     * 处理生活广告位的信息，初始化成图片信息的列表到实体里面
     *
     * @param advertisementInfo 广告位实体
     */
    public final void dealHwLifeAd(AdvertisementInfo advertisementInfo) {
        // The parsing matches dealBannerAd, but the null and empty checks are merged into one
        // early return and the result goes to hwLifeAds.
        if (null == advertisementInfo || TextUtils.isEmpty(advertisementInfo.getContent())) {
            return;
        }

        String content = advertisementInfo.getContent();
        try {
            ScrollAdList adList = gson.fromJson(content, ScrollAdList.class);
            if (null != adList) {
                advertisementInfo.setHwLifeAds(adList.getScrollAds());
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("QueryAdvertisementRequest", "dealHWLifeAd JsonSyntaxException");
        }
    }

    /**
     * Parses the top slider slot's content the same way and stores the ads with setTopSliderInfos.
     * A null slot, empty content or a JsonSyntaxException leaves the entry unchanged; only the
     * exception is logged.
     */
    public final void dealTopSliderAd(AdvertisementInfo advertisementInfo) {
        if (null == advertisementInfo) {
            return;
        }

        String content = advertisementInfo.getContent();

        if (!TextUtils.isEmpty(content)) {
            try {
                ScrollAdList adList = gson.fromJson(content, ScrollAdList.class);
                if (null != adList) {
                    advertisementInfo.setTopSliderInfos(adList.getScrollAds());
                }
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("QueryAdvertisementRequest", "dealTopSliderAd JsonSyntaxException");
            }
        }
    }
}
