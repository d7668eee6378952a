/*
 * Holds the app's shared constants: integer request, state and type codes; string keys and names;
 * broadcast action strings; and a few time spans worked out from millisecond arithmetic. Integer
 * groups reuse small values (PRODUCT_BASIC_PACKAGE and DETAIL_EVALUATE are both 2), so a code
 * means something only within its own group and values from different groups should not be
 * compared. Besides the constants, five private static fields (screen width and height and three
 * boolean flags) are reached only through paired get/is and reset methods, so one component can
 * store a value that any other reads later. These start at 0 or false and nothing here sets them,
 * so they keep those defaults until some caller invokes a reset method. One public static byte
 * array, shareBytes, can also be written directly.
 */
package com.jallevio.client.utils.constants;

import android.net.Uri;
import android.os.Build;

/**
 * 全局常量管理
 *  
 */
public class Constants {


    /**
     * 保存产品图片
     */
    public static final int PRODUCT_BASIC_PIC_SAVE = 114;
    /**
     * 查询购物车地址
     */
    public static final int QUERY_CART_INFO = 113;
    /**
     * 根据sbom查询优惠券
     */
    public static final int QUERY_COUPON_BY_SBOMS = 115;
    /**
     * 根据sbom列表查询优惠券
     */
    public static final int QUERY_COUPON_BY_SBOMSLIST = 116;
    /**
     * 查询优惠券情况
     */
    public static final int PRODUCT_COUPON_CODE= 112;
    /**
     * 用于判断查看实时库存开关权限;
     */
    public static final int PRODUCT_SKU_REALINVENTORY_FLAG = 111;

    /**
     * 查询产品图片地址
     */
    public static final int PRODUCT_BASIC_PIC = 3;
    /**
     * 查询产品套包信息
     */
    public static final int PRODUCT_BASIC_PACKAGE = 2;
    /**
     * 查询产品基本信息
     */
    public static final int PRODUCT_BASIC_INFO = 0;

    /**
     * A bare count with no derivation, even though it sits among the PRODUCT_BASIC_* request
     * codes.
     */
    public static final int PRODUCT_REMARK_SIZE = 4;

    /**
     * Equals DETAIL_ALL_EVALUATIONS (5), another case where two groups share a value.
     */
    public static final int PARAMETERS_FLAG = 5;
    /**
     * 详情页 -- 商品
     */
    public static final int DETAIL_PRODUCT = 1;
    /**
     * 查询产品评价信息
     */
    public static final int DETAIL_EVALUATE = 2;
    /**
     * 查询产品说明
     */
    public static final int DETAIL_INSTRUCTION = 3;
    /**
     * 查询产品规格参数
     */
    public static final int DETAIL_PARAMETER = 4;

    /**
     * 查询所有评价信息
     */
    public static final int DETAIL_ALL_EVALUATIONS = 5;
    /**
     * 详情页 -- 查询参数页
     */
    public static final int DETAIL_ALL_PARAMETER = 6;
    /**
     * 详情页 -- 分享
     */
    public static final int DETAIL_INTENT_SHARE = 7;

    /**
     * 订单页：隐私权声明
     */
    public static final int TYPE_RETURN_POLICY = 3;
    /**
     * 订单页：用户协议
     */
    public static final int TYPE_USER_AGREEMENT = 2;

    /**
     * String keys like this one must match exactly wherever the same key is written and read;
     * changing the value splits the two sides.
     */
    public static final String SHOP_ADDRESS_ID="shopAddressID";

    /**
     * The name abbreviates while the value reads shoppingCfgId, so search by the value when
     * tracing uses.
     */
    public static final String SHOPCFGID = "shoppingCfgId";

    /**
     * DATABASE_NAME
     */
    public static final String DATABASE_NAME = "jallevio.db";
    /**
     * DATABASE_VERSION
     */
    public static final int DB_VERSION = 3;

    /**
     * The value is spelled categorys; keep it as it stands, since any data keyed by it depends on
     * the exact text.
     */
    public static final String CATEGORY = "categorys";

    public static final String CATEGORY_IMAGE = "image";

    public static final String CATEGORY_NAME = "name";

    public static final String CATEGORY_IMAGE_PATH = "imagePath";

    public static final String CATEGORY_IMAGE_URL = "imageUrl";

    public static final String CATEGORY_IMAGE_NAME = "imageName";

    public static final String IMAGEURL = "imageUrls";

    public static final String UPDATE_URL = "update_url";

    public static final String URL = "url";

    public static final String TITLE = "title";

    public static final String CARTID = "cartId";

    public static final String INVENTORY = "inventory";

