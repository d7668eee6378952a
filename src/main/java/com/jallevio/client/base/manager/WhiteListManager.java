/*
 * Fetches a JSON configuration from a fixed HTTPS endpoint, then copies its lists into
 * FilterUtil's static collections and its domain map into DomainConfig's static fields. After a
 * successful parse, run() stores the raw response as the single cached database row and posts a
 * WhiteListEventEntity on EventBus. loadFromDatabase replays that cached response through the same
 * dealWithJson path if it is under two hours old, and posts no event. All shared state is static
 * and is written without locking from whichever thread runs run(). Success is posted only when the
 * request flag is nonzero; failures are posted for every flag.
 */
package com.jallevio.client.base.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.base.entities.WhiteListEventEntity;
import com.jallevio.client.base.entities.WhiteListItem;
import com.jallevio.client.common.constants.DomainConfig;
import com.jallevio.client.utils.FilterUtil;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.JsonUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class WhiteListManager implements Runnable {
    private static final String TAG = "WhiteListManager";

    /**
     * Keys in the domainListStr map; each non-empty value replaces one base URL in DomainConfig
     * together with the full URLs built from it.
     */
    private static final String PMS_URL = "PMS_URL";

    private static final String WX_URL = "WX_URL";

    private static final String CART_URL = "CART_URL";

    private static final String AMS_URL = "AMS_URL";

    private static final String WEB_URL = "WEB_URL";

    private static final String REMARK_URL = "REMARK_URL";

    private static final String EASYBUY_URL = "EASYBUY_URL";

    private static final String REMARK_URL_NEW = "REMARK_URL_NEW";

    private static final String WAP_URL = "WAP_URL";
    
    private static final String WAP_URL_HTTPS = "WAP_URL_HTTPS";

    private static final String YY_URL = "YY_URL";

    private static final String UP_URL = "UP_URL";
    
    private static final String PTS_URL="PTS_URL";

    private static final String ONLINESEVICE_URL = "ONLINESEVICE_URL";

    private static final String OFFLINESTORE_URL = "OFFLINESTORE_URL";

    private static final String RUSHBUY_URL = "RUSHBUY_URL";
    
    /**
     * Its value goes through Boolean.parseBoolean, so any non-empty text other than "true" (in any
     * case) sets httpsTest to false.
     */
    private static final String HTTPS_TEST = "HTTPS_TEST";

    private Context context;

    /**
     * Gates only the success event in run(); failure events are posted even when this is false.
     */
    private boolean sendMessage = true;

    /**
     * Copied into each posted event's target so listeners can tell which request the event
     * answers.
     */
    private int requestFlag;

    public WhiteListManager(int requestFlag, Context context) {
        this.context = context;

        // A background request (flag 0) posts no success event
        if (requestFlag == 0) {
            sendMessage = false;
        }

        this.requestFlag = requestFlag;
    }

    private static void dealWithDomainList(HashMap<String, String> domainList) {
    	String httpsTestString = domainList.get(HTTPS_TEST);
        if (!TextUtils.isEmpty(httpsTestString)) {
        	DomainConfig.httpsTest = Boolean.parseBoolean(httpsTestString);
        }
    	
        String yyString = domainList.get(YY_URL);
        if (!TextUtils.isEmpty(yyString)) {
            DomainConfig.yyUrl = yyString;
            // Full URLs are concatenated once, here, so they must be rebuilt whenever the base
            // changes; otherwise they would keep the old host.
            DomainConfig.yyFullUrl = DomainConfig.yyUrl + DomainConfig.yyPath;
        }

        String easybuyString = domainList.get(EASYBUY_URL);
        if (!TextUtils.isEmpty(easybuyString)) {
            DomainConfig.easybuyUrl = easybuyString;
            DomainConfig.easybuyFullUrl1 = DomainConfig.easybuyUrl + DomainConfig.easybuyPath1;
            // This is built from easybuyFullUrl1, not the base, so it equals base + easybuyPath1 +
            // easybuyPath2.
            DomainConfig.easybuyFullUrl2 = DomainConfig.easybuyFullUrl1 + DomainConfig.easybuyPath2;
            DomainConfig.easybuyBaseUrl = DomainConfig.easybuyUrl;
        }

        String remarkNewString = domainList.get(REMARK_URL_NEW);
        if (!TextUtils.isEmpty(remarkNewString)) {
            DomainConfig.remarkNewUrl = remarkNewString;
            DomainConfig.remarkNewFullUrl1 = DomainConfig.remarkNewUrl
                    + DomainConfig.remarkNewPath1;
            DomainConfig.remarkNewFullUrl2 = DomainConfig.remarkNewUrl
                    + DomainConfig.remarkNewPath2;
        }

        String wapString = domainList.get(WAP_URL);
        if (!TextUtils.isEmpty(wapString)) {
            DomainConfig.wapUrl = wapString;
            DomainConfig.wapFullUrl = DomainConfig.wapUrl + DomainConfig.wapPath;
        }
        
        String wapHttpsString = domainList.get(WAP_URL_HTTPS);
        if (!TextUtils.isEmpty(wapHttpsString)) {
            DomainConfig.wapHttpsUrl = wapHttpsString;
            DomainConfig.wapHttpsFullUrl1 = DomainConfig.wapHttpsUrl + DomainConfig.wapHttpsPath1;
            DomainConfig.wapHttpsFullUrl2 = DomainConfig.wapHttpsUrl + DomainConfig.wapHttpsPath2;
        }

        String wxString = domainList.get(WX_URL);
        if (!TextUtils.isEmpty(wxString)) {
            DomainConfig.wxUrl = wxString;
            // The base field mirrors wxUrl, and the three full URLs are derived from that base
            // after it is updated.
            DomainConfig.wxBaseUrl = DomainConfig.wxUrl;
            DomainConfig.wxFullUrl1 = DomainConfig.wxBaseUrl + DomainConfig.wxPath1;
            DomainConfig.wxFullUrl2 = DomainConfig.wxBaseUrl + DomainConfig.wxPath2;
            DomainConfig.wxFullUrl3 = DomainConfig.wxBaseUrl + DomainConfig.wxPath3;
        }

        String cartString = domainList.get(CART_URL);
        if (!TextUtils.isEmpty(cartString)) {
            DomainConfig.cartUrl = cartString;
            DomainConfig.cartBaseUrl = DomainConfig.cartUrl;
            DomainConfig.cartFullUrl1 = DomainConfig.cartBaseUrl + DomainConfig.cartPath1;
            DomainConfig.cartFullUrl2 = DomainConfig.cartBaseUrl + DomainConfig.cartPath2;
            DomainConfig.cartFullUrl3 = DomainConfig.cartBaseUrl + DomainConfig.cartPath3;
            DomainConfig.cartFullUrl4 = DomainConfig.cartBaseUrl + DomainConfig.cartPath4;
            DomainConfig.cartFullUrl5 = DomainConfig.cartBaseUrl + DomainConfig.cartPath5;
            DomainConfig.cartFullUrl6 = DomainConfig.cartBaseUrl + DomainConfig.cartPath6;
            DomainConfig.cartFullUrl7 = DomainConfig.cartBaseUrl + DomainConfig.cartPath7;
            DomainConfig.cartFullUrl8 = DomainConfig.cartBaseUrl + DomainConfig.cartPath8;
        }

        String amsString = domainList.get(AMS_URL);
        if (!TextUtils.isEmpty(amsString)) {
            DomainConfig.amsUrl = amsString;
            DomainConfig.amsFullUrl1 = DomainConfig.amsUrl + DomainConfig.amsPath1;
            DomainConfig.amsFullUrl2 = DomainConfig.amsUrl + DomainConfig.amsPath2;
        }

        String webString = domainList.get(WEB_URL);
        if (!TextUtils.isEmpty(webString)) {
            DomainConfig.webUrl = webString;
            DomainConfig.webBaseUrl = DomainConfig.webUrl;
            DomainConfig.webFullUrl1 = DomainConfig.webBaseUrl + DomainConfig.webPath1;
            DomainConfig.webFullUrl2 = DomainConfig.webBaseUrl + DomainConfig.webPath2;
            DomainConfig.webFullUrl3 = DomainConfig.webBaseUrl + DomainConfig.webPath3;
            DomainConfig.webFullUrl4 = DomainConfig.webBaseUrl + DomainConfig.webPath4;
        }

        String remarkString = domainList.get(REMARK_URL);
        if (!TextUtils.isEmpty(remarkString)) {
            DomainConfig.remarkUrl = remarkString;
            DomainConfig.remarkFullUrl1 = DomainConfig.remarkUrl + DomainConfig.remarkPath1;
            DomainConfig.remarkFullUrl2 = DomainConfig.remarkUrl + DomainConfig.remarkPath2;
            DomainConfig.remarkFullUrl3 = DomainConfig.remarkUrl + DomainConfig.remarkPath3;
            DomainConfig.remarkFullUrl4 = DomainConfig.remarkUrl + DomainConfig.remarkPath4;
        }

        String pmsString = domainList.get(PMS_URL);
        if (!TextUtils.isEmpty(pmsString)) {
            DomainConfig.pmsUrl = pmsString;
            DomainConfig.pmsFullUrl = DomainConfig.pmsUrl + DomainConfig.pmsPath;
        }

        String upString = domainList.get(UP_URL);
        if (!TextUtils.isEmpty(upString)) {
            DomainConfig.upUrl = upString;
            DomainConfig.upFullUrl = DomainConfig.upUrl + DomainConfig.upPath;
        }
        
        String ptsString = domainList.get(PTS_URL);
        if (!TextUtils.isEmpty(ptsString)) {
        	// Only the base fields change for PTS; no full URL is derived from them here.
        	DomainConfig.ptsUrl = ptsString;
        	DomainConfig.ptsBaseUrl = DomainConfig.ptsUrl;
        }

        // The remaining keys are handled in a second method; no block in either method reads a
        // value set by another block.
        dealWithDomainList2(domainList);
    }

    private static void dealWithDomainList2(HashMap<String, String> domainList) {
        String onlineServiceString = domainList.get(ONLINESEVICE_URL);
        if (!TextUtils.isEmpty(onlineServiceString)) {
            DomainConfig.onlineServiceUrl = onlineServiceString;
            DomainConfig.onlineServiceFullUrl = DomainConfig.onlineServiceUrl
                    + DomainConfig.onlineServicePath;
        }

        String offlineStoreString = domainList.get(OFFLINESTORE_URL);
        if (!TextUtils.isEmpty(offlineStoreString)) {
            DomainConfig.offlineStoreUrl = offlineStoreString;
            DomainConfig.offlineStoreFullUrl1 = DomainConfig.offlineStoreUrl
                    + DomainConfig.offlineStorePath1;
            DomainConfig.offlineStoreFullUrl2 = DomainConfig.offlineStoreUrl
                    + DomainConfig.offlineStorePath2;
            DomainConfig.offlineStoreFullUrl3 = DomainConfig.offlineStoreUrl
                    + DomainConfig.offlineStorePath3;
            DomainConfig.offlineStoreFullUrl4 = DomainConfig.offlineStoreUrl
                    + DomainConfig.offlineStorePath4;
        }

        String rushBuyString = domainList.get(RUSHBUY_URL);
        if (!TextUtils.isEmpty(rushBuyString)) {
            DomainConfig.rushBuyUrl = rushBuyString;
            DomainConfig.rushBuyFullUrl = DomainConfig.rushBuyUrl + DomainConfig.rushBuyPath;
        }
    }

    /**
     * Converts the response to a map and rebuilds FilterUtil's five lists and DomainConfig's URLs
     * from it. Returns false on any exception, for example invalid JSON or a non-string list
     * element, and true otherwise. Because updates happen in place, a failure partway through
     * leaves the lists handled before it already replaced.
     */
    private static boolean dealWithJson(String result) {
        List<String> whiteList = new ArrayList<String>();

        List<String> upWhiteList = new ArrayList<String>();
        
        List<String> backToHomeWhiteList = new ArrayList<String>();

        List<String> whiteMinePageNames = new ArrayList<String>();

        List<String> backToLoginBlackList = new ArrayList<String>();

        HashMap<String, String> domainList = new HashMap<String, String>();

        try {
            Map<String, Object> map = JsonUtil.toMap(new JSONObject(result));
            List<Object> mWhiteList = JsonUtil.getAsList(map, "whiteListStr");

            List<Object> mUpWhiteList = JsonUtil.getAsList(map, "loginwhiteListStr");
            
            List<Object> mBackToHomeWhiteList = JsonUtil.getAsList(map, "titleListStr");
            
            List<Object> mMineTitleList = JsonUtil.getAsList(map, "mineTitleListStr");
            
            List<Object> mBackToLoginList = JsonUtil.getAsList(map, "rollbackBlackListStr");
            
            domainList = JsonUtil.getAsMap(map, "domainListStr");

            // If Utils.isListEmpty reports this list as empty, the previous entries stay as they
            // are instead of being cleared.
            if (!Utils.isListEmpty(mWhiteList)) {
                FilterUtil.SHOW_IN_APK_URL.clear();
                for (Object object : mWhiteList) {
                    // A non-string element throws ClassCastException after clear() has run, so the
                    // list keeps only the elements before it, and the method returns false.
                    FilterUtil.SHOW_IN_APK_URL.add((String) object);
                }
            }

            // Like the other lists, this one is cleared first, so each call replaces its entries.
            if (!Utils.isListEmpty(mUpWhiteList)) {
                FilterUtil.LOGIN_WITH_UP_SDK.clear();
                for (Object object : mUpWhiteList) {
                    FilterUtil.LOGIN_WITH_UP_SDK.add((String) object);
                }
            }
            
            if (!Utils.isListEmpty(mBackToHomeWhiteList)) {
            	FilterUtil.BACK_TO_HOME.clear();
                for (Object object : mBackToHomeWhiteList) {
                    FilterUtil.BACK_TO_HOME.add((String) object);
                }
            }
            
            if (!Utils.isListEmpty(mMineTitleList)) {
                FilterUtil.BACK_TO_MINE.clear();
                for (Object object : mMineTitleList) {
                    // Each mine-title entry is logged before it is added.
                    Logger.i(TAG, "object = " + object);
                    FilterUtil.BACK_TO_MINE.add((String) object);
                }
            }
            
            if (!Utils.isListEmpty(mBackToLoginList)) {
                FilterUtil.BACK_BLACK_LIST.clear();
                for (Object object : mBackToLoginList) {
                    FilterUtil.BACK_BLACK_LIST.add((String) object);
                }
            }
            
            // When getAsMap returns null, DomainConfig is left as it was and the call can still
            // return true.
            if (domainList != null) {
                dealWithDomainList(domainList);
            }

        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a cached row exists, its content is non-empty and under two hours
     * old, and that content parses. It posts no event, so callers must act on the boolean.
     */
    public static boolean loadFromDatabase() {
        try {
            WhiteListItem whiteListItem = JallevioApplication.getInstance().getDbManager()
                    .findFirst(WhiteListItem.class);
            if (null == whiteListItem) {
                return false;
            }

            String data = whiteListItem.getContent();
            Logger.d(TAG, "loadFromDatabase = " + data);
            // Cached content is only used for two hours
            if (TextUtils.isEmpty(data)
                    || System.currentTimeMillis() - whiteListItem.getUpdateTime() >= 7200000L) {
                return false;
            }
            
            return dealWithJson(data);
        } catch (DbException exception) {
            Logger.i(TAG, exception.getMessage());
            return false;
        }
    }

    /**
     * Builds a new event for each post; setSuccess is inherited from EventEntity.
     */
    private void sendMessage(boolean value) {
        WhiteListEventEntity mWhiteListEventEntity = new WhiteListEventEntity();
        mWhiteListEventEntity.setTarget(requestFlag);
        mWhiteListEventEntity.setSuccess(value);
        EventBus.getDefault().post(mWhiteListEventEntity);
    }

    /**
     * fetch returns the response body directly, so this blocks the running thread for the network
     * call and the database writes that follow.
     */
    @Override
    public void run() {
        try {
            HttpFetcher fetcher = new HttpFetcher("https://mw.store.example/whiteList/get.json");
            String result = fetcher.fetch(context, false);
            Logger.d(TAG, "GET_WHITE_LIST_URL=https://mw.store.example/whiteList/get.json," + result);

            // An empty response is a failure; the cached row and the static configuration keep
            // their previous contents.
            if (Utils.isEmpty(result)) {
                sendMessage(false);
                return;
            }

            // A response that fails to parse reports failure and leaves the cache untouched.
            if (!dealWithJson(result)) {
                sendMessage(false);
                return;
            }

            // Only a response that parsed is cached, stamped with the current time so
            // loadFromDatabase can judge its age.
            WhiteListItem item = new WhiteListItem();
            item.setContent(result);
            item.setUpdateTime(System.currentTimeMillis());
            WhiteListItem whiteListItem = JallevioApplication.getInstance().getDbManager()
                    .findFirst(WhiteListItem.class);

            // Reusing the existing row's id turns the write into an update, so the table keeps a
            // single row and findFirst returns the latest response.
            if (null != whiteListItem) {
                item.setId(whiteListItem.getId());
                JallevioApplication.getInstance().getDbManager().update(item);
            } else {
                JallevioApplication.getInstance().getDbManager().save(item);
            }

            if (sendMessage) {
                sendMessage(true);
            }
        } catch (IOException e) {
            Logger.e(TAG, "IOException: " + e.toString());
            // A network error reports failure even for a request with flag 0, which gets no
            // success event.
            sendMessage(false);
        }
    }
}
