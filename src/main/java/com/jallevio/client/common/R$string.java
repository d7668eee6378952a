/*
 * Gives each string resource that the Java code names a fixed int id, so code can refer to a
 * string through an identifier the compiler checks instead of looking the name up at run time. The
 * only path is outward. A caller reads a field, the number travels inside the caller's own code,
 * and at run time it reaches getString, getText or a setter such as TextView.setText(int), which
 * resolves it against the loaded resource table. Nothing here holds state, runs logic or needs
 * calls in any order, and the private constructor rules out instances. The literals run upward
 * down the listing, from 2131886080 to 2131888421, with gaps where no field names a number.
 */
package com.jallevio.client.common;

/**
 * Holds one int constant per string resource name. A value is passed to Context.getString or
 * Resources.getString, which throw Resources.NotFoundException when the id is not in the app's
 * resource table. Each field is a static final int with a literal initializer, so it is a
 * compile-time constant. javac copies the number into every class that reads it, which means a
 * changed value here does not reach classes compiled earlier until they are rebuilt. It also means
 * any field can serve as a switch case label. This is a top-level class whose simple name contains
 * '$', so source code refers to it as R$string.app_name. Writing R.string.app_name would instead
 * name a nested class string inside a class R. A class R with a nested class string in this
 * package would have the same binary name, com.jallevio.client.common.R$string, and the two class
 * files would collide, so only one of them can exist in a build.
 */
public final class R$string {
    /**
     * Reading this field, or any other here, does not start initialization of R$string, because
     * the language treats use of a constant variable as no use of the class itself. Code that only
     * reads ids may run without this class ever being loaded. A static initializer added here
     * would therefore not run on such reads and must not be relied on. 2131886080 is the first and
     * lowest literal in the listing.
     */
    public static final int CS_go_settings = 2131886080;

    /**
     * 2131886081 is one above CS_go_settings. The two fields hold different numbers, so both may
     * label cases in one switch over an id. If an edit gave two fields the same number, that
     * switch would stop compiling with a duplicate case label, and lookups through either field
     * would return the same string.
     */
    public static final int CS_network_connect_error = 2131886081;

    /**
     * The value skips from 2131886081 to 2131886083, so no field in this class holds 2131886082.
     * Code that derives an id from a neighbour, for example CS_network_connect_error + 1, produces
     * exactly that number. getString then returns text only if the loaded table has an entry
     * there, so ids should be reached by field name, not by offset.
     */
    public static final int CloudSetting_take_picture = 2131886083;

    /**
     * Three holds 2131886085 and Two holds 2131886086, one above it. Numeric order among ids
     * follows the listing, not anything the strings say, so comparing ids with < or > ranks
     * nothing useful; ids serve only for equality tests and lookups. Both names begin with a
     * capital letter, and because Java identifiers are case-sensitive, a lowercase spelling would
     * not compile.
     */
    public static final int Three = 2131886085;

    public static final int Two = 2131886086;

    /**
     * From this field down to abc_toolbar_collapse_description the ids rise by exactly one per
     * field, 2131886087 through 2131886113: twenty-seven values with no gap. A loop that walks
     * them by adding one must stop at the last of these on purpose. One step further reaches
     * 2131886114, which no field here holds.
     */
    public static final int abc_action_bar_home_description = 2131886087;

    public static final int abc_action_bar_up_description = 2131886088;

    public static final int abc_action_menu_overflow_description = 2131886089;

    public static final int abc_action_mode_done = 2131886090;

    public static final int abc_activity_chooser_view_see_all = 2131886091;

    public static final int abc_activitychooserview_choose_application = 2131886092;

    public static final int abc_capital_off = 2131886093;

    public static final int abc_capital_on = 2131886094;

    public static final int abc_menu_alt_shortcut_label = 2131886095;

    public static final int abc_menu_ctrl_shortcut_label = 2131886096;

    public static final int abc_menu_delete_shortcut_label = 2131886097;

    public static final int abc_menu_enter_shortcut_label = 2131886098;

    public static final int abc_menu_function_shortcut_label = 2131886099;

    public static final int abc_menu_meta_shortcut_label = 2131886100;

    public static final int abc_menu_shift_shortcut_label = 2131886101;

    public static final int abc_menu_space_shortcut_label = 2131886102;

    public static final int abc_menu_sym_shortcut_label = 2131886103;

    public static final int abc_prepend_shortcut_label = 2131886104;

    public static final int abc_search_hint = 2131886105;

    public static final int abc_searchview_description_clear = 2131886106;

    public static final int abc_searchview_description_query = 2131886107;

    public static final int abc_searchview_description_search = 2131886108;

    public static final int abc_searchview_description_submit = 2131886109;

    public static final int abc_searchview_description_voice = 2131886110;

    public static final int abc_shareactionprovider_share_with = 2131886111;

    public static final int abc_shareactionprovider_share_with_application = 2131886112;

    public static final int abc_toolbar_collapse_description = 2131886113;

    /**
     * about and the nineteen about_ fields after it take 2131886115 through 2131886134 without a
     * gap. Sharing a prefix is only a naming habit; nothing in Java ties these fields together, so
     * code that needs the group must list the fields itself.
     */
    public static final int about = 2131886115;

    /**
     * about_Platform keeps its capital P. A reference written as about_platform names no field in
     * this class and fails at compile time. That is the gain over looking names up with
     * Resources.getIdentifier, where a misspelled name shows up only at run time.
     */
    public static final int about_Platform = 2131886116;

    public static final int about_agree = 2131886117;

    public static final int about_check = 2131886118;

    public static final int about_copyright = 2131886119;

    public static final int about_new_version = 2131886120;

    public static final int about_open_new = 2131886121;

    public static final int about_protocol = 2131886122;

    public static final int about_qualification = 2131886123;

    public static final int about_to_wx = 2131886124;

    public static final int about_to_wx_failed = 2131886125;

    public static final int about_version = 2131886126;

    public static final int about_jallevio = 2131886127;

    public static final int about_wx_action = 2131886128;

    public static final int about_wx_key = 2131886129;

    public static final int about_wx_msg = 2131886130;

    public static final int about_wx_msg_new = 2131886131;

    public static final int about_wx_value = 2131886132;

    public static final int about_xl_key = 2131886133;

    public static final int about_xl_value = 2131886134;

    public static final int accident_default = 2131886135;

    public static final int accident_title = 2131886136;

    public static final int account_center = 2131886137;

    public static final int account_change_tip = 2131886138;

    /**
     * act_begin is 2131886142, four above account_change_tip at 2131886138, so 2131886139,
     * 2131886140 and 2131886141 belong to no field here. Such gaps cost nothing for callers that
     * use field names; they only break code that assumes the ids of one group sit right next to
     * the ids of another.
     */
    public static final int act_begin = 2131886142;

    public static final int act_end = 2131886143;

    public static final int act_in = 2131886144;

    public static final int act_limit_time = 2131886145;

    public static final int act_money = 2131886146;

    public static final int act_money_no = 2131886147;

    public static final int act_over = 2131886148;

    public static final int act_push_content = 2131886149;

    public static final int act_push_tip = 2131886150;

    public static final int act_sale_time = 2131886151;

    public static final int activity_end = 2131886152;

    public static final int activity_not_started = 2131886153;

    public static final int activity_notify = 2131886154;

    public static final int activity_notify_tips = 2131886155;

    public static final int activity_sms = 2131886156;

    public static final int activty_not_start = 2131886157;

    public static final int add_calendar_fail = 2131886158;

    public static final int add_calendar_succ = 2131886159;

    public static final int add_cart_fail = 2131886160;

    public static final int add_evaluate_back_tip_message = 2131886161;

    public static final int add_evaluate_back_tip_negative = 2131886162;

    public static final int add_evaluate_back_tip_positive = 2131886163;

    /**
     * add_goods_success is 2131886165, skipping 2131886164 after add_evaluate_back_tip_positive.
     * The three add_evaluate_back_tip fields just above hold 2131886161, 2131886162 and 2131886163
     * in the order message, negative, positive. Code that picks among them by an index should map
     * each index to a field explicitly, because adding the index to the first id depends on that
     * order and on there being no gaps.
     */
    public static final int add_goods_success = 2131886165;

    public static final int add_item = 2131886166;

    public static final int add_prd_succ = 2131886168;

    public static final int add_prd_too_full_new = 2131886169;

    public static final int add_shopcart_sucess = 2131886170;

    public static final int add_value_service_tip_content = 2131886171;

    public static final int address_area = 2131886172;

    public static final int address_choose = 2131886173;

    public static final int address_city = 2131886174;

    public static final int address_default = 2131886175;

    public static final int address_fillarea = 2131886176;

    /**
     * address_give_up is 2131886178; 2131886177 after address_fillarea is skipped. The address_
     * fields sit close together but do not form one unbroken run.
     */
    public static final int address_give_up = 2131886178;

    public static final int address_max_len = 2131886179;

    public static final int address_miss_recipient = 2131886180;

    public static final int address_new = 2131886181;

    public static final int address_recognize_ok = 2131886182;

    public static final int address_sence_error = 2131886183;

    public static final int address_text_identify = 2131886184;

    public static final int address_toast = 2131886185;

    public static final int address_unrecognize = 2131886186;

    public static final int address_unselect_alarm = 2131886187;

    public static final int address_unselect_known = 2131886188;

    public static final int address_unselect_note = 2131886189;

    public static final int address_unselect_note_content = 2131886190;

    public static final int address_unselect_return = 2131886191;

    public static final int address_update_tip = 2131886192;

    public static final int adhesive_board = 2131886193;

    public static final int adhesive_board_hide = 2131886194;

    public static final int ads_pps_sign = 2131886195;

    public static final int after_sale_text = 2131886196;

    /**
     * agree is 2131886308, while after_sale_text above is 2131886196. The difference of 112 leaves
     * the 111 numbers 2131886197 through 2131886307 held by no field in this class. The distance
     * between neighbouring fields varies widely and carries no information a caller can use.
     */
    public static final int agree = 2131886308;

    /**
     * agree_ differs from agree only by the trailing underscore, and its id, 2131886309, is
     * agree's plus one. Adding or dropping the underscore by mistake still compiles and shows the
     * other string with no error at run time. Edits and text searches around this pair must match
     * the name exactly.
     */
    public static final int agree_ = 2131886309;

    /**
     * agreen_notify is 2131886316, seven above agree_, so the six numbers 2131886310 through
     * 2131886315 are held by no field here. The name must be copied exactly as spelled, since
     * agree_notify names no field and would not compile.
     */
    public static final int agreen_notify = 2131886316;

    public static final int ahs_host = 2131886317;

    public static final int ahs_order_confirm = 2131886318;

    public static final int aihuishou_host = 2131886319;

    public static final int aitumi_host = 2131886320;

    public static final int alarm_reminder = 2131886321;

    public static final int album_done = 2131886322;

    /**
     * alert_description is 2131886325. The numbers 2131886323 and 2131886324 after album_done's
     * 2131886322 are not held by any field here.
     */
    public static final int alert_description = 2131886325;

    public static final int alipay_302_url1 = 2131886327;

    public static final int alipay_302_url2 = 2131886328;

    public static final int alipay_302_url3 = 2131886329;

    public static final int alipay_302_url4 = 2131886330;

    public static final int alipay_302_url5 = 2131886331;

    public static final int alipay_applet_name = 2131886332;

    public static final int alipay_name = 2131886333;

    public static final int all = 2131886334;

    public static final int all_application_service = 2131886335;

    public static final int all_application_service_content = 2131886336;

    public static final int all_device_mode = 2131886337;

    public static final int allow_login_fail = 2131886338;

    /**
     * and is a legal field name because Java writes its logical operators as && and & rather than
     * as words. The same holds for names further down such as from, get, find and sign. Only
     * reserved words, such as new or default, are barred as identifiers.
     */
    public static final int and = 2131886339;

    public static final int android_name_space = 2131886340;

    /**
     * The field below holds 2131886343, three above android_name_space's 2131886340, so 2131886341
     * and 2131886342 have no field in this class.
     */
    public static final int api_weibo_oauth2_host = 2131886343;

    public static final int apk_not_exists = 2131886344;

    public static final int app_Incomplete_tip = 2131886345;

    public static final int app_copyright = 2131886346;

    /**
     * app_name is 2131886347, which Integer.toHexString turns into 7f12010b. Converting this way
     * matches an id that a log line or exception message prints in hexadecimal back to its field.
     * Resources.getResourceEntryName(R$string.app_name) returns the entry name the loaded table
     * holds for this number, a quick check that the literal here and the packaged table agree.
     */
    public static final int app_name = 2131886347;

    public static final int app_name_space = 2131886348;

    public static final int app_rpj_tip = 2131886349;

    public static final int appbar_scrolling_view_behavior = 2131886351;

    public static final int applet_dialog_tips = 2131886353;

    public static final int applet_toast_tips = 2131886354;

    public static final int appoint_records = 2131886355;

    public static final int ar_continue = 2131886356;

    public static final int ar_download_failed = 2131886357;

    public static final int ar_download_progress = 2131886358;

    public static final int ar_fail = 2131886359;

    public static final int ar_no_remind = 2131886360;

    public static final int arrive_setting = 2131886361;

    /**
     * authoring_articles is 2131886365, four above arrive_setting, so 2131886362 to 2131886364 are
     * held by no field. back_main_fragment below then skips 2131886366 as well.
     */
    public static final int authoring_articles = 2131886365;

    public static final int back_main_fragment = 2131886367;

    public static final int bank_pay = 2131886368;

    public static final int bank_pay_msg = 2131886369;

    public static final int base_application_service = 2131886370;

    public static final int base_application_service_content = 2131886371;

    public static final int better_message = 2131886373;

    public static final int bind_phone_fail = 2131886374;

    public static final int bind_success = 2131886375;

    public static final int booking_now = 2131886376;

    /**
     * bottom_public_to_buy is 2131886380. booking_now above is 2131886376, so 2131886377 through
     * 2131886379 have no field here, and bottom_sheet_behavior below skips 2131886381.
     */
    public static final int bottom_public_to_buy = 2131886380;

    public static final int bottom_sheet_behavior = 2131886382;

    public static final int bottomsheet_action_collapse = 2131886383;

    public static final int bottomsheet_action_expand = 2131886384;

    public static final int bottomsheet_action_expand_halfway = 2131886385;

    public static final int bottomsheet_drag_handle_clicked = 2131886386;

    public static final int bottomsheet_drag_handle_content_description = 2131886387;

    public static final int browse_records = 2131886388;

    public static final int browser_name = 2131886389;

    public static final int btn_login_register = 2131886390;

    public static final int bundle = 2131886392;

    public static final int bundle_price = 2131886393;

