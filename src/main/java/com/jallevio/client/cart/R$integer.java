/*
 * Holds named int constants for the integer entries, numbered consecutively from 2131492864 to
 * 2131492957 in file order. A name ending in duration, port, alpha or max does not make its field
 * hold such a quantity. Every field holds one of these consecutive numbers; for example,
 * show_password_duration is 2131492956 and react_native_dev_server_port is 2131492954.
 */
package com.jallevio.client.cart;

/**
 * Class defining the application's resources
 */

public final class R$integer {
    /**
     * This private constructor, the sole constructor of a final class, prevents instances and
     * subclasses of a type whose members are all static. Because each field is a constant
     * variable, code using it gets the number fixed in at its own compile time. Changing a value
     * here therefore needs those users rebuilt, and the fields can be used as switch case labels.
     * The values are contiguous, so a field's value equals 2131492864 plus its zero-based
     * position; for example, the fourth field, bottom_sheet_slide_duration, is 2131492867.
     */
    private R$integer() {
    }

    /**
     * abc_config_activityDefaultDur的资源id
     * 2131492864
     */
    public static final int abc_config_activityDefaultDur = 2131492864;

    /**
     * abc_config_activityShortDur的资源id
     * 2131492865
     */
    public static final int abc_config_activityShortDur = 2131492865;

    /**
     * app_bar_elevation_anim_duration的资源id
     * 2131492866
     */
    public static final int app_bar_elevation_anim_duration = 2131492866;

    /**
     * bottom_sheet_slide_duration的资源id
     * 2131492867
     */
    public static final int bottom_sheet_slide_duration = 2131492867;

    /**
     * cancel_button_image_alpha的资源id
     * 2131492868
     */
    public static final int cancel_button_image_alpha = 2131492868;

    /**
     * config_tooltipAnimTime的资源id
     * 2131492869
     */
    public static final int config_tooltipAnimTime = 2131492869;

    /**
     * default_blur_radius的资源id
     * 2131492870
     */
    public static final int default_blur_radius = 2131492870;

    /**
     * default_downsample_factor的资源id
     * 2131492871
     */
    public static final int default_downsample_factor = 2131492871;

    /**
     * design_snackbar_text_max_lines的资源id
     * 2131492872
     */
    public static final int design_snackbar_text_max_lines = 2131492872;

    /**
     * design_tab_indicator_anim_duration_ms的资源id
     * 2131492873
     */
    public static final int design_tab_indicator_anim_duration_ms = 2131492873;

    /**
     * emui_device_type的资源id
     * 2131492874
     */
    public static final int emui_device_type = 2131492874;

    /**
     * exo_media_button_opacity_percentage_disabled的资源id
     * 2131492875
     */
    public static final int exo_media_button_opacity_percentage_disabled = 2131492875;

    /**
     * exo_media_button_opacity_percentage_enabled的资源id
     * 2131492876
     */
    public static final int exo_media_button_opacity_percentage_enabled = 2131492876;

    /**
     * hide_password_duration的资源id
     * 2131492877
     */
    public static final int hide_password_duration = 2131492877;

    /**
     * hwanimations_hover_animation_duration的资源id
     * 2131492878
     */
    public static final int hwanimations_hover_animation_duration = 2131492878;

    /**
     * hwbottomnavigationview_blur_type_with_dark_mask的资源id
     * 2131492879
     */
    public static final int hwbottomnavigationview_blur_type_with_dark_mask = 2131492879;

    /**
     * hwbottomnavigationview_blur_type_with_gray_mask的资源id
     * 2131492880
     */
    public static final int hwbottomnavigationview_blur_type_with_gray_mask = 2131492880;

    /**
     * hwbottomnavigationview_icon_anim_duration的资源id
     * 2131492881
     */
    public static final int hwbottomnavigationview_icon_anim_duration = 2131492881;

    /**
     * hwbottomnavigationview_item_land_textsize的资源id
     * 2131492882
     */
    public static final int hwbottomnavigationview_item_land_textsize = 2131492882;

