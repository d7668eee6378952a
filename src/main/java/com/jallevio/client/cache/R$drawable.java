/*
 * Maps drawable resource names to integer ids, one public static final int constant per name, with
 * nothing else in the class but a private constructor. Callers read a value by class and field
 * name, for example R$drawable.close, and pass it on wherever an int id is expected. The values
 * rise from one constant to the next as listed, with gaps in places: about_icon is 2131230849 and
 * the next constant, arrow_device_down, is 2131230861. Each field is initialised with a constant
 * expression, so the Java compiler copies the number into every class that reads it. If a value
 * changes, those classes must be recompiled, or they keep the old number. The class is final and
 * holds no state that changes, so any number of threads can read it at once.
 */
package com.jallevio.client.cache;

/**
 * Drawable
 */
public final class R$drawable {

    /**
     * Declaring this private constructor stops the compiler from adding a public no-argument one,
     * so no code outside this class can call new R$drawable(). No code in this class creates an
     * instance either, so none ever exists, and every constant is read through the class name.
     * Together with the final modifier, it also stops other classes from extending this one, since
     * a subclass could not call a private constructor. The body is empty because there is no
     * per-instance state to set up.
     */
    private R$drawable() {
    }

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
     * bg_coupon_prd_circle_gray
     */
    public static final int bg_coupon_prd_circle_gray = 2131230919;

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

    /**
     * exo_ic_play_circle_filled
     */
    public static final int exo_ic_play_circle_filled = 2131231260;

    /**
     * exo_ic_rewind
     */
    public static final int exo_ic_rewind = 2131231261;

    /**
     * exo_ic_settings
     */
    public static final int exo_ic_settings = 2131231262;

    /**
     * exo_ic_skip_next
     */
    public static final int exo_ic_skip_next = 2131231263;

    /**
     * exo_ic_skip_previous
     */
    public static final int exo_ic_skip_previous = 2131231264;

    /**
     * exo_ic_speed
     */
    public static final int exo_ic_speed = 2131231265;

    /**
     * exo_ic_subtitle_off
     */
    public static final int exo_ic_subtitle_off = 2131231266;

    /**
     * exo_ic_subtitle_on
     */
    public static final int exo_ic_subtitle_on = 2131231267;

    /**
     * exo_icon_circular_play
     */
    public static final int exo_icon_circular_play = 2131231268;

    /**
     * exo_icon_fastforward
     */
    public static final int exo_icon_fastforward = 2131231269;

    /**
     * exo_icon_fullscreen_enter
     */
    public static final int exo_icon_fullscreen_enter = 2131231270;

    /**
     * exo_icon_fullscreen_exit
     */
    public static final int exo_icon_fullscreen_exit = 2131231271;

    /**
     * exo_icon_next
     */
    public static final int exo_icon_next = 2131231272;

    /**
     * exo_icon_pause
     */
    public static final int exo_icon_pause = 2131231273;

    /**
     * exo_icon_play
     */
    public static final int exo_icon_play = 2131231274;

    /**
     * exo_icon_previous
     */
    public static final int exo_icon_previous = 2131231275;

    /**
     * exo_icon_repeat_all
     */
    public static final int exo_icon_repeat_all = 2131231276;

    /**
     * exo_icon_repeat_off
     */
    public static final int exo_icon_repeat_off = 2131231277;

    /**
     * exo_icon_repeat_one
     */
    public static final int exo_icon_repeat_one = 2131231278;

    /**
     * exo_icon_rewind
     */
    public static final int exo_icon_rewind = 2131231279;

    /**
     * exo_icon_shuffle_off
     */
    public static final int exo_icon_shuffle_off = 2131231280;

    /**
     * exo_icon_shuffle_on
     */
    public static final int exo_icon_shuffle_on = 2131231281;

    /**
     * exo_icon_stop
     */
    public static final int exo_icon_stop = 2131231282;

    /**
     * exo_icon_vr
     */
    public static final int exo_icon_vr = 2131231283;

    /**
     * exo_legacy_controls_fastforward
     */
    public static final int exo_legacy_controls_fastforward = 2131231284;

    /**
     * exo_legacy_controls_fullscreen_enter
     */
    public static final int exo_legacy_controls_fullscreen_enter = 2131231285;

    /**
     * exo_legacy_controls_fullscreen_exit
     */
    public static final int exo_legacy_controls_fullscreen_exit = 2131231286;

    /**
     * exo_legacy_controls_next
     */
    public static final int exo_legacy_controls_next = 2131231287;

    /**
     * exo_legacy_controls_pause
     */
    public static final int exo_legacy_controls_pause = 2131231288;

    /**
     * exo_legacy_controls_play
     */
    public static final int exo_legacy_controls_play = 2131231289;

    /**
     * exo_legacy_controls_previous
     */
    public static final int exo_legacy_controls_previous = 2131231290;

    /**
     * exo_legacy_controls_repeat_all
     */
    public static final int exo_legacy_controls_repeat_all = 2131231291;

    /**
     * exo_legacy_controls_repeat_off
     */
    public static final int exo_legacy_controls_repeat_off = 2131231292;

    /**
     * exo_legacy_controls_repeat_one
     */
    public static final int exo_legacy_controls_repeat_one = 2131231293;

    /**
     * exo_legacy_controls_rewind
     */
    public static final int exo_legacy_controls_rewind = 2131231294;

    /**
     * exo_legacy_controls_shuffle_off
     */
    public static final int exo_legacy_controls_shuffle_off = 2131231295;

    /**
     * exo_legacy_controls_shuffle_on
     */
    public static final int exo_legacy_controls_shuffle_on = 2131231296;

    /**
     * exo_legacy_controls_vr
     */
    public static final int exo_legacy_controls_vr = 2131231297;

    /**
     * exo_notification_fastforward
     */
    public static final int exo_notification_fastforward = 2131231298;

    /**
     * exo_notification_next
     */
    public static final int exo_notification_next = 2131231299;

    /**
     * exo_notification_pause
     */
    public static final int exo_notification_pause = 2131231300;

    /**
     * exo_notification_play
     */
    public static final int exo_notification_play = 2131231301;

    /**
     * exo_notification_previous
     */
    public static final int exo_notification_previous = 2131231302;

    /**
     * exo_notification_rewind
     */
    public static final int exo_notification_rewind = 2131231303;

    /**
     * exo_notification_small_icon
     */
    public static final int exo_notification_small_icon = 2131231304;

    /**
     * exo_notification_stop
     */
    public static final int exo_notification_stop = 2131231305;

    /**
     * exo_rounded_rectangle
     */
    public static final int exo_rounded_rectangle = 2131231306;

    /**
     * exo_styled_controls_audiotrack
     */
    public static final int exo_styled_controls_audiotrack = 2131231307;

    /**
     * exo_styled_controls_check
     */
    public static final int exo_styled_controls_check = 2131231308;

    /**
     * exo_styled_controls_fastforward
     */
    public static final int exo_styled_controls_fastforward = 2131231309;

    /**
     * exo_styled_controls_fullscreen_enter
     */
    public static final int exo_styled_controls_fullscreen_enter = 2131231310;

    /**
     * exo_styled_controls_fullscreen_exit
     */
    public static final int exo_styled_controls_fullscreen_exit = 2131231311;

    /**
     * exo_styled_controls_next
     */
    public static final int exo_styled_controls_next = 2131231312;

    /**
     * exo_styled_controls_overflow_hide
     */
    public static final int exo_styled_controls_overflow_hide = 2131231313;

    /**
     * exo_styled_controls_overflow_show
     */
    public static final int exo_styled_controls_overflow_show = 2131231314;

    /**
     * exo_styled_controls_pause
     */
    public static final int exo_styled_controls_pause = 2131231315;

    /**
     * exo_styled_controls_play
     */
    public static final int exo_styled_controls_play = 2131231316;

    /**
     * exo_styled_controls_previous
     */
    public static final int exo_styled_controls_previous = 2131231317;

    /**
     * exo_styled_controls_repeat_all
     */
    public static final int exo_styled_controls_repeat_all = 2131231318;

    /**
     * exo_styled_controls_repeat_off
     */
    public static final int exo_styled_controls_repeat_off = 2131231319;

    /**
     * exo_styled_controls_repeat_one
     */
    public static final int exo_styled_controls_repeat_one = 2131231320;

    /**
     * exo_styled_controls_rewind
     */
    public static final int exo_styled_controls_rewind = 2131231321;

    /**
     * exo_styled_controls_settings
     */
    public static final int exo_styled_controls_settings = 2131231322;

    /**
     * exo_styled_controls_shuffle_off
     */
    public static final int exo_styled_controls_shuffle_off = 2131231323;

    /**
     * exo_styled_controls_shuffle_on
     */
    public static final int exo_styled_controls_shuffle_on = 2131231324;

    /**
     * exo_styled_controls_simple_fastforward
     */
    public static final int exo_styled_controls_simple_fastforward = 2131231325;

    /**
     * exo_styled_controls_simple_rewind
     */
    public static final int exo_styled_controls_simple_rewind = 2131231326;

    /**
     * exo_styled_controls_speed
     */
    public static final int exo_styled_controls_speed = 2131231327;

    /**
     * exo_styled_controls_subtitle_off
     */
    public static final int exo_styled_controls_subtitle_off = 2131231328;

    /**
     * exo_styled_controls_subtitle_on
     */
    public static final int exo_styled_controls_subtitle_on = 2131231329;

    /**
     * exo_styled_controls_vr
     */
    public static final int exo_styled_controls_vr = 2131231330;

    /**
     * fillet_remind_login_bg
     */
    public static final int fillet_remind_login_bg = 2131231331;

    /**
     * filter_button_bg
     */
    public static final int filter_button_bg = 2131231332;

    /**
     * fragment_eval_user_bg
     */
    public static final int fragment_eval_user_bg = 2131231338;

    /**
     * gallery_photo_bottom_bg
     */
    public static final int gallery_photo_bottom_bg = 2131231339;

    /**
     * gallery_photo_top_bg
     */
    public static final int gallery_photo_top_bg = 2131231340;

    /**
     * get_coupon_free_email_bg
     */
    public static final int get_coupon_free_email_bg = 2131231341;

    /**
     * gray_bg
     */
    public static final int gray_bg = 2131231342;

    /**
     * gray_circle_empty
     */
    public static final int gray_circle_empty = 2131231343;

    /**
     * gray_circle_empty_small
     */
    public static final int gray_circle_empty_small = 2131231344;

    /**
     * gray_cornor_14
     */
    public static final int gray_cornor_14 = 2131231346;

    /**
     * gray_cornor_20
     */
    public static final int gray_cornor_20 = 2131231347;

    /**
     * guide_end_icon
     */
    public static final int guide_end_icon = 2131231348;

    /**
     * guide_stay_icon
     */
    public static final int guide_stay_icon = 2131231349;

    /**
     * headline_card
     */
    public static final int headline_card = 2131231350;

    /**
     * hm_dialog_pad_bg
     */
    public static final int hm_dialog_pad_bg = 2131231353;

    /**
     * hm_dialog_phone_bg
     */
    public static final int hm_dialog_phone_bg = 2131231354;

    /**
     * home_icon_dialog_cart
     */
    public static final int home_icon_dialog_cart = 2131231356;

    /**
     * home_icon_dialog_category
     */
    public static final int home_icon_dialog_category = 2131231357;

    /**
     * home_icon_dialog_content
     */
    public static final int home_icon_dialog_content = 2131231358;

    /**
     * home_icon_dialog_index
     */
    public static final int home_icon_dialog_index = 2131231359;

    /**
     * home_icon_dialog_mine
     */
    public static final int home_icon_dialog_mine = 2131231360;

    /**
     * home_tag_bg
     */
    public static final int home_tag_bg = 2131231364;

    /**
     * home_tag_bg_cart
     */
    public static final int home_tag_bg_cart = 2131231365;

    /**
     * honor_backtotop_selector
     */
    public static final int honor_backtotop_selector = 2131231366;

    /**
     * hwbottomnavigationview_divider_horizontal
     */
    public static final int hwbottomnavigationview_divider_horizontal = 2131231368;

    /**
     * hwbottomnavigationview_divider_horizontal_dark
     */
    public static final int hwbottomnavigationview_divider_horizontal_dark = 2131231369;

    /**
     * hwbottomnavigationview_divider_vertical
     */
    public static final int hwbottomnavigationview_divider_vertical = 2131231370;

    /**
     * hwbottomnavigationview_divider_vertical_dark
     */
    public static final int hwbottomnavigationview_divider_vertical_dark = 2131231371;

    /**
     * hwbottomnavigationview_item_background_focus
     */
    public static final int hwbottomnavigationview_item_background_focus = 2131231372;

    /**
     * hwbottomnavigationview_item_background_focus_dark
     */
    public static final int hwbottomnavigationview_item_background_focus_dark = 2131231373;

    /**
     * hwbottomnavigationview_item_background_hovered_or_pressed
     */
    public static final int hwbottomnavigationview_item_background_hovered_or_pressed = 2131231374;

    /**
     * hwbottomnavigationview_item_background_hovered_or_pressed_dark
     */
    public static final int hwbottomnavigationview_item_background_hovered_or_pressed_dark = 2131231375;

    /**
     * hwbottomnavigationview_item_background_press
     */
    public static final int hwbottomnavigationview_item_background_press = 2131231376;

    /**
     * hwbottomnavigationview_item_background_press_dark
     */
    public static final int hwbottomnavigationview_item_background_press_dark = 2131231377;

    /**
     * hwbottomnavigationview_item_background_selector
     */
    public static final int hwbottomnavigationview_item_background_selector = 2131231378;

    /**
     * hwbottomnavigationview_item_background_selector_dark
     */
    public static final int hwbottomnavigationview_item_background_selector_dark = 2131231379;

    /**
     * hwbottomnavigationview_popup_item_bg
     */
    public static final int hwbottomnavigationview_popup_item_bg = 2131231380;

    /**
     * hwbutton_borderless
     */
    public static final int hwbutton_borderless = 2131231381;

    /**
     * hwbutton_borderless_dark_focused
     */
    public static final int hwbutton_borderless_dark_focused = 2131231382;

    /**
     * hwbutton_borderless_dark_hovered_or_pressed
     */
    public static final int hwbutton_borderless_dark_hovered_or_pressed = 2131231383;

    /**
     * hwbutton_borderless_dark_pressed
     */
    public static final int hwbutton_borderless_dark_pressed = 2131231384;

    /**
     * hwbutton_borderless_focused
     */
    public static final int hwbutton_borderless_focused = 2131231385;

    /**
     * hwbutton_borderless_hovered_or_pressed
     */
    public static final int hwbutton_borderless_hovered_or_pressed = 2131231386;

    /**
     * hwbutton_borderless_pressed
     */
    public static final int hwbutton_borderless_pressed = 2131231387;

    /**
     * hwbutton_borderless_small
     */
    public static final int hwbutton_borderless_small = 2131231388;

    /**
     * hwbutton_borderless_small_dark_focused
     */
    public static final int hwbutton_borderless_small_dark_focused = 2131231389;

    /**
     * hwbutton_borderless_small_dark_hovered_or_pressed
     */
    public static final int hwbutton_borderless_small_dark_hovered_or_pressed = 2131231390;

    /**
     * hwbutton_borderless_small_dark_pressed
     */
    public static final int hwbutton_borderless_small_dark_pressed = 2131231391;

    /**
     * hwbutton_borderless_small_focused
     */
    public static final int hwbutton_borderless_small_focused = 2131231392;

    /**
     * hwbutton_borderless_small_hovered_or_pressed
     */
    public static final int hwbutton_borderless_small_hovered_or_pressed = 2131231393;

    /**
     * hwbutton_borderless_small_pressed
     */
    public static final int hwbutton_borderless_small_pressed = 2131231394;

    /**
     * hwbutton_borderless_small_translucent_focused
     */
    public static final int hwbutton_borderless_small_translucent_focused = 2131231395;

    /**
     * hwbutton_borderless_small_translucent_hovered_or_pressed
     */
    public static final int hwbutton_borderless_small_translucent_hovered_or_pressed = 2131231396;

    /**
     * hwbutton_borderless_small_translucent_pressed
     */
    public static final int hwbutton_borderless_small_translucent_pressed = 2131231397;

    /**
     * hwbutton_borderless_translucent_focused
     */
    public static final int hwbutton_borderless_translucent_focused = 2131231398;

    /**
     * hwbutton_borderless_translucent_hovered_or_pressed
     */
    public static final int hwbutton_borderless_translucent_hovered_or_pressed = 2131231399;

    /**
     * hwbutton_borderless_translucent_pressed
     */
    public static final int hwbutton_borderless_translucent_pressed = 2131231400;

    /**
     * hwbutton_default_emui
     */
    public static final int hwbutton_default_emui = 2131231401;

    /**
     * hwbutton_default_emui_dark
     */
    public static final int hwbutton_default_emui_dark = 2131231402;

    /**
     * hwbutton_default_emui_disable_drawable
     */
    public static final int hwbutton_default_emui_disable_drawable = 2131231403;

    /**
     * hwbutton_default_emui_disable_drawable_dark
     */
    public static final int hwbutton_default_emui_disable_drawable_dark = 2131231404;

    /**
     * hwbutton_default_emui_disable_drawable_translucent
     */
    public static final int hwbutton_default_emui_disable_drawable_translucent = 2131231405;

    /**
     * hwbutton_default_emui_drawable
     */
    public static final int hwbutton_default_emui_drawable = 2131231406;

    /**
     * hwbutton_default_emui_drawable_dark
     */
    public static final int hwbutton_default_emui_drawable_dark = 2131231407;

    /**
     * hwbutton_default_emui_drawable_translucent
     */
    public static final int hwbutton_default_emui_drawable_translucent = 2131231408;

    /**
     * hwbutton_default_emui_pressed_layer
     */
    public static final int hwbutton_default_emui_pressed_layer = 2131231409;

    /**
     * hwbutton_default_emui_pressed_layer_dark
     */
    public static final int hwbutton_default_emui_pressed_layer_dark = 2131231410;

    /**
     * hwbutton_default_emui_pressed_layer_translucent
     */
    public static final int hwbutton_default_emui_pressed_layer_translucent = 2131231411;

    /**
     * hwbutton_default_emui_translucent
     */
    public static final int hwbutton_default_emui_translucent = 2131231412;

    /**
     * hwbutton_default_small_emui
     */
    public static final int hwbutton_default_small_emui = 2131231413;

    /**
     * hwbutton_default_small_emui_dark
     */
    public static final int hwbutton_default_small_emui_dark = 2131231414;

    /**
     * hwbutton_default_small_emui_disable_drawable
     */
    public static final int hwbutton_default_small_emui_disable_drawable = 2131231415;

    /**
     * hwbutton_default_small_emui_disable_drawable_dark
     */
    public static final int hwbutton_default_small_emui_disable_drawable_dark = 2131231416;

    /**
     * hwbutton_default_small_emui_disable_drawable_translucent
     */
    public static final int hwbutton_default_small_emui_disable_drawable_translucent = 2131231417;

    /**
     * hwbutton_default_small_emui_drawable
     */
    public static final int hwbutton_default_small_emui_drawable = 2131231418;

    /**
     * hwbutton_default_small_emui_drawable_dark
     */
    public static final int hwbutton_default_small_emui_drawable_dark = 2131231419;

    /**
     * hwbutton_default_small_emui_drawable_translucent
     */
    public static final int hwbutton_default_small_emui_drawable_translucent = 2131231420;

    /**
     * hwbutton_default_small_emui_pressed_layer
     */
    public static final int hwbutton_default_small_emui_pressed_layer = 2131231421;

    /**
     * hwbutton_default_small_emui_pressed_layer_dark
     */
    public static final int hwbutton_default_small_emui_pressed_layer_dark = 2131231422;

    /**
     * hwbutton_default_small_emui_pressed_layer_translucent
     */
    public static final int hwbutton_default_small_emui_pressed_layer_translucent = 2131231423;

    /**
     * hwbutton_default_small_emui_translucent
     */
    public static final int hwbutton_default_small_emui_translucent = 2131231424;

    /**
     * hwbutton_emphasize_emui
     */
    public static final int hwbutton_emphasize_emui = 2131231425;

    /**
     * hwbutton_emphasize_emui_dark
     */
    public static final int hwbutton_emphasize_emui_dark = 2131231426;

    /**
     * hwbutton_emphasize_emui_disable_drawable
     */
    public static final int hwbutton_emphasize_emui_disable_drawable = 2131231427;

    /**
     * hwbutton_emphasize_emui_disable_drawable_dark
     */
    public static final int hwbutton_emphasize_emui_disable_drawable_dark = 2131231428;

    /**
     * hwbutton_emphasize_emui_disable_drawable_translucent
     */
    public static final int hwbutton_emphasize_emui_disable_drawable_translucent = 2131231429;

    /**
     * hwbutton_emphasize_emui_drawable
     */
    public static final int hwbutton_emphasize_emui_drawable = 2131231430;

    /**
     * hwbutton_emphasize_emui_drawable_dark
     */
    public static final int hwbutton_emphasize_emui_drawable_dark = 2131231431;

    /**
     * hwbutton_emphasize_emui_drawable_translucent
     */
    public static final int hwbutton_emphasize_emui_drawable_translucent = 2131231432;

    /**
     * hwbutton_emphasize_emui_pressed_layer
     */
    public static final int hwbutton_emphasize_emui_pressed_layer = 2131231433;

    /**
     * hwbutton_emphasize_emui_pressed_layer_dark
     */
    public static final int hwbutton_emphasize_emui_pressed_layer_dark = 2131231434;

    /**
     * hwbutton_emphasize_emui_pressed_layer_translucent
     */
    public static final int hwbutton_emphasize_emui_pressed_layer_translucent = 2131231435;

    /**
     * hwbutton_emphasize_emui_translucent
     */
    public static final int hwbutton_emphasize_emui_translucent = 2131231436;

    /**
     * hwbutton_emphasize_small_emui
     */
    public static final int hwbutton_emphasize_small_emui = 2131231437;

    /**
     * hwbutton_emphasize_small_emui_dark
     */
    public static final int hwbutton_emphasize_small_emui_dark = 2131231438;

    /**
     * hwbutton_emphasize_small_emui_disable_drawable
     */
    public static final int hwbutton_emphasize_small_emui_disable_drawable = 2131231439;

    /**
     * hwbutton_emphasize_small_emui_disable_drawable_dark
     */
    public static final int hwbutton_emphasize_small_emui_disable_drawable_dark = 2131231440;

    /**
     * hwbutton_emphasize_small_emui_disable_drawable_translucent
     */
    public static final int hwbutton_emphasize_small_emui_disable_drawable_translucent = 2131231441;

    /**
     * hwbutton_emphasize_small_emui_drawable
     */
    public static final int hwbutton_emphasize_small_emui_drawable = 2131231442;

    /**
     * hwbutton_emphasize_small_emui_drawable_dark
     */
    public static final int hwbutton_emphasize_small_emui_drawable_dark = 2131231443;

    /**
     * hwbutton_emphasize_small_emui_drawable_translucent
     */
    public static final int hwbutton_emphasize_small_emui_drawable_translucent = 2131231444;

    /**
     * hwbutton_emphasize_small_emui_pressed_layer
     */
    public static final int hwbutton_emphasize_small_emui_pressed_layer = 2131231445;

    /**
     * hwbutton_emphasize_small_emui_pressed_layer_dark
     */
    public static final int hwbutton_emphasize_small_emui_pressed_layer_dark = 2131231446;

    /**
     * hwbutton_emphasize_small_emui_pressed_layer_translucent
     */
    public static final int hwbutton_emphasize_small_emui_pressed_layer_translucent = 2131231447;

    /**
     * hwbutton_emphasize_small_emui_translucent
     */
    public static final int hwbutton_emphasize_small_emui_translucent = 2131231448;

    /**
     * hwbutton_focused_outer_stroke
     */
    public static final int hwbutton_focused_outer_stroke = 2131231449;

    /**
     * hwbutton_focused_outer_stroke_dark
     */
    public static final int hwbutton_focused_outer_stroke_dark = 2131231450;

    /**
     * hwbutton_focused_outer_stroke_dark_small
     */
    public static final int hwbutton_focused_outer_stroke_dark_small = 2131231451;

    /**
     * hwbutton_focused_outer_stroke_small
     */
    public static final int hwbutton_focused_outer_stroke_small = 2131231452;

    /**
     * hwbutton_focused_outer_stroke_translucent
     */
    public static final int hwbutton_focused_outer_stroke_translucent = 2131231453;

    /**
     * hwbutton_focused_outer_stroke_translucent_small
     */
    public static final int hwbutton_focused_outer_stroke_translucent_small = 2131231454;

    /**
     * hwbutton_selector_borderless_emui
     */
    public static final int hwbutton_selector_borderless_emui = 2131231455;

