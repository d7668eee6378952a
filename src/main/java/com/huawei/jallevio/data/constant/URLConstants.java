/*
 * Collects the client's service addresses as public static strings. These are full addresses,
 * host-less relative paths, format templates with %1$s or %s slots, broadcast action names,
 * bundled asset pages and folder names, plus one set of address fragments. Most full addresses
 * join BASE_URL with a path, and many page addresses also append clientVersion=VERSION_CODE.
 * Initializers run once, in source order, when the class is first loaded, so a field may only read
 * fields declared above it. Reading a non-final field declared further down would get null and
 * bake the text "null" into the result. Non-final fields can be reassigned later, but addresses
 * already derived from them, such as UP_WAP_LOGIN_PATH from UP_URL, keep the value they had at
 * load time.
 */
package com.huawei.jallevio.data.constant;

import java.util.HashSet;
import java.util.Set;

/**
 * 主要链接地址配置表
 *
 */
public class URLConstants {
    /**
     * mw地址
     */
    public static final String BASE_URL = "https://mw.shop.example/";

    /**
     * 客户端版本号
     */
    public static final String VERSION_CODE = "490";

    /**
     * 请求服务地址
     */
    public static String UP_URL = "https://id.shop.example/";

    /**
     * 是否为测试环境
     */
    public static boolean HTTPS_TEST = false;

    /**
     * 上报地址
     */
    public static String DAP_URL = "https://dap.shop.example/";

    /**
     * 收银台的URL
     */
    public static String VOUCHER_URL = "https://cashier.shop.example/cashier/";
    /**
     * mw地址的host
     */
    public static final String HOST = BASE_URL.split("//")[1].split("/")[0];

    /**
     * 请求服务pts的https地址
     */
    public static String PAY_PTS_URL = "https://pts.shop.example/api/payment";

    /**
     * 登录页面的https地址
     */
    public static String UP_WAP_LOGIN_PATH = UP_URL + "oauth2/portal/stHideLogin.jsp";
    /**
     * 请求服务查询开发者审核结果WXDevelopUserV2的https地址
     */
    public static String WX_DEVELOP_USER = "https://pay.cloud.example/TradeServer/client/auth/developUser.action";
    /**
     * 请求服务支付微信支付WXPay的https地址
     */
    public static String WX_PAY_SIGN = "https://pay.cloud.example/TradeServer/client/auth/paySign.action";
    /**
     * 请求服务微信支付结果上报的WXPayReport的https地址
     */
    public static String WX_PAY_REPORT = "https://pay.cloud.example/TradeServer/client/report.action";
    /**
     * 请求服务易购指导地址的https地址
     */
    public static String EASYBUY_INDEX_URL = "https://aeasy.shop.example/index.html?tab=";

    /**
     * 易购首页子链
     */
    public static final String EASYBUY_INDEX_URL_SUF = "index.html?tab=";

    /**
     * Appends the tab value 2 to EASYBUY_INDEX_URL, whose text already ends in "?tab=", giving
     * index.html?tab=2 on the same host. The value is fixed when the class loads, so reassigning
     * EASYBUY_INDEX_URL afterwards leaves this field unchanged. URL_EASY_BUY_MENU further down
     * adds "&backto=" to this value, which only forms a valid query because a "?" is already
     * present here.
     */
    public static String EASYBUY_URL2 = EASYBUY_INDEX_URL + "2";

    /**
     * Root of the same host as EASYBUY_INDEX_URL, ending in a slash. Appending
     * EASYBUY_INDEX_URL_SUF to it rebuilds the index address: root + "index.html?tab=" gives
     * exactly the text of EASYBUY_INDEX_URL. Because both fields are non-final and independent,
     * changing one at run time does not change the other.
     */
    public static String EASYBUY_BASE_URL = "https://aeasy.shop.example/";
    /**
     * 商城全站mcp的https地址
     */
    public static String MCP_URL = "https://openapi.shop.example/";
    /**
     * wap地址
     */
    public static String WAP_URL_HTTPS = "https://m.shop.example/";
    /**
     * wap商品页地址
     */
    public static String WAP_PRODUCT_SHARE_MONEY = WAP_URL_HTTPS + "product/%1$s.html";
    /**
     * wap商品详情地址，含商品id和锚点
     */
    public static String WAP_PRODUCT_DETAIL = WAP_URL_HTTPS + "product/%1$s.html#%2$s";
    /**
     * 商品id子链
     */
    public static final String WAP_PRODUCT_DETAIL_SUB = "product/%1$s.html#%2$s";
    /**
     * wap商品页子链
     */
    public static final String WAP_PRODUCT_DETAIL_SUB_SHARE_MONEY = "product/%1$s.html";
    /**
     * wap开放测试列表页
     */
    public static String WAP_OPEN_TEST_LIST = WAP_URL_HTTPS + "openTest";
    /**
     * wap开放测试子链
     */
    public static final String WAP_OPEN_TEST_LIST_SUF = "openTest";
    /**
     * wap商品详情的http跳转地址
     */
    public static String NATIVE_WAPPRODUCT_DETAIL = "http://m.shop.example/product/";
    /**
     * wap商品详情的https跳转地址
     */
    public static String NATIVE_WAPPRODUCT_DETAIL_HTTPS = "https://m.shop.example/product/";
   /**
   * wap商品详情的跳转子链地址
   */
    public static final String NATIVE_WAPPRODUCT_DETAIL_SUF = "product/";

    /**
     * 退出在线客服的参数
     */
    public static String EXIT_ONLINESEVICE_URL_SUF = "?cmd=202&visitorIDInSession=8922chater&closeChat=1";

    /**
     * 退出在线客服地址
     */
    public static String EXIT_ONLINESEVICE_URL = "https://robotim.shop.example/live800/ChaterServer"
            + URLConstants.EXIT_ONLINESEVICE_URL_SUF;

    /**
     * PC站地址
     */
    public static String WEB_URL = "https://www.shop.example/";

    /**
     * 用户中心地址
     */
    public static final String TAB_USERCENTER_URL = BASE_URL + "personal/?clientVersion=" + VERSION_CODE;

    // 商城首页地址
    public static final String TAB_INDEX_URL = BASE_URL + "?clientVersion=" + VERSION_CODE;

