/*
 * Maps drawable names to fixed int IDs. Each field pairs one name with one number. Other code
 * reads a field by name instead of writing the number itself. The class has no methods and no
 * mutable state, so field reads need no particular order.
 */
package com.jallevio.client.address;

/**
 * Every field here is static final with a constant initializer, so Java treats each one as a
 * compile-time constant. The compiler copies the value into each class that reads it. If a value
 * changes here, code that was compiled against the old value keeps the old number until it is
 * recompiled.
 */
public final class R$drawable {
  /**
   * Values mostly rise by one from field to field. For example, this field is 2131230770 and the
   * next is 2131230771. The run is not unbroken, though, so code should look an ID up by its field
   * name and not work it out by adding an offset to a neighbour.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;
  
  public static final int abc_action_bar_item_background_material = 2131230771;
  
  public static final int abc_btn_borderless_material = 2131230772;
  
  public static final int abc_btn_check_material = 2131230773;
  
  public static final int abc_btn_check_material_anim = 2131230774;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230775;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230776;
  
  public static final int abc_btn_colored_material = 2131230777;
  
  public static final int abc_btn_default_mtrl_shape = 2131230778;
  
  public static final int abc_btn_radio_material = 2131230779;
  
  public static final int abc_btn_radio_material_anim = 2131230780;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230781;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230782;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230783;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230784;
  
  public static final int abc_cab_background_internal_bg = 2131230785;
  
  public static final int abc_cab_background_top_material = 2131230786;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230787;
  
  public static final int abc_control_background_material = 2131230788;
  
  public static final int abc_dialog_material_background = 2131230789;
  
  public static final int abc_edit_text_material = 2131230790;
  
  public static final int abc_ic_ab_back_material = 2131230791;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230792;
  
  public static final int abc_ic_clear_material = 2131230793;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230794;
  
  public static final int abc_ic_go_search_api_material = 2131230795;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230797;
  
  public static final int abc_ic_menu_overflow_material = 2131230798;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230800;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230801;
  
  public static final int abc_ic_search_api_material = 2131230802;
  
  public static final int abc_ic_voice_search_api_material = 2131230803;
  
  public static final int abc_item_background_holo_dark = 2131230804;
  
  public static final int abc_item_background_holo_light = 2131230805;
  
  public static final int abc_list_divider_material = 2131230806;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230807;
  
  public static final int abc_list_focused_holo = 2131230808;
  
  public static final int abc_list_longpressed_holo = 2131230809;
  
  public static final int abc_list_pressed_holo_dark = 2131230810;
  
  public static final int abc_list_pressed_holo_light = 2131230811;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230812;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230813;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230814;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230815;
  
  public static final int abc_list_selector_holo_dark = 2131230816;
  
  public static final int abc_list_selector_holo_light = 2131230817;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230818;
  
  public static final int abc_popup_background_mtrl_mult = 2131230819;
  
  public static final int abc_ratingbar_indicator_material = 2131230820;
  
  public static final int abc_ratingbar_material = 2131230821;
  
  public static final int abc_ratingbar_small_material = 2131230822;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230823;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230826;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230827;
  
  public static final int abc_seekbar_thumb_material = 2131230828;
  
  public static final int abc_seekbar_tick_mark_material = 2131230829;
  
  public static final int abc_seekbar_track_material = 2131230830;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230831;
  
  public static final int abc_spinner_textfield_background_material = 2131230832;
  
  public static final int abc_star_black_48dp = 2131230833;
  
  public static final int abc_star_half_black_48dp = 2131230834;
  
  public static final int abc_switch_thumb_material = 2131230835;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230836;
  
  public static final int abc_tab_indicator_material = 2131230837;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230838;
  
  public static final int abc_text_cursor_material = 2131230839;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230840;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230841;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230842;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230843;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230844;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;
  
  public static final int abc_textfield_search_material = 2131230847;
  
  public static final int abc_vector_test = 2131230848;
  
  public static final int about_icon = 2131230849;
  
  /**
   * This is an example of a jump in the sequence. The field before it holds 2131230849 and this
   * one holds 2131230861, so the eleven values in between are not used by any field in this class.
   */
  public static final int arrow_device_down = 2131230861;
  
  public static final int arrow_device_up = 2131230862;
  
  public static final int arrow_down = 2131230863;
  
  public static final int arrow_more = 2131230865;
  
  public static final int autofill_inline_suggestion_chip_background = 2131230871;
  
  public static final int avd_hide_password = 2131230872;
  
  public static final int avd_show_password = 2131230873;
  
  public static final int back_black = 2131230874;
  
  public static final int back_icon_black_new = 2131230877;
  
  public static final int back_icon_white = 2131230878;
  
  public static final int back_icon_white_new = 2131230879;
  
  public static final int back_refresh_net = 2131230880;
  
  public static final int back_to_top = 2131230881;
  
  public static final int background_dialog = 2131230882;
  
  public static final int background_net_error = 2131230883;
  
  public static final int backtotop_normal = 2131230884;
  
  public static final int backtotop_pressed = 2131230885;
  
  public static final int benfit_title_bg = 2131230888;
  
  public static final int bg_back_home_tv = 2131230893;
  
  public static final int bg_back_main = 2131230894;
  
  public static final int bg_back_red = 2131230895;
  
  public static final int bg_black_thirty_eight = 2131230897;
  
  public static final int bg_blue_circle_solid = 2131230898;
  
  public static final int bg_bottom_circle_gray = 2131230903;
  
  public static final int bg_bottom_red_gradients = 2131230904;
  
  public static final int bg_circle_background = 2131230908;
  
  public static final int bg_circle_black_ninety_five = 2131230910;
  
  public static final int bg_circle_gray = 2131230911;
  
  public static final int bg_circle_gray_dark = 2131230912;
  
  public static final int bg_circle_gray_light = 2131230913;
  
  public static final int bg_circle_transparent = 2131230914;
  
  public static final int bg_circle_white = 2131230915;
  
  public static final int bg_comment_img = 2131230916;
  
  public static final int bg_coupon_prd_circle_gray = 2131230919;
  
  public static final int bg_feed_back_enter = 2131230923;
  
  public static final int bg_fourteen_radius = 2131230924;
  
  public static final int bg_gradients_left = 2131230925;
  
  public static final int bg_gradients_right = 2131230926;
  
  public static final int bg_hot_update = 2131230929;
  
  public static final int bg_left_orange_40 = 2131230930;
  
  public static final int bg_left_right_radius20_black = 2131230931;
  
  public static final int bg_left_right_raduis12_red = 2131230932;
  
  public static final int bg_left_vpro = 2131230933;
  
  public static final int bg_open_for_sale = 2131230939;
  
  public static final int bg_operate_window = 2131230940;
  
  public static final int bg_price_red_gradients = 2131230944;
  
  public static final int bg_price_white_gradients = 2131230945;
  
  public static final int bg_push_coupon_btn = 2131230946;
  
  public static final int bg_push_coupon_left = 2131230947;
  
  public static final int bg_push_coupon_right = 2131230948;
  
  public static final int bg_push_coupon_tag = 2131230949;
  
  public static final int bg_radius16_c33 = 2131230951;
  
  public static final int bg_radius16_white = 2131230953;
  
  public static final int bg_radius20_dimred = 2131230956;
  
  public static final int bg_radius20_red = 2131230957;
  
  public static final int bg_radius24_c33 = 2131230959;
  
  public static final int bg_radius24_c33_top = 2131230960;
  
  public static final int bg_radius32_c33 = 2131230961;
  
  public static final int bg_red_radious20 = 2131230962;
  
  public static final int bg_right_c45_40 = 2131230963;
  
  public static final int bg_right_vpro = 2131230964;
  
  public static final int bg_single_vpro = 2131230967;
  
  public static final int bg_user_num_ = 2131230971;
  
  public static final int bg_usercenter_item_emui = 2131230972;
  
  public static final int bg_usercenter_item_emui_ring = 2131230973;
  
  public static final int bg_usercenter_item_ring = 2131230974;
  
  public static final int bg_vp_coupon_detail_done = 2131230976;
  
  public static final int bg_vp_coupon_finish = 2131230977;
  
  public static final int bg_vp_coupon_has_get = 2131230978;
  
  public static final int bg_vp_coupon_no_start = 2131230979;
  
  public static final int bg_vp_detail_coupon_cross_shop = 2131230980;
  
  public static final int bg_vp_detail_coupon_stack = 2131230981;
  
  public static final int bg_vp_detail_receive = 2131230982;
  
  public static final int bg_vp_get = 2131230983;
  
  public static final int bg_white_radius_20 = 2131230984;
  
  public static final int big_btn_orange = 2131230985;
  
  public static final int big_btn_white = 2131230986;
  
  public static final int btn_check_disable = 2131230987;
  
  public static final int btn_check_off_normal = 2131230988;
  
  public static final int btn_check_on_disable = 2131230989;
  
  public static final int btn_check_on_normal = 2131230990;
  
  public static final int btn_checkbox_checked_mtrl = 2131230991;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230992;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230993;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230994;
  
  public static final int btn_disable = 2131230995;
  
  public static final int btn_mid_disable = 2131230996;
  
  public static final int btn_mid_normal = 2131230997;
  
  public static final int btn_mid_orange_disable = 2131230998;
  
  public static final int btn_mid_orange_normal = 2131230999;
  
  public static final int btn_mid_orange_pressed = 2131231000;
  
  public static final int btn_mid_pressed = 2131231001;
  
  public static final int btn_normal = 2131231002;
  
  public static final int btn_orange_color_selector = 2131231003;
  
  public static final int btn_pressed = 2131231005;
  
  public static final int btn_radio_off_mtrl = 2131231006;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231007;
  
  public static final int btn_radio_on_mtrl = 2131231008;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231009;
  
  public static final int btn_red_color_selector = 2131231010;
  
  public static final int btn_toggle_off_disable = 2131231012;
  
  public static final int btn_toggle_off_normal = 2131231013;
  
  public static final int btn_toggle_on_disable = 2131231014;
  
  public static final int btn_toggle_on_normal = 2131231015;
  
  public static final int buy_insurance_first_step_able_icon = 2131231016;
  
  public static final int buy_insurance_second_step_unable_icon = 2131231017;
  
  public static final int cancel_bg = 2131231022;
  
  public static final int cancel_normal = 2131231023;
  
  public static final int cancel_pressed = 2131231024;
  
  public static final int card_share_close = 2131231025;
  
  public static final int card_share_save = 2131231026;
  
  public static final int cart_bg_corner_normal = 2131231072;
  
  public static final int cart_btn_go_buy_bg = 2131231074;
  
  public static final int cart_flg_bg_hm = 2131231075;
  
  public static final int cart_product_item_bg = 2131231076;
  
  public static final int cbtn_check_off_normal = 2131231080;
  
  public static final int cbtn_check_off_normal_one = 2131231081;
  
  public static final int cbtn_check_off_white_normal = 2131231082;
  
  public static final int cbtn_check_on_normal = 2131231083;
  
  public static final int cbtn_check_on_normal_one = 2131231084;
  
  public static final int check_order = 2131231086;
  
  public static final int checkbox_style = 2131231088;
  
  public static final int circle_agreement = 2131231089;
  
  public static final int circle_agreement_dark = 2131231090;
  
  public static final int circle_agreement_light = 2131231091;
  
  public static final int circle_agreement_radius8 = 2131231092;
  
  public static final int circle_angle = 2131231093;
  
  public static final int circle_bottom_agreement = 2131231094;
  
  public static final int circle_bottom_left = 2131231095;
  
  public static final int circle_bottom_left_top_right = 2131231096;
  
  public static final int circle_bottom_right = 2131231097;
  
  public static final int circle_card_bg = 2131231098;
  
  public static final int circle_card_bg_half = 2131231099;
  
  public static final int circle_card_press_bg = 2131231100;
  
  public static final int circle_card_press_bg_half = 2131231101;
  
  public static final int circle_card_top_half_bg = 2131231102;
  
  public static final int circle_fcfcfc = 2131231103;
  
  public static final int circle_hm_button = 2131231104;
  
  public static final int circle_night_angle = 2131231105;
  
  public static final int circle_red_enable = 2131231106;
  
  public static final int circle_red_press = 2131231107;
  
  public static final int circle_red_unable = 2131231108;
  
  public static final int circle_watch_button = 2131231109;
  
  public static final int circle_watch_style = 2131231110;
  
  public static final int close = 2131231113;
  
  public static final int close_cross = 2131231114;
  
  public static final int close_normal = 2131231116;
  
  public static final int close_pressed = 2131231117;
  
  public static final int close_white = 2131231119;
  
  public static final int close_white_bg = 2131231120;
  
  public static final int color_c33_bottom_radius16 = 2131231121;
  
  public static final int color_c33_top_radius16 = 2131231122;
  
  public static final int color_c35_radius16 = 2131231123;
  
  public static final int color_c38_radius16 = 2131231124;
  
  public static final int color_red_radius_20 = 2131231125;
  
  public static final int comment_like_normal = 2131231130;
  
  public static final int comment_top_bg = 2131231137;
  
  public static final int coupon_background_blue = 2131231143;
  
  public static final int coupon_background_grey = 2131231144;
  
  public static final int coupon_background_red = 2131231145;
  
  public static final int coupon_background_vp_gold = 2131231146;
  
  public static final int coupon_bg_grey = 2131231147;
  
  public static final int coupon_bg_red = 2131231148;
  
  public static final int coupon_blue_bg = 2131231149;
  
  public static final int coupon_blues_bg = 2131231150;
  
  public static final int coupon_cross_shop_blue = 2131231151;
  
  public static final int coupon_cross_shop_grey = 2131231152;
  
  public static final int coupon_cross_shop_red = 2131231153;
  
  public static final int coupon_get_coupon_blue = 2131231154;
  
  public static final int coupon_get_coupon_blue40 = 2131231155;
  
  public static final int coupon_get_coupon_red40 = 2131231156;
  
  public static final int coupon_gray_bg = 2131231157;
  
  public static final int coupon_left_line_blue = 2131231158;
  
  public static final int coupon_left_line_grey = 2131231159;
  
  public static final int coupon_left_line_red = 2131231160;
  
  public static final int coupon_listactivity_tv = 2131231161;
  
  public static final int coupon_stacking_blue = 2131231162;
  
  public static final int coupon_stacking_red = 2131231163;
  
  public static final int coupon_violet_bg = 2131231164;
  
  public static final int defalt_device = 2131231173;
  
  public static final int design_fab_background = 2131231175;
  
  public static final int design_ic_visibility = 2131231176;
  
  public static final int design_ic_visibility_off = 2131231177;
  
  public static final int design_password_eye = 2131231178;
  
  public static final int design_snackbar_background = 2131231179;
  
  public static final int device_list_bg = 2131231180;
  
  public static final int dialog_btn_negative = 2131231181;
  
  public static final int dialog_btn_negative_dark = 2131231182;
  
  public static final int dialog_btn_negative_light = 2131231183;
  
  public static final int dialog_btn_normal = 2131231184;
  
  public static final int dialog_btn_positive = 2131231185;
  
  public static final int dialog_btn_positive_dark = 2131231186;
  
  public static final int dialog_btn_positive_light = 2131231187;
  
  public static final int dialog_btn_selector = 2131231188;
  
  public static final int dialog_btn_single = 2131231189;
  
  public static final int dialog_checkbox_toggle = 2131231190;
  
  public static final int diglog_btn_save_img_normal = 2131231193;
  
  public static final int diglog_btn_save_img_pressed = 2131231194;
  
  public static final int diglog_btn_save_img_selector = 2131231195;
  
  public static final int discover_busy = 2131231196;
  
  public static final int discover_busy_white = 2131231197;
  
  public static final int discover_empty_content_icon = 2131231199;
  
  public static final int discover_not_net = 2131231208;
  
  public static final int divider_horizontal = 2131231215;
  
  public static final int divider_horizontal_dark = 2131231216;
  