    public static final String UNIT_PRICE = "unitPrice";

    /**
     * Read once from Build.VERSION.SDK_INT when the class initializes, so it holds the device's
     * API level for the whole process.
     */
    public static final int ANDROID_SDK_VERSION = Build.VERSION.SDK_INT;

    /**
     * 微信应用ID
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 传参名：CACHDIR
     */
    public static final String CACHDIR = "ImgCach";
    /**
     * 传参名：WHOLESALE_CONV
     */
    public static final String WHOLESALE_CONV = ".cach";
    /**
     * 传参名：SPLIT_SEMICOLON
     */
    public static final String SPLIT_SEMICOLON = ";";
    /**
     * 传参名：SPLIT_AND
     */
    public static final String SPLIT_AND = "&";
    /**
     * 传参名：SPLIT_EQUAL
     */
    public static final String SPLIT_EQUAL = "=";
    /**
     * 传参名：CALLBACKJSON
     */
    public static final String CALLBACKJSON = "callback";
    /**
     * 传参名：SEARCHBOX_JS
     */
    public static final String SEARCHBOX_JS = "searchBoxJavaBridge_";
    /**
     * 传参名：JSNAME
     */
    public static final String JSNAME = "js_name";
    /**
     * JS调用时需要回调JSON数据字符串的长度
     */
    public static final int CALLBACK_STR_LEN = 8;
    /**
     * JS调用时需要回调JSON数据字符串J的长度
     */
    public static final int CALLBACKQUEUE_STR_LEN = 13;
    /**
     * 传参名：NEW_CID
     */
    public static final String NEW_CID = "new_cid";
    /**
     * 传参名：GOTO
     */
    public static final String GOTO = "goto";
    /**
     * 传参名：DOMAIN
     */
    public static final String DOMAIN = "Domain";
    /**
     * 传参名：UID
     */
    public static final String UID = "uid";
    /**
     * 传参名：WI
     */
    public static final String WI = "wi";
    /**
     * 传参名：DID
     */
    public static final String DID = "DID";
    /**
     * 传参名：DT
     */
    public static final String DT = "DT";
    /**
     * 传参名：DV
     */
    public static final String DV = "DV";
    /**
     * 传参名：TIME
     */
    public static final String TIME = "TIME";
    /**
     * 传参名：PROTOCOL
     */
    public static final String PROTOCOL = "protocol";
    /**
     * 传参名：TYPE_SECKILLINFO
     */
    public static final String TYPE_SECKILLINFO = "seckillinfo";
    /**
     * 传参名：IP_ADDRESS
     */
    public static final String IP_ADDRESS = "ipaddress";
    /**
     * 栏目配置文件的路径
     */
    public static final String LOGO_PATH = "";
    /**
     * 传参名：HOME_HOT_WORDS
     */
    public static final int HOME_HOT_WORDS = 1;
    /**
     * 传参名：HOME_INDEX_INFO
     */
    public static final int HOME_INDEX_INFO = 2;
    /**
     * 查询售价
     */
     public static final int HOME_INDEX_TARGETMARKET = 30;

  /**
     * 传参名：LOCAL_DOCUMENT
     */
    public static final String LOCAL_DOCUMENT = "/Huawei";

    /**
     * 传参名：LOCAL_SYS_DOCUMENT
     */
    public static final String LOCAL_SYS_DOCUMENT = "/HuaweiSystem";

    /**
     * 传参名：LOCAL_PICTURES
     */
    public static final String LOCAL_PICTURES = "/Pictures/";
    /**
     * 传参名：LOCAL_LOG
     */
    public static final String LOCAL_LOG = "/Logs/";
    /**
     * 传参名：APP_NAME
     */
    public static final String APP_NAME = "vmallupdate.apk";
    /**
     * 传参名：TYPE_HOTWORD
     */
    public static final String TYPE_HOTWORD = "hotWords";
    /**
     * 传参名：TYPE_INDEXINFO
     */
    public static final String TYPE_INDEXINFO = "indexInfo";
    /**
     * 传参名：STR_IN_HTML
     */
    public static final String STR_IN_HTML = "***";
    /**
     * 传参名：PRODUCT_NUM
     */
    public static final String PRODUCT_NUM = "productNum";
    /**
     * 传参名：PAGE_NUM
     */
    public static final String PAGE_NUM = "pageNum";

    /**
     * 传参名：DATA
     */
    public static final String DATA = "data";

    /**
     * 传参名：RESULT
     */
    public static final String RESULT = "result";

    /**
     * 传参名：FLAG
     */
    public static final String FLAG = "flag";

