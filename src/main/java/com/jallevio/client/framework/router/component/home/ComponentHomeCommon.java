/*
 * Defines the home component's string constants: its path, the composed full path, a group suffix
 * and thirteen page keys.
 */
package com.jallevio.client.framework.router.component.home;

public class ComponentHomeCommon {

    /** Home组件  */
    public static final String COMPONENT_SNAPSHOT = "/home";
    /**
     * Resolves to "/component_home/home" at compile time.
     */
    public static final String SNAPSHOT = "/component_home" + COMPONENT_SNAPSHOT;
    public static final String GROUP_SUFFIX = "_home";

    /** 页面 */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    /**
     * The page key values in this class are all distinct, but "index" and "setting" also appear in
     * other components' constant classes, so a key is only unique within one component.
     */
    public static final String METHOD_SNAPSHOT_MAIN = "main";

    public static final String METHOD_SNAPSHOT_OTHER = "other";

    public static final String METHOD_SNAPSHOT_SEARCH = "search";

    public static final String METHOD_SNAPSHOT_SCAN = "scan";

    public static final String METHOD_SNAPSHOT_MESSAGE = "message";

    /**
     * This is the only mixed-case key in this class, and Java string equality is case-sensitive,
     * so "oldhome" would not equal it.
     */
    public static final String METHOD_SNAPSHOT_OLD_HOME = "oldHome";

    public static final String METHOD_SNAPSHOT_SMART = "smart";

    public static final String METHOD_SNAPSHOT_SMART_LIFE = "smartlife";

    public static final String METHOD_SNAPSHOT_ACTIVITY = "activity";//项目活动分会场

    public static final String METHOD_SNAPSHOT_SETTING = "setting";//首页频道设置页面

    public static final String METHOD_SNAPSHOT_SECKILL = "seckill";//首页频道秒杀

    public static final String METHOD_SNAPSHOT_LOGIN = "login";//首页登录页面
}