  public static final int divider_line = 2131231217;
  
  public static final int dot_oval_white_normal = 2131231220;
  
  public static final int dot_oval_white_selected = 2131231221;
  
  public static final int down_tip = 2131231222;
  
  public static final int edit_cursor_shape = 2131231223;
  
  public static final int edit_cursor_shape_gray = 2131231224;
  
  public static final int edit_text_cursor = 2131231226;
  
  public static final int edit_text_normal_bg = 2131231227;
  
  public static final int edit_text_send_button_bg = 2131231228;
  
  public static final int edit_text_send_button_style = 2131231229;
  
  public static final int edit_text_warn_bg = 2131231230;
  
  public static final int empty_warn = 2131231231;
  
  public static final int empty_wifi = 2131231232;
  
  public static final int emui_horizontal_bolded_divider = 2131231233;
  
  public static final int emui_horizontal_bolded_divider_dark = 2131231234;
  
  public static final int emui_horizontal_bolded_divider_no_padding = 2131231235;
  
  public static final int emui_horizontal_bolded_divider_no_padding_dark = 2131231236;
  
  public static final int emui_horizontal_divider = 2131231237;
  
  public static final int emui_horizontal_divider_dark = 2131231238;
  
  public static final int emui_horizontal_divider_nopadding = 2131231239;
  
  public static final int emui_horizontal_divider_nopadding_dark = 2131231240;
  
  public static final int ensure_empty_bg = 2131231241;
  
  public static final int error_img = 2131231243;
  
  public static final int error_re_play = 2131231244;
  
  public static final int evaluate_no_record = 2131231246;
  
  public static final int exo_edit_mode_logo = 2131231250;
  
  public static final int exo_ic_audiotrack = 2131231251;
  
  public static final int exo_ic_check = 2131231252;
  
  public static final int exo_ic_chevron_left = 2131231253;
  
  public static final int exo_ic_chevron_right = 2131231254;
  
  public static final int exo_ic_default_album_image = 2131231255;
  
  public static final int exo_ic_forward = 2131231256;
  
  public static final int exo_ic_fullscreen_enter = 2131231257;
  
  public static final int exo_ic_fullscreen_exit = 2131231258;
  
  public static final int exo_ic_pause_circle_filled = 2131231259;
  
  public static final int exo_ic_play_circle_filled = 2131231260;
  
  public static final int exo_ic_rewind = 2131231261;
  
  public static final int exo_ic_settings = 2131231262;
  
  public static final int exo_ic_skip_next = 2131231263;
  
  public static final int exo_ic_skip_previous = 2131231264;
  
  public static final int exo_ic_speed = 2131231265;
  
  public static final int exo_ic_subtitle_off = 2131231266;
  
  public static final int exo_ic_subtitle_on = 2131231267;
  
  public static final int exo_icon_circular_play = 2131231268;
  
  public static final int exo_icon_fastforward = 2131231269;
  
  public static final int exo_icon_fullscreen_enter = 2131231270;
  
  public static final int exo_icon_fullscreen_exit = 2131231271;
  
  public static final int exo_icon_next = 2131231272;
  
  public static final int exo_icon_pause = 2131231273;
  
  public static final int exo_icon_play = 2131231274;
  
  public static final int exo_icon_previous = 2131231275;
  
  public static final int exo_icon_repeat_all = 2131231276;
  
  public static final int exo_icon_repeat_off = 2131231277;
  
  public static final int exo_icon_repeat_one = 2131231278;
  
  public static final int exo_icon_rewind = 2131231279;
  
  public static final int exo_icon_shuffle_off = 2131231280;
  
  public static final int exo_icon_shuffle_on = 2131231281;
  
  public static final int exo_icon_stop = 2131231282;
  
  public static final int exo_icon_vr = 2131231283;
  
  public static final int exo_legacy_controls_fastforward = 2131231284;
  
  public static final int exo_legacy_controls_fullscreen_enter = 2131231285;
  
  public static final int exo_legacy_controls_fullscreen_exit = 2131231286;
  
  public static final int exo_legacy_controls_next = 2131231287;
  
  public static final int exo_legacy_controls_pause = 2131231288;
  
  public static final int exo_legacy_controls_play = 2131231289;
  
  public static final int exo_legacy_controls_previous = 2131231290;
  
  public static final int exo_legacy_controls_repeat_all = 2131231291;
  
  public static final int exo_legacy_controls_repeat_off = 2131231292;
  
  public static final int exo_legacy_controls_repeat_one = 2131231293;
  
  public static final int exo_legacy_controls_rewind = 2131231294;
  
  public static final int exo_legacy_controls_shuffle_off = 2131231295;
  
  public static final int exo_legacy_controls_shuffle_on = 2131231296;
  
  public static final int exo_legacy_controls_vr = 2131231297;
  
  public static final int exo_notification_fastforward = 2131231298;
  
  public static final int exo_notification_next = 2131231299;
  
  public static final int exo_notification_pause = 2131231300;
  
  public static final int exo_notification_play = 2131231301;
  
  public static final int exo_notification_previous = 2131231302;
  
  public static final int exo_notification_rewind = 2131231303;
  
  public static final int exo_notification_small_icon = 2131231304;
  
  public static final int exo_notification_stop = 2131231305;
  
  public static final int exo_rounded_rectangle = 2131231306;
  
  public static final int exo_styled_controls_audiotrack = 2131231307;
  
  public static final int exo_styled_controls_check = 2131231308;
  
  public static final int exo_styled_controls_fastforward = 2131231309;
  
  public static final int exo_styled_controls_fullscreen_enter = 2131231310;
  
  public static final int exo_styled_controls_fullscreen_exit = 2131231311;
  
  public static final int exo_styled_controls_next = 2131231312;
  
  public static final int exo_styled_controls_overflow_hide = 2131231313;
  
  public static final int exo_styled_controls_overflow_show = 2131231314;
  
  public static final int exo_styled_controls_pause = 2131231315;
  
  public static final int exo_styled_controls_play = 2131231316;
  
  public static final int exo_styled_controls_previous = 2131231317;
  
  public static final int exo_styled_controls_repeat_all = 2131231318;
  
  public static final int exo_styled_controls_repeat_off = 2131231319;
  
  public static final int exo_styled_controls_repeat_one = 2131231320;
  
  public static final int exo_styled_controls_rewind = 2131231321;
  
  public static final int exo_styled_controls_settings = 2131231322;
  
  public static final int exo_styled_controls_shuffle_off = 2131231323;
  
  public static final int exo_styled_controls_shuffle_on = 2131231324;
  
  public static final int exo_styled_controls_simple_fastforward = 2131231325;
  
  public static final int exo_styled_controls_simple_rewind = 2131231326;
  
  public static final int exo_styled_controls_speed = 2131231327;
  
  public static final int exo_styled_controls_subtitle_off = 2131231328;
  
  public static final int exo_styled_controls_subtitle_on = 2131231329;
  
  public static final int exo_styled_controls_vr = 2131231330;
  
  public static final int fillet_remind_login_bg = 2131231331;
  
  public static final int filter_button_bg = 2131231332;
  
  public static final int fragment_eval_user_bg = 2131231338;
  
  public static final int gallery_photo_bottom_bg = 2131231339;
  
  public static final int gallery_photo_top_bg = 2131231340;
  
  public static final int get_coupon_free_email_bg = 2131231341;
  
  public static final int gray_bg = 2131231342;
  
  public static final int gray_circle_empty = 2131231343;
  
  public static final int gray_circle_empty_small = 2131231344;
  
  public static final int gray_cornor_14 = 2131231346;
  
  public static final int gray_cornor_20 = 2131231347;
  
  public static final int guide_end_icon = 2131231348;
  
  public static final int guide_stay_icon = 2131231349;
  
  public static final int headline_card = 2131231350;
  
  public static final int hm_dialog_pad_bg = 2131231353;
  
  public static final int hm_dialog_phone_bg = 2131231354;
  
  public static final int home_icon_dialog_cart = 2131231356;
  
  public static final int home_icon_dialog_category = 2131231357;
  
  public static final int home_icon_dialog_content = 2131231358;
  
  public static final int home_icon_dialog_index = 2131231359;
  
  public static final int home_icon_dialog_mine = 2131231360;
  
  public static final int home_tag_bg = 2131231364;
  
  public static final int home_tag_bg_cart = 2131231365;
  
  public static final int honor_backtotop_selector = 2131231366;
  
  public static final int hwbottomnavigationview_divider_horizontal = 2131231368;
  
  public static final int hwbottomnavigationview_divider_horizontal_dark = 2131231369;
  
  public static final int hwbottomnavigationview_divider_vertical = 2131231370;
  
  public static final int hwbottomnavigationview_divider_vertical_dark = 2131231371;
  
  public static final int hwbottomnavigationview_item_background_focus = 2131231372;
  
  public static final int hwbottomnavigationview_item_background_focus_dark = 2131231373;
  
  public static final int hwbottomnavigationview_item_background_hovered_or_pressed = 2131231374;
  
  public static final int hwbottomnavigationview_item_background_hovered_or_pressed_dark = 2131231375;
  
  public static final int hwbottomnavigationview_item_background_press = 2131231376;
  
  public static final int hwbottomnavigationview_item_background_press_dark = 2131231377;
  
  public static final int hwbottomnavigationview_item_background_selector = 2131231378;
  
  public static final int hwbottomnavigationview_item_background_selector_dark = 2131231379;
  
  public static final int hwbottomnavigationview_popup_item_bg = 2131231380;
  
  public static final int hwbutton_borderless = 2131231381;
  
  public static final int hwbutton_borderless_dark_focused = 2131231382;
  
  public static final int hwbutton_borderless_dark_hovered_or_pressed = 2131231383;
  
  public static final int hwbutton_borderless_dark_pressed = 2131231384;
  
  public static final int hwbutton_borderless_focused = 2131231385;
  
  public static final int hwbutton_borderless_hovered_or_pressed = 2131231386;
  
  public static final int hwbutton_borderless_pressed = 2131231387;
  
  public static final int hwbutton_borderless_small = 2131231388;
  
  public static final int hwbutton_borderless_small_dark_focused = 2131231389;
  
  public static final int hwbutton_borderless_small_dark_hovered_or_pressed = 2131231390;
  
  public static final int hwbutton_borderless_small_dark_pressed = 2131231391;
  
  public static final int hwbutton_borderless_small_focused = 2131231392;
  
  public static final int hwbutton_borderless_small_hovered_or_pressed = 2131231393;
  
  public static final int hwbutton_borderless_small_pressed = 2131231394;
  
  public static final int hwbutton_borderless_small_translucent_focused = 2131231395;
  
  public static final int hwbutton_borderless_small_translucent_hovered_or_pressed = 2131231396;
  
  public static final int hwbutton_borderless_small_translucent_pressed = 2131231397;
  
  public static final int hwbutton_borderless_translucent_focused = 2131231398;
  
  public static final int hwbutton_borderless_translucent_hovered_or_pressed = 2131231399;
  
  public static final int hwbutton_borderless_translucent_pressed = 2131231400;
  
  public static final int hwbutton_default_emui = 2131231401;
  
  public static final int hwbutton_default_emui_dark = 2131231402;
  
  public static final int hwbutton_default_emui_disable_drawable = 2131231403;
  
  public static final int hwbutton_default_emui_disable_drawable_dark = 2131231404;
  
  public static final int hwbutton_default_emui_disable_drawable_translucent = 2131231405;
  
  public static final int hwbutton_default_emui_drawable = 2131231406;
  
  public static final int hwbutton_default_emui_drawable_dark = 2131231407;
  
  public static final int hwbutton_default_emui_drawable_translucent = 2131231408;
  
  public static final int hwbutton_default_emui_pressed_layer = 2131231409;
  
  public static final int hwbutton_default_emui_pressed_layer_dark = 2131231410;
  
  public static final int hwbutton_default_emui_pressed_layer_translucent = 2131231411;
  
  public static final int hwbutton_default_emui_translucent = 2131231412;
  
  public static final int hwbutton_default_small_emui = 2131231413;
  
  public static final int hwbutton_default_small_emui_dark = 2131231414;
  
  public static final int hwbutton_default_small_emui_disable_drawable = 2131231415;
  
  public static final int hwbutton_default_small_emui_disable_drawable_dark = 2131231416;
  
  public static final int hwbutton_default_small_emui_disable_drawable_translucent = 2131231417;
  
  public static final int hwbutton_default_small_emui_drawable = 2131231418;
  
  public static final int hwbutton_default_small_emui_drawable_dark = 2131231419;
  
  public static final int hwbutton_default_small_emui_drawable_translucent = 2131231420;
  
  public static final int hwbutton_default_small_emui_pressed_layer = 2131231421;
  
  public static final int hwbutton_default_small_emui_pressed_layer_dark = 2131231422;
  
  public static final int hwbutton_default_small_emui_pressed_layer_translucent = 2131231423;
  
  public static final int hwbutton_default_small_emui_translucent = 2131231424;
  
  public static final int hwbutton_emphasize_emui = 2131231425;
  
  public static final int hwbutton_emphasize_emui_dark = 2131231426;
  
  public static final int hwbutton_emphasize_emui_disable_drawable = 2131231427;
  
  public static final int hwbutton_emphasize_emui_disable_drawable_dark = 2131231428;
  
  public static final int hwbutton_emphasize_emui_disable_drawable_translucent = 2131231429;
  
  public static final int hwbutton_emphasize_emui_drawable = 2131231430;
  
  public static final int hwbutton_emphasize_emui_drawable_dark = 2131231431;
  
  public static final int hwbutton_emphasize_emui_drawable_translucent = 2131231432;
  
  public static final int hwbutton_emphasize_emui_pressed_layer = 2131231433;
  
  public static final int hwbutton_emphasize_emui_pressed_layer_dark = 2131231434;
  
  public static final int hwbutton_emphasize_emui_pressed_layer_translucent = 2131231435;
  
  public static final int hwbutton_emphasize_emui_translucent = 2131231436;
  
  public static final int hwbutton_emphasize_small_emui = 2131231437;
  
  public static final int hwbutton_emphasize_small_emui_dark = 2131231438;
  
  public static final int hwbutton_emphasize_small_emui_disable_drawable = 2131231439;
  
  public static final int hwbutton_emphasize_small_emui_disable_drawable_dark = 2131231440;
  
  public static final int hwbutton_emphasize_small_emui_disable_drawable_translucent = 2131231441;
  
  public static final int hwbutton_emphasize_small_emui_drawable = 2131231442;
  
  public static final int hwbutton_emphasize_small_emui_drawable_dark = 2131231443;
  
  public static final int hwbutton_emphasize_small_emui_drawable_translucent = 2131231444;
  
  public static final int hwbutton_emphasize_small_emui_pressed_layer = 2131231445;
  
  public static final int hwbutton_emphasize_small_emui_pressed_layer_dark = 2131231446;
  
  public static final int hwbutton_emphasize_small_emui_pressed_layer_translucent = 2131231447;
  
  public static final int hwbutton_emphasize_small_emui_translucent = 2131231448;
  
  public static final int hwbutton_focused_outer_stroke = 2131231449;
  
  public static final int hwbutton_focused_outer_stroke_dark = 2131231450;
  
  public static final int hwbutton_focused_outer_stroke_dark_small = 2131231451;
  
  public static final int hwbutton_focused_outer_stroke_small = 2131231452;
  
  public static final int hwbutton_focused_outer_stroke_translucent = 2131231453;
  
  public static final int hwbutton_focused_outer_stroke_translucent_small = 2131231454;
  
  public static final int hwbutton_selector_borderless_emui = 2131231455;
  
  public static final int hwbutton_selector_borderless_emui_dark = 2131231456;
  
  public static final int hwbutton_selector_borderless_emui_small = 2131231457;
  
  public static final int hwbutton_selector_borderless_emui_small_dark = 2131231458;
  
