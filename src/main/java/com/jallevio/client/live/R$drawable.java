package com.jallevio.client.live;

/** 
 * R类
 */
public final class R$drawable {
    /**
     * abc_ab_share_pack_mtrl_alpha
     */
    
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;

    /**
     * abc_action_bar_item_background_material
     */
    
    public static final int abc_action_bar_item_background_material = 2131230771;

    /**
     * abc_btn_borderless_material
     */
    
    public static final int abc_btn_borderless_material = 2131230772;

    /**
     * abc_btn_check_material
     */
    
    public static final int abc_btn_check_material = 2131230773;

    /**
     * abc_btn_check_material_anim
     */
    
    public static final int abc_btn_check_material_anim = 2131230774;

    /**
     * abc_btn_check_to_on_mtrl_000
     */
    
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230775;

    /**
     * abc_btn_check_to_on_mtrl_015
     */
    
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230776;

    /**
     * abc_btn_colored_material
     */
    
    public static final int abc_btn_colored_material = 2131230777;

    /**
     * abc_btn_default_mtrl_shape
     */
    
    public static final int abc_btn_default_mtrl_shape = 2131230778;

    /**
     * abc_btn_radio_material
     */
    
    public static final int abc_btn_radio_material = 2131230779;

    /**
     * abc_btn_radio_material_anim
     */
    
    public static final int abc_btn_radio_material_anim = 2131230780;

    /**
     * abc_btn_radio_to_on_mtrl_000
     */
    
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230781;

    /**
     * abc_btn_radio_to_on_mtrl_015
     */
    
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230782;

    /**
     * abc_btn_switch_to_on_mtrl_00001
     */
    
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230783;

    /**
     * abc_btn_switch_to_on_mtrl_00012
     */
    
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230784;

    /**
     * abc_cab_background_internal_bg
     */
    
    public static final int abc_cab_background_internal_bg = 2131230785;

    /**
     * abc_cab_background_top_material
     */
    
    public static final int abc_cab_background_top_material = 2131230786;

    /**
     * abc_cab_background_top_mtrl_alpha
     */
    
    public static final int abc_cab_background_top_mtrl_alpha = 2131230787;

    /**
     * abc_control_background_material
     */
    
    public static final int abc_control_background_material = 2131230788;

    /**
     * abc_dialog_material_background
     */
    
    public static final int abc_dialog_material_background = 2131230789;

    /**
     * abc_edit_text_material
     */
    
    public static final int abc_edit_text_material = 2131230790;

    /**
     * abc_ic_ab_back_material
     */
    
    public static final int abc_ic_ab_back_material = 2131230791;

    /**
     * abc_ic_arrow_drop_right_black_24dp
     */
    
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230792;

    /**
     * abc_ic_clear_material
     */
    
    public static final int abc_ic_clear_material = 2131230793;

    /**
     * abc_ic_commit_search_api_mtrl_alpha
     */
    
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230794;

    /**
     * abc_ic_go_search_api_material
     */
    
    public static final int abc_ic_go_search_api_material = 2131230795;

    /**
     * abc_ic_menu_copy_mtrl_am_alpha
     */
    
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;

    /**
     * abc_ic_menu_cut_mtrl_alpha
     */
    
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230797;

    /**
     * abc_ic_menu_overflow_material
     */
    
    public static final int abc_ic_menu_overflow_material = 2131230798;

    /**
     * abc_ic_menu_paste_mtrl_am_alpha
     */
    
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;

    /**
     * abc_ic_menu_selectall_mtrl_alpha
     */
    
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230800;

    /**
     * abc_ic_menu_share_mtrl_alpha
     */
    
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230801;

    /**
     * abc_ic_search_api_material
     */
    
    public static final int abc_ic_search_api_material = 2131230802;

    /**
     * abc_ic_voice_search_api_material
     */
    
    public static final int abc_ic_voice_search_api_material = 2131230803;

    /**
     * abc_item_background_holo_dark
     */
    
    public static final int abc_item_background_holo_dark = 2131230804;

    /**
     * abc_item_background_holo_light
     */
    
    public static final int abc_item_background_holo_light = 2131230805;

    /**
     * abc_list_divider_material
     */
    
    public static final int abc_list_divider_material = 2131230806;

    /**
     * abc_list_divider_mtrl_alpha
     */
    
    public static final int abc_list_divider_mtrl_alpha = 2131230807;

    /**
     * abc_list_focused_holo
     */
    
    public static final int abc_list_focused_holo = 2131230808;

    /**
     * abc_list_longpressed_holo
     */
    
    public static final int abc_list_longpressed_holo = 2131230809;

    /**
     * abc_list_pressed_holo_dark
     */
    
    public static final int abc_list_pressed_holo_dark = 2131230810;

    /**
     * abc_list_pressed_holo_light
     */
    
    public static final int abc_list_pressed_holo_light = 2131230811;

    /**
     * abc_list_selector_background_transition_holo_dark
     */
    
    public static final int abc_list_selector_background_transition_holo_dark = 2131230812;

    /**
     * abc_list_selector_background_transition_holo_light
     */
    
    public static final int abc_list_selector_background_transition_holo_light = 2131230813;

    /**
     * abc_list_selector_disabled_holo_dark
     */
    
