/*
 * Holds the string keys, bundle file names, RN component names and small integer codes that the RN
 * bridge layer shares, all as public static final fields, plus two nested interfaces whose fields
 * are implicitly public static final. Nothing here keeps state or runs logic; callers read the
 * values directly, as RnRouterService does when it reads a page url through PARAMS and then URL.
 * Every field is a compile-time constant, so Java copies its value into each class that reads it,
 * and a changed value only reaches callers that are recompiled. Several fields share one string
 * value, so keys that look distinct can address the same map entry.
 */
package com.jallevio.client.rn.utils;

/**
 * RN业务框架提供的通用常量集合
 */
public class RnConstants {
    public static final String ALIPAY_MP_APP_ID = "aliPayMpAppId";

    public static final String WX_MINI_PRO_ID = "appid";

    public static final String APP_START_E2E_ID = "app_start_e2eId";

    public static final String APP_START_SPAN_ID = "app_start_spanId";

    public static final String LOAD_PICTURE_FAIL = "page_error_load_picture_fail";

    public static final String BUNDLE_LOAD_FAIL = "page_error_load_bundle_fail";

    public static final String BUNDLE_LOAD_INFO = "page_load_bundle_info";

    public static final String WHITE_EARTH_HOME_PAGE = "page_error_white_earth_homepage";

    /**
     * Holds the same "type" string as TYPE further down, so a lookup through either field reads or
     * writes the same map entry; changing one value without the other splits them into two keys.
     */
    public static final String FINE_TYPE = "type";

    public static final String PAGE_ID = "pageId";

    /**
     * Same value as IRnDeviceConstants.KEY_PATH, so both address one "path" entry in any map that
     * mixes the two groups.
     */
    public static final String PATH = "path";

    /**
     * Same value as NET_STATUS; a payload can't carry separate entries under these two fields.
     */
    public static final String STATUS = "status";

    public static final String EVENT_ID = "eventId";

    public static final String ERROR_CODE = "errorCode";

    public static final String NET_WORK = "netWorkChange";

    public static final String WATCH_PING = "watchPing";

    /**
     * TYPE_BOTH, TYPE_GET_ONLY and TYPE_SEND_ONLY take 0, 1 and 2 and are distinct within that
     * group, but 1 and 2 are also used by QUICKLY_ADDRESS, FLAG_NORMAL, FIND_STORE and
     * FLAG_NET_FAIL, so an int code only has meaning next to the group that produced it.
     */
    public static final int TYPE_BOTH = 0;

    public static final int TYPE_GET_ONLY = 1;

    public static final int TYPE_SEND_ONLY = 2;

    public static final String WATCH_BIND = "watchBind";

    public static final String WATCH_CONNECTED = "watchConnected";

    public static final String QUERY_WATCH_SUBSCRIBE_LIST = "queryWatchSubscribeList";

    public static final String ACTION = "action";

    /**
     * Shares the value "isLogin" with LOGIN_ACTION; both fields name one key.
     */
    public static final String IS_LOGIN = "isLogin";

    /**
     * Same value as NET_DATA, so a map read through either field returns the same "data" entry.
     */
    public static final String DATA = "data";

    public static final String REPORTNOW = "reportNow";

    public static final String NEW_API = "newApi";

    public static final String SUCCESS = "success";

    public static final String MS_CAR = "ms_car";

    /**
     * LOG and RN_LOG both hold "log" and address one key.
     */
    public static final String LOG = "log";

    public static final String NICK_NAME = "nickName";

    public static final String USER_AB_TEST = "userAbTest";

    public static final String SERVICE = "service";

    public static final String TYPE = "type";

    public static final String KEY = "key";

    /**
     * CATEGORY and SPAN_CATEGORY both hold "category"; a span payload and a request payload built
     * with them use the same key name.
     */
    public static final String CATEGORY = "category";

    public static final String USE_CACHE = "useCache";