  public static final int hwbutton_selector_borderless_emui_small_translucent = 2131231459;
  
  public static final int hwbutton_selector_borderless_emui_translucent = 2131231460;
  
  public static final int hwcardview_header_action_info = 2131231461;
  
  public static final int hwcardview_header_action_more = 2131231462;
  
  public static final int hwcardview_header_action_notepad = 2131231463;
  
  public static final int hwcardview_ic_public_arrow_down = 2131231464;
  
  public static final int hwcardview_ic_public_arrow_up = 2131231465;
  
  public static final int hwcardview_list_focused_emui = 2131231466;
  
  public static final int hwcardview_selector_button = 2131231467;
  
  public static final int hwcardview_selector_list_background_disabled_emui = 2131231468;
  
  public static final int hwcardview_selector_list_background_emui = 2131231469;
  
  public static final int hwcardview_selector_list_background_longpress_emui = 2131231470;
  
  public static final int hwcardview_selector_list_background_pressed_emui = 2131231471;
  
  public static final int hwcardview_selector_list_background_transition_emui = 2131231472;
  
  public static final int hwedittext_default_bubble_emui = 2131231473;
  
  public static final int hwedittext_default_bubble_emui_white = 2131231474;
  
  public static final int hwid_auth_button_background = 2131231475;
  
  public static final int hwid_auth_button_normal = 2131231476;
  
  public static final int hwid_auth_button_round_black = 2131231477;
  
  public static final int hwid_auth_button_round_normal = 2131231478;
  
  public static final int hwid_auth_button_round_white = 2131231479;
  
  public static final int hwid_auth_button_white = 2131231480;
  
  public static final int hwid_auth_img_cancel = 2131231481;
  
  public static final int hwid_auth_progress_horizontal = 2131231482;
  
  public static final int hwid_auth_progress_horizontal_emui5 = 2131231483;
  
  public static final int hwprogressbar_bg_common_emui = 2131231484;
  
  public static final int hwprogressbar_bg_emui = 2131231485;
  
  public static final int hwprogressbar_bg_emui_dark = 2131231486;
  
  public static final int hwprogressbar_bg_emui_translucent = 2131231487;
  
  public static final int hwprogressbar_horizontal_emui = 2131231488;
  
  public static final int hwprogressbar_horizontal_emui_dark = 2131231489;
  
  public static final int hwprogressbar_horizontal_emui_translucent = 2131231490;
  
  public static final int hwprogressbar_primary_common_emui = 2131231491;
  
  public static final int hwprogressbar_primary_emui = 2131231492;
  
  public static final int hwprogressbar_primary_emui_dark = 2131231493;
  
  public static final int hwprogressbar_primary_emui_translucent = 2131231494;
  
  public static final int hwprogressbar_secondary_common_emui = 2131231495;
  
  public static final int hwprogressbar_secondary_emui = 2131231496;
  
  public static final int hwprogressbar_secondary_emui_dark = 2131231497;
  
  public static final int hwprogressbar_secondary_emui_translucent = 2131231498;
  
  public static final int hwsearchview_cancel_focused = 2131231499;
  
  public static final int hwsearchview_cancel_focused_dark = 2131231500;
  
  public static final int hwsearchview_cancel_focused_translucent = 2131231501;
  
  public static final int hwsearchview_cancel_hovered_or_pressed = 2131231502;
  
  public static final int hwsearchview_cancel_hovered_or_pressed_dark = 2131231503;
  
  public static final int hwsearchview_cancel_hovered_or_pressed_translucent = 2131231504;
  
  public static final int hwsearchview_cancel_hovered_or_pressed_white = 2131231505;
  
  public static final int hwsearchview_cancel_normal = 2131231506;
  
  public static final int hwsearchview_cancel_pressed = 2131231507;
  
  public static final int hwsearchview_cancel_pressed_dark = 2131231508;
  
  public static final int hwsearchview_cancel_pressed_translucent = 2131231509;
  
  public static final int hwsearchview_cancel_pressed_white = 2131231510;
  
  public static final int hwsearchview_ic_hivoice = 2131231511;
  
  public static final int hwsearchview_ic_hivoice_dark = 2131231512;
  
  public static final int hwsearchview_ic_hivoice_dark_translucent = 2131231513;
  
  public static final int hwsearchview_ic_hivoice_translucent = 2131231514;
  
  public static final int hwsearchview_ic_public_back = 2131231515;
  
  public static final int hwsearchview_ic_public_back_dark = 2131231516;
  
  public static final int hwsearchview_ic_public_back_translucent = 2131231517;
  
  public static final int hwsearchview_ic_public_cancel = 2131231518;
  
  public static final int hwsearchview_ic_public_cancel_dark = 2131231519;
  
  public static final int hwsearchview_ic_public_cancel_translucent = 2131231520;
  
  public static final int hwsearchview_ic_public_input_code = 2131231521;
  
  public static final int hwsearchview_ic_public_input_search = 2131231522;
  
  public static final int hwsearchview_ic_public_input_search_dark = 2131231523;
  
  public static final int hwsearchview_ic_public_input_search_translucent = 2131231524;
  
  public static final int hwsearchview_ic_public_scan = 2131231525;
  
  public static final int hwsearchview_ic_public_scan_dark = 2131231526;
  
  public static final int hwsearchview_ic_public_scan_translucent = 2131231527;
  
  public static final int hwsearchview_ic_public_search = 2131231528;
  
  public static final int hwsearchview_ic_public_search_dark = 2131231529;
  
  public static final int hwsearchview_ic_public_search_translucent = 2131231530;
  
  public static final int hwsearchview_ic_public_voice = 2131231531;
  
  public static final int hwsearchview_ic_public_voice_dark = 2131231532;
  
  public static final int hwsearchview_ic_public_voice_translucent = 2131231533;
  
  public static final int hwsearchview_ic_scan = 2131231534;
  
  public static final int hwsearchview_ic_scan_dark = 2131231535;
  
  public static final int hwsearchview_ic_scan_transluccent = 2131231536;
  
  public static final int hwsearchview_search_bg = 2131231537;
  
  public static final int hwsearchview_search_bg_actived = 2131231538;
  
  public static final int hwsearchview_search_bg_actived_dark = 2131231539;
  
  public static final int hwsearchview_search_bg_actived_translucent = 2131231540;
  
  public static final int hwsearchview_search_bg_dark = 2131231541;
  
  public static final int hwsearchview_search_bg_translucent = 2131231542;
  
  public static final int hwsearchview_search_bg_white = 2131231543;
  
  public static final int hwsearchview_selector_button_clicked = 2131231544;
  
  public static final int hwsearchview_selector_button_clicked_dark = 2131231545;
  
  public static final int hwsearchview_selector_button_clicked_translucent = 2131231546;
  
  public static final int hwsearchview_selector_cancel_bg = 2131231547;
  
  public static final int hwsearchview_selector_cancel_bg_dark = 2131231548;
  
  public static final int hwsearchview_selector_cancel_bg_translucent = 2131231549;
  
  public static final int hwsearchview_selector_cancel_bg_white = 2131231550;
  
  public static final int hwsearchview_selector_cancel_white = 2131231551;
  
  public static final int hwsearchview_selector_ic_back_bg_translucent = 2131231552;
  
  public static final int hwsearchview_selector_ic_barcode_bg = 2131231553;
  
  public static final int hwsearchview_selector_ic_intelligent_bg = 2131231554;
  
  public static final int hwsearchview_selector_ic_public_back = 2131231555;
  
  public static final int hwsearchview_selector_ic_public_back_dark = 2131231556;
  
  public static final int hwsearchview_selector_ic_public_back_translucent = 2131231557;
  
  public static final int hwsearchview_selector_ic_public_input_search = 2131231558;
  
  public static final int hwsearchview_selector_ic_public_input_search_dark = 2131231559;
  
  public static final int hwsearchview_selector_ic_public_input_search_translucent = 2131231560;
  
  public static final int hwsearchview_selector_ic_public_search = 2131231561;
  
  public static final int hwsearchview_selector_ic_public_search_dark = 2131231562;
  
  public static final int hwsearchview_selector_ic_public_search_translucent = 2131231563;
  
  public static final int hwsearchview_selector_search_bg = 2131231564;
  
  public static final int hwsearchview_selector_search_bg_dark = 2131231565;
  
  public static final int hwsearchview_selector_search_bg_translucent = 2131231566;
  
  public static final int hwsearchview_selector_search_bg_white = 2131231567;
  
  public static final int hwsearchview_selector_search_bg_white_dark = 2131231568;
  
  public static final int hwsearchview_selector_search_bg_white_translucent = 2131231569;
  
  public static final int hwsearchview_selector_search_button = 2131231570;
  
  public static final int hwsearchview_selector_search_button_dark = 2131231571;
  
  public static final int hwsearchview_selector_search_button_translucent = 2131231572;
  
  public static final int hwsearchview_shape_activated = 2131231573;

  public static final int hwsearchview_shape_button_focused = 2131231574;

  public static final int hwsearchview_shape_button_focused_dark = 2131231575;

  public static final int hwsearchview_shape_button_focused_translucent = 2131231576;

  public static final int hwsearchview_shape_button_hovered_or_pressed = 2131231577;

  public static final int hwsearchview_shape_button_hovered_or_pressed_dark = 2131231578;

  public static final int hwsearchview_shape_button_hovered_or_pressed_translucent = 2131231579;

  public static final int hwsearchview_shape_button_pressed = 2131231580;

  public static final int hwsearchview_shape_button_pressed_dark = 2131231581;

  public static final int hwsearchview_shape_button_pressed_translucent = 2131231582;

  public static final int hwsearchview_shape_enabled = 2131231583;

  public static final int hwsearchview_shape_enabled_dark = 2131231584;

  public static final int hwsearchview_shape_enabled_translucent = 2131231585;

  public static final int hwsearchview_shape_enabled_white_dark = 2131231586;

  public static final int hwsearchview_shape_enabled_white_translucent = 2131231587;

  public static final int hwsearchview_shape_focused = 2131231588;

  public static final int hwsearchview_shape_focused_dark = 2131231589;

  public static final int hwsearchview_shape_focused_translucent = 2131231590;

  public static final int hwsearchview_shape_focused_white = 2131231591;

  public static final int hwsearchview_shape_hovered_or_pressed = 2131231592;

  public static final int hwsearchview_shape_hovered_or_pressed_dark = 2131231593;

  public static final int hwsearchview_shape_hovered_or_pressed_translucent = 2131231594;

  public static final int hwsearchview_shape_hovered_or_pressed_white = 2131231595;

  public static final int hwsearchview_shape_hovered_or_pressed_white_dark = 2131231596;

  public static final int hwsearchview_shape_hovered_or_pressed_white_translucent = 2131231597;

  public static final int hwsearchview_shape_normal = 2131231598;

  public static final int hwsearchview_shape_normal_dark = 2131231599;

  public static final int hwsearchview_shape_normal_translucent = 2131231600;

  public static final int hwsearchview_shape_normal_white = 2131231601;

  public static final int hwsearchview_shape_normal_white_dark = 2131231602;

  public static final int hwsearchview_shape_normal_white_translucent = 2131231603;

  public static final int hwsearchview_shape_pressed = 2131231604;

  public static final int hwsearchview_shape_pressed_dark = 2131231605;

  public static final int hwsearchview_shape_pressed_translucent = 2131231606;

  public static final int hwsearchview_shape_pressed_white = 2131231607;

  public static final int hwsearchview_shape_pressed_white_dark = 2131231608;

  public static final int hwsearchview_shape_pressed_white_translucent = 2131231609;

  public static final int hwsearchview_shape_search_button_focused = 2131231610;

  public static final int hwsearchview_shape_search_button_focused_dark = 2131231611;

  public static final int hwsearchview_shape_search_button_focused_translucent = 2131231612;

  public static final int hwsearchview_shape_search_button_hovered_or_pressed = 2131231613;

  public static final int hwsearchview_shape_search_button_hovered_or_pressed_dark = 2131231614;

  public static final int hwsearchview_shape_search_button_hovered_or_pressed_translucent = 2131231615;

  public static final int hwsearchview_shape_search_button_pressed = 2131231616;

  public static final int hwsearchview_shape_search_button_pressed_dark = 2131231617;

  public static final int hwsearchview_shape_search_button_pressed_translucent = 2131231618;

  public static final int hwsearchview_text_button = 2131231619;

  public static final int hwsearchview_text_button_dark = 2131231620;

  public static final int hwsearchview_text_button_translucent = 2131231621;

  public static final int hwsearchview_text_search_cursor_emui = 2131231622;

  public static final int hwsearchview_text_search_cursor_emui_dark = 2131231623;

  public static final int hwsearchview_text_search_cursor_emui_translucent = 2131231624;

  public static final int hwseekbar_circle_acetate_emui = 2131231625;

  public static final int hwseekbar_circle_dark_emui = 2131231626;

  public static final int hwseekbar_circle_emui = 2131231627;

  public static final int hwseekbar_default_oval_focused_dark_emui = 2131231628;

  public static final int hwseekbar_default_oval_focused_emui = 2131231629;

  public static final int hwseekbar_default_thumb_disable_dark_emui = 2131231630;

  public static final int hwseekbar_default_thumb_disable_emui = 2131231631;

  public static final int hwseekbar_default_thumb_normal_dark_emui = 2131231632;

  public static final int hwseekbar_default_thumb_normal_emui = 2131231633;

  public static final int hwseekbar_default_thumb_pressed_dark_emui = 2131231634;

  public static final int hwseekbar_default_thumb_pressed_emui = 2131231635;

  public static final int hwseekbar_default_track_bg_dark_emui = 2131231636;

  public static final int hwseekbar_default_track_bg_emui = 2131231637;

  public static final int hwseekbar_default_track_progress_dark_emui = 2131231638;

  public static final int hwseekbar_default_track_progress_emui = 2131231639;

  public static final int hwseekbar_defualt_secondary_progress_dark_emui = 2131231640;

  public static final int hwseekbar_defualt_secondary_progress_emui = 2131231641;

  public static final int hwseekbar_oval_hover_dark_emui = 2131231642;

  public static final int hwseekbar_oval_hover_emui = 2131231643;

  public static final int hwseekbar_selector_thumb_dark_emui = 2131231644;

  public static final int hwseekbar_selector_thumb_emui = 2131231645;

  public static final int hwseekbar_selector_tip_bubble_dark_emui = 2131231646;

  public static final int hwseekbar_selector_tip_bubble_emui = 2131231647;

  public static final int hwseekbar_selector_tip_single_dark_emui = 2131231648;

  public static final int hwseekbar_selector_tip_single_emui = 2131231649;

  public static final int hwseekbar_slider_bg_foused_dark_emui = 2131231650;

  public static final int hwseekbar_slider_bg_foused_emui = 2131231651;

  public static final int hwseekbar_slider_focused_dark_emui = 2131231652;

  public static final int hwseekbar_slider_focused_emui = 2131231653;

  public static final int hwseekbar_slider_selector_bg_dark_emui = 2131231654;

  public static final int hwseekbar_slider_selector_bg_emui = 2131231655;

  public static final int hwseekbar_slider_selector_thumb_dark_emui = 2131231656;

  public static final int hwseekbar_slider_selector_thumb_emui = 2131231657;

  public static final int hwseekbar_slider_thumb_disable_dark_emui = 2131231658;

  public static final int hwseekbar_slider_thumb_disable_emui = 2131231659;

  public static final int hwseekbar_slider_thumb_normal_dark_emui = 2131231660;

  public static final int hwseekbar_slider_thumb_normal_emui = 2131231661;

  public static final int hwseekbar_slider_thumb_pressed_dark_emui = 2131231662;

  public static final int hwseekbar_slider_thumb_pressed_emui = 2131231663;

  public static final int hwseekbar_slider_track_bg_dark_emui = 2131231664;

  public static final int hwseekbar_slider_track_bg_emui = 2131231665;

