/*
 * Maps an integer order type to a Chinese display name through a chain of four switches. Each
 * switch covers one range and hands unmatched values to the next: 0–12, 13–24, 25–35, then 36–41.
 * Any value outside 0–41, negatives included, falls to the last default and gets the same name as
 * type 0. Every method also writes its result to the shared typeName field, which therefore holds
 * the name from the most recent lookup.
 */
package unnamed;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

public class OrderTypeNames {
    /**
     * Written by each method in the chain before it returns, so one lookup may set it several
     * times.
     */
    public String typeName;

    /**
     * For example, 17 matches nothing here, reaches getPromotionOrderName and gets its name for
     * 17. A value of 40 passes three defaults before getGiftOrderName matches it.
     */
    public String getBasicOrderTypeName(int orderType) {
        switch (orderType) {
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
                // Values above 12, and all negative values, continue down the chain.
                typeName = getPromotionOrderName(orderType);
                break;
        }
        return typeName;
    }

    /**
     * Also callable on its own, but values below 13 then get the fallback names of later stages
     * rather than the names from getBasicOrderTypeName; for example, 0 ends in getGiftOrderName's
     * default.
     */
    public final String getPromotionOrderName(int orderType) {
        switch (orderType) {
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
                typeName = getServiceOrderName(orderType);
                break;
        }
        return typeName;
    }

    public final String getServiceOrderName(int orderType) {
        switch (orderType) {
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
                // Type 29 is the only name read from the framework application's string resources,
                // so it needs that application instance and follows the app's locale. All other
                // names are fixed literals.
                typeName = JallevioFrameworkApplication.getInstance2().getString(R.string.mall_order_type_o2o);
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
                typeName = getGiftOrderName(orderType);
                break;
        }
        return typeName;
    }

    public final String getGiftOrderName(int orderType) {
        switch (orderType) {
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
                // Final fallback: an unknown type is shown as a normal order, with the same text
                // as type 0, instead of causing an error.
                typeName = "普通订单";
                break;
        }
        return typeName;
    }
}