    /**
     * Each bundle file name is a distinct string ending in ".android.bundle"; the suffix is part
     * of the value, so code that looks up a bundle by one of these fields matches the full file
     * name, not the prefix.
     */
    public static final String BASIC_BUNDLE_NAME = "basic.android.bundle";

    public static final String HOME_BUNDLE_NAME = "homepage.android.bundle";

    public static final String CATEGORY_BUNDLE_NAME = "category.android.bundle";

    public static final String PRODUCT_BUNDLE_NAME = "productdetail.android.bundle";

    public static final String SEARCH_BUNDLE_NAME = "search.android.bundle";

    public static final String SMART_BUNDLE_NAME = "smarthome.android.bundle";

    public static final String SECKILL_BUNDLE_NAME = "seckill.android.bundle";

    public static final String SHOP_BUNDLE_NAME = "shop.android.bundle";

    public static final String CARDETAIL_BUNDLE_NAME = "cardetail.android.bundle";

    public static final String COMMENT_BUNDLE_NAME = "comment.android.bundle";

    public static final String ACTIVITY_BUNDLE_NAME = "activity.android.bundle";

    public static final String MESSAGE_BUNDLE_NAME = "message.android.bundle";

    public static final String CART_BUNDLE_NAME = "shoppingcart.android.bundle";

    public static final String MEMBER_BUNDLE_NAME = "member.android.bundle";

    public static final String ADDRESS_BUNDLE_NAME = "address.android.bundle";

    public static final String PERSONAL_BUNDLE_NAME = "personal.android.bundle";

    public static final String COMPONENT_BUNDLE_NAME = "component.android.bundle";

    public static final String BUSINESS_BUNDLE_NAME = "business.android.bundle";

    /**
     * RN_COMPONENT_NAME_HOME and RN_COMPONENT_HOME_NAME differ only in word order but hold
     * "rndemo" and "HomePage"; choosing the wrong field yields a different component name.
     */
    public static final String RN_COMPONENT_NAME_HOME = "rndemo";

    public static final String RN_COMPONENT_HOME_NAME = "HomePage";

    public static final String RN_COMPONENT_ACTIVITY_NAME = "Activity";

    public static final String RN_COMPONENT_COMMENT_NAME = "Comment";

    public static final String RN_COMPONENT_BASIC_NAME = "Basic";

    public static final String RN_COMPONENT_COMPONENT_NAME = "Component";

    public static final String RN_COMPONENT_MS_MEMBER = "Member";

    public static final String RN_COMPONENT_MS_ADDRESS = "Address";

    public static final String RN_COMPONENT_MS_MESSAGE = "Message";

    public static final String RN_COMPONENT_SEARCH_NAME = "Search";

    public static final String RN_COMPONENT_SMART_NAME = "SmartHome";

    public static final String RN_COMPONENT_SECKILL_NAME = "SecKill";

    public static final String RN_COMPONENT_SHOP_NAME = "Shop";

    public static final String RN_COMPONENT_PERSONAL_NAME = "Personal";

    public static final String RN_COMPONENT_CART_NAME = "ShoppingCart";

    public static final String RN_COMPONENT_CATEGORY_NAME = "Category";

    public static final String RN_COMPONENT_PRODUCT_NAME = "ProductDetail";

    public static final String RN_COMPONENT_CARDETAIL_NAME = "CarDetail";

    public static final String RN_REFRESH = "addToCart";

    public static final String RN_CAR_DETAIL_REMOVE_INDEX = "removeIndex";

    /**
     * CACHE_MESSAGE "OK" and CACHE_STATUS 200 match the standard HTTP success code and its reason
     * phrase. The OK field further down holds lowercase "ok", and String.equals is case-sensitive,
     * so "OK".equals(OK) is false.
     */
    public static final String CACHE_MESSAGE = "OK";

    public static final int CACHE_STATUS = 200;

    public static final String STRATEGY_ID_LIST = "strategyIdList";