    public static final int abc_list_selector_disabled_holo_dark = 2131230814;

    /**
     * abc_list_selector_disabled_holo_light
     */
    
    public static final int abc_list_selector_disabled_holo_light = 2131230815;

    /**
     * abc_list_selector_holo_dark
     */
    
    public static final int abc_list_selector_holo_dark = 2131230816;

    /**
     * abc_list_selector_holo_light
     */
    
    public static final int abc_list_selector_holo_light = 2131230817;

    /**
     * abc_menu_hardkey_panel_mtrl_mult
     */
    
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230818;

    /**
     * abc_popup_background_mtrl_mult
     */
    
    public static final int abc_popup_background_mtrl_mult = 2131230819;

    /**
     * abc_ratingbar_indicator_material
     */
    
    public static final int abc_ratingbar_indicator_material = 2131230820;

    /**
     * abc_ratingbar_material
     */
    
    public static final int abc_ratingbar_material = 2131230821;

    /**
     * abc_ratingbar_small_material
     */
    
    public static final int abc_ratingbar_small_material = 2131230822;

    /**
     * abc_scrubber_control_off_mtrl_alpha
     */
    
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230823;

    /**
     * abc_scrubber_control_to_pressed_mtrl_000
     */
    
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;

    /**
     * abc_scrubber_control_to_pressed_mtrl_005
     */
    
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;

    /**
     * abc_scrubber_primary_mtrl_alpha
     */
    
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230826;

    /**
     * abc_scrubber_track_mtrl_alpha
     */
    
    public static final int abc_scrubber_track_mtrl_alpha = 2131230827;

    /**
     * abc_seekbar_thumb_material
     */
    
    public static final int abc_seekbar_thumb_material = 2131230828;

    /**
     * abc_seekbar_tick_mark_material
     */
    
    public static final int abc_seekbar_tick_mark_material = 2131230829;

    /**
     * abc_seekbar_track_material
     */
    
    public static final int abc_seekbar_track_material = 2131230830;

    /**
     * abc_spinner_mtrl_am_alpha
     */
    
    public static final int abc_spinner_mtrl_am_alpha = 2131230831;

    /**
     * abc_spinner_textfield_background_material
     */
    
    public static final int abc_spinner_textfield_background_material = 2131230832;

    /**
     * abc_star_black_48dp
     */
    
    public static final int abc_star_black_48dp = 2131230833;

    /**
     * abc_star_half_black_48dp
     */
    
    public static final int abc_star_half_black_48dp = 2131230834;

    /**
     * abc_switch_thumb_material
     */
    
    public static final int abc_switch_thumb_material = 2131230835;

    /**
     * abc_switch_track_mtrl_alpha
     */
    
    public static final int abc_switch_track_mtrl_alpha = 2131230836;

    /**
     * abc_tab_indicator_material
     */
    
    public static final int abc_tab_indicator_material = 2131230837;

    /**
     * abc_tab_indicator_mtrl_alpha
     */
    
    public static final int abc_tab_indicator_mtrl_alpha = 2131230838;

    /**
     * abc_text_cursor_material
     */
    
    public static final int abc_text_cursor_material = 2131230839;

    /**
     * abc_text_select_handle_left_mtrl
     */
    
    public static final int abc_text_select_handle_left_mtrl = 2131230840;

    /**
     * abc_text_select_handle_middle_mtrl
     */
    
    public static final int abc_text_select_handle_middle_mtrl = 2131230841;

    /**
     * abc_text_select_handle_right_mtrl
     */
    
    public static final int abc_text_select_handle_right_mtrl = 2131230842;

    /**
     * abc_textfield_activated_mtrl_alpha
     */
    
    public static final int abc_textfield_activated_mtrl_alpha = 2131230843;

    /**
     * abc_textfield_default_mtrl_alpha
     */
    
    public static final int abc_textfield_default_mtrl_alpha = 2131230844;

    /**
     * abc_textfield_search_activated_mtrl_alpha
     */
    
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;

    /**
     * abc_textfield_search_default_mtrl_alpha
     */
    
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;

    /**
     * abc_textfield_search_material
     */
    
    public static final int abc_textfield_search_material = 2131230847;

    /**
     * abc_vector_test
     */
    
    public static final int abc_vector_test = 2131230848;

    /**
     * about_icon
     */
    
    public static final int about_icon = 2131230849;

    /**
     * arrow_device_down
     */
    
    public static final int arrow_device_down = 2131230861;

    /**
     * arrow_device_up
     */
    
    public static final int arrow_device_up = 2131230862;

    /**
     * arrow_down
     */
    
    public static final int arrow_down = 2131230863;

    /**
     * arrow_more
     */
    
    public static final int arrow_more = 2131230865;

    /**
     * autofill_inline_suggestion_chip_background
     */
    
    public static final int autofill_inline_suggestion_chip_background = 2131230871;

    /**
     * avd_hide_password
     */
    
    public static final int avd_hide_password = 2131230872;

    /**
     * avd_show_password
     */
    
    public static final int avd_show_password = 2131230873;

    /**
     * back_black
     */
    
    public static final int back_black = 2131230874;

    /**
     * back_cross_group
     */
    
    public static final int back_cross_group = 2131230876;

