/*
 * Gathers the app's intent action names, endpoint URLs, format templates and local folder names as
 * static constants. Most addresses join a scheme, a subdomain prefix and DOMAIN_URL, or append a
 * path to a base such as BASE_URL, SHOPPING_CART_URL, REMARK_BASE_URL, AMS_URL or
 * OFFLINESTORE_BASE_URL. BASE_URL, BASE_HTTPS_URL and WX_DEVELOP_BASE are written out in full.
 * Several strings end in an open query parameter or hold String.format placeholders, so callers
 * must finish them. IMG_DIRECTORY is the one value computed at class initialization; every other
 * field is a compile-time constant copied into the classes that read it.
 */
package com.jallevio.client.utils.constants;

import com.jallevio.client.utils.Utils;

public class URLConstants {
    /**
     * Intent action strings; they must match, letter for letter, the actions that senders and
     * receivers use.
     */
    public static final String INTENT_ACTION_CLIENT_SEARCH = "com.jallevio.client.search";
    public static final String INTENT_ACTION_LAUNCHER_SEARCH = "com.huawei.launcher.search";
    public static final String INTENT_ACTION_GLOBAL_SEARCH_CLICKED = "com.jallevio.client.GLOBAL_SEARCH_CLICKED";
    // 活动广播
    public static final String INTENT_ACTION_CAMPAIGN = "intent.action.campaign";
    // 活动广播Extra
    public static final String INTENT_ACTION_CAMPAIGN_URL = "intent.action.campaign.url";
    // 活动广播类型Extra
    public static final String CAMPAIGN_URLTYPE = "urltype";
    // 站内链接
    public static final String CAMPAIGN_URLTYPE_ACTIVITY = "urltype=1";
    // 浏览器
    public static final String CAMPAIGN_URLTYPE_BROWSER = "urltype=2";

    /**
     * Written in full rather than built from DOMAIN_URL. Editing DOMAIN_URL therefore does not
     * move this base or the many endpoints below that append paths to it.
     */
    public static final String BASE_URL = "https://mw.shop.example/";

    public static final String BASE_HTTPS_URL = "https://mw.shop.example/";

    public static final String ACCOUNT_LOGIN = BASE_URL + "jallevio/account/synchronization";

    /**
     * A plain version label. It is not joined into any URL in this class.
     */
    public static final String H5_VERSION = "1.1";

    /**
     * Joined into TAB_INDEX_URL, TAB_USERCENTER_URL, NEED_CHECK_URL, INDEX_INFO_URL_NEW and others
     * as the clientVersion or version parameter.
     */
    public static final String VERSION_CODE = "195";

    /**
     * The leading dot lets a bare prefix join straight onto it, so "mw" + DOMAIN_URL gives
     * mw.shop.example.
     */
    public static final String DOMAIN_URL = ".shop.example";

    public static final boolean HTTPS_TEST = false;

    /**
     * Host name only, with no scheme or trailing slash, unlike the *_URL bases.
     */
    public static final String HOST = "mw" + DOMAIN_URL;

    public static final String ONLINE_SERVICE_DOMAIN_URL = "robotim" + DOMAIN_URL;

    /**
     * The www, m and mw hosts each come with a trailing slash, so paths appended to them must not
     * begin with "/".
     */
    public static final String LOCATION_BASE_URL = "https://www" + DOMAIN_URL + "/";

    /**
     * The http and https variants differ only in scheme; callers pick one of the two.
     */
    public static final String WAP_BASE_URL = "http://m" + DOMAIN_URL + "/";

    public static final String WAP_BASE_URL_HTTPS = "https://m" + DOMAIN_URL + "/";

    public static final String BASE_URL_HTTP = "http://mw" + DOMAIN_URL + "/";

    public static final String NET_ERROR_URL = "file:///android_asset/htmlResources/netError.html";

    public static final String SERVER_NOT_RESPOND_URL = "file:///android_asset/htmlResources/serverError.html";

    public static final String PRODUCT_DETAIL = "https://mw" + DOMAIN_URL + "/product/%1$s.html";

