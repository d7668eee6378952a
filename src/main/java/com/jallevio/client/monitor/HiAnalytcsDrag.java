/*
 * Fills the inherited analytics map for a drag event, starting from an empty map and adding the ad
 * id, URL and drag value only for arguments that are not null.
 */
package com.jallevio.client.monitor;

public class HiAnalytcsDrag extends HiAnalyticsContent {
    private static final long serialVersionUID = -3614514422995320406L;
    public String drag = "drag";

    /**
     * 构造方法
     * @param adId 广告id
     * @param url 地址
     * @param drag 拖动数据
     */
    public HiAnalytcsDrag(String adId, String url , String drag) {
        map.clear();
        if (adId != null) {
            map.put("ADID",
                    adId);
        }
        if (url != null) {
            map.put("URL", url);
        }
        if (drag != null) {
            map.put(this.drag, drag);
        }
    }
}
