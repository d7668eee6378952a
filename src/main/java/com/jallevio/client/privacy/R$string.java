/*
 * Gives names to 1836 int values, each a public static final constant, so other code can refer to
 * a string resource id by name instead of by a raw number, in the layout of an Android R string
 * table. The type has no methods and no instances. Callers read the fields directly and pass them
 * wherever the platform takes a string resource id, such as Resources.getString(int). Every value
 * shares the upper half 0x7f11, and the values climb from 0x7f110000 to 0x7f110925 going down the
 * list, with holes between some neighbours. A value here is only useful while it matches the id of
 * the same name in the resource table packaged with the app.
 */
package com.jallevio.client.privacy;

/**
 * Final, with a private constructor, so it serves only as a namespace of constants: it cannot be
 * subclassed or instantiated from outside. Each field is a static final int set to a literal,
 * which makes it a Java constant variable. Code that reads R$string.x gets the number folded into
 * its own class when it is built, so changing a value here without rebuilding those callers leaves
 * them holding the old number. The same property lets any field serve as a case label in a switch
 * over an int id.
 */
public final class R$string
{

	/**
	 * Lowest value in the class. 0x7f110000 is 127 * 16777216 + 17 * 65536 = 2131820544 in
	 * decimal, which is the form such ids take when printed as plain ints. The high byte 0x7f is
	 * below 0x80, so this value and every later one here is a positive int and none reaches the
	 * sign bit.
	 */
	public final static int CS_go_settings = 0x7f110000;
	
	/**
	 * Sits exactly one above its neighbour, at 0x7f110001 = 2131820545. Adjacent values like this
	 * come from listing order and are not a contract. Code must not reach one entry by adding 1 to
	 * another, as the holes just below show.
	 */
	public final static int CS_network_connect_error = 0x7f110001;
	
	/**
	 * First hole: the value moves from 0x7f110001 to 0x7f110003, so no field in this class holds
	 * 0x7f110002. An id computed as a neighbour plus one would land on that unnamed value, and no
	 * name here backs a lookup with it.
	 */
	public final static int CloudSetting_take_picture = 0x7f110003;
	
	/**
	 * Skips 0x7f110004, the second single-value hole among the first five entries. The next field,
	 * at 0x7f110006, returns to the plus-one step.
	 */
	public final static int Three = 0x7f110005;
	
	public final static int Two = 0x7f110006;
	
	/**
	 * Start of a run of 27 names sharing the abc_ prefix, with no holes: 0x7f110007 through
	 * 0x7f110021, since 0x21 - 0x07 = 26 steps plus the first entry. Only inside this checked run
	 * does an entry's position equal its value minus 0x7f110007. For example, abc_capital_off at
	 * 0x7f11000d is the seventh entry, offset 6.
	 */
	public final static int abc_action_bar_home_description = 0x7f110007;
	
	public final static int abc_action_bar_up_description = 0x7f110008;
	
	public final static int abc_action_menu_overflow_description = 0x7f110009;
	
	public final static int abc_action_mode_done = 0x7f11000a;
	
	public final static int abc_activity_chooser_view_see_all = 0x7f11000b;
	
	public final static int abc_activitychooserview_choose_application = 0x7f11000c;
	
	public final static int abc_capital_off = 0x7f11000d;
	
	public final static int abc_capital_on = 0x7f11000e;
	
	public final static int abc_menu_alt_shortcut_label = 0x7f11000f;
	
	public final static int abc_menu_ctrl_shortcut_label = 0x7f110010;
	
	public final static int abc_menu_delete_shortcut_label = 0x7f110011;
	
	public final static int abc_menu_enter_shortcut_label = 0x7f110012;
	
	public final static int abc_menu_function_shortcut_label = 0x7f110013;
	
	public final static int abc_menu_meta_shortcut_label = 0x7f110014;
	
	public final static int abc_menu_shift_shortcut_label = 0x7f110015;
	
	public final static int abc_menu_space_shortcut_label = 0x7f110016;
	
	public final static int abc_menu_sym_shortcut_label = 0x7f110017;
	
	public final static int abc_prepend_shortcut_label = 0x7f110018;
	
	public final static int abc_search_hint = 0x7f110019;
	
	public final static int abc_searchview_description_clear = 0x7f11001a;
	
	public final static int abc_searchview_description_query = 0x7f11001b;
	
	public final static int abc_searchview_description_search = 0x7f11001c;
	
	public final static int abc_searchview_description_submit = 0x7f11001d;
	
	public final static int abc_searchview_description_voice = 0x7f11001e;
	
	public final static int abc_shareactionprovider_share_with = 0x7f11001f;
	
	public final static int abc_shareactionprovider_share_with_application = 0x7f110020;
	
	public final static int abc_toolbar_collapse_description = 0x7f110021;
	
	/**
	 * Comes right after the abc_ run ends at 0x7f110021. 0x7f110022 is held by no field here, so
	 * the step is two.
	 */
	public final static int about = 0x7f110023;
	
	public final static int about_Platform = 0x7f110024;
	
	public final static int about_agree = 0x7f110025;
	
	public final static int about_check = 0x7f110026;
	
	public final static int about_copyright = 0x7f110027;
	
	public final static int about_new_version = 0x7f110028;
	
	public final static int about_open_new = 0x7f110029;
	
	public final static int about_protocol = 0x7f11002a;
	
	public final static int about_qualification = 0x7f11002b;
	
	public final static int about_to_wx = 0x7f11002c;
	
	public final static int about_to_wx_failed = 0x7f11002d;
	
	public final static int about_version = 0x7f11002e;
	
	public final static int about_jallevio = 0x7f11002f;
	
	public final static int about_wx_action = 0x7f110030;
	
	public final static int about_wx_key = 0x7f110031;
	
	public final static int about_wx_msg = 0x7f110032;
	
	public final static int about_wx_msg_new = 0x7f110033;
	
	public final static int about_wx_value = 0x7f110034;
	
	public final static int about_xl_key = 0x7f110035;
	
	public final static int about_xl_value = 0x7f110036;
	
	public final static int accident_default = 0x7f110037;
	
	public final static int accident_title = 0x7f110038;
	
	public final static int account_center = 0x7f110039;
	
	public final static int account_change_tip = 0x7f11003a;
	
	/**
	 * Jumps from 0x7f11003a to 0x7f11003e, so three values, 0x7f11003b to 0x7f11003d, have no name
	 * here. The ten act_ entries from here through act_sale_time then run one apart up to
	 * 0x7f110047, since 0x47 - 0x3e = 9 steps plus the first.
	 */
	public final static int act_begin = 0x7f11003e;
	
	public final static int act_end = 0x7f11003f;
	
	public final static int act_in = 0x7f110040;
	
	public final static int act_limit_time = 0x7f110041;
	
	public final static int act_money = 0x7f110042;
	
	public final static int act_money_no = 0x7f110043;
	
	public final static int act_over = 0x7f110044;
	
	public final static int act_push_content = 0x7f110045;
	
	public final static int act_push_tip = 0x7f110046;
	
	public final static int act_sale_time = 0x7f110047;
	
	public final static int activity_end = 0x7f110048;
	
	public final static int activity_not_started = 0x7f110049;
	
	public final static int activity_notify = 0x7f11004a;
	
	public final static int activity_notify_tips = 0x7f11004b;
	
	public final static int activity_sms = 0x7f11004c;
	
	public final static int activty_not_start = 0x7f11004d;
	
	public final static int add_calendar_fail = 0x7f11004e;
	
	public final static int add_calendar_succ = 0x7f11004f;
	
	public final static int add_cart_fail = 0x7f110050;
	
	public final static int add_evaluate_back_tip_message = 0x7f110051;
	
	public final static int add_evaluate_back_tip_negative = 0x7f110052;
	
	public final static int add_evaluate_back_tip_positive = 0x7f110053;
	
	/**
	 * 0x7f110054 is held by no field here, so the step from add_evaluate_back_tip_positive at
	 * 0x7f110053 is two.
	 */
	public final static int add_goods_success = 0x7f110055;
	
	public final static int add_item = 0x7f110056;
	
	/**
	 * 0x7f110057 is held by no field here, so the step from add_item at 0x7f110056 is two.
	 */
	public final static int add_prd_succ = 0x7f110058;
	
	public final static int add_prd_too_full_new = 0x7f110059;
	
	public final static int add_shopcart_sucess = 0x7f11005a;
	
	public final static int add_value_service_tip_content = 0x7f11005b;
	
	public final static int address_area = 0x7f11005c;
	
	public final static int address_choose = 0x7f11005d;
	
	public final static int address_city = 0x7f11005e;
	
	public final static int address_default = 0x7f11005f;
	
	public final static int address_fillarea = 0x7f110060;
	
	/**
	 * 0x7f110061 is skipped. From here through after_sale_text, 19 entries run one apart,
	 * 0x7f110062 to 0x7f110074, since 0x74 - 0x62 + 1 = 19.
	 */
	public final static int address_give_up = 0x7f110062;
	
	public final static int address_max_len = 0x7f110063;
	
	public final static int address_miss_recipient = 0x7f110064;
	
	public final static int address_new = 0x7f110065;
	
	public final static int address_recognize_ok = 0x7f110066;
	
	public final static int address_sence_error = 0x7f110067;
	
	public final static int address_text_identify = 0x7f110068;
	
	public final static int address_toast = 0x7f110069;
	
	public final static int address_unrecognize = 0x7f11006a;
	
	public final static int address_unselect_alarm = 0x7f11006b;
	
	public final static int address_unselect_known = 0x7f11006c;
	
	public final static int address_unselect_note = 0x7f11006d;
	
	public final static int address_unselect_note_content = 0x7f11006e;
	
	public final static int address_unselect_return = 0x7f11006f;
	
	public final static int address_update_tip = 0x7f110070;
	
	public final static int adhesive_board = 0x7f110071;
	
	public final static int adhesive_board_hide = 0x7f110072;
	
	public final static int ads_pps_sign = 0x7f110073;
	
	public final static int after_sale_text = 0x7f110074;
	
	/**
	 * Widest hole in the class. after_sale_text holds 0x7f110074 (2131820660) and this entry holds
	 * 0x7f1100e4 (2131820772), so 0xe4 - 0x74 - 1 = 111 values in between belong to no field here.
	 * Any check that treats the values as dense, for example by taking a count of fields as the
	 * width of the range, is off by at least that much from this point on.
	 */
	public final static int agree = 0x7f1100e4;
	
	public final static int agree_ = 0x7f1100e5;
	
	/**
	 * Six values, 0x7f1100e6 to 0x7f1100eb, lie between agree_ and this entry with no name here:
	 * 0xec - 0xe5 - 1 = 6.
	 */
	public final static int agreen_notify = 0x7f1100ec;
	
	public final static int ahs_host = 0x7f1100ed;
	
	public final static int ahs_order_confirm = 0x7f1100ee;
	
	public final static int aihuishou_host = 0x7f1100ef;
	
	public final static int aitumi_host = 0x7f1100f0;
	
	public final static int alarm_reminder = 0x7f1100f1;
	
	public final static int album_done = 0x7f1100f2;
	
	/**
	 * Two values, 0x7f1100f3 and 0x7f1100f4, are skipped after album_done at 0x7f1100f2.
	 */
	public final static int alert_description = 0x7f1100f5;
	
	/**
	 * 0x7f1100f6 is skipped. Fourteen entries then run one apart from here to android_name_space
	 * at 0x7f110104, since 0x104 - 0xf7 + 1 = 14.
	 */
	public final static int alipay_302_url1 = 0x7f1100f7;
	
	public final static int alipay_302_url2 = 0x7f1100f8;
	
	public final static int alipay_302_url3 = 0x7f1100f9;
	
	public final static int alipay_302_url4 = 0x7f1100fa;
	
	public final static int alipay_302_url5 = 0x7f1100fb;
	
	public final static int alipay_applet_name = 0x7f1100fc;
	
	public final static int alipay_name = 0x7f1100fd;
	
	public final static int all = 0x7f1100fe;
	
	public final static int all_application_service = 0x7f1100ff;
	
	public final static int all_application_service_content = 0x7f110100;
	
	public final static int all_device_mode = 0x7f110101;
	
	public final static int allow_login_fail = 0x7f110102;
	
	public final static int and = 0x7f110103;
	
	public final static int android_name_space = 0x7f110104;
	
	/**
	 * Two values, 0x7f110105 and 0x7f110106, are held by no field here.
	 */
	public final static int api_weibo_oauth2_host = 0x7f110107;
	
	public final static int apk_not_exists = 0x7f110108;
	
	public final static int app_Incomplete_tip = 0x7f110109;
	
	public final static int app_copyright = 0x7f11010a;
	
	public final static int app_name = 0x7f11010b;
	
	public final static int app_name_space = 0x7f11010c;
	
	public final static int app_rpj_tip = 0x7f11010d;
	
	/**
	 * 0x7f11010e is skipped just before this entry and 0x7f110110 just after it, so this value
	 * stands alone between two single holes.
	 */
	public final static int appbar_scrolling_view_behavior = 0x7f11010f;
	
	public final static int applet_dialog_tips = 0x7f110111;
	
	public final static int applet_toast_tips = 0x7f110112;
	
	public final static int appoint_records = 0x7f110113;
	
	public final static int ar_continue = 0x7f110114;
	
	public final static int ar_download_failed = 0x7f110115;
	
	public final static int ar_download_progress = 0x7f110116;
	
	public final static int ar_fail = 0x7f110117;
	
	public final static int ar_no_remind = 0x7f110118;
	
	public final static int arrive_setting = 0x7f110119;
	
	/**
	 * Three values, 0x7f11011a to 0x7f11011c, are skipped after arrive_setting at 0x7f110119.
	 */
	public final static int authoring_articles = 0x7f11011d;
	
	/**
	 * 0x7f11011e is held by no field here, the second hole within two entries.
	 */
	public final static int back_main_fragment = 0x7f11011f;
	
	public final static int bank_pay = 0x7f110120;
	
	public final static int bank_pay_msg = 0x7f110121;
	
	public final static int base_application_service = 0x7f110122;
	
	public final static int base_application_service_content = 0x7f110123;
	
	/**
	 * 0x7f110124 is skipped, so the step from base_application_service_content is two.
	 */
	public final static int better_message = 0x7f110125;
	
	public final static int bind_phone_fail = 0x7f110126;
	
	public final static int bind_success = 0x7f110127;
	
	public final static int booking_now = 0x7f110128;
	
	/**
	 * Three values, 0x7f110129 to 0x7f11012b, are skipped after booking_now at 0x7f110128.
	 */
	public final static int bottom_public_to_buy = 0x7f11012c;
	
	/**
	 * 0x7f11012d is skipped. The bottomsheet_ entries that follow then continue one apart.
	 */
	public final static int bottom_sheet_behavior = 0x7f11012e;
	
	public final static int bottomsheet_action_collapse = 0x7f11012f;
	
	public final static int bottomsheet_action_expand = 0x7f110130;
	
	public final static int bottomsheet_action_expand_halfway = 0x7f110131;
	
	public final static int bottomsheet_drag_handle_clicked = 0x7f110132;
	
	public final static int bottomsheet_drag_handle_content_description = 0x7f110133;
	
	public final static int browse_records = 0x7f110134;
	
	public final static int browser_name = 0x7f110135;
	
	public final static int btn_login_register = 0x7f110136;
	
	/**
	 * 0x7f110137 is held by no field here, so the step from btn_login_register is two.
	 */
	public final static int bundle = 0x7f110138;
	
	public final static int bundle_price = 0x7f110139;
	
	public final static int bundle_price_save = 0x7f11013a;
	
	public final static int business_qualification_certificate = 0x7f11013b;
	
	public final static int busline_sel = 0x7f11013c;
	
	public final static int buy = 0x7f11013d;
	
	/**
	 * 0x7f11013e is skipped between buy and this entry. From here 48 entries run with no hole to
	 * camera_over_size at 0x7f11016e, since 0x16e - 0x13f + 1 = 0x30 = 48.
	 */
	public final static int buy_insurance_first_step = 0x7f11013f;
	
	public final static int buy_insurance_second_step = 0x7f110140;
	
	public final static int buy_list = 0x7f110141;
	
	public final static int buy_list_title = 0x7f110142;
	
	public final static int buy_now = 0x7f110143;
	
	public final static int buy_service_device_check_notice = 0x7f110144;
	
	public final static int buy_service_mhversion_check_notice = 0x7f110145;
	
	public final static int buy_service_mhversion_check_tip = 0x7f110146;
	
	public final static int buy_services_accidend_index_url = 0x7f110147;
	
	public final static int by_space = 0x7f110148;
	
	/**
	 * Run of 23 c_buoycircle_ names, 0x7f110149 to 0x7f11015f: 0x15f - 0x149 = 22 steps plus the
	 * first. The run sits inside the longer hole-free stretch that starts at 0x7f11013f, so the
	 * values on either side of the run are also one apart from it.
	 */
	public final static int c_buoycircle_abort = 0x7f110149;
	
	public final static int c_buoycircle_abort_message = 0x7f11014a;
	
	public final static int c_buoycircle_appmarket_name = 0x7f11014b;
	
	public final static int c_buoycircle_auto_hide_notice = 0x7f11014c;
	
	public final static int c_buoycircle_cancel = 0x7f11014d;
	
	public final static int c_buoycircle_check_failure = 0x7f11014e;
	
	public final static int c_buoycircle_checking = 0x7f11014f;
	
	public final static int c_buoycircle_confirm = 0x7f110150;
	
