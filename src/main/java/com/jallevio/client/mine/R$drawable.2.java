/*
 * Declares int constants that each name one drawable resource id, for code that refers to a
 * drawable by number. There are no methods, no mutable state and no required call order; every
 * member is a static final int set from a literal. Because each is a compile-time constant, Java
 * copies its value into every class that reads it. A changed value therefore reaches callers only
 * once they are recompiled. For the same reason, any of these fields can serve as a switch case
 * label.
 */
package com.jallevio.client.mine;

// This file shows part of the R.drawable class: a run of drawable resource ids, from the
// footer images through the scankit icons. The rest of the class holds the other ids.
public final class R$drawable {
  /**
   * From this field down to the last backiconmask field, the 124 fields hold each value from
   * 2131232298 to 2131232421 exactly once, rising by one per field. The notice field is the only
   * declaration inside that stretch whose value lies outside it.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio = 2131232298;

  /**
   * This dark variant is one above footer_jallevio (2131232299 against 2131232298) only because its
   * name sorts straight after. Resolve a dark id through its own field, never by adding 1.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio_dark = 2131232299;

  /**
   * Light and dark partners do not keep a fixed parity. This light field is even (2131232300) and
   * its dark partner odd, but ic_checkbox_enable further down is odd (2131232317) with an even
   * dark partner (2131232318). Code that tells light from dark by the low bit of an id would pick
   * wrong.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh = 2131232300;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh_dark = 2131232301;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw = 2131232302;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw_height = 2131232303;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gifttipsicon = 2131232304;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gotolookup = 2131232305;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheart = 2131232306;

  /**
   * Not every dark variant carries an underscore before its suffix. guessheartdark (2131232307)
   * joins the suffix directly, as do notstartdark and the two signeddark fields, so a text search
   * for "_dark" misses them.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheartdark = 2131232307;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_harmony_unlogin_default = 2131232308;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use = 2131232309;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use_large = 2131232310;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_camera = 2131232311;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close = 2131232312;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close_dark = 2131232313;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_about = 2131232314;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_avatar = 2131232315;

  /**
   * No ic_camera field sits beside this dark id. The nearest camera field, ib_camera, is
   * 2131232311, five below 2131232316. A dark field therefore does not imply a light partner under
   * the same stem.
   */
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

  /**
   * The _1 suffix belongs to the name and is not an index. This id, 2131232329, is a separate
   * resource from ic_radio_enabled (2131232328) and must not be computed from it. The same holds
   * for ic_radio_selected_1 and ic_radio_selected.
   */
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

  /**
   * medal0 through medal5 happen to run from 2131232356 to 2131232361, so medal0 + 3 equals medal3
   * today. That sum holds only while the six names stay adjacent and in this order. Code that
   * picks a medal by number should map the number to the fields themselves, for example through an
   * int array built from them.
   */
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

  /**
   * notstart, notstartb, notstartdark and notstartr take 2131232368 to 2131232371 in that order.
   * The dark field sits between the b and r fields, so it is not one above both of them.
   */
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

  /**
   * Its value, 2131232422, is one above the last backiconmask field (2131232421), not one above
   * the pulluplogo field declared just before it. The position of a declaration in this class has
   * no effect on its value. Never infer an id from where its field appears.
   */
  public static final int notice = 2131232422;

  /**
   * This field takes 2131232380, exactly one above pulluplogo (2131232379), two declarations up.
   * The notice field between them does not interrupt that sequence.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule = 2131232380;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule_dark = 2131232381;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_queuewait = 2131232382;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_radioboxcheck = 2131232383;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_rightarrow = 2131232384;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_searchnoresult = 2131232385;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_share = 2131232386;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pad = 2131232387;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pc = 2131232388;

  /**
   * The four signed fields run signed_pad 2131232387, signed_pc 2131232388, signeddark_pad
   * 2131232389 and signeddark_pc 2131232390. The dark partner of signed_pad is therefore two above
   * it, not one, so each variant must be read through its own field.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pad = 2131232389;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pc = 2131232390;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_slide_more = 2131232391;

  /**
   * sort_label_no (2131232392) is a separate fourth id, not an alias of sort_label_no1
   * (2131232393). Code mapping a rank to a label must decide explicitly which field stands for the
   * unnumbered case.
   */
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

  /**
   * survey_dark is 2131232407, three above survey (2131232404), because survey_close and
   * survey_close_dark take the two values between them. In this group the dark variant's distance
   * from its light partner depends on which other names fall in between.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_dark = 2131232407;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_teacher = 2131232408;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount = 2131232409;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount_temp = 2131232410;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unauthorized = 2131232411;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unlogin = 2131232412;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_vmalllogo = 2131232413;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_wechatshare = 2131232414;

  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_whiterightarrow = 2131232415;

  /**
   * Three backicon fields exist under different prefixes: this one at 2131232416, and two more at
   * 2131232418 and 2131232420. Each is followed by a backiconmask field one higher. They are
   * distinct ids that compare unequal, so choosing a prefix chooses a different resource.
   */
  public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon = 2131232416;

  public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232417;

  public static final int node_modules_reactnavigation_elements_src_assets_backicon = 2131232418;

  public static final int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232419;

  public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backicon = 2131232420;

  /**
   * 2131232421 ends the unbroken run that began with the first field of this class.
   */
  public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232421;

  /**
   * No field here holds 2131232423, which lies between notice (2131232422) and this value
   * (2131232424). From here through notify_panel_notification_icon_bg, the 13 fields run unbroken
   * to 2131232436.
   */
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

