/*
 * Maps drawable names to the int resource identifiers that Android resource lookups take, with one
 * public static final int per image or shape. The class has no methods and no mutable state, so no
 * call order applies. Every value here starts with 0x7f08: by the Android resource ID layout
 * 0xPPTTEEEE, the top byte 0x7f marks the app's own package, the next byte 0x08 is the drawable
 * type, and the low 16 bits are the entry index. Values rise in name order but are not consecutive
 * across the whole table, so no ID can safely be computed from another.
 */
package com.jallevio.client.comment;

/**
 * Declared final, so it cannot be subclassed. Each field is a compile-time constant that javac
 * copies into every class that reads it, so a changed value only takes effect in callers that are
 * recompiled. Because the fields are constants, they can also serve as case labels in a switch.
 */
public final class R$drawable {
  /**
   * Worked decode of 0x7f08062b: the package byte is 0x7f, the type byte is 0x08, and the entry is
   * 0x062b, which is 6*256 + 2*16 + 11 = 1579. This is the lowest entry in the table. The run that
   * follows, up to 0x7f08069f on the last line of this prefix group, is contiguous: 0x069f -
   * 0x062b = 0x74 = 116 steps, which gives exactly 117 constants.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_jallevio_dark = 0x7f08062b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh = 0x7f08062c;
  /**
   * The dark-suffixed constant is its own int, one above its light counterpart (0x062c and
   * 0x062d). Only the shared name prefix links the two, and no code here picks between them.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_footer_vmallh_dark = 0x7f08062d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw = 0x7f08062e;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_get_draw_height = 0x7f08062f;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gifttipsicon = 0x7f080630;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_gotolookup = 0x7f080631;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheart = 0x7f080632;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_guessheartdark = 0x7f080633;
  /**
   * Names keep underscores as written and are used as given. Renaming a field changes only the
   * Java identifier, not the number, and any caller that uses the old name stops compiling.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_harmony_unlogin_default = 0x7f080634;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use = 0x7f080635;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use_large = 0x7f080636;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_camera = 0x7f080637;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close = 0x7f080638;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close_dark = 0x7f080639;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_about = 0x7f08063a;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_avatar = 0x7f08063b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_camera_dark = 0x7f08063c;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable = 0x7f08063d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable_dark = 0x7f08063e;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_light = 0x7f08063f;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected = 0x7f080640;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected_dark = 0x7f080641;
  /**
   * The plain and dark close icons take adjacent entries 0x0642 = 1602 and 0x0643 = 1603. Their
   * numbering fits the pattern of other light/dark pairs in this table, but code must still use
   * each field by name rather than adding 1 to the light ID.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close = 0x7f080642;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close_dark = 0x7f080643;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_empty_userauth = 0x7f080644;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass = 0x7f080645;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass_dark = 0x7f080646;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_public_close = 0x7f080647;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled = 0x7f080648;
  /**
   * Names that differ only by a trailing _1 are separate drawables with separate IDs: 0x0648 and
   * 0x0649 for the enabled pair, and 0x064a and 0x064b for the selected pair on the next two
   * lines.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled_1 = 0x7f080649;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected = 0x7f08064a;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_selected_1 = 0x7f08064b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_reject = 0x7f08064c;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit = 0x7f08064d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_submit_dark = 0x7f08064e;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_vshopest = 0x7f08064f;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconapp = 0x7f080650;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckbox = 0x7f080651;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconcheckboxselected = 0x7f080652;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconclose = 0x7f080653;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_icondown = 0x7f080654;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverdown = 0x7f080655;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconhoverup = 0x7f080656;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconopen = 0x7f080657;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconpc = 0x7f080658;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconup = 0x7f080659;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_iconwap = 0x7f08065a;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleft = 0x7f08065b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkleftdisabled = 0x7f08065c;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkright = 0x7f08065d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_linkrightdisabled = 0x7f08065e;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live = 0x7f08065f;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_live_grey = 0x7f080660;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading = 0x7f080661;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_loading_dark = 0x7f080662;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_location = 0x7f080663;
  /**
   * The six numbered medal constants run from 0x0664 = 1636 to 0x0669 = 1641 with no gaps. A
   * caller could compute medalN as medal0 + N for N in 0..5, but that would silently break if the
   * numbering shifted, so indexing through the named fields is the stable form.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal0 = 0x7f080664;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal1 = 0x7f080665;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal2 = 0x7f080666;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal3 = 0x7f080667;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal4 = 0x7f080668;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_medal5 = 0x7f080669;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_mpqrcode = 0x7f08066a;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_muteswiper = 0x7f08066b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noaddress = 0x7f08066c;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_nocheck = 0x7f08066d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noenabled = 0x7f08066e;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_noreservationrecord = 0x7f08066f;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstart = 0x7f080670;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartb = 0x7f080671;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartdark = 0x7f080672;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_notstartr = 0x7f080673;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_offshelf = 0x7f080674;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_online_service = 0x7f080675;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_arrow = 0x7f080676;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_overlay_browser = 0x7f080677;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_play_mini = 0x7f080678;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_publicqrcode = 0x7f080679;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pull_up = 0x7f08067a;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_pulluplogo = 0x7f08067b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule = 0x7f08067c;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_qualificationandrule_dark = 0x7f08067d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_queuewait = 0x7f08067e;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_radioboxcheck = 0x7f08067f;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_rightarrow = 0x7f080680;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_searchnoresult = 0x7f080681;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_share = 0x7f080682;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pad = 0x7f080683;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signed_pc = 0x7f080684;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pad = 0x7f080685;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_signeddark_pc = 0x7f080686;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_slide_more = 0x7f080687;
  /**
   * The four sort_label entries are 0x0688 through 0x068b. The name without a digit sorts before
   * no1, so the unnumbered field holds the lowest value of the four.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no = 0x7f080688;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no1 = 0x7f080689;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no2 = 0x7f08068a;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sort_label_no3 = 0x7f08068b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortasc = 0x7f08068c;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortdesc = 0x7f08068d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_sortsearch = 0x7f08068e;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_soundswiper = 0x7f08068f;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stage = 0x7f080690;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_stageleft = 0x7f080691;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_student = 0x7f080692;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_successicon = 0x7f080693;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey = 0x7f080694;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close = 0x7f080695;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_close_dark = 0x7f080696;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_survey_dark = 0x7f080697;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_teacher = 0x7f080698;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount = 0x7f080699;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_timecount_temp = 0x7f08069a;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unauthorized = 0x7f08069b;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_unlogin = 0x7f08069c;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_vmalllogo = 0x7f08069d;
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_wechatshare = 0x7f08069e;
  /**
   * 0x7f08069f, entry 1695, is the last value of the long prefixed run. The next constant
   * continues at 0x06a0 = 1696 under a different name prefix.
   */
  public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_whiterightarrow = 0x7f08069f;
  /**
   * Three pairs of back-icon constants follow with entries 0x06a0 through 0x06a5. Each pair keeps
   * its own IDs even though the final name segments match, so the field chosen decides which
   * drawable loads.
   */
  public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0806a0;
  public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0806a1;
  public static final int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0806a2;
  public static final int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0806a3;
  public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0806a4;
  public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0806a5;
  /**
   * notice is entry 0x06a6 = 1702, and the next field is 0x06a8 = 1704. From here on, the step
   * between neighbouring fields is sometimes 2 or more, so arithmetic between fields is not
   * reliable.
   */
  public static final int notice = 0x7f0806a6;
  public static final int notification_action_background = 0x7f0806a8;
  public static final int notification_bg = 0x7f0806a9;
  public static final int notification_bg_low = 0x7f0806aa;
  public static final int notification_bg_low_normal = 0x7f0806ab;
  public static final int notification_bg_low_pressed = 0x7f0806ac;
  public static final int notification_bg_normal = 0x7f0806ad;
  public static final int notification_bg_normal_pressed = 0x7f0806ae;
  public static final int notification_icon_background = 0x7f0806af;
  public static final int notification_oversize_large_icon_bg = 0x7f0806b0;
  public static final int notification_template_icon_bg = 0x7f0806b1;
  public static final int notification_template_icon_low_bg = 0x7f0806b2;
  public static final int notification_tile_bg = 0x7f0806b3;
  public static final int notify_panel_notification_icon_bg = 0x7f0806b4;
  public static final int ok_bg = 0x7f0806b5;
  public static final int ok_normal = 0x7f0806b6;
  public static final int ok_pressed = 0x7f0806b7;
  /**
   * order_num_digit_bg is 0x06b8 and the next field is 0x06ba, again two apart. Keep field values
   * exactly as listed rather than renumbering them into a dense sequence, because the number
   * itself is what a lookup resolves.
   */
  public static final int order_num_digit_bg = 0x7f0806b8;
  public static final int out_of_stock_circle_bg = 0x7f0806ba;
  public static final int pay_share_close_icon = 0x7f0806bc;
  public static final int pay_tag_bg_shape = 0x7f0806be;
  public static final int pay_tag_red_bg_shape = 0x7f0806bf;
  public static final int permission_circle = 0x7f0806c2;
  public static final int permission_diaglog_bg_style = 0x7f0806c3;
  public static final int placeholder_gray = 0x7f0806c4;
  public static final int placeholder_white = 0x7f0806c5;
  public static final int point_rule_bg = 0x7f0806c6;
  public static final int poster_text_selector = 0x7f0806c7;
  public static final int prd_comment_full_video = 0x7f0806c8;
  public static final int prd_comment_video = 0x7f0806c9;
  public static final int prd_share_channel_layout_bg = 0x7f0806ca;
  public static final int prd_share_describe_layout_bg = 0x7f0806cb;
  public static final int prd_share_lottery_layout_bg = 0x7f0806cc;
  public static final int pre_sale_button_new = 0x7f0806cd;
  public static final int priview_success = 0x7f0806ce;
  public static final int product_benfit_title_bg = 0x7f0806cf;
  public static final int product_hot_shape = 0x7f0806d0;
  public static final int product_more_arrow_v2 = 0x7f0806d1;
  public static final int product_more_ellipsis = 0x7f0806d2;
  public static final int product_more_shape = 0x7f0806d3;
  public static final int prom_bg_bottom_circle = 0x7f0806d5;
  public static final int pull_back = 0x7f0806d6;
  public static final int pull_back_bg = 0x7f0806d7;
  public static final int qclogo_small = 0x7f0806d8;
  public static final int qq_logo = 0x7f0806d9;
  public static final int question_select_false = 0x7f0806da;
  public static final int question_select_true = 0x7f0806db;
  public static final int question_selector = 0x7f0806dc;
  public static final int qzone_logo = 0x7f0806dd;
  /**
   * The numbers inside names such as radius16 and radius8 are part of the identifier only. Nothing
   * in this class gives them any numeric meaning, and the resource entries are 0x06de through
   * 0x06e0.
   */
  public static final int radius16_jallevio_white_bg = 0x7f0806de;
  public static final int radius8_home_main_bg = 0x7f0806df;
  public static final int radius8_yellow_home_main_bg = 0x7f0806e0;
  public static final int reb_cornor_20 = 0x7f0806e1;
  public static final int recommend_default = 0x7f0806e2;
  public static final int red_bg = 0x7f0806e3;
  public static final int red_big_point_radius = 0x7f0806e4;
  /**
   * The red_circle_empty family spans 0x06e5, 0x06e7, 0x06e8 and 0x06e9. The first step skips one
   * entry while the rest are consecutive, which shows again that adjacency in the source does not
   * mean adjacent IDs.
   */
  public static final int red_circle_empty = 0x7f0806e5;
  public static final int red_circle_empty_ok_count = 0x7f0806e7;
  public static final int red_circle_empty_reset = 0x7f0806e8;
  public static final int red_circle_empty_unselect = 0x7f0806e9;
  public static final int red_corner_20 = 0x7f0806eb;
  public static final int red_enter_shop = 0x7f0806ec;
  public static final int red_line = 0x7f0806ed;
  public static final int redbox_top_border_background = 0x7f0806ef;
  public static final int remove_sep = 0x7f0806f1;
  public static final int reservation_status_bg = 0x7f0806f2;
  public static final int reservation_status_has_setting = 0x7f0806f3;
  public static final int reservation_status_red_bg = 0x7f0806f4;
  public static final int retry_btn_default = 0x7f0806f5;
  public static final int retry_btn_press = 0x7f0806f6;
  public static final int retry_btn_selector = 0x7f0806f7;
  public static final int right_radius_alpha_red = 0x7f0806f8;
  public static final int right_radius_red = 0x7f0806f9;
  public static final int rn_edit_text_material = 0x7f0806fa;
  public static final int scan_icon = 0x7f0806fb;
  /**
   * The scankit-prefixed constants form one unbroken run from 0x06fc to 0x070f: 0x070f - 0x06fc =
   * 0x13 = 19 steps, which gives 20 consecutive fields. The two flashlight pairs are also sorted
   * by name, with off before on.
   */
  public static final int scankit_appbar_pressed_selected = 0x7f0806fc;
  public static final int scankit_appbar_pressed_shape = 0x7f0806fd;
  public static final int scankit_back = 0x7f0806fe;
  public static final int scankit_dialog_bg = 0x7f0806ff;
  public static final int scankit_divider_h = 0x7f080700;
  public static final int scankit_flash_selected_selector2 = 0x7f080701;
  public static final int scankit_flash_selector = 0x7f080702;
  public static final int scankit_flashlight_layer_off = 0x7f080703;
  public static final int scankit_flashlight_layer_on = 0x7f080704;
  public static final int scankit_flashlight_off = 0x7f080705;
  public static final int scankit_flashlight_on = 0x7f080706;
  public static final int scankit_hivision_light = 0x7f080707;
  public static final int scankit_ic_back = 0x7f080708;
  public static final int scankit_ic_back_mirroring = 0x7f080709;
  public static final int scankit_ic_light_off = 0x7f08070a;
  public static final int scankit_ic_light_on = 0x7f08070b;
  public static final int scankit_ic_photo = 0x7f08070c;
  public static final int scankit_photo = 0x7f08070d;
  public static final int scankit_scan_light = 0x7f08070e;
  public static final int scankit_scan_tail = 0x7f08070f;
  public static final int scene_buy_red = 0x7f080710;
  public static final int scene_poster_bg = 0x7f080711;
  /**
   * scene_share_btn_bg is the highest value here: 0x7f080712 gives entry 0x0712 = 7*256 + 16 + 2 =
   * 1810. That is 231 above the first entry, 1579, while the table holds fewer fields than that
   * span.
   */
  public static final int scene_share_btn_bg = 0x7f080712;
}
