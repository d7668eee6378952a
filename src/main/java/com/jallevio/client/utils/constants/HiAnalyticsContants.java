/*
 * Defines the event keys and companion values sent with analytics reports. Keys are nine-digit
 * strings, and their leading digits group them by page or feature as the section comments mark.
 * The short strings at the end are values reported alongside particular keys. The class holds only
 * constants, and the four category item keys are declared as int rather than String.
 */
package com.jallevio.client.utils.constants;

/**
 * HiAnalytics 统计的key名
 */
public class HiAnalyticsContants {
    //key 100000xx 首页
    public static final String KEY_TAB_CLICK = "100000101";
    public static final String KEY_SHORTCUT_ACTION_DOWN = "100000201";
    public static final String KEY_LOGIN_SUCCESS = "100000301";
    public static final String KEY_SHOW_FORCE_UPDATE_DIALOG = "100000401";
    /**
     * The forced-update dialog keys 100000401 and 100000402 share a prefix, with the last digits
     * telling its show event from its click event.
     */
    public static final String KEY_SHOW_FORCE_UPDATE_DIALOG_CLICK = "100000402";


    //key 100010xx or key 100011xx 首页
    public static final String KEY_INDEX_LOADING="100010001";
    /**
     * This block is not kept in numeric order: 100011101 is declared after 100011203, so scan the
     * whole block before picking a new key.
     */
    public static final String KEY_INDEX_MOVE="100010002";
    public static final String KEY_INDEX_SEARCH_BTN="100010101";
    public static final String KEY_INDEX_SEARCH_CONTEN_BTN="100010201";
    public static final String KEY_INDEX_SCROLL_IMG="100010301";
    public static final String KEY_INDEX_GRID="100010401";
    public static final String KEY_INDEX_GG="100010501";
    public static final String KEY_INDEX_POSITION_G="100010601";
    public static final String KEY_INDEX_HOT="100010701";
    public static final String KEY_INDEX_HANDPICK="100010801";
    public static final String KEY_INDEX_NOTICE="100010901";
    public static final String KEY_INDEX_CHANNEL="100011001";
    public static final String KEY_INDEX_MORE="100011201";
    public static final String KEY_INDEX_ITEM="100011202";
    public static final String KEY_INDEX_SPLASH="100011203";
    public static final String KEY_INDEX_ITEM_GG="100011101";
    public static final String KEY_INDEX_FLOAT_LEFT="100011301";
    public static final String KEY_INDEX_FLOAT_RIGHT="100011401";
    public static final String KEY_INDEX_DRAGVIEW_LEFT="100011501";
    public static final String KEY_INDEX_DRAGVIEW_RIGHT="100011601";


    //key 100020xx 商品详情
    public static final String KEY_PRODUCT_LOAD="100020001";
    public static final String KEY_PRODUCT_CART="100020101";
    public static final String KEY_PRODUCT_ADDCART="100020201";
    public static final String KEY_PRODUCT_PRO="100020301";
    public static final String KEY_PRODUCT_BUTTONNAME="100020401";
    public static final String KEY_PRODUCT_GL="100020501";


    //key 100030xx 购物车
    public static final String KEY_LOAD_CART="100030001";
    public static final String KEY_CART_DEL="100030101";
    public static final String KEY_CART_NUMBLER="100030201";
    public static final String KEY_CART_PRODUCT="100030301";
    public static final String KEY_CART_JS="100030401";
    public static final String KEY_CART_RECOMMEND="100030501";
    public static final String KEY_CART_LIVE="100030601";

    //key 1001000X 类目页
    public static final String KEY_CATEGORY_SEARCH = "100100101";
    //点击分类Itemkey
    public static final int KEY_CATEGORY_MAX = 100100001; //第一层
    public static final int KEY_CATEGORY_MIN = 100100002; //二层
    public static final int KEY_CATEGORY_PRODUCT_POSION = 100100003;
    public static final int KEY_CATEGORY_PRODUCT_TYPE = 100100004;
    //商品点击
    public static final String KEY_CATEGORY_PRODUCT = "100120101";

    //key 100090xx 搜索页
    public static final String KEY_SEARCH_WORDKEY="100090101";
    public static final String KEY_SEARCH_PRODUCE="100090102";

    /**
     * This key falls outside the numbered blocks marked by the section comments.
     */
    public static final String KEY_SHARE_INVITEGIFT="100140203";

    /**
     * LOAD and CLICK both hold "1", so the reported value alone cannot tell them apart; only the
     * key sent with it can.
     */
    public static final String LOAD="1";
    public static final String CLICK="1";

    //KEY_INDEX_GRID;
    public static final String CLICKTYPE_INDEX_1="1";
    public static final String CLICKTYPE_INDEX_2="2";
    public static final String CLICKTYPE_INDEX_3="3";

    //KEY_INDEX_POSITION_G;
    public static final String LOCATION_INDEX_1="1";
    public static final String LOCATION_INDEX_2="2";

    //KEY_INDEX_ITEM;
    public static final String EDITTYPE_INDEX_1="1";
    public static final String EDITTYPE_INDEX_2="2";
}
