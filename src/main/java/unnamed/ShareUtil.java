/*
 * Looks up share settings from a globally stored ShareConfig by matching a page URL against each
 * item's app URL, turns the matched item into a ShareEntity and reports share events to analytics.
 * setShareConfig must be called before lookups return anything, since every lookup reads the
 * static config field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.ShareConfig;
import com.huawei.jallevio.data.bean.ShareConfigItem;
import com.jallevio.client.framework.share.ShareEntity;

import java.util.LinkedHashMap;

public class ShareUtil {

    /**
     * Shared by all callers and replaced wholesale by setShareConfig; null makes every lookup
     * return null.
     */
    public static ShareConfig config;

    /**
     * A null URL matches only items of type 1; otherwise the URL must contain the item's app URL,
     * so the URL a/b/c matches an item whose app URL is b.
     */
    public static boolean matchesAppUrl(String url, ShareConfigItem shareConfigItem) {
        return (url == null && shareConfigItem.getType() == 1) || (shareConfigItem.obtainAppUrl() != null && url != null && url.contains(shareConfigItem.obtainAppUrl()));
    }

    /**
     * Unlike buildShareEntity, the poster image and description are set for any share type as long
     * as the poster is non-empty. A null item yields an entity with no data set.
     */
    public static ShareEntity buildHomeShareEntity(ShareConfigItem shareConfigItem) {
        ShareEntity shareEntity = new ShareEntity();
        if (shareConfigItem != null) {
            shareEntity.initData(2, shareConfigItem.obtainShareWXTitle(), shareConfigItem.obtainShareWapurl(), shareConfigItem.obtainShareWXContent(), shareConfigItem.obtainShareWXPic(), shareConfigItem.obtainShareBlogContent(), shareConfigItem.obtainShareBlogPic(), shareConfigItem.getShareType(), shareConfigItem.getShareMoneyTitle(), shareConfigItem.getShareMoneyContent(), shareConfigItem.getShareActivityId());
            if (!TextUtils.isEmpty(shareConfigItem.getShareMoneyPoster())) {
                shareEntity.setPosterImage(shareConfigItem.getShareMoneyPoster());
                shareEntity.setPosterDesc(shareConfigItem.obtainShareBlogContent());
            }
        }
        return shareEntity;
    }

    /**
     * Items are tried in list order and the first match wins. With isHome set, an item whose app URL
     * the URL contains is built as a home entity before matchesAppUrl is tried. The result is null
     * when the config or its list is missing or nothing matches; the null-config log does not stop
     * the method.
     */
    public static ShareEntity findShareEntity(String url, boolean isHome) {
        if (config == null) {
            LogManager.Printer.logInfo("ShareUtil", "shareconfig is null");
        }
        ShareConfig shareConfig = config;
        if (shareConfig != null && shareConfig.obtainShareConfigList() != null) {
            for (ShareConfigItem shareConfigItem : config.obtainShareConfigList()) {
                if (shareConfigItem != null) {
                    if (isHome && url != null && shareConfigItem.obtainAppUrl() != null && url.contains(shareConfigItem.obtainAppUrl())) {
                        return buildHomeShareEntity(shareConfigItem);
                    }
                    if (matchesAppUrl(url, shareConfigItem)) {
                        return buildShareEntity(shareConfigItem);
                    }
                }
            }
        }
        return null;
    }

    /**
     * An empty or null URL logs and returns null; a URL containing the home deep link turns on
     * home matching.
     */
    public static ShareEntity getShareEntity(String appUrl) {
        if (TextUtils.isEmpty(appUrl)) {
            LogManager.Printer.logInfo("ShareUtil", "appUrl is null");
            return null;
        }
        return findShareEntity(appUrl, appUrl.contains("jallevio://com.jallevio.client/home"));
    }

    /**
     * Home matching is always off here, and unlike getShareEntity a null URL is passed on, so it
     * can match items of type 1.
     */
    public static ShareEntity getShareEntityIgnoringHome(String url) {
        return findShareEntity(url, false);
    }

    /**
     * Does nothing without a context or entity. Entries go into an insertion-ordered map; entities
     * from the RN path carry the page ID and share type under one event ID, while others use a
     * second event ID and add activity ID, name and a click flag only when their share type is 2.
     */
    public static void reportShareEvent(Context context, ShareEntity shareEntity, String type, String channel) {
        String eventId;
        if (context == null || shareEntity == null) {
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("URL", shareEntity.getProductUrl());
        linkedHashMap.put("type", type);
        linkedHashMap.put("channel", channel);
        if (shareEntity.isFromRn()) {
            linkedHashMap.put("pageId", shareEntity.getPageId() + "");
            linkedHashMap.put("shareType", shareEntity.getShareType());
            eventId = "110020801";
        } else {
            if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                linkedHashMap.put("Id", shareEntity.getShareActivityId());
                linkedHashMap.put("NAME", shareEntity.getShareMoneyTitle());
                linkedHashMap.put("click", "1");
            }
            eventId = "100000502";
        }
        AnalyticsControl.onEventWithMap(context, eventId, linkedHashMap);
    }

    public static void setShareConfig(ShareConfig shareConfig) {
        config = shareConfig;
    }

    /**
     * Poster fields are filled only when the item's share type is 2 and it has a non-empty poster.
     */
    public static ShareEntity buildShareEntity(ShareConfigItem shareConfigItem) {
        ShareEntity shareEntity = new ShareEntity();
        if (shareConfigItem != null) {
            shareEntity.initData(2, shareConfigItem.obtainShareWXTitle(), shareConfigItem.obtainShareWapurl(), shareConfigItem.obtainShareWXContent(), shareConfigItem.obtainShareWXPic(), shareConfigItem.obtainShareBlogContent(), shareConfigItem.obtainShareBlogPic(), shareConfigItem.getShareType(), shareConfigItem.getShareMoneyTitle(), shareConfigItem.getShareMoneyContent(), shareConfigItem.getShareActivityId());
            if ("2".equals(shareConfigItem.getShareType()) && !TextUtils.isEmpty(shareConfigItem.getShareMoneyPoster())) {
                shareEntity.setPosterImage(shareConfigItem.getShareMoneyPoster());
                shareEntity.setPosterDesc(shareConfigItem.obtainShareBlogContent());
            }
        }
        return shareEntity;
    }
}
