/*
 * Holds one analytics record as a map from key names to values, together with the key names: four
 * static keys shared by all instances, and many public instance fields whose values are the key
 * strings. Each constructor clears the map and writes only the arguments it gets as non-null,
 * usually adding click through putClick. Subclasses follow the same pattern through the protected
 * map and helpers. Two constructors take a flag string that decides which keys their values land
 * under, and callers read the result through getMap.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 大数据分析的内容类 负责管理所有信息的集合
 * 
 */
public class HiAnalyticsContent implements Serializable {
    /**
     * These static keys are shared by every instance and subclass; the instance key fields below
     * are public and non-final, so they could be reassigned per object.
     */
    public final static String SKUCode = "SKUCode";
    public final static String bindId = "bindId";
    public final static String name = "name";
    public final static String press = "press";

    /**
     * 填写该加载默认值为0，+1的形式累加
     */
    public String load = "load";// 载入

    /**
     * 垂直滚动直接累加，默认为0
     */
    public String slide = "slide";// 滑动

    /**
     * 填写该加载默认值为0
     */
    public String click = "click";// 页面点击数(在该页面的页面点击数-前一个页面点击数)

    /**
     * 广告位ID（没有ADID则为空）
     */
    public String ADID = "ADID";

    /**
     * 广告位URL（没有URL则为空）
     */
    public String URL = "URL";

    /**
     * 位置
     */
    public String location = "location";

    /**
     * 点击类型（没有clickType则为空）
     */
    public String clickType = "clickType";

    /**
     * 商品SKUID（没有SKUID则为空）
     */
    public String SKUID = "SKUID";

    /**
     * 产品列表中的第几个Tab
     */
    public String index = "index";

    /**
     * 一级分类名字
     */
    public String category = "category";

    /**
     * 位置行
     */
    public String row = "row";

    /**
     * 位置列
     */
    public String column = "column";

    /**
     * 闪购按钮名称 （没有buttonName则为空）
     */
    public String buttonName = "buttonName";

    /**
     * 产品编号（没有productId则为空）
     */
    public String productId = "productId";

    /**
     * 数量
     */
    public String number = "number";
    /**
     * 编辑类型
     */
    public String editType = "editType";
    /**
     * 搜索的关键字
     */
    public String searchWord = "searchWord";
    /**
     * 搜索指定的产品排名
     */
    public String searchSort = "searchSort";
    /**
     * 产品名字
     */
    public String productname = "productname";
    /**
     * 父分类名字
     */
    public String parentCategory = "parentCategory";
    /**
     * 子分类名字
     */
    public String childCategory = "childCategory";
    /**
     * 商品ID
     */
    public String SKU = "SKU";
    /**
     * 保存数据的map
     */
    protected HashMap<String, Object> map = new HashMap<String, Object>();

    /**
     * Leaves the map empty; subclass constructors that call this one then add their own keys.
     */
    public HiAnalyticsContent() {

    }

    /**
     * 页面浏览情况
     * 
     * @param name
     *            名字
     * @param clickpageid
     *            前一个页面点击数
     */
    public HiAnalyticsContent(String name, String clickpageid) {
        super();
        map.clear();
        if (name != null) {
            // The class-qualified name selects the static key, because the parameter with the same
            // name shadows it.
            map.put(HiAnalyticsContent.name, name);
        }
        if (clickpageid != null) {
            // The page value goes under the click key, the same entry putClick would write.
            map.put(this.click, clickpageid);
        }
    }

    /**
     * 首页广告信息+购物乐
     * 
     * @param ADID
     *            广告位ID
     * @param URL
     *            广告位URL
     * @param click
     *            前一个页面点击数
     */
    public HiAnalyticsContent(String ADID, String URL, String click) {
        super();
        map.clear();
        if (ADID != null) {
            map.put(this.ADID, ADID);
        }
        if (URL != null) {
            map.put(this.URL, URL);
        }

        this.putClick(click);
    }

