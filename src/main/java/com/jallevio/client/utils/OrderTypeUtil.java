/*
 * Turns a numeric order-type code into a Chinese display name. getTypeName handles codes 0–12 and
 * passes any other code down a chain: getExtendedTypeName (13–24), then getMoreTypeName (25–35),
 * then getDefaultTypeName (36–41). Unknown codes, including negatives, end at "普通订单", the same
 * text as code 0. Each step writes the instance field typeName and returns it, so the object holds
 * only the most recent result. Code 29 reads a string resource from the application singleton, so
 * that path needs the application instance to exist.
 */
package com.jallevio.client.utils;

import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

public class OrderTypeUtil {

    /**
     * The text shown comes from the switch strings, not from these trailing comments. For example,
     * code 3 returns "RMA换货单" and code 12 returns "终端云音乐订单", which differ from their comments.
     */
    private final static int ORDER_TYPE_0 = 0;//普通订单
    private final static int ORDER_TYPE_1 = 1;//合并订单
    private final static int ORDER_TYPE_2 = 2;//分拆订单
    private final static int ORDER_TYPE_3 = 3;//RMA换货订单
    private final static int ORDER_TYPE_4 = 4;//秒杀订单
    private final static int ORDER_TYPE_5 = 5;//预约抢购订单
    private final static int ORDER_TYPE_6 = 6;//限时抢购订单
    private final static int ORDER_TYPE_7 = 7;//大客户订单
    private final static int ORDER_TYPE_8 = 8;//B2B订单
    private final static int ORDER_TYPE_9 = 9;//合约机订单
    private final static int ORDER_TYPE_10 = 10;//新订金订单
    private final static int ORDER_TYPE_11 = 11;//团购订单
    private final static int ORDER_TYPE_12 = 12;//终端云音乐

    /**
     * Codes from here on are resolved outside getTypeName, in the chained helper methods.
     */
    private final static int ORDER_TYPE_13 = 13;//内购一口价
    private final static int ORDER_TYPE_14 = 14;//保险订单
    private final static int ORDER_TYPE_15 = 15;//DBank订单
    private final static int ORDER_TYPE_16 = 16;//优购码
    private final static int ORDER_TYPE_17 = 17;//抢购订金
    private final static int ORDER_TYPE_18 = 18;//订金
    private final static int ORDER_TYPE_19 = 19;//实名制合约机
    private final static int ORDER_TYPE_20 = 20;//自提
    private final static int ORDER_TYPE_21 = 21;//物流丢单
    private final static int ORDER_TYPE_22 = 22;//奖品订单
    private final static int ORDER_TYPE_23 = 23;//邀请码订单
    private final static int ORDER_TYPE_24 = 24;//游客订单
    private final static int ORDER_TYPE_25 = 25;//定制后盖订单
    private final static int ORDER_TYPE_26 = 26;//优享购订单
    private final static int ORDER_TYPE_27 = 27;//企业购订单
    private final static int ORDER_TYPE_28 = 28;//花币卡订单
    private final static int ORDER_TYPE_29 = 29;//O2O订单
    private final static int ORDER_TYPE_30 = 30;//礼品包装
    private final static int ORDER_TYPE_31 = 31;//代客下单
    private final static int ORDER_TYPE_32 = 32;//众测
    private final static int ORDER_TYPE_33 = 33;//拼团
    private final static int ORDER_TYPE_34 = 34;//砍价
    private final static int ORDER_TYPE_35 = 35;//电池服务
    private final static int ORDER_TYPE_36 = 36;//礼品电子卡
    private final static int ORDER_TYPE_37 = 37;//礼品实物卡
    private final static int ORDER_TYPE_38 = 38;//礼品赠送订单
    private final static int ORDER_TYPE_39 = 39;//抽奖团
    private final static int ORDER_TYPE_40 = 40;//O2O新品预定
    private final static int ORDER_TYPE_41 = 41;//以旧换新

    /**
     * Every lookup method overwrites this field before returning it, so its value after a call is
     * that call's result.
     */
    private String typeName;

