/*
 * Maps string resource names to int IDs held as compile-time constants. R$string is a final class
 * with public static final int fields and a private constructor, so it has no instances and no
 * state that can change. Callers pass one of these IDs to Android's resource lookup, such as
 * Context.getString or a TextView's setText(int), to fetch the text; no field here holds any text
 * itself. The values all begin 0x7f12 and are declared in order of rising value, from 0x7f120000
 * at the top to 0x7f120925 at the bottom.
 */
package com.jallevio.client.shop;

/**
 * Final and never instantiated, so it is only a namespace for its int constants. Java allows a
 * dollar sign in a class name, so code here refers to it by the full name R$string, as in
 * R$string.cancel. Each field is a constant variable, so javac copies its value into every caller
 * at compile time. A changed value here only reaches code that is recompiled against this class.
 */
public final class R$string {

    /**
     * Lowest value in the class. Under Android's usual resource ID layout, 0x7f120000 splits into
     * package byte 0x7f, type byte 0x12 and entry index 0x0000. In decimal it is 2130706432 +
     * 1179648 = 2131886080. That is below Integer.MAX_VALUE (0x7fffffff), so this and every later
     * 0x7f12 value is a positive int.
     */
    public static final int CS_go_settings = 0x7f120000;

    public static final int CS_network_connect_error = 0x7f120001;

    /**
     * Declared after CS_go_settings even though both names start with C. Its value is higher,
     * 0x7f120003 against 0x7f120000, and in ASCII 'S' (0x53) sorts before 'l' (0x6c). Uppercase
     * letters sort before lowercase ones, so these capitalised names open the class ahead of the
     * abc_ entries.
     */
    public static final int CloudSetting_take_picture = 0x7f120003;

    /**
     * Sits just before Two, at 0x7f120005 against 0x7f120006, which matches ASCII order because
     * 'h' comes before 'w'. Both names are words for numbers, but the fields hold resource IDs,
     * not the counts three and two. Arithmetic on them gives resource numbers, never 3 or 2.
     */
    public static final int Three = 0x7f120005;

    public static final int Two = 0x7f120006;

    /**
     * Starts a run of 27 abc_ fields with consecutive values, 0x7f120007 through 0x7f120021,
     * rising by exactly one per line. The run is unbroken, but code should still name each field
     * and not add an offset to this one. Adding an offset ties the caller to the current layout
     * rather than to the names.
     */
    public static final int abc_action_bar_home_description = 0x7f120007;

    public static final int abc_action_bar_up_description = 0x7f120008;

    public static final int abc_action_menu_overflow_description = 0x7f120009;

    public static final int abc_action_mode_done = 0x7f12000a;

    public static final int abc_activity_chooser_view_see_all = 0x7f12000b;

    public static final int abc_activitychooserview_choose_application = 0x7f12000c;

    /**
     * The off and on labels take neighbouring IDs, 0x7f12000d and 0x7f12000e, off first because
     * 'f' sorts before 'n'. A toggle that picks its label with an expression like off + (checked ?
     * 1 : 0) would work only while the two stay adjacent. Choosing between the two named fields
     * keeps working whatever their values are.
     */
    public static final int abc_capital_off = 0x7f12000d;

    public static final int abc_capital_on = 0x7f12000e;

    public static final int abc_menu_alt_shortcut_label = 0x7f12000f;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f120010;

    public static final int abc_menu_delete_shortcut_label = 0x7f120011;

    public static final int abc_menu_enter_shortcut_label = 0x7f120012;

    public static final int abc_menu_function_shortcut_label = 0x7f120013;

    public static final int abc_menu_meta_shortcut_label = 0x7f120014;

    public static final int abc_menu_shift_shortcut_label = 0x7f120015;

    public static final int abc_menu_space_shortcut_label = 0x7f120016;

    public static final int abc_menu_sym_shortcut_label = 0x7f120017;

    public static final int abc_prepend_shortcut_label = 0x7f120018;

    /**
     * As an int constant, this can serve directly as a case label in a switch over a resource ID.
     * A switch that also listed another field with the same value would fail to compile as a
     * duplicate label. Values in this class rise line by line, so no two shown here collide.
     */
    public static final int abc_search_hint = 0x7f120019;

    public static final int abc_searchview_description_clear = 0x7f12001a;

    public static final int abc_searchview_description_query = 0x7f12001b;

    public static final int abc_searchview_description_search = 0x7f12001c;

    public static final int abc_searchview_description_submit = 0x7f12001d;

    public static final int abc_searchview_description_voice = 0x7f12001e;

    public static final int abc_shareactionprovider_share_with = 0x7f12001f;

    public static final int abc_shareactionprovider_share_with_application = 0x7f120020;

    public static final int abc_toolbar_collapse_description = 0x7f120021;

    /**
     * Entry index 0x0023, which is 35 in decimal: 0x7f120023 minus 0x7f120000. The entry index is
     * a position within the string type, not a length, count or character code tied to the name.
     */
    public static final int about = 0x7f120023;

    /**
     * Sorts between about and about_agree because 'P' (0x50) comes before 'a' (0x61) in ASCII. The
     * mixed-case name is used as it stands, and its value 0x7f120024 is one above about.
     */
    public static final int about_Platform = 0x7f120024;

    public static final int about_agree = 0x7f120025;

    public static final int about_check = 0x7f120026;

    public static final int about_copyright = 0x7f120027;

    public static final int about_new_version = 0x7f120028;

    public static final int about_open_new = 0x7f120029;

    public static final int about_protocol = 0x7f12002a;

    public static final int about_qualification = 0x7f12002b;

    public static final int about_to_wx = 0x7f12002c;

    public static final int about_to_wx_failed = 0x7f12002d;

    public static final int about_version = 0x7f12002e;

    /**
     * Its name would sort after about_wx_value alphabetically, but the field sits between
     * about_version (0x7f12002e) and about_wx_action (0x7f120030) at 0x7f12002f. Declarations
     * follow rising value, not strict name order. Search by name rather than by scanning for an
     * alphabetical position.
     */
    public static final int about_jallevio = 0x7f12002f;

    public static final int about_wx_action = 0x7f120030;

    /**
     * The key and value strings of this pair are separate resources, 0x7f120031 here and
     * 0x7f120034 for the value. Resolving one ID never yields the other's text, so code that needs
     * both must look up both.
     */
    public static final int about_wx_key = 0x7f120031;

    public static final int about_wx_msg = 0x7f120032;

    public static final int about_wx_msg_new = 0x7f120033;

    public static final int about_wx_value = 0x7f120034;

    public static final int about_xl_key = 0x7f120035;

    public static final int about_xl_value = 0x7f120036;

    public static final int accident_default = 0x7f120037;

    public static final int accident_title = 0x7f120038;

    public static final int account_center = 0x7f120039;

    public static final int account_change_tip = 0x7f12003a;

    /**
     * The values jump by four here, from 0x7f12003a on the line above to 0x7f12003e. Entry indexes
     * in this class are not dense, so the count of fields cannot be worked out from the first and
     * last values.
     */
    public static final int act_begin = 0x7f12003e;

    public static final int act_end = 0x7f12003f;

    public static final int act_in = 0x7f120040;

    public static final int act_limit_time = 0x7f120041;

    public static final int act_money = 0x7f120042;

    public static final int act_money_no = 0x7f120043;

    public static final int act_over = 0x7f120044;

    public static final int act_push_content = 0x7f120045;

    public static final int act_push_tip = 0x7f120046;

    public static final int act_sale_time = 0x7f120047;

    public static final int activity_end = 0x7f120048;

    public static final int activity_not_started = 0x7f120049;

    public static final int activity_notify = 0x7f12004a;

    public static final int activity_notify_tips = 0x7f12004b;

    public static final int activity_sms = 0x7f12004c;

    /**
     * The name differs by letters from activity_not_started two lines up, and the two are separate
     * resources at 0x7f12004d and 0x7f120049. Autocomplete can pick either one, and the caller
     * then shows whichever text the chosen ID resolves to.
     */
    public static final int activty_not_start = 0x7f12004d;

    public static final int add_calendar_fail = 0x7f12004e;

    public static final int add_calendar_succ = 0x7f12004f;

    public static final int add_cart_fail = 0x7f120050;

    public static final int add_evaluate_back_tip_message = 0x7f120051;

    public static final int add_evaluate_back_tip_negative = 0x7f120052;

    public static final int add_evaluate_back_tip_positive = 0x7f120053;

    public static final int add_goods_success = 0x7f120055;

    public static final int add_item = 0x7f120056;

    public static final int add_prd_succ = 0x7f120058;

    public static final int add_prd_too_full_new = 0x7f120059;

    public static final int add_shopcart_sucess = 0x7f12005a;

    public static final int add_value_service_tip_content = 0x7f12005b;

    public static final int address_area = 0x7f12005c;

    public static final int address_choose = 0x7f12005d;

    public static final int address_city = 0x7f12005e;

    public static final int address_default = 0x7f12005f;

    public static final int address_fillarea = 0x7f120060;

    public static final int address_give_up = 0x7f120062;

    public static final int address_max_len = 0x7f120063;

    public static final int address_miss_recipient = 0x7f120064;

    public static final int address_new = 0x7f120065;

    public static final int address_recognize_ok = 0x7f120066;

    public static final int address_sence_error = 0x7f120067;

    public static final int address_text_identify = 0x7f120068;

    public static final int address_toast = 0x7f120069;

    public static final int address_unrecognize = 0x7f12006a;

    public static final int address_unselect_alarm = 0x7f12006b;

    public static final int address_unselect_known = 0x7f12006c;

    public static final int address_unselect_note = 0x7f12006d;

    public static final int address_unselect_note_content = 0x7f12006e;

    public static final int address_unselect_return = 0x7f12006f;

    public static final int address_update_tip = 0x7f120070;

    public static final int adhesive_board = 0x7f120071;

    public static final int adhesive_board_hide = 0x7f120072;

    public static final int ads_pps_sign = 0x7f120073;

    public static final int after_sale_text = 0x7f120074;

    /**
     * A large step from after_sale_text: 0x7f1200e4 − 0x7f120074 = 0x70, which is 112. Subtracting
     * two IDs gives a distance between entry indexes, not a count of the fields declared between
     * them, which here is one step.
     */
    public static final int agree = 0x7f1200e4;

    /**
     * Sorts after agree and before agreen_notify. A shorter name that is a prefix comes first, and
     * '_' (0x5f) is lower than 'n' (0x6e), giving 0x7f1200e4, 0x7f1200e5 and 0x7f1200ec in that
     * order.
     */
    public static final int agree_ = 0x7f1200e5;

    public static final int agreen_notify = 0x7f1200ec;

    /**
     * Though the name speaks of a host, the field is only an int ID. Any host text comes from the
     * resource lookup at run time, so code that needs the string must call getString with this ID
     * rather than use the field value.
     */
    public static final int ahs_host = 0x7f1200ed;

    public static final int ahs_order_confirm = 0x7f1200ee;

    public static final int aihuishou_host = 0x7f1200ef;

    public static final int aitumi_host = 0x7f1200f0;

    public static final int alarm_reminder = 0x7f1200f1;

    public static final int album_done = 0x7f1200f2;

    public static final int alert_description = 0x7f1200f5;

    /**
     * Begins five consecutive fields, 0x7f1200f7 through 0x7f1200fb, numbered 1 to 5 in their
     * names. Here the name suffix and the entry index rise together, so url1 + 4 equals url5. That
     * match depends on the current values, so a loop over them is safer written against an array
     * of the five named fields.
     */
    public static final int alipay_302_url1 = 0x7f1200f7;

    public static final int alipay_302_url2 = 0x7f1200f8;

    public static final int alipay_302_url3 = 0x7f1200f9;

    public static final int alipay_302_url4 = 0x7f1200fa;

    public static final int alipay_302_url5 = 0x7f1200fb;

    public static final int alipay_applet_name = 0x7f1200fc;

    public static final int alipay_name = 0x7f1200fd;

    public static final int all = 0x7f1200fe;

    public static final int all_application_service = 0x7f1200ff;

    public static final int all_application_service_content = 0x7f120100;

    public static final int all_device_mode = 0x7f120101;

    public static final int allow_login_fail = 0x7f120102;

    /**
     * Entry index 0x0103, that is 259: 0x7f120103 − 0x7f120000. A short name does not mean a low
     * or special value; the ID is only a key to look up.
     */
    public static final int and = 0x7f120103;

    public static final int android_name_space = 0x7f120104;

    public static final int api_weibo_oauth2_host = 0x7f120107;

    public static final int apk_not_exists = 0x7f120108;

    public static final int app_Incomplete_tip = 0x7f120109;

    public static final int app_copyright = 0x7f12010a;

    /**
     * In decimal this is 2131886080 + 0x10b (267) = 2131886347. Concatenating the field into a
     * string, or passing it to String.valueOf, yields the digits "2131886347", not the app name.
     * Only a resource lookup such as getString turns the ID into its text.
     */
    public static final int app_name = 0x7f12010b;

    public static final int app_name_space = 0x7f12010c;

    public static final int app_rpj_tip = 0x7f12010d;

    /**
     * Though the name suggests a behavior class, the field still holds only a string resource ID.
     * What the string contains, and what reads it, is decided by the code that resolves this ID.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f12010f;

    public static final int applet_dialog_tips = 0x7f120111;

    public static final int applet_toast_tips = 0x7f120112;

    public static final int appoint_records = 0x7f120113;

    public static final int ar_continue = 0x7f120114;

    public static final int ar_download_failed = 0x7f120115;

    public static final int ar_download_progress = 0x7f120116;

    public static final int ar_fail = 0x7f120117;

    public static final int ar_no_remind = 0x7f120118;

    public static final int arrive_setting = 0x7f120119;

    public static final int authoring_articles = 0x7f12011d;

    public static final int back_main_fragment = 0x7f12011f;

    public static final int bank_pay = 0x7f120120;

    public static final int bank_pay_msg = 0x7f120121;

    public static final int base_application_service = 0x7f120122;

    public static final int base_application_service_content = 0x7f120123;

    public static final int better_message = 0x7f120125;

    public static final int bind_phone_fail = 0x7f120126;

    public static final int bind_success = 0x7f120127;

    public static final int booking_now = 0x7f120128;

    public static final int bottom_public_to_buy = 0x7f12012c;

    public static final int bottom_sheet_behavior = 0x7f12012e;

    public static final int bottomsheet_action_collapse = 0x7f12012f;

    public static final int bottomsheet_action_expand = 0x7f120130;

    public static final int bottomsheet_action_expand_halfway = 0x7f120131;

    public static final int bottomsheet_drag_handle_clicked = 0x7f120132;

    public static final int bottomsheet_drag_handle_content_description = 0x7f120133;

    public static final int browse_records = 0x7f120134;

    public static final int browser_name = 0x7f120135;

    public static final int btn_login_register = 0x7f120136;

    public static final int bundle = 0x7f120138;

    public static final int bundle_price = 0x7f120139;

    public static final int bundle_price_save = 0x7f12013a;

    public static final int business_qualification_certificate = 0x7f12013b;

    public static final int busline_sel = 0x7f12013c;

    public static final int buy = 0x7f12013d;

    public static final int buy_insurance_first_step = 0x7f12013f;

    public static final int buy_insurance_second_step = 0x7f120140;

    public static final int buy_list = 0x7f120141;

    public static final int buy_list_title = 0x7f120142;

    public static final int buy_now = 0x7f120143;

    public static final int buy_service_device_check_notice = 0x7f120144;

    public static final int buy_service_mhversion_check_notice = 0x7f120145;

    public static final int buy_service_mhversion_check_tip = 0x7f120146;

    public static final int buy_services_accidend_index_url = 0x7f120147;

    public static final int by_space = 0x7f120148;

    /**
     * Starts 23 consecutive c_buoycircle_ fields, 0x7f120149 through 0x7f12015f, since 0x15f −
     * 0x149 = 22 and the run includes both ends. They form one block by value as well as by
     * prefix.
     */
    public static final int c_buoycircle_abort = 0x7f120149;

