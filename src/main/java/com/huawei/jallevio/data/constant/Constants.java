/*
 * Gathers the app-wide string keys, parameter names and integer codes that the data layer shares,
 * including update and message codes, default page sizes, request field names and database
 * settings. Every field is public static final with a literal or constant expression, so Java
 * inlines the values into the classes that use them, and those classes must be recompiled after a
 * change. Nothing here holds state and no call order matters. The two 2-hour lifetimes work out to
 * 2 × 60 × 60 × 1000 = 7,200,000 milliseconds, well inside int range.
 */
package com.huawei.jallevio.data.constant;

/**
 * Has the implicit public constructor, but an instance carries nothing; only the static fields are
 * read.
 */
public class Constants
{

    public static final int PRIVACY_STATEMENT = 10023;

    /**
     * The update-related codes 55, 56, 60, 62 and 91 are all different from one another, so a
     * single switch can branch on each of them; NOW_NEW (58) and PROTOCOL_TYPE (134) avoid them
     * too.
     */
    public static final int GET_UPDATEINFO_ERROR = 56;

    public static final int FORCE_UPDATE_CLIENT = 62;

    public static final int UPDATE_CLIENT = 55;

    public static final int UPDATE_FINISH = 91;

    public static final int GET_VERSION_ERROR = 60;

    public static final String APP_UPDATE_URL = "update_url";

    public static final String WHOLESALE_CONV = ".cach";

    /**
     * Same text as SearchConstants.REQUEST_PAGESIZE, but not ContentChannelConstants.PAGE_SIZE
     * ("pagesize"); string equality is case-sensitive, so those two are different keys.
     */
    public static final String MSG_PAGESIZE = "pageSize";

    public static final String MSG_PAGENO = "pageNo";

    /**
     * Page sizes are held as digit strings, so they go straight into string-valued parameters
     * beside MSG_PAGESIZE; numeric use needs Integer.parseInt, which gives 10 here and 15 for the
     * activity size.
     */
    public static final String DEFAULT_SYSMSG_PAEGSIZE = "10";

    public static final String DEFAULT_ACTMSG_PAEGSIZE = "15";

    public static final String NICKNAME = "nickName";

    public static final String EUID = "euid";

    public static final String HEADPICTUREURL = "headPictureURL";

    /**
     * Lower-case with an underscore, unlike MCP_COUNTRY ("CN") and MCP_LANG ("zh-CN") below; exact
     * string comparison makes the pairs not interchangeable.
     */
    public static final String COUNTRY = "cn";

    public static final String LANGUAGE = "zh_cn";

    public static final String SEVICE_TOKEN = "serviceToken";

    public static final String DATABASE_NAME = "jallevio.db";

    public static final int DB_VERSION = 3;

    //0建议1投诉
    public static final String FEEDBACK_KEY = "feedback_key";

    /**
     * The values 1 and 2 recur among the target and category codes in this class, so the kind of
     * code must come from context, not from the number.
     */
    public static final int SUBCHANNEL_HUAWEI = 1;

    public static final int SUBCHANNEL_HONOR = 2;

    /**
     * Java charset lookup by name ignores case, so this lower-case form resolves to the standard
     * UTF-8 charset.
     */
    public static final String UTF8 = "utf-8";

    public static final String PROVINCE = "province";

    // 震动开关参数key
    public static final String IS_CAN_SHAKE = "SHAKE_FLAG";

    public static final String APP_NEWCUST_GIFT = "APP_NEWCUST_GIFT";

    public static final String SHAKE_URL = "SHAKE_URL";

    //用户中心会员图标数据key(手机官网非会员此配置的距离图标跳转到登录前页面，会员跳转到个人信息页面)
    public static final String USERCENTER_MEMBER_ICON = "app_my_top_slider";

    /**
     * Starts with an underscore, so appending it to another key gives a derived key; for example
     * PROVINCE + EXPIRE_TIME gives "province_expire_time".
     */
    public static final String EXPIRE_TIME = "_expire_time";

    public static final String MESSAGE_ID = "id";

    public static final String MESSAGE_TITLE = "title";

    public static final String MESSAGE_CONTENT = "content";

    public static final String MESSAGE_DATE = "date";

    public static final String MESSAGE_ISEXPANDED = "isexpanded";

    public static final String MESSAGE_ISREADED = "isreaded";

    public static final String MESSAGE_ARROW = "arrow";

    public static final String MESSAGE_POSITION = "position";

    public static final String MESSAGE_LINES = "lines";

    

    /** 
     *  async异步网络请求加密方法 
    */
    public static final String SIGN = "as.user.sign";

    /** 
     *  async异步网络请求加密方法 
    */
    public static final String QUEARY_SIGN = "as.user.query";

    /** 
     *  启动标记,0：已经启动过，1：第一次启动
    */
    public static final String STARTFLAG = "startFlag";

    /**
     * 偏好配置页面修改内容标记
    */
    public static final String ISCHANGECONFIG = "ischangeconfig";

    /** 
     * 拼接参数查询字符串" & "
    */
    public static final String SPLIT_AND = "&";

    /** 
     * 拼接参数查询字符串
    */
    public static final String SPLIT_EQUAL = "=";

    /**
     * Together with SPLIT_AND and SPLIT_EQUAL this builds delimited strings; for example "pageNo"
     * + "=" + "1" + "&" + "pageSize" + "=" + "10" gives "pageNo=1&pageSize=10".
     */
    public static final String SPLIT_SEMICOLON = ";";