    /**
     * hwbutton_selector_borderless_emui_dark
     */
    public static final int hwbutton_selector_borderless_emui_dark = 2131231456;

    /**
     * hwbutton_selector_borderless_emui_small
     */
    public static final int hwbutton_selector_borderless_emui_small = 2131231457;

    /**
     * hwbutton_selector_borderless_emui_small_dark
     */
    public static final int hwbutton_selector_borderless_emui_small_dark = 2131231458;

    /**
     * hwbutton_selector_borderless_emui_small_translucent
     */
    public static final int hwbutton_selector_borderless_emui_small_translucent = 2131231459;

    /**
     * hwbutton_selector_borderless_emui_translucent
     */
    public static final int hwbutton_selector_borderless_emui_translucent = 2131231460;

    /**
     * hwcardview_header_action_info
     */
    public static final int hwcardview_header_action_info = 2131231461;

    /**
     * hwcardview_header_action_more
     */
    public static final int hwcardview_header_action_more = 2131231462;

    /**
     * hwcardview_header_action_notepad
     */
    public static final int hwcardview_header_action_notepad = 2131231463;

    /**
     * hwcardview_ic_public_arrow_down
     */
    public static final int hwcardview_ic_public_arrow_down = 2131231464;

    /**
     * hwcardview_ic_public_arrow_up
     */
    public static final int hwcardview_ic_public_arrow_up = 2131231465;

    /**
     * hwcardview_list_focused_emui
     */
    public static final int hwcardview_list_focused_emui = 2131231466;

    /**
     * hwcardview_selector_button
     */
    public static final int hwcardview_selector_button = 2131231467;

    /**
     * hwcardview_selector_list_background_disabled_emui
     */
    public static final int hwcardview_selector_list_background_disabled_emui = 2131231468;

    /**
     * hwcardview_selector_list_background_emui
     */
    public static final int hwcardview_selector_list_background_emui = 2131231469;

    /**
     * hwcardview_selector_list_background_longpress_emui
     */
    public static final int hwcardview_selector_list_background_longpress_emui = 2131231470;

    /**
     * hwcardview_selector_list_background_pressed_emui
     */
    public static final int hwcardview_selector_list_background_pressed_emui = 2131231471;

    /**
     * hwcardview_selector_list_background_transition_emui
     */
    public static final int hwcardview_selector_list_background_transition_emui = 2131231472;

    /**
     * hwedittext_default_bubble_emui
     */
    public static final int hwedittext_default_bubble_emui = 2131231473;

    /**
     * hwedittext_default_bubble_emui_white
     */
    public static final int hwedittext_default_bubble_emui_white = 2131231474;

    /**
     * hwid_auth_button_background
     */
    public static final int hwid_auth_button_background = 2131231475;

    /**
     * hwid_auth_button_normal
     */
    public static final int hwid_auth_button_normal = 2131231476;

    /**
     * hwid_auth_button_round_black
     */
    public static final int hwid_auth_button_round_black = 2131231477;

    /**
     * hwid_auth_button_round_normal
     */
    public static final int hwid_auth_button_round_normal = 2131231478;

    /**
     * hwid_auth_button_round_white
     */
    public static final int hwid_auth_button_round_white = 2131231479;

    /**
     * hwid_auth_button_white
     */
    public static final int hwid_auth_button_white = 2131231480;

    /**
     * hwid_auth_img_cancel
     */
    public static final int hwid_auth_img_cancel = 2131231481;

    /**
     * hwid_auth_progress_horizontal
     */
    public static final int hwid_auth_progress_horizontal = 2131231482;

    /**
     * hwid_auth_progress_horizontal_emui5
     */
    public static final int hwid_auth_progress_horizontal_emui5 = 2131231483;

    /**
     * hwprogressbar_bg_common_emui
     */
    public static final int hwprogressbar_bg_common_emui = 2131231484;

    /**
     * hwprogressbar_bg_emui
     */
    public static final int hwprogressbar_bg_emui = 2131231485;

    /**
     * hwprogressbar_bg_emui_dark
     */
    public static final int hwprogressbar_bg_emui_dark = 2131231486;

    /**
     * hwprogressbar_bg_emui_translucent
     */
    public static final int hwprogressbar_bg_emui_translucent = 2131231487;

    /**
     * hwprogressbar_horizontal_emui
     */
    public static final int hwprogressbar_horizontal_emui = 2131231488;

    /**
     * hwprogressbar_horizontal_emui_dark
     */
    public static final int hwprogressbar_horizontal_emui_dark = 2131231489;

    /**
     * hwprogressbar_horizontal_emui_translucent
     */
    public static final int hwprogressbar_horizontal_emui_translucent = 2131231490;

    /**
     * hwprogressbar_primary_common_emui
     */
    public static final int hwprogressbar_primary_common_emui = 2131231491;

    /**
     * hwprogressbar_primary_emui
     */
    public static final int hwprogressbar_primary_emui = 2131231492;

    /**
     * hwprogressbar_primary_emui_dark
     */
    public static final int hwprogressbar_primary_emui_dark = 2131231493;

    /**
     * hwprogressbar_primary_emui_translucent
     */
    public static final int hwprogressbar_primary_emui_translucent = 2131231494;

    /**
     * hwprogressbar_secondary_common_emui
     */
    public static final int hwprogressbar_secondary_common_emui = 2131231495;

    /**
     * hwprogressbar_secondary_emui
     */
    public static final int hwprogressbar_secondary_emui = 2131231496;

    /**
     * hwprogressbar_secondary_emui_dark
     */
    public static final int hwprogressbar_secondary_emui_dark = 2131231497;

    /**
     * hwprogressbar_secondary_emui_translucent
     */
    public static final int hwprogressbar_secondary_emui_translucent = 2131231498;

    /**
     * hwsearchview_cancel_focused
     */
    public static final int hwsearchview_cancel_focused = 2131231499;

    /**
     * hwsearchview_cancel_focused_dark
     */
    public static final int hwsearchview_cancel_focused_dark = 2131231500;

    /**
     * hwsearchview_cancel_focused_translucent
     */
    public static final int hwsearchview_cancel_focused_translucent = 2131231501;

    /**
     * hwsearchview_cancel_hovered_or_pressed
     */
    public static final int hwsearchview_cancel_hovered_or_pressed = 2131231502;

    /**
     * hwsearchview_cancel_hovered_or_pressed_dark
     */
    public static final int hwsearchview_cancel_hovered_or_pressed_dark = 2131231503;

    /**
     * hwsearchview_cancel_hovered_or_pressed_translucent
     */
    public static final int hwsearchview_cancel_hovered_or_pressed_translucent = 2131231504;

    /**
     * hwsearchview_cancel_hovered_or_pressed_white
     */
    public static final int hwsearchview_cancel_hovered_or_pressed_white = 2131231505;

    /**
     * hwsearchview_cancel_normal
     */
    public static final int hwsearchview_cancel_normal = 2131231506;

    /**
     * hwsearchview_cancel_pressed
     */
    public static final int hwsearchview_cancel_pressed = 2131231507;

    /**
     * hwsearchview_cancel_pressed_dark
     */
    public static final int hwsearchview_cancel_pressed_dark = 2131231508;

    /**
     * hwsearchview_cancel_pressed_translucent
     */
    public static final int hwsearchview_cancel_pressed_translucent = 2131231509;

    /**
     * hwsearchview_cancel_pressed_white
     */
    public static final int hwsearchview_cancel_pressed_white = 2131231510;

    /**
     * hwsearchview_ic_hivoice
     */
    public static final int hwsearchview_ic_hivoice = 2131231511;

    /**
     * hwsearchview_ic_hivoice_dark
     */
    public static final int hwsearchview_ic_hivoice_dark = 2131231512;

    /**
     * hwsearchview_ic_hivoice_dark_translucent
     */
    public static final int hwsearchview_ic_hivoice_dark_translucent = 2131231513;

    /**
     * hwsearchview_ic_hivoice_translucent
     */
    public static final int hwsearchview_ic_hivoice_translucent = 2131231514;

    /**
     * hwsearchview_ic_public_back
     */
    public static final int hwsearchview_ic_public_back = 2131231515;

    /**
     * hwsearchview_ic_public_back_dark
     */
    public static final int hwsearchview_ic_public_back_dark = 2131231516;

    /**
     * hwsearchview_ic_public_back_translucent
     */
    public static final int hwsearchview_ic_public_back_translucent = 2131231517;

    /**
     * hwsearchview_ic_public_cancel
     */
    public static final int hwsearchview_ic_public_cancel = 2131231518;

    /**
     * hwsearchview_ic_public_cancel_dark
     */
    public static final int hwsearchview_ic_public_cancel_dark = 2131231519;

    /**
     * hwsearchview_ic_public_cancel_translucent
     */
    public static final int hwsearchview_ic_public_cancel_translucent = 2131231520;

    /**
     * hwsearchview_ic_public_input_code
     */
    public static final int hwsearchview_ic_public_input_code = 2131231521;

    /**
     * hwsearchview_ic_public_input_search
     */
    public static final int hwsearchview_ic_public_input_search = 2131231522;

    /**
     * hwsearchview_ic_public_input_search_dark
     */
    public static final int hwsearchview_ic_public_input_search_dark = 2131231523;

    /**
     * hwsearchview_ic_public_input_search_translucent
     */
    public static final int hwsearchview_ic_public_input_search_translucent = 2131231524;

    /**
     * hwsearchview_ic_public_scan
     */
    public static final int hwsearchview_ic_public_scan = 2131231525;

    /**
     * hwsearchview_ic_public_scan_dark
     */
    public static final int hwsearchview_ic_public_scan_dark = 2131231526;

    /**
     * hwsearchview_ic_public_scan_translucent
     */
    public static final int hwsearchview_ic_public_scan_translucent = 2131231527;

    /**
     * hwsearchview_ic_public_search
     */
    public static final int hwsearchview_ic_public_search = 2131231528;

    /**
     * hwsearchview_ic_public_search_dark
     */
    public static final int hwsearchview_ic_public_search_dark = 2131231529;

    /**
     * hwsearchview_ic_public_search_translucent
     */
    public static final int hwsearchview_ic_public_search_translucent = 2131231530;

    /**
     * hwsearchview_ic_public_voice
     */
    public static final int hwsearchview_ic_public_voice = 2131231531;

    /**
     * hwsearchview_ic_public_voice_dark
     */
    public static final int hwsearchview_ic_public_voice_dark = 2131231532;

    /**
     * hwsearchview_ic_public_voice_translucent
     */
    public static final int hwsearchview_ic_public_voice_translucent = 2131231533;

    /**
     * hwsearchview_ic_scan
     */
    public static final int hwsearchview_ic_scan = 2131231534;

    /**
     * hwsearchview_ic_scan_dark
     */
    public static final int hwsearchview_ic_scan_dark = 2131231535;

    /**
     * hwsearchview_ic_scan_transluccent
     */
    public static final int hwsearchview_ic_scan_transluccent = 2131231536;

    /**
     * hwsearchview_search_bg
     */
    public static final int hwsearchview_search_bg = 2131231537;

    /**
     * hwsearchview_search_bg_actived
     */
    public static final int hwsearchview_search_bg_actived = 2131231538;

    /**
     * hwsearchview_search_bg_actived_dark
     */
    public static final int hwsearchview_search_bg_actived_dark = 2131231539;

    /**
     * hwsearchview_search_bg_actived_translucent
     */
    public static final int hwsearchview_search_bg_actived_translucent = 2131231540;

    /**
     * hwsearchview_search_bg_dark
     */
    public static final int hwsearchview_search_bg_dark = 2131231541;

    /**
     * hwsearchview_search_bg_translucent
     */
    public static final int hwsearchview_search_bg_translucent = 2131231542;

    /**
     * hwsearchview_search_bg_white
     */
    public static final int hwsearchview_search_bg_white = 2131231543;

    /**
     * hwsearchview_selector_button_clicked
     */
    public static final int hwsearchview_selector_button_clicked = 2131231544;

    /**
     * hwsearchview_selector_button_clicked_dark
     */
    public static final int hwsearchview_selector_button_clicked_dark = 2131231545;

    /**
     * hwsearchview_selector_button_clicked_translucent
     */
    public static final int hwsearchview_selector_button_clicked_translucent = 2131231546;

    /**
     * hwsearchview_selector_cancel_bg
     */
    public static final int hwsearchview_selector_cancel_bg = 2131231547;

    /**
     * hwsearchview_selector_cancel_bg_dark
     */
    public static final int hwsearchview_selector_cancel_bg_dark = 2131231548;

    /**
     * hwsearchview_selector_cancel_bg_translucent
     */
    public static final int hwsearchview_selector_cancel_bg_translucent = 2131231549;

    /**
     * hwsearchview_selector_cancel_bg_white
     */
    public static final int hwsearchview_selector_cancel_bg_white = 2131231550;

    /**
     * hwsearchview_selector_cancel_white
     */
    public static final int hwsearchview_selector_cancel_white = 2131231551;

    /**
     * hwsearchview_selector_ic_back_bg_translucent
     */
    public static final int hwsearchview_selector_ic_back_bg_translucent = 2131231552;

    /**
     * hwsearchview_selector_ic_barcode_bg
     */
    public static final int hwsearchview_selector_ic_barcode_bg = 2131231553;

    /**
     * hwsearchview_selector_ic_intelligent_bg
     */
    public static final int hwsearchview_selector_ic_intelligent_bg = 2131231554;

    /**
     * hwsearchview_selector_ic_public_back
     */
    public static final int hwsearchview_selector_ic_public_back = 2131231555;

    /**
     * hwsearchview_selector_ic_public_back_dark
     */
    public static final int hwsearchview_selector_ic_public_back_dark = 2131231556;

    /**
     * hwsearchview_selector_ic_public_back_translucent
     */
    public static final int hwsearchview_selector_ic_public_back_translucent = 2131231557;

    /**
     * hwsearchview_selector_ic_public_input_search
     */
    public static final int hwsearchview_selector_ic_public_input_search = 2131231558;

    /**
     * hwsearchview_selector_ic_public_input_search_dark
     */
    public static final int hwsearchview_selector_ic_public_input_search_dark = 2131231559;

    /**
     * hwsearchview_selector_ic_public_input_search_translucent
     */
    public static final int hwsearchview_selector_ic_public_input_search_translucent = 2131231560;

    /**
     * hwsearchview_selector_ic_public_search
     */
    public static final int hwsearchview_selector_ic_public_search = 2131231561;

    /**
     * hwsearchview_selector_ic_public_search_dark
     */
    public static final int hwsearchview_selector_ic_public_search_dark = 2131231562;

    /**
     * hwsearchview_selector_ic_public_search_translucent
     */
    public static final int hwsearchview_selector_ic_public_search_translucent = 2131231563;

    /**
     * hwsearchview_selector_search_bg
     */
    public static final int hwsearchview_selector_search_bg = 2131231564;

    /**
     * hwsearchview_selector_search_bg_dark
     */
    public static final int hwsearchview_selector_search_bg_dark = 2131231565;

    /**
     * hwsearchview_selector_search_bg_translucent
     */
    public static final int hwsearchview_selector_search_bg_translucent = 2131231566;

    /**
     * hwsearchview_selector_search_bg_white
     */
    public static final int hwsearchview_selector_search_bg_white = 2131231567;

    /**
     * hwsearchview_selector_search_bg_white_dark
     */
    public static final int hwsearchview_selector_search_bg_white_dark = 2131231568;

    /**
     * hwsearchview_selector_search_bg_white_translucent
     */
    public static final int hwsearchview_selector_search_bg_white_translucent = 2131231569;

    /**
     * hwsearchview_selector_search_button
     */
    public static final int hwsearchview_selector_search_button = 2131231570;

    /**
     * hwsearchview_selector_search_button_dark
     */
    public static final int hwsearchview_selector_search_button_dark = 2131231571;

    /**
     * hwsearchview_selector_search_button_translucent
     */
    public static final int hwsearchview_selector_search_button_translucent = 2131231572;

    /**
     * hwsearchview_shape_activated
     */
    public static final int hwsearchview_shape_activated = 2131231573;

    /**
     * hwsearchview_shape_button_focused
     */
    public static final int hwsearchview_shape_button_focused = 2131231574;

    /**
     * hwsearchview_shape_button_focused_dark
     */
    public static final int hwsearchview_shape_button_focused_dark = 2131231575;

    /**
     * hwsearchview_shape_button_focused_translucent
     */
    public static final int hwsearchview_shape_button_focused_translucent = 2131231576;

    /**
     * hwsearchview_shape_button_hovered_or_pressed
     */
    public static final int hwsearchview_shape_button_hovered_or_pressed = 2131231577;

    /**
     * hwsearchview_shape_button_hovered_or_pressed_dark
     */
    public static final int hwsearchview_shape_button_hovered_or_pressed_dark = 2131231578;

    /**
     * hwsearchview_shape_button_hovered_or_pressed_translucent
     */
    public static final int hwsearchview_shape_button_hovered_or_pressed_translucent = 2131231579;

    /**
     * hwsearchview_shape_button_pressed
     */
    public static final int hwsearchview_shape_button_pressed = 2131231580;

    /**
     * hwsearchview_shape_button_pressed_dark
     */
    public static final int hwsearchview_shape_button_pressed_dark = 2131231581;

    /**
     * hwsearchview_shape_button_pressed_translucent
     */
    public static final int hwsearchview_shape_button_pressed_translucent = 2131231582;

    /**
     * hwsearchview_shape_enabled
     */
    public static final int hwsearchview_shape_enabled = 2131231583;

    /**
     * hwsearchview_shape_enabled_dark
     */
    public static final int hwsearchview_shape_enabled_dark = 2131231584;

    /**
     * hwsearchview_shape_enabled_translucent
     */
    public static final int hwsearchview_shape_enabled_translucent = 2131231585;

    /**
     * hwsearchview_shape_enabled_white_dark
     */
    public static final int hwsearchview_shape_enabled_white_dark = 2131231586;

    /**
     * hwsearchview_shape_enabled_white_translucent
     */
    public static final int hwsearchview_shape_enabled_white_translucent = 2131231587;

    /**
     * hwsearchview_shape_focused
     */
    public static final int hwsearchview_shape_focused = 2131231588;

    /**
     * hwsearchview_shape_focused_dark
     */
    public static final int hwsearchview_shape_focused_dark = 2131231589;

    /**
     * hwsearchview_shape_focused_translucent
     */
    public static final int hwsearchview_shape_focused_translucent = 2131231590;

    /**
     * hwsearchview_shape_focused_white
     */
    public static final int hwsearchview_shape_focused_white = 2131231591;

    /**
     * hwsearchview_shape_hovered_or_pressed
     */
    public static final int hwsearchview_shape_hovered_or_pressed = 2131231592;

    /**
     * hwsearchview_shape_hovered_or_pressed_dark
     */
    public static final int hwsearchview_shape_hovered_or_pressed_dark = 2131231593;

    /**
     * hwsearchview_shape_hovered_or_pressed_translucent
     */
    public static final int hwsearchview_shape_hovered_or_pressed_translucent = 2131231594;

    /**
     * hwsearchview_shape_hovered_or_pressed_white
     */
    public static final int hwsearchview_shape_hovered_or_pressed_white = 2131231595;

    /**
     * hwsearchview_shape_hovered_or_pressed_white_dark
     */
    public static final int hwsearchview_shape_hovered_or_pressed_white_dark = 2131231596;

    /**
     * hwsearchview_shape_hovered_or_pressed_white_translucent
     */
    public static final int hwsearchview_shape_hovered_or_pressed_white_translucent = 2131231597;

    /**
     * hwsearchview_shape_normal
     */
    public static final int hwsearchview_shape_normal = 2131231598;

    /**
     * hwsearchview_shape_normal_dark
     */
    public static final int hwsearchview_shape_normal_dark = 2131231599;

    /**
     * hwsearchview_shape_normal_translucent
     */
    public static final int hwsearchview_shape_normal_translucent = 2131231600;

    /**
     * hwsearchview_shape_normal_white
     */
    public static final int hwsearchview_shape_normal_white = 2131231601;

    /**
     * hwsearchview_shape_normal_white_dark
     */
    public static final int hwsearchview_shape_normal_white_dark = 2131231602;

    /**
     * hwsearchview_shape_normal_white_translucent
     */
    public static final int hwsearchview_shape_normal_white_translucent = 2131231603;

    /**
     * hwsearchview_shape_pressed
     */
    public static final int hwsearchview_shape_pressed = 2131231604;

    /**
     * hwsearchview_shape_pressed_dark
     */
    public static final int hwsearchview_shape_pressed_dark = 2131231605;

    /**
     * hwsearchview_shape_pressed_translucent
     */
    public static final int hwsearchview_shape_pressed_translucent = 2131231606;

    /**
     * hwsearchview_shape_pressed_white
     */
    public static final int hwsearchview_shape_pressed_white = 2131231607;

    /**
     * hwsearchview_shape_pressed_white_dark
     */
    public static final int hwsearchview_shape_pressed_white_dark = 2131231608;

    /**
     * hwsearchview_shape_pressed_white_translucent
     */
    public static final int hwsearchview_shape_pressed_white_translucent = 2131231609;

    /**
     * hwsearchview_shape_search_button_focused
     */
    public static final int hwsearchview_shape_search_button_focused = 2131231610;

    /**
     * hwsearchview_shape_search_button_focused_dark
     */
    public static final int hwsearchview_shape_search_button_focused_dark = 2131231611;

    /**
     * hwsearchview_shape_search_button_focused_translucent
     */
    public static final int hwsearchview_shape_search_button_focused_translucent = 2131231612;

    /**
     * hwsearchview_shape_search_button_hovered_or_pressed
     */
    public static final int hwsearchview_shape_search_button_hovered_or_pressed = 2131231613;

    /**
     * hwsearchview_shape_search_button_hovered_or_pressed_dark
     */
    public static final int hwsearchview_shape_search_button_hovered_or_pressed_dark = 2131231614;

    /**
     * hwsearchview_shape_search_button_hovered_or_pressed_translucent
     */
    public static final int hwsearchview_shape_search_button_hovered_or_pressed_translucent = 2131231615;

    /**
     * hwsearchview_shape_search_button_pressed
     */
    public static final int hwsearchview_shape_search_button_pressed = 2131231616;

    /**
     * hwsearchview_shape_search_button_pressed_dark
     */
    public static final int hwsearchview_shape_search_button_pressed_dark = 2131231617;

    /**
     * hwsearchview_shape_search_button_pressed_translucent
     */
    public static final int hwsearchview_shape_search_button_pressed_translucent = 2131231618;

    /**
     * hwsearchview_text_button
     */
    public static final int hwsearchview_text_button = 2131231619;

    /**
     * hwsearchview_text_button_dark
     */
    public static final int hwsearchview_text_button_dark = 2131231620;

    /**
     * hwsearchview_text_button_translucent
     */
    public static final int hwsearchview_text_button_translucent = 2131231621;

    /**
     * hwsearchview_text_search_cursor_emui
     */
    public static final int hwsearchview_text_search_cursor_emui = 2131231622;

    /**
     * hwsearchview_text_search_cursor_emui_dark
     */
    public static final int hwsearchview_text_search_cursor_emui_dark = 2131231623;

    /**
     * hwsearchview_text_search_cursor_emui_translucent
     */
    public static final int hwsearchview_text_search_cursor_emui_translucent = 2131231624;

    /**
     * hwseekbar_circle_acetate_emui
     */
    public static final int hwseekbar_circle_acetate_emui = 2131231625;

    /**
     * hwseekbar_circle_dark_emui
     */
    public static final int hwseekbar_circle_dark_emui = 2131231626;

    /**
     * hwseekbar_circle_emui
     */
    public static final int hwseekbar_circle_emui = 2131231627;

    /**
     * hwseekbar_default_oval_focused_dark_emui
     */
    public static final int hwseekbar_default_oval_focused_dark_emui = 2131231628;

    /**
     * hwseekbar_default_oval_focused_emui
     */
    public static final int hwseekbar_default_oval_focused_emui = 2131231629;

    /**
     * hwseekbar_default_thumb_disable_dark_emui
     */
    public static final int hwseekbar_default_thumb_disable_dark_emui = 2131231630;

    /**
     * hwseekbar_default_thumb_disable_emui
     */
    public static final int hwseekbar_default_thumb_disable_emui = 2131231631;

    /**
     * hwseekbar_default_thumb_normal_dark_emui
     */
    public static final int hwseekbar_default_thumb_normal_dark_emui = 2131231632;

    /**
     * hwseekbar_default_thumb_normal_emui
     */
    public static final int hwseekbar_default_thumb_normal_emui = 2131231633;

    /**
     * hwseekbar_default_thumb_pressed_dark_emui
     */
    public static final int hwseekbar_default_thumb_pressed_dark_emui = 2131231634;

