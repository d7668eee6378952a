/*
 * Holds int ID constants for the animator group, read only through static fields, since the final
 * class has a private constructor. Values start at 2130837504 and rise by one per entry in the
 * alphabetical order of the names. That run lies entirely above the R$anim values, so the two
 * classes share no number.
 */
package com.jallevio.client.uikit;

/**
 * Resource class
 */
public final class R$animator {
    /**
     * First value 2130837504 is 2130771968 + 65536, the start of R$anim moved up by 65536;
     * R$anim's 109 entries end at 2130772076, well below here.
     */
    public static final int design_appbar_state_list_animator = 2130837504;

    public static final int design_fab_hide_motion_spec = 2130837505;

    public static final int design_fab_show_motion_spec = 2130837506;

    public static final int fragment_close_enter = 2130837507;

    public static final int fragment_close_exit = 2130837508;

    public static final int fragment_fade_enter = 2130837509;

    public static final int fragment_fade_exit = 2130837510;

    public static final int fragment_open_enter = 2130837511;

    public static final int fragment_open_exit = 2130837512;

    /**
     * The hwswitch_track_2 group sorts off before on, and each bare name before its _dark and
     * _translucent forms, giving 2130837513 through 2130837518 for these six fields.
     */
    public static final int hwswitch_track_2_off = 2130837513;

    public static final int hwswitch_track_2_off_dark = 2130837514;

    public static final int hwswitch_track_2_off_translucent = 2130837515;

    public static final int hwswitch_track_2_on = 2130837516;

    public static final int hwswitch_track_2_on_dark = 2130837517;

    public static final int hwswitch_track_2_on_translucent = 2130837518;

    public static final int hwswitch_track_border_2_off_dark = 2130837519;

    public static final int hwswitch_track_border_2_off_translucent = 2130837520;

    public static final int hwswitch_track_border_2_on_dark = 2130837521;

    public static final int hwswitch_track_border_2_on_translucent = 2130837522;

    public static final int m3_appbar_state_list_animator = 2130837523;

    public static final int m3_btn_elevated_btn_state_list_anim = 2130837524;

    public static final int m3_btn_state_list_anim = 2130837525;

    public static final int m3_card_elevated_state_list_anim = 2130837526;

    public static final int m3_card_state_list_anim = 2130837527;

    public static final int m3_chip_state_list_anim = 2130837528;

    public static final int m3_elevated_chip_state_list_anim = 2130837529;

    /**
     * The m3_extended_fab entries sort by the words after the prefix, so change_size_collapse
     * (2130837530) comes before hide (2130837532) and show (2130837533), whatever they are used
     * for.
     */
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837530;

    public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837531;

    public static final int m3_extended_fab_hide_motion_spec = 2130837532;

    public static final int m3_extended_fab_show_motion_spec = 2130837533;

    public static final int m3_extended_fab_state_list_animator = 2130837534;

    public static final int mtrl_btn_state_list_anim = 2130837535;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837536;

    public static final int mtrl_card_state_list_anim = 2130837537;

    public static final int mtrl_chip_state_list_anim = 2130837538;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837539;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837540;

    public static final int mtrl_extended_fab_hide_motion_spec = 2130837541;

    public static final int mtrl_extended_fab_show_motion_spec = 2130837542;

    public static final int mtrl_extended_fab_state_list_animator = 2130837543;

    public static final int mtrl_fab_hide_motion_spec = 2130837544;

    public static final int mtrl_fab_show_motion_spec = 2130837545;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837546;

    /**
     * Last of 44 entries: 2130837504 + 43 = 2130837547.
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837547;

    /**
     * No instances; only the static constants are used.
     */
    private R$animator() {
    }

}
