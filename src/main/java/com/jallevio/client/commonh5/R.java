package com.jallevio.client.commonh5;

public final class R {
    public static final class array {
        public static final int default_province = 0x7f030000;
        public static final int exo_controls_playback_speeds = 0x7f030001;
        public static final int feedback_types = 0x7f030002;
        public static final int huawei_module_network_services = 0x7f030003;
        public static final int month = 0x7f030004;
        public static final int networkkit_httpdns_anycastip_array = 0x7f030005;
        public static final int week = 0x7f030006;

        private array() {}
    }
    public static final class anim {
        public static final int abc_fade_in = 0x7f010000;
        public static final int abc_fade_out = 0x7f010001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
        public static final int abc_popup_enter = 0x7f010003;
        public static final int abc_popup_exit = 0x7f010004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
        public static final int abc_slide_in_bottom = 0x7f010006;
        public static final int abc_slide_in_top = 0x7f010007;
        public static final int abc_slide_out_bottom = 0x7f010008;
        public static final int abc_slide_out_top = 0x7f010009;
        public static final int abc_tooltip_enter = 0x7f01000a;
        public static final int abc_tooltip_exit = 0x7f01000b;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;
        public static final int button_down = 0x7f010019;
        public static final int button_shop_scale = 0x7f01001a;
        public static final int button_up = 0x7f01001b;
        public static final int card_scale_large = 0x7f01001c;
        public static final int card_scale_small = 0x7f01001d;
        public static final int catalyst_fade_in = 0x7f01001e;
        public static final int catalyst_fade_out = 0x7f01001f;
        public static final int catalyst_push_up_in = 0x7f010020;
        public static final int catalyst_push_up_out = 0x7f010021;
        public static final int catalyst_slide_down = 0x7f010022;
        public static final int catalyst_slide_up = 0x7f010023;
        public static final int design_bottom_sheet_slide_in = 0x7f010024;
        public static final int design_bottom_sheet_slide_out = 0x7f010025;
        public static final int design_snackbar_in = 0x7f010026;
        public static final int design_snackbar_out = 0x7f010027;
        public static final int edit_text_cycle_1 = 0x7f010028;
        public static final int edit_text_shake = 0x7f010029;
        public static final int enter_dimiss = 0x7f01002a;
        public static final int enter_show = 0x7f01002b;
        public static final int exit_dimiss = 0x7f01002c;
        public static final int exit_dimiss300 = 0x7f01002d;
        public static final int exit_dimiss360 = 0x7f01002e;
        public static final int exit_show = 0x7f01002f;
        public static final int exit_show300 = 0x7f010030;
        public static final int exit_show360 = 0x7f010031;
        public static final int fragment_fast_out_extra_slow_in = 0x7f010032;
        public static final int hm_dialog_enter = 0x7f010033;
        public static final int hm_dialog_exit = 0x7f010034;
        public static final int hwseekbar_tips_window_exit = 0x7f010035;
        public static final int linear_indeterminate_line1_head_interpolator = 0x7f010036;
        public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010037;
        public static final int linear_indeterminate_line2_head_interpolator = 0x7f010038;
        public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010039;
        public static final int loading_anim_18dp = 0x7f01003a;
        public static final int loading_anim_24dp = 0x7f01003b;
        public static final int loading_anim_40dp = 0x7f01003c;
        public static final int loading_anim_50dp = 0x7f01003d;
        public static final int loading_white_anim_18dp = 0x7f01003e;
        public static final int m3_bottom_sheet_slide_in = 0x7f01003f;
        public static final int m3_bottom_sheet_slide_out = 0x7f010040;
        public static final int m3_motion_fade_enter = 0x7f010041;
        public static final int m3_motion_fade_exit = 0x7f010042;
        public static final int m3_side_sheet_enter_from_left = 0x7f010043;
        public static final int m3_side_sheet_enter_from_right = 0x7f010044;
        public static final int m3_side_sheet_exit_to_left = 0x7f010045;
        public static final int m3_side_sheet_exit_to_right = 0x7f010046;
        public static final int mtrl_bottom_sheet_slide_in = 0x7f010047;
        public static final int mtrl_bottom_sheet_slide_out = 0x7f010048;
        public static final int mtrl_card_lowers_interpolator = 0x7f010049;
        public static final int no_slide = 0x7f01004a;
        public static final int out_anima = 0x7f01004b;
        public static final int pop_decelerate = 0x7f01004c;
        public static final int pop_enter = 0x7f01004d;
        public static final int pop_enter_up = 0x7f01004e;
        public static final int pop_exit = 0x7f01004f;
        public static final int pop_exit_up = 0x7f010050;
        public static final int pop_long_enter = 0x7f010051;
        public static final int prd_dismiss_pop = 0x7f010052;
        public static final int prd_show_pop = 0x7f010053;
        public static final int right_eixt = 0x7f010054;
        public static final int right_enter = 0x7f010055;
        public static final int rns_default_enter_in = 0x7f010056;
        public static final int rns_default_enter_out = 0x7f010057;
        public static final int rns_default_exit_in = 0x7f010058;
        public static final int rns_default_exit_out = 0x7f010059;
        public static final int rns_fade_from_bottom = 0x7f01005a;
        public static final int rns_fade_in = 0x7f01005b;
        public static final int rns_fade_out = 0x7f01005c;
        public static final int rns_fade_to_bottom = 0x7f01005d;
        public static final int rns_no_animation_20 = 0x7f01005e;
        public static final int rns_no_animation_250 = 0x7f01005f;
        public static final int rns_no_animation_350 = 0x7f010060;
        public static final int rns_no_animation_medium = 0x7f010061;
        public static final int rns_slide_in_from_bottom = 0x7f010062;
        public static final int rns_slide_in_from_left = 0x7f010063;
        public static final int rns_slide_in_from_left_ios = 0x7f010064;
        public static final int rns_slide_in_from_right = 0x7f010065;
        public static final int rns_slide_in_from_right_ios = 0x7f010066;
        public static final int rns_slide_out_to_bottom = 0x7f010067;
        public static final int rns_slide_out_to_left = 0x7f010068;
        public static final int rns_slide_out_to_left_ios = 0x7f010069;
        public static final int rns_slide_out_to_right = 0x7f01006a;
        public static final int rns_slide_out_to_right_ios = 0x7f01006b;
        public static final int rns_standard_accelerate_interpolator = 0x7f01006c;

