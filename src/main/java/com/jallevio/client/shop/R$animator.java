package com.jallevio.client.shop;

/**
 * 动画类
 */
public final class R$animator {
    /**
     * Constant value: 2130837504 (0x7f020000)
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;

    /**
     * Constant value: 2130837505 (0x7f020001)
     */
    public static final int design_fab_hide_motion_spec = 0x7f020001;

    /**
     * Constant value: 2130837506 (0x7f020002)
     */
    public static final int design_fab_show_motion_spec = 0x7f020002;

    /**
     * Constant value: 2130837507 (0x7f020003)
     */
    public static final int fragment_close_enter = 0x7f020003;

    /**
     * Constant value: 2130837508 (0x7f020004)
     */
    public static final int fragment_close_exit = 0x7f020004;

    /**
     * Constant value: 2130837509 (0x7f020005)
     */
    public static final int fragment_fade_enter = 0x7f020005;

    /**
     * Constant value: 2130837510 (0x7f020006)
     */
    public static final int fragment_fade_exit = 0x7f020006;

    /**
     * Constant value: 2130837511 (0x7f020007)
     */
    public static final int fragment_open_enter = 0x7f020007;

    /**
     * Constant value: 2130837512 (0x7f020008)
     */
    public static final int fragment_open_exit = 0x7f020008;

    /**
     * Constant value: 2130837513 (0x7f020009)
     */
    public static final int hwswitch_track_2_off = 0x7f020009;

    /**
     * Constant value: 2130837514 (0x7f02000a)
     */
    public static final int hwswitch_track_2_off_dark = 0x7f02000a;

    /**
     * Constant value: 2130837515 (0x7f02000b)
     */
    public static final int hwswitch_track_2_off_translucent = 0x7f02000b;

    /**
     * Constant value: 2130837516 (0x7f02000c)
     */
    public static final int hwswitch_track_2_on = 0x7f02000c;

    /**
     * Constant value: 2130837517 (0x7f02000d)
     */
    public static final int hwswitch_track_2_on_dark = 0x7f02000d;

    /**
     * Constant value: 2130837518 (0x7f02000e)
     */
    public static final int hwswitch_track_2_on_translucent = 0x7f02000e;

    /**
     * Constant value: 2130837519 (0x7f02000f)
     */
    public static final int hwswitch_track_border_2_off_dark = 0x7f02000f;

    /**
     * Constant value: 2130837520 (0x7f020010)
     */
    public static final int hwswitch_track_border_2_off_translucent = 0x7f020010;

    /**
     * Constant value: 2130837521 (0x7f020011)
     */
    public static final int hwswitch_track_border_2_on_dark = 0x7f020011;

    /**
     * Constant value: 2130837522 (0x7f020012)
     */
    public static final int hwswitch_track_border_2_on_translucent = 0x7f020012;

    /**
     * Constant value: 2130837523 (0x7f020013)
     */
    public static final int m3_appbar_state_list_animator = 0x7f020013;

    /**
     * Constant value: 2130837524 (0x7f020014)
     */
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f020014;

    /**
     * Constant value: 2130837525 (0x7f020015)
     */
    public static final int m3_btn_state_list_anim = 0x7f020015;

    /**
     * Constant value: 2130837526 (0x7f020016)
     */
    public static final int m3_card_elevated_state_list_anim = 0x7f020016;

    /**
     * Constant value: 2130837527 (0x7f020017)
     */
    public static final int m3_card_state_list_anim = 0x7f020017;

    /**
     * Constant value: 2130837528 (0x7f020018)
     */
    public static final int m3_chip_state_list_anim = 0x7f020018;

    /**
     * Constant value: 2130837529 (0x7f020019)
     */
    public static final int m3_elevated_chip_state_list_anim = 0x7f020019;

    /**
     * Constant value: 2130837530 (0x7f02001a)
     */
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f02001a;

    /**
     * Constant value: 2130837531 (0x7f02001b)
     */
    public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f02001b;

    /**
     * Constant value: 2130837532 (0x7f02001c)
     */
    public static final int m3_extended_fab_hide_motion_spec = 0x7f02001c;

    /**
     * Constant value: 2130837533 (0x7f02001d)
     */
    public static final int m3_extended_fab_show_motion_spec = 0x7f02001d;

    /**
     * Constant value: 2130837534 (0x7f02001e)
     */
    public static final int m3_extended_fab_state_list_animator = 0x7f02001e;

    /**
     * Constant value: 2130837535 (0x7f02001f)
     */
    public static final int mtrl_btn_state_list_anim = 0x7f02001f;

    /**
     * Constant value: 2130837536 (0x7f020020)
     */
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020020;

    /**
     * Constant value: 2130837537 (0x7f020021)
     */
    public static final int mtrl_card_state_list_anim = 0x7f020021;

    /**
     * Constant value: 2130837538 (0x7f020022)
     */
    public static final int mtrl_chip_state_list_anim = 0x7f020022;

    /**
     * Constant value: 2130837539 (0x7f020023)
     */
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020023;

    /**
     * Constant value: 2130837540 (0x7f020024)
     */
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020024;

    /**
     * Constant value: 2130837541 (0x7f020025)
     */
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020025;

    /**
     * Constant value: 2130837542 (0x7f020026)
     */
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020026;

    /**
     * Constant value: 2130837543 (0x7f020027)
     */
    public static final int mtrl_extended_fab_state_list_animator = 0x7f020027;

    /**
     * Constant value: 2130837544 (0x7f020028)
     */
    public static final int mtrl_fab_hide_motion_spec = 0x7f020028;

    /**
     * Constant value: 2130837545 (0x7f020029)
     */
    public static final int mtrl_fab_show_motion_spec = 0x7f020029;

    /**
     * Constant value: 2130837546 (0x7f02002a)
     */
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02002a;

    /**
     * Constant value: 2130837547 (0x7f02002b)
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f02002b;

    /**
     * The private constructor blocks creating this class; only the static ids are used. Every id
     * here has type byte 0x02. Entries run from 0x0000 to 0x002b, which is 44 ids, without gaps
     * and in name order. For example, 0x7f020013 is entry 19 of that type. The ids are
     * compile-time constants that javac inlines into callers, so callers must be rebuilt for a
     * changed value to take effect. They are resolved through AnimatorInflater.loadAnimator or
     * loadStateListAnimator, not used as numbers.
     */
    private R$animator() {
    }
}