    /**
     * 传参名：EVENTNUM
     */
    public static final String EVENTNUM = "eventNum";

    /**
     * STATE_BEGIN, STATE_ING and STATE_END run 0, 1, 2 in step order.
     */
    public static final int STATE_BEGIN = 0;

    public static final int STATE_ING = 1;

    public static final int STATE_END = 2;

    /**
     * A second triple with the same values 0, 1, 2 as the STATE_BEGIN group; the two triples share
     * numbers, so a bare int does not say which group it came from.
     */
    public static final int STATE_NORMAL = 0;

    public static final int STATE_EDIT = 1;

    public static final int STATE_EMPTY = 2;

    /**
     * 传参名：LEAST_SHOW_SIZE
     */
    public static final int LEAST_SHOW_SIZE = 12;

    /**
     * 传参名：SELECTED_ADDRESS
     */
    public static final String SELECTED_ADDRESS = "selectedAddress";

    /**
     * 传参名：SELECTED_ADDRESS_NAME
     */
    public static final String SELECTED_ADDRESS_NAME = "selectedAddressName";

    /**
     * 本地查询
     */
    public static final int DRIVE_SEARCH = 0;

    /**
     * 交通出行
     */
    public static final int TRANSIT_SEARCH = 1;

    /**
     * 步行
     */
    public static final int WALK_SEARCH = 2;

    public static final int DEFAULT_DISTRICT_CODE = 3873;

    /**
     * 传参名：USERID
     */
    public static final String USERID = "userId";

    /**
     * 传参名：PID
     */
    public static final String PID = "pid";

    /**
     * 传参名：CID
     */
    public static final String CID = "cid";

    /**
     * 传参名：LANGUAGE_GERMAN
     */
    public static final String LANGUAGE_GERMAN = "de";
    /**
     * 传参名：PROTOCOL_VERSION_CODE
     */
    public static final String PROTOCOL_VERSION_CODE = "PROTOCOL_VERSION_CODE";
    /**
     * 传参名：CART_NUM
     */
    public static final String CART_NUM = "cartNum";

    /**
     * 传参名：CART_NUM_MAX_SHOW
     */
    public static final int CART_NUM_MAX_SHOW = 99;

    /**
     * 传参名：CART_NUM_MAX_SHOW_TEXT
     */
    public static final String CART_NUM_MAX_SHOW_TEXT = "99+";


    /**
     * 传参名：LAST_CHECK_FINISHED_TIME
     */
    public static final String LAST_CHECK_FINISHED_TIME = "last_check_finished_time";

    /**
     * 传参名：CHANEL
     */
    public static final String CHANEL = "CHANEL";

    /**
     * 传参名：AUTHORITY
     */
    public static final String AUTHORITY = "com.jallevio.client.storage.GlobalSearchOnlineProvider";

    /**
     * 传参名：CONTENT_URL
     */
    public static final Uri CONTENT_URL = Uri.parse("content://com.jallevio.client.storage.GlobalSearchOnlineProvider");

    /**
     * 传参名：SEARCH_KEYWORD
     */
    public static final String SEARCH_KEYWORD = "keyWord";

    /**
     * 传参名：OPEN_TIME
     */
    public static final String OPEN_TIME = "app_open";

    /**
     * 商品详情页：图文详情H5页跳转标志
     */
    public static final String PRODUCT_DETAIL_JUMP = "productDetail";

    /**
     * 订单中心支付js接口调用
     */
    public static final String JSON = "json";

    /**
     * Counterpart to JSON just above; the two keys differ only by the trailing p.
     */
    public static final String JSONP = "jsonp";

    public static final String POLICY = "policy";

    /**
     * The three QUERYE_VALUATE flags map index n to n + 2: VALUATE0 is 2 and VALUATE2 is 4.
     */
    public static final int QUERYE_VALUATE0_FLAG = 2;

    public static final int QUERYE_VALUATE1_FLAG = 3;

    public static final int QUERYE_VALUATE2_FLAG = 4;

    /**
     * 订单中心进入搜索
     */
    public static final String EXTRA_FROM_SEARCH = "isFromSearch";

    /**
     * 标识手机兼容性：标识为EMUI版本
     */
    public static final boolean IS_EMUI_VERSION = true;

    /**
     * Written in Android's package:type/name resource-reference form, a style named Theme.Emui.
     */
    public static final String EMUI_VERSION_FLAG = "androidhwext:style/Theme.Emui";

    /**
     * Lowercase charset name; Java charset lookup ignores case, so Charset.forName accepts it as
     * UTF-8.
     */
    public static final String UTF8 = "utf-8";
    /**
     * UKMC,UA参数
     */
    public static final String UKMC = "__ukmc";

