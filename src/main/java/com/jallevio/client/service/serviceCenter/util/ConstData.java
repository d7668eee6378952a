/*
 * Holds shared constants for the service-center code: server addresses, request ids, result codes,
 * zip file names, table names, a file size limit, and Chinese labels for route directions and
 * distances.
 */
package com.jallevio.client.service.serviceCenter.util;

public class ConstData {
    /**
     * 中心服务及其搜索相关的常量
     */

    public static final String DES_KEY = "CHANGEME";
    
    public static final String NULL_STRING = "";

    /**
     * CENTER_SERVICE_URL, PROVINCEINFO_URL and CITYINFO_URL each begin with this base address
     * followed by their own action path.
     */
    public static final String HOST = "http://service-host.example:8081/osg";

    /**
     * HTTP_ERROR and the RUQUEST_ and REFRESH_ codes are all distinct negative values, so none
     * equals another or any of the positive request ids below.
     */
    public static final int HTTP_ERROR = -100;

    public static final int RUQUEST_CITYS = -107;

    public static final int REFRESH_CITY = -110;

    public static final int RUQUEST_PROVINCES = -106;

    public static final int REFRESH_PRO = -109;

    public static final int RUQUEST = -101;

    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes.
     */
    public static final int FILESIZE_TOOLARGE = 6 * 1024 * 1024;

    public static final String CENTER_SERVICE_URL = "http://service-host.example:8081/osg/outletAction!getOutlets.htm";

    public static final int CENTER_SERVICE_REQUEST = 10;

    public static final int CENTER_SERVICE_SEARCH_REQUEST = 11;
    
    /**
     * 14 and 15 are the numbers that ProvincesInfoRequest and CitysInfoRequest send as their
     * requestType strings.
     */
    public static final int PROVINCE_INFO_REQUEST = 14;
    
    public static final int CITY_INFO_REQUEST = 15;
    
    public static final String PROVINCEINFO_URL = "http://service-host.example:8081/osg/provAction!sGetInfo.htm";
    
    public static final String CITYINFO_URL = "http://service-host.example:8081/osg/cityAction!sGetInfo.htm";
    
    /**
     * Zip file names, one for each of the four data sets that also have a table below.
     */
    public static final String PROVINCESINFO_ZIP = "provincesinfo.zip";
    public static final String CITYSNINFO_ZIP = "citysinfo.zip";
    public static final String CENTERSERVICE_ZIP = "centerservice.zip";
    public static final String CENTERSERVICESEARCH_ZIP = "centerservicesearch.zip";
    
    /**
     * Local table names; each ends in _tab, one for timestamps and one per data set.
     */
    public static final String TABLE_TIMESTAMP_NAME = "timestamp_tab";
    
    public static final String TABLE_PROVINCE_NAME = "province_tab";
    
    public static final String TABLE_CITY_NAME = "city_tab";
    
    public static final String TABLE_CENTERSERVICE_NAME = "centerservice_tab";
    
    public static final String TABLE_CENTERSERVICESEARCH_NAME = "centerservicesearch_tab";
    
    /**
     * Chinese labels for turning directions, walking and kilometres.
     */
    public static final String DIRECTLINE = "直行";
    
    public static final String LEFT = "左转";
    
    public static final String RIGHT = "右转";
    
    public static final String BEHIND = "调头";
    
    public static final String WALK = "步行";
    
    public static final String KM = "公里";
    
    public static final String LEFTAHEAD = "左前";
    
    public static final String RIGHTAHEAD = "右前";
    
    public static final String LEFTBEHIND = "左后";
    
    public static final String RIGHTBEHIND = "右后";
    
    public static final String IS_FROM_SEARCH = "isFromSearch";
    
}