    public static final int c_buoycircle_abort_message = 0x7f12014a;

    public static final int c_buoycircle_appmarket_name = 0x7f12014b;

    public static final int c_buoycircle_auto_hide_notice = 0x7f12014c;

    public static final int c_buoycircle_cancel = 0x7f12014d;

    public static final int c_buoycircle_check_failure = 0x7f12014e;

    public static final int c_buoycircle_checking = 0x7f12014f;

    public static final int c_buoycircle_confirm = 0x7f120150;

    public static final int c_buoycircle_download_failure = 0x7f120151;

    public static final int c_buoycircle_download_no_space = 0x7f120152;

    public static final int c_buoycircle_download_retry = 0x7f120153;

    public static final int c_buoycircle_downloading_loading = 0x7f120154;

    public static final int c_buoycircle_floatwindow_click_fail_toast = 0x7f120155;

    public static final int c_buoycircle_hide_guide_btn_cancel = 0x7f120156;

    public static final int c_buoycircle_hide_guide_btn_confirm = 0x7f120157;

    public static final int c_buoycircle_hide_guide_content_nosensor = 0x7f120158;

    public static final int c_buoycircle_hide_guide_content_sensor = 0x7f120159;

    public static final int c_buoycircle_hide_guide_noremind = 0x7f12015a;

    public static final int c_buoycircle_hide_guide_title = 0x7f12015b;

    public static final int c_buoycircle_install = 0x7f12015c;

    public static final int c_buoycircle_no = 0x7f12015d;

    public static final int c_buoycircle_retry = 0x7f12015e;

    public static final int c_buoycircle_update_message_new = 0x7f12015f;

    public static final int calendar_description = 0x7f120160;

    /**
     * Seven call_notification_ fields follow with consecutive values, 0x7f120161 to 0x7f120167.
     * Each is a separate resource; answer, decline, hang-up and the three text labels are never
     * derived from one another.
     */
    public static final int call_notification_answer_action = 0x7f120161;

    public static final int call_notification_answer_video_action = 0x7f120162;

    public static final int call_notification_decline_action = 0x7f120163;

    public static final int call_notification_hang_up_action = 0x7f120164;

    public static final int call_notification_incoming_text = 0x7f120165;

    public static final int call_notification_ongoing_text = 0x7f120166;

    public static final int call_notification_screening_text = 0x7f120167;

    public static final int camera_add_recently = 0x7f120168;

    public static final int camera_album = 0x7f120169;

    public static final int camera_cancel = 0x7f12016a;

    public static final int camera_no_permission = 0x7f12016b;

    public static final int camera_over_num = 0x7f12016c;

    public static final int camera_over_num_with_video = 0x7f12016d;

    public static final int camera_over_size = 0x7f12016e;

    public static final int camera_record_no_permission = 0x7f120170;

    public static final int campaign_browser_type = 0x7f120172;

    public static final int campaign_dialog_title = 0x7f120173;

    public static final int campaign_title = 0x7f120174;

    /**
     * Entry 0x175, that is 373. The class also declares other cancel-named fields, such as
     * camera_cancel at 0x7f12016a, dialog_cancel at 0x7f120245 and pop_cancel at 0x7f120662, each
     * with its own ID. Code that swaps one for another changes which resource is shown.
     */
    public static final int cancel = 0x7f120175;

    public static final int cancel_not_remind_again = 0x7f120176;

    public static final int car_btton_roger = 0x7f120179;

    public static final int card_share_from = 0x7f12017a;

    public static final int card_share_notify = 0x7f12017b;

    public static final int careu_default = 0x7f12017c;

    public static final int cart_confirm_delete = 0x7f12017d;

    public static final int cart_del_fail = 0x7f12017e;

    public static final int cart_del_success = 0x7f12017f;

    public static final int cart_delete_choose = 0x7f120180;

    public static final int cart_dialog_title = 0x7f120181;

    public static final int cart_done = 0x7f120182;

    public static final int cart_edit = 0x7f120183;

    public static final int cart_empty = 0x7f120184;

    public static final int cart_empty_2 = 0x7f120185;

    public static final int cart_extend_choose_ok = 0x7f120186;

    public static final int cart_extend_choose_title = 0x7f120187;

    public static final int cart_extend_fail = 0x7f120188;

    public static final int cart_fail_title = 0x7f120189;

    public static final int cart_get_coupon = 0x7f12018a;

    public static final int cart_no_prd = 0x7f12018c;

    public static final int cart_share_img_notify = 0x7f12018e;

    public static final int cas_login_fail = 0x7f12018f;

    public static final int cash_coupon = 0x7f120190;

    /**
     * Opens a run of 30 catalyst_ fields, 0x7f120191 through 0x7f1201ae, where 0x1ae − 0x191 = 29
     * and both ends are counted. The stop variants, such as catalyst_debug_stop, are separate IDs
     * from the matching start labels, not flags added to them.
     */
    public static final int catalyst_change_bundle_location = 0x7f120191;

    public static final int catalyst_copy_button = 0x7f120192;

    public static final int catalyst_debug = 0x7f120193;

    public static final int catalyst_debug_chrome = 0x7f120194;

    public static final int catalyst_debug_chrome_stop = 0x7f120195;

    public static final int catalyst_debug_connecting = 0x7f120196;

    public static final int catalyst_debug_error = 0x7f120197;

    public static final int catalyst_debug_open = 0x7f120198;

    public static final int catalyst_debug_stop = 0x7f120199;

    public static final int catalyst_devtools_open = 0x7f12019a;

    public static final int catalyst_dismiss_button = 0x7f12019b;

    public static final int catalyst_heap_capture = 0x7f12019c;

    public static final int catalyst_hot_reloading = 0x7f12019d;

    public static final int catalyst_hot_reloading_auto_disable = 0x7f12019e;

    public static final int catalyst_hot_reloading_auto_enable = 0x7f12019f;

    public static final int catalyst_hot_reloading_stop = 0x7f1201a0;

    public static final int catalyst_inspector = 0x7f1201a1;

    public static final int catalyst_inspector_stop = 0x7f1201a2;

    public static final int catalyst_loading_from_url = 0x7f1201a3;

    public static final int catalyst_open_flipper_error = 0x7f1201a4;

    public static final int catalyst_perf_monitor = 0x7f1201a5;

    public static final int catalyst_perf_monitor_stop = 0x7f1201a6;

    public static final int catalyst_reload = 0x7f1201a7;

    public static final int catalyst_reload_button = 0x7f1201a8;

    public static final int catalyst_reload_error = 0x7f1201a9;

    public static final int catalyst_report_button = 0x7f1201aa;

    public static final int catalyst_sample_profiler_disable = 0x7f1201ab;

    public static final int catalyst_sample_profiler_enable = 0x7f1201ac;

    public static final int catalyst_settings = 0x7f1201ad;

    public static final int catalyst_settings_title = 0x7f1201ae;

    /**
     * Precedes change_link_help because 'N' (0x4e) sorts before '_' (0x5f). The camel-case name is
     * used as it stands.
     */
    public static final int changeNum = 0x7f1201af;

    public static final int change_link_help = 0x7f1201b1;

    public static final int change_notice_autolink_new = 0x7f1201b2;

    public static final int change_notice_content_new = 0x7f1201b3;

    public static final int change_notice_title = 0x7f1201b4;

    public static final int character_counter_content_description = 0x7f1201b5;

    public static final int character_counter_overflowed_content_description = 0x7f1201b6;

    public static final int character_counter_pattern = 0x7f1201b7;

    /**
     * Also placed by ASCII order: 'N' (0x4e) comes before '_' (0x5f), so it sits ahead of
     * check_download at 0x7f1201b9 with value 0x7f1201b8.
     */
    public static final int checkNewVer = 0x7f1201b8;

    public static final int check_download = 0x7f1201b9;

    public static final int check_evaluate = 0x7f1201ba;

    public static final int check_order = 0x7f1201bb;

    public static final int checkout = 0x7f1201bc;

    public static final int children = 0x7f1201bd;

    public static final int children_account = 0x7f1201be;

    public static final int choose = 0x7f1201bf;

    public static final int choose_area = 0x7f1201c0;

    public static final int choose_loaction = 0x7f1201c1;

    public static final int clear = 0x7f1201c2;

    public static final int clear_all_unread_msg = 0x7f1201c3;

    public static final int clear_cache = 0x7f1201c4;

    public static final int clear_cache_sure = 0x7f1201c5;

    public static final int clear_text_end_icon_content_description = 0x7f1201c7;

    public static final int click_in_short_time = 0x7f1201c9;

    public static final int click_to_view = 0x7f1201cc;

    public static final int client_not_support_new = 0x7f1201cd;

    public static final int client_not_support_open = 0x7f1201ce;

    public static final int close = 0x7f1201cf;

    public static final int close_sys_notify = 0x7f1201d1;

    public static final int close_user_experience = 0x7f1201d2;

    public static final int close_user_experience_new = 0x7f1201d3;

    public static final int close_user_experience_new_desc = 0x7f1201d4;

    public static final int cloudpush_app_name = 0x7f1201d5;

    public static final int cloudpush_version_value = 0x7f1201d6;

    public static final int comb_price = 0x7f1201d7;

    public static final int combobox_description = 0x7f1201d8;

    public static final int coming_end = 0x7f1201d9;

    public static final int comment_detail_title = 0x7f1201db;

    public static final int comment_done = 0x7f1201dc;

    public static final int comment_good = 0x7f1201dd;

    public static final int comment_has_images = 0x7f1201de;

    public static final int comment_hint_text = 0x7f1201df;

    public static final int comment_hot = 0x7f1201e0;

    public static final int comment_like_service = 0x7f1201e1;

    public static final int comment_new = 0x7f1201e2;

    public static final int comment_none = 0x7f1201e3;

    public static final int comment_number = 0x7f1201e4;

    public static final int comment_page_title = 0x7f1201e5;

    public static final int comment_user = 0x7f1201ea;

    public static final int commodity_text = 0x7f1201eb;

    public static final int common_cny_signal = 0x7f1201ec;

    public static final int common_problem = 0x7f1201ed;

    public static final int complain_report = 0x7f1201ee;

    public static final int complain_tips_agree = 0x7f1201ef;

    /**
     * Entry 0x1f0, that is 496. Like cancel, this ID is one of several similar names in the class,
     * such as pop_confirm and hms_confirm. Each resolves separately.
     */
    public static final int confirm = 0x7f1201f0;

    public static final int consignment_tag_txt = 0x7f1201f1;

    public static final int consultation = 0x7f1201f2;

    public static final int consultation_hitn = 0x7f1201f3;

    public static final int consultation_type = 0x7f1201f4;

    public static final int consultation_type_after_sale = 0x7f1201f5;

    public static final int consultation_type_all = 0x7f1201f6;

    public static final int consultation_type_commodity = 0x7f1201f7;

    public static final int consultation_type_distribution = 0x7f1201f8;

    public static final int consultation_type_pay = 0x7f1201f9;

    public static final int contacts = 0x7f1201fb;

    public static final int contacts_read_fail = 0x7f1201fc;

    public static final int content_by = 0x7f1201fd;

    public static final int content_more_photo_club = 0x7f1201fe;

    public static final int content_more_title = 0x7f1201ff;

    public static final int content_offline = 0x7f120200;

    public static final int content_pad_more = 0x7f120202;

    public static final int content_recommender = 0x7f120203;

    public static final int continue_change = 0x7f120204;

    public static final int continue_go_into = 0x7f120205;

    public static final int coop_aihuishou_host = 0x7f120206;

    public static final int copy_to_clipboard = 0x7f120207;

    public static final int copy_url = 0x7f120208;

    /**
     * Begins the coupon_ fields. Values step by one from 0x7f12020c through 0x7f120229, ending at
     * coupon_up, so this block has no gaps between coupon_action_bar_title and coupon_up.
     */
    public static final int coupon_action_bar_title = 0x7f12020c;

    public static final int coupon_action_list_nodata = 0x7f12020d;

    public static final int coupon_action_list_notused = 0x7f12020e;

    public static final int coupon_action_list_overdue = 0x7f12020f;

    public static final int coupon_action_list_title = 0x7f120210;

    public static final int coupon_action_list_used = 0x7f120211;

    public static final int coupon_after = 0x7f120212;

    public static final int coupon_after_and_other = 0x7f120213;

    public static final int coupon_after_new = 0x7f120214;

    public static final int coupon_buy_success = 0x7f120215;

    public static final int coupon_code_length_error = 0x7f120216;

    public static final int coupon_dialog_time = 0x7f120217;

    public static final int coupon_dialog_title = 0x7f120218;

    public static final int coupon_dialog_value = 0x7f120219;

    public static final int coupon_discount_popup_toast = 0x7f12021a;

    public static final int coupon_down = 0x7f12021b;

    public static final int coupon_exchange_fail_title = 0x7f12021c;

    public static final int coupon_exchange_time_out = 0x7f12021d;

    public static final int coupon_failed = 0x7f12021e;

    /**
     * A primitive int field can never be null, and every value in this class is nonzero. Callers
     * can therefore use 0 to mean "no string chosen" without clashing with any ID declared here.
     */
    public static final int coupon_no_name = 0x7f12021f;

    public static final int coupon_oned_code_title = 0x7f120220;

    public static final int coupon_oned_code_title_new = 0x7f120221;

    public static final int coupon_pop_receive = 0x7f120222;

    public static final int coupon_popup_toast = 0x7f120223;

    public static final int coupon_price = 0x7f120224;

    public static final int coupon_product = 0x7f120225;

    public static final int coupon_receive_success = 0x7f120226;

    public static final int coupon_success = 0x7f120227;

    public static final int coupon_unbound_phone = 0x7f120228;

    public static final int coupon_up = 0x7f120229;

    public static final int coustom_service = 0x7f12022a;

    public static final int create_share_picfail = 0x7f12022b;

    public static final int cross_product_group = 0x7f12022c;

    public static final int cross_store = 0x7f12022d;

    public static final int current_version = 0x7f12022e;

    public static final int customer_service = 0x7f12022f;

    public static final int default_failure = 0x7f120230;