    public static final int bundle_price_save = 2131886394;

    public static final int business_qualification_certificate = 2131886395;

    public static final int busline_sel = 2131886396;

    public static final int buy = 2131886397;

    public static final int buy_insurance_first_step = 2131886399;

    public static final int buy_insurance_second_step = 2131886400;

    public static final int buy_list = 2131886401;

    public static final int buy_list_title = 2131886402;

    public static final int buy_now = 2131886403;

    public static final int buy_service_device_check_notice = 2131886404;

    public static final int buy_service_mhversion_check_notice = 2131886405;

    public static final int buy_service_mhversion_check_tip = 2131886406;

    public static final int buy_services_accidend_index_url = 2131886407;

    public static final int by_space = 2131886408;

    /**
     * The c_buoycircle fields, from here to c_buoycircle_update_message_new, hold 2131886409
     * through 2131886431: twenty-three ids, one per field, with no gap. The run continues straight
     * on from by_space's 2131886408, so the numbers alone do not mark where this group begins.
     */
    public static final int c_buoycircle_abort = 2131886409;

    public static final int c_buoycircle_abort_message = 2131886410;

    public static final int c_buoycircle_appmarket_name = 2131886411;

    public static final int c_buoycircle_auto_hide_notice = 2131886412;

    public static final int c_buoycircle_cancel = 2131886413;

    public static final int c_buoycircle_check_failure = 2131886414;

    public static final int c_buoycircle_checking = 2131886415;

    public static final int c_buoycircle_confirm = 2131886416;

    public static final int c_buoycircle_download_failure = 2131886417;

    public static final int c_buoycircle_download_no_space = 2131886418;

    public static final int c_buoycircle_download_retry = 2131886419;

    public static final int c_buoycircle_downloading_loading = 2131886420;

    public static final int c_buoycircle_floatwindow_click_fail_toast = 2131886421;

    public static final int c_buoycircle_hide_guide_btn_cancel = 2131886422;

    public static final int c_buoycircle_hide_guide_btn_confirm = 2131886423;

    public static final int c_buoycircle_hide_guide_content_nosensor = 2131886424;

    public static final int c_buoycircle_hide_guide_content_sensor = 2131886425;

    public static final int c_buoycircle_hide_guide_noremind = 2131886426;

    public static final int c_buoycircle_hide_guide_title = 2131886427;

    public static final int c_buoycircle_install = 2131886428;

    public static final int c_buoycircle_no = 2131886429;

    public static final int c_buoycircle_retry = 2131886430;

    public static final int c_buoycircle_update_message_new = 2131886431;

    public static final int calendar_description = 2131886432;

    /**
     * The seven call_notification fields take 2131886433 to 2131886439 in a row, in the order of
     * their names. A caller that needs, say, the decline id as well as the answer id must read
     * both fields rather than compute one from the other.
     */
    public static final int call_notification_answer_action = 2131886433;

    public static final int call_notification_answer_video_action = 2131886434;

    public static final int call_notification_decline_action = 2131886435;

    public static final int call_notification_hang_up_action = 2131886436;

    public static final int call_notification_incoming_text = 2131886437;

    public static final int call_notification_ongoing_text = 2131886438;

    public static final int call_notification_screening_text = 2131886439;

    public static final int camera_add_recently = 2131886440;

    public static final int camera_album = 2131886441;

    public static final int camera_cancel = 2131886442;

    public static final int camera_no_permission = 2131886443;

    public static final int camera_over_num = 2131886444;

    public static final int camera_over_num_with_video = 2131886445;

    public static final int camera_over_size = 2131886446;

    /**
     * camera_record_no_permission is 2131886448. 2131886447 after camera_over_size is held by no
     * field, and campaign_browser_type below skips 2131886449 in turn.
     */
    public static final int camera_record_no_permission = 2131886448;

    public static final int campaign_browser_type = 2131886450;

    public static final int campaign_dialog_title = 2131886451;

    public static final int campaign_title = 2131886452;

    /**
     * cancel is 2131886453. Resources.getIdentifier("cancel", "string", packageName) looks the
     * same entry up by its text at run time and returns 0 when nothing matches. Every literal in
     * this class is positive, so 0 stays free to mean that no string was found, and an int
     * variable left at 0 is never mistaken for one of these ids.
     */
    public static final int cancel = 2131886453;

    public static final int cancel_not_remind_again = 2131886454;

    public static final int car_btton_roger = 2131886457;

    public static final int card_share_from = 2131886458;

    public static final int card_share_notify = 2131886459;

    public static final int careu_default = 2131886460;

    public static final int cart_confirm_delete = 2131886461;

    public static final int cart_del_fail = 2131886462;

    public static final int cart_del_success = 2131886463;

    public static final int cart_delete_choose = 2131886464;

    public static final int cart_dialog_title = 2131886465;

    public static final int cart_done = 2131886466;

    public static final int cart_edit = 2131886467;

    /**
     * With these literals cart_empty_2 is cart_empty plus one: 2131886469 against 2131886468. The
     * suffix is part of the identifier, not an index. A reference by field name stays correct if
     * either number changes, whereas cart_empty + 1 keeps pointing at whatever number follows.
     */
    public static final int cart_empty = 2131886468;

    public static final int cart_empty_2 = 2131886469;

    public static final int cart_extend_choose_ok = 2131886470;

    public static final int cart_extend_choose_title = 2131886471;

    public static final int cart_extend_fail = 2131886472;

    public static final int cart_fail_title = 2131886473;

    public static final int cart_get_coupon = 2131886474;

    public static final int cart_no_prd = 2131886476;

    public static final int cart_share_img_notify = 2131886478;

    public static final int cas_login_fail = 2131886479;

    public static final int cash_coupon = 2131886480;

    /**
     * The catalyst fields, down to catalyst_settings_title, fill 2131886481 through 2131886510:
     * thirty fields and thirty consecutive ids. changeNum follows at 2131886511, so a loop that
     * runs one step past the last catalyst field reaches a string from outside the group without
     * any error.
     */
    public static final int catalyst_change_bundle_location = 2131886481;

    public static final int catalyst_copy_button = 2131886482;

    public static final int catalyst_debug = 2131886483;

    public static final int catalyst_debug_chrome = 2131886484;

    public static final int catalyst_debug_chrome_stop = 2131886485;

    public static final int catalyst_debug_connecting = 2131886486;

    public static final int catalyst_debug_error = 2131886487;

    public static final int catalyst_debug_open = 2131886488;

    public static final int catalyst_debug_stop = 2131886489;

    public static final int catalyst_devtools_open = 2131886490;

    public static final int catalyst_dismiss_button = 2131886491;

    public static final int catalyst_heap_capture = 2131886492;

    public static final int catalyst_hot_reloading = 2131886493;

    public static final int catalyst_hot_reloading_auto_disable = 2131886494;

    public static final int catalyst_hot_reloading_auto_enable = 2131886495;

    public static final int catalyst_hot_reloading_stop = 2131886496;

    public static final int catalyst_inspector = 2131886497;

    public static final int catalyst_inspector_stop = 2131886498;

    public static final int catalyst_loading_from_url = 2131886499;

    public static final int catalyst_open_flipper_error = 2131886500;

    public static final int catalyst_perf_monitor = 2131886501;

    public static final int catalyst_perf_monitor_stop = 2131886502;

    public static final int catalyst_reload = 2131886503;

    public static final int catalyst_reload_button = 2131886504;

    public static final int catalyst_reload_error = 2131886505;

    public static final int catalyst_report_button = 2131886506;

    public static final int catalyst_sample_profiler_disable = 2131886507;

    public static final int catalyst_sample_profiler_enable = 2131886508;

    public static final int catalyst_settings = 2131886509;

    public static final int catalyst_settings_title = 2131886510;

    /**
     * changeNum, like checkNewVer, errorInterrDefaultTip and updateDesc further on, is camel case,
     * while most names here use underscores. The spelling must be copied exactly: change_num or
     * changenum names no field and will not compile.
     */
    public static final int changeNum = 2131886511;

    public static final int change_link_help = 2131886513;

    public static final int change_notice_autolink_new = 2131886514;

    public static final int change_notice_content_new = 2131886515;

    public static final int change_notice_title = 2131886516;

    public static final int character_counter_content_description = 2131886517;

    public static final int character_counter_overflowed_content_description = 2131886518;

    public static final int character_counter_pattern = 2131886519;

    public static final int checkNewVer = 2131886520;

    public static final int check_download = 2131886521;

    public static final int check_evaluate = 2131886522;

    public static final int check_order = 2131886523;

    public static final int checkout = 2131886524;

    /**
     * choose is 2131886527, three above checkout's 2131886524, so 2131886525 and 2131886526 are
     * held by no field here.
     */
    public static final int choose = 2131886527;

    public static final int choose_area = 2131886528;

    public static final int choose_loaction = 2131886529;

    public static final int clear = 2131886530;

    public static final int clear_all_unread_msg = 2131886531;

    public static final int clear_cache = 2131886532;

    public static final int clear_cache_sure = 2131886533;

    public static final int clear_text_end_icon_content_description = 2131886535;

    public static final int click_in_short_time = 2131886537;

    /**
     * click_to_view is 2131886540. Of the five numbers from 2131886536 to 2131886540, three
     * (2131886536, 2131886538 and 2131886539) have no field, so this short stretch is far from a
     * dense run.
     */
    public static final int click_to_view = 2131886540;

    public static final int client_not_support_new = 2131886541;

    public static final int client_not_support_open = 2131886542;

    public static final int close = 2131886543;

    public static final int close_sys_notify = 2131886545;

    public static final int close_user_experience = 2131886546;

    public static final int close_user_experience_new = 2131886547;

    public static final int close_user_experience_new_desc = 2131886548;

    public static final int cloudpush_app_name = 2131886549;

    public static final int cloudpush_version_value = 2131886550;

    public static final int comb_price = 2131886551;

    public static final int combobox_description = 2131886552;

    public static final int coming_end = 2131886553;

    public static final int comment_detail_title = 2131886555;

    public static final int comment_done = 2131886556;

    public static final int comment_good = 2131886557;

    public static final int comment_has_images = 2131886558;

    public static final int comment_hint_text = 2131886559;

    public static final int comment_hot = 2131886560;

    public static final int comment_like_service = 2131886561;

    public static final int comment_new = 2131886562;

    public static final int comment_none = 2131886563;

    public static final int comment_number = 2131886564;

    public static final int comment_page_title = 2131886565;

    /**
     * comment_user is 2131886570, five above comment_page_title, so 2131886566 through 2131886569
     * are held by no field in this class.
     */
    public static final int comment_user = 2131886570;

    public static final int commodity_text = 2131886571;

    public static final int common_cny_signal = 2131886572;

    public static final int common_problem = 2131886573;

    public static final int complain_report = 2131886574;

    public static final int complain_tips_agree = 2131886575;

    /**
     * Boxing an id such as confirm's 2131886576 into an Integer gives a value far outside the -128
     * to 127 range that Integer.valueOf must cache, so two boxes of the same id need not be the
     * same object. Maps keyed by Integer and comparisons of boxed ids must use equals or unboxed
     * ints, because == on two Integer objects can be false for equal numbers.
     */
    public static final int confirm = 2131886576;

    public static final int consignment_tag_txt = 2131886577;

    public static final int consultation = 2131886578;

    public static final int consultation_hitn = 2131886579;

    public static final int consultation_type = 2131886580;

    public static final int consultation_type_after_sale = 2131886581;

    public static final int consultation_type_all = 2131886582;

    public static final int consultation_type_commodity = 2131886583;

    public static final int consultation_type_distribution = 2131886584;

    public static final int consultation_type_pay = 2131886585;

    public static final int contacts = 2131886587;

    public static final int contacts_read_fail = 2131886588;

    public static final int content_more_photo_club = 2131886590;

    public static final int content_more_title = 2131886591;

    public static final int content_offline = 2131886592;

    public static final int content_pad_more = 2131886594;

    public static final int content_recommender = 2131886595;

    public static final int continue_change = 2131886596;

    public static final int continue_go_into = 2131886597;

    public static final int coop_aihuishou_host = 2131886598;

    public static final int copy_to_clipboard = 2131886599;

    public static final int copy_url = 2131886600;

    /**
     * coupon_action_bar_title is 2131886604, four above copy_url's 2131886600, so 2131886601,
     * 2131886602 and 2131886603 have no field here. From this field the coupon_ names run without
     * a break to coupon_up at 2131886633, thirty ids in all.
     */
    public static final int coupon_action_bar_title = 2131886604;

    public static final int coupon_action_list_nodata = 2131886605;

    public static final int coupon_action_list_notused = 2131886606;

    public static final int coupon_action_list_overdue = 2131886607;

    public static final int coupon_action_list_title = 2131886608;

    public static final int coupon_action_list_used = 2131886609;

    public static final int coupon_after = 2131886610;

    public static final int coupon_after_and_other = 2131886611;

    public static final int coupon_after_new = 2131886612;

    public static final int coupon_buy_success = 2131886613;

    public static final int coupon_code_length_error = 2131886614;

    public static final int coupon_dialog_time = 2131886615;

    public static final int coupon_dialog_title = 2131886616;

    public static final int coupon_dialog_value = 2131886617;

    public static final int coupon_discount_popup_toast = 2131886618;

    public static final int coupon_down = 2131886619;

    public static final int coupon_exchange_fail_title = 2131886620;

    public static final int coupon_exchange_time_out = 2131886621;

    public static final int coupon_failed = 2131886622;

    public static final int coupon_no_name = 2131886623;

    public static final int coupon_oned_code_title = 2131886624;

    public static final int coupon_oned_code_title_new = 2131886625;

    public static final int coupon_pop_receive = 2131886626;

    public static final int coupon_popup_toast = 2131886627;

    public static final int coupon_price = 2131886628;

    public static final int coupon_product = 2131886629;

    public static final int coupon_receive_success = 2131886630;

    public static final int coupon_success = 2131886631;

    public static final int coupon_unbound_phone = 2131886632;

    public static final int coupon_up = 2131886633;

    public static final int coustom_service = 2131886634;

    public static final int create_share_picfail = 2131886635;

    public static final int cross_product_group = 2131886636;

    public static final int cross_store = 2131886637;

    public static final int current_version = 2131886638;

    public static final int customer_service = 2131886639;

    public static final int default_failure = 2131886640;

    public static final int default_share_summary = 2131886641;

    public static final int default_share_title = 2131886642;

    public static final int delete_invalid = 2131886644;

    public static final int delete_non_purhase = 2131886645;

    public static final int delete_non_purhase_new = 2131886646;

    public static final int delete_oos = 2131886647;

    public static final int delete_query = 2131886648;

