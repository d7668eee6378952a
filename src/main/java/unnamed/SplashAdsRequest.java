/*
 * Requests the splash-screen advertisements for three ad slots and turns the reply into a
 * SplashAllScreenAdsEntity. beforeRequest builds the URL, asks for the raw body as a String and
 * adds the common headers; onSuccess parses that text with the shared gson instance into a
 * SplashEntity. Each apply method then decodes one slot's embedded JSON content string into its
 * own type and stores it on the result entity. The callback's onSuccess is always invoked, with an
 * empty entity when the response, body or parse yields nothing.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.AdvertisementInfosEntity;
import com.huawei.jallevio.data.bean.SplashAllScreenAdsEntity;
import com.huawei.jallevio.data.bean.SplashEntity;
import com.huawei.jallevio.data.bean.SplashGifAd189;
import com.huawei.jallevio.data.bean.SplashStartupONE;
import com.huawei.jallevio.data.bean.SplashStatic189Ads;
import com.huawei.jallevio.data.bean.uikit.VideoAdsEntity;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SplashAdsRequest extends BaseRequest2 {
    public Gson gson = new Gson();

    /**
     * The placeholder parameter carries the slot names as a JSON array, e.g.
     * ["app_startup_dynamic_189ads","app_startup_static_189ads","app_startup_video_ads"], added to
     * the common parameters.
     */
    public final String buildRequestUrl() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("app_startup_dynamic_189ads");
        arrayList.add("app_startup_static_189ads");
        arrayList.add("app_startup_video_ads");
        LinkedHashMap commonParamMap = AppUtils2.getCommonParamMap();
        commonParamMap.put("placeholder", this.gson.toJson(arrayList));
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/queryAdvertisement", commonParamMap);
    }

    /**
     * Malformed JSON is logged and turned into null, which onSuccess treats the same as a missing
     * body.
     */
    public final SplashEntity parseSplashEntity(String json) {
        try {
            return this.gson.fromJson(json, SplashEntity.class);
        } catch (JsonSyntaxException unused) {
            LogManager.Companion.logDebug("SplashAdsRequest", "JsonSyntaxException");
            return null;
        }
    }

    /**
     * The video slot's content is itself a JSON string; it is decoded into a VideoAdsEntity and
     * set on the result. A null slot or empty content leaves the field unset.
     */
    public final void applyVideoAds(AdvertisementInfosEntity advertisementInfosEntity, SplashAllScreenAdsEntity splashAllScreenAdsEntity) {
        SplashStatic189Ads appStartupVideoAds = advertisementInfosEntity.getAppStartupVideoAds();
        if (!(appStartupVideoAds == null || TextUtils.isEmpty(appStartupVideoAds.getContent()))) {
            String content = appStartupVideoAds.getContent();
            if (!TextUtils.isEmpty(content)) {
                // A parse error here is only logged, so the other slots are still applied.
                try {
                    splashAllScreenAdsEntity.setVideoAdsEntity(this.gson.fromJson(content, VideoAdsEntity.class));
                } catch (JsonSyntaxException unused) {
                    LogManager.Companion.logDebug("SplashAdsRequest", "JsonSyntaxException");
                }
            }
        }
    }

    public final void applyStartupAds(AdvertisementInfosEntity advertisementInfosEntity, SplashAllScreenAdsEntity splashAllScreenAdsEntity) {
        SplashStatic189Ads appStartupStatic189Ads = advertisementInfosEntity.getAppStartupStatic189Ads();
        if (!(appStartupStatic189Ads == null || TextUtils.isEmpty(appStartupStatic189Ads.getContent()))) {
            String content = appStartupStatic189Ads.getContent();
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Only the startupAdsOEN field of the decoded wrapper is kept.
                    splashAllScreenAdsEntity.setStartupAdsOEN(this.gson.fromJson(content, SplashStartupONE.class).startupAdsOEN);
                } catch (JsonSyntaxException unused) {
                    LogManager.Companion.logDebug("SplashAdsRequest", "JsonSyntaxException");
                }
            }
        }
    }

    public final void applyGifAds(AdvertisementInfosEntity advertisementInfosEntity, SplashAllScreenAdsEntity splashAllScreenAdsEntity) {
        SplashStatic189Ads appStartupDynamic189Ads = advertisementInfosEntity.getAppStartupDynamic189Ads();
        if (!(appStartupDynamic189Ads == null || TextUtils.isEmpty(appStartupDynamic189Ads.getContent()))) {
            String content = appStartupDynamic189Ads.getContent();
            if (!TextUtils.isEmpty(content)) {
                try {
                    // As with the static slot, only the wrapper's startupGifAd189 field is copied
                    // onto the result.
                    splashAllScreenAdsEntity.setStartupGifAd189(this.gson.fromJson(content, SplashGifAd189.class).startupGifAd189);
                } catch (JsonSyntaxException unused) {
                    LogManager.Companion.logDebug("SplashAdsRequest", "JsonSyntaxException");
                }
            }
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback responseCallback) {
        // The String response class keeps the body as raw text so onSuccess can parse it with its
        // own Gson instance.
        httpRequest.setUrl(buildRequestUrl()).setResponseClass(String.class).addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(httpRequest, responseCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        SplashEntity parseSplashEntity;
        SplashAllScreenAdsEntity splashAllScreenAdsEntity = new SplashAllScreenAdsEntity();
        if (httpResponse == null) {
            // A null response still reports success, delivering an entity with no ads set.
            this.requestCallback.onSuccess(splashAllScreenAdsEntity);
            return;
        }
        String body = httpResponse.getText();
        // Order matters: the body is parsed only when non-empty, and advertisementInfos is checked
        // before any slot is read.
        if (!TextUtils.isEmpty(body) && (parseSplashEntity = parseSplashEntity(body)) != null && parseSplashEntity.advertisementInfos != null) {
            applyVideoAds(parseSplashEntity.advertisementInfos, splashAllScreenAdsEntity);
            applyStartupAds(parseSplashEntity.advertisementInfos, splashAllScreenAdsEntity);
            applyGifAds(parseSplashEntity.advertisementInfos, splashAllScreenAdsEntity);
        }
        this.requestCallback.onSuccess(splashAllScreenAdsEntity);
    }
}