    public static final int default_share_summary = 0x7f120231;

    public static final int default_share_title = 0x7f120232;

    public static final int delete_invalid = 0x7f120234;

    public static final int delete_non_purhase = 0x7f120235;

    public static final int delete_non_purhase_new = 0x7f120236;

    public static final int delete_oos = 0x7f120237;

    public static final int delete_query = 0x7f120238;

    public static final int delivery_address_title = 0x7f120239;

    public static final int deposit_product_des_195 = 0x7f12023a;

    public static final int detail = 0x7f12023b;

    public static final int detail_param = 0x7f12023c;

    public static final int detail_relus = 0x7f12023d;

    public static final int details = 0x7f12023e;

    public static final int device = 0x7f120240;

    public static final int device_root_tip = 0x7f120242;

    public static final int dialog_cancel = 0x7f120245;

    public static final int dialog_consultation_tips_text = 0x7f120246;

    public static final int dialog_go_setting = 0x7f120247;

    public static final int dialog_improve_user_experience_msg = 0x7f120248;

    public static final int discard_edit = 0x7f120249;

    public static final int discount = 0x7f12024a;

    public static final int discount_time = 0x7f12024b;

    public static final int discounts_coupon = 0x7f12024d;

    public static final int discover_records = 0x7f120253;

    public static final int discover_rejected = 0x7f120254;

    public static final int discover_removed = 0x7f120255;

    public static final int discover_reviewing = 0x7f120256;

    public static final int discovery_busy_txt = 0x7f120257;

    public static final int discovery_empty_content_txt = 0x7f120258;

    public static final int discovery_no_net_txt = 0x7f120259;

    public static final int discovery_video_error_txt = 0x7f12025a;

    public static final int disk_full = 0x7f12025b;

    public static final int distribution_text = 0x7f12025c;

    public static final int diy_detail_discount = 0x7f12025d;

    public static final int diy_discount = 0x7f12025e;

    public static final int diy_package_tag = 0x7f12025f;

    public static final int diy_save = 0x7f120260;

    public static final int diy_toast_prefix = 0x7f120261;

    public static final int do_not_remind_again = 0x7f120262;

    public static final int do_not_remind_again_new = 0x7f120263;

    public static final int dont_have_unread_msg = 0x7f120264;

    /**
     * Its name would sort among the do_ entries alphabetically, but it sits by value between
     * dont_have_unread_msg (0x7f120264) and down_close_img_detail (0x7f120266).
     */
    public static final int dot_jallevio_dot_com = 0x7f120265;

    public static final int down_close_img_detail = 0x7f120266;

    public static final int down_close_open_detail = 0x7f120267;

    public static final int down_load_apk = 0x7f120268;

    public static final int down_refresh = 0x7f120269;

    public static final int download = 0x7f12026a;

    public static final int download_failed = 0x7f12026b;

    public static final int download_invoice_complete = 0x7f12026c;

    public static final int download_invoice_failed = 0x7f12026d;

    public static final int download_smart_app = 0x7f12026e;

    public static final int downloading = 0x7f12026f;

    public static final int downloading_try_again_later = 0x7f120270;

    public static final int driveline_sel = 0x7f120271;

    public static final int easy_buy = 0x7f120272;

    public static final int edit_input_illegal_parameter = 0x7f120273;

    public static final int ehaoyao_host = 0x7f120274;

    public static final int ehaoyao_login = 0x7f120275;

    public static final int ehaoyao_tenpay_referer = 0x7f120276;

    public static final int email_message = 0x7f120277;

    public static final int empty_after_sale = 0x7f120278;

    /**
     * A shorter name that is a prefix of others comes first. Here empty_char, empty_char_normal
     * and empty_char_short take 0x7f120279, 0x7f12027a and 0x7f12027b. Each suffix names a
     * separate resource, not a style applied to the base text.
     */
    public static final int empty_char = 0x7f120279;

    public static final int empty_char_normal = 0x7f12027a;

    public static final int empty_char_short = 0x7f12027b;

    public static final int empty_comment = 0x7f12027c;

    public static final int empty_imgdec = 0x7f12027d;

    public static final int empty_list_tip_text = 0x7f12027e;

    public static final int empty_photo = 0x7f12027f;

    public static final int empty_specifical = 0x7f120280;

    public static final int emui_text_font_family_medium = 0x7f120281;

    public static final int emui_text_font_family_regular = 0x7f120282;

    public static final int end_time = 0x7f120283;

    public static final int ended = 0x7f120284;

    public static final int ensure_choose = 0x7f120286;

    public static final int ensure_title = 0x7f120287;

    public static final int enter_live_room = 0x7f120288;

    public static final int enter_shop = 0x7f120289;

    /**
     * Precedes error_a11y_label because 'I' (0x49) is lower than '_' (0x5f). Its neighbours
     * errorSettingDefaultTip, errorTimeoutDefaultTip and errorUnknownDefaultTip follow in order I
     * < S < T < U.
     */
    public static final int errorInterrDefaultTip = 0x7f12028a;

    public static final int errorSettingDefaultTip = 0x7f12028b;

    public static final int errorTimeoutDefaultTip = 0x7f12028c;

    public static final int errorUnknownDefaultTip = 0x7f12028d;

    public static final int error_a11y_label = 0x7f12028e;

    public static final int error_common_timeout_pagewarning = 0x7f12028f;

    public static final int error_common_timeout_refreshpage = 0x7f120290;

    public static final int error_common_timeout_toastwarning = 0x7f120291;

    public static final int error_drm_not_supported = 0x7f120292;

    public static final int error_drm_unknown = 0x7f120293;

    public static final int error_drm_unsupported_scheme = 0x7f120294;

    public static final int error_icon_content_description = 0x7f120295;

    public static final int error_instantiating_decoder = 0x7f120296;

    public static final int error_no_decoder = 0x7f120297;

    public static final int error_no_secure_decoder = 0x7f120298;

    public static final int error_querying_decoders = 0x7f120299;

    /**
     * Values step from 0x7f120299 to 0x7f12029a here, so entries that look unrelated by name can
     * still be adjacent by value. Adjacency says nothing about shared meaning.
     */
    public static final int eval_consultative_num = 0x7f12029a;

    public static final int eval_continue = 0x7f12029b;

    public static final int eval_exit = 0x7f12029c;

    public static final int eval_good_remark = 0x7f12029d;

    public static final int eval_more_remark = 0x7f12029e;

    public static final int eval_take_phote = 0x7f12029f;

    public static final int evaluate_all_fail_no_service = 0x7f1202a4;

    public static final int evaluate_all_fail_service = 0x7f1202a5;

    public static final int evaluate_back = 0x7f1202a6;

    public static final int evaluate_back_tip_message = 0x7f1202a7;

    public static final int evaluate_back_tip_negative = 0x7f1202a8;

    public static final int evaluate_back_tip_positive = 0x7f1202a9;

    public static final int evaluate_comments_reply = 0x7f1202aa;

    public static final int evaluate_comments_thanks = 0x7f1202ab;

    public static final int evaluate_content_oom = 0x7f1202ac;

    public static final int evaluate_count_txt = 0x7f1202ae;

    public static final int evaluate_cryptonym = 0x7f1202af;

    public static final int evaluate_default_txt = 0x7f1202b0;

    public static final int evaluate_fail = 0x7f1202b9;

    public static final int evaluate_fail_wind = 0x7f1202ba;

    public static final int evaluate_has_invalid_content = 0x7f1202bb;

    public static final int evaluate_logistic = 0x7f1202be;

    public static final int evaluate_logistic_attitude = 0x7f1202bf;

    public static final int evaluate_logistic_edit_hit = 0x7f1202c0;

    public static final int evaluate_logistic_help_txt = 0x7f1202c1;

    public static final int evaluate_logistic_speed = 0x7f1202c2;

    public static final int evaluate_no_access_button = 0x7f1202c3;

    public static final int evaluate_no_access_message = 0x7f1202c4;

    public static final int evaluate_pic_or_video = 0x7f1202c6;

    public static final int evaluate_product_package = 0x7f1202c7;

    public static final int evaluate_resubmit = 0x7f1202c8;

    public static final int evaluate_score_description = 0x7f1202ca;

    public static final int evaluate_service_advice_txt = 0x7f1202d1;

    public static final int evaluate_submit = 0x7f1202d2;

    public static final int evaluate_title = 0x7f1202d7;

    public static final int evalueate_submit_and_draw = 0x7f1202d8;

    public static final int event_page = 0x7f1202d9;

    public static final int exceeds_the_purchase_limit = 0x7f1202da;

    public static final int exchange_now = 0x7f1202db;

    public static final int exit_pressed_again = 0x7f1202de;

    public static final int exit_video = 0x7f1202e0;

    /**
     * Starts a run of 52 exo_ fields with consecutive values, 0x7f1202e1 through 0x7f120314, since
     * 0x314 − 0x2e1 = 51 and both ends count.
     */
    public static final int exo_controls_cc_disabled_description = 0x7f1202e1;

    public static final int exo_controls_cc_enabled_description = 0x7f1202e2;

    public static final int exo_controls_custom_playback_speed = 0x7f1202e3;

    public static final int exo_controls_fastforward_description = 0x7f1202e4;

    public static final int exo_controls_fullscreen_enter_description = 0x7f1202e5;

    public static final int exo_controls_fullscreen_exit_description = 0x7f1202e6;

    public static final int exo_controls_hide = 0x7f1202e7;

    public static final int exo_controls_next_description = 0x7f1202e8;

    public static final int exo_controls_overflow_hide_description = 0x7f1202e9;

    public static final int exo_controls_overflow_show_description = 0x7f1202ea;

    public static final int exo_controls_pause_description = 0x7f1202eb;

    public static final int exo_controls_play_description = 0x7f1202ec;

    public static final int exo_controls_playback_speed = 0x7f1202ed;

    public static final int exo_controls_previous_description = 0x7f1202ee;

    public static final int exo_controls_repeat_all_description = 0x7f1202ef;

    public static final int exo_controls_repeat_off_description = 0x7f1202f0;

    public static final int exo_controls_repeat_one_description = 0x7f1202f1;

    public static final int exo_controls_rewind_description = 0x7f1202f2;

    public static final int exo_controls_seek_bar_description = 0x7f1202f3;

    public static final int exo_controls_settings_description = 0x7f1202f4;

    public static final int exo_controls_show = 0x7f1202f5;

    public static final int exo_controls_shuffle_off_description = 0x7f1202f6;

    public static final int exo_controls_shuffle_on_description = 0x7f1202f7;

    public static final int exo_controls_stop_description = 0x7f1202f8;

    /**
     * Even where a string is used as a placeholder, the field is still just its ID. Whatever text
     * layout expects is read from the resource, not from this number.
     */
    public static final int exo_controls_time_placeholder = 0x7f1202f9;

    public static final int exo_controls_vr_description = 0x7f1202fa;

    public static final int exo_download_completed = 0x7f1202fb;

    public static final int exo_download_description = 0x7f1202fc;

    public static final int exo_download_downloading = 0x7f1202fd;

    public static final int exo_download_failed = 0x7f1202fe;

    public static final int exo_download_notification_channel_name = 0x7f1202ff;

    public static final int exo_download_paused = 0x7f120300;

    public static final int exo_download_paused_for_network = 0x7f120301;

    public static final int exo_download_paused_for_wifi = 0x7f120302;

    public static final int exo_download_removing = 0x7f120303;

    public static final int exo_item_list = 0x7f120304;

    public static final int exo_track_bitrate = 0x7f120305;

    public static final int exo_track_mono = 0x7f120306;

    public static final int exo_track_resolution = 0x7f120307;

    public static final int exo_track_role_alternate = 0x7f120308;

    public static final int exo_track_role_closed_captions = 0x7f120309;

    public static final int exo_track_role_commentary = 0x7f12030a;

    public static final int exo_track_role_supplementary = 0x7f12030b;

    public static final int exo_track_selection_auto = 0x7f12030c;

    public static final int exo_track_selection_none = 0x7f12030d;

    public static final int exo_track_selection_title_audio = 0x7f12030e;

    public static final int exo_track_stereo = 0x7f12030f;

    public static final int exo_track_surround = 0x7f120310;

    /**
     * The 5_point_1 entry precedes 7_point_1 because '5' sorts before '7'. The IDs 0x7f120311 and
     * 0x7f120312 say nothing about channel counts; the digits live only in the names.
     */
    public static final int exo_track_surround_5_point_1 = 0x7f120311;

    public static final int exo_track_surround_7_point_1 = 0x7f120312;

    public static final int exo_track_unknown = 0x7f120313;

    public static final int exo_track_unknown_name = 0x7f120314;

    public static final int expected_arrival_addr = 0x7f120315;

    public static final int expected_arrival_addr_default = 0x7f120316;

    public static final int expected_arrival_addr_title = 0x7f120317;

    public static final int expected_arrival_hint = 0x7f120318;

    public static final int expected_arrival_time_fail = 0x7f120319;

    public static final int expected_deliver_addr_title = 0x7f12031a;

    public static final int experience = 0x7f12031b;

    public static final int experience_improvement_program = 0x7f12031c;

    public static final int expire_tips = 0x7f12031e;

    public static final int exposed_dropdown_menu_content_description = 0x7f12031f;

    public static final int extend_default = 0x7f120320;

    public static final int extend_title = 0x7f120321;

    public static final int fab_transformation_scrim_behavior = 0x7f120322;

    public static final int fab_transformation_sheet_behavior = 0x7f120323;

    public static final int fans_too_hot = 0x7f120324;

    public static final int fast_app_name = 0x7f120325;

    public static final int feed_back = 0x7f120326;

    public static final int feed_img_size_limit_tip = 0x7f120327;

    public static final int feedback_contact = 0x7f120328;

    public static final int feedback_contact_error_tip = 0x7f120329;

    public static final int feedback_content_error_tip = 0x7f12032a;

    public static final int feedback_content_limit_tip = 0x7f12032b;

    public static final int feedback_proposal = 0x7f12032c;

    public static final int feedback_proposal_default = 0x7f12032d;

    public static final int feedback_save_success_tip = 0x7f12032e;

    public static final int feedback_submit = 0x7f12032f;

    public static final int feedback_title = 0x7f120330;

    public static final int feedback_type = 0x7f120331;

    public static final int feedback_type_default = 0x7f120332;

    public static final int feedback_upload = 0x7f120333;

    public static final int feedback_upload_hint = 0x7f120334;

    public static final int file_title_necessary_to_use = 0x7f120335;

    public static final int filing_url = 0x7f120336;

    public static final int fill_message = 0x7f120337;

    public static final int filter_no_data = 0x7f120338;

    public static final int filter_search = 0x7f120339;

    public static final int find = 0x7f12033a;

    public static final int finish_load = 0x7f12033b;

    public static final int flower = 0x7f12033f;

    public static final int follow = 0x7f120340;

    public static final int follow_empty_layout_click = 0x7f120341;

    public static final int follow_empty_layout_tip = 0x7f120342;

    public static final int font_done_tips = 0x7f120344;

    public static final int font_effect = 0x7f120345;