    /**
     * back_icon_black_new
     */
    
    public static final int back_icon_black_new = 2131230877;

    /**
     * back_icon_white
     */
    
    public static final int back_icon_white = 2131230878;

    /**
     * back_icon_white_new
     */
    
    public static final int back_icon_white_new = 2131230879;

    /**
     * back_refresh_net
     */
    
    public static final int back_refresh_net = 2131230880;

    /**
     * back_to_top
     */
    
    public static final int back_to_top = 2131230881;

    /**
     * background_dialog
     */
    
    public static final int background_dialog = 2131230882;

    /**
     * background_net_error
     */
    
    public static final int background_net_error = 2131230883;

    /**
     * backtotop_normal
     */
    
    public static final int backtotop_normal = 2131230884;

    /**
     * backtotop_pressed
     */
    
    public static final int backtotop_pressed = 2131230885;

    /**
     * benfit_title_bg
     */
    
    public static final int benfit_title_bg = 2131230888;

    /**
     * bg_additive_coupon
     */
    
    public static final int bg_additive_coupon = 2131230891;

    /**
     * bg_back_home_tv
     */
    
    public static final int bg_back_home_tv = 2131230893;

    /**
     * bg_back_main
     */
    
    public static final int bg_back_main = 2131230894;

    /**
     * bg_back_red
     */
    
    public static final int bg_back_red = 2131230895;

    /**
     * bg_black_bottom_r16
     */
    
    public static final int bg_black_bottom_r16 = 2131230896;

    /**
     * bg_black_thirty_eight
     */
    
    public static final int bg_black_thirty_eight = 2131230897;

    /**
     * bg_blue_circle_solid
     */
    
    public static final int bg_blue_circle_solid = 2131230898;

    /**
     * bg_bottom_circle_gray
     */
    
    public static final int bg_bottom_circle_gray = 2131230903;

    /**
     * bg_bottom_red_gradients
     */
    
    public static final int bg_bottom_red_gradients = 2131230904;

    /**
     * bg_c33_r16
     */
    
    public static final int bg_c33_r16 = 2131230905;

    /**
     * bg_c33_r24
     */
    
    public static final int bg_c33_r24 = 2131230906;

    /**
     * bg_c34_bottom_r16
     */
    
    public static final int bg_c34_bottom_r16 = 2131230907;

    /**
     * bg_circle_background
     */
    
    public static final int bg_circle_background = 2131230908;

    /**
     * bg_circle_black_ninety_five
     */
    
    public static final int bg_circle_black_ninety_five = 2131230910;

    /**
     * bg_circle_gray
     */
    
    public static final int bg_circle_gray = 2131230911;

    /**
     * bg_circle_gray_dark
     */
    
    public static final int bg_circle_gray_dark = 2131230912;

    /**
     * bg_circle_gray_light
     */
    
    public static final int bg_circle_gray_light = 2131230913;

    /**
     * bg_circle_transparent
     */
    
    public static final int bg_circle_transparent = 2131230914;

    /**
     * bg_circle_white
     */
    
    public static final int bg_circle_white = 2131230915;

    /**
     * bg_comment_img
     */
    
    public static final int bg_comment_img = 2131230916;

    /**
     * bg_coupon_bottom
     */
    
    public static final int bg_coupon_bottom = 2131230917;

    /**
     * bg_coupon_left
     */
    
    public static final int bg_coupon_left = 2131230918;

    /**
     * bg_coupon_prd_circle_gray
     */
    
    public static final int bg_coupon_prd_circle_gray = 2131230919;

    /**
     * bg_coupon_right
     */
    
    public static final int bg_coupon_right = 2131230920;

    /**
     * bg_coupon_top
     */
    
    public static final int bg_coupon_top = 2131230921;

    /**
     * bg_dialog_center
     */
    
    public static final int bg_dialog_center = 2131230922;

    /**
     * bg_feed_back_enter
     */
    
    public static final int bg_feed_back_enter = 2131230923;

    /**
     * bg_fourteen_radius
     */
    
    public static final int bg_fourteen_radius = 2131230924;

    /**
     * bg_gradients_left
     */
    
    public static final int bg_gradients_left = 2131230925;

    /**
     * bg_gradients_right
     */
    
    public static final int bg_gradients_right = 2131230926;

    /**
     * bg_grey_live
     */
    
    public static final int bg_grey_live = 2131230927;

    /**
     * bg_grey_text_live
     */
    
    public static final int bg_grey_text_live = 2131230928;

    /**
     * bg_hot_update
     */
    
    public static final int bg_hot_update = 2131230929;

    /**
     * bg_left_orange_40
     */
    
    public static final int bg_left_orange_40 = 2131230930;

    /**
     * bg_left_right_radius20_black
     */
    
    public static final int bg_left_right_radius20_black = 2131230931;

    /**
     * bg_left_right_raduis12_red
     */
    
    public static final int bg_left_right_raduis12_red = 2131230932;

    /**
     * bg_left_vpro
     */
    
    public static final int bg_left_vpro = 2131230933;

    /**
     * bg_more_tool
     */
    
    public static final int bg_more_tool = 2131230935;

    /**
     * bg_multiple_pad_share
     */
    
