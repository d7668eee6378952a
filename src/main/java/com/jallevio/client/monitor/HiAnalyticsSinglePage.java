/*
 * orderListCartClick clears the inherited map before putClick, so each report carries only the
 * latest click.
 */
package com.jallevio.client.monitor;

/**
 * 单页面打点：订单列表进入购物车等点击
 */
public class HiAnalyticsSinglePage extends HiAnalyticsContent {
    private static final long serialVersionUID = 1L;

    /**
     * 订单列表点击
     *
     * @param click String
     */
    public void orderListCartClick(String click) {
        map.clear();
        putClick(click);
    }
}
