/*
 * Turns a numeric order type code into a display label through four chained lookups covering 0–12,
 * 13–24, 25–35 and 36–41. Each method's default hands the code to the next, and the last falls
 * back to the same label as code 0. Every method writes its answer into the shared typeName field
 * before returning it, so the field holds whichever label was resolved last. Code 29 alone reads a
 * localized string resource through the application instance; the rest are fixed Chinese literals.
 */
package com.jallevio.client.framework.utils;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

/**
 * OrderType Util
 *     
 */
public class OrderTypeUtil {

    /**
     * Overwritten by every lookup in the chain, including the fallthrough calls; after
     * getOrderType(30) it holds the label set by getSpecialOrderType.
     */
    public String typeName;

    /**
     * getOrderType
     *     
     *
     * @param type int
     * @return String
     */
    public String getOrderType(int type) {
        // Resolves codes 0–12 here. Any other value, negative ones included, travels down the
        // chain until a method recognizes it.
        switch (type) {
            case 0:
                typeName = "普通订单";
                break;
            case 1:
                typeName = "合并订单";
                break;
            case 2:
                typeName = "分拆订单";
                break;
            case 3:
                typeName = "RMA换货单";
                break;
            case 4:
                typeName = "秒杀订单";
                break;
            case 5:
                typeName = "预约抢购订单";
                break;
            case 6:
                typeName = "限时抢购订单";
                break;
            case 7:
                typeName = "大客户订单";
                break;
            case 8:
                typeName = "B2B订单";
                break;
            case 9:
                typeName = "合约机订单";
                break;
            case 10:
                typeName = "新订金订单";
                break;
            case 11:
                typeName = "团购订单";
                break;
            case 12:
                typeName = "终端云音乐订单";
                break;
            default:
                typeName = getCommerceOrderType(type);
                break;
        }
        return typeName;
    }

    /**
     * getCommerceOrderType
     *     
     *
     * @param type int
     * @return String
     */
    public final String getCommerceOrderType(int type) {
        // Called directly, this covers only 13–24 and the codes after them. For example,
        // getCommerceOrderType(5) ends at the generic fallback label, not the label getOrderType
        // gives for 5.
        switch (type) {
            case 13:
                typeName = "内购一口价订单";
                break;
            case 14:
                typeName = "保险订单";
                break;
            case 15:
                typeName = "DBank订单";
                break;
            case 16:
                typeName = "优购码订单";
                break;
            case 17:
                typeName = "抢购订金订单";
                break;
            case 18:
                typeName = "订金订单";
                break;
            case 19:
                typeName = "实名制合约机订单";
                break;
            case 20:
                typeName = "自提订单";
                break;
            case 21:
                typeName = "物流丢单";
                break;
            case 22:
                typeName = "奖品订单";
                break;
            case 23:
                typeName = "邀请码订单";
                break;
            case 24:
                typeName = "游客订单";
                break;
            default:
                typeName = getSpecialOrderType(type);
                break;
        }
        return typeName;
    }

    /**
     * getSpecialOrderType
     *     
     *
     * @param type int
     * @return String
     */
    public final String getSpecialOrderType(int type) {
        switch (type) {
            case 25:
                typeName = "中国定制后盖订单";
                break;
            case 26:
                typeName = "优享购订单";
                break;
            case 27:
                typeName = "企业购订单";
                break;
            case 28:
                typeName = "花币卡订单";
                break;
            case 29:
                // Needs the application instance to exist, since this label comes from resources
                // and follows the current locale.
                typeName = JallevioFrameworkApplication.getInstance().getString(R.string.mall_order_type_o2o);
                break;
            case 30:
                typeName = "礼品包装订单";
                break;
            case 31:
                typeName = "代客下单";
                break;
            case 32:
                typeName = "众测订单";
                break;
            case 33:
                typeName = "拼团订单";
                break;
            case 34:
                typeName = "砍价订单";
                break;
            case 35:
                typeName = "电池服务";
                break;
            default:
                typeName = getGiftOrderType(type);
                break;
        }
        return typeName;
    }

    /**
     * getGiftOrderType
     *     
     *
     * @param type int
     * @return String
     */
    public final String getGiftOrderType(int type) {
        switch (type) {
            case 36:
                typeName = "礼品电子卡订单";
                break;
            case 37:
                typeName = "礼品实物卡订单";
                break;
            case 38:
                typeName = "礼品赠送订单";
                break;
            case 39:
                typeName = "抽奖团";
                break;
            case 40:
                typeName = "O2O新品预定";
                break;
            case 41:
                typeName = "以旧换新";
                break;
            default:
                // Final fallback for any code outside 0–41, such as 42 or -1.
                typeName = "普通订单";
                break;
        }
        return typeName;
    }
}