  public static final int hwseekbar_slider_track_enabled_dark_emui = 2131231666;

  public static final int hwseekbar_slider_track_enabled_emui = 2131231667;

  public static final int hwseekbar_slider_track_progress_enable_dark_emui = 2131231668;

  public static final int hwseekbar_slider_track_progress_enable_emui = 2131231669;

  public static final int hwseekbar_tip_bubble_bg = 2131231670;

  public static final int hwseekbar_tip_bubble_dark_bg = 2131231671;

  public static final int hwseekbar_tip_single_bg = 2131231672;

  public static final int hwseekbar_tip_single_dark_bg = 2131231673;

  public static final int hwseekbar_touch_selector_bg_dark_emui = 2131231674;

  public static final int hwseekbar_touch_selector_bg_emui = 2131231675;

  public static final int hwseekbar_touch_selector_nothumb_dark_emui = 2131231676;

  public static final int hwseekbar_touch_selector_nothumb_emui = 2131231677;

  public static final int hwseekbar_touch_selector_thumb_dark_emui = 2131231678;

  public static final int hwseekbar_touch_selector_thumb_emui = 2131231679;

  public static final int hwseekbar_touch_track_bg_dark_emui = 2131231680;

  public static final int hwseekbar_touch_track_bg_emui = 2131231681;

  public static final int hwseekbar_touch_track_enable_dark_emui = 2131231682;

  public static final int hwseekbar_touch_track_enable_emui = 2131231683;

  public static final int hwseekbar_touch_track_nothumb_enable_dark_emui = 2131231684;

  public static final int hwseekbar_touch_track_nothumb_enable_emui = 2131231685;

  public static final int hwseekbar_touch_track_nothumb_progress_dark_emui = 2131231686;

  public static final int hwseekbar_touch_track_nothumb_progress_emui = 2131231687;

  public static final int hwseekbar_touch_track_progress_dark_emui = 2131231688;

  public static final int hwseekbar_touch_track_progress_emui = 2131231689;

  public static final int hwseekbar_track_enable_dark_emui = 2131231690;

  public static final int hwseekbar_track_enable_emui = 2131231691;

  public static final int hwspinner_bg_focused = 2131231692;

  public static final int hwspinner_bg_focused_dark = 2131231693;

  public static final int hwspinner_bg_focused_translucent = 2131231694;

  public static final int hwspinner_bg_hovered_or_pressed = 2131231695;

  public static final int hwspinner_bg_hovered_or_pressed_dark = 2131231696;

  public static final int hwspinner_bg_hovered_or_pressed_translucent = 2131231697;

  public static final int hwspinner_default_emui = 2131231698;

  public static final int hwspinner_disabled_emui = 2131231699;

  public static final int hwspinner_divider_horizontal_gray_emui = 2131231700;

  public static final int hwspinner_divider_horizontal_gray_emui_dark = 2131231701;

  public static final int hwspinner_item_card_bg = 2131231702;

  public static final int hwspinner_item_card_bg_dark = 2131231703;

  public static final int hwspinner_list_selector_background_focused = 2131231704;

  public static final int hwspinner_list_selector_background_focused_dark = 2131231705;

  public static final int hwspinner_list_selector_background_hovered_or_pressed = 2131231706;

  public static final int hwspinner_list_selector_background_hovered_or_pressed_dark = 2131231707;

  public static final int hwspinner_list_selector_background_pressed = 2131231708;

  public static final int hwspinner_list_selector_background_pressed_dark = 2131231709;

  public static final int hwspinner_list_selector_background_selected = 2131231710;

  public static final int hwspinner_list_selector_background_selected_dark = 2131231711;

  public static final int hwspinner_list_selector_emui = 2131231712;

  public static final int hwspinner_list_selector_emui_dark = 2131231713;

  public static final int hwspinner_menu = 2131231714;

  public static final int hwspinner_menu_bg = 2131231715;

  public static final int hwspinner_menu_bg_dark = 2131231716;

  public static final int hwspinner_menu_bg_translucent = 2131231717;

  public static final int hwspinner_menu_dark = 2131231718;

  public static final int hwspinner_menu_translucent = 2131231719;

  public static final int hwspinner_selector_background_emui = 2131231720;

  public static final int hwspinner_selector_background_emui_dark = 2131231721;

  public static final int hwspinner_selector_background_emui_translucent = 2131231722;

  public static final int hwsubtab_imagespan = 2131231723;

  public static final int hwsubtab_item_focus = 2131231724;

  public static final int hwsubtab_item_focus_dark = 2131231725;

  public static final int hwsubtab_item_focus_translucent = 2131231726;

  public static final int hwsubtab_item_hovered_or_pressed = 2131231727;

  public static final int hwsubtab_item_hovered_or_pressed_dark = 2131231728;

  public static final int hwsubtab_item_hovered_or_pressed_translucent = 2131231729;

  public static final int hwsubtab_item_shape = 2131231730;

  public static final int hwsubtab_item_shape_dark = 2131231731;

  public static final int hwsubtab_item_shape_translucent = 2131231732;

  public static final int hwsubtab_selector_item_bg = 2131231733;

  public static final int hwsubtab_selector_item_bg_dark = 2131231734;

  public static final int hwsubtab_selector_item_bg_translucent = 2131231735;

  public static final int hwsubtab_underline = 2131231736;

  public static final int hwswitch_bg_disabled_emui = 2131231737;

  public static final int hwswitch_bg_disabled_emui_dark = 2131231738;

  public static final int hwswitch_bg_disabled_emui_translucent = 2131231739;

  public static final int hwswitch_bg_off_emui = 2131231740;

  public static final int hwswitch_bg_off_emui_dark = 2131231741;

  public static final int hwswitch_bg_off_emui_translucent = 2131231742;

  public static final int hwswitch_bg_on_disabled_emui = 2131231743;

  public static final int hwswitch_bg_on_disabled_emui_dark = 2131231744;

  public static final int hwswitch_bg_on_disabled_emui_red = 2131231745;

  public static final int hwswitch_bg_on_disabled_emui_translucent = 2131231746;

  public static final int hwswitch_bg_on_emui = 2131231747;

  public static final int hwswitch_bg_on_emui_dark = 2131231748;

  public static final int hwswitch_bg_on_emui_red = 2131231749;

  public static final int hwswitch_bg_on_emui_translucent = 2131231750;

  public static final int hwswitch_checked_bg = 2131231751;

  public static final int hwswitch_checked_bg_dark = 2131231752;

  public static final int hwswitch_checked_bg_translucent = 2131231753;

  public static final int hwswitch_checked_disabled_emui = 2131231754;

  public static final int hwswitch_cheked_disable_emui_dark = 2131231755;

  public static final int hwswitch_cheked_disable_emui_translucent = 2131231756;

  public static final int hwswitch_hovered_bg = 2131231757;

  public static final int hwswitch_hovered_bg_dark = 2131231758;

  public static final int hwswitch_hovered_bg_translucent = 2131231759;

  public static final int hwswitch_off_bg_emui = 2131231760;

  public static final int hwswitch_selector_hovered = 2131231761;

  public static final int hwswitch_selector_hovered_dark = 2131231762;

  public static final int hwswitch_selector_hovered_translucent = 2131231763;

  public static final int hwswitch_selector_inner_emui = 2131231764;

  public static final int hwswitch_selector_inner_emui_17 = 2131231765;

  public static final int hwswitch_selector_inner_emui_dark = 2131231766;

  public static final int hwswitch_selector_inner_emui_dark_or_translucent_17 = 2131231767;

  public static final int hwswitch_selector_inner_emui_translucent = 2131231768;

  public static final int hwswitch_selector_track_emui = 2131231769;

  public static final int hwswitch_selector_track_emui_17 = 2131231770;

  public static final int hwswitch_selector_track_emui_dark = 2131231771;

  public static final int hwswitch_selector_track_emui_dark_17 = 2131231772;

  public static final int hwswitch_selector_track_emui_translucent = 2131231773;

  public static final int hwswitch_selector_track_emui_translucent_17 = 2131231774;

  public static final int hwswitch_thumb = 2131231775;

  public static final int hwswitch_thumb_dark = 2131231776;

  public static final int hwswitch_thumb_disable_dark = 2131231777;

  public static final int hwswitch_thumb_disable_emui = 2131231778;

  public static final int hwswitch_thumb_disable_translucent = 2131231779;

  public static final int hwswitch_thumb_emui = 2131231780;

  public static final int hwswitch_thumb_emui_disable = 2131231781;

  public static final int hwswitch_thumb_emui_disable_dark_or_translucent = 2131231782;

  public static final int hwswitch_thumb_translucent = 2131231783;

  public static final int hwswitch_track_off2on = 2131231784;

  public static final int hwswitch_track_off2on_dark = 2131231785;

  public static final int hwswitch_track_off2on_translucent = 2131231786;

  public static final int hwswitch_track_on2off = 2131231787;

  public static final int hwswitch_track_on2off_dark = 2131231788;

  public static final int hwswitch_track_on2off_translucent = 2131231789;

  public static final int hwswitch_unchecked_bg = 2131231790;

  public static final int hwswitch_unchecked_bg_dark = 2131231791;

  public static final int hwswitch_unchecked_bg_translucent = 2131231792;

  public static final int hwswitch_unchecked_disable_emui = 2131231793;

  public static final int hwswitch_unchecked_disable_emui_dark = 2131231794;

  public static final int hwswitch_unchecked_disable_emui_translucent = 2131231795;

  public static final int ic_add = 2131231798;

  public static final int ic_add_dark = 2131231799;

  public static final int ic_address_search = 2131231801;

  public static final int ic_arrow_back_black_24 = 2131231802;

  public static final int ic_arrow_right_expend_grey = 2131231803;

  public static final int ic_back = 2131231804;

  public static final int ic_call_answer = 2131231805;

  public static final int ic_call_answer_low = 2131231806;

  public static final int ic_call_answer_video = 2131231807;

  public static final int ic_call_answer_video_low = 2131231808;

  public static final int ic_call_decline = 2131231809;

  public static final int ic_call_decline_low = 2131231810;

  public static final int ic_checkbox_selected = 2131231811;

  public static final int ic_checkbox_unselected = 2131231812;

  public static final int ic_clear_black_24 = 2131231813;

  public static final int ic_clock_black_24dp = 2131231814;

  public static final int ic_contact = 2131231816;

  public static final int ic_coupon_blue_got = 2131231817;

  public static final int ic_coupon_blue_no_start = 2131231818;

  public static final int ic_coupon_finish = 2131231819;

  public static final int ic_coupon_none = 2131231820;

  public static final int ic_coupon_red_got = 2131231821;

  public static final int ic_coupon_red_no_start = 2131231822;

  public static final int ic_keyboard_black_24dp = 2131231832;

  public static final int ic_m3_chip_check = 2131231834;

  public static final int ic_m3_chip_checked_circle = 2131231835;

  public static final int ic_m3_chip_close = 2131231836;

  public static final int ic_mtrl_checked_circle = 2131231837;

  public static final int ic_mtrl_chip_checked_black = 2131231838;

  public static final int ic_mtrl_chip_checked_circle = 2131231839;

  public static final int ic_mtrl_chip_close_circle = 2131231840;

  public static final int ic_notepad_positioning = 2131231841;

  public static final int ic_order_camera = 2131231842;

  public static final int ic_order_tips = 2131231843;

  public static final int ic_play_min = 2131231846;

  public static final int ic_public_arrow_down_coupon = 2131231851;

  public static final int ic_public_arrow_down_gift = 2131231852;

  public static final int ic_public_arrow_up_coupon = 2131231854;

  public static final int ic_public_arrow_up_gift = 2131231855;

  public static final int ic_public_back = 2131231856;

  public static final int ic_public_backtotop = 2131231858;

  public static final int ic_public_cancel_addr = 2131231860;

  public static final int ic_public_cancel_white = 2131231861;

  public static final int ic_public_close = 2131231862;

  public static final int ic_public_close_filled = 2131231863;

  public static final int ic_public_connection = 2131231864;

  public static final int ic_public_download = 2131231865;

  public static final int ic_public_picture = 2131231869;

  public static final int ic_public_spinner = 2131231872;

  public static final int ic_public_thumbsup_filled = 2131231873;

  public static final int ic_search_black_24 = 2131231880;

  public static final int ic_share_close = 2131231882;

  public static final int ic_share_screen = 2131231883;

  public static final int ic_subtract = 2131231885;

  public static final int ic_subtract_dark = 2131231886;

  public static final int ic_view_count_icon = 2131231895;

  public static final int ic_jallevio_push_coupon = 2131231896;

  public static final int ic_white_back = 2131231897;

  public static final int icon_back = 2131231898;

  public static final int icon_back_dark = 2131231899;

  public static final int icon_back_light = 2131231900;

  public static final int icon_back_white = 2131231901;

  public static final int icon_close_24 = 2131231902;

  public static final int icon_complain_flag = 2131231903;

  public static final int icon_delete = 2131231906;

  public static final int icon_en_pause = 2131231907;

  public static final int icon_en_play = 2131231908;

  public static final int icon_feed_back_edit = 2131231909;

  public static final int icon_fullscreen = 2131231910;

  public static final int icon_fullscreen_cancle = 2131231911;

  public static final int icon_head_default = 2131231912;

  public static final int icon_ijk_play = 2131231913;

  public static final int icon_location_flag = 2131231921;

  public static final int icon_location_tw = 2131231922;

  public static final int icon_more_eva = 2131231923;

  public static final int icon_more_home = 2131231924;

  public static final int icon_more_opt = 2131231925;

  public static final int icon_more_right = 2131231926;

  public static final int icon_more_search = 2131231927;

  public static final int icon_more_service = 2131231928;

  public static final int icon_more_share = 2131231929;

  public static final int icon_more_share_dark = 2131231930;

  public static final int icon_more_share_light = 2131231931;

  public static final int icon_next = 2131231933;

  public static final int icon_no_pic = 2131231934;

  public static final int icon_pause = 2131231935;

  public static final int icon_pop_edit = 2131231938;

  public static final int icon_pop_home = 2131231939;

  public static final int icon_pop_search = 2131231940;

  public static final int icon_pop_share = 2131231941;

  public static final int icon_round_bg = 2131231944;

  public static final int icon_share_white = 2131231945;

  public static final int icon_splash_des = 2131231948;

  public static final int icon_splash_logo = 2131231949;

  public static final int icon_tips = 2131231950;

  public static final int icon_web_close = 2131231951;

  public static final int img_coupon = 2131231952;

  public static final int indeterminate_static = 2131231963;

  public static final int input_edt_style = 2131231964;

  public static final int input_sn_style = 2131231965;

  public static final int left_radius_orange = 2131231966;

  public static final int left_right_radius_alpha_red = 2131231967;

  public static final int left_right_radius_gradient_red = 2131231968;

  public static final int left_right_radius_gray = 2131231969;

  public static final int left_right_radius_orange = 2131231970;

  public static final int left_right_radius_red = 2131231971;

  public static final int left_right_radius_red_hm = 2131231972;

  public static final int left_right_radius_red_p40 = 2131231973;

  public static final int like_icon_new_normal = 2131231976;

  public static final int list_bg_bottom = 2131231977;

  public static final int live_close = 2131231979;

  public static final int live_edit_cursor_style = 2131231983;

  public static final int live_luckdraw_red = 2131231987;

  public static final int live_ondata = 2131231991;

  public static final int live_page_luck_money = 2131231992;

  public static final int live_page_positive_btn_bg = 2131231993;

  /**
   * This run of 30 names counts up by two, from 00000 to 00058, while the values count up by one,
   * from 2131232001 to 2131232030. Within this run, the suffix n gives 2131232001 + n/2. For
   * example, 00010 gives 2131232001 + 5 = 2131232006, which matches the field for that suffix.
   */
  public static final int loading_18dp_00000 = 2131232001;

  public static final int loading_18dp_00002 = 2131232002;