    /**
     * 不带问号的客户端版本参数
     */
    public static final String CLIENT_VERSION_WITHOUT_QM = "clientVersion=" + VERSION_CODE;

    /**
     * 地址管理地址
     *
     */
    public static final String ADDRESS_MANAGER_URL = BASE_URL + "address/manager";

    /**
     * 发表评论
     */
    public static final String USER_EVALUATE = BASE_URL + "customer/order/evaluate";
    /**
     * 发表评论查看图片
     */
    public static final String ALARM_WEBVIEW = BASE_URL + "customer/order/evaluateViewPic";
    /*
     * 主域名后缀
     */
    public static final String HOST_URL = ".shop.example";
    /**
     * 主域名
     */
    public static final String DOMAIN_URL = "shop.example";
    /**
     * 商城全站的用户中心Url
     */
    public static final String TAB_USERCENTER_URL_BASE = BASE_URL + "personal/";
    /**
     * 商城全站的用户中心Url(http)
     */
    public static final String TAB_USERCENTER_URL_HTTP = "http://mw.shop.example/personal/?clientVersion=" + VERSION_CODE;

    /**
     * JSON endpoint for activity info under BASE_URL. Since BASE_URL is a final String literal,
     * this concatenation is a compile-time constant. Classes that read it get the joined text
     * copied in at compile time, so after a change here they must be recompiled to pick up the new
     * value.
     */
    public static final String CAMPAIGN_URL = BASE_URL + "activity/getActivityInfo.json";

    /**
     * Name of the query parameter shared by the two fields below. Each of them prefixes it to a
     * value, so the key text lives in one place and the two pairs cannot drift apart in spelling.
     */
    public static final String CAMPAIGN_URLTYPE = "urltype";

    /**
     * Key-value pair urltype=2, kept for the browser case as the name says. It carries no leading
     * "?" or "&", so the caller must supply the separator that fits the address it is appended to
     * or compared with.
     */
    public static final String CAMPAIGN_URLTYPE_BROWSER = CAMPAIGN_URLTYPE + "=2";

    /**
     * Key-value pair urltype=1, the activity counterpart of the field above. It differs from it
     * only in the digit, so a plain contains() check on an address tells the two apart as long as
     * the parameter value is a single digit.
     */
    public static final String CAMPAIGN_URLTYPE_ACTIVITY = CAMPAIGN_URLTYPE + "=1";
    /**
     * 所有评论
     */
    public static final String CUSTOMER_REVIEW = BASE_URL + "customer/order/evaluateList?flag=0";
    /**
     * 评论列表
     */
    public static final String USER_EVALUATE_LIST = BASE_URL + "customer/order/evaluateList";

    /**
     * 用户反馈链接
     */
    public static final String USER_FEEDBACK = BASE_URL + "help/feedback";

    /**
     * 本地化用户反馈
     **/
    public static final String USER_FEEDBACK_LOCAL = BASE_URL + "help/feedback/local";

    /**
     * 帮助与支持页面
     */
    public static final String HELP_SURPPORT_URL = "https://asale.shop.example/helpandsurpport.html";

    /**
     * 获取系统消息
     */
    public static final String GET_SYSTEM_MESSGAE_FROM_SERVER = BASE_URL + "jallevio/message/newSysMsg.json";
    /**
     * 获取用户消息
     */
    public static final String GET_USER_MESSGAE_FROM_SERVER = BASE_URL + "jallevio/message/newMineMsg.json";
    /**
     * 查询未读系统消息
     */
    public static final String GET_UNREAD_SYS_MSG = "queryUnreadSysMsg.json";
    /**
     * 退出登录
     * */
    public static final String TAB_LOGOUT_USER = BASE_URL
            + "account/logout?url=/personal/?clientVersion=" + VERSION_CODE + "&isSecure=true";
    /**
     * 会员状态
     */
    public static final String MEMBER_STATUS = BASE_URL + "member/status.json";
    /**
     * 版本更新信息
     */
    public static final String UPDATE = BASE_URL + "jallevio/update/versionInfo.json";
    /**
     * 账号登录同步
     */
    public static final String ACCOUNT_LOGIN = BASE_URL + "jallevio/account/synchronization";
    /**
     * cas登录
     */
    public static final String CAS_CUSTOMER_LOGIN = "account/caslogin";
    /**
     * cas登录失败标识
     */
    public static final String CAS_LOGIN_ERROR = "name=loginError";
    /**
     * 华为会员的特权
     */
    public static final String MEMBER_PRIVILEGE_URL = BASE_URL + "member/privilege?clientVersion=" + VERSION_CODE;
    /**
     * 会员中心-一键回收
     */
    public static final String MEMBER_RECYCLE = BASE_URL + "member/recycle?channel=1";
    /**
     * 会员中心-所有订单
     */
    public static final String MEMBER_ALL_ORDERS = BASE_URL + "member/order?clientVersion=" + VERSION_CODE;
    /**
     * 系统消息跳转的所有订单
     */
    public static final String ALL_ORDERS_ADDR_URL = BASE_URL + "member/order?isFromSysMsg=1&clientVersion=" + VERSION_CODE;
    /**
     * 微信小程序
     */
    public static final String URL_WE_CHAT_APPLET = "member/mp/order?orderSource=mp&clientVersion=";
    /**
     * 会员中心-我的订单
     */
    public static final String MEMBER_ORDER =
            BASE_URL + "member/order?dataType=3&clientVersion=" + VERSION_CODE;
    /**
     * 个人中心 我的易购码菜单 url
     */
    public static final String URL_EASY_BUY_CODE_MENU = BASE_URL + "priority";
    /**
     * 个人中心 查询服务 tcs端服务
     */
    public static final String SERVICE_ASSURANCE_NEW = BASE_URL + "member/queryTcsProductList?version=";
    /**
     * tcs服务商品页
     */
    public static final String PRODUCT_URL = "member/tcsProductIndex";
    /**
     * 个人中心-微信小程序url
     */
    public static final String URL_WE_CHAT_APPLET_MENU = BASE_URL + URL_WE_CHAT_APPLET + VERSION_CODE;
    /**
     * 个人中心-我的拼团 url
     */
    public static final String URL_TEAM_BUY_MENU = BASE_URL + "member/teamBuy/order";
    /**
     * 会员中心-我的商品
     */
    public static final String MEMBER_GOODS = BASE_URL + "member/order?dataType=4&clientVersion=" + VERSION_CODE;
    /**
     * 等待回收商品引导的url
     */
    public static final String NEED_CHECK_URL = BASE_URL + "member/order?dataType=4&clientVersion=" + VERSION_CODE;
    /**
     * 电池到期提醒跳转的方案选购页面
     */
    public static final String BATTERY_URL = BASE_URL + "member/batteryServiceIndex";
    /**
     * 我的设置页面
     */
    public static final String SETTING_URL = BASE_URL + "jallevio/home/mySetting";
    /**
     * 会员中心-我的服务菜单
     */
    public static final String URL_GET_MY_JALLEVIO_SERVICE = "personal/myMenus.json";
    /**
     * 个人中心推荐信息
     */
    public static final String GET_MINE_RECOMMEND = "personal/queryRecommendMsg.json";
    /**
     * 查询我的优惠券
     */
    public static final String QUERY_MY_COUPON = BASE_URL + "personal/queryCoupon.json";
    /**
     * 开户实名认证
     */
    public static final String AUTH_NAME_URL = BASE_URL + "member/auth";
    /**
     * 开户实名认证成功后会触发的绑定手机
     */
    public static final String AUTH_PHONE_URL = BASE_URL + "account/bindPhoneOrMobileBack.json";
    /**
     * 检查消息中心是否有未领取的福利分享
     */
    public static final String SHARE_ACTIVITY_LIST_URL = BASE_URL + "jallevio/share/shareActivityListInfo.json";
    /**
     * 分享赚钱配置
     */
    public static final String SHARE_MONEY_URL = BASE_URL + "jallevio/share/shareMoneyConfig.json";
    /**
     * 分享有礼路径
     */
    public static final String SHAREGIFT_URL = BASE_URL + "jallevio/home/shareHasGift.json";
    /**
     * 分享成功上报地址(混合路径)
     */
    public static final String SHARESUCCESS_URL = BASE_URL + "jallevio/home/shareHasGiftSuccessNotifyV1.json";
    /**
     * 主要是获取个别页面，如:首页和二级列表 的背景图
     */
    public static final String INDEX_INFO_URL_NEW = BASE_URL + "jallevio/home/appIndexInfoNew.json?version=" + VERSION_CODE;
    /**
     * 获取开机动画
     */
    public static final String GET_BASIC_LOADING_CONFIG = BASE_URL + "jallevio/home/getBasicLoadingConfig.json";
    /**
     * 子频道首页信息
     */
    public static final String HUAWEI_CHANNEL_URL = BASE_URL + "appSubChannelIndexInfo.json";
    /**
     * 我的优惠券页面
     */
    public static String USER_DISCOUNT_COUPON = BASE_URL + "member/coupon?clientVersion=" + VERSION_CODE;
    /**
     * 我的现金券页面
     */
    public static String USER_CASH_COUPON = BASE_URL + "voucher/detail?clientVersion=" + VERSION_CODE;