    /**
      * 是否是第一次启动
      */
    public static final String IS_FIRST_START = "isFirstStart";

    public static final String DATA = "data";

    public static final String IS_SUCCESS = "success";
    
    public static final String CARTID = "cartId";

    public static final String TID = "TID";

    public static final String UID = "uid";

    public static final String HASUNREAD = "hasUnread";

    public static final int PROTOCOL_TYPE = 134;

    public static final String NEED_UPDATE_PROTOCOL = "need_sign";

    public static final String IS_UPLOAD_TO_DAP = "IS_UPLOAD_TO_DAP";

    public static final String LOGIN_CHANNEL = "loginChannel";

    public static final String UKMC = "__ukmc";

    /**
     * Same value as ProductConstants.IP_ADDRESS, so either constant reads or writes the same key.
     */
    public static final String IP_ADDRESS = "ipaddress";

    public static final String QUERYTIME = "query_time";

    public static final String SERVER_TIME_MINUS = "server_time_minus";

    public static final String APP_COP_TOP_SLIDE = "app_cop_top_slider";

    public static final String HONOR_SHARED_TARGET_ADS_IMG_SET_VALUE = "honor_target_ads_img_set_value";
    
    public static final String HUAWEI_SHARED_TARGET_ADS_IMG_SET_VALUE = "huawei_target_ads_img_set_value";
    
    public static final String USERCENTER_SHARED_TARGET_ADS_IMG_SET_VALUE = "usercenter_target_ads_img_set_value";

    public static final String MCP_COUNTRY = "CN";

    public static final String MCP_PORTAL = "3";

    public static final String MCP_LANG = "zh-CN";
    
    /**
     * 记录推送设置Token失败
     */
    public static final String RECORD_PUSH_TOKEN_MAP_FAILED = "record_push_token_map_failed";

    public static final String SIGN_RESULT = "sign_result";

    /**
     * 该标志用户是否是集团内部员工，购买华为内部商品至有一个有效，默认是true 否则都是false
     */
    public static final String SESSION_STATE = "session_state";
    
    public static final String SEARCH_DEFAULT_WORD = "searchDefaultWord";

    public static final String SECKILL_SERVERTIME_MINUS = "seckill_servertime_minus";

    /**
     * 用户省份信息过期时间，2小时
     */
    public static final int USER_PROVINCE_EXPIRED_TIME = 2 * 60 * 60 * 1000;

    /**
     * 初始化信息过期时间，2小时
     */
    public static final int INITIALIZED_INFO_EXPIRED_TIME = 2 * 60 * 60 * 1000;

    public static final String SHARE_MONEY_TYPE = "2";

    public static final String SHARE_ACTIVITY_LIST_TYPE = "3";

    /**
     * Same text as SearchConstants.REQUEST_SEARCHID.
     */
    public static final String SEARCH_ID = "searchId";

    // record service robot url for app
    public static final String REQUEST_SERVICE_ROBOT_URL_4APP = "service_robot_url_4app";

    /**
    * 保存搜索过的关键字
    * */
    public static final String SEARCH_OLD_DEFAULT_WORD = "old_searchDefaultWord";

    /**
     * These target codes "1" to "4" are strings, compared with equals, while ADVERTISENENT_ADDRESS
     * and TARGET_ABOUT_ACTIVITY below are ints; the sets share the values 1 and 2 but not the
     * type.
     */
    public static final String TAEGET_USERCENTER = "4";

    public static final String TAEGET_HONOR = "3";

    public static final String TARGET_HUAWEI = "2";

    public static final String TARGT_HOME = "1";

    public static final int ADVERTISENENT_ADDRESS = 1;

    public static final int TARGET_ABOUT_ACTIVITY = 2;

    /**
     * The two category values 0x02 and 0x01 use different bits, so combining them with | gives
     * 0x03 and each can still be tested with &.
     */
    public static final int HONOR_CATEGORY = 0x02;

    public static final int HUAWEI_CATEGORY = 0x01;

    public static final String PARAM_CLIENTVERSION = "clientVersion";

    public static final String RMA_COUNT = "rma_count";

    public static final String UN_PAY = "un_pay";

    public static final String UN_RECEIVE = "un_receive";

    public static final String UN_REVIEW = "un_review";

    // 返回字符串的长度
    public static final int CALLBACK_STR_LEN = 8;

    public static final int NOW_NEW = 58;

    public static final String MEDIA_IMG_PATH = "MEDIA.SERVER.IMAGE.ROOT.PATH";

    public static final String SHARED_MESSAGE = "sharedMessage";

    public static final String SHARED_TARGET_ADS_IMG_SET_VALUE = "target_ads_img_set_value";

    public static final String SITE_ID = "site_id";

    public static final String SP_KEY_WECHAT_APPLET_UID = "we_chat_uid";

    public static final String SHARE_CONFIG_CONTENT = "shareConfig_content";

    public static final String REQUEST_APK_PRDDETAIL_CSS = "APK_PRDDETAIL_CSS";
    
    public static final String REQUEST_COUNTRY = "country";

    public static final String REQUEST_LANG = "lang";

    public static final String REQUEST_PORTAL = "portal";

    public static final String REQUEST_TERMINALTYPE = "terminalType";

    /**
     * Same text as ContentChannelConstants.VERSION_NAME.
     */
    public static final String REQUEST_VERSION = "version";

    public static final String REQUEST_SYSTEMCONFIGKEYS = "systemConfigKeys";

    public static final String IS_SUPPORT_PPS_ADS= "IS_SUPPORT_PPS_ADS";//是否开启prefPPS广告

}