  public static final int loading_18dp_00004 = 2131232003;

  public static final int loading_18dp_00006 = 2131232004;

  public static final int loading_18dp_00008 = 2131232005;

  public static final int loading_18dp_00010 = 2131232006;

  public static final int loading_18dp_00012 = 2131232007;

  public static final int loading_18dp_00014 = 2131232008;

  public static final int loading_18dp_00016 = 2131232009;

  public static final int loading_18dp_00018 = 2131232010;

  public static final int loading_18dp_00020 = 2131232011;

  public static final int loading_18dp_00022 = 2131232012;

  public static final int loading_18dp_00024 = 2131232013;

  public static final int loading_18dp_00026 = 2131232014;

  public static final int loading_18dp_00028 = 2131232015;

  public static final int loading_18dp_00030 = 2131232016;

  public static final int loading_18dp_00032 = 2131232017;

  public static final int loading_18dp_00034 = 2131232018;

  public static final int loading_18dp_00036 = 2131232019;

  public static final int loading_18dp_00038 = 2131232020;

  public static final int loading_18dp_00040 = 2131232021;

  public static final int loading_18dp_00042 = 2131232022;

  public static final int loading_18dp_00044 = 2131232023;

  public static final int loading_18dp_00046 = 2131232024;

  public static final int loading_18dp_00048 = 2131232025;

  public static final int loading_18dp_00050 = 2131232026;

  public static final int loading_18dp_00052 = 2131232027;

  public static final int loading_18dp_00054 = 2131232028;

  public static final int loading_18dp_00056 = 2131232029;

  public static final int loading_18dp_00058 = 2131232030;

  /**
   * This run follows straight on from the previous one. Its values go from 2131232031 to
   * 2131232060, again 30 names stepping by two in the suffix and by one in the value.
   */
  public static final int loading_24dp_00000 = 2131232031;

  public static final int loading_24dp_00002 = 2131232032;

  public static final int loading_24dp_00004 = 2131232033;

  public static final int loading_24dp_00006 = 2131232034;

  public static final int loading_24dp_00008 = 2131232035;

  public static final int loading_24dp_00010 = 2131232036;

  public static final int loading_24dp_00012 = 2131232037;

  public static final int loading_24dp_00014 = 2131232038;

  public static final int loading_24dp_00016 = 2131232039;

  public static final int loading_24dp_00018 = 2131232040;

  public static final int loading_24dp_00020 = 2131232041;

  public static final int loading_24dp_00022 = 2131232042;

  public static final int loading_24dp_00024 = 2131232043;

  public static final int loading_24dp_00026 = 2131232044;

  public static final int loading_24dp_00028 = 2131232045;

  public static final int loading_24dp_00030 = 2131232046;

  public static final int loading_24dp_00032 = 2131232047;

  public static final int loading_24dp_00034 = 2131232048;

  public static final int loading_24dp_00036 = 2131232049;

  public static final int loading_24dp_00038 = 2131232050;

  public static final int loading_24dp_00040 = 2131232051;

  public static final int loading_24dp_00042 = 2131232052;

  public static final int loading_24dp_00044 = 2131232053;

  public static final int loading_24dp_00046 = 2131232054;

  public static final int loading_24dp_00048 = 2131232055;

  public static final int loading_24dp_00050 = 2131232056;

  public static final int loading_24dp_00052 = 2131232057;

  public static final int loading_24dp_00054 = 2131232058;

  public static final int loading_24dp_00056 = 2131232059;

  public static final int loading_24dp_00058 = 2131232060;

  /**
   * This name and the two after it break the five-digit suffix pattern. They take the next values,
   * 2131232061 to 2131232063, so they sit between the 24dp and 40dp frame runs rather than at the
   * end of either.
   */
  public static final int loading_24dp_02 = 2131232061;

  public static final int loading_32dp_02 = 2131232062;

  public static final int loading_32dp_02_tint_white = 2131232063;

  /**
   * This run has the same 30-entry shape, with values from 2131232064 to 2131232093. The single
   * field after it takes 2131232094, before the 50dp run begins.
   */
  public static final int loading_40dp_00000 = 2131232064;

  public static final int loading_40dp_00002 = 2131232065;

  public static final int loading_40dp_00004 = 2131232066;

  public static final int loading_40dp_00006 = 2131232067;

  public static final int loading_40dp_00008 = 2131232068;

  public static final int loading_40dp_00010 = 2131232069;

  public static final int loading_40dp_00012 = 2131232070;

  public static final int loading_40dp_00014 = 2131232071;

  public static final int loading_40dp_00016 = 2131232072;

  public static final int loading_40dp_00018 = 2131232073;

  public static final int loading_40dp_00020 = 2131232074;

  public static final int loading_40dp_00022 = 2131232075;

  public static final int loading_40dp_00024 = 2131232076;

  public static final int loading_40dp_00026 = 2131232077;

  public static final int loading_40dp_00028 = 2131232078;

  public static final int loading_40dp_00030 = 2131232079;

  public static final int loading_40dp_00032 = 2131232080;

  public static final int loading_40dp_00034 = 2131232081;

  public static final int loading_40dp_00036 = 2131232082;

  public static final int loading_40dp_00038 = 2131232083;

  public static final int loading_40dp_00040 = 2131232084;

  public static final int loading_40dp_00042 = 2131232085;

  public static final int loading_40dp_00044 = 2131232086;

  public static final int loading_40dp_00046 = 2131232087;

  public static final int loading_40dp_00048 = 2131232088;

  public static final int loading_40dp_00050 = 2131232089;

  public static final int loading_40dp_00052 = 2131232090;

  public static final int loading_40dp_00054 = 2131232091;

  public static final int loading_40dp_00056 = 2131232092;

  public static final int loading_40dp_00058 = 2131232093;

  public static final int loading_40dp_02 = 2131232094;

  /**
   * The 50dp run covers 2131232095 to 2131232124, again 30 names with suffixes 00000 to 00058.
   */
  public static final int loading_50dp_00000 = 2131232095;

  public static final int loading_50dp_00002 = 2131232096;

  public static final int loading_50dp_00004 = 2131232097;

  public static final int loading_50dp_00006 = 2131232098;

  public static final int loading_50dp_00008 = 2131232099;

  public static final int loading_50dp_00010 = 2131232100;

  public static final int loading_50dp_00012 = 2131232101;

  public static final int loading_50dp_00014 = 2131232102;

  public static final int loading_50dp_00016 = 2131232103;

  public static final int loading_50dp_00018 = 2131232104;

  public static final int loading_50dp_00020 = 2131232105;

  public static final int loading_50dp_00022 = 2131232106;

  public static final int loading_50dp_00024 = 2131232107;

  public static final int loading_50dp_00026 = 2131232108;

  public static final int loading_50dp_00028 = 2131232109;

  public static final int loading_50dp_00030 = 2131232110;

  public static final int loading_50dp_00032 = 2131232111;

  public static final int loading_50dp_00034 = 2131232112;

  public static final int loading_50dp_00036 = 2131232113;

  public static final int loading_50dp_00038 = 2131232114;

  public static final int loading_50dp_00040 = 2131232115;

  public static final int loading_50dp_00042 = 2131232116;

  public static final int loading_50dp_00044 = 2131232117;

  public static final int loading_50dp_00046 = 2131232118;

  public static final int loading_50dp_00048 = 2131232119;

  public static final int loading_50dp_00050 = 2131232120;

  public static final int loading_50dp_00052 = 2131232121;

  public static final int loading_50dp_00054 = 2131232122;

  public static final int loading_50dp_00056 = 2131232123;

  public static final int loading_50dp_00058 = 2131232124;

  public static final int loading_72 = 2131232125;

  public static final int loading_72dp_02 = 2131232126;

  public static final int loading_anim_24dp = 2131232127;

  public static final int loading_anim_32dp = 2131232128;

  public static final int loading_anim_32dp_white = 2131232129;

  public static final int loading_anim_40dp = 2131232130;

  public static final int loading_anim_72dp = 2131232131;

  /**
   * This run starts at 2131232133, while the field just above it holds 2131232131. The value
   * 2131232132 is therefore not used by any field in this class. The run then steps by one up to
   * 2131232162 for suffix 00058.
   */
  public static final int loading_white_18dp_00000 = 2131232133;

  public static final int loading_white_18dp_00002 = 2131232134;

  public static final int loading_white_18dp_00004 = 2131232135;

  public static final int loading_white_18dp_00006 = 2131232136;

  public static final int loading_white_18dp_00008 = 2131232137;

  public static final int loading_white_18dp_00010 = 2131232138;

  public static final int loading_white_18dp_00012 = 2131232139;

  public static final int loading_white_18dp_00014 = 2131232140;

  public static final int loading_white_18dp_00016 = 2131232141;

  public static final int loading_white_18dp_00018 = 2131232142;

  public static final int loading_white_18dp_00020 = 2131232143;

  public static final int loading_white_18dp_00022 = 2131232144;

  public static final int loading_white_18dp_00024 = 2131232145;

  public static final int loading_white_18dp_00026 = 2131232146;

  public static final int loading_white_18dp_00028 = 2131232147;

  public static final int loading_white_18dp_00030 = 2131232148;

  public static final int loading_white_18dp_00032 = 2131232149;

  public static final int loading_white_18dp_00034 = 2131232150;

  public static final int loading_white_18dp_00036 = 2131232151;

  public static final int loading_white_18dp_00038 = 2131232152;

  public static final int loading_white_18dp_00040 = 2131232153;

  public static final int loading_white_18dp_00042 = 2131232154;

  public static final int loading_white_18dp_00044 = 2131232155;

  public static final int loading_white_18dp_00046 = 2131232156;

  public static final int loading_white_18dp_00048 = 2131232157;

  public static final int loading_white_18dp_00050 = 2131232158;

  public static final int loading_white_18dp_00052 = 2131232159;

  public static final int loading_white_18dp_00054 = 2131232160;

  public static final int loading_white_18dp_00056 = 2131232161;

  public static final int loading_white_18dp_00058 = 2131232162;

  public static final int login_net_error = 2131232164;

  public static final int logo3_0 = 2131232165;

  public static final int m3_avd_hide_password = 2131232167;

  public static final int m3_avd_show_password = 2131232168;

  public static final int m3_bottom_sheet_drag_handle = 2131232169;

  public static final int m3_password_eye = 2131232170;

  public static final int m3_popupmenu_background_overlay = 2131232171;

  public static final int m3_radiobutton_ripple = 2131232172;

  public static final int m3_selection_control_ripple = 2131232173;

  public static final int m3_tabs_background = 2131232174;

  public static final int m3_tabs_line_indicator = 2131232175;

  public static final int m3_tabs_rounded_line_indicator = 2131232176;

  public static final int m3_tabs_transparent_background = 2131232177;

  public static final int material_cursor_drawable = 2131232181;

  public static final int material_ic_calendar_black_24dp = 2131232182;

  public static final int material_ic_clear_black_24dp = 2131232183;

  public static final int material_ic_edit_black_24dp = 2131232184;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232185;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232186;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232187;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232188;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232189;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232190;

  public static final int mean_icon_black_new = 2131232191;

  public static final int mine_recommend_pay_bg = 2131232193;

  public static final int mini_program = 2131232195;

  public static final int moments_logo = 2131232196;

  public static final int more_down = 2131232197;

  public static final int mtrl_bottomsheet_drag_handle = 2131232198;

  public static final int mtrl_checkbox_button = 2131232199;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131232200;

  public static final int mtrl_checkbox_button_icon = 2131232201;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232202;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232203;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232204;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232205;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232206;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232207;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131232208;

  public static final int mtrl_dialog_background = 2131232209;

  public static final int mtrl_dropdown_arrow = 2131232210;

  public static final int mtrl_ic_arrow_drop_down = 2131232211;

  public static final int mtrl_ic_arrow_drop_up = 2131232212;

  public static final int mtrl_ic_cancel = 2131232213;

  public static final int mtrl_ic_check_mark = 2131232214;

  public static final int mtrl_ic_checkbox_checked = 2131232215;

  public static final int mtrl_ic_checkbox_unchecked = 2131232216;

  public static final int mtrl_ic_error = 2131232217;

  public static final int mtrl_ic_indeterminate = 2131232218;

  public static final int mtrl_navigation_bar_item_background = 2131232219;

  public static final int mtrl_popupmenu_background = 2131232220;

  public static final int mtrl_popupmenu_background_overlay = 2131232221;

  public static final int mtrl_switch_thumb = 2131232222;

  public static final int mtrl_switch_thumb_checked = 2131232223;

  public static final int mtrl_switch_thumb_checked_pressed = 2131232224;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131232225;

  public static final int mtrl_switch_thumb_pressed = 2131232226;

  public static final int mtrl_switch_thumb_pressed_checked = 2131232227;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131232228;

  public static final int mtrl_switch_thumb_unchecked = 2131232229;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131232230;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131232231;

  public static final int mtrl_switch_track = 2131232232;

  public static final int mtrl_switch_track_decoration = 2131232233;

  public static final int mtrl_tabs_default_indicator = 2131232234;

  public static final int mul_together_buy = 2131232235;

  public static final int mx_bg_usercenter_item = 2131232236;

  public static final int navigation_empty_icon = 2131232243;

  public static final int next_right_disable = 2131232244;

  public static final int next_right_enable = 2131232245;

  public static final int no_net = 2131232246;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3d_grey = 2131232248;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3dguide = 2131232249;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ali = 2131232250;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_appqrcode = 2131232251;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_arrow = 2131232252;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_assist_error = 2131232253;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cancel = 2131232254;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselappbg = 2131232255;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselpadbg = 2131232256;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cartabarrowdark = 2131232257;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortasc = 2131232258;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdefault = 2131232259;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdesc = 2131232260;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_chaimage = 2131232261;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimed = 2131232262;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedb = 2131232263;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimeddark = 2131232264;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedr = 2131232265;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_close = 2131232266;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closeagree = 2131232267;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closedark = 2131232268;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closelight = 2131232269;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cmsicon = 2131232270;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_collo = 2131232271;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines = 2131232272;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines_dark = 2131232273;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dark_online = 2131232274;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dash = 2131232275;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashb = 2131232276;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashdark = 2131232277;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashg = 2131232278;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashr = 2131232279;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmall = 2131232280;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmalldark = 2131232281;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_drawbackgroud = 2131232282;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_empty_user = 2131232283;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_emptybox = 2131232284;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_enabled = 2131232285;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ended = 2131232286;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedd = 2131232287;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endeddark = 2131232288;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedsmall = 2131232289;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_errornetwork = 2131232290;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_faculty = 2131232291;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_failicon = 2131232292;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finished = 2131232293;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedb = 2131232294;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finisheddark = 2131232295;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedr = 2131232296;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_firerank = 2131232297;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio = 2131232298;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio_dark = 2131232299;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh = 2131232300;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh_dark = 2131232301;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw = 2131232302;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw_height = 2131232303;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gifttipsicon = 2131232304;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gotolookup = 2131232305;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheart = 2131232306;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheartdark = 2131232307;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_harmony_unlogin_default = 2131232308;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use = 2131232309;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use_large = 2131232310;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_camera = 2131232311;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close = 2131232312;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close_dark = 2131232313;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_about = 2131232314;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_avatar = 2131232315;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_camera_dark = 2131232316;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable = 2131232317;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable_dark = 2131232318;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_light = 2131232319;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected = 2131232320;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected_dark = 2131232321;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close = 2131232322;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close_dark = 2131232323;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_empty_userauth = 2131232324;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass = 2131232325;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass_dark = 2131232326;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_public_close = 2131232327;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled = 2131232328;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled_1 = 2131232329;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected = 2131232330;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected_1 = 2131232331;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_reject = 2131232332;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit = 2131232333;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit_dark = 2131232334;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_vshopest = 2131232335;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconapp = 2131232336;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckbox = 2131232337;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckboxselected = 2131232338;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconclose = 2131232339;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_icondown = 2131232340;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverdown = 2131232341;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverup = 2131232342;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconopen = 2131232343;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconpc = 2131232344;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconup = 2131232345;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconwap = 2131232346;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleft = 2131232347;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleftdisabled = 2131232348;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkright = 2131232349;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkrightdisabled = 2131232350;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live = 2131232351;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live_grey = 2131232352;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading = 2131232353;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading_dark = 2131232354;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_location = 2131232355;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal0 = 2131232356;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal1 = 2131232357;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal2 = 2131232358;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal3 = 2131232359;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal4 = 2131232360;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal5 = 2131232361;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_mpqrcode = 2131232362;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_muteswiper = 2131232363;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noaddress = 2131232364;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_nocheck = 2131232365;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noenabled = 2131232366;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noreservationrecord = 2131232367;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstart = 2131232368;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartb = 2131232369;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartdark = 2131232370;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartr = 2131232371;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_offshelf = 2131232372;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_online_service = 2131232373;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_arrow = 2131232374;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_browser = 2131232375;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_play_mini = 2131232376;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_publicqrcode = 2131232377;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pull_up = 2131232378;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pulluplogo = 2131232379;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule = 2131232380;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule_dark = 2131232381;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_queuewait = 2131232382;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_radioboxcheck = 2131232383;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_rightarrow = 2131232384;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_searchnoresult = 2131232385;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_share = 2131232386;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pad = 2131232387;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pc = 2131232388;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pad = 2131232389;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pc = 2131232390;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_slide_more = 2131232391;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no = 2131232392;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no1 = 2131232393;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no2 = 2131232394;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no3 = 2131232395;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortasc = 2131232396;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortdesc = 2131232397;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortsearch = 2131232398;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_soundswiper = 2131232399;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stage = 2131232400;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stageleft = 2131232401;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_student = 2131232402;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_successicon = 2131232403;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey = 2131232404;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close = 2131232405;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close_dark = 2131232406;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_dark = 2131232407;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_teacher = 2131232408;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount = 2131232409;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount_temp = 2131232410;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unauthorized = 2131232411;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unlogin = 2131232412;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_vmalllogo = 2131232413;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_wechatshare = 2131232414;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_whiterightarrow = 2131232415;