    /**
     * 商品参数,秒杀-，秒杀-开始时间
     */
    public static final String TID = "TID";

    /**
     * 访问了包含 backto 的URL
     */
    public static final String URL_CONTAINS_BACKTO = "backto";

    /**
     * 友盟分享请求码
     */
    public static final int DESK_INFO_CODE = 301;

    /**
     * Follows DESK_INFO_CODE (301) so the two request codes stay distinct.
     */
    public static final int DESK_UNREAD_NUM = 302;

    /**
     * 查购物车计算属性编辑事件类型
     */
    public static final int EVENT_CODE_DEL_CART = 0;//删除购物车

    /**
     * The EVENT_CODE_* values run 0 to 3 with no gaps, one per edit event.
     */
    public static final int EVENT_CODE_DEL_ORDER = 1;//删除订单

    public static final int EVENT_CODE_DEL_ADDRESS = 2;//删除收货地址

    public static final int EVENT_CODE_EVAL_RETURNCONFIRM = 3;//订单回传评价和退货

    /**
     * 请求购物车接口类型
     */
    public static final int SHOPCART_HI_TYPE_BUNDLER = 0;

    /**
     * Pairs with SHOPCART_HI_TYPE_BUNDLER (0) as the two shopping-cart item types.
     */
    public static final int SHOPCART_HI_TYPE_PRODUCT = 1;

    /**
     * Add is 1 and delete is 0, so an int field left at Java's default 0 reads as
     * SHOPCART_OPERTYPE_DEL.
     */
    public static final int SHOPCART_OPERTYPE_ADD = 1;

    public static final int SHOPCART_OPERTYPE_DEL = 0;

    /**
     * 登录授权service响应关键字
     */
    public static final String SEVICE_TOKEN = "serviceToken";
    /**
     * 登录授权token
     */
    public static final String AUTH_TOKEN = "authToken";
    /**
     * 登录EUID
     */
    public static final String EUID = "euid";
    /**
     * 登录帐号
     */
    public static final String ACCOUNTNAME = "accountName";

    /**
     * Unread-state key; its value is the plain word hasUnread.
     */
    public static final String HASUNREAD = "hasUnread";

    /**
     * Despite the IS_ prefix, the value is the key errCode, not a boolean flag name.
     */
    public static final String IS_ERRCODE = "errCode";

    public static final int SHARE_UPDATE_FLAG = 1;

    /**
     * CONFIG_WEBVIEW, PRODUCTDTAIL and UPDATE_CONTENT run 1, 2, 3.
     */
    public static final int SHARE_CONFIG_WEBVIEW_FLAG = 1;

    public static final int SHARE_PRODUCTDTAIL_FLAG = 2;

    public static final int SHARE_UPDATE_CONTENT_FLAG = 3;

    /**
     * Key for shared configuration content, separate from the shareBytes array below.
     */
    public static final String SHARE_CONFIG_CONTENT = "shareConfig_content";
    /**
     * 分享数据
     */
    public static byte[] shareBytes;

    /**
     * Same string as MESSAGE_CONTENT; as compile-time constants the two are interned, so they
     * compare equal even with ==.
     */
    public static final String CONTENT = "content";

    /**
     * Key naming a toast status value.
     */
    public static final String TOAST_STATUS = "toastStatus";

    /**
     * Subchannel numbers 1 and 2 mark the two channels; keep them distinct.
     */
    public static final int SUBCHANNEL_HUAWEI = 1;//SP渠道号

    public static final int SUBCHANNEL_HONOR = 2;//荣耀渠道号

    /**地区code广东*/
    public static final String PROVINCE_GD = "guangdong";

    /**接入地区活动轮播开关*/
    public static final boolean REGION_SCROLL_ADS_SWITCH = true;

    /**
     * Key for where a screen was opened from.
     */
    public static final String FROM = "from";

    /**
     * Start and end times are each stored as separate hour and minute keys, four keys in all.
     */
    public static final String START_TIME = "start_time_hour";

    public static final String START_TIME_MINUTE = "start_time_minute";

    public static final int SCREEN_WIDTH_PAD = 420;

    /**
     * STARTFLAG and the three keys after it name single-page start modes and the system-message
     * open flag.
     */
    public static final String STARTFLAG = "startFlag";

    public static final String ONLINE_START_FLAG = "onlineStartSinglePage";

    public static final String COUPON_START_FLAG = "couponStartSinglePage";

    public static final String SYSTEMMSG_START_FLAG = "isSystemMessageOpen";

    public static final String END_TIME = "end_time_hour";

    public static final String END_TIME_MINUTE = "end_time_minute";