    public static final String HOST_PATH = "hostPath";

    public static final String HEADERS = "headers";

    /**
     * The five share keys differ only by prefix and an optional F before "Share", for example
     * "weChatFShare" against "weChatShare"; match on the exact value, as the field name alone does
     * not show which string it holds.
     */
    public static final String RN_WE_CHAT_FRIENDS = "weChatFShare";

    public static final String RN_WE_CHAT = "weChatShare";

    public static final String RN_QQ_SPACE = "qqFShare";

    public static final String RN_QQ_FRIENDS = "qqShare";

    public static final String RN_SINA = "sinaShare";

    public static final String RN_MODULE = "module";

    public static final String RN_NUM = "num";

    public static final String RN_SHARE_TYPE = "shareType";

    public static final String RN_SHARE_TITLE = "shareTitle";

    public static final String RN_SHARE_DESCRIPTION = "shareDesc";

    public static final String RN_SHARE_PIC_URL = "sharePicUrl";

    public static final String RN_SHARE_ACTION_APP_URL = "moreActionAppUrl";

    public static final String RN_SHARE_SAVE = "saveState";

    public static final String RN_SHARE_ASSIST_STATE = "sharedAssistState";

    public static final String RN_WINDOW_WIDTH = "windowWidth";

    public static final String RN_WINDOW_HEIGHT = "windowHeight";

    public static final String RN_JALLEVIO_VPRO_LOGO = "jallevioVproLogo";

    public static final String RN_CALC_IMG_COLOR = "Rn_ImmersiveSwiperImage_AutoSetColor";

    public static final String RSVERSION = "rsVersion";

    public static final String PAGE_AB_LIST = "pageABList";

    /**
     * Holds "ENABLE_ADVANCED_FEATURE", while AGREEMENT holds "enableAdvancedFeature"; keys are
     * case-sensitive, so these two fields address different entries.
     */
    public static final String ENABLE_ADVANCED_FEATURE = "ENABLE_ADVANCED_FEATURE";

    /**
     * Uses an underscore, "component_name", while RN_NAME_COMPONENT holds "componentName"; the two
     * are separate keys.
     */
    public static final String RN_COMMENT_NAME = "component_name";

    public static final String RN_PAGE_TYPE = "pageType";

    /**
     * RN_CODE and NET_CODE both hold "code", the same key RnRouterService writes into its success
     * reply as a literal.
     */
    public static final String RN_CODE = "code";

    public static final String RN_MODULE_NAME = "module_name";

    public static final String RN_LAUNCH_OPTIONS = "launch_options";

    public static final String RN_HOST_NAME = "host_name";

    /**
     * RN_PAGE_FIXED_HEIGHT and RN_SCREEN_HEIGHT both hold "height", whereas RN_PAGE_HEIGHT is
     * "rnPageHeight" and SCREEN_HEIGHT is "screenHeight"; only the first two collide.
     */
    public static final String RN_PAGE_FIXED_HEIGHT = "height";

    public static final String RN_PAGE_HEIGHT = "rnPageHeight";

    public static final String RN_SCREEN_HEIGHT = "height";

    public static final String RN_REAL_NAME_INFO = "realNameInfo";

    public static final String RN_REAL_NAME_STATE = "realNameState";

    public static final String RN_REAL_NAME_TYPE = "codeType";

    public static final String RN_TARGET = "targetRoute";

    public static final String RN_TAG = "tag";

    public static final String RN_LOG = "log";

    /**
     * The three account paths start with "/account/" and keep the leading slash as part of the
     * value, so they can be passed whole where a page path string is taken, such as
     * RnRouterService.navigation(String).
     */
    public static final String PATH_ACCOUNT_CENTER = "/account/accountCenter";

    public static final String PATH_ACCOUNT_DETAIL = "/account/accountDetail";

    public static final String PATH_REAL_NAME = "/account/realNameVerify";

    public static final String RN_REAL_NAME_CODE = "realNameAuthCode";