    /**
     * hwseekbar_default_thumb_pressed_emui
     */
    public static final int hwseekbar_default_thumb_pressed_emui = 2131231635;

    /**
     * hwseekbar_default_track_bg_dark_emui
     */
    public static final int hwseekbar_default_track_bg_dark_emui = 2131231636;

    /**
     * hwseekbar_default_track_bg_emui
     */
    public static final int hwseekbar_default_track_bg_emui = 2131231637;

    /**
     * hwseekbar_default_track_progress_dark_emui
     */
    public static final int hwseekbar_default_track_progress_dark_emui = 2131231638;

    /**
     * hwseekbar_default_track_progress_emui
     */
    public static final int hwseekbar_default_track_progress_emui = 2131231639;

    /**
     * hwseekbar_defualt_secondary_progress_dark_emui
     */
    public static final int hwseekbar_defualt_secondary_progress_dark_emui = 2131231640;

    /**
     * hwseekbar_defualt_secondary_progress_emui
     */
    public static final int hwseekbar_defualt_secondary_progress_emui = 2131231641;

    /**
     * hwseekbar_oval_hover_dark_emui
     */
    public static final int hwseekbar_oval_hover_dark_emui = 2131231642;

    /**
     * hwseekbar_oval_hover_emui
     */
    public static final int hwseekbar_oval_hover_emui = 2131231643;

    /**
     * hwseekbar_selector_thumb_dark_emui
     */
    public static final int hwseekbar_selector_thumb_dark_emui = 2131231644;

    /**
     * hwseekbar_selector_thumb_emui
     */
    public static final int hwseekbar_selector_thumb_emui = 2131231645;

    /**
     * hwseekbar_selector_tip_bubble_dark_emui
     */
    public static final int hwseekbar_selector_tip_bubble_dark_emui = 2131231646;

    /**
     * hwseekbar_selector_tip_bubble_emui
     */
    public static final int hwseekbar_selector_tip_bubble_emui = 2131231647;

    /**
     * hwseekbar_selector_tip_single_dark_emui
     */
    public static final int hwseekbar_selector_tip_single_dark_emui = 2131231648;

    /**
     * hwseekbar_selector_tip_single_emui
     */
    public static final int hwseekbar_selector_tip_single_emui = 2131231649;

    /**
     * hwseekbar_slider_bg_foused_dark_emui
     */
    public static final int hwseekbar_slider_bg_foused_dark_emui = 2131231650;

    /**
     * hwseekbar_slider_bg_foused_emui
     */
    public static final int hwseekbar_slider_bg_foused_emui = 2131231651;

    /**
     * hwseekbar_slider_focused_dark_emui
     */
    public static final int hwseekbar_slider_focused_dark_emui = 2131231652;

    /**
     * hwseekbar_slider_focused_emui
     */
    public static final int hwseekbar_slider_focused_emui = 2131231653;

    /**
     * hwseekbar_slider_selector_bg_dark_emui
     */
    public static final int hwseekbar_slider_selector_bg_dark_emui = 2131231654;

    /**
     * hwseekbar_slider_selector_bg_emui
     */
    public static final int hwseekbar_slider_selector_bg_emui = 2131231655;

    /**
     * hwseekbar_slider_selector_thumb_dark_emui
     */
    public static final int hwseekbar_slider_selector_thumb_dark_emui = 2131231656;

    /**
     * hwseekbar_slider_selector_thumb_emui
     */
    public static final int hwseekbar_slider_selector_thumb_emui = 2131231657;

    /**
     * hwseekbar_slider_thumb_disable_dark_emui
     */
    public static final int hwseekbar_slider_thumb_disable_dark_emui = 2131231658;

    /**
     * hwseekbar_slider_thumb_disable_emui
     */
    public static final int hwseekbar_slider_thumb_disable_emui = 2131231659;

    /**
     * hwseekbar_slider_thumb_normal_dark_emui
     */
    public static final int hwseekbar_slider_thumb_normal_dark_emui = 2131231660;

    /**
     * hwseekbar_slider_thumb_normal_emui
     */
    public static final int hwseekbar_slider_thumb_normal_emui = 2131231661;

    /**
     * hwseekbar_slider_thumb_pressed_dark_emui
     */
    public static final int hwseekbar_slider_thumb_pressed_dark_emui = 2131231662;

    /**
     * hwseekbar_slider_thumb_pressed_emui
     */
    public static final int hwseekbar_slider_thumb_pressed_emui = 2131231663;

    /**
     * hwseekbar_slider_track_bg_dark_emui
     */
    public static final int hwseekbar_slider_track_bg_dark_emui = 2131231664;

    /**
     * hwseekbar_slider_track_bg_emui
     */
    public static final int hwseekbar_slider_track_bg_emui = 2131231665;

    /**
     * hwseekbar_slider_track_enabled_dark_emui
     */
    public static final int hwseekbar_slider_track_enabled_dark_emui = 2131231666;

    /**
     * hwseekbar_slider_track_enabled_emui
     */
    public static final int hwseekbar_slider_track_enabled_emui = 2131231667;

    /**
     * hwseekbar_slider_track_progress_enable_dark_emui
     */
    public static final int hwseekbar_slider_track_progress_enable_dark_emui = 2131231668;

    /**
     * hwseekbar_slider_track_progress_enable_emui
     */
    public static final int hwseekbar_slider_track_progress_enable_emui = 2131231669;

    /**
     * hwseekbar_tip_bubble_bg
     */
    public static final int hwseekbar_tip_bubble_bg = 2131231670;

    /**
     * hwseekbar_tip_bubble_dark_bg
     */
    public static final int hwseekbar_tip_bubble_dark_bg = 2131231671;

    /**
     * hwseekbar_tip_single_bg
     */
    public static final int hwseekbar_tip_single_bg = 2131231672;

    /**
     * hwseekbar_tip_single_dark_bg
     */
    public static final int hwseekbar_tip_single_dark_bg = 2131231673;

    /**
     * hwseekbar_touch_selector_bg_dark_emui
     */
    public static final int hwseekbar_touch_selector_bg_dark_emui = 2131231674;

    /**
     * hwseekbar_touch_selector_bg_emui
     */
    public static final int hwseekbar_touch_selector_bg_emui = 2131231675;

    /**
     * hwseekbar_touch_selector_nothumb_dark_emui
     */
    public static final int hwseekbar_touch_selector_nothumb_dark_emui = 2131231676;

    /**
     * hwseekbar_touch_selector_nothumb_emui
     */
    public static final int hwseekbar_touch_selector_nothumb_emui = 2131231677;

    /**
     * hwseekbar_touch_selector_thumb_dark_emui
     */
    public static final int hwseekbar_touch_selector_thumb_dark_emui = 2131231678;

    /**
     * hwseekbar_touch_selector_thumb_emui
     */
    public static final int hwseekbar_touch_selector_thumb_emui = 2131231679;

    /**
     * hwseekbar_touch_track_bg_dark_emui
     */
    public static final int hwseekbar_touch_track_bg_dark_emui = 2131231680;

    /**
     * hwseekbar_touch_track_bg_emui
     */
    public static final int hwseekbar_touch_track_bg_emui = 2131231681;

    /**
     * hwseekbar_touch_track_enable_dark_emui
     */
    public static final int hwseekbar_touch_track_enable_dark_emui = 2131231682;

    /**
     * hwseekbar_touch_track_enable_emui
     */
    public static final int hwseekbar_touch_track_enable_emui = 2131231683;

    /**
     * hwseekbar_touch_track_nothumb_enable_dark_emui
     */
    public static final int hwseekbar_touch_track_nothumb_enable_dark_emui = 2131231684;

    /**
     * hwseekbar_touch_track_nothumb_enable_emui
     */
    public static final int hwseekbar_touch_track_nothumb_enable_emui = 2131231685;

    /**
     * hwseekbar_touch_track_nothumb_progress_dark_emui
     */
    public static final int hwseekbar_touch_track_nothumb_progress_dark_emui = 2131231686;

    /**
     * hwseekbar_touch_track_nothumb_progress_emui
     */
    public static final int hwseekbar_touch_track_nothumb_progress_emui = 2131231687;

    /**
     * hwseekbar_touch_track_progress_dark_emui
     */
    public static final int hwseekbar_touch_track_progress_dark_emui = 2131231688;

    /**
     * hwseekbar_touch_track_progress_emui
     */
    public static final int hwseekbar_touch_track_progress_emui = 2131231689;

    /**
     * hwseekbar_track_enable_dark_emui
     */
    public static final int hwseekbar_track_enable_dark_emui = 2131231690;

    /**
     * hwseekbar_track_enable_emui
     */
    public static final int hwseekbar_track_enable_emui = 2131231691;

    /**
     * hwspinner_bg_focused
     */
    public static final int hwspinner_bg_focused = 2131231692;

    /**
     * hwspinner_bg_focused_dark
     */
    public static final int hwspinner_bg_focused_dark = 2131231693;

    /**
     * hwspinner_bg_focused_translucent
     */
    public static final int hwspinner_bg_focused_translucent = 2131231694;

    /**
     * hwspinner_bg_hovered_or_pressed
     */
    public static final int hwspinner_bg_hovered_or_pressed = 2131231695;

    /**
     * hwspinner_bg_hovered_or_pressed_dark
     */
    public static final int hwspinner_bg_hovered_or_pressed_dark = 2131231696;

    /**
     * hwspinner_bg_hovered_or_pressed_translucent
     */
    public static final int hwspinner_bg_hovered_or_pressed_translucent = 2131231697;

    /**
     * hwspinner_default_emui
     */
    public static final int hwspinner_default_emui = 2131231698;

    /**
     * hwspinner_disabled_emui
     */
    public static final int hwspinner_disabled_emui = 2131231699;

    /**
     * hwspinner_divider_horizontal_gray_emui
     */
    public static final int hwspinner_divider_horizontal_gray_emui = 2131231700;

    /**
     * hwspinner_divider_horizontal_gray_emui_dark
     */
    public static final int hwspinner_divider_horizontal_gray_emui_dark = 2131231701;

    /**
     * hwspinner_item_card_bg
     */
    public static final int hwspinner_item_card_bg = 2131231702;

    /**
     * hwspinner_item_card_bg_dark
     */
    public static final int hwspinner_item_card_bg_dark = 2131231703;

    /**
     * hwspinner_list_selector_background_focused
     */
    public static final int hwspinner_list_selector_background_focused = 2131231704;

    /**
     * hwspinner_list_selector_background_focused_dark
     */
    public static final int hwspinner_list_selector_background_focused_dark = 2131231705;

    /**
     * hwspinner_list_selector_background_hovered_or_pressed
     */
    public static final int hwspinner_list_selector_background_hovered_or_pressed = 2131231706;

    /**
     * hwspinner_list_selector_background_hovered_or_pressed_dark
     */
    public static final int hwspinner_list_selector_background_hovered_or_pressed_dark = 2131231707;

    /**
     * hwspinner_list_selector_background_pressed
     */
    public static final int hwspinner_list_selector_background_pressed = 2131231708;

    /**
     * hwspinner_list_selector_background_pressed_dark
     */
    public static final int hwspinner_list_selector_background_pressed_dark = 2131231709;

    /**
     * hwspinner_list_selector_background_selected
     */
    public static final int hwspinner_list_selector_background_selected = 2131231710;

    /**
     * hwspinner_list_selector_background_selected_dark
     */
    public static final int hwspinner_list_selector_background_selected_dark = 2131231711;

    /**
     * hwspinner_list_selector_emui
     */
    public static final int hwspinner_list_selector_emui = 2131231712;

    /**
     * hwspinner_list_selector_emui_dark
     */
    public static final int hwspinner_list_selector_emui_dark = 2131231713;

    /**
     * hwspinner_menu
     */
    public static final int hwspinner_menu = 2131231714;

    /**
     * hwspinner_menu_bg
     */
    public static final int hwspinner_menu_bg = 2131231715;

    /**
     * hwspinner_menu_bg_dark
     */
    public static final int hwspinner_menu_bg_dark = 2131231716;

    /**
     * hwspinner_menu_bg_translucent
     */
    public static final int hwspinner_menu_bg_translucent = 2131231717;

    /**
     * hwspinner_menu_dark
     */
    public static final int hwspinner_menu_dark = 2131231718;

    /**
     * hwspinner_menu_translucent
     */
    public static final int hwspinner_menu_translucent = 2131231719;

    /**
     * hwspinner_selector_background_emui
     */
    public static final int hwspinner_selector_background_emui = 2131231720;

    /**
     * hwspinner_selector_background_emui_dark
     */
    public static final int hwspinner_selector_background_emui_dark = 2131231721;

    /**
     * hwspinner_selector_background_emui_translucent
     */
    public static final int hwspinner_selector_background_emui_translucent = 2131231722;

    /**
     * hwsubtab_imagespan
     */
    public static final int hwsubtab_imagespan = 2131231723;

    /**
     * hwsubtab_item_focus
     */
    public static final int hwsubtab_item_focus = 2131231724;

    /**
     * hwsubtab_item_focus_dark
     */
    public static final int hwsubtab_item_focus_dark = 2131231725;

    /**
     * hwsubtab_item_focus_translucent
     */
    public static final int hwsubtab_item_focus_translucent = 2131231726;

    /**
     * hwsubtab_item_hovered_or_pressed
     */
    public static final int hwsubtab_item_hovered_or_pressed = 2131231727;

    /**
     * hwsubtab_item_hovered_or_pressed_dark
     */
    public static final int hwsubtab_item_hovered_or_pressed_dark = 2131231728;

    /**
     * hwsubtab_item_hovered_or_pressed_translucent
     */
    public static final int hwsubtab_item_hovered_or_pressed_translucent = 2131231729;

    /**
     * hwsubtab_item_shape
     */
    public static final int hwsubtab_item_shape = 2131231730;

    /**
     * hwsubtab_item_shape_dark
     */
    public static final int hwsubtab_item_shape_dark = 2131231731;

    /**
     * hwsubtab_item_shape_translucent
     */
    public static final int hwsubtab_item_shape_translucent = 2131231732;

    /**
     * hwsubtab_selector_item_bg
     */
    public static final int hwsubtab_selector_item_bg = 2131231733;

    /**
     * hwsubtab_selector_item_bg_dark
     */
    public static final int hwsubtab_selector_item_bg_dark = 2131231734;

    /**
     * hwsubtab_selector_item_bg_translucent
     */
    public static final int hwsubtab_selector_item_bg_translucent = 2131231735;

    /**
     * hwsubtab_underline
     */
    public static final int hwsubtab_underline = 2131231736;

    /**
     * hwswitch_bg_disabled_emui
     */
    public static final int hwswitch_bg_disabled_emui = 2131231737;

    /**
     * hwswitch_bg_disabled_emui_dark
     */
    public static final int hwswitch_bg_disabled_emui_dark = 2131231738;

    /**
     * hwswitch_bg_disabled_emui_translucent
     */
    public static final int hwswitch_bg_disabled_emui_translucent = 2131231739;

    /**
     * hwswitch_bg_off_emui
     */
    public static final int hwswitch_bg_off_emui = 2131231740;

    /**
     * hwswitch_bg_off_emui_dark
     */
    public static final int hwswitch_bg_off_emui_dark = 2131231741;

    /**
     * hwswitch_bg_off_emui_translucent
     */
    public static final int hwswitch_bg_off_emui_translucent = 2131231742;

    /**
     * hwswitch_bg_on_disabled_emui
     */
    public static final int hwswitch_bg_on_disabled_emui = 2131231743;

    /**
     * hwswitch_bg_on_disabled_emui_dark
     */
    public static final int hwswitch_bg_on_disabled_emui_dark = 2131231744;

    /**
     * hwswitch_bg_on_disabled_emui_red
     */
    public static final int hwswitch_bg_on_disabled_emui_red = 2131231745;

    /**
     * hwswitch_bg_on_disabled_emui_translucent
     */
    public static final int hwswitch_bg_on_disabled_emui_translucent = 2131231746;

    /**
     * hwswitch_bg_on_emui
     */
    public static final int hwswitch_bg_on_emui = 2131231747;

    /**
     * hwswitch_bg_on_emui_dark
     */
    public static final int hwswitch_bg_on_emui_dark = 2131231748;

    /**
     * hwswitch_bg_on_emui_red
     */
    public static final int hwswitch_bg_on_emui_red = 2131231749;

    /**
     * hwswitch_bg_on_emui_translucent
     */
    public static final int hwswitch_bg_on_emui_translucent = 2131231750;

    /**
     * hwswitch_checked_bg
     */
    public static final int hwswitch_checked_bg = 2131231751;

    /**
     * hwswitch_checked_bg_dark
     */
    public static final int hwswitch_checked_bg_dark = 2131231752;

    /**
     * hwswitch_checked_bg_translucent
     */
    public static final int hwswitch_checked_bg_translucent = 2131231753;

    /**
     * hwswitch_checked_disabled_emui
     */
    public static final int hwswitch_checked_disabled_emui = 2131231754;

    /**
     * hwswitch_cheked_disable_emui_dark
     */
    public static final int hwswitch_cheked_disable_emui_dark = 2131231755;

    /**
     * hwswitch_cheked_disable_emui_translucent
     */
    public static final int hwswitch_cheked_disable_emui_translucent = 2131231756;

    /**
     * hwswitch_hovered_bg
     */
    public static final int hwswitch_hovered_bg = 2131231757;

    /**
     * hwswitch_hovered_bg_dark
     */
    public static final int hwswitch_hovered_bg_dark = 2131231758;

    /**
     * hwswitch_hovered_bg_translucent
     */
    public static final int hwswitch_hovered_bg_translucent = 2131231759;

    /**
     * hwswitch_off_bg_emui
     */
    public static final int hwswitch_off_bg_emui = 2131231760;

    /**
     * hwswitch_selector_hovered
     */
    public static final int hwswitch_selector_hovered = 2131231761;

    /**
     * hwswitch_selector_hovered_dark
     */
    public static final int hwswitch_selector_hovered_dark = 2131231762;

    /**
     * hwswitch_selector_hovered_translucent
     */
    public static final int hwswitch_selector_hovered_translucent = 2131231763;

    /**
     * hwswitch_selector_inner_emui
     */
    public static final int hwswitch_selector_inner_emui = 2131231764;

    /**
     * hwswitch_selector_inner_emui_17
     */
    public static final int hwswitch_selector_inner_emui_17 = 2131231765;

    /**
     * hwswitch_selector_inner_emui_dark
     */
    public static final int hwswitch_selector_inner_emui_dark = 2131231766;

    /**
     * hwswitch_selector_inner_emui_dark_or_translucent_17
     */
    public static final int hwswitch_selector_inner_emui_dark_or_translucent_17 = 2131231767;

    /**
     * hwswitch_selector_inner_emui_translucent
     */
    public static final int hwswitch_selector_inner_emui_translucent = 2131231768;

    /**
     * hwswitch_selector_track_emui
     */
    public static final int hwswitch_selector_track_emui = 2131231769;

    /**
     * hwswitch_selector_track_emui_17
     */
    public static final int hwswitch_selector_track_emui_17 = 2131231770;

    /**
     * hwswitch_selector_track_emui_dark
     */
    public static final int hwswitch_selector_track_emui_dark = 2131231771;

    /**
     * hwswitch_selector_track_emui_dark_17
     */
    public static final int hwswitch_selector_track_emui_dark_17 = 2131231772;

    /**
     * hwswitch_selector_track_emui_translucent
     */
    public static final int hwswitch_selector_track_emui_translucent = 2131231773;

    /**
     * hwswitch_selector_track_emui_translucent_17
     */
    public static final int hwswitch_selector_track_emui_translucent_17 = 2131231774;

    /**
     * hwswitch_thumb
     */
    public static final int hwswitch_thumb = 2131231775;

    /**
     * hwswitch_thumb_dark
     */
    public static final int hwswitch_thumb_dark = 2131231776;

    /**
     * hwswitch_thumb_disable_dark
     */
    public static final int hwswitch_thumb_disable_dark = 2131231777;

    /**
     * hwswitch_thumb_disable_emui
     */
    public static final int hwswitch_thumb_disable_emui = 2131231778;

    /**
     * hwswitch_thumb_disable_translucent
     */
    public static final int hwswitch_thumb_disable_translucent = 2131231779;

    /**
     * hwswitch_thumb_emui
     */
    public static final int hwswitch_thumb_emui = 2131231780;

    /**
     * hwswitch_thumb_emui_disable
     */
    public static final int hwswitch_thumb_emui_disable = 2131231781;

    /**
     * hwswitch_thumb_emui_disable_dark_or_translucent
     */
    public static final int hwswitch_thumb_emui_disable_dark_or_translucent = 2131231782;

    /**
     * hwswitch_thumb_translucent
     */
    public static final int hwswitch_thumb_translucent = 2131231783;

    /**
     * hwswitch_track_off2on
     */
    public static final int hwswitch_track_off2on = 2131231784;

    /**
     * hwswitch_track_off2on_dark
     */
    public static final int hwswitch_track_off2on_dark = 2131231785;

    /**
     * hwswitch_track_off2on_translucent
     */
    public static final int hwswitch_track_off2on_translucent = 2131231786;

    /**
     * hwswitch_track_on2off
     */
    public static final int hwswitch_track_on2off = 2131231787;

    /**
     * hwswitch_track_on2off_dark
     */
    public static final int hwswitch_track_on2off_dark = 2131231788;

    /**
     * hwswitch_track_on2off_translucent
     */
    public static final int hwswitch_track_on2off_translucent = 2131231789;

    /**
     * hwswitch_unchecked_bg
     */
    public static final int hwswitch_unchecked_bg = 2131231790;

    /**
     * hwswitch_unchecked_bg_dark
     */
    public static final int hwswitch_unchecked_bg_dark = 2131231791;

    /**
     * hwswitch_unchecked_bg_translucent
     */
    public static final int hwswitch_unchecked_bg_translucent = 2131231792;

    /**
     * hwswitch_unchecked_disable_emui
     */
    public static final int hwswitch_unchecked_disable_emui = 2131231793;

    /**
     * hwswitch_unchecked_disable_emui_dark
     */
    public static final int hwswitch_unchecked_disable_emui_dark = 2131231794;

    /**
     * hwswitch_unchecked_disable_emui_translucent
     */
    public static final int hwswitch_unchecked_disable_emui_translucent = 2131231795;

    /**
     * ic_add
     */
    public static final int ic_add = 2131231798;

    /**
     * ic_add_dark
     */
    public static final int ic_add_dark = 2131231799;

    /**
     * ic_arrow_back_black_24
     */
    public static final int ic_arrow_back_black_24 = 2131231802;

    /**
     * ic_arrow_right_expend_grey
     */
    public static final int ic_arrow_right_expend_grey = 2131231803;

    /**
     * ic_back
     */
    public static final int ic_back = 2131231804;

    /**
     * ic_call_answer
     */
    public static final int ic_call_answer = 2131231805;

    /**
     * ic_call_answer_low
     */
    public static final int ic_call_answer_low = 2131231806;

    /**
     * ic_call_answer_video
     */
    public static final int ic_call_answer_video = 2131231807;

    /**
     * ic_call_answer_video_low
     */
    public static final int ic_call_answer_video_low = 2131231808;

    /**
     * ic_call_decline
     */
    public static final int ic_call_decline = 2131231809;

    /**
     * ic_call_decline_low
     */
    public static final int ic_call_decline_low = 2131231810;

    /**
     * ic_checkbox_selected
     */
    public static final int ic_checkbox_selected = 2131231811;

    /**
     * ic_checkbox_unselected
     */
    public static final int ic_checkbox_unselected = 2131231812;

    /**
     * ic_clear_black_24
     */
    public static final int ic_clear_black_24 = 2131231813;

    /**
     * ic_clock_black_24dp
     */
    public static final int ic_clock_black_24dp = 2131231814;

    /**
     * ic_contact
     */
    public static final int ic_contact = 2131231816;

    /**
     * ic_coupon_blue_got
     */
    public static final int ic_coupon_blue_got = 2131231817;

    /**
     * ic_coupon_blue_no_start
     */
    public static final int ic_coupon_blue_no_start = 2131231818;

    /**
     * ic_coupon_finish
     */
    public static final int ic_coupon_finish = 2131231819;

    /**
     * ic_coupon_none
     */
    public static final int ic_coupon_none = 2131231820;

    /**
     * ic_coupon_red_got
     */
    public static final int ic_coupon_red_got = 2131231821;

    /**
     * ic_coupon_red_no_start
     */
    public static final int ic_coupon_red_no_start = 2131231822;

    /**
     * ic_keyboard_black_24dp
     */
    public static final int ic_keyboard_black_24dp = 2131231832;

    /**
     * ic_m3_chip_check
     */
    public static final int ic_m3_chip_check = 2131231834;

    /**
     * ic_m3_chip_checked_circle
     */
    public static final int ic_m3_chip_checked_circle = 2131231835;