    public static final String DESCRIPTION = "description";

    /**
     * Key for a splash-ad click record.
     */
    public static final String CLICK_SPLASH_ADS = "click_splash_ads";

    /**
     * SHAKE_URL and SHAKE_FLAG pair a URL with an on/off flag; the flag's name is IS_CAN_SHAKE but
     * its value is SHAKE_FLAG.
     */
    public static final String SHAKE_URL = "SHAKE_URL";

    public static final String IS_CAN_SHAKE = "SHAKE_FLAG";

    /**
     * Name length limits, 14 for the normal case and 20 for the one-line case.
     */
    public static final int EXTEND_NAME_LEN = 14;

    public static final int EXTEND_ONELINE_NAME_LEN = 20;

    public static final String MESSAGE_ID = "id";

    /**
     * Broadcast actions here all start with the app package followed by .broadcast., so they stay
     * unique to this app.
     */
    public static final String ACTION_SHARE_RESP = "com.jallevio.client.broadcast.SHARE_RESP";

    //关闭页面广播
    public static final String ACTION_FINISH_SELF = "com.jallevio.client.broadcast.FINISH_ACTIVITY";

    //推送token广播
    public static final String ACTION_PUSH_ON_TOKEN = "com.jallevio.client.broadcast.PUSH_TOKEN";

    /**
     * Key string help.
     */
    public static final String HELP = "help";

    /**
     * Same value as TITLE; both are the string title.
     */
    public static final String MESSAGE_TITLE = "title";

    public static final String MESSAGE_CONTENT = "content";

    /**
     * MESSAGE_LINES, POSITION and ARROW are per-message keys like the title and content above.
     */
    public static final String MESSAGE_LINES = "lines";

    public static final String MESSAGE_POSITION = "position";

    public static final String MESSAGE_ARROW = "arrow";

    public static final String MESSAGE_DATE = "date";

    /**
     * Stored spelled isreaded; keep it as is.
     */
    public static final String MESSAGE_ISREADED = "isreaded";

    /**
     * Plain int duration, 2000, for how long the network-error toast stays up.
     */
    public static final int NET_ERROR_TOAST_DURATION = 2000;

    /**
     * Per-message expanded state, next to MESSAGE_ISREADED.
     */
    public static final String MESSAGE_ISEXPANDED = "isexpanded";

    /**
     * Value SEARCH_SHOW, key for the search display style.
     */
    public static final String SHOW_STYLE_FLAG = "SEARCH_SHOW";

    /**
     * Key for a shared message entry.
     */
    public static final String SHARED_MESSAGE = "sharedMessage";

    //广告1
    public static final String SHARED_ADPICURL = "toastAdPicUrl";

    /**
     * Each ad kind uses a picture URL key and a product URL key; this is the product key for the
     * first ad.
     */
    public static final String SHARED_ADPRDURL = "toastAdPrdUrl";

    //悬浮框广告
    public static final String SHARED_FLOATADPICURL = "floatAdPicUrl";

    /**
     * The floating ad has right and left variants, each with picture, product, BI key and BI value
     * keys.
     */
    public static final String SHARED_FLOATADPRDURL = "floatAdPrdUrl";

    public static final String SHARED_FLOATAD_BI_KEY = "floatAdBIKey";

    public static final String SHARED_FLOATAD_BI_VALUE = "floatAdBIValue";

    public static final String SHARED_FLOATADPICURL_LEFT = "floatAdPicUrlLeft";

    public static final String SHARED_FLOATADPRDURL_LEFT = "floatAdPrdUrlLeft";

    public static final String SHARED_FLOATAD_BI_KEY_LEFT = "floatAdBIKeyLeft";

    /**
     * Last of the eight floating-ad keys; the left-side set ends in Left.
     */
    public static final String SHARED_FLOATAD_BI_VALUE_LEFT = "floatAdBIValueLeft";

    //滑动广告
    public static final String SHARED_SLIDE_TO_LEFT_PIC = "slide_to_left_pic";

    /**
     * The slide-to-left set has picture, product, BI value and BI key.
     */
    public static final String SHARED_SLIDE_TO_LEFT_PRD = "slide_to_left_prd";

    public static final String SHARED_SLIDE_TO_LEFT_BI_VALUE = "slide_to_left_bi_value";

    public static final String SHARED_SLIDE_TO_LEFT_BI_KEY = "slide_to_left_bi_key";

    public static final String SHARED_SLIDE_TO_RIGHT_PIC = "slide_to_right_pic";

    /**
     * The slide-to-right set uses the same layout as the slide-to-left set.
     */
    public static final String SHARED_SLIDE_TO_RIGHT_PRD = "slide_to_right_prd";

