/*
 * Builds analytics event payloads as a HashMap from string keys to values, where each constructor
 * overload fills one combination of entries and skips every String argument that is null. Key
 * names live in public fields so subclasses and callers reuse the same spellings, and subclasses
 * add entries through the protected map, putClick and putPress. Callers read the result through
 * getMap, which returns the live map rather than a copy.
 */
package com.ixlavik.framework.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.LogManager;

/**
 * Serializing an instance also serializes the map, which fails with NotSerializableException if
 * any stored value is not itself serializable.
 */
public class HiAnalyticsContent implements Serializable {

    /**
     * Keys are public non-final instance fields, so reassigning one changes the key only for that
     * object's later puts.
     */
    public String load = "load";
    public String slide = "slide";
    public String click = "click";
    public String close = "close";
    public String ADID = "ADID";
    public String URL = "URL";
    public String location = "location";
    public String clickType = "clickType";
    public String SKUID = "SKUID";
    public String index = "index";
    public String category = "category";
    public String row = "row";
    public String column = "column";
    public String buttonName = "buttonName";
    public String productId = "productId";
    public String number = "number";
    public String editType = "editType";
    public String searchWord = "searchWord";
    public String type = "type";
    public String searchSort = "searchSort";
    public String productname = "productname";
    public String parentCategory = "parentCategory";
    public String childCategory = "childCategory";
    public String SKU = "SKU";
    /**
     * TYPE and type both hold "type", so puts under either overwrite the same entry.
     */
    public String TYPE = "type";
    public String giftbuy = "giftbuy";
    public String selectGiftbuy = "selectGiftbuy";
    public String landscapemode = "landscapemode";
    public String update = "update";
    public String flowId = "flowId";
    public String traceId = "traceId";

    public String login = "login";
    public String start = "start";
    public String exit = "exit";
    public String contentType = "content_type";
    public String contentId = "contentId";


    /**
     * Unlike the fields above, these keys are static and usable without an instance.
     */
    public static final String NAME = "name";
    public static final String PACKAGESKUCODE = "packageSKUCode";
    public static final String PACKAGECODE = "packagecode";
    public static final String PRESS = "press";
    public static final String SKUCODE = "SKUCode";
    /**
     * Field initializers run before any constructor body, so every constructor can put into this
     * map directly.
     */
    protected HashMap<String, Object> map = new HashMap<String, Object>();