    /**
     * hwbottomnavigationview_item_min_textsize的资源id
     * 2131492883
     */
    public static final int hwbottomnavigationview_item_min_textsize = 2131492883;

    /**
     * hwbottomnavigationview_space_thread的资源id
     * 2131492884
     */
    public static final int hwbottomnavigationview_space_thread = 2131492884;

    /**
     * hwbottomnavigationview_text_stepgranularity的资源id
     * 2131492885
     */
    public static final int hwbottomnavigationview_text_stepgranularity = 2131492885;

    /**
     * hwbutton_max_line_square的资源id
     * 2131492886
     */
    public static final int hwbutton_max_line_square = 2131492886;

    /**
     * hwbutton_single_line的资源id
     * 2131492887
     */
    public static final int hwbutton_single_line = 2131492887;

    /**
     * hwprogressbar_background_ring_alpha的资源id
     * 2131492888
     */
    public static final int hwprogressbar_background_ring_alpha = 2131492888;

    /**
     * hwprogressbar_comet_range_degrees的资源id
     * 2131492889
     */
    public static final int hwprogressbar_comet_range_degrees = 2131492889;

    /**
     * hwprogressbar_comet_tail_count的资源id
     * 2131492890
     */
    public static final int hwprogressbar_comet_tail_count = 2131492890;

    /**
     * hwprogressbar_duration的资源id
     * 2131492891
     */
    public static final int hwprogressbar_duration = 2131492891;

    /**
     * hwprogressbar_ring_alpha的资源id
     * 2131492892
     */
    public static final int hwprogressbar_ring_alpha = 2131492892;

    /**
     * hwsubtab_bg_blur_type的资源id
     * 2131492893
     */
    public static final int hwsubtab_bg_blur_type = 2131492893;

    /**
     * hwswitch_animation_duration的资源id
     * 2131492894
     */
    public static final int hwswitch_animation_duration = 2131492894;

    /**
     * hwswitch_inner_2_l_duration的资源id
     * 2131492895
     */
    public static final int hwswitch_inner_2_l_duration = 2131492895;

    /**
     * hwswitch_inner_2_r_duration的资源id
     * 2131492896
     */
    public static final int hwswitch_inner_2_r_duration = 2131492896;

    /**
     * m3_badge_max_number的资源id
     * 2131492897
     */
    public static final int m3_badge_max_number = 2131492897;

    /**
     * m3_btn_anim_delay_ms的资源id
     * 2131492898
     */
    public static final int m3_btn_anim_delay_ms = 2131492898;

    /**
     * m3_btn_anim_duration_ms的资源id
     * 2131492899
     */
    public static final int m3_btn_anim_duration_ms = 2131492899;

    /**
     * m3_card_anim_delay_ms的资源id
     * 2131492900
     */
    public static final int m3_card_anim_delay_ms = 2131492900;

    /**
     * m3_card_anim_duration_ms的资源id
     * 2131492901
     */
    public static final int m3_card_anim_duration_ms = 2131492901;

    /**
     * m3_chip_anim_duration的资源id
     * 2131492902
     */
    public static final int m3_chip_anim_duration = 2131492902;

    /**
     * m3_sys_motion_duration_extra_long1的资源id
     * 2131492903
     */
    public static final int m3_sys_motion_duration_extra_long1 = 2131492903;

    /**
     * m3_sys_motion_duration_extra_long2的资源id
     * 2131492904
     */
    public static final int m3_sys_motion_duration_extra_long2 = 2131492904;

    /**
     * m3_sys_motion_duration_extra_long3的资源id
     * 2131492905
     */
    public static final int m3_sys_motion_duration_extra_long3 = 2131492905;

    /**
     * m3_sys_motion_duration_extra_long4的资源id
     * 2131492906
     */
    public static final int m3_sys_motion_duration_extra_long4 = 2131492906;