    public static final String RN_NAME_HOST = "hostName";

    public static final String RN_NAME_BUNDLE = "bundleName";

    public static final String RN_NAME_BRANCH = "branch";

    public static final String RN_NAME_COMPONENT = "componentName";

    public static final String RN_NOTIFY_SWITCH = "notificationEnabled";

    public static final String URLS = "urls";

    public static final String HOT_WORDS = "hotWords";

    public static final String SEARCH_CONFIG_INFO = "configInfo";

    public static final String APP_NAME = "appName";

    public static final String BEGIN_CALENDAR = "beginCalendar";

    public static final String END_CALENDAR = "endCalendar";

    public static final String IS_CALENDAR = "isCalendar";

    public static final String TITLE_CALENDAR = "titleCalendar";

    /**
     * RnRouterService.navigation(ReadableMap, Promise) reads map.getMap(PARAMS).getString(URL), so
     * a JS payload of {"params":{"url":"/account/accountCenter"}} gives the url
     * "/account/accountCenter" to the router. Changing URL or PARAMS breaks that lookup for JS
     * callers still sending the old keys. VIDEO_URL holds the same "url" value.
     */
    public static final String URL = "url";

    public static final String PARAMS = "params";

    public static final String RN_CALENDAR_EVENT = "calendarEvent";

    public static final String PN_NAME = "pn";

    public static final String RN_OPEN_DIALOG_NPS = "NpsDialog";

    public static final String RN_NPS_SUBMIT = "npsSubmit";

    /**
     * RN_MESSAGE and NET_MESSAGE both hold "message" and address one key.
     */
    public static final String RN_MESSAGE = "message";

    public static final String FONT_SIZE = "fontSize";

    public static final String PAGE_ALIAS = "pageAlias";

    public static final String RTT_MILL = "rttMill";

    /**
     * GET, READ and REMOVE are lowercase words; REMOVE_READ holds the separate camel-case string
     * "removeRead", and POST holds lowercase "post".
     */
    public static final String GET = "get";

    public static final String READ = "read";

    public static final String REMOVE = "remove";

    public static final String NETWORK_FIELDS = "networkFields";

    public static final String RN_TITLE = "pageName";

    public static final String EXTRA_DATA = "extraData";

    public static final String RN_SMART_LIFE_PARAMS = "smartLifeParams";

    public static final String RN_COLOR_MODE_CHANGE = "colorModeChange";

    public static final String MONITOR_DATA = "monitorData";

    public static final String ASSIST_CODE = "assistCode";

    public static final String RN_SSE_MESSAGE = "sse_message";

    public static final String RN_SEARCH_PARAMS = "searchParams";

    public static final String LOCAL = "local";

    public static final String SIGN = "sign";

    public static final String LATITUDE = "latitude";

    public static final String LONGITUDE = "longitude";

    public static final String PROVINCE_NAME = "provinceName";

    public static final String CITY_NAME = "cityName";

    public static final String DISTRICT_NAME = "districtName";

    public static final String RN_SHARE_DATA = "shareData";

    public static final String RN_IS_SHOW_LAYOUT = "isShowLayout";

    public static final String TEAM_CODE = "teamCode";

    /**
     * The dots are part of the value; the whole string "est.price.support.modes" is one key.
     */
    public static final String RN_PRODUCT_PRICE_MODES = "est.price.support.modes";

    public static final String NET_CODE = "code";

    public static final String NET_MESSAGE = "message";

    public static final String NET_DATA = "data";

    public static final String IS_HOME = "isHome";

    public static final String HOVER_SCORE = "hoverScore";

    public static final String HOVER_ANSWER = "hoverAnswer";

    public static final String HOVER_MUTI_TITLE = "hoverMutiTitle";

    public static final String HOVER_QUESTION = "hoverMutiQuestion";

    public static final String SKU_CODE = "skuCode";

    public static final String IS_REFRESH = "isRefresh";