    public static final int bg_multiple_pad_share = 2131230936;

    /**
     * bg_multiple_share
     */
    
    public static final int bg_multiple_share = 2131230937;

    /**
     * bg_number_live
     */
    
    public static final int bg_number_live = 2131230938;

    /**
     * bg_open_for_sale
     */
    
    public static final int bg_open_for_sale = 2131230939;

    /**
     * bg_operate_window
     */
    
    public static final int bg_operate_window = 2131230940;

    /**
     * bg_price_red_gradients
     */
    
    public static final int bg_price_red_gradients = 2131230944;

    /**
     * bg_price_white_gradients
     */
    
    public static final int bg_price_white_gradients = 2131230945;

    /**
     * bg_push_coupon_btn
     */
    
    public static final int bg_push_coupon_btn = 2131230946;

    /**
     * bg_push_coupon_left
     */
    
    public static final int bg_push_coupon_left = 2131230947;

    /**
     * bg_push_coupon_right
     */
    
    public static final int bg_push_coupon_right = 2131230948;

    /**
     * bg_push_coupon_tag
     */
    
    public static final int bg_push_coupon_tag = 2131230949;

    /**
     * bg_radius16_c33
     */
    
    public static final int bg_radius16_c33 = 2131230951;

    /**
     * bg_radius16_white
     */
    
    public static final int bg_radius16_white = 2131230953;

    /**
     * bg_radius20_dimred
     */
    
    public static final int bg_radius20_dimred = 2131230956;

    /**
     * bg_radius20_red
     */
    
    public static final int bg_radius20_red = 2131230957;

    /**
     * bg_radius24_c33
     */
    
    public static final int bg_radius24_c33 = 2131230959;

    /**
     * bg_radius24_c33_top
     */
    
    public static final int bg_radius24_c33_top = 2131230960;

    /**
     * bg_radius32_c33
     */
    
    public static final int bg_radius32_c33 = 2131230961;

    /**
     * bg_right_c45_40
     */
    
    public static final int bg_right_c45_40 = 2131230963;

    /**
     * bg_right_vpro
     */
    
    public static final int bg_right_vpro = 2131230964;

    /**
     * bg_save_img
     */
    
    public static final int bg_save_img = 2131230965;

    /**
     * bg_share_common_btn
     */
    
    public static final int bg_share_common_btn = 2131230966;

    /**
     * bg_single_vpro
     */
    
    public static final int bg_single_vpro = 2131230967;

    /**
     * bg_user_num_
     */
    
    public static final int bg_user_num_ = 2131230971;

    /**
     * bg_usercenter_item_emui
     */
    
    public static final int bg_usercenter_item_emui = 2131230972;

    /**
     * bg_usercenter_item_emui_ring
     */
    
    public static final int bg_usercenter_item_emui_ring = 2131230973;

    /**
     * bg_usercenter_item_ring
     */
    
    public static final int bg_usercenter_item_ring = 2131230974;

    /**
     * bg_vp_coupon_detail_done
     */
    
    public static final int bg_vp_coupon_detail_done = 2131230976;

    /**
     * bg_vp_coupon_finish
     */
    
    public static final int bg_vp_coupon_finish = 2131230977;

    /**
     * bg_vp_coupon_has_get
     */
    
    public static final int bg_vp_coupon_has_get = 2131230978;

    /**
     * bg_vp_coupon_no_start
     */
    
    public static final int bg_vp_coupon_no_start = 2131230979;

    /**
     * bg_vp_detail_coupon_cross_shop
     */
    
    public static final int bg_vp_detail_coupon_cross_shop = 2131230980;

    /**
     * bg_vp_detail_coupon_stack
     */
    
    public static final int bg_vp_detail_coupon_stack = 2131230981;

    /**
     * bg_vp_detail_receive
     */
    
    public static final int bg_vp_detail_receive = 2131230982;

    /**
     * bg_vp_get
     */
    
    public static final int bg_vp_get = 2131230983;

    /**
     * bg_white_radius_20
     */
    
    public static final int bg_white_radius_20 = 2131230984;

    /**
     * big_btn_orange
     */
    
    public static final int big_btn_orange = 2131230985;

    /**
     * big_btn_white
     */
    
    public static final int big_btn_white = 2131230986;

    /**
     * btn_check_disable
     */
    
    public static final int btn_check_disable = 2131230987;

    /**
     * btn_check_off_normal
     */
    
    public static final int btn_check_off_normal = 2131230988;

    /**
     * btn_check_on_disable
     */
    
    public static final int btn_check_on_disable = 2131230989;

    /**
     * btn_check_on_normal
     */
    
    public static final int btn_check_on_normal = 2131230990;

    /**
     * btn_checkbox_checked_mtrl
     */
    
    public static final int btn_checkbox_checked_mtrl = 2131230991;

    /**
     * btn_checkbox_checked_to_unchecked_mtrl_animation
     */
    
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230992;

    /**
     * btn_checkbox_unchecked_mtrl
     */
    
    public static final int btn_checkbox_unchecked_mtrl = 2131230993;

    /**
     * btn_checkbox_unchecked_to_checked_mtrl_animation
     */
    
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230994;

    /**
     * btn_disable
     */
    
    public static final int btn_disable = 2131230995;