	public final static int c_buoycircle_download_failure = 0x7f110151;
	
	public final static int c_buoycircle_download_no_space = 0x7f110152;
	
	public final static int c_buoycircle_download_retry = 0x7f110153;
	
	public final static int c_buoycircle_downloading_loading = 0x7f110154;
	
	public final static int c_buoycircle_floatwindow_click_fail_toast = 0x7f110155;
	
	public final static int c_buoycircle_hide_guide_btn_cancel = 0x7f110156;
	
	public final static int c_buoycircle_hide_guide_btn_confirm = 0x7f110157;
	
	public final static int c_buoycircle_hide_guide_content_nosensor = 0x7f110158;
	
	public final static int c_buoycircle_hide_guide_content_sensor = 0x7f110159;
	
	public final static int c_buoycircle_hide_guide_noremind = 0x7f11015a;
	
	public final static int c_buoycircle_hide_guide_title = 0x7f11015b;
	
	public final static int c_buoycircle_install = 0x7f11015c;
	
	public final static int c_buoycircle_no = 0x7f11015d;
	
	public final static int c_buoycircle_retry = 0x7f11015e;
	
	public final static int c_buoycircle_update_message_new = 0x7f11015f;
	
	public final static int calendar_description = 0x7f110160;
	
	public final static int call_notification_answer_action = 0x7f110161;
	
	public final static int call_notification_answer_video_action = 0x7f110162;
	
	public final static int call_notification_decline_action = 0x7f110163;
	
	public final static int call_notification_hang_up_action = 0x7f110164;
	
	public final static int call_notification_incoming_text = 0x7f110165;
	
	public final static int call_notification_ongoing_text = 0x7f110166;
	
	public final static int call_notification_screening_text = 0x7f110167;
	
	public final static int camera_add_recently = 0x7f110168;
	
	public final static int camera_album = 0x7f110169;
	
	public final static int camera_cancel = 0x7f11016a;
	
	public final static int camera_no_permission = 0x7f11016b;
	
	public final static int camera_over_num = 0x7f11016c;
	
	public final static int camera_over_num_with_video = 0x7f11016d;
	
	public final static int camera_over_size = 0x7f11016e;
	
	/**
	 * 0x7f11016f is skipped, which ends the 48-entry hole-free stretch above.
	 */
	public final static int camera_record_no_permission = 0x7f110170;
	
	/**
	 * 0x7f110171 is held by no field here, the second single hole in two entries.
	 */
	public final static int campaign_browser_type = 0x7f110172;
	
	public final static int campaign_dialog_title = 0x7f110173;
	
	public final static int campaign_title = 0x7f110174;
	
	public final static int cancel = 0x7f110175;
	
	public final static int cancel_not_remind_again = 0x7f110176;
	
	/**
	 * Two values, 0x7f110177 and 0x7f110178, are skipped after cancel_not_remind_again at
	 * 0x7f110176.
	 */
	public final static int car_btton_roger = 0x7f110179;
	
	public final static int card_share_from = 0x7f11017a;
	
	public final static int card_share_notify = 0x7f11017b;
	
	public final static int careu_default = 0x7f11017c;
	
	public final static int cart_confirm_delete = 0x7f11017d;
	
	public final static int cart_del_fail = 0x7f11017e;
	
	public final static int cart_del_success = 0x7f11017f;
	
	public final static int cart_delete_choose = 0x7f110180;
	
	public final static int cart_dialog_title = 0x7f110181;
	
	public final static int cart_done = 0x7f110182;
	
	public final static int cart_edit = 0x7f110183;
	
	public final static int cart_empty = 0x7f110184;
	
	public final static int cart_empty_2 = 0x7f110185;
	
	public final static int cart_extend_choose_ok = 0x7f110186;
	
	public final static int cart_extend_choose_title = 0x7f110187;
	
	public final static int cart_extend_fail = 0x7f110188;
	
	public final static int cart_fail_title = 0x7f110189;
	
	public final static int cart_get_coupon = 0x7f11018a;
	
	/**
	 * 0x7f11018b is held by no field here, so the step from cart_get_coupon is two.
	 */
	public final static int cart_no_prd = 0x7f11018c;
	
	/**
	 * 0x7f11018d is skipped, the second single hole within two entries.
	 */
	public final static int cart_share_img_notify = 0x7f11018e;
	
	public final static int cas_login_fail = 0x7f11018f;
	
	public final static int cash_coupon = 0x7f110190;
	
	/**
	 * Run of 30 catalyst_ names with no holes, 0x7f110191 to 0x7f1101ae, since 0x1ae - 0x191 + 1 =
	 * 0x1e = 30. The plus-one step continues past the run into changeNum at 0x7f1101af.
	 */
	public final static int catalyst_change_bundle_location = 0x7f110191;
	
	public final static int catalyst_copy_button = 0x7f110192;
	
	public final static int catalyst_debug = 0x7f110193;
	
	public final static int catalyst_debug_chrome = 0x7f110194;
	
	public final static int catalyst_debug_chrome_stop = 0x7f110195;
	
	public final static int catalyst_debug_connecting = 0x7f110196;
	
	public final static int catalyst_debug_error = 0x7f110197;
	
	public final static int catalyst_debug_open = 0x7f110198;
	
	public final static int catalyst_debug_stop = 0x7f110199;
	
	public final static int catalyst_devtools_open = 0x7f11019a;
	
	public final static int catalyst_dismiss_button = 0x7f11019b;
	
	public final static int catalyst_heap_capture = 0x7f11019c;
	
	public final static int catalyst_hot_reloading = 0x7f11019d;
	
	public final static int catalyst_hot_reloading_auto_disable = 0x7f11019e;
	
	public final static int catalyst_hot_reloading_auto_enable = 0x7f11019f;
	
	public final static int catalyst_hot_reloading_stop = 0x7f1101a0;
	
	public final static int catalyst_inspector = 0x7f1101a1;
	
	public final static int catalyst_inspector_stop = 0x7f1101a2;
	
	public final static int catalyst_loading_from_url = 0x7f1101a3;
	
	public final static int catalyst_open_flipper_error = 0x7f1101a4;
	
	public final static int catalyst_perf_monitor = 0x7f1101a5;
	
	public final static int catalyst_perf_monitor_stop = 0x7f1101a6;
	
	public final static int catalyst_reload = 0x7f1101a7;
	
	public final static int catalyst_reload_button = 0x7f1101a8;
	
	public final static int catalyst_reload_error = 0x7f1101a9;
	
	public final static int catalyst_report_button = 0x7f1101aa;
	
	public final static int catalyst_sample_profiler_disable = 0x7f1101ab;
	
	public final static int catalyst_sample_profiler_enable = 0x7f1101ac;
	
	public final static int catalyst_settings = 0x7f1101ad;
	
	public final static int catalyst_settings_title = 0x7f1101ae;
	
	public final static int changeNum = 0x7f1101af;
	
	/**
	 * 0x7f1101b0 is held by no field here, so the step from changeNum is two.
	 */
	public final static int change_link_help = 0x7f1101b1;
	
	public final static int change_notice_autolink_new = 0x7f1101b2;
	
	public final static int change_notice_content_new = 0x7f1101b3;
	
	public final static int change_notice_title = 0x7f1101b4;
	
	public final static int character_counter_content_description = 0x7f1101b5;
	
	public final static int character_counter_overflowed_content_description = 0x7f1101b6;
	
	public final static int character_counter_pattern = 0x7f1101b7;
	
	public final static int checkNewVer = 0x7f1101b8;
	
	public final static int check_download = 0x7f1101b9;
	
	public final static int check_evaluate = 0x7f1101ba;
	
	public final static int check_order = 0x7f1101bb;
	
	public final static int checkout = 0x7f1101bc;
	
	/**
	 * Two values, 0x7f1101bd and 0x7f1101be, are skipped after checkout at 0x7f1101bc.
	 */
	public final static int choose = 0x7f1101bf;
	
	public final static int choose_area = 0x7f1101c0;
	
	public final static int choose_loaction = 0x7f1101c1;
	
	public final static int clear = 0x7f1101c2;
	
	public final static int clear_all_unread_msg = 0x7f1101c3;
	
	public final static int clear_cache = 0x7f1101c4;
	
	public final static int clear_cache_sure = 0x7f1101c5;
	
	/**
	 * 0x7f1101c6 is skipped, so the step from clear_cache_sure is two.
	 */
	public final static int clear_text_end_icon_content_description = 0x7f1101c7;
	
	/**
	 * 0x7f1101c8 is held by no field here, the second single hole in two entries.
	 */
	public final static int click_in_short_time = 0x7f1101c9;
	
	/**
	 * 0x7f1101ca and 0x7f1101cb are skipped. Together with the two single holes just above, four
	 * values go unnamed across the last three steps.
	 */
	public final static int click_to_view = 0x7f1101cc;
	
	public final static int client_not_support_new = 0x7f1101cd;
	
	public final static int client_not_support_open = 0x7f1101ce;
	
	public final static int close = 0x7f1101cf;
	
	/**
	 * 0x7f1101d0 is held by no field here, so the step from close is two.
	 */
	public final static int close_sys_notify = 0x7f1101d1;
	
	public final static int close_user_experience = 0x7f1101d2;
	
	public final static int close_user_experience_new = 0x7f1101d3;
	
	public final static int close_user_experience_new_desc = 0x7f1101d4;
	
	public final static int cloudpush_app_name = 0x7f1101d5;
	
	public final static int cloudpush_version_value = 0x7f1101d6;
	
	public final static int comb_price = 0x7f1101d7;
	
	public final static int combobox_description = 0x7f1101d8;
	
	public final static int coming_end = 0x7f1101d9;
	
	/**
	 * 0x7f1101da is skipped, so the step from coming_end is two.
	 */
	public final static int comment_detail_title = 0x7f1101db;
	
	public final static int comment_done = 0x7f1101dc;
	
	public final static int comment_good = 0x7f1101dd;
	
	public final static int comment_has_images = 0x7f1101de;
	
	public final static int comment_hint_text = 0x7f1101df;
	
	public final static int comment_hot = 0x7f1101e0;
	
	public final static int comment_like_service = 0x7f1101e1;
	
	public final static int comment_new = 0x7f1101e2;
	
	public final static int comment_none = 0x7f1101e3;
	
	public final static int comment_number = 0x7f1101e4;
	
	public final static int comment_page_title = 0x7f1101e5;
	
	/**
	 * Four values, 0x7f1101e6 to 0x7f1101e9, are skipped after comment_page_title at 0x7f1101e5.
	 */
	public final static int comment_user = 0x7f1101ea;
	
	public final static int commodity_text = 0x7f1101eb;
	
	public final static int common_cny_signal = 0x7f1101ec;
	
	public final static int common_problem = 0x7f1101ed;
	
	public final static int complain_report = 0x7f1101ee;
	
	public final static int complain_tips_agree = 0x7f1101ef;
	
	public final static int confirm = 0x7f1101f0;
	
	public final static int consignment_tag_txt = 0x7f1101f1;
	
	public final static int consultation = 0x7f1101f2;
	
	public final static int consultation_hitn = 0x7f1101f3;
	
	public final static int consultation_type = 0x7f1101f4;
	
	public final static int consultation_type_after_sale = 0x7f1101f5;
	
	public final static int consultation_type_all = 0x7f1101f6;
	
	public final static int consultation_type_commodity = 0x7f1101f7;
	
	public final static int consultation_type_distribution = 0x7f1101f8;
	
	public final static int consultation_type_pay = 0x7f1101f9;
	
	/**
	 * 0x7f1101fa is held by no field here.
	 */
	public final static int contacts = 0x7f1101fb;
	
	public final static int contacts_read_fail = 0x7f1101fc;
	
	/**
	 * 0x7f1101fd is skipped, so the step from contacts_read_fail is two.
	 */
	public final static int content_more_photo_club = 0x7f1101fe;
	
	public final static int content_more_title = 0x7f1101ff;
	
	public final static int content_offline = 0x7f110200;
	
	/**
	 * 0x7f110201 is held by no field here.
	 */
	public final static int content_pad_more = 0x7f110202;
	
	public final static int content_recommender = 0x7f110203;
	
	public final static int continue_change = 0x7f110204;
	
	public final static int continue_go_into = 0x7f110205;
	
	public final static int coop_aihuishou_host = 0x7f110206;
	
	public final static int copy_to_clipboard = 0x7f110207;
	
	public final static int copy_url = 0x7f110208;
	
	/**
	 * Three values, 0x7f110209 to 0x7f11020b, are skipped. Then 39 entries run one apart up to
	 * default_share_title at 0x7f110232, since 0x232 - 0x20c + 1 = 0x27 = 39.
	 */
	public final static int coupon_action_bar_title = 0x7f11020c;
	
	public final static int coupon_action_list_nodata = 0x7f11020d;
	
	public final static int coupon_action_list_notused = 0x7f11020e;
	
	public final static int coupon_action_list_overdue = 0x7f11020f;
	
	public final static int coupon_action_list_title = 0x7f110210;
	
	public final static int coupon_action_list_used = 0x7f110211;
	
	public final static int coupon_after = 0x7f110212;
	
	public final static int coupon_after_and_other = 0x7f110213;
	
	public final static int coupon_after_new = 0x7f110214;
	
	public final static int coupon_buy_success = 0x7f110215;
	
	public final static int coupon_code_length_error = 0x7f110216;
	
	public final static int coupon_dialog_time = 0x7f110217;
	
	public final static int coupon_dialog_title = 0x7f110218;
	
	public final static int coupon_dialog_value = 0x7f110219;
	
	public final static int coupon_discount_popup_toast = 0x7f11021a;
	
	public final static int coupon_down = 0x7f11021b;
	
	public final static int coupon_exchange_fail_title = 0x7f11021c;
	
	public final static int coupon_exchange_time_out = 0x7f11021d;
	
	public final static int coupon_failed = 0x7f11021e;
	
	public final static int coupon_no_name = 0x7f11021f;
	
	public final static int coupon_oned_code_title = 0x7f110220;
	
	public final static int coupon_oned_code_title_new = 0x7f110221;
	
	public final static int coupon_pop_receive = 0x7f110222;
	
	public final static int coupon_popup_toast = 0x7f110223;
	
	public final static int coupon_price = 0x7f110224;
	
	public final static int coupon_product = 0x7f110225;
	
	public final static int coupon_receive_success = 0x7f110226;
	
	public final static int coupon_success = 0x7f110227;
	
	public final static int coupon_unbound_phone = 0x7f110228;
	
	public final static int coupon_up = 0x7f110229;
	
	public final static int coustom_service = 0x7f11022a;
	
	public final static int create_share_picfail = 0x7f11022b;
	
	public final static int cross_product_group = 0x7f11022c;
	
	public final static int cross_store = 0x7f11022d;
	
	public final static int current_version = 0x7f11022e;
	
	public final static int customer_service = 0x7f11022f;
	
	public final static int default_failure = 0x7f110230;
	
	public final static int default_share_summary = 0x7f110231;
	
	public final static int default_share_title = 0x7f110232;
	
	/**
	 * 0x7f110233 is skipped, which ends the 39-entry run above.
	 */
	public final static int delete_invalid = 0x7f110234;
	
	public final static int delete_non_purhase = 0x7f110235;
	
	public final static int delete_non_purhase_new = 0x7f110236;
	
	public final static int delete_oos = 0x7f110237;
	
	public final static int delete_query = 0x7f110238;
	
	public final static int delivery_address_title = 0x7f110239;
	
	public final static int deposit_product_des_195 = 0x7f11023a;
	
	public final static int detail = 0x7f11023b;
	
	public final static int detail_param = 0x7f11023c;
	
	public final static int detail_relus = 0x7f11023d;
	
	public final static int details = 0x7f11023e;
	
	/**
	 * 0x7f11023f is held by no field here, so the step from details is two.
	 */
	public final static int device = 0x7f110240;
	
	/**
	 * 0x7f110241 is skipped, the second single hole in two entries.
	 */
	public final static int device_root_tip = 0x7f110242;
	
	/**
	 * Two values, 0x7f110243 and 0x7f110244, are held by no field here.
	 */
	public final static int dialog_cancel = 0x7f110245;
	
	public final static int dialog_consultation_tips_text = 0x7f110246;
	
	public final static int dialog_go_setting = 0x7f110247;
	
	public final static int dialog_improve_user_experience_msg = 0x7f110248;
	
	public final static int discard_edit = 0x7f110249;
	
	public final static int discount = 0x7f11024a;
	
	public final static int discount_time = 0x7f11024b;
	
	/**
	 * 0x7f11024c is skipped, so the step from discount_time is two.
	 */
	public final static int discounts_coupon = 0x7f11024d;
	
	/**
	 * Five values, 0x7f11024e to 0x7f110252, are skipped. Then 50 entries run one apart up to
	 * ended at 0x7f110284, since 0x284 - 0x253 + 1 = 0x32 = 50.
	 */
	public final static int discover_records = 0x7f110253;
	
	public final static int discover_rejected = 0x7f110254;
	
	public final static int discover_removed = 0x7f110255;
	
	public final static int discover_reviewing = 0x7f110256;
	
	public final static int discovery_busy_txt = 0x7f110257;
	
	public final static int discovery_empty_content_txt = 0x7f110258;
	
	public final static int discovery_no_net_txt = 0x7f110259;
	
	public final static int discovery_video_error_txt = 0x7f11025a;
	
	public final static int disk_full = 0x7f11025b;
	
	public final static int distribution_text = 0x7f11025c;
	
	public final static int diy_detail_discount = 0x7f11025d;
	