    /**
     * 我的预约记录页面
     */
    public static String USER_RESERVATION_RECORD = BASE_URL + "activity/booking/list?clientVersion=" + VERSION_CODE;

    /**
     * 我的积分页面
     */
    public static String USER_MY_POINTS = BASE_URL + "member/point/detail?clientVersion=" + VERSION_CODE;

    /**
     * 拼团详情页面
     */
    public static String USER_TOUR_DIY = BASE_URL + "member/teamBuy/detail?teamBuyCode=";

    /**
     * 桌面图标角标配置
     */
    public static final String DESK_ICON = BASE_URL + "jallevio/home/deskNumIconConfig.json";
    /**
     * 查询全屏启动广告列表
     */
    public static final String ALL_SCREENADS = BASE_URL + "reform/index/allScreenAds.json?version=1";
    /**
     * gif启动广告存储文件夹
     */
    public static final String GIFADPICURL_DIRECTORY = "startupGifAd";
    /**
     * 视频缓存文件夹
     */
    public static final String VIDEO_CACHE = "video_cache";
    /**
     * 定时提醒广播
     */
    public static final String ALARM_BROADCAST_ACTION = "com.jallevio.client.ACTION_ALARM";
    /**
     * 商品监控提醒广播
     */
    public static final String ALARM_PRD_REMIND_ACTION = "com.jallevio.product.remind.alarm";
    /**
     * 首页刷新广播
     */
    public static final String ALARM_REFRESH_ACTION = "com.jallevio.honorchannel.alarm";

    /**
     * 获取全部地址树形结构
     */
    public static final String ALL_PROVINCE_URL_SUF = "data/region/tree/%s.json";

    /**
     * 当前城市所包含乡级行政单位 （当前省份下所有城市）
     */
    public static final String GET_CITY_BY_PROVINCEID_URL_SUF =
            "data/region/children/%s.json";
    /**
     * 根据经纬度获取具体位置
     */
    public static final String DELIVERY_ADDRESS_URL_SUF =
            "data/getRegionInfoByLocation.json";
    /**
     * 根据关键字搜索位置信息
     */
    public static final String DELIVERY_ADDRESS_SEARCHBYKEYWORDS_URL_SUF =
            "data/searchByKeywords.json";

    /**
     * 提供商城逆向匹配入口
     */
    public static final String MATCH_AREA_URL = BASE_URL + "jallevio/address/matchAreaInfo.json";

    /**
     * 查询区域信息
     */
    public static final String SEARCH_AREA_URL = BASE_URL + "jallevio/address/areaInfo.json";

    /**
     * 查询用户收货地址列表
     */
    public static final String QUERY_USER_ADDR_URL = BASE_URL + "jallevio/member/queryUserAddressList.json";

    /**
     * 查询默认收货地址接口
     */
    public static final String DEFAULT_MYADDRESSES_URL_SUF =
            "member/myAddresses/default.json";

    /**
     * Relative path with no scheme or host, so it is only usable once joined to a base address. It
     * has no leading slash, so the base must end in one, as the root fields in this class do;
     * otherwise the host and the path would run together.
     */
    public static final String URL_QUERY_ADVERTISEMENT = "mcp/queryAdvertisement";

    /**
     * 查询商品信息，第一次加载商品时使用
     */
    public static final String PRODUCT_BASICINFO_URL =
            BASE_URL + "product/getPrdInfoNew.json";

