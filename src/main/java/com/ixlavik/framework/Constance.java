/*
 * Shared constants for networking and storage: result codes, header names and the fixed Origin and
 * Referer values that BaseHttpManager adds to every request, separators and the euid key used when
 * parsing cookies, the external-storage home path, and broadcast and preference keys.
 */
package com.ixlavik.framework;

import android.os.Environment;

public class Constance {

    /** 通用常量 */
    public static final int DEFAULT_ERROR_CODE = -1; // 默认错误

    public static final int SUCCESS_CODE = 0; // 成功

    public static final int USER_ID_ERROR = 998; // userId错误

    public static final int SESSION_TIMEOUT = -2; // session超时

    public static final int USER_LOCKED = 999; // 用户被锁

    public static final String DEFAULT_CHARSET = "UTF-8"; // 默认的字符编码格式

    public static final String USER_AGENT = "User-Agent"; // User-Agent

    public static final String JSON_CONTENT_TYPE = "application/json;charset=UTF-8";
    ;

    public static final String HEAD_KEY_ORIGIN = "Origin";

    public static final String HEAD_VALUE_ORIGIN = "https://mw.shop.example";

    public static final String HEAD_KEY_REFERER = "Referer";

    public static final String HEAD_VALUE_REFERER = "https://mw.shop.example/";

    /**
     * SaveCookieCallback splits a Set-Cookie value on this semicolon, then splits each piece
     * containing euid on the equals sign.
     */
    public static final String SPLIT_SEMICOLON = ";";

    public static final String SPLIT_EQUAL = "=";

    /**
     * Header name for the caller's class name, which addCommHeader sends as an empty string when
     * the caller name is null.
     */
    public static final String REFER = "refer";

    public static final String EUID = "euid";

    /** 默认路径*/
    public static final String HOME_PATH = Environment
            .getExternalStorageDirectory().toString() + "/xmxc";

    /** 登陆超时的广播 */
    public static final String SESSION_TIME_OUT_ACTION = "session_time_out";

    /** 新版本标示*/
    public static final String NEW_VERSION = "NEW_VERSION";
}