    public static final int delivery_address_title = 2131886649;

    public static final int deposit_product_des_195 = 2131886650;

    public static final int detail = 2131886651;

    public static final int detail_param = 2131886652;

    public static final int detail_relus = 2131886653;

    public static final int details = 2131886654;

    public static final int device = 2131886656;

    public static final int device_root_tip = 2131886658;

    /**
     * dialog_cancel is 2131886661; the numbers 2131886659 and 2131886660 after device_root_tip's
     * 2131886658 have no field. It is a different id from cancel (2131886453) and pop_cancel
     * (2131887714), so which of the three a caller passes decides which stored text is shown.
     */
    public static final int dialog_cancel = 2131886661;

    public static final int dialog_consultation_tips_text = 2131886662;

    public static final int dialog_go_setting = 2131886663;

    public static final int dialog_improve_user_experience_msg = 2131886664;

    public static final int discard_edit = 2131886665;

    public static final int discount = 2131886666;

    public static final int discount_time = 2131886667;

    public static final int discounts_coupon = 2131886669;

    /**
     * discover_records is 2131886675, six above discounts_coupon's 2131886669, so the five numbers
     * 2131886670 through 2131886674 are held by no field here.
     */
    public static final int discover_records = 2131886675;

    public static final int discover_rejected = 2131886676;

    public static final int discover_removed = 2131886677;

    public static final int discover_reviewing = 2131886678;

    public static final int discovery_busy_txt = 2131886679;

    public static final int discovery_empty_content_txt = 2131886680;

    public static final int discovery_no_net_txt = 2131886681;

    public static final int discovery_video_error_txt = 2131886682;

    public static final int disk_full = 2131886683;

    public static final int distribution_text = 2131886684;

    public static final int diy_detail_discount = 2131886685;

    public static final int diy_discount = 2131886686;

    public static final int diy_package_tag = 2131886687;

    public static final int diy_save = 2131886688;

    public static final int diy_toast_prefix = 2131886689;

    /**
     * do_not_remind_again (2131886690) and do_not_remind_again_new (2131886691) are separate ids
     * that happen to be neighbours. Many names in this class come as a plain form and a _new form.
     * Nothing links the two in code, so switching a caller from one to the other changes which
     * stored text is shown.
     */
    public static final int do_not_remind_again = 2131886690;

    public static final int do_not_remind_again_new = 2131886691;

    public static final int dont_have_unread_msg = 2131886692;

    public static final int dot_jallevio_dot_com = 2131886693;

    public static final int down_close_img_detail = 2131886694;

    public static final int down_close_open_detail = 2131886695;

    public static final int down_load_apk = 2131886696;

    public static final int down_refresh = 2131886697;

    public static final int download = 2131886698;

    public static final int download_failed = 2131886699;

    public static final int download_invoice_complete = 2131886700;

    public static final int download_invoice_failed = 2131886701;

    public static final int download_smart_app = 2131886702;

    public static final int downloading = 2131886703;

    public static final int downloading_try_again_later = 2131886704;

    public static final int driveline_sel = 2131886705;

    public static final int easy_buy = 2131886706;

    public static final int edit_input_illegal_parameter = 2131886707;

    public static final int ehaoyao_host = 2131886708;

    public static final int ehaoyao_login = 2131886709;

    public static final int ehaoyao_tenpay_referer = 2131886710;

    public static final int email_message = 2131886711;

    public static final int empty_after_sale = 2131886712;

    public static final int empty_char = 2131886713;

    public static final int empty_char_normal = 2131886714;

    public static final int empty_char_short = 2131886715;

    public static final int empty_comment = 2131886716;

    public static final int empty_imgdec = 2131886717;

    public static final int empty_list_tip_text = 2131886718;

    public static final int empty_photo = 2131886719;

    public static final int empty_specifical = 2131886720;

    public static final int emui_text_font_family_medium = 2131886721;

    public static final int emui_text_font_family_regular = 2131886722;

    public static final int end_time = 2131886723;

    public static final int ended = 2131886724;

    public static final int ensure_choose = 2131886726;

    public static final int ensure_title = 2131886727;

    public static final int enter_live_room = 2131886728;

    public static final int enter_shop = 2131886729;

    public static final int errorInterrDefaultTip = 2131886730;

    public static final int errorSettingDefaultTip = 2131886731;

    public static final int errorTimeoutDefaultTip = 2131886732;

    public static final int errorUnknownDefaultTip = 2131886733;

    public static final int error_a11y_label = 2131886734;

    public static final int error_common_timeout_pagewarning = 2131886735;

    public static final int error_common_timeout_refreshpage = 2131886736;

    public static final int error_common_timeout_toastwarning = 2131886737;

    public static final int error_drm_not_supported = 2131886738;

    public static final int error_drm_unknown = 2131886739;

    public static final int error_drm_unsupported_scheme = 2131886740;

    public static final int error_icon_content_description = 2131886741;

    public static final int error_instantiating_decoder = 2131886742;

    public static final int error_no_decoder = 2131886743;

    public static final int error_no_secure_decoder = 2131886744;

    public static final int error_querying_decoders = 2131886745;

    public static final int eval_consultative_num = 2131886746;

    public static final int eval_continue = 2131886747;

    public static final int eval_exit = 2131886748;

    public static final int eval_good_remark = 2131886749;

    public static final int eval_more_remark = 2131886750;

    public static final int eval_take_phote = 2131886751;

    /**
     * evaluate_all_fail_no_service is 2131886756, five above eval_take_phote's 2131886751, so
     * 2131886752 through 2131886755 belong to no field. The eval_ and evaluate_ prefixes differ,
     * so a search for one misses fields with the other.
     */
    public static final int evaluate_all_fail_no_service = 2131886756;

    public static final int evaluate_all_fail_service = 2131886757;

    public static final int evaluate_back = 2131886758;

    public static final int evaluate_back_tip_message = 2131886759;

    public static final int evaluate_back_tip_negative = 2131886760;

    public static final int evaluate_back_tip_positive = 2131886761;

    public static final int evaluate_comments_reply = 2131886762;

    public static final int evaluate_comments_thanks = 2131886763;

    public static final int evaluate_content_oom = 2131886764;

    public static final int evaluate_count_txt = 2131886766;

    public static final int evaluate_cryptonym = 2131886767;

    public static final int evaluate_default_txt = 2131886768;

    /**
     * evaluate_fail is 2131886777, nine above evaluate_default_txt, so the eight numbers
     * 2131886769 through 2131886776 have no field in this class. evaluate_fail_wind follows at
     * 2131886778.
     */
    public static final int evaluate_fail = 2131886777;

    public static final int evaluate_fail_wind = 2131886778;

    public static final int evaluate_has_invalid_content = 2131886779;

    public static final int evaluate_logistic = 2131886782;

    public static final int evaluate_logistic_attitude = 2131886783;

    public static final int evaluate_logistic_edit_hit = 2131886784;

    public static final int evaluate_logistic_help_txt = 2131886785;

    public static final int evaluate_logistic_speed = 2131886786;

    public static final int evaluate_no_access_button = 2131886787;

    public static final int evaluate_no_access_message = 2131886788;

    public static final int evaluate_pic_or_video = 2131886790;

    public static final int evaluate_product_package = 2131886791;

    public static final int evaluate_resubmit = 2131886792;

    public static final int evaluate_score_description = 2131886794;

    /**
     * evaluate_service_advice_txt is 2131886801, seven above evaluate_score_description's
     * 2131886794, so 2131886795 through 2131886800 have no field. evaluate_title below skips four
     * more, 2131886803 to 2131886806.
     */
    public static final int evaluate_service_advice_txt = 2131886801;

    public static final int evaluate_submit = 2131886802;

    public static final int evaluate_title = 2131886807;

    /**
     * evalueate_submit_and_draw is spelled as shown, so a search for the evaluate_ prefix does not
     * find it, and references must copy the name letter for letter. Its id, 2131886808, is one
     * above evaluate_title's.
     */
    public static final int evalueate_submit_and_draw = 2131886808;

    public static final int event_page = 2131886809;

    public static final int exceeds_the_purchase_limit = 2131886810;

    public static final int exchange_now = 2131886811;

    public static final int exit_pressed_again = 2131886814;

    public static final int exit_video = 2131886816;

    /**
     * From exo_controls_cc_disabled_description at 2131886817 to exo_track_unknown_name at
     * 2131886868, the exo_ fields hold fifty-two consecutive ids, one per field. Names such as
     * exo_track_surround_5_point_1 show that digits are allowed inside an identifier; only the
     * first character may not be a digit.
     */
    public static final int exo_controls_cc_disabled_description = 2131886817;

    public static final int exo_controls_cc_enabled_description = 2131886818;

    public static final int exo_controls_custom_playback_speed = 2131886819;

    public static final int exo_controls_fastforward_description = 2131886820;

    public static final int exo_controls_fullscreen_enter_description = 2131886821;

    public static final int exo_controls_fullscreen_exit_description = 2131886822;

    public static final int exo_controls_hide = 2131886823;

    public static final int exo_controls_next_description = 2131886824;

    public static final int exo_controls_overflow_hide_description = 2131886825;

    public static final int exo_controls_overflow_show_description = 2131886826;

    public static final int exo_controls_pause_description = 2131886827;

    public static final int exo_controls_play_description = 2131886828;

    public static final int exo_controls_playback_speed = 2131886829;

    public static final int exo_controls_previous_description = 2131886830;

    public static final int exo_controls_repeat_all_description = 2131886831;

    public static final int exo_controls_repeat_off_description = 2131886832;

    public static final int exo_controls_repeat_one_description = 2131886833;

    public static final int exo_controls_rewind_description = 2131886834;

    public static final int exo_controls_seek_bar_description = 2131886835;

    public static final int exo_controls_settings_description = 2131886836;

    public static final int exo_controls_show = 2131886837;

    public static final int exo_controls_shuffle_off_description = 2131886838;

    public static final int exo_controls_shuffle_on_description = 2131886839;

    public static final int exo_controls_stop_description = 2131886840;

    public static final int exo_controls_time_placeholder = 2131886841;

    public static final int exo_controls_vr_description = 2131886842;

    public static final int exo_download_completed = 2131886843;

    public static final int exo_download_description = 2131886844;

    public static final int exo_download_downloading = 2131886845;

    public static final int exo_download_failed = 2131886846;

    public static final int exo_download_notification_channel_name = 2131886847;

    public static final int exo_download_paused = 2131886848;

    public static final int exo_download_paused_for_network = 2131886849;

    public static final int exo_download_paused_for_wifi = 2131886850;

    public static final int exo_download_removing = 2131886851;

    public static final int exo_item_list = 2131886852;

    public static final int exo_track_bitrate = 2131886853;

    public static final int exo_track_mono = 2131886854;

    public static final int exo_track_resolution = 2131886855;

    public static final int exo_track_role_alternate = 2131886856;

    public static final int exo_track_role_closed_captions = 2131886857;

    public static final int exo_track_role_commentary = 2131886858;

    public static final int exo_track_role_supplementary = 2131886859;

    public static final int exo_track_selection_auto = 2131886860;

    public static final int exo_track_selection_none = 2131886861;

    public static final int exo_track_selection_title_audio = 2131886862;

    public static final int exo_track_stereo = 2131886863;

    public static final int exo_track_surround = 2131886864;

    public static final int exo_track_surround_5_point_1 = 2131886865;

    public static final int exo_track_surround_7_point_1 = 2131886866;

    public static final int exo_track_unknown = 2131886867;

    public static final int exo_track_unknown_name = 2131886868;

    public static final int expected_arrival_addr = 2131886869;

    public static final int expected_arrival_addr_default = 2131886870;

    public static final int expected_arrival_addr_title = 2131886871;

    public static final int expected_arrival_hint = 2131886872;

    public static final int expected_arrival_time_fail = 2131886873;

    public static final int expected_deliver_addr_title = 2131886874;

    public static final int experience = 2131886875;

    public static final int experience_improvement_program = 2131886876;

    public static final int expire_tips = 2131886878;

    public static final int exposed_dropdown_menu_content_description = 2131886879;

    public static final int extend_default = 2131886880;

    public static final int extend_title = 2131886881;

    /**
     * Because each field here is a constant variable, it can stand wherever Java demands a
     * constant expression, such as an annotation element value or the initializer of another
     * constant, as in static final int TITLE = R$string.fab_transformation_scrim_behavior. An id
     * read from a variable or returned by a method cannot be used in those places.
     */
    public static final int fab_transformation_scrim_behavior = 2131886882;

    public static final int fab_transformation_sheet_behavior = 2131886883;

    public static final int fans_too_hot = 2131886884;

    public static final int fast_app_name = 2131886885;

    public static final int feed_back = 2131886886;

    public static final int feed_img_size_limit_tip = 2131886887;

    public static final int feedback_contact = 2131886888;

    public static final int feedback_contact_error_tip = 2131886889;

    public static final int feedback_content_error_tip = 2131886890;

    public static final int feedback_content_limit_tip = 2131886891;

    public static final int feedback_proposal = 2131886892;

    public static final int feedback_proposal_default = 2131886893;

    public static final int feedback_save_success_tip = 2131886894;

    public static final int feedback_submit = 2131886895;

    public static final int feedback_title = 2131886896;

    public static final int feedback_type = 2131886897;

    public static final int feedback_type_default = 2131886898;

    public static final int feedback_upload = 2131886899;

    public static final int feedback_upload_hint = 2131886900;

    public static final int file_title_necessary_to_use = 2131886901;

    public static final int filing_url = 2131886902;

    public static final int fill_message = 2131886903;

    public static final int filter_no_data = 2131886904;

    public static final int filter_search = 2131886905;

    public static final int find = 2131886906;

    public static final int finish_load = 2131886907;

    /**
     * flower is 2131886911, four above finish_load's 2131886907, so 2131886908, 2131886909 and
     * 2131886910 are held by no field here.
     */
    public static final int flower = 2131886911;

    public static final int follow = 2131886912;

    public static final int follow_empty_layout_click = 2131886913;

    public static final int follow_empty_layout_tip = 2131886914;

    public static final int font_done_tips = 2131886916;

    public static final int font_effect = 2131886917;

    public static final int font_multiples = 2131886918;

    public static final int font_setting = 2131886919;

    public static final int font_size = 2131886920;

    public static final int font_size_custom = 2131886921;

    public static final int font_standard = 2131886923;

    public static final int font_switch_close = 2131886924;

    public static final int font_switch_open = 2131886925;

    public static final int font_sync_system = 2131886926;

    public static final int font_sync_tips = 2131886927;

    public static final int force_update_notice = 2131886928;

    public static final int from = 2131886929;

    public static final int from_jallevio_client = 2131886930;

    public static final int full_discount = 2131886931;