    /**
     * btn_mid_disable
     */
    
    public static final int btn_mid_disable = 2131230996;

    /**
     * btn_mid_normal
     */
    
    public static final int btn_mid_normal = 2131230997;

    /**
     * btn_mid_orange_disable
     */
    
    public static final int btn_mid_orange_disable = 2131230998;

    /**
     * btn_mid_orange_normal
     */
    
    public static final int btn_mid_orange_normal = 2131230999;

    /**
     * btn_mid_orange_pressed
     */
    
    public static final int btn_mid_orange_pressed = 2131231000;

    /**
     * btn_mid_pressed
     */
    
    public static final int btn_mid_pressed = 2131231001;

    /**
     * btn_normal
     */
    
    public static final int btn_normal = 2131231002;

    /**
     * btn_orange_color_selector
     */
    
    public static final int btn_orange_color_selector = 2131231003;

    /**
     * btn_pressed
     */
    
    public static final int btn_pressed = 2131231005;

    /**
     * btn_radio_off_mtrl
     */
    
    public static final int btn_radio_off_mtrl = 2131231006;

    /**
     * btn_radio_off_to_on_mtrl_animation
     */
    
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231007;

    /**
     * btn_radio_on_mtrl
     */
    
    public static final int btn_radio_on_mtrl = 2131231008;

    /**
     * btn_radio_on_to_off_mtrl_animation
     */
    
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231009;

    /**
     * btn_red_color_selector
     */
    
    public static final int btn_red_color_selector = 2131231010;

    /**
     * btn_toggle_off_disable
     */
    
    public static final int btn_toggle_off_disable = 2131231012;

    /**
     * btn_toggle_off_normal
     */
    
    public static final int btn_toggle_off_normal = 2131231013;

    /**
     * btn_toggle_on_disable
     */
    
    public static final int btn_toggle_on_disable = 2131231014;

    /**
     * btn_toggle_on_normal
     */
    
    public static final int btn_toggle_on_normal = 2131231015;

    /**
     * buy_insurance_first_step_able_icon
     */
    
    public static final int buy_insurance_first_step_able_icon = 2131231016;

    /**
     * buy_insurance_second_step_unable_icon
     */
    
    public static final int buy_insurance_second_step_unable_icon = 2131231017;

    /**
     * cancel_bg
     */
    
    public static final int cancel_bg = 2131231022;

    /**
     * cancel_normal
     */
    
    public static final int cancel_normal = 2131231023;

    /**
     * cancel_pressed
     */
    
    public static final int cancel_pressed = 2131231024;

    /**
     * card_share_close
     */
    
    public static final int card_share_close = 2131231025;

    /**
     * card_share_save
     */
    
    public static final int card_share_save = 2131231026;

    /**
     * cart_000
     */
    
    public static final int cart_000 = 2131231027;

    /**
     * cart_001
     */
    
    public static final int cart_001 = 2131231028;

    /**
     * cart_002
     */
    
    public static final int cart_002 = 2131231029;

    /**
     * cart_003
     */
    
    public static final int cart_003 = 2131231030;

    /**
     * cart_004
     */
    
    public static final int cart_004 = 2131231031;

    /**
     * cart_005
     */
    
    public static final int cart_005 = 2131231032;

    /**
     * cart_006
     */
    
    public static final int cart_006 = 2131231033;

    /**
     * cart_007
     */
    
    public static final int cart_007 = 2131231034;

    /**
     * cart_008
     */
    
    public static final int cart_008 = 2131231035;

    /**
     * cart_009
     */
    
    public static final int cart_009 = 2131231036;

    /**
     * cart_010
     */
    
    public static final int cart_010 = 2131231037;

    /**
     * cart_011
     */
    
    public static final int cart_011 = 2131231038;

    /**
     * cart_012
     */
    
    public static final int cart_012 = 2131231039;

    /**
     * cart_013
     */
    
    public static final int cart_013 = 2131231040;

    /**
     * cart_014
     */
    
    public static final int cart_014 = 2131231041;

    /**
     * cart_015
     */
    
    public static final int cart_015 = 2131231042;

    /**
     * cart_016
     */
    
    public static final int cart_016 = 2131231043;

    /**
     * cart_017
     */
    
    public static final int cart_017 = 2131231044;

    /**
     * cart_018
     */
    
    public static final int cart_018 = 2131231045;

    /**
     * cart_019
     */
    
    public static final int cart_019 = 2131231046;

    /**
     * cart_020
     */
    
    public static final int cart_020 = 2131231047;

    /**
     * cart_021
     */
    
    public static final int cart_021 = 2131231048;

    /**
     * cart_022
     */
    
    public static final int cart_022 = 2131231049;

    /**
     * cart_023
     */
    
    public static final int cart_023 = 2131231050;

    /**
     * cart_024
     */
    
    public static final int cart_024 = 2131231051;

    /**
     * cart_025
     */
    
    public static final int cart_025 = 2131231052;

    /**
     * cart_026
     */
    
    public static final int cart_026 = 2131231053;

    /**
     * cart_027
     */
    
    public static final int cart_027 = 2131231054;

    /**
     * cart_028
     */
    
    public static final int cart_028 = 2131231055;

    /**
     * cart_029
     */
    