	public final static int diy_discount = 0x7f11025e;
	
	public final static int diy_package_tag = 0x7f11025f;
	
	public final static int diy_save = 0x7f110260;
	
	public final static int diy_toast_prefix = 0x7f110261;
	
	public final static int do_not_remind_again = 0x7f110262;
	
	public final static int do_not_remind_again_new = 0x7f110263;
	
	public final static int dont_have_unread_msg = 0x7f110264;
	
	public final static int dot_jallevio_dot_com = 0x7f110265;
	
	public final static int down_close_img_detail = 0x7f110266;
	
	public final static int down_close_open_detail = 0x7f110267;
	
	public final static int down_load_apk = 0x7f110268;
	
	public final static int down_refresh = 0x7f110269;
	
	public final static int download = 0x7f11026a;
	
	public final static int download_failed = 0x7f11026b;
	
	public final static int download_invoice_complete = 0x7f11026c;
	
	public final static int download_invoice_failed = 0x7f11026d;
	
	public final static int download_smart_app = 0x7f11026e;
	
	public final static int downloading = 0x7f11026f;
	
	public final static int downloading_try_again_later = 0x7f110270;
	
	public final static int driveline_sel = 0x7f110271;
	
	public final static int easy_buy = 0x7f110272;
	
	public final static int edit_input_illegal_parameter = 0x7f110273;
	
	public final static int ehaoyao_host = 0x7f110274;
	
	public final static int ehaoyao_login = 0x7f110275;
	
	public final static int ehaoyao_tenpay_referer = 0x7f110276;
	
	public final static int email_message = 0x7f110277;
	
	public final static int empty_after_sale = 0x7f110278;
	
	public final static int empty_char = 0x7f110279;
	
	public final static int empty_char_normal = 0x7f11027a;
	
	public final static int empty_char_short = 0x7f11027b;
	
	public final static int empty_comment = 0x7f11027c;
	
	public final static int empty_imgdec = 0x7f11027d;
	
	public final static int empty_list_tip_text = 0x7f11027e;
	
	public final static int empty_photo = 0x7f11027f;
	
	public final static int empty_specifical = 0x7f110280;
	
	public final static int emui_text_font_family_medium = 0x7f110281;
	
	public final static int emui_text_font_family_regular = 0x7f110282;
	
	public final static int end_time = 0x7f110283;
	
	public final static int ended = 0x7f110284;
	
	/**
	 * 0x7f110285 is skipped. The next 26 entries run one apart to 0x7f11029f.
	 */
	public final static int ensure_choose = 0x7f110286;
	
	public final static int ensure_title = 0x7f110287;
	
	public final static int enter_live_room = 0x7f110288;
	
	public final static int enter_shop = 0x7f110289;
	
	public final static int errorInterrDefaultTip = 0x7f11028a;
	
	public final static int errorSettingDefaultTip = 0x7f11028b;
	
	public final static int errorTimeoutDefaultTip = 0x7f11028c;
	
	public final static int errorUnknownDefaultTip = 0x7f11028d;
	
	public final static int error_a11y_label = 0x7f11028e;
	
	public final static int error_common_timeout_pagewarning = 0x7f11028f;
	
	public final static int error_common_timeout_refreshpage = 0x7f110290;
	
	public final static int error_common_timeout_toastwarning = 0x7f110291;
	
	public final static int error_drm_not_supported = 0x7f110292;
	
	public final static int error_drm_unknown = 0x7f110293;
	
	public final static int error_drm_unsupported_scheme = 0x7f110294;
	
	public final static int error_icon_content_description = 0x7f110295;
	
	public final static int error_instantiating_decoder = 0x7f110296;
	
	public final static int error_no_decoder = 0x7f110297;
	
	public final static int error_no_secure_decoder = 0x7f110298;
	
	public final static int error_querying_decoders = 0x7f110299;
	
	public final static int eval_consultative_num = 0x7f11029a;
	
	public final static int eval_continue = 0x7f11029b;
	
	public final static int eval_exit = 0x7f11029c;
	
	public final static int eval_good_remark = 0x7f11029d;
	
	public final static int eval_more_remark = 0x7f11029e;
	
	public final static int eval_take_phote = 0x7f11029f;
	
	/**
	 * Four values, 0x7f1102a0 to 0x7f1102a3, are skipped.
	 */
	public final static int evaluate_all_fail_no_service = 0x7f1102a4;
	
	public final static int evaluate_all_fail_service = 0x7f1102a5;
	
	public final static int evaluate_back = 0x7f1102a6;
	
	public final static int evaluate_back_tip_message = 0x7f1102a7;
	
	public final static int evaluate_back_tip_negative = 0x7f1102a8;
	
	public final static int evaluate_back_tip_positive = 0x7f1102a9;
	
	public final static int evaluate_comments_reply = 0x7f1102aa;
	
	public final static int evaluate_comments_thanks = 0x7f1102ab;
	
	public final static int evaluate_content_oom = 0x7f1102ac;
	
	/**
	 * 0x7f1102ad is held by no field here, so the step from evaluate_content_oom is two.
	 */
	public final static int evaluate_count_txt = 0x7f1102ae;
	
	public final static int evaluate_cryptonym = 0x7f1102af;
	
	public final static int evaluate_default_txt = 0x7f1102b0;
	
	/**
	 * Eight values, 0x7f1102b1 to 0x7f1102b8, are skipped after evaluate_default_txt at
	 * 0x7f1102b0.
	 */
	public final static int evaluate_fail = 0x7f1102b9;
	
	public final static int evaluate_fail_wind = 0x7f1102ba;
	
	public final static int evaluate_has_invalid_content = 0x7f1102bb;
	
	/**
	 * Two values, 0x7f1102bc and 0x7f1102bd, are held by no field here.
	 */
	public final static int evaluate_logistic = 0x7f1102be;
	
	public final static int evaluate_logistic_attitude = 0x7f1102bf;
	
	public final static int evaluate_logistic_edit_hit = 0x7f1102c0;
	
	public final static int evaluate_logistic_help_txt = 0x7f1102c1;
	
	public final static int evaluate_logistic_speed = 0x7f1102c2;
	
	public final static int evaluate_no_access_button = 0x7f1102c3;
	
	public final static int evaluate_no_access_message = 0x7f1102c4;
	
	/**
	 * 0x7f1102c5 is skipped, so the step from evaluate_no_access_message is two.
	 */
	public final static int evaluate_pic_or_video = 0x7f1102c6;
	
	public final static int evaluate_product_package = 0x7f1102c7;
	
	public final static int evaluate_resubmit = 0x7f1102c8;
	
	/**
	 * 0x7f1102c9 is held by no field here.
	 */
	public final static int evaluate_score_description = 0x7f1102ca;
	
	/**
	 * Six values, 0x7f1102cb to 0x7f1102d0, are skipped: 0x2d1 - 0x2ca - 1 = 6.
	 */
	public final static int evaluate_service_advice_txt = 0x7f1102d1;
	
	public final static int evaluate_submit = 0x7f1102d2;
	
	/**
	 * Four values, 0x7f1102d3 to 0x7f1102d6, are skipped after evaluate_submit.
	 */
	public final static int evaluate_title = 0x7f1102d7;
	
	public final static int evalueate_submit_and_draw = 0x7f1102d8;
	
	public final static int event_page = 0x7f1102d9;
	
	public final static int exceeds_the_purchase_limit = 0x7f1102da;
	
	public final static int exchange_now = 0x7f1102db;
	
	/**
	 * Two values, 0x7f1102dc and 0x7f1102dd, are held by no field here.
	 */
	public final static int exit_pressed_again = 0x7f1102de;
	
	/**
	 * 0x7f1102df is skipped, so the step from exit_pressed_again is two.
	 */
	public final static int exit_video = 0x7f1102e0;
	
	/**
	 * Run of 52 exo_ names with no holes, 0x7f1102e1 to 0x7f110314: 0x314 - 0x2e1 = 0x33 = 51
	 * steps plus the first. The plus-one step carries on past the run through the expected_
	 * entries up to experience_improvement_program at 0x7f11031c.
	 */
	public final static int exo_controls_cc_disabled_description = 0x7f1102e1;
	
	public final static int exo_controls_cc_enabled_description = 0x7f1102e2;
	
	public final static int exo_controls_custom_playback_speed = 0x7f1102e3;
	
	public final static int exo_controls_fastforward_description = 0x7f1102e4;
	
	public final static int exo_controls_fullscreen_enter_description = 0x7f1102e5;
	
	public final static int exo_controls_fullscreen_exit_description = 0x7f1102e6;
	
	public final static int exo_controls_hide = 0x7f1102e7;
	
	public final static int exo_controls_next_description = 0x7f1102e8;
	
	public final static int exo_controls_overflow_hide_description = 0x7f1102e9;
	
	public final static int exo_controls_overflow_show_description = 0x7f1102ea;
	
	public final static int exo_controls_pause_description = 0x7f1102eb;
	
	public final static int exo_controls_play_description = 0x7f1102ec;
	
	public final static int exo_controls_playback_speed = 0x7f1102ed;
	
	public final static int exo_controls_previous_description = 0x7f1102ee;
	
	public final static int exo_controls_repeat_all_description = 0x7f1102ef;
	
	public final static int exo_controls_repeat_off_description = 0x7f1102f0;
	
	public final static int exo_controls_repeat_one_description = 0x7f1102f1;
	
	public final static int exo_controls_rewind_description = 0x7f1102f2;
	
	public final static int exo_controls_seek_bar_description = 0x7f1102f3;
	
	public final static int exo_controls_settings_description = 0x7f1102f4;
	
	public final static int exo_controls_show = 0x7f1102f5;
	
	public final static int exo_controls_shuffle_off_description = 0x7f1102f6;
	
	public final static int exo_controls_shuffle_on_description = 0x7f1102f7;
	
	public final static int exo_controls_stop_description = 0x7f1102f8;
	
	public final static int exo_controls_time_placeholder = 0x7f1102f9;
	
	public final static int exo_controls_vr_description = 0x7f1102fa;
	
	public final static int exo_download_completed = 0x7f1102fb;
	
	public final static int exo_download_description = 0x7f1102fc;
	
	public final static int exo_download_downloading = 0x7f1102fd;
	
	public final static int exo_download_failed = 0x7f1102fe;
	
	public final static int exo_download_notification_channel_name = 0x7f1102ff;
	
	public final static int exo_download_paused = 0x7f110300;
	
	public final static int exo_download_paused_for_network = 0x7f110301;
	
	public final static int exo_download_paused_for_wifi = 0x7f110302;
	
	public final static int exo_download_removing = 0x7f110303;
	
	public final static int exo_item_list = 0x7f110304;
	
	public final static int exo_track_bitrate = 0x7f110305;
	
	public final static int exo_track_mono = 0x7f110306;
	
	public final static int exo_track_resolution = 0x7f110307;
	
	public final static int exo_track_role_alternate = 0x7f110308;
	
	public final static int exo_track_role_closed_captions = 0x7f110309;
	
	public final static int exo_track_role_commentary = 0x7f11030a;
	
	public final static int exo_track_role_supplementary = 0x7f11030b;
	
	public final static int exo_track_selection_auto = 0x7f11030c;
	
	public final static int exo_track_selection_none = 0x7f11030d;
	
	public final static int exo_track_selection_title_audio = 0x7f11030e;
	
	public final static int exo_track_stereo = 0x7f11030f;
	
	public final static int exo_track_surround = 0x7f110310;
	
	public final static int exo_track_surround_5_point_1 = 0x7f110311;
	
	public final static int exo_track_surround_7_point_1 = 0x7f110312;
	
	public final static int exo_track_unknown = 0x7f110313;
	
	public final static int exo_track_unknown_name = 0x7f110314;
	
	public final static int expected_arrival_addr = 0x7f110315;
	
	public final static int expected_arrival_addr_default = 0x7f110316;
	
	public final static int expected_arrival_addr_title = 0x7f110317;
	
	public final static int expected_arrival_hint = 0x7f110318;
	
	public final static int expected_arrival_time_fail = 0x7f110319;
	
	public final static int expected_deliver_addr_title = 0x7f11031a;
	
	public final static int experience = 0x7f11031b;
	
	public final static int experience_improvement_program = 0x7f11031c;
	
	/**
	 * 0x7f11031d is skipped. Then 30 entries run one apart up to finish_load at 0x7f11033b, since
	 * 0x33b - 0x31e + 1 = 0x1e = 30.
	 */
	public final static int expire_tips = 0x7f11031e;
	
	public final static int exposed_dropdown_menu_content_description = 0x7f11031f;
	
	public final static int extend_default = 0x7f110320;
	
	public final static int extend_title = 0x7f110321;
	
	public final static int fab_transformation_scrim_behavior = 0x7f110322;
	
	public final static int fab_transformation_sheet_behavior = 0x7f110323;
	
	public final static int fans_too_hot = 0x7f110324;
	
	public final static int fast_app_name = 0x7f110325;
	
	public final static int feed_back = 0x7f110326;
	
	public final static int feed_img_size_limit_tip = 0x7f110327;
	
	public final static int feedback_contact = 0x7f110328;
	
	public final static int feedback_contact_error_tip = 0x7f110329;
	
	public final static int feedback_content_error_tip = 0x7f11032a;
	
	public final static int feedback_content_limit_tip = 0x7f11032b;
	
	public final static int feedback_proposal = 0x7f11032c;
	
	public final static int feedback_proposal_default = 0x7f11032d;
	
	public final static int feedback_save_success_tip = 0x7f11032e;
	
	public final static int feedback_submit = 0x7f11032f;
	
	public final static int feedback_title = 0x7f110330;
	
	public final static int feedback_type = 0x7f110331;
	
	public final static int feedback_type_default = 0x7f110332;
	
	public final static int feedback_upload = 0x7f110333;
	
	public final static int feedback_upload_hint = 0x7f110334;
	
	public final static int file_title_necessary_to_use = 0x7f110335;
	
	public final static int filing_url = 0x7f110336;
	
	public final static int fill_message = 0x7f110337;
	
	public final static int filter_no_data = 0x7f110338;
	
	public final static int filter_search = 0x7f110339;
	
	public final static int find = 0x7f11033a;
	
	public final static int finish_load = 0x7f11033b;
	
	/**
	 * Three values, 0x7f11033c to 0x7f11033e, are skipped.
	 */
	public final static int flower = 0x7f11033f;
	
	public final static int follow = 0x7f110340;
	
	public final static int follow_empty_layout_click = 0x7f110341;
	
	public final static int follow_empty_layout_tip = 0x7f110342;
	
	/**
	 * 0x7f110343 is held by no field here, so the step from follow_empty_layout_tip is two.
	 */
	public final static int font_done_tips = 0x7f110344;
	
	public final static int font_effect = 0x7f110345;
	
	public final static int font_multiples = 0x7f110346;
	
	public final static int font_setting = 0x7f110347;
	
	public final static int font_size = 0x7f110348;
	
	public final static int font_size_custom = 0x7f110349;
	
	/**
	 * 0x7f11034a is skipped, so the step from font_size_custom is two.
	 */
	public final static int font_standard = 0x7f11034b;
	
	public final static int font_switch_close = 0x7f11034c;
	
	public final static int font_switch_open = 0x7f11034d;
	
	public final static int font_sync_system = 0x7f11034e;
	
	public final static int font_sync_tips = 0x7f11034f;
	
	public final static int force_update_notice = 0x7f110350;
	
	public final static int from = 0x7f110351;
	
	public final static int from_jallevio_client = 0x7f110352;
	
	public final static int full_discount = 0x7f110353;
	
	public final static int full_reduction = 0x7f110354;
	
	/**
	 * 0x7f110355 is skipped. From here 37 entries run one apart up to group at 0x7f11037a, since
	 * 0x37a - 0x356 + 1 = 0x25 = 37.
	 */
	public final static int full_shipments = 0x7f110356;
	
	public final static int get = 0x7f110357;
	
	public final static int get_imei_tips = 0x7f110358;
	
	public final static int get_messae_failed = 0x7f110359;
	
	public final static int get_the_price = 0x7f11035a;
	
	public final static int get_the_price_other = 0x7f11035b;
	
	public final static int get_version_error = 0x7f11035c;
	
	public final static int gift_buy = 0x7f11035d;
	
	public final static int gift_buy_detail = 0x7f11035e;
	
	public final static int gift_buy_no = 0x7f11035f;
	
	public final static int gift_coupons = 0x7f110360;
	
	public final static int gift_default = 0x7f110361;
	
	public final static int gift_server = 0x7f110362;
	
	public final static int gifts_buy_pop_title = 0x7f110363;
	
	public final static int gifts_choose = 0x7f110364;
	
	public final static int gifts_title = 0x7f110365;
	
	public final static int go_back_home = 0x7f110366;
	
	public final static int go_buy = 0x7f110367;
	
	public final static int go_buy_num = 0x7f110368;
	
	public final static int go_buy_num99 = 0x7f110369;
	
	public final static int go_change = 0x7f11036a;
	
	public final static int go_delete = 0x7f11036b;
	
	public final static int go_select = 0x7f11036c;
	
	public final static int go_to_buy = 0x7f11036d;
	
	public final static int go_to_shopping = 0x7f11036e;
	
	public final static int good_remark_degree = 0x7f11036f;
	
	public final static int goodstuff_more = 0x7f110370;
	
	public final static int goodstuff_recommender = 0x7f110371;
	
	public final static int goto_update = 0x7f110372;
	
	public final static int goto_update_desc = 0x7f110373;
	
