/*
 * Fetches the three personal-centre ad slots in one GET and posts the result on the default
 * EventBus. getData calls getHttpData, which first clears the value cached under
 * USERCENTER_MEMBER_ICON, then builds the URL through getHttpUrl and parses the reply into a
 * QueryAdvertisementEntity. Each slot's content field carries a second JSON string. dealBannerAd,
 * dealHWLifeAd and dealTopSliderAd parse that string as a ScrollAdList and store the list back on
 * the same AdvertisementInfo, so subscribers read the decoded lists from the posted entity. A
 * failed request still posts an entity, flagged unsuccessful.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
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
 * 个人中心广告位数据
 */
public class QueryAdvertisementRunnable extends BaseRunnable
{
    private static final String TAG = "QueryAdvertisementRunnable";

    /**
     * Query key under which the JSON array of slot identifiers is sent; getHttpUrl fills it.
     */
    private static final String PLACEHOLDER = "placeholder";

    /**
     * 个人中心顶部广告位标识
     */
    public static final String USERCENTER_MEMBER_ICON = "app_my_top_slider";

    /**
     * 个人中心中部滚动广告位标识
     */
    private static final String APP_MY_MIDDLE_SLIDER = "app_my_middle_slider";

    /**
     * 个人中心华为生活标识
     */
    private static final String APP_MY_BOTTOM_SLIDER = "app_my_bottom_slider";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public QueryAdvertisementRunnable(Context context)
    {
        super(context, URLConstants.MCP_URL + "mcp/queryAdvertisement");
    }

    @Override
    public void getData()
    {
        QueryAdvertisementEntity queryAdEntity = getHttpData();
        // A null result from an empty body or unparseable JSON becomes an entity flagged
        // unsuccessful, so subscribers receive an event for every run.
        if (null == queryAdEntity)
        {
            queryAdEntity = new QueryAdvertisementEntity();
            queryAdEntity.setSuccess(false);
        }
        else
        {
            Map<String, AdvertisementInfo> adInfos = queryAdEntity.getAdvertisementInfos();
            // Without the slot map no content is decoded, but the parsed entity is still posted as
            // it came back.
            if (null != adInfos)
            {
                AdvertisementInfo bannerAdInfo = adInfos.get(APP_MY_MIDDLE_SLIDER);
                AdvertisementInfo hwLifeInfo = adInfos.get(APP_MY_BOTTOM_SLIDER);
                AdvertisementInfo topSliderInfo = adInfos.get(USERCENTER_MEMBER_ICON);
                // Each handler accepts a null slot, so a reply missing any of the three keys still
                // reaches the post below with the other slots filled.
                dealBannerAd(bannerAdInfo);
                dealHWLifeAd(hwLifeInfo);
                dealTopSliderAd(topSliderInfo);
            }
        }
        // Posted only after decoding, so the slot lists are already set on the entity when
        // subscribers read it.
        EventBus.getDefault().post(queryAdEntity);
    }

    /**
     * 处理华为生活广告位数据
     *
     * @param hwLifeInfo 华为生活广告位数据
     */
    private void dealHWLifeAd(AdvertisementInfo hwLifeInfo)
    {
        // A missing slot or empty content leaves the slot's ad list unset.
        if (null != hwLifeInfo && !TextUtils.isEmpty(hwLifeInfo.getContent()))
        {
            String lifAdJson = hwLifeInfo.getContent();
            try
            {
                // The slot content is itself JSON; a syntax error is only logged, so one bad slot
                // leaves its own list unset without failing the whole query.
                ScrollAdList hwAdList = gson.fromJson(lifAdJson, ScrollAdList.class);
                if (null != hwAdList)
                {
                    hwLifeInfo.setHwLifeAds(hwAdList.getScrollAds());
                }
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
    }

    /**
     * 处理个人中心顶部广告位数据
     *
     * @param topSliderInfo 个人中心顶部广告位数据对象
     */
    private void dealTopSliderAd(AdvertisementInfo topSliderInfo)
    {
        if (null != topSliderInfo)
        {
            String topSliderJson = topSliderInfo.getContent();
            if (!TextUtils.isEmpty(topSliderJson))
            {
                try
                {
                    // Same nested parse as the other slots; the list lands in the top-slider field
                    // of this AdvertisementInfo.
                    ScrollAdList slideAdList = gson.fromJson(topSliderJson, ScrollAdList.class);
                    if (null != slideAdList)
                    {
                        topSliderInfo.setTopSliderInfos(slideAdList.getScrollAds());
                    }
                }
                catch (JsonSyntaxException e)
                {
                    Logger.e(TAG, "JsonSyntaxException = " + e.toString());
                }
            }
        }
    }

    /**
     * 处理个人中心中部广告位数据
     *
     * @param bannerAdInfo 中部广告位数据
     */
    private void dealBannerAd(AdvertisementInfo bannerAdInfo)
    {
        if (null != bannerAdInfo)
        {
            String bannerJson = bannerAdInfo.getContent();
            if (!TextUtils.isEmpty(bannerJson))
            {
                try
                {
                    // Same nested parse; on a syntax error the banner list stays unset and the
                    // other slots are unaffected.
                    ScrollAdList bannerAdList = gson.fromJson(bannerJson, ScrollAdList.class);
                    if (null != bannerAdList)
                    {
                        bannerAdInfo.setBannerInfos(bannerAdList.getScrollAds());
                    }
                }
                catch (JsonSyntaxException e)
                {
                    Logger.e(TAG, "JsonSyntaxException = " + e.toString());
                }
            }
        }
    }

    /**
     * 获取广告位的数据
     *
     * @return 广告位数据对象
     */
    private QueryAdvertisementEntity getHttpData()
    {
        QueryAdvertisementEntity queryAdEntity = null;

        //清缓存
        spManager.saveString(USERCENTER_MEMBER_ICON, "");
        String clazzName = Utils.getCallerClazzName(TAG);
        Map<String, String> headers = Utils.getCookies(context);
        getHttpUrl();

        // GET with the session cookies as headers. An empty response leaves queryAdEntity null,
        // which getData turns into an unsuccessful entity.
        String response = BaseHttpManager.synGet(getHttpUrl(), headers, null, String.class, false, clazzName);
        Logger.i(TAG, "json = " + response);
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                queryAdEntity = gson.fromJson(response, QueryAdvertisementEntity.class);
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return queryAdEntity;
    }

    /**
     * 组装广告位请求接口地址
     *
     * @return 请求地址
     */
    private String getHttpUrl()
    {
        // The three slot identifiers go as one JSON array value, for example
        // placeholder=["app_my_middle_slider","app_my_bottom_slider","app_my_top_slider"], added
        // to the default parameters. The reply map is keyed by these same identifiers, which
        // getData looks up.
        LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
        List<String> placeholders = new ArrayList<String>();
        placeholders.add(APP_MY_MIDDLE_SLIDER);
        placeholders.add(APP_MY_BOTTOM_SLIDER);
        placeholders.add(USERCENTER_MEMBER_ICON);
        String jsonParam = gson.toJson(placeholders);
        Logger.i(TAG, jsonParam);
        requestMap.put(PLACEHOLDER, gson.toJson(placeholders));

        return Utils.buildUrlWithParams(url, requestMap);
    }
}
