/*
 * Turns search-related JSON responses into entity objects: the search drop-down filter attributes,
 * hot-search data, link data, search result lists and per-product review figures. Most methods
 * parse with GsonUtils, log any parse error and return null, so callers must null-check.
 * getAttruData instead builds its lists by hand with org.json and lets JSONException reach the
 * caller. getSubChannelCategory2Data unwraps a ReturnEntity envelope and passes its data string to
 * getSearchResultData. productListBindRemarkList works on an existing result entity, writing
 * review data into the products it already holds.
 */
package com.jallevio.client.service.parses;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.R;
import com.jallevio.client.category.entities.AttrParentValueBeen;
import com.jallevio.client.common.entities.AttrChildValueBeen;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.entities.SearchlistItem;
import com.jallevio.client.search.entities.HotSearchEntity;
import com.jallevio.client.search.entities.LinkDataEntity;
import com.jallevio.client.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchParser extends AbstractParse {
    private static final String TAG = "SearchParser";

    /**
     * 转化搜索页面下拉列表的内容
     * @param string json字符串
     * @return 属性集合
     * @throws JSONException json异常
     */
    public static List<AttrParentValueBeen> getAttruData(String string, Context context)
            throws JSONException {
        List<AttrParentValueBeen> list = new ArrayList<AttrParentValueBeen>();
        // Empty input returns null rather than the empty list, so null covers both empty input and
        // a response whose success flag is not "true".
        if (TextUtils.isEmpty(string)) {
            return null;
        }

        JSONObject object = new JSONObject(string);

        // Only a success value equal to the string "true" yields a list; a missing "success" key
        // makes getString throw JSONException to the caller.
        if ("true".equals(dealwithNull(object.getString("success")))) {
            if (object.has("attrValue")) {
                String attrValueList = dealwithNull(object.getString("attrValue"));
                Logger.e(TAG, "attrValueList = " + attrValueList);
                if (!TextUtils.isEmpty(attrValueList)) {
                    // attrValue holds an array of arrays: each inner array is one attribute group,
                    // and each object in it is one selectable value of that group.
                    JSONArray jsonArray = new JSONArray(attrValueList);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AttrParentValueBeen attr = new AttrParentValueBeen();
                        JSONArray array = jsonArray.getJSONArray(i);
                        // Empty inner arrays are skipped, so the result can hold fewer groups than
                        // attrValue has entries.
                        if (array != null && array.length() > 0) {
                            String attrName = "";
                            List<AttrChildValueBeen> attrList = new ArrayList<AttrChildValueBeen>();
                            // Each group gets a synthetic "all" entry at index 0, selected by
                            // default and ahead of the parsed values, so a group with 3 values
                            // yields a child list of 4.
                            AttrChildValueBeen all = new AttrChildValueBeen();
                            all.setValue(context.getResources().getString(R.string.all));
                            all.resetIsSelected(true);
                            attr.resetSelectedAttrName(context.getResources().getString(R.string.all));
                            attrList.add(all);
                            for (int n = 0; n < array.length(); n++) {
                                JSONObject job = array.getJSONObject(n);
                                AttrChildValueBeen attrBeen = new AttrChildValueBeen();
                                try {
                                    attrBeen = GsonUtils.fromJson(job.toString(), AttrChildValueBeen.class);
                                    // attrName is overwritten on every value, so the group name
                                    // comes from the last value that parsed; if none parse, the
                                    // name stays empty.
                                    attrName = dealwithNull(attrBeen.getName());
                                } catch (Exception exception) {
                                    // When parsing throws, attrBeen keeps the blank instance
                                    // created above, and that blank entry is still added, so
                                    // positions stay aligned with the JSON array.
                                    Logger.i(TAG, exception.getMessage());
                                }
                                attrList.add(attrBeen);
                            }
                            attr.setChildList(attrList);
                            attr.setName(attrName);
                            list.add(attr);
                        }
                    }
                }
            }
            return list;
        }
        return null;
    }

    public static HotSearchEntity getHotSearchEntity (String string){
        HotSearchEntity hotSearchEntity = null;

        // Empty input and any parse failure both return null; the exception is only logged.
        if (!TextUtils.isEmpty(string)) {
            try {
                hotSearchEntity = GsonUtils.fromJson(string, HotSearchEntity.class);
            } catch (Exception e) {
                Logger.i(TAG, e.getMessage());
            }
        }
        return hotSearchEntity;
    }

    public static LinkDataEntity getLinkData(String string) {
        LinkDataEntity entity = null;
        // Same null-on-failure pattern as getHotSearchEntity, except the exception's stack trace
        // is printed instead of logged.
        if (!TextUtils.isEmpty(string)) {
            try {
                entity = GsonUtils.fromJson(string, LinkDataEntity.class);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
        return entity;
    }
    /**
     * 获取搜索结果集
     * @param data
     * @return
     */
    public static SearchResultEntity getSearchResultData(String data) {
        SearchResultEntity searchResultEntity = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                searchResultEntity = GsonUtils.fromJson(data, SearchResultEntity.class);
                // Null entries are collected first and removed after the loop, because removing
                // from a list while iterating it with for-each throws
                // ConcurrentModificationException.
                List<SearchlistItem> removeItems = new ArrayList<SearchlistItem>();
                if (null != searchResultEntity && searchResultEntity.obtainPrdList() != null) {
                    for (SearchlistItem searchlistItem : searchResultEntity.obtainPrdList()) {
                        if (null == searchlistItem) {
                            removeItems.add(searchlistItem);
                        }
                    }
                    searchResultEntity.obtainPrdList().removeAll(removeItems);
                }
            } catch (Exception e) {
                Logger.i(TAG, e.getMessage());
            }
        }
        return searchResultEntity;
    }
    /**
     * 子频道频道jsonString转换实体
     * @param string entity
     * @return 处理结果
     */
    public static SearchResultEntity getSubChannelCategory2Data(String string) {
        SearchResultEntity searchResultEntity = null;
        if (!TextUtils.isEmpty(string)) {
            try {
                // The response is an envelope: only when it parses and reports success is its data
                // string parsed as a search result; otherwise the result is null.
                ReturnEntity re = (ReturnEntity) GsonUtils.fromJson(string, ReturnEntity.class);
                if (null != re && re.isSuccess()) {
                    searchResultEntity = getSearchResultData(re.getData());
                }
            } catch (Exception e) {
                Logger.i(TAG, e.getMessage());
            }
        }
        return searchResultEntity;
    }

    /**
     * 给产品列表绑定评论列表信息
     * @param string json数组
     * @return 处理后的实体
     */
    public static SearchResultEntity productListBindRemarkList(String string,
                                                               SearchResultEntity platFormEntity) {
        String jsString = string;
        // Strips a JSONP wrapper by dropping the first six characters and the last one, so
        // "jsonp({...})" becomes "{...}".
        if (string.contains("jsonp") && 6 < string.length()) {
            jsString = string.substring(6, string.length() - 1);
        }
        try {
            JSONObject object = new JSONObject(jsString);
            if ("true".equals(dealwithNull(object.getString("success")))) {
                if (object.has("prdRemarkNumList")) {
                    String rankingList = dealwithNull(object.getString("prdRemarkNumList"));
                    JSONArray jsonArray = new JSONArray(rankingList);
                    if (null != platFormEntity && null != platFormEntity.obtainPrdList()
                            && platFormEntity.obtainPrdList().size() == jsonArray.length()) {// 商品数与评论数一致时才绑定
                        // Matching is positional: entry i of prdRemarkNumList updates product i of
                        // the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject job = jsonArray.getJSONObject(i);
                            if (job.has("rmkLevelList")) {
                                JSONArray remarks = job.getJSONArray("rmkLevelList");
                                // Only a rating list of exactly three entries is used, and the
                                // percent of its first entry is taken as the good-review rate.
                                if (null != remarks && 3 == remarks.length()) {
                                    JSONObject good = (JSONObject) remarks.get(0);
                                    platFormEntity.obtainPrdList().get(i)
                                            .setGoodRemarkPercent(
                                                    dealwithNull(good.getString("percent")));// 获取到好评率
                                }
                            }
                            if (job.has("totalPrdCount")) {
                                platFormEntity.obtainPrdList().get(i)
                                        .setTotalPrdCount(
                                                dealwithNull(job.getString("totalPrdCount")));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
        }
        return platFormEntity;
    }
}