	public final static int gps_find_store = 0x7f110374;
	
	public final static int gps_find_store_dec = 0x7f110375;
	
	public final static int gps_message = 0x7f110376;
	
	public final static int gps_set_address = 0x7f110377;
	
	public final static int gps_set_address_dec = 0x7f110378;
	
	public final static int gps_store_message_agree = 0x7f110379;
	
	public final static int group = 0x7f11037a;
	
	/**
	 * 0x7f11037b is held by no field here, which ends the 37-entry run.
	 */
	public final static int group_list_title = 0x7f11037c;
	
	public final static int group_name = 0x7f11037d;
	
	public final static int group_time_end = 0x7f11037e;
	
	public final static int group_time_start = 0x7f11037f;
	
	/**
	 * 0x7f110380 is skipped, so the step from group_time_start is two.
	 */
	public final static int guess_you_like = 0x7f110381;
	
	public final static int guide_end_message_new = 0x7f110382;
	
	public final static int guide_stay_cancel = 0x7f110383;
	
	public final static int guide_stay_message = 0x7f110384;
	
	public final static int guide_stay_ok = 0x7f110385;
	
	public final static int guide_stay_subscribe = 0x7f110386;
	
	public final static int hand_open = 0x7f110387;
	
	public final static int hand_update = 0x7f110388;
	
	public final static int has_choosed = 0x7f110389;
	
	/**
	 * 0x7f11038a is held by no field here.
	 */
	public final static int has_signed = 0x7f11038b;
	
	public final static int has_signed_toast = 0x7f11038c;
	
	public final static int have_a_look = 0x7f11038d;
	
	public final static int hcoin = 0x7f11038e;
	
	public final static int header_description = 0x7f11038f;
	
	public final static int headline_card = 0x7f110390;
	
	public final static int hide_bottom_view_on_scroll_behavior = 0x7f110391;
	
	public final static int hint_text = 0x7f110392;
	
	/**
	 * Start of the hms_ names: 28 entries spread over 0x7f110393 to 0x7f1103b1. That span holds
	 * 0x3b1 - 0x393 + 1 = 31 values, so three values inside the block have no name here, and the
	 * offset of an hms_ entry from 0x7f110393 is not its position in the list.
	 */
	public final static int hms_abort = 0x7f110393;
	
	public final static int hms_abort_message = 0x7f110394;
	
	public final static int hms_apk_not_installed_hints = 0x7f110395;
	
	/**
	 * 0x7f110396 and 0x7f110397 are skipped. These are two of the three holes inside the hms_
	 * block, so from here on each hms_ value is two more than its position would suggest.
	 */
	public final static int hms_bindfaildlg_message = 0x7f110398;
	
	public final static int hms_bindfaildlg_title = 0x7f110399;
	
	public final static int hms_cancel = 0x7f11039a;
	
	public final static int hms_check_failure = 0x7f11039b;
	
	public final static int hms_check_no_update = 0x7f11039c;
	
	public final static int hms_checking = 0x7f11039d;
	
	public final static int hms_confirm = 0x7f11039e;
	
	public final static int hms_download_failure = 0x7f11039f;
	
	public final static int hms_download_no_space = 0x7f1103a0;
	
	public final static int hms_download_retry = 0x7f1103a1;
	
	public final static int hms_downloading = 0x7f1103a2;
	
	public final static int hms_downloading_loading = 0x7f1103a3;
	
	public final static int hms_downloading_new = 0x7f1103a4;
	
	public final static int hms_game_login_notice = 0x7f1103a5;
	
	public final static int hms_gamebox_name = 0x7f1103a6;
	
	public final static int hms_install = 0x7f1103a7;
	
	public final static int hms_install_message = 0x7f1103a8;
	
	public final static int hms_is_spoof = 0x7f1103a9;
	
	public final static int hms_push_channel = 0x7f1103aa;
	
	public final static int hms_retry = 0x7f1103ab;
	
	/**
	 * 0x7f1103ac is skipped, the last hole inside the hms_ block.
	 */
	public final static int hms_spoof_hints = 0x7f1103ad;
	
	public final static int hms_update = 0x7f1103ae;
	
	public final static int hms_update_message = 0x7f1103af;
	
	public final static int hms_update_message_new = 0x7f1103b0;
	
	public final static int hms_update_title = 0x7f1103b1;
	
	public final static int home_region_more_title = 0x7f1103b2;
	
	public final static int honor_category_text = 0x7f1103b3;
	
	public final static int hot_recommend = 0x7f1103b4;
	
	public final static int hot_sale_tips = 0x7f1103b5;
	
	public final static int hot_search = 0x7f1103b6;
	
	/**
	 * Two values, 0x7f1103b7 and 0x7f1103b8, are skipped. Then 60 entries run one apart up to
	 * 0x7f1103f4, since 0x3f4 - 0x3b9 + 1 = 0x3c = 60.
	 */
	public final static int hover_click = 0x7f1103b9;
	
	public final static int hover_question_close = 0x7f1103ba;
	
	public final static int hover_question_submit = 0x7f1103bb;
	
	public final static int hover_show = 0x7f1103bc;
	
	public final static int hua_pay = 0x7f1103bd;
	
	public final static int hua_pay_msg = 0x7f1103be;
	
	public final static int huawei_category_text = 0x7f1103bf;
	
	public final static int huawei_health = 0x7f1103c0;
	
	public final static int huawei_health_url = 0x7f1103c1;
	
	public final static int huawei_service_line = 0x7f1103c2;
	
	public final static int huawei_wallet_name = 0x7f1103c3;
	
	public final static int huishoubao_host = 0x7f1103c4;
	
	public final static int hurry_final_pay = 0x7f1103c5;
	
	public final static int hurry_info = 0x7f1103c6;
	
	public final static int hurry_money = 0x7f1103c7;
	
	public final static int hurry_money_no = 0x7f1103c8;
	
	public final static int hurry_subscription = 0x7f1103c9;
	
	public final static int hurry_txt = 0x7f1103ca;
	
	public final static int hw_group_id = 0x7f1103cb;
	
	public final static int hw_life = 0x7f1103cc;
	
	public final static int hw_store_no_data = 0x7f1103cd;
	
	public final static int hw_store_shop_title = 0x7f1103ce;
	
	public final static int hwbottomnavigationview_access_ability_message_text = 0x7f1103cf;
	
	public final static int hwid_huawei_login_button_text = 0x7f1103d0;
	
	public final static int hwid_string_camera_permission_description_640 = 0x7f1103d1;
	
	public final static int hwid_string_choose_from_gallery = 0x7f1103d2;
	
	public final static int hwid_string_not_support_split = 0x7f1103d3;
	
	public final static int hwid_string_permission_camera = 0x7f1103d4;
	
	public final static int hwid_string_permission_ok_640 = 0x7f1103d5;
	
	public final static int hwid_string_permission_storage = 0x7f1103d6;
	
	public final static int hwid_string_permission_tip_640 = 0x7f1103d7;
	
	public final static int hwid_string_permission_use_appeal = 0x7f1103d8;
	
	public final static int hwid_string_pic_permission_and_520 = 0x7f1103d9;
	
	public final static int hwid_string_pic_permission_show_520 = 0x7f1103da;
	
	public final static int hwid_string_storage_permission_description_640 = 0x7f1103db;
	
	public final static int hwpush_ability_value = 0x7f1103dc;
	
	public final static int hwpush_cancel = 0x7f1103dd;
	
	public final static int hwpush_collect = 0x7f1103de;
	
	public final static int hwpush_collect_tip = 0x7f1103df;
	
	public final static int hwpush_collect_tip_known = 0x7f1103e0;
	
	public final static int hwpush_delete = 0x7f1103e1;
	
	public final static int hwpush_deltitle = 0x7f1103e2;
	
	public final static int hwpush_dialog_limit_message = 0x7f1103e3;
	
	public final static int hwpush_dialog_limit_ok = 0x7f1103e4;
	
	public final static int hwpush_dialog_limit_title = 0x7f1103e5;
	
	public final static int hwpush_download_failed = 0x7f1103e6;
	
	public final static int hwpush_forward = 0x7f1103e7;
	
	public final static int hwpush_goback = 0x7f1103e8;
	
	public final static int hwpush_invalid_content = 0x7f1103e9;
	
	public final static int hwpush_loading_title = 0x7f1103ea;
	
	public final static int hwpush_msg_collect = 0x7f1103eb;
	
	public final static int hwpush_msg_favorites = 0x7f1103ec;
	
	public final static int hwpush_no_collection = 0x7f1103ed;
	
	public final static int hwpush_refresh = 0x7f1103ee;
	
	public final static int hwpush_request_provider_permission = 0x7f1103ef;
	
	public final static int hwpush_richmedia = 0x7f1103f0;
	
	public final static int hwpush_selectall = 0x7f1103f1;
	
	public final static int hwpush_unselectall = 0x7f1103f2;
	
	public final static int hwswitch_capital_off = 0x7f1103f3;
	
	public final static int hwswitch_capital_on = 0x7f1103f4;
	
	/**
	 * 0x7f1103f5 is skipped, which ends the 60-entry run above.
	 */
	public final static int icon_content_description = 0x7f1103f6;
	
	public final static int identifier_hiad_str_2 = 0x7f1103f7;
	
	public final static int identifier_hiad_str_3 = 0x7f1103f8;
	
	public final static int identify = 0x7f1103f9;
	
	public final static int image_description = 0x7f1103fa;
	
	/**
	 * 0x7f1103fb is held by no field here, so the step from image_description is two.
	 */
	public final static int imagebutton_description = 0x7f1103fc;
	
	public final static int img_down_load_fail = 0x7f1103fd;
	
	public final static int immediate_purchase = 0x7f1103fe;
	
	public final static int influence_address = 0x7f1103ff;
	
	public final static int influence_cart = 0x7f110400;
	
	public final static int influence_customer = 0x7f110401;
	
	public final static int influence_interest = 0x7f110402;
	
	public final static int influence_invoices = 0x7f110403;
	
	public final static int influence_message = 0x7f110404;
	
	public final static int influence_order = 0x7f110405;
	
	public final static int influence_push = 0x7f110406;
	
	public final static int influence_search = 0x7f110407;
	
	public final static int info_common_outnetwork_clickwarning = 0x7f110408;
	
	public final static int info_common_outnetwork_pagewarning = 0x7f110409;
	
	public final static int info_common_outnetwork_pullwarning = 0x7f11040a;
	
	public final static int info_common_outnetwork_setnet = 0x7f11040b;
	
	public final static int info_common_outnetwork_tipswarning = 0x7f11040c;
	
	public final static int input_search_word = 0x7f11040d;
	
	/**
	 * Four values, 0x7f11040e to 0x7f110411, are skipped after input_search_word.
	 */
	public final static int install_app_tips = 0x7f110412;
	
	public final static int install_hms_fist = 0x7f110413;
	
	public final static int installed_app_failed = 0x7f110414;
	
	public final static int installment_bank = 0x7f110415;
	
	public final static int installment_banks = 0x7f110416;
	
	public final static int installment_cmb = 0x7f110417;
	
	public final static int installment_has_interest = 0x7f110418;
	
	public final static int installment_hua = 0x7f110419;
	
	public final static int installment_huas = 0x7f11041a;
	
	public final static int installment_no_interest = 0x7f11041b;
	
	public final static int installment_note = 0x7f11041c;
	
	public final static int installment_title = 0x7f11041d;
	
	public final static int installment_union = 0x7f11041e;
	
	/**
	 * 0x7f11041f is held by no field here.
	 */
	public final static int interactive_message = 0x7f110420;
	
	/**
	 * Seventeen values, 0x7f110421 to 0x7f110431, are skipped: 0x432 - 0x420 - 1 = 17.
	 */
	public final static int invite_friends = 0x7f110432;
	
	/**
	 * 0x7f110433 is skipped. Then 27 entries run one apart to literedirect_url at 0x7f11044f.
	 */
	public final static int is_refresh = 0x7f110434;
	
	public final static int isseted_arrive = 0x7f110435;
	
	public final static int isseted_arrive_new = 0x7f110436;
	
	public final static int issue_records = 0x7f110437;
	
	public final static int item_view_role_description = 0x7f110438;
	
	public final static int join_group = 0x7f110439;
	
	public final static int join_immediate = 0x7f11043a;
	
	public final static int join_improve_user_experience = 0x7f11043b;
	
	public final static int join_improve_user_experience_toast = 0x7f11043c;
	
	public final static int join_open_test = 0x7f11043d;
	
	public final static int join_team_time_end = 0x7f11043e;
	
	public final static int jump_deeplink_white_url = 0x7f11043f;
	
	public final static int jump_huawei_health_toast = 0x7f110440;
	
	public final static int jump_third_page = 0x7f110441;
	
	public final static int jump_third_page_huawei_account = 0x7f110442;
	
	public final static int jump_third_page_huawei_health = 0x7f110443;
	
	public final static int just_current = 0x7f110444;
	
	public final static int keep_important_notify = 0x7f110445;
	
	public final static int keep_important_tips = 0x7f110446;
	
	public final static int left_btn_description = 0x7f110447;
	
	public final static int left_message = 0x7f110448;
	
	public final static int left_time = 0x7f110449;
	
	public final static int like_count_999_plus = 0x7f11044a;
	
	public final static int like_count_99_plus = 0x7f11044b;
	
	public final static int limit_exceeded = 0x7f11044c;
	
	public final static int limit_time_purchase = 0x7f11044d;
	
	public final static int link_description = 0x7f11044e;
	
	public final static int literedirect_url = 0x7f11044f;
	
	/**
	 * Twenty-two values, 0x7f110450 to 0x7f110465, are held by no field here: 0x466 - 0x44f - 1 =
	 * 22.
	 */
	public final static int live_stay_checkbox_txt = 0x7f110466;
	
	public final static int live_stay_msg = 0x7f110467;
	
	public final static int live_stay_negative_button_txt = 0x7f110468;
	
	public final static int live_stay_positive_button_txt = 0x7f110469;
	
	public final static int live_stay_title = 0x7f11046a;
	
	/**
	 * 0x7f11046b is skipped. Then 42 entries run one apart up to loss_param at 0x7f110495, since
	 * 0x495 - 0x46c + 1 = 0x2a = 42.
	 */
	public final static int load_more = 0x7f11046c;
	
	public final static int load_more_error = 0x7f11046d;
	
	public final static int loading = 0x7f11046e;
	
	public final static int loading_go_auth = 0x7f11046f;
	
	public final static int loading_go_pay = 0x7f110470;
	
	public final static int loading_new = 0x7f110471;
	
	public final static int loading_photo = 0x7f110472;
	
	public final static int loading_title = 0x7f110473;
	
	public final static int loc_auth = 0x7f110474;
	
	public final static int loc_desc = 0x7f110475;
	
	public final static int loc_title = 0x7f110476;
	
	public final static int locate_nearby_outlets = 0x7f110477;
	
	public final static int location_closed = 0x7f110478;
	
	public final static int location_failed = 0x7f110479;
	
	public final static int loction_again = 0x7f11047a;
	
	public final static int loctioning = 0x7f11047b;
	
	public final static int log_ok = 0x7f11047c;
	
	public final static int logging_in = 0x7f11047d;
	
	public final static int login_bind_service_error = 0x7f11047e;
	
	public final static int login_check_site_fail = 0x7f11047f;
	
	public final static int login_error = 0x7f110480;
	
	public final static int login_error_twelve_msg = 0x7f110481;
	
	public final static int login_fail = 0x7f110482;
	
	public final static int login_fail_tips = 0x7f110483;
	
	public final static int login_failed = 0x7f110484;
	
	public final static int login_net_error = 0x7f110485;
	
	public final static int login_sdk_bind_service_error = 0x7f110486;
	
	public final static int login_timeout = 0x7f110487;
	
	public final static int login_up_fail = 0x7f110488;
	
	public final static int logining = 0x7f110489;
	
	public final static int logistics_company = 0x7f11048a;
	
	public final static int logistics_company_shunfeng = 0x7f11048b;
	
	public final static int logistics_detail = 0x7f11048c;
	
	public final static int logistics_no = 0x7f11048d;
	
	public final static int logistics_no_copy = 0x7f11048e;
	
	public final static int logistics_no_copy_success = 0x7f11048f;
	
	public final static int logistics_none_info_def_record = 0x7f110490;
	
	public final static int logistics_none_info_title = 0x7f110491;
	
	public final static int logout = 0x7f110492;
	
	public final static int look_all_reply = 0x7f110493;
	
	public final static int look_all_reply_title = 0x7f110494;
	
	public final static int loss_param = 0x7f110495;
	
	/**
	 * Eight values, 0x7f110496 to 0x7f11049d, are skipped. From here the values run one apart
	 * again, through the m3_ run below and on to 0x7f1104c5.
	 */
	public final static int lower_price = 0x7f11049e;
	
	public final static int lucky_spell_act_end = 0x7f11049f;
	
	public final static int lucky_spell_full_amount = 0x7f1104a0;
	
	/**
	 * Run of 16 m3_ names, 0x7f1104a1 to 0x7f1104b0, since 0x4b0 - 0x4a1 + 1 = 16. It lies inside
	 * the hole-free stretch that begins at lower_price.
	 */
	public final static int m3_exceed_max_badge_text_suffix = 0x7f1104a1;
	
	public final static int m3_ref_typeface_brand_medium = 0x7f1104a2;
	
	public final static int m3_ref_typeface_brand_regular = 0x7f1104a3;
	
	public final static int m3_ref_typeface_plain_medium = 0x7f1104a4;
	
