/*
 * Builds analytics event payloads for clicks and exposures on the smart search screen. Most
 * constructors and both setters first clear the inherited map, copy their non-null arguments under
 * fixed keys, and then usually hand one argument to the inherited putClick or putExposure. The
 * keys come partly from base-class fields, partly from string literals and partly from this
 * class's own key fields. The search keyword and search type are static, so every instance shares
 * them. setSearchKeyWord and setSearchType must run before the constructors that read those
 * values; otherwise those keys are left out. Trailing int parameters are never read and only
 * select an overload.
 */
package com.jallevio.client.search.entities;

import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.List;

import unnamed.CommonUtils2;

/**
 * 智能搜索界面点击事件监控对象
 * 
 */
public class HiAnalytcsSearch extends HiAnalyticsContent {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 4903969119492418129L;

    /**
     * Last search keyword, shared by all instances. The three-string constructor reads it for the
     * searchWord key, and it stays null until setSearchKeyWord is called.
     */
    static String searchKeyWord;

    /**
     * Shared search type. The (name, value) constructor adds it under the type key only when it
     * has been set.
     */
    static String searchType;

    /**
     * Key names, kept like the base class's key fields.
     */
    public static final String URLTYPE = "urltype";

    /**
     * Instance field used as the map key for the sort choice; its value is the key text itself.
     */
    public String searchSort = "searchSort";

    /**
     * Key for the product name, used only by the twelve-argument constructor.
     */
    public String productname = "productname";

    public HiAnalytcsSearch() {

    }

    /**
     * Page-load event. After clearing, the only entry is load holding data, and nothing goes
     * through putClick; a null data leaves the map empty.
     */
    public HiAnalytcsSearch(String data) {
        map.clear();
        if (data != null) {
            map.put("load", data);
        }
    }

    /**
     * Records only a click with data, and does not clear map first.
     */
    public HiAnalytcsSearch(String data, int i) {
        putClick(data);
    }

    /**
     * Keyword click. name is stored under searchWord with no null check, the shared searchType is
     * added if set, and value becomes the click.
     */
    public HiAnalytcsSearch(String name, String value) {
        map.clear();
        map.put(searchWord, name);
        if (getSearchType() != null) {
            map.put(type, getSearchType());
        }
        putClick(value);
    }

    /**
     * Stores name under the base type key and passes the parameter called type to putClick.
     */
    public HiAnalytcsSearch(String name, String type, int i) {
        map.clear();
        if (name != null) {
            map.put(this.type, name);
        }
        putClick(type);
    }

    /**
     * Exposure for a recommended product. Arguments are stored by position, not by their names:
     * for example, the third goes under SKUCode and the fifth under productId, and searchWord is
     * reported through putExposure rather than stored as a key.
     */
    public HiAnalytcsSearch(String updateType, String attributeid, Object type, Object attributename, Object SKUCode,
            Object location, Object productId, String searchWord, String id,String typeValue) {
        map.clear();
        if (updateType != null) {
            map.put(this.searchWord, updateType);
        }
        if (attributeid != null) {
            map.put(searchSort, attributeid);
        }
        if (type != null) {
            map.put("SKUCode", type);
        }
        if (attributename != null) {
            map.put(this.location, attributename);
        }
        if (SKUCode != null) {
            map.put("productId", SKUCode);
        }
        if (location != null) {
            map.put("attributeid", location);
        }
        if (productId != null) {
            map.put("attributename", productId);
        }
        if (id != null) {
            map.put("ruleId", id);
        }
        if (typeValue != null) {
            map.put("type", typeValue);
        }
        putExposure(searchWord);
    }

    /**
     * Content click that reuses the shared keyword from setSearchKeyWord. updateType fills the
     * contentType key, the contentType argument fills contentId, and name is the click.
     */
    public HiAnalytcsSearch(String updateType, String contentType, String name) {
        map.clear();
        if (HiAnalytcsSearch.getSearchKeyWord() != null) {
            map.put(searchWord, getSearchKeyWord());
        }
        if (updateType != null) {
            map.put(this.contentType, updateType);
        }
        if (contentType != null) {
            map.put(this.contentId, contentType);
        }
        putClick(name);
    }