    /**
     * 商品规格参数页面
     */
    public static final String ALL_PARAMETER_WEBVIEW =
            BASE_URL + "product/getPrdParameters?clientVersion=" + VERSION_CODE + "&skuCode=";

    /**
     * 评论上传图片
     */
    public static final String COMMENT_UPLOADIMAGE_SUF = "csrf/comment/uploadImage.json";
    /**
     * 错误上报
     */
    public static final String ERROR_REPORT_URL = "errorReportV1.json";
    /**
     * 订单确认页
     */
    public static final String PRODUCT_BUY_URL =
            BASE_URL + "order/confirm";
    /**
     * 赠品购买信息
     */
    public static final String PRODUCT_BUY_WITH_GIFT =
            BASE_URL + "product/giftBuyInfo";

    /**
     * 更多内容信息
     */
    public static final String MORE_CONTENT_GOODSTUFF =
            BASE_URL + "find/content/getMoreContentInfo.json";

    /**
     * 组装购买
     */
    public static final String PRODUCT_BUY_WITH_COMB =
            BASE_URL + "product/combInfo-%s";

    /**
     * 获取商品图片
     */
    public static final String PRODUCT_PIC_URL = BASE_URL + "product/getPrdPhotos.json";
    /**
     * 定金购买页面
     */
    public static final String PRODUCT_BUY_DEPOSIT_URL =
            BASE_URL + "product/deposit.html";
    /**
     * 商品图片详情页
     */
    public static final String PRODUCT_PIC_DETAILS = BASE_URL + "product/pic.html";
    /**
     * 优先购订单确认页
     */
    public static final String PRODUCT_BUY_PRIORITY_URL =
            BASE_URL + "order/priority/confirm";

    /**
     * hbk订单确认页
     */
    public static final String PRODUCT_BUY_HBCARD =
            BASE_URL + "order/hbk/confirm";

    /**
     * 开放测试订单确认页
     */
    public static final String PRODUCT_OPENTEST_BUY_URL =
            BASE_URL + "order/openTest/confirm";

    /**
     * 拼团订单确认页
     */
    public static final String PRODUCT_TEAM_BUY_URL =
            BASE_URL + "order/teamBuy/confirm";
    /**
     * 协议签署服务地址
     */
    public static final String SIGN_URL = "https://terms.cloud.example/agreementservice/user";

    /**
     * 分享的接口
     */
    public static final String UPDATE_SHARE =
            BASE_URL + "jallevio/share/shareConfig.json";

    /**
     * 获取华为渠道主页数据
     */
    public static final String SUBCHANNEL_HUAWEI_URL = BASE_URL + "huawei/";

    /**
     * 获取华为渠道二级类目数据
     */
    public static final String SUB_CAT_HUAWEI_URL =
            SUBCHANNEL_HUAWEI_URL + "category/";

    /**
     * 获取荣耀渠道主页数据
     */
    public static final String SUBCHANNEL_HONOR_URL = BASE_URL + "honor/";

    /**
     * 获取荣耀渠道二级类目数据
     */
    public static final String SUB_CAT_HONOR_URL =
            SUBCHANNEL_HONOR_URL + "category/";
    /**
     * 获取频道首页内容
     */
    public static final String QUERY_CONTENT_INFO =
            BASE_URL + "home/findChannelIndex.json";
    /**
     * 广播动作 - 桌面搜索
     */
    public static final String INTENT_ACTION_LAUNCHER_SEARCH = "com.huawei.launcher.search";
    /**
     * 广播动作 - 客户端搜索
     */
    public static final String INTENT_ACTION_CLIENT_SEARCH = "com.jallevio.client.search";
    /**
     * 查询热词
     */
    public static final String QUERY_HOT_WORDD = "mcp/queryHotWord";
    /**
     * 查询搜索默认词接口(老接口)
     */
    public static final String OLD_HOT_SEARCH_WORDS =
            BASE_URL + "search/getHotWords.json";
    /**
     * 获取配置的搜索词
     */
    public static final String HOT_SEARCH_WORDS = "mcp/queryDefaultSearchWords";

    /**
     * Action string for a broadcast or intent. Android matches intent actions by exact string
     * comparison, so sender and receiver must use this identical text, including its case.
     */
    public static final String INTENT_ACTION_GLOBAL_SEARCH_CLICKED =
            "com.jallevio.client.GLOBAL_SEARCH_CLICKED";
    /**
     * 搜索链接类型地址获取接口
     */
    public static final String LINK_SEARCH_URL =
            BASE_URL + "search/autoGetIndex.json";

    /**
     * 搜索接口
     */
    public static final String SEARCH_URL = BASE_URL + "search.json";

    /**
     * 活动广播
     */
    public static final String INTENT_ACTION_CAMPAIGN = "intent.action.campaign";
    /**
     * 活动页面跳转
     */
    public static final String INTENT_ACTION_CAMPAIGN_URL = "intent.action.campaign.url";
    /**
     * 开放测试页面
     */
    public static final String PUBLIC_TEST_URL = BASE_URL + "openTest/";
    /**
     * Written out in full rather than derived, yet its text equals WAP_URL_HTTPS +
     * WAP_OPEN_TEST_LIST_SUF + "/". Unlike WAP_OPEN_TEST_LIST it ends in a slash, so the two
     * strings are not equal and exact comparisons between them fail. Being final and literal, it
     * ignores any run-time change to WAP_URL_HTTPS.
     */
    public static final String PUBLIC_TEST_WAP_URL = "https://m.shop.example/openTest/";

    /**
     * 协议URL
     */
    public static final String PROTOCAL_URL =
            "https://consumer.brand.example/minisite/cloudservice/shop/terms.htm?country=CN&language=zh_Hans_CN";

    /**
     * 查询用户信息
     */
    public static final String QUERYUSERINFO = "mcp/queryUserInfo";
    /**
     * 商品库存
     */
    public static final String GET_SKU_INVENTORY_URL = "mcp/querySkuInventory";
    /**
     * 订单信息
     */
    public static final String MY_ORDER_INFO = "mcp/queryUserOrderCnt";

    /**
     * 商品检索
     */
    public static final String MCP_SEARCH_URL_SUF = "mcp/queryPrd";