    //点击滑动广告之后上报的点击事件的value值
    public static final String SHARED_SLIDE_TO_RIGHT_BI_VALUE = "lide_to_right_bi_value";
  //点击滑动广告之后上报的点击事件的value值的key
    public static final String SHARED_SLIDE_TO_RIGHT_BI_KEY = "slide_to_right_bi_key";
    /**
     * 存放返回的定向广告图片地址
     */
    public static final String SHARED_TARGET_ADS_IMG_SET_VALUE = "target_ads_img_set_value";

    //记录上一次启动闪屏gif广告，便于后期闪屏第二次展示时，加载真正该展示的图片
    public static final String LAST_GIF_AD_PRD_URL = "last_gif_ad_prd_url";//最后一次闪屏图片的对应url

    /**
     * Pairs with LAST_GIF_AD_PRD_URL: one key holds the image URL, the other its product URL.
     */
    public static final String LAST_GIF_AD_URL = "last_gif_ad_url";//最后一次闪屏图片url

    /**
     * A non-ASCII literal; the source must be compiled with the encoding it was saved in, or this
     * string changes.
     */
    public static final String HONOR_ZH = "荣耀";

    /**
     * Lowercase English form that sits next to HONOR_ZH.
     */
    public static final String HONOR_EN = "honor";

    /**
     * Search keys; inside and outside are separate strings, so a caller can tell where a search
     * started.
     */
    public static final String SEARCH_DEFAULT_WORD = "searchDefaultWord";

    public static final String SEARCH_ID = "searchId";

    public static final String SEARCH_FROM_INSIDE = "searchFromInside";

    public static final String SEARCH_FROM_OUTSIDE = "searchFromOutside";

    public static final String SEARCH_INTENT_FLAG = "searchFlag";

    /**
     * Dialog and title ID keys.
     */
    public static final String DIALOG_ID = "dialog_id";

    public static final String TITLE_ID = "title_id";

    /**
     * Value is notify_flag even though the name spells SWTICH; match by the value.
     */
    public static final String NOTIFY_SWTICH = "notify_flag";

    public static final String NOTIFY_SOUND_SWTICH = "notify_sound_flag";

    /**
     * The name says NOT but the value is is_honor_alarm; go by the value.
     */
    public static final String IS_NOT_HONOR_ALARM = "is_honor_alarm";

    //秒杀alarm intent标识
    public static final String ALARM = "alarm";

    /**
     * Key for the alarm's parameters, next to ALARM.
     */
    public static final String ALARM_PARAMERS = "alarm_paramers";

    /**
     * Position key for the honor reminder.
     */
    public static final String HONOR_REMINDER_POSITION = "honor_reminder_position";

    //广告拦截更新配置文件
    public static final String HAS_LOAD_WHITELIST = "has_load_whiteList";

    //闪屏加载白名单配置文件
    public static final String HAS_LOAD_SPECIAL_SPLASHAD = "has_load_special_splashad";

    /**
     * The CLICK_VALUE_* codes run 0 to 5 with no gaps, one per click target.
     */
    public static final int CLICK_VALUE_BUNDLE = 0;

    public static final int CLICK_VALUE_DEFAULT = 1;

    public static final int CLICK_VALUE_PREFERE = 2;

    public static final int CLICK_VALUE_SERVICE= 3;

    public static final int CLICK_VALUE_GIFT = 4;

    public static final int CLICK_VALUE_RECOMMEND = 5;

    //秒杀本地与服务器时间差
    public static final String SECKILL_SERVERTIME_MINUS = "seckill_servertime_minus";

    //比价结果
    public static final int MAX_NUM = 999;

    /**
     * MAX_SHOW_SIZE (9) and MAX_SHOW_TEXT (n) sit together but nothing here ties them.
     */
    public static final int MAX_SHOW_SIZE = 9;

    public static final String MAX_SHOW_TEXT = "n";

    /**
     * Key for the text of a toast.
     */
    public static final String TOAST_MESSAGE = "toastMessage";

    /**
     * Value is the generic word index, so keep it apart from other index keys.
     */
    public static final String GALLERY_INDEX = "index";

    //IP定位成功后缓存地区进内存用到的字段
    public static final String USER_PROVINCE_EXPIRE_TIME = "user_province_expire_time";

    /**
     * Cached province key, next to USER_PROVINCE_EXPIRE_TIME.
     */
    public static final String USER_PROVINCE = "user_province";

    /**
     * Value is success; the IS_ prefix is only in the name.
     */
    public static final String IS_SUCCESS = "success";

