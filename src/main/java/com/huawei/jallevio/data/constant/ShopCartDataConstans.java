/*
 * Collects the shopping-cart codes: item-type strings, reasons an item is invalid, cart view
 * states, event and error numbers, and keys for cart data. Every field except requestId is a
 * compile-time constant inlined into callers. requestId is a mutable static int that starts at 1
 * and is shared by all code loaded through the same class loader.
 */
package com.huawei.jallevio.data.constant;

public class ShopCartDataConstans
{

    /**
     * Not final, so any code can change it and every reader sees the one shared value; Java does
     * not inline it the way it inlines the final fields.
     */
    public static int requestId = 1;

    //异常原因
    public static final int EXTEND_TYPE = 0x01;

    public static final int ACCIDENT_TYPE = 0x06;

    public static final int FLOW_CONTROL = 0x04;// 流控异常原因

    //防止刷新和操作同一时刻发生
    public static final int REFRESH = 0x02;

    public static final int NET_ERROR = 0x03;

    /**
     * Shares 0x02 with REFRESH, so the two cannot be told apart by value alone.
     */
    public static final int OPERATION_MOD = 0x02;

    public static final String SELECTED = "selected";

    public static final String GIFT = "G";

    public static final String CARTVO = "cartVO";

    public static final String REQUESTID = "requestId";

    /**
     * A string, so compare it with equals; "0" does not match an int 0 from parsed data without
     * conversion.
     */
    public static final String SUCCESS_CODE = "0";

    /**
     * 购物车内部购买商品标志位，该标志用户是否是集团内部员工。
     */
    public static final String INTERNAL_PURCHASE = "internal_purchase";

    /**
     * 购物车内部购买商品标志位，该标志用户是否是集团内部员工。
     */
    public static final String INTERNAL_PURCHASE_VALUE = "false";

    // 购物车item类型
    public static final String ITEMTYPE_DEFAULT = "S0";

    // 购物车item类型
    public static final String ITEMTYPE_EXTEND = "S1";

    // 购物车item类型
    public static final String ITEMTYPE_ACCIDENT = "S6";

    // 预约抢购的活动
    public static final String ITEMTYPE_PREFER = "J";

    // 购物车item类型
    public static final String ITEMTYPE_PACKAGE = "P";

    // 购物车item类型
    public static final String ITEMTYPE_BUNDLE = "B";

    // 购物车item类型
    public static final String ITEMTYPE_INTERNAL_PURCHAGE = "I";

    // 购物车item类型 CPing地址下发的B包“DP”
    public static final String ITEMTYPE_DP_BUNDLE = "DP";

    //not buy
    public static final int INVALIDCAUSEREASON_NOT_BUY = 0x01;

    //unless gift
    public static final int INVALIDCAUSEREASON_UNLESS_GIFT = 0x02;

    //unless service
    public static final int INVALIDCAUSEREASON_UNLESS_SERVICE = 0x03;

    //unless addbuy
    public static final int INVALIDCAUSEREASON_UNLESS_ADDBUY = 0x04;

    //not buy rushbuy
    public static final int INVALIDCAUSEREASON_NOT_BUY_RUSHBUY = 0x05;

    //understock
    public static final int INVALIDCAUSEREASON_UNDERSTOCK = 0x06;

    //default
    public static final int INVALIDCAUSEREASON_DEFAULT = 0x00;

    //默认值（非购物车）
    public static final int SHOPCART_NORMAL = 0x00;

    //购物车空数据
    public static final int SHOPCART_NO_DATA = 0x01;

    //购物车服务器出错
    public static final int SHOPCART_SERVER_ERROR = 0x02;

    //queary cart failed
    public static final int QUEARY_CART_FAIL = 31201;

    /**
     * The cart event numbers 101, 103 and 104 differ from one another and from 116 below.
     */
    public static final int CART_ADD_EVENT = 101;

    public static final int CART_NUMBER_EVENT = 103;

    public static final int ADD_CART_FAIL = 104;

    /**
     * Same value, 116, as ProductConstants.QUERY_COUPON_BY_SBOMSLIST.
     */
    public static final int QUERY_COUPON_BY_SBOMSLIST = 116;

}