        private anim() {}
    }
    public static final class animator {
        public static final int design_appbar_state_list_animator = 0x7f020000;
        public static final int design_fab_hide_motion_spec = 0x7f020001;
        public static final int design_fab_show_motion_spec = 0x7f020002;
        public static final int fragment_close_enter = 0x7f020003;
        public static final int fragment_close_exit = 0x7f020004;
        public static final int fragment_fade_enter = 0x7f020005;
        public static final int fragment_fade_exit = 0x7f020006;
        public static final int fragment_open_enter = 0x7f020007;
        public static final int fragment_open_exit = 0x7f020008;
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
        public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f02002b;

        private animator() {}
    }
    public static final class font {
        public static final int roboto_medium_numbers = 0x7f090000;

        private font() {}
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
        public static final int bp_cart_debuggable = 0x7f050002;
        public static final int bp_debuggable = 0x7f050003;
        public static final int car_debuggable = 0x7f050004;
        public static final int cp_debuggable = 0x7f050005;
        public static final int emui_stroke_enable = 0x7f050006;
        public static final int hwprogressBar_glowing_enabled = 0x7f050007;
        public static final int log_close = 0x7f050008;
        public static final int ms_debuggable = 0x7f050009;
        public static final int mtrl_btn_textappearance_all_caps = 0x7f05000a;

