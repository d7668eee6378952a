/*
 * Finds share settings for an app URL in a statically held ShareConfig, turns the matching item
 * into a ShareEntity, and reports share events to analytics. setShareConfig stores the config.
 * getShareEntity and getShareEntityForUrl both go through matchShareEntity, which walks the items
 * in list order and returns the first match. A home match uses the plain builder and other matches
 * use the typed builder; the typed builder attaches a poster only for share type "2". trackShare
 * builds an event map from an entity.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.analytics.AnalyticsControl;
import com.huawei.jallevio.data.bean.ShareConfig;
import com.huawei.jallevio.data.bean.ShareConfigItem;
import com.jallevio.client.framework.share.ShareEntity;

import java.util.LinkedHashMap;

public class ShareUtil {
    /**
     * Null until setShareConfig is called, and while null matchShareEntity returns null for every
     * URL.
     */
    public static ShareConfig shareConfig;

    /**
     * A null URL matches only an item whose type is 1. Otherwise the URL must contain the item's
     * appUrl: "a/b?x=1" matches an item whose appUrl is "a/b".
     */
    public static boolean matchesItem(String appUrl, ShareConfigItem item) {
        return (appUrl == null && item.getType() == 1) || (item.obtainAppUrl() != null && appUrl != null && appUrl.contains(item.obtainAppUrl()));
    }

    /**
     * Fills the entity with code 2 and every item field. A poster is added whenever the item has
     * one, with the blog content as its description. A null item yields an entity with no data
     * set.
     */
    public static ShareEntity buildShareEntity(ShareConfigItem item) {
        ShareEntity shareEntity = new ShareEntity();
        if (item != null) {
            shareEntity.initData(2, item.obtainShareWXTitle(), item.obtainShareWapurl(),
                    item.obtainShareWXContent(), item.obtainShareWXPic(), item.obtainShareBlogContent(),
                    item.obtainShareBlogPic(), item.getShareType(), item.getShareMoneyTitle(),
                    item.getShareMoneyContent(), item.getShareActivityId());
            if (!TextUtils.isEmpty(item.getShareMoneyPoster())) {
                shareEntity.setPosterImage(item.getShareMoneyPoster());
                shareEntity.setPosterDesc(item.obtainShareBlogContent());
            }
        }
        return shareEntity;
    }

    /**
     * Items are checked in order and null items are skipped, so the first hit wins. When isHome is
     * set, a substring match goes to buildShareEntity; otherwise the item is tested with
     * matchesItem and built by buildTypedShareEntity. The method returns null when nothing
     * matches.
     */
    public static ShareEntity matchShareEntity(String appUrl, boolean isHome) {
        if (shareConfig == null) {
            LogMaker.Companion.info("ShareUtil", "shareconfig is null");
        }
        if (shareConfig != null && shareConfig.obtainShareConfigList() != null) {
            for (ShareConfigItem configItem : shareConfig.obtainShareConfigList()) {
                if (configItem == null) {
                    continue;
                }
                if (isHome && appUrl != null && configItem.obtainAppUrl() != null && appUrl.contains(configItem.obtainAppUrl())) {
                    return buildShareEntity(configItem);
                }
                if (matchesItem(appUrl, configItem)) {
                    return buildTypedShareEntity(configItem);
                }
            }
        }
        return null;
    }

    public static ShareEntity getShareEntity(String appUrl) {
        if (TextUtils.isEmpty(appUrl)) {
            LogMaker.Companion.info("ShareUtil", "appUrl is null");
            return null;
        }
        // Empty URLs are rejected first, so the null-URL rule of matchesItem never applies here;
        // any URL containing the home route is treated as home.
        return matchShareEntity(appUrl, appUrl.contains("jallevio://com.jallevio.client/home"));
    }

    /**
     * There is no empty check here, so a null URL can match an item of type 1.
     */
    public static ShareEntity getShareEntityForUrl(String appUrl) {
        return matchShareEntity(appUrl, false);
    }

    public static ShareEntity buildTypedShareEntity(ShareConfigItem item) {
        ShareEntity shareEntity = new ShareEntity();
        if (item != null) {
            shareEntity.initData(2, item.obtainShareWXTitle(), item.obtainShareWapurl(),
                    item.obtainShareWXContent(), item.obtainShareWXPic(), item.obtainShareBlogContent(),
                    item.obtainShareBlogPic(), item.getShareType(), item.getShareMoneyTitle(),
                    item.getShareMoneyContent(), item.getShareActivityId());
            // Unlike buildShareEntity, the poster is attached only when the share type is the
            // string "2".
            if ("2".equals(item.getShareType()) && !TextUtils.isEmpty(item.getShareMoneyPoster())) {
                shareEntity.setPosterImage(item.getShareMoneyPoster());
                shareEntity.setPosterDesc(item.obtainShareBlogContent());
            }
        }
        return shareEntity;
    }

    /**
     * Sends nothing when the context or the entity is null. URL, platform and status go into every
     * event. Entities from RN add the page id and share type under one event id; the others add
     * the activity id, the title and a click flag for share type "2" under another event id.
     */
    public static void trackShare(Context activity, ShareEntity shareEntity, String platform,
        String status){
        if (null != activity && null != shareEntity) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("URL", shareEntity.getProductUrl());
            map.put("type",platform);
            map.put("channel",status);
            String mainEvent;
            if(shareEntity.isFromRn()){
                map.put("pageId",shareEntity.getPageId()+"");
                map.put("shareType",shareEntity.getShareType());
                mainEvent = "110020801";
            }else {
                if(TextUtils.equals(shareEntity.obtainShareType(),"2")){
                    map.put("Id",shareEntity.getShareActivityId());
                    map.put("NAME",shareEntity.getShareMoneyTitle());
                    map.put("click","1");
                }
                mainEvent = "100000502";
            }
            AnalyticsControl.onEventWithMap(activity, mainEvent, map);
        }
    }

    public static void setShareConfig(ShareConfig mShareConfig) {
        shareConfig = mShareConfig;
    }
}
