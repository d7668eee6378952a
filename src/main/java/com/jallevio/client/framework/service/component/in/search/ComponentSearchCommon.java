package com.jallevio.client.framework.service.component.in.search;

/**
 * 搜索组件的常量
 *
 */
public class ComponentSearchCommon
{

    /**
     * 搜索业务组
     */
    public static final String GROUP_SUFFIX = "_search";

    /**
     * 组件路由快照
     */
    public static final String COMPONENT_SNAPSHOT = "/search";

    /**
     * 搜索页面路由快照
     */
    public static final String SNAPSHOT = "/component_search/search";

    /**
     * 跳转AI搜索结果页的路由快照
     */
    public static final String METHOD_SNAPSHOT_AI_SEARCH_RESULT = "aiSearchResult";

    /**
     * 自助服务搜索的路由快照
     */
    public static final String METHOD_SNAPSHOT_SELF_HELP_SEARCH = "selfHelpSearch";

    /**
     * 搜索首页的路由快照
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";
}