        private bool() {}
    }
    public static final class interpolator {
        public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0d0000;
        public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0d0001;
        public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0d0002;
        public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0d0003;
        public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0d0004;
        public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0d0005;
        public static final int cubic_bezier_interpolator_type_20_80 = 0x7f0d0006;
        public static final int cubic_bezier_interpolator_type_20_90 = 0x7f0d0007;
        public static final int cubic_bezier_interpolator_type_33_33 = 0x7f0d0008;
        public static final int cubic_bezier_interpolator_type_80_05 = 0x7f0d0009;
        public static final int cubic_bezier_interpolator_type_onshot_bounce = 0x7f0d000a;
        public static final int fast_out_slow_in = 0x7f0d000b;
        public static final int m3_sys_motion_easing_emphasized = 0x7f0d000c;
        public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f0d000d;
        public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f0d000e;
        public static final int m3_sys_motion_easing_linear = 0x7f0d000f;
        public static final int m3_sys_motion_easing_standard = 0x7f0d0010;
        public static final int m3_sys_motion_easing_standard_accelerate = 0x7f0d0011;
        public static final int m3_sys_motion_easing_standard_decelerate = 0x7f0d0012;
        public static final int mtrl_fast_out_linear_in = 0x7f0d0013;
        public static final int mtrl_fast_out_slow_in = 0x7f0d0014;
        public static final int mtrl_linear = 0x7f0d0015;
        public static final int mtrl_linear_out_slow_in = 0x7f0d0016;

        private interpolator() {}
    }
    public static final class fraction {
        public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