	public final static int m3_ref_typeface_plain_regular = 0x7f1104a5;
	
	public final static int m3_sys_motion_easing_emphasized = 0x7f1104a6;
	
	public final static int m3_sys_motion_easing_emphasized_accelerate = 0x7f1104a7;
	
	public final static int m3_sys_motion_easing_emphasized_decelerate = 0x7f1104a8;
	
	public final static int m3_sys_motion_easing_emphasized_path_data = 0x7f1104a9;
	
	public final static int m3_sys_motion_easing_legacy = 0x7f1104aa;
	
	public final static int m3_sys_motion_easing_legacy_accelerate = 0x7f1104ab;
	
	public final static int m3_sys_motion_easing_legacy_decelerate = 0x7f1104ac;
	
	public final static int m3_sys_motion_easing_linear = 0x7f1104ad;
	
	public final static int m3_sys_motion_easing_standard = 0x7f1104ae;
	
	public final static int m3_sys_motion_easing_standard_accelerate = 0x7f1104af;
	
	public final static int m3_sys_motion_easing_standard_decelerate = 0x7f1104b0;
	
	public final static int magic_window_home_pageid = 0x7f1104b1;
	
	public final static int mail = 0x7f1104b2;
	
	public final static int major_param = 0x7f1104b3;
	
	public final static int mall_accout_title_new = 0x7f1104b4;
	
	public final static int mall_country = 0x7f1104b5;
	
	public final static int mall_device = 0x7f1104b6;
	
	public final static int mall_order_type_o2o = 0x7f1104b7;
	
	public final static int mall_sceneshare_title = 0x7f1104b8;
	
	public final static int mall_title = 0x7f1104b9;
	
	public final static int mall_weibo = 0x7f1104ba;
	
	public final static int many_color = 0x7f1104bb;
	
	public final static int many_color_long = 0x7f1104bc;
	
	public final static int map_bd = 0x7f1104bd;
	
	public final static int map_gd = 0x7f1104be;
	
	public final static int map_tx = 0x7f1104bf;
	
	public final static int market_message = 0x7f1104c0;
	
	public final static int market_message_error = 0x7f1104c1;
	
	public final static int market_message_fresh = 0x7f1104c2;
	
	public final static int market_message_new = 0x7f1104c3;
	
	public final static int market_message_tip = 0x7f1104c4;
	
	public final static int market_message_tip_new = 0x7f1104c5;
	
	/**
	 * 0x7f1104c6 is held by no field here, which ends the stretch that began at lower_price.
	 */
	public final static int material_clock_display_divider = 0x7f1104c7;
	
	public final static int material_clock_toggle_content_description = 0x7f1104c8;
	
	public final static int material_hour_24h_suffix = 0x7f1104c9;
	
	public final static int material_hour_selection = 0x7f1104ca;
	
	public final static int material_hour_suffix = 0x7f1104cb;
	
	public final static int material_minute_selection = 0x7f1104cc;
	
	public final static int material_minute_suffix = 0x7f1104cd;
	
	public final static int material_motion_easing_accelerated = 0x7f1104ce;
	
	public final static int material_motion_easing_decelerated = 0x7f1104cf;
	
	public final static int material_motion_easing_emphasized = 0x7f1104d0;
	
	public final static int material_motion_easing_linear = 0x7f1104d1;
	
	public final static int material_motion_easing_standard = 0x7f1104d2;
	
	public final static int material_slider_range_end = 0x7f1104d3;
	
	public final static int material_slider_range_start = 0x7f1104d4;
	
	public final static int material_slider_value = 0x7f1104d5;
	
	public final static int material_timepicker_am = 0x7f1104d6;
	
	public final static int material_timepicker_clock_mode_description = 0x7f1104d7;
	
	public final static int material_timepicker_hour = 0x7f1104d8;
	
	public final static int material_timepicker_minute = 0x7f1104d9;
	
	public final static int material_timepicker_pm = 0x7f1104da;
	
	public final static int material_timepicker_select_time = 0x7f1104db;
	
	public final static int material_timepicker_text_input_mode_description = 0x7f1104dc;
	
	/**
	 * 0x7f1104dd is skipped, so the step from material_timepicker_text_input_mode_description is
	 * two.
	 */
	public final static int maximum_price = 0x7f1104de;
	
	public final static int mclient_ali_rest = 0x7f1104df;
	
	public final static int member_tip = 0x7f1104e0;
	
	public final static int menu_description = 0x7f1104e1;
	
	public final static int menubar_description = 0x7f1104e2;
	
	public final static int menuitem_description = 0x7f1104e3;
	
	public final static int merchandise_purchased = 0x7f1104e4;
	
	public final static int message_center = 0x7f1104e5;
	
	public final static int message_center_coupon_no_button = 0x7f1104e6;
	
	public final static int message_center_coupon_ok_button = 0x7f1104e7;
	
	public final static int message_center_coupon_title = 0x7f1104e8;
	
	public final static int mine_agree_msg_tip = 0x7f1104e9;
	
	public final static int mine_dialog_text1 = 0x7f1104ea;
	
	public final static int mine_dialog_text2 = 0x7f1104eb;
	
	public final static int mine_dialog_text3 = 0x7f1104ec;
	
	public final static int mine_dialog_text4 = 0x7f1104ed;
	
	public final static int mine_dialog_text5 = 0x7f1104ee;
	
	public final static int mine_dialog_text6 = 0x7f1104ef;
	
	public final static int mine_dialog_text7 = 0x7f1104f0;
	
	public final static int mine_dialog_text8 = 0x7f1104f1;
	
	public final static int mine_dialog_view_more = 0x7f1104f2;
	
	/**
	 * Three values, 0x7f1104f3 to 0x7f1104f5, are skipped.
	 */
	public final static int mine_receive_gift = 0x7f1104f6;
	
	public final static int mine_recommend = 0x7f1104f7;
	
	public final static int mine_recommend_time_format_str = 0x7f1104f8;
	
	public final static int mine_start_buy = 0x7f1104f9;
	
	/**
	 * 0x7f1104fa is held by no field here. From this entry 82 entries run with no hole up to
	 * 0x7f11054c, since 0x54c - 0x4fb + 1 = 0x52 = 82.
	 */
	public final static int modify_order_dialog_content = 0x7f1104fb;
	
	public final static int modify_order_dialog_content_new = 0x7f1104fc;
	
	public final static int moments = 0x7f1104fd;
	
	public final static int more_discount_product = 0x7f1104fe;
	
	public final static int more_opt = 0x7f1104ff;
	
	public final static int msg_activity = 0x7f110500;
	
	public final static int msg_checkdetail = 0x7f110501;
	
	public final static int msg_cs_now = 0x7f110502;
	
	public final static int msg_cs_reply = 0x7f110503;
	
	public final static int msg_getdatafail = 0x7f110504;
	
	public final static int msg_logistics = 0x7f110505;
	
	public final static int msg_notice = 0x7f110506;
	
	public final static int msg_send_time_month = 0x7f110507;
	
	public final static int msg_send_time_today = 0x7f110508;
	
	public final static int msg_send_time_year = 0x7f110509;
	
	public final static int msg_send_time_yesterday = 0x7f11050a;
	
	public final static int msg_system = 0x7f11050b;
	
	/**
	 * Run of 62 mtrl_ names with no holes, 0x7f11050c to 0x7f110549: 0x549 - 0x50c = 0x3d = 61
	 * steps plus the first. It lies inside the 82-entry hole-free stretch that begins at
	 * modify_order_dialog_content.
	 */
	public final static int mtrl_badge_numberless_content_description = 0x7f11050c;
	
	public final static int mtrl_checkbox_button_icon_path_checked = 0x7f11050d;
	
	public final static int mtrl_checkbox_button_icon_path_group_name = 0x7f11050e;
	
	public final static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f11050f;
	
	public final static int mtrl_checkbox_button_icon_path_name = 0x7f110510;
	
	public final static int mtrl_checkbox_button_path_checked = 0x7f110511;
	
	public final static int mtrl_checkbox_button_path_group_name = 0x7f110512;
	
	public final static int mtrl_checkbox_button_path_name = 0x7f110513;
	
	public final static int mtrl_checkbox_button_path_unchecked = 0x7f110514;
	
	public final static int mtrl_checkbox_state_description_checked = 0x7f110515;
	
	public final static int mtrl_checkbox_state_description_indeterminate = 0x7f110516;
	
	public final static int mtrl_checkbox_state_description_unchecked = 0x7f110517;
	
	public final static int mtrl_chip_close_icon_content_description = 0x7f110518;
	
	public final static int mtrl_exceed_max_badge_number_content_description = 0x7f110519;
	
	public final static int mtrl_exceed_max_badge_number_suffix = 0x7f11051a;
	
	public final static int mtrl_picker_a11y_next_month = 0x7f11051b;
	
	public final static int mtrl_picker_a11y_prev_month = 0x7f11051c;
	
	public final static int mtrl_picker_announce_current_range_selection = 0x7f11051d;
	
	public final static int mtrl_picker_announce_current_selection = 0x7f11051e;
	
	public final static int mtrl_picker_announce_current_selection_none = 0x7f11051f;
	
	public final static int mtrl_picker_cancel = 0x7f110520;
	
	public final static int mtrl_picker_confirm = 0x7f110521;
	
	public final static int mtrl_picker_date_header_selected = 0x7f110522;
	
	public final static int mtrl_picker_date_header_title = 0x7f110523;
	
	public final static int mtrl_picker_date_header_unselected = 0x7f110524;
	
	public final static int mtrl_picker_day_of_week_column_header = 0x7f110525;
	
	public final static int mtrl_picker_end_date_description = 0x7f110526;
	
	public final static int mtrl_picker_invalid_format = 0x7f110527;
	
	public final static int mtrl_picker_invalid_format_example = 0x7f110528;
	
	public final static int mtrl_picker_invalid_format_use = 0x7f110529;
	
	public final static int mtrl_picker_invalid_range = 0x7f11052a;
	
	public final static int mtrl_picker_navigate_to_current_year_description = 0x7f11052b;
	
	public final static int mtrl_picker_navigate_to_year_description = 0x7f11052c;
	
	public final static int mtrl_picker_out_of_range = 0x7f11052d;
	
	public final static int mtrl_picker_range_header_only_end_selected = 0x7f11052e;
	
	public final static int mtrl_picker_range_header_only_start_selected = 0x7f11052f;
	
	public final static int mtrl_picker_range_header_selected = 0x7f110530;
	
	public final static int mtrl_picker_range_header_title = 0x7f110531;
	
	public final static int mtrl_picker_range_header_unselected = 0x7f110532;
	
	public final static int mtrl_picker_save = 0x7f110533;
	
	public final static int mtrl_picker_start_date_description = 0x7f110534;
	
	public final static int mtrl_picker_text_input_date_hint = 0x7f110535;
	
	public final static int mtrl_picker_text_input_date_range_end_hint = 0x7f110536;
	
	public final static int mtrl_picker_text_input_date_range_start_hint = 0x7f110537;
	
	public final static int mtrl_picker_text_input_day_abbr = 0x7f110538;
	
	public final static int mtrl_picker_text_input_month_abbr = 0x7f110539;
	
	public final static int mtrl_picker_text_input_year_abbr = 0x7f11053a;
	
	public final static int mtrl_picker_today_description = 0x7f11053b;
	
	public final static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11053c;
	
	public final static int mtrl_picker_toggle_to_day_selection = 0x7f11053d;
	
	public final static int mtrl_picker_toggle_to_text_input_mode = 0x7f11053e;
	
	public final static int mtrl_picker_toggle_to_year_selection = 0x7f11053f;
	
	public final static int mtrl_switch_thumb_group_name = 0x7f110540;
	
	public final static int mtrl_switch_thumb_path_checked = 0x7f110541;
	
	public final static int mtrl_switch_thumb_path_morphing = 0x7f110542;
	
	public final static int mtrl_switch_thumb_path_name = 0x7f110543;
	
	public final static int mtrl_switch_thumb_path_pressed = 0x7f110544;
	
	public final static int mtrl_switch_thumb_path_unchecked = 0x7f110545;
	
	public final static int mtrl_switch_track_decoration_path = 0x7f110546;
	
	public final static int mtrl_switch_track_path = 0x7f110547;
	
	public final static int mtrl_timepicker_cancel = 0x7f110548;
	
	public final static int mtrl_timepicker_confirm = 0x7f110549;
	
	public final static int mudu_host = 0x7f11054a;
	
	public final static int mudu_oauth_url = 0x7f11054b;
	
	public final static int mudu_user = 0x7f11054c;
	
	/**
	 * 0x7f11054d is skipped, which ends the 82-entry stretch.
	 */
	public final static int my_all_orders = 0x7f11054e;
	
	public final static int my_member_before = 0x7f11054f;
	
	public final static int my_member_discount = 0x7f110550;
	
	public final static int my_member_end = 0x7f110551;
	
	public final static int my_member_exchange = 0x7f110552;
	
	public final static int my_member_free_mail = 0x7f110553;
	
	public final static int my_member_get = 0x7f110554;
	
	public final static int my_member_right = 0x7f110555;
	
	public final static int my_member_title = 0x7f110556;
	
	public final static int my_order = 0x7f110557;
	
	/**
	 * 0x7f110558 is held by no field here, so the step from my_order is two.
	 */
	public final static int my_pre_goods = 0x7f110559;
	
	public final static int my_pre_payment = 0x7f11055a;
	
	public final static int my_pre_reviews = 0x7f11055b;
	
	public final static int my_question_answer = 0x7f11055c;
	
	public final static int my_recycle = 0x7f11055d;
	
	public final static int my_return_goods = 0x7f11055e;
	
	public final static int my_service = 0x7f11055f;
	
	public final static int my_jallevio = 0x7f110560;
	
	public final static int myhuawei_install_chg = 0x7f110561;
	
	public final static int myhuawei_maintaince_chg = 0x7f110562;
	
	public final static int myhuawei_name = 0x7f110563;
	
	public final static int myhuawei_query_store_chg = 0x7f110564;
	
	public final static int myhuawei_websocket_server = 0x7f110565;
	
	public final static int national_supplement = 0x7f110566;
	
	public final static int national_supplement_dec = 0x7f110567;
	
	public final static int national_supplement_loc_dec = 0x7f110568;
	
	public final static int need_mark_before_submit = 0x7f110569;
	
	public final static int net_error = 0x7f11056a;
	
	public final static int net_error_toast = 0x7f11056b;
	
	public final static int net_error_top_toast_left = 0x7f11056c;
	
	public final static int net_error_top_toast_right = 0x7f11056d;
	
	/**
	 * 0x7f11056e is skipped, so the step from net_error_top_toast_right is two.
	 */
	public final static int network_error = 0x7f11056f;
	
	public final static int networking_tips = 0x7f110570;
	
	public final static int networkkit_dnkeeper_domain = 0x7f110571;
	
	public final static int networkkit_httpdns_domain = 0x7f110572;
	
	/**
	 * 0x7f110573 is held by no field here.
	 */
	public final static int new_call = 0x7f110574;
	
	public final static int new_group_title = 0x7f110575;
	
	public final static int new_message = 0x7f110576;
	
	public final static int new_recommend = 0x7f110577;
	
	public final static int new_user_dialog_title = 0x7f110578;
	
	public final static int newes = 0x7f110579;
	
	public final static int ninemenu_messgae = 0x7f11057a;
	
	public final static int ninemenu_title = 0x7f11057b;
	
	public final static int ninemenu_update = 0x7f11057c;
	
	public final static int no = 0x7f11057d;
	
	public final static int no_activity_message_msg = 0x7f11057e;
	
	public final static int no_activity_msg = 0x7f11057f;
	
	public final static int no_alarm = 0x7f110580;
	
	public final static int no_android_market = 0x7f110581;
	
	public final static int no_busline = 0x7f110582;
	
	public final static int no_buslinesearchresult_prompt = 0x7f110583;
	
	public final static int no_centersearchresult_prompt = 0x7f110584;
	
	public final static int no_data_tips = 0x7f110585;
	
	/**
	 * 0x7f110586 is skipped, so the step from no_data_tips is two.
	 */
	public final static int no_have_evaluate = 0x7f110587;
	
	public final static int no_interactive_message = 0x7f110588;
	
	public final static int no_interative_message_msg = 0x7f110589;
	
	public final static int no_login = 0x7f11058a;
	
	public final static int no_more_remind = 0x7f11058b;
	
	public final static int no_more_reply = 0x7f11058c;
	
	public final static int no_msg = 0x7f11058d;
	
	public final static int no_network_connection_prompt = 0x7f11058e;
	
	public final static int no_notification_message_msg = 0x7f11058f;
	
	/**
	 * Two values, 0x7f110590 and 0x7f110591, are held by no field here.
	 */
	public final static int no_relevant_remark = 0x7f110592;
	
	/**
	 * 0x7f110593 is skipped, the second hole in two entries.
	 */
	public final static int no_search_result = 0x7f110594;
	
	public final static int no_service_outlets = 0x7f110595;
	
	public final static int no_share_list = 0x7f110596;
	
	public final static int no_system_msg = 0x7f110597;
	
	public final static int no_threshold_coupon = 0x7f110598;
	
	public final static int no_transaction_logistics_msg = 0x7f110599;
	
	/**
	 * Three values, 0x7f11059a to 0x7f11059c, are skipped.
	 */
	public final static int no_wifi_tip = 0x7f11059d;
	
	public final static int none_content_tips_more = 0x7f11059e;
	
