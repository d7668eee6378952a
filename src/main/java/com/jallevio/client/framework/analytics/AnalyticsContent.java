/*
 * Holds one analytics event's parameters as a key-to-value map, and the string fields supply the
 * key names used in that map. The constructors and makeScrollContent fill the map from their
 * arguments and skip nulls. Afterwards, putClick and setMap change the map, and getMap hands back
 * the live map for reporting.
 */
package com.jallevio.client.framework.analytics;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 大数据上报
 */
public class AnalyticsContent implements Serializable {

    private static final long serialVersionUID = 652657764048566999L;
    /**
     * Each of these instance fields is a key name, not an event value; the event values are stored
     * in map under these keys.
     */
    public String load = "load";
    public String slide = "slide";
    public String click = "click";
    public String close = "close";
    public String adId = "ADID";
    /**
     * URL跳转连接地址
     */
    public String url = "URL";
    public String location = "location";
    public String clickType = "clickType";
    public String index = "index";
    public String category = "category";
    public String categoryType = "categoryType";
    public String ruleId = "ruleId";
    public String row = "row";
    public String column = "column";
    public String buttonName = "buttonName";
    public String productId = "productId";
    public String number = "number";
    public String editType = "editType";
    /**
     * 搜索词
     */
    public String searchWord = "searchWord";
    public String type = "type";
    public String searchSort = "searchSort";
    public String productname = "productname";
    /**
     * 赠品标识
     */
    public String giftbuy = "giftbuy";
    /**
     * 赠品标识
     */
    public String selectGiftbuy = "selectGiftbuy";

    /**
     * landscapemode:横竖屏
     */
    public String landscapemode = "landscapemode";
    /**
     * update:是否升级
     */
    public String update = "update";
    public String flowId = "flowId";
    public String traceId = "traceId";
    /**
     * login:登录是否成功
     */
    public String login = "login";
    /**
     * start:启动方式
     */
    public String start = "start";
    /**
     * exit:退出方式
     */
    public String exit = "exit";
    /**
     * 内容类型
     */
    public String contentType = "content_type";
    /**
     * 内容唯一标识
     */
    public String contentId = "contentId";
    /**
     * 大数据参数
     */
    public HashMap<String, Object> map;

    /**
     * 大数据参数Constructor.
     */
    public AnalyticsContent() {
        // The no-argument constructor starts with an empty map, so putClick can be called on it
        // straight away.
        map = new HashMap<String, Object>();
    }
    /**
     * setAnalyticsContent.
     * @param index index
     * @param category category
     * @param categoryType categoryType
     * @param mRuleId ruleId
     * @return AnalyticsContent
     * */
    public AnalyticsContent makeScrollContent(int index, String category, String categoryType, String mRuleId) {
        // Builds a fresh map instead of adding to map, so any entries set earlier are dropped once
        // setMap swaps this one in.
        HashMap<String, Object> mAnalyticsMap = new HashMap<String, Object>();
        // The position is stored as text; for example, index 3 is put as "3" under the key
        // "index".
        mAnalyticsMap.put(this.index, String.valueOf(index));
        if (null != category) {
            mAnalyticsMap.put(this.category, category);
        }
        if (null != categoryType) {
            mAnalyticsMap.put(this.categoryType, categoryType);
        }
        // The rule id is added only when BaseUtils.isBlankString reports it non-blank, whereas
        // category and categoryType are kept whenever they are not null.
        if (!BaseUtils.isBlankString(mRuleId)) {
            mAnalyticsMap.put(this.ruleId, mRuleId);
        }
        // Marks the event as a slide by putting "1" under the slide key.
        mAnalyticsMap.put(slide, "1");
        this.setMap(mAnalyticsMap);
        // Returns this so the call can be chained.
        return this;
    }

    /**
     * 大数据参数Constructor.
     * @param load load
     * @param slide slide
     * @param location location
     * @param click click
     */
    public AnalyticsContent(String load, String slide, String location, String click) {
        map = new HashMap<String, Object>();
        map.clear();
        // Each argument is added only when it is not null, so a missing value leaves its key
        // absent rather than mapped to null.
        if (null != load) {
            map.put(this.load, load);
        }
        if (null != slide) {
            map.put(this.slide, slide);
        }
        if (null != location) {
            map.put(this.location, location);
        }
        if (null != click) {
            map.put(this.click, click);
        }
    }
    /**
     *大数据参数.
     * @param adid adid
     * @param url url
     * @param click click
     */
    public AnalyticsContent(String adid, String url, String click) {
        map = new HashMap<String, Object>();
        map.clear();
        // Same null rule as above: the map gets only the keys "ADID", "URL" and "click" whose
        // arguments are non-null.
        if (null != adid) {
            map.put(this.adId, adid);
        }
        if (null != url) {
            map.put(this.url, url);
        }
        if (null != click) {
            map.put(this.click, click);
        }
    }

    /**
     * 获取Map
     */
    public HashMap<String, Object> getMap() {
        // Returns the live map, so changes the caller makes to it show up in this object.
        return map;
    }

    /**
     * 添加点击参数
     * 
     * @param click
     *            click
     */
    public void putClick(String click) {
        // A non-null value replaces any earlier click value; null leaves the map unchanged.
        if (null != click) {
            map.put(this.click, click);
        }
    }

    public AnalyticsContent setMap(HashMap<String, Object> map) {
        // Replaces the map reference; entries from the old map are not carried over.
        this.map = map;
        return this;
    }

    /**
     * Unlike the key fields above, these are static constants shared by every instance.
     */
    public static final String NAME = "name";

    public static final String PRESS = "press";

    public static final String SKUCODE = "SKUCode";
}