    /**
     * Grid entry keys: name, category, picture URL, URL, then client version.
     */
    public static final String PARAM_NAME = "gridName";

    public static final String PARAM_CATEGORY = "gridCategory";

    public static final String PARAM_PICURL = "gridPicUrl";

    public static final String PARAM_URL = "gridURL";

    public static final String PARAM_CLIENTVERSION = "clientVersion";

    /**
     * Keys for contact, tab index and type.
     */
    public static final String CONTACT_US = "contact_us";

    public static final String TABINDEX = "tabIndex";

    public static final String TYPE = "type";

    /**
     * Starts with #, the shape of a URL fragment.
     */
    public static final String RUSH_LOGIN_TAG = "#tag=1";

    /**
     * Value backUrl, a key for a return URL.
     */
    public static final String RUSH_PRD_BACKURL = "backUrl";

    /**
     * Value need_delay, which differs from the name's spelling.
     */
    public static final String NEED_DELAR_LOGIN = "need_delay";
    /**
     * Push token key, next to ACTION_PUSH_ON_TOKEN above.
     */
    public static final String PUSH_TOKEN = "pushToken";
    /**
     * Key for the time a WeChat send result arrived; WEIXIN_SEND_RESULT_TIMEOUT below is its time
     * limit.
     */
    public static final String WEIXIN_SEND_RESULT_TIME = "weixin_send_result_time";
    /**
     * 3 * 1000L = 3000; the L suffix makes this long arithmetic.
     */
    public static final long WEIXIN_SEND_RESULT_TIMEOUT = 3 * 1000L;
    /**
     * 24 * 60 * 60 * 1000L = 86,400,000, one day in milliseconds.
     */
    public static final long CPS_INFO_LIFE_CIRCLE = 24 * 60 * 60 * 1000L;
    /**
     * Key for the expiry of the data that CPS_INFO_LIFE_CIRCLE measures.
     */
    public static final String CPS_INVALID_EXPIRED = "cps_invalid_expired";
    /**
     * Value topNews, though the name says NEWTYPES.
     */
    public static final String FROM_NEWTYPES = "topNews";
    /**
     * Product type code 4.
     */
    public static final int PRODUCT_TYPE_DEPOSIT = 4;
    /**
     * 30 * 24 * 60 * 60 = 2,592,000 is computed as int, then * 1000L widens it to 2,592,000,000,
     * which is past Integer.MAX_VALUE; the result is autoboxed to a Long object, not a primitive
     * long.
     */
    public static final Long ADDRESS_EXPIRED_TIME = 30 * 24 * 60 * 60 * 1000L;
    //站点ID
    public static final String SITE_ID = "site_id";
    /**
     * Starts with an underscore, so it can be joined after another key without a separator.
     */
    public static final String EXPIRE_TIME = "_expire_time";
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000, two hours in milliseconds; this is int arithmetic with no L,
     * and it fits in an int.
     */
    public static final int INITIALIZED_INFO_EXPIRED_TIME = 2 * 60 * 60 * 1000;
    /**
     * Same two-hour span as INITIALIZED_INFO_EXPIRED_TIME, worked out the same way.
     */
    public static final int USER_PROVINCE_EXPIRED_TIME = 2 * 60 * 60 * 1000;
    //屏幕的宽高
    private static int screenWidth = 0;
    /**
     * Stays 0 until resetScreenHeight is called; readers must handle 0.
     */
    private static int screenHeight = 0;
    //订单详情物流信息页面
    public static final String INTENT_IS_FROM_MESSAGE = "isFromMessage";
    /**
     * Intent keys for the order logistics page: source flag, order code and send time.
     */
    public static final String INTENT_LOGISTICS_DETAIL = "logistics_detail";//关键字，判断是从其它页面跳转过来的
    public static final String INTENT_ORDER_CODE = "orderCode";
    public static final String INTENT_SEND_TIME = "sendTime";

    /**
     * False until resetStartAppFromProduct sets it.
     */
    private static boolean startAppFromProduct = false;
    //判断购物车是否需要刷新
    private static boolean needRefreshCart = false;
    /**
     * 是否同意开启推送协议
     **/
    private static boolean clickAgreeProtocol = false;
    /**
     * Launcher-badge names: the app's package and launch class, a content URI ending in a slash,
     * and keys for badge and alarm state.
     */
    public static class MsgNumShow {
        public static final String PACKAGE_NAME = "com.jallevio.client";
        /**
         * Must name the launch activity's full class path exactly; if that class moves, this
         * string still points at the old path.
         */
        public static final String CLASS_NAME = "com.jallevio.client.splash.fragment.SplashActivity";

