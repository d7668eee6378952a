/*
 * Holds 94 named int constants and no logic, ordered by name, with values rising by exactly one
 * per line from 2131492864 to 2131492957. Each is a compile-time constant that javac copies into
 * the classes that read it, so a changed number takes effect in those classes only after they are
 * recompiled. The final class and private constructor leave it usable only through static access,
 * such as R$integer.hwswitch_animation_duration.
 */
package com.jallevio.client.share;

/**
 * Each field holds just the number shown, even where a name such as hwprogressbar_duration or
 * status_bar_notification_info_maxnum suggests a duration or a count.
 */
public final class R$integer {
    /**
     * With no gaps, each value is 2131492864 plus the field's zero-based position;
     * abc_config_activityShortDur, at position 1, is therefore 2131492865.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492866;
    public static final int bottom_sheet_slide_duration = 2131492867;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int config_tooltipAnimTime = 2131492869;
    public static final int default_blur_radius = 2131492870;
    public static final int default_downsample_factor = 2131492871;
    public static final int design_snackbar_text_max_lines = 2131492872;
    public static final int design_tab_indicator_anim_duration_ms = 2131492873;
    /**
     * emui_device_type sits at position 10, which gives 2131492864 + 10 = 2131492874.
     */
    public static final int emui_device_type = 2131492874;
    public static final int exo_media_button_opacity_percentage_disabled = 2131492875;
    public static final int exo_media_button_opacity_percentage_enabled = 2131492876;
    public static final int hide_password_duration = 2131492877;
    public static final int hwanimations_hover_animation_duration = 2131492878;
    public static final int hwbottomnavigationview_blur_type_with_dark_mask = 2131492879;
    public static final int hwbottomnavigationview_blur_type_with_gray_mask = 2131492880;
    public static final int hwbottomnavigationview_icon_anim_duration = 2131492881;
    public static final int hwbottomnavigationview_item_land_textsize = 2131492882;
    public static final int hwbottomnavigationview_item_min_textsize = 2131492883;
    public static final int hwbottomnavigationview_space_thread = 2131492884;
    public static final int hwbottomnavigationview_text_stepgranularity = 2131492885;
    public static final int hwbutton_max_line_square = 2131492886;
    public static final int hwbutton_single_line = 2131492887;
    /**
     * The five hwprogressbar_ fields take 2131492888 to 2131492892; alphabetical order, with
     * background_ring_alpha before the comet_ pair, then duration, then ring_alpha, decides their
     * numbering.
     */
    public static final int hwprogressbar_background_ring_alpha = 2131492888;
    public static final int hwprogressbar_comet_range_degrees = 2131492889;
    public static final int hwprogressbar_comet_tail_count = 2131492890;
    public static final int hwprogressbar_duration = 2131492891;
    public static final int hwprogressbar_ring_alpha = 2131492892;
    public static final int hwsubtab_bg_blur_type = 2131492893;
    public static final int hwswitch_animation_duration = 2131492894;
    public static final int hwswitch_inner_2_l_duration = 2131492895;
    public static final int hwswitch_inner_2_r_duration = 2131492896;
    /**
     * The m3_ entries run from position 33 here, 2131492897, to position 61, 2131492925: 29
     * consecutive numbers.
     */
    public static final int m3_badge_max_number = 2131492897;
    public static final int m3_btn_anim_delay_ms = 2131492898;
    public static final int m3_btn_anim_duration_ms = 2131492899;
    public static final int m3_card_anim_delay_ms = 2131492900;
    public static final int m3_card_anim_duration_ms = 2131492901;
    public static final int m3_chip_anim_duration = 2131492902;
    /**
     * Within the m3_sys_motion_duration_ group the order is by text, so extra_long1 to extra_long4
     * come before long1, and medium precedes short; the numbers follow that text order, not any
     * order of length.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 2131492903;
    public static final int m3_sys_motion_duration_extra_long2 = 2131492904;
    public static final int m3_sys_motion_duration_extra_long3 = 2131492905;
    public static final int m3_sys_motion_duration_extra_long4 = 2131492906;
    public static final int m3_sys_motion_duration_long1 = 2131492907;
    public static final int m3_sys_motion_duration_long2 = 2131492908;
    public static final int m3_sys_motion_duration_long3 = 2131492909;
    public static final int m3_sys_motion_duration_long4 = 2131492910;
    public static final int m3_sys_motion_duration_medium1 = 2131492911;
    public static final int m3_sys_motion_duration_medium2 = 2131492912;
    public static final int m3_sys_motion_duration_medium3 = 2131492913;
    public static final int m3_sys_motion_duration_medium4 = 2131492914;
    public static final int m3_sys_motion_duration_short1 = 2131492915;
    public static final int m3_sys_motion_duration_short2 = 2131492916;
    public static final int m3_sys_motion_duration_short3 = 2131492917;
    public static final int m3_sys_motion_duration_short4 = 2131492918;
    public static final int m3_sys_motion_path = 2131492919;
    /**
     * The shape_corner names sort as extra_large, extra_small, full, large, medium, small, which
     * gives them 2131492920 through 2131492925 in that order.
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131492920;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131492921;
    public static final int m3_sys_shape_corner_full_corner_family = 2131492922;
    public static final int m3_sys_shape_corner_large_corner_family = 2131492923;
    public static final int m3_sys_shape_corner_medium_corner_family = 2131492924;
    public static final int m3_sys_shape_corner_small_corner_family = 2131492925;
    public static final int material_motion_duration_long_1 = 2131492926;
    public static final int material_motion_duration_long_2 = 2131492927;
    public static final int material_motion_duration_medium_1 = 2131492928;
    public static final int material_motion_duration_medium_2 = 2131492929;
    public static final int material_motion_duration_short_1 = 2131492930;
    public static final int material_motion_duration_short_2 = 2131492931;
    public static final int material_motion_path = 2131492932;
    public static final int mtrl_badge_max_character_count = 2131492933;
    public static final int mtrl_btn_anim_delay_ms = 2131492934;
    public static final int mtrl_btn_anim_duration_ms = 2131492935;
    public static final int mtrl_calendar_header_orientation = 2131492936;
    public static final int mtrl_calendar_selection_text_lines = 2131492937;
    public static final int mtrl_calendar_year_selector_span = 2131492938;
    public static final int mtrl_card_anim_delay_ms = 2131492939;
    public static final int mtrl_card_anim_duration_ms = 2131492940;
    public static final int mtrl_chip_anim_duration = 2131492941;
    public static final int mtrl_switch_thumb_motion_duration = 2131492942;
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131492943;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131492944;
    public static final int mtrl_switch_thumb_pressed_duration = 2131492945;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131492946;
    public static final int mtrl_switch_thumb_viewport_size = 2131492947;
    public static final int mtrl_switch_track_viewport_height = 2131492948;
    public static final int mtrl_switch_track_viewport_width = 2131492949;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492950;
    /**
     * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible hold 2131492951, 2131492952 and
     * 2131492953, ordered by name alone.
     */
    public static final int mtrl_view_gone = 2131492951;
    public static final int mtrl_view_invisible = 2131492952;
    public static final int mtrl_view_visible = 2131492953;
    /**
     * Its value, 2131492954, comes from its place in the sorted run and is far above 65535, so the
     * field's own number cannot serve as a TCP port.
     */
    public static final int react_native_dev_server_port = 2131492954;
    public static final int react_native_inspector_proxy_port = 2131492955;
    public static final int show_password_duration = 2131492956;
    /**
     * Last at position 93, it holds 2131492864 + 93 = 2131492957, below R$interpolator's first
     * value of 2131558400, so the two ranges do not overlap.
     */
    public static final int status_bar_notification_info_maxnum = 2131492957;

    /**
     * The private constructor means code outside the class cannot create an instance.
     */
    private R$integer() {
    }
}
