package com.jallevio.client.serviceCenter.entities;

/**
 * 
 *         数据库相关的常量类
 * 
 */
public class ConstData {
    /** 请求服务器出错*/
    public static final int HTTP_ERROR = -100;
    /** 直行*/
    public final static String DIRECTLINE = "直行";
    /** 步行*/
    public final static String WALK = "步行";
    /** 左转*/
    public final static String LEFT = "左转";
    /** 右转*/
    public final static String RIGHT = "右转";
    /** 调头*/
    public final static String BEHIND = "调头";
    /** 左前*/
    public final static String LEFTAHEAD = "左前";
    /** 右前*/
    public final static String RIGHTAHEAD = "右前";
    /** 左后*/
    public final static String LEFTBEHIND = "左后";
    /** 右后*/
    public final static String RIGHTBEHIND = "右后";
    /** 请求报错 */
    public static final int RUQUEST = -101;
    /** 附近手机中心请求码*/
    public static final int CENTER_SERVICE_REQUEST = 10;
    /** 查询手机中心请求码*/
    public static final int CENTER_SERVICE_SEARCH_REQUEST = 11;
    /** 省份信息请求码*/
    public static final int PROVINCE_INFO_REQUEST = 14;
    /** 城市信息请求码*/
    public static final int CITY_INFO_REQUEST = 15;
    /** 刷新城市*/
    public static final int REFRESH_CITY = -110;
    /** 刷新省份*/
    public static final int REFRESH_PRO = -109;
    /** 请求省份*/
    public static final int RUQUEST_PROVINCES = -106;
    /** 请求城市*/
    public static final int RUQUEST_CITYS = -107;
    /** 手机中心数据文件大小过大*/
    public static final int FILESIZE_TOOLARGE = 1024 * 1024 * 6;
    /** 距离单位：公里*/
    public final static String KM = "公里";
    /** timestamp表名*/
    public static final String TABLE_TIMESTAMP_NAME = "timestamp_tab";
    /** 附近手机中心表名*/
    public static final String TABLE_CENTERSERVICE_NAME = "centerservice_tab";
    /** 查询手机中心表名*/
    public static final String TABLE_CENTERSERVICESEARCH_NAME = "centerservicesearch_tab";
    /** province表名*/
    public static final String TABLE_PROVINCE_NAME = "province_tab";
    /** city表名*/
    public static final String TABLE_CITY_NAME = "city_tab";
    /** 空串*/
    public static final String NULL_STRING = "";
    /** 城市信息zip文件名*/
    public static final String CITYSNINFO_ZIP = "citysinfo.zip";
    /** 省份信息zip文件名*/
    public static final String PROVINCESINFO_ZIP = "provincesinfo.zip";
    /** 附近手机中心zip文件名*/
    public static final String CENTERSERVICE_ZIP = "centerservice.zip";
    /** 查询手机中心zip文件名*/
    public static final String CENTERSERVICESEARCH_ZIP = "centerservicesearch.zip";
    /** host字段*/
    public static final String HOST = "http://service-center.example:8081/osg";
    /** 请求手机中心url*/
    public static final String CENTER_SERVICE_URL = HOST + "/outletAction!getOutlets.htm";
    /** 请求城市信息url*/
    public static final String CITYINFO_URL = HOST + "/cityAction!sGetInfo.htm";
    /** 请求省份信息url*/
    public static final String PROVINCEINFO_URL = HOST + "/provAction!sGetInfo.htm";
    /** 判断是否来自查询手机中心*/
    public static final String IS_FROM_SEARCH = "isFromSearch";
    /** DES加解密使用的字符串*/
    public static final String DES_KEY = "changeme";
}