  public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon = 2131232416;

  public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232417;

  public static final int node_modules_reactnavigation_elements_src_assets_backicon = 2131232418;

  public static final int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232419;

  public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backicon = 2131232420;

  public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232421;

  public static final int notification_action_background = 2131232424;

  public static final int notification_bg = 2131232425;

  public static final int notification_bg_low = 2131232426;

  public static final int notification_bg_low_normal = 2131232427;

  public static final int notification_bg_low_pressed = 2131232428;

  public static final int notification_bg_normal = 2131232429;

  public static final int notification_bg_normal_pressed = 2131232430;

  public static final int notification_icon_background = 2131232431;

  public static final int notification_oversize_large_icon_bg = 2131232432;

  public static final int notification_template_icon_bg = 2131232433;

  public static final int notification_template_icon_low_bg = 2131232434;

  public static final int notification_tile_bg = 2131232435;

  public static final int notify_panel_notification_icon_bg = 2131232436;

  public static final int ok_bg = 2131232437;

  public static final int ok_normal = 2131232438;

  public static final int ok_pressed = 2131232439;

  public static final int order_num_digit_bg = 2131232440;

  public static final int out_of_stock_circle_bg = 2131232442;

  public static final int pay_share_close_icon = 2131232444;

  public static final int pay_tag_bg_shape = 2131232446;

  public static final int pay_tag_red_bg_shape = 2131232447;

  public static final int permission_circle = 2131232450;

  public static final int permission_diaglog_bg_style = 2131232451;

  public static final int placeholder_gray = 2131232452;

  public static final int placeholder_white = 2131232453;

  public static final int poster_text_selector = 2131232455;

  public static final int prd_share_channel_layout_bg = 2131232458;

  public static final int prd_share_describe_layout_bg = 2131232459;

  public static final int pre_sale_button_new = 2131232461;

  public static final int product_hot_shape = 2131232464;

  public static final int product_more_arrow_v2 = 2131232465;

  public static final int product_more_ellipsis = 2131232466;

  public static final int product_more_shape = 2131232467;

  public static final int prom_bg_bottom_circle = 2131232469;

  public static final int pull_back = 2131232470;

  public static final int pull_back_bg = 2131232471;

  public static final int qclogo_small = 2131232472;

  public static final int qq_logo = 2131232473;

  public static final int qzone_logo = 2131232477;

  public static final int radius16_jallevio_white_bg = 2131232478;

  public static final int radius8_home_main_bg = 2131232479;

  public static final int radius8_yellow_home_main_bg = 2131232480;

  public static final int reb_cornor_20 = 2131232481;

  public static final int red_bg = 2131232483;

  public static final int red_circle_empty = 2131232485;

  public static final int red_circle_empty_ok_count = 2131232487;

  public static final int red_circle_empty_reset = 2131232488;

  public static final int red_circle_empty_unselect = 2131232489;

  public static final int red_enter_shop = 2131232492;

  public static final int red_line = 2131232493;

  public static final int redbox_top_border_background = 2131232495;

  public static final int retry_btn_default = 2131232501;

  public static final int retry_btn_press = 2131232502;

  public static final int retry_btn_selector = 2131232503;

  public static final int right_radius_alpha_red = 2131232504;

  public static final int right_radius_red = 2131232505;

  public static final int rn_edit_text_material = 2131232506;

  public static final int scankit_appbar_pressed_selected = 2131232508;

  public static final int scankit_appbar_pressed_shape = 2131232509;

  public static final int scankit_back = 2131232510;

  public static final int scankit_dialog_bg = 2131232511;

  public static final int scankit_divider_h = 2131232512;

  public static final int scankit_flash_selected_selector2 = 2131232513;

  public static final int scankit_flash_selector = 2131232514;

  public static final int scankit_flashlight_layer_off = 2131232515;

  public static final int scankit_flashlight_layer_on = 2131232516;

  public static final int scankit_flashlight_off = 2131232517;

  public static final int scankit_flashlight_on = 2131232518;

  public static final int scankit_hivision_light = 2131232519;

  public static final int scankit_ic_back = 2131232520;

  public static final int scankit_ic_back_mirroring = 2131232521;

  public static final int scankit_ic_light_off = 2131232522;

  public static final int scankit_ic_light_on = 2131232523;

  public static final int scankit_ic_photo = 2131232524;

  public static final int scankit_photo = 2131232525;

  public static final int scankit_scan_light = 2131232526;

  public static final int scankit_scan_tail = 2131232527;

  public static final int search_box = 2131232536;

  public static final int search_box_bg = 2131232537;

  public static final int search_hot_background = 2131232538;

  public static final int search_icon = 2131232539;

  public static final int search_icon_card_normal = 2131232540;

  public static final int search_icon_card_pressed = 2131232541;

  public static final int search_icon_list_normal = 2131232542;

  public static final int search_icon_list_pressed = 2131232543;

  public static final int search_null = 2131232545;

  public static final int search_showstyle_grid = 2131232546;

  public static final int search_showstyle_list = 2131232547;

  public static final int selector_arrow = 2131232553;

  public static final int send_default = 2131232554;

  public static final int send_default_big = 2131232555;

  public static final int send_normal = 2131232556;

  public static final int send_normal_big = 2131232557;

  public static final int shape_black_f4d_radius24 = 2131232560;

  public static final int shape_black_twenty = 2131232561;

  public static final int shape_consultation_background = 2131232562;

  public static final int shape_corner_top = 2131232563;

  public static final int shape_corner_top_24 = 2131232564;

  public static final int shape_grey_cicrle = 2131232566;

  public static final int shape_hot_city = 2131232567;

  public static final int shape_hot_city_red = 2131232568;

  public static final int shape_label_tag = 2131232569;

  public static final int shape_num_blue_radius4 = 2131232571;

  public static final int shape_num_red_radius4 = 2131232572;

  public static final int shape_oval = 2131232573;

  public static final int shape_push_msg_cs = 2131232574;

  public static final int shape_share_rulebg = 2131232577;

  public static final int shape_yellow = 2131232580;

  public static final int share_button_bg = 2131232581;

  public static final int share_money = 2131232584;

  public static final int share_order_bg = 2131232585;

  public static final int share_poster_close = 2131232586;

  public static final int share_poster_save_img_bg = 2131232587;

  public static final int share_welink = 2131232591;

  public static final int sharemoney_mini_program_back = 2131232592;

  public static final int sharemoney_mini_program_coupon_tag = 2131232593;

  public static final int sharemoney_mini_program_git_tag = 2131232594;

  public static final int sharemoney_poster_logo = 2131232595;

  public static final int shop_promotion_bg = 2131232596;

  public static final int shopcart_add = 2131232597;

  public static final int shopcart_num_bg = 2131232600;

  public static final int shopcart_num_digits_bg_ = 2131232601;

  public static final int sina_logo = 2131232608;

  public static final int sku_filter_disable = 2131232609;

  public static final int sku_filter_normal = 2131232610;

  public static final int sku_filter_select = 2131232611;

  public static final int sm_poster_card_bg = 2131232613;

  public static final int sn_next_bn_bg_selector = 2131232614;

  public static final int sn_next_bn_disable_bg = 2131232615;

  public static final int sn_next_bn_enable_bg = 2131232616;

  public static final int sort_content_topic_gb = 2131232618;

  public static final int splash_bg = 2131232620;

  public static final int src_assets_activity_close = 2131232621;

  public static final int src_assets_activity_closelight = 2131232622;

  public static final int src_assets_activity_divider = 2131232623;

  public static final int src_assets_activity_divider_dark = 2131232624;

  public static final int src_assets_activity_download_arrows_up = 2131232625;

  public static final int src_assets_activity_download_default_image = 2131232626;

  public static final int src_assets_activity_download_more_action = 2131232627;

  public static final int src_assets_activity_ic_public_close = 2131232628;

  public static final int src_assets_activity_ichotwap = 2131232629;

  public static final int src_assets_activity_icnewwap = 2131232630;

  public static final int src_assets_activity_phoneimgbg = 2131232631;

  public static final int src_assets_address_iccontacts = 2131232632;

  public static final int src_assets_address_icon47 = 2131232633;

  public static final int src_assets_address_location = 2131232634;

  public static final int src_assets_address_nosearchresult = 2131232635;

  public static final int src_assets_address_search = 2131232636;

  public static final int src_assets_basic_badgesno2 = 2131232637;

  public static final int src_assets_basic_bgpadno2 = 2131232638;

  public static final int src_assets_basic_biaoqian = 2131232639;

  public static final int src_assets_basic_cartabarrowgold = 2131232640;

  public static final int src_assets_basic_check_box = 2131232641;

  public static final int src_assets_basic_checked_box = 2131232642;

  public static final int src_assets_basic_closedark = 2131232643;

  public static final int src_assets_basic_customer_avatar = 2131232644;

  public static final int src_assets_basic_footercopyright = 2131232645;

  public static final int src_assets_basic_footerlogo = 2131232646;

  public static final int src_assets_basic_footerlogodark = 2131232647;

  public static final int src_assets_basic_ic_arrow_right_black = 2131232648;

  public static final int src_assets_basic_ic_cancel_black = 2131232649;

  public static final int src_assets_basic_ic_card_jallevio = 2131232650;

  public static final int src_assets_basic_ic_checkbox_dark = 2131232651;

  public static final int src_assets_basic_ic_checkbox_light = 2131232652;

  public static final int src_assets_basic_ic_close_black = 2131232653;

  public static final int src_assets_basic_ic_close_white = 2131232654;

  public static final int src_assets_basic_ic_public_gps_black = 2131232655;

  public static final int src_assets_basic_ic_topic_bg = 2131232656;

  public static final int src_assets_basic_ic_update = 2131232657;

  public static final int src_assets_basic_iccheck3x = 2131232658;

  public static final int src_assets_basic_iccheck4x = 2131232659;

  public static final int src_assets_basic_icon1 = 2131232660;

  public static final int src_assets_basic_iconorder = 2131232661;

  public static final int src_assets_basic_icontips01 = 2131232662;

  public static final int src_assets_basic_icrecommend = 2131232663;

  public static final int src_assets_basic_img_tag_match = 2131232664;

  public static final int src_assets_basic_img_tag_prefecture = 2131232665;

  public static final int src_assets_basic_img_tag_rem = 2131232666;

  public static final int src_assets_basic_img_tag_strategy = 2131232667;

  public static final int src_assets_basic_img_tag_theme = 2131232668;

  public static final int src_assets_basic_img_tag_woshai = 2131232669;

  public static final int src_assets_basic_immersive_header_default = 2131232670;

  public static final int src_assets_basic_immersive_header_default_black = 2131232671;

  public static final int src_assets_basic_immersive_header_default_black_pad_12 = 2131232672;

  public static final int src_assets_basic_immersive_header_default_black_pad_8 = 2131232673;

  public static final int src_assets_basic_immersive_header_default_pad_12 = 2131232674;

  public static final int src_assets_basic_immersive_header_default_pad_8 = 2131232675;

  public static final int src_assets_basic_logo_app = 2131232676;

  public static final int src_assets_basic_logo_red = 2131232677;

  public static final int src_assets_basic_logo_white = 2131232678;

  public static final int src_assets_basic_menu_arrow = 2131232679;

  public static final int src_assets_basic_menu_close = 2131232680;

  public static final int src_assets_basic_menu_open = 2131232681;

  public static final int src_assets_basic_ms_car_cartabarrowdark = 2131232682;

  public static final int src_assets_basic_ms_car_closedark = 2131232683;

  public static final int src_assets_basic_mscloselight = 2131232684;

  public static final int src_assets_basic_msrankinglandingpage = 2131232685;

  public static final int src_assets_basic_notyet = 2131232686;

  public static final int src_assets_basic_p_avatar = 2131232687;

  public static final int src_assets_basic_placeholder = 2131232688;

  public static final int src_assets_basic_qrtext = 2131232689;

  public static final int src_assets_basic_qrtextdark = 2131232690;

  public static final int src_assets_basic_rankinglandingpage = 2131232691;

  public static final int src_assets_basic_subtitle = 2131232692;

  public static final int src_assets_basic_wapheader = 2131232693;

  public static final int src_assets_carbook_ic_checkbox_white = 2131232694;

  public static final int src_assets_carbook_icon_customer_avatar = 2131232695;

  public static final int src_assets_cardetail_car_hima = 2131232696;

  public static final int src_assets_cardetail_carcloselight = 2131232697;

  public static final int src_assets_cardetail_carclosevideo = 2131232698;

  public static final int src_assets_cardetail_carmorearrow = 2131232699;

  public static final int src_assets_cardetail_carplayvideo = 2131232700;

  public static final int src_assets_cardetail_cartopimgback = 2131232701;

  public static final int src_assets_cardetail_cartopimgbackblack = 2131232702;

  public static final int src_assets_cardetail_carvr = 2131232703;

  public static final int src_assets_cardetail_dark_gradual = 2131232704;

  public static final int src_assets_cardetail_dark_off = 2131232705;

  public static final int src_assets_cardetail_dark_online = 2131232706;

  public static final int src_assets_cardetail_fold3x = 2131232707;

  public static final int src_assets_cardetail_gradual = 2131232708;

  public static final int src_assets_cardetail_ic_button_arrow = 2131232709;

  public static final int src_assets_cardetail_ic_public_rotate_dark = 2131232710;

  public static final int src_assets_cardetail_ic_public_shuffle_dark = 2131232711;

  public static final int src_assets_cardetail_loading_spot = 2131232712;

  public static final int src_assets_cardetail_locked = 2131232713;

  public static final int src_assets_cardetail_off = 2131232714;

  public static final int src_assets_cardetail_online_service = 2131232715;