    public static final int full_reduction = 2131886932;

    /**
     * full_shipments is 2131886934, and 2131886933 after full_reduction has no field. So
     * full_discount, full_reduction and full_shipments are not three neighbours in a row, even
     * though their names sit together.
     */
    public static final int full_shipments = 2131886934;

    public static final int get = 2131886935;

    public static final int get_imei_tips = 2131886936;

    public static final int get_messae_failed = 2131886937;

    public static final int get_the_price = 2131886938;

    public static final int get_the_price_other = 2131886939;

    public static final int get_version_error = 2131886940;

    public static final int gift_buy = 2131886941;

    public static final int gift_buy_detail = 2131886942;

    public static final int gift_buy_no = 2131886943;

    public static final int gift_coupons = 2131886944;

    public static final int gift_default = 2131886945;

    public static final int gift_server = 2131886946;

    public static final int gifts_buy_pop_title = 2131886947;

    public static final int gifts_choose = 2131886948;

    public static final int gifts_title = 2131886949;

    public static final int go_back_home = 2131886950;

    public static final int go_buy = 2131886951;

    /**
     * go_buy_num (2131886952) and go_buy_num99 (2131886953) are neighbours. The trailing digits
     * belong to the second identifier; they are not a parameter, so the two must be told apart by
     * name at each call site.
     */
    public static final int go_buy_num = 2131886952;

    public static final int go_buy_num99 = 2131886953;

    public static final int go_change = 2131886954;

    public static final int go_delete = 2131886955;

    public static final int go_select = 2131886956;

    public static final int go_to_buy = 2131886957;

    public static final int go_to_shopping = 2131886958;

    public static final int good_remark_degree = 2131886959;

    public static final int goodstuff_more = 2131886960;

    public static final int goodstuff_recommender = 2131886961;

    public static final int goto_update = 2131886962;

    public static final int goto_update_desc = 2131886963;

    public static final int gps_find_store = 2131886964;

    public static final int gps_find_store_dec = 2131886965;

    public static final int gps_message = 2131886966;

    public static final int gps_set_address = 2131886967;

    public static final int gps_set_address_dec = 2131886968;

    public static final int gps_store_message_agree = 2131886969;

    public static final int group = 2131886970;

    /**
     * group_list_title is 2131886972, so 2131886971 after group's 2131886970 has no field.
     * group_name, group_time_end and group_time_start then follow one by one.
     */
    public static final int group_list_title = 2131886972;

    public static final int group_name = 2131886973;

    public static final int group_time_end = 2131886974;

    public static final int group_time_start = 2131886975;

    public static final int guess_you_like = 2131886977;

    public static final int guide_end_message_new = 2131886978;

    public static final int guide_stay_cancel = 2131886979;

    public static final int guide_stay_message = 2131886980;

    public static final int guide_stay_ok = 2131886981;

    public static final int guide_stay_subscribe = 2131886982;

    public static final int hand_open = 2131886983;

    public static final int hand_update = 2131886984;

    public static final int has_choosed = 2131886985;

    public static final int has_signed = 2131886987;

    public static final int has_signed_toast = 2131886988;

    public static final int have_a_look = 2131886989;

    public static final int hcoin = 2131886990;

    public static final int header_description = 2131886991;

    public static final int headline_card = 2131886992;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886993;

    public static final int hint_text = 2131886994;

    /**
     * The hms_ fields span 2131886995 to 2131887025, but 2131886998, 2131886999 and 2131887020
     * inside that span belong to no field. The group is therefore not one dense block; walking it
     * by adding one from hms_abort would hit numbers no field names.
     */
    public static final int hms_abort = 2131886995;

    public static final int hms_abort_message = 2131886996;

    public static final int hms_apk_not_installed_hints = 2131886997;

    public static final int hms_bindfaildlg_message = 2131887000;

    public static final int hms_bindfaildlg_title = 2131887001;

    public static final int hms_cancel = 2131887002;

    public static final int hms_check_failure = 2131887003;

    public static final int hms_check_no_update = 2131887004;

    public static final int hms_checking = 2131887005;

    public static final int hms_confirm = 2131887006;

    public static final int hms_download_failure = 2131887007;

    public static final int hms_download_no_space = 2131887008;

    public static final int hms_download_retry = 2131887009;

    public static final int hms_downloading = 2131887010;

    public static final int hms_downloading_loading = 2131887011;

    public static final int hms_downloading_new = 2131887012;

    public static final int hms_game_login_notice = 2131887013;

    public static final int hms_gamebox_name = 2131887014;

    public static final int hms_install = 2131887015;

    public static final int hms_install_message = 2131887016;

    public static final int hms_is_spoof = 2131887017;

    public static final int hms_push_channel = 2131887018;

    public static final int hms_retry = 2131887019;

    public static final int hms_spoof_hints = 2131887021;

    public static final int hms_update = 2131887022;

    public static final int hms_update_message = 2131887023;

    public static final int hms_update_message_new = 2131887024;

    public static final int hms_update_title = 2131887025;

    public static final int home_region_more_title = 2131887026;

    public static final int honor_category_text = 2131887027;

    public static final int hot_recommend = 2131887028;

    public static final int hot_sale_tips = 2131887029;

    public static final int hot_search = 2131887030;

    /**
     * hover_click is 2131887033. hot_search above holds 2131887030, so 2131887031 and 2131887032
     * have no field here.
     */
    public static final int hover_click = 2131887033;

    public static final int hover_question_close = 2131887034;

    public static final int hover_question_submit = 2131887035;

    public static final int hover_show = 2131887036;

    public static final int hua_pay = 2131887037;

    public static final int hua_pay_msg = 2131887038;

    public static final int huawei_category_text = 2131887039;

    public static final int huawei_health = 2131887040;

    public static final int huawei_health_url = 2131887041;

    public static final int huawei_service_line = 2131887042;

    public static final int huawei_wallet_name = 2131887043;

    public static final int huishoubao_host = 2131887044;

    public static final int hurry_final_pay = 2131887045;

    public static final int hurry_info = 2131887046;

    public static final int hurry_money = 2131887047;

    public static final int hurry_money_no = 2131887048;

    public static final int hurry_subscription = 2131887049;

    public static final int hurry_txt = 2131887050;

    public static final int hw_group_id = 2131887051;

    public static final int hw_life = 2131887052;

    public static final int hw_store_no_data = 2131887053;

    public static final int hw_store_shop_title = 2131887054;

    public static final int hwbottomnavigationview_access_ability_message_text = 2131887055;

    public static final int hwid_huawei_login_button_text = 2131887056;

    public static final int hwid_string_camera_permission_description_640 = 2131887057;

    public static final int hwid_string_choose_from_gallery = 2131887058;

    public static final int hwid_string_not_support_split = 2131887059;

    public static final int hwid_string_permission_camera = 2131887060;

    public static final int hwid_string_permission_ok_640 = 2131887061;

    public static final int hwid_string_permission_storage = 2131887062;

    public static final int hwid_string_permission_tip_640 = 2131887063;

    public static final int hwid_string_permission_use_appeal = 2131887064;

    public static final int hwid_string_pic_permission_and_520 = 2131887065;

    public static final int hwid_string_pic_permission_show_520 = 2131887066;

    public static final int hwid_string_storage_permission_description_640 = 2131887067;

    public static final int hwpush_ability_value = 2131887068;

    public static final int hwpush_cancel = 2131887069;

    public static final int hwpush_collect = 2131887070;

    public static final int hwpush_collect_tip = 2131887071;

    public static final int hwpush_collect_tip_known = 2131887072;

    public static final int hwpush_delete = 2131887073;

    public static final int hwpush_deltitle = 2131887074;

    public static final int hwpush_dialog_limit_message = 2131887075;

    public static final int hwpush_dialog_limit_ok = 2131887076;

    public static final int hwpush_dialog_limit_title = 2131887077;

    public static final int hwpush_download_failed = 2131887078;

    public static final int hwpush_forward = 2131887079;

    public static final int hwpush_goback = 2131887080;

    public static final int hwpush_invalid_content = 2131887081;

    public static final int hwpush_loading_title = 2131887082;

    public static final int hwpush_msg_collect = 2131887083;

    public static final int hwpush_msg_favorites = 2131887084;

    public static final int hwpush_no_collection = 2131887085;

    public static final int hwpush_refresh = 2131887086;

    public static final int hwpush_request_provider_permission = 2131887087;

    public static final int hwpush_richmedia = 2131887088;

    public static final int hwpush_selectall = 2131887089;

    public static final int hwpush_unselectall = 2131887090;

    public static final int hwswitch_capital_off = 2131887091;

    public static final int hwswitch_capital_on = 2131887092;

    public static final int icon_content_description = 2131887094;

    public static final int identifier_hiad_str_2 = 2131887095;

    public static final int identifier_hiad_str_3 = 2131887096;

    public static final int identify = 2131887097;

    public static final int image_description = 2131887098;

    /**
     * imagebutton_description is 2131887100, two above image_description's 2131887098, so
     * 2131887099 has no field in this class.
     */
    public static final int imagebutton_description = 2131887100;

    public static final int img_down_load_fail = 2131887101;

    public static final int immediate_purchase = 2131887102;

    public static final int influence_address = 2131887103;

    /**
     * Reflection cannot change these numbers: Field.setInt on a static final field throws
     * IllegalAccessException even after setAccessible(true). Field.getInt(null) does read them,
     * since a static field needs no instance, which lets a tool list the name and id pairs of this
     * class.
     */
    public static final int influence_cart = 2131887104;

    public static final int influence_customer = 2131887105;

    public static final int influence_interest = 2131887106;

    public static final int influence_invoices = 2131887107;

    public static final int influence_message = 2131887108;

    public static final int influence_order = 2131887109;

    public static final int influence_push = 2131887110;

    public static final int influence_search = 2131887111;

    public static final int info_common_outnetwork_clickwarning = 2131887112;

    public static final int info_common_outnetwork_pagewarning = 2131887113;

    public static final int info_common_outnetwork_pullwarning = 2131887114;

    public static final int info_common_outnetwork_setnet = 2131887115;

    public static final int info_common_outnetwork_tipswarning = 2131887116;

    public static final int input_search_word = 2131887117;

    /**
     * install_app_tips is 2131887122, five above input_search_word, so 2131887118 through
     * 2131887121 are held by no field here.
     */
    public static final int install_app_tips = 2131887122;

    public static final int install_hms_fist = 2131887123;

    public static final int installed_app_failed = 2131887124;

    public static final int installment_bank = 2131887125;

    public static final int installment_banks = 2131887126;

    public static final int installment_cmb = 2131887127;

    public static final int installment_has_interest = 2131887128;

    public static final int installment_hua = 2131887129;

    public static final int installment_huas = 2131887130;

    public static final int installment_no_interest = 2131887131;

    public static final int installment_note = 2131887132;

    public static final int installment_title = 2131887133;

    public static final int installment_union = 2131887134;

    public static final int interactive_message = 2131887136;

    /**
     * invite_friends is 2131887154, eighteen above interactive_message's 2131887136. That leaves
     * the seventeen numbers 2131887137 through 2131887153 without a field, and is_refresh below
     * then skips 2131887155.
     */
    public static final int invite_friends = 2131887154;

    public static final int is_refresh = 2131887156;

    public static final int isseted_arrive = 2131887157;

    public static final int isseted_arrive_new = 2131887158;

    public static final int issue_records = 2131887159;

    public static final int item_view_role_description = 2131887160;

    public static final int join_group = 2131887161;

    public static final int join_immediate = 2131887162;

    public static final int join_improve_user_experience = 2131887163;

    public static final int join_improve_user_experience_toast = 2131887164;

    public static final int join_open_test = 2131887165;

    public static final int join_team_time_end = 2131887166;

    public static final int jump_deeplink_white_url = 2131887167;

    public static final int jump_huawei_health_toast = 2131887168;

    public static final int jump_third_page = 2131887169;

    public static final int jump_third_page_huawei_account = 2131887170;

    public static final int jump_third_page_huawei_health = 2131887171;

    public static final int just_current = 2131887172;

    public static final int keep_important_notify = 2131887173;

    public static final int keep_important_tips = 2131887174;

    public static final int left_btn_description = 2131887175;

    public static final int left_message = 2131887176;

    public static final int left_time = 2131887177;

    /**
     * like_count_999_plus (2131887178) and like_count_99_plus (2131887179) differ only in the
     * number of nines, and their ids are neighbours. One nine too many or too few still compiles
     * and quietly shows the other string, so the name has to be checked at each use.
     */
    public static final int like_count_999_plus = 2131887178;

    public static final int like_count_99_plus = 2131887179;

    public static final int limit_exceeded = 2131887180;

    public static final int limit_time_purchase = 2131887181;

    /**
     * Passing link_description to getText returns a CharSequence that keeps any styling the table
     * stores, while getString returns a plain String without it; TextView.setText(int) goes
     * through getText. Which call a site uses decides whether such styling reaches the screen.
     */
    public static final int link_description = 2131887182;

    public static final int literedirect_url = 2131887183;

    /**
     * live_stay_checkbox_txt is 2131887206, twenty-three above literedirect_url's 2131887183, so
     * the twenty-two numbers 2131887184 through 2131887205 have no field here.
     */
    public static final int live_stay_checkbox_txt = 2131887206;

    public static final int live_stay_msg = 2131887207;

    public static final int live_stay_negative_button_txt = 2131887208;

    public static final int live_stay_positive_button_txt = 2131887209;

    public static final int live_stay_title = 2131887210;

    public static final int load_more = 2131887212;

    public static final int load_more_error = 2131887213;

    public static final int loading = 2131887214;

    public static final int loading_go_auth = 2131887215;

    public static final int loading_go_pay = 2131887216;

    public static final int loading_new = 2131887217;

    public static final int loading_photo = 2131887218;

    public static final int loading_title = 2131887219;

    public static final int loc_auth = 2131887220;

    public static final int loc_desc = 2131887221;

    public static final int loc_title = 2131887222;

    public static final int locate_nearby_outlets = 2131887223;

    public static final int location_closed = 2131887224;

    public static final int location_failed = 2131887225;

    public static final int loction_again = 2131887226;

    public static final int loctioning = 2131887227;

    public static final int log_ok = 2131887228;

    /**
     * logging_in (2131887229) and logining (2131887241) are two separate ids twelve apart, with
     * login_error, login_fail and login_failed between them. The compiler accepts any of these
     * names, so only the exact spelling decides which text a caller gets.
     */
    public static final int logging_in = 2131887229;

    public static final int login_bind_service_error = 2131887230;

    public static final int login_check_site_fail = 2131887231;

    public static final int login_error = 2131887232;

    public static final int login_error_twelve_msg = 2131887233;