    public static final int font_multiples = 0x7f120346;

    public static final int font_setting = 0x7f120347;

    public static final int font_size = 0x7f120348;

    public static final int font_size_custom = 0x7f120349;

    public static final int font_standard = 0x7f12034b;

    public static final int font_switch_close = 0x7f12034c;

    public static final int font_switch_open = 0x7f12034d;

    public static final int font_sync_system = 0x7f12034e;

    public static final int font_sync_tips = 0x7f12034f;

    public static final int force_update_notice = 0x7f120350;

    public static final int from = 0x7f120351;

    public static final int from_jallevio_client = 0x7f120352;

    public static final int full_discount = 0x7f120353;

    public static final int full_reduction = 0x7f120354;

    /**
     * Values step from 0x7f120354 to 0x7f120356 here. Entry indexes in this class are often but
     * not always consecutive, so code must not assume full_reduction + 1 equals this field.
     */
    public static final int full_shipments = 0x7f120356;

    public static final int get = 0x7f120357;

    public static final int get_imei_tips = 0x7f120358;

    public static final int get_messae_failed = 0x7f120359;

    public static final int get_the_price = 0x7f12035a;

    public static final int get_the_price_other = 0x7f12035b;

    public static final int get_version_error = 0x7f12035c;

    public static final int gift_buy = 0x7f12035d;

    public static final int gift_buy_detail = 0x7f12035e;

    public static final int gift_buy_no = 0x7f12035f;

    public static final int gift_coupons = 0x7f120360;

    public static final int gift_default = 0x7f120361;

    public static final int gift_server = 0x7f120362;

    public static final int gifts_buy_pop_title = 0x7f120363;

    public static final int gifts_choose = 0x7f120364;

    public static final int gifts_title = 0x7f120365;

    public static final int go_back_home = 0x7f120366;

    public static final int go_buy = 0x7f120367;

    public static final int go_buy_num = 0x7f120368;

    /**
     * Sorts after go_buy_num because a name that is a prefix of another comes first. Its value is
     * 0x7f120369 against 0x7f120368. The 99 is part of the name only and does not appear in the
     * value.
     */
    public static final int go_buy_num99 = 0x7f120369;

    public static final int go_change = 0x7f12036a;

    public static final int go_delete = 0x7f12036b;

    public static final int go_select = 0x7f12036c;

    public static final int go_to_buy = 0x7f12036d;

    public static final int go_to_shopping = 0x7f12036e;

    public static final int good_remark_degree = 0x7f12036f;

    public static final int goodstuff_more = 0x7f120370;

    public static final int goodstuff_recommender = 0x7f120371;

    public static final int goto_update = 0x7f120372;

    public static final int goto_update_desc = 0x7f120373;

    public static final int gps_find_store = 0x7f120374;

    public static final int gps_find_store_dec = 0x7f120375;

    public static final int gps_message = 0x7f120376;

    public static final int gps_set_address = 0x7f120377;

    public static final int gps_set_address_dec = 0x7f120378;

    public static final int gps_store_message_agree = 0x7f120379;

    public static final int group = 0x7f12037a;

    public static final int group_list_title = 0x7f12037c;

    public static final int group_name = 0x7f12037d;

    public static final int group_time_end = 0x7f12037e;

    public static final int group_time_start = 0x7f12037f;

    public static final int guess_you_like = 0x7f120381;

    public static final int guide_end_message_new = 0x7f120382;

    public static final int guide_stay_cancel = 0x7f120383;

    public static final int guide_stay_message = 0x7f120384;

    public static final int guide_stay_ok = 0x7f120385;

    public static final int guide_stay_subscribe = 0x7f120386;

    public static final int hand_open = 0x7f120387;

    public static final int hand_update = 0x7f120388;

    public static final int has_choosed = 0x7f120389;

    public static final int has_signed = 0x7f12038b;

    public static final int has_signed_toast = 0x7f12038c;

    public static final int have_a_look = 0x7f12038d;

    public static final int hcoin = 0x7f12038e;

    public static final int header_description = 0x7f12038f;

    public static final int headline_card = 0x7f120390;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f120391;

    public static final int hint_text = 0x7f120392;

    public static final int hms_abort = 0x7f120393;

    public static final int hms_abort_message = 0x7f120394;

    public static final int hms_apk_not_installed_hints = 0x7f120395;

    /**
     * The values step by three here, from 0x7f120395 on the line above to 0x7f120398, which again
     * shows that ID distance does not count declared fields.
     */
    public static final int hms_bindfaildlg_message = 0x7f120398;

    public static final int hms_bindfaildlg_title = 0x7f120399;

    public static final int hms_cancel = 0x7f12039a;

    public static final int hms_check_failure = 0x7f12039b;

    public static final int hms_check_no_update = 0x7f12039c;

    public static final int hms_checking = 0x7f12039d;

    public static final int hms_confirm = 0x7f12039e;

    public static final int hms_download_failure = 0x7f12039f;

    public static final int hms_download_no_space = 0x7f1203a0;

    public static final int hms_download_retry = 0x7f1203a1;

    public static final int hms_downloading = 0x7f1203a2;

    public static final int hms_downloading_loading = 0x7f1203a3;

    public static final int hms_downloading_new = 0x7f1203a4;

    public static final int hms_game_login_notice = 0x7f1203a5;

    public static final int hms_gamebox_name = 0x7f1203a6;

    public static final int hms_install = 0x7f1203a7;

    public static final int hms_install_message = 0x7f1203a8;

    public static final int hms_is_spoof = 0x7f1203a9;

    public static final int hms_push_channel = 0x7f1203aa;

    public static final int hms_retry = 0x7f1203ab;

    public static final int hms_spoof_hints = 0x7f1203ad;

    public static final int hms_update = 0x7f1203ae;

    public static final int hms_update_message = 0x7f1203af;

    public static final int hms_update_message_new = 0x7f1203b0;

    public static final int hms_update_title = 0x7f1203b1;

    public static final int home_region_more_title = 0x7f1203b2;

    public static final int honor_category_text = 0x7f1203b3;

    public static final int hot_recommend = 0x7f1203b4;

    public static final int hot_sale_tips = 0x7f1203b5;

    public static final int hot_search = 0x7f1203b6;

    public static final int hover_click = 0x7f1203b9;

    public static final int hover_question_close = 0x7f1203ba;

    public static final int hover_question_submit = 0x7f1203bb;

    public static final int hover_show = 0x7f1203bc;

    public static final int hua_pay = 0x7f1203bd;

    public static final int hua_pay_msg = 0x7f1203be;

    public static final int huawei_category_text = 0x7f1203bf;

    public static final int huawei_health = 0x7f1203c0;

    public static final int huawei_health_url = 0x7f1203c1;

    public static final int huawei_service_line = 0x7f1203c2;

    public static final int huawei_wallet_name = 0x7f1203c3;

    public static final int huishoubao_host = 0x7f1203c4;

    public static final int hurry_final_pay = 0x7f1203c5;

    public static final int hurry_info = 0x7f1203c6;

    public static final int hurry_money = 0x7f1203c7;

    public static final int hurry_money_no = 0x7f1203c8;

    public static final int hurry_subscription = 0x7f1203c9;

    public static final int hurry_txt = 0x7f1203ca;

    public static final int hw_group_id = 0x7f1203cb;

    public static final int hw_life = 0x7f1203cc;

    public static final int hw_store_no_data = 0x7f1203cd;

    public static final int hw_store_shop_title = 0x7f1203ce;

    public static final int hwbottomnavigationview_access_ability_message_text = 0x7f1203cf;

    public static final int hwid_huawei_login_button_text = 0x7f1203d0;

    public static final int hwid_string_camera_permission_description_640 = 0x7f1203d1;

    public static final int hwid_string_choose_from_gallery = 0x7f1203d2;

    public static final int hwid_string_not_support_split = 0x7f1203d3;

    public static final int hwid_string_permission_camera = 0x7f1203d4;

    public static final int hwid_string_permission_ok_640 = 0x7f1203d5;

    public static final int hwid_string_permission_storage = 0x7f1203d6;

    public static final int hwid_string_permission_tip_640 = 0x7f1203d7;

    public static final int hwid_string_permission_use_appeal = 0x7f1203d8;

    public static final int hwid_string_pic_permission_and_520 = 0x7f1203d9;

    public static final int hwid_string_pic_permission_show_520 = 0x7f1203da;

    public static final int hwid_string_storage_permission_description_640 = 0x7f1203db;

    public static final int hwpush_ability_value = 0x7f1203dc;

    public static final int hwpush_cancel = 0x7f1203dd;

    public static final int hwpush_collect = 0x7f1203de;

    public static final int hwpush_collect_tip = 0x7f1203df;

    public static final int hwpush_collect_tip_known = 0x7f1203e0;

    public static final int hwpush_delete = 0x7f1203e1;

    public static final int hwpush_deltitle = 0x7f1203e2;

    public static final int hwpush_dialog_limit_message = 0x7f1203e3;

    public static final int hwpush_dialog_limit_ok = 0x7f1203e4;

    public static final int hwpush_dialog_limit_title = 0x7f1203e5;

    public static final int hwpush_download_failed = 0x7f1203e6;

    public static final int hwpush_forward = 0x7f1203e7;

    public static final int hwpush_goback = 0x7f1203e8;

    public static final int hwpush_invalid_content = 0x7f1203e9;

    public static final int hwpush_loading_title = 0x7f1203ea;

    public static final int hwpush_msg_collect = 0x7f1203eb;

    public static final int hwpush_msg_favorites = 0x7f1203ec;

    public static final int hwpush_no_collection = 0x7f1203ed;

    public static final int hwpush_refresh = 0x7f1203ee;

    public static final int hwpush_request_provider_permission = 0x7f1203ef;

    public static final int hwpush_richmedia = 0x7f1203f0;

    public static final int hwpush_selectall = 0x7f1203f1;

    public static final int hwpush_unselectall = 0x7f1203f2;

    /**
     * A second off/on pair, at 0x7f1203f3 and 0x7f1203f4, separate from abc_capital_off and
     * abc_capital_on at 0x7f12000d and 0x7f12000e. Two pairs with the same suffixes still resolve
     * to four distinct resources.
     */
    public static final int hwswitch_capital_off = 0x7f1203f3;

    public static final int hwswitch_capital_on = 0x7f1203f4;

    /**
     * Similar names like pay_i_know (0x7f12062d) and sign_know (0x7f1207c8) are separate
     * resources. Reusing this one in their place changes which text is looked up.
     */
    public static final int i_know = 0x7f1203f5;

    public static final int icon_content_description = 0x7f1203f6;

    public static final int identifier_hiad_str_2 = 0x7f1203f7;

    public static final int identifier_hiad_str_3 = 0x7f1203f8;

    public static final int identify = 0x7f1203f9;

    public static final int image_description = 0x7f1203fa;

    public static final int imagebutton_description = 0x7f1203fc;

    public static final int img_down_load_fail = 0x7f1203fd;

    public static final int immediate_purchase = 0x7f1203fe;

    public static final int influence_address = 0x7f1203ff;

    public static final int influence_cart = 0x7f120400;

    public static final int influence_customer = 0x7f120401;

    public static final int influence_interest = 0x7f120402;

    public static final int influence_invoices = 0x7f120403;

    public static final int influence_message = 0x7f120404;

    public static final int influence_order = 0x7f120405;

    public static final int influence_push = 0x7f120406;

    public static final int influence_search = 0x7f120407;

    public static final int info_common_outnetwork_clickwarning = 0x7f120408;

    public static final int info_common_outnetwork_pagewarning = 0x7f120409;

    public static final int info_common_outnetwork_pullwarning = 0x7f12040a;

    public static final int info_common_outnetwork_setnet = 0x7f12040b;

    public static final int info_common_outnetwork_tipswarning = 0x7f12040c;

    public static final int input_search_word = 0x7f12040d;

    public static final int install_app_tips = 0x7f120412;

    public static final int install_hms_fist = 0x7f120413;

    public static final int installed_app_failed = 0x7f120414;

    public static final int installment_bank = 0x7f120415;

    public static final int installment_banks = 0x7f120416;

    public static final int installment_cmb = 0x7f120417;

    public static final int installment_has_interest = 0x7f120418;

    public static final int installment_hua = 0x7f120419;

    public static final int installment_huas = 0x7f12041a;

    public static final int installment_no_interest = 0x7f12041b;

    public static final int installment_note = 0x7f12041c;

    public static final int installment_title = 0x7f12041d;

    public static final int installment_union = 0x7f12041e;

    public static final int interactive_message = 0x7f120420;

    public static final int invite_friends = 0x7f120432;

    public static final int is_refresh = 0x7f120434;

    public static final int isseted_arrive = 0x7f120435;

    public static final int isseted_arrive_new = 0x7f120436;

    public static final int issue_records = 0x7f120437;

    public static final int item_view_role_description = 0x7f120438;

    public static final int join_group = 0x7f120439;

    public static final int join_immediate = 0x7f12043a;

    public static final int join_improve_user_experience = 0x7f12043b;

    public static final int join_improve_user_experience_toast = 0x7f12043c;

    public static final int join_open_test = 0x7f12043d;

    public static final int join_team_time_end = 0x7f12043e;

    public static final int jump_deeplink_white_url = 0x7f12043f;

    public static final int jump_huawei_health_toast = 0x7f120440;

    public static final int jump_third_page = 0x7f120441;

    public static final int jump_third_page_huawei_account = 0x7f120442;

    public static final int jump_third_page_huawei_health = 0x7f120443;

    public static final int just_current = 0x7f120444;

    public static final int keep_important_notify = 0x7f120445;

    public static final int keep_important_tips = 0x7f120446;

    public static final int left_btn_description = 0x7f120447;

    public static final int left_message = 0x7f120448;

    public static final int left_time = 0x7f120449;

    /**
     * Sorts before like_count_99_plus because after "99" the third character '9' (0x39) is lower
     * than '_' (0x5f). That gives 0x7f12044a here and 0x7f12044b for the two-digit variant. The
     * numbers in the names are not stored in the values.
     */
    public static final int like_count_999_plus = 0x7f12044a;

    public static final int like_count_99_plus = 0x7f12044b;

    public static final int limit_exceeded = 0x7f12044c;

    public static final int limit_time_purchase = 0x7f12044d;

    public static final int link_description = 0x7f12044e;

    public static final int literedirect_url = 0x7f12044f;

    /**
     * The value jumps from 0x7f12044f to 0x7f120466 here, a difference of 0x17 or 23. Only this
     * one step separates them in the declarations.
     */
    public static final int live_stay_checkbox_txt = 0x7f120466;

    public static final int live_stay_msg = 0x7f120467;

    public static final int live_stay_negative_button_txt = 0x7f120468;

    public static final int live_stay_positive_button_txt = 0x7f120469;

    public static final int live_stay_title = 0x7f12046a;

    public static final int load_more = 0x7f12046c;

    public static final int load_more_error = 0x7f12046d;

    public static final int loading = 0x7f12046e;

    public static final int loading_go_auth = 0x7f12046f;

