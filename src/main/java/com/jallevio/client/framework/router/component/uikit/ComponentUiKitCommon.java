/*
 * String keys for routing calls to the UI kit component: method names for page ids and popups,
 * plus path fragments.
 */
package com.jallevio.client.framework.router.component.uikit;

/**
 * UI组件常量
 */
public class ComponentUiKitCommon {
    /**
     * 设置当前页面id
     */
    public static final String METHOD_SET_ID = "setId";

    /**
     * 弹窗
     */
    public static final String METHOD_POPUP = "popup";
    public static final String METHOD_GET_POPUP = "getPopup";

    /**
     * Joined as "/component" + GROUP_SUFFIX + COMPONENT_SNAPSHOT, these give exactly the text of
     * SNAPSHOT.
     */
    public static final String COMPONENT_SNAPSHOT = "/ui";

    public static final String GROUP_SUFFIX = "_uikit";

    /**
     * 查询rn弹窗信息
     */
    public static final String METHOD_QUERY_POPUP_INFO = "queryPopupInfo";
    /** /component_uikit/ui */
    public static final String SNAPSHOT = "/component_uikit/ui";
}