    /**
     * m3_sys_motion_duration_long1的资源id
     * 2131492907
     */
    public static final int m3_sys_motion_duration_long1 = 2131492907;

    /**
     * m3_sys_motion_duration_long2的资源id
     * 2131492908
     */
    public static final int m3_sys_motion_duration_long2 = 2131492908;

    /**
     * m3_sys_motion_duration_long3的资源id
     * 2131492909
     */
    public static final int m3_sys_motion_duration_long3 = 2131492909;

    /**
     * m3_sys_motion_duration_long4的资源id
     * 2131492910
     */
    public static final int m3_sys_motion_duration_long4 = 2131492910;

    /**
     * m3_sys_motion_duration_medium1的资源id
     * 2131492911
     */
    public static final int m3_sys_motion_duration_medium1 = 2131492911;

    /**
     * m3_sys_motion_duration_medium2的资源id
     * 2131492912
     */
    public static final int m3_sys_motion_duration_medium2 = 2131492912;

    /**
     * m3_sys_motion_duration_medium3的资源id
     * 2131492913
     */
    public static final int m3_sys_motion_duration_medium3 = 2131492913;

    /**
     * m3_sys_motion_duration_medium4的资源id
     * 2131492914
     */
    public static final int m3_sys_motion_duration_medium4 = 2131492914;

    /**
     * m3_sys_motion_duration_short1的资源id
     * 2131492915
     */
    public static final int m3_sys_motion_duration_short1 = 2131492915;

    /**
     * m3_sys_motion_duration_short2的资源id
     * 2131492916
     */
    public static final int m3_sys_motion_duration_short2 = 2131492916;

    /**
     * m3_sys_motion_duration_short3的资源id
     * 2131492917
     */
    public static final int m3_sys_motion_duration_short3 = 2131492917;

    /**
     * m3_sys_motion_duration_short4的资源id
     * 2131492918
     */
    public static final int m3_sys_motion_duration_short4 = 2131492918;

    /**
     * m3_sys_motion_path的资源id
     * 2131492919
     */
    public static final int m3_sys_motion_path = 2131492919;

    /**
     * m3_sys_shape_corner_extra_large_corner_family的资源id
     * 2131492920
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131492920;

    /**
     * m3_sys_shape_corner_extra_small_corner_family的资源id
     * 2131492921
     */
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131492921;

    /**
     * m3_sys_shape_corner_full_corner_family的资源id
     * 2131492922
     */
    public static final int m3_sys_shape_corner_full_corner_family = 2131492922;

    /**
     * m3_sys_shape_corner_large_corner_family的资源id
     * 2131492923
     */
    public static final int m3_sys_shape_corner_large_corner_family = 2131492923;

    /**
     * m3_sys_shape_corner_medium_corner_family的资源id
     * 2131492924
     */
    public static final int m3_sys_shape_corner_medium_corner_family = 2131492924;

    /**
     * m3_sys_shape_corner_small_corner_family的资源id
     * 2131492925
     */
    public static final int m3_sys_shape_corner_small_corner_family = 2131492925;

    /**
     * material_motion_duration_long_1的资源id
     * 2131492926
     */
    public static final int material_motion_duration_long_1 = 2131492926;

    /**
     * material_motion_duration_long_2的资源id
     * 2131492927
     */
    public static final int material_motion_duration_long_2 = 2131492927;

    /**
     * material_motion_duration_medium_1的资源id
     * 2131492928
     */
    public static final int material_motion_duration_medium_1 = 2131492928;

    /**
     * material_motion_duration_medium_2的资源id
     * 2131492929
     */
    public static final int material_motion_duration_medium_2 = 2131492929;

    /**
     * material_motion_duration_short_1的资源id
     * 2131492930
     */
    public static final int material_motion_duration_short_1 = 2131492930;

    /**
     * material_motion_duration_short_2的资源id
     * 2131492931
     */
    public static final int material_motion_duration_short_2 = 2131492931;