    /**
     * ic_m3_chip_close
     */
    public static final int ic_m3_chip_close = 2131231836;

    /**
     * ic_mtrl_checked_circle
     */
    public static final int ic_mtrl_checked_circle = 2131231837;

    /**
     * ic_mtrl_chip_checked_black
     */
    public static final int ic_mtrl_chip_checked_black = 2131231838;

    /**
     * ic_mtrl_chip_checked_circle
     */
    public static final int ic_mtrl_chip_checked_circle = 2131231839;

    /**
     * ic_mtrl_chip_close_circle
     */
    public static final int ic_mtrl_chip_close_circle = 2131231840;

    /**
     * ic_order_camera
     */
    public static final int ic_order_camera = 2131231842;

    /**
     * ic_order_tips
     */
    public static final int ic_order_tips = 2131231843;

    /**
     * ic_play_min
     */
    public static final int ic_play_min = 2131231846;

    /**
     * ic_public_arrow_down_coupon
     */
    public static final int ic_public_arrow_down_coupon = 2131231851;

    /**
     * ic_public_arrow_down_gift
     */
    public static final int ic_public_arrow_down_gift = 2131231852;

    /**
     * ic_public_arrow_up_coupon
     */
    public static final int ic_public_arrow_up_coupon = 2131231854;

    /**
     * ic_public_arrow_up_gift
     */
    public static final int ic_public_arrow_up_gift = 2131231855;

    /**
     * ic_public_back
     */
    public static final int ic_public_back = 2131231856;

    /**
     * ic_public_backtotop
     */
    public static final int ic_public_backtotop = 2131231858;

    /**
     * ic_public_cancel_white
     */
    public static final int ic_public_cancel_white = 2131231861;

    /**
     * ic_public_close
     */
    public static final int ic_public_close = 2131231862;

    /**
     * ic_public_close_filled
     */
    public static final int ic_public_close_filled = 2131231863;

    /**
     * ic_public_connection
     */
    public static final int ic_public_connection = 2131231864;

    /**
     * ic_public_download
     */
    public static final int ic_public_download = 2131231865;

    /**
     * ic_public_picture
     */
    public static final int ic_public_picture = 2131231869;

    /**
     * ic_public_thumbsup_filled
     */
    public static final int ic_public_thumbsup_filled = 2131231873;

    /**
     * ic_search_black_24
     */
    public static final int ic_search_black_24 = 2131231880;

    /**
     * ic_share_close
     */
    public static final int ic_share_close = 2131231882;

    /**
     * ic_share_screen
     */
    public static final int ic_share_screen = 2131231883;

    /**
     * ic_subtract
     */
    public static final int ic_subtract = 2131231885;

    /**
     * ic_subtract_dark
     */
    public static final int ic_subtract_dark = 2131231886;

    /**
     * ic_view_count_icon
     */
    public static final int ic_view_count_icon = 2131231895;

    /**
     * ic_jallevio_push_coupon
     */
    public static final int ic_jallevio_push_coupon = 2131231896;

    /**
     * ic_white_back
     */
    public static final int ic_white_back = 2131231897;

    /**
     * icon_back
     */
    public static final int icon_back = 2131231898;

    /**
     * icon_back_dark
     */
    public static final int icon_back_dark = 2131231899;

    /**
     * icon_back_light
     */
    public static final int icon_back_light = 2131231900;

    /**
     * icon_back_white
     */
    public static final int icon_back_white = 2131231901;

    /**
     * icon_close_24
     */
    public static final int icon_close_24 = 2131231902;

    /**
     * icon_complain_flag
     */
    public static final int icon_complain_flag = 2131231903;

    /**
     * icon_delete
     */
    public static final int icon_delete = 2131231906;

    /**
     * icon_en_pause
     */
    public static final int icon_en_pause = 2131231907;

    /**
     * icon_en_play
     */
    public static final int icon_en_play = 2131231908;

    /**
     * icon_feed_back_edit
     */
    public static final int icon_feed_back_edit = 2131231909;

    /**
     * icon_fullscreen
     */
    public static final int icon_fullscreen = 2131231910;

    /**
     * icon_fullscreen_cancle
     */
    public static final int icon_fullscreen_cancle = 2131231911;

    /**
     * icon_head_default
     */
    public static final int icon_head_default = 2131231912;

    /**
     * icon_ijk_play
     */
    public static final int icon_ijk_play = 2131231913;

    /**
     * icon_location_flag
     */
    public static final int icon_location_flag = 2131231921;

    /**
     * icon_location_tw
     */
    public static final int icon_location_tw = 2131231922;

    /**
     * icon_more_eva
     */
    public static final int icon_more_eva = 2131231923;

    /**
     * icon_more_home
     */
    public static final int icon_more_home = 2131231924;

    /**
     * icon_more_opt
     */
    public static final int icon_more_opt = 2131231925;

    /**
     * icon_more_right
     */
    public static final int icon_more_right = 2131231926;

    /**
     * icon_more_search
     */
    public static final int icon_more_search = 2131231927;

    /**
     * icon_more_service
     */
    public static final int icon_more_service = 2131231928;

    /**
     * icon_more_share
     */
    public static final int icon_more_share = 2131231929;

    /**
     * icon_more_share_dark
     */
    public static final int icon_more_share_dark = 2131231930;

    /**
     * icon_more_share_light
     */
    public static final int icon_more_share_light = 2131231931;

    /**
     * icon_next
     */
    public static final int icon_next = 2131231933;

    /**
     * icon_no_pic
     */
    public static final int icon_no_pic = 2131231934;

    /**
     * icon_pause
     */
    public static final int icon_pause = 2131231935;

    /**
     * icon_pop_edit
     */
    public static final int icon_pop_edit = 2131231938;

    /**
     * icon_pop_home
     */
    public static final int icon_pop_home = 2131231939;

    /**
     * icon_pop_search
     */
    public static final int icon_pop_search = 2131231940;

    /**
     * icon_pop_share
     */
    public static final int icon_pop_share = 2131231941;

    /**
     * icon_round_bg
     */
    public static final int icon_round_bg = 2131231944;

    /**
     * icon_share_white
     */
    public static final int icon_share_white = 2131231945;

    /**
     * icon_splash_des
     */
    public static final int icon_splash_des = 2131231948;

    /**
     * icon_splash_logo
     */
    public static final int icon_splash_logo = 2131231949;

    /**
     * icon_tips
     */
    public static final int icon_tips = 2131231950;

    /**
     * icon_web_close
     */
    public static final int icon_web_close = 2131231951;

    /**
     * img_coupon
     */
    public static final int img_coupon = 2131231952;

    /**
     * indeterminate_static
     */
    public static final int indeterminate_static = 2131231963;

    /**
     * input_edt_style
     */
    public static final int input_edt_style = 2131231964;

    /**
     * input_sn_style
     */
    public static final int input_sn_style = 2131231965;

    /**
     * left_radius_orange
     */
    public static final int left_radius_orange = 2131231966;

    /**
     * left_right_radius_alpha_red
     */
    public static final int left_right_radius_alpha_red = 2131231967;

    /**
     * left_right_radius_gradient_red
     */
    public static final int left_right_radius_gradient_red = 2131231968;

    /**
     * left_right_radius_gray
     */
    public static final int left_right_radius_gray = 2131231969;

    /**
     * left_right_radius_orange
     */
    public static final int left_right_radius_orange = 2131231970;

    /**
     * left_right_radius_red
     */
    public static final int left_right_radius_red = 2131231971;

    /**
     * left_right_radius_red_hm
     */
    public static final int left_right_radius_red_hm = 2131231972;

    /**
     * left_right_radius_red_p40
     */
    public static final int left_right_radius_red_p40 = 2131231973;

    /**
     * like_icon_new_normal
     */
    public static final int like_icon_new_normal = 2131231976;

    /**
     * list_bg_bottom
     */
    public static final int list_bg_bottom = 2131231977;

    /**
     * live_close
     */
    public static final int live_close = 2131231979;

    /**
     * live_edit_cursor_style
     */
    public static final int live_edit_cursor_style = 2131231983;

    /**
     * live_luckdraw_red
     */
    public static final int live_luckdraw_red = 2131231987;

    /**
     * live_ondata
     */
    public static final int live_ondata = 2131231991;

    /**
     * live_page_luck_money
     */
    public static final int live_page_luck_money = 2131231992;

    /**
     * live_page_positive_btn_bg
     */
    public static final int live_page_positive_btn_bg = 2131231993;

    /**
     * loading_18dp_00000
     */
    public static final int loading_18dp_00000 = 2131232001;

    /**
     * loading_18dp_00002
     */
    public static final int loading_18dp_00002 = 2131232002;

    /**
     * loading_18dp_00004
     */
    public static final int loading_18dp_00004 = 2131232003;

    /**
     * loading_18dp_00006
     */
    public static final int loading_18dp_00006 = 2131232004;

    /**
     * loading_18dp_00008
     */
    public static final int loading_18dp_00008 = 2131232005;

    /**
     * loading_18dp_00010
     */
    public static final int loading_18dp_00010 = 2131232006;

    /**
     * loading_18dp_00012
     */
    public static final int loading_18dp_00012 = 2131232007;

    /**
     * loading_18dp_00014
     */
    public static final int loading_18dp_00014 = 2131232008;

    /**
     * loading_18dp_00016
     */
    public static final int loading_18dp_00016 = 2131232009;

    /**
     * loading_18dp_00018
     */
    public static final int loading_18dp_00018 = 2131232010;

    /**
     * loading_18dp_00020
     */
    public static final int loading_18dp_00020 = 2131232011;

    /**
     * loading_18dp_00022
     */
    public static final int loading_18dp_00022 = 2131232012;

    /**
     * loading_18dp_00024
     */
    public static final int loading_18dp_00024 = 2131232013;

    /**
     * loading_18dp_00026
     */
    public static final int loading_18dp_00026 = 2131232014;

    /**
     * loading_18dp_00028
     */
    public static final int loading_18dp_00028 = 2131232015;

    /**
     * loading_18dp_00030
     */
    public static final int loading_18dp_00030 = 2131232016;

    /**
     * loading_18dp_00032
     */
    public static final int loading_18dp_00032 = 2131232017;

    /**
     * loading_18dp_00034
     */
    public static final int loading_18dp_00034 = 2131232018;

    /**
     * loading_18dp_00036
     */
    public static final int loading_18dp_00036 = 2131232019;

    /**
     * loading_18dp_00038
     */
    public static final int loading_18dp_00038 = 2131232020;

    /**
     * loading_18dp_00040
     */
    public static final int loading_18dp_00040 = 2131232021;

    /**
     * loading_18dp_00042
     */
    public static final int loading_18dp_00042 = 2131232022;

    /**
     * loading_18dp_00044
     */
    public static final int loading_18dp_00044 = 2131232023;

    /**
     * loading_18dp_00046
     */
    public static final int loading_18dp_00046 = 2131232024;

    /**
     * loading_18dp_00048
     */
    public static final int loading_18dp_00048 = 2131232025;

    /**
     * loading_18dp_00050
     */
    public static final int loading_18dp_00050 = 2131232026;

    /**
     * loading_18dp_00052
     */
    public static final int loading_18dp_00052 = 2131232027;

    /**
     * loading_18dp_00054
     */
    public static final int loading_18dp_00054 = 2131232028;

    /**
     * loading_18dp_00056
     */
    public static final int loading_18dp_00056 = 2131232029;

    /**
     * loading_18dp_00058
     */
    public static final int loading_18dp_00058 = 2131232030;

    /**
     * loading_24dp_00000
     */
    public static final int loading_24dp_00000 = 2131232031;

    /**
     * loading_24dp_00002
     */
    public static final int loading_24dp_00002 = 2131232032;

    /**
     * loading_24dp_00004
     */
    public static final int loading_24dp_00004 = 2131232033;

    /**
     * loading_24dp_00006
     */
    public static final int loading_24dp_00006 = 2131232034;

    /**
     * loading_24dp_00008
     */
    public static final int loading_24dp_00008 = 2131232035;

    /**
     * loading_24dp_00010
     */
    public static final int loading_24dp_00010 = 2131232036;

    /**
     * loading_24dp_00012
     */
    public static final int loading_24dp_00012 = 2131232037;

    /**
     * loading_24dp_00014
     */
    public static final int loading_24dp_00014 = 2131232038;

    /**
     * loading_24dp_00016
     */
    public static final int loading_24dp_00016 = 2131232039;

    /**
     * loading_24dp_00018
     */
    public static final int loading_24dp_00018 = 2131232040;

    /**
     * loading_24dp_00020
     */
    public static final int loading_24dp_00020 = 2131232041;

    /**
     * loading_24dp_00022
     */
    public static final int loading_24dp_00022 = 2131232042;

    /**
     * loading_24dp_00024
     */
    public static final int loading_24dp_00024 = 2131232043;

    /**
     * loading_24dp_00026
     */
    public static final int loading_24dp_00026 = 2131232044;

    /**
     * loading_24dp_00028
     */
    public static final int loading_24dp_00028 = 2131232045;

    /**
     * loading_24dp_00030
     */
    public static final int loading_24dp_00030 = 2131232046;

    /**
     * loading_24dp_00032
     */
    public static final int loading_24dp_00032 = 2131232047;

    /**
     * loading_24dp_00034
     */
    public static final int loading_24dp_00034 = 2131232048;

    /**
     * loading_24dp_00036
     */
    public static final int loading_24dp_00036 = 2131232049;

    /**
     * loading_24dp_00038
     */
    public static final int loading_24dp_00038 = 2131232050;

    /**
     * loading_24dp_00040
     */
    public static final int loading_24dp_00040 = 2131232051;

    /**
     * loading_24dp_00042
     */
    public static final int loading_24dp_00042 = 2131232052;

    /**
     * loading_24dp_00044
     */
    public static final int loading_24dp_00044 = 2131232053;

    /**
     * loading_24dp_00046
     */
    public static final int loading_24dp_00046 = 2131232054;

    /**
     * loading_24dp_00048
     */
    public static final int loading_24dp_00048 = 2131232055;

    /**
     * loading_24dp_00050
     */
    public static final int loading_24dp_00050 = 2131232056;

    /**
     * loading_24dp_00052
     */
    public static final int loading_24dp_00052 = 2131232057;

    /**
     * loading_24dp_00054
     */
    public static final int loading_24dp_00054 = 2131232058;

    /**
     * loading_24dp_00056
     */
    public static final int loading_24dp_00056 = 2131232059;

    /**
     * loading_24dp_00058
     */
    public static final int loading_24dp_00058 = 2131232060;

    /**
     * loading_24dp_02
     */
    public static final int loading_24dp_02 = 2131232061;

    /**
     * loading_32dp_02
     */
    public static final int loading_32dp_02 = 2131232062;

    /**
     * loading_32dp_02_tint_white
     */
    public static final int loading_32dp_02_tint_white = 2131232063;

    /**
     * loading_40dp_00000
     */
    public static final int loading_40dp_00000 = 2131232064;

    /**
     * loading_40dp_00002
     */
    public static final int loading_40dp_00002 = 2131232065;

    /**
     * loading_40dp_00004
     */
    public static final int loading_40dp_00004 = 2131232066;

    /**
     * loading_40dp_00006
     */
    public static final int loading_40dp_00006 = 2131232067;

    /**
     * loading_40dp_00008
     */
    public static final int loading_40dp_00008 = 2131232068;

    /**
     * loading_40dp_00010
     */
    public static final int loading_40dp_00010 = 2131232069;

    /**
     * loading_40dp_00012
     */
    public static final int loading_40dp_00012 = 2131232070;

    /**
     * loading_40dp_00014
     */
    public static final int loading_40dp_00014 = 2131232071;

    /**
     * loading_40dp_00016
     */
    public static final int loading_40dp_00016 = 2131232072;

    /**
     * loading_40dp_00018
     */
    public static final int loading_40dp_00018 = 2131232073;

    /**
     * loading_40dp_00020
     */
    public static final int loading_40dp_00020 = 2131232074;

    /**
     * loading_40dp_00022
     */
    public static final int loading_40dp_00022 = 2131232075;

    /**
     * loading_40dp_00024
     */
    public static final int loading_40dp_00024 = 2131232076;

    /**
     * loading_40dp_00026
     */
    public static final int loading_40dp_00026 = 2131232077;

    /**
     * loading_40dp_00028
     */
    public static final int loading_40dp_00028 = 2131232078;

    /**
     * loading_40dp_00030
     */
    public static final int loading_40dp_00030 = 2131232079;

    /**
     * loading_40dp_00032
     */
    public static final int loading_40dp_00032 = 2131232080;

    /**
     * loading_40dp_00034
     */
    public static final int loading_40dp_00034 = 2131232081;

    /**
     * loading_40dp_00036
     */
    public static final int loading_40dp_00036 = 2131232082;

    /**
     * loading_40dp_00038
     */
    public static final int loading_40dp_00038 = 2131232083;

    /**
     * loading_40dp_00040
     */
    public static final int loading_40dp_00040 = 2131232084;

    /**
     * loading_40dp_00042
     */
    public static final int loading_40dp_00042 = 2131232085;

    /**
     * loading_40dp_00044
     */
    public static final int loading_40dp_00044 = 2131232086;

    /**
     * loading_40dp_00046
     */
    public static final int loading_40dp_00046 = 2131232087;

    /**
     * loading_40dp_00048
     */
    public static final int loading_40dp_00048 = 2131232088;

    /**
     * loading_40dp_00050
     */
    public static final int loading_40dp_00050 = 2131232089;

    /**
     * loading_40dp_00052
     */
    public static final int loading_40dp_00052 = 2131232090;

    /**
     * loading_40dp_00054
     */
    public static final int loading_40dp_00054 = 2131232091;

    /**
     * loading_40dp_00056
     */
    public static final int loading_40dp_00056 = 2131232092;

    /**
     * loading_40dp_00058
     */
    public static final int loading_40dp_00058 = 2131232093;

    /**
     * loading_40dp_02
     */
    public static final int loading_40dp_02 = 2131232094;

    /**
     * loading_50dp_00000
     */
    public static final int loading_50dp_00000 = 2131232095;

    /**
     * loading_50dp_00002
     */
    public static final int loading_50dp_00002 = 2131232096;

    /**
     * loading_50dp_00004
     */
    public static final int loading_50dp_00004 = 2131232097;

    /**
     * loading_50dp_00006
     */
    public static final int loading_50dp_00006 = 2131232098;

    /**
     * loading_50dp_00008
     */
    public static final int loading_50dp_00008 = 2131232099;

    /**
     * loading_50dp_00010
     */
    public static final int loading_50dp_00010 = 2131232100;

    /**
     * loading_50dp_00012
     */
    public static final int loading_50dp_00012 = 2131232101;

    /**
     * loading_50dp_00014
     */
    public static final int loading_50dp_00014 = 2131232102;

    /**
     * loading_50dp_00016
     */
    public static final int loading_50dp_00016 = 2131232103;

    /**
     * loading_50dp_00018
     */
    public static final int loading_50dp_00018 = 2131232104;

    /**
     * loading_50dp_00020
     */
    public static final int loading_50dp_00020 = 2131232105;

    /**
     * loading_50dp_00022
     */
    public static final int loading_50dp_00022 = 2131232106;

    /**
     * loading_50dp_00024
     */
    public static final int loading_50dp_00024 = 2131232107;

    /**
     * loading_50dp_00026
     */
    public static final int loading_50dp_00026 = 2131232108;

    /**
     * loading_50dp_00028
     */
    public static final int loading_50dp_00028 = 2131232109;

    /**
     * loading_50dp_00030
     */
    public static final int loading_50dp_00030 = 2131232110;

    /**
     * loading_50dp_00032
     */
    public static final int loading_50dp_00032 = 2131232111;

    /**
     * loading_50dp_00034
     */
    public static final int loading_50dp_00034 = 2131232112;

    /**
     * loading_50dp_00036
     */
    public static final int loading_50dp_00036 = 2131232113;

    /**
     * loading_50dp_00038
     */
    public static final int loading_50dp_00038 = 2131232114;

    /**
     * loading_50dp_00040
     */
    public static final int loading_50dp_00040 = 2131232115;

    /**
     * loading_50dp_00042
     */
    public static final int loading_50dp_00042 = 2131232116;

    /**
     * loading_50dp_00044
     */
    public static final int loading_50dp_00044 = 2131232117;

    /**
     * loading_50dp_00046
     */
    public static final int loading_50dp_00046 = 2131232118;

    /**
     * loading_50dp_00048
     */
    public static final int loading_50dp_00048 = 2131232119;

    /**
     * loading_50dp_00050
     */
    public static final int loading_50dp_00050 = 2131232120;

    /**
     * loading_50dp_00052
     */
    public static final int loading_50dp_00052 = 2131232121;

    /**
     * loading_50dp_00054
     */
    public static final int loading_50dp_00054 = 2131232122;

    /**
     * loading_50dp_00056
     */
    public static final int loading_50dp_00056 = 2131232123;

    /**
     * loading_50dp_00058
     */
    public static final int loading_50dp_00058 = 2131232124;

    /**
     * loading_72
     */
    public static final int loading_72 = 2131232125;

    /**
     * loading_72dp_02
     */
    public static final int loading_72dp_02 = 2131232126;

    /**
     * loading_anim_24dp
     */
    public static final int loading_anim_24dp = 2131232127;

    /**
     * loading_anim_32dp
     */
    public static final int loading_anim_32dp = 2131232128;

    /**
     * loading_anim_32dp_white
     */
    public static final int loading_anim_32dp_white = 2131232129;

    /**
     * loading_anim_40dp
     */
    public static final int loading_anim_40dp = 2131232130;

    /**
     * loading_anim_72dp
     */
    public static final int loading_anim_72dp = 2131232131;

    /**
     * loading_white_18dp_00000
     */
    public static final int loading_white_18dp_00000 = 2131232133;

    /**
     * loading_white_18dp_00002
     */
    public static final int loading_white_18dp_00002 = 2131232134;

    /**
     * loading_white_18dp_00004
     */
    public static final int loading_white_18dp_00004 = 2131232135;

    /**
     * loading_white_18dp_00006
     */
    public static final int loading_white_18dp_00006 = 2131232136;

    /**
     * loading_white_18dp_00008
     */
    public static final int loading_white_18dp_00008 = 2131232137;

    /**
     * loading_white_18dp_00010
     */
    public static final int loading_white_18dp_00010 = 2131232138;

    /**
     * loading_white_18dp_00012
     */
    public static final int loading_white_18dp_00012 = 2131232139;

    /**
     * loading_white_18dp_00014
     */
    public static final int loading_white_18dp_00014 = 2131232140;

    /**
     * loading_white_18dp_00016
     */
    public static final int loading_white_18dp_00016 = 2131232141;

    /**
     * loading_white_18dp_00018
     */
    public static final int loading_white_18dp_00018 = 2131232142;

    /**
     * loading_white_18dp_00020
     */
    public static final int loading_white_18dp_00020 = 2131232143;

    /**
     * loading_white_18dp_00022
     */
    public static final int loading_white_18dp_00022 = 2131232144;

    /**
     * loading_white_18dp_00024
     */
    public static final int loading_white_18dp_00024 = 2131232145;

    /**
     * loading_white_18dp_00026
     */
    public static final int loading_white_18dp_00026 = 2131232146;

    /**
     * loading_white_18dp_00028
     */
    public static final int loading_white_18dp_00028 = 2131232147;

    /**
     * loading_white_18dp_00030
     */
    public static final int loading_white_18dp_00030 = 2131232148;

    /**
     * loading_white_18dp_00032
     */
    public static final int loading_white_18dp_00032 = 2131232149;

    /**
     * loading_white_18dp_00034
     */
    public static final int loading_white_18dp_00034 = 2131232150;

    /**
     * loading_white_18dp_00036
     */
    public static final int loading_white_18dp_00036 = 2131232151;

    /**
     * loading_white_18dp_00038
     */
    public static final int loading_white_18dp_00038 = 2131232152;

    /**
     * loading_white_18dp_00040
     */
    public static final int loading_white_18dp_00040 = 2131232153;

    /**
     * loading_white_18dp_00042
     */
    public static final int loading_white_18dp_00042 = 2131232154;

    /**
     * loading_white_18dp_00044
     */
    public static final int loading_white_18dp_00044 = 2131232155;

    /**
     * loading_white_18dp_00046
     */
    public static final int loading_white_18dp_00046 = 2131232156;

    /**
     * loading_white_18dp_00048
     */
    public static final int loading_white_18dp_00048 = 2131232157;

    /**
     * loading_white_18dp_00050
     */
    public static final int loading_white_18dp_00050 = 2131232158;

    /**
     * loading_white_18dp_00052
     */
    public static final int loading_white_18dp_00052 = 2131232159;