	/**
	 * 0x7f11059f is held by no field here.
	 */
	public final static int not_all_data_tips = 0x7f1105a0;
	
	/**
	 * 0x7f1105a1 is skipped, the second single hole in two entries.
	 */
	public final static int not_seized = 0x7f1105a2;
	
	public final static int not_started = 0x7f1105a3;
	
	public final static int not_support_buy_now = 0x7f1105a4;
	
	public final static int notice = 0x7f1105a5;
	
	public final static int notice_content = 0x7f1105a6;
	
	/**
	 * 0x7f1105a7 is held by no field here.
	 */
	public final static int notice_influence = 0x7f1105a8;
	
	/**
	 * 0x7f1105a9 is skipped, so each of the last two steps is two.
	 */
	public final static int notice_more = 0x7f1105aa;
	
	/**
	 * Three values, 0x7f1105ab to 0x7f1105ad, are skipped. Then 25 entries run one apart to
	 * 0x7f1105c6, since 0x5c6 - 0x5ae + 1 = 0x19 = 25.
	 */
	public final static int notification_channel_name = 0x7f1105ae;
	
	public final static int notify_content_end1 = 0x7f1105af;
	
	public final static int notify_content_end2 = 0x7f1105b0;
	
	public final static int notify_content_end3 = 0x7f1105b1;
	
	public final static int notify_content_end_1 = 0x7f1105b2;
	
	public final static int notify_content_end_2 = 0x7f1105b3;
	
	public final static int notify_content_end_3 = 0x7f1105b4;
	
	public final static int notify_content_end_4 = 0x7f1105b5;
	
	public final static int notify_content_head = 0x7f1105b6;
	
	public final static int notify_content_head_1 = 0x7f1105b7;
	
	public final static int notify_content_head_2 = 0x7f1105b8;
	
	public final static int notify_content_item1 = 0x7f1105b9;
	
	public final static int notify_content_item2 = 0x7f1105ba;
	
	public final static int notify_content_item3 = 0x7f1105bb;
	
	public final static int notify_content_item4 = 0x7f1105bc;
	
	public final static int notify_content_item5 = 0x7f1105bd;
	
	public final static int notify_content_item6 = 0x7f1105be;
	
	public final static int notify_content_item_1 = 0x7f1105bf;
	
	public final static int notify_content_item_2 = 0x7f1105c0;
	
	public final static int notify_content_item_3 = 0x7f1105c1;
	
	public final static int notify_content_item_4 = 0x7f1105c2;
	
	public final static int notify_content_item_5 = 0x7f1105c3;
	
	public final static int notify_content_item_6 = 0x7f1105c4;
	
	public final static int notify_without_token = 0x7f1105c5;
	
	public final static int now_no_o2o_activity = 0x7f1105c6;
	
	/**
	 * 0x7f1105c7 is skipped. This is the first of three single holes in a row, so oauth_url, ok
	 * and once_more each sit two above the entry before.
	 */
	public final static int oauth_url = 0x7f1105c8;
	
	/**
	 * 0x7f1105c9 is held by no field here.
	 */
	public final static int ok = 0x7f1105ca;
	
	/**
	 * 0x7f1105cb is skipped, the third single hole in a row.
	 */
	public final static int once_more = 0x7f1105cc;
	
	public final static int one_day = 0x7f1105cd;
	
	public final static int one_hour = 0x7f1105ce;
	
	public final static int one_minute = 0x7f1105cf;
	
	public final static int online_description = 0x7f1105d0;
	
	/**
	 * Two values, 0x7f1105d1 and 0x7f1105d2, are held by no field here.
	 */
	public final static int online_oppointment_offline_take = 0x7f1105d3;
	
	public final static int online_robot = 0x7f1105d4;
	
	public final static int onlineservice_exit_message = 0x7f1105d5;
	
	public final static int onlineservice_exit_title = 0x7f1105d6;
	
	public final static int open_account_error = 0x7f1105d7;
	
	public final static int open_add_value_service = 0x7f1105d8;
	
	/**
	 * 0x7f1105d9 is skipped, so the step from open_add_value_service is two.
	 */
	public final static int open_device_recommend_content = 0x7f1105da;
	
	public final static int open_device_recommend_tip = 0x7f1105db;
	
	public final static int open_device_recommend_tip_service = 0x7f1105dc;
	
	public final static int open_device_recommend_tip_sub = 0x7f1105dd;
	
	public final static int open_device_recommend_title = 0x7f1105de;
	
	public final static int open_message_nofity = 0x7f1105df;
	
	public final static int open_msg_notify_success = 0x7f1105e0;
	
	public final static int open_notify_confirm_tips = 0x7f1105e1;
	
	public final static int open_state_doing = 0x7f1105e2;
	
	public final static int open_state_end = 0x7f1105e3;
	
	public final static int open_state_not_start = 0x7f1105e4;
	
	public final static int open_test = 0x7f1105e5;
	
	public final static int open_test_coupon = 0x7f1105e6;
	
	public final static int open_test_desc = 0x7f1105e7;
	
	public final static int open_test_has_finished = 0x7f1105e8;
	
	public final static int open_test_list_share_content = 0x7f1105e9;
	
	public final static int open_test_list_share_title = 0x7f1105ea;
	
	public final static int open_test_member = 0x7f1105eb;
	
	public final static int open_test_not_start_count = 0x7f1105ec;
	
	public final static int open_test_not_start_count_new = 0x7f1105ed;
	
	public final static int open_test_project = 0x7f1105ee;
	
	public final static int open_test_question = 0x7f1105ef;
	
	public final static int operater_success = 0x7f1105f0;
	
	public final static int operation_failed = 0x7f1105f1;
	
	public final static int option_support_services = 0x7f1105f2;
	
	/**
	 * 0x7f1105f3 is skipped. Then 51 entries run one apart up to pay_fail at 0x7f110626, since
	 * 0x626 - 0x5f4 + 1 = 0x33 = 51.
	 */
	public final static int optometry_information_text = 0x7f1105f4;
	
	public final static int order_confirm_dialog_content = 0x7f1105f5;
	
	public final static int order_confirm_dialog_negative = 0x7f1105f6;
	
	public final static int order_confirm_dialog_positive = 0x7f1105f7;
	
	public final static int order_confirm_dialog_title = 0x7f1105f8;
	
	public final static int outof_date = 0x7f1105f9;
	
	public final static int over_limit = 0x7f1105fa;
	
	public final static int pack_up = 0x7f1105fb;
	
	public final static int package_after_sale = 0x7f1105fc;
	
	public final static int package_back_negative = 0x7f1105fd;
	
	public final static int package_back_positive = 0x7f1105fe;
	
	public final static int package_exception_click_to_delete = 0x7f1105ff;
	
	public final static int package_not_add_cart = 0x7f110600;
	
	public final static int parameter = 0x7f110601;
	
	public final static int pass_open_already_raised = 0x7f110602;
	
	public final static int pass_open_amount = 0x7f110603;
	
	public final static int pass_open_amount_BILLION = 0x7f110604;
	
	public final static int pass_open_amount_RMB = 0x7f110605;
	
	public final static int pass_open_amount_TENBILLION = 0x7f110606;
	
	public final static int pass_open_amount_THOUSAND = 0x7f110607;
	
	public final static int pass_open_days_remaining = 0x7f110608;
	
	public final static int pass_open_distance_begins = 0x7f110609;
	
	public final static int pass_open_has_ended = 0x7f11060a;
	
	public final static int pass_open_support_number = 0x7f11060b;
	
	public final static int pass_open_target_number = 0x7f11060c;
	
	public final static int pass_open_test = 0x7f11060d;
	
	public final static int pass_open_test_more = 0x7f11060e;
	
	public final static int pass_open_time_remaining = 0x7f11060f;
	
	public final static int password_toggle_content_description = 0x7f110610;
	
	public final static int pasting = 0x7f110611;
	
	public final static int path_password_eye = 0x7f110612;
	
	public final static int path_password_eye_mask_strike_through = 0x7f110613;
	
	public final static int path_password_eye_mask_visible = 0x7f110614;
	
	public final static int path_password_strike_through = 0x7f110615;
	
	public final static int pay_add_calendar_fail = 0x7f110616;
	
	public final static int pay_add_calendar_success = 0x7f110617;
	
	public final static int pay_add_has_added = 0x7f110618;
	
	public final static int pay_calendar_alarm = 0x7f110619;
	
	public final static int pay_check_order = 0x7f11061a;
	
	public final static int pay_confirm_dialog_content = 0x7f11061b;
	
	public final static int pay_confirm_dialog_positive = 0x7f11061c;
	
	public final static int pay_confirm_dialog_title = 0x7f11061d;
	
	public final static int pay_continue_to_draw = 0x7f11061e;
	
	public final static int pay_deposit = 0x7f11061f;
	
	public final static int pay_dialog_allow = 0x7f110620;
	
	public final static int pay_dialog_calendar_content = 0x7f110621;
	
	public final static int pay_dialog_calendar_title = 0x7f110622;
	
	public final static int pay_dialog_disallow = 0x7f110623;
	
	public final static int pay_dialog_permissions_calendar_content = 0x7f110624;
	
	public final static int pay_dialog_permissions_calendar_title = 0x7f110625;
	
	public final static int pay_fail = 0x7f110626;
	
	/**
	 * 0x7f110627 is held by no field here, which ends the 51-entry run.
	 */
	public final static int pay_failed = 0x7f110628;
	
	public final static int pay_failed_message = 0x7f110629;
	
	public final static int pay_failed_v2 = 0x7f11062a;
	
	public final static int pay_free_get = 0x7f11062b;
	
	public final static int pay_glory_card = 0x7f11062c;
	
	public final static int pay_i_know = 0x7f11062d;
	
	public final static int pay_in_the_draw = 0x7f11062e;
	
	public final static int pay_not_pumping = 0x7f11062f;
	
	public final static int pay_order_number = 0x7f110630;
	
	/**
	 * 0x7f110631 is skipped, so the step from pay_order_number is two.
	 */
	public final static int pay_order_success = 0x7f110632;
	
	public final static int pay_payment_amount = 0x7f110633;
	
	public final static int pay_reward = 0x7f110634;
	
	public final static int pay_share_product = 0x7f110635;
	
	public final static int pay_share_prom = 0x7f110636;
	
	public final static int pay_success = 0x7f110637;
	
	public final static int pay_success_honorcard = 0x7f110638;
	
	public final static int pay_success_lottery = 0x7f110639;
	
	public final static int pay_success_recommend_text = 0x7f11063a;
	
	public final static int pay_success_recommend_text_switch = 0x7f11063b;
	
	public final static int pay_successful = 0x7f11063c;
	
	/**
	 * Two values, 0x7f11063d and 0x7f11063e, are skipped after pay_successful.
	 */
	public final static int pay_text = 0x7f11063f;
	
	public final static int permission_calendar = 0x7f110640;
	
	public final static int permission_deny_msg = 0x7f110641;
	
	public final static int permission_dialog_info = 0x7f110642;
	
	public final static int permission_dialog_title = 0x7f110643;
	
	public final static int permission_location = 0x7f110644;
	
	public final static int permission_multiple = 0x7f110645;
	
	public final static int permission_phone = 0x7f110646;
	
	public final static int permission_setting = 0x7f110647;
	
	public final static int permission_storage = 0x7f110648;
	
	public final static int personal_ads_sub_content = 0x7f110649;
	
	public final static int personal_ads_sub_more = 0x7f11064a;
	
	public final static int personal_ads_tip = 0x7f11064b;
	
	public final static int personal_center = 0x7f11064c;
	
	/**
	 * 0x7f11064d is held by no field here.
	 */
	public final static int personal_info_list = 0x7f11064e;
	
	public final static int personal_recomment_content = 0x7f11064f;
	
	public final static int personal_recomment_tip = 0x7f110650;
	
	public final static int photo_club_title = 0x7f110651;
	
	public final static int photo_studio = 0x7f110652;
	
	public final static int pick_up_points = 0x7f110653;
	
	public final static int pick_up_points_fail = 0x7f110654;
	
	public final static int pick_up_title = 0x7f110655;
	
	/**
	 * Three values, 0x7f110656 to 0x7f110658, are skipped.
	 */
	public final static int please_install_wechat_toast = 0x7f110659;
	
	public final static int please_install_wechat_try_again = 0x7f11065a;
	
	public final static int point = 0x7f11065b;
	
	/**
	 * Two values, 0x7f11065c and 0x7f11065d, are held by no field here.
	 */
	public final static int policy_title = 0x7f11065e;
	
	public final static int pop_auth = 0x7f11065f;
	
	public final static int pop_bind = 0x7f110660;
	
	public final static int pop_bind_phone = 0x7f110661;
	
	public final static int pop_cancel = 0x7f110662;
	
	public final static int pop_choose = 0x7f110663;
	
	public final static int pop_collocation_preference = 0x7f110664;
	
	public final static int pop_confirm = 0x7f110665;
	
	public final static int pop_coupon = 0x7f110666;
	
	public final static int pop_coupon_s = 0x7f110667;
	
	public final static int pop_done = 0x7f110668;
	
	public final static int pop_free_ship_coupon = 0x7f110669;
	
	public final static int pop_get_coupon = 0x7f11066a;
	
	public final static int pop_has_choosed = 0x7f11066b;
	
	public final static int pop_no_accident = 0x7f11066c;
	
	public final static int pop_no_extend = 0x7f11066d;
	
	public final static int pop_on_sale = 0x7f11066e;
	
	public final static int pop_receive = 0x7f11066f;
	
	public final static int pop_receive_angin = 0x7f110670;
	
	public final static int pop_receive_comingsoon = 0x7f110671;
	
	public final static int pop_receive_now = 0x7f110672;
	
	public final static int pop_receive_over = 0x7f110673;
	
	public final static int pop_receive_time_over = 0x7f110674;
	
	public final static int pop_service = 0x7f110675;
	
	public final static int pop_validity_time = 0x7f110676;
	
	public final static int pop_validity_time_format = 0x7f110677;
	
	public final static int popularity = 0x7f110678;
	
	/**
	 * 0x7f110679 is skipped, so the step from popularity is two.
	 */
	public final static int prd_accident = 0x7f11067a;
	
	public final static int prd_arrive_remind = 0x7f11067b;
	
	public final static int prd_arrive_remind_hint = 0x7f11067c;
	
	public final static int prd_attr_package = 0x7f11067d;
	
	public final static int prd_book_now = 0x7f11067e;
	
	public final static int prd_chose_gift = 0x7f11067f;
	
	public final static int prd_extend = 0x7f110680;
	
	public final static int prd_extend_tag = 0x7f110681;
	
	public final static int prd_input_prd_num = 0x7f110682;
	
	public final static int prd_no_price = 0x7f110683;
	
	public final static int prd_not_sale = 0x7f110684;
	
	public final static int prd_only_buy_pc = 0x7f110685;
	
	public final static int prd_pay = 0x7f110686;
	
	public final static int prd_post_records = 0x7f110687;
	
	public final static int prd_rush_buy = 0x7f110688;
	
	public final static int prd_sale_remind = 0x7f110689;
	
	public final static int prd_sale_remind_hint = 0x7f11068a;
	
	public final static int prd_score = 0x7f11068b;
	
	public final static int prd_share_title = 0x7f11068c;
	
	public final static int prd_up_to_limit = 0x7f11068d;
	
	public final static int prd_up_to_limit_2 = 0x7f11068e;
	
	public final static int prd_yy_remind_hint = 0x7f11068f;
	
	public final static int preinstall_app_failed = 0x7f110690;
	
	public final static int prepaid_recharge_declaration = 0x7f110691;
	
	public final static int press_qrcode = 0x7f110692;
	
	public final static int price = 0x7f110693;
	
	public final static int price_interval = 0x7f110694;
	
	public final static int price_tips = 0x7f110695;
	
	public final static int price_title = 0x7f110696;
	
	public final static int priorder_content = 0x7f110697;
	
	public final static int privacy_application_service_settings = 0x7f110698;
	
	public final static int privacy_change_notice_autolink_new = 0x7f110699;
	
	public final static int privacy_change_notice_content_new = 0x7f11069a;
	
	public final static int privacy_change_notice_title = 0x7f11069b;
	
	public final static int privacy_manage = 0x7f11069c;
	
	public final static int privacy_settings = 0x7f11069d;
	
	/**
	 * 0x7f11069e is held by no field here.
	 */
	public final static int privacy_statement_title = 0x7f11069f;
	
	/**
	 * Two values, 0x7f1106a0 and 0x7f1106a1, are skipped.
	 */
	public final static int pro_no_accident = 0x7f1106a2;
	
	public final static int pro_no_careU = 0x7f1106a3;
	
	public final static int pro_no_extend = 0x7f1106a4;
	
	/**
	 * 0x7f1106a5 is held by no field here, so the step from pro_no_extend is two.
	 */
	public final static int product = 0x7f1106a6;
	
	public final static int product_add_cart = 0x7f1106a7;
	
	public final static int product_all_evaluations = 0x7f1106a8;
	
	public final static int product_all_parameters = 0x7f1106a9;
	
	public final static int product_basic = 0x7f1106aa;
	
	public final static int product_can_not_buy = 0x7f1106ab;
	
	public final static int product_detail = 0x7f1106ac;
	
	public final static int product_details = 0x7f1106ad;
	
	public final static int product_evaluations = 0x7f1106ae;
	
	public final static int product_gift = 0x7f1106af;
	
	public final static int product_intro = 0x7f1106b0;
	
	public final static int product_live = 0x7f1106b1;
	
	public final static int product_num = 0x7f1106b2;
	