    /**
     * 根据订单类型获取订单类型名称
     *
     * @param orderType 订单类型
     */
    public String getTypeName(int orderType) {
        // Only codes 0–12 are matched here. Trace for 30: it misses here and in
        // getExtendedTypeName, then getMoreTypeName returns "礼品包装订单".
        switch (orderType) {
            case ORDER_TYPE_0:
                typeName = "普通订单";
                break;
            case ORDER_TYPE_1:
                typeName = "合并订单";
                break;
            case ORDER_TYPE_2:
                typeName = "分拆订单";
                break;
            case ORDER_TYPE_3:
                typeName = "RMA换货单";
                break;
            case ORDER_TYPE_4:
                typeName = "秒杀订单";
                break;
            case ORDER_TYPE_5:
                typeName = "预约抢购订单";
                break;
            case ORDER_TYPE_6:
                typeName = "限时抢购订单";
                break;
            case ORDER_TYPE_7:
                typeName = "大客户订单";
                break;
            case ORDER_TYPE_8:
                typeName = "B2B订单";
                break;
            case ORDER_TYPE_9:
                typeName = "合约机订单";
                break;
            case ORDER_TYPE_10:
                typeName = "新订金订单";
                break;
            case ORDER_TYPE_11:
                typeName = "团购订单";
                break;
            case ORDER_TYPE_12:
                typeName = "终端云音乐订单";
                break;
            default:
                // Any code outside 0–12 continues down the chain, and the value returned by the
                // chain is what getTypeName returns.
                typeName = getExtendedTypeName(orderType);
                break;
        }
        return typeName;
    }

    /**
     * 获取订单类型13到24的名称
     *
     * @param orderType 订单类型
     */
    private String getExtendedTypeName(int orderType) {
        // Codes 0–12 never reach this method, so only 13–24 are matched before the code is passed
        // on.
        switch (orderType) {
            case ORDER_TYPE_13:
                typeName = "内购一口价订单";
                break;
            case ORDER_TYPE_14:
                typeName = "保险订单";
                break;
            case ORDER_TYPE_15:
                typeName = "DBank订单";
                break;
            case ORDER_TYPE_16:
                typeName = "优购码订单";
                break;
            case ORDER_TYPE_17:
                typeName = "抢购订金订单";
                break;
            case ORDER_TYPE_18:
                typeName = "订金订单";
                break;
            case ORDER_TYPE_19:
                typeName = "实名制合约机订单";
                break;
            case ORDER_TYPE_20:
                typeName = "自提订单";
                break;
            case ORDER_TYPE_21:
                typeName = "物流丢单";
                break;
            case ORDER_TYPE_22:
                typeName = "奖品订单";
                break;
            case ORDER_TYPE_23:
                typeName = "邀请码订单";
                break;
            case ORDER_TYPE_24:
                typeName = "游客订单";
                break;
            default:
                // A code such as 40 misses every case here and is resolved two levels further
                // down.
                typeName = getMoreTypeName(orderType);
                break;
        }
        return typeName;
    }

    /**
     * Handles codes 25–35 and passes the rest to getDefaultTypeName. Code 29 is the only case in
     * the whole chain that uses a localized resource instead of a literal.
     */
    private String getMoreTypeName(int orderType) {
        switch (orderType) {
            case ORDER_TYPE_25:
                typeName = "中国定制后盖订单";
                break;
            case ORDER_TYPE_26:
                typeName = "优享购订单";
                break;
            case ORDER_TYPE_27:
                typeName = "企业购订单";
                break;
            case ORDER_TYPE_28:
                typeName = "花币卡订单";
                break;
            case ORDER_TYPE_29:
                // This depends on JallevioFrameworkApplication.getInstance() returning the running
                // application, because the name comes from R.string.mall_order_type_o2o.
                typeName = JallevioFrameworkApplication.getInstance().getString(R.string.mall_order_type_o2o);
                break;
            case ORDER_TYPE_30:
                typeName = "礼品包装订单";
                break;
            case ORDER_TYPE_31:
                typeName = "代客下单";
                break;
            case ORDER_TYPE_32:
                typeName = "众测订单";
                break;
            case ORDER_TYPE_33:
                typeName = "拼团订单";
                break;
            case ORDER_TYPE_34:
                typeName = "砍价订单";
                break;
            case ORDER_TYPE_35:
                typeName = "电池服务";
                break;
            default:
                typeName = getDefaultTypeName(orderType);
                break;
        }
        return typeName;
    }

    /**
     * This is the last link in the chain, matching codes 36–41. Anything else, such as 42 or -1,
     * gets the plain-order name.
     */
    private String getDefaultTypeName(int orderType) {
        switch (orderType) {
            case ORDER_TYPE_36:
                typeName = "礼品电子卡订单";
                break;
            case ORDER_TYPE_37:
                typeName = "礼品实物卡订单";
                break;
            case ORDER_TYPE_38:
                typeName = "礼品赠送订单";
                break;
            case ORDER_TYPE_39:
                typeName = "抽奖团";
                break;
            case ORDER_TYPE_40:
                typeName = "O2O新品预定";
                break;
            case ORDER_TYPE_41:
                typeName = "以旧换新";
                break;
            default:
                // This is the same text as code 0, so an unknown code is indistinguishable from a
                // normal order in the result.
                typeName = "普通订单";
                break;
        }
        return typeName;
    }
}
