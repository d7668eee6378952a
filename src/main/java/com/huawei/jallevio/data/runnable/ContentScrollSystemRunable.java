/*
 * Requests the carousel advertisement for the info tab's home page and posts a
 * ContentScrollAdsEntity on EventBus on each run. getHttpUrl adds a JSON-encoded placeholder list
 * to the default parameters. getHttpData performs the GET with the context's cookies and parses
 * the reply. getData then finds the top-slider entry in the advertisement map and parses its
 * content string, itself JSON, into carousel items. It stores them back on that same
 * AdvertisementInfo, so the posted entity carries them, while a failed request or bad JSON still
 * yields an event marked unsuccessful.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.ContentScrollAdsEntity;
import com.huawei.jallevio.data.bean.ScrollAdList;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 资讯Tab首页轮播广告信息请求类
 */
public class ContentScrollSystemRunable extends BaseRunnable {
    private static final String TAG = "ContentScrollSystemRunable";

    /**
     * Key of the carousel entry in the response map, and the value sent in the placeholder list.
     */
    private static final String APP_COP_TOP_SLIDER = "app_cop_top_slider";

    /**
     * Query parameter name that carries the JSON placeholder list.
     */
    private static final String PLACEHOLDER = "placeholder";

    public ContentScrollSystemRunable(Context context) {
        super(context, URLConstants.MCP_URL + "mcp/queryAdvertisement");
    }

    /**
     * <p/>
     * to get result string and parse it, then post a
     * <code>ContentScrollAdsEntity</code> object .
     * </p>
     *
     * @see ContentScrollAdsEntity
     */
    @Override
    public void getData() {
        ContentScrollAdsEntity entity = this.getHttpData();
        // An empty body or malformed JSON posts a fresh entity with success false, so subscribers
        // are still notified.
        if (entity == null) {
            entity = new ContentScrollAdsEntity();
            entity.setSuccess(false);
        } else {
            Map<String, AdvertisementInfo> advertisementInfos = entity.getAdvertisementInfos();
            // A reply without the map, or without the top-slider key, is posted as parsed, with no
            // carousel items filled in.
            if (advertisementInfos != null) {
                AdvertisementInfo banner = advertisementInfos.get(APP_COP_TOP_SLIDER);
                dealContentScroll(banner);
            }
        }
        EventBus.getDefault().post(entity);
    }

    /**
     * The banner's content field holds a second JSON document. Parsing it fills bannerInfos in
     * place on the object taken from the map, which is why nothing is returned. A malformed
     * content string is only logged and leaves bannerInfos as it was.
     */
    private void dealContentScroll(AdvertisementInfo banner) {
        if (banner != null) {
            String content = banner.getContent();
            if (!TextUtils.isEmpty(content)) {
                try {
                    // 解析出轮播广告项
                    ScrollAdList entity = this.gson.fromJson(content, ScrollAdList.class);
                    if (entity != null) {
                        banner.setBannerInfos(entity.getScrollAds());
                    }
                } catch (JsonSyntaxException e) {
                    Logger.e(TAG, "JsonSyntaxException = " + e.toString());
                }
            }
        }
    }

    private ContentScrollAdsEntity getHttpData() {
        ContentScrollAdsEntity entity = null;
        String callerName = Utils.getCallerClazzName(TAG);
        Map<String, String> cookies = Utils.getCookies(this.context);
        // Sends the context's cookies; the body is logged in full before parsing.
        String json = BaseHttpManager.synGet(this.getHttpUrl(), cookies, null, String.class, false, callerName);
        Logger.i(TAG, "json = " + json);
        // 判断json是否为空的情况
        if (TextUtils.isEmpty(json))
            return entity;
        // Malformed JSON is logged and null is returned, which getData turns into an unsuccessful
        // entity.
        try {
            entity = this.gson.fromJson(json, ContentScrollAdsEntity.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return entity;
    }

    /**
     * 获取请求的拼接Url
     *
     * @return String
     */
    private String getHttpUrl() {
        // Starts from the shared default parameters and adds the placeholder entry on top.
        LinkedHashMap<String, String> paramMap = Utils.getDefaultParams();
        List<String> placeholderList = new ArrayList<String>();
        placeholderList.add(APP_COP_TOP_SLIDER);
        placeholderList.add(APP_COP_TOP_SLIDER);
        // placeholder=["app_cop_top_slider","app_cop_top_slider"]
        Logger.i(TAG, this.gson.toJson(placeholderList));
        // The list is sent as its JSON text under one parameter, not as repeated parameters.
        paramMap.put(PLACEHOLDER, this.gson.toJson(placeholderList));
        return Utils.buildUrlWithParams(this.url, paramMap);
    }
}
