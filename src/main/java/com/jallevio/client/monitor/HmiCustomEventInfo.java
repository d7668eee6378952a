package com.jallevio.client.monitor;

import android.text.TextUtils;

import java.util.Map;

/**
 * 自定义事件类
 */
public class HmiCustomEventInfo {
    /** 事件类型 */
    public String type;

    /**
     * 事件在APP中的名称
     */
    public String name;

    /**
     * 事件描述
     */
    public String content;

    /**
     * 事件所在APP中的类别
     */
    public String category;

    public String subcategory;
    /**
     * 扩展
     */
    public String extra;

    public Map<String, Object> params;

    /**
     * new HmiCustomEventInfo
     *
     * @param type     type
     * @param name     name
     * @param category category
     */
    public HmiCustomEventInfo(String type, String name, String category) {
        // content is not built here; it stays null until setParams supplies a non-empty map.
        this.type = type;
        this.name = name;
        this.category = category;
    }

    /**
     * new HmiCustomEventInfo
     *
     * @param type     type
     * @param name     name
     * @param category category
     * @param extra    extra
     * @param params   params
     */
    public HmiCustomEventInfo(String type, String name, String category, String extra, Map<String, Object> params) {
        this.type = type;
        this.name = name;
        this.category = category;
        // params must be set before buildContent runs. The caller's map is kept as is, so
        // buildContent's removal of "errorLevel" also changes that map.
        this.params = params;
        this.extra = extra;
        buildContent();
    }

    /**
     * 获取subcategory
     *
     * @return String
     */
    public String getSubcategory() {
        return subcategory;
    }

    /**
     * 获取type
     *
     * @return String
     */
    public String getType() {
        return type;
    }

    /**
     * 获取name
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 获取content
     *
     * @return String
     */
    public String getContent() {
        return content;
    }

    /**
     * 获取category
     *
     * @return String
     */
    public String getCategory() {
        return category;
    }

    /**
     * 获取extra
     *
     * @return String
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 设置subcategory
     *
     * @param subcategory subcategory
     */
    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    /**
     * 设置name
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置params并生成content
     *
     * @param params params
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
        buildContent();
    }

    /**
     * 设置category
     *
     * @param category category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 设置extra
     *
     * @param extra extra
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Synchronized so concurrent builds on one instance do not interleave. A null or empty map
     * leaves content at its previous value.
     */
    public final synchronized void buildContent() {
        if (null == params || params.isEmpty()) {
            return;
        }

        // The value is cast to String, so a non-String "errorLevel" throws ClassCastException. A
        // non-empty one becomes the name and is removed, which keeps it out of content and stops a
        // second build from renaming.
        if (!TextUtils.isEmpty((String) params.get("errorLevel"))) {
            setName((String) params.get("errorLevel"));
            params.remove("errorLevel");
        }

        StringBuilder contentBuilder = new StringBuilder();
        // The order follows the map's iteration order, and null values print as "null". Example: a
        // LinkedHashMap {a=1, b=x} gives "a=1;b=x;".
        for (Map.Entry<String, Object> param : params.entrySet()) {
            contentBuilder.append(param.getKey()).append("=").append(param.getValue()).append(";");
        }

        content = contentBuilder.toString();
    }
}