    // 获取类目信息
    public static final String MCP_GETCATEGORYINFO_SUF = "mcp/getCategoryInfo";
    /**
     * 查询积分
     */
    public static final String USER_POINTBALANCEDETAIL = "mcp/queryUserPointBalanceDetail";
    /**
     * 查询优惠券数量
     */
    public static final String USER_QUERYUSERCOUPONCNT = "mcp/queryUserCouponCnt";
    /**
     * 根据IP定位
     */
    public static String LOCATION_BY_USER_IP_SUF = "ip/location.json";
    /**
     * 查询预售到货和发货时间
     */
    public static String PRODUCT_ARRIVAL_DELIVERY_TIME = BASE_URL +
            "product/queryPreDeliveryAndArrival.json";
    /**
     * 查询系统配置信息接口
     */
    public static final String MCP_QUERY_SYSTEM_CONFIG_SUF = "mcp/querySystemConfig";
    /**
     * 隐私声明
     */
    public static final String PRIVACY_STATEMENT = "https://consumer.brand.example/minisite/cloudservice/shop/privacy-statement.htm?country=CN&language=zh_Hans_CN";

    /**
     * Bare host name with no scheme or slash, suited to comparing against the host part of a
     * parsed address. It equals the host inside EXIT_ONLINESEVICE_URL. ONLINE_SERVICER_DOMAIN_URL
     * further down holds different text, so the two cannot stand in for each other in a match.
     */
    public static final String ONLINE_SERVICE_DOMAIN_URL = "robotim.shop.example"; //在线客服域名

    /**
     * 线下门店服务地址
     */
    public static String OFFLINESTORE_URL = "https://webpublic.shop.example/";

    /**
     * Path under the offlineshop/ segment with no leading slash. Joined to a root ending in a
     * slash, such as OFFLINESTORE_URL, it yields a single-slash address ending in
     * offlineshop/getmainAd.json.
     */
    public static final String OFFLINESTORE_GET_MAINAD_URL_SUF = "offlineshop/getmainAd.json";

    /**
     * Sibling of the path above; the four offlineshop paths share one prefix and differ only in
     * the final file name, here getnearlist.json. Each is final, while OFFLINESTORE_URL is not, so
     * the host can be swapped at run time while these paths stay fixed.
     */
    public static final String OFFLINESTORE_GET_NEARLIST_URL_SUF = "offlineshop/getnearlist.json";

    /**
     * Region path in the same offlineshop group, ending in region.json. Like its siblings it is a
     * relative suffix, so it never forms a full address by itself and needs a root that already
     * includes the scheme and host.
     */
    public static final String OFFLINESTORE_GET_REGION_URL_SUF = "offlineshop/region.json";

    /**
     * Last of the four offlineshop paths, ending in getshoplist.json. Any base it is appended to
     * must end in a slash, because the path itself starts directly with the segment name.
     */
    public static final String OFFLINESTORE_GET_SHOPLIST_URL_SUF = "offlineshop/getshoplist.json";

    /**
     * 抢购服务地址
     */
    public static String RUSHBUY_URL = "https://buy.shop.example/";

    /**
     * Non-final root address ending in a slash. No other field in this class is derived from it,
     * so reassigning it at run time takes effect for any reader that reads it at the moment of
     * use. Nothing else here holds a stale copy of it.
     */
    public static String YY_URL = "https://yy.shop.example/";

    /**
     * 活动服务地址
     */
    public static String AMS_URL = "https://act.shop.example/";

    /**
     * 评论服务地址
     */
    public static String REMARK_URL_NEW = "https://rms.shop.example/";

    /**
     * 地址服务地址
     */
    public static String ADDRESS_URL = "https://addr.shop.example/";
    /**
     * 在线客服基础域名
     * */
    public static final String ONLINE_SERVICER_DOMAIN_URL = "robortim.shop.example";

    /**
     * Bare test host for the online service, with no scheme. Because it is a host and not a full
     * address, it is only meaningful when compared against or combined with a scheme and path
     * supplied elsewhere.
     */
    public static final String ONLINE_ROBOT_TEST_DOMAIN = "venus.test.shop.example"; //在线客服测试域名

    /**
     * Bare live host for the online service, the counterpart of the test host above. The two share
     * no common suffix. Code that needs to recognise either host must therefore check both
     * strings, not a shared ending.
     */
    public static final String ONLINE_ROBOT_ONLINE_DOMAIN = "robot.consumer.brand.example"; //在线客服线上域名

    /**
     * 订单物流日志
     */
    public static final String LOGISTICS_LOG = BASE_URL + "order/logisticsLog.json";
    /**
     * 订单详情的url
     */
    public static final String ORDERS_DETAIL_URL = BASE_URL + "member/order-%1$s-0";
    /**
     * 订单跟踪的url
     */
    public static final String ORDER_TRACK_URL = BASE_URL + "member/orderTrack-%1$s";
    /**
     * 发票的url
     */
    public static final String INVOICE_DETAIL_URL = BASE_URL + "member/order/invoice/detail?orderCode=%1$s";
    /**
     * 查询优惠券状态
     */
    public static final String GET_COUPON_STATE = "ams/coupon/queryCouponStates";
    /**
     * 领取优惠券
     */
    public static final String GET_COUPON_CODE_SUF = "ams/coupon/receive";
    /**
     * 通知中心的url
     */
    public static final String NOTICE_LIST_URL = BASE_URL + "noticeList";
    /**
     * 紧急通知的url
     */
    public static final String NOTICE_DETAIL_URL = BASE_URL + "notice-%1$s?fromHome=1";

    /**
     * 发票存储路径
     */
    public static final String INVOICE_DIRECTORY = "/Download/com.jallevio.client/Invoice/";
    /**
     * 根据sbom查询优惠券
     */
    public static final String QUERY_COUPON_BY_SBOMS_SUF = "ams/coupon/queryCouponBySbom";

    /**
     * 获取sku抢购信息
     */
    public static final String GET_SKU_RUSHBUY_INFO_URL_SUF = "getSkuRushbuyInfo.json";
    /**
     * 判断当前是否需要排队
     */
    public static final String GET_USER_ISQUEUE_URL_SUF = "ivy/isqueue.jsp";

    /**
     * 白名单接口
     */
    public static final String GET_WHITE_LIST_URL = BASE_URL + "whiteList/get.json";

    /**
     * 获取二级类目商品列表接口
     */
    public static final String CATEGORT_2_URL = BASE_URL + "category/secondLevelPrdList.json";