  /**
   * From this point values skip. order_num_digit_bg is 2131232440 and this is 2131232442, with
   * 2131232441 held by no field here. Counting declarations between two fields does not give the
   * difference of their ids.
   */
  public static final int out_of_stock_circle_bg = 2131232442;

  public static final int pay_share_close_icon = 2131232444;

  public static final int pay_tag_bg_shape = 2131232446;

  public static final int pay_tag_red_bg_shape = 2131232447;

  /**
   * Two values are skipped here: pay_tag_red_bg_shape is 2131232447 and this is 2131232450, with
   * nothing declared at 2131232448 or 2131232449.
   */
  public static final int permission_circle = 2131232450;

  public static final int permission_diaglog_bg_style = 2131232451;

  public static final int placeholder_gray = 2131232452;

  public static final int placeholder_white = 2131232453;

  public static final int point_rule_bg = 2131232454;

  public static final int poster_text_selector = 2131232455;

  /**
   * Another two-value skip: poster_text_selector is 2131232455 and this is 2131232458.
   */
  public static final int prd_share_channel_layout_bg = 2131232458;

  public static final int prd_share_describe_layout_bg = 2131232459;

  public static final int prd_share_lottery_layout_bg = 2131232460;

  public static final int pre_sale_button_new = 2131232461;

  /**
   * This field is 2131232464 against pre_sale_button_new at 2131232461, so 2131232462 and
   * 2131232463 are not declared here.
   */
  public static final int product_hot_shape = 2131232464;

  public static final int product_more_arrow_v2 = 2131232465;

  public static final int product_more_ellipsis = 2131232466;

  public static final int product_more_shape = 2131232467;

  /**
   * prom_bg_bottom_circle is 2131232469, two above product_more_shape (2131232467).
   */
  public static final int prom_bg_bottom_circle = 2131232469;

  public static final int pull_back = 2131232470;

  public static final int pull_back_bg = 2131232471;

  public static final int qclogo_small = 2131232472;

  public static final int qq_logo = 2131232473;

  public static final int question_select_false = 2131232474;

  public static final int question_select_true = 2131232475;

  public static final int question_selector = 2131232476;

  public static final int qzone_logo = 2131232477;

  public static final int radius16_jallevio_white_bg = 2131232478;

  public static final int radius8_home_main_bg = 2131232479;

  public static final int radius8_yellow_home_main_bg = 2131232480;

  /**
   * reb_cornor_20 (2131232481) and red_corner_20 (2131232491) are two separate fields, ten apart,
   * and they compare unequal. A caller binds to the exact spelling it uses, so renaming or merging
   * either one changes which id its readers get.
   */
  public static final int reb_cornor_20 = 2131232481;

  public static final int red_bg = 2131232483;

  /**
   * red_circle_empty is 2131232485, two above red_bg (2131232483). The next field,
   * red_circle_empty_ok_count, is a further two above (2131232487), leaving 2131232484 and
   * 2131232486 held by no field here.
   */
  public static final int red_circle_empty = 2131232485;

  public static final int red_circle_empty_ok_count = 2131232487;

  public static final int red_circle_empty_reset = 2131232488;

  public static final int red_circle_empty_unselect = 2131232489;

  public static final int red_corner_20 = 2131232491;

  public static final int red_enter_shop = 2131232492;

  public static final int red_line = 2131232493;

  /**
   * redbox_top_border_background is 2131232495, two above red_line (2131232493). remove_sep
   * follows two further up, at 2131232497.
   */
  public static final int redbox_top_border_background = 2131232495;

  public static final int remove_sep = 2131232497;

  /**
   * The three reservation_status fields run 2131232498 to 2131232500 without gaps. The next dozen
   * fields, up to scan_icon at 2131232507, also rise by one each.
   */
  public static final int reservation_status_bg = 2131232498;

  public static final int reservation_status_has_setting = 2131232499;

  public static final int reservation_status_red_bg = 2131232500;

  public static final int retry_btn_default = 2131232501;

  public static final int retry_btn_press = 2131232502;

  public static final int retry_btn_selector = 2131232503;

  public static final int right_radius_alpha_red = 2131232504;

  public static final int right_radius_red = 2131232505;

  public static final int rn_edit_text_material = 2131232506;

  public static final int scan_icon = 2131232507;

  /**
   * From here to scankit_ic_back, the 13 fields run unbroken from 2131232508 to 2131232520,
   * directly after scan_icon (2131232507).
   */
  public static final int scankit_appbar_pressed_selected = 2131232508;

  public static final int scankit_appbar_pressed_shape = 2131232509;

  public static final int scankit_back = 2131232510;

  public static final int scankit_dialog_bg = 2131232511;

  public static final int scankit_divider_h = 2131232512;

  public static final int scankit_flash_selected_selector2 = 2131232513;

  public static final int scankit_flash_selector = 2131232514;

  /**
   * Each on/off pair here has off one below on: 2131232515 against 2131232516, and 2131232517
   * against 2131232518. A toggle written as "add 1" would tie the code to that ordering of names.
   * Reading the two fields directly keeps it independent of their values.
   */
  public static final int scankit_flashlight_layer_off = 2131232515;

  public static final int scankit_flashlight_layer_on = 2131232516;

  public static final int scankit_flashlight_off = 2131232517;

  public static final int scankit_flashlight_on = 2131232518;

  public static final int scankit_hivision_light = 2131232519;

  /**
   * 2131232520 is the highest id among these fields. Nothing shown here uses it as a bound, so
   * adding a field with a higher value needs no change elsewhere in this class.
   */
  public static final int scankit_ic_back = 2131232520;
}