    public static final String NETWORKKIT_REQUEST_DEVICE_ID = "device_id";

    public static final String BUY_SERVICE_ACCIDENT = "buyServiceAccident";

    public static final String NET_STATUS = "status";

    /**
     * RN_CART_CODE and PUSH_COUPON_PARAM_ACTIVITY_CODE both hold "activityCode", so cart and
     * coupon payloads built with them use the same key name.
     */
    public static final String RN_CART_CODE = "activityCode";

    public static final String RN_PRODUCT_ENABLE = "rn_product_component_300_size_enable";

    public static final String ENTRY = "entry";

    public static final String PRD_ID = "prdId";

    public static final String RN_FROM_CACHE_FLAG = "fromCache";

    public static final String RN_IS_FROM_PAGE_ID = "isFromPageId";

    public static final String RN_CATEGORY_LIST = "CategoryList";

    public static final String PRI_BASIC_HOME = "priBasicHome";

    public static final String PRI_BASIC_CATEGORY = "rnBasicCategoryPage";

    public static final String PRI_BASIC_DISCOVER = "priBasicDiscoverChan";

    public static final String PRI_BASIC_MINE = "rnBasicPersonalPage";

    public static final String RN_SCREEN_ORIENTATION = "screenOrientation";

    /**
     * STATE_SUBSIDY holds 3, the same int as FLAG_JUMP; a code compared against both groups cannot
     * tell them apart.
     */
    public static final int STATE_SUBSIDY = 3;

    public static final String SPAN_CATEGORY = "category";

    public static final String SPAN_EVENT_REQUEST = "request";

    public static final String SPAN_EVENT_STACK = "stack";

    public static final String SPAN_PAGE_TITLE = "pageTitle";

    public static final String SPAN_EVENT_TYPE = "eventType";

    public static final String SPAN_EVENT_DOMAIN = "domain";

    public static final String SPAN_NAME = "name";

    public static final String SPAN_ID = "spanId";

    public static final String PARENT_SPAN_ID = "parentSpanId";

    public static final String SPAN_INSTANCEID = "instanceId";

    public static final String SPAN_INSTANCE_NAME = "instanceName";

    public static final String SPAN_EXTRA_CONTENT = "content";

    public static final String SPAN_EXTRA_INFO = "extraInfo";

    public static final String EVENT_SPAN_LEVEL_SIGN = "errorLevel";

    /**
     * X_E2E_TRACE and COOKIE are written like HTTP header names. HTTP compares header names
     * without regard to case, but a Java String or HashMap lookup on these values is
     * case-sensitive, so "cookie" would not match COOKIE.
     */
    public static final String X_E2E_TRACE = "X-E2E-Trace";

    public static final String SPAN_STAGE_FINAL_SCREEN = "finalScreen";

    public static final String PRE_LOAD_PROD_DATA_LIST = "preLoadProdDataList";

    public static final String PRE_LOAD_PIC_DATA_LIST = "preLoadPicDataList";

    public static final String MESSAGE_TYPE = "messageType";

    public static final String MESSAGE_CONTENT = "messageContent";

    public static final String PRD_ERROR_JUMP = "errorJumpOldProductDetail";

    public static final String METRICS_DATA = "metrics_data";

    /**
     * TAB_INDEX and TAB_NAME are all lowercase ("tabindex", "tabname") while TAB_TYPE is camel
     * case ("tabType"); each must be matched exactly.
     */
    public static final String TAB_INDEX = "tabindex";

    public static final String TAB_NAME = "tabname";

    public static final String LOCATION_FAILED = "onLocationFailed";

    public static final String IS_NEED_REJECT_TIPS = "isNeedRejectTips";

    public static final String SET_NATIVE_BAR = "setNativeBar";

    public static final String SHOW_TIPS = "showTips";

    public static final String TOAST_MSG = "toastMsg";