    /**
     * 获取类目属性列表
     */
    public static final String CATEGORT_ATTR_URL = BASE_URL + "category/getAllRelAttrList.json";

    /**
     * 获取子频道虚拟类目商品列表
     */
    public static final String SUB_CATEGORT_2_URL = BASE_URL + "category/appSubChannelVCPrdList.json";
    /**
     * 获取小家频道虚拟类目分组信息
     */
    public static final String SUB_CHANNEL_CATEGORY_URL = BASE_URL + "category/appSubChannelVirtualCategoryInfo.json";

//*****************新购物车**************************************************
    /**
     * 加购
     */
    public static final String ADD_CART_ITEM = "mcp/v1/addCartItem";
    /**
     * 多租户加购入口
     */
    public static final String MCP_SHOPPING_NEWCART_ADD_SUF = "mcp/v1/addMutilCartItem";
    /**
     * 查询商品扩展信息
     */
    public static final String EXTENDS = "mcp/queryPrdExtends";
    /**
     * 获取购物车数量
     */
    public static final String MCP_SHOPPING_CART_NUMBER_SUF = "mcp/getTotalNum";
    /**
     * 查询购物车
     */
    public static final String QUERY_CART = "mcp/queryCart";
    /**
     * 查询购物车内的推荐商品
     */
    public static final String RECOMMEND_LIST_MCP = "mcp/cart/queryEptCartRecommendPrds";
    /**
     * 购物车修改物品数量
     */
    public static final String UPDATENUM = "mcp/v1/putQtyAndReturn";
    /**
     * 购物车切换物品类型
     */
    public static final String UPDATA_SUB = "mcp/v1/updateSubItemByTypeAndReturn";
    /**
     * 商品选中
     */
    public static final String SHOP_SELECT = "mcp/v1/selectCartItem";
    /**
     * 商品取消选中
     */
    public static final String SHOP_DIS_SELECT = "mcp/v1/disselectCartItem";
    /**
     * 删除购物车商品
     */
    public static final String CART_DELETE = "mcp/v1/deleteCartItemAndReturn";

    /**
     * Relative path for recommended products, placed among the cart paths. It is a different path
     * from RECOMMEND_LIST_MCP, which adds a cart/ segment and a different method name, so the two
     * reach separate endpoints.
     */
    public static final String RECOMMEND = "mcp/queryRecommendProducts";

    /**
     * 拼团详情
     */
    public static final String GROUP_DETAIL=BASE_URL+"member/teamBuy/detail";
//*****************双容灾处理********************************************************
    /**
     * 服务器无响应页面
     */
    public static final String SERVER_NOT_RESPOND_URL = "file:///android_asset/htmlResources/serverError.html";

    public static final String NET_ERROR_URL = "file:///android_asset/htmlResources/netError.html";

    /**
     * 收货地址管理
     */
    public static final String TAB_ADDRESS_URL = BASE_URL + "order/address/manager?shopConfigId=1";

    /**
     * Cart page address. Unlike TAB_INDEX_URL or MEMBER_ALL_ORDERS, it carries no clientVersion
     * query parameter, so a caller that needs one must add it starting with "?".
     */
    public static final String GO_CART_URL = BASE_URL + "cart";

    /**
     * 服务器时间接口
     */
    public static final String SERVER_TIME = "serverTime.json";

    // new remark start
    public static final String NEW_REMARK_EVALUATE_SUF = "rms/comment/getCommentList.json";

    /**
     * Relative path for reply lists under the rms/ segment, like the evaluate path above it. It
     * has no leading slash, so its base must end in one; REMARK_URL_NEW ends in a slash.
     */
    public static final String NEW_REMARK_REPLY_SUF = "rms/comment/getReplyList.json";

    /**
     * Relative rms/ path for the like action. Because it is final and built only from a literal,
     * it is a compile-time constant and is copied into the classes that read it.
     */
    public static final String NEW_REMARK_LIKE = "rms/comment/like.json";

    /**
     * Relative rms/ path for saving a reply. Its parameters and request body are not set here;
     * this field supplies only the path text.
     */
    public static final String NEW_REMARK_SAVE_REPLY = "rms/comment/saveReply.json";

    /**
     * Relative path that starts at comment/ with no rms/ prefix, unlike the three fields above.
     * Joining it to the same base as those would place it at a different depth, so each group
     * needs the base that matches its own prefix.
     */
    public static final String NEW_REMARK_NUMBER = "comment/getNoCommentPrdCount.json";

    /**
     * Relative path in the same comment/ group as the field above, also without the rms/ prefix. A
     * caller that builds both from one base gets two paths sharing the comment/ directory.
     */
    public static final String NEW_REMARK_COMMENT_DETAIL = "comment/getUserCommentDetail.json";

    /**
     * Order root under BASE_URL ending in a slash, so appending a segment gives member/order/
     * followed by that segment. This differs from ORDERS_DETAIL_URL, which is a format template
     * using a dash, "member/order-%1$s-0", and from MEMBER_ALL_ORDERS, which has no trailing
     * slash.
     */
    public static final String URL_MEMBER_ORDER = BASE_URL + "member/order/";

    /**
     * 个人中心 易购菜单
     */
    public static final String URL_EASY_BUY_MENU = URLConstants.EASYBUY_URL2 + "&backto=" + BASE_URL+"personal/";
     /**
     * 秒杀服务器时间
     */
    public static final String HOME_SECKILL_SERVERTIME = URLConstants.BASE_URL+"serverTime.json";
    /**
     * 首页秒杀数据接口
     */
    public static final String HOME_SECKILL = URLConstants.BASE_URL + "jallevio/home/seckill.json?version=" + VERSION_CODE;

    /**
     * 首页页签信息
     */
    public static final String QUERY_INDEX_TAB = URLConstants.BASE_URL + "home/getIndexTabInfo.json";
  /**
   * 设置收取营销消息URL
   */
    public static final String SET_SALEINFO_RCVCFG = "saleInfo/setSaleInfoRcvCfg.json";
    /**
     * 上报用户篮子商品到运营数据中心
     */
    public static final String POST_REPORTINFO = "dap/batchReport";
    /**
     * 推送token上报
     */
    public static final String RECORD_PUSH_TOKEN_MAP = BASE_URL + "push/recordTokenV1.json";
    /**
     * 查询优惠数据
     */
    public static final String PREFRENT = "mcp/queryPreferential";
    /**
     * 查询分期信息
     */
    public static final String INSTALL_INFO = "mcp/product/queryPrdInstallmentInfo";
    /**
     * 获取推荐商品
     */
    public static final String CATEGORY_RECOMMEND_COMMODITIES_URL = "mcp/promotion/querySmartRecommendProduct";