    public static final String PRODUCT_BUY_URL = "https://mw" + DOMAIN_URL + "/order/confirm";

    public static final String PRODUCT_BUY_DEPOSIT_URL = "https://mw" + DOMAIN_URL + "/product/deposit.html";

    /**
     * Takes one %s argument that is placed after "combInfo-"; with "7" the result ends in
     * /product/combInfo-7.
     */
    public static final String PRODUCT_BUY_WITH_COMB = "https://mw" + DOMAIN_URL + "/product/combInfo-%s";

    public static final String PRODUCT_BUY_PRIORITY_URL = "https://mw" + DOMAIN_URL + "/order/priority/confirm";

    public static final String SHOPPING_CRAT = "https://mw" + DOMAIN_URL + "/order/shoppingCart";
    public static final String TAB_INDEX_URL = "https://mw" + DOMAIN_URL + "/?clientVersion=" + VERSION_CODE;

    public static final String TAB_USERCENTER_URL_BASE = "https://mw" + DOMAIN_URL + "/personal/";

    /**
     * Has no leading "?" or "&", so the caller supplies the separator: "?" in TAB_LOGOUT_USER and
     * "&" in ALL_ORDERS_ADDR_URL.
     */
    public static final String CLIENT_VERSION_WITHOUT_QM = "clientVersion=" + VERSION_CODE;

    /**
     * The _HTTP variant below builds the same path on BASE_URL_HTTP, with the http scheme.
     */
    public static final String TAB_USERCENTER_URL = TAB_USERCENTER_URL_BASE + "?clientVersion=" + VERSION_CODE;

    public static final String TAB_USERCENTER_URL_HTTP = BASE_URL_HTTP + "personal/?clientVersion=" + VERSION_CODE;

    public static final String TAB_LOGOUT_USER =
        BASE_URL + "account/logout?url=/personal/?" + CLIENT_VERSION_WITHOUT_QM + "&isSecure=true";

    public static final String TAB_CONTENTCHANNEL_URL = BASE_URL + "content/index";

    public static final String PRODUCT_BASICINFO_URL = BASE_URL + "product/getPrdInfoNew.json";

    @Deprecated
    public static final String GET_PROVINCE_BY_USER_IP = "https://www" + DOMAIN_URL + "/ip/province.json";

    public static final String LOCATION_BY_USER_IP = "https://www" + DOMAIN_URL + "/ip/location.json";

    public static final String PRODUCT_PIC_URL = BASE_URL + "product/getPrdPhotos.json";

    public static final String PRODUCT_PIC_DETAILS = BASE_URL + "product/pic.html";

    public static final String SETTING_URL = BASE_URL + "jallevio/home/mySetting";

    public static final String QUERY_ALL_PRODUCT_PARAMETERS =
        BASE_URL + "product/getPrdParameters?" + "skuId=";

    /**
     * The shopConfigId value is fixed in the string.
     */
    public static final String TAB_ADDRESS_URL = "https://mw" + DOMAIN_URL + "/order/address/manager?shopConfigId=1";

    public static final String PMS_URL = "https://product" + DOMAIN_URL + "/";

    /**
     * Joined from pieces, the value equals REMARK_BASE_URL +
     * "remark/queryPrdinfoEvaluateScore.json".
     */
    public static final String REMARK_TOT_SIZE = "https://remark" +
        DOMAIN_URL + "/" + "remark/queryPrdinfoEvaluateScore" + ".json";

    public static final String REMARK_BASE_URL = "https://remark" + DOMAIN_URL + "/";

    public static final String REMARK_NEW_BASE_URL = "https://rms" + DOMAIN_URL + "/";

    /**
     * New-style comment endpoints use the rms host; the older remark endpoints below use
     * REMARK_BASE_URL.
     */
    public static final String NEW_REMARK_EVALUATE = REMARK_NEW_BASE_URL + "comment/getCommentList.json";

    public static final String COMMENT_UPLOADIMAGE = REMARK_NEW_BASE_URL + "comment/uploadImage.json";

    public static final String REMARK_EVALUTE_SCORE = REMARK_BASE_URL + "remark/queryEvaluateScore.json";