    /**
     * TID holds "tid", the same value as IRnDeviceConstants.KEY_TID.
     */
    public static final String TID = "tid";

    public static final String FIRST_CART = "firstCart";

    public static final String CHOOSE_OLD = "old";

    public static final String REMOVE_READ = "removeRead";

    public static final String CALL_NUMBER = "callNumber";

    public static final String FINE_NAME = "fileName";

    public static final String FINE_URI = "uri";

    public static final String AGREEMENT = "enableAdvancedFeature";

    public static final String RN_PICTURE_URL = "pictureUrl";

    public static final String PHOTO_PATH = "photoPath";

    public static final String DELETE_IMAGE = "deleteImageArray";

    public static final String POPWINDOW_MSG = "popWindowMsg";

    public static final String SCREEN_HEIGHT = "screenHeight";

    public static final String VALUE_TYPE = "valueType";

    public static final String VALUE = "value";

    public static final String APP_RN_EXTRA_INFO = "transparentExtraInfo";

    public static final int RN_PRD_DETAIL_NUM = 2;

    public static final String LANGUAGE = "language";

    public static final String IS_PREINSTALL_PACKAGE = "isPreInstalledPackage";

    public static final String POLICY_ID = "policyId";

    public static final String TRY_ON_AND_SWING = "arSwitch";

    public static final String SUPPORT_GLASS_PREVIEW = "supportGlassPreview";

    public static final String RN_ACTIVITY_PARAMS = "activityParams";

    public static final String RN_CATEGORY_PARAMS = "categoryParams";

    public static final String AB_CONFIG_TEST = "abConfTest";

    public static final String AB_INFO = "abInfo";

    public static final String AB_TEST = "abTest";

    public static final String ARENGINE_SUPPORT = "isArEngineSupport";

    public static final String COOKIE = "Cookie";

    public static final String RN_BASIC_INFO = "basicInfo";

    /**
     * QUICKLY_ADDRESS, FIND_STORE and FROM_CONTACTS hold 1, 2 and 4; these ints overlap with the
     * TYPE_ and FLAG_ groups, so a stored code needs its group to be read correctly.
     */
    public static final int QUICKLY_ADDRESS = 1;

    public static final String TARGET_UNIQUE_ID = "targetUniqueId";

    /**
     * FLAG_ERROR 5 together with FLAG_NORMAL 1, FLAG_NET_FAIL 2, FLAG_JUMP 3 and FLAG_PRELOAD_FAIL
     * 4 covers 1 to 5, declared out of order; a new flag needs a value outside 1 to 5 to stay
     * distinct within the group.
     */
    public static final int FLAG_ERROR = 5;

    public static final String RN_SBOM_DIY_PACKAGE_RESP = "sbomDIYPackageResp";

    public static final String RN_CART_GROUP = "cartGroup";

    public static final String RN_DETAIL_ID = "detailId";

    public static final String RN_ADDRESS_ID = "id";

    public static final String RN_FROM_PAGE = "fromPage";

    public static final String RN_TAB_CART = "isTabCart";

    public static final String RN_HOME_PAGE_TAG = "homePage";

    public static final String RN_PROMPT_MSG = "RnPromptMsg";

    public static final String OK = "ok";

    public static final String DISPLAY_NUM = "number";

    public static final String DISPLAY_NAME = "displayName";

    public static final String SEARCH_WORD = "searchWord";

    public static final String SEARCH_ID = "searchId";

    /**
     * Holds "is_open_rn_coupon_use", while IRnDeviceConstants.IS_OPEN_RN_COUPON_USE has the same
     * simple name but the value "isOpenRnCouponUse". Inside RnConstants an unqualified reference
     * resolves to this field, inside the nested interface to its own; qualify the name to be sure
     * which key is sent.
     */
    public static final String IS_OPEN_RN_COUPON_USE = "is_open_rn_coupon_use";