    /**
     * 单品库存接口
     */
    public static final String QUERY_SKUSPECIFIC = "mcp/querySkuSpecific";

    /**
     * 定位投放区域接口
     */
    public static final String TARGETMARKET_URL = "mcp/promotion/queryOrienteeringAd";

    // 套装组件明细查询
    public static final String QUERY_SKUPICDETAIL = "mcp/querySkuPicDetail";

    /**
     * 查询标签图片
     */
    public static final String QUERY_TAG_PHOTO = "mcp/queryTagPhoto";

    /**
     * 优惠券券码查询
     */
    public static final String QUERY_COUPON_INFO_BY_CODES = "mcp/coupon/queryCouponInfo";

    /**
     * 到货通知订阅
     */
    public static final String PRODUCT_ARRIVEL_PUSH = "mcp/v1/message/subscribeInvRecoveryNotice";

    /**
     * 查询可见模板
     */
    public static final String QUERY_TEST_AD_URL = "mcp/queryTemplate";

    /**
     * 查询可见模板广告
     */
    public static final String QUERY_TEMPLATE = "mcp/queryTemplate";

    /**
     * 商品基本信息查询
     */
    public static final String QUERY_SKU_DETAIL_DISP_INFO = "mcp/querySkuDetailDispInfo";

    /**
     * 开放测试推荐商品
     */
    public static final String QUERY_TEST_RECOMMEND_URL = "mcp/product/queryOpenTestRecommendProducts";

    /**
     * 点赞接口
     */
    public static final String VOTE_CONTENT = "mcp/discovery/voteContent";

    /**
     * 点赞消息查询接口
     */
    public static final String VOTE_CONTENT_MESSAGE = "mcp/discovery/voteContentMessage";

    /**
     * 点赞消息新增接口
     */
    public static final String ADD_CONTENT_MESSAGE = "mcp/discovery/addContentMessage";

    /**
     * 内容评论列表接口
     */
    public static final String GOOD_REMARK = "mcp/discovery/queryContentRemarkList";

    /**
     * 点赞数查询接口
     */
    public static final String GET_LIKE_COUNT = "mcp/discovery/queryContentVoteQuantities";

    /**
     * 查询历史搜索词接口
     */
    public static final String HISTORY_SEARCH_URL = URLConstants.BASE_URL+"jallevio/search/queryUserSearchHistory.json";

    /**
     * 清除历史搜索词接口
     */
    public static final String HISTORY_SEARCH_CLEAR_URL = URLConstants.BASE_URL+"jallevio/search/deleteUserSearchHistoryV1.json";

    /**
     * 回收计划首页
     */
    public static final String RMA_RETURN = BASE_URL + "rma/orderList";
    /**
     * 回收提交页
     */
    public static final String USER_RMA = BASE_URL + "rma/submit";

    /**
     * 回收详情页
     */
    public static final String USER_RMA_DETAIL = BASE_URL + "rma/detail";

    /**
     * 摇一摇活动
     */
    public static final String SHAKE_URL = BASE_URL + "jallevio/activity/shake.json";

    /**
     * 查询现金券余额
     */
    public static final String USER_CASH_COUPON_QUERYBALANCE = "voucher/voucher/queryBalance.htm";

    /**
     * 查询是否签到
     */
    public static final String ISSIGNIN_ACTIVITY = "ams/signIn/isSignIn";

    /**
     * 签到
     */
    public static final String SIGNIN_ACTIVITY = "ams/signIn/signIn";

    /**
     * 查询新标签图片
     */
    public static final String QUERY_NEW_TAG_PHOTO = "mcp/product/queryNewTagPhoto";

    /**
     * 查询开放测试信息
     */
    public static final String QUERY_OPENTESTINFO_URL = "mcp/product/queryOpenTestInfo";

    /**
     * 查询开放测试项目详情
     */
    public static final String QUERY_OPEN_TEST_PROJECT_DETAILS = "mcp/product/queryOpenTestProjectDetails";

    /**
     * 查询开放测试列表
     */
    public static final String QUERY_CURRENT_TEST_URL = "mcp/product/queryOpenTestInfoList";

    /**
     * 查询定金活动
     */
    public static final String QUERY_DEPOSIT_ACTIVITY_BY_SBOM_CODE = "mcp/product/querySbomDepositActivity";

    /**
     * 查询拼团信息
     */
    public static final String QUERY_GROP_BUY_INFO="ams/teamBuy/queryTeamBuyInfoBySbom";

    /**
     * 拼团分享活动码
     */
    public static final String QUERY_GROP_QRCODE="mcp/share/queryShareQRCode";

    /**
     * 发起的拼团列表
     */
    public static final String QUERY_GROP_BUY_LIST="mcp/pin/queryOpenTeamBuyInfo";

    /**
     * 拼团详情
     */
    public static final String QUERY_GROP_BUY_DETAIL="mcp/pin/queryAssignTeamInfo";

    /**
     * 拼团规则
     */
    public static final String TEAM_RULE="https://asale.shop.example/mcp/ptgz.html";

    /**
     * 欢迎有礼
     */
    public static String WELCOME_GIFTS="https://asale.shop.example/welcome.html";

    /**
     * 新增咨询接口
     */
    public static final String ADD_CONSULTATION_INFO = "mcp/v1/consultation/addConsultationInfo";

    /**
     * 查询问题标签
     */
    public static final String QUERY_CONSULTATION_INFO = "mcp/consultation/queryConsultationInfo";

    /**
     * 获取推荐问题
     */
    public static final String QUERY_FREQUENTY_QUESTIONS = "mcp/consultation/queryFrequentyQuestions";

    /**
     * 查询咨询数量
     */
    public static final String QUERY_CONSULTATION_COUNT = "mcp/consultation/queryConsultationCount";

    /**
     * 获取分享订单商品
     */
    public static String GET_SHARE_ORDER = "mcp/share/getShareOrderSkuCode";
    /**
     * 创建分享订单
     */
    public static String GET_SHARE_ID = "mcp/v1/share/createShareOrder";

