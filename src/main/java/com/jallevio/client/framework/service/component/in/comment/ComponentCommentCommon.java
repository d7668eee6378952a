package com.jallevio.client.framework.service.component.in.comment;

import com.jallevio.client.framework.service.component.common.ComponentConstants;

/**
 * SNAPSHOT is built from the shared group, GROUP_SUFFIX and COMPONENT_SNAPSHOT, so it resolves to
 * "/component_comment/comment". The evaluate names are route method keys.
 */
public class ComponentCommentCommon {

    /**
     * @reminder Do not modify the name of the GROUP_SUFFIX field
     */
    public static final String GROUP_SUFFIX = "_comment";

    /**
     * @reminder Do not modify the name of the COMPONENT_SNAPSHOT field
     */
    public static final String COMPONENT_SNAPSHOT = "/comment";

    /**
     * @reminder Do not modify the name of the SNAPSHOT field
     */
    public static final String SNAPSHOT = ComponentConstants.SNAPSHOT_GROUP + GROUP_SUFFIX + COMPONENT_SNAPSHOT;

    public static final String ADD_EVALUATE = "addEvaluate";

    public static final String EVALUATE_DETAIL_OR_MODIFY = "evaluateDetailOrModify";

    public static final String EVALUATE_SUBMIT = "evaluateSubmit";

    public static final String METHOD_SNAPSHOT_HOME = "index";
}
