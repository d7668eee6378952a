/*
 * Maps string entry names to integer identifiers through public static final int fields, so other
 * code can refer to text, host and address entries by name. Every value is a compile-time constant
 * that the compiler inlines into each reader. Editing a number here therefore does not change
 * callers that are already compiled, and every dependent class must be rebuilt with it. Nothing in
 * the class runs logic; it only declares constants.
 */
package com.jallevio.client.env;

public final class R$string {
    /**
     * The abc_ block runs from 2131886087 to 2131886113 in steps of one, giving 27 fields. Its
     * names are in alphabetical order, so the first entry holds the lowest number.
     */
    public static final int abc_action_bar_home_description = 2131886087;
    public static final int abc_action_bar_up_description = 2131886088;
    public static final int abc_action_menu_overflow_description = 2131886089;
    public static final int abc_action_mode_done = 2131886090;
    public static final int abc_activity_chooser_view_see_all = 2131886091;
    public static final int abc_activitychooserview_choose_application = 2131886092;
    public static final int abc_capital_off = 2131886093;
    public static final int abc_capital_on = 2131886094;
    public static final int abc_menu_alt_shortcut_label = 2131886095;
    public static final int abc_menu_ctrl_shortcut_label = 2131886096;
    public static final int abc_menu_delete_shortcut_label = 2131886097;
    public static final int abc_menu_enter_shortcut_label = 2131886098;
    public static final int abc_menu_function_shortcut_label = 2131886099;
    public static final int abc_menu_meta_shortcut_label = 2131886100;
    public static final int abc_menu_shift_shortcut_label = 2131886101;
    public static final int abc_menu_space_shortcut_label = 2131886102;
    public static final int abc_menu_sym_shortcut_label = 2131886103;
    public static final int abc_prepend_shortcut_label = 2131886104;
    public static final int abc_search_hint = 2131886105;
    public static final int abc_searchview_description_clear = 2131886106;
    public static final int abc_searchview_description_query = 2131886107;
    public static final int abc_searchview_description_search = 2131886108;
    public static final int abc_searchview_description_submit = 2131886109;
    public static final int abc_searchview_description_voice = 2131886110;
    public static final int abc_shareactionprovider_share_with = 2131886111;
    public static final int abc_shareactionprovider_share_with_application = 2131886112;
    public static final int abc_toolbar_collapse_description = 2131886113;
    /**
     * The remaining fields are still sorted by name with ascending values, but the steps are
     * uneven. Here 2131886317 is followed by 2131886319, then 2131886320 on the next line, and
     * later a field jumps straight to 2131887041. So a neighbour's value tells nothing about the
     * next one.
     */
    public static final int ahs_host = 2131886317;
    public static final int aihuishou_host = 2131886319;
    public static final int aitumi_host = 2131886320;
    public static final int buy_services_accidend_index_url = 2131886407;
    public static final int coop_aihuishou_host = 2131886598;
    public static final int ehaoyao_host = 2131886708;
    public static final int ehaoyao_tenpay_referer = 2131886710;
    public static final int huawei_health_url = 2131887041;
    public static final int hw_group_id = 2131887051;
    /**
     * Fields ending in _host or _url hold only the int key of a string entry, not the address text
     * itself. Code that needs the text has to look it up with this number.
     */
    public static final int literedirect_url = 2131887183;
    public static final int log_ok = 2131887228;
    public static final int magic_window_home_pageid = 2131887281;
    public static final int mudu_host = 2131887434;
    public static final int mudu_user = 2131887436;
    public static final int myhuawei_websocket_server = 2131887461;
    public static final int oauth_url = 2131887560;
    public static final int scene_jimu_url = 2131887950;
    /**
     * The last entries keep the same rules: values stay unique and keep rising in name order,
     * ending at 2131888420, the highest number in the class.
     */
    public static final int search_menu_title = 2131887963;
    public static final int smart_home_url = 2131888082;
    public static final int status_bar_notification_info_overflow = 2131888122;
    public static final int wx_url = 2131888420;

    /**
     * The private constructor with the final class keeps the type from being created or
     * subclassed; it is reached only through its static fields.
     */
    private R$string() {
    }
}
