/*
 * Integer codes for product buying states: deposit phases, open-test phases, product status and
 * mode types, rush-buy modes, panic-buy button states and group-buy states, plus an hour in
 * milliseconds and a priority string. Groups reuse the same numbers, for example
 * EXTEND_DEPOSIT_NOT_START and OPEN_TEST_NOT_START are both 2. A value therefore only means
 * something next to the group it is compared with.
 */
package com.jallevio.client.utils.constants;

public class ProductBuyConstants {

    //不存在定金信息
    public static final int NOT_DEPOSIT_ORDER = 0;
    //定金在有效期内
    public static final int EXTEND_DEPOSIT_NORMAL = 1;
    //定金还未开始
    public static final int EXTEND_DEPOSIT_NOT_START = 2;
    //定金已过期
    public static final int EXTEND_DEPOSIT_END = 3;

    //开放测试未开始
    public static final int OPEN_TEST_NOT_START = 2;

    //正在进行开放测试
    public static final int OPEN_TEST_DOING = 1;

    //开放测试已结束
    public static final int OPEN_TEST_END = 3;

    /**
     * Continues the open-test codes 1 to 3.
     */
    public static final int OPEN_TEST_ERROR = 4;

    //定金商品
    public static final int PRODUCT_TYPE_DEPOSIT = 4;
    /**
     * Value 6 fills the gap in the status codes between STATUS_NO_BUTTON (5) and STATUS_BOOK (7).
     */
    public static final int STATUE_EXTENDED_WARRANTY = 6;
    //普通状态
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_DBANK = 2;
    public static final int STATUS_NEW = 3;
    public static final int STATUS_CARE_FOR = 4;
    public static final int STATUS_NO_BUTTON = 5;
    public static final int STATUS_BOOK = 7;
    public static final int STATUS_RUSH_BUY = 8;
    public static final int STATUS_SALE_REMINDER = 9;
    public static final int STATUS_TIMING_TO_BUY = 10;
    public static final int STATUS_CUSTOM_SERVICE = 11;
    public static final int BARGAIN_MODE = 17;
    public static final int BATTERY_MODE = 19;
    public static final int CUSTOM_MODE = 12;
    public static final int CUSTOM_OPEN_TEST = 14;
    public static final int PRIZE_MODE = 15;
    /**
     * SPELL_GROUP and SIXTEENT_SIZES share 16, so comparisons cannot tell them apart.
     */
    public static final int SPELL_GROUP = 16;
    // 多尺寸模式
    public static final int SIXTEENT_SIZES = 16;
    // 拼团活动
    public static final int LUCKY_SPELL_GROUP = 21;
    public static final int NEW_DEPOSIT = 22;
    // 商品是大尺码
    public static final int LARGE_SIZED_PRD = 23;
    // 商品抢购不同状态
    public static final int RUSH_BUY_MODE_STOCK_OUT = 0xff;
    /**
     * Rush-buy modes run from 0xff (255) to 0x106 (262), above every status and mode code up to
     * 23.
     */
    public static final int RUSH_BUY_MODE_EARLY_LOGIN = 0x100;
    public static final int RUSH_BUY_MODE_PURCHASE_NOW = 0x101;
    public static final int RUSH_BUY_MODE_SOLD_OUT = 0x102;
    public static final int RUSH_BUY_MODE_COMING_SALE = 0x103;
    public static final int RUSH_BUY_MODE_NO_CONDITION = 0x104;
    public static final int RUSH_BUY_MODE_IS_LOADING = 0x105;
    public static final int RUSH_BUY_MODE_NOT_PURCHASE_NOW = 0x106;

    // 抢购未开始展示
    public static final int SHOW_SALE_REMINDER = 0x1;

    // 抢购按钮状态
    public static final int PANIC_BUYING_NORMAL = 1;
    public static final int PANIC_BUYING_NO_GOODS = 2;
    /**
     * Sold out is 0, below normal (1) and no goods (2).
     */
    public static final int PANIC_BUYING_SOLD_OUT = 0;

    //拼团已成功
    public static final int SPELL_GROUP_END = 3;

    //团未成功
    public static final int SPELL_GROUP_ING = 1;

    //没有参与拼团团
    public static final int SPELL_GROUP_WITNOUT = 0;

    //拼团未开始
    public static final int SPELL_GROUP_NOT_START = 2;

    /**
     * 60 × 60 × 1000 = 3,600,000 milliseconds.
     */
    public static final long MILLSECOND_IN_HOURS = 60 * 60 * 1000;

    public static final String PRIORITY = "1";

}
