/*
 * Holds the ids of eleven boolean resources, 2131034112 to 2131034122, as int constants. A field
 * such as log_close is an id rather than the flag it names. The true or false setting has to be
 * read from the resource, because the field's own value is a large nonzero number either way.
 */
package com.jallevio.client.product;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int bp_cart_debuggable = 2131034114;
    public static final int bp_debuggable = 2131034115;
    public static final int car_debuggable = 2131034116;
    public static final int cp_debuggable = 2131034117;
    public static final int emui_stroke_enable = 2131034118;
    public static final int hwprogressBar_glowing_enabled = 2131034119;
    public static final int log_close = 2131034120;
    public static final int ms_debuggable = 2131034121;
    public static final int mtrl_btn_textappearance_all_caps = 2131034122;

    private R$bool() {
    }
}
