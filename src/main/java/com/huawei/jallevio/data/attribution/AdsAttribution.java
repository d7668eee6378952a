/*
 * Keeps one process-wide ad reference ID and links product IDs to it in a local attribution store.
 * An incoming Uri whose path matches attributionPaths yields a product ID, taken from a product
 * page name or the prdId parameter, and an adsRefId parameter. handleAttribution stores the
 * reference ID first, then saves the product against the current ID on the thread pool. Lookups
 * and cleanup use an expiry window read from encrypted preferences. A product seen before any
 * reference ID is set is not saved.
 */
package com.huawei.jallevio.data.attribution;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.attribution.db.AttributionDBManager;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.AttributionDBEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 广告归因
 */
public class AdsAttribution {
    /**
     * Lock for getInstance; the null check and creation both run inside it, so two threads cannot
     * build two instances.
     */
    public static final byte[] lock = new byte[0];

    public static AdsAttribution instance;

    /**
     * The latest non-empty reference ID; an empty value passed to handleAttribution never
     * overwrites it.
     */
    public String adsRefId;

    //包含商品ID的URL路径类型
    public static final String[] attributionPaths = new String[]{"product/",
        "home/activity",
        "shop/home",
        "commonh5/singlepage",
        "portal/activity/index.html",
        "portal/spactivity/index.html",
        "sc/shop/index.html"};

    public static AdsAttribution getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AdsAttribution();
            }
            return instance;
        }
    }

    private AdsAttribution() {

    }

    /**
     * 处理归因
     *
     * @param adsRefId 归因ID
     * @param prdId    商品ID
     */
    public void handleAttribution(String adsRefId, String prdId) {
        LogMaker.Companion.info("AdsAttribution", "handlerAdAttribution");
        // The reference ID is set before the product is saved, so when a Uri carries both, the
        // product is linked to that Uri's own ID.
        if (!TextUtils.isEmpty(adsRefId)) {
            LogMaker.Companion.info("AdsAttribution", "adsRefId: " + "*******");
            setAdsRefId(adsRefId);
        }

        if (!TextUtils.isEmpty(prdId)) {
            LogMaker.Companion.info("AdsAttribution", "prdId: " + "*******");
            saveProductId(prdId);
        }
    }

    /**
     * 处理归因Uri
     */
    public void handleAttributionUri(Uri uri) {
        if (!isAttributionUri(uri)) {
            return;
        }
        String strUri = uri.toString();
        // The page name is taken from the original string before the '#' characters are removed.
        String prdId = extractPageName(strUri);

        if (CommonUtils.containsText(strUri, "#")) {
            // With the '#' removed, a query written after a fragment, as in 'page#/p?adsRefId=a',
            // becomes a real query that Uri.parse can read.
            strUri = strUri.replace("#", "");
        }

        uri = Uri.parse(strUri);
        String adsRefId = SafeUriWrapper.getQueryParameterSafe(uri, "adsRefId");

        // The prdId parameter is used only when the URL gave no page name.
        if (TextUtils.isEmpty(prdId)) {
            prdId = SafeUriWrapper.getQueryParameterSafe(uri, "prdId");
        }

        handleAttribution(adsRefId, prdId);
    }

    /**
     * 判断Uri类型是其中一中需要进行归因的列表
     */
    public final boolean isAttributionUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Substring match anywhere in the path, so '/x/product/1' matches 'product/'; the first
        // hit ends the loop.
        for (String item : attributionPaths) {
            if (path.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询归因
     *
     * @param productIds    商品ID列表
     * @param adsRefIdCallback 回调
     */
    public void queryAttributionAsync(final List<String> productIds, final AdsRefIdCallback adsRefIdCallback) {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // The callback runs on a pool thread, not on the caller's; with a null callback no
                // query is made.
                if (adsRefIdCallback != null) {
                    adsRefIdCallback.onResult(queryAttributionMap(productIds));
                }
            }
        });
    }

    /**
     * 查询归因
     *
     * @return 返回map，key为商品ID，value为归因值
     */
    public final Map<String, String> queryAttributionMap(List<String> productIds) {
        // The expiry window in milliseconds is passed along to the database query.
        return AttributionDBManager.getInstance().queryAdsRefIds(productIds, getExpiredMillis());
    }

    /**
     * 清除过期归因
     */
    public void clearOverdueAttribution() {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                long overdueTime = getExpiredMillis();
                LogMaker.Companion.info("AdsAttribution", "clearOverdueAttribution overdueTime:" + overdueTime);
                AttributionDBManager.getInstance().deleteOverdue(overdueTime);
            }
        });
    }

    /**
     * 从URL中提取商品ID
     */
    public final String extractPageName(String url) {
        String pageName = "";
        // Only URLs that contain '.html' and begin with one of the two product base URLs are
        // examined; any other URL gives an empty string.
        if (CommonUtils.containsText(url, ".html")
            && (url.startsWith(URLConstants.getProductBaseUrl()) || url.startsWith(URLConstants.getProductBaseAltUrl()))) {
            // Takes the text between the last '/' and the last '.'; for example,
            // '.../p/12345.html' gives '12345', while a name containing 'ord-' is dropped.
            if (url.lastIndexOf(".") > url.lastIndexOf("/")) {
                pageName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            }
            if (CommonUtils.containsText(pageName, "ord-")) {
                pageName = "";
            }
        }
        return pageName;
    }

    public final void setAdsRefId(String adsRefId) {
        this.adsRefId = adsRefId;
    }

    public void saveProductId(final String productId) {
        // The ID is read once here; without a current reference ID, the product ID is dropped.
        final String refId = this.adsRefId;
        if (TextUtils.isEmpty(refId)) {
            LogMaker.Companion.info("AdsAttribution", "saveProductId have no global adsRefId, return.");
            return;
        }
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                AttributionDBEntity entity = new AttributionDBEntity();
                // Uses the value captured when saveProductId was called, so a later setAdsRefId
                // does not change the value that is saved.
                entity.setAdsRefId(refId);
                entity.setPrdId(productId);
                AttributionDBManager.getInstance().saveOrUpdate(entity);
            }
        });
    }

    /**
     * 从配置文件中获取过期时长
     *
     * @return milliseconds
     */
    public final long getExpiredMillis() {
        // A new preferences object is made on each call; the stored day count defaults to 15 and
        // is multiplied by 86,400,000, so 15 days gives 1,296,000,000 ms. The long literal keeps
        // the product in long arithmetic.
        Application application = BaseApplication.getApplication();
        SharedPerformanceManager manager = new SharedPerformanceManager("product_adsRefId_expired_config", application);
        return manager.getEncryptInt("product_adsRefId_expired_days", 15) * 86400000L;
    }
}
