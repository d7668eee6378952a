package com.jallevio.client.framework.router.component.discover;

/**
 * discoverNaw common
 */

public class ComponentDiscoverCommonNew {
    /**
     * discoverNew method is directory
     */
    public static final String SNAPSHOT = "/component_discoverNew/discoverNew";

    /**
     * 个人账号页面
     */
    public static final String METHOD_SNAPSHOT_ACCOUNT_DETAIL = "account";

    /**
     * 全部栏目主页
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    /**
     * 长内容
     */
    public static final String METHOD_SNAPSHOT_LONG_CONTENT = "longContent";

    /**
     * 短内容
     */
    public static final String METHOD_SNAPSHOT_SHORT_CONTENT = "shortContent";

    /**
     * 话题列表页
     */
    public static final String METHOD_SNAPSHOT_TOPIC = "topic";

    /**
     * UGC创作页
     */
    public static final String METHOD_SNAPSHOT_UGC_CREATE = "ugcCreate";

    /**
     * module module name
     */
    public static final String COMPONENT_SNAPSHOT = "/discoverNew";

    /**
     * module group suffix
     */
    public static final String GROUP_SUFFIX = "_discoverNew";

    /**
     * 视频详情页
     */
    public static final String METHOD_SNAPSHOT_VIDEO = "video";

    /**
     * UIKit页面
     */
    public static final String METHOD_SNAPSHOT_UIKIT = "uikitactivity";
}