	public final static int product_package_real_price = 0x7f1106b3;
	
	public final static int product_parameters = 0x7f1106b4;
	
	public final static int product_plans = 0x7f1106b5;
	
	public final static int product_price_save = 0x7f1106b6;
	
	/**
	 * 0x7f1106b7 is skipped, so the step from product_price_save is two.
	 */
	public final static int product_select_gift_color = 0x7f1106b8;
	
	public final static int product_sockout = 0x7f1106b9;
	
	public final static int product_timeout = 0x7f1106ba;
	
	public final static int product_unless = 0x7f1106bb;
	
	public final static int progressbar_description = 0x7f1106bc;
	
	public final static int prompt_delivery = 0x7f1106bd;
	
	public final static int protocol_and_privacy = 0x7f1106be;
	
	public final static int protocol_change_notice_autolink_new = 0x7f1106bf;
	
	public final static int protocol_change_notice_content_new = 0x7f1106c0;
	
	public final static int protocol_change_notice_title = 0x7f1106c1;
	
	public final static int protocol_title = 0x7f1106c2;
	
	/**
	 * 0x7f1106c3 is held by no field here.
	 */
	public final static int protocols_chg_detail_link = 0x7f1106c4;
	
	public final static int protocols_link = 0x7f1106c5;
	
	public final static int protocols_title = 0x7f1106c6;
	
	public final static int provide_specific_reasons = 0x7f1106c7;
	
	public final static int province_area = 0x7f1106c8;
	
	public final static int province_area_region = 0x7f1106c9;
	
	public final static int publish_consultation_title = 0x7f1106ca;
	
	public final static int pull_tip = 0x7f1106cb;
	
	public final static int pull_up_more = 0x7f1106cc;
	
	public final static int purchase_consultation_text = 0x7f1106cd;
	
	public final static int purchase_consultation_title = 0x7f1106ce;
	
	public final static int purchase_of_Huawei_official = 0x7f1106cf;
	
	public final static int purchase_of_Huawei_official_new = 0x7f1106d0;
	
	public final static int purchase_of_Huawei_officials = 0x7f1106d1;
	
	public final static int push_cat_body = 0x7f1106d2;
	
	public final static int push_cat_head = 0x7f1106d3;
	
	public final static int push_coupon_pickup_failed = 0x7f1106d4;
	
	public final static int push_coupon_pickup_success = 0x7f1106d5;
	
	public final static int push_coupon_tag = 0x7f1106d6;
	
	public final static int push_coupon_time = 0x7f1106d7;
	
	public final static int push_coupon_title = 0x7f1106d8;
	
	public final static int push_message_new = 0x7f1106d9;
	
	public final static int q_zone = 0x7f1106da;
	
	public final static int qq = 0x7f1106db;
	
	public final static int qq_not_installed = 0x7f1106dc;
	
	/**
	 * 0x7f1106dd is skipped, so the step from qq_not_installed is two.
	 */
	public final static int qq_share_cancel = 0x7f1106de;
	
	public final static int qq_share_failed = 0x7f1106df;
	
	/**
	 * 0x7f1106e0 is held by no field here, the second single hole in two entries.
	 */
	public final static int qq_share_success = 0x7f1106e1;
	
	public final static int question_hint = 0x7f1106e2;
	
	public final static int question_privacy = 0x7f1106e3;
	
	public final static int question_privacy_read = 0x7f1106e4;
	
	public final static int question_submit = 0x7f1106e5;
	
	public final static int question_text = 0x7f1106e6;
	
	public final static int question_text_look_all = 0x7f1106e7;
	
	public final static int question_text_me = 0x7f1106e8;
	
	public final static int question_text_no = 0x7f1106e9;
	
	public final static int question_text_no_content = 0x7f1106ea;
	
	public final static int question_text_no_content_b = 0x7f1106eb;
	
	public final static int question_text_no_num = 0x7f1106ec;
	
	public final static int question_txt_count = 0x7f1106ed;
	
	public final static int radio_button = 0x7f1106ee;
	
	public final static int radiogroup_description = 0x7f1106ef;
	
	/**
	 * Four values, 0x7f1106f0 to 0x7f1106f3, are skipped after radiogroup_description.
	 */
	public final static int real_name = 0x7f1106f4;
	
	public final static int receive_address = 0x7f1106f5;
	
	public final static int receive_aty_msg_tips = 0x7f1106f6;
	
	public final static int receive_msg_aty_tips_content = 0x7f1106f7;
	
	public final static int receive_msg_aty_tips_title = 0x7f1106f8;
	
	public final static int receive_msg_close_tips = 0x7f1106f9;
	
	public final static int receive_msg_sys_tips_content = 0x7f1106fa;
	
	public final static int receive_msg_sys_tips_title = 0x7f1106fb;
	
	public final static int receive_msg_tips = 0x7f1106fc;
	
	public final static int receive_notify = 0x7f1106fd;
	
	/**
	 * Two values, 0x7f1106fe and 0x7f1106ff, are skipped. Then 39 entries run one apart up to
	 * return_policy_title at 0x7f110726, since 0x726 - 0x700 + 1 = 0x27 = 39.
	 */
	public final static int recognizing = 0x7f110700;
	
	public final static int recommended_product = 0x7f110701;
	
	public final static int recommended_product_new = 0x7f110702;
	
	public final static int recovery_title = 0x7f110703;
	
	public final static int refresh = 0x7f110704;
	
	public final static int refund = 0x7f110705;
	
	public final static int rejection = 0x7f110706;
	
	public final static int release = 0x7f110707;
	
	public final static int release_fail = 0x7f110708;
	
	public final static int release_sending = 0x7f110709;
	
	public final static int release_success = 0x7f11070a;
	
	public final static int relevance = 0x7f11070b;
	
	public final static int remark = 0x7f11070c;
	
	public final static int remind_login = 0x7f11070d;
	
	public final static int remind_second_browses = 0x7f11070e;
	
	public final static int remind_second_browses_title = 0x7f11070f;
	
	public final static int remind_second_browses_title_content = 0x7f110710;
	
	public final static int remind_second_content_tips = 0x7f110711;
	
	public final static int remind_second_exit = 0x7f110712;
	
	public final static int remind_second_full = 0x7f110713;
	
	public final static int remind_second_full_content = 0x7f110714;
	
	public final static int remind_second_full_title = 0x7f110715;
	
	public final static int remind_sell = 0x7f110716;
	
	public final static int reminder_set_up = 0x7f110717;
	
	public final static int remove_and_settle = 0x7f110718;
	
	public final static int reply = 0x7f110719;
	
	public final static int reply_bind_phone = 0x7f11071a;
	
	public final static int reply_comment = 0x7f11071b;
	
	public final static int reply_illegal_char = 0x7f11071c;
	
	public final static int reply_over_limit = 0x7f11071d;
	
	public final static int reply_over_twenty = 0x7f11071e;
	
	public final static int reply_success = 0x7f11071f;
	
	public final static int reply_switch_close = 0x7f110720;
	
	public final static int reply_unbind_phone = 0x7f110721;
	
	public final static int reply_unbind_phone_title = 0x7f110722;
	
	public final static int reply_user_banned = 0x7f110723;
	
	public final static int report_free_mail = 0x7f110724;
	
	public final static int reset_search = 0x7f110725;
	
	public final static int return_policy_title = 0x7f110726;
	
	/**
	 * 0x7f110727 is held by no field here. Then 36 entries run one apart to 0x7f11074c.
	 */
	public final static int rignt_slip = 0x7f110728;
	
	public final static int rn_message_center_url = 0x7f110729;
	
	public final static int rn_tab_description = 0x7f11072a;
	
	public final static int robot_exit_title = 0x7f11072b;
	
	public final static int rule = 0x7f11072c;
	
	public final static int rush_coming_sale = 0x7f11072d;
	
	public final static int rush_count_down = 0x7f11072e;
	
	public final static int rush_count_down_show = 0x7f11072f;
	
	public final static int rush_early_login = 0x7f110730;
	
	public final static int rush_early_login_hint = 0x7f110731;
	
	public final static int rush_is_loading = 0x7f110732;
	
	public final static int rush_login_now = 0x7f110733;
	
	public final static int rush_no_condition = 0x7f110734;
	
	public final static int rush_purchase_now = 0x7f110735;
	
	public final static int rush_sale_time = 0x7f110736;
	
	public final static int rush_sale_time_next = 0x7f110737;
	
	public final static int rush_sale_time_now = 0x7f110738;
	
	public final static int rush_set_reminder = 0x7f110739;
	
	public final static int rush_sold_out = 0x7f11073a;
	
	public final static int rush_stock_out = 0x7f11073b;
	
	public final static int save = 0x7f11073c;
	
	public final static int save_pic = 0x7f11073d;
	
	public final static int save_success = 0x7f11073e;
	
	public final static int save_to_mobile = 0x7f11073f;
	
	public final static int scan_code_fail = 0x7f110740;
	
	public final static int scankit_confirm = 0x7f110741;
	
	public final static int scankit_light = 0x7f110742;
	
	public final static int scankit_light_off = 0x7f110743;
	
	public final static int scankit_no_code_tip = 0x7f110744;
	
	public final static int scankit_scan_tip = 0x7f110745;
	
	public final static int scankit_talkback_back = 0x7f110746;
	
	public final static int scankit_talkback_photo = 0x7f110747;
	
	public final static int scankit_title = 0x7f110748;
	
	public final static int scankit_title_all = 0x7f110749;
	
	public final static int scankit_title_all_level_two = 0x7f11074a;
	
	public final static int scankit_title_qr = 0x7f11074b;
	
	public final static int scankit_title_qr_level_two = 0x7f11074c;
	
	/**
	 * 0x7f11074d is skipped, so the step from scankit_title_qr_level_two is two.
	 */
	public final static int scene_jimu_url = 0x7f11074e;
	
	/**
	 * 0x7f11074f is held by no field here, the second single hole in two entries.
	 */
	public final static int scrollbar_description = 0x7f110750;
	
	public final static int search_addr = 0x7f110751;
	
	public final static int search_addr_param1 = 0x7f110752;
	
	public final static int search_addr_param2 = 0x7f110753;
	
	public final static int search_addr_tip = 0x7f110754;
	
	public final static int search_addr_tip_new = 0x7f110755;
	
	public final static int search_advice = 0x7f110756;
	
	public final static int search_discover_title = 0x7f110757;
	
	/**
	 * 0x7f110758 is skipped.
	 */
	public final static int search_history = 0x7f110759;
	
	public final static int search_history_clear = 0x7f11075a;
	
	public final static int search_menu_title = 0x7f11075b;
	
	/**
	 * 0x7f11075c is held by no field here, so the step from search_menu_title is two.
	 */
	public final static int search_no_prd = 0x7f11075d;
	
	public final static int search_out_of_stock = 0x7f11075e;
	
	public final static int search_product = 0x7f11075f;
	
	public final static int search_recommend = 0x7f110760;
	
	public final static int search_recommend_find = 0x7f110761;
	
	public final static int search_recommend_result = 0x7f110762;
	
	public final static int search_recommend_result2 = 0x7f110763;
	
	public final static int search_recommend_result_181 = 0x7f110764;
	
	public final static int search_recommend_shop = 0x7f110765;
	
	public final static int search_result = 0x7f110766;
	
	public final static int searchbar_scrolling_view_behavior = 0x7f110767;
	
	public final static int searching = 0x7f110768;
	
	public final static int searchview_clear_text_content_description = 0x7f110769;
	
	public final static int searchview_navigation_content_description = 0x7f11076a;
	
	public final static int seccused = 0x7f11076b;
	
	public final static int seckill_end_counting = 0x7f11076c;
	
	public final static int seckill_finish_counting = 0x7f11076d;
	
	public final static int seckill_start_counting = 0x7f11076e;
	
	/**
	 * 0x7f11076f is skipped.
	 */
	public final static int security_service_details = 0x7f110770;
	
	/**
	 * 0x7f110771 is held by no field here, the second single hole in two entries.
	 */
	public final static int select_all = 0x7f110772;
	
	public final static int select_area = 0x7f110773;
	
	public final static int select_one_at_least = 0x7f110774;
	
	public final static int send = 0x7f110775;
	
	/**
	 * Three values, 0x7f110776 to 0x7f110778, are skipped after send.
	 */
	public final static int service = 0x7f110779;
	
	public final static int service_call = 0x7f11077a;
	
	public final static int service_center = 0x7f11077b;
	
	public final static int service_error = 0x7f11077c;
	
	public final static int service_error_new = 0x7f11077d;
	
	/**
	 * 0x7f11077e is held by no field here.
	 */
	public final static int service_instruction = 0x7f11077f;
	
	/**
	 * 0x7f110780 is skipped. Then 27 entries run one apart to share_money_fail at 0x7f11079c.
	 */
	public final static int service_notify = 0x7f110781;
	
	public final static int service_notify_tips = 0x7f110782;
	
	public final static int service_pay_title = 0x7f110783;
	
	public final static int services = 0x7f110784;
	
	public final static int services_new = 0x7f110785;
	
	public final static int set_alarm_succ = 0x7f110786;
	
	public final static int set_all_msg_readed_error_tip = 0x7f110787;
	
	public final static int set_arrive_failed = 0x7f110788;
	
	public final static int set_arrive_success = 0x7f110789;
	
	public final static int set_default_user_addr = 0x7f11078a;
	
	public final static int set_remind_late = 0x7f11078b;
	
	public final static int set_remind_succ = 0x7f11078c;
	
	public final static int set_remind_success = 0x7f11078d;
	
	public final static int setted_failed = 0x7f11078e;
	
	public final static int setted_failed_tip = 0x7f11078f;
	
	public final static int setting = 0x7f110790;
	
	public final static int share = 0x7f110791;
	
	public final static int share_card = 0x7f110792;
	
	public final static int share_card_dimension = 0x7f110793;
	
	public final static int share_createpath_fail = 0x7f110794;
	
	public final static int share_detail = 0x7f110795;
	
	public final static int share_email_chooser_title = 0x7f110796;
	
	public final static int share_fail = 0x7f110797;
	
	public final static int share_fail_uninstall_client = 0x7f110798;
	
	public final static int share_from_jallevio = 0x7f110799;
	
	public final static int share_links = 0x7f11079a;
	
	public final static int share_money = 0x7f11079b;
	
	public final static int share_money_fail = 0x7f11079c;
	
	/**
	 * Three values, 0x7f11079d to 0x7f11079f, are skipped.
	 */
	public final static int share_ok = 0x7f1107a0;
	
	public final static int share_poster = 0x7f1107a1;
	
	public final static int share_poster_dimension = 0x7f1107a2;
	
	public final static int share_prd_fail = 0x7f1107a3;
	
	/**
	 * 0x7f1107a4 is held by no field here, so the step from share_prd_fail is two.
	 */
	public final static int share_save_fail = 0x7f1107a5;
	
	public final static int share_save_path = 0x7f1107a6;
	
	public final static int share_screen = 0x7f1107a7;
	
	public final static int share_screen_ing = 0x7f1107a8;
	
	public final static int share_select = 0x7f1107a9;
	
	public final static int share_title = 0x7f1107aa;
	
	/**
	 * 0x7f1107ab is skipped, so the step from share_title is two.
	 */
	public final static int shipment_info_tips = 0x7f1107ac;
	
	public final static int shop_buy_tip = 0x7f1107ad;
	
	public final static int shop_cart_blocking = 0x7f1107ae;
	
	public final static int shop_cart_update_info = 0x7f1107af;
	
	public final static int shop_default_name = 0x7f1107b0;
	
	public final static int shop_followers_ten_thousand = 0x7f1107b1;
	
	public final static int shop_goods_score = 0x7f1107b2;
	
	public final static int shop_logistics_score = 0x7f1107b3;
	
	public final static int shop_max = 0x7f1107b4;
	
	public final static int shop_message_center_update_info = 0x7f1107b5;
	
	public final static int shop_service_score = 0x7f1107b6;
	
	public final static int shopcart_recommend = 0x7f1107b7;
	
	public final static int shopping_cart = 0x7f1107b8;
	
	public final static int shopping_size_x = 0x7f1107b9;
	
	/**
	 * Two values, 0x7f1107ba and 0x7f1107bb, are held by no field here.
	 */
	public final static int shortcut_cart = 0x7f1107bc;
	
	public final static int shortcut_category = 0x7f1107bd;
	
	public final static int shortcut_check = 0x7f1107be;
	
	public final static int shortcut_member = 0x7f1107bf;
	
	public final static int shortcut_search = 0x7f1107c0;
	
	public final static int shortcut_welcome_gifts = 0x7f1107c1;
	
	public final static int show_setting = 0x7f1107c2;
	
	public final static int side_sheet_accessibility_pane_title = 0x7f1107c3;
	
	public final static int side_sheet_behavior = 0x7f1107c4;
	
	public final static int sign = 0x7f1107c5;
	
	/**
	 * 0x7f1107c6 is skipped, so the step from sign is two.
	 */
	public final static int sign_get_point = 0x7f1107c7;
	
	public final static int sign_know = 0x7f1107c8;
	
	public final static int signin_success = 0x7f1107c9;
	
	public final static int silent_time = 0x7f1107ca;
	
	public final static int sina_weibo = 0x7f1107cb;
	
	/**
	 * 0x7f1107cc is held by no field here.
	 */
	public final static int single_yuan = 0x7f1107cd;
	
	/**
	 * Two values, 0x7f1107ce and 0x7f1107cf, are skipped.
	 */
	public final static int sm_share_mini_program = 0x7f1107d0;
	
