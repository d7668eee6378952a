/*
 * Maps 1194 names to fixed int values so that other code can refer to each value by name instead
 * of by number. Nothing here runs: the class has only public static final int fields with literal
 * initializers and a private constructor, so there is no mutable state and no call order to
 * respect. Fields are sorted by name in ASCII order, where digits come before uppercase letters,
 * then the underscore, then lowercase letters. Each value is larger than the one declared before
 * it, so every value is distinct. Because each field is a constant variable, Java copies its
 * literal into any class that reads it when that class is compiled.
 */
package com.jallevio.client.pullup;

/**
 * Final, with only static members and a private constructor, so it is never subclassed and never
 * needs an instance. Reading a field does not trigger initialization of this class, because
 * references to constant variables are resolved at compile time. A changed number here reaches
 * callers only after they are recompiled, and a caller built against the old class keeps the old
 * literal. Any field may serve as a case label in a switch, and since all values differ, a switch
 * over several of them never has duplicate labels.
 */
public final class R$id {
    /**
     * First and smallest value. Every later field is strictly greater, up to 2131430090 in the
     * last one, so the set spans 2762 numbers (2131430090 - 2131427329 + 1) while only 1194 of
     * them are named. No field holds zero or a negative value, so an id of 0 matches no field
     * here.
     */
    public static final int BOTTOM_END = 2131427329;
    public static final int BOTTOM_START = 2131427330;
    /**
     * The run breaks here: BOTTOM_START is 2131427330 and this field is 2131427333, so 2131427331
     * and 2131427332 belong to no field in this class. No id should be derived from a neighbour by
     * adding 1 unless the run between them is known to be unbroken.
     */
    public static final int FixedBehind = 2131427333;
    public static final int FixedFront = 2131427334;
    public static final int Full = 2131427335;
    public static final int Half = 2131427336;
    public static final int MULTI = 2131427339;
    public static final int MatchLayout = 2131427340;
    /**
     * NONE (2131427341) and the lowercase none (2131428917) are separate fields with different
     * values, because names are case sensitive. NO_DEBUG sorts after NONE because 'N' is below '_'
     * in ASCII.
     */
    public static final int NONE = 2131427341;
    public static final int NO_DEBUG = 2131427342;
    public static final int SHOW_ALL = 2131427344;
    public static final int SHOW_PATH = 2131427345;
    public static final int SHOW_PROGRESS = 2131427346;
    public static final int SINGLE = 2131427347;
    public static final int SINGLE_IRREVOCABLY = 2131427348;
    /**
     * Scale is 2131427350, while the lowercase scale further down is 2131429289. Names starting
     * with an uppercase letter all sort before every lowercase name, which is why this opening
     * block holds the smallest values.
     */
    public static final int Scale = 2131427350;
    public static final int SurfaceRenderView = 2131427351;
    public static final int TOP_END = 2131427352;
    public static final int TOP_START = 2131427353;
    public static final int TextureRenderView = 2131427354;
    public static final int Translate = 2131427355;
    /**
     * The values jump from Translate (2131427355) to here, leaving eight numbers unnamed. From
     * this field through accessibility_value (2131427407), the values run without a break: 44
     * names on 44 consecutive numbers.
     */
    public static final int accelerate = 2131427364;
    public static final int accessibility_action_clickable_span = 2131427365;
    public static final int accessibility_actions = 2131427366;
    public static final int accessibility_collection = 2131427367;
    public static final int accessibility_collection_item = 2131427368;
    /**
     * The numbered suffixes follow string order, not numeric order: after _1 come _10 to _19, then
     * _2, _20 and so on. So _0 plus 2 is 2131427371, which is _10, not _2, and each one has to be
     * looked up by its own name.
     */
    public static final int accessibility_custom_action_0 = 2131427369;
    public static final int accessibility_custom_action_1 = 2131427370;
    public static final int accessibility_custom_action_10 = 2131427371;
    public static final int accessibility_custom_action_11 = 2131427372;
    public static final int accessibility_custom_action_12 = 2131427373;
    public static final int accessibility_custom_action_13 = 2131427374;
    public static final int accessibility_custom_action_14 = 2131427375;
    public static final int accessibility_custom_action_15 = 2131427376;
    public static final int accessibility_custom_action_16 = 2131427377;
    public static final int accessibility_custom_action_17 = 2131427378;
    public static final int accessibility_custom_action_18 = 2131427379;
    public static final int accessibility_custom_action_19 = 2131427380;
    /**
     * _2 falls between _19 (2131427380) and _20 (2131427382). Likewise _3 (2131427392) comes after
     * _29 and before _30, again by string order.
     */
    public static final int accessibility_custom_action_2 = 2131427381;
    public static final int accessibility_custom_action_20 = 2131427382;
    public static final int accessibility_custom_action_21 = 2131427383;
    public static final int accessibility_custom_action_22 = 2131427384;
    public static final int accessibility_custom_action_23 = 2131427385;
    public static final int accessibility_custom_action_24 = 2131427386;
    public static final int accessibility_custom_action_25 = 2131427387;
    public static final int accessibility_custom_action_26 = 2131427388;
    public static final int accessibility_custom_action_27 = 2131427389;
    public static final int accessibility_custom_action_28 = 2131427390;
    public static final int accessibility_custom_action_29 = 2131427391;
    public static final int accessibility_custom_action_3 = 2131427392;
    public static final int accessibility_custom_action_30 = 2131427393;
    public static final int accessibility_custom_action_31 = 2131427394;
    public static final int accessibility_custom_action_4 = 2131427395;
    public static final int accessibility_custom_action_5 = 2131427396;
    public static final int accessibility_custom_action_6 = 2131427397;
    public static final int accessibility_custom_action_7 = 2131427398;
    public static final int accessibility_custom_action_8 = 2131427399;
    public static final int accessibility_custom_action_9 = 2131427400;
    public static final int accessibility_hint = 2131427401;
    public static final int accessibility_label = 2131427402;
    public static final int accessibility_links = 2131427403;
    public static final int accessibility_role = 2131427404;
    public static final int accessibility_state = 2131427405;
    public static final int accessibility_state_expanded = 2131427406;
    public static final int accessibility_value = 2131427407;
    /**
     * action0 sorts before action_bar because the digit 0 is below the underscore in ASCII. The
     * three numbers after accessibility_value (2131427407) belong to no field.
     */
    public static final int action0 = 2131427411;
    public static final int action_bar = 2131427412;
    public static final int action_bar_activity_content = 2131427413;
    public static final int action_bar_backIV = 2131427414;
    public static final int action_bar_center = 2131427415;
    public static final int action_bar_center_title = 2131427416;
    public static final int action_bar_center_user_head = 2131427417;
    public static final int action_bar_center_user_info = 2131427418;
    public static final int action_bar_center_user_name = 2131427419;
    public static final int action_bar_container = 2131427420;
    public static final int action_bar_left_back = 2131427421;
    public static final int action_bar_meanIV = 2131427423;
    public static final int action_bar_right_menu = 2131427424;
    public static final int action_bar_root = 2131427425;
    public static final int action_bar_rootRL = 2131427426;
    public static final int action_bar_spinner = 2131427427;
    public static final int action_bar_subtitle = 2131427428;
    public static final int action_bar_title = 2131427429;
    public static final int action_container = 2131427430;
    public static final int action_context_bar = 2131427431;
    public static final int action_divider = 2131427432;
    public static final int action_image = 2131427433;
    public static final int action_menu_divider = 2131427435;
    public static final int action_menu_presenter = 2131427436;
    public static final int action_mode_bar = 2131427437;
    public static final int action_mode_bar_stub = 2131427438;
    public static final int action_mode_close_button = 2131427439;
    public static final int action_text = 2131427440;
    public static final int actionbar = 2131427441;
    public static final int actions = 2131427442;
    public static final int activity_chooser_view_content = 2131427445;
    public static final int add = 2131427459;
    public static final int add_to_cart = 2131427466;
    public static final int add_to_cart_rel = 2131427467;
    public static final int ads_IV = 2131427471;
    public static final int alertTitle = 2131427483;
    public static final int aligned = 2131427484;
    public static final int all_layout_item = 2131427486;
    public static final int always = 2131427489;
    public static final int animateToEnd = 2131427490;
    public static final int animateToStart = 2131427491;
    public static final int arc = 2131427499;
    public static final int area_ads_id = 2131427500;
    public static final int arrow_view = 2131427507;
    public static final int asConfigured = 2131427510;
    public static final int async = 2131427511;
    public static final int attibute_id = 2131427513;
    public static final int attr_name = 2131427514;
    public static final int attr_num = 2131427515;
    public static final int attr_orignal_price = 2131427516;
    public static final int attr_photo = 2131427517;
    public static final int attr_price = 2131427518;
    public static final int attribute_click_tag = 2131427519;
    public static final int auto = 2131427521;
    public static final int autoComplete = 2131427522;
    public static final int autoCompleteToEnd = 2131427523;
    public static final int autoCompleteToStart = 2131427524;
    public static final int auto_focus = 2131427525;
    public static final int autofill_inline_suggestion_end_icon = 2131427527;
    public static final int autofill_inline_suggestion_start_icon = 2131427528;
    public static final int autofill_inline_suggestion_subtitle = 2131427529;
    public static final int autofill_inline_suggestion_title = 2131427530;
    public static final int automatic = 2131427531;
    public static final int back_img_in = 2131427536;
    public static final int back_layout = 2131427538;
    public static final int back_layout_landscape = 2131427539;
    public static final int barrier = 2131427546;
    public static final int baseline = 2131427547;
    public static final int behind = 2131427550;
    /**
     * The big group follows string order too: big, big0, big1, big14 to big17, then big2 to big7,
     * on the consecutive values 2131427551 to 2131427563. So big2 is 2131427558, not big0 plus 2
     * (2131427554, which is big14).
     */
    public static final int big = 2131427551;
    public static final int big0 = 2131427552;
    public static final int big1 = 2131427553;
    public static final int big14 = 2131427554;
    public static final int big15 = 2131427555;
    public static final int big16 = 2131427556;
    public static final int big17 = 2131427557;
    public static final int big2 = 2131427558;
    public static final int big3 = 2131427559;
    public static final int big4 = 2131427560;
    public static final int big5 = 2131427561;
    public static final int big6 = 2131427562;
    public static final int big7 = 2131427563;
    public static final int big_img_url = 2131427564;
    public static final int black = 2131427566;
    public static final int blocking = 2131427567;
    public static final int bottom = 2131427569;
    public static final int bounce = 2131427576;
    public static final int btnClose = 2131427582;
    public static final int btn_cancel = 2131427586;
    public static final int btn_save = 2131427597;
    public static final int btn_wv_back = 2131427602;
    public static final int btn_wv_continue = 2131427603;
    public static final int buttonPanel = 2131427604;
    public static final int button_last = 2131427605;
    public static final int button_layout = 2131427606;
    public static final int button_line = 2131427607;
    public static final int button_middle = 2131427608;
    public static final int button_negative = 2131427609;
    public static final int button_positive = 2131427610;
    public static final int cancel_action = 2131427619;
    public static final int cancel_button = 2131427621;
    public static final int cancel_share = 2131427623;
    public static final int cart_anchorItem_View = 2131427633;
    public static final int cart_anchorView = 2131427634;
    public static final int cart_anchorView_coupon = 2131427635;
    public static final int cart_anchorView_limit = 2131427636;
    public static final int cart_diy_gift_main_object = 2131427637;
    public static final int cart_diy_group_position_current = 2131427638;
    public static final int cart_edit_state = 2131427639;
    public static final int cart_itemView = 2131427640;
    public static final int catalyst_redbox_title = 2131427641;
    public static final int category_image = 2131427642;
    public static final int category_ll_out_of_stock = 2131427643;
    public static final int category_name = 2131427644;
    public static final int category_obj = 2131427645;
    public static final int category_position = 2131427646;
    public static final int category_update = 2131427648;
    public static final int cb_vw_known = 2131427651;
    public static final int center = 2131427652;
    public static final int centerCrop = 2131427653;
    public static final int centerInside = 2131427654;
    public static final int centerLayout = 2131427655;
    public static final int chain = 2131427659;
    public static final int changeSizeFirst = 2131427661;
    public static final int checkbox = 2131427664;
    public static final int checkbox_tips = 2131427665;
    public static final int checkbox_txt = 2131427666;
    public static final int checked = 2131427667;
    public static final int chronometer = 2131427671;
    public static final int circle_center = 2131427672;
    public static final int classic = 2131427678;
    public static final int clear_text = 2131427681;
    public static final int clockwise = 2131427685;
    public static final int close_dialog_IB = 2131427687;
    public static final int comment_canreply = 2131427696;
    public static final int comment_id = 2131427699;
    public static final int comment_is_like = 2131427704;
    public static final int comment_layout = 2131427718;
    public static final int comment_none_content_layout = 2131427725;
    public static final int comment_none_content_txt = 2131427726;
    public static final int comment_position = 2131427733;
    public static final int comment_remark = 2131427735;
    public static final int comment_reply_id = 2131427736;
    public static final int comment_reply_position = 2131427738;
    public static final int comment_text = 2131427744;
    public static final int comment_type = 2131427748;
    public static final int common_title = 2131427754;
    public static final int compress = 2131427756;
    public static final int confirm_button = 2131427758;
    public static final int container = 2131427762;
    public static final int content = 2131427763;
    public static final int contentId = 2131427764;
    public static final int contentPanel = 2131427765;
    public static final int content_autolink = 2131427767;
    public static final int content_bottom_infoRL = 2131427768;
    public static final int content_imageIV = 2131427772;
    public static final int content_likeLL = 2131427776;
    public static final int content_like_iconIV = 2131427777;
    public static final int content_like_numTV = 2131427778;
    public static final int content_list = 2131427779;
    public static final int content_titleTV = 2131427793;
    public static final int content_topicTitleTV = 2131427795;
    public static final int content_type = 2131427797;
    public static final int content_user_headIV = 2131427801;
    public static final int content_user_infoLL = 2131427803;
    public static final int content_user_nameTV = 2131427805;
    public static final int contiguous = 2131427807;
    public static final int coordinator = 2131427808;
    public static final int cos = 2131427811;
    public static final int counterclockwise = 2131427814;
    public static final int cradle = 2131427833;
    public static final int custom = 2131427839;
    public static final int customPanel = 2131427840;
    public static final int cut = 2131427841;
    public static final int dark = 2131427842;
    public static final int date_picker_actions = 2131427844;
    public static final int decelerate = 2131427845;
    public static final int decelerateAndComplete = 2131427846;
    public static final int decor_content_parent = 2131427847;
    public static final int default_activity_button = 2131427848;
    public static final int define = 2131427850;
    public static final int deltaRelative = 2131427853;
    public static final int description = 2131427856;
    public static final int design_bottom_sheet = 2131427857;
    public static final int design_menu_item_action_area = 2131427858;
    public static final int design_menu_item_action_area_stub = 2131427859;
    public static final int design_menu_item_text = 2131427860;
    public static final int design_navigation_view = 2131427861;
    public static final int devider = 2131427863;
    public static final int dialog = 2131427864;
    public static final int dialog_barcode = 2131427865;
    public static final int dialog_bg_layout = 2131427866;
    public static final int dialog_big = 2131427867;
    /**
     * The suffix jumps from 1 to 31 while the value rises by only one: dialog_btn_1 is 2131427869
     * and dialog_btn_31 is 2131427870. The suffix is therefore not an offset from dialog_btn_0.
     */
    public static final int dialog_btn_0 = 2131427868;
    public static final int dialog_btn_1 = 2131427869;
    /**
     * dialog_btn_31 to dialog_btn_35 sit on the consecutive values 2131427870 to 2131427874.
     */
    public static final int dialog_btn_31 = 2131427870;
    public static final int dialog_btn_32 = 2131427871;
    public static final int dialog_btn_33 = 2131427872;
    public static final int dialog_btn_34 = 2131427873;
    public static final int dialog_btn_35 = 2131427874;
    public static final int dialog_btn_empty = 2131427875;
    public static final int dialog_btn_empty_hms = 2131427876;
    public static final int dialog_btn_grey_80 = 2131427877;
    public static final int dialog_btn_no_background = 2131427878;
    public static final int dialog_btn_single = 2131427879;
    public static final int dialog_button = 2131427880;
    public static final int dialog_content = 2131427881;
    /**
     * The spelled-out suffixes sort alphabetically: eight, eleven, five, four, fourteen, nine,
     * one, seven, six, ten, thirteen, three, title, twelve, two. So dialog_content_eight
     * (2131427882) has the lowest value of the set and dialog_content_one is 2131427888. The
     * number in the word says nothing about the id.
     */
    public static final int dialog_content_eight = 2131427882;
    public static final int dialog_content_eleven = 2131427883;
    public static final int dialog_content_five = 2131427884;
    public static final int dialog_content_four = 2131427885;
    public static final int dialog_content_fourteen = 2131427886;
    public static final int dialog_content_nine = 2131427887;
    public static final int dialog_content_one = 2131427888;
    public static final int dialog_content_seven = 2131427889;
    public static final int dialog_content_six = 2131427890;
    public static final int dialog_content_ten = 2131427891;
    public static final int dialog_content_thirteen = 2131427892;
    public static final int dialog_content_three = 2131427893;
    public static final int dialog_content_title = 2131427894;
    public static final int dialog_content_twelve = 2131427895;
    public static final int dialog_content_two = 2131427896;
    public static final int dialog_editor_message = 2131427897;
    public static final int dialog_item_text = 2131427898;
    public static final int dialog_layout = 2131427899;
    public static final int dialog_list = 2131427900;
    public static final int dialog_message = 2131427901;
    public static final int dialog_message_parent = 2131427902;
    public static final int dialog_message_scoll = 2131427903;
    public static final int dialog_negative = 2131427905;
    public static final int dialog_outside = 2131427906;
    public static final int dialog_parent = 2131427907;
    public static final int dialog_pic = 2131427908;
    public static final int dialog_positive = 2131427909;
    public static final int dialog_small = 2131427910;
    public static final int dialog_sure_btn = 2131427915;
    /**
     * dialog_tilte (2131427916) and dialog_title (2131427919) are two separate fields, three
     * apart, and each must be referenced by its exact spelling.
     */
    public static final int dialog_tilte = 2131427916;
    public static final int dialog_tip = 2131427917;
    public static final int dialog_tip_content = 2131427918;
    public static final int dialog_title = 2131427919;
    public static final int disabled = 2131427926;
    public static final int discover_tab = 2131427959;
    public static final int discover_tab_red = 2131427960;
    public static final int disjoint = 2131427966;
    public static final int divider_line = 2131427970;
    public static final int diy_attr = 2131427973;
    public static final int diy_chose_btn = 2131427974;
    public static final int diy_gift_attr = 2131427975;
    public static final int dot = 2131427977;
    public static final int dragDown = 2131427979;
    public static final int dragEnd = 2131427980;
    public static final int dragLeft = 2131427981;
    public static final int dragRight = 2131427982;
    public static final int dragStart = 2131427983;
    public static final int dragUp = 2131427984;
    public static final int dropdown_menu = 2131427985;
    public static final int easeIn = 2131427988;
    public static final int easeInOut = 2131427989;
    public static final int easeOut = 2131427990;
    public static final int edge = 2131427991;
    public static final int edge_fade_layout = 2131427992;
    public static final int editText_input_infoLL = 2131427993;
    public static final int editText_input_numberTV = 2131427994;
    public static final int editText_input_totalTV = 2131427995;
    public static final int edit_query = 2131427998;
    public static final int edit_text_id = 2131427999;
    public static final int elastic = 2131428002;
    public static final int embed = 2131428003;
    public static final int empty_content = 2131428005;
    public static final int empty_view = 2131428008;
    public static final int enable_service_text = 2131428009;
    public static final int enabled = 2131428010;
    public static final int end = 2131428011;
    public static final int endToStart = 2131428012;
    public static final int end_padder = 2131428013;
    public static final int engrave_prd = 2131428014;
    public static final int error_ensure = 2131428017;
    public static final int error_info = 2131428018;
    public static final int error_layout = 2131428019;
    public static final int error_message_top = 2131428020;
    public static final int error_tip = 2131428022;
    public static final int error_top_view = 2131428023;
    public static final int escape = 2131428024;
    public static final int evaluate_delete = 2131428037;
    public static final int evaluate_img = 2131428038;
    /**
     * The values jump from evaluate_img (2131428038) to 2131428084 here, leaving 45 numbers with
     * no field between two adjacent names.
     */
    public static final int evaluate_video_icon = 2131428084;
    public static final int exception_imageTipView = 2131428086;
    public static final int exception_layout = 2131428088;
    public static final int exception_textTipView = 2131428089;
    /**
     * From this field through expand_activities_button (2131428143), the values are consecutive:
     * 53 names on 53 numbers, each exactly one more than the one before. The run ends at
     * expanded_menu, which is 2131428147.
     */
    public static final int exo_ad_overlay = 2131428091;
    public static final int exo_artwork = 2131428092;
    public static final int exo_audio_track = 2131428093;
    public static final int exo_basic_controls = 2131428094;
    public static final int exo_bottom_bar = 2131428095;
    public static final int exo_buffering = 2131428096;
    public static final int exo_center_controls = 2131428097;
    public static final int exo_check = 2131428098;
    public static final int exo_content_frame = 2131428099;
    public static final int exo_controller = 2131428100;
    public static final int exo_controller_placeholder = 2131428101;
    public static final int exo_controls_background = 2131428102;
    public static final int exo_duration = 2131428103;
    public static final int exo_error_message = 2131428104;
    public static final int exo_extra_controls = 2131428105;
    public static final int exo_extra_controls_scroll_view = 2131428106;
    public static final int exo_ffwd = 2131428107;
    public static final int exo_ffwd_with_amount = 2131428108;
    public static final int exo_fullscreen = 2131428109;
    public static final int exo_icon = 2131428110;
    public static final int exo_image = 2131428111;
    public static final int exo_main_text = 2131428112;
    public static final int exo_minimal_controls = 2131428113;
    public static final int exo_minimal_fullscreen = 2131428114;
    public static final int exo_next = 2131428115;
    public static final int exo_overflow_hide = 2131428116;
    public static final int exo_overflow_show = 2131428117;
    public static final int exo_overlay = 2131428118;
    public static final int exo_pause = 2131428119;
    public static final int exo_play = 2131428120;
    public static final int exo_play_pause = 2131428121;
    public static final int exo_play_pause_container = 2131428122;
    public static final int exo_playback_speed = 2131428123;
    public static final int exo_position = 2131428124;
    public static final int exo_prev = 2131428125;
    public static final int exo_progress = 2131428126;
    public static final int exo_progress_placeholder = 2131428127;
    public static final int exo_repeat_toggle = 2131428128;
    public static final int exo_rew = 2131428129;
    public static final int exo_rew_with_amount = 2131428130;
    public static final int exo_settings = 2131428131;
    public static final int exo_settings_listview = 2131428132;
    public static final int exo_shuffle = 2131428133;
    public static final int exo_shutter = 2131428134;
    public static final int exo_sub_text = 2131428135;
    public static final int exo_subtitle = 2131428136;
    public static final int exo_subtitles = 2131428137;
    public static final int exo_text = 2131428138;
    public static final int exo_time = 2131428139;
    public static final int exo_track_selection_view = 2131428140;
    public static final int exo_vr = 2131428141;
    public static final int exp_msg_textview = 2131428142;
    public static final int expand_activities_button = 2131428143;
    public static final int expanded_menu = 2131428147;
    public static final int extend_info = 2131428154;
    public static final int extend_position = 2131428155;
    public static final int fade = 2131428156;
    public static final int fast = 2131428161;
    public static final int fill = 2131428164;
    public static final int filled = 2131428171;
    public static final int filledRing = 2131428172;
    public static final int first_category = 2131428177;
    public static final int fit = 2131428179;
    public static final int fitBottomStart = 2131428180;
    public static final int fitCenter = 2131428181;
    public static final int fitEnd = 2131428182;
    public static final int fitStart = 2131428183;
    public static final int fitXY = 2131428185;
    public static final int fixed = 2131428186;
    public static final int fixed_height = 2131428187;
    public static final int fixed_width = 2131428188;
    public static final int flash_light_layout = 2131428193;
    public static final int flash_light_ll = 2131428194;
    public static final int flash_light_text = 2131428195;
    public static final int flip = 2131428197;
    public static final int floating = 2131428198;
    public static final int floating_large = 2131428199;
    public static final int floating_medium = 2131428200;
    public static final int floating_small = 2131428201;
    public static final int focusCrop = 2131428202;
    public static final int follow_layout = 2131428205;
    public static final int font_image = 2131428212;
    public static final int font_text = 2131428215;
    public static final int foot_edge = 2131428216;
    public static final int foot_layout = 2131428217;
    public static final int foot_pb = 2131428218;
    public static final int foot_progress_layout = 2131428219;
    public static final int foot_tipsTextView = 2131428220;
    public static final int forever = 2131428221;
    public static final int fps_text = 2131428223;
    public static final int fragment_container_view_tag = 2131428224;
    public static final int framlayout = 2131428226;
    public static final int frm_main = 2131428227;
    public static final int front = 2131428228;
    public static final int fullscreen_header = 2131428230;
    public static final int gallery_Layout = 2131428231;
    public static final int gallery_Layout_landscape = 2131428232;
    public static final int ghost_view = 2131428235;
    public static final int ghost_view_holder = 2131428236;
    public static final int gift_Buy = 2131428237;
    public static final int glide_custom_view_target_tag = 2131428241;
    public static final int glide_tag = 2131428242;
    public static final int go_team_buy = 2131428244;
    public static final int go_to_look = 2131428245;
    public static final int gone = 2131428246;
    public static final int gray = 2131428250;
    public static final int grid = 2131428251;
    public static final int grid_icon_view_column = 2131428252;
    public static final int grid_icon_view_row = 2131428253;
    public static final int group_divider = 2131428254;
    public static final int group_id = 2131428255;
    public static final int group_price_share = 2131428256;
    public static final int guide_stay_close_icon = 2131428260;
    public static final int guide_store_info_container = 2131428261;
    /**
     * guide_tab_guidebutton, guide_tab_homebutton and guide_tab_myttbutton take 2131428262 to
     * 2131428264. The home_tab_ and mytt_tab_ triples below repeat the same suffixes in the same
     * order, but their prefixes place them far away, so matching suffixes do not mean matching or
     * nearby values.
     */
    public static final int guide_tab_guidebutton = 2131428262;
    public static final int guide_tab_homebutton = 2131428263;
    public static final int guide_tab_myttbutton = 2131428264;
    public static final int hardware = 2131428265;
    public static final int head_ads_area_viewstub = 2131428266;
    public static final int head_ads_fst_viewstub = 2131428267;
    public static final int head_ads_sec_viewstub = 2131428268;
    public static final int head_carousel_viewstub = 2131428269;
    public static final int head_contentLayout = 2131428271;
    public static final int head_handpick_viewstub = 2131428273;
    public static final int head_hotsell_viewstub = 2131428274;
    public static final int head_my_smart_life_viewstub = 2131428276;
    public static final int head_nine_viewstub = 2131428277;
    public static final int head_progressBar = 2131428278;
    public static final int head_seckill_viewstub = 2131428279;
    public static final int head_target_viewstub = 2131428280;
    public static final int head_tipsTextView = 2131428281;
    public static final int header = 2131428282;
    public static final int header_title = 2131428285;
    public static final int headline = 2131428286;
    public static final int hide_ime_id = 2131428287;
    public static final int home = 2131428289;
    /**
     * homeActivity_autoComplete (2131428290) sorts right after home and before home_ad_layout
     * because the uppercase A is below the underscore.
     */
    public static final int homeActivity_autoComplete = 2131428290;
    public static final int home_ad_layout = 2131428292;
    public static final int home_ads_position = 2131428293;
    public static final int home_childTextView = 2131428294;
    public static final int home_childimageView = 2131428295;
    public static final int home_compostie_ads = 2131428296;
    public static final int home_content = 2131428297;
    public static final int home_dot = 2131428298;
    public static final int home_exception = 2131428299;
    public static final int home_expandableListView = 2131428300;
    public static final int home_float = 2131428301;
    public static final int home_fst = 2131428302;
    public static final int home_groupsmall_textView = 2131428303;
    public static final int home_head_view = 2131428304;
    public static final int home_hot = 2131428305;
    public static final int home_imageView = 2131428306;
    public static final int home_imageswitcher = 2131428307;
    public static final int home_linearlayout_activities = 2131428308;
    public static final int home_main_scroller = 2131428309;
    public static final int home_my_smart_life = 2131428310;
    public static final int home_nine = 2131428311;
    public static final int home_notice = 2131428312;
    public static final int home_notice_sub = 2131428313;
    public static final int home_pick = 2131428314;
    public static final int home_scroll = 2131428315;
    public static final int home_search_button = 2131428316;
    public static final int home_search_clean = 2131428317;
    public static final int home_sec = 2131428318;
    public static final int home_seckill = 2131428319;
    public static final int home_seckill_position = 2131428320;
    public static final int home_sub_channel = 2131428321;
    public static final int home_sub_channel_position = 2131428322;
    public static final int home_sub_tab_area = 2131428323;
    /**
     * home_sub_tab_area is 2131428323 and this field is 2131428325, so 2131428324 has no field.
     * The triple home_tab_guidebutton, home_tab_homebutton, home_tab_myttbutton then runs
     * 2131428325 to 2131428327, so home_tab_homebutton differs from guide_tab_homebutton
     * (2131428263).
     */
    public static final int home_tab_guidebutton = 2131428325;
    public static final int home_tab_homebutton = 2131428326;
    public static final int home_tab_myttbutton = 2131428327;
    public static final int home_tabguide = 2131428328;
    public static final int home_tabhome = 2131428329;
    public static final int home_table_layout = 2131428330;
    public static final int home_tabmytt = 2131428331;
    public static final int home_target = 2131428332;
    public static final int home_textView = 2131428333;
    public static final int home_voice_search_button = 2131428334;
    public static final int honorRequest = 2131428335;
    public static final int honor_channel_empty_error = 2131428336;
    public static final int honor_channel_network_error = 2131428337;
    public static final int honor_channel_server_error = 2131428338;
    /**
     * horizontail_list_view_item_view_position (2131428339) sorts before horizontal (2131428340)
     * because 'i' is below 'l'. The two are separate names with adjacent values.
     */
    public static final int horizontail_list_view_item_view_position = 2131428339;
    public static final int horizontal = 2131428340;
    public static final int hot_grid_view_word_type = 2131428344;
    public static final int hot_tip_pic_and_double_text_view_column = 2131428347;
    public static final int hot_tip_pic_and_double_text_view_row = 2131428348;
    /**
     * From this field through hwsearchview_voice_button (2131428395), the values are consecutive:
     * 42 names covering the hwcardview, hwid, hwrecyclerview and hwsearchview prefixes.
     * hwsubtab_function_icon then skips to 2131428397.
     */
    public static final int hwcardview_action_expand = 2131428354;
    public static final int hwcardview_action_info = 2131428355;
    public static final int hwcardview_action_more = 2131428356;
    public static final int hwcardview_btn_negative = 2131428357;
    public static final int hwcardview_btn_neutral = 2131428358;
    public static final int hwcardview_btn_positive = 2131428359;
    public static final int hwcardview_card = 2131428360;
    public static final int hwcardview_content_stub = 2131428361;
    public static final int hwcardview_footer_stub = 2131428362;
    public static final int hwcardview_header_stub = 2131428363;
    public static final int hwcardview_icon = 2131428364;
    public static final int hwcardview_layout = 2131428365;
    public static final int hwcardview_text = 2131428366;
    public static final int hwcardview_title = 2131428367;
    public static final int hwid_auth_Progressbar = 2131428368;
    public static final int hwid_auth_close_imageview = 2131428369;
    public static final int hwid_auth_loading = 2131428370;
    public static final int hwid_auth_title_text = 2131428371;
    public static final int hwid_auth_top_view = 2131428372;
    public static final int hwid_auth_webView = 2131428373;
    public static final int hwid_button_theme_full_title = 2131428374;
    public static final int hwid_button_theme_no_title = 2131428375;
    public static final int hwid_color_policy_black = 2131428376;
    public static final int hwid_color_policy_gray = 2131428377;
    public static final int hwid_color_policy_red = 2131428378;
    public static final int hwid_color_policy_white = 2131428379;
    public static final int hwid_color_policy_white_with_border = 2131428380;
    public static final int hwid_corner_radius_large = 2131428381;
    public static final int hwid_corner_radius_medium = 2131428382;
    public static final int hwid_corner_radius_small = 2131428383;
    public static final int hwrecyclerview_visible_flag = 2131428384;
    public static final int hwsearchview_back_button = 2131428385;
    public static final int hwsearchview_barcode_button = 2131428386;
    public static final int hwsearchview_intelligent_button = 2131428387;
    public static final int hwsearchview_search_bar = 2131428388;
    public static final int hwsearchview_search_list_divider = 2131428389;
    public static final int hwsearchview_search_plate_container = 2131428390;
    public static final int hwsearchview_search_src_icon = 2131428391;
    public static final int hwsearchview_search_text_button = 2131428392;
    public static final int hwsearchview_spinner = 2131428393;
    public static final int hwsearchview_start_title = 2131428394;
    public static final int hwsearchview_voice_button = 2131428395;
    public static final int hwsubtab_function_icon = 2131428397;
    public static final int hwsubtab_view_container = 2131428398;
    public static final int icon = 2131428400;
    public static final int icon_arrow = 2131428401;
    public static final int icon_group = 2131428402;
    public static final int icon_up = 2131428406;
    public static final int icon_wifi = 2131428407;
    public static final int ignore = 2131428410;
    public static final int ignoreRequest = 2131428411;
    public static final int image = 2131428414;
    public static final int image_check = 2131428415;
    public static final int image_msg_cs_icon = 2131428419;
    public static final int image_position = 2131428420;
    public static final int image_url = 2131428422;
    public static final int img_back = 2131428426;
    public static final int img_btn = 2131428428;
    public static final int img_click_tag = 2131428429;
    public static final int img_click_tag_index = 2131428430;
    public static final int img_empty = 2131428439;
    public static final int img_error = 2131428440;
    public static final int img_layout = 2131428445;
    public static final int img_prd = 2131428450;
    /**
     * After img_prd (2131428450), eleven numbers go unnamed before indeterminate takes 2131428462.
     */
    public static final int indeterminate = 2131428462;
    public static final int index_img = 2131428463;
    public static final int index_layout = 2131428464;
    public static final int index_title = 2131428465;
    public static final int indicator_container = 2131428467;
    public static final int info = 2131428468;
    public static final int input_remark_et = 2131428474;
    public static final int input_remark_layout = 2131428475;
    public static final int invisible = 2131428481;
    public static final int inward = 2131428482;
    public static final int italic = 2131428484;
    public static final int item_3 = 2131428485;
    public static final int item_5 = 2131428486;
    public static final int item_contentLL = 2131428488;
    public static final int item_divider = 2131428489;
    public static final int item_layout = 2131428490;
    public static final int item_pageage = 2131428491;
    public static final int item_touch_helper_previous_elevation = 2131428493;
    public static final int ivFlash = 2131428499;
    public static final int ivScan = 2131428500;
    public static final int iv_complain_dialog_close = 2131428508;
    public static final int iv_image = 2131428515;
    public static final int iv_location_flag = 2131428521;
    public static final int iv_refresh_header = 2131428541;
    public static final int iv_wv_close = 2131428556;
    public static final int join_immediate = 2131428560;
    public static final int jumpToEnd = 2131428561;
    public static final int jumpToStart = 2131428562;
    public static final int labeled = 2131428568;
    public static final int labelled_by = 2131428569;
    public static final int large = 2131428579;
    public static final int layout = 2131428580;
    public static final int layout_active = 2131428581;
    public static final int left = 2131428587;
    public static final int leftToRight = 2131428588;
    public static final int left_btn = 2131428590;
    public static final int legacy = 2131428592;
    public static final int light = 2131428593;
    public static final int line = 2131428602;
    public static final int line1 = 2131428603;
    public static final int line3 = 2131428604;
    public static final int linear = 2131428605;
    public static final int linear_layout = 2131428606;
    /**
     * From listMode (2131428608) through list_title (2131428636), the values run unbroken: 29
     * names on 29 consecutive numbers, including every list_tag_ field.
     */
    public static final int listMode = 2131428608;
    public static final int list_item = 2131428609;
    public static final int list_open_test = 2131428610;
    public static final int list_open_test_advtise_big = 2131428611;
    public static final int list_open_test_advtise_small = 2131428612;
    public static final int list_open_test_recomment = 2131428613;
    public static final int list_tag_cart_diy_gift = 2131428614;
    public static final int list_tag_cart_diy_package = 2131428615;
    public static final int list_tag_cart_extend = 2131428616;
    public static final int list_tag_cart_extend_list = 2131428617;
    public static final int list_tag_cart_extend_referSku = 2131428618;
    public static final int list_tag_cart_extends = 2131428619;
    public static final int list_tag_cart_gift = 2131428620;
    public static final int list_tag_cart_gift_position = 2131428621;
    public static final int list_tag_cart_page = 2131428622;
    public static final int list_tag_cart_preferbuy = 2131428623;
    public static final int list_tag_cart_product = 2131428624;
    public static final int list_tag_cart_referSku = 2131428625;
    public static final int list_tag_cartbpinfo = 2131428626;
    public static final int list_tag_main_object = 2131428627;
    public static final int list_tag_object = 2131428628;
    public static final int list_tag_position = 2131428629;
    public static final int list_tag_prdId = 2131428630;
    public static final int list_tag_preferbuy_maindata = 2131428631;
    public static final int list_tag_preferbuy_mainskuid = 2131428632;
    public static final int list_tag_preferbuy_produnct = 2131428633;
    public static final int list_tag_skuid = 2131428634;
    public static final int list_tag_type = 2131428635;
    public static final int list_title = 2131428636;
    public static final int live_coupon_receive_bn = 2131428640;
    public static final int live_coupon_receive_position = 2131428641;
    public static final int ll_bottom = 2131428679;
    public static final int ll_container = 2131428682;
    public static final int ll_content = 2131428683;
    public static final int ll_content_container = 2131428684;
    public static final int ll_font_layout = 2131428696;
    public static final int ll_layout = 2131428701;
    public static final int ll_more_root = 2131428713;
    public static final int ll_out_of_stock = 2131428718;
    public static final int ll_parent_layout = 2131428719;
    public static final int ll_publish_addr = 2131428724;
    public static final int ll_store_info = 2131428746;
    public static final int ll_top = 2131428755;
    public static final int load_more = 2131428766;
    public static final int load_state = 2131428767;
    public static final int loading = 2131428768;
    public static final int loading_hm = 2131428770;
    public static final int lottie_layer_name = 2131428780;
    /**
     * m3_side_sheet sorts before magic_indicator because the digit 3 is below the letter a.
     */
    public static final int m3_side_sheet = 2131428787;
    public static final int magic_indicator = 2131428790;
    public static final int marquee = 2131428796;
    public static final int masked = 2131428797;
    public static final int match_parent = 2131428798;
    /**
     * From this field through matrix (2131428820), the values are consecutive: 21 names on 21
     * numbers. media_actions then skips to 2131428823.
     */
    public static final int material_clock_display = 2131428800;
    public static final int material_clock_display_and_toggle = 2131428801;
    public static final int material_clock_face = 2131428802;
    public static final int material_clock_hand = 2131428803;
    public static final int material_clock_level = 2131428804;
    public static final int material_clock_period_am_button = 2131428805;
    public static final int material_clock_period_pm_button = 2131428806;
    public static final int material_clock_period_toggle = 2131428807;
    public static final int material_hour_text_input = 2131428808;
    public static final int material_hour_tv = 2131428809;
    public static final int material_label = 2131428810;
    public static final int material_minute_text_input = 2131428811;
    public static final int material_minute_tv = 2131428812;
    public static final int material_textinput_timepicker = 2131428813;
    public static final int material_timepicker_cancel_button = 2131428814;
    public static final int material_timepicker_container = 2131428815;
    public static final int material_timepicker_mode_button = 2131428816;
    public static final int material_timepicker_ok_button = 2131428817;
    public static final int material_timepicker_view = 2131428818;
    public static final int material_value_index = 2131428819;
    public static final int matrix = 2131428820;
    public static final int media_actions = 2131428823;
    public static final int media_controller_compat_view_tag = 2131428824;
    public static final int medium = 2131428825;
    public static final int member_activity_code = 2131428826;
    public static final int member_batch_code = 2131428827;
    public static final int member_name = 2131428828;
    public static final int member_position_code_add_1 = 2131428829;
    public static final int member_promo_val_code = 2131428830;
    public static final int member_time = 2131428831;
    public static final int member_value = 2131428832;
    public static final int message = 2131428833;
    public static final int middle = 2131428835;
    public static final int mini = 2131428837;
    public static final int mini_coupon_tag = 2131428838;
    public static final int mini_gift_tag = 2131428839;
    public static final int mini_original_price = 2131428840;
    public static final int mini_prd_img = 2131428841;
    public static final int mini_sale_price = 2131428842;
    public static final int mini_share_layout = 2131428843;
    public static final int money = 2131428846;
    public static final int month_grid = 2131428847;
    public static final int month_navigation_bar = 2131428848;
    public static final int month_navigation_fragment_toggle = 2131428849;
    public static final int month_navigation_next = 2131428850;
    public static final int month_navigation_previous = 2131428851;
    public static final int month_title = 2131428852;
    public static final int motion_base = 2131428853;
    /**
     * From msg_content (2131428855) through multiply (2131428886), the values are consecutive: 32
     * names on 32 numbers, spanning the msg_ and mtrl_ prefixes.
     */
    public static final int msg_content = 2131428855;
    public static final int msg_cs_content = 2131428856;
    public static final int msg_cs_info_layout = 2131428857;
    public static final int msg_cs_reply_des = 2131428858;
    public static final int msg_cs_time = 2131428859;
    public static final int msg_cs_title = 2131428860;
    public static final int msg_info_layout = 2131428861;
    public static final int msg_title = 2131428862;
    public static final int mtrl_anchor_parent = 2131428863;
    public static final int mtrl_calendar_day_selector_frame = 2131428864;
    public static final int mtrl_calendar_days_of_week = 2131428865;
    public static final int mtrl_calendar_frame = 2131428866;
    public static final int mtrl_calendar_main_pane = 2131428867;
    public static final int mtrl_calendar_months = 2131428868;
    public static final int mtrl_calendar_selection_frame = 2131428869;
    public static final int mtrl_calendar_text_input_frame = 2131428870;
    public static final int mtrl_calendar_year_selector_frame = 2131428871;
    public static final int mtrl_card_checked_layer_id = 2131428872;
    public static final int mtrl_child_content_container = 2131428873;
    public static final int mtrl_internal_children_alpha_tag = 2131428874;
    public static final int mtrl_motion_snapshot_view = 2131428875;
    public static final int mtrl_picker_fullscreen = 2131428876;
    public static final int mtrl_picker_header = 2131428877;
    public static final int mtrl_picker_header_selection_text = 2131428878;
    public static final int mtrl_picker_header_title_and_selection = 2131428879;
    public static final int mtrl_picker_header_toggle = 2131428880;
    public static final int mtrl_picker_text_input_date = 2131428881;
    public static final int mtrl_picker_text_input_range_end = 2131428882;
    public static final int mtrl_picker_text_input_range_start = 2131428883;
    public static final int mtrl_picker_title_text = 2131428884;
    public static final int mtrl_view_tag_bottom_padding = 2131428885;
    public static final int multiply = 2131428886;
    /**
     * mytt_tab_guidebutton, mytt_tab_homebutton and mytt_tab_myttbutton take 2131428888 to
     * 2131428890. This is the third triple with these suffixes, each at its own distinct values.
     */
    public static final int mytt_tab_guidebutton = 2131428888;
    public static final int mytt_tab_homebutton = 2131428889;
    public static final int mytt_tab_myttbutton = 2131428890;
    public static final int navigation_bar_item_active_indicator_view = 2131428899;
    public static final int navigation_bar_item_icon_container = 2131428900;
    public static final int navigation_bar_item_icon_view = 2131428901;
    public static final int navigation_bar_item_labels_group = 2131428902;
    public static final int navigation_bar_item_large_label_view = 2131428903;
    public static final int navigation_bar_item_small_label_view = 2131428904;
    public static final int navigation_header_container = 2131428906;
    public static final int navigator = 2131428907;
    public static final int never = 2131428910;
    /**
     * noRing sorts before no_gift_Buy, which sorts before none, because 'R' < '_' < 'n' in ASCII.
     */
    public static final int noRing = 2131428914;
    public static final int no_gift_Buy = 2131428916;
    public static final int none = 2131428917;
    public static final int normal = 2131428919;
    public static final int notification_background = 2131428932;
    public static final int notification_main_column = 2131428933;
    public static final int notification_main_column_container = 2131428934;
    public static final int oder_share = 2131428935;
    public static final int off = 2131428936;
    public static final int on = 2131428938;
    /**
     * The open_search_view_ fields, together with open_search_bar_text_view, take 14 consecutive
     * values from 2131428944 to 2131428957.
     */
    public static final int open_search_bar_text_view = 2131428944;
    public static final int open_search_view_background = 2131428945;
    public static final int open_search_view_clear_button = 2131428946;
    public static final int open_search_view_content_container = 2131428947;
    public static final int open_search_view_divider = 2131428948;
    public static final int open_search_view_dummy_toolbar = 2131428949;
    public static final int open_search_view_edit_text = 2131428950;
    public static final int open_search_view_header_container = 2131428951;
    public static final int open_search_view_root = 2131428952;
    public static final int open_search_view_scrim = 2131428953;
    public static final int open_search_view_search_prefix = 2131428954;
    public static final int open_search_view_status_bar_spacer = 2131428955;
    public static final int open_search_view_toolbar = 2131428956;
    public static final int open_search_view_toolbar_container = 2131428957;
    public static final int original_price_share = 2131428960;
    public static final int outline = 2131428962;
    public static final int outward = 2131428963;
    public static final int package_pid = 2131428966;
    public static final int package_sbomcode = 2131428967;
    public static final int package_select_position = 2131428968;
    public static final int packed = 2131428969;
    public static final int parallax = 2131428970;
    public static final int parent = 2131428971;
    public static final int parentPanel = 2131428972;
    public static final int parentRelative = 2131428973;
    public static final int parent_matrix = 2131428974;
    public static final int password_toggle = 2131428975;
    public static final int path = 2131428976;
    public static final int pathRelative = 2131428977;
    public static final int people_tv = 2131428995;
    public static final int people_view = 2131428996;
    public static final int percent = 2131428997;
    public static final int permission_description_list = 2131428999;
    public static final int permission_description_title = 2131429000;
    public static final int photo_club_id = 2131429009;
    public static final int photo_club_pic = 2131429010;
    public static final int photo_club_remark_id = 2131429011;
    public static final int pin = 2131429020;
    public static final int pointer_events = 2131429021;
    public static final int popup_window_content = 2131429024;
    public static final int popup_window_image_view = 2131429025;
    public static final int popup_window_text_view = 2131429026;
    public static final int popuplayout = 2131429027;
    public static final int position = 2131429028;
    public static final int postLayout = 2131429029;
    public static final int prd_attribute_categoryAtrrId = 2131429036;
    public static final int prd_attribute_name = 2131429037;
    public static final int prd_attribute_position = 2131429038;
    public static final int prd_buy = 2131429039;
    public static final int prd_change_listener = 2131429040;
    public static final int prd_checkbox = 2131429042;
    public static final int prd_container = 2131429043;
    public static final int prd_gift = 2131429045;
    public static final int prd_gift_package = 2131429046;
    public static final int prd_map = 2131429047;
    public static final int prd_package = 2131429049;
    public static final int prd_para_value = 2131429051;
    public static final int prd_parameter = 2131429052;
    public static final int prd_position = 2131429054;
    public static final int pressed = 2131429059;
    public static final int price_layout = 2131429067;
    public static final int product_image = 2131429072;
    public static final int product_more = 2131429073;
    public static final int product_more_tag = 2131429074;
    public static final int product_promo_labels = 2131429075;
    public static final int product_tag = 2131429076;
    public static final int product_watermark = 2131429077;
    public static final int progress_bar = 2131429080;
    public static final int progress_circular = 2131429082;
    public static final int progress_horizontal = 2131429084;
    public static final int progress_layout = 2131429085;
    public static final int progress_loading = 2131429086;
    public static final int promo_labels_ll = 2131429088;
    public static final int push_msg_layout = 2131429106;
    public static final int radio = 2131429109;
    public static final int react_test_id = 2131429112;
    public static final int recommend_prd_des = 2131429127;
    public static final int recommend_prd_high_opinion = 2131429128;
    public static final int recommend_prd_name = 2131429129;
    public static final int recommend_prd_opinion = 2131429130;
    public static final int recommend_prd_original_price = 2131429131;
    public static final int recommend_prd_price = 2131429133;
    public static final int rectangle = 2131429138;
    public static final int rectangles = 2131429139;
    public static final int red_packet_rain = 2131429144;
    public static final int refresh = 2131429145;
    /**
     * refreshLayout (2131429146) and refresh_layout (2131429147) differ only by an underscore and
     * case, yet hold different values. Using one in place of the other gives a different id.
     */
    public static final int refreshLayout = 2131429146;
    public static final int refresh_layout = 2131429147;
    public static final int refresh_logo = 2131429149;
    public static final int refresh_net = 2131429150;
    public static final int refresh_progress = 2131429151;
    public static final int refresh_server = 2131429152;
    public static final int relate_product = 2131429156;
    public static final int relate_product_location = 2131429157;
    public static final int release_bt = 2131429158;
    public static final int remark_layout = 2131429160;
    public static final int reply_id = 2131429165;
    public static final int report_drawn = 2131429169;
    public static final int restart = 2131429170;
    public static final int reverse = 2131429171;
    public static final int reverseSawtooth = 2131429172;
    public static final int right = 2131429175;
    public static final int rightToLeft = 2131429176;
    /**
     * right_btn1 to right_btn4 take the consecutive values 2131429178 to 2131429181, so within
     * this run the suffix does track the value.
     */
    public static final int right_btn1 = 2131429178;
    public static final int right_btn2 = 2131429179;
    public static final int right_btn3 = 2131429180;
    public static final int right_btn4 = 2131429181;
    public static final int right_done_tv = 2131429182;
    public static final int right_icon = 2131429183;
    public static final int right_shop_tv = 2131429185;
    public static final int right_side = 2131429186;
    public static final int right_text = 2131429187;
    public static final int right_title = 2131429188;
    public static final int rl_back = 2131429195;
    public static final int rl_error_message = 2131429211;
    public static final int rl_main = 2131429225;
    public static final int rl_msg_cs_title = 2131429229;
    public static final int rl_parent = 2131429233;
    public static final int rl_web_root = 2131429267;
    /**
     * The rn_ fields take the nine consecutive values 2131429268 to 2131429276.
     */
    public static final int rn_frame_file = 2131429268;
    public static final int rn_frame_method = 2131429269;
    public static final int rn_redbox_dismiss_button = 2131429270;
    public static final int rn_redbox_line_separator = 2131429271;
    public static final int rn_redbox_loading_indicator = 2131429272;
    public static final int rn_redbox_reload_button = 2131429273;
    public static final int rn_redbox_report_button = 2131429274;
    public static final int rn_redbox_report_label = 2131429275;
    public static final int rn_redbox_stack = 2131429276;
    public static final int round = 2131429279;
    public static final int rounded = 2131429280;
    public static final int row_index_key = 2131429281;
    /**
     * From this field through scankit_title_scan_land_level_two (2131429306), the values are
     * consecutive: 22 names on 22 numbers. The next field, screen, jumps to 2131429318.
     */
    public static final int save_non_transition_alpha = 2131429285;
    public static final int save_overlay_view = 2131429286;
    public static final int sawtooth = 2131429287;
    public static final int sbom_code = 2131429288;
    public static final int scale = 2131429289;
    public static final int scanLayout = 2131429290;
    public static final int scan_parent_view = 2131429291;
    public static final int scan_title = 2131429292;
    public static final int scan_title_landscape = 2131429293;
    public static final int scan_title_layout = 2131429294;
    public static final int scankit_back_img_in_land = 2131429295;
    public static final int scankit_decode = 2131429296;
    public static final int scankit_decode_failed = 2131429297;
    public static final int scankit_decode_succeeded = 2131429298;
    public static final int scankit_img_btn_in_land = 2131429299;
    public static final int scankit_launch_product_query = 2131429300;
    public static final int scankit_quit = 2131429301;
    public static final int scankit_restart_preview = 2131429302;
    public static final int scankit_return_scan_result = 2131429303;
    public static final int scankit_title_frame = 2131429304;
    public static final int scankit_title_scan_land = 2131429305;
    public static final int scankit_title_scan_land_level_two = 2131429306;
    public static final int screen = 2131429318;
    public static final int scrollIndicatorDown = 2131429320;
    public static final int scrollIndicatorUp = 2131429321;
    /**
     * scrollView is 2131429322 and scroll_view is 2131429326, with three unnamed numbers between
     * them. The two spellings are distinct fields.
     */
    public static final int scrollView = 2131429322;
    public static final int scroll_view = 2131429326;
    public static final int scrollable = 2131429327;
    public static final int scrooll_tab = 2131429328;
    public static final int search_badge = 2131429330;
    public static final int search_bar = 2131429331;
    public static final int search_button = 2131429332;
    public static final int search_close_btn = 2131429333;
    public static final int search_edit_frame = 2131429334;
    public static final int search_go_btn = 2131429335;
    public static final int search_mag_icon = 2131429342;
    public static final int search_plate = 2131429343;
    public static final int search_src_text = 2131429344;
    public static final int search_voice_btn = 2131429345;
    public static final int select_dialog_listview = 2131429349;
    public static final int selected = 2131429352;
    public static final int selection_type = 2131429353;
    public static final int service_type = 2131429358;
    public static final int share_content = 2131429371;
    public static final int share_grid = 2131429373;
    public static final int share_icon = 2131429374;
    public static final int share_layout = 2131429376;
    public static final int share_mini_program_view = 2131429380;
    public static final int share_money_content = 2131429381;
    public static final int share_money_layout = 2131429382;
    public static final int share_money_title = 2131429383;
    public static final int share_prd_img = 2131429386;
    public static final int share_prd_item = 2131429387;
    public static final int share_title = 2131429396;
    public static final int share_tv = 2131429397;
    public static final int shop_address_title = 2131429399;
    public static final int shortcut = 2131429408;
    public static final int sin = 2131429413;
    public static final int singleWbView = 2131429416;
    public static final int single_icon = 2131429417;
    /**
     * The size_ fields take eight consecutive values from 2131429420 to 2131429427. The number in
     * each name is not related to the value: size_24dp and size_24dp_new are 2131429421 and
     * 2131429422.
     */
    public static final int size_18dp = 2131429420;
    public static final int size_24dp = 2131429421;
    public static final int size_24dp_new = 2131429422;
    public static final int size_32dp = 2131429423;
    public static final int size_40dp = 2131429424;
    public static final int size_40dp_new = 2131429425;
    public static final int size_50dp = 2131429426;
    public static final int size_72dp = 2131429427;
    public static final int slide = 2131429451;
    public static final int slow = 2131429453;
    public static final int slv_wv_container = 2131429454;
    public static final int small = 2131429466;
    public static final int smallest = 2131429467;
    public static final int snackbar_action = 2131429471;
    public static final int snackbar_text = 2131429472;
    public static final int software = 2131429480;
    public static final int spacer = 2131429481;
    public static final int special_effects_controller_view_tag = 2131429482;
    public static final int spherical_gl_surface_view = 2131429483;
    public static final int spline = 2131429495;
    public static final int split_action_bar = 2131429496;
    public static final int spread = 2131429497;
    public static final int spread_inside = 2131429498;
    public static final int square = 2131429499;
    public static final int src_atop = 2131429500;
    public static final int src_in = 2131429501;
    public static final int src_over = 2131429502;
    public static final int srl_tag = 2131429503;
    public static final int standard = 2131429510;
    public static final int start = 2131429511;
    public static final int startHorizontal = 2131429512;
    public static final int startToEnd = 2131429513;
    public static final int startVertical = 2131429514;
    public static final int start_icon = 2131429516;
    public static final int staticLayout = 2131429521;
    public static final int staticPostLayout = 2131429522;
    public static final int status_bar_latest_event_content = 2131429523;
    public static final int stop = 2131429524;
    public static final int stretch = 2131429526;
    public static final int sub_diy_gift = 2131429527;
    public static final int sub_package = 2131429528;
    public static final int submenuarrow = 2131429530;
    public static final int submit_area = 2131429531;
    /**
     * surfaceView (2131429532) and surface_view (2131429534) are separate fields two apart, so
     * each must be referenced by its exact spelling.
     */
    public static final int surfaceView = 2131429532;
    public static final int surface_view = 2131429534;
    public static final int switch_checked = 2131429540;
    public static final int switch_checked_dark = 2131429541;
    public static final int switch_checked_translucent = 2131429542;
    public static final int switch_unchecked = 2131429550;
    public static final int switch_unchecked_dark = 2131429551;
    public static final int switch_unchecked_translucent = 2131429552;
    public static final int system_busy = 2131429553;
    public static final int tabMode = 2131429554;
    /**
     * The tag_ fields take 15 consecutive values from 2131429560 to 2131429574.
     */
    public static final int tag_accessibility_actions = 2131429560;
    public static final int tag_accessibility_clickable_spans = 2131429561;
    public static final int tag_accessibility_heading = 2131429562;
    public static final int tag_accessibility_pane_title = 2131429563;
    public static final int tag_key_data = 2131429564;
    public static final int tag_key_position = 2131429565;
    public static final int tag_on_apply_window_listener = 2131429566;
    public static final int tag_on_receive_content_listener = 2131429567;
    public static final int tag_on_receive_content_mime_types = 2131429568;
    public static final int tag_screen_reader_focusable = 2131429569;
    public static final int tag_state_description = 2131429570;
    public static final int tag_transition_group = 2131429571;
    public static final int tag_unhandled_key_event_manager = 2131429572;
    public static final int tag_unhandled_key_listeners = 2131429573;
    public static final int tag_window_insets_animation_callback = 2131429574;
    /**
     * text, text1 and text2 take 2131429582 to 2131429584. textSpacerNoButtons then skips to
     * 2131429586, and the uppercase S sorts it before text_input_end_icon.
     */
    public static final int text = 2131429582;
    public static final int text1 = 2131429583;
    public static final int text2 = 2131429584;
    public static final int textSpacerNoButtons = 2131429586;
    public static final int textSpacerNoTitle = 2131429587;
    public static final int text_input_end_icon = 2131429590;
    public static final int text_input_error_icon = 2131429591;
    public static final int text_input_start_icon = 2131429592;
    public static final int text_promo_labels = 2131429593;
    public static final int textinput_counter = 2131429596;
    public static final int textinput_error = 2131429597;
    public static final int textinput_helper_text = 2131429598;
    public static final int textinput_placeholder = 2131429599;
    public static final int textinput_prefix_text = 2131429600;
    public static final int textinput_suffix_text = 2131429601;
    public static final int texture_view = 2131429602;
    public static final int tickRing = 2131429611;
    public static final int time = 2131429612;
    public static final int tip_layout = 2131429613;
    /**
     * title, titleDividerNoCustom, titleLayout, titleRightButton and titleText take 2131429615 to
     * 2131429619, sorted by the uppercase letter after title. title_container skips to 2131429621
     * because the underscore sorts after uppercase letters.
     */
    public static final int title = 2131429615;
    public static final int titleDividerNoCustom = 2131429616;
    public static final int titleLayout = 2131429617;
    public static final int titleRightButton = 2131429618;
    public static final int titleText = 2131429619;
    public static final int title_container = 2131429621;
    public static final int title_line = 2131429623;
    public static final int title_scan = 2131429624;
    public static final int title_scan_level_two = 2131429625;
    public static final int title_template = 2131429626;
    public static final int to_other_app = 2131429631;
    public static final int top = 2131429638;
    public static final int topPanel = 2131429639;
    public static final int top_icon = 2131429642;
    public static final int top_layout = 2131429643;
    public static final int top_view = 2131429650;
    public static final int touch_outside = 2131429655;
    public static final int transition_clip = 2131429658;
    public static final int transition_current_scene = 2131429659;
    public static final int transition_image_transform = 2131429660;
    public static final int transition_layout_save = 2131429661;
    public static final int transition_pause_alpha = 2131429662;
    public static final int transition_position = 2131429663;
    public static final int transition_scene_layoutid_cache = 2131429664;
    public static final int transition_transform = 2131429665;
    public static final int translucent = 2131429666;
    public static final int triangle = 2131429667;
    public static final int try_again_later = 2131429668;
    public static final int tv_back_main = 2131429676;
    public static final int tv_bottom_opt = 2131429678;
    public static final int tv_cb_vw_des = 2131429681;
    public static final int tv_complain = 2131429689;
    public static final int tv_complain_title = 2131429690;
    public static final int tv_content_item1 = 2131429692;
    public static final int tv_copy = 2131429694;
    public static final int tv_detail_link = 2131429700;
    public static final int tv_discovery_empty_content = 2131429708;
    public static final int tv_discovery_no_network = 2131429709;
    public static final int tv_empty = 2131429716;
    public static final int tv_error = 2131429717;
    public static final int tv_hot_word = 2131429729;
    public static final int tv_loading = 2131429741;
    public static final int tv_opt_title = 2131429755;
    public static final int tv_out_of_stock = 2131429759;
    public static final int tv_publish_addr = 2131429787;
    public static final int tv_publish_time = 2131429789;
    public static final int tv_select_all = 2131429820;
    public static final int tv_select_title = 2131429822;
    public static final int tv_store_name = 2131429830;
    public static final int tv_sub_title = 2131429831;
    public static final int tv_title = 2131429845;
    public static final int tv_top_opt = 2131429851;
    public static final int txt_back = 2131429871;
    public static final int txt_left_price = 2131429874;
    public static final int txt_left_title = 2131429875;
    public static final int txt_many_select = 2131429876;
    public static final int txt_no_price = 2131429877;
    public static final int txt_prdname = 2131429882;
    public static final int txt_price = 2131429883;
    public static final int txt_remark = 2131429885;
    public static final int txt_remark_percent = 2131429886;
    public static final int txt_sale_info = 2131429888;
    public static final int txt_status = 2131429889;
    /**
     * type_16_9 (2131429896) sorts before type_4_3 (2131429897) because the strings are compared
     * character by character and '1' is below '4'.
     */
    public static final int type_16_9 = 2131429896;
    public static final int type_4_3 = 2131429897;
    public static final int type_center_crop = 2131429898;
    public static final int type_default = 2131429899;
    public static final int type_match_parent = 2131429900;
    public static final int type_original = 2131429901;
    public static final int unchecked = 2131429950;
    public static final int uniform = 2131429951;
    public static final int unlabeled = 2131429952;
    public static final int up = 2131429954;
    public static final int use_height = 2131429958;
    public static final int use_padding_top = 2131429959;
    public static final int vertical = 2131429970;
    public static final int verticalOffset = 2131429971;
    public static final int videoContainer = 2131429972;
    public static final int video_decoder_gl_surface_view = 2131429977;
    /**
     * view1 to view6 take the consecutive values 2131429994 to 2131429999. The next name,
     * view_offset_helper, jumps to 2131430004.
     */
    public static final int view1 = 2131429994;
    public static final int view2 = 2131429995;
    public static final int view3 = 2131429996;
    public static final int view4 = 2131429997;
    public static final int view5 = 2131429998;
    public static final int view6 = 2131429999;
    public static final int view_offset_helper = 2131430004;
    public static final int view_tag_instance_handle = 2131430022;
    public static final int view_tag_native_id = 2131430023;
    public static final int view_tree_lifecycle_owner = 2131430025;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131430026;
    public static final int view_tree_saved_state_registry_owner = 2131430027;
    public static final int view_tree_view_model_store_owner = 2131430028;
    public static final int view_underline = 2131430029;
    public static final int viewfinderView = 2131430030;
    public static final int visible = 2131430034;
    public static final int visible_removing_fragment_view_tag = 2131430035;
    public static final int vote_data = 2131430049;
    public static final int vote_data_index = 2131430050;
    public static final int watch_dialog = 2131430060;
    public static final int web_dialog_view = 2131430064;
    public static final int web_load_progress = 2131430066;
    public static final int when_playing = 2131430073;
    public static final int white = 2131430074;
    public static final int with_icon = 2131430076;
    public static final int withinBounds = 2131430077;
    public static final int wrap = 2131430078;
    public static final int wrapFirst = 2131430079;
    public static final int wrap_content = 2131430080;
    public static final int wv_content = 2131430081;
    public static final int wv_progress = 2131430084;
    public static final int wv_tw = 2131430085;
    /**
     * Last and largest value. Every field lies between 2131427329 and 2131430090, so a number
     * outside that range matches no field here.
     */
    public static final int zoom = 2131430090;

    /**
     * Private and empty, so code outside the class cannot create an instance and the class itself
     * never does. All access goes through the static fields.
     */
    private R$id() {
    }
}