    /**
     * login_fail is 2131887234, login_fail_tips 2131887235 and login_failed 2131887236: three
     * neighbouring ids with a shared stem. Code that shows one of them and later tests for the
     * same id with == must use the very same field on both sides.
     */
    public static final int login_fail = 2131887234;

    public static final int login_fail_tips = 2131887235;

    public static final int login_failed = 2131887236;

    public static final int login_net_error = 2131887237;

    public static final int login_sdk_bind_service_error = 2131887238;

    public static final int login_timeout = 2131887239;

    public static final int login_up_fail = 2131887240;

    public static final int logining = 2131887241;

    public static final int logistics_company = 2131887242;

    public static final int logistics_company_shunfeng = 2131887243;

    public static final int logistics_detail = 2131887244;

    public static final int logistics_no = 2131887245;

    public static final int logistics_no_copy = 2131887246;

    public static final int logistics_no_copy_success = 2131887247;

    public static final int logistics_none_info_def_record = 2131887248;

    public static final int logistics_none_info_title = 2131887249;

    public static final int logout = 2131887250;

    public static final int look_all_reply = 2131887251;

    public static final int look_all_reply_title = 2131887252;

    public static final int loss_param = 2131887253;

    /**
     * lower_price is 2131887262, nine above loss_param's 2131887253, so the eight numbers
     * 2131887254 through 2131887261 are held by no field here. The sixteen m3_ fields that follow
     * run without a gap from 2131887265 to 2131887280.
     */
    public static final int lower_price = 2131887262;

    public static final int lucky_spell_act_end = 2131887263;

    public static final int lucky_spell_full_amount = 2131887264;

    public static final int m3_exceed_max_badge_text_suffix = 2131887265;

    public static final int m3_ref_typeface_brand_medium = 2131887266;

    public static final int m3_ref_typeface_brand_regular = 2131887267;

    public static final int m3_ref_typeface_plain_medium = 2131887268;

    public static final int m3_ref_typeface_plain_regular = 2131887269;

    public static final int m3_sys_motion_easing_emphasized = 2131887270;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887271;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887272;

    public static final int m3_sys_motion_easing_emphasized_path_data = 2131887273;

    public static final int m3_sys_motion_easing_legacy = 2131887274;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131887275;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131887276;

    public static final int m3_sys_motion_easing_linear = 2131887277;

    public static final int m3_sys_motion_easing_standard = 2131887278;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131887279;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131887280;

    public static final int magic_window_home_pageid = 2131887281;

    public static final int mail = 2131887282;

    public static final int major_param = 2131887283;

    public static final int mall_accout_title_new = 2131887284;

    /**
     * An id is the same for every locale and configuration. The text getString returns for
     * mall_country depends on the configuration of the Resources object asked. Text fetched once
     * and cached as a String can go out of date after a configuration change, while the int itself
     * stays valid.
     */
    public static final int mall_country = 2131887285;

    public static final int mall_device = 2131887286;

    public static final int mall_order_type_o2o = 2131887287;

    public static final int mall_sceneshare_title = 2131887288;

    public static final int mall_title = 2131887289;

    public static final int mall_weibo = 2131887290;

    public static final int many_color = 2131887291;

    public static final int many_color_long = 2131887292;

    public static final int map_bd = 2131887293;

    public static final int map_gd = 2131887294;

    public static final int map_tx = 2131887295;

    public static final int market_message = 2131887296;

    public static final int market_message_error = 2131887297;

    public static final int market_message_fresh = 2131887298;
    public static final int market_message_new = 2131887299;
    public static final int market_message_tip = 2131887300;
    public static final int market_message_tip_new = 2131887301;