        /**
         * 发送没读消息数黄手机和华为手机
         */
        public static final String HUAWEI_PROVIDER = "content://com.huawei.android.launcher.settings/badge/";
        /**
         * Field names package, class and badgenumber, used alongside HUAWEI_PROVIDER.
         */
        public static final String PACKAGE = "package";
        public static final String CLASS = "class";
        public static final String BADGENUMBER = "badgenumber";

        /**
         * Keys for badge count and message/alarm timing state.
         */
        public static final String BADGE_NUMBER_KEY = "badge_number_key";
        public static final String CHANGE_BADGE = "change_badge";
        public static final String MSG_OPENING = "msg_opening";
        public static final String OLD_PERIOD = "old_period";
        public static final String ALARM_OPEN_TIME = "alarm_open_time";

    }

    /**
     * The codes step by 16 (0, 16, 32 ... 96) and NEED_NO_PERMISSION is 0x100 = 256;
     * WRITE_EXTERNAL_STORAGE is 0, the same as an unset int.
     */
    public static class PermissionRequestCode {

        //读取SD卡
        public static final int WRITE_EXTERNAL_STORAGE = 0;
        //拨打电话
        public static final int CALL_PHONE = 16;
        //读取设备信息
        public static final int READ_PHONE_STATE = 32;
        //定位
        public static final int ACCESS_FINE_LOCATION = 48;
        //定位
        public static final int ACCESS_COARSE_LOCATION = 64;
        //多权限申请
        public static final int MULTI_REQUEST = 80;
        //相机
        public static final int ACCESS_CAMERA = 96;
        //不需要权限
        public static final int NEED_NO_PERMISSION = 0x100;
        /**
         * Offsets 1 to 4 are all below 16, so adding one to a code stays under the next code, for
         * example CALL_PHONE + OFFSET4 = 20, below 32.
         */
        public static final int OFFSET1 = 0x1;
        public static final int OFFSET2 = 0x2;
        public static final int OFFSET3 = 0x3;
        public static final int OFFSET4 = 0x4;

    }
    /**
     * Protocol version, then two priorities: update is 1 and pop-up ads is 2.
     */
    public static final int PROTOCOL_VERSION = 1;
    public static final int PRIORITY_UPDATE = 1;
    public static final int PRIORITY_POPADS = 2;

    //按键
    public static final int KEY_FIRST_INVERSE = 1;
    /**
     * The four key codes run 1 to 4: first key inverse and clockwise, then second key inverse and
     * clockwise.
     */
    public static final int KEY_FIRST_CLOCKWISE = 2;
    public static final int KEY_SECOND_INVERSE = 3;
    public static final int KEY_SECOND_CLOCKWISE = 4;
    /**
     * Returns the last value passed to resetScreenWidth, or 0 if it was never called.
     */
    public static int getScreenWidth() {
        return screenWidth;
    }
    /**
     * Overwrites the shared width with no check, so 0 or a negative value is stored as given.
     */
    public static void resetScreenWidth(int screenWidth) {
        Constants.screenWidth = screenWidth;
    }
    /**
     * Returns the last value passed to resetScreenHeight, or 0.
     */
    public static int getScreenHeight() {
        return screenHeight;
    }
    /**
     * Stores the height as given; the last call wins.
     */
    public static void resetScreenHeight(int  screenHeight) {
        Constants.screenHeight = screenHeight;
    }
    /**
     * False until a caller sets it.
     */
    public static boolean isStartAppFromProduct() {
        return startAppFromProduct;
    }
    /**
     * Sets the process-wide start-from-product flag read by isStartAppFromProduct.
     */
    public static void resetStartAppFromProduct(boolean startFromProduct) {
        Constants.startAppFromProduct = startFromProduct;
    }
    //定位到我的页面刷新购物车

    public static boolean isNeedRefreshCart() {
        // Returns the flag last set by resetNeedRefreshCart, false at start.
        return needRefreshCart;
    }

    /**
     * The flag is not cleared when it is read, so it stays set until a caller passes false here.
     */
    public static void resetNeedRefreshCart(boolean needRefresh) {
        Constants.needRefreshCart = needRefresh;
    }
    //是否点击同意协议
    public static boolean isClickAgreeProtocol() {
        // False until resetClickAgreeProtocol(true) is called.
        return clickAgreeProtocol;
    }

    /**
     * Replaces the stored agreement flag; reads and writes go straight to the static field, with
     * no lock or volatile.
     */
    public static void resetClickAgreeProtocol(boolean clickAgree) {
        Constants.clickAgreeProtocol = clickAgree;
    }



}