    /**
     * 商品分享参数
     */
    public static String PRD_SHARE_PARAMS = "member/share?shid=";

    /**
     * 商品分享地址
     */
    public static String PRD_SHARE_URL = "https://m.shop.example/" + URLConstants.PRD_SHARE_PARAMS;

    /**
     * 地址匹配区域
     */
    public static final String ADDR_MATCHREGION_URL_SUF = "matchRegion.json";

    /**
     * 用户的授权申请
     */
    public static final String WX_DEVELOP_USER_SUF = "/client/auth/developUser.action";
    /**
     * 支付授权
     */
    public static final String WX_PAY_SIGN_SUF = "/client/auth/paySign.action";
    /**
     * 微信支付上报
     */
    public static final String WX_PAY_REPORT_SUF = "/client/report.action";

    /**
     * 登录页面子链
     */
    public static final String UP_WAP_LOGIN_PATH_SUF = "oauth2/portal/stHideLogin.jsp";
    /**
     * 商品详情免责声明
     */
    public static final String MOBILE_PRD = "apk_prdDetail_disclaimer";
    /**
     * 寄售商品详情免责声明
     */
    public static final String MOBILE_CONSIGNEDPRD = "apk_consignedPrdDetail_disclaimer";

    /**
     * Written out in full rather than derived, yet its text equals BASE_URL + "search". Both
     * fields are final literals, so they agree only as long as both are edited together; changing
     * BASE_URL alone leaves this one pointing at the old host.
     */
    public static final String SEARCHING_URL = "https://mw.shop.example/search";

    /**
     * 招商银行客户端协议
     */
    public static final String CMB_MOBILE_PROTOCOL = "cmbmobilebank://";
    /**
     * 招商银行一网通支付协议
     */
    public static final String CMB_NET_PAY_PROTOCOL = "cmbnetpay://";

    /**
     * 查询AR信息
     */
    public static final String AR_INFO = "mcp/home/queryArInfo";
    /**
     * 内容频道地址
     */
    public static final String CONTENT_CHANNEL_URL = BASE_URL + "contentchannel/";
    /**
     * 活动编码
     */
    public static final String ACTIVITY_CODE = "S1812000050";

    /**
     * 内容分类列表接口MCP
     */
    public static final String CONTENT_LIST = "mcp/discovery/queryContentList";

    /**
     * 内容列表子类型接口MCP
     */
    public static final String GET_DEVICE_LIST = "mcp/discovery/queryHeadlinesTypeList";

    /**
     * 内容详情接口MCP
     */
    public static final String CONTENT_DETAIL_URL = "mcp/discovery/queryContentDetail";

    /**
     * 投票活动接口
     */
    public static final String CONTENT_VOTE =
            BASE_URL + "content/voteV1.json";

    /**
     * 查询专题详情接口
     */
    public static final String CONTENT_SEARCH =
            BASE_URL + "content/message/search.json";

    /**
     * 查询投票和点赞数接口
     */
    public static final String CONTENT_GET_VOTE =
            BASE_URL + "content/getVote.json";

    /**
     * 查询浏览数接口
     */
    public static final String CONTENT_GET_VIEW =
            BASE_URL + "content/getViewCount.json";

    /**
     * Non-final and derived from BASE_URL once, when the class loads. It has no trailing slash, so
     * appending a further segment needs an explicit "/". Reassigning it at run time changes only
     * this field.
     */
    public static String MALL_HEADLINE_LIST_URL =
            BASE_URL + "content/category";
    /**
     * cookie的path
     */
    public static final String COOKIE_PATH = ";Path=/";

    /**
     * 查询互动消息
     */
    public static final String INTERACTIVE_MESSAGE = "mcp/message/getInteractMsg";

    /**
     * 更新读取状态
     */
    public static final String UPDATE_INTERACTIVE_STATUS = "mcp/v1/message/updateReceiveStatus";

    /**
     * 查询消息未读数
     */
    public static final String QUERY_UNREAD_MESSAGE_NUMBER_URL = BASE_URL + "message/queryUnreadMsgNum.json";
    /**
     * 查询消息
     */
    public static final String QUERY_UNREAD_MESSAGE_URL = BASE_URL + "message/queryUnreadMsg.json";
    /**
     * 更新已取读状态
     */
    public static final String UPDATE_RECEIVE_STATUS = BASE_URL + "message/updateReceiveStatusV1.json";

    /**
     * 已读
     */
    public static final String SET_ALL_MSG_READED = "msg/setAllMsgReaded.json";


    /**
     * Built with the double-brace idiom: an anonymous HashSet subclass whose instance initializer
     * adds the five entries when the class loads. The entries are address fragments, path pieces
     * and host prefixes, not full addresses. contains() on the set matches an entry only exactly,
     * so a whole address would match none of them unless the caller tests each entry as a
     * substring. A repeated add would leave the size at five.
     */
    public static final Set<String> LOGIN_BACK_URL=new HashSet<String>(){{
        // Path fragment with no query part. It occurs inside MEMBER_PRIVILEGE_URL before its
        // "?clientVersion=" suffix, so a substring test on that address finds it, while an exact
        // match on the whole address does not.
        add("member/privilege");
        // Fragment spanning the end of the host and the start of a path. It appears as a substring
        // of CONTENT_CHANNEL_URL and CONTENT_VOTE, since their host ends in shop.example and their
        // paths begin with content. It therefore matches any path that starts with content, not
        // only the content/ directory.
        add("shop.example/content");
        // Path fragment with no matching constant in this class. It matches only where a tested
        // address contains this exact segment pair in this order.
        add("member/inviteGift");
        // Test host prefix ending in a slash. The slash limits a substring match to this host
        // followed by a path, so a longer host name that merely starts with this text does not
        // match.
        add("ma.test.shop.example/");
        // Live host prefix ending in a slash, the counterpart of the entry above. It is not a
        // substring of the test entry, because there the "test." part sits between the first label
        // and the shared domain, so each host needs its own entry.
        add("ma.shop.example/");
    }};

    /**
     *在线客服的host(目前只是IPCC配置，HiChat的走Vhome公共配置)
     */
    public static String IPCC_ONLINE_SERVICER_HOST = "51ipcc.cn";

}