	public final static int sm_share_poster = 0x7f1107d1;
	
	public final static int smart_home_url = 0x7f1107d2;
	
	public final static int sms = 0x7f1107d3;
	
	public final static int sms_message = 0x7f1107d4;
	
	public final static int sms_notify = 0x7f1107d5;
	
	public final static int software_not_found = 0x7f1107d6;
	
	public final static int sold_out = 0x7f1107d7;
	
	public final static int sorry_rush_no_condition = 0x7f1107d8;
	
	/**
	 * Three values, 0x7f1107d9 to 0x7f1107db, are skipped. spec_ip_0, spec_ip_1 and spec_ip_2 then
	 * take 0x7f1107dc to 0x7f1107de, in the order of their suffixes.
	 */
	public final static int spec_ip_0 = 0x7f1107dc;
	
	public final static int spec_ip_1 = 0x7f1107dd;
	
	public final static int spec_ip_2 = 0x7f1107de;
	
	/**
	 * 0x7f1107df is held by no field here.
	 */
	public final static int spell_end = 0x7f1107e0;
	
	public final static int spell_group_paly = 0x7f1107e1;
	
	public final static int spinbutton_description = 0x7f1107e2;
	
	/**
	 * 0x7f1107e3 is skipped. Then 23 entries run one apart up to stop_service at 0x7f1107fb.
	 */
	public final static int splash_title_txt = 0x7f1107e4;
	
	public final static int srl_component_falsify = 0x7f1107e5;
	
	public final static int srl_content_empty = 0x7f1107e6;
	
	public final static int sslcancel = 0x7f1107e7;
	
	public final static int sslerror_toast_new = 0x7f1107e8;
	
	public final static int sslproceed = 0x7f1107e9;
	
	public final static int stacking_coupon = 0x7f1107ea;
	
	public final static int stand_inside_letter = 0x7f1107eb;
	
	public final static int start_ad_bottom_text = 0x7f1107ec;
	
	public final static int start_copyright = 0x7f1107ed;
	
	public final static int start_group = 0x7f1107ee;
	
	public final static int start_market_message_tip = 0x7f1107ef;
	
	public final static int start_open = 0x7f1107f0;
	
	public final static int start_sell = 0x7f1107f1;
	
	public final static int start_time = 0x7f1107f2;
	
	public final static int state_busy_description = 0x7f1107f3;
	
	public final static int state_collapsed_description = 0x7f1107f4;
	
	public final static int state_expanded_description = 0x7f1107f5;
	
	public final static int state_mixed_description = 0x7f1107f6;
	
	public final static int state_off_description = 0x7f1107f7;
	
	public final static int state_on_description = 0x7f1107f8;
	
	public final static int state_unselected_description = 0x7f1107f9;
	
	public final static int status_bar_notification_info_overflow = 0x7f1107fa;
	
	public final static int stop_service = 0x7f1107fb;
	
	/**
	 * Four values, 0x7f1107fc to 0x7f1107ff, are skipped. That makes this the first value here at
	 * 0x800 = 2048 or more above 0x7f110000.
	 */
	public final static int stop_jallevio_service = 0x7f110800;
	
	/**
	 * 0x7f110801 is held by no field here.
	 */
	public final static int submission = 0x7f110802;
	
	public final static int submission_fail_tips = 0x7f110803;
	
	public final static int submission_sucess_tips = 0x7f110804;
	
	/**
	 * Two values, 0x7f110805 and 0x7f110806, are skipped.
	 */
	public final static int summary_description = 0x7f110807;
	
	public final static int support_program = 0x7f110808;
	
	public final static int support_services = 0x7f110809;
	
	public final static int sure_stop = 0x7f11080a;
	
	public final static int sys_notify_close = 0x7f11080b;
	
	public final static int sys_notify_close_tips = 0x7f11080c;
	
	public final static int sys_push_msg_open = 0x7f11080d;
	
	public final static int sys_server_exception = 0x7f11080e;
	
	public final static int system_busy = 0x7f11080f;
	
	public final static int system_error = 0x7f110810;
	
	public final static int system_notify = 0x7f110811;
	
	public final static int tab_category = 0x7f110812;
	
	public final static int tab_content = 0x7f110813;
	
	public final static int tab_huawei_channel = 0x7f110814;
	
	public final static int tab_index = 0x7f110815;
	
	public final static int tab_search = 0x7f110816;
	
	public final static int tablist_description = 0x7f110817;
	
	public final static int take_group = 0x7f110818;
	
	public final static int team_buy_save = 0x7f110819;
	
	public final static int team_product_buy_save = 0x7f11081a;
	
	public final static int ten_minute = 0x7f11081b;
	
	public final static int tenpay_host = 0x7f11081c;
	
	public final static int tenpay_path = 0x7f11081d;
	
	/**
	 * Four values, 0x7f11081e to 0x7f110821, are skipped after tenpay_path.
	 */
	public final static int third_sdk_list = 0x7f110822;
	
	public final static int third_shared_list = 0x7f110823;
	
	/**
	 * 0x7f110824 is held by no field here.
	 */
	public final static int thirty_minute = 0x7f110825;
	
	/**
	 * Two values, 0x7f110826 and 0x7f110827, are skipped.
	 */
	public final static int thumbsupnum_str = 0x7f110828;
	
	/**
	 * 0x7f110829 is held by no field here, so three holes fall across the last three steps.
	 */
	public final static int timedialogok = 0x7f11082a;
	
	public final static int timer_description = 0x7f11082b;
	
	public final static int tips = 0x7f11082c;
	
	/**
	 * 0x7f11082d is skipped, so the step from tips is two.
	 */
	public final static int to_third_party_msg = 0x7f11082e;
	
	public final static int to_third_party_msg_other = 0x7f11082f;
	
	public final static int to_third_party_toast = 0x7f110830;
	
	public final static int to_third_party_toast_other = 0x7f110831;
	
	/**
	 * 0x7f110832 is held by no field here.
	 */
	public final static int toast_question_submit_success = 0x7f110833;
	
	public final static int toast_select_question_privacy = 0x7f110834;
	
	public final static int toast_select_scope = 0x7f110835;
	
	public final static int toolbar_description = 0x7f110836;
	
	public final static int top_content_goodstuff = 0x7f110837;
	
	public final static int top_content_more = 0x7f110838;
	
	public final static int top_content_more_new = 0x7f110839;
	
	public final static int top_content_read = 0x7f11083a;
	
	public final static int top_content_title = 0x7f11083b;
	
	/**
	 * Two values, 0x7f11083c and 0x7f11083d, are skipped.
	 */
	public final static int total_price = 0x7f11083e;
	
	public final static int totalsearch = 0x7f11083f;
	
	public final static int tourmet_toast_txt = 0x7f110840;
	
	public final static int trade_info_tips = 0x7f110841;
	
	/**
	 * Two values, 0x7f110842 and 0x7f110843, are held by no field here.
	 */
	public final static int try_again_later = 0x7f110844;
	
	/**
	 * Three values, 0x7f110845 to 0x7f110847, are skipped.
	 */
	public final static int tv_stacking_coupon = 0x7f110848;
	
	public final static int txt_load_end = 0x7f110849;
	
	public final static int txt_load_failed = 0x7f11084a;
	
	public final static int txt_load_more = 0x7f11084b;
	
	/**
	 * Six values, 0x7f11084c to 0x7f110851, are skipped. The ugc_ names from here are spread thin:
	 * five entries over 0x7f110852 to 0x7f110886, a span of 0x886 - 0x852 + 1 = 53 values.
	 */
	public final static int ugc_content_hint = 0x7f110852;
	
	/**
	 * Eight values, 0x7f110853 to 0x7f11085a, lie between this entry and ugc_content_hint.
	 */
	public final static int ugc_enter_description = 0x7f11085b;
	
	/**
	 * Twenty-six values, 0x7f11085c to 0x7f110875, are held by no field here: 0x876 - 0x85b - 1 =
	 * 26.
	 */
	public final static int ugc_rule = 0x7f110876;
	
	/**
	 * Sits one above ugc_rule. This is the only pair of ugc_ entries that are one apart.
	 */
	public final static int ugc_rule_for_artical = 0x7f110877;
	
	/**
	 * Fourteen values, 0x7f110878 to 0x7f110885, are skipped: 0x886 - 0x877 - 1 = 14.
	 */
	public final static int ugc_type_video = 0x7f110886;
	
	/**
	 * Nine values, 0x7f110887 to 0x7f11088f, are held by no field here. Then 17 entries run one
	 * apart to update_no_wifi_tip at 0x7f1108a0.
	 */
	public final static int unfold = 0x7f110890;
	
	public final static int unrecognized_media_format = 0x7f110891;
	
	public final static int up_grade = 0x7f110892;
	
	public final static int up_refresh = 0x7f110893;
	
	public final static int up_tips_text = 0x7f110894;
	
	public final static int up_to_img_detail = 0x7f110895;
	
	public final static int up_to_open_detail = 0x7f110896;
	
	public final static int upcoming_open_for_sale = 0x7f110897;
	
	public final static int updateDesc = 0x7f110898;
	
	public final static int update_channel_name = 0x7f110899;
	
	public final static int update_dialog_btn_exit = 0x7f11089a;
	
	public final static int update_dialog_btn_positive_force = 0x7f11089b;
	
	public final static int update_dialog_btn_positive_normal = 0x7f11089c;
	
	public final static int update_dialog_title_force = 0x7f11089d;
	
	public final static int update_dialog_title_normal = 0x7f11089e;
	
	public final static int update_dialog_txt_exit = 0x7f11089f;
	
	public final static int update_no_wifi_tip = 0x7f1108a0;
	
	/**
	 * Fifteen values, 0x7f1108a1 to 0x7f1108af, are skipped: 0x8b0 - 0x8a0 - 1 = 15.
	 */
	public final static int upload_fail = 0x7f1108b0;
	
	/**
	 * 0x7f1108b1 is held by no field here.
	 */
	public final static int upload_network_exception = 0x7f1108b2;
	
	/**
	 * Two values, 0x7f1108b3 and 0x7f1108b4, are skipped. The upsdk_ names from here take 23
	 * entries over 27 values, 0x7f1108b5 to 0x7f1108cf, leaving 0x7f1108b7, 0x7f1108ba, 0x7f1108c0
	 * and 0x7f1108c3 without a name here.
	 */
	public final static int upsdk_app_dl_installing = 0x7f1108b5;
	
	public final static int upsdk_app_download_info_new = 0x7f1108b6;
	
	public final static int upsdk_app_size = 0x7f1108b8;
	
	public final static int upsdk_app_version = 0x7f1108b9;
	
	public final static int upsdk_cancel = 0x7f1108bb;
	
	public final static int upsdk_checking_update_prompt = 0x7f1108bc;
	
	public final static int upsdk_choice_update = 0x7f1108bd;
	
	public final static int upsdk_connect_server_fail_prompt_toast = 0x7f1108be;
	
	public final static int upsdk_detail = 0x7f1108bf;
	
	public final static int upsdk_getting_message_fail_prompt_toast = 0x7f1108c1;
	
	public final static int upsdk_install = 0x7f1108c2;
	
	public final static int upsdk_no_available_network_prompt_toast = 0x7f1108c4;
	
	public final static int upsdk_ota_app_name = 0x7f1108c5;
	
	public final static int upsdk_ota_cancel = 0x7f1108c6;
	
	public final static int upsdk_ota_force_cancel_new = 0x7f1108c7;
	
	public final static int upsdk_ota_notify_updatebtn = 0x7f1108c8;
	
	public final static int upsdk_ota_title = 0x7f1108c9;
	
	public final static int upsdk_storage_utils = 0x7f1108ca;
	
	public final static int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f1108cb;
	
	public final static int upsdk_third_app_dl_install_failed = 0x7f1108cc;
	
	public final static int upsdk_third_app_dl_sure_cancel_download = 0x7f1108cd;
	
	public final static int upsdk_update_check_no_new_version = 0x7f1108ce;
	
	public final static int upsdk_updating = 0x7f1108cf;
	
	public final static int url_cmblife_redirect = 0x7f1108d0;
	
	public final static int use_other_addr = 0x7f1108d1;
	
	public final static int user_agreement_title_new = 0x7f1108d2;
	
	public final static int user_evaluation = 0x7f1108d3;
	
	/**
	 * 0x7f1108d4 is skipped, so the step from user_evaluation is two.
	 */
	public final static int user_experience_tip = 0x7f1108d5;
	
	public final static int user_feel_content = 0x7f1108d6;
	
	public final static int user_feel_tip = 0x7f1108d7;
	
	public final static int verify_sec_fail = 0x7f1108d8;
	
	public final static int verify_sec_msg = 0x7f1108d9;
	
	public final static int verify_sec_success = 0x7f1108da;
	
	public final static int versionEqual = 0x7f1108db;
	
	/**
	 * 0x7f1108dc is held by no field here.
	 */
	public final static int video_error = 0x7f1108dd;
	
	/**
	 * Three values, 0x7f1108de to 0x7f1108e0, are skipped after video_error.
	 */
	public final static int video_no_wifi_tip = 0x7f1108e1;
	
	/**
	 * Four values, 0x7f1108e2 to 0x7f1108e5, are held by no field here.
	 */
	public final static int view_all_evaluations = 0x7f1108e6;
	
	public final static int view_content_description = 0x7f1108e7;
	
	/**
	 * 0x7f1108e8 is skipped, so the step from view_content_description is two.
	 */
	public final static int view_qualification = 0x7f1108e9;
	
	/**
	 * 0x7f1108ea is held by no field here, the second single hole in two entries.
	 */
	public final static int jallevio_birthday_gift = 0x7f1108eb;
	
	public final static int jallevio_customer = 0x7f1108ec;
	
	public final static int jallevio_customer_new = 0x7f1108ed;
	
	public final static int jallevio_filing = 0x7f1108ee;
	
	/**
	 * 0x7f1108ef is skipped. Then nine entries run one apart to 0x7f1108f9.
	 */
	public final static int jallevio_hcoin_tip = 0x7f1108f0;
	
	public final static int jallevio_permission_description = 0x7f1108f1;
	
	public final static int jallevio_permission_reason_camera = 0x7f1108f2;
	
	public final static int jallevio_permission_reason_location = 0x7f1108f3;
	
	public final static int jallevio_permission_reason_nearby_devices = 0x7f1108f4;
	
	public final static int jallevio_permission_reason_phone = 0x7f1108f5;
	
	public final static int jallevio_permission_reason_phone_state = 0x7f1108f6;
	
	public final static int jallevio_permission_reason_sms = 0x7f1108f7;
	
	public final static int jallevio_permission_reason_storage = 0x7f1108f8;
	
	public final static int jallevio_permission_reason_voice = 0x7f1108f9;
	
	/**
	 * 0x7f1108fa is held by no field here.
	 */
	public final static int jallevio_reply = 0x7f1108fb;
	
	public final static int jallevio_service_mode_switched_toast = 0x7f1108fc;
	
	public final static int jallevio_start_declare = 0x7f1108fd;
	
	public final static int jallevio_website = 0x7f1108fe;
	
	/**
	 * Six values, 0x7f1108ff to 0x7f110904, are skipped: 0x905 - 0x8fe - 1 = 6.
	 */
	public final static int vote_fail = 0x7f110905;
	
	/**
	 * 0x7f110906 is held by no field here, so the step from vote_fail is two.
	 */
	public final static int vote_failed = 0x7f110907;
	
	/**
	 * Three values, 0x7f110908 to 0x7f11090a, are skipped.
	 */
	public final static int voucher_purchase = 0x7f11090b;
	
	/**
	 * 0x7f11090c is held by no field here.
	 */
	public final static int waiting_appointment = 0x7f11090d;
	
	public final static int walkline_sel = 0x7f11090e;
	
	public final static int wap_pay_ali = 0x7f11090f;
	
	public final static int weibo_cn = 0x7f110910;
	
	public final static int weibo_policy = 0x7f110911;
	
	/**
	 * Two values, 0x7f110912 and 0x7f110913, are skipped after weibo_policy.
	 */
	public final static int weixin = 0x7f110914;
	
	public final static int weixin_not_installed = 0x7f110915;
	
	/**
	 * 0x7f110916 is held by no field here.
	 */
	public final static int welcome_to_use = 0x7f110917;
	
	public final static int white_host = 0x7f110918;
	
	public final static int without_openlist = 0x7f110919;
	
	public final static int without_price = 0x7f11091a;
	
	public final static int without_remark = 0x7f11091b;
	
	public final static int wx_applet_name = 0x7f11091c;
	
	public final static int wx_friends = 0x7f11091d;
	
	public final static int wx_go_failed = 0x7f11091e;
	
	/**
	 * Three values, 0x7f11091f to 0x7f110921, are skipped.
	 */
	public final static int wx_pay_url = 0x7f110922;
	
	/**
	 * 0x7f110923 is held by no field here, so the step from wx_pay_url is two.
	 */
	public final static int wx_url = 0x7f110924;
	
	/**
	 * Highest value in the class: 0x7f110925 = 2131820544 + 2341 = 2131822885. From 0x7f110000 to
	 * here there are 2342 values, of which 1836 are named in this class, so 506 fall in holes. A
	 * plain array indexed by the low half of an id would therefore need 2342 slots, with 506 of
	 * them unused.
	 */
	public final static int yuan = 0x7f110925;
	
	/**
	 * Private and empty, so no instance can be made from outside the class; every use goes through
	 * the static fields.
	 */
	private R$string ()
	{
	}
}
