/*
 * Requests the splash-screen ads for three placeholders (dynamic, static and video) and merges
 * them into one SplashAllScreenAdsEntity delivered through requestCallback. beforeRequest sets the
 * URL, the String response class and the cookie header before the base class proceeds. onSuccess
 * parses the outer SplashEntity, then each apply method parses the nested JSON content string of
 * its own slot. Because each slot parses and catches its own errors, a missing or malformed slot
 * leaves only its field unset. Every path through onSuccess reports success, possibly with an
 * empty entity.
 */
package com.huawei.jallevio.data.runnable2;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AdvertisementInfosEntity;
import com.huawei.jallevio.data.bean.SplashAllScreenAdsEntity;
import com.huawei.jallevio.data.bean.SplashEntity;
import com.huawei.jallevio.data.bean.SplashGifAd189;
import com.huawei.jallevio.data.bean.SplashStartupONE;
import com.huawei.jallevio.data.bean.SplashStatic189Ads;
import com.huawei.jallevio.data.bean.uikit.VideoAdsEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 请求开屏广告数据，能获取到静态广告、动态广告、视频广告数据
 */
public class SplashAdsRequest extends BaseRequest {
    /**
     * Shared by URL building and all parsing methods in this request.
     */
    public Gson gsonParser = new Gson();

    /**
     * The placeholder list is sent as one JSON array string under "placeholder", for example
     * ["app_startup_dynamic_189ads","app_startup_static_189ads","app_startup_video_ads"]. It is
     * added to the default parameters before the query string is built.
     */
    public final String buildQueryUrl() {
        List<String> placeholders = new ArrayList<String>();
        placeholders.add("app_startup_dynamic_189ads");
        placeholders.add("app_startup_static_189ads");
        placeholders.add("app_startup_video_ads");
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("placeholder", gsonParser.toJson(placeholders));
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/queryAdvertisement", params);
    }

    /**
     * Returns null for malformed JSON, which is logged at debug level only; onSuccess then skips
     * all ad slots.
     */
    public final SplashEntity parseSplashEntity(final String responseText) {
        SplashEntity splashEntity = null;
        try {
            splashEntity = gsonParser.fromJson(responseText, SplashEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.debug("SplashAdsRequest", "JsonSyntaxException");
        }

        return splashEntity;
    }

    @Override
    public boolean beforeRequest(final HttpRequest request, final Callback callback) {
        // The body is kept as a raw string so onSuccess can parse it by hand, including the nested
        // content strings.
        request.setUrl(buildQueryUrl())
            .setResponseClass(String.class)
            .addHeaders(JallevioDataUtils.getCookieHeader());

        return super.beforeRequest(request, callback);
    }

    /**
     * Handles the static slot. Its content field is itself a JSON document, which is parsed to
     * SplashStartupONE, and only startupAdsOEN is copied. A null slot or empty content leaves the
     * target unchanged.
     */
    public final void applyStartupOen(final AdvertisementInfosEntity advertisementInfosEntity,
                                      final SplashAllScreenAdsEntity splashAllScreenAdsEntity) {
        SplashStatic189Ads appStartupStatic189Ads = advertisementInfosEntity.getAppStartupStatic189Ads();
        if (appStartupStatic189Ads == null) {
            return;
        }

        if (TextUtils.isEmpty(appStartupStatic189Ads.getContent())) {
            return;
        }

        String staticAdsContent = appStartupStatic189Ads.getContent();
        if (!TextUtils.isEmpty(staticAdsContent)) {
            try {
                SplashStartupONE splashStartupONE = gsonParser.fromJson(staticAdsContent, SplashStartupONE.class);
                splashAllScreenAdsEntity.setStartupAdsOEN(splashStartupONE.startupAdsOEN);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.debug("SplashAdsRequest", "JsonSyntaxException");
            }
        }
    }

    /**
     * Reads the dynamic slot, although the slot object has the same type as the static one. Its
     * content is parsed to SplashGifAd189, and startupGifAd189 is copied to the target.
     */
    public final void applyStartupGifAd(final AdvertisementInfosEntity advertisementInfosEntity,
                                        final SplashAllScreenAdsEntity splashAllScreenAdsEntity) {
        SplashStatic189Ads appStartupStatic189Ads = advertisementInfosEntity.getAppStartupDynamic189Ads();
        if (appStartupStatic189Ads == null) {
            return;
        }

        if (TextUtils.isEmpty(appStartupStatic189Ads.getContent())) {
            return;
        }

        String staticAdsContent = appStartupStatic189Ads.getContent();
        if (!TextUtils.isEmpty(staticAdsContent)) {
            try {
                SplashGifAd189 splashGifAd189 = gsonParser.fromJson(staticAdsContent, SplashGifAd189.class);
                splashAllScreenAdsEntity.setStartupGifAd189(splashGifAd189.startupGifAd189);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.debug("SplashAdsRequest", "JsonSyntaxException");
            }
        }
    }

    /**
     * Reads the video slot and stores the whole parsed VideoAdsEntity on the target.
     */
    public final void applyVideoAds(final AdvertisementInfosEntity advertisementInfosEntity,
                                    final SplashAllScreenAdsEntity splashAllScreenAdsEntity) {
        SplashStatic189Ads appStartupStatic189Ads = advertisementInfosEntity.getAppStartupVideoAds();
        if (appStartupStatic189Ads == null) {
            return;
        }

        if (TextUtils.isEmpty(appStartupStatic189Ads.getContent())) {
            return;
        }

        String staticAdsContent = appStartupStatic189Ads.getContent();
        if (!TextUtils.isEmpty(staticAdsContent)) {
            try {
                VideoAdsEntity videoAdsEntity = gsonParser.fromJson(staticAdsContent, VideoAdsEntity.class);
                splashAllScreenAdsEntity.setVideoAdsEntity(videoAdsEntity);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.debug("SplashAdsRequest", "JsonSyntaxException");
            }
        }
    }

    @Override
    public void onSuccess(final HttpResponse response) {
        SplashAllScreenAdsEntity splashAllScreenAdsEntity = new SplashAllScreenAdsEntity();
        // A missing response is still reported through onSuccess, with an entity that has no ads
        // set.
        if (response == null) {
            requestCallback.onSuccess(splashAllScreenAdsEntity);
            return;
        }

        String responseText = response.getText();
        if (!TextUtils.isEmpty(responseText)) {
            SplashEntity splashEntity = parseSplashEntity(responseText);
            if (splashEntity != null) {
                AdvertisementInfosEntity advertisementInfosEntity = splashEntity.advertisementInfos;
                if (advertisementInfosEntity != null) {
                    // Each call writes through a different setter and catches its own parse error,
                    // so a failure in one slot does not stop the others.
                    applyVideoAds(advertisementInfosEntity, splashAllScreenAdsEntity);
                    applyStartupOen(advertisementInfosEntity, splashAllScreenAdsEntity);
                    applyStartupGifAd(advertisementInfosEntity, splashAllScreenAdsEntity);
                }
            }
        }

        requestCallback.onSuccess(splashAllScreenAdsEntity);
    }
}
