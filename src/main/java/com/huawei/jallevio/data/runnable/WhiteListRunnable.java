/*
 * Refreshes the app's URL filter lists and service endpoints from a remote JSON document, using a
 * local database copy as a fallback. getData reads the cached copy, then requests the server copy,
 * and applies whichever is usable to the static sets in UrlFilterUtil and the static fields in
 * URLConstants, so the new values are shared across the whole process. A server copy that parses
 * is written back as a single database row stamped with the time it was saved. Every path through
 * getData ends by posting exactly one WhiteListEntity on the default EventBus, carrying the
 * request flag and a success or failure mark.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.WhiteListEntity;
import com.jallevio.client.framework.data.whitelist.WhiteListItem;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.UrlFilterUtil;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import org.xutils.http.HttpMethod;

@NBSInstrumented
public class WhiteListRunnable extends BaseRunnable {

    /**
     * Echoed back on whichever entity getData posts, so subscribers receive the value the caller
     * passed in.
     */
    private int requestFlag;
    String TAG = getClass().getName();
    /**
     * Keys looked up in the entity's domain map. A key that is absent or maps to an empty string
     * leaves the matching URLConstants value unchanged.
     */
    private static final String YY_URL = "YY_URL";
    private static final String HTTPS_TEST = "HTTPS_TEST";
    private static final String EASYBUY_URL = "EASYBUY_URL";
    private static final String REMARK_URL_NEW = "REMARK_URL_NEW";
    private static final String WAP_URL_HTTPS = "WAP_URL_HTTPS";
    private static final String WAP_URL = "WAP_URL";
    private static final String WX_URL = "WX_URL";
    private static final String AMS_URL = "AMS_URL";
    private static final String REMARK_URL = "REMARK_URL";
    private static final String WEB_URL = "WEB_URL";
    private static final String MCP_URL = "MCP_URL";
    private static final String DAP_URL = "DAP_URL";
    private static final String UP_URL = "UP_URL";
    private static final String PTS_URL = "PTS_URL";
    private static final String ONLINESEVICE_URL = "ONLINESEVICE_URL";
    private static final String OFFLINESTORE_URL = "OFFLINESTORE_URL";
    private static final String PMS_URL = "PMS_URL";
    private static final String RUSHBUY_URL = "RUSHBUY_URL";
    private static final String ADDRESS_URL = "ADDRESS_URL";
    private static final String VOUCHER_URL = "VOUCHER_URL";
    private static final String IPCC_ONLINESEVICE_HOST = "IPCC_ONLINESEVICE_HOST";

    /**
     * Hands the fixed endpoint to BaseRunnable; getHttpData reads it back through the url field.
     */
    public WhiteListRunnable(Context context,int requestFlag){
        super(context, "https://mw.shop.example/whiteList/get.json");
        this.requestFlag = requestFlag;
    }

    @Override
    public void getData() {
        // The cache is read before the network call so it can stand in if the request fails.
        WhiteListEntity oldEntity = getDBData();
        WhiteListEntity entity = getHttpData();
        if(entity != null){
            // Lists and URLs are applied before saving. If the save throws, the server data
            // stays in effect and is still posted as a success.
            dealWithWhiteList(entity);
            try{
                saveDBData(entity);
            } catch (DbException e) {
                Logger.w(TAG, e.getMessage());
            }
            entity.setRequestFlag(requestFlag);
            entity.setSuccess(true);
            EventBus.getDefault().post(entity);
        } else {
            // The network request failed or its reply did not parse, so a cached copy still inside
            // its two-hour window is applied and posted as a success instead.
            if(oldEntity != null){
                dealWithWhiteList(oldEntity);
                oldEntity.setRequestFlag(requestFlag);
                oldEntity.setSuccess(true);
                EventBus.getDefault().post(oldEntity);
            } else {
                // With neither source usable, only an empty entity marked unsuccessful is posted,
                // and the existing filter lists and URLs are left untouched.
                WhiteListEntity failEntity = new WhiteListEntity();
                failEntity.setRequestFlag(requestFlag);
                failEntity.setSuccess(false);
                EventBus.getDefault().post(failEntity);
            }
        }
    }

    private WhiteListEntity getDBData(){
        WhiteListItem content;
        String json = null;
        WhiteListEntity oldEntity = null;
        try {
            content = dbManager.findFirst(WhiteListItem.class);
            if(content != null){
                json = content.getContent();
                // cached content is only used for two hours
                boolean isTimeOut = (System.currentTimeMillis() - content.getUpdateTime())<
                        7200000L;
                // The check keeps the cache only while its age is under 7,200,000 ms. For example,
                // a row saved three hours ago is 10,800,000 ms old, so the comparison is false and
                // json is cleared.
                if(TextUtils.isEmpty(json) || !isTimeOut){
                    json = null;
                }
            }
            if(json != null){
                // Parsing goes through NBSGsonInstrumentation when gson is a Gson instance, and
                // straight to gson otherwise. A malformed cache is logged and yields null, just
                // like an expired one.
                oldEntity = !(gson instanceof Gson)
                        ? gson.fromJson(json,WhiteListEntity.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, WhiteListEntity.class);
            }
        } catch (DbException e) {
            Logger.w(TAG, e.getMessage());
        } catch (JsonSyntaxException e){
            Logger.e(TAG, "JSONException: e = " + e.toString());
        }
        return oldEntity;
    }

    /**
     * Performs a blocking GET and parses the reply. A null reply or a JsonSyntaxException leaves
     * the result null, which getData treats as a failed fetch.
     */
    private WhiteListEntity getHttpData(){
        WhiteListEntity entity = null;
        String callerClassName = Utils.getCallerClazzName(TAG);
        String json =  BaseHttpManager.synRequest(
                HttpMethod.GET,
                url,
                null,
                0,
                5000,
                new SaveCookieCallback(true,context),
                callerClassName);
        try {
            if(json != null){
                entity = !(gson instanceof Gson)
                        ? gson.fromJson(json, WhiteListEntity.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, WhiteListEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return entity;
    }

    /**
     * Keeps at most one row in the WhiteListItem table. The first existing row's id is copied onto
     * the new item so that update overwrites it, and a new row is inserted only when the table is
     * empty. The stored time is what getDBData later measures the two-hour window against.
     */
    private void saveDBData(WhiteListEntity entity) throws DbException{
        WhiteListItem item = new WhiteListItem();
        String json;
        if(!(gson instanceof Gson)){
            json = gson.toJson(entity);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, entity);
        }
        item.setContent(json);
        item.setUpdateTime(System.currentTimeMillis());
        WhiteListItem oldItem = dbManager.findFirst(WhiteListItem.class);
        if(oldItem != null){
            item.setId(oldItem.getId());
            dbManager.update(item);
        } else {
            dbManager.save(item);
        }
    }

    /**
     * Each non-empty list replaces the contents of its UrlFilterUtil set. A list that
     * Utils.isListEmpty reports as empty keeps the previous set, so a partial response does not
     * wipe the existing filters.
     */
    private void dealWithWhiteList(WhiteListEntity entity){
        List<String> whiteList = entity.getWhiteList();
        List<String> loginList = entity.getLoginwhiteList();
        List<String> titleList = entity.getTitleList();
        List<String> mineTitleList = entity.getMineTitleList();
        List<String> blackList = entity.getRollbackBlackList();
        HashMap<String,String> domainList = entity.getDomainList();
        if(!Utils.isListEmpty(whiteList)){
            UrlFilterUtil.SHOW_IN_APK_URL.clear();
            for(String str:whiteList){
                UrlFilterUtil.SHOW_IN_APK_URL.add(str);
            }
        }
        // Unlike the other lists, this set is appended to without being cleared first.
        if(!Utils.isListEmpty(loginList)){
            for(String str:loginList){
                UrlFilterUtil.LOGIN_WITH_UP_SDK.add(str);
            }
        }
        if(!Utils.isListEmpty(titleList)){
            UrlFilterUtil.BACK_TO_HOME.clear();
            for(String str:titleList){
                UrlFilterUtil.BACK_TO_HOME.add(str);
            }
        }
        if(!Utils.isListEmpty(mineTitleList)){
            UrlFilterUtil.BACK_TO_MINE.clear();
            for(String str:mineTitleList){
                Logger.i(TAG,"object = " + str);
                UrlFilterUtil.BACK_TO_MINE.add(str);
            }
        }
        if(!Utils.isListEmpty(blackList)){
            UrlFilterUtil.BACK_BLACK_LIST.clear();
            for(String str:blackList){
                UrlFilterUtil.BACK_BLACK_LIST.add(str);
            }
        }
        // Domain overrides are applied only when the map is present. Inside the map, each key is
        // handled on its own.
        if(domainList != null){
            dealWithDomainList(domainList);
        }
    }

    private void dealWithDomainList(HashMap<String,String> domainList){
        // Boolean.parseBoolean yields true only for "true", ignoring case. Any other non-empty
        // text sets the flag to false.
        String httpsTest = domainList.get(HTTPS_TEST);
        if(!TextUtils.isEmpty(httpsTest)){
            URLConstants.HTTPS_TEST = Boolean.parseBoolean(httpsTest);
        }
        String yyUrl = domainList.get(YY_URL);
        if(!TextUtils.isEmpty(yyUrl)){
            URLConstants.YY_URL = yyUrl;
        }

        // Derived URLs are built by concatenation. A host "H/" gives an index URL of
        // "H/index.html?tab=" and EASYBUY_URL2 "H/index.html?tab=2", so the host must end with the
        // separator the suffix expects.
        String easyBuyHost = domainList.get(EASYBUY_URL);
        if(!TextUtils.isEmpty(easyBuyHost)){
            URLConstants.EASYBUY_INDEX_URL = easyBuyHost
                    + "index.html?tab=";
            URLConstants.EASYBUY_URL2 = URLConstants.EASYBUY_INDEX_URL
                    + "2";
            URLConstants.EASYBUY_BASE_URL = easyBuyHost;
        }
        String remarkUrl = domainList.get(REMARK_URL_NEW);
        if(!TextUtils.isEmpty(remarkUrl)){
            URLConstants.REMARK_URL_NEW = remarkUrl;
        }

        String wapUrl = domainList.get(WAP_URL);
        if(!TextUtils.isEmpty(wapUrl)){
            URLConstants.NATIVE_WAPPRODUCT_DETAIL = wapUrl
                    + "product/";
        }

        String wapHttpsUrl = domainList.get(WAP_URL_HTTPS);
        if(!TextUtils.isEmpty(wapHttpsUrl)){
            URLConstants.WAP_URL_HTTPS = wapHttpsUrl;
            // WAP_PRODUCT_DETAIL is a format string whose %1$s and %2$s placeholders are filled in
            // later. WAP_PRODUCT_SHARE_MONEY takes only %1$s.
            URLConstants.WAP_PRODUCT_DETAIL = wapHttpsUrl +
                    "product/%1$s.html#%2$s";
            URLConstants.WAP_OPEN_TEST_LIST = wapHttpsUrl +
                    "openTest";
            URLConstants.WAP_PRODUCT_SHARE_MONEY = wapHttpsUrl +
                    "product/%1$s.html";
            URLConstants.NATIVE_WAPPRODUCT_DETAIL_HTTPS = wapHttpsUrl
                    + "product/";
            // The share URL joins the new host with the PRD_SHARE_PARAMS suffix already held in
            // URLConstants.
            URLConstants.PRD_SHARE_URL = wapHttpsUrl +
                    URLConstants.PRD_SHARE_PARAMS;
        }
        String wxUrl = domainList.get(WX_URL);
        if(!TextUtils.isEmpty(wxUrl)){
            // These suffixes begin with "/", so the WX host is joined without a trailing slash,
            // whereas the WAP and EASYBUY hosts above are joined to suffixes that have no leading
            // slash.
            URLConstants.WX_DEVELOP_USER = wxUrl +
                    "/client/auth/developUser.action";
            URLConstants.WX_PAY_SIGN = wxUrl + "/client/auth/paySign.action";
            URLConstants.WX_PAY_REPORT = wxUrl +
                    "/client/report.action";
        }

        String amsUrl = domainList.get(AMS_URL);
        if(!TextUtils.isEmpty(amsUrl)){
            URLConstants.AMS_URL = amsUrl;
        }

        String mcpUrl = domainList.get(MCP_URL);
        if(!TextUtils.isEmpty(mcpUrl)){
            URLConstants.MCP_URL = mcpUrl;
        }

        // Runs whether or not the map held MCP_URL, so preferences always receive the current
        // value, either the server one or the one already in URLConstants.
        spManager.saveString(MCP_URL,URLConstants.MCP_URL);

        String webUrl = domainList.get(WEB_URL);
        if(!TextUtils.isEmpty(webUrl)){
            URLConstants.WEB_URL = webUrl;
        }

        String dapUrl = domainList.get(DAP_URL);
        if(!TextUtils.isEmpty(dapUrl)){
            URLConstants.DAP_URL = dapUrl;
        }
        // The remaining keys are handled in a separate static method that writes only to
        // URLConstants.
        dealWithDomainList2(domainList);
    }

    private static void dealWithDomainList2(HashMap<String,String> domainList){
        String upUrl = domainList.get(UP_URL);
        if(!TextUtils.isEmpty(upUrl)){
            URLConstants.UP_URL = upUrl;
            // The login path is built from URLConstants.UP_URL, which has just been set to upUrl,
            // so the two stay in step.
            URLConstants.UP_WAP_LOGIN_PATH = URLConstants.UP_URL
                    + "oauth2/portal/stHideLogin.jsp";
        }

        String ptsUrl = domainList.get(PTS_URL);
        if(!TextUtils.isEmpty(ptsUrl)){
            URLConstants.PAY_PTS_URL = ptsUrl;
        }

        String onlineserviceUrl = domainList.get(ONLINESEVICE_URL);
        if(!TextUtils.isEmpty(onlineserviceUrl)){
            // Only the host comes from the server. EXIT_ONLINESEVICE_URL_SUF supplies the rest of
            // the address.
            URLConstants.EXIT_ONLINESEVICE_URL = onlineserviceUrl +
                    URLConstants.EXIT_ONLINESEVICE_URL_SUF;
        }
        String offLineStore = domainList.get(OFFLINESTORE_URL);
        if(!TextUtils.isEmpty(offLineStore)){
            URLConstants.OFFLINESTORE_URL = offLineStore;
        }

        String rufhbuyUrl = domainList.get(RUSHBUY_URL);
        if(!TextUtils.isEmpty(rufhbuyUrl)){
            URLConstants.RUSHBUY_URL = rufhbuyUrl;
        }

        String addressUrl = domainList.get(ADDRESS_URL);
        if(!TextUtils.isEmpty(addressUrl)){
            URLConstants.ADDRESS_URL = addressUrl;
        }

        // Read under IPCC_ONLINESEVICE_HOST but stored in URLConstants.IPCC_ONLINE_SERVICER_HOST.
        String onlineServiceUrl = domainList.get(IPCC_ONLINESEVICE_HOST);
        if(!TextUtils.isEmpty(onlineServiceUrl)){
            URLConstants.IPCC_ONLINE_SERVICER_HOST = onlineServiceUrl;
        }

        String voucherUrl = domainList.get(VOUCHER_URL);
        if (!TextUtils.isEmpty(voucherUrl)) {
            URLConstants.VOUCHER_URL = voucherUrl;
        }
    }
}