    /**
     * material_clock_display_divider is 2131887303, two above market_message_tip_new, so
     * 2131887302 has no field. From here the material_ fields run to 2131887324 without a gap, and
     * maximum_price then skips 2131887325.
     */
    public static final int material_clock_display_divider = 2131887303;
    public static final int material_clock_toggle_content_description = 2131887304;
    public static final int material_hour_24h_suffix = 2131887305;
    public static final int material_hour_selection = 2131887306;
    public static final int material_hour_suffix = 2131887307;
    public static final int material_minute_selection = 2131887308;
    public static final int material_minute_suffix = 2131887309;
    public static final int material_motion_easing_accelerated = 2131887310;
    public static final int material_motion_easing_decelerated = 2131887311;
    public static final int material_motion_easing_emphasized = 2131887312;
    public static final int material_motion_easing_linear = 2131887313;
    public static final int material_motion_easing_standard = 2131887314;
    public static final int material_slider_range_end = 2131887315;
    public static final int material_slider_range_start = 2131887316;
    public static final int material_slider_value = 2131887317;
    public static final int material_timepicker_am = 2131887318;
    public static final int material_timepicker_clock_mode_description = 2131887319;
    public static final int material_timepicker_hour = 2131887320;
    public static final int material_timepicker_minute = 2131887321;
    public static final int material_timepicker_pm = 2131887322;
    public static final int material_timepicker_select_time = 2131887323;
    public static final int material_timepicker_text_input_mode_description = 2131887324;
    public static final int maximum_price = 2131887326;
    public static final int mclient_ali_rest = 2131887327;
    public static final int member_tip = 2131887328;
    public static final int menu_description = 2131887329;
    public static final int menubar_description = 2131887330;
    public static final int menuitem_description = 2131887331;
    public static final int merchandise_purchased = 2131887332;
    public static final int message_center = 2131887333;
    public static final int message_center_coupon_no_button = 2131887334;
    public static final int message_center_coupon_ok_button = 2131887335;
    public static final int message_center_coupon_title = 2131887336;
    public static final int mine_agree_msg_tip = 2131887337;
    /**
     * mine_dialog_text1 through mine_dialog_text8 hold eight consecutive ids, 2131887338 to
     * 2131887345, so with these literals mine_dialog_text1 + 7 equals mine_dialog_text8. One step
     * more, mine_dialog_text1 + 8, is 2131887346, which is mine_dialog_view_more. A loop bound
     * that is one too large therefore shows that string instead of failing. Indexing an explicit
     * array of the eight fields turns the same mistake into an ArrayIndexOutOfBoundsException.
     */
    public static final int mine_dialog_text1 = 2131887338;
    public static final int mine_dialog_text2 = 2131887339;
    public static final int mine_dialog_text3 = 2131887340;
    public static final int mine_dialog_text4 = 2131887341;
    public static final int mine_dialog_text5 = 2131887342;
    public static final int mine_dialog_text6 = 2131887343;
    public static final int mine_dialog_text7 = 2131887344;
    public static final int mine_dialog_text8 = 2131887345;
    public static final int mine_dialog_view_more = 2131887346;
    /**
     * mine_receive_gift is 2131887350, four above mine_dialog_view_more's 2131887346, so
     * 2131887347 through 2131887349 have no field here.
     */
    public static final int mine_receive_gift = 2131887350;
    public static final int mine_recommend = 2131887351;
    public static final int mine_recommend_time_format_str = 2131887352;
    public static final int mine_start_buy = 2131887353;
    public static final int modify_order_dialog_content = 2131887355;
    public static final int modify_order_dialog_content_new = 2131887356;
    public static final int moments = 2131887357;
    public static final int more_discount_product = 2131887358;
    public static final int more_opt = 2131887359;
    public static final int msg_activity = 2131887360;
    public static final int msg_checkdetail = 2131887361;
    public static final int msg_cs_now = 2131887362;
    public static final int msg_cs_reply = 2131887363;
    public static final int msg_getdatafail = 2131887364;
    public static final int msg_logistics = 2131887365;
    public static final int msg_notice = 2131887366;
    public static final int msg_send_time_month = 2131887367;
    public static final int msg_send_time_today = 2131887368;
    /**
     * R$string.class.getName() returns com.jallevio.client.common.R$string, and getSimpleName()
     * returns R$string with the dollar sign, because this is a top-level class. Tools or logs that
     * split a class name at '$' to find an enclosing class would go wrong here, since there is no
     * enclosing class.
     */
    public static final int msg_send_time_year = 2131887369;
    public static final int msg_send_time_yesterday = 2131887370;
    public static final int msg_system = 2131887371;
    /**
     * The mtrl_ fields, from mtrl_badge_numberless_content_description to mtrl_timepicker_confirm,
     * hold sixty-two consecutive ids, 2131887372 through 2131887433. The run is unbroken, but
     * whether an id belongs to this group is known only from the field names, not from the number.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887372;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131887373;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131887374;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131887375;
    public static final int mtrl_checkbox_button_icon_path_name = 2131887376;
    public static final int mtrl_checkbox_button_path_checked = 2131887377;
    public static final int mtrl_checkbox_button_path_group_name = 2131887378;
    public static final int mtrl_checkbox_button_path_name = 2131887379;
    public static final int mtrl_checkbox_button_path_unchecked = 2131887380;
    public static final int mtrl_checkbox_state_description_checked = 2131887381;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131887382;
    public static final int mtrl_checkbox_state_description_unchecked = 2131887383;
    public static final int mtrl_chip_close_icon_content_description = 2131887384;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887385;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887386;
    public static final int mtrl_picker_a11y_next_month = 2131887387;
    public static final int mtrl_picker_a11y_prev_month = 2131887388;
    public static final int mtrl_picker_announce_current_range_selection = 2131887389;
    public static final int mtrl_picker_announce_current_selection = 2131887390;
    public static final int mtrl_picker_announce_current_selection_none = 2131887391;
    public static final int mtrl_picker_cancel = 2131887392;
    public static final int mtrl_picker_confirm = 2131887393;
    public static final int mtrl_picker_date_header_selected = 2131887394;
    public static final int mtrl_picker_date_header_title = 2131887395;
    public static final int mtrl_picker_date_header_unselected = 2131887396;
    public static final int mtrl_picker_day_of_week_column_header = 2131887397;
    public static final int mtrl_picker_end_date_description = 2131887398;
    public static final int mtrl_picker_invalid_format = 2131887399;
    public static final int mtrl_picker_invalid_format_example = 2131887400;
    public static final int mtrl_picker_invalid_format_use = 2131887401;
    public static final int mtrl_picker_invalid_range = 2131887402;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131887403;
    public static final int mtrl_picker_navigate_to_year_description = 2131887404;
    public static final int mtrl_picker_out_of_range = 2131887405;
    public static final int mtrl_picker_range_header_only_end_selected = 2131887406;
    public static final int mtrl_picker_range_header_only_start_selected = 2131887407;
    public static final int mtrl_picker_range_header_selected = 2131887408;
    public static final int mtrl_picker_range_header_title = 2131887409;
    public static final int mtrl_picker_range_header_unselected = 2131887410;
    public static final int mtrl_picker_save = 2131887411;
    public static final int mtrl_picker_start_date_description = 2131887412;
    public static final int mtrl_picker_text_input_date_hint = 2131887413;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887414;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887415;
    public static final int mtrl_picker_text_input_day_abbr = 2131887416;
    public static final int mtrl_picker_text_input_month_abbr = 2131887417;
    public static final int mtrl_picker_text_input_year_abbr = 2131887418;
    public static final int mtrl_picker_today_description = 2131887419;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887420;
    public static final int mtrl_picker_toggle_to_day_selection = 2131887421;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887422;
    public static final int mtrl_picker_toggle_to_year_selection = 2131887423;
    public static final int mtrl_switch_thumb_group_name = 2131887424;
    public static final int mtrl_switch_thumb_path_checked = 2131887425;
    public static final int mtrl_switch_thumb_path_morphing = 2131887426;
    public static final int mtrl_switch_thumb_path_name = 2131887427;
    public static final int mtrl_switch_thumb_path_pressed = 2131887428;
    public static final int mtrl_switch_thumb_path_unchecked = 2131887429;
    public static final int mtrl_switch_track_decoration_path = 2131887430;
    public static final int mtrl_switch_track_path = 2131887431;
    public static final int mtrl_timepicker_cancel = 2131887432;
    public static final int mtrl_timepicker_confirm = 2131887433;
    public static final int mudu_host = 2131887434;
    public static final int mudu_oauth_url = 2131887435;
    public static final int mudu_user = 2131887436;
    /**
     * my_all_orders is 2131887438, and 2131887437 after mudu_user has no field. From here the my_
     * fields run to my_jallevio at 2131887456 with one more gap, at 2131887448 before
     * my_pre_goods.
     */
    public static final int my_all_orders = 2131887438;
    public static final int my_member_before = 2131887439;
    public static final int my_member_discount = 2131887440;
    public static final int my_member_end = 2131887441;
    public static final int my_member_exchange = 2131887442;
    public static final int my_member_free_mail = 2131887443;
    public static final int my_member_get = 2131887444;
    public static final int my_member_right = 2131887445;
    public static final int my_member_title = 2131887446;
    public static final int my_order = 2131887447;
    public static final int my_pre_goods = 2131887449;
    public static final int my_pre_payment = 2131887450;
    public static final int my_pre_reviews = 2131887451;
    public static final int my_question_answer = 2131887452;
    public static final int my_recycle = 2131887453;
    public static final int my_return_goods = 2131887454;
    public static final int my_service = 2131887455;
    public static final int my_jallevio = 2131887456;
    public static final int myhuawei_install_chg = 2131887457;
    public static final int myhuawei_maintaince_chg = 2131887458;
    public static final int myhuawei_name = 2131887459;
    public static final int myhuawei_query_store_chg = 2131887460;
    public static final int myhuawei_websocket_server = 2131887461;
    public static final int national_supplement = 2131887462;
    public static final int national_supplement_dec = 2131887463;
    public static final int national_supplement_loc_dec = 2131887464;
    public static final int need_mark_before_submit = 2131887465;
    public static final int net_error = 2131887466;
    public static final int net_error_toast = 2131887467;
    public static final int net_error_top_toast_left = 2131887468;
    public static final int net_error_top_toast_right = 2131887469;
    /**
     * network_error (2131887471) is a separate id from net_error (2131887466) and net_error_toast
     * (2131887467), and 2131887470 just before this field has no field. Passing the wrong one of
     * these compiles fine and only changes which stored text appears.
     */
    public static final int network_error = 2131887471;
    public static final int networking_tips = 2131887472;
    public static final int networkkit_dnkeeper_domain = 2131887473;
    public static final int networkkit_httpdns_domain = 2131887474;
    public static final int new_call = 2131887476;
    public static final int new_group_title = 2131887477;
    public static final int new_message = 2131887478;
    public static final int new_recommend = 2131887479;
    public static final int new_user_dialog_title = 2131887480;
    public static final int newes = 2131887481;
    public static final int ninemenu_messgae = 2131887482;
    public static final int ninemenu_title = 2131887483;
    public static final int ninemenu_update = 2131887484;
    public static final int no = 2131887485;
    public static final int no_activity_message_msg = 2131887486;
    public static final int no_activity_msg = 2131887487;
    public static final int no_alarm = 2131887488;
    public static final int no_android_market = 2131887489;
    public static final int no_busline = 2131887490;
    public static final int no_buslinesearchresult_prompt = 2131887491;
    public static final int no_centersearchresult_prompt = 2131887492;
    public static final int no_data_tips = 2131887493;
    public static final int no_have_evaluate = 2131887495;
    public static final int no_interactive_message = 2131887496;
    public static final int no_interative_message_msg = 2131887497;
    public static final int no_login = 2131887498;
    public static final int no_more_remind = 2131887499;
    public static final int no_more_reply = 2131887500;
    public static final int no_msg = 2131887501;
    public static final int no_network_connection_prompt = 2131887502;
    public static final int no_notification_message_msg = 2131887503;
    /**
     * no_relevant_remark is 2131887506, three above no_notification_message_msg, so 2131887504 and
     * 2131887505 have no field. no_search_result below skips 2131887507 too.
     */
    public static final int no_relevant_remark = 2131887506;
    public static final int no_search_result = 2131887508;
    public static final int no_service_outlets = 2131887509;
    public static final int no_share_list = 2131887510;
    public static final int no_system_msg = 2131887511;
    public static final int no_threshold_coupon = 2131887512;
    public static final int no_transaction_logistics_msg = 2131887513;
    /**
     * no_wifi_tip is 2131887517, four above no_transaction_logistics_msg, so 2131887514 through
     * 2131887516 have no field here.
     */
    public static final int no_wifi_tip = 2131887517;
    public static final int none_content_tips_more = 2131887518;
    public static final int not_all_data_tips = 2131887520;
    public static final int not_seized = 2131887522;
    public static final int not_started = 2131887523;
    public static final int not_support_buy_now = 2131887524;
    public static final int notice = 2131887525;
    public static final int notice_content = 2131887526;
    public static final int notice_influence = 2131887528;
    public static final int notice_more = 2131887530;
    /**
     * notification_channel_name is 2131887534, four above notice_more's 2131887530, so 2131887531
     * to 2131887533 have no field. The notice_ fields above also skip 2131887527 and 2131887529.
     */
    public static final int notification_channel_name = 2131887534;
    /**
     * notify_content_end1 (2131887535) and notify_content_end_1 (2131887538) differ only by an
     * underscore and are three ids apart; the end family has end1 to end3 and end_1 to end_4. A
     * dropped or extra underscore still compiles and picks the other family's string. The item
     * families below repeat the same pattern.
     */
    public static final int notify_content_end1 = 2131887535;
    public static final int notify_content_end2 = 2131887536;
    public static final int notify_content_end3 = 2131887537;
    public static final int notify_content_end_1 = 2131887538;
    public static final int notify_content_end_2 = 2131887539;
    public static final int notify_content_end_3 = 2131887540;
    public static final int notify_content_end_4 = 2131887541;
    public static final int notify_content_head = 2131887542;
    public static final int notify_content_head_1 = 2131887543;
    public static final int notify_content_head_2 = 2131887544;
    /**
     * notify_content_item1 through notify_content_item6 hold 2131887545 to 2131887550, and the
     * very next id, 2131887551, is notify_content_item_1. So notify_content_item1 + 6 lands on the
     * underscore family instead of failing, and a loop that counts one item too many shows that
     * family's first string.
     */
    public static final int notify_content_item1 = 2131887545;
    public static final int notify_content_item2 = 2131887546;
    public static final int notify_content_item3 = 2131887547;
    public static final int notify_content_item4 = 2131887548;
    public static final int notify_content_item5 = 2131887549;
    public static final int notify_content_item6 = 2131887550;
    public static final int notify_content_item_1 = 2131887551;
    public static final int notify_content_item_2 = 2131887552;
    public static final int notify_content_item_3 = 2131887553;
    public static final int notify_content_item_4 = 2131887554;
    public static final int notify_content_item_5 = 2131887555;
    public static final int notify_content_item_6 = 2131887556;
    public static final int notify_without_token = 2131887557;
    public static final int now_no_o2o_activity = 2131887558;
    /**
     * oauth_url is 2131887560, so 2131887559 before it has no field. The next field is 2131887562,
     * leaving 2131887561 unnamed, and once_more then skips 2131887563.
     */
    public static final int oauth_url = 2131887560;
    public static final int ok = 2131887562;
    public static final int once_more = 2131887564;
    /**
     * one_day, one_hour and one_minute hold 2131887565, 2131887566 and 2131887567. ten_minute and
     * thirty_minute sit 588 and 598 above one_minute, at 2131888155 and 2131888165. The ids only
     * follow the listing, so their size must not be read as any amount; code that chooses among
     * these fields needs its own explicit mapping.
     */
    public static final int one_day = 2131887565;
    public static final int one_hour = 2131887566;
    public static final int one_minute = 2131887567;
    public static final int online_description = 2131887568;
    public static final int online_oppointment_offline_take = 2131887571;
    public static final int online_robot = 2131887572;
    public static final int onlineservice_exit_message = 2131887573;
    public static final int onlineservice_exit_title = 2131887574;
    public static final int open_account_error = 2131887575;
    public static final int open_add_value_service = 2131887576;
    public static final int open_device_recommend_content = 2131887578;
    public static final int open_device_recommend_tip = 2131887579;
    public static final int open_device_recommend_tip_service = 2131887580;
    public static final int open_device_recommend_tip_sub = 2131887581;
    public static final int open_device_recommend_title = 2131887582;
    public static final int open_message_nofity = 2131887583;
    public static final int open_msg_notify_success = 2131887584;
    public static final int open_notify_confirm_tips = 2131887585;
    public static final int open_state_doing = 2131887586;
    public static final int open_state_end = 2131887587;
    public static final int open_state_not_start = 2131887588;
    public static final int open_test = 2131887589;
    public static final int open_test_coupon = 2131887590;
    public static final int open_test_desc = 2131887591;
    public static final int open_test_has_finished = 2131887592;
    public static final int open_test_list_share_content = 2131887593;
    public static final int open_test_list_share_title = 2131887594;
    public static final int open_test_member = 2131887595;
    public static final int open_test_not_start_count = 2131887596;
    public static final int open_test_not_start_count_new = 2131887597;
    public static final int open_test_project = 2131887598;
    public static final int open_test_question = 2131887599;
    public static final int operater_success = 2131887600;
    public static final int operation_failed = 2131887601;
    public static final int option_support_services = 2131887602;
    public static final int optometry_information_text = 2131887604;
    public static final int order_confirm_dialog_content = 2131887605;
    public static final int order_confirm_dialog_negative = 2131887606;
    public static final int order_confirm_dialog_positive = 2131887607;
    public static final int order_confirm_dialog_title = 2131887608;
    public static final int outof_date = 2131887609;
    public static final int over_limit = 2131887610;
    public static final int pack_up = 2131887611;
    public static final int package_after_sale = 2131887612;
    public static final int package_back_negative = 2131887613;
    public static final int package_back_positive = 2131887614;
    public static final int package_exception_click_to_delete = 2131887615;
    public static final int package_not_add_cart = 2131887616;
    public static final int parameter = 2131887617;
    public static final int pass_open_already_raised = 2131887618;
    /**
     * R$string.class.getFields() returns the public fields of this class, but the platform
     * promises no order for that array. Code that needs the fields in listing order must sort
     * them, for instance by Field.getInt(null). pass_open_amount_BILLION below shows that
     * uppercase letters may follow an underscore inside a name, and the case must match exactly.
     */
    public static final int pass_open_amount = 2131887619;
    public static final int pass_open_amount_BILLION = 2131887620;
    public static final int pass_open_amount_RMB = 2131887621;
    public static final int pass_open_amount_TENBILLION = 2131887622;
    public static final int pass_open_amount_THOUSAND = 2131887623;
    public static final int pass_open_days_remaining = 2131887624;
    public static final int pass_open_distance_begins = 2131887625;
    public static final int pass_open_has_ended = 2131887626;
    public static final int pass_open_support_number = 2131887627;
    public static final int pass_open_target_number = 2131887628;
    public static final int pass_open_test = 2131887629;
    public static final int pass_open_test_more = 2131887630;
    public static final int pass_open_time_remaining = 2131887631;
    public static final int password_toggle_content_description = 2131887632;
    public static final int pasting = 2131887633;
    public static final int path_password_eye = 2131887634;
    public static final int path_password_eye_mask_strike_through = 2131887635;
    public static final int path_password_eye_mask_visible = 2131887636;
    public static final int path_password_strike_through = 2131887637;
    public static final int pay_add_calendar_fail = 2131887638;
    public static final int pay_add_calendar_success = 2131887639;
    public static final int pay_add_has_added = 2131887640;
    public static final int pay_calendar_alarm = 2131887641;
    public static final int pay_check_order = 2131887642;
    public static final int pay_confirm_dialog_content = 2131887643;
    public static final int pay_confirm_dialog_positive = 2131887644;
    public static final int pay_confirm_dialog_title = 2131887645;
    public static final int pay_continue_to_draw = 2131887646;
    public static final int pay_deposit = 2131887647;
    public static final int pay_dialog_allow = 2131887648;
    public static final int pay_dialog_calendar_content = 2131887649;
    public static final int pay_dialog_calendar_title = 2131887650;
    public static final int pay_dialog_disallow = 2131887651;
    public static final int pay_dialog_permissions_calendar_content = 2131887652;
    public static final int pay_dialog_permissions_calendar_title = 2131887653;
    /**
     * pay_fail is 2131887654, pay_failed 2131887656, pay_failed_message 2131887657 and
     * pay_failed_v2 2131887658, and 2131887655 between the first two has no field. Four names
     * sharing the pay_fail stem within five numbers make slips easy. The compiler accepts every
     * one of them, so the name at each call site is the only check.
     */
    public static final int pay_fail = 2131887654;
    public static final int pay_failed = 2131887656;
    public static final int pay_failed_message = 2131887657;
    public static final int pay_failed_v2 = 2131887658;
    public static final int pay_free_get = 2131887659;
    public static final int pay_glory_card = 2131887660;
    public static final int pay_i_know = 2131887661;
    public static final int pay_in_the_draw = 2131887662;
    public static final int pay_not_pumping = 2131887663;
    public static final int pay_order_number = 2131887664;
    public static final int pay_order_success = 2131887666;
    public static final int pay_payment_amount = 2131887667;
    public static final int pay_reward = 2131887668;
    public static final int pay_share_product = 2131887669;
    public static final int pay_share_prom = 2131887670;
    public static final int pay_success = 2131887671;
    public static final int pay_success_honorcard = 2131887672;
    public static final int pay_success_lottery = 2131887673;
    public static final int pay_success_recommend_text = 2131887674;
    public static final int pay_success_recommend_text_switch = 2131887675;
    public static final int pay_successful = 2131887676;
    public static final int pay_text = 2131887679;
    public static final int permission_calendar = 2131887680;
    public static final int permission_deny_msg = 2131887681;
    public static final int permission_dialog_info = 2131887682;
    public static final int permission_dialog_title = 2131887683;
    public static final int permission_location = 2131887684;
    public static final int permission_multiple = 2131887685;
    public static final int permission_phone = 2131887686;
    public static final int permission_setting = 2131887687;
    public static final int permission_storage = 2131887688;
    public static final int personal_ads_sub_content = 2131887689;
    public static final int personal_ads_sub_more = 2131887690;
    public static final int personal_ads_tip = 2131887691;
    public static final int personal_center = 2131887692;
    public static final int personal_info_list = 2131887694;
    public static final int personal_recomment_content = 2131887695;
    public static final int personal_recomment_tip = 2131887696;
    public static final int photo_club_title = 2131887697;
    public static final int photo_studio = 2131887698;
    public static final int pick_up_points = 2131887699;
    public static final int pick_up_points_fail = 2131887700;
    public static final int pick_up_title = 2131887701;
    /**
     * The field below holds 2131887705, four above pick_up_title's 2131887701, so 2131887702,
     * 2131887703 and 2131887704 have no field in this class.
     */
    public static final int please_install_wechat_toast = 2131887705;
    public static final int please_install_wechat_try_again = 2131887706;
    public static final int point = 2131887707;
    public static final int policy_title = 2131887710;
    public static final int pop_auth = 2131887711;
    public static final int pop_bind = 2131887712;
    public static final int pop_bind_phone = 2131887713;
    public static final int pop_cancel = 2131887714;
    public static final int pop_choose = 2131887715;
    public static final int pop_collocation_preference = 2131887716;
    public static final int pop_confirm = 2131887717;
    public static final int pop_coupon = 2131887718;
    public static final int pop_coupon_s = 2131887719;
    public static final int pop_done = 2131887720;
    public static final int pop_free_ship_coupon = 2131887721;
    public static final int pop_get_coupon = 2131887722;
    public static final int pop_has_choosed = 2131887723;
    public static final int pop_no_accident = 2131887724;
    public static final int pop_no_extend = 2131887725;
    public static final int pop_on_sale = 2131887726;
    public static final int pop_receive = 2131887727;
    public static final int pop_receive_angin = 2131887728;
    public static final int pop_receive_comingsoon = 2131887729;
    public static final int pop_receive_now = 2131887730;
    public static final int pop_receive_over = 2131887731;
    public static final int pop_receive_time_over = 2131887732;
    public static final int pop_service = 2131887733;
    public static final int pop_validity_time = 2131887734;
    /**
     * getString(pop_validity_time_format, args) hands the stored text and args to String.format.
     * This class holds only the id, not the text, so a mismatch between the arguments and the
     * placeholders in the stored text can surface only at run time, as an exception or as wrong
     * output, never at compile time.
     */
    public static final int pop_validity_time_format = 2131887735;
    public static final int popularity = 2131887736;
    public static final int prd_accident = 2131887738;
    public static final int prd_arrive_remind = 2131887739;
    public static final int prd_arrive_remind_hint = 2131887740;
    public static final int prd_attr_package = 2131887741;
    public static final int prd_book_now = 2131887742;
    public static final int prd_chose_gift = 2131887743;
    public static final int prd_extend = 2131887744;
    public static final int prd_extend_tag = 2131887745;
    public static final int prd_input_prd_num = 2131887746;
    public static final int prd_no_price = 2131887747;
    public static final int prd_not_sale = 2131887748;
    public static final int prd_only_buy_pc = 2131887749;
    public static final int prd_pay = 2131887750;
    public static final int prd_post_records = 2131887751;
    public static final int prd_rush_buy = 2131887752;
    public static final int prd_sale_remind = 2131887753;
    public static final int prd_sale_remind_hint = 2131887754;
    public static final int prd_score = 2131887755;
    public static final int prd_share_title = 2131887756;
    public static final int prd_up_to_limit = 2131887757;
    public static final int prd_up_to_limit_2 = 2131887758;
    public static final int prd_yy_remind_hint = 2131887759;
    public static final int preinstall_app_failed = 2131887760;
    public static final int prepaid_recharge_declaration = 2131887761;
    public static final int press_qrcode = 2131887762;
    public static final int price = 2131887763;
    public static final int price_interval = 2131887764;
    public static final int price_tips = 2131887765;
    public static final int price_title = 2131887766;
    public static final int priorder_content = 2131887767;
    public static final int privacy_application_service_settings = 2131887768;
    public static final int privacy_change_notice_autolink_new = 2131887769;
    public static final int privacy_change_notice_content_new = 2131887770;
    public static final int privacy_change_notice_title = 2131887771;
    public static final int privacy_manage = 2131887772;
    public static final int privacy_settings = 2131887773;
    public static final int privacy_statement_title = 2131887775;
    /**
     * pro_no_accident is 2131887778, three above privacy_statement_title, so 2131887776 and
     * 2131887777 have no field; privacy_statement_title itself skipped 2131887774. The pro_ prefix
     * is distinct from prd_ further up, so a search for one misses the other.
     */
    public static final int pro_no_accident = 2131887778;
    public static final int pro_no_careU = 2131887779;
    public static final int pro_no_extend = 2131887780;
    public static final int product = 2131887782;
    public static final int product_add_cart = 2131887783;
    public static final int product_all_evaluations = 2131887784;
    public static final int product_all_parameters = 2131887785;
    public static final int product_basic = 2131887786;
    public static final int product_can_not_buy = 2131887787;
    public static final int product_detail = 2131887788;
    public static final int product_details = 2131887789;
    public static final int product_evaluations = 2131887790;
    public static final int product_gift = 2131887791;
    public static final int product_intro = 2131887792;
    public static final int product_live = 2131887793;
    public static final int product_num = 2131887794;
    public static final int product_package_real_price = 2131887795;
    public static final int product_parameters = 2131887796;
    public static final int product_plans = 2131887797;
    public static final int product_price_save = 2131887798;
    public static final int product_select_gift_color = 2131887800;
    public static final int product_sockout = 2131887801;
    public static final int product_timeout = 2131887802;
    public static final int product_unless = 2131887803;
    public static final int progressbar_description = 2131887804;
    public static final int prompt_delivery = 2131887805;
    public static final int protocol_and_privacy = 2131887806;
    public static final int protocol_change_notice_autolink_new = 2131887807;
    public static final int protocol_change_notice_content_new = 2131887808;
    public static final int protocol_change_notice_title = 2131887809;
    public static final int protocol_title = 2131887810;
    public static final int protocols_chg_detail_link = 2131887812;
    public static final int protocols_link = 2131887813;
    public static final int protocols_title = 2131887814;
    public static final int provide_specific_reasons = 2131887815;
    public static final int province_area = 2131887816;
    public static final int province_area_region = 2131887817;
    public static final int publish_consultation_title = 2131887818;
    public static final int pull_tip = 2131887819;
    public static final int pull_up_more = 2131887820;
    public static final int purchase_consultation_text = 2131887821;
    public static final int purchase_consultation_title = 2131887822;
    public static final int purchase_of_Huawei_official = 2131887823;
    public static final int purchase_of_Huawei_official_new = 2131887824;
    public static final int purchase_of_Huawei_officials = 2131887825;
    public static final int push_cat_body = 2131887826;
    public static final int push_cat_head = 2131887827;
    public static final int push_coupon_pickup_failed = 2131887828;
    public static final int push_coupon_pickup_success = 2131887829;
    public static final int push_coupon_tag = 2131887830;
    public static final int push_coupon_time = 2131887831;
    public static final int push_coupon_title = 2131887832;
    public static final int push_message_new = 2131887833;
    public static final int q_zone = 2131887834;
    public static final int qq = 2131887835;
    public static final int qq_not_installed = 2131887836;
    public static final int qq_share_cancel = 2131887838;
    public static final int qq_share_failed = 2131887839;
    public static final int qq_share_success = 2131887841;
    public static final int question_hint = 2131887842;
    public static final int question_privacy = 2131887843;
    public static final int question_privacy_read = 2131887844;
    public static final int question_submit = 2131887845;
    public static final int question_text = 2131887846;
    public static final int question_text_look_all = 2131887847;
    public static final int question_text_me = 2131887848;
    public static final int question_text_no = 2131887849;
    public static final int question_text_no_content = 2131887850;
    public static final int question_text_no_content_b = 2131887851;
    public static final int question_text_no_num = 2131887852;
    public static final int question_txt_count = 2131887853;
    public static final int radio_button = 2131887854;
    public static final int radiogroup_description = 2131887855;
    /**
     * real_name is 2131887860, five above radiogroup_description, so 2131887856 through 2131887859
     * belong to no field here.
     */
    public static final int real_name = 2131887860;
    public static final int receive_address = 2131887861;
    public static final int receive_aty_msg_tips = 2131887862;
    public static final int receive_msg_aty_tips_content = 2131887863;
    public static final int receive_msg_aty_tips_title = 2131887864;
    public static final int receive_msg_close_tips = 2131887865;
    public static final int receive_msg_sys_tips_content = 2131887866;
    public static final int receive_msg_sys_tips_title = 2131887867;
    public static final int receive_msg_tips = 2131887868;
    public static final int receive_notify = 2131887869;
    public static final int recognizing = 2131887872;
    public static final int recommended_product = 2131887873;
    public static final int recommended_product_new = 2131887874;
    public static final int recovery_title = 2131887875;
    public static final int refresh = 2131887876;
    public static final int refund = 2131887877;
    public static final int rejection = 2131887878;
    public static final int release = 2131887879;
    public static final int release_fail = 2131887880;
    public static final int release_sending = 2131887881;
    public static final int release_success = 2131887882;
    public static final int relevance = 2131887883;
    public static final int remark = 2131887884;
    public static final int remind_login = 2131887885;
    /**
     * remind_sell is 2131887894, nine above remind_login's 2131887885, so the eight numbers
     * 2131887886 through 2131887893 have no field in this class.
     */
    public static final int remind_sell = 2131887894;
    public static final int reminder_set_up = 2131887895;
    public static final int remove_and_settle = 2131887896;
    public static final int reply = 2131887897;
    public static final int reply_bind_phone = 2131887898;
    public static final int reply_comment = 2131887899;
    public static final int reply_illegal_char = 2131887900;
    public static final int reply_over_limit = 2131887901;
    public static final int reply_over_twenty = 2131887902;
    public static final int reply_success = 2131887903;
    public static final int reply_switch_close = 2131887904;
    public static final int reply_unbind_phone = 2131887905;
    public static final int reply_unbind_phone_title = 2131887906;
    public static final int reply_user_banned = 2131887907;
    public static final int report_free_mail = 2131887908;
    public static final int reset_search = 2131887909;
    public static final int return_policy_title = 2131887910;
    public static final int rignt_slip = 2131887912;
    public static final int rn_message_center_url = 2131887913;
    public static final int rn_tab_description = 2131887914;
    public static final int robot_exit_title = 2131887915;
    public static final int rule = 2131887916;
    /**
     * The rush_ fields hold fifteen consecutive ids, 2131887917 through 2131887931, from
     * rush_coming_sale to rush_stock_out. save follows at 2131887932, so a loop that overshoots
     * the last rush_ field reaches an unrelated string without any exception.
     */
    public static final int rush_coming_sale = 2131887917;
    public static final int rush_count_down = 2131887918;
    public static final int rush_count_down_show = 2131887919;
    public static final int rush_early_login = 2131887920;
    public static final int rush_early_login_hint = 2131887921;
    public static final int rush_is_loading = 2131887922;
    public static final int rush_login_now = 2131887923;
    public static final int rush_no_condition = 2131887924;
    public static final int rush_purchase_now = 2131887925;
    public static final int rush_sale_time = 2131887926;
    public static final int rush_sale_time_next = 2131887927;
    public static final int rush_sale_time_now = 2131887928;
    public static final int rush_set_reminder = 2131887929;
    public static final int rush_sold_out = 2131887930;
    public static final int rush_stock_out = 2131887931;
    public static final int save = 2131887932;
    public static final int save_pic = 2131887933;
    public static final int save_success = 2131887934;
    public static final int save_to_mobile = 2131887935;
    public static final int scan_code_fail = 2131887936;
    /**
     * The scankit_ fields fill 2131887937 to 2131887948, twelve ids with no gap. scene_jimu_url
     * then skips 2131887949 and lands on 2131887950.
     */
    public static final int scankit_confirm = 2131887937;
    public static final int scankit_light = 2131887938;
    public static final int scankit_light_off = 2131887939;
    public static final int scankit_no_code_tip = 2131887940;
    public static final int scankit_scan_tip = 2131887941;
    public static final int scankit_talkback_back = 2131887942;
    public static final int scankit_talkback_photo = 2131887943;
    public static final int scankit_title = 2131887944;
    public static final int scankit_title_all = 2131887945;
    public static final int scankit_title_all_level_two = 2131887946;
    public static final int scankit_title_qr = 2131887947;
    public static final int scankit_title_qr_level_two = 2131887948;
    public static final int scene_jimu_url = 2131887950;
    public static final int scrollbar_description = 2131887952;
    public static final int search_addr = 2131887953;
    public static final int search_addr_param1 = 2131887954;
    public static final int search_addr_param2 = 2131887955;
    public static final int search_addr_tip = 2131887956;
    public static final int search_addr_tip_new = 2131887957;
    public static final int search_advice = 2131887958;
    public static final int search_discover_title = 2131887959;
    public static final int search_history = 2131887961;
    public static final int search_history_clear = 2131887962;
    public static final int search_menu_title = 2131887963;
    public static final int search_no_prd = 2131887965;
    public static final int search_out_of_stock = 2131887966;
    public static final int search_product = 2131887967;
    public static final int search_recommend = 2131887968;
    public static final int search_recommend_find = 2131887969;
    public static final int search_recommend_result = 2131887970;
    public static final int search_recommend_result2 = 2131887971;
    public static final int search_recommend_result_181 = 2131887972;
    public static final int search_recommend_shop = 2131887973;
    public static final int search_result = 2131887974;
    public static final int searchbar_scrolling_view_behavior = 2131887975;
    public static final int searching = 2131887976;
    public static final int searchview_clear_text_content_description = 2131887977;
    public static final int searchview_navigation_content_description = 2131887978;
    public static final int seccused = 2131887979;
    public static final int seckill_end_counting = 2131887980;
    public static final int seckill_finish_counting = 2131887981;
    public static final int seckill_start_counting = 2131887982;
    public static final int security_service_details = 2131887984;
    public static final int select_all = 2131887986;
    public static final int select_area = 2131887987;
    public static final int select_one_at_least = 2131887988;
    public static final int send = 2131887989;
    /**
     * service is 2131887993, four above send's 2131887989, so 2131887990 through 2131887992 have
     * no field here.
     */
    public static final int service = 2131887993;
    public static final int service_call = 2131887994;
    public static final int service_center = 2131887995;
    public static final int service_error = 2131887996;
    public static final int service_error_new = 2131887997;
    public static final int service_instruction = 2131887999;
    /**
     * service_notify is 2131888001. 2131888000 just before it, and 2131887998 two further back,
     * are held by no field here.
     */
    public static final int service_notify = 2131888001;
    public static final int service_notify_tips = 2131888002;
    public static final int service_pay_title = 2131888003;
    public static final int services = 2131888004;
    public static final int services_new = 2131888005;
    public static final int set_alarm_succ = 2131888006;
    public static final int set_all_msg_readed_error_tip = 2131888007;
    public static final int set_arrive_failed = 2131888008;
    public static final int set_arrive_success = 2131888009;
    public static final int set_default_user_addr = 2131888010;
    public static final int set_remind_late = 2131888011;
    public static final int set_remind_succ = 2131888012;
    /**
     * set_remind_succ (2131888012) and set_remind_success (2131888013) are neighbours whose names
     * differ only in the ending. Either compiles at any call site, so a shortened or lengthened
     * name shows the other stored text with no warning.
     */
    public static final int set_remind_success = 2131888013;
    public static final int setted_failed = 2131888014;
    public static final int setted_failed_tip = 2131888015;
    public static final int setting = 2131888016;
    public static final int share = 2131888017;
    public static final int share_card = 2131888018;
    public static final int share_card_dimension = 2131888019;
    public static final int share_createpath_fail = 2131888020;
    public static final int share_detail = 2131888021;
    public static final int share_email_chooser_title = 2131888022;
    public static final int share_fail = 2131888023;
    public static final int share_fail_uninstall_client = 2131888024;
    public static final int share_from_jallevio = 2131888025;
    public static final int share_links = 2131888026;
    public static final int share_money = 2131888027;
    public static final int share_money_fail = 2131888028;
    /**
     * share_ok is 2131888032, four above share_money_fail's 2131888028, so 2131888029 through
     * 2131888031 belong to no field here.
     */
    public static final int share_ok = 2131888032;
    public static final int share_poster = 2131888033;
    public static final int share_poster_dimension = 2131888034;
    public static final int share_prd_fail = 2131888035;
    public static final int share_save_fail = 2131888037;
    public static final int share_save_path = 2131888038;
    public static final int share_screen = 2131888039;
    public static final int share_screen_ing = 2131888040;
    public static final int share_select = 2131888041;
    public static final int share_title = 2131888042;
    public static final int shipment_info_tips = 2131888044;
    public static final int shop_buy_tip = 2131888045;
    public static final int shop_cart_blocking = 2131888046;
    public static final int shop_cart_update_info = 2131888047;
    public static final int shop_default_name = 2131888048;
    public static final int shop_followers_ten_thousand = 2131888049;
    public static final int shop_goods_score = 2131888050;
    public static final int shop_logistics_score = 2131888051;
    public static final int shop_max = 2131888052;
    public static final int shop_message_center_update_info = 2131888053;
    public static final int shop_service_score = 2131888054;
    public static final int shopcart_recommend = 2131888055;
    public static final int shopping_cart = 2131888056;
    public static final int shopping_size_x = 2131888057;
    /**
     * shortcut_cart is 2131888060, so 2131888058 and 2131888059 after shopping_size_x have no
     * field. The six shortcut_ fields then hold 2131888060 through 2131888065 in a row.
     */
    public static final int shortcut_cart = 2131888060;
    public static final int shortcut_category = 2131888061;
    public static final int shortcut_check = 2131888062;
    public static final int shortcut_member = 2131888063;
    public static final int shortcut_search = 2131888064;
    public static final int shortcut_welcome_gifts = 2131888065;
    public static final int show_setting = 2131888066;
    public static final int side_sheet_accessibility_pane_title = 2131888067;
    public static final int side_sheet_behavior = 2131888068;
    public static final int sign = 2131888069;
    public static final int sign_get_point = 2131888071;
    public static final int sign_know = 2131888072;
    public static final int signin_success = 2131888073;
    public static final int silent_time = 2131888074;
    public static final int sina_weibo = 2131888075;
    public static final int single_yuan = 2131888077;
    public static final int sm_share_mini_program = 2131888080;
    public static final int sm_share_poster = 2131888081;
    public static final int smart_home_url = 2131888082;
    public static final int sms = 2131888083;
    public static final int sms_message = 2131888084;
    public static final int sms_notify = 2131888085;
    public static final int software_not_found = 2131888086;
    public static final int sold_out = 2131888087;
    public static final int sorry_rush_no_condition = 2131888088;
    /**
     * spec_ip_0, spec_ip_1 and spec_ip_2 hold 2131888092, 2131888093 and 2131888094, so with these
     * literals spec_ip_0 + i equals spec_ip_i for i from 0 to 2. i = 3 gives 2131888095 and i = -1
     * gives 2131888091, and no field here holds either. The arithmetic works only inside that
     * range, while a switch or array over the three fields does not depend on the numbers at all.
     */
    public static final int spec_ip_0 = 2131888092;
    public static final int spec_ip_1 = 2131888093;
    public static final int spec_ip_2 = 2131888094;
    public static final int spell_end = 2131888096;
    public static final int spell_group_paly = 2131888097;
    public static final int spinbutton_description = 2131888098;
    public static final int splash_title_txt = 2131888100;
    public static final int srl_component_falsify = 2131888101;
    public static final int srl_content_empty = 2131888102;
    public static final int sslcancel = 2131888103;
    public static final int sslerror_toast_new = 2131888104;
    public static final int sslproceed = 2131888105;
    public static final int stacking_coupon = 2131888106;
    public static final int stand_inside_letter = 2131888107;
    public static final int start_ad_bottom_text = 2131888108;
    public static final int start_copyright = 2131888109;
    public static final int start_group = 2131888110;
    public static final int start_market_message_tip = 2131888111;
    public static final int start_open = 2131888112;
    public static final int start_sell = 2131888113;
    public static final int start_time = 2131888114;
    public static final int state_busy_description = 2131888115;
    public static final int state_collapsed_description = 2131888116;
    public static final int state_expanded_description = 2131888117;
    public static final int state_mixed_description = 2131888118;
    public static final int state_off_description = 2131888119;
    public static final int state_on_description = 2131888120;
    public static final int state_unselected_description = 2131888121;
    public static final int status_bar_notification_info_overflow = 2131888122;
    public static final int stop_service = 2131888123;
    /**
     * stop_jallevio_service is 2131888128, five above stop_service's 2131888123, so 2131888124
     * through 2131888127 have no field. submission below skips 2131888129 as well.
     */
    public static final int stop_jallevio_service = 2131888128;
    public static final int submission = 2131888130;
    public static final int submission_fail_tips = 2131888131;
    public static final int submission_sucess_tips = 2131888132;
    public static final int summary_description = 2131888135;
    public static final int support_program = 2131888136;
    public static final int support_services = 2131888137;
    public static final int sure_stop = 2131888138;
    public static final int sys_notify_close = 2131888139;
    public static final int sys_notify_close_tips = 2131888140;
    public static final int sys_push_msg_open = 2131888141;
    public static final int sys_server_exception = 2131888142;
    public static final int system_busy = 2131888143;
    public static final int system_error = 2131888144;
    public static final int system_notify = 2131888145;
    public static final int tab_category = 2131888146;
    public static final int tab_content = 2131888147;
    public static final int tab_huawei_channel = 2131888148;
    public static final int tab_index = 2131888149;
    public static final int tab_search = 2131888150;
    public static final int tablist_description = 2131888151;
    public static final int take_group = 2131888152;
    public static final int team_buy_save = 2131888153;
    public static final int team_product_buy_save = 2131888154;
    public static final int ten_minute = 2131888155;
    public static final int tenpay_host = 2131888156;
    public static final int tenpay_path = 2131888157;
    /**
     * third_sdk_list is 2131888162, five above the field before it at 2131888157, so 2131888158
     * through 2131888161 have no field. thirty_minute, thumbsupnum_str and timedialogok below each
     * skip at least one number too.
     */
    public static final int third_sdk_list = 2131888162;
    public static final int third_shared_list = 2131888163;
    public static final int thirty_minute = 2131888165;
    public static final int thumbsupnum_str = 2131888168;
    public static final int timedialogok = 2131888170;
    public static final int timer_description = 2131888171;
    public static final int tips = 2131888172;
    public static final int to_third_party_msg = 2131888174;
    public static final int to_third_party_msg_other = 2131888175;
    public static final int to_third_party_toast = 2131888176;
    public static final int to_third_party_toast_other = 2131888177;
    public static final int toast_question_submit_success = 2131888179;
    public static final int toast_select_question_privacy = 2131888180;
    public static final int toast_select_scope = 2131888181;
    public static final int toolbar_description = 2131888182;
    public static final int top_content_goodstuff = 2131888183;
    public static final int top_content_more = 2131888184;
    public static final int top_content_more_new = 2131888185;
    public static final int top_content_read = 2131888186;
    public static final int top_content_title = 2131888187;
    public static final int total_price = 2131888190;
    public static final int totalsearch = 2131888191;
    public static final int tourmet_toast_txt = 2131888192;
    public static final int trade_info_tips = 2131888193;
    public static final int try_again_later = 2131888196;
    /**
     * tv_stacking_coupon (2131888200) and stacking_coupon (2131888106) are different ids, 94
     * apart; the tv_ prefix makes a separate name, so each call site must use the one it means.
     * 2131888197 through 2131888199 before this field have no field here.
     */
    public static final int tv_stacking_coupon = 2131888200;
    public static final int txt_load_end = 2131888201;
    public static final int txt_load_failed = 2131888202;
    public static final int txt_load_more = 2131888203;
    /**
     * ugc_content_hint is 2131888210, seven above txt_load_more's 2131888203, so the six numbers
     * 2131888204 through 2131888209 are held by no field here.
     */
    public static final int ugc_content_hint = 2131888210;