  public static final int src_assets_cardetail_open3x = 2131232716;

  public static final int src_assets_cardetail_queuewaiticon = 2131232717;

  public static final int src_assets_cardetail_resetting = 2131232718;

  public static final int src_assets_cardetail_tip360 = 2131232719;

  public static final int src_assets_cardetail_jallevio = 2131232720;

  public static final int src_assets_carorder_bottomsheet_close = 2131232721;

  public static final int src_assets_carorder_btnsimg = 2131232722;

  public static final int src_assets_carorder_checkbox_disabled = 2131232723;

  public static final int src_assets_carorder_empty_store = 2131232724;

  public static final int src_assets_carorder_ic_com = 2131232725;

  public static final int src_assets_carorder_ic_radio_selection = 2131232726;

  public static final int src_assets_carorder_ic_radio_unselection = 2131232727;

  public static final int src_assets_carorder_icfail = 2131232728;

  public static final int src_assets_carorder_icon40 = 2131232729;

  public static final int src_assets_carorder_icon4_1 = 2131232730;

  public static final int src_assets_carorder_icon_busyimg = 2131232731;

  public static final int src_assets_carorder_icon_coupon = 2131232732;

  public static final int src_assets_carorder_icon_shipper = 2131232733;

  public static final int src_assets_carorder_icon_sigh = 2131232734;

  public static final int src_assets_carorder_iconclose = 2131232735;

  public static final int src_assets_carorder_icondark40 = 2131232736;

  public static final int src_assets_carorder_iconlayer = 2131232737;

  public static final int src_assets_carorder_iconorder = 2131232738;

  public static final int src_assets_carorder_iconradio = 2131232739;

  public static final int src_assets_carorder_iconrefund = 2131232740;

  public static final int src_assets_carorder_icontips02 = 2131232741;

  public static final int src_assets_carorder_loading2 = 2131232742;

  public static final int src_assets_carorder_nocoupons = 2131232743;

  public static final int src_assets_carorder_pcerrorimg = 2131232744;

  public static final int src_assets_carorder_topbgall = 2131232745;

  public static final int src_assets_discover_assist_error = 2131232746;

  public static final int src_assets_discover_comment_message = 2131232747;

  public static final int src_assets_discover_defalutheader = 2131232748;

  public static final int src_assets_discover_discovericoncheckbox = 2131232749;

  public static final int src_assets_discover_discovery_cart = 2131232750;

  public static final int src_assets_discover_discovery_like = 2131232751;

  public static final int src_assets_discover_discovery_redlike = 2131232752;

  public static final int src_assets_discover_emptycomment = 2131232753;

  public static final int src_assets_discover_newlike = 2131232754;

  public static final int src_assets_discover_newliked = 2131232755;

  public static final int src_assets_discover_nofollower = 2131232756;

  public static final int src_assets_discover_nolike = 2131232757;

  public static final int src_assets_discover_nopublic = 2131232758;

  public static final int src_assets_discover_play_mini = 2131232759;

  public static final int src_assets_discover_sendnormal = 2131232760;

  public static final int src_assets_dispute_bg20 = 2131232761;

  public static final int src_assets_dispute_bg21 = 2131232762;

  public static final int src_assets_dispute_ibcamera = 2131232763;

  public static final int src_assets_dispute_icon44 = 2131232764;

  public static final int src_assets_dispute_icon46 = 2131232765;

  public static final int src_assets_dispute_iconerrortip = 2131232766;

  public static final int src_assets_dispute_iconsupplier = 2131232767;

  public static final int src_assets_dispute_icontips12 = 2131232768;

  public static final int src_assets_dispute_operationrecord = 2131232769;

  public static final int src_assets_dispute_searchnoresult = 2131232770;

  public static final int src_assets_exchange_icon_select_new = 2131232771;

  public static final int src_assets_exchange_icon_sign_4 = 2131232772;

  public static final int src_assets_exchange_icon_tips_circle_red = 2131232773;

  public static final int src_assets_exchange_icon_unselect_new = 2131232774;

  public static final int src_assets_exchange_icontips08 = 2131232775;

  public static final int src_assets_exchange_rmadown1 = 2131232776;

  public static final int src_assets_feedback_micro_research = 2131232777;

  public static final int src_assets_homepage_guideimage = 2131232778;

  public static final int src_assets_homepage_linehand = 2131232779;

  public static final int src_assets_homepage_smiieicon = 2131232780;

  public static final int src_assets_live_anglemark = 2131232781;

  public static final int src_assets_live_live_bg = 2131232782;

  public static final int src_assets_live_livecancel = 2131232783;

  public static final int src_assets_live_livecanceldark = 2131232784;

  public static final int src_assets_live_livecartdark = 2131232785;

  public static final int src_assets_live_loading_gray = 2131232786;

  public static final int src_assets_live_nolive = 2131232787;

  public static final int src_assets_live_nolivepc = 2131232788;

  public static final int src_assets_live_officialheader = 2131232789;

  public static final int src_assets_live_pagenavigator = 2131232790;

  public static final int src_assets_live_user1 = 2131232791;

  public static final int src_assets_live_user2 = 2131232792;

  public static final int src_assets_live_user3 = 2131232793;

  public static final int src_assets_live_user4 = 2131232794;

  public static final int src_assets_live_user5 = 2131232795;

  public static final int src_assets_live_user6 = 2131232796;

  public static final int src_assets_live_vmalllive = 2131232797;

  public static final int src_assets_member_back_points = 2131232798;

  public static final int src_assets_member_before_open_card_bg = 2131232799;

  public static final int src_assets_member_benefitstag = 2131232800;

  public static final int src_assets_member_calculator = 2131232801;

  public static final int src_assets_member_calexample = 2131232802;

  public static final int src_assets_member_complete_3_orders = 2131232803;

  public static final int src_assets_member_complete_6_orders = 2131232804;

  public static final int src_assets_member_cornermark = 2131232805;

  public static final int src_assets_member_coupon_bg = 2131232806;

  public static final int src_assets_member_coupon_bg_padh = 2131232807;

  public static final int src_assets_member_coupon_bg_pads = 2131232808;

  public static final int src_assets_member_coupon_status1 = 2131232809;

  public static final int src_assets_member_coupon_status2 = 2131232810;

  public static final int src_assets_member_crowndark = 2131232811;

  public static final int src_assets_member_crownlight = 2131232812;

  public static final int src_assets_member_customer_service = 2131232813;

  public static final int src_assets_member_defaultavatar = 2131232814;

  public static final int src_assets_member_discount_on_discount = 2131232815;

  public static final int src_assets_member_evaluation_draw = 2131232816;

  public static final int src_assets_member_fast_refund = 2131232817;

  public static final int src_assets_member_full_3_order = 2131232818;

  public static final int src_assets_member_full_6_order = 2131232819;

  public static final int src_assets_member_goldencardbg = 2131232820;

  public static final int src_assets_member_greystar = 2131232821;

  public static final int src_assets_member_headercrown = 2131232822;

  public static final int src_assets_member_ib_camera = 2131232823;

  public static final int src_assets_member_ic_public_help = 2131232824;

  public static final int src_assets_member_icon_point_tip = 2131232825;

  public static final int src_assets_member_icon_points_tip = 2131232826;

  public static final int src_assets_member_icon_rule = 2131232827;

  public static final int src_assets_member_iconcry = 2131232828;

  public static final int src_assets_member_iconwarnred = 2131232829;

  public static final int src_assets_member_icupdateapp = 2131232830;

  public static final int src_assets_member_imgcomment = 2131232831;

  public static final int src_assets_member_incomplete_3_orders = 2131232832;

  public static final int src_assets_member_liveicon = 2131232833;

  public static final int src_assets_member_loading_new = 2131232834;

  public static final int src_assets_member_member_annual_pass = 2131232835;

  public static final int src_assets_member_member_coupon = 2131232836;

  public static final int src_assets_member_membercardbg = 2131232837;

  public static final int src_assets_member_memberpriceposter = 2131232838;

  public static final int src_assets_member_no_worries = 2131232839;

  public static final int src_assets_member_points = 2131232840;

  public static final int src_assets_member_preemptivepurchaseposter = 2131232841;

  public static final int src_assets_member_priority_queuing = 2131232842;

  public static final int src_assets_member_priority_ship = 2131232843;

  public static final int src_assets_member_rebate_1_complete = 2131232844;

  public static final int src_assets_member_rebate_2_complete = 2131232845;

  public static final int src_assets_member_rebate_3_complete = 2131232846;

  public static final int src_assets_member_rebate_4_complete = 2131232847;

  public static final int src_assets_member_rebate_5_complete = 2131232848;

  public static final int src_assets_member_rebate_achieved = 2131232849;

  public static final int src_assets_member_rebate_finish = 2131232850;

  public static final int src_assets_member_rebate_icon = 2131232851;

  public static final int src_assets_member_rebate_img2 = 2131232852;

  public static final int src_assets_member_rebate_img3 = 2131232853;

  public static final int src_assets_member_rebate_piont_unfinish = 2131232854;

  public static final int src_assets_member_rebate_pionts_finish = 2131232855;

  public static final int src_assets_member_rebate_unaccalimed = 2131232856;

  public static final int src_assets_member_rebatemore = 2131232857;

  public static final int src_assets_member_redstar = 2131232858;

  public static final int src_assets_member_returnfreight = 2131232859;

  public static final int src_assets_member_rights_big_title = 2131232860;

  public static final int src_assets_member_rights_interests_bg = 2131232861;

  public static final int src_assets_member_rights_right_icon1 = 2131232862;

  public static final int src_assets_member_rights_right_icon2 = 2131232863;

  public static final int src_assets_member_rights_right_icon3 = 2131232864;

  public static final int src_assets_member_rights_right_icon4 = 2131232865;

  public static final int src_assets_member_rights_right_icon5 = 2131232866;

  public static final int src_assets_member_rights_right_icon6 = 2131232867;

  public static final int src_assets_member_rights_right_icon7 = 2131232868;

  public static final int src_assets_member_rights_right_icon8 = 2131232869;

  public static final int src_assets_member_rights_right_icon9 = 2131232870;

  public static final int src_assets_member_rights_rightmainbg = 2131232871;

  public static final int src_assets_member_rights_selected_right_icon1 = 2131232872;

  public static final int src_assets_member_rights_selected_right_icon2 = 2131232873;

  public static final int src_assets_member_rights_selected_right_icon3 = 2131232874;

  public static final int src_assets_member_rights_selected_right_icon4 = 2131232875;

  public static final int src_assets_member_rights_selected_right_icon5 = 2131232876;

  public static final int src_assets_member_rights_selected_right_icon6 = 2131232877;

  public static final int src_assets_member_rights_selected_right_icon7 = 2131232878;

  public static final int src_assets_member_rights_selected_right_icon8 = 2131232879;

  public static final int src_assets_member_rights_selected_right_icon9 = 2131232880;

  public static final int src_assets_member_rightsimagebg = 2131232881;

  public static final int src_assets_member_savemoneyrecordstitle = 2131232882;

  public static final int src_assets_member_share_vpro = 2131232883;

  public static final int src_assets_member_ten_times_rebate = 2131232884;

  public static final int src_assets_member_topbg = 2131232885;

  public static final int src_assets_member_unaccalimed_icon = 2131232886;

  public static final int src_assets_member_vmallactive = 2131232887;

  public static final int src_assets_member_vmalldefault = 2131232888;

  public static final int src_assets_member_vprodiscounttag = 2131232889;

  public static final int src_assets_member_vprostatus1 = 2131232890;

  public static final int src_assets_member_vprostatus2 = 2131232891;

  public static final int src_assets_member_vprostatus3 = 2131232892;

  public static final int src_assets_member_vprostatus4 = 2131232893;

  public static final int src_assets_member_vprostatus5 = 2131232894;

  public static final int src_assets_member_vprostatus6 = 2131232895;

  public static final int src_assets_member_vprostatusbg1 = 2131232896;

  public static final int src_assets_member_vprostatusbg2 = 2131232897;

  public static final int src_assets_member_vprostatusbg3 = 2131232898;

  public static final int src_assets_member_vprostatusbg5 = 2131232899;

  public static final int src_assets_messagecenter_activity = 2131232900;

  public static final int src_assets_messagecenter_customerservice = 2131232901;

  public static final int src_assets_messagecenter_default_image = 2131232902;

  public static final int src_assets_messagecenter_merchantmessage = 2131232903;

  public static final int src_assets_messagecenter_nomessage = 2131232904;

  public static final int src_assets_messagecenter_othermerchant = 2131232905;

  public static final int src_assets_messagecenter_vproservice = 2131232906;

  public static final int src_assets_mp_arrow_right = 2131232907;

  public static final int src_assets_mp_clear_close = 2131232908;

  public static final int src_assets_mp_close = 2131232909;

  public static final int src_assets_mp_closelight = 2131232910;

  public static final int src_assets_mp_float_line = 2131232911;

  public static final int src_assets_mp_gridlayout = 2131232912;

  public static final int src_assets_mp_guide = 2131232913;

  public static final int src_assets_mp_home = 2131232914;

  public static final int src_assets_mp_icon_spot_r = 2131232915;

  public static final int src_assets_mp_listlayout = 2131232916;

  public static final int src_assets_mp_more = 2131232917;

  public static final int src_assets_mp_mp_barcode_viewfinder = 2131232918;

  public static final int src_assets_mp_mp_car_order = 2131232919;

  public static final int src_assets_mp_mp_collect_info = 2131232920;

  public static final int src_assets_mp_mp_icon_tick = 2131232921;

  public static final int src_assets_mp_mp_info_circle = 2131232922;

  public static final int src_assets_mp_mp_personal_info_list = 2131232923;

  public static final int src_assets_mp_mp_pre_address_location = 2131232924;

  public static final int src_assets_mp_mp_privacy = 2131232925;

  public static final int src_assets_mp_mp_queue_address = 2131232926;

  public static final int src_assets_mp_mp_reservation_record = 2131232927;

  public static final int src_assets_mp_mp_scan = 2131232928;

  public static final int src_assets_mp_mp_setting = 2131232929;

  public static final int src_assets_mp_mp_small_close = 2131232930;

  public static final int src_assets_mp_mp_third_sdk_list = 2131232931;

  public static final int src_assets_mp_mp_third_share = 2131232932;

  public static final int src_assets_mp_mp_union_pay = 2131232933;

  public static final int src_assets_mp_mp_wechat_pay = 2131232934;

  public static final int src_assets_mp_mp_wx_credit = 2131232935;

  public static final int src_assets_mp_newview = 2131232936;

  public static final int src_assets_mp_play = 2131232937;

  public static final int src_assets_mp_search = 2131232938;

  public static final int src_assets_mp_share = 2131232939;

  public static final int src_assets_mp_shop_qrcode = 2131232940;

  public static final int src_assets_mp_starhalf = 2131232941;

  public static final int src_assets_mp_starlight = 2131232942;

  public static final int src_assets_mp_starred = 2131232943;

  public static final int src_assets_mp_thumbsup = 2131232944;

  public static final int src_assets_mp_thumbupred = 2131232945;

  public static final int src_assets_mp_toast = 2131232946;

  public static final int src_assets_mp_view = 2131232947;

  public static final int src_assets_notice_vouchersempty = 2131232948;

  public static final int src_assets_personal_harmony_login_default = 2131232949;

  public static final int src_assets_personal_harmony_unlogin_default = 2131232950;

  public static final int src_assets_personal_head_bg_new = 2131232951;

  public static final int src_assets_personal_head_bg_new_pad = 2131232952;

  public static final int src_assets_personal_head_bg_new_pad_s = 2131232953;

  public static final int src_assets_personal_head_v_pro = 2131232954;

  public static final int src_assets_personal_head_v_pro_pad = 2131232955;

  public static final int src_assets_personal_head_v_pro_pad_s = 2131232956;

  public static final int src_assets_personal_headebgpc = 2131232957;