    public static final int loading_go_pay = 0x7f120470;

    public static final int loading_new = 0x7f120471;

    public static final int loading_photo = 0x7f120472;

    public static final int loading_title = 0x7f120473;

    public static final int loc_auth = 0x7f120474;

    public static final int loc_desc = 0x7f120475;

    public static final int loc_title = 0x7f120476;

    public static final int locate_nearby_outlets = 0x7f120477;

    public static final int location_closed = 0x7f120478;

    public static final int location_failed = 0x7f120479;

    public static final int loction_again = 0x7f12047a;

    public static final int loctioning = 0x7f12047b;

    public static final int log_ok = 0x7f12047c;

    public static final int logging_in = 0x7f12047d;

    public static final int login_bind_service_error = 0x7f12047e;

    public static final int login_check_site_fail = 0x7f12047f;

    public static final int login_error = 0x7f120480;

    public static final int login_error_twelve_msg = 0x7f120481;

    public static final int login_fail = 0x7f120482;

    public static final int login_fail_tips = 0x7f120483;

    public static final int login_failed = 0x7f120484;

    public static final int login_net_error = 0x7f120485;

    public static final int login_sdk_bind_service_error = 0x7f120486;

    public static final int login_timeout = 0x7f120487;

    public static final int login_up_fail = 0x7f120488;

    public static final int logining = 0x7f120489;

    public static final int logistics_company = 0x7f12048a;

    public static final int logistics_company_shunfeng = 0x7f12048b;

    public static final int logistics_detail = 0x7f12048c;

    public static final int logistics_no = 0x7f12048d;

    public static final int logistics_no_copy = 0x7f12048e;

    public static final int logistics_no_copy_success = 0x7f12048f;

    public static final int logistics_none_info_def_record = 0x7f120490;

    public static final int logistics_none_info_title = 0x7f120491;

    public static final int logout = 0x7f120492;

    public static final int look_all_reply = 0x7f120493;

    public static final int look_all_reply_title = 0x7f120494;

    public static final int loss_param = 0x7f120495;

    public static final int lower_price = 0x7f12049e;

    public static final int lucky_spell_act_end = 0x7f12049f;

    public static final int lucky_spell_full_amount = 0x7f1204a0;

    /**
     * Starts the m3_ fields, which run consecutively from 0x7f1204a1 to 0x7f1204b0 down to
     * m3_sys_motion_easing_standard_decelerate.
     */
    public static final int m3_exceed_max_badge_text_suffix = 0x7f1204a1;

    public static final int m3_ref_typeface_brand_medium = 0x7f1204a2;

    public static final int m3_ref_typeface_brand_regular = 0x7f1204a3;

    public static final int m3_ref_typeface_plain_medium = 0x7f1204a4;

    public static final int m3_ref_typeface_plain_regular = 0x7f1204a5;

    /**
     * Eleven m3_sys_motion_easing_ fields follow, 0x7f1204a6 through 0x7f1204b0. Even a name
     * ending in path_data is only an ID; any path data it refers to is read through the resource
     * lookup.
     */
    public static final int m3_sys_motion_easing_emphasized = 0x7f1204a6;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1204a7;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1204a8;

    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1204a9;

    public static final int m3_sys_motion_easing_legacy = 0x7f1204aa;

    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1204ab;

    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1204ac;

    public static final int m3_sys_motion_easing_linear = 0x7f1204ad;

    public static final int m3_sys_motion_easing_standard = 0x7f1204ae;

    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1204af;

    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1204b0;

    public static final int magic_window_home_pageid = 0x7f1204b1;

    public static final int mail = 0x7f1204b2;

    public static final int major_param = 0x7f1204b3;

    public static final int mall_accout_title_new = 0x7f1204b4;

    public static final int mall_country = 0x7f1204b5;

    public static final int mall_device = 0x7f1204b6;

    public static final int mall_order_type_o2o = 0x7f1204b7;

    public static final int mall_sceneshare_title = 0x7f1204b8;

    public static final int mall_title = 0x7f1204b9;

    public static final int mall_weibo = 0x7f1204ba;

    public static final int many_color = 0x7f1204bb;

    public static final int many_color_long = 0x7f1204bc;

    public static final int map_bd = 0x7f1204bd;

    public static final int map_gd = 0x7f1204be;

    public static final int map_tx = 0x7f1204bf;

    public static final int market_message = 0x7f1204c0;

    public static final int market_message_error = 0x7f1204c1;

    public static final int market_message_fresh = 0x7f1204c2;

    public static final int market_message_new = 0x7f1204c3;

    public static final int market_message_tip = 0x7f1204c4;

    public static final int market_message_tip_new = 0x7f1204c5;

    public static final int material_clock_display_divider = 0x7f1204c7;

    public static final int material_clock_toggle_content_description = 0x7f1204c8;

    public static final int material_hour_24h_suffix = 0x7f1204c9;

    public static final int material_hour_selection = 0x7f1204ca;

    public static final int material_hour_suffix = 0x7f1204cb;

    public static final int material_minute_selection = 0x7f1204cc;

    public static final int material_minute_suffix = 0x7f1204cd;

    public static final int material_motion_easing_accelerated = 0x7f1204ce;

    public static final int material_motion_easing_decelerated = 0x7f1204cf;

    public static final int material_motion_easing_emphasized = 0x7f1204d0;

    public static final int material_motion_easing_linear = 0x7f1204d1;

    public static final int material_motion_easing_standard = 0x7f1204d2;

    public static final int material_slider_range_end = 0x7f1204d3;

    public static final int material_slider_range_start = 0x7f1204d4;

    public static final int material_slider_value = 0x7f1204d5;

    public static final int material_timepicker_am = 0x7f1204d6;

    public static final int material_timepicker_clock_mode_description = 0x7f1204d7;

    public static final int material_timepicker_hour = 0x7f1204d8;

    public static final int material_timepicker_minute = 0x7f1204d9;

    public static final int material_timepicker_pm = 0x7f1204da;

    public static final int material_timepicker_select_time = 0x7f1204db;

    public static final int material_timepicker_text_input_mode_description = 0x7f1204dc;

    public static final int maximum_price = 0x7f1204de;

    public static final int mclient_ali_rest = 0x7f1204df;

    public static final int member_tip = 0x7f1204e0;

    public static final int menu_description = 0x7f1204e1;

    public static final int menubar_description = 0x7f1204e2;

    public static final int menuitem_description = 0x7f1204e3;

    public static final int merchandise_purchased = 0x7f1204e4;

    public static final int message_center = 0x7f1204e5;

    public static final int message_center_coupon_no_button = 0x7f1204e6;

    public static final int message_center_coupon_ok_button = 0x7f1204e7;

    public static final int message_center_coupon_title = 0x7f1204e8;

    public static final int mine_agree_msg_tip = 0x7f1204e9;

    /**
     * Eight numbered fields follow, text1 to text8, with consecutive IDs 0x7f1204ea to 0x7f1204f1.
     * Here text1 + (n − 1) equals textn, for example 0x7f1204ea + 4 = 0x7f1204ee for text5. An
     * index-based loop would silently break if those values stopped being contiguous.
     */
    public static final int mine_dialog_text1 = 0x7f1204ea;

    public static final int mine_dialog_text2 = 0x7f1204eb;

    public static final int mine_dialog_text3 = 0x7f1204ec;

    public static final int mine_dialog_text4 = 0x7f1204ed;

    public static final int mine_dialog_text5 = 0x7f1204ee;

    public static final int mine_dialog_text6 = 0x7f1204ef;

    public static final int mine_dialog_text7 = 0x7f1204f0;

    public static final int mine_dialog_text8 = 0x7f1204f1;

    public static final int mine_dialog_view_more = 0x7f1204f2;

    public static final int mine_receive_gift = 0x7f1204f6;

    public static final int mine_recommend = 0x7f1204f7;

    public static final int mine_recommend_time_format_str = 0x7f1204f8;

    public static final int mine_start_buy = 0x7f1204f9;

    public static final int modify_order_dialog_content = 0x7f1204fb;

    public static final int modify_order_dialog_content_new = 0x7f1204fc;

    public static final int moments = 0x7f1204fd;

    public static final int more_discount_product = 0x7f1204fe;

    public static final int more_opt = 0x7f1204ff;

    public static final int msg_activity = 0x7f120500;

    public static final int msg_checkdetail = 0x7f120501;

    public static final int msg_cs_now = 0x7f120502;

    public static final int msg_cs_reply = 0x7f120503;

    public static final int msg_getdatafail = 0x7f120504;

    public static final int msg_logistics = 0x7f120505;

    public static final int msg_notice = 0x7f120506;

    public static final int msg_send_time_month = 0x7f120507;

    public static final int msg_send_time_today = 0x7f120508;

    public static final int msg_send_time_year = 0x7f120509;

    public static final int msg_send_time_yesterday = 0x7f12050a;

    public static final int msg_system = 0x7f12050b;

    /**
     * Starts the mtrl_ fields, which continue unbroken by value to mtrl_timepicker_confirm at
     * 0x7f120549.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f12050c;

    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f12050d;

    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f12050e;

    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f12050f;

    public static final int mtrl_checkbox_button_icon_path_name = 0x7f120510;

    public static final int mtrl_checkbox_button_path_checked = 0x7f120511;

    public static final int mtrl_checkbox_button_path_group_name = 0x7f120512;

    public static final int mtrl_checkbox_button_path_name = 0x7f120513;

    public static final int mtrl_checkbox_button_path_unchecked = 0x7f120514;

    public static final int mtrl_checkbox_state_description_checked = 0x7f120515;

    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f120516;

    public static final int mtrl_checkbox_state_description_unchecked = 0x7f120517;

    public static final int mtrl_chip_close_icon_content_description = 0x7f120518;

    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120519;

    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f12051a;

    /**
     * Opens 37 mtrl_picker_ fields, 0x7f12051b through 0x7f12053f, where 0x53f − 0x51b = 36 and
     * both ends are counted.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f12051b;

    public static final int mtrl_picker_a11y_prev_month = 0x7f12051c;

    public static final int mtrl_picker_announce_current_range_selection = 0x7f12051d;

    public static final int mtrl_picker_announce_current_selection = 0x7f12051e;

    public static final int mtrl_picker_announce_current_selection_none = 0x7f12051f;

    public static final int mtrl_picker_cancel = 0x7f120520;

    public static final int mtrl_picker_confirm = 0x7f120521;

    public static final int mtrl_picker_date_header_selected = 0x7f120522;

    public static final int mtrl_picker_date_header_title = 0x7f120523;

    public static final int mtrl_picker_date_header_unselected = 0x7f120524;

    public static final int mtrl_picker_day_of_week_column_header = 0x7f120525;

    public static final int mtrl_picker_end_date_description = 0x7f120526;

    public static final int mtrl_picker_invalid_format = 0x7f120527;

    public static final int mtrl_picker_invalid_format_example = 0x7f120528;

    public static final int mtrl_picker_invalid_format_use = 0x7f120529;

    public static final int mtrl_picker_invalid_range = 0x7f12052a;

    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f12052b;

    public static final int mtrl_picker_navigate_to_year_description = 0x7f12052c;

    public static final int mtrl_picker_out_of_range = 0x7f12052d;

    public static final int mtrl_picker_range_header_only_end_selected = 0x7f12052e;

    public static final int mtrl_picker_range_header_only_start_selected = 0x7f12052f;

    public static final int mtrl_picker_range_header_selected = 0x7f120530;

    public static final int mtrl_picker_range_header_title = 0x7f120531;

    public static final int mtrl_picker_range_header_unselected = 0x7f120532;

    public static final int mtrl_picker_save = 0x7f120533;

    public static final int mtrl_picker_start_date_description = 0x7f120534;

    public static final int mtrl_picker_text_input_date_hint = 0x7f120535;

    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120536;

    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120537;

    public static final int mtrl_picker_text_input_day_abbr = 0x7f120538;

    public static final int mtrl_picker_text_input_month_abbr = 0x7f120539;

    public static final int mtrl_picker_text_input_year_abbr = 0x7f12053a;

    public static final int mtrl_picker_today_description = 0x7f12053b;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12053c;

    public static final int mtrl_picker_toggle_to_day_selection = 0x7f12053d;

    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12053e;

    public static final int mtrl_picker_toggle_to_year_selection = 0x7f12053f;

    public static final int mtrl_switch_thumb_group_name = 0x7f120540;

    public static final int mtrl_switch_thumb_path_checked = 0x7f120541;

    public static final int mtrl_switch_thumb_path_morphing = 0x7f120542;

    public static final int mtrl_switch_thumb_path_name = 0x7f120543;

    public static final int mtrl_switch_thumb_path_pressed = 0x7f120544;

    public static final int mtrl_switch_thumb_path_unchecked = 0x7f120545;

    public static final int mtrl_switch_track_decoration_path = 0x7f120546;

    public static final int mtrl_switch_track_path = 0x7f120547;

    public static final int mtrl_timepicker_cancel = 0x7f120548;

    public static final int mtrl_timepicker_confirm = 0x7f120549;

    public static final int mudu_host = 0x7f12054a;

    public static final int mudu_oauth_url = 0x7f12054b;

    public static final int mudu_user = 0x7f12054c;

    public static final int my_all_orders = 0x7f12054e;

    public static final int my_member_before = 0x7f12054f;

    public static final int my_member_discount = 0x7f120550;

    public static final int my_member_end = 0x7f120551;

    public static final int my_member_exchange = 0x7f120552;

    public static final int my_member_free_mail = 0x7f120553;

    public static final int my_member_get = 0x7f120554;

    public static final int my_member_right = 0x7f120555;

    public static final int my_member_title = 0x7f120556;

    public static final int my_order = 0x7f120557;

    public static final int my_pre_goods = 0x7f120559;

    public static final int my_pre_payment = 0x7f12055a;

    public static final int my_pre_reviews = 0x7f12055b;

    public static final int my_question_answer = 0x7f12055c;

    public static final int my_recycle = 0x7f12055d;

    public static final int my_return_goods = 0x7f12055e;

    public static final int my_service = 0x7f12055f;

    /**
     * Sits by value between my_service (0x7f12055f) and myhuawei_install_chg (0x7f120561), not in
     * alphabetical order. This is another example of the class ordering entries by ID.
     */
    public static final int my_jallevio = 0x7f120560;

    public static final int myhuawei_install_chg = 0x7f120561;

    public static final int myhuawei_maintaince_chg = 0x7f120562;

    public static final int myhuawei_name = 0x7f120563;

    public static final int myhuawei_query_store_chg = 0x7f120564;

    public static final int myhuawei_websocket_server = 0x7f120565;

    public static final int national_supplement = 0x7f120566;

    public static final int national_supplement_dec = 0x7f120567;

    public static final int national_supplement_loc_dec = 0x7f120568;

    public static final int need_mark_before_submit = 0x7f120569;

    public static final int net_error = 0x7f12056a;

    public static final int net_error_toast = 0x7f12056b;

    public static final int net_error_top_toast_left = 0x7f12056c;

    public static final int net_error_top_toast_right = 0x7f12056d;

