/*
 * Maps each animator resource name to its int id, which code passes to a loader such as
 * AnimatorInflater.loadAnimator(context, id) to build the animator. Values use type byte 0x02
 * under package 0x7f, and entry indices run from 0x0000 upward in name order with no gaps.
 */
package com.jallevio.client.feedback;

/**
 * The fields are static final int constants, so their values are inlined into callers, and a
 * changed id only takes effect in code that is recompiled.
 */
public final class R$animator {
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int fragment_close_enter = 0x7f020003;
    public static final int fragment_close_exit = 0x7f020004;
    public static final int fragment_fade_enter = 0x7f020005;
    public static final int fragment_fade_exit = 0x7f020006;
    public static final int fragment_open_enter = 0x7f020007;
    public static final int fragment_open_exit = 0x7f020008;
    /**
     * The hwswitch entries take consecutive indices 0x09 through 0x12, and their suffixes sort as
     * text, so _off, _off_dark and _off_translucent come before _on, and track_2 names come before
     * track_border names.
     */
    public static final int hwswitch_track_2_off = 0x7f020009;
    public static final int hwswitch_track_2_off_dark = 0x7f02000a;
    public static final int hwswitch_track_2_off_translucent = 0x7f02000b;
    public static final int hwswitch_track_2_on = 0x7f02000c;
    public static final int hwswitch_track_2_on_dark = 0x7f02000d;
    public static final int hwswitch_track_2_on_translucent = 0x7f02000e;
    public static final int hwswitch_track_border_2_off_dark = 0x7f02000f;
    public static final int hwswitch_track_border_2_off_translucent = 0x7f020010;
    public static final int hwswitch_track_border_2_on_dark = 0x7f020011;
    public static final int hwswitch_track_border_2_on_translucent = 0x7f020012;
    /**
     * Names starting m3_ sort before those starting mtrl_ because '3' comes before 't', so the m3
     * entries (0x13 to 0x1e) all come ahead of the mtrl ones.
     */
    public static final int m3_appbar_state_list_animator = 0x7f020013;
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f020014;
    public static final int m3_btn_state_list_anim = 0x7f020015;
    public static final int m3_card_elevated_state_list_anim = 0x7f020016;
    public static final int m3_card_state_list_anim = 0x7f020017;
    public static final int m3_chip_state_list_anim = 0x7f020018;
    public static final int m3_elevated_chip_state_list_anim = 0x7f020019;
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f02001a;
    public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f02001b;
    public static final int m3_extended_fab_hide_motion_spec = 0x7f02001c;
    public static final int m3_extended_fab_show_motion_spec = 0x7f02001d;
    public static final int m3_extended_fab_state_list_animator = 0x7f02001e;
    public static final int mtrl_btn_state_list_anim = 0x7f02001f;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020020;
    public static final int mtrl_card_state_list_anim = 0x7f020021;
    public static final int mtrl_chip_state_list_anim = 0x7f020022;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020023;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020024;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020025;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020026;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f020027;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020028;
    public static final int mtrl_fab_show_motion_spec = 0x7f020029;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02002a;
    /**
     * Last entry: 0x2b is index 43, so this class holds 44 ids.
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f02002b;

    /**
     * The private constructor means no instance is ever created.
     */
    private R$animator() {}
  }
