/*
 * Holds named int constants for the bool entries, numbered 2131034112 through 2131034122 down the
 * file. Despite the class name, every field is an int, not a boolean. For example, log_close is
 * 2131034120, so using it directly as a condition does not compile.
 */
package com.jallevio.client.cart;

/**
 * Class defining the application's resources
 */

public final class R$bool {
    /**
     * This private constructor, the only one in a final class, stops instantiation and
     * subclassing; all access goes through the static int fields, whose values are inlined into
     * referencing classes at compile time.
     */
    private R$bool() {
    }

    /**
     * abc_action_bar_embed_tabs的资源id
     * 2131034112
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;

    /**
     * abc_config_actionMenuItemAllCaps的资源id
     * 2131034113
     */
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    /**
     * bp_cart_debuggable的资源id
     * 2131034114
     */
    public static final int bp_cart_debuggable = 2131034114;

    /**
     * bp_debuggable的资源id
     * 2131034115
     */
    public static final int bp_debuggable = 2131034115;

    /**
     * car_debuggable的资源id
     * 2131034116
     */
    public static final int car_debuggable = 2131034116;

    /**
     * cp_debuggable的资源id
     * 2131034117
     */
    public static final int cp_debuggable = 2131034117;

    /**
     * emui_stroke_enable的资源id
     * 2131034118
     */
    public static final int emui_stroke_enable = 2131034118;

    /**
     * hwprogressBar_glowing_enabled的资源id
     * 2131034119
     */
    public static final int hwprogressBar_glowing_enabled = 2131034119;

    /**
     * log_close的资源id
     * 2131034120
     */
    public static final int log_close = 2131034120;

    /**
     * ms_debuggable的资源id
     * 2131034121
     */
    public static final int ms_debuggable = 2131034121;

    /**
     * mtrl_btn_textappearance_all_caps的资源id
     * 2131034122
     */
    public static final int mtrl_btn_textappearance_all_caps = 2131034122;
}
