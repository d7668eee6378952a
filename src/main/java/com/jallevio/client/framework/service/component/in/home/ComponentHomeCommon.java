/*
 * Home component constants: its module name, three paths, and page keys for the home page, the
 * sections it offers and the pages it opens. SNAPSHOT is "/component" + GROUP_SUFFIX "_home" +
 * COMPONENT_SNAPSHOT "/home".
 */
package com.jallevio.client.framework.service.component.in.home;

public class ComponentHomeCommon {

    public static final String GROUP_SUFFIX = "_home";
    /**
     * The bare name. GROUP_SUFFIX adds a leading underscore and COMPONENT_SNAPSHOT adds a leading
     * slash to the same "home".
     */
    public static final String MODULE_NAME = "home";
    public static final String COMPONENT_SNAPSHOT = "/home";
    public static final String SNAPSHOT = "/component_home/home";

    ///////////////////////// 首页 /////////////////////////
    /** 首页 index */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    ///////////////////////// 首页提供的组件路由 /////////////////////////
    /** 分类 */
    public static final String METHOD_SNAPSHOT_CATEGORY = "category";

    /** 疯抢 seckill */
    public static final String METHOD_SNAPSHOT_SECKILL = "seckill";
    /**
     * A mixed-case value, unlike the lower-case keys around it.
     */
    public static final String METHOD_SNAPSHOT_RN_SEARCH = "rnSearch";

    /** 智能 smart */
    public static final String METHOD_SNAPSHOT_SMART = "smart";

    /** 我的 setting */
    public static final String METHOD_SNAPSHOT_SETTING = "setting";
    /** 购物车 search */
    public static final String METHOD_SNAPSHOT_SEARCH = "search";
    /** 消息 message */
    public static final String METHOD_SNAPSHOT_MESSAGE = "message";
    /** 扫一扫 scan */
    public static final String METHOD_SNAPSHOT_SCAN = "scan";
    /** 其他 other */
    public static final String METHOD_SNAPSHOT_OTHER = "other";

    ///////////////////////// 首页跳转页面 /////////////////////////
    /** 主入口 */
    public static final String METHOD_SNAPSHOT_MAIN = "main";
    /** 评论 */
    public static final String METHOD_SNAPSHOT_COMMENT = "comment";
    /** 登录页 */
    public static final String METHOD_SNAPSHOT_LOGIN = "login";

    /** 活动正文页 */
    public static final String METHOD_SNAPSHOT_ACTIVITY = "activity";

    /**
     * Matches by name with toCategoryPreviewPage in IComponentHome, which has no Javadoc.
     */
    public static final String METHOD_SNAPSHOT_CATEGORY_PREVIEW = "categoryPreview";

    /**
     * Matches by name with toHomePreviewPage. Its key "homePreview" is distinct from the "index"
     * key used for the home page itself.
     */
    public static final String METHOD_SNAPSHOT_HOME_PREVIEW = "homePreview";
}