    public static final String REMARK_QUERY_EVALUATE = REMARK_BASE_URL + "remark/queryEvaluate.json";

    public static final String EVALUATE_SCORELIST_URL = REMARK_BASE_URL + "remark/queryPrdinfoEvaluateScoreList.json";

    public static final String QUERY_USER_ADDR_URL = BASE_URL + "jallevio/member/queryUserAddressList.json";

    public static final String ALL_ORDERS_ADDR_URL = "https://mw" + DOMAIN_URL + "/member/order?isFromSysMsg=1&" + CLIENT_VERSION_WITHOUT_QM;

    public static final String PRODUCT_ARRIVEL_PUSH = BASE_URL + "jallevio/product/arrivalNotification.json";

    /**
     * Inventory and arrival-time queries go to the www host, not to mw.
     */
    public static final String SKUREAL_GET_INVENTORY_URL = "https://www" + DOMAIN_URL + "/product/realInventory.json";

    public static final String PRODUCT_ARRIVAL_ESTIMATE_TIME = "https://www" + DOMAIN_URL + "/order/estimateTime.json";

    /**
     * Base of the cart host; the endpoints that follow mix "newcart/" and "cart/" paths on it.
     */
    public static final String SHOPPING_CART_URL = "https://cart" + DOMAIN_URL + "/";

    // 加入购物车URL
    public static final String SHOPPING_NEWCART_ADD = SHOPPING_CART_URL + "newcart/add.json";

    // 查询购物车URL
    public static final String SHOPPING_CART_QUERY = SHOPPING_CART_URL + "newcart/shoppingCart.json";

    // 删除购物车商品URL
    public static final String CART_DEL_PRODUCT = SHOPPING_CART_URL + "newcart/del" + ".json";

    // 更新商品数量URL
    public static final String SHOPPING_CART_UPDATE = SHOPPING_CART_URL + "cart/updateNum.json";

    // 更新购物车URL
    public static final String SHOPPING_CART_NEW_UPDATE = SHOPPING_CART_URL + "newcart/update.json";

    // 合并缓存购物车URL
    public static final String SHOPPING_CART_MARGE = SHOPPING_CART_URL + "newcart/cache2cart.json";

    // 获取购物车商品数量URL
    public static final String SHOPPING_CART_NUMBER = SHOPPING_CART_URL + "newcart/shoppingCart/number.json";

    // 删除购物车商品URL
    public static final String SHOPPING_CART_DEL = SHOPPING_CART_URL + "cart/del.json";

    /**
     * Despite the cart-style path, this and SHOPPING_CART_FILTERPRD are built on BASE_URL, the mw
     * host.
     */
    public static final String SHOPPING_RECOMMEND_PRD_LIST = BASE_URL + "newcart/recommandPrd" + ".json";

    public static final String SHOPPING_CART_FILTERPRD = BASE_URL + "shoppingCart/filterPrd.json";

    /**
     * Built on PMS_URL, the product host.
     */
    public static final String GET_PRO_EXTEND = PMS_URL + "product/queryExtend.json";

    /**
     * 新购物车计算价格 URL
     */
    public static final String SHOPPINGCART_CALCUPRICE = BASE_URL + "shoppingCart/calcuPrice" + ".json";

    /**
     * 公告详情URL
     */
    public static final String NOTICE_DETAIL_URL = BASE_URL + "notice-%1$s?fromHome=1";
    /**
     * 订单详情URL
     */
    public static final String ORDERS_DETAIL_URL = BASE_URL + "member/order-%1$s-0";

    /**
     * The dataType value is fixed; the version comes from VERSION_CODE.
     */
    public static final String NEED_CHECK_URL = BASE_URL + "member/order?dataType=4&clientVersion=" + VERSION_CODE;

    /**
     * 上报消息点击URL
     */
    public static final String UPDATE_RECEIVE_STATUS = BASE_URL + "message/updateReceiveStatus" + ".json";

    /**
     * 查询未读消息URL
     */
    public static final String QUERY_UNREAD_MESSAGE_URL = BASE_URL + "message/queryUnreadMsg.json";

