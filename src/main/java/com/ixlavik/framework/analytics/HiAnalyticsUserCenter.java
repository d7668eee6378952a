/*
 * Builds user-center analytics payloads on top of HiAnalyticsContent, adding coupon, subtitle and
 * content keys. Each constructor fills one combination of entries, skipping null strings, while
 * two public setters clear the map and refill it, so one instance can serve successive events.
 * nameKey and the inherited NAME are both "name" and address the same entry.
 */
package com.ixlavik.framework.analytics;

/**
 * 用户中心跟踪
 */
public class HiAnalyticsUserCenter extends HiAnalyticsContent {

    private final String nameKey = "name";
    private final String subTitleKey = "subTitle";
    public String couponBatchKey = "couponBatch";
    public String activityCodeKey = "activityCode";
    public String couponParKey = "couponPar";
    public String contentKey = "content";

    /**
     * Leaves the map empty for setTrackParams or setFullParams to fill.
     */
    public HiAnalyticsUserCenter() {
    }

    public HiAnalyticsUserCenter(int index, String nameValue, String clickValue) {
        super(index, nameValue, clickValue);
    }


    public HiAnalyticsUserCenter(String clickValue) {
        map.clear();
        putClick(clickValue);
    }

    /**
     * 优惠券跟踪
     */
    public HiAnalyticsUserCenter(String couponBatchValue, String activityCodeValue, String couponParValue, String clickValue, String locationValue) {
        // Constructors are not inherited, so a five-string call here builds this coupon payload,
        // not the parent's clickType-routed one.
        map.clear();
        if (couponBatchValue != null) {
            map.put(couponBatchKey, couponBatchValue);
        }
        if (activityCodeValue != null) {
            map.put(activityCodeKey, activityCodeValue);
        }
        if (couponParValue != null) {
            map.put(couponParKey, couponParValue);
        }
        if (locationValue != null) {
            map.put(location, locationValue);
        }
        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }

    /**
     * Stores URL and click, whereas the parent's two-string form stores update and click.
     */
    public HiAnalyticsUserCenter(String urlValue, String clickValue) {
        map.clear();
        if (urlValue != null) {
            map.put(URL, urlValue);
        }
        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }

    public HiAnalyticsUserCenter(String adIdValue, String urlValue, String clickValue) {
        super(adIdValue, urlValue, clickValue);
    }

    /**
     * Maps to ADID, URL, click and location, whereas the parent's four-string form uses load,
     * slide, location and click.
     */
    public HiAnalyticsUserCenter(String adIdValue, String urlValue, String clickValue, String locationValue) {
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

        if (locationValue != null) {
            map.put(location, locationValue);
        }
    }

    /**
     * layout goes under name, layoutName under ADID and viewMore under URL.
     */
    public HiAnalyticsUserCenter(String locationValue, String layout, String layoutSubTitle, String layoutName, String viewMore, String clickValue) {
        map.clear();
        if (locationValue != null) {
            map.put(location, locationValue);
        }
        if (layout != null) {
            map.put(nameKey, layout);
        }
        if (layoutSubTitle != null) {
            map.put(subTitleKey, layoutSubTitle);
        }

        if (layoutName != null) {
            map.put(ADID, layoutName);
        }
        if (viewMore != null) {
            map.put(URL, viewMore);
        }
        if (clickValue != null) {
            map.put(click, clickValue);
        }
    }


    /**
     * 带clickType标识的url，adid跟踪
     */
    public void setTrackParams(String adIdValue, String urlValue, String clickValue, String clickTypeValue) {
        // Clearing first makes each call replace the previous entries; clickTypeValue is stored as
        // given, with no code-based routing.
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
        if (clickTypeValue != null) {
            map.put(clickType, clickTypeValue);
        }
    }

    /**
     * subTitle goes under content here, while the six-string constructor uses subTitle.
     */
    public void setFullParams(String locationValue, String name, String subTitle, String adIdValue, String urlValue, String clickValue) {
        map.clear();
        if (locationValue != null) {
            map.put(location, locationValue);
        }
        if (name != null) {
            map.put(nameKey, name);
        }
        if (subTitle != null) {
            map.put(contentKey, subTitle);
        }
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
}