    /**
     * ugc_enter_description is 2131888219, nine above ugc_content_hint, so 2131888211 through
     * 2131888218 have no field in this class.
     */
    public static final int ugc_enter_description = 2131888219;

    /**
     * ugc_rule is 2131888246, twenty-seven above ugc_enter_description, so the twenty-six numbers
     * 2131888220 through 2131888245 have no field in this class. The ugc_ fields are scattered
     * across wide gaps, so the shared prefix, not any numeric range, is the way to find them.
     */
    public static final int ugc_rule = 2131888246;

    public static final int ugc_rule_for_artical = 2131888247;

    /**
     * ugc_type_video is 2131888262, fifteen above ugc_rule_for_artical, leaving the fourteen
     * numbers 2131888248 through 2131888261 without a field. unfold below skips nine more,
     * 2131888263 to 2131888271.
     */
    public static final int ugc_type_video = 2131888262;

    public static final int unfold = 2131888272;

    public static final int unrecognized_media_format = 2131888273;

    public static final int up_grade = 2131888274;

    public static final int up_refresh = 2131888275;

    public static final int up_tips_text = 2131888276;

    public static final int up_to_img_detail = 2131888277;

    public static final int up_to_open_detail = 2131888278;

    public static final int upcoming_open_for_sale = 2131888279;