    public static final int network_error = 0x7f12056f;

    public static final int networking_tips = 0x7f120570;

    public static final int networkkit_dnkeeper_domain = 0x7f120571;

    public static final int networkkit_httpdns_domain = 0x7f120572;

    public static final int new_call = 0x7f120574;

    public static final int new_group_title = 0x7f120575;

    public static final int new_message = 0x7f120576;

    public static final int new_recommend = 0x7f120577;

    public static final int new_user_dialog_title = 0x7f120578;

    public static final int newes = 0x7f120579;

    public static final int ninemenu_messgae = 0x7f12057a;

    public static final int ninemenu_title = 0x7f12057b;

    public static final int ninemenu_update = 0x7f12057c;

    /**
     * Entry 0x57d, that is 1405. A two-letter name says nothing about the text it maps to; only
     * the resource lookup provides it.
     */
    public static final int no = 0x7f12057d;

    public static final int no_activity_message_msg = 0x7f12057e;

    public static final int no_activity_msg = 0x7f12057f;

    public static final int no_alarm = 0x7f120580;

    public static final int no_android_market = 0x7f120581;

    public static final int no_busline = 0x7f120582;

    public static final int no_buslinesearchresult_prompt = 0x7f120583;

    public static final int no_centersearchresult_prompt = 0x7f120584;

    public static final int no_data_tips = 0x7f120585;

    public static final int no_have_evaluate = 0x7f120587;

    public static final int no_interactive_message = 0x7f120588;

    public static final int no_interative_message_msg = 0x7f120589;

    public static final int no_login = 0x7f12058a;

    public static final int no_more_remind = 0x7f12058b;

    public static final int no_more_reply = 0x7f12058c;

    public static final int no_msg = 0x7f12058d;

    public static final int no_network_connection_prompt = 0x7f12058e;

    public static final int no_notification_message_msg = 0x7f12058f;

    public static final int no_relevant_remark = 0x7f120592;

    public static final int no_search_result = 0x7f120594;

    public static final int no_service_outlets = 0x7f120595;

    public static final int no_share_list = 0x7f120596;

    public static final int no_system_msg = 0x7f120597;

    public static final int no_threshold_coupon = 0x7f120598;

    public static final int no_transaction_logistics_msg = 0x7f120599;

    public static final int no_wifi_tip = 0x7f12059d;

    public static final int none_content_tips_more = 0x7f12059e;

    public static final int not_all_data_tips = 0x7f1205a0;

    public static final int not_seized = 0x7f1205a2;

    public static final int not_started = 0x7f1205a3;

    public static final int not_support_buy_now = 0x7f1205a4;

    public static final int notice = 0x7f1205a5;

    public static final int notice_content = 0x7f1205a6;

    public static final int notice_influence = 0x7f1205a8;

    public static final int notice_more = 0x7f1205aa;

    public static final int notification_channel_name = 0x7f1205ae;

    /**
     * Two similarly named sets exist: end1 to end3 at 0x7f1205af to 0x7f1205b1, and end_1 to end_4
     * at 0x7f1205b2 to 0x7f1205b5. end1 and end_1 are different IDs, so code choosing by a number
     * must take care which set it builds from.
     */
    public static final int notify_content_end1 = 0x7f1205af;

    public static final int notify_content_end2 = 0x7f1205b0;

    public static final int notify_content_end3 = 0x7f1205b1;

    public static final int notify_content_end_1 = 0x7f1205b2;

    public static final int notify_content_end_2 = 0x7f1205b3;

    public static final int notify_content_end_3 = 0x7f1205b4;

    public static final int notify_content_end_4 = 0x7f1205b5;

    public static final int notify_content_head = 0x7f1205b6;

    public static final int notify_content_head_1 = 0x7f1205b7;

    public static final int notify_content_head_2 = 0x7f1205b8;

    /**
     * The item1 to item6 set (0x7f1205b9 to 0x7f1205be) comes right before the item_1 to item_6
     * set (0x7f1205bf to 0x7f1205c4). For example, item1 is 0x7f1205b9 while item_1 is 0x7f1205bf,
     * six apart.
     */
    public static final int notify_content_item1 = 0x7f1205b9;

    public static final int notify_content_item2 = 0x7f1205ba;

    public static final int notify_content_item3 = 0x7f1205bb;

    public static final int notify_content_item4 = 0x7f1205bc;

    public static final int notify_content_item5 = 0x7f1205bd;

    public static final int notify_content_item6 = 0x7f1205be;

    public static final int notify_content_item_1 = 0x7f1205bf;

    public static final int notify_content_item_2 = 0x7f1205c0;

    public static final int notify_content_item_3 = 0x7f1205c1;

    public static final int notify_content_item_4 = 0x7f1205c2;

    public static final int notify_content_item_5 = 0x7f1205c3;

    public static final int notify_content_item_6 = 0x7f1205c4;

    public static final int notify_without_token = 0x7f1205c5;

    public static final int now_no_o2o_activity = 0x7f1205c6;

    public static final int oauth_url = 0x7f1205c8;

    /**
     * Entry 0x5ca, that is 1482, and in decimal 2131886080 + 1482 = 2131887562. The value fits
     * easily in an int, so adding and subtracting small offsets cannot overflow.
     */
    public static final int ok = 0x7f1205ca;

    public static final int once_more = 0x7f1205cc;

    /**
     * one_day, one_hour and one_minute sit at 0x7f1205cd, 0x7f1205ce and 0x7f1205cf. Their values
     * are IDs, not durations, so none of them is a count of seconds or milliseconds.
     */
    public static final int one_day = 0x7f1205cd;

    public static final int one_hour = 0x7f1205ce;

    public static final int one_minute = 0x7f1205cf;

    public static final int online_description = 0x7f1205d0;

    public static final int online_oppointment_offline_take = 0x7f1205d3;

    public static final int online_robot = 0x7f1205d4;

    public static final int onlineservice_exit_message = 0x7f1205d5;

    public static final int onlineservice_exit_title = 0x7f1205d6;

    public static final int open_account_error = 0x7f1205d7;

    public static final int open_add_value_service = 0x7f1205d8;

    public static final int open_device_recommend_content = 0x7f1205da;

    public static final int open_device_recommend_tip = 0x7f1205db;

    public static final int open_device_recommend_tip_service = 0x7f1205dc;

    public static final int open_device_recommend_tip_sub = 0x7f1205dd;

    public static final int open_device_recommend_title = 0x7f1205de;

    public static final int open_message_nofity = 0x7f1205df;

    public static final int open_msg_notify_success = 0x7f1205e0;

    public static final int open_notify_confirm_tips = 0x7f1205e1;

    public static final int open_state_doing = 0x7f1205e2;

    public static final int open_state_end = 0x7f1205e3;

    public static final int open_state_not_start = 0x7f1205e4;

    public static final int open_test = 0x7f1205e5;

    public static final int open_test_coupon = 0x7f1205e6;

    public static final int open_test_desc = 0x7f1205e7;

    public static final int open_test_has_finished = 0x7f1205e8;

    public static final int open_test_list_share_content = 0x7f1205e9;

    public static final int open_test_list_share_title = 0x7f1205ea;

    public static final int open_test_member = 0x7f1205eb;

    public static final int open_test_not_start_count = 0x7f1205ec;

    public static final int open_test_not_start_count_new = 0x7f1205ed;

    public static final int open_test_project = 0x7f1205ee;

    public static final int open_test_question = 0x7f1205ef;

    public static final int operater_success = 0x7f1205f0;

    public static final int operation_failed = 0x7f1205f1;

    public static final int option_support_services = 0x7f1205f2;

    public static final int optometry_information_text = 0x7f1205f4;

    public static final int order_confirm_dialog_content = 0x7f1205f5;

    public static final int order_confirm_dialog_negative = 0x7f1205f6;

    public static final int order_confirm_dialog_positive = 0x7f1205f7;

    public static final int order_confirm_dialog_title = 0x7f1205f8;

    public static final int outof_date = 0x7f1205f9;

    public static final int over_limit = 0x7f1205fa;

    public static final int pack_up = 0x7f1205fb;

    public static final int package_after_sale = 0x7f1205fc;

    public static final int package_back_negative = 0x7f1205fd;

    public static final int package_back_positive = 0x7f1205fe;

    public static final int package_exception_click_to_delete = 0x7f1205ff;

    public static final int package_not_add_cart = 0x7f120600;

    public static final int parameter = 0x7f120601;

    public static final int pass_open_already_raised = 0x7f120602;

    public static final int pass_open_amount = 0x7f120603;

    /**
     * Suffixes in capitals sort after the bare pass_open_amount and then by ASCII: BILLION, RMB,
     * TENBILLION, THOUSAND at 0x7f120604 to 0x7f120607. TENBILLION precedes THOUSAND because 'E'
     * comes before 'H'.
     */
    public static final int pass_open_amount_BILLION = 0x7f120604;

    public static final int pass_open_amount_RMB = 0x7f120605;

    public static final int pass_open_amount_TENBILLION = 0x7f120606;

    public static final int pass_open_amount_THOUSAND = 0x7f120607;

    public static final int pass_open_days_remaining = 0x7f120608;

    public static final int pass_open_distance_begins = 0x7f120609;

    public static final int pass_open_has_ended = 0x7f12060a;

    public static final int pass_open_support_number = 0x7f12060b;

    public static final int pass_open_target_number = 0x7f12060c;

    public static final int pass_open_test = 0x7f12060d;

    public static final int pass_open_test_more = 0x7f12060e;

    public static final int pass_open_time_remaining = 0x7f12060f;

    public static final int password_toggle_content_description = 0x7f120610;

    public static final int pasting = 0x7f120611;

    public static final int path_password_eye = 0x7f120612;

    /**
     * Even though these names read like path data, each is still an ID for a string. The
     * strike-through and visible variants are distinct IDs, 0x7f120613 and 0x7f120614.
     */
    public static final int path_password_eye_mask_strike_through = 0x7f120613;

    public static final int path_password_eye_mask_visible = 0x7f120614;

    public static final int path_password_strike_through = 0x7f120615;

    public static final int pay_add_calendar_fail = 0x7f120616;

    public static final int pay_add_calendar_success = 0x7f120617;

    public static final int pay_add_has_added = 0x7f120618;

    public static final int pay_calendar_alarm = 0x7f120619;

    public static final int pay_check_order = 0x7f12061a;

    public static final int pay_confirm_dialog_content = 0x7f12061b;

    public static final int pay_confirm_dialog_positive = 0x7f12061c;

    public static final int pay_confirm_dialog_title = 0x7f12061d;

    public static final int pay_continue_to_draw = 0x7f12061e;

    public static final int pay_deposit = 0x7f12061f;

    public static final int pay_dialog_allow = 0x7f120620;

    public static final int pay_dialog_calendar_content = 0x7f120621;

    public static final int pay_dialog_calendar_title = 0x7f120622;

    public static final int pay_dialog_disallow = 0x7f120623;

    public static final int pay_dialog_permissions_calendar_content = 0x7f120624;

    public static final int pay_dialog_permissions_calendar_title = 0x7f120625;

    /**
     * pay_fail, pay_failed and pay_failed_v2 take 0x7f120626, 0x7f120628 and 0x7f12062a. Each is a
     * separate resource, so choosing one over the others changes what text is loaded.
     */
    public static final int pay_fail = 0x7f120626;

    public static final int pay_failed = 0x7f120628;

    public static final int pay_failed_message = 0x7f120629;

    public static final int pay_failed_v2 = 0x7f12062a;

    public static final int pay_free_get = 0x7f12062b;

    public static final int pay_glory_card = 0x7f12062c;

    public static final int pay_i_know = 0x7f12062d;

    public static final int pay_in_the_draw = 0x7f12062e;

    public static final int pay_not_pumping = 0x7f12062f;

    public static final int pay_order_number = 0x7f120630;

    public static final int pay_order_success = 0x7f120632;

    public static final int pay_payment_amount = 0x7f120633;

    public static final int pay_reward = 0x7f120634;

    public static final int pay_share_product = 0x7f120635;

    public static final int pay_share_prom = 0x7f120636;

    public static final int pay_success = 0x7f120637;

    public static final int pay_success_honorcard = 0x7f120638;

    public static final int pay_success_lottery = 0x7f120639;

    public static final int pay_success_recommend_text = 0x7f12063a;

    public static final int pay_success_recommend_text_switch = 0x7f12063b;

    public static final int pay_successful = 0x7f12063c;

    public static final int pay_text = 0x7f12063f;

    /**
     * Nine permission_ fields follow, with consecutive values from 0x7f120640 to 0x7f120648.
     */
    public static final int permission_calendar = 0x7f120640;

    public static final int permission_deny_msg = 0x7f120641;

    public static final int permission_dialog_info = 0x7f120642;

    public static final int permission_dialog_title = 0x7f120643;

    public static final int permission_location = 0x7f120644;

    public static final int permission_multiple = 0x7f120645;

    public static final int permission_phone = 0x7f120646;

    public static final int permission_setting = 0x7f120647;

    public static final int permission_storage = 0x7f120648;

    public static final int personal_ads_sub_content = 0x7f120649;

    public static final int personal_ads_sub_more = 0x7f12064a;

    public static final int personal_ads_tip = 0x7f12064b;

    public static final int personal_center = 0x7f12064c;

    public static final int personal_info_list = 0x7f12064e;

    public static final int personal_recomment_content = 0x7f12064f;

    public static final int personal_recomment_tip = 0x7f120650;

    public static final int photo_club_title = 0x7f120651;

    public static final int photo_studio = 0x7f120652;

    public static final int pick_up_points = 0x7f120653;

    public static final int pick_up_points_fail = 0x7f120654;

    public static final int pick_up_title = 0x7f120655;

    public static final int please_install_wechat_toast = 0x7f120659;

    public static final int please_install_wechat_try_again = 0x7f12065a;

    public static final int point = 0x7f12065b;

    public static final int policy_title = 0x7f12065e;

    public static final int pop_auth = 0x7f12065f;

    public static final int pop_bind = 0x7f120660;

    public static final int pop_bind_phone = 0x7f120661;

    public static final int pop_cancel = 0x7f120662;

    public static final int pop_choose = 0x7f120663;

    public static final int pop_collocation_preference = 0x7f120664;

    public static final int pop_confirm = 0x7f120665;

    public static final int pop_coupon = 0x7f120666;

    public static final int pop_coupon_s = 0x7f120667;

    public static final int pop_done = 0x7f120668;

    public static final int pop_free_ship_coupon = 0x7f120669;

    public static final int pop_get_coupon = 0x7f12066a;

    public static final int pop_has_choosed = 0x7f12066b;

    public static final int pop_no_accident = 0x7f12066c;

    public static final int pop_no_extend = 0x7f12066d;

    public static final int pop_on_sale = 0x7f12066e;

    public static final int pop_receive = 0x7f12066f;

    public static final int pop_receive_angin = 0x7f120670;

    public static final int pop_receive_comingsoon = 0x7f120671;

    public static final int pop_receive_now = 0x7f120672;

    public static final int pop_receive_over = 0x7f120673;