    /**
     * material_motion_path的资源id
     * 2131492932
     */
    public static final int material_motion_path = 2131492932;

    /**
     * mtrl_badge_max_character_count的资源id
     * 2131492933
     */
    public static final int mtrl_badge_max_character_count = 2131492933;

    /**
     * mtrl_btn_anim_delay_ms的资源id
     * 2131492934
     */
    public static final int mtrl_btn_anim_delay_ms = 2131492934;

    /**
     * mtrl_btn_anim_duration_ms的资源id
     * 2131492935
     */
    public static final int mtrl_btn_anim_duration_ms = 2131492935;

    /**
     * mtrl_calendar_header_orientation的资源id
     * 2131492936
     */
    public static final int mtrl_calendar_header_orientation = 2131492936;

    /**
     * mtrl_calendar_selection_text_lines的资源id
     * 2131492937
     */
    public static final int mtrl_calendar_selection_text_lines = 2131492937;

    /**
     * mtrl_calendar_year_selector_span的资源id
     * 2131492938
     */
    public static final int mtrl_calendar_year_selector_span = 2131492938;

    /**
     * mtrl_card_anim_delay_ms的资源id
     * 2131492939
     */
    public static final int mtrl_card_anim_delay_ms = 2131492939;

    /**
     * mtrl_card_anim_duration_ms的资源id
     * 2131492940
     */
    public static final int mtrl_card_anim_duration_ms = 2131492940;

    /**
     * mtrl_chip_anim_duration的资源id
     * 2131492941
     */
    public static final int mtrl_chip_anim_duration = 2131492941;

    /**
     * mtrl_switch_thumb_motion_duration的资源id
     * 2131492942
     */
    public static final int mtrl_switch_thumb_motion_duration = 2131492942;

    /**
     * mtrl_switch_thumb_post_morphing_duration的资源id
     * 2131492943
     */
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131492943;

    /**
     * mtrl_switch_thumb_pre_morphing_duration的资源id
     * 2131492944
     */
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131492944;

    /**
     * mtrl_switch_thumb_pressed_duration的资源id
     * 2131492945
     */
    public static final int mtrl_switch_thumb_pressed_duration = 2131492945;

    /**
     * mtrl_switch_thumb_viewport_center_coordinate的资源id
     * 2131492946
     */
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131492946;

    /**
     * mtrl_switch_thumb_viewport_size的资源id
     * 2131492947
     */
    public static final int mtrl_switch_thumb_viewport_size = 2131492947;

    /**
     * mtrl_switch_track_viewport_height的资源id
     * 2131492948
     */
    public static final int mtrl_switch_track_viewport_height = 2131492948;

    /**
     * mtrl_switch_track_viewport_width的资源id
     * 2131492949
     */
    public static final int mtrl_switch_track_viewport_width = 2131492949;

    /**
     * mtrl_tab_indicator_anim_duration_ms的资源id
     * 2131492950
     */
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492950;

    /**
     * mtrl_view_gone的资源id
     * 2131492951
     */
    public static final int mtrl_view_gone = 2131492951;

    /**
     * mtrl_view_invisible的资源id
     * 2131492952
     */
    public static final int mtrl_view_invisible = 2131492952;

    /**
     * mtrl_view_visible的资源id
     * 2131492953
     */
    public static final int mtrl_view_visible = 2131492953;

    /**
     * react_native_dev_server_port的资源id
     * 2131492954
     */
    public static final int react_native_dev_server_port = 2131492954;

    /**
     * react_native_inspector_proxy_port的资源id
     * 2131492955
     */
    public static final int react_native_inspector_proxy_port = 2131492955;

    /**
     * show_password_duration的资源id
     * 2131492956
     */
    public static final int show_password_duration = 2131492956;

    /**
     * status_bar_notification_info_maxnum的资源id
     * 2131492957
     */
    public static final int status_bar_notification_info_maxnum = 2131492957;
}