    /**
     * The PUSH_COUPON_FROM_ values, together with PUSH_COUPON_FROM_HOME_PAGE and
     * PUSH_COUPON_FROM_PRD_DETAIL further down, are six distinct strings: "personalpage",
     * "productCar", "activity", "shop", "homepage" and "product". PUSH_COUPON_FROM holds the key
     * "from".
     */
    public static final String PUSH_COUPON_FROM_PERSONAL_PAGE = "personalpage";

    public static final String PUSH_COUPON_FROM_CAR_DETAIL = "productCar";

    public static final String PUSH_COUPON_FROM_ACTIVITY = "activity";

    public static final String PUSH_COUPON_FROM_SHOP = "shop";

    public static final String PUSH_COUPON_FROM = "from";

    public static final String RN_PRD_DETAIL_PUSH_COUPON = "RN_PRD_DETAIL_FEATURE_PUSH_COUPON";

    public static final String PUSH_COUPON_PARAM_ACTIVITY_CODE = "activityCode";

    public static final String APP_PACKAGE_NAME = "appPackageName";

    public static final String OAID = "oaid";

    public static final String SBOM_CODE = "sbomCode";

    public static final String IS_AUTHORIZED = "isAuthorized";

    /**
     * Same value as URL, so a video url and a page url placed in one map would overwrite each
     * other.
     */
    public static final String VIDEO_URL = "url";

    // 3D视频缓存
    public static final String VIDEO_CACHE_FILE = "videoThreeDCache";

    public static final String IS_FROM_RN = "isFromRn";

    public static final String BP_SHOPPING_CART = "bp_shoppingcart";

    public static final String BP_DETAIL = "bp_detail";

    // ab测试缓存时限
    public static final String AB_CACHE_LIMIT_TIME = "abCacheLimitTime";

    // 上次的缓存的ab信息
    public static final String LAST_AB_INFO = "lastTemplateABInfo";

    public static final String ANIMATION_JSON = "animationJson";

    public static final String API_ENV = "apiEnv";

    /**
     * The value is the uppercase string "APK_RN_BUNDLE_SWITCH", unlike most keys here, which are
     * camel case.
     */
    public static final String APK_RN_BUNDLE_SWITCH = "APK_RN_BUNDLE_SWITCH";

    public static final String APP_RN_EXTRA_INFO_ARRAY_KEY = "app_rn_extra_info";

    public static final String ARDISPPATH = "arDispPath";

    public static final String CATEGORY_ACTIVITY = "categoryActivity";

    public static final String CURRENT_POSITION = "currentPosition";

    public static final String DARK_CONFIGINFO = "darkConfigInfo";

    public static final String DARK_MODE = "darkMode";

    public static final String DISPLAY_DENSITY_SCALE = "densityScale";

    /**
     * Holds "e2eId", a different key from APP_START_E2E_ID, whose value is "app_start_e2eId".
     */
    public static final String E2E_ID = "e2eId";

    public static final String ENGINE_SYSTEM_SUPPORT = "engineSystemSupport";

    /**
     * Same int as TYPE_SEND_ONLY, FLAG_NET_FAIL and RN_PRD_DETAIL_NUM.
     */
    public static final int FIND_STORE = 2;

    public static final String FINISH_TIME = "finishTime";

    public static final String FIRST_MESSAGE = "firstMessage";

    public static final int FLAG_JUMP = 3;

    public static final int FLAG_NET_FAIL = 2;

    public static final int FLAG_NORMAL = 1;

    public static final int FLAG_PRELOAD_FAIL = 4;

    public static final int FROM_CONTACTS = 4;

    public static final String IS_INSTALL = "isInstall";

    public static final String IS_LANDSCAPE = "isLandscape";

    public static final String IS_LEAVE = "isLeave";

    /**
     * Duplicate of IS_LOGIN; both fields hold "isLogin".
     */
    public static final String LOGIN_ACTION = "isLogin";

    public static final String LOGIN_SERVICE = "login";

    public static final String METHOD = "method";

