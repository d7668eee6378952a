/*
 * Builds payloads in two forms: one keyed by ADID, URL and location, the other by SKUCode and
 * location. Both skip null arguments and finish with putClick, which likewise omits a null click.
 */
package com.ixlavik.framework.analytics;

public class HiAnalytcsSeckill extends HiAnalyticsContent {

    /**
     * 秒杀预约跟踪构造器
     */
    public HiAnalytcsSeckill(String adIdValue, String urlValue, String locationValue, String clickValue) {
        map.clear();
        if (adIdValue != null) {
            map.put(ADID, adIdValue);
        }

        if (urlValue != null) {
            map.put(URL, urlValue);
        }

        if (locationValue != null) {
            map.put(location, locationValue);
        }
        putClick(clickValue);
    }

    public HiAnalytcsSeckill(String skuCode, String locationValue, String clickValue) {
        map.clear();
        if (skuCode != null) {
            map.put(SKUCODE, skuCode);
        }
        if (locationValue != null) {
            map.put(location, locationValue);
        }
        putClick(clickValue);
    }

}