    /**
     * 物流信息URL
     */
    public static final String LOGISTICS_LOG = BASE_URL + "order/logisticsLog" + ".json";

    /**
     * 上报推送token URL
     */
    public static final String RECORD_PUSH_TOKEN_MAP = BASE_URL + "push/recordToken" + ".json";

    /**
     * 获取白名单URL
     */
    public static final String GET_WHITE_LIST_URL = BASE_URL + "whiteList/get.json";

    /**
     * 查询购物车中商品URL
     */
    public static final String QUERY_CART_INFO = BASE_URL + "cart/queryCartInfo" + ".json";

    /**
     * 查询内容频道首页URL
     */
    public static final String QUERY_CONTENT_INFO = BASE_URL + "home/findChannelIndex" + ".json";

    /**
     * 内容点赞URL
     */
    public static final String CONTENT_VOTE = BASE_URL + "content/vote" + ".json";
    /**
     * 查询点赞信息URL
     */
    public static final String CONTENT_GET_VOTE = BASE_URL + "content/getVote" + ".json";
    /**
     * 查询浏览数URL
     */
    public static final String CONTENT_GET_VIEW = BASE_URL + "content/getViewCount" + ".json";
    /**
     * 查询更多内容URL
     */
    public static final String MORE_CONTENT_GOODSTUFF = BASE_URL + "find/content/getMoreContentInfo" + ".json";

    /**
     * The system and user message endpoints share the jallevio/message/ path on BASE_URL.
     */
    public static final String GET_SYSTEM_MESSGAE_FROM_SERVER = BASE_URL + "jallevio/message/newSysMsg.json";

    public static final String GET_USER_MESSGAE_FROM_SERVER = BASE_URL + "jallevio/message/newMineMsg.json";

    public static final String QUERY_DESK_NUM = BASE_URL + "jallevio/message/queryDeskNum.json";

    public static final String AUTH_NAME_URL = BASE_URL + "member/auth";

    public static final String ALL_CATEGORY = BASE_URL + "category/getall.json";
    /**
     * 获取桌面带NEW图标对应的URL
     */
    public static final String DESK_ICON = BASE_URL + "jallevio/home/deskNumIconConfig.json";
    public static final String ALL_CATEGORYINFO = BASE_URL + "category/categoryInfo.json";

    public static final String ALL_SCREENADS = BASE_URL + "reform/index/allScreenAds.json";

    public static final String GET_BASIC_LOADING_CONFIG = BASE_URL + "jallevio/home/getBasicLoadingConfig.json";

    /**
     * 商城wap产品详情页
     */
    public static final String WAP_PRODUCT_DETAIL = WAP_BASE_URL_HTTPS + "product/%1$s.html#%2$s";

    /**
     * A prefix ending in "product/", so the caller appends the rest. The _HTTPS variant differs
     * only in scheme.
     */
    public static final String NATIVE_WAPPRODUCT_DETAIL = WAP_BASE_URL + "product/";

    public static final String NATIVE_WAPPRODUCT_DETAIL_HTTPS = WAP_BASE_URL_HTTPS + "product/";

    /**
     * 获取产品套餐信息
     */
    public static final String PRODUCT_PACKAGE_URL = BASE_URL + "product/getPrdCombInfoNew.json";

    /**
     * 热门搜索词
     */
    public static final String HOT_SEARCH_WORDS = BASE_URL + "search/getHotWords.json";

    public static final String SEARCH_URL = BASE_URL + "search.json";

    public static final String LINK_SEARCH_URL = BASE_URL + "search/autoGetIndex.json";

    /**
     * A relative path with no leading slash, so it only forms a valid URL when joined to a base
     * ending in "/".
     */
    public static final String UP_WAP_LOGIN_PATH = "oauth2/portal/stHideLogin.jsp";

    /**
     * 新版的匹配区域接口
     */
    public static final String MATCH_AREA_URL = BASE_URL + "jallevio/address/matchAreaInfo.json";

    /**
     * 查询区域联想URL
     */
    public static final String SEARCH_AREA_URL = BASE_URL + "jallevio/address/areaInfo.json";

