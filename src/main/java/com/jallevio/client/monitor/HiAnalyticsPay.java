/*
 * Builds pay-page analytics payloads in the inherited map, one for a page load and one for a
 * button click. Each constructor clears the map and adds ordertype and the other optional strings
 * only when they are non-null.
 */
package com.jallevio.client.monitor;

/**
 * pay page hiAnalytics bean
 */
public class HiAnalyticsPay extends HiAnalyticsContent {

    private static final long serialVersionUID = 42L;

    /**
     * @param ordertype orderType
     * @param ordertypename orderTypeName
     * @param loading accessibilityType
     *        loading：1
     *        ordertype：订单编码
     *        ordertypename：销售渠道名字
     */
    public HiAnalyticsPay(String ordertype, String ordertypename, int loading) {
        map.clear();
        if (ordertype != null){
            map.put("ordertype", ordertype);
        }
        if (ordertypename != null){
            map.put("ordertypename", ordertypename);
        }
        // loading is always "1" here, whatever the int argument is. That argument goes to
        // accessibilityType instead, so loading 2 gives accessibilityType "2".
        map.put("loading", "1");

        map.put("accessibilityType", String.valueOf(loading));
    }

    /**
     * 首页点击率
     * name：事件名称
     * buttonType：按钮类型
     * ordertype：订单编码
     * ordertypename：销售渠道名字
     */
    public HiAnalyticsPay(String name, String buttonType, String ordertype, String ordertypename) {
        map.clear();
        if (name != null){
            map.put("name", name);
        }
        if (buttonType != null){
            map.put("buttonType", buttonType);
        }
        if (ordertype != null){
            map.put("ordertype", ordertype);
        }
        if (ordertypename != null){
            map.put("ordertypename", ordertypename);
        }
        // Every event built by this constructor is a click, so click is fixed at "1".
        map.put("click", "1");
    }

}