    /**
     * loading_white_18dp_00054
     */
    public static final int loading_white_18dp_00054 = 2131232160;

    /**
     * loading_white_18dp_00056
     */
    public static final int loading_white_18dp_00056 = 2131232161;

    /**
     * loading_white_18dp_00058
     */
    public static final int loading_white_18dp_00058 = 2131232162;

    /**
     * login_net_error
     */
    public static final int login_net_error = 2131232164;

    /**
     * logo3_0
     */
    public static final int logo3_0 = 2131232165;

    /**
     * m3_avd_hide_password
     */
    public static final int m3_avd_hide_password = 2131232167;

    /**
     * m3_avd_show_password
     */
    public static final int m3_avd_show_password = 2131232168;

    /**
     * m3_bottom_sheet_drag_handle
     */
    public static final int m3_bottom_sheet_drag_handle = 2131232169;

    /**
     * m3_password_eye
     */
    public static final int m3_password_eye = 2131232170;

    /**
     * m3_popupmenu_background_overlay
     */
    public static final int m3_popupmenu_background_overlay = 2131232171;

    /**
     * m3_radiobutton_ripple
     */
    public static final int m3_radiobutton_ripple = 2131232172;

    /**
     * m3_selection_control_ripple
     */
    public static final int m3_selection_control_ripple = 2131232173;

    /**
     * m3_tabs_background
     */
    public static final int m3_tabs_background = 2131232174;

    /**
     * m3_tabs_line_indicator
     */
    public static final int m3_tabs_line_indicator = 2131232175;

    /**
     * m3_tabs_rounded_line_indicator
     */
    public static final int m3_tabs_rounded_line_indicator = 2131232176;

    /**
     * m3_tabs_transparent_background
     */
    public static final int m3_tabs_transparent_background = 2131232177;

    /**
     * material_cursor_drawable
     */
    public static final int material_cursor_drawable = 2131232181;

    /**
     * material_ic_calendar_black_24dp
     */
    public static final int material_ic_calendar_black_24dp = 2131232182;

    /**
     * material_ic_clear_black_24dp
     */
    public static final int material_ic_clear_black_24dp = 2131232183;

    /**
     * material_ic_edit_black_24dp
     */
    public static final int material_ic_edit_black_24dp = 2131232184;

    /**
     * material_ic_keyboard_arrow_left_black_24dp
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232185;

    /**
     * material_ic_keyboard_arrow_next_black_24dp
     */
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232186;

    /**
     * material_ic_keyboard_arrow_previous_black_24dp
     */
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232187;

    /**
     * material_ic_keyboard_arrow_right_black_24dp
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232188;

    /**
     * material_ic_menu_arrow_down_black_24dp
     */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232189;

    /**
     * material_ic_menu_arrow_up_black_24dp
     */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232190;

    /**
     * mean_icon_black_new
     */
    public static final int mean_icon_black_new = 2131232191;

    /**
     * mine_recommend_pay_bg
     */
    public static final int mine_recommend_pay_bg = 2131232193;

    /**
     * mini_program
     */
    public static final int mini_program = 2131232195;

    /**
     * moments_logo
     */
    public static final int moments_logo = 2131232196;

    /**
     * more_down
     */
    public static final int more_down = 2131232197;

    /**
     * mtrl_bottomsheet_drag_handle
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232198;

    /**
     * mtrl_checkbox_button
     */
    public static final int mtrl_checkbox_button = 2131232199;

    /**
     * mtrl_checkbox_button_checked_unchecked
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232200;

    /**
     * mtrl_checkbox_button_icon
     */
    public static final int mtrl_checkbox_button_icon = 2131232201;

    /**
     * mtrl_checkbox_button_icon_checked_indeterminate
     */
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232202;

    /**
     * mtrl_checkbox_button_icon_checked_unchecked
     */
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232203;

    /**
     * mtrl_checkbox_button_icon_indeterminate_checked
     */
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232204;

    /**
     * mtrl_checkbox_button_icon_indeterminate_unchecked
     */
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232205;

    /**
     * mtrl_checkbox_button_icon_unchecked_checked
     */
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232206;

    /**
     * mtrl_checkbox_button_icon_unchecked_indeterminate
     */
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232207;

    /**
     * mtrl_checkbox_button_unchecked_checked
     */
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232208;

    /**
     * mtrl_dialog_background
     */
    public static final int mtrl_dialog_background = 2131232209;

    /**
     * mtrl_dropdown_arrow
     */
    public static final int mtrl_dropdown_arrow = 2131232210;

    /**
     * mtrl_ic_arrow_drop_down
     */
    public static final int mtrl_ic_arrow_drop_down = 2131232211;

    /**
     * mtrl_ic_arrow_drop_up
     */
    public static final int mtrl_ic_arrow_drop_up = 2131232212;

    /**
     * mtrl_ic_cancel
     */
    public static final int mtrl_ic_cancel = 2131232213;

    /**
     * mtrl_ic_check_mark
     */
    public static final int mtrl_ic_check_mark = 2131232214;

    /**
     * mtrl_ic_checkbox_checked
     */
    public static final int mtrl_ic_checkbox_checked = 2131232215;

    /**
     * mtrl_ic_checkbox_unchecked
     */
    public static final int mtrl_ic_checkbox_unchecked = 2131232216;

    /**
     * mtrl_ic_error
     */
    public static final int mtrl_ic_error = 2131232217;

    /**
     * mtrl_ic_indeterminate
     */
    public static final int mtrl_ic_indeterminate = 2131232218;

    /**
     * mtrl_navigation_bar_item_background
     */
    public static final int mtrl_navigation_bar_item_background = 2131232219;

    /**
     * mtrl_popupmenu_background
     */
    public static final int mtrl_popupmenu_background = 2131232220;

    /**
     * mtrl_popupmenu_background_overlay
     */
    public static final int mtrl_popupmenu_background_overlay = 2131232221;

    /**
     * mtrl_switch_thumb
     */
    public static final int mtrl_switch_thumb = 2131232222;

    /**
     * mtrl_switch_thumb_checked
     */
    public static final int mtrl_switch_thumb_checked = 2131232223;

    /**
     * mtrl_switch_thumb_checked_pressed
     */
    public static final int mtrl_switch_thumb_checked_pressed = 2131232224;

    /**
     * mtrl_switch_thumb_checked_unchecked
     */
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232225;

    /**
     * mtrl_switch_thumb_pressed
     */
    public static final int mtrl_switch_thumb_pressed = 2131232226;

    /**
     * mtrl_switch_thumb_pressed_checked
     */
    public static final int mtrl_switch_thumb_pressed_checked = 2131232227;

    /**
     * mtrl_switch_thumb_pressed_unchecked
     */
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232228;

    /**
     * mtrl_switch_thumb_unchecked
     */
    public static final int mtrl_switch_thumb_unchecked = 2131232229;

    /**
     * mtrl_switch_thumb_unchecked_checked
     */
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232230;

    /**
     * mtrl_switch_thumb_unchecked_pressed
     */
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232231;

    /**
     * mtrl_switch_track
     */
    public static final int mtrl_switch_track = 2131232232;

    /**
     * mtrl_switch_track_decoration
     */
    public static final int mtrl_switch_track_decoration = 2131232233;

    /**
     * mtrl_tabs_default_indicator
     */
    public static final int mtrl_tabs_default_indicator = 2131232234;

    /**
     * mul_together_buy
     */
    public static final int mul_together_buy = 2131232235;

    /**
     * mx_bg_usercenter_item
     */
    public static final int mx_bg_usercenter_item = 2131232236;

    /**
     * navigation_empty_icon
     */
    public static final int navigation_empty_icon = 2131232243;

    /**
     * next_right_disable
     */
    public static final int next_right_disable = 2131232244;

    /**
     * next_right_enable
     */
    public static final int next_right_enable = 2131232245;

    /**
     * no_net
     */
    public static final int no_net = 2131232246;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3d_grey
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3d_grey = 2131232248;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3dguide
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3dguide = 2131232249;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ali
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ali = 2131232250;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_appqrcode
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_appqrcode = 2131232251;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_arrow
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_arrow = 2131232252;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_assist_error
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_assist_error = 2131232253;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cancel
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cancel = 2131232254;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselappbg
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselappbg = 2131232255;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselpadbg
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselpadbg = 2131232256;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cartabarrowdark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cartabarrowdark = 2131232257;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortasc
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortasc = 2131232258;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdefault
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdefault = 2131232259;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdesc
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdesc = 2131232260;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_chaimage
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_chaimage = 2131232261;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimed
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimed = 2131232262;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedb
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedb = 2131232263;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimeddark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimeddark = 2131232264;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedr
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedr = 2131232265;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_close
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_close = 2131232266;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closeagree
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closeagree = 2131232267;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closedark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closedark = 2131232268;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closelight
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closelight = 2131232269;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cmsicon
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cmsicon = 2131232270;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_collo
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_collo = 2131232271;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines = 2131232272;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines_dark = 2131232273;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dark_online
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dark_online = 2131232274;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dash
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dash = 2131232275;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashb
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashb = 2131232276;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashdark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashdark = 2131232277;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashg
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashg = 2131232278;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashr
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashr = 2131232279;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmall
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmall = 2131232280;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmalldark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmalldark = 2131232281;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_drawbackgroud
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_drawbackgroud = 2131232282;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_empty_user
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_empty_user = 2131232283;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_emptybox
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_emptybox = 2131232284;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_enabled
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_enabled = 2131232285;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ended
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ended = 2131232286;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedd
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedd = 2131232287;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endeddark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endeddark = 2131232288;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedsmall
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedsmall = 2131232289;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_errornetwork
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_errornetwork = 2131232290;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_faculty
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_faculty = 2131232291;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_failicon
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_failicon = 2131232292;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finished
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finished = 2131232293;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedb
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedb = 2131232294;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finisheddark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finisheddark = 2131232295;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedr
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedr = 2131232296;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_firerank
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_firerank = 2131232297;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio = 2131232298;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio_dark = 2131232299;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh = 2131232300;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh_dark = 2131232301;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw = 2131232302;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw_height
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw_height = 2131232303;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gifttipsicon
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gifttipsicon = 2131232304;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gotolookup
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gotolookup = 2131232305;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheart
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheart = 2131232306;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheartdark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheartdark = 2131232307;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_harmony_unlogin_default
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_harmony_unlogin_default = 2131232308;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use = 2131232309;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use_large
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use_large = 2131232310;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_camera
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_camera = 2131232311;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close = 2131232312;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close_dark = 2131232313;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_about
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_about = 2131232314;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_avatar
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_avatar = 2131232315;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_camera_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_camera_dark = 2131232316;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable = 2131232317;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable_dark = 2131232318;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_light
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_light = 2131232319;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected = 2131232320;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected_dark = 2131232321;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close = 2131232322;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close_dark = 2131232323;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_empty_userauth
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_empty_userauth = 2131232324;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass = 2131232325;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass_dark = 2131232326;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_public_close
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_public_close = 2131232327;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled = 2131232328;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled_1
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled_1 = 2131232329;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected = 2131232330;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected_1
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected_1 = 2131232331;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_reject
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_reject = 2131232332;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit = 2131232333;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit_dark = 2131232334;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_vshopest
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_vshopest = 2131232335;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconapp
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconapp = 2131232336;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckbox
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckbox = 2131232337;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckboxselected
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckboxselected = 2131232338;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconclose
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconclose = 2131232339;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_icondown
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_icondown = 2131232340;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverdown
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverdown = 2131232341;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverup
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverup = 2131232342;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconopen
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconopen = 2131232343;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconpc
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconpc = 2131232344;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconup
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconup = 2131232345;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconwap
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconwap = 2131232346;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleft
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleft = 2131232347;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleftdisabled
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleftdisabled = 2131232348;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkright
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkright = 2131232349;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkrightdisabled
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkrightdisabled = 2131232350;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live = 2131232351;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live_grey
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live_grey = 2131232352;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading = 2131232353;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading_dark = 2131232354;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_location
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_location = 2131232355;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal0
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal0 = 2131232356;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal1
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal1 = 2131232357;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal2
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal2 = 2131232358;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal3
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal3 = 2131232359;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal4
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal4 = 2131232360;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal5
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal5 = 2131232361;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_mpqrcode
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_mpqrcode = 2131232362;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_muteswiper
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_muteswiper = 2131232363;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noaddress
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noaddress = 2131232364;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_nocheck
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_nocheck = 2131232365;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noenabled
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noenabled = 2131232366;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noreservationrecord
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noreservationrecord = 2131232367;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstart
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstart = 2131232368;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartb
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartb = 2131232369;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartdark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartdark = 2131232370;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartr
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartr = 2131232371;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_offshelf
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_offshelf = 2131232372;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_online_service
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_online_service = 2131232373;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_arrow
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_arrow = 2131232374;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_browser
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_browser = 2131232375;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_play_mini
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_play_mini = 2131232376;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_publicqrcode
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_publicqrcode = 2131232377;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pull_up
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pull_up = 2131232378;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pulluplogo
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pulluplogo = 2131232379;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule = 2131232380;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule_dark = 2131232381;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_queuewait
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_queuewait = 2131232382;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_radioboxcheck
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_radioboxcheck = 2131232383;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_rightarrow
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_rightarrow = 2131232384;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_searchnoresult
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_searchnoresult = 2131232385;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_share
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_share = 2131232386;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pad
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pad = 2131232387;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pc
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pc = 2131232388;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pad
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pad = 2131232389;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pc
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pc = 2131232390;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_slide_more
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_slide_more = 2131232391;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no = 2131232392;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no1
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no1 = 2131232393;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no2
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no2 = 2131232394;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no3
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no3 = 2131232395;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortasc
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortasc = 2131232396;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortdesc
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortdesc = 2131232397;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortsearch
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortsearch = 2131232398;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_soundswiper
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_soundswiper = 2131232399;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stage
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stage = 2131232400;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stageleft
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stageleft = 2131232401;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_student
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_student = 2131232402;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_successicon
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_successicon = 2131232403;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey = 2131232404;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close = 2131232405;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close_dark = 2131232406;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_dark
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_dark = 2131232407;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_teacher
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_teacher = 2131232408;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount = 2131232409;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount_temp
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount_temp = 2131232410;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unauthorized
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unauthorized = 2131232411;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unlogin
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unlogin = 2131232412;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_vmalllogo
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_vmalllogo = 2131232413;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_wechatshare
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_wechatshare = 2131232414;

    /**
     * node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_whiterightarrow
     */
    public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_whiterightarrow = 2131232415;

    /**
     * node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon
     */
    public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon = 2131232416;

    /**
     * node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask
     */
    public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232417;

    /**
     * node_modules_reactnavigation_elements_src_assets_backicon
     */
    public static final int node_modules_reactnavigation_elements_src_assets_backicon = 2131232418;

    /**
     * node_modules_reactnavigation_elements_src_assets_backiconmask
     */
    public static final int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232419;

    /**
     * node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backicon
     */
    public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backicon = 2131232420;

    /**
     * node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backiconmask
     */
    public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232421;

    /**
     * notification_action_background
     */
    public static final int notification_action_background = 2131232424;

    /**
     * notification_bg
     */
    public static final int notification_bg = 2131232425;

    /**
     * notification_bg_low
     */
    public static final int notification_bg_low = 2131232426;

    /**
     * notification_bg_low_normal
     */
    public static final int notification_bg_low_normal = 2131232427;

    /**
     * notification_bg_low_pressed
     */
    public static final int notification_bg_low_pressed = 2131232428;

    /**
     * notification_bg_normal
     */
    public static final int notification_bg_normal = 2131232429;

    /**
     * notification_bg_normal_pressed
     */
    public static final int notification_bg_normal_pressed = 2131232430;

    /**
     * notification_icon_background
     */
    public static final int notification_icon_background = 2131232431;

    /**
     * notification_oversize_large_icon_bg
     */
    public static final int notification_oversize_large_icon_bg = 2131232432;

    /**
     * notification_template_icon_bg
     */
    public static final int notification_template_icon_bg = 2131232433;

    /**
     * notification_template_icon_low_bg
     */
    public static final int notification_template_icon_low_bg = 2131232434;

    /**
     * notification_tile_bg
     */
    public static final int notification_tile_bg = 2131232435;

    /**
     * notify_panel_notification_icon_bg
     */
    public static final int notify_panel_notification_icon_bg = 2131232436;

    /**
     * ok_bg
     */
    public static final int ok_bg = 2131232437;

    /**
     * ok_normal
     */
    public static final int ok_normal = 2131232438;

    /**
     * ok_pressed
     */
    public static final int ok_pressed = 2131232439;

    /**
     * order_num_digit_bg
     */
    public static final int order_num_digit_bg = 2131232440;

    /**
     * out_of_stock_circle_bg
     */
    public static final int out_of_stock_circle_bg = 2131232442;

    /**
     * pay_share_close_icon
     */
    public static final int pay_share_close_icon = 2131232444;

    /**
     * pay_tag_bg_shape
     */
    public static final int pay_tag_bg_shape = 2131232446;

    /**
     * pay_tag_red_bg_shape
     */
    public static final int pay_tag_red_bg_shape = 2131232447;

    /**
     * permission_circle
     */
    public static final int permission_circle = 2131232450;

    /**
     * permission_diaglog_bg_style
     */
    public static final int permission_diaglog_bg_style = 2131232451;

    /**
     * placeholder_gray
     */
    public static final int placeholder_gray = 2131232452;

    /**
     * placeholder_white
     */
    public static final int placeholder_white = 2131232453;

    /**
     * poster_text_selector
     */
    public static final int poster_text_selector = 2131232455;

    /**
     * prd_share_channel_layout_bg
     */
    public static final int prd_share_channel_layout_bg = 2131232458;

    /**
     * prd_share_describe_layout_bg
     */
    public static final int prd_share_describe_layout_bg = 2131232459;

    /**
     * pre_sale_button_new
     */
    public static final int pre_sale_button_new = 2131232461;

    /**
     * product_hot_shape
     */
    public static final int product_hot_shape = 2131232464;

    /**
     * product_more_arrow_v2
     */
    public static final int product_more_arrow_v2 = 2131232465;

    /**
     * product_more_ellipsis
     */
    public static final int product_more_ellipsis = 2131232466;

    /**
     * product_more_shape
     */
    public static final int product_more_shape = 2131232467;

    /**
     * prom_bg_bottom_circle
     */
    public static final int prom_bg_bottom_circle = 2131232469;

    /**
     * pull_back
     */
    public static final int pull_back = 2131232470;

    /**
     * pull_back_bg
     */
    public static final int pull_back_bg = 2131232471;

    /**
     * qclogo_small
     */
    public static final int qclogo_small = 2131232472;

    /**
     * qq_logo
     */
    public static final int qq_logo = 2131232473;

    /**
     * qzone_logo
     */
    public static final int qzone_logo = 2131232477;

    /**
     * radius16_jallevio_white_bg
     */
    public static final int radius16_jallevio_white_bg = 2131232478;

    /**
     * radius8_home_main_bg
     */
    public static final int radius8_home_main_bg = 2131232479;

    /**
     * radius8_yellow_home_main_bg
     */
    public static final int radius8_yellow_home_main_bg = 2131232480;

    /**
     * reb_cornor_20
     */
    public static final int reb_cornor_20 = 2131232481;

    /**
     * red_bg
     */
    public static final int red_bg = 2131232483;

    /**
     * red_circle_empty
     */
    public static final int red_circle_empty = 2131232485;

    /**
     * red_circle_empty_ok_count
     */
    public static final int red_circle_empty_ok_count = 2131232487;

    /**
     * red_circle_empty_reset
     */
    public static final int red_circle_empty_reset = 2131232488;

    /**
     * red_circle_empty_unselect
     */
    public static final int red_circle_empty_unselect = 2131232489;

    /**
     * red_enter_shop
     */
    public static final int red_enter_shop = 2131232492;

    /**
     * red_line
     */
    public static final int red_line = 2131232493;

    /**
     * redbox_top_border_background
     */
    public static final int redbox_top_border_background = 2131232495;

    /**
     * retry_btn_default
     */
    public static final int retry_btn_default = 2131232501;

    /**
     * retry_btn_press
     */
    public static final int retry_btn_press = 2131232502;

    /**
     * retry_btn_selector
     */
    public static final int retry_btn_selector = 2131232503;

    /**
     * right_radius_alpha_red
     */
    public static final int right_radius_alpha_red = 2131232504;

    /**
     * right_radius_red
     */
    public static final int right_radius_red = 2131232505;

    /**
     * rn_edit_text_material
     */
    public static final int rn_edit_text_material = 2131232506;

    /**
     * scankit_appbar_pressed_selected
     */
    public static final int scankit_appbar_pressed_selected = 2131232508;

    /**
     * scankit_appbar_pressed_shape
     */
    public static final int scankit_appbar_pressed_shape = 2131232509;

    /**
     * scankit_back
     */
    public static final int scankit_back = 2131232510;

    /**
     * scankit_dialog_bg
     */
    public static final int scankit_dialog_bg = 2131232511;

    /**
     * scankit_divider_h
     */
    public static final int scankit_divider_h = 2131232512;

    /**
     * scankit_flash_selected_selector2
     */
    public static final int scankit_flash_selected_selector2 = 2131232513;

    /**
     * scankit_flash_selector
     */
    public static final int scankit_flash_selector = 2131232514;

    /**
     * scankit_flashlight_layer_off
     */
    public static final int scankit_flashlight_layer_off = 2131232515;

    /**
     * scankit_flashlight_layer_on
     */
    public static final int scankit_flashlight_layer_on = 2131232516;

    /**
     * scankit_flashlight_off
     */
    public static final int scankit_flashlight_off = 2131232517;

    /**
     * scankit_flashlight_on
     */
    public static final int scankit_flashlight_on = 2131232518;

    /**
     * scankit_hivision_light
     */
    public static final int scankit_hivision_light = 2131232519;

    /**
     * scankit_ic_back
     */
    public static final int scankit_ic_back = 2131232520;

    /**
     * scankit_ic_back_mirroring
     */
    public static final int scankit_ic_back_mirroring = 2131232521;

    /**
     * scankit_ic_light_off
     */
    public static final int scankit_ic_light_off = 2131232522;

    /**
     * scankit_ic_light_on
     */
    public static final int scankit_ic_light_on = 2131232523;

    /**
     * scankit_ic_photo
     */
    public static final int scankit_ic_photo = 2131232524;

    /**
     * scankit_photo
     */
    public static final int scankit_photo = 2131232525;

    /**
     * scankit_scan_light
     */
    public static final int scankit_scan_light = 2131232526;

    /**
     * scankit_scan_tail
     */
    public static final int scankit_scan_tail = 2131232527;

    /**
     * search_box
     */
    public static final int search_box = 2131232536;

    /**
     * search_box_bg
     */
    public static final int search_box_bg = 2131232537;

    /**
     * search_hot_background
     */
    public static final int search_hot_background = 2131232538;

    /**
     * search_icon
     */
    public static final int search_icon = 2131232539;

    /**
     * search_icon_card_normal
     */
    public static final int search_icon_card_normal = 2131232540;

    /**
     * search_icon_card_pressed
     */
    public static final int search_icon_card_pressed = 2131232541;

    /**
     * search_icon_list_normal
     */
    public static final int search_icon_list_normal = 2131232542;

    /**
     * search_icon_list_pressed
     */
    public static final int search_icon_list_pressed = 2131232543;

    /**
     * search_null
     */
    public static final int search_null = 2131232545;

    /**
     * search_showstyle_grid
     */
    public static final int search_showstyle_grid = 2131232546;

    /**
     * search_showstyle_list
     */
    public static final int search_showstyle_list = 2131232547;

    /**
     * selector_arrow
     */
    public static final int selector_arrow = 2131232553;

    /**
     * send_default
     */
    public static final int send_default = 2131232554;

    /**
     * send_default_big
     */
    public static final int send_default_big = 2131232555;

    /**
     * send_normal
     */
    public static final int send_normal = 2131232556;

    /**
     * send_normal_big
     */
    public static final int send_normal_big = 2131232557;

    /**
     * shape_black_f4d_radius24
     */
    public static final int shape_black_f4d_radius24 = 2131232560;

    /**
     * shape_black_twenty
     */
    public static final int shape_black_twenty = 2131232561;

    /**
     * shape_consultation_background
     */
    public static final int shape_consultation_background = 2131232562;

    /**
     * shape_corner_top
     */
    public static final int shape_corner_top = 2131232563;

    /**
     * shape_corner_top_24
     */
    public static final int shape_corner_top_24 = 2131232564;

    /**
     * shape_grey_cicrle
     */
    public static final int shape_grey_cicrle = 2131232566;

    /**
     * shape_hot_city
     */
    public static final int shape_hot_city = 2131232567;

    /**
     * shape_hot_city_red
     */
    public static final int shape_hot_city_red = 2131232568;