    public static final int pop_receive_time_over = 0x7f120674;

    public static final int pop_service = 0x7f120675;

    public static final int pop_validity_time = 0x7f120676;

    public static final int pop_validity_time_format = 0x7f120677;

    /**
     * Values step from 0x7f120678 to 0x7f12067a here. Ordering by value does not mean every
     * adjacent pair differs by one.
     */
    public static final int popularity = 0x7f120678;

    public static final int prd_accident = 0x7f12067a;

    public static final int prd_arrive_remind = 0x7f12067b;

    public static final int prd_arrive_remind_hint = 0x7f12067c;

    public static final int prd_attr_package = 0x7f12067d;

    public static final int prd_book_now = 0x7f12067e;

    public static final int prd_chose_gift = 0x7f12067f;

    public static final int prd_extend = 0x7f120680;

    public static final int prd_extend_tag = 0x7f120681;

    public static final int prd_input_prd_num = 0x7f120682;

    public static final int prd_no_price = 0x7f120683;

    public static final int prd_not_sale = 0x7f120684;

    public static final int prd_only_buy_pc = 0x7f120685;

    public static final int prd_pay = 0x7f120686;

    public static final int prd_post_records = 0x7f120687;

    public static final int prd_rush_buy = 0x7f120688;

    public static final int prd_sale_remind = 0x7f120689;

    public static final int prd_sale_remind_hint = 0x7f12068a;

    public static final int prd_score = 0x7f12068b;

    public static final int prd_share_title = 0x7f12068c;

    public static final int prd_up_to_limit = 0x7f12068d;

    public static final int prd_up_to_limit_2 = 0x7f12068e;

    public static final int prd_yy_remind_hint = 0x7f12068f;

    public static final int preinstall_app_failed = 0x7f120690;

    public static final int prepaid_recharge_declaration = 0x7f120691;

    public static final int press_qrcode = 0x7f120692;

    public static final int price = 0x7f120693;

    public static final int price_interval = 0x7f120694;

    public static final int price_tips = 0x7f120695;

    public static final int price_title = 0x7f120696;

    public static final int priorder_content = 0x7f120697;

    public static final int privacy_application_service_settings = 0x7f120698;

    public static final int privacy_change_notice_autolink_new = 0x7f120699;

    public static final int privacy_change_notice_content_new = 0x7f12069a;

    public static final int privacy_change_notice_title = 0x7f12069b;

    public static final int privacy_manage = 0x7f12069c;

    public static final int privacy_settings = 0x7f12069d;

    public static final int privacy_statement_title = 0x7f12069f;

    public static final int pro_no_accident = 0x7f1206a2;

    public static final int pro_no_careU = 0x7f1206a3;

    public static final int pro_no_extend = 0x7f1206a4;

    public static final int product = 0x7f1206a6;

    public static final int product_add_cart = 0x7f1206a7;

    public static final int product_all_evaluations = 0x7f1206a8;

    public static final int product_all_parameters = 0x7f1206a9;

    public static final int product_basic = 0x7f1206aa;

    public static final int product_can_not_buy = 0x7f1206ab;

    public static final int product_detail = 0x7f1206ac;

    public static final int product_details = 0x7f1206ad;

    public static final int product_evaluations = 0x7f1206ae;

    public static final int product_gift = 0x7f1206af;

    public static final int product_intro = 0x7f1206b0;

    public static final int product_live = 0x7f1206b1;

    public static final int product_num = 0x7f1206b2;

    public static final int product_package_real_price = 0x7f1206b3;

    public static final int product_parameters = 0x7f1206b4;

    public static final int product_plans = 0x7f1206b5;

    public static final int product_price_save = 0x7f1206b6;

    public static final int product_select_gift_color = 0x7f1206b8;

    public static final int product_sockout = 0x7f1206b9;

    public static final int product_timeout = 0x7f1206ba;

    public static final int product_unless = 0x7f1206bb;

    public static final int progressbar_description = 0x7f1206bc;

    public static final int prompt_delivery = 0x7f1206bd;

    public static final int protocol_and_privacy = 0x7f1206be;

    public static final int protocol_change_notice_autolink_new = 0x7f1206bf;

    public static final int protocol_change_notice_content_new = 0x7f1206c0;

    public static final int protocol_change_notice_title = 0x7f1206c1;

    public static final int protocol_title = 0x7f1206c2;

    public static final int protocols_chg_detail_link = 0x7f1206c4;

    public static final int protocols_link = 0x7f1206c5;

    public static final int protocols_title = 0x7f1206c6;

    public static final int provide_specific_reasons = 0x7f1206c7;

    public static final int province_area = 0x7f1206c8;

    public static final int province_area_region = 0x7f1206c9;

    public static final int publish_consultation_title = 0x7f1206ca;

    public static final int pull_tip = 0x7f1206cb;

    public static final int pull_up_more = 0x7f1206cc;

    public static final int purchase_consultation_text = 0x7f1206cd;

    public static final int purchase_consultation_title = 0x7f1206ce;

    public static final int purchase_of_Huawei_official = 0x7f1206cf;

    public static final int purchase_of_Huawei_official_new = 0x7f1206d0;

    public static final int purchase_of_Huawei_officials = 0x7f1206d1;

    public static final int push_cat_body = 0x7f1206d2;

    public static final int push_cat_head = 0x7f1206d3;

    public static final int push_coupon_pickup_failed = 0x7f1206d4;

    public static final int push_coupon_pickup_success = 0x7f1206d5;

    public static final int push_coupon_tag = 0x7f1206d6;

    public static final int push_coupon_time = 0x7f1206d7;

    public static final int push_coupon_title = 0x7f1206d8;

    public static final int push_message_new = 0x7f1206d9;

    public static final int q_zone = 0x7f1206da;

    public static final int qq = 0x7f1206db;

    public static final int qq_not_installed = 0x7f1206dc;

    public static final int qq_share_cancel = 0x7f1206de;

    public static final int qq_share_failed = 0x7f1206df;

    public static final int qq_share_success = 0x7f1206e1;

    public static final int question_hint = 0x7f1206e2;

    public static final int question_privacy = 0x7f1206e3;

    public static final int question_privacy_read = 0x7f1206e4;

    public static final int question_submit = 0x7f1206e5;

    public static final int question_text = 0x7f1206e6;

    public static final int question_text_look_all = 0x7f1206e7;

    public static final int question_text_me = 0x7f1206e8;

    public static final int question_text_no = 0x7f1206e9;

    public static final int question_text_no_content = 0x7f1206ea;

    public static final int question_text_no_content_b = 0x7f1206eb;

    public static final int question_text_no_num = 0x7f1206ec;

    public static final int question_txt_count = 0x7f1206ed;

    public static final int radio_button = 0x7f1206ee;

    public static final int radiogroup_description = 0x7f1206ef;

    public static final int real_name = 0x7f1206f4;

    public static final int receive_address = 0x7f1206f5;

    public static final int receive_aty_msg_tips = 0x7f1206f6;

    public static final int receive_msg_aty_tips_content = 0x7f1206f7;

    public static final int receive_msg_aty_tips_title = 0x7f1206f8;

    public static final int receive_msg_close_tips = 0x7f1206f9;

    public static final int receive_msg_sys_tips_content = 0x7f1206fa;

    public static final int receive_msg_sys_tips_title = 0x7f1206fb;

    public static final int receive_msg_tips = 0x7f1206fc;

    public static final int receive_notify = 0x7f1206fd;

    public static final int recognizing = 0x7f120700;

    public static final int recommended_product = 0x7f120701;

    public static final int recommended_product_new = 0x7f120702;

    public static final int recovery_title = 0x7f120703;

    public static final int refresh = 0x7f120704;

    public static final int refund = 0x7f120705;

    public static final int rejection = 0x7f120706;

    public static final int release = 0x7f120707;

    public static final int release_fail = 0x7f120708;

    public static final int release_sending = 0x7f120709;

    public static final int release_success = 0x7f12070a;

    public static final int relevance = 0x7f12070b;

    public static final int remark = 0x7f12070c;

    public static final int remind_login = 0x7f12070d;

    public static final int remind_sell = 0x7f120716;

    public static final int reminder_set_up = 0x7f120717;

    public static final int remove_and_settle = 0x7f120718;

    public static final int reply = 0x7f120719;

    public static final int reply_bind_phone = 0x7f12071a;

    public static final int reply_comment = 0x7f12071b;

    public static final int reply_illegal_char = 0x7f12071c;

    public static final int reply_over_limit = 0x7f12071d;

    /**
     * Even where a name mentions a number word, the number is part of the name only and is not
     * encoded in the ID 0x7f12071e.
     */
    public static final int reply_over_twenty = 0x7f12071e;

    public static final int reply_success = 0x7f12071f;

    public static final int reply_switch_close = 0x7f120720;

    public static final int reply_unbind_phone = 0x7f120721;

    public static final int reply_unbind_phone_title = 0x7f120722;

    public static final int reply_user_banned = 0x7f120723;

    public static final int report_free_mail = 0x7f120724;

    public static final int reset_search = 0x7f120725;

    public static final int return_policy_title = 0x7f120726;

    public static final int rignt_slip = 0x7f120728;

    public static final int rn_message_center_url = 0x7f120729;

    public static final int rn_tab_description = 0x7f12072a;

    public static final int robot_exit_title = 0x7f12072b;

    public static final int rule = 0x7f12072c;

    public static final int rush_coming_sale = 0x7f12072d;

    public static final int rush_count_down = 0x7f12072e;

    public static final int rush_count_down_show = 0x7f12072f;

    public static final int rush_early_login = 0x7f120730;

    public static final int rush_early_login_hint = 0x7f120731;

    public static final int rush_is_loading = 0x7f120732;

    public static final int rush_login_now = 0x7f120733;

    public static final int rush_no_condition = 0x7f120734;

    public static final int rush_purchase_now = 0x7f120735;

    public static final int rush_sale_time = 0x7f120736;

    public static final int rush_sale_time_next = 0x7f120737;

    public static final int rush_sale_time_now = 0x7f120738;

    public static final int rush_set_reminder = 0x7f120739;

    public static final int rush_sold_out = 0x7f12073a;

    public static final int rush_stock_out = 0x7f12073b;

    public static final int save = 0x7f12073c;

    public static final int save_pic = 0x7f12073d;

    public static final int save_success = 0x7f12073e;

    public static final int save_to_mobile = 0x7f12073f;

    public static final int scan_code_fail = 0x7f120740;

    public static final int scankit_confirm = 0x7f120741;

    public static final int scankit_light = 0x7f120742;

    public static final int scankit_light_off = 0x7f120743;

    public static final int scankit_no_code_tip = 0x7f120744;

    public static final int scankit_scan_tip = 0x7f120745;

    public static final int scankit_talkback_back = 0x7f120746;

    public static final int scankit_talkback_photo = 0x7f120747;

    public static final int scankit_title = 0x7f120748;

    public static final int scankit_title_all = 0x7f120749;

    public static final int scankit_title_all_level_two = 0x7f12074a;

    public static final int scankit_title_qr = 0x7f12074b;

    public static final int scankit_title_qr_level_two = 0x7f12074c;

    public static final int scene_jimu_url = 0x7f12074e;

    public static final int scrollbar_description = 0x7f120750;

    public static final int search_addr = 0x7f120751;

    public static final int search_addr_param1 = 0x7f120752;

    public static final int search_addr_param2 = 0x7f120753;

    public static final int search_addr_tip = 0x7f120754;

    public static final int search_addr_tip_new = 0x7f120755;

    public static final int search_advice = 0x7f120756;

    public static final int search_discover_title = 0x7f120757;

    public static final int search_history = 0x7f120759;

    public static final int search_history_clear = 0x7f12075a;

    public static final int search_menu_title = 0x7f12075b;

    public static final int search_no_prd = 0x7f12075d;

    public static final int search_out_of_stock = 0x7f12075e;

    public static final int search_product = 0x7f12075f;

    public static final int search_recommend = 0x7f120760;

    public static final int search_recommend_find = 0x7f120761;

    public static final int search_recommend_result = 0x7f120762;

    public static final int search_recommend_result2 = 0x7f120763;

    public static final int search_recommend_result_181 = 0x7f120764;

    public static final int search_recommend_shop = 0x7f120765;

    public static final int search_result = 0x7f120766;

    public static final int searchbar_scrolling_view_behavior = 0x7f120767;

    public static final int searching = 0x7f120768;

    public static final int searchview_clear_text_content_description = 0x7f120769;

    public static final int searchview_navigation_content_description = 0x7f12076a;

    public static final int seccused = 0x7f12076b;

    public static final int seckill_end_counting = 0x7f12076c;

    public static final int seckill_finish_counting = 0x7f12076d;

    public static final int seckill_start_counting = 0x7f12076e;

    public static final int security_service_details = 0x7f120770;

    public static final int select_all = 0x7f120772;

    public static final int select_area = 0x7f120773;

    public static final int select_one_at_least = 0x7f120774;

    public static final int send = 0x7f120775;

    public static final int service = 0x7f120779;

    public static final int service_call = 0x7f12077a;

    public static final int service_center = 0x7f12077b;

    public static final int service_error = 0x7f12077c;

    public static final int service_error_new = 0x7f12077d;

    public static final int service_instruction = 0x7f12077f;

    public static final int service_notify = 0x7f120781;

    public static final int service_notify_tips = 0x7f120782;

    public static final int service_pay_title = 0x7f120783;

    public static final int services = 0x7f120784;

    public static final int services_new = 0x7f120785;

    public static final int set_alarm_succ = 0x7f120786;

    public static final int set_all_msg_readed_error_tip = 0x7f120787;

    public static final int set_arrive_failed = 0x7f120788;

    public static final int set_arrive_success = 0x7f120789;

    public static final int set_default_user_addr = 0x7f12078a;

    public static final int set_remind_late = 0x7f12078b;

    public static final int set_remind_succ = 0x7f12078c;

    public static final int set_remind_success = 0x7f12078d;

    public static final int setted_failed = 0x7f12078e;

    public static final int setted_failed_tip = 0x7f12078f;

    public static final int setting = 0x7f120790;

    public static final int share = 0x7f120791;

    public static final int share_card = 0x7f120792;

    public static final int share_card_dimension = 0x7f120793;

    public static final int share_createpath_fail = 0x7f120794;

    public static final int share_detail = 0x7f120795;

    public static final int share_email_chooser_title = 0x7f120796;

    public static final int share_fail = 0x7f120797;

    public static final int share_fail_uninstall_client = 0x7f120798;

    /**
     * Its name would sort after share_fail_uninstall_client alphabetically, and it does sit there
     * by value too: 0x7f120798 on the line above, 0x7f120799 here, and share_links at 0x7f12079a.
     */
    public static final int share_from_jallevio = 0x7f120799;

    public static final int share_links = 0x7f12079a;

    public static final int share_money = 0x7f12079b;

    public static final int share_money_fail = 0x7f12079c;

    public static final int share_ok = 0x7f1207a0;

    public static final int share_poster = 0x7f1207a1;

    public static final int share_poster_dimension = 0x7f1207a2;

