/*
 * Holds path constants and page keys for the discoverNew component, separate from
 * ComponentDiscoverCommon. The mixed-case "discoverNew" is written out in all three paths, so any
 * change must be made in each one.
 */
package com.jallevio.client.framework.service.component.in.discover;

public class ComponentDiscoverCommonNew {

    public static final String COMPONENT_SNAPSHOT = "/discoverNew";
    public static final String SNAPSHOT = "/component_discoverNew/discoverNew";
    public static final String GROUP_SUFFIX = "_discoverNew";

    public static final String METHOD_SNAPSHOT_VIDEO = "video";

    /**
     * The constant's name ends in DETAIL, but its value is only "account".
     */
    public static final String METHOD_SNAPSHOT_ACCOUNT_DETAIL = "account";

    public static final String METHOD_SNAPSHOT_LONG_CONTENT = "longContent";

    /**
     * Uses the same "index" value as ComponentHomeCommon and ComponentFeedbackCommon, so this key
     * alone does not identify one component.
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    public static final String METHOD_SNAPSHOT_SHORT_CONTENT = "shortContent";
    public static final String METHOD_SNAPSHOT_UGC_CREATE = "ugcCreate";
    public static final String METHOD_SNAPSHOT_UGC_EDITOR = "ugcEditor";
    public static final String METHOD_SNAPSHOT_UGC_EDITOR_PLAY = "ugcEditorPlay";
    public static final String METHOD_SNAPSHOT_TOPIC = "topic";

}