    public static final String HISTORY_SEARCH_CLEAR_URL = BASE_URL + "jallevio/search/deleteUserSearchHistory.json";

    public static final String HISTORY_SEARCH_URL = BASE_URL + "jallevio/search/queryUserSearchHistory.json";
    /**
     * Already carries ?version=195, so any further parameters must be added with "&".
     */
    public static final String INDEX_INFO_URL_NEW = BASE_URL + "jallevio/home/appIndexInfoNew.json?version=" + VERSION_CODE;
    public static final String INDEX_INFO_TARGETMARKET_URL = BASE_URL + "jallevio/home/appTargetMarketing.json";
    /**
     * Action strings for alarm and broadcast intents; they must match the filters that receive
     * them.
     */
    public static final String ALARM_PRD_REMIND_ACTION = "com.jallevio.product.remind.alarm";
    public static final String ALARM_REFRESH_ACTION = "com.jallevio.honorchannel.alarm";
    public static final String ALARM_BROADCAST_ACTION = "com.jallevio.client.ACTION_ALARM";
    public static final String SHARESUCCESS_URL = BASE_URL + "jallevio/home/shareHasGiftSuccessNotify.json";

    public static final String CAMPAIGN_URL = BASE_URL + "activity/getActivityInfo.json";
    public static final String UPDATE_SHARE = BASE_URL + "jallevio/share/shareConfig.json";
    public static final String UPDATE = BASE_URL + "jallevio/update/versionInfo.json";
    /**
     * 获取二级分类信息接口
     */
    public static final String CATEGORT_2_URL = BASE_URL + "category/secondLevelPrdList.json";
    public static final String SUB_CATEGORT_2_URL = BASE_URL + "category/appSubChannelVCPrdList.json";
    public static final String SUB_CHANNEL_CATEGORY_URL = BASE_URL + "category/appSubChannelVirtualCategoryInfo.json";
    /**
     * 获取属性信息接口
     */
    public static final String CATEGORT_ATTR_URL = BASE_URL + "category/getAllRelAttrList.json";
    public static final String SUBCHANNEL_HUAWEI_URL = BASE_URL + "huawei/";
    /**
     * H5 荣耀频道地址
     */
    public static final String SUBCHANNEL_HONOR_URL = BASE_URL + "honor/";
    /**
     * 子频道首页信息接口
     */
    public static final String HUAWEI_CHANNEL_URL = BASE_URL + "appSubChannelIndexInfo.json";

    /**
     * cookie路径后缀
     */
    public static final String COOKIE_PATH = ";Path=/";

    /**
     * Ends with "url=" for the caller to fill; the value is appended as given.
     */
    public static final String AUTH_PHONE_URL = BASE_URL + "account/toBindPhoneAccount?url=";

    /**
     * Base of the act host; GET_COUPON_CODE and QUERY_COUPON_BY_SBOMS append to it.
     */
    public static final String AMS_URL = "https://act" + DOMAIN_URL + "/";

    public static final String MEMBER_STATUS = BASE_URL + "member/status.json";

    public static final String SHAKE_URL = BASE_URL + "jallevio/activity/shake.json";

    public static final String SHAREGIFT_URL = BASE_URL + "jallevio/home/shareHasGift.json";

    public static final String CATEGORY_ADS_URL = BASE_URL + "jallevio/category/adInfo.json";

    /**
     * Folder name joined into IMG_DIRECTORY. That field calls Utils.getSDPath() once, when
     * URLConstants is initialized, so it is not copied into callers the way the other fields are.
     */
    public static final String CACHDIR = "ImgCach";
    /**
     * 图片文件的缓存地址
     */
    public static final String IMG_DIRECTORY = Utils.getSDPath() + "/Jallevio/" + CACHDIR;

    /**
     * A bare folder name with no separators, unlike INVOICE_DIRECTORY, which starts and ends with
     * "/".
     */
    public static final String GIFADPICURL_DIRECTORY = "startupGifAd";
    /**
     * 保存发票的地址，/Download/com.jallevio.client/Invoice/
     */
    public static final String INVOICE_DIRECTORY = "/Download/com.jallevio.client/Invoice/";