    /**
     * The contentType argument, not contentId, becomes the click; contentId is stored under the
     * type key.
     */
    public HiAnalytcsSearch(String name, String contentType, String contentId, int i) {
        map.clear();
        if (name != null) {
            map.put(searchWord, name);
        }
        if (contentId != null) {
            map.put(this.type, contentId);
        }
        putClick(contentType);
    }

    /**
     * The second argument goes under the literal type key and the third under urltype; the fourth
     * is the click.
     */
    public HiAnalytcsSearch(String name, String urltype, String type, String searchResultNumType) {
        map.clear();
        if (name != null) {
            map.put(searchWord, name);
        }
        if (type != null) {
            map.put(URLTYPE, type);
        }
        if (urltype != null) {
            map.put("type", urltype);
        }
        putClick(searchResultNumType);
    }

    /**
     * Like the four-string form, but here the fourth argument, resultQuantity, is the click and
     * the fifth is stored as wordType.
     */
    public HiAnalytcsSearch(String divideLine, String urltype, String type, String resultQuantity, String searchResultNumType) {

        map.clear();

        if (divideLine != null) {
            map.put(searchWord, divideLine);
        }
        if (urltype != null) {
            map.put("type", urltype);
        }
        if (type != null) {
            map.put(URLTYPE, type);
        }
        if (searchResultNumType != null) {
            map.put("wordType", searchResultNumType);
        }
        putClick(resultQuantity);
    }

    /**
     * Click on a product in the results. Each non-null argument goes under the key its position
     * selects: flag under SKUCode, buttonId under sId, sId under ruleId and buttonName under type.
     * searchResultSource is the click.
     */
    public HiAnalytcsSearch(String divideLine, String urltype, String searchResultNumType, String sortingType, String flag,
            String containsCodFlag, Object zoneCode, Object activityId, String searchResultSource, String buttonId,
            String sId, String buttonName) {

        map.clear();

        if (divideLine != null) {
            map.put(searchWord, divideLine);
        }
        if (urltype != null) {
            map.put(searchSort, urltype);
        }
        if (searchResultNumType != null) {
            map.put("productId", searchResultNumType);
        }
        if (sortingType != null) {
            map.put(productname, sortingType);
        }
        if (containsCodFlag != null) {
            map.put(this.location, containsCodFlag);
        }
        if (searchResultNumType != null) {
            map.put("productId", searchResultNumType);
        }
        if (flag != null) {
            map.put("SKUCode", flag);
        }
        if (zoneCode != null) {
            map.put("attributeid", zoneCode);
        }
        if (activityId != null) {
            map.put("attributename", activityId);
        }
        if (buttonId != null) {
            map.put("sId", buttonId);
        }
        if (sId != null) {
            map.put("ruleId", sId);
        }
        if (buttonName != null) {
            map.put("type", buttonName);
        }
        putClick(searchResultSource);
    }

    /**
     * sIDValue is written under sId and searchResultNumType is the click; the int flag is never
     * read.
     */
    public HiAnalytcsSearch(String urlKeyValue, String sIDValue, String searchResultNumType, String searchResultSource,
            String buttonId, int flag) {

        map.clear();

        if (urlKeyValue != null) {
            map.put(searchWord, urlKeyValue);
        }
        if (searchResultSource != null) {
            map.put(URLTYPE, searchResultSource);
        }
        if (buttonId != null) {
            map.put(this.type, buttonId);
        }
        if (sIDValue != null) {
            map.put("sId", sIDValue);

        }

        putClick(searchResultNumType);
    }