    public static final int cart_029 = 2131231056;

    /**
     * cart_030
     */
    
    public static final int cart_030 = 2131231057;

    /**
     * cart_031
     */
    
    public static final int cart_031 = 2131231058;

    /**
     * cart_032
     */
    
    public static final int cart_032 = 2131231059;

    /**
     * cart_033
     */
    
    public static final int cart_033 = 2131231060;

    /**
     * cart_034
     */
    
    public static final int cart_034 = 2131231061;

    /**
     * cart_035
     */
    
    public static final int cart_035 = 2131231062;

    /**
     * cart_036
     */
    
    public static final int cart_036 = 2131231063;

    /**
     * cart_037
     */
    
    public static final int cart_037 = 2131231064;

    /**
     * cart_038
     */
    
    public static final int cart_038 = 2131231065;

    /**
     * cart_039
     */
    
    public static final int cart_039 = 2131231066;

    /**
     * cart_040
     */
    
    public static final int cart_040 = 2131231067;

    /**
     * cart_041
     */
    
    public static final int cart_041 = 2131231068;

    /**
     * cart_042
     */
    
    public static final int cart_042 = 2131231069;

    /**
     * cart_043
     */
    
    public static final int cart_043 = 2131231070;

    /**
     * cart_044
     */
    
    public static final int cart_044 = 2131231071;

    /**
     * cart_bg_corner_normal
     */
    
    public static final int cart_bg_corner_normal = 2131231072;

    /**
     * cart_btn_go_buy_bg
     */
    
    public static final int cart_btn_go_buy_bg = 2131231074;

    /**
     * cart_flg_bg_hm
     */
    
    public static final int cart_flg_bg_hm = 2131231075;

    /**
     * cart_product_item_bg
     */
    
    public static final int cart_product_item_bg = 2131231076;

    /**
     * cbtn_check_off_normal
     */
    
    public static final int cbtn_check_off_normal = 2131231080;

    /**
     * cbtn_check_off_normal_one
     */
    
    public static final int cbtn_check_off_normal_one = 2131231081;

    /**
     * cbtn_check_off_white_normal
     */
    
    public static final int cbtn_check_off_white_normal = 2131231082;

    /**
     * cbtn_check_on_normal
     */
    
    public static final int cbtn_check_on_normal = 2131231083;

    /**
     * cbtn_check_on_normal_one
     */
    
    public static final int cbtn_check_on_normal_one = 2131231084;

    /**
     * check_order
     */
    
    public static final int check_order = 2131231086;

    /**
     * checkbox_style
     */
    
    public static final int checkbox_style = 2131231088;

    /**
     * circle_agreement
     */
    
    public static final int circle_agreement = 2131231089;

    /**
     * circle_agreement_dark
     */
    
    public static final int circle_agreement_dark = 2131231090;

    /**
     * circle_agreement_light
     */
    
    public static final int circle_agreement_light = 2131231091;

    /**
     * circle_agreement_radius8
     */
    
    public static final int circle_agreement_radius8 = 2131231092;

    /**
     * circle_angle
     */
    
    public static final int circle_angle = 2131231093;

    /**
     * circle_bottom_agreement
     */
    
    public static final int circle_bottom_agreement = 2131231094;

    /**
     * circle_bottom_left
     */
    
    public static final int circle_bottom_left = 2131231095;

    /**
     * circle_bottom_left_top_right
     */
    
    public static final int circle_bottom_left_top_right = 2131231096;

    /**
     * circle_bottom_right
     */
    
    public static final int circle_bottom_right = 2131231097;

    /**
     * circle_card_bg
     */
    
    public static final int circle_card_bg = 2131231098;

    /**
     * circle_card_bg_half
     */
    
    public static final int circle_card_bg_half = 2131231099;

    /**
     * circle_card_press_bg
     */
    
    public static final int circle_card_press_bg = 2131231100;

    /**
     * circle_card_press_bg_half
     */
    
    public static final int circle_card_press_bg_half = 2131231101;

    /**
     * circle_card_top_half_bg
     */
    
    public static final int circle_card_top_half_bg = 2131231102;

    /**
     * circle_fcfcfc
     */
    
    public static final int circle_fcfcfc = 2131231103;

    /**
     * circle_hm_button
     */
    
    public static final int circle_hm_button = 2131231104;

    /**
     * circle_night_angle
     */
    
    public static final int circle_night_angle = 2131231105;

    /**
     * circle_red_enable
     */
    
    public static final int circle_red_enable = 2131231106;

    /**
     * circle_red_press
     */
    
    public static final int circle_red_press = 2131231107;

    /**
     * circle_red_unable
     */
    
    public static final int circle_red_unable = 2131231108;

    /**
     * circle_watch_button
     */
    
    public static final int circle_watch_button = 2131231109;

    /**
     * circle_watch_style
     */
    
    public static final int circle_watch_style = 2131231110;

    /**
     * close
     */
    
    public static final int close = 2131231113;

    /**
     * close_cross
     */
    
    public static final int close_cross = 2131231114;

    /**
     * close_normal
     */
    
    public static final int close_normal = 2131231116;

    /**
     * close_pressed
     */
    
    public static final int close_pressed = 2131231117;

    /**
     * close_white
     */
    