    public HiAnalyticsContent() {

    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    /**
     * Swaps in the caller's map instead of copying it, so later puts through this object also
     * change the caller's map; returns this for chaining.
     */
    public HiAnalyticsContent setMap(HashMap<String, Object> map) {
        this.map = null;
        this.map = map;
        return this;
    }

    public HiAnalyticsContent(String loadValue, String slideValue, String locationValue, String clickValue) {
        map.clear();
        if (loadValue != null) {
            map.put(load, loadValue);
        }
        if (slideValue != null) {
            map.put(slide, slideValue);
        }
        if (locationValue != null) {
            map.put(location, locationValue);
        }

        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }

    /**
     * The position is always stored as a decimal string, so position 3 becomes index="3".
     */
    public HiAnalyticsContent(int position, String name, String clickValue) {
        map.clear();
        map.put(index, String.valueOf(position));
        if (name != null) {
            map.put(NAME, name);
        }
        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }

    public HiAnalyticsContent(String productIdValue, int positionValue, String name, String clickValue) {
        map.clear();
        if (productIdValue != null) {
            map.put(productId, productIdValue);
        }
        map.put(index, String.valueOf(positionValue));
        if (name != null) {
            map.put(NAME, name);
        }
        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }

    public HiAnalyticsContent(String adIdValue, String urlValue, String clickValue) {
        map.clear();

        if (adIdValue != null) {
            map.put(ADID, adIdValue);
        }

        if (urlValue != null) {
            map.put(URL, urlValue);
        }
        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }

    /*
     * 区分不同的content type：1为load，2为close
     * */
    public HiAnalyticsContent(String adIdValue, String urlValue, String clickValue, int nType) {
        map.clear();

        if (adIdValue != null) {
            map.put(ADID, adIdValue);
        }

        if (urlValue != null) {
            map.put(URL, urlValue);
        }

        // Any nType other than 1 or 2 drops clickValue, leaving at most ADID and URL.
        switch (nType) {
            case 1:
                if (clickValue != null) {
                    map.put(load, clickValue);
                }
                break;
            case 2:
                if (clickValue != null) {
                    map.put(close, clickValue);
                }
                break;
        }
    }

    /**
     * 根据clickTypeValue决定location/clickType及name/ADID/SKUID的键
     */
    public HiAnalyticsContent(String idValue, String urlValue, String locationValue, String clickValue, String clickTypeValue) {
        map.clear();
        if (clickValue != null) {
            map.put(click, clickValue);
        }
        // locationValue goes under clickType for the four listed codes and under location
        // otherwise; a null clickTypeValue matches no code because equals is called on the
        // literal.
        if (locationValue != null) {
            if ("100010501".equals(clickTypeValue) || "100010502".equals(clickTypeValue)
                    || "100160101".equals(clickTypeValue) || "100150101".equals(clickTypeValue)) {
                map.put(clickType, locationValue);
            } else {
                map.put(location, locationValue);
            }
        }

        // idValue goes under NAME for one code, SKUID for two others, else ADID; e.g.
        // clickTypeValue "100010701" with idValue "42" yields SKUID="42".
        if (idValue != null) {
            if ("100010401".equals(clickTypeValue)) {
                map.put(NAME, idValue);
            } else if ("100010701".equals(clickTypeValue) || "100010801".equals(clickTypeValue)) {
                map.put(SKUID, idValue);
            } else {
                map.put(ADID, idValue);
            }
        }

        if (urlValue != null) {
            map.put(URL, urlValue);
        }

    }

    /**
     * 推荐管理与分类管理的行列跟踪
     */
    public HiAnalyticsContent(String indexValue, String categoryValue, String idValue, String urlOrRowValue, String columnValue,
                              String clickValue, String clickTypeValue, String landscapemodeValue) {
        map.clear();
        if (indexValue != null) {
            map.put(index, indexValue);
        }
        if (categoryValue != null) {
            map.put(category, categoryValue);
        }
        if (clickValue != null) {
            map.put(click, clickValue);
        }
        // The two ifs test distinct codes, so at most one applies: "100011101" reads urlOrRowValue
        // as URL with idValue as ADID, "100011202" reads it as row with idValue as SKUID plus
        // column. Any other code drops idValue, urlOrRowValue and columnValue.
        if ("100011101".equals(clickTypeValue)) {
            if (idValue != null) {
                map.put(ADID, idValue);
            }
            if (urlOrRowValue != null) {
                map.put(URL, urlOrRowValue);
            }
        }
        if ("100011202".equals(clickTypeValue)) {
            if (idValue != null) {
                map.put(SKUID, idValue);
            }
            if (urlOrRowValue != null) {
                map.put(row, urlOrRowValue);
            }
            if (columnValue != null) {
                map.put(column, columnValue);
            }
        }
        if (null != landscapemodeValue) {
            map.put(landscapemode, landscapemodeValue);
        }
    }


    /**
     * @param startOrExit 1为启动，2为退出
     * @param type        启动类型
     */
    public HiAnalyticsContent(int startOrExit, int type) {
        // Example: (1, 3) gives start="1", type="3"; (2, 3) gives exit="1" and ignores type; any
        // other first value leaves the map empty.
        LogManager.log("HiAnalyticsContent", "startOrExit=" + startOrExit + "--startType=" + type);
        map.clear();
        if (startOrExit == 1) {
            map.put(start, String.valueOf(1));
            // this.type is the key field; bare type here is the int parameter.
            map.put(this.type, String.valueOf(type));
        } else if (startOrExit == 2) {
            map.put(exit, String.valueOf(1));
        }
    }

    public HiAnalyticsContent(HashMap<String, Object> taskInfoMap) {
        // A null argument returns before clear, leaving the map empty as initialized.
        if (null == taskInfoMap) {
            return;
        }
        map.clear();
        // Entries are copied into this object's own map, so later puts or removals on taskInfoMap
        // do not show here, though value objects are shared.
        Set<Map.Entry<String, Object>> entrySet = taskInfoMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            Object value = entry.getValue();
            map.put(key, value);
        }
    }

    public HiAnalyticsContent(String updateValue, String clickValue) {
        map.clear();
        if (updateValue != null) {
            map.put(update, updateValue);
        }

        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }

    /**
     * Parameters index and click shadow the key fields, so this(index, name, click) passes
     * argument values; the delegate stores index, name and click, then ADID is added.
     */
    public HiAnalyticsContent(int index, String name, String adId, String click) {
        this(index, name, click);
        if (adId != null) {
            map.put(ADID, adId);
        }
    }

    /**
     * Null-skipping helpers for subclass constructors; putPress uses the static PRESS key.
     */
    protected void putClick(String clickValue) {
        if (clickValue != null) {
            map.put(click, clickValue);
        }

    }

    protected void putPress(String pressValue) {
        if (pressValue != null) {
            map.put(HiAnalyticsContent.PRESS, pressValue);
        }

    }

}
