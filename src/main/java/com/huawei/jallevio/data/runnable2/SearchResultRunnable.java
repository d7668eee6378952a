/*
 * Runs a product search and posts a SearchResponseEntity wrapping SearchResultData on the default
 * EventBus. Callers configure the query through the constructor and the setters for price
 * interval, search flag and sid, which must run before the request is built. buildHttpRequest
 * sends everything as JSON parameters, including a hand-built price label, an environment flag, a
 * personalization state from shared preferences and optional screen parameters from the search
 * label. getData always posts a result, marking failures with errCode -1.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.PriceInterval;
import com.huawei.jallevio.data.bean.SearchLabel;
import com.huawei.vmall.data.bean.SearchResponseEntity;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.callback.SaveCookieCallback;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchResultRunnable extends BaseRunnable {
    /**
     * Page size and number are kept as strings and passed through unchanged as pageSize and
     * pageNum.
     */
    public String pageSize;
    public String pageNum;
    public String sortField;
    public String sortType;
    public String keyword;
    public String searchId;
    public String searchChannel;
    public boolean attributeSelect;
    public String searchCriteria;
    /**
     * Set via setPriceInterval; when non-null it produces the priceLabel parameter.
     */
    public PriceInterval priceInterval;
    /**
     * Rebuilt from priceInterval each time a request is built; it holds no independent state.
     */
    public String priceLabel;
    /**
     * Defaults to "0" in the constructor and is sent as the searchFlag parameter.
     */
    public String searchFlag;
    public SearchLabel searchLabel;
    public boolean needNotifyAttribute;
    /**
     * Sent only when BaseUtils.isEmpty reports it non-empty.
     */
    public String sid;

    public SearchResultRunnable(Context context, String word, String sortField, String sortType, String pageSize,
            String pageNum, String searchID, String channel, String searchCriteria, boolean atrributeSelect,
            SearchLabel searchLabel, boolean isNeedNotifyAttribute) {
        super(context, URLConstants.rootUrl + "mcp/v1/search/queryPrd");

        this.keyword = word;
        this.sortField = sortField;
        this.sortType = sortType;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.searchId = searchID;
        this.searchChannel = channel;
        this.searchCriteria = searchCriteria;
        this.attributeSelect = atrributeSelect;
        this.searchLabel = searchLabel;
        this.needNotifyAttribute = isNeedNotifyAttribute;
        this.searchFlag = "0";
    }

    public void setPriceInterval(PriceInterval priceInterval) {
        this.priceInterval = priceInterval;
    }

    public void setSearchFlag(String searchFlag) {
        this.searchFlag = searchFlag;
    }

    /**
     * Returns null for a missing response, an empty body or malformed JSON.
     */
    public final SearchResultData fetchResult() {
        HttpRequest httpRequest = buildHttpRequest(url);
        HttpResponse httpResponse = HttpManager.execute(httpRequest);
        String content = "";
        if (null != httpResponse) {
            content = httpResponse.getText();
        }

        if (!TextUtils.isEmpty(content)) {
            try {
                return gson.fromJson(content, SearchResultData.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("SearchResultRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }

    /**
     * Builds the label by hand with the values appended unquoted. For example gt "100" alone gives
     * [{"gt":100}], lte "500" alone gives [{"lte":500}], and both give [{"gt":100,"lte":500}].
     */
    public final String buildPriceLabel() {
        StringBuffer tempJson = new StringBuffer();
        tempJson.append("[{");
        if (null == priceInterval) {
            // A null interval returns an empty string before the partly filled buffer is used.
            return "";
        }

        if (!TextUtils.isEmpty(priceInterval.getGt()) && TextUtils.isEmpty(priceInterval.getLte())) {
            tempJson.append("\"gt\":");
            tempJson.append(priceInterval.getGt());
        } else if (TextUtils.isEmpty(priceInterval.getGt()) && !TextUtils.isEmpty(priceInterval.getLte())) {
            tempJson.append("\"lte\":");
            tempJson.append(priceInterval.getLte());
        } else if (!TextUtils.isEmpty(priceInterval.getGt()) && !TextUtils.isEmpty(priceInterval.getLte())) {
            tempJson.append("\"gt\":");
            tempJson.append(priceInterval.getGt());
            tempJson.append(",");
            tempJson.append("\"lte\":");
            tempJson.append(priceInterval.getLte());
        } else {
            // When both bounds are empty the label becomes [{}].
            LogMaker.Companion.debug("SearchResultRunnable", "enter last branch");
        }
        tempJson.append("}]");
        return tempJson.toString();
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        setTypedCallback(new SaveCookieCallback(true));
        super.buildHttpRequest(url);
        // 通过HttpRequest 构造需要上报的字段
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON).addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("keyword", keyword)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("searchChannel", searchChannel)
                .addParam("searchSortField", sortField)
                .addParam("searchSortType", sortType)
                .addParam("searchId", searchId)
                .addParam("terminalType", Utils.getDeviceType())
                .addParam("TID", spManager.getEncryptString("TID", ""))
                .addParam("searchFlag", searchFlag)
                .setStreaming(true)
                .setTimeout(15000);

        // 如果查询有价格区间，添加一个价格区间字段
        if (null != priceInterval) {
            priceLabel = buildPriceLabel();
            mHttpRequest.addParam("priceLabel", priceLabel);
        }

        if (!BaseUtils.isEmpty(sid)) {
            mHttpRequest.addParam("sid", sid);
        }

        String envFlag = EnvConstants.getEnvFlag();
        mHttpRequest.addParam("envFlag", envFlag);
        // The personalization state is 1 when APM_RECOMEND_SWITCH is on and 2 otherwise, including
        // when the key is missing.
        int recommendState = 2;
        boolean isRecommendOpen = SharedPerformanceManager.getInstance(context).getBoolean2("APM_RECOMEND_SWITCH",
                false);
        if (isRecommendOpen) {
            recommendState = 1;
        }

        mHttpRequest.addParam("personalizeSearch", String.valueOf(recommendState));
        LogMaker.Companion.infoRaw(true, "SearchResultRunnable", "envFlag =" + envFlag);
        // Only a label with a non-empty category adds screenParams. The category goes in as a
        // one-element list under "category" in the map from getLabelContentMap, and the JSON of
        // getLabelContentMap() is sent.
        if (searchLabel != null && !TextUtils.isEmpty(searchLabel.getCategory())) {
            Map<String, List<String>> screenParams = searchLabel.getLabelContentMap();
            List<String> categoryList = new ArrayList<>();
            categoryList.add(searchLabel.getCategory());
            screenParams.put("category", categoryList);
            String temp = gson.toJson(searchLabel.getLabelContentMap());
            mHttpRequest.addParam("screenParams", temp);
        }
        return mHttpRequest;
    }

    @Override
    public void getData() {
        SearchResponseEntity<SearchResultData> result = new SearchResponseEntity();
        result.setAtrributeSelect(attributeSelect);
        // Every result from this runnable carries type 2 along with the caller's attribute and
        // criteria flags.
        result.setType(2);
        result.setSearchCriteria(searchCriteria);
        SearchResultData searchResultData = fetchResult();


        // The entity is attached only when the data parsed and reports success; otherwise errCode
        // is -1 and no entity is set.
        if (null != searchResultData && searchResultData.isSuccess()) {
            result.setEntity(searchResultData);
        } else {
            result.setErrCode(-1);
        }
        result.setNeedNotifyAtrribute(needNotifyAttribute);

        EventBus.getDefault().post(result);
    }

    /**
     * Must be called before the request is built for sid to be sent.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }
}
