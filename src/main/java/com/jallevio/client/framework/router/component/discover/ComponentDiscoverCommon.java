package com.jallevio.client.framework.router.component.discover;

/**
 * discover common
 */

public class ComponentDiscoverCommon {
    /**
     * discover method is directory
     */
    public static final String SNAPSHOT = "/component_discover/discover";

    /**
     * 个人账号页面
     */
    public static final String METHOD_SNAPSHOT_ACCOUNT_DETAIL = "account";

    /**
     * 全部栏目主页
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    /**
     * 图文详情
     */
    public static final String METHOD_SNAPSHOT_DETAIL = "detail";

    /**
     * 公告列表页
     */
    public static final String METHOD_SNAPSHOT_NOTICE_LIST = "noticelist";

    /**
     * 公告详情页
     */
    public static final String METHOD_SNAPSHOT_NOTICE_DETAIL = "noticedetail";

    /**
     * 种草页
     */
    public static final String METHOD_SNAPSHOT_PHOTO = "photo";

    /**
     * 种草列表页
     */
    public static final String METHOD_SNAPSHOT_PHOTO_LIST = "photolist";

    /**
     * 分享页
     */
    public static final String METHOD_SNAPSHOT_SHARE = "share";

    /**
     * 邀请公测
     */
    public static final String METHOD_SNAPSHOT_OPEN_TEST = "opentest";

    /**
     * 公测更多
     */
    public static final String METHOD_SNAPSHOT_OPEN_TEST_MORE = "testmore";

    /**
     * 视频详情页
     */
    public static final String METHOD_SNAPSHOT_VIDEO = "video";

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
    public static final String COMPONENT_SNAPSHOT = "/discover";

    /**
     * module group suffix
     */
    public static final String GROUP_SUFFIX = "_discover";
}