    public static final int share_prd_fail = 0x7f1207a3;

    public static final int share_save_fail = 0x7f1207a5;

    public static final int share_save_path = 0x7f1207a6;

    public static final int share_screen = 0x7f1207a7;

    public static final int share_screen_ing = 0x7f1207a8;

    public static final int share_select = 0x7f1207a9;

    public static final int share_title = 0x7f1207aa;

    public static final int shipment_info_tips = 0x7f1207ac;

    public static final int shop_buy_tip = 0x7f1207ad;

    public static final int shop_cart_blocking = 0x7f1207ae;

    public static final int shop_cart_update_info = 0x7f1207af;

    public static final int shop_default_name = 0x7f1207b0;

    public static final int shop_followers_ten_thousand = 0x7f1207b1;

    public static final int shop_goods_score = 0x7f1207b2;

    public static final int shop_logistics_score = 0x7f1207b3;

    public static final int shop_max = 0x7f1207b4;

    public static final int shop_message_center_update_info = 0x7f1207b5;

    public static final int shop_service_score = 0x7f1207b6;

    public static final int shopcart_recommend = 0x7f1207b7;

    public static final int shopping_cart = 0x7f1207b8;

    public static final int shopping_size_x = 0x7f1207b9;

    public static final int shortcut_cart = 0x7f1207bc;

    public static final int shortcut_category = 0x7f1207bd;

    public static final int shortcut_check = 0x7f1207be;

    public static final int shortcut_member = 0x7f1207bf;

    public static final int shortcut_search = 0x7f1207c0;

    public static final int shortcut_welcome_gifts = 0x7f1207c1;

    public static final int show_setting = 0x7f1207c2;

    public static final int side_sheet_accessibility_pane_title = 0x7f1207c3;

    public static final int side_sheet_behavior = 0x7f1207c4;

    public static final int sign = 0x7f1207c5;

    public static final int sign_get_point = 0x7f1207c7;

    public static final int sign_know = 0x7f1207c8;

    public static final int signin_success = 0x7f1207c9;

    public static final int silent_time = 0x7f1207ca;

    public static final int sina_weibo = 0x7f1207cb;

    public static final int single_yuan = 0x7f1207cd;

    public static final int sm_share_mini_program = 0x7f1207d0;

    public static final int sm_share_poster = 0x7f1207d1;

    public static final int smart_home_url = 0x7f1207d2;

    public static final int sms = 0x7f1207d3;

    public static final int sms_message = 0x7f1207d4;

    public static final int sms_notify = 0x7f1207d5;

    public static final int software_not_found = 0x7f1207d6;

    public static final int sold_out = 0x7f1207d7;

    public static final int sorry_rush_no_condition = 0x7f1207d8;

    /**
     * Three numbered fields, spec_ip_0 to spec_ip_2, at 0x7f1207dc to 0x7f1207de. Despite the
     * name, each field is an ID; any address text is in the resource it points to, not in the int.
     */
    public static final int spec_ip_0 = 0x7f1207dc;

    public static final int spec_ip_1 = 0x7f1207dd;

    public static final int spec_ip_2 = 0x7f1207de;

    public static final int spell_end = 0x7f1207e0;

    public static final int spell_group_paly = 0x7f1207e1;

    public static final int spinbutton_description = 0x7f1207e2;

    public static final int splash_title_txt = 0x7f1207e4;

    public static final int srl_component_falsify = 0x7f1207e5;

    public static final int srl_content_empty = 0x7f1207e6;

    public static final int sslcancel = 0x7f1207e7;

    public static final int sslerror_toast_new = 0x7f1207e8;

    public static final int sslproceed = 0x7f1207e9;

    public static final int stacking_coupon = 0x7f1207ea;

    public static final int stand_inside_letter = 0x7f1207eb;

    public static final int start_ad_bottom_text = 0x7f1207ec;

    public static final int start_copyright = 0x7f1207ed;

    public static final int start_group = 0x7f1207ee;

    public static final int start_market_message_tip = 0x7f1207ef;

    public static final int start_open = 0x7f1207f0;

    public static final int start_sell = 0x7f1207f1;

    public static final int start_time = 0x7f1207f2;

    public static final int state_busy_description = 0x7f1207f3;

    public static final int state_collapsed_description = 0x7f1207f4;

    public static final int state_expanded_description = 0x7f1207f5;

    public static final int state_mixed_description = 0x7f1207f6;

    public static final int state_off_description = 0x7f1207f7;

    public static final int state_on_description = 0x7f1207f8;

    public static final int state_unselected_description = 0x7f1207f9;

    public static final int status_bar_notification_info_overflow = 0x7f1207fa;

    public static final int stop_service = 0x7f1207fb;

    /**
     * Sits by value between stop_service (0x7f1207fb) and submission (0x7f120802), with 0x7f120800
     * in between.
     */
    public static final int stop_jallevio_service = 0x7f120800;

    public static final int submission = 0x7f120802;

    public static final int submission_fail_tips = 0x7f120803;

    public static final int submission_sucess_tips = 0x7f120804;

    public static final int summary_description = 0x7f120807;

    public static final int support_program = 0x7f120808;

    public static final int support_services = 0x7f120809;

    public static final int sure_stop = 0x7f12080a;

    public static final int sys_notify_close = 0x7f12080b;

    public static final int sys_notify_close_tips = 0x7f12080c;

    public static final int sys_push_msg_open = 0x7f12080d;

    public static final int sys_server_exception = 0x7f12080e;

    public static final int system_busy = 0x7f12080f;

    public static final int system_error = 0x7f120810;

    public static final int system_notify = 0x7f120811;

    public static final int tab_category = 0x7f120812;

    public static final int tab_content = 0x7f120813;

    public static final int tab_huawei_channel = 0x7f120814;

    public static final int tab_index = 0x7f120815;

    public static final int tab_search = 0x7f120816;

    public static final int tablist_description = 0x7f120817;

    public static final int take_group = 0x7f120818;

    public static final int team_buy_save = 0x7f120819;

    public static final int team_product_buy_save = 0x7f12081a;

    public static final int ten_minute = 0x7f12081b;

    public static final int tenpay_host = 0x7f12081c;

    public static final int tenpay_path = 0x7f12081d;

    public static final int third_sdk_list = 0x7f120822;

    public static final int third_shared_list = 0x7f120823;

    /**
     * ten_minute is 0x7f12081b and thirty_minute is 0x7f120825. Their difference of 10 is an entry
     * gap, not minutes, so code must not derive durations from these IDs.
     */
    public static final int thirty_minute = 0x7f120825;

    public static final int thumbsupnum_str = 0x7f120828;

    public static final int timedialogok = 0x7f12082a;

    public static final int timer_description = 0x7f12082b;

    public static final int tips = 0x7f12082c;

    public static final int to_third_party_msg = 0x7f12082e;

    public static final int to_third_party_msg_other = 0x7f12082f;

    public static final int to_third_party_toast = 0x7f120830;

    public static final int to_third_party_toast_other = 0x7f120831;

    public static final int toast_question_submit_success = 0x7f120833;

    public static final int toast_select_question_privacy = 0x7f120834;

    public static final int toast_select_scope = 0x7f120835;

    public static final int toolbar_description = 0x7f120836;

    public static final int top_content_goodstuff = 0x7f120837;

    public static final int top_content_more = 0x7f120838;

    public static final int top_content_more_new = 0x7f120839;

    public static final int top_content_read = 0x7f12083a;

    public static final int top_content_title = 0x7f12083b;

    public static final int total_price = 0x7f12083e;

    public static final int totalsearch = 0x7f12083f;

    public static final int tourmet_toast_txt = 0x7f120840;

    public static final int trade_info_tips = 0x7f120841;

    public static final int try_again_later = 0x7f120844;

    public static final int tv_stacking_coupon = 0x7f120848;

    /**
     * load_end, load_failed and load_more sort as e < f < m and take 0x7f120849 to 0x7f12084b.
     */
    public static final int txt_load_end = 0x7f120849;

    public static final int txt_load_failed = 0x7f12084a;

    public static final int txt_load_more = 0x7f12084b;

    public static final int ugc_content_hint = 0x7f120852;

    public static final int ugc_enter_description = 0x7f12085b;

    public static final int ugc_rule = 0x7f120876;

    public static final int ugc_rule_for_artical = 0x7f120877;

    public static final int ugc_type_video = 0x7f120886;

    public static final int underage = 0x7f12088f;

    public static final int unfold = 0x7f120890;

    public static final int unrecognized_media_format = 0x7f120891;

    /**
     * Precedes upcoming_open_for_sale because '_' (0x5f) is lower than 'c' (0x63), giving
     * 0x7f120892 here and 0x7f120897 there.
     */
    public static final int up_grade = 0x7f120892;

    public static final int up_refresh = 0x7f120893;

    public static final int up_tips_text = 0x7f120894;

    public static final int up_to_img_detail = 0x7f120895;

    public static final int up_to_open_detail = 0x7f120896;

    public static final int upcoming_open_for_sale = 0x7f120897;

    /**
     * Sorts before update_channel_name because 'D' (0x44) sorts before '_' (0x5f).
     */
    public static final int updateDesc = 0x7f120898;

    public static final int update_channel_name = 0x7f120899;

    public static final int update_dialog_btn_exit = 0x7f12089a;

    public static final int update_dialog_btn_positive_force = 0x7f12089b;

    public static final int update_dialog_btn_positive_normal = 0x7f12089c;

    public static final int update_dialog_title_force = 0x7f12089d;

    public static final int update_dialog_title_normal = 0x7f12089e;

    public static final int update_dialog_txt_exit = 0x7f12089f;

    public static final int update_no_wifi_tip = 0x7f1208a0;

    public static final int upload_fail = 0x7f1208b0;

    public static final int upload_network_exception = 0x7f1208b2;

    public static final int upsdk_app_dl_installing = 0x7f1208b5;

    public static final int upsdk_app_download_info_new = 0x7f1208b6;

    public static final int upsdk_app_size = 0x7f1208b8;

    public static final int upsdk_app_version = 0x7f1208b9;

    public static final int upsdk_cancel = 0x7f1208bb;

    public static final int upsdk_checking_update_prompt = 0x7f1208bc;

    public static final int upsdk_choice_update = 0x7f1208bd;

    public static final int upsdk_connect_server_fail_prompt_toast = 0x7f1208be;

    public static final int upsdk_detail = 0x7f1208bf;

    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f1208c1;

    public static final int upsdk_install = 0x7f1208c2;

    public static final int upsdk_no_available_network_prompt_toast = 0x7f1208c4;

    public static final int upsdk_ota_app_name = 0x7f1208c5;

    public static final int upsdk_ota_cancel = 0x7f1208c6;

    public static final int upsdk_ota_force_cancel_new = 0x7f1208c7;

    public static final int upsdk_ota_notify_updatebtn = 0x7f1208c8;

    public static final int upsdk_ota_title = 0x7f1208c9;

    public static final int upsdk_storage_utils = 0x7f1208ca;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f1208cb;

    public static final int upsdk_third_app_dl_install_failed = 0x7f1208cc;

    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f1208cd;

    public static final int upsdk_update_check_no_new_version = 0x7f1208ce;

    public static final int upsdk_updating = 0x7f1208cf;

    public static final int url_cmblife_redirect = 0x7f1208d0;

    public static final int use_other_addr = 0x7f1208d1;

    public static final int user_agreement_title_new = 0x7f1208d2;

    public static final int user_evaluation = 0x7f1208d3;

    public static final int user_experience_tip = 0x7f1208d5;

    public static final int user_feel_content = 0x7f1208d6;

    public static final int user_feel_tip = 0x7f1208d7;

    public static final int verify_sec_fail = 0x7f1208d8;

    public static final int verify_sec_msg = 0x7f1208d9;

    public static final int verify_sec_success = 0x7f1208da;

    public static final int versionEqual = 0x7f1208db;

    public static final int video_error = 0x7f1208dd;

    public static final int video_no_wifi_tip = 0x7f1208e1;

    public static final int view_all_evaluations = 0x7f1208e6;

    public static final int view_content_description = 0x7f1208e7;

    public static final int view_qualification = 0x7f1208e9;

    /**
     * Begins a block of fields whose names share a prefix. They are placed by value between
     * view_qualification (0x7f1208e9) and vote_fail (0x7f120905), not alphabetically.
     */
    public static final int jallevio_birthday_gift = 0x7f1208eb;

    public static final int jallevio_customer = 0x7f1208ec;

    public static final int jallevio_customer_new = 0x7f1208ed;

    public static final int jallevio_filing = 0x7f1208ee;

    public static final int jallevio_hcoin_tip = 0x7f1208f0;

    public static final int jallevio_permission_description = 0x7f1208f1;

    public static final int jallevio_permission_reason_camera = 0x7f1208f2;

    public static final int jallevio_permission_reason_location = 0x7f1208f3;

    public static final int jallevio_permission_reason_nearby_devices = 0x7f1208f4;

    public static final int jallevio_permission_reason_phone = 0x7f1208f5;

    public static final int jallevio_permission_reason_phone_state = 0x7f1208f6;

    public static final int jallevio_permission_reason_sms = 0x7f1208f7;

    public static final int jallevio_permission_reason_storage = 0x7f1208f8;

    public static final int jallevio_permission_reason_voice = 0x7f1208f9;

    public static final int jallevio_reply = 0x7f1208fb;

    public static final int jallevio_service_mode_switched_toast = 0x7f1208fc;

    public static final int jallevio_website = 0x7f1208fe;

    /**
     * vote_fail and vote_failed are separate IDs, 0x7f120905 and 0x7f120907. Picking one or the
     * other changes which text the lookup returns.
     */
    public static final int vote_fail = 0x7f120905;

    public static final int vote_failed = 0x7f120907;

    public static final int voucher_purchase = 0x7f12090b;

    public static final int waiting_appointment = 0x7f12090d;

    public static final int walkline_sel = 0x7f12090e;

    public static final int wap_pay_ali = 0x7f12090f;

    public static final int weibo_cn = 0x7f120910;

    public static final int weibo_policy = 0x7f120911;

    public static final int weixin = 0x7f120914;

    public static final int weixin_not_installed = 0x7f120915;

    public static final int welcome_to_use = 0x7f120917;

    public static final int white_host = 0x7f120918;

    public static final int without_openlist = 0x7f120919;

    public static final int without_price = 0x7f12091a;

    public static final int without_remark = 0x7f12091b;

    public static final int wx_applet_name = 0x7f12091c;

    public static final int wx_friends = 0x7f12091d;

    public static final int wx_go_failed = 0x7f12091e;

    public static final int wx_pay_url = 0x7f120922;

    public static final int wx_url = 0x7f120924;

    /**
     * Highest value in the class: entry 0x925, that is 2341, and in decimal 2131886080 + 2341 =
     * 2131888421. single_yuan at 0x7f1207cd is a separate resource.
     */
    public static final int yuan = 0x7f120925;

    /**
     * Private and empty, so no code outside the class can create an instance. All fields are
     * static, so an instance would carry nothing.
     */
    private R$string() {
    }
}