    public static final int close_white = 2131231119;

    /**
     * close_white_bg
     */
    
    public static final int close_white_bg = 2131231120;

    /**
     * color_c33_bottom_radius16
     */
    
    public static final int color_c33_bottom_radius16 = 2131231121;

    /**
     * color_c33_top_radius16
     */
    
    public static final int color_c33_top_radius16 = 2131231122;

    /**
     * color_c35_radius16
     */
    
    public static final int color_c35_radius16 = 2131231123;

    /**
     * color_c38_radius16
     */
    
    public static final int color_c38_radius16 = 2131231124;

    /**
     * color_red_radius_20
     */
    
    public static final int color_red_radius_20 = 2131231125;

    /**
     * comment_border
     */
    
    public static final int comment_border = 2131231128;

    /**
     * comment_like_normal
     */
    
    public static final int comment_like_normal = 2131231130;

    /**
     * comment_top_bg
     */
    
    public static final int comment_top_bg = 2131231137;

    /**
     * coupon_background_blue
     */
    
    public static final int coupon_background_blue = 2131231143;

    /**
     * coupon_background_grey
     */
    
    public static final int coupon_background_grey = 2131231144;

    /**
     * coupon_background_red
     */
    
    public static final int coupon_background_red = 2131231145;

    /**
     * coupon_background_vp_gold
     */
    
    public static final int coupon_background_vp_gold = 2131231146;

    /**
     * coupon_bg_grey
     */
    
    public static final int coupon_bg_grey = 2131231147;

    /**
     * coupon_bg_red
     */
    
    public static final int coupon_bg_red = 2131231148;

    /**
     * coupon_blue_bg
     */
    
    public static final int coupon_blue_bg = 2131231149;

    /**
     * coupon_blues_bg
     */
    
    public static final int coupon_blues_bg = 2131231150;

    /**
     * coupon_cross_shop_blue
     */
    
    public static final int coupon_cross_shop_blue = 2131231151;

    /**
     * coupon_cross_shop_grey
     */
    
    public static final int coupon_cross_shop_grey = 2131231152;

    /**
     * coupon_cross_shop_red
     */
    
    public static final int coupon_cross_shop_red = 2131231153;

    /**
     * coupon_get_coupon_blue
     */
    
    public static final int coupon_get_coupon_blue = 2131231154;

    /**
     * coupon_get_coupon_blue40
     */
    
    public static final int coupon_get_coupon_blue40 = 2131231155;

    /**
     * coupon_get_coupon_red40
     */
    
    public static final int coupon_get_coupon_red40 = 2131231156;

    /**
     * coupon_gray_bg
     */
    
    public static final int coupon_gray_bg = 2131231157;

    /**
     * coupon_left_line_blue
     */
    
    public static final int coupon_left_line_blue = 2131231158;

    /**
     * coupon_left_line_grey
     */
    
    public static final int coupon_left_line_grey = 2131231159;

    /**
     * coupon_left_line_red
     */
    
    public static final int coupon_left_line_red = 2131231160;

    /**
     * coupon_listactivity_tv
     */
    
    public static final int coupon_listactivity_tv = 2131231161;

    /**
     * coupon_stacking_blue
     */
    
    public static final int coupon_stacking_blue = 2131231162;

    /**
     * coupon_stacking_red
     */
    
    public static final int coupon_stacking_red = 2131231163;

    /**
     * coupon_violet_bg
     */
    
    public static final int coupon_violet_bg = 2131231164;

    /**
     * defalt_device
     */
    
    public static final int defalt_device = 2131231173;

    /**
     * design_fab_background
     */
    
    public static final int design_fab_background = 2131231175;

    /**
     * design_ic_visibility
     */
    
    public static final int design_ic_visibility = 2131231176;

    /**
     * design_ic_visibility_off
     */
    
    public static final int design_ic_visibility_off = 2131231177;

    /**
     * design_password_eye
     */
    
    public static final int design_password_eye = 2131231178;

    /**
     * design_snackbar_background
     */
    
    public static final int design_snackbar_background = 2131231179;

    /**
     * device_list_bg
     */
    
    public static final int device_list_bg = 2131231180;

    /**
     * dialog_btn_negative
     */
    
    public static final int dialog_btn_negative = 2131231181;

    /**
     * dialog_btn_negative_dark
     */
    
    public static final int dialog_btn_negative_dark = 2131231182;

    /**
     * dialog_btn_negative_light
     */
    
    public static final int dialog_btn_negative_light = 2131231183;

    /**
     * dialog_btn_normal
     */
    
    public static final int dialog_btn_normal = 2131231184;

    /**
     * dialog_btn_positive
     */
    
    public static final int dialog_btn_positive = 2131231185;

    /**
     * dialog_btn_positive_dark
     */
    
    public static final int dialog_btn_positive_dark = 2131231186;

    /**
     * dialog_btn_positive_light
     */
    
    public static final int dialog_btn_positive_light = 2131231187;

    /**
     * dialog_btn_selector
     */
    
    public static final int dialog_btn_selector = 2131231188;

    /**
     * dialog_btn_single
     */
    
    public static final int dialog_btn_single = 2131231189;

    /**
     * dialog_checkbox_toggle
     */
    