        private fraction() {}
    }
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 0x7f0c0000;
        public static final int abc_config_activityShortDur = 0x7f0c0001;
        public static final int app_bar_elevation_anim_duration = 0x7f0c0002;
        public static final int bottom_sheet_slide_duration = 0x7f0c0003;
        public static final int cancel_button_image_alpha = 0x7f0c0004;
        public static final int config_tooltipAnimTime = 0x7f0c0005;
        public static final int default_blur_radius = 0x7f0c0006;
        public static final int default_downsample_factor = 0x7f0c0007;
        public static final int design_snackbar_text_max_lines = 0x7f0c0008;
        public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0009;
        public static final int emui_device_type = 0x7f0c000a;
        public static final int exo_media_button_opacity_percentage_disabled = 0x7f0c000b;
        public static final int exo_media_button_opacity_percentage_enabled = 0x7f0c000c;
        public static final int hide_password_duration = 0x7f0c000d;
        public static final int hwanimations_hover_animation_duration = 0x7f0c000e;
        public static final int hwbottomnavigationview_blur_type_with_dark_mask = 0x7f0c000f;
        public static final int hwbottomnavigationview_blur_type_with_gray_mask = 0x7f0c0010;
        public static final int hwbottomnavigationview_icon_anim_duration = 0x7f0c0011;
        public static final int hwbottomnavigationview_item_land_textsize = 0x7f0c0012;
        public static final int hwbottomnavigationview_item_min_textsize = 0x7f0c0013;
        public static final int hwbottomnavigationview_space_thread = 0x7f0c0014;
        public static final int hwbottomnavigationview_text_stepgranularity = 0x7f0c0015;
        public static final int hwbutton_max_line_square = 0x7f0c0016;
        public static final int hwbutton_single_line = 0x7f0c0017;
        public static final int hwprogressbar_background_ring_alpha = 0x7f0c0018;
        public static final int hwprogressbar_comet_range_degrees = 0x7f0c0019;
        public static final int hwprogressbar_comet_tail_count = 0x7f0c001a;
        public static final int hwprogressbar_duration = 0x7f0c001b;
        public static final int hwprogressbar_ring_alpha = 0x7f0c001c;
        public static final int hwsubtab_bg_blur_type = 0x7f0c001d;
        public static final int hwswitch_animation_duration = 0x7f0c001e;
        public static final int hwswitch_inner_2_l_duration = 0x7f0c001f;
        public static final int hwswitch_inner_2_r_duration = 0x7f0c0020;
        public static final int m3_badge_max_number = 0x7f0c0021;
        public static final int m3_btn_anim_delay_ms = 0x7f0c0022;
        public static final int m3_btn_anim_duration_ms = 0x7f0c0023;
        public static final int m3_card_anim_delay_ms = 0x7f0c0024;
        public static final int m3_card_anim_duration_ms = 0x7f0c0025;
        public static final int m3_chip_anim_duration = 0x7f0c0026;
        public static final int m3_sys_motion_duration_extra_long1 = 0x7f0c0027;
        public static final int m3_sys_motion_duration_extra_long2 = 0x7f0c0028;
        public static final int m3_sys_motion_duration_extra_long3 = 0x7f0c0029;
        public static final int m3_sys_motion_duration_extra_long4 = 0x7f0c002a;
        public static final int m3_sys_motion_duration_long1 = 0x7f0c002b;
        public static final int m3_sys_motion_duration_long2 = 0x7f0c002c;
        public static final int m3_sys_motion_duration_long3 = 0x7f0c002d;
        public static final int m3_sys_motion_duration_long4 = 0x7f0c002e;
        public static final int m3_sys_motion_duration_medium1 = 0x7f0c002f;
        public static final int m3_sys_motion_duration_medium2 = 0x7f0c0030;
        public static final int m3_sys_motion_duration_medium3 = 0x7f0c0031;
        public static final int m3_sys_motion_duration_medium4 = 0x7f0c0032;
        public static final int m3_sys_motion_duration_short1 = 0x7f0c0033;
        public static final int m3_sys_motion_duration_short2 = 0x7f0c0034;
        public static final int m3_sys_motion_duration_short3 = 0x7f0c0035;
        public static final int m3_sys_motion_duration_short4 = 0x7f0c0036;
        public static final int m3_sys_motion_path = 0x7f0c0037;
        public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f0c0038;
        public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f0c0039;
        public static final int m3_sys_shape_corner_full_corner_family = 0x7f0c003a;
        public static final int m3_sys_shape_corner_large_corner_family = 0x7f0c003b;
        public static final int m3_sys_shape_corner_medium_corner_family = 0x7f0c003c;
        public static final int m3_sys_shape_corner_small_corner_family = 0x7f0c003d;
        public static final int material_motion_duration_long_1 = 0x7f0c003e;
        public static final int material_motion_duration_long_2 = 0x7f0c003f;
        public static final int material_motion_duration_medium_1 = 0x7f0c0040;
        public static final int material_motion_duration_medium_2 = 0x7f0c0041;
        public static final int material_motion_duration_short_1 = 0x7f0c0042;
        public static final int material_motion_duration_short_2 = 0x7f0c0043;
        public static final int material_motion_path = 0x7f0c0044;
        public static final int mtrl_badge_max_character_count = 0x7f0c0045;
        public static final int mtrl_btn_anim_delay_ms = 0x7f0c0046;
        public static final int mtrl_btn_anim_duration_ms = 0x7f0c0047;
        public static final int mtrl_calendar_header_orientation = 0x7f0c0048;
        public static final int mtrl_calendar_selection_text_lines = 0x7f0c0049;
        public static final int mtrl_calendar_year_selector_span = 0x7f0c004a;
        public static final int mtrl_card_anim_delay_ms = 0x7f0c004b;
        public static final int mtrl_card_anim_duration_ms = 0x7f0c004c;
        public static final int mtrl_chip_anim_duration = 0x7f0c004d;
        public static final int mtrl_switch_thumb_motion_duration = 0x7f0c004e;
        public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0c004f;
        public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0c0050;
        public static final int mtrl_switch_thumb_pressed_duration = 0x7f0c0051;
        public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0c0052;
        public static final int mtrl_switch_thumb_viewport_size = 0x7f0c0053;
        public static final int mtrl_switch_track_viewport_height = 0x7f0c0054;
        public static final int mtrl_switch_track_viewport_width = 0x7f0c0055;
        public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c0056;
        public static final int mtrl_view_gone = 0x7f0c0057;
        public static final int mtrl_view_invisible = 0x7f0c0058;
        public static final int mtrl_view_visible = 0x7f0c0059;
        public static final int react_native_dev_server_port = 0x7f0c005a;
        public static final int react_native_inspector_proxy_port = 0x7f0c005b;
        public static final int show_password_duration = 0x7f0c005c;
        public static final int status_bar_notification_info_maxnum = 0x7f0c005d;

        private integer() {}
    }
}
