/*
 * Loads remote allowlists and service domains, applies them to the static lists in WhiteListCache
 * and the URL fields in ApiUrls, caches them as JSON in a database row, and posts a
 * WhiteListEntity tagged with requestFlag on the EventBus. getData reads the cache (getDBData),
 * then always fetches (getHttpData). A parsed response goes through dealWithWhiteList,
 * dealWithDomainList and dealWithDomainList2 before saveDBData stores it. Without a response, or
 * when saving throws DbException, the cached copy is posted with success true, or a blank entity
 * with success false. A cached copy is posted without being applied to the static state.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.base.entities.WhiteListEntity;
import com.jallevio.client.base.entities.WhiteListItem;
import com.jallevio.client.common.constants.ApiUrls;
import com.jallevio.client.common.utils.WhiteListCache;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.manager.SaveCookieCallback;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import org.xutils.http.HttpMethod;

public class WhiteListRunnable extends BaseRunnable {

    String TAG = getClass().getName();
    private int requestFlag;

    /**
     * Keys read from the response's domainList map; each key present with a non-empty value
     * replaces one domain and the URLs built from it, and absent keys leave ApiUrls untouched.
     */
    private static final String YY_URL = "YY_URL";
    private static final String EASYBUY_URL = "EASYBUY_URL";
    private static final String PMS_URL = "PMS_URL";
    private static final String REMARK_URL = "REMARK_URL";
    private static final String REMARK_URL_NEW = "REMARK_URL_NEW";
    private static final String WAP_URL = "WAP_URL";
    private static final String WAP_URL_HTTPS = "WAP_URL_HTTPS";
    private static final String WX_URL = "WX_URL";
    private static final String MCP_URL = "MCP_URL";
    private static final String CART_URL = "CART_URL";
    private static final String AMS_URL = "AMS_URL";
    private static final String WEB_URL = "WEB_URL";
    private static final String UP_URL = "UP_URL";
    private static final String PTS_URL = "PTS_URL";
    private static final String ONLINESEVICE_URL = "ONLINESEVICE_URL";
    private static final String OFFLINESTORE_URL = "OFFLINESTORE_URL";
    private static final String RUSHBUY_URL = "RUSHBUY_URL";
    private static final String HTTPS_TEST = "HTTPS_TEST";
    private static final String ADDRESS_URL = "ADDRESS_URL";

    public WhiteListRunnable(Context context, int requestFlag) {
        super(context, "https://mw.shop.example/whiteList/get.json");
        this.requestFlag = requestFlag;
    }

    @Override
    public void getData() {
        // Read before the network call so it can serve as the fallback; it is read even when the
        // fetch then succeeds.
        WhiteListEntity wle = getDBData();
        WhiteListEntity entity = getHttpData();
        WhiteListEntity whiteListEntity;
        if (entity != null) {
            try {
                whiteListEntity = entity;
                // Runs before saveDBData. If saving throws DbException, the new lists and domains
                // are already applied while the catch below posts the older cached entity or a
                // failure.
                dealWithWhiteList(whiteListEntity);
                saveDBData(whiteListEntity);
                whiteListEntity.setRequestFlag(requestFlag);
                whiteListEntity.setSuccess(true);
                EventBus.getDefault().post(whiteListEntity);
            } catch (DbException e) {
                // Same fallback as the no-response branch below: a usable cache counts as success,
                // otherwise a blank entity reports failure.
                if (wle != null) {
                    wle.setRequestFlag(requestFlag);
                    wle.setSuccess(true);
                } else {
                    wle = new WhiteListEntity();
                    wle.setRequestFlag(requestFlag);
                    wle.setSuccess(false);
                }
                EventBus.getDefault().post(wle);
            }
        } else if (wle != null) {
            wle.setRequestFlag(requestFlag);
            wle.setSuccess(true);
            EventBus.getDefault().post(wle);
        } else {
            WhiteListEntity whi = new WhiteListEntity();
            whi.setRequestFlag(requestFlag);
            whi.setSuccess(false);
            EventBus.getDefault().post(whi);
        }
    }

    /**
     * Reads only the first WhiteListItem row, matching saveDBData, which keeps a single row.
     * Content that is empty or too old counts as no cache. A DbException or malformed JSON also
     * yields null, so the caller falls back as if nothing was stored.
     */
    private WhiteListEntity getDBData() {
        WhiteListEntity wle = null;

        try {
            WhiteListItem wli = dbManager.findFirst(WhiteListItem.class);
            String cont = null;

            if (wli != null) {
                cont = wli.getContent();
                if (TextUtils.isEmpty(cont)) {
                    cont = null;
                } else if (System.currentTimeMillis() - wli.getUpdateTime() >= 2 * 60 * 1000 * 60) {//more than 2 hours
                    cont = null;
                }
            }
            if (cont != null) {
                wle = gson.fromJson(cont, WhiteListEntity.class);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, "JSONException: e = " + e.toString());
        }

        return wle;
    }

    private WhiteListEntity getHttpData() {
        WhiteListEntity whiteListEntity = null;
        String header = Utils.getCallerClazzName(TAG);
        // The request passes a SaveCookieCallback. A null body returns null without parsing, and a
        // body gson cannot parse is logged and also returns null; both send getData to the cache
        // fallback.
        String wc = BaseHttpManager.synRequest(HttpMethod.GET, url, null, 1, 10000, new SaveCookieCallback(true), header);
        if (wc != null) {
            try {
                whiteListEntity = gson.fromJson(wc, WhiteListEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }

        return whiteListEntity;
    }

    private void saveDBData(WhiteListEntity wle) throws DbException {
        // Keeps one row: when a row exists its id is copied so update overwrites it, otherwise a
        // new row is inserted. The stored content is the whole entity serialized with gson, and
        // the stored time is what getDBData's two-hour check measures against.
        WhiteListItem wli = new WhiteListItem();

        wli.setContent(gson.toJson(wle));
        wli.setUpdateTime(System.currentTimeMillis());
        WhiteListItem whiteListItem = dbManager.findFirst(WhiteListItem.class);
        if (whiteListItem != null) {
            wli.setId(whiteListItem.getId());
            dbManager.update(wli);
        } else {
            dbManager.save(wli);
        }
    }

    /**
     * deal white list which have been got
     */
    private void dealWithWhiteList(WhiteListEntity entity) {
        // Each list replaces its WhiteListCache counterpart only when BaseUtils.isListEmpty
        // rejects it. Otherwise the previous cache contents stay in place rather than being
        // cleared, so a response lacking a list does not wipe it.
        List<String> whiteList = entity.getWhiteList();
        List<String> lgwl = entity.getLoginwhiteList();
        List<String> titleList = entity.getTitleList();
        List<String> mineTitleList = entity.getMineTitleList();
        List<String> rollbackBlackList = entity.getRollbackBlackList();
        HashMap<String, String> domainList = entity.getDomainList();
        if (!BaseUtils.isListEmpty(whiteList)) {
            // Cleared before refilling, so the cache ends up holding exactly the server's entries
            // in their order, with nothing left from an earlier load.
            WhiteListCache.whiteList.clear();
            for (String str : whiteList) {
                WhiteListCache.whiteList.add(str);
            }
        }
        if (!BaseUtils.isListEmpty(lgwl)) {
            WhiteListCache.loginWhiteList.clear();
            for (String str : lgwl) {
                WhiteListCache.loginWhiteList.add(str);
            }
        }
        if (!BaseUtils.isListEmpty(titleList)) {
            WhiteListCache.titleList.clear();
            for (String str : titleList) {
                WhiteListCache.titleList.add(str);
            }
        }
        if (!BaseUtils.isListEmpty(mineTitleList)) {
            WhiteListCache.mineTitleList.clear();
            // Elements are read as Object, logged one by one and cast to String before being
            // added.
            for (Object obj : mineTitleList) {
                LogMaker.debug(TAG, "object = " + obj);
                String str = (String) obj;

                WhiteListCache.mineTitleList.add(str);
            }
        }
        if (!BaseUtils.isListEmpty(rollbackBlackList)) {
            WhiteListCache.rollbackBlackList.clear();
            for (String str : rollbackBlackList) {
                WhiteListCache.rollbackBlackList.add(str);
            }
        }

        // A null map leaves every domain and derived URL in ApiUrls at its current value.
        if (domainList != null) {
            dealWithDomainList(domainList);
        }

    }

    /**
     * deal domain list
     */
    private static void dealWithDomainList(HashMap<String, String> domainList) {
        // For each key the domain field is replaced first, and the dependent URLs are rebuilt by
        // plain concatenation with path constants, with no separator added. Example: with WAP_URL
        // set to D, remoteGoodsUrl becomes D followed by remoteGoodsPath.
        String httpsTest = domainList.get(HTTPS_TEST);
        if (!TextUtils.isEmpty(httpsTest)) {
            // Boolean.parseBoolean yields true only for "true" in any letter case; any other
            // non-empty value turns the flag off.
            ApiUrls.httpsTest = Boolean.parseBoolean(httpsTest);
        }

        String yyUrl = domainList.get(YY_URL);
        if (!TextUtils.isEmpty(yyUrl)) {
            ApiUrls.yyDomain = yyUrl;
            ApiUrls.mallMapImageUrl = ApiUrls.yyDomain + ApiUrls.mallMapImagePath;
        }

        String easyBuyUrl = domainList.get(EASYBUY_URL);
        if (!TextUtils.isEmpty(easyBuyUrl)) {

            ApiUrls.easyBuyDomain = easyBuyUrl;
            // oldGoodsUrl is built from the fleaMarketUrl assigned on this line, so these two
            // assignments must stay in this order.
            ApiUrls.fleaMarketUrl = ApiUrls.easyBuyDomain + ApiUrls.fleaMarketPath;
            ApiUrls.oldGoodsUrl = ApiUrls.fleaMarketUrl + ApiUrls.oldGoodsPath;
            ApiUrls.easyBuyCartUrl = ApiUrls.easyBuyDomain;

        }

        String remarkUrlNew = domainList.get(REMARK_URL_NEW);
        if (!TextUtils.isEmpty(remarkUrlNew)) {

            ApiUrls.remarkNewDomain = remarkUrlNew;
            ApiUrls.remarkAgreementUrl = ApiUrls.remarkNewDomain + ApiUrls.remarkAgreementPath;
            ApiUrls.remarkNewExtraUrl = ApiUrls.remarkNewDomain + ApiUrls.remarkNewExtraPath;
        }

        String wapUrl = domainList.get(WAP_URL);
        if (!TextUtils.isEmpty(wapUrl)) {
            ApiUrls.wapDomain = wapUrl;
            ApiUrls.remoteGoodsUrl = ApiUrls.wapDomain + ApiUrls.remoteGoodsPath;
        }

        String wapUrlHttps = domainList.get(WAP_URL_HTTPS);
        if (!TextUtils.isEmpty(wapUrlHttps)) {
            ApiUrls.wapHttpsDomain = wapUrlHttps;
            ApiUrls.felicitousActivityUrl = ApiUrls.wapHttpsDomain + ApiUrls.felicitousActivityPath;
            ApiUrls.felicitousMarketingConfigUrl = ApiUrls.wapHttpsDomain + ApiUrls.felicitousMarketingConfigPath;
        }

        String wxUrl = domainList.get(WX_URL);
        if (!TextUtils.isEmpty(wxUrl)) {
            ApiUrls.wxDomain = wxUrl;
            // adConfUrl is set to the domain itself and is then the base for the three URLs below,
            // so it must be assigned first.
            ApiUrls.adConfUrl = ApiUrls.wxDomain;
            ApiUrls.districtInfoUrl = ApiUrls.adConfUrl + ApiUrls.districtInfoPath;
            ApiUrls.fileServerUrl = ApiUrls.adConfUrl + ApiUrls.fileServerPath;
            ApiUrls.moreGoodsUrl = ApiUrls.adConfUrl + ApiUrls.moreGoodsPath;
        }

        String cartUrl = domainList.get(CART_URL);
        if (!TextUtils.isEmpty(cartUrl)) {
            ApiUrls.cartDomain = cartUrl;
            ApiUrls.cartServerUrl = ApiUrls.cartDomain;
        }

        String amsUrl = domainList.get(AMS_URL);
        if (!TextUtils.isEmpty(amsUrl)) {
            ApiUrls.amsDomain = amsUrl;
            ApiUrls.adImgUrl = ApiUrls.amsDomain + ApiUrls.adImgPath;
            ApiUrls.baseImgUrl = ApiUrls.amsDomain + ApiUrls.baseImgPath;
        }

        String mcpUrl = domainList.get(MCP_URL);
        if (!TextUtils.isEmpty(mcpUrl)) {
            ApiUrls.mcpDomain = mcpUrl;
            // The literal paths start without a slash and are appended directly, so the domain
            // value supplies any separator between host and path.
            ApiUrls.systemConfigUrl = ApiUrls.mcpDomain + "mcp/querySystemConfig";
            ApiUrls.categoryInfoUrl = ApiUrls.mcpDomain + "mcp/getCategoryInfo";
            ApiUrls.couponInfoUrl = ApiUrls.mcpDomain + "mcp/coupon/queryCouponInfo";
            ApiUrls.skuDetailDispInfoUrl = ApiUrls.mcpDomain + "mcp/querySkuDetailDispInfo";
            ApiUrls.tagPhotoUrl = ApiUrls.mcpDomain + "mcp/queryTagPhoto";
            ApiUrls.sbomDepositActivityUrl = ApiUrls.mcpDomain + "mcp/product/querySbomDepositActivity";
            ApiUrls.hotLineUrl = ApiUrls.mcpDomain + ApiUrls.hotLinePath;
            ApiUrls.hotGoodsUrl = ApiUrls.mcpDomain + ApiUrls.hotGoodsPath;
            ApiUrls.giftUrl = ApiUrls.mcpDomain + ApiUrls.giftPath;
            ApiUrls.welfareActivityUrl = ApiUrls.mcpDomain + ApiUrls.welfareActivityPath;
            ApiUrls.supportServicesUrl = ApiUrls.mcpDomain + ApiUrls.supportServicesPath;
            ApiUrls.favoriteListUrl = ApiUrls.mcpDomain + ApiUrls.favoriteListPath;
            ApiUrls.deliveryMethodUrl = ApiUrls.mcpDomain + ApiUrls.deliveryMethodPath;
            ApiUrls.searchAutoUrl = ApiUrls.mcpDomain + ApiUrls.searchAutoPath;
            ApiUrls.lastViewedTitleUrl = ApiUrls.mcpDomain + ApiUrls.lastViewedTitlePath;
            ApiUrls.lastViewedGoodsUrl = ApiUrls.mcpDomain + ApiUrls.lastViewedGoodsPath;
            ApiUrls.grouponUrl = ApiUrls.mcpDomain + ApiUrls.grouponPath;
            ApiUrls.emptyCartRecommendUrl = ApiUrls.mcpDomain + "mcp/cart/queryEptCartRecommendPrds";
        }

        String webUrl = domainList.get(WEB_URL);
        if (!TextUtils.isEmpty(webUrl)) {
            ApiUrls.webDomain = webUrl;
            // webBaseUrl mirrors the domain and is the base for the two URLs below, so it must be
            // set first.
            ApiUrls.webBaseUrl = ApiUrls.webDomain;
            ApiUrls.latestGoodsUrl = ApiUrls.webBaseUrl + ApiUrls.latestGoodsPath;
            ApiUrls.giftPackIndexUrl = ApiUrls.webBaseUrl + ApiUrls.giftPackIndexPath;
        }

        String remarkUrl = domainList.get(REMARK_URL);
        if (!TextUtils.isEmpty(remarkUrl)) {
            ApiUrls.remarkDomain = remarkUrl;
            ApiUrls.remarkVersionUrl = ApiUrls.remarkDomain + ApiUrls.remarkVersionPath;
            ApiUrls.abortNotificationUrl = ApiUrls.remarkDomain + ApiUrls.abortNotificationPath;
            ApiUrls.agreementUrl = ApiUrls.remarkDomain + ApiUrls.agreementPath;
            ApiUrls.statementUrl = ApiUrls.remarkDomain + ApiUrls.statementPath;
        }

        // Always called, even when none of the keys above were present.
        dealWithDomainList2(domainList);

    }

    /**
     * deal domain list2
     */
    private static void dealWithDomainList2(HashMap<String, String> domainList) {
        // Same pattern for the remaining keys: a missing or empty value leaves the matching
        // ApiUrls fields as they are.
        String pmsUrl = domainList.get(PMS_URL);
        if (!TextUtils.isEmpty(pmsUrl)) {
            ApiUrls.pmsDomain = pmsUrl;
            ApiUrls.configInfoUrl = ApiUrls.pmsDomain + ApiUrls.configInfoPath;
        }

        String upUrl = domainList.get(UP_URL);
        if (!TextUtils.isEmpty(upUrl)) {
            ApiUrls.upDomain = upUrl;
            ApiUrls.userInfoUrl = ApiUrls.upDomain + ApiUrls.userInfoPath;
        }

        String ptsUrl = domainList.get(PTS_URL);
        if (!TextUtils.isEmpty(ptsUrl)) {
            ApiUrls.ptsDomain = ptsUrl;
            ApiUrls.ptsServerUrl = ApiUrls.ptsDomain;
        }

        String onlineService = domainList.get(ONLINESEVICE_URL);
        if (!TextUtils.isEmpty(onlineService)) {
            ApiUrls.onlineServiceDomain = onlineService;
            ApiUrls.onlineServiceUrl = ApiUrls.onlineServiceDomain + ApiUrls.onlineServicePath;
        }

        String offlineStore = domainList.get(OFFLINESTORE_URL);
        if (!TextUtils.isEmpty(offlineStore)) {
            ApiUrls.offlineStoreDomain = offlineStore;
            ApiUrls.offlineStoreFirstUrl = ApiUrls.offlineStoreDomain + ApiUrls.offlineStoreFirstPath;
            ApiUrls.offlineStoreSecondUrl = ApiUrls.offlineStoreDomain + ApiUrls.offlineStoreSecondPath;
            ApiUrls.offlineStoreThirdUrl = ApiUrls.offlineStoreDomain + ApiUrls.offlineStoreThirdPath;
            ApiUrls.offlineStoreFourthUrl = ApiUrls.offlineStoreDomain + ApiUrls.offlineStoreFourthPath;
        }

        String rushBuy = domainList.get(RUSHBUY_URL);
        if (!TextUtils.isEmpty(rushBuy)) {
            ApiUrls.rushBuyDomain = rushBuy;
            ApiUrls.rushBuyUrl = ApiUrls.rushBuyDomain + ApiUrls.rushBuyPath;
        }

        String addressUrl = domainList.get(ADDRESS_URL);
        if (!TextUtils.isEmpty(addressUrl)) {
            // This key updates no domain field, only the URLs built from it; the region tree and
            // children URLs keep a literal %s placeholder.
            ApiUrls.regionByLocationUrl = addressUrl + "data/getRegionInfoByLocation.json";
            ApiUrls.searchByKeywordsUrl = addressUrl + "data/searchByKeywords.json";
            ApiUrls.matchRegionUrl = addressUrl + "matchRegion.json";
            ApiUrls.defaultAddressUrl = addressUrl + "member/myAddresses/default.json";
            ApiUrls.regionTreeUrl = addressUrl + "data/region/tree/%s.json";
            ApiUrls.regionChildrenUrl = addressUrl + "data/region/children/%s.json";
        }

    }
}