    public static final int dialog_checkbox_toggle = 2131231190;

    /**
     * diglog_btn_save_img_normal
     */
    
    public static final int diglog_btn_save_img_normal = 2131231193;

    /**
     * diglog_btn_save_img_pressed
     */
    
    public static final int diglog_btn_save_img_pressed = 2131231194;

    /**
     * diglog_btn_save_img_selector
     */
    
    public static final int diglog_btn_save_img_selector = 2131231195;

    /**
     * discover_busy
     */
    
    public static final int discover_busy = 2131231196;

    /**
     * discover_busy_white
     */
    
    public static final int discover_busy_white = 2131231197;

    /**
     * discover_empty_content_icon
     */
    
    public static final int discover_empty_content_icon = 2131231199;

    /**
     * discover_not_net
     */
    
    public static final int discover_not_net = 2131231208;

    /**
     * divider_horizontal
     */
    
    public static final int divider_horizontal = 2131231215;

    /**
     * divider_horizontal_dark
     */
    
    public static final int divider_horizontal_dark = 2131231216;

    /**
     * divider_line
     */
    
    public static final int divider_line = 2131231217;

    /**
     * dot_oval_white_normal
     */
    
    public static final int dot_oval_white_normal = 2131231220;

    /**
     * dot_oval_white_selected
     */
    
    public static final int dot_oval_white_selected = 2131231221;

    /**
     * down_tip
     */
    
    public static final int down_tip = 2131231222;

    /**
     * edit_cursor_shape
     */
    
    public static final int edit_cursor_shape = 2131231223;

    /**
     * edit_cursor_shape_gray
     */
    
    public static final int edit_cursor_shape_gray = 2131231224;

    /**
     * edit_text_cursor
     */
    
    public static final int edit_text_cursor = 2131231226;

    /**
     * edit_text_normal_bg
     */
    
    public static final int edit_text_normal_bg = 2131231227;

    /**
     * edit_text_send_button_bg
     */
    
    public static final int edit_text_send_button_bg = 2131231228;

    /**
     * edit_text_send_button_style
     */
    
    public static final int edit_text_send_button_style = 2131231229;

    /**
     * edit_text_warn_bg
     */
    
    public static final int edit_text_warn_bg = 2131231230;

    /**
     * empty_warn
     */
    
    public static final int empty_warn = 2131231231;

    /**
     * empty_wifi
     */
    
    public static final int empty_wifi = 2131231232;

    /**
     * emui_horizontal_bolded_divider
     */
    
    public static final int emui_horizontal_bolded_divider = 2131231233;

    /**
     * emui_horizontal_bolded_divider_dark
     */
    
    public static final int emui_horizontal_bolded_divider_dark = 2131231234;

    /**
     * emui_horizontal_bolded_divider_no_padding
     */
    
    public static final int emui_horizontal_bolded_divider_no_padding = 2131231235;

    /**
     * emui_horizontal_bolded_divider_no_padding_dark
     */
    
    public static final int emui_horizontal_bolded_divider_no_padding_dark = 2131231236;

    /**
     * emui_horizontal_divider
     */
    
    public static final int emui_horizontal_divider = 2131231237;

    /**
     * emui_horizontal_divider_dark
     */
    
    public static final int emui_horizontal_divider_dark = 2131231238;

    /**
     * emui_horizontal_divider_nopadding
     */
    
    public static final int emui_horizontal_divider_nopadding = 2131231239;

    /**
     * emui_horizontal_divider_nopadding_dark
     */
    
    public static final int emui_horizontal_divider_nopadding_dark = 2131231240;

    /**
     * ensure_empty_bg
     */
    
    public static final int ensure_empty_bg = 2131231241;

    /**
     * enter_gradient
     */
    
    public static final int enter_gradient = 2131231242;

    /**
     * error_img
     */
    
    public static final int error_img = 2131231243;

    /**
     * error_re_play
     */
    
    public static final int error_re_play = 2131231244;

    /**
     * evaluate_no_record
     */
    
    public static final int evaluate_no_record = 2131231246;

    /**
     * exo_edit_mode_logo
     */
    
    public static final int exo_edit_mode_logo = 2131231250;

    /**
     * exo_ic_audiotrack
     */
    
    public static final int exo_ic_audiotrack = 2131231251;

    /**
     * exo_ic_check
     */
    
    public static final int exo_ic_check = 2131231252;

    /**
     * exo_ic_chevron_left
     */
    
    public static final int exo_ic_chevron_left = 2131231253;

    /**
     * exo_ic_chevron_right
     */
    
    public static final int exo_ic_chevron_right = 2131231254;

    /**
     * exo_ic_default_album_image
     */
    
    public static final int exo_ic_default_album_image = 2131231255;

    /**
     * exo_ic_forward
     */
    
    public static final int exo_ic_forward = 2131231256;

    /**
     * exo_ic_fullscreen_enter
     */
    
    public static final int exo_ic_fullscreen_enter = 2131231257;

    /**
     * exo_ic_fullscreen_exit
     */
    
    public static final int exo_ic_fullscreen_exit = 2131231258;

    /**
     * exo_ic_pause_circle_filled
     */
    
    public static final int exo_ic_pause_circle_filled = 2131231259;

}
