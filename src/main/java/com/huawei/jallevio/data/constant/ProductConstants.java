package com.huawei.jallevio.data.constant;

/**
 * 商品相关常量类
 */
public class ProductConstants {
    /*
     * Advertisement<br>
     */
    public static final String ADVERTISEMENT_KEY = "advtrisement";
    
    /*
     * 搜索页模块的搜索推荐词<br>
     */
    public static final String RECOMMENT_KEY = "recommend";
    
    /*
     * 本次启动新品预览中当前要显示的那一个内容<br>
     */
    public static final String CURRUNT_OPEN_TEST_KEY = "currrent";
    
    /*
     * 本次启动新品预览中当前要显示的那一个页面是过去要显示的页面<br>
     */
    public static final String PASS_OPEN_TEST_KEY = "pass";

    /**
     * 礼品卡的类型 2表示宝贝 <br>
     */
    public static final String GIFT_TYPE_P = "2";

    public static final int SINGLE_PRODUCT = 0;

    /**
     * Retrieves a API static global string <br>
     */
    public static final String DATE_FORMAT_M = "yyyy.MM.dd HH:mm";

    /**
     * Retrieves a API static global string <br>
     */
    public static final String DATE_FORMAT_Z = "yyyy-MM-dd HH:mm:ssZZZ";

    /**
     * Retrieves a API static global string The format of date <br>
     */
    public static final String DATE_FORMAT_S = "yyyy.MM.dd HH:mm:ss";

    /**
     * 批量保存时每次批量处理的最大数
     */
    public static final int SAVE_TO_DB_MAX = 500;

    /**
     * 批量删除时每次批量处理的最大数
     */
    public static final int DELETE_TO_DB_MAX = 100;

    public static final String PRDID = "prdId";
    /**
     * SKUCODE "skuCode" and SKU_CODES "skuCodes" differ only by a final "s". Using the wrong one
     * sends a different key.
     */
    public static final String SKUID = "skuId";
    public static final String SKUCODE = "skuCode";
    public static final String SKU_CODES = "skuCodes";
    /**
     * This is the same value as Constants.IP_ADDRESS. Keep the two equal.
     */
    public static final String IP_ADDRESS = "ipaddress";
    public static final int DETAIL_ADDRESS = 2 ;

    /**
     * JSON解析后数组最后一个存放下标 </br>
     */
    public static final int CALLBACKQUEUE_STR_LEN = 13;

    public static final String SHARE_TEAM_RECODE = "1";//共赢码 1:团购码

    public static final String SHARE_PRODUCT_RECODE = "2";//共赢码 2:普通

    /**
     * The arrival-setting codes 1, 2 and 3 must stay distinct so the three outcomes can be told
     * apart.
     */
    public static final int MSG_SET_ARRIVE_SUCC = 1;//设置到货成功

    public static final int MSG_SET_ARRIVE_FAIL = 2;//设置到货失败

    public static final int MSG_HAS_SET_ARRIVE = 3;//已经设置过到货

    /**
     * This shares the value 3 with MSG_HAS_SET_ARRIVE, so the two cannot be distinguished by value
     * alone.
     */
    public static final int REMARK_NEW_REMARK = 3;

    //抢购
    public final static int RUSH_BUY_MODE_EARLY_LOGIN=256;
    /**
     * The rush-buy mode values 256, 259 and 261 are not contiguous. Do not treat them as a range.
     */
    public final static int RUSH_BUY_MODE_COMING_SALE=259;
    public final static int RUSH_BUY_MODE_IS_LOADING=261;

    //商品列表页请求
    public final static int QUERY_COUPON_BY_SBOMS=115;
    
    /**
     * The same name and value (116) appear in ShopCartDataConstans. Changing one of them alone
     * makes the two differ.
     */
    public final static int QUERY_COUPON_BY_SBOMSLIST=116;
}