    /**
     * shape_label_tag
     */
    public static final int shape_label_tag = 2131232569;

    /**
     * shape_num_blue_radius4
     */
    public static final int shape_num_blue_radius4 = 2131232571;

    /**
     * shape_num_red_radius4
     */
    public static final int shape_num_red_radius4 = 2131232572;

    /**
     * shape_oval
     */
    public static final int shape_oval = 2131232573;

    /**
     * shape_push_msg_cs
     */
    public static final int shape_push_msg_cs = 2131232574;

    /**
     * shape_share_rulebg
     */
    public static final int shape_share_rulebg = 2131232577;

    /**
     * shape_yellow
     */
    public static final int shape_yellow = 2131232580;

    /**
     * share_button_bg
     */
    public static final int share_button_bg = 2131232581;

    /**
     * share_money
     */
    public static final int share_money = 2131232584;

    /**
     * share_order_bg
     */
    public static final int share_order_bg = 2131232585;

    /**
     * share_poster_close
     */
    public static final int share_poster_close = 2131232586;

    /**
     * share_poster_save_img_bg
     */
    public static final int share_poster_save_img_bg = 2131232587;

    /**
     * share_welink
     */
    public static final int share_welink = 2131232591;

    /**
     * sharemoney_mini_program_back
     */
    public static final int sharemoney_mini_program_back = 2131232592;

    /**
     * sharemoney_mini_program_coupon_tag
     */
    public static final int sharemoney_mini_program_coupon_tag = 2131232593;

    /**
     * sharemoney_mini_program_git_tag
     */
    public static final int sharemoney_mini_program_git_tag = 2131232594;

    /**
     * sharemoney_poster_logo
     */
    public static final int sharemoney_poster_logo = 2131232595;

    /**
     * shop_promotion_bg
     */
    public static final int shop_promotion_bg = 2131232596;

    /**
     * shopcart_add
     */
    public static final int shopcart_add = 2131232597;

    /**
     * shopcart_num_bg
     */
    public static final int shopcart_num_bg = 2131232600;

    /**
     * shopcart_num_digits_bg_
     */
    public static final int shopcart_num_digits_bg_ = 2131232601;

    /**
     * sina_logo
     */
    public static final int sina_logo = 2131232608;

    /**
     * sku_filter_disable
     */
    public static final int sku_filter_disable = 2131232609;

    /**
     * sku_filter_normal
     */
    public static final int sku_filter_normal = 2131232610;

    /**
     * sku_filter_select
     */
    public static final int sku_filter_select = 2131232611;

    /**
     * sm_poster_card_bg
     */
    public static final int sm_poster_card_bg = 2131232613;

    /**
     * sn_next_bn_bg_selector
     */
    public static final int sn_next_bn_bg_selector = 2131232614;

    /**
     * sn_next_bn_disable_bg
     */
    public static final int sn_next_bn_disable_bg = 2131232615;

    /**
     * sn_next_bn_enable_bg
     */
    public static final int sn_next_bn_enable_bg = 2131232616;

    /**
     * sort_content_topic_gb
     */
    public static final int sort_content_topic_gb = 2131232618;

    /**
     * splash_bg
     */
    public static final int splash_bg = 2131232620;

    /**
     * src_assets_activity_close
     */
    public static final int src_assets_activity_close = 2131232621;

    /**
     * src_assets_activity_closelight
     */
    public static final int src_assets_activity_closelight = 2131232622;

    /**
     * src_assets_activity_divider
     */
    public static final int src_assets_activity_divider = 2131232623;

    /**
     * src_assets_activity_divider_dark
     */
    public static final int src_assets_activity_divider_dark = 2131232624;

    /**
     * src_assets_activity_download_arrows_up
     */
    public static final int src_assets_activity_download_arrows_up = 2131232625;

    /**
     * src_assets_activity_download_default_image
     */
    public static final int src_assets_activity_download_default_image = 2131232626;

    /**
     * src_assets_activity_download_more_action
     */
    public static final int src_assets_activity_download_more_action = 2131232627;

    /**
     * src_assets_activity_ic_public_close
     */
    public static final int src_assets_activity_ic_public_close = 2131232628;

    /**
     * src_assets_activity_ichotwap
     */
    public static final int src_assets_activity_ichotwap = 2131232629;

    /**
     * src_assets_activity_icnewwap
     */
    public static final int src_assets_activity_icnewwap = 2131232630;

    /**
     * src_assets_activity_phoneimgbg
     */
    public static final int src_assets_activity_phoneimgbg = 2131232631;

    /**
     * src_assets_address_iccontacts
     */
    public static final int src_assets_address_iccontacts = 2131232632;

    /**
     * src_assets_address_icon47
     */
    public static final int src_assets_address_icon47 = 2131232633;

    /**
     * src_assets_address_location
     */
    public static final int src_assets_address_location = 2131232634;

    /**
     * src_assets_address_nosearchresult
     */
    public static final int src_assets_address_nosearchresult = 2131232635;

    /**
     * src_assets_address_search
     */
    public static final int src_assets_address_search = 2131232636;

    /**
     * src_assets_basic_badgesno2
     */
    public static final int src_assets_basic_badgesno2 = 2131232637;

    /**
     * src_assets_basic_bgpadno2
     */
    public static final int src_assets_basic_bgpadno2 = 2131232638;

    /**
     * src_assets_basic_biaoqian
     */
    public static final int src_assets_basic_biaoqian = 2131232639;

    /**
     * src_assets_basic_cartabarrowgold
     */
    public static final int src_assets_basic_cartabarrowgold = 2131232640;

    /**
     * src_assets_basic_check_box
     */
    public static final int src_assets_basic_check_box = 2131232641;

    /**
     * src_assets_basic_checked_box
     */
    public static final int src_assets_basic_checked_box = 2131232642;

    /**
     * src_assets_basic_closedark
     */
    public static final int src_assets_basic_closedark = 2131232643;

    /**
     * src_assets_basic_customer_avatar
     */
    public static final int src_assets_basic_customer_avatar = 2131232644;

    /**
     * src_assets_basic_footercopyright
     */
    public static final int src_assets_basic_footercopyright = 2131232645;

    /**
     * src_assets_basic_footerlogo
     */
    public static final int src_assets_basic_footerlogo = 2131232646;

    /**
     * src_assets_basic_footerlogodark
     */
    public static final int src_assets_basic_footerlogodark = 2131232647;

    /**
     * src_assets_basic_ic_arrow_right_black
     */
    public static final int src_assets_basic_ic_arrow_right_black = 2131232648;

    /**
     * src_assets_basic_ic_cancel_black
     */
    public static final int src_assets_basic_ic_cancel_black = 2131232649;

    /**
     * src_assets_basic_ic_card_jallevio
     */
    public static final int src_assets_basic_ic_card_jallevio = 2131232650;

    /**
     * src_assets_basic_ic_checkbox_dark
     */
    public static final int src_assets_basic_ic_checkbox_dark = 2131232651;

    /**
     * src_assets_basic_ic_checkbox_light
     */
    public static final int src_assets_basic_ic_checkbox_light = 2131232652;

    /**
     * src_assets_basic_ic_close_black
     */
    public static final int src_assets_basic_ic_close_black = 2131232653;

    /**
     * src_assets_basic_ic_close_white
     */
    public static final int src_assets_basic_ic_close_white = 2131232654;

    /**
     * src_assets_basic_ic_public_gps_black
     */
    public static final int src_assets_basic_ic_public_gps_black = 2131232655;

    /**
     * src_assets_basic_ic_topic_bg
     */
    public static final int src_assets_basic_ic_topic_bg = 2131232656;

    /**
     * src_assets_basic_ic_update
     */
    public static final int src_assets_basic_ic_update = 2131232657;

    /**
     * src_assets_basic_iccheck3x
     */
    public static final int src_assets_basic_iccheck3x = 2131232658;

    /**
     * src_assets_basic_iccheck4x
     */
    public static final int src_assets_basic_iccheck4x = 2131232659;

    /**
     * src_assets_basic_icon1
     */
    public static final int src_assets_basic_icon1 = 2131232660;

    /**
     * src_assets_basic_iconorder
     */
    public static final int src_assets_basic_iconorder = 2131232661;

    /**
     * src_assets_basic_icontips01
     */
    public static final int src_assets_basic_icontips01 = 2131232662;

    /**
     * src_assets_basic_icrecommend
     */
    public static final int src_assets_basic_icrecommend = 2131232663;

    /**
     * src_assets_basic_img_tag_match
     */
    public static final int src_assets_basic_img_tag_match = 2131232664;

    /**
     * src_assets_basic_img_tag_prefecture
     */
    public static final int src_assets_basic_img_tag_prefecture = 2131232665;

    /**
     * src_assets_basic_img_tag_rem
     */
    public static final int src_assets_basic_img_tag_rem = 2131232666;

    /**
     * src_assets_basic_img_tag_strategy
     */
    public static final int src_assets_basic_img_tag_strategy = 2131232667;

    /**
     * src_assets_basic_img_tag_theme
     */
    public static final int src_assets_basic_img_tag_theme = 2131232668;

    /**
     * src_assets_basic_img_tag_woshai
     */
    public static final int src_assets_basic_img_tag_woshai = 2131232669;

    /**
     * src_assets_basic_immersive_header_default
     */
    public static final int src_assets_basic_immersive_header_default = 2131232670;

    /**
     * src_assets_basic_immersive_header_default_black
     */
    public static final int src_assets_basic_immersive_header_default_black = 2131232671;

    /**
     * src_assets_basic_immersive_header_default_black_pad_12
     */
    public static final int src_assets_basic_immersive_header_default_black_pad_12 = 2131232672;

    /**
     * src_assets_basic_immersive_header_default_black_pad_8
     */
    public static final int src_assets_basic_immersive_header_default_black_pad_8 = 2131232673;

    /**
     * src_assets_basic_immersive_header_default_pad_12
     */
    public static final int src_assets_basic_immersive_header_default_pad_12 = 2131232674;

    /**
     * src_assets_basic_immersive_header_default_pad_8
     */
    public static final int src_assets_basic_immersive_header_default_pad_8 = 2131232675;

    /**
     * src_assets_basic_logo_app
     */
    public static final int src_assets_basic_logo_app = 2131232676;

    /**
     * src_assets_basic_logo_red
     */
    public static final int src_assets_basic_logo_red = 2131232677;

    /**
     * src_assets_basic_logo_white
     */
    public static final int src_assets_basic_logo_white = 2131232678;

    /**
     * src_assets_basic_menu_arrow
     */
    public static final int src_assets_basic_menu_arrow = 2131232679;

    /**
     * src_assets_basic_menu_close
     */
    public static final int src_assets_basic_menu_close = 2131232680;

    /**
     * src_assets_basic_menu_open
     */
    public static final int src_assets_basic_menu_open = 2131232681;

    /**
     * src_assets_basic_ms_car_cartabarrowdark
     */
    public static final int src_assets_basic_ms_car_cartabarrowdark = 2131232682;

    /**
     * src_assets_basic_ms_car_closedark
     */
    public static final int src_assets_basic_ms_car_closedark = 2131232683;

    /**
     * src_assets_basic_mscloselight
     */
    public static final int src_assets_basic_mscloselight = 2131232684;

    /**
     * src_assets_basic_msrankinglandingpage
     */
    public static final int src_assets_basic_msrankinglandingpage = 2131232685;

    /**
     * src_assets_basic_notyet
     */
    public static final int src_assets_basic_notyet = 2131232686;

    /**
     * src_assets_basic_p_avatar
     */
    public static final int src_assets_basic_p_avatar = 2131232687;

    /**
     * src_assets_basic_placeholder
     */
    public static final int src_assets_basic_placeholder = 2131232688;

    /**
     * src_assets_basic_qrtext
     */
    public static final int src_assets_basic_qrtext = 2131232689;

    /**
     * src_assets_basic_qrtextdark
     */
    public static final int src_assets_basic_qrtextdark = 2131232690;

    /**
     * src_assets_basic_rankinglandingpage
     */
    public static final int src_assets_basic_rankinglandingpage = 2131232691;

    /**
     * src_assets_basic_subtitle
     */
    public static final int src_assets_basic_subtitle = 2131232692;

    /**
     * src_assets_basic_wapheader
     */
    public static final int src_assets_basic_wapheader = 2131232693;

    /**
     * src_assets_carbook_ic_checkbox_white
     */
    public static final int src_assets_carbook_ic_checkbox_white = 2131232694;

    /**
     * src_assets_carbook_icon_customer_avatar
     */
    public static final int src_assets_carbook_icon_customer_avatar = 2131232695;

    /**
     * src_assets_cardetail_car_hima
     */
    public static final int src_assets_cardetail_car_hima = 2131232696;

    /**
     * src_assets_cardetail_carcloselight
     */
    public static final int src_assets_cardetail_carcloselight = 2131232697;

    /**
     * src_assets_cardetail_carclosevideo
     */
    public static final int src_assets_cardetail_carclosevideo = 2131232698;

    /**
     * src_assets_cardetail_carmorearrow
     */
    public static final int src_assets_cardetail_carmorearrow = 2131232699;

    /**
     * src_assets_cardetail_carplayvideo
     */
    public static final int src_assets_cardetail_carplayvideo = 2131232700;

    /**
     * src_assets_cardetail_cartopimgback
     */
    public static final int src_assets_cardetail_cartopimgback = 2131232701;

    /**
     * src_assets_cardetail_cartopimgbackblack
     */
    public static final int src_assets_cardetail_cartopimgbackblack = 2131232702;

    /**
     * src_assets_cardetail_carvr
     */
    public static final int src_assets_cardetail_carvr = 2131232703;

    /**
     * src_assets_cardetail_dark_gradual
     */
    public static final int src_assets_cardetail_dark_gradual = 2131232704;

    /**
     * src_assets_cardetail_dark_off
     */
    public static final int src_assets_cardetail_dark_off = 2131232705;

    /**
     * src_assets_cardetail_dark_online
     */
    public static final int src_assets_cardetail_dark_online = 2131232706;

    /**
     * src_assets_cardetail_fold3x
     */
    public static final int src_assets_cardetail_fold3x = 2131232707;

    /**
     * src_assets_cardetail_gradual
     */
    public static final int src_assets_cardetail_gradual = 2131232708;

    /**
     * src_assets_cardetail_ic_button_arrow
     */
    public static final int src_assets_cardetail_ic_button_arrow = 2131232709;

    /**
     * src_assets_cardetail_ic_public_rotate_dark
     */
    public static final int src_assets_cardetail_ic_public_rotate_dark = 2131232710;

    /**
     * src_assets_cardetail_ic_public_shuffle_dark
     */
    public static final int src_assets_cardetail_ic_public_shuffle_dark = 2131232711;

    /**
     * src_assets_cardetail_loading_spot
     */
    public static final int src_assets_cardetail_loading_spot = 2131232712;

    /**
     * src_assets_cardetail_locked
     */
    public static final int src_assets_cardetail_locked = 2131232713;

    /**
     * src_assets_cardetail_off
     */
    public static final int src_assets_cardetail_off = 2131232714;

    /**
     * src_assets_cardetail_online_service
     */
    public static final int src_assets_cardetail_online_service = 2131232715;

    /**
     * src_assets_cardetail_open3x
     */
    public static final int src_assets_cardetail_open3x = 2131232716;

    /**
     * src_assets_cardetail_queuewaiticon
     */
    public static final int src_assets_cardetail_queuewaiticon = 2131232717;

    /**
     * src_assets_cardetail_resetting
     */
    public static final int src_assets_cardetail_resetting = 2131232718;

    /**
     * src_assets_cardetail_tip360
     */
    public static final int src_assets_cardetail_tip360 = 2131232719;

    /**
     * src_assets_cardetail_jallevio
     */
    public static final int src_assets_cardetail_jallevio = 2131232720;

    /**
     * src_assets_carorder_bottomsheet_close
     */
    public static final int src_assets_carorder_bottomsheet_close = 2131232721;

    /**
     * src_assets_carorder_btnsimg
     */
    public static final int src_assets_carorder_btnsimg = 2131232722;

    /**
     * src_assets_carorder_checkbox_disabled
     */
    public static final int src_assets_carorder_checkbox_disabled = 2131232723;

    /**
     * src_assets_carorder_empty_store
     */
    public static final int src_assets_carorder_empty_store = 2131232724;

    /**
     * src_assets_carorder_ic_com
     */
    public static final int src_assets_carorder_ic_com = 2131232725;

    /**
     * src_assets_carorder_ic_radio_selection
     */
    public static final int src_assets_carorder_ic_radio_selection = 2131232726;

    /**
     * src_assets_carorder_ic_radio_unselection
     */
    public static final int src_assets_carorder_ic_radio_unselection = 2131232727;

    /**
     * src_assets_carorder_icfail
     */
    public static final int src_assets_carorder_icfail = 2131232728;

    /**
     * src_assets_carorder_icon40
     */
    public static final int src_assets_carorder_icon40 = 2131232729;

    /**
     * src_assets_carorder_icon4_1
     */
    public static final int src_assets_carorder_icon4_1 = 2131232730;

    /**
     * src_assets_carorder_icon_busyimg
     */
    public static final int src_assets_carorder_icon_busyimg = 2131232731;

    /**
     * src_assets_carorder_icon_coupon
     */
    public static final int src_assets_carorder_icon_coupon = 2131232732;

    /**
     * src_assets_carorder_icon_shipper
     */
    public static final int src_assets_carorder_icon_shipper = 2131232733;

    /**
     * src_assets_carorder_icon_sigh
     */
    public static final int src_assets_carorder_icon_sigh = 2131232734;

    /**
     * src_assets_carorder_iconclose
     */
    public static final int src_assets_carorder_iconclose = 2131232735;

    /**
     * src_assets_carorder_icondark40
     */
    public static final int src_assets_carorder_icondark40 = 2131232736;

    /**
     * src_assets_carorder_iconlayer
     */
    public static final int src_assets_carorder_iconlayer = 2131232737;

    /**
     * src_assets_carorder_iconorder
     */
    public static final int src_assets_carorder_iconorder = 2131232738;

    /**
     * src_assets_carorder_iconradio
     */
    public static final int src_assets_carorder_iconradio = 2131232739;

    /**
     * src_assets_carorder_iconrefund
     */
    public static final int src_assets_carorder_iconrefund = 2131232740;

    /**
     * src_assets_carorder_icontips02
     */
    public static final int src_assets_carorder_icontips02 = 2131232741;

    /**
     * src_assets_carorder_loading2
     */
    public static final int src_assets_carorder_loading2 = 2131232742;

    /**
     * src_assets_carorder_nocoupons
     */
    public static final int src_assets_carorder_nocoupons = 2131232743;

    /**
     * src_assets_carorder_pcerrorimg
     */
    public static final int src_assets_carorder_pcerrorimg = 2131232744;

    /**
     * src_assets_carorder_topbgall
     */
    public static final int src_assets_carorder_topbgall = 2131232745;

    /**
     * src_assets_discover_assist_error
     */
    public static final int src_assets_discover_assist_error = 2131232746;

    /**
     * src_assets_discover_comment_message
     */
    public static final int src_assets_discover_comment_message = 2131232747;

    /**
     * src_assets_discover_defalutheader
     */
    public static final int src_assets_discover_defalutheader = 2131232748;

    /**
     * src_assets_discover_discovericoncheckbox
     */
    public static final int src_assets_discover_discovericoncheckbox = 2131232749;

    /**
     * src_assets_discover_discovery_cart
     */
    public static final int src_assets_discover_discovery_cart = 2131232750;

    /**
     * src_assets_discover_discovery_like
     */
    public static final int src_assets_discover_discovery_like = 2131232751;

    /**
     * src_assets_discover_discovery_redlike
     */
    public static final int src_assets_discover_discovery_redlike = 2131232752;

    /**
     * src_assets_discover_emptycomment
     */
    public static final int src_assets_discover_emptycomment = 2131232753;

    /**
     * src_assets_discover_newlike
     */
    public static final int src_assets_discover_newlike = 2131232754;

    /**
     * src_assets_discover_newliked
     */
    public static final int src_assets_discover_newliked = 2131232755;

    /**
     * src_assets_discover_nofollower
     */
    public static final int src_assets_discover_nofollower = 2131232756;

    /**
     * src_assets_discover_nolike
     */
    public static final int src_assets_discover_nolike = 2131232757;

    /**
     * src_assets_discover_nopublic
     */
    public static final int src_assets_discover_nopublic = 2131232758;

    /**
     * src_assets_discover_play_mini
     */
    public static final int src_assets_discover_play_mini = 2131232759;

    /**
     * src_assets_discover_sendnormal
     */
    public static final int src_assets_discover_sendnormal = 2131232760;

    /**
     * src_assets_dispute_bg20
     */
    public static final int src_assets_dispute_bg20 = 2131232761;

    /**
     * src_assets_dispute_bg21
     */
    public static final int src_assets_dispute_bg21 = 2131232762;

    /**
     * src_assets_dispute_ibcamera
     */
    public static final int src_assets_dispute_ibcamera = 2131232763;

    /**
     * src_assets_dispute_icon44
     */
    public static final int src_assets_dispute_icon44 = 2131232764;

    /**
     * src_assets_dispute_icon46
     */
    public static final int src_assets_dispute_icon46 = 2131232765;

    /**
     * src_assets_dispute_iconerrortip
     */
    public static final int src_assets_dispute_iconerrortip = 2131232766;

    /**
     * src_assets_dispute_iconsupplier
     */
    public static final int src_assets_dispute_iconsupplier = 2131232767;

    /**
     * src_assets_dispute_icontips12
     */
    public static final int src_assets_dispute_icontips12 = 2131232768;

    /**
     * src_assets_dispute_operationrecord
     */
    public static final int src_assets_dispute_operationrecord = 2131232769;

    /**
     * src_assets_dispute_searchnoresult
     */
    public static final int src_assets_dispute_searchnoresult = 2131232770;

    /**
     * src_assets_exchange_icon_select_new
     */
    public static final int src_assets_exchange_icon_select_new = 2131232771;

    /**
     * src_assets_exchange_icon_sign_4
     */
    public static final int src_assets_exchange_icon_sign_4 = 2131232772;

    /**
     * src_assets_exchange_icon_tips_circle_red
     */
    public static final int src_assets_exchange_icon_tips_circle_red = 2131232773;

    /**
     * src_assets_exchange_icon_unselect_new
     */
    public static final int src_assets_exchange_icon_unselect_new = 2131232774;

    /**
     * src_assets_exchange_icontips08
     */
    public static final int src_assets_exchange_icontips08 = 2131232775;

    /**
     * src_assets_exchange_rmadown1
     */
    public static final int src_assets_exchange_rmadown1 = 2131232776;

    /**
     * src_assets_feedback_micro_research
     */
    public static final int src_assets_feedback_micro_research = 2131232777;

    /**
     * src_assets_homepage_guideimage
     */
    public static final int src_assets_homepage_guideimage = 2131232778;

    /**
     * src_assets_homepage_linehand
     */
    public static final int src_assets_homepage_linehand = 2131232779;

    /**
     * src_assets_homepage_smiieicon
     */
    public static final int src_assets_homepage_smiieicon = 2131232780;

    /**
     * src_assets_live_anglemark
     */
    public static final int src_assets_live_anglemark = 2131232781;

    /**
     * src_assets_live_live_bg
     */
    public static final int src_assets_live_live_bg = 2131232782;

    /**
     * src_assets_live_livecancel
     */
    public static final int src_assets_live_livecancel = 2131232783;

    /**
     * src_assets_live_livecanceldark
     */
    public static final int src_assets_live_livecanceldark = 2131232784;

    /**
     * src_assets_live_livecartdark
     */
    public static final int src_assets_live_livecartdark = 2131232785;

    /**
     * src_assets_live_loading_gray
     */
    public static final int src_assets_live_loading_gray = 2131232786;

    /**
     * src_assets_live_nolive
     */
    public static final int src_assets_live_nolive = 2131232787;

    /**
     * src_assets_live_nolivepc
     */
    public static final int src_assets_live_nolivepc = 2131232788;

    /**
     * src_assets_live_officialheader
     */
    public static final int src_assets_live_officialheader = 2131232789;

    /**
     * src_assets_live_pagenavigator
     */
    public static final int src_assets_live_pagenavigator = 2131232790;

    /**
     * src_assets_live_user1
     */
    public static final int src_assets_live_user1 = 2131232791;

    /**
     * src_assets_live_user2
     */
    public static final int src_assets_live_user2 = 2131232792;

    /**
     * src_assets_live_user3
     */
    public static final int src_assets_live_user3 = 2131232793;

    /**
     * src_assets_live_user4
     */
    public static final int src_assets_live_user4 = 2131232794;

    /**
     * src_assets_live_user5
     */
    public static final int src_assets_live_user5 = 2131232795;