    /**
     * typeValue goes under the base SKUCODE key and button under ruleId; extraValue is never read.
     */
    public HiAnalytcsSearch(String searchWordValue, String typeValue, String productIdValue, String button,
            String sIdValue, String searchResultNumType, String extraValue) {

        map.clear();

        if (searchWordValue != null) {
            map.put(this.searchWord, searchWordValue);
        }
        if (typeValue != null) {
            map.put(SKUCODE, typeValue);
        }
        if (productIdValue != null) {
            map.put("productId", productIdValue);
        }
        if (button != null) {
            map.put("ruleId", button);
        }
        if (sIdValue != null) {
            map.put("sId", sIdValue);
        }

        putClick(searchResultNumType);
    }

    /**
     * clickFlag chooses between a click of "1" and a load entry of "1"; either way, loadInfo goes
     * under the name key.
     */
    public HiAnalytcsSearch(String loadInfo, boolean clickFlag) {

        map.clear();

        if (loadInfo != null) {
            map.put(name, loadInfo);
        }

        if (clickFlag) {
            putClick("1");
        } else {
            map.put("load", "1");
        }

    }

    /**
     * The page ID list is stored whole under word, but only when CommonUtils2.isEmpty reports it
     * non-empty, and divideLine becomes the exposure value; no putClick or putExposure call is
     * made.
     */
    public HiAnalytcsSearch(List<String> pageIDs, String divideLine) {

        map.clear();

        if (!CommonUtils2.isEmpty(pageIDs)) {
            map.put("word", pageIDs);
        }
        if (divideLine != null) {
            map.put("exposure", divideLine);
        }

    }

    /**
     * The button ID list goes under contentId and searchWord1 under searchWord;
     * searchResultNumType is stored as the exposure value.
     */
    public HiAnalytcsSearch(List<String> buttonIDs, String searchResultNumType,
            String searchWord1) {
        map.clear();

        if (searchWord1 != null) {
            map.put(searchWord, searchWord1);
        }

        if (!CommonUtils2.isEmpty(buttonIDs)) {
            map.put(contentId, buttonIDs);
        }

        if (searchResultNumType != null) {
            map.put("exposure", searchResultNumType);
        }
    }

    /**
     * Same list shape as the two-argument form, with sIdValue under a lowercase sid key.
     */
    public HiAnalytcsSearch(List<String> buttonIDs, String sIdValue, String searchResultNumType, int i) {
        map.clear();
        if (!CommonUtils2.isEmpty(buttonIDs)) {
            map.put("word", buttonIDs);
        }
        if (sIdValue != null) {
            map.put("sid", sIdValue);
        }
        if (searchResultNumType != null) {
            map.put("exposure", searchResultNumType);
        }
    }

    public static String getSearchKeyWord() {
        return searchKeyWord;
    }

    public static String getSearchType() {
        return searchType;
    }

    /**
     * The value persists for every later instance until replaced, so it must be set before
     * building a content click that should carry it.
     */
    public static void setSearchKeyWord(String searchKeyWord) {
        HiAnalytcsSearch.searchKeyWord = searchKeyWord;
    }

    public static void setSearchType(String searchType) {
        HiAnalytcsSearch.searchType = searchType;
    }

    /**
     * 改变返回结果展示方式
     */
    public void setChangeStyleHiAnalytcs(String buttonId, String urlTypeValue, String pageID) {
        // Clearing drops every entry left by an earlier constructor or setter before this click is
        // written, so one instance can be reused.
        map.clear();
        if (buttonId != null) {
            map.put(this.searchWord, buttonId);
        }
        if (urlTypeValue != null) {
            map.put(this.type, urlTypeValue);
        }
        putClick(pageID);
    }

    /**
     * Hot word click: updateType goes under type, contentType under name, and contentId becomes
     * the click.
     */
    public void setHOtWordHiAnalytcs(String updateType, String contentType, String contentId) {

        map.clear();
        if (updateType != null) {
            map.put(this.type, updateType);
        }
        if (contentType != null) {
            map.put(this.name, contentType);
        }
        putClick(contentId);
    }

}