  public static final int src_assets_personal_ic_avatar = 2131232958;

  public static final int src_assets_personal_ic_coupon = 2131232959;

  public static final int src_assets_personal_ic_coupon_count = 2131232960;

  public static final int src_assets_personal_ic_coupon_count_dark = 2131232961;

  public static final int src_assets_personal_ic_level = 2131232962;

  public static final int src_assets_personal_ic_medal = 2131232963;

  public static final int src_assets_personal_ic_point_count = 2131232964;

  public static final int src_assets_personal_ic_point_count_dark = 2131232965;

  public static final int src_assets_personal_ic_promotion_code_count = 2131232966;

  public static final int src_assets_personal_ic_promotion_code_count_dark = 2131232967;

  public static final int src_assets_personal_ic_voucher = 2131232968;

  public static final int src_assets_personal_ic_voucher_count = 2131232969;

  public static final int src_assets_personal_ic_voucher_count_dark = 2131232970;

  public static final int src_assets_personal_on_bg = 2131232971;

  public static final int src_assets_personal_on_bg_pad = 2131232972;

  public static final int src_assets_personal_on_bg_pad_s = 2131232973;

  public static final int src_assets_personal_sign_no = 2131232974;

  public static final int src_assets_personal_sign_yes = 2131232975;

  public static final int src_assets_personal_upbg = 2131232976;

  public static final int src_assets_personal_upbgpad = 2131232977;

  public static final int src_assets_personal_upbgpads = 2131232978;

  public static final int src_assets_personal_v_avater = 2131232979;

  public static final int src_assets_personal_v_bg = 2131232980;

  public static final int src_assets_personal_vgpad = 2131232981;

  public static final int src_assets_productdetail_3dguide = 2131232982;

  public static final int src_assets_productdetail_arputtop = 2131232983;

  public static final int src_assets_productdetail_background_gradation = 2131232984;

  public static final int src_assets_productdetail_buttonmodebg = 2131232985;

  public static final int src_assets_productdetail_categorizationicon = 2131232986;

  public static final int src_assets_productdetail_check = 2131232987;

  public static final int src_assets_productdetail_check_assessment = 2131232988;

  public static final int src_assets_productdetail_check_dark = 2131232989;

  public static final int src_assets_productdetail_check_disabled = 2131232990;

  public static final int src_assets_productdetail_checked = 2131232991;

  public static final int src_assets_productdetail_checked_assessment = 2131232992;

  public static final int src_assets_productdetail_chickiconapk = 2131232993;

  public static final int src_assets_productdetail_claimedpaymember = 2131232994;

  public static final int src_assets_productdetail_collo = 2131232995;

  public static final int src_assets_productdetail_colloicontop = 2131232996;

  public static final int src_assets_productdetail_compareothericon = 2131232997;

  public static final int src_assets_productdetail_convic_add = 2131232998;

  public static final int src_assets_productdetail_convic_add_unusable = 2131232999;

  public static final int src_assets_productdetail_convic_subtract = 2131233000;

  public static final int src_assets_productdetail_convic_subtract_unusable = 2131233001;

  public static final int src_assets_productdetail_customer = 2131233002;

  public static final int src_assets_productdetail_dark_twocircleicon = 2131233003;

  public static final int src_assets_productdetail_defaultface = 2131233004;

  public static final int src_assets_productdetail_deliveryicon = 2131233005;

  public static final int src_assets_productdetail_endedpaymember = 2131233006;

  public static final int src_assets_productdetail_finishedpaymember = 2131233007;

  public static final int src_assets_productdetail_fire = 2131233008;

  public static final int src_assets_productdetail_giftcoupon = 2131233009;

  public static final int src_assets_productdetail_hartshopping = 2131233010;

  public static final int src_assets_productdetail_homeicon = 2131233011;

  public static final int src_assets_productdetail_ic_add_dark = 2131233012;

  public static final int src_assets_productdetail_ic_add_unusable_dark = 2131233013;

  public static final int src_assets_productdetail_ic_bottomsheet_del = 2131233014;

  public static final int src_assets_productdetail_ic_bottomsheet_del_dark = 2131233015;

  public static final int src_assets_productdetail_ic_cross_flag = 2131233016;

  public static final int src_assets_productdetail_ic_public_back = 2131233017;

  public static final int src_assets_productdetail_ic_search = 2131233018;

  public static final int src_assets_productdetail_ic_subtract_dark = 2131233019;

  public static final int src_assets_productdetail_ic_subtract_unusable_dark = 2131233020;

  public static final int src_assets_productdetail_ic_user_portrait = 2131233021;

  public static final int src_assets_productdetail_ic_vshopest = 2131233022;

  public static final int src_assets_productdetail_icon_right_black = 2131233023;

  public static final int src_assets_productdetail_img_novshopest = 2131233024;

  public static final int src_assets_productdetail_limitseckill = 2131233025;

  public static final int src_assets_productdetail_live_inter_gif = 2131233026;

  public static final int src_assets_productdetail_logo = 2131233027;

  public static final int src_assets_productdetail_main_logo = 2131233028;

  public static final int src_assets_productdetail_mask_left = 2131233029;

  public static final int src_assets_productdetail_mask_left_dark = 2131233030;

  public static final int src_assets_productdetail_mask_right = 2131233031;

  public static final int src_assets_productdetail_mask_right_dark = 2131233032;

  public static final int src_assets_productdetail_mineicon = 2131233033;

  public static final int src_assets_productdetail_mpshare = 2131233034;

  public static final int src_assets_productdetail_newlimitseckill = 2131233035;

  public static final int src_assets_productdetail_newsuperseckill = 2131233036;

  public static final int src_assets_productdetail_noimage = 2131233037;

  public static final int src_assets_productdetail_noinstallationpackage = 2131233038;

  public static final int src_assets_productdetail_nolocation = 2131233039;

  public static final int src_assets_productdetail_norecord = 2131233040;

  public static final int src_assets_productdetail_nosearchresult = 2131233041;

  public static final int src_assets_productdetail_notstartb = 2131233042;

  public static final int src_assets_productdetail_notstartpaymember = 2131233043;

  public static final int src_assets_productdetail_notstartr = 2131233044;

  public static final int src_assets_productdetail_paydeposit = 2131233045;

  public static final int src_assets_productdetail_payfinalamount = 2131233046;

  public static final int src_assets_productdetail_placeholder = 2131233047;

  public static final int src_assets_productdetail_rank = 2131233048;

  public static final int src_assets_productdetail_searchicon = 2131233049;

  public static final int src_assets_productdetail_searchnoresult = 2131233050;

  public static final int src_assets_productdetail_servicegray = 2131233051;

  public static final int src_assets_productdetail_serviceimagebackground = 2131233052;

  public static final int src_assets_productdetail_serviceimagebackgroundback = 2131233053;

  public static final int src_assets_productdetail_serviceinnericon = 2131233054;

  public static final int src_assets_productdetail_servicered = 2131233055;

  public static final int src_assets_productdetail_small = 2131233056;

  public static final int src_assets_productdetail_superseckill = 2131233057;

  public static final int src_assets_productdetail_twocircleicon = 2131233058;

  public static final int src_assets_productdetail_unauthorized = 2131233059;

  public static final int src_assets_productdetail_user = 2131233060;

  public static final int src_assets_productdetail_vs = 2131233061;

  public static final int src_assets_productdetail_vs_dark = 2131233062;

  public static final int src_assets_productdetail_waitshipment = 2131233063;

  public static final int src_assets_productorder_calendar_switch_close = 2131233064;

  public static final int src_assets_productorder_calendar_switch_close_deep = 2131233065;

  public static final int src_assets_productorder_calendar_switch_open = 2131233066;

  public static final int src_assets_search_01dark = 2131233067;

  public static final int src_assets_search_02dark = 2131233068;

  public static final int src_assets_search_03dark = 2131233069;

  public static final int src_assets_search_ai_empty_h5 = 2131233070;

  public static final int src_assets_search_ic_empty_content = 2131233071;

  public static final int src_assets_search_icsearch = 2131233072;

  public static final int src_assets_search_noshopping = 2131233073;

  public static final int src_assets_seckill_cateweb = 2131233074;

  public static final int src_assets_seckill_fire = 2131233075;

  public static final int src_assets_seckill_sellout = 2131233076;

  public static final int src_assets_seckill_tabbg = 2131233077;

  public static final int src_assets_shop_bottomsheet_close = 2131233078;

  public static final int src_assets_shop_brand_bg_default = 2131233079;

  public static final int src_assets_shop_brand_modal_title = 2131233080;

  public static final int src_assets_shop_brand_part_border = 2131233081;

  public static final int src_assets_shop_brand_top_bg = 2131233082;

  public static final int src_assets_shop_brand_top_bg_dark = 2131233083;

  public static final int src_assets_shop_bubble_tips = 2131233084;

  public static final int src_assets_shop_bubble_tips_dark = 2131233085;

  public static final int src_assets_shop_collect_popup_bg = 2131233086;

  public static final int src_assets_shop_collect_popup_bg_pc = 2131233087;

  public static final int src_assets_shop_collect_popup_close = 2131233088;

  public static final int src_assets_shop_collect_received = 2131233089;

  public static final int src_assets_shop_collect_received_pc = 2131233090;

  public static final int src_assets_shop_couponpopupbg = 2131233091;

  public static final int src_assets_shop_couponpopupbtn = 2131233092;

  public static final int src_assets_shop_ic_dislike = 2131233093;

  public static final int src_assets_shop_ic_dislike_dark = 2131233094;

  public static final int src_assets_shop_ic_empty = 2131233095;

  public static final int src_assets_shop_ic_like = 2131233096;

  public static final int src_assets_shop_ic_photo = 2131233097;

  public static final int src_assets_shop_ic_play = 2131233098;

  public static final int src_assets_shop_not_receive = 2131233099;

  public static final int src_assets_shop_not_sign = 2131233100;

  public static final int src_assets_shop_not_sign_dark = 2131233101;

  public static final int src_assets_shop_notyet = 2131233102;

  public static final int src_assets_shop_received = 2131233103;

  public static final int src_assets_shop_received_btn_bg = 2131233104;

  public static final int src_assets_shop_sec_kill = 2131233105;

  public static final int src_assets_shop_shopshoppingcart = 2131233106;

  public static final int src_assets_shop_signed = 2131233107;

  public static final int src_assets_shop_signed_not_receive = 2131233108;

  public static final int src_assets_shop_slider = 2131233109;

  public static final int src_assets_shop_wait_sign = 2131233110;

  public static final int src_assets_shoppingcart_complete_dark = 2131233111;

  public static final int src_assets_shoppingcart_convemptycart = 2131233112;

  public static final int src_assets_shoppingcart_converrornetwork = 2131233113;

  public static final int src_assets_shoppingcart_convic_checkbox_enabled_drakmode = 2131233114;

  public static final int src_assets_shoppingcart_convloading = 2131233115;

  public static final int src_assets_shoppingcart_convlogo_app = 2131233116;

  public static final int src_assets_shoppingcart_convmain_logo = 2131233117;

  public static final int src_assets_shoppingcart_hmbackpng = 2131233118;

  public static final int src_assets_shoppingcart_hmbackpngdark = 2131233119;

  public static final int src_assets_shoppingcart_hmclosepng = 2131233120;

  public static final int src_assets_shoppingcart_hmcompletepng = 2131233121;

  public static final int src_assets_shoppingcart_hmnotselect = 2131233122;

  public static final int src_assets_shoppingcart_hmrightrow = 2131233123;

  public static final int src_assets_shoppingcart_hmselect = 2131233124;

  public static final int src_assets_shoppingcart_hmselectdark = 2131233125;

  public static final int src_assets_shoppingcart_hmslidedelete = 2131233126;

  public static final int src_assets_shoppingcart_nocontent = 2131233127;

  public static final int src_assets_shoppingcart_priff_drakmode = 2131233128;

  public static final int src_assets_snauth_img_background_gradation = 2131233129;

  public static final int src_assets_snauth_img_chickiconapk = 2131233130;

  public static final int src_assets_snauth_img_darkhmsselect = 2131233131;

  public static final int src_assets_snauth_img_hmselect = 2131233132;

  public static final int src_assets_snauth_img_step1 = 2131233133;

  public static final int src_assets_snauth_img_step2 = 2131233134;

  public static final int src_assets_user_bg14 = 2131233135;

  public static final int src_assets_user_bg66 = 2131233136;

  public static final int src_assets_user_ic_public_privacy = 2131233137;

  public static final int src_assets_user_ic_jallevio_logo = 2131233138;

  public static final int src_assets_user_icon35 = 2131233139;

  public static final int src_assets_user_iconvip = 2131233140;

  public static final int src_assets_user_img_not_logged_pc = 2131233141;

  public static final int src_assets_vui_bgdark = 2131233142;

  public static final int src_assets_vui_bglight = 2131233143;

  public static final int star_normal = 2131233144;

  public static final int star_select = 2131233145;

  public static final int start_half = 2131233146;

  public static final int start_half_with_bg = 2131233147;

  public static final int start_logo = 2131233148;

  public static final int start_normal = 2131233149;

  public static final int start_normal_with_bg = 2131233150;

  public static final int start_select = 2131233151;

  public static final int submission_button_background_select = 2131233153;

  public static final int subtab_actived_left = 2131233154;

  public static final int subtab_actived_middle = 2131233155;

  public static final int subtab_actived_right = 2131233156;

  public static final int subtab_divider = 2131233157;

  public static final int subtab_left_selector = 2131233158;

  public static final int subtab_middle_selector = 2131233159;

  public static final int subtab_normal_left = 2131233160;

  public static final int subtab_normal_middle = 2131233161;

  public static final int subtab_normal_right = 2131233162;

  public static final int subtab_right_selector = 2131233163;

  public static final int switch_off = 2131233167;

  public static final int switch_on = 2131233168;

  public static final int tab_view_underline_dark_shpe = 2131233169;

  public static final int tab_view_underline_red = 2131233170;

  public static final int tab_view_underline_shap = 2131233171;

  public static final int tab_view_underline_white_shpe = 2131233172;

  public static final int team_share = 2131233174;

  public static final int test_level_drawable = 2131233175;

  public static final int tooltip_frame_dark = 2131233178;

  public static final int tooltip_frame_light = 2131233179;

  public static final int ugc_anonymous_selector = 2131233181;

  public static final int user_head_bg = 2131233211;

  public static final int user_icon = 2131233212;

  public static final int users = 2131233213;

  public static final int video_seek_thumb = 2131233224;

  public static final int video_seek_thumb_normal = 2131233225;

  public static final int video_seek_thumb_pressed = 2131233226;

  public static final int video_stop = 2131233227;

  public static final int violet_bg = 2131233230;

  public static final int jallevio_discover_share = 2131233231;

  public static final int jallevio_hm_icon_checkbox_selected = 2131233234;

  public static final int jallevio_hm_icon_checkbox_unselected = 2131233235;

  public static final int jallevio_hm_icon_detail = 2131233237;

  public static final int jallevio_hm_installment_selected = 2131233241;

  public static final int jallevio_hm_installment_unselected = 2131233242;

  public static final int jallevio_hm_preferential_hui = 2131233243;

  public static final int jallevio_hm_preferential_red = 2131233244;

  public static final int jallevio_icon = 2131233246;

  public static final int volume_normal = 2131233249;

  public static final int volume_silence = 2131233250;

  public static final int vote_photo_detail = 2131233251;

  public static final int vote_photo_success = 2131233252;

  public static final int warn_orange_bg = 2131233256;

  public static final int webview_progress = 2131233258;

  public static final int weibosdk_common_shadow_top = 2131233259;

  public static final int weibosdk_empty_failed = 2131233260;

  public static final int without_infomation = 2131233263;

  public static final int wx_logo = 2131233266;

  /**
   * The private constructor stops other code from creating instances. With it, the class can only
   * be used through its static fields.
   */
  private R$drawable() {}
}