    /**
     * An id such as updateDesc's 2131888280 that is saved in preferences or a file stays exactly
     * this literal. Reading it back in a build with other literals yields whatever that build's
     * table holds at that number. Saving the entry name from getResourceEntryName instead keeps
     * the stored value meaningful across builds, at the cost of a getIdentifier lookup on reading.
     */
    public static final int updateDesc = 2131888280;

    public static final int update_channel_name = 2131888281;

    public static final int update_dialog_btn_exit = 2131888282;

    public static final int update_dialog_btn_positive_force = 2131888283;

    public static final int update_dialog_btn_positive_normal = 2131888284;

    public static final int update_dialog_title_force = 2131888285;

    public static final int update_dialog_title_normal = 2131888286;

    public static final int update_dialog_txt_exit = 2131888287;

    public static final int update_no_wifi_tip = 2131888288;

    /**
     * upload_fail is 2131888304, sixteen above update_no_wifi_tip's 2131888288, so the fifteen
     * numbers 2131888289 through 2131888303 have no field. upload_network_exception then skips
     * 2131888305.
     */
    public static final int upload_fail = 2131888304;

    public static final int upload_network_exception = 2131888306;

    /**
     * upsdk_app_dl_installing is 2131888309, so 2131888307 and 2131888308 have no field. The
     * upsdk_ fields below skip 2131888311, 2131888314, 2131888320 and 2131888323 as well, so the
     * group is not a dense block.
     */
    public static final int upsdk_app_dl_installing = 2131888309;

    public static final int upsdk_app_download_info_new = 2131888310;

    public static final int upsdk_app_size = 2131888312;

    public static final int upsdk_app_version = 2131888313;

    public static final int upsdk_cancel = 2131888315;

    public static final int upsdk_checking_update_prompt = 2131888316;

    public static final int upsdk_choice_update = 2131888317;

    public static final int upsdk_connect_server_fail_prompt_toast = 2131888318;

    public static final int upsdk_detail = 2131888319;

    public static final int upsdk_getting_message_fail_prompt_toast = 2131888321;

    public static final int upsdk_install = 2131888322;

    public static final int upsdk_no_available_network_prompt_toast = 2131888324;

    public static final int upsdk_ota_app_name = 2131888325;

    public static final int upsdk_ota_cancel = 2131888326;

    public static final int upsdk_ota_force_cancel_new = 2131888327;

    public static final int upsdk_ota_notify_updatebtn = 2131888328;

    public static final int upsdk_ota_title = 2131888329;

    public static final int upsdk_storage_utils = 2131888330;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131888331;

    public static final int upsdk_third_app_dl_install_failed = 2131888332;

    public static final int upsdk_third_app_dl_sure_cancel_download = 2131888333;

    public static final int upsdk_update_check_no_new_version = 2131888334;

    public static final int upsdk_updating = 2131888335;

    public static final int url_cmblife_redirect = 2131888336;

    public static final int use_other_addr = 2131888337;

    public static final int user_agreement_title_new = 2131888338;

    public static final int user_evaluation = 2131888339;

    public static final int user_experience_tip = 2131888341;

    public static final int user_feel_content = 2131888342;

    public static final int user_feel_tip = 2131888343;

    public static final int verify_sec_fail = 2131888344;

    public static final int verify_sec_msg = 2131888345;

    public static final int verify_sec_success = 2131888346;

    public static final int versionEqual = 2131888347;

    public static final int video_error = 2131888349;

    public static final int video_no_wifi_tip = 2131888353;

    /**
     * view_all_evaluations is 2131888358, five above video_no_wifi_tip, so 2131888354 through
     * 2131888357 have no field. The few fields from versionEqual down to here also skip 2131888348
     * and 2131888350 to 2131888352.
     */
    public static final int view_all_evaluations = 2131888358;

    public static final int view_content_description = 2131888359;

    public static final int view_qualification = 2131888361;

    /**
     * jallevio_birthday_gift is 2131888363, so 2131888362 after view_qualification has no field.
     * The jallevio_ fields below run from here to 2131888382 with gaps at 2131888367, 2131888378
     * and 2131888381.
     */
    public static final int jallevio_birthday_gift = 2131888363;

    public static final int jallevio_customer = 2131888364;

    public static final int jallevio_customer_new = 2131888365;

    public static final int jallevio_filing = 2131888366;

    public static final int jallevio_hcoin_tip = 2131888368;

    public static final int jallevio_permission_description = 2131888369;

    public static final int jallevio_permission_reason_camera = 2131888370;

    public static final int jallevio_permission_reason_location = 2131888371;

    public static final int jallevio_permission_reason_nearby_devices = 2131888372;

    public static final int jallevio_permission_reason_phone = 2131888373;

    public static final int jallevio_permission_reason_phone_state = 2131888374;

    public static final int jallevio_permission_reason_sms = 2131888375;

    public static final int jallevio_permission_reason_storage = 2131888376;

    public static final int jallevio_permission_reason_voice = 2131888377;

    public static final int jallevio_reply = 2131888379;

    public static final int jallevio_service_mode_switched_toast = 2131888380;

    public static final int jallevio_website = 2131888382;

    /**
     * vote_fail (2131888389) and vote_failed (2131888391) are two ids with 2131888390 unnamed
     * between them, and the six numbers 2131888383 through 2131888388 before vote_fail also have
     * no field. The two names differ only in their ending, so the compiler cannot catch one used
     * in place of the other.
     */
    public static final int vote_fail = 2131888389;

    public static final int vote_failed = 2131888391;

    public static final int voucher_purchase = 2131888395;

    public static final int waiting_appointment = 2131888397;

    public static final int walkline_sel = 2131888398;

    public static final int wap_pay_ali = 2131888399;

    public static final int weibo_cn = 2131888400;

    public static final int weibo_policy = 2131888401;

    public static final int weixin = 2131888404;

    public static final int weixin_not_installed = 2131888405;

    public static final int welcome_to_use = 2131888407;

    public static final int white_host = 2131888408;

    public static final int without_openlist = 2131888409;

    public static final int without_price = 2131888410;

    public static final int without_remark = 2131888411;

    public static final int wx_applet_name = 2131888412;

    public static final int wx_friends = 2131888413;

    public static final int wx_go_failed = 2131888414;

    /**
     * The field below holds 2131888418, four above the one before it at 2131888414, so 2131888415
     * to 2131888417 have no field. The field after it skips 2131888419.
     */
    public static final int wx_pay_url = 2131888418;

    public static final int wx_url = 2131888420;

    /**
     * yuan, 2131888421, is the last and highest literal in the listing and lies 15595226 below
     * Integer.MAX_VALUE (2147483647). Adding two ids overflows: CS_go_settings + CS_go_settings is
     * 4263772160 in exact arithmetic, which int wraps to -31195136, so ids must never be summed or
     * averaged.
     */
    public static final int yuan = 2131888421;

    /**
     * This private constructor is the only one, so no code outside the class can create an
     * instance, and together with final it leaves the class usable only through its static fields.
     * Reflection can still reach it with setAccessible(true), but the resulting instance would
     * carry no state, since every field is static.
     */
    private R$string() {
    }
}