    /**
     * On the mw host, but written with its own prefix rather than built from BASE_URL.
     */
    public static final String ALARM_WEBVIEW = "https://mw" + DOMAIN_URL + "/customer/order/evaluateViewPic";

    /**
     * 服务保障URL
     */
    public static final String SERVICE_ASSURANCE = BASE_URL + "member/queryTcsProductList" + "?" +
        "iMei=";
    /**
     * 新版全部点评
     */
    public static final String ALL_EVALUATE_WEBVIEW = BASE_URL + "prdEvaDetail" + "?" +
        "pid=";

    public static final String GET_COUPON_CODE = AMS_URL + "couponCodeActivity/receive.json";

    public static final String QUERY_COUPON_BY_SBOMS = AMS_URL + "couponCodeActivity/queryCouponBySboms.json";

    public static final String NOTICE_LIST_URL = BASE_URL + "noticeList";

    /**
     * A relative path with no host; CAS_CUSTOMER_LOGIN below is likewise relative.
     */
    public static final String AUTH_PHONE = "ry/bind";

    /**
     * Scheme prefixes that include "://", for building or matching URLs of that scheme.
     */
    public static final String CMB_MOBILE_PROTOCOL = "cmbmobilebank://";

    /**
     * 招行快捷支付协议
     */
    public static final String CMB_NET_PAY_PROTOCOL = "cmbnetpay://";
    public static final String EASYBUY_BASE_URL = "https://aeasy" + DOMAIN_URL + "/";
    public static final String EASYBUY_INDEX_URL = EASYBUY_BASE_URL + "index.html?tab=";
    public static final String EASYBUY_URL = EASYBUY_INDEX_URL + "2";
    /**
     * Same value as EnvContants.UP_URL.
     */
    public static final String UP_URL = "https://id1" + DOMAIN_URL + "/";
    public static final String CAS_CUSTOMER_LOGIN = "account/caslogin";

    /**
     * 商城门店基础地址
     */
    public static final String OFFLINESTORE_BASE_URL = "https://webpublic" + DOMAIN_URL + "/";
    /**
     * Offline-shop endpoints, each built on OFFLINESTORE_BASE_URL.
     */
    public static final String OFFLINESTORE_GET_MAINAD_URL = OFFLINESTORE_BASE_URL + "offlineshop/getmainAd.json";
    public static final String OFFLINESTORE_GET_NEARLIST_URL = OFFLINESTORE_BASE_URL + "offlineshop/getnearlist.json";
    public static final String OFFLINESTORE_GET_REGION_URL = OFFLINESTORE_BASE_URL + "offlineshop/region.json";
    public static final String OFFLINESTORE_GET_SHOPLIST_URL = OFFLINESTORE_BASE_URL + "offlineshop/getshoplist.json";

    /**
     * Resolves to the same string as EnvContants.EXIT_ONLINESEVICE_URL, because
     * ONLINE_SERVICE_DOMAIN_URL is "robotim" + DOMAIN_URL.
     */
    public static final String EXIT_ONLINESEVICE_URL = "https://" + ONLINE_SERVICE_DOMAIN_URL
        + "/live800/ChaterServer?cmd=202&visitorIDInSession=8922chater&closeChat=1";

    /**
     * The buy, yy and pts hosts each get their own full URL here rather than a shared base.
     */
    public static final String GET_SKU_RUSHBUY_INFO_URL = "https://buy" + DOMAIN_URL + "/getSkuRushbuyInfo.json";

    public static final String GET_USER_ISQUEUE_URL = "https://yy" + DOMAIN_URL + "/ivy/isqueue.jsp";

    public static final String PAY_PTS_URL = "https://pts" + DOMAIN_URL + "/api/payment";

    /**
     * 支付服务基础地址及路径
     */
    public static final String WX_DEVELOP_BASE = "https://pay.cloud.example/TradeServer";
    public static final String WX_DEVELOP_USER = "/client/auth/developUser.action";
    public static final String WX_PAY_REPORT = "/client/report.action";
    public static final String WX_PAY_SIGN = "/client/auth/paySign.action";
}
