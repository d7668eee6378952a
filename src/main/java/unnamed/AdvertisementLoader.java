/*
 * Requests advertisement slots from the mcp/queryAdvertisement endpoint and post-processes the
 * reply. beforeRequest resets a stored top-slider value and points the request at the URL from
 * buildAdUrl. onSuccess passes the response to handleAdResult only after checkRes accepts it.
 * handleAdResult looks up slot entries by key, parses each slot's JSON content into a
 * ScrollAdList, stores the list back on that same AdvertisementInfo, and posts the search slot on
 * EventBus.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.ScrollAdList;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementLoader extends BaseRequest2 {
    /**
     * Stores the parsed scroll ads as banner infos. A null info or empty content leaves everything
     * untouched, and malformed JSON is caught, so the info keeps its earlier banner list.
     */
    public final void dealBannerAd(AdvertisementInfo advertisementInfo) {
        if (advertisementInfo == null)
            return;
        final String content = advertisementInfo.getContent();
        if (!TextUtils.isEmpty(content)) {
            try {
                final ScrollAdList scrollAdList = gson.fromJson(content, ScrollAdList.class);
                if (scrollAdList != null)
                    advertisementInfo.setBannerInfos(scrollAdList.getScrollAds());
            } catch (JsonSyntaxException jsonException) {
                ((LogManager.Companion) null).logError("QueryAdvertisementRequest", "dealBannerAd JsonSyntaxException");
            }
        }
    }

    /**
     * Parses the same way as dealBannerAd but stores the result through setHwLifeAds, with the
     * empty-content check done up front.
     */
    public final void dealHwLifeAd(AdvertisementInfo advertisementInfo) {
        if (advertisementInfo == null || TextUtils.isEmpty(advertisementInfo.getContent()))
            return;
        final String content = advertisementInfo.getContent();
        try {
            final ScrollAdList scrollAdList = gson.fromJson(content, ScrollAdList.class);
            if (scrollAdList != null)
                advertisementInfo.setHwLifeAds(scrollAdList.getScrollAds());
        } catch (JsonSyntaxException jsonException) {
            ((LogManager.Companion) null).logError("QueryAdvertisementRequest", "dealHWLifeAd JsonSyntaxException");
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        // Overwrites the top-slider key with an empty string before every request.
        spManager.put("app_my_top_slider", "");

        request.setUrl(buildAdUrl())
                .setResponseClass(QueryAdvertisementEntity.class)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(request, callback);
    }

    /**
     * Stores the parsed list as top slider infos; null, empty or malformed content leaves the info
     * as it was.
     */
    public final void dealTopSliderAd(AdvertisementInfo advertisementInfo) {
        if (advertisementInfo == null)
            return;
        final String content = advertisementInfo.getContent();
        if (!TextUtils.isEmpty(content)) {
            try {
                final ScrollAdList scrollAdList = gson.fromJson(content, ScrollAdList.class);
                if (scrollAdList != null)
                    advertisementInfo.setTopSliderInfos(scrollAdList.getScrollAds());
            } catch (JsonSyntaxException jsonException) {
                ((LogManager.Companion) null).logError("QueryAdvertisementRequest", "dealTopSliderAd JsonSyntaxException");
            }
        }
    }

    /**
     * A missing response object is replaced by a new entity marked unsuccessful, so the callback
     * still gets a non-null entity. Slots absent from the map come back as null, which each deal
     * method ignores.
     */
    public void handleAdResult(HttpResponse  response, RequestCallback requestCallback) {
        QueryAdvertisementEntity queryAdvertisementEntity = (QueryAdvertisementEntity) response.getResponseObject();
        if (queryAdvertisementEntity == null) {
            queryAdvertisementEntity = new QueryAdvertisementEntity();
            queryAdvertisementEntity.setSuccess(false);
        } else {
            final Map<String, AdvertisementInfo> map = queryAdvertisementEntity.getAdvertisementInfos();
            if (map != null) {
                final AdvertisementInfo bannerAdInfo = map.get("app_my_middle_slider");
                final AdvertisementInfo hwLifeInfo = map.get("app_my_bottom_slider");
                final AdvertisementInfo topSliderInfo = map.get("app_my_top_slider");
                dealBannerAd(bannerAdInfo);
                dealHwLifeAd(hwLifeInfo);
                dealTopSliderAd(topSliderInfo);
                // The search slot is not parsed here; it is posted unchanged to subscribers on the
                // default EventBus.
                final AdvertisementInfo searchInfo = map.get("app_index_search_ads");
                if (searchInfo != null) {
                    EventBus.getDefault().post(searchInfo);
                }
            }
        }
        // Reached on both branches, so onSuccess fires even for the unsuccessful entity or a null
        // map.
        requestCallback.onSuccess(queryAdvertisementEntity);
    }

    /**
     * Gson turns the six keys into one JSON array string, e.g.
     * ["app_my_middle_slider","app_my_bottom_slider",...], sent under the placeholder parameter.
     * handleAdResult reads back only the first four keys.
     */
    public final String buildAdUrl() {
        final List<String> templateKeys = new ArrayList<>();
        templateKeys.add("app_my_middle_slider");
        templateKeys.add("app_my_bottom_slider");
        templateKeys.add("app_my_top_slider");
        templateKeys.add("app_index_search_ads");
        templateKeys.add("app_payment_ads");
        templateKeys.add("app_my_smart_life_banner_ad");
        final String placeholder = "placeholder";
        final LinkedHashMap<String, String> commonParams = AppUtils2.getCommonParamMap();
        commonParams.put(placeholder, gson.toJson(templateKeys));
        String url = URLConstants.rootUrl + "mcp/queryAdvertisement";
        return AppUtils2.buildUrlWithParams(url, commonParams);
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        if (checkRes(response, callback))
            handleAdResult(response, callback);
    }
}
