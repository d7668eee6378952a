/*
 * Maps drawable names to int resource IDs, one public static final int per name, 235 constants in
 * all, with no methods and no state beyond these values. Every value shares its top 16 bits,
 * 0x7f08, so only the low 16 bits tell two constants apart. As listed, names ascend in character
 * order and each value is larger than the one before it. The values are not consecutive, so
 * callers should read each constant by its own name rather than compute one from another.
 */
package com.jallevio.client.product;

/**
 * Because every field is a static final int initialized with a literal, the fields are
 * compile-time constants. javac copies their values into each class that reads them, so a changed
 * value here reaches a caller only after that caller is recompiled. They can also serve as case
 * labels in a switch, where a duplicate value would be a compile error in that switch.
 */
public final class R$drawable {
        /**
         * The value 0x7f080634 splits under the Android resource ID layout into package byte 0x7f,
         * type byte 0x08 and entry index 0x0634. This is the lowest value in the class, and the
         * block that starts here runs without a break up to 0x7f0806a6 on notice, 115 constants
         * for 115 numbers.
         */
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_harmony_unlogin_default = 0x7f080634;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use = 0x7f080635;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_hot_ticket_use_large = 0x7f080636;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_camera = 0x7f080637;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close = 0x7f080638;
        /**
         * The dark variant sits one above its base here, 0x7f080638 to 0x7f080639, only because no
         * other name sorts between them. Code that reaches a dark variant by adding 1 to a base ID
         * would not survive such a name being added.
         */
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ib_close_dark = 0x7f080639;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_about = 0x7f08063a;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_avatar = 0x7f08063b;
        /**
         * This dark constant has no base constant of the same stem in this class. Its value
         * 0x7f08063c sits between ic_avatar and ic_checkbox_enable in name order, so a lookup that
         * pairs each dark name with a base can come back empty.
         */
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_camera_dark = 0x7f08063c;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable = 0x7f08063d;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_enable_dark = 0x7f08063e;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_light = 0x7f08063f;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected = 0x7f080640;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_checkbox_selected_dark = 0x7f080641;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close = 0x7f080642;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_close_dark = 0x7f080643;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_empty_userauth = 0x7f080644;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass = 0x7f080645;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_pass_dark = 0x7f080646;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_public_close = 0x7f080647;
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ic_radio_enabled = 0x7f080648;
        /**
         * The suffix _1 makes a separate name with its own value. ic_radio_enabled is 0x7f080648
         * and ic_radio_enabled_1 is 0x7f080649, so the two never stand for the same drawable even
         * though their stems match.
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
         * medal0 through medal5 hold six consecutive values, 0x7f080664 to 0x7f080669, so medal0 +
         * 3 equals medal3 with the values shown. This holds only while no name sorts between them,
         * so selecting a medal through an array of the six fields keeps working even if the values
         * move.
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
         * sort_label_no through sort_label_no3 occupy 0x7f080688 to 0x7f08068b. The bare name
         * sorts first because it is a prefix of the other three, and an index n from 1 to 3 maps
         * to sort_label_no + n only while this run stays contiguous.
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
        /**
         * survey is 0x7f080694, but survey_dark is 0x7f080697, three entries later, because
         * survey_close and survey_close_dark sort in between. This shows that a dark variant is
         * not always base + 1 in this class.
         */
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
        public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_whiterightarrow = 0x7f08069f;
        /**
         * The six constants from here down to 118 form three pairs ending in backicon and
         * backiconmask. They hold six distinct values, 0x7f0806a0 to 0x7f0806a5, so names with the
         * same tail but a different prefix never share an ID. In each pair the mask value is the
         * icon value plus 1.
         */
        public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0806a0;
        public static final int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0806a1;
        public static final int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0806a2;
        public static final int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0806a3;
        public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0806a4;
        public static final int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0806a5;
        /**
         * notice is 0x7f0806a6 and the next constant is 0x7f0806a8, so no constant in this class
         * holds 0x7f0806a7. It is the first break in the sequence, and stepping forward from
         * notice by 1 gives a number that none of these fields names.
         */
        public static final int notice = 0x7f0806a6;
        /**
         * The notification constants from here to 132 run without a break, 13 names on 0x7f0806a8
         * to 0x7f0806b4. Their order follows the names, so notification_bg_low_normal comes before
         * notification_bg_normal even though the names look paired.
         */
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
        public static final int order_num_digit_bg = 0x7f0806b8;
        public static final int out_of_stock_circle_bg = 0x7f0806ba;
        public static final int pay_share_close_icon = 0x7f0806bc;
        public static final int pay_tag_bg_shape = 0x7f0806be;
        public static final int pay_tag_red_bg_shape = 0x7f0806bf;
        /**
         * permission_circle is 0x7f0806c2 while pay_tag_red_bg_shape above it is 0x7f0806bf, a
         * step of 3, so no field here holds 0x7f0806c0 or 0x7f0806c1.
         */
        public static final int permission_circle = 0x7f0806c2;
        public static final int permission_diaglog_bg_style = 0x7f0806c3;
        public static final int placeholder_gray = 0x7f0806c4;
        public static final int placeholder_white = 0x7f0806c5;
        public static final int poster_text_selector = 0x7f0806c7;
        public static final int prd_comment_full_video = 0x7f0806c8;
        public static final int prd_comment_video = 0x7f0806c9;
        public static final int prd_share_channel_layout_bg = 0x7f0806ca;
        public static final int prd_share_describe_layout_bg = 0x7f0806cb;
        public static final int prd_share_lottery_layout_bg = 0x7f0806cc;
        public static final int pre_sale_button_new = 0x7f0806cd;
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
        public static final int radius16_jallevio_white_bg = 0x7f0806de;
        public static final int radius8_home_main_bg = 0x7f0806df;
        public static final int radius8_yellow_home_main_bg = 0x7f0806e0;
        public static final int reb_cornor_20 = 0x7f0806e1;
        public static final int recommend_default = 0x7f0806e2;
        public static final int red_bg = 0x7f0806e3;
        /**
         * Names sharing the prefix red_circle_empty are not on consecutive values. They sit at
         * 0x7f0806e5, 0x7f0806e7, 0x7f0806e8 and 0x7f0806e9, so the position of a name in this
         * group does not give its offset from the first.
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
        /**
         * retry_btn_default is 0x7f0806f5 and remove_sep above it is 0x7f0806f1, a step of 4. No
         * constant in this class holds 0x7f0806f2, 0x7f0806f3 or 0x7f0806f4.
         */
        public static final int retry_btn_default = 0x7f0806f5;
        public static final int retry_btn_press = 0x7f0806f6;
        public static final int retry_btn_selector = 0x7f0806f7;
        public static final int right_radius_alpha_red = 0x7f0806f8;
        public static final int right_radius_red = 0x7f0806f9;
        public static final int rn_edit_text_material = 0x7f0806fa;
        public static final int scan_icon = 0x7f0806fb;
        /**
         * The 20 scankit constants run without a break from 0x7f0806fc to 0x7f08070f, and the
         * longer run from scan_icon at 0x7f0806fb to search_icon_list_pressed at 0x7f08071f covers
         * 37 names on 37 numbers.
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
        public static final int scene_share_btn_bg = 0x7f080712;
        public static final int scene_share_flag = 0x7f080713;
        public static final int scene_share_logo = 0x7f080714;
        public static final int scene_top_shadow = 0x7f080715;
        public static final int scene_video_play = 0x7f080716;
        public static final int scope_corner = 0x7f080717;
        public static final int search_box = 0x7f080718;
        public static final int search_box_bg = 0x7f080719;
        public static final int search_hot_background = 0x7f08071a;
        public static final int search_icon = 0x7f08071b;
        public static final int search_icon_card_normal = 0x7f08071c;
        public static final int search_icon_card_pressed = 0x7f08071d;
        public static final int search_icon_list_normal = 0x7f08071e;
        public static final int search_icon_list_pressed = 0x7f08071f;
        /**
         * search_null is 0x7f080721, two above search_icon_list_pressed at 0x7f08071f, so no field
         * here holds 0x7f080720.
         */
        public static final int search_null = 0x7f080721;
        public static final int search_showstyle_grid = 0x7f080722;
        public static final int search_showstyle_list = 0x7f080723;
        /**
         * selector_arrow is 0x7f080729, while search_showstyle_list just above is 0x7f080723. This
         * step of 6 is the largest between adjacent constants in the class, and none of the five
         * values between them is held by a field here.
         */
        public static final int selector_arrow = 0x7f080729;
        public static final int send_default = 0x7f08072a;
        public static final int send_default_big = 0x7f08072b;
        public static final int send_normal = 0x7f08072c;
        public static final int send_normal_big = 0x7f08072d;
        /**
         * shape_black_f4d_radius24 is 0x7f080730, three above send_normal_big at 0x7f08072d.
         */
        public static final int shape_black_f4d_radius24 = 0x7f080730;
        public static final int shape_black_twenty = 0x7f080731;
        public static final int shape_consultation_background = 0x7f080732;
        public static final int shape_corner_top = 0x7f080733;
        public static final int shape_corner_top_24 = 0x7f080734;
        /**
         * shape_grey_cicrle is used exactly as spelled. Its value 0x7f080736 is two above
         * shape_corner_top_24, so no field here holds 0x7f080735.
         */
        public static final int shape_grey_cicrle = 0x7f080736;
        public static final int shape_hot_city = 0x7f080737;
        /**
         * This is the highest value in the class, 0x7f080738. With 0x7f080634 as the lowest, the
         * span covers 0x738 - 0x634 + 1 = 261 numbers for 235 constants, so 26 numbers in the span
         * belong to no field here, all of them after 0x7f0806a6.
         */
        public static final int shape_hot_city_red = 0x7f080738;
    }