    /**
     * 浏览页加载、滑动
     * 
     * @param load
     *            载入
     * @param slide
     *            滑动
     * @param location
     *            位置
     * @param click
     *            前一个页面点击数
     */
    public HiAnalyticsContent(String load, String slide, String location,
            String click) {
        super();
        map.clear();
        if (load != null) {
            map.put(this.load, load);
        }
        if (slide != null) {
            map.put(this.slide, slide);
        }
        if (location != null) {
            map.put(this.location, location);
        }
        this.putClick(click);
    }

    /**
     * 浏览页加载、滑动
     * 
     * @param ADID
     *            按hilifeFlag写入name、SKUID或ADID
     * @param URL
     *            广告位URL
     * @param location
     *            按hilifeFlag写入clickType或location
     * @param click
     *            前一个页面点击数
     * @param hilifeFlag
     *            判断值
     */
    public HiAnalyticsContent(String ADID, String URL, String location,
            String click, String hilifeFlag) {
        super();
        map.clear();
        // click is written before the flag branches, so it is present whatever keys the other
        // values land under.
        this.putClick(click);
        if (ADID != null) {
            // Trace: flag 100010401 stores ADID under name, flags 100010701 and 100010801 store it
            // under SKUID, and any other flag, null included, stores it under ADID.
            if ("100010401".equals(hilifeFlag)) { // name
                map.put(HiAnalyticsContent.name, ADID);
            } else if ("100010701".equals(hilifeFlag)
                    || "100010801".equals(hilifeFlag)) {
                map.put(this.SKUID, ADID);
            } else {
                map.put(this.ADID, ADID);
            }
        }

        if (URL != null) {
            map.put(this.URL, URL);
        }

        if (location != null) {
            // Only flag 100010501 moves location under the clickType key; every other flag keeps
            // the location key.
            if ("100010501".equals(hilifeFlag)) {
                map.put(this.clickType, location);
            } else {
                map.put(this.location, location);
            }
        }
    }

    /**
     * 分类
     * 
     * @param index
     *            产品列表中的第几个Tab
     * @param category
     *            一级分类名字
     * @param SKUID
     *            按hilifeFlag写入ADID或SKUID
     * @param row
     *            按hilifeFlag写入URL或row
     * @param column
     *            位置列
     * @param click
     *            前一个页面点击数
     * @param hilifeFlag
     *            判断值
     */
    public HiAnalyticsContent(String index, String category, String SKUID,
            String row, String column, String click, String hilifeFlag) {
        super();
        map.clear();

        if (index != null) {
            map.put(this.index, index);
        }
        if (category != null) {
            map.put(this.category, category);
        }
        this.putClick(click);
        
        // The two checks test different flag values, so at most one block runs; with any other
        // flag only index, category and click are written.
        if ("100011101".equals(hilifeFlag)) {
            if (SKUID != null) {
                map.put(this.ADID, SKUID);
            }
            if (row != null) {
                // The class qualification picks the URL key field over the URL parameter that
                // shadows it, and row is stored as the value.
                map.put(HiAnalyticsContent.this.URL, row);
            }
        }
        if ("100011202".equals(hilifeFlag)) {
            if (SKUID != null) {
                map.put(this.SKUID, SKUID);
            }
            if (row != null) {
                // Here row and column go under their own keys, qualified the same way to get past
                // the shadowing parameters.
                map.put(HiAnalyticsContent.this.row, row);
            }
            if (column != null) {
                map.put(HiAnalyticsContent.this.column, column);
            }
        }
    }

    /**
     * 保存的map数据
     * 
     * @return HashMap<String, Object>
     */
    public HashMap<String, Object> getMap() {
        // Returns the live map rather than a copy, so changes made by the caller show up in this
        // object.
        return map;
    }

    /**
     * 页面浏览情况
     * 
     * @param click
     *            前一个页面点击数
     */
    protected void putClick(String click) {
        if (click != null) {
            // A null click adds nothing and leaves any earlier click entry in place.
            map.put(this.click, click);
        }
    }

    /**
     * 按压情况
     * 
     * @param click
     *            写入press键的值
     */
    protected void putPress(String click) {
        if (click != null) {
            // Writes the value under the static press key; a null value is ignored.
            map.put(press, click);
        }
    }
}