    public static final String POP_PARAMS = "popParams";

    public static final String POST = "post";

    public static final String PUSH_COUPON_FROM_HOME_PAGE = "homepage";

    public static final String PUSH_COUPON_FROM_PRD_DETAIL = "product";

    public static final String RN_PAGE = "page";

    /**
     * RN_REFRESH_ENV_ACTION "refreshApiEnv" and RN_REFRESH_ENV_SERVICE "netWork" are separate
     * strings; NET_WORK holds the longer "netWorkChange", so the three never collide.
     */
    public static final String RN_REFRESH_ENV_ACTION = "refreshApiEnv";

    public static final String RN_REFRESH_ENV_SERVICE = "netWork";

    public static final String RN_SAVE_IMG = "saveImg";

    public static final String RN_SELECTED_SKU_INFO = "selectedSkuInfo";

    public static final String SAVE_BIRTHDAY_CALENDAR = "saveBCalendar";

    public static final String SCENE_ID = "sceneId";

    public static final String STAGE = "stage";

    public static final String TAB_TYPE = "tabType";

    public static final String UNIQUE_ID = "uniqueId";

    public static final String JALLEVIO_CLASS = "jallevioClass";

    public static final String JALLEVIO_LOG = "JallevioLog";

    public static final String WAP_POSTER = "wapPoster";

    /**
     * Fields in a nested interface are implicitly public static final, so callers read them as
     * RnConstants.IRnDeviceConstants.KEY_OS and so on; a class that implements the interface can
     * use them unqualified.
     */
    public interface IRnDeviceConstants {
        String KEY_WF = "wf";

        String KEY_OSV = "osv";

        String KEY_NT = "nt";

        String KEY_IS_PAD = "isPad";

        String KEY_ACTION_CODE = "actionCode";

        String IS_OPEN_RN_COUPON_USE = "isOpenRnCouponUse";

        String KEY_ACTION_NAME = "actionName";

        String KEY_CONTENT = "content";

        String KEY_DAT = "dat";

        String KEY_UDID = "udid";

        String KEY_OUV = "ouv";

        String KEY_DM = "dm";

        String KEY_CO = "co";

        String KEY_AC = "ac";

        String KEY_NN = "nn";

        String KEY_LN = "ln";

        String KEY_TIME = "time";

        String KEY_DEVICE_TYPE = "deviceType";

        String KEY_AT = "at";

        String KEY_PAD = "pad";

        String KEY_REFERER = "referer";

        /**
         * KEY_CID holds uppercase "CID", unlike the lowercase or camel-case keys around it; a
         * lookup with "cid" would miss it.
         */
        String KEY_CID = "CID";

        String DEVICE_KIND = "deviceKind";

        String KEY_DEVICE_ID = "deviceId";

        String KEY_IS_MATEX = "isMateX";

        String KEY_APP_VERSION_NAME = "appVersionName";

        String KEY_OS = "os";

        String KEY_CHANNEL = "channel";

        String KEY_UID = "uid";

        String KEY_MODEL = "model";

        String KEY_CPS_ID = "cpsId";

        String KEY_ID_SITE = "idsite";

        String KEY_MNC = "mnc";

        String KEY_MCC = "mcc";

        String KEY_SR = "sr";

        /**
         * Same value as RnConstants.PATH.
         */
        String KEY_PATH = "path";

        String PRD_PAGE_TYPE_SWITCH = "prdPageTypeSwitch";

        String KEY_TID = "tid";

        String KEY_WI = "wi";
    }

    /**
     * KEY_MCP_HOST "host" and KEY_DAP_HOST "dapHost" do not collide with RN_HOST_NAME "host_name",
     * RN_NAME_HOST "hostName" or HOST_PATH "hostPath"; all five are distinct keys.
     */
    public interface IRnNetworkConstants {
        String KEY_MCP_HOST = "host";

        String KEY_DAP_HOST = "dapHost";
    }
}