    /**
     * src_assets_live_user6
     */
    public static final int src_assets_live_user6 = 2131232796;

    /**
     * src_assets_live_vmalllive
     */
    public static final int src_assets_live_vmalllive = 2131232797;

    /**
     * src_assets_member_back_points
     */
    public static final int src_assets_member_back_points = 2131232798;

    /**
     * src_assets_member_before_open_card_bg
     */
    public static final int src_assets_member_before_open_card_bg = 2131232799;

    /**
     * src_assets_member_benefitstag
     */
    public static final int src_assets_member_benefitstag = 2131232800;

    /**
     * src_assets_member_calculator
     */
    public static final int src_assets_member_calculator = 2131232801;

    /**
     * src_assets_member_calexample
     */
    public static final int src_assets_member_calexample = 2131232802;

    /**
     * src_assets_member_complete_3_orders
     */
    public static final int src_assets_member_complete_3_orders = 2131232803;

    /**
     * src_assets_member_complete_6_orders
     */
    public static final int src_assets_member_complete_6_orders = 2131232804;

    /**
     * src_assets_member_cornermark
     */
    public static final int src_assets_member_cornermark = 2131232805;

    /**
     * src_assets_member_coupon_bg
     */
    public static final int src_assets_member_coupon_bg = 2131232806;

    /**
     * src_assets_member_coupon_bg_padh
     */
    public static final int src_assets_member_coupon_bg_padh = 2131232807;

    /**
     * src_assets_member_coupon_bg_pads
     */
    public static final int src_assets_member_coupon_bg_pads = 2131232808;

    /**
     * src_assets_member_coupon_status1
     */
    public static final int src_assets_member_coupon_status1 = 2131232809;

    /**
     * src_assets_member_coupon_status2
     */
    public static final int src_assets_member_coupon_status2 = 2131232810;

    /**
     * src_assets_member_crowndark
     */
    public static final int src_assets_member_crowndark = 2131232811;

    /**
     * src_assets_member_crownlight
     */
    public static final int src_assets_member_crownlight = 2131232812;

    /**
     * src_assets_member_customer_service
     */
    public static final int src_assets_member_customer_service = 2131232813;

    /**
     * src_assets_member_defaultavatar
     */
    public static final int src_assets_member_defaultavatar = 2131232814;

    /**
     * src_assets_member_discount_on_discount
     */
    public static final int src_assets_member_discount_on_discount = 2131232815;

    /**
     * src_assets_member_evaluation_draw
     */
    public static final int src_assets_member_evaluation_draw = 2131232816;

    /**
     * src_assets_member_fast_refund
     */
    public static final int src_assets_member_fast_refund = 2131232817;

    /**
     * src_assets_member_full_3_order
     */
    public static final int src_assets_member_full_3_order = 2131232818;

    /**
     * src_assets_member_full_6_order
     */
    public static final int src_assets_member_full_6_order = 2131232819;

    /**
     * src_assets_member_goldencardbg
     */
    public static final int src_assets_member_goldencardbg = 2131232820;

    /**
     * src_assets_member_greystar
     */
    public static final int src_assets_member_greystar = 2131232821;

    /**
     * src_assets_member_headercrown
     */
    public static final int src_assets_member_headercrown = 2131232822;

    /**
     * src_assets_member_ib_camera
     */
    public static final int src_assets_member_ib_camera = 2131232823;

    /**
     * src_assets_member_ic_public_help
     */
    public static final int src_assets_member_ic_public_help = 2131232824;

    /**
     * src_assets_member_icon_point_tip
     */
    public static final int src_assets_member_icon_point_tip = 2131232825;

    /**
     * src_assets_member_icon_points_tip
     */
    public static final int src_assets_member_icon_points_tip = 2131232826;

    /**
     * src_assets_member_icon_rule
     */
    public static final int src_assets_member_icon_rule = 2131232827;

    /**
     * src_assets_member_iconcry
     */
    public static final int src_assets_member_iconcry = 2131232828;

    /**
     * src_assets_member_iconwarnred
     */
    public static final int src_assets_member_iconwarnred = 2131232829;

    /**
     * src_assets_member_icupdateapp
     */
    public static final int src_assets_member_icupdateapp = 2131232830;

    /**
     * src_assets_member_imgcomment
     */
    public static final int src_assets_member_imgcomment = 2131232831;

    /**
     * src_assets_member_incomplete_3_orders
     */
    public static final int src_assets_member_incomplete_3_orders = 2131232832;

    /**
     * src_assets_member_liveicon
     */
    public static final int src_assets_member_liveicon = 2131232833;

    /**
     * src_assets_member_loading_new
     */
    public static final int src_assets_member_loading_new = 2131232834;

    /**
     * src_assets_member_member_annual_pass
     */
    public static final int src_assets_member_member_annual_pass = 2131232835;

    /**
     * src_assets_member_member_coupon
     */
    public static final int src_assets_member_member_coupon = 2131232836;

    /**
     * src_assets_member_membercardbg
     */
    public static final int src_assets_member_membercardbg = 2131232837;

    /**
     * src_assets_member_memberpriceposter
     */
    public static final int src_assets_member_memberpriceposter = 2131232838;

    /**
     * src_assets_member_no_worries
     */
    public static final int src_assets_member_no_worries = 2131232839;

    /**
     * src_assets_member_points
     */
    public static final int src_assets_member_points = 2131232840;

    /**
     * src_assets_member_preemptivepurchaseposter
     */
    public static final int src_assets_member_preemptivepurchaseposter = 2131232841;

    /**
     * src_assets_member_priority_queuing
     */
    public static final int src_assets_member_priority_queuing = 2131232842;

    /**
     * src_assets_member_priority_ship
     */
    public static final int src_assets_member_priority_ship = 2131232843;

    /**
     * src_assets_member_rebate_1_complete
     */
    public static final int src_assets_member_rebate_1_complete = 2131232844;

    /**
     * src_assets_member_rebate_2_complete
     */
    public static final int src_assets_member_rebate_2_complete = 2131232845;

    /**
     * src_assets_member_rebate_3_complete
     */
    public static final int src_assets_member_rebate_3_complete = 2131232846;

    /**
     * src_assets_member_rebate_4_complete
     */
    public static final int src_assets_member_rebate_4_complete = 2131232847;

    /**
     * src_assets_member_rebate_5_complete
     */
    public static final int src_assets_member_rebate_5_complete = 2131232848;

    /**
     * src_assets_member_rebate_achieved
     */
    public static final int src_assets_member_rebate_achieved = 2131232849;

    /**
     * src_assets_member_rebate_finish
     */
    public static final int src_assets_member_rebate_finish = 2131232850;

    /**
     * src_assets_member_rebate_icon
     */
    public static final int src_assets_member_rebate_icon = 2131232851;

    /**
     * src_assets_member_rebate_img2
     */
    public static final int src_assets_member_rebate_img2 = 2131232852;

    /**
     * src_assets_member_rebate_img3
     */
    public static final int src_assets_member_rebate_img3 = 2131232853;

    /**
     * src_assets_member_rebate_piont_unfinish
     */
    public static final int src_assets_member_rebate_piont_unfinish = 2131232854;

    /**
     * src_assets_member_rebate_pionts_finish
     */
    public static final int src_assets_member_rebate_pionts_finish = 2131232855;

    /**
     * src_assets_member_rebate_unaccalimed
     */
    public static final int src_assets_member_rebate_unaccalimed = 2131232856;

    /**
     * src_assets_member_rebatemore
     */
    public static final int src_assets_member_rebatemore = 2131232857;

    /**
     * src_assets_member_redstar
     */
    public static final int src_assets_member_redstar = 2131232858;

    /**
     * src_assets_member_returnfreight
     */
    public static final int src_assets_member_returnfreight = 2131232859;

    /**
     * src_assets_member_rights_big_title
     */
    public static final int src_assets_member_rights_big_title = 2131232860;

    /**
     * src_assets_member_rights_interests_bg
     */
    public static final int src_assets_member_rights_interests_bg = 2131232861;

    /**
     * src_assets_member_rights_right_icon1
     */
    public static final int src_assets_member_rights_right_icon1 = 2131232862;

    /**
     * src_assets_member_rights_right_icon2
     */
    public static final int src_assets_member_rights_right_icon2 = 2131232863;

    /**
     * src_assets_member_rights_right_icon3
     */
    public static final int src_assets_member_rights_right_icon3 = 2131232864;

    /**
     * src_assets_member_rights_right_icon4
     */
    public static final int src_assets_member_rights_right_icon4 = 2131232865;

    /**
     * src_assets_member_rights_right_icon5
     */
    public static final int src_assets_member_rights_right_icon5 = 2131232866;

    /**
     * src_assets_member_rights_right_icon6
     */
    public static final int src_assets_member_rights_right_icon6 = 2131232867;

    /**
     * src_assets_member_rights_right_icon7
     */
    public static final int src_assets_member_rights_right_icon7 = 2131232868;

    /**
     * src_assets_member_rights_right_icon8
     */
    public static final int src_assets_member_rights_right_icon8 = 2131232869;

    /**
     * src_assets_member_rights_right_icon9
     */
    public static final int src_assets_member_rights_right_icon9 = 2131232870;

    /**
     * src_assets_member_rights_rightmainbg
     */
    public static final int src_assets_member_rights_rightmainbg = 2131232871;

    /**
     * src_assets_member_rights_selected_right_icon1
     */
    public static final int src_assets_member_rights_selected_right_icon1 = 2131232872;

    /**
     * src_assets_member_rights_selected_right_icon2
     */
    public static final int src_assets_member_rights_selected_right_icon2 = 2131232873;

    /**
     * src_assets_member_rights_selected_right_icon3
     */
    public static final int src_assets_member_rights_selected_right_icon3 = 2131232874;

    /**
     * src_assets_member_rights_selected_right_icon4
     */
    public static final int src_assets_member_rights_selected_right_icon4 = 2131232875;

    /**
     * src_assets_member_rights_selected_right_icon5
     */
    public static final int src_assets_member_rights_selected_right_icon5 = 2131232876;

    /**
     * src_assets_member_rights_selected_right_icon6
     */
    public static final int src_assets_member_rights_selected_right_icon6 = 2131232877;

    /**
     * src_assets_member_rights_selected_right_icon7
     */
    public static final int src_assets_member_rights_selected_right_icon7 = 2131232878;

    /**
     * src_assets_member_rights_selected_right_icon8
     */
    public static final int src_assets_member_rights_selected_right_icon8 = 2131232879;

    /**
     * src_assets_member_rights_selected_right_icon9
     */
    public static final int src_assets_member_rights_selected_right_icon9 = 2131232880;

    /**
     * src_assets_member_rightsimagebg
     */
    public static final int src_assets_member_rightsimagebg = 2131232881;

    /**
     * src_assets_member_savemoneyrecordstitle
     */
    public static final int src_assets_member_savemoneyrecordstitle = 2131232882;

    /**
     * src_assets_member_share_vpro
     */
    public static final int src_assets_member_share_vpro = 2131232883;

    /**
     * src_assets_member_ten_times_rebate
     */
    public static final int src_assets_member_ten_times_rebate = 2131232884;

    /**
     * src_assets_member_topbg
     */
    public static final int src_assets_member_topbg = 2131232885;

    /**
     * src_assets_member_unaccalimed_icon
     */
    public static final int src_assets_member_unaccalimed_icon = 2131232886;

    /**
     * src_assets_member_vmallactive
     */
    public static final int src_assets_member_vmallactive = 2131232887;

    /**
     * src_assets_member_vmalldefault
     */
    public static final int src_assets_member_vmalldefault = 2131232888;

    /**
     * src_assets_member_vprodiscounttag
     */
    public static final int src_assets_member_vprodiscounttag = 2131232889;

    /**
     * src_assets_member_vprostatus1
     */
    public static final int src_assets_member_vprostatus1 = 2131232890;

    /**
     * src_assets_member_vprostatus2
     */
    public static final int src_assets_member_vprostatus2 = 2131232891;

    /**
     * src_assets_member_vprostatus3
     */
    public static final int src_assets_member_vprostatus3 = 2131232892;

    /**
     * src_assets_member_vprostatus4
     */
    public static final int src_assets_member_vprostatus4 = 2131232893;

    /**
     * src_assets_member_vprostatus5
     */
    public static final int src_assets_member_vprostatus5 = 2131232894;

    /**
     * src_assets_member_vprostatus6
     */
    public static final int src_assets_member_vprostatus6 = 2131232895;

    /**
     * src_assets_member_vprostatusbg1
     */
    public static final int src_assets_member_vprostatusbg1 = 2131232896;

    /**
     * src_assets_member_vprostatusbg2
     */
    public static final int src_assets_member_vprostatusbg2 = 2131232897;

    /**
     * src_assets_member_vprostatusbg3
     */
    public static final int src_assets_member_vprostatusbg3 = 2131232898;

    /**
     * src_assets_member_vprostatusbg5
     */
    public static final int src_assets_member_vprostatusbg5 = 2131232899;

    /**
     * src_assets_messagecenter_activity
     */
    public static final int src_assets_messagecenter_activity = 2131232900;

    /**
     * src_assets_messagecenter_customerservice
     */
    public static final int src_assets_messagecenter_customerservice = 2131232901;

    /**
     * src_assets_messagecenter_default_image
     */
    public static final int src_assets_messagecenter_default_image = 2131232902;

    /**
     * src_assets_messagecenter_merchantmessage
     */
    public static final int src_assets_messagecenter_merchantmessage = 2131232903;

    /**
     * src_assets_messagecenter_nomessage
     */
    public static final int src_assets_messagecenter_nomessage = 2131232904;

    /**
     * src_assets_messagecenter_othermerchant
     */
    public static final int src_assets_messagecenter_othermerchant = 2131232905;

    /**
     * src_assets_messagecenter_vproservice
     */
    public static final int src_assets_messagecenter_vproservice = 2131232906;

    /**
     * src_assets_mp_arrow_right
     */
    public static final int src_assets_mp_arrow_right = 2131232907;

    /**
     * src_assets_mp_clear_close
     */
    public static final int src_assets_mp_clear_close = 2131232908;

    /**
     * src_assets_mp_close
     */
    public static final int src_assets_mp_close = 2131232909;

    /**
     * src_assets_mp_closelight
     */
    public static final int src_assets_mp_closelight = 2131232910;

    /**
     * src_assets_mp_float_line
     */
    public static final int src_assets_mp_float_line = 2131232911;

    /**
     * src_assets_mp_gridlayout
     */
    public static final int src_assets_mp_gridlayout = 2131232912;

    /**
     * src_assets_mp_guide
     */
    public static final int src_assets_mp_guide = 2131232913;

    /**
     * src_assets_mp_home
     */
    public static final int src_assets_mp_home = 2131232914;

    /**
     * src_assets_mp_icon_spot_r
     */
    public static final int src_assets_mp_icon_spot_r = 2131232915;

    /**
     * src_assets_mp_listlayout
     */
    public static final int src_assets_mp_listlayout = 2131232916;

    /**
     * src_assets_mp_more
     */
    public static final int src_assets_mp_more = 2131232917;

    /**
     * src_assets_mp_mp_barcode_viewfinder
     */
    public static final int src_assets_mp_mp_barcode_viewfinder = 2131232918;

    /**
     * src_assets_mp_mp_car_order
     */
    public static final int src_assets_mp_mp_car_order = 2131232919;

    /**
     * src_assets_mp_mp_collect_info
     */
    public static final int src_assets_mp_mp_collect_info = 2131232920;

    /**
     * src_assets_mp_mp_icon_tick
     */
    public static final int src_assets_mp_mp_icon_tick = 2131232921;

    /**
     * src_assets_mp_mp_info_circle
     */
    public static final int src_assets_mp_mp_info_circle = 2131232922;

    /**
     * src_assets_mp_mp_personal_info_list
     */
    public static final int src_assets_mp_mp_personal_info_list = 2131232923;

    /**
     * src_assets_mp_mp_pre_address_location
     */
    public static final int src_assets_mp_mp_pre_address_location = 2131232924;

    /**
     * src_assets_mp_mp_privacy
     */
    public static final int src_assets_mp_mp_privacy = 2131232925;

    /**
     * src_assets_mp_mp_queue_address
     */
    public static final int src_assets_mp_mp_queue_address = 2131232926;

    /**
     * src_assets_mp_mp_reservation_record
     */
    public static final int src_assets_mp_mp_reservation_record = 2131232927;

    /**
     * src_assets_mp_mp_scan
     */
    public static final int src_assets_mp_mp_scan = 2131232928;

    /**
     * src_assets_mp_mp_setting
     */
    public static final int src_assets_mp_mp_setting = 2131232929;

    /**
     * src_assets_mp_mp_small_close
     */
    public static final int src_assets_mp_mp_small_close = 2131232930;

    /**
     * src_assets_mp_mp_third_sdk_list
     */
    public static final int src_assets_mp_mp_third_sdk_list = 2131232931;

    /**
     * src_assets_mp_mp_third_share
     */
    public static final int src_assets_mp_mp_third_share = 2131232932;

    /**
     * src_assets_mp_mp_union_pay
     */
    public static final int src_assets_mp_mp_union_pay = 2131232933;

    /**
     * src_assets_mp_mp_wechat_pay
     */
    public static final int src_assets_mp_mp_wechat_pay = 2131232934;

    /**
     * src_assets_mp_mp_wx_credit
     */
    public static final int src_assets_mp_mp_wx_credit = 2131232935;

    /**
     * src_assets_mp_newview
     */
    public static final int src_assets_mp_newview = 2131232936;

    /**
     * src_assets_mp_play
     */
    public static final int src_assets_mp_play = 2131232937;

    /**
     * src_assets_mp_search
     */
    public static final int src_assets_mp_search = 2131232938;

    /**
     * src_assets_mp_share
     */
    public static final int src_assets_mp_share = 2131232939;

    /**
     * src_assets_mp_shop_qrcode
     */
    public static final int src_assets_mp_shop_qrcode = 2131232940;

    /**
     * src_assets_mp_starhalf
     */
    public static final int src_assets_mp_starhalf = 2131232941;

    /**
     * src_assets_mp_starlight
     */
    public static final int src_assets_mp_starlight = 2131232942;

    /**
     * src_assets_mp_starred
     */
    public static final int src_assets_mp_starred = 2131232943;

    /**
     * src_assets_mp_thumbsup
     */
    public static final int src_assets_mp_thumbsup = 2131232944;

    /**
     * src_assets_mp_thumbupred
     */
    public static final int src_assets_mp_thumbupred = 2131232945;

    /**
     * src_assets_mp_toast
     */
    public static final int src_assets_mp_toast = 2131232946;

    /**
     * src_assets_mp_view
     */
    public static final int src_assets_mp_view = 2131232947;

    /**
     * src_assets_notice_vouchersempty
     */
    public static final int src_assets_notice_vouchersempty = 2131232948;

    /**
     * src_assets_personal_harmony_login_default
     */
    public static final int src_assets_personal_harmony_login_default = 2131232949;

    /**
     * src_assets_personal_harmony_unlogin_default
     */
    public static final int src_assets_personal_harmony_unlogin_default = 2131232950;

    /**
     * src_assets_personal_head_bg_new
     */
    public static final int src_assets_personal_head_bg_new = 2131232951;

    /**
     * src_assets_personal_head_bg_new_pad
     */
    public static final int src_assets_personal_head_bg_new_pad = 2131232952;

    /**
     * src_assets_personal_head_bg_new_pad_s
     */
    public static final int src_assets_personal_head_bg_new_pad_s = 2131232953;

    /**
     * src_assets_personal_head_v_pro
     */
    public static final int src_assets_personal_head_v_pro = 2131232954;

    /**
     * src_assets_personal_head_v_pro_pad
     */
    public static final int src_assets_personal_head_v_pro_pad = 2131232955;

    /**
     * src_assets_personal_head_v_pro_pad_s
     */
    public static final int src_assets_personal_head_v_pro_pad_s = 2131232956;

    /**
     * src_assets_personal_headebgpc
     */
    public static final int src_assets_personal_headebgpc = 2131232957;

    /**
     * src_assets_personal_ic_avatar
     */
    public static final int src_assets_personal_ic_avatar = 2131232958;

    /**
     * src_assets_personal_ic_coupon
     */
    public static final int src_assets_personal_ic_coupon = 2131232959;

    /**
     * src_assets_personal_ic_coupon_count
     */
    public static final int src_assets_personal_ic_coupon_count = 2131232960;

    /**
     * src_assets_personal_ic_coupon_count_dark
     */
    public static final int src_assets_personal_ic_coupon_count_dark = 2131232961;

    /**
     * src_assets_personal_ic_level
     */
    public static final int src_assets_personal_ic_level = 2131232962;

    /**
     * src_assets_personal_ic_medal
     */
    public static final int src_assets_personal_ic_medal = 2131232963;

    /**
     * src_assets_personal_ic_point_count
     */
    public static final int src_assets_personal_ic_point_count = 2131232964;

    /**
     * src_assets_personal_ic_point_count_dark
     */
    public static final int src_assets_personal_ic_point_count_dark = 2131232965;

    /**
     * src_assets_personal_ic_promotion_code_count
     */
    public static final int src_assets_personal_ic_promotion_code_count = 2131232966;

    /**
     * src_assets_personal_ic_promotion_code_count_dark
     */
    public static final int src_assets_personal_ic_promotion_code_count_dark = 2131232967;

    /**
     * src_assets_personal_ic_voucher
     */
    public static final int src_assets_personal_ic_voucher = 2131232968;

    /**
     * src_assets_personal_ic_voucher_count
     */
    public static final int src_assets_personal_ic_voucher_count = 2131232969;

    /**
     * src_assets_personal_ic_voucher_count_dark
     */
    public static final int src_assets_personal_ic_voucher_count_dark = 2131232970;

    /**
     * src_assets_personal_on_bg
     */
    public static final int src_assets_personal_on_bg = 2131232971;

    /**
     * src_assets_personal_on_bg_pad
     */
    public static final int src_assets_personal_on_bg_pad = 2131232972;

    /**
     * src_assets_personal_on_bg_pad_s
     */
    public static final int src_assets_personal_on_bg_pad_s = 2131232973;

    /**
     * src_assets_personal_sign_no
     */
    public static final int src_assets_personal_sign_no = 2131232974;

    /**
     * src_assets_personal_sign_yes
     */
    public static final int src_assets_personal_sign_yes = 2131232975;

    /**
     * src_assets_personal_upbg
     */
    public static final int src_assets_personal_upbg = 2131232976;

    /**
     * src_assets_personal_upbgpad
     */
    public static final int src_assets_personal_upbgpad = 2131232977;

    /**
     * src_assets_personal_upbgpads
     */
    public static final int src_assets_personal_upbgpads = 2131232978;

    /**
     * src_assets_personal_v_avater
     */
    public static final int src_assets_personal_v_avater = 2131232979;

    /**
     * src_assets_personal_v_bg
     */
    public static final int src_assets_personal_v_bg = 2131232980;

    /**
     * src_assets_personal_vgpad
     */
    public static final int src_assets_personal_vgpad = 2131232981;

    /**
     * src_assets_productdetail_3dguide
     */
    public static final int src_assets_productdetail_3dguide = 2131232982;

    /**
     * src_assets_productdetail_arputtop
     */
    public static final int src_assets_productdetail_arputtop = 2131232983;

    /**
     * src_assets_productdetail_background_gradation
     */
    public static final int src_assets_productdetail_background_gradation = 2131232984;

    /**
     * src_assets_productdetail_buttonmodebg
     */
    public static final int src_assets_productdetail_buttonmodebg = 2131232985;

    /**
     * src_assets_productdetail_categorizationicon
     */
    public static final int src_assets_productdetail_categorizationicon = 2131232986;

    /**
     * src_assets_productdetail_check
     */
    public static final int src_assets_productdetail_check = 2131232987;

    /**
     * src_assets_productdetail_check_assessment
     */
    public static final int src_assets_productdetail_check_assessment = 2131232988;

    /**
     * src_assets_productdetail_check_dark
     */
    public static final int src_assets_productdetail_check_dark = 2131232989;

    /**
     * src_assets_productdetail_check_disabled
     */
    public static final int src_assets_productdetail_check_disabled = 2131232990;

    /**
     * src_assets_productdetail_checked
     */
    public static final int src_assets_productdetail_checked = 2131232991;

    /**
     * src_assets_productdetail_checked_assessment
     */
    public static final int src_assets_productdetail_checked_assessment = 2131232992;

    /**
     * src_assets_productdetail_chickiconapk
     */
    public static final int src_assets_productdetail_chickiconapk = 2131232993;

    /**
     * src_assets_productdetail_claimedpaymember
     */
    public static final int src_assets_productdetail_claimedpaymember = 2131232994;

