package com.jallevio.client.framework.router.component.comment;

/**
 * comment common
 */

public class ComponentCommentCommon {
    /**
     * comment module snapshot
     */
    public static final String SNAPSHOT = "/component_comment/comment";

    /**
     * comment method is directory
     */
    public static final String COMPONENT_SNAPSHOT = "/comment";

    /**
     * main page
     */
    public static final String METHOD_SNAPSHOT_HOME = "index";

    /**
     * comment upload page
     */
    public static final String METHOD_SNAPSHOT_PHOTO = "photo";

    /**
     * comment big photo page
     */
    public static final String METHOD_SNAPSHOT_BIG_PHOTO = "bigphoto";

    /**
     * comment local page
     */
    public static final String METHOD_SNAPSHOT_LOCAL = "local";

    /**
     * These three values are camelCase, while the other method names here are all lower-case.
     * Write them exactly, since String.equals would not match "addevaluate" against "addEvaluate".
     */
    public static final String ADD_EVALUATE = "addEvaluate";

    public static final String EVALUATE_SUBMIT = "evaluateSubmit";

    public static final String EVALUATE_DETAIL_OR_MODIFY = "evaluateDetailOrModify";

    /**
     * module module name
     */
    public static final String GROUP_SUFFIX = "_comment";
}