    /**
     * src_assets_productdetail_collo
     */
    public static final int src_assets_productdetail_collo = 2131232995;

    /**
     * src_assets_productdetail_colloicontop
     */
    public static final int src_assets_productdetail_colloicontop = 2131232996;

    /**
     * src_assets_productdetail_compareothericon
     */
    public static final int src_assets_productdetail_compareothericon = 2131232997;

    /**
     * src_assets_productdetail_convic_add
     */
    public static final int src_assets_productdetail_convic_add = 2131232998;

    /**
     * src_assets_productdetail_convic_add_unusable
     */
    public static final int src_assets_productdetail_convic_add_unusable = 2131232999;

    /**
     * src_assets_productdetail_convic_subtract
     */
    public static final int src_assets_productdetail_convic_subtract = 2131233000;

    /**
     * src_assets_productdetail_convic_subtract_unusable
     */
    public static final int src_assets_productdetail_convic_subtract_unusable = 2131233001;

    /**
     * src_assets_productdetail_customer
     */
    public static final int src_assets_productdetail_customer = 2131233002;

    /**
     * src_assets_productdetail_dark_twocircleicon
     */
    public static final int src_assets_productdetail_dark_twocircleicon = 2131233003;

    /**
     * src_assets_productdetail_defaultface
     */
    public static final int src_assets_productdetail_defaultface = 2131233004;

    /**
     * src_assets_productdetail_deliveryicon
     */
    public static final int src_assets_productdetail_deliveryicon = 2131233005;

    /**
     * src_assets_productdetail_endedpaymember
     */
    public static final int src_assets_productdetail_endedpaymember = 2131233006;

    /**
     * src_assets_productdetail_finishedpaymember
     */
    public static final int src_assets_productdetail_finishedpaymember = 2131233007;

    /**
     * src_assets_productdetail_fire
     */
    public static final int src_assets_productdetail_fire = 2131233008;

    /**
     * src_assets_productdetail_giftcoupon
     */
    public static final int src_assets_productdetail_giftcoupon = 2131233009;

    /**
     * src_assets_productdetail_hartshopping
     */
    public static final int src_assets_productdetail_hartshopping = 2131233010;

    /**
     * src_assets_productdetail_homeicon
     */
    public static final int src_assets_productdetail_homeicon = 2131233011;

    /**
     * src_assets_productdetail_ic_add_dark
     */
    public static final int src_assets_productdetail_ic_add_dark = 2131233012;

    /**
     * src_assets_productdetail_ic_add_unusable_dark
     */
    public static final int src_assets_productdetail_ic_add_unusable_dark = 2131233013;

    /**
     * src_assets_productdetail_ic_bottomsheet_del
     */
    public static final int src_assets_productdetail_ic_bottomsheet_del = 2131233014;

    /**
     * src_assets_productdetail_ic_bottomsheet_del_dark
     */
    public static final int src_assets_productdetail_ic_bottomsheet_del_dark = 2131233015;

    /**
     * src_assets_productdetail_ic_cross_flag
     */
    public static final int src_assets_productdetail_ic_cross_flag = 2131233016;

    /**
     * src_assets_productdetail_ic_public_back
     */
    public static final int src_assets_productdetail_ic_public_back = 2131233017;

    /**
     * src_assets_productdetail_ic_search
     */
    public static final int src_assets_productdetail_ic_search = 2131233018;

    /**
     * src_assets_productdetail_ic_subtract_dark
     */
    public static final int src_assets_productdetail_ic_subtract_dark = 2131233019;

    /**
     * src_assets_productdetail_ic_subtract_unusable_dark
     */
    public static final int src_assets_productdetail_ic_subtract_unusable_dark = 2131233020;

    /**
     * src_assets_productdetail_ic_user_portrait
     */
    public static final int src_assets_productdetail_ic_user_portrait = 2131233021;

    /**
     * src_assets_productdetail_ic_vshopest
     */
    public static final int src_assets_productdetail_ic_vshopest = 2131233022;

    /**
     * src_assets_productdetail_icon_right_black
     */
    public static final int src_assets_productdetail_icon_right_black = 2131233023;

    /**
     * src_assets_productdetail_img_novshopest
     */
    public static final int src_assets_productdetail_img_novshopest = 2131233024;

    /**
     * src_assets_productdetail_limitseckill
     */
    public static final int src_assets_productdetail_limitseckill = 2131233025;

    /**
     * src_assets_productdetail_live_inter_gif
     */
    public static final int src_assets_productdetail_live_inter_gif = 2131233026;

    /**
     * src_assets_productdetail_logo
     */
    public static final int src_assets_productdetail_logo = 2131233027;

    /**
     * src_assets_productdetail_main_logo
     */
    public static final int src_assets_productdetail_main_logo = 2131233028;

    /**
     * src_assets_productdetail_mask_left
     */
    public static final int src_assets_productdetail_mask_left = 2131233029;

    /**
     * src_assets_productdetail_mask_left_dark
     */
    public static final int src_assets_productdetail_mask_left_dark = 2131233030;

    /**
     * src_assets_productdetail_mask_right
     */
    public static final int src_assets_productdetail_mask_right = 2131233031;

    /**
     * src_assets_productdetail_mask_right_dark
     */
    public static final int src_assets_productdetail_mask_right_dark = 2131233032;

    /**
     * src_assets_productdetail_mineicon
     */
    public static final int src_assets_productdetail_mineicon = 2131233033;

    /**
     * src_assets_productdetail_mpshare
     */
    public static final int src_assets_productdetail_mpshare = 2131233034;

    /**
     * src_assets_productdetail_newlimitseckill
     */
    public static final int src_assets_productdetail_newlimitseckill = 2131233035;

    /**
     * src_assets_productdetail_newsuperseckill
     */
    public static final int src_assets_productdetail_newsuperseckill = 2131233036;

    /**
     * src_assets_productdetail_noimage
     */
    public static final int src_assets_productdetail_noimage = 2131233037;

    /**
     * src_assets_productdetail_noinstallationpackage
     */
    public static final int src_assets_productdetail_noinstallationpackage = 2131233038;

    /**
     * src_assets_productdetail_nolocation
     */
    public static final int src_assets_productdetail_nolocation = 2131233039;

    /**
     * src_assets_productdetail_norecord
     */
    public static final int src_assets_productdetail_norecord = 2131233040;

    /**
     * src_assets_productdetail_nosearchresult
     */
    public static final int src_assets_productdetail_nosearchresult = 2131233041;

    /**
     * src_assets_productdetail_notstartb
     */
    public static final int src_assets_productdetail_notstartb = 2131233042;

    /**
     * src_assets_productdetail_notstartpaymember
     */
    public static final int src_assets_productdetail_notstartpaymember = 2131233043;

    /**
     * src_assets_productdetail_notstartr
     */
    public static final int src_assets_productdetail_notstartr = 2131233044;

    /**
     * src_assets_productdetail_paydeposit
     */
    public static final int src_assets_productdetail_paydeposit = 2131233045;

    /**
     * src_assets_productdetail_payfinalamount
     */
    public static final int src_assets_productdetail_payfinalamount = 2131233046;

    /**
     * src_assets_productdetail_placeholder
     */
    public static final int src_assets_productdetail_placeholder = 2131233047;

    /**
     * src_assets_productdetail_rank
     */
    public static final int src_assets_productdetail_rank = 2131233048;

    /**
     * src_assets_productdetail_searchicon
     */
    public static final int src_assets_productdetail_searchicon = 2131233049;

    /**
     * src_assets_productdetail_searchnoresult
     */
    public static final int src_assets_productdetail_searchnoresult = 2131233050;

    /**
     * src_assets_productdetail_servicegray
     */
    public static final int src_assets_productdetail_servicegray = 2131233051;

    /**
     * src_assets_productdetail_serviceimagebackground
     */
    public static final int src_assets_productdetail_serviceimagebackground = 2131233052;

    /**
     * src_assets_productdetail_serviceimagebackgroundback
     */
    public static final int src_assets_productdetail_serviceimagebackgroundback = 2131233053;

    /**
     * src_assets_productdetail_serviceinnericon
     */
    public static final int src_assets_productdetail_serviceinnericon = 2131233054;

    /**
     * src_assets_productdetail_servicered
     */
    public static final int src_assets_productdetail_servicered = 2131233055;

    /**
     * src_assets_productdetail_small
     */
    public static final int src_assets_productdetail_small = 2131233056;

    /**
     * src_assets_productdetail_superseckill
     */
    public static final int src_assets_productdetail_superseckill = 2131233057;

    /**
     * src_assets_productdetail_twocircleicon
     */
    public static final int src_assets_productdetail_twocircleicon = 2131233058;

    /**
     * src_assets_productdetail_unauthorized
     */
    public static final int src_assets_productdetail_unauthorized = 2131233059;

    /**
     * src_assets_productdetail_user
     */
    public static final int src_assets_productdetail_user = 2131233060;

    /**
     * src_assets_productdetail_vs
     */
    public static final int src_assets_productdetail_vs = 2131233061;

    /**
     * src_assets_productdetail_vs_dark
     */
    public static final int src_assets_productdetail_vs_dark = 2131233062;

    /**
     * src_assets_productdetail_waitshipment
     */
    public static final int src_assets_productdetail_waitshipment = 2131233063;

    /**
     * src_assets_productorder_calendar_switch_close
     */
    public static final int src_assets_productorder_calendar_switch_close = 2131233064;

    /**
     * src_assets_productorder_calendar_switch_close_deep
     */
    public static final int src_assets_productorder_calendar_switch_close_deep = 2131233065;

    /**
     * src_assets_productorder_calendar_switch_open
     */
    public static final int src_assets_productorder_calendar_switch_open = 2131233066;

    /**
     * src_assets_search_01dark
     */
    public static final int src_assets_search_01dark = 2131233067;

    /**
     * src_assets_search_02dark
     */
    public static final int src_assets_search_02dark = 2131233068;

    /**
     * src_assets_search_03dark
     */
    public static final int src_assets_search_03dark = 2131233069;

    /**
     * src_assets_search_ai_empty_h5
     */
    public static final int src_assets_search_ai_empty_h5 = 2131233070;

    /**
     * src_assets_search_ic_empty_content
     */
    public static final int src_assets_search_ic_empty_content = 2131233071;

    /**
     * src_assets_search_icsearch
     */
    public static final int src_assets_search_icsearch = 2131233072;

    /**
     * src_assets_search_noshopping
     */
    public static final int src_assets_search_noshopping = 2131233073;

    /**
     * src_assets_seckill_cateweb
     */
    public static final int src_assets_seckill_cateweb = 2131233074;

    /**
     * src_assets_seckill_fire
     */
    public static final int src_assets_seckill_fire = 2131233075;

    /**
     * src_assets_seckill_sellout
     */
    public static final int src_assets_seckill_sellout = 2131233076;

    /**
     * src_assets_seckill_tabbg
     */
    public static final int src_assets_seckill_tabbg = 2131233077;

    /**
     * src_assets_shop_bottomsheet_close
     */
    public static final int src_assets_shop_bottomsheet_close = 2131233078;

    /**
     * src_assets_shop_brand_bg_default
     */
    public static final int src_assets_shop_brand_bg_default = 2131233079;

    /**
     * src_assets_shop_brand_modal_title
     */
    public static final int src_assets_shop_brand_modal_title = 2131233080;

    /**
     * src_assets_shop_brand_part_border
     */
    public static final int src_assets_shop_brand_part_border = 2131233081;

    /**
     * src_assets_shop_brand_top_bg
     */
    public static final int src_assets_shop_brand_top_bg = 2131233082;

    /**
     * src_assets_shop_brand_top_bg_dark
     */
    public static final int src_assets_shop_brand_top_bg_dark = 2131233083;

    /**
     * src_assets_shop_bubble_tips
     */
    public static final int src_assets_shop_bubble_tips = 2131233084;

    /**
     * src_assets_shop_bubble_tips_dark
     */
    public static final int src_assets_shop_bubble_tips_dark = 2131233085;

    /**
     * src_assets_shop_collect_popup_bg
     */
    public static final int src_assets_shop_collect_popup_bg = 2131233086;

    /**
     * src_assets_shop_collect_popup_bg_pc
     */
    public static final int src_assets_shop_collect_popup_bg_pc = 2131233087;

    /**
     * src_assets_shop_collect_popup_close
     */
    public static final int src_assets_shop_collect_popup_close = 2131233088;

    /**
     * src_assets_shop_collect_received
     */
    public static final int src_assets_shop_collect_received = 2131233089;

    /**
     * src_assets_shop_collect_received_pc
     */
    public static final int src_assets_shop_collect_received_pc = 2131233090;

    /**
     * src_assets_shop_couponpopupbg
     */
    public static final int src_assets_shop_couponpopupbg = 2131233091;

    /**
     * src_assets_shop_couponpopupbtn
     */
    public static final int src_assets_shop_couponpopupbtn = 2131233092;

    /**
     * src_assets_shop_ic_dislike
     */
    public static final int src_assets_shop_ic_dislike = 2131233093;

    /**
     * src_assets_shop_ic_dislike_dark
     */
    public static final int src_assets_shop_ic_dislike_dark = 2131233094;

    /**
     * src_assets_shop_ic_empty
     */
    public static final int src_assets_shop_ic_empty = 2131233095;

    /**
     * src_assets_shop_ic_like
     */
    public static final int src_assets_shop_ic_like = 2131233096;

    /**
     * src_assets_shop_ic_photo
     */
    public static final int src_assets_shop_ic_photo = 2131233097;

    /**
     * src_assets_shop_ic_play
     */
    public static final int src_assets_shop_ic_play = 2131233098;

    /**
     * src_assets_shop_not_receive
     */
    public static final int src_assets_shop_not_receive = 2131233099;

    /**
     * src_assets_shop_not_sign
     */
    public static final int src_assets_shop_not_sign = 2131233100;

    /**
     * src_assets_shop_not_sign_dark
     */
    public static final int src_assets_shop_not_sign_dark = 2131233101;

    /**
     * src_assets_shop_notyet
     */
    public static final int src_assets_shop_notyet = 2131233102;

    /**
     * src_assets_shop_received
     */
    public static final int src_assets_shop_received = 2131233103;

    /**
     * src_assets_shop_received_btn_bg
     */
    public static final int src_assets_shop_received_btn_bg = 2131233104;

    /**
     * src_assets_shop_sec_kill
     */
    public static final int src_assets_shop_sec_kill = 2131233105;

    /**
     * src_assets_shop_shopshoppingcart
     */
    public static final int src_assets_shop_shopshoppingcart = 2131233106;

    /**
     * src_assets_shop_signed
     */
    public static final int src_assets_shop_signed = 2131233107;

    /**
     * src_assets_shop_signed_not_receive
     */
    public static final int src_assets_shop_signed_not_receive = 2131233108;

    /**
     * src_assets_shop_slider
     */
    public static final int src_assets_shop_slider = 2131233109;

    /**
     * src_assets_shop_wait_sign
     */
    public static final int src_assets_shop_wait_sign = 2131233110;

    /**
     * src_assets_shoppingcart_complete_dark
     */
    public static final int src_assets_shoppingcart_complete_dark = 2131233111;

    /**
     * src_assets_shoppingcart_convemptycart
     */
    public static final int src_assets_shoppingcart_convemptycart = 2131233112;

    /**
     * src_assets_shoppingcart_converrornetwork
     */
    public static final int src_assets_shoppingcart_converrornetwork = 2131233113;

    /**
     * src_assets_shoppingcart_convic_checkbox_enabled_drakmode
     */
    public static final int src_assets_shoppingcart_convic_checkbox_enabled_drakmode = 2131233114;

    /**
     * src_assets_shoppingcart_convloading
     */
    public static final int src_assets_shoppingcart_convloading = 2131233115;

    /**
     * src_assets_shoppingcart_convlogo_app
     */
    public static final int src_assets_shoppingcart_convlogo_app = 2131233116;

    /**
     * src_assets_shoppingcart_convmain_logo
     */
    public static final int src_assets_shoppingcart_convmain_logo = 2131233117;

    /**
     * src_assets_shoppingcart_hmbackpng
     */
    public static final int src_assets_shoppingcart_hmbackpng = 2131233118;

    /**
     * src_assets_shoppingcart_hmbackpngdark
     */
    public static final int src_assets_shoppingcart_hmbackpngdark = 2131233119;

    /**
     * src_assets_shoppingcart_hmclosepng
     */
    public static final int src_assets_shoppingcart_hmclosepng = 2131233120;

    /**
     * src_assets_shoppingcart_hmcompletepng
     */
    public static final int src_assets_shoppingcart_hmcompletepng = 2131233121;

    /**
     * src_assets_shoppingcart_hmnotselect
     */
    public static final int src_assets_shoppingcart_hmnotselect = 2131233122;

    /**
     * src_assets_shoppingcart_hmrightrow
     */
    public static final int src_assets_shoppingcart_hmrightrow = 2131233123;

    /**
     * src_assets_shoppingcart_hmselect
     */
    public static final int src_assets_shoppingcart_hmselect = 2131233124;

    /**
     * src_assets_shoppingcart_hmselectdark
     */
    public static final int src_assets_shoppingcart_hmselectdark = 2131233125;

    /**
     * src_assets_shoppingcart_hmslidedelete
     */
    public static final int src_assets_shoppingcart_hmslidedelete = 2131233126;

    /**
     * src_assets_shoppingcart_nocontent
     */
    public static final int src_assets_shoppingcart_nocontent = 2131233127;

    /**
     * src_assets_shoppingcart_priff_drakmode
     */
    public static final int src_assets_shoppingcart_priff_drakmode = 2131233128;

    /**
     * src_assets_snauth_img_background_gradation
     */
    public static final int src_assets_snauth_img_background_gradation = 2131233129;

    /**
     * src_assets_snauth_img_chickiconapk
     */
    public static final int src_assets_snauth_img_chickiconapk = 2131233130;

    /**
     * src_assets_snauth_img_darkhmsselect
     */
    public static final int src_assets_snauth_img_darkhmsselect = 2131233131;

    /**
     * src_assets_snauth_img_hmselect
     */
    public static final int src_assets_snauth_img_hmselect = 2131233132;

    /**
     * src_assets_snauth_img_step1
     */
    public static final int src_assets_snauth_img_step1 = 2131233133;

    /**
     * src_assets_snauth_img_step2
     */
    public static final int src_assets_snauth_img_step2 = 2131233134;

    /**
     * src_assets_user_bg14
     */
    public static final int src_assets_user_bg14 = 2131233135;

    /**
     * src_assets_user_bg66
     */
    public static final int src_assets_user_bg66 = 2131233136;

    /**
     * src_assets_user_ic_public_privacy
     */
    public static final int src_assets_user_ic_public_privacy = 2131233137;

    /**
     * src_assets_user_ic_jallevio_logo
     */
    public static final int src_assets_user_ic_jallevio_logo = 2131233138;

    /**
     * src_assets_user_icon35
     */
    public static final int src_assets_user_icon35 = 2131233139;

    /**
     * src_assets_user_iconvip
     */
    public static final int src_assets_user_iconvip = 2131233140;

    /**
     * src_assets_user_img_not_logged_pc
     */
    public static final int src_assets_user_img_not_logged_pc = 2131233141;

    /**
     * src_assets_vui_bgdark
     */
    public static final int src_assets_vui_bgdark = 2131233142;

    /**
     * src_assets_vui_bglight
     */
    public static final int src_assets_vui_bglight = 2131233143;

    /**
     * star_normal
     */
    public static final int star_normal = 2131233144;

    /**
     * star_select
     */
    public static final int star_select = 2131233145;

    /**
     * start_half
     */
    public static final int start_half = 2131233146;

    /**
     * start_half_with_bg
     */
    public static final int start_half_with_bg = 2131233147;

    /**
     * start_logo
     */
    public static final int start_logo = 2131233148;

    /**
     * start_normal
     */
    public static final int start_normal = 2131233149;

    /**
     * start_normal_with_bg
     */
    public static final int start_normal_with_bg = 2131233150;

    /**
     * start_select
     */
    public static final int start_select = 2131233151;

    /**
     * submission_button_background_select
     */
    public static final int submission_button_background_select = 2131233153;

    /**
     * subtab_actived_left
     */
    public static final int subtab_actived_left = 2131233154;

    /**
     * subtab_actived_middle
     */
    public static final int subtab_actived_middle = 2131233155;

    /**
     * subtab_actived_right
     */
    public static final int subtab_actived_right = 2131233156;

    /**
     * subtab_divider
     */
    public static final int subtab_divider = 2131233157;

    /**
     * subtab_left_selector
     */
    public static final int subtab_left_selector = 2131233158;

    /**
     * subtab_middle_selector
     */
    public static final int subtab_middle_selector = 2131233159;

    /**
     * subtab_normal_left
     */
    public static final int subtab_normal_left = 2131233160;

    /**
     * subtab_normal_middle
     */
    public static final int subtab_normal_middle = 2131233161;

    /**
     * subtab_normal_right
     */
    public static final int subtab_normal_right = 2131233162;

    /**
     * subtab_right_selector
     */
    public static final int subtab_right_selector = 2131233163;

    /**
     * switch_off
     */
    public static final int switch_off = 2131233167;

    /**
     * switch_on
     */
    public static final int switch_on = 2131233168;

    /**
     * tab_view_underline_dark_shpe
     */
    public static final int tab_view_underline_dark_shpe = 2131233169;

    /**
     * tab_view_underline_red
     */
    public static final int tab_view_underline_red = 2131233170;

    /**
     * tab_view_underline_shap
     */
    public static final int tab_view_underline_shap = 2131233171;

    /**
     * tab_view_underline_white_shpe
     */
    public static final int tab_view_underline_white_shpe = 2131233172;

    /**
     * team_share
     */
    public static final int team_share = 2131233174;

    /**
     * test_level_drawable
     */
    public static final int test_level_drawable = 2131233175;

    /**
     * tooltip_frame_dark
     */
    public static final int tooltip_frame_dark = 2131233178;

    /**
     * tooltip_frame_light
     */
    public static final int tooltip_frame_light = 2131233179;

    /**
     * ugc_anonymous_selector
     */
    public static final int ugc_anonymous_selector = 2131233181;

    /**
     * user_head_bg
     */
    public static final int user_head_bg = 2131233211;

    /**
     * user_icon
     */
    public static final int user_icon = 2131233212;

    /**
     * users
     */
    public static final int users = 2131233213;

    /**
     * video_seek_thumb
     */
    public static final int video_seek_thumb = 2131233224;

    /**
     * video_seek_thumb_normal
     */
    public static final int video_seek_thumb_normal = 2131233225;

    /**
     * video_seek_thumb_pressed
     */
    public static final int video_seek_thumb_pressed = 2131233226;

    /**
     * video_stop
     */
    public static final int video_stop = 2131233227;

    /**
     * violet_bg
     */
    public static final int violet_bg = 2131233230;

    /**
     * jallevio_discover_share
     */
    public static final int jallevio_discover_share = 2131233231;

    /**
     * jallevio_hm_icon_checkbox_selected
     */
    public static final int jallevio_hm_icon_checkbox_selected = 2131233234;

    /**
     * jallevio_hm_icon_checkbox_unselected
     */
    public static final int jallevio_hm_icon_checkbox_unselected = 2131233235;

    /**
     * jallevio_hm_icon_detail
     */
    public static final int jallevio_hm_icon_detail = 2131233237;

    /**
     * jallevio_hm_installment_selected
     */
    public static final int jallevio_hm_installment_selected = 2131233241;

    /**
     * jallevio_hm_installment_unselected
     */
    public static final int jallevio_hm_installment_unselected = 2131233242;

    /**
     * jallevio_hm_preferential_hui
     */
    public static final int jallevio_hm_preferential_hui = 2131233243;

    /**
     * jallevio_hm_preferential_red
     */
    public static final int jallevio_hm_preferential_red = 2131233244;

    /**
     * jallevio_icon
     */
    public static final int jallevio_icon = 2131233246;

    /**
     * volume_normal
     */
    public static final int volume_normal = 2131233249;

    /**
     * volume_silence
     */
    public static final int volume_silence = 2131233250;

    /**
     * vote_photo_detail
     */
    public static final int vote_photo_detail = 2131233251;

    /**
     * vote_photo_success
     */
    public static final int vote_photo_success = 2131233252;

    /**
     * warn_orange_bg
     */
    public static final int warn_orange_bg = 2131233256;

    /**
     * webview_progress
     */
    public static final int webview_progress = 2131233258;

    /**
     * weibosdk_common_shadow_top
     */
    public static final int weibosdk_common_shadow_top = 2131233259;

    /**
     * weibosdk_empty_failed
     */
    public static final int weibosdk_empty_failed = 2131233260;

    /**
     * without_infomation
     */
    public static final int without_infomation = 2131233263;

    /**
     * wx_logo
     */
    public static final int wx_logo = 2131233266;
}
