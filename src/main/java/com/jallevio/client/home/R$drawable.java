/*
 * Holds integer ids for drawable resources as public static final int constants, one per drawable,
 * so other code can name a drawable by field rather than by raw number. There are no methods and
 * no mutable state: a caller reads a field and passes its value to an Android API that takes a
 * resource id, such as View.setBackgroundResource or ImageView.setImageResource. Every value here
 * shares the upper half 0x7f08, and values rise down the listing. Each field is a compile-time
 * constant, so javac copies its value into the calling class, and a changed value here reaches
 * callers only after they are recompiled.
 */
package com.jallevio.client.home;

/**
 * Drawable resource identifiers.
 */
public final class R$drawable {
    /**
     * Ids rise by one through this search view block: this entry is 0x7f080368 and the _dark entry
     * below is 0x7f080369. In decimal this value is 2131231592, which is the form it takes when an
     * int id is printed in a log.
     */
    public static final int hwsearchview_shape_hovered_or_pressed = 0x7f080368;

    /**
     * Variants differ only by name suffix, such as _dark, _translucent or _white. Nothing here
     * maps a base id to its variants, so code that picks a variant by theme must reference each
     * field by name and cannot compute it from the base id.
     */
    public static final int hwsearchview_shape_hovered_or_pressed_dark = 0x7f080369;

    public static final int hwsearchview_shape_hovered_or_pressed_translucent = 0x7f08036a;

    public static final int hwsearchview_shape_hovered_or_pressed_white = 0x7f08036b;

    public static final int hwsearchview_shape_hovered_or_pressed_white_dark = 0x7f08036c;

    public static final int hwsearchview_shape_hovered_or_pressed_white_translucent = 0x7f08036d;

    /**
     * As a constant expression, this field can serve as a case label in a switch over resource
     * ids, which a non-final or computed field could not.
     */
    public static final int hwsearchview_shape_normal = 0x7f08036e;

    public static final int hwsearchview_shape_normal_dark = 0x7f08036f;

    public static final int hwsearchview_shape_normal_translucent = 0x7f080370;

    public static final int hwsearchview_shape_normal_white = 0x7f080371;

    public static final int hwsearchview_shape_normal_white_dark = 0x7f080372;

    public static final int hwsearchview_shape_normal_white_translucent = 0x7f080373;

    public static final int hwsearchview_shape_pressed = 0x7f080374;

    public static final int hwsearchview_shape_pressed_dark = 0x7f080375;

    public static final int hwsearchview_shape_pressed_translucent = 0x7f080376;

    public static final int hwsearchview_shape_pressed_white = 0x7f080377;

    public static final int hwsearchview_shape_pressed_white_dark = 0x7f080378;

    public static final int hwsearchview_shape_pressed_white_translucent = 0x7f080379;

    /**
     * Reading a constant like this one does not initialize this class, because javac inlines the
     * value into the reader. A caller that uses only these ids never runs any static
     * initialization here.
     */
    public static final int hwsearchview_shape_search_button_focused = 0x7f08037a;

    public static final int hwsearchview_shape_search_button_focused_dark = 0x7f08037b;

    public static final int hwsearchview_shape_search_button_focused_translucent = 0x7f08037c;

    public static final int hwsearchview_shape_search_button_hovered_or_pressed = 0x7f08037d;

    public static final int hwsearchview_shape_search_button_hovered_or_pressed_dark = 0x7f08037e;

    public static final int hwsearchview_shape_search_button_hovered_or_pressed_translucent = 0x7f08037f;

    public static final int hwsearchview_shape_search_button_pressed = 0x7f080380;

    public static final int hwsearchview_shape_search_button_pressed_dark = 0x7f080381;

    public static final int hwsearchview_shape_search_button_pressed_translucent = 0x7f080382;

    /**
     * hwsearchview_text_button and its two variants use the same three-way naming of plain, _dark
     * and _translucent as the shape entries above, at 0x7f080383 to 0x7f080385.
     */
    public static final int hwsearchview_text_button = 0x7f080383;

    public static final int hwsearchview_text_button_dark = 0x7f080384;

    public static final int hwsearchview_text_button_translucent = 0x7f080385;

    /**
     * The three cursor drawables end the hwsearchview block at 0x7f080388. The next id,
     * 0x7f080389, already belongs to hwseekbar, so the names mark where a block ends, not any
     * round number.
     */
    public static final int hwsearchview_text_search_cursor_emui = 0x7f080386;

    public static final int hwsearchview_text_search_cursor_emui_dark = 0x7f080387;

    public static final int hwsearchview_text_search_cursor_emui_translucent = 0x7f080388;

    /**
     * The hwseekbar block runs from 0x7f080389 to 0x7f0803cb. Most names end in _emui, and many
     * come in pairs whose _dark member is one id below the plain one, for example
     * hwseekbar_circle_dark_emui at 0x7f08038a and hwseekbar_circle_emui at 0x7f08038b.
     */
    public static final int hwseekbar_circle_acetate_emui = 0x7f080389;

    public static final int hwseekbar_circle_dark_emui = 0x7f08038a;

    public static final int hwseekbar_circle_emui = 0x7f08038b;

    public static final int hwseekbar_default_oval_focused_dark_emui = 0x7f08038c;

    public static final int hwseekbar_default_oval_focused_emui = 0x7f08038d;

    public static final int hwseekbar_default_thumb_disable_dark_emui = 0x7f08038e;

    public static final int hwseekbar_default_thumb_disable_emui = 0x7f08038f;

    public static final int hwseekbar_default_thumb_normal_dark_emui = 0x7f080390;

    public static final int hwseekbar_default_thumb_normal_emui = 0x7f080391;

    public static final int hwseekbar_default_thumb_pressed_dark_emui = 0x7f080392;

    public static final int hwseekbar_default_thumb_pressed_emui = 0x7f080393;

    public static final int hwseekbar_default_track_bg_dark_emui = 0x7f080394;

    public static final int hwseekbar_default_track_bg_emui = 0x7f080395;

    public static final int hwseekbar_default_track_progress_dark_emui = 0x7f080396;

    public static final int hwseekbar_default_track_progress_emui = 0x7f080397;

    public static final int hwseekbar_defualt_secondary_progress_dark_emui = 0x7f080398;

    public static final int hwseekbar_defualt_secondary_progress_emui = 0x7f080399;

    public static final int hwseekbar_oval_hover_dark_emui = 0x7f08039a;

    public static final int hwseekbar_oval_hover_emui = 0x7f08039b;

    public static final int hwseekbar_selector_thumb_dark_emui = 0x7f08039c;

    public static final int hwseekbar_selector_thumb_emui = 0x7f08039d;

    public static final int hwseekbar_selector_tip_bubble_dark_emui = 0x7f08039e;

    public static final int hwseekbar_selector_tip_bubble_emui = 0x7f08039f;

    public static final int hwseekbar_selector_tip_single_dark_emui = 0x7f0803a0;

    public static final int hwseekbar_selector_tip_single_emui = 0x7f0803a1;

    public static final int hwseekbar_slider_bg_foused_dark_emui = 0x7f0803a2;

    public static final int hwseekbar_slider_bg_foused_emui = 0x7f0803a3;

    public static final int hwseekbar_slider_focused_dark_emui = 0x7f0803a4;

    public static final int hwseekbar_slider_focused_emui = 0x7f0803a5;

    public static final int hwseekbar_slider_selector_bg_dark_emui = 0x7f0803a6;

    public static final int hwseekbar_slider_selector_bg_emui = 0x7f0803a7;

    public static final int hwseekbar_slider_selector_thumb_dark_emui = 0x7f0803a8;

    public static final int hwseekbar_slider_selector_thumb_emui = 0x7f0803a9;

    public static final int hwseekbar_slider_thumb_disable_dark_emui = 0x7f0803aa;

    public static final int hwseekbar_slider_thumb_disable_emui = 0x7f0803ab;

    public static final int hwseekbar_slider_thumb_normal_dark_emui = 0x7f0803ac;

    public static final int hwseekbar_slider_thumb_normal_emui = 0x7f0803ad;

    public static final int hwseekbar_slider_thumb_pressed_dark_emui = 0x7f0803ae;

    public static final int hwseekbar_slider_thumb_pressed_emui = 0x7f0803af;

    public static final int hwseekbar_slider_track_bg_dark_emui = 0x7f0803b0;

    public static final int hwseekbar_slider_track_bg_emui = 0x7f0803b1;

    public static final int hwseekbar_slider_track_enabled_dark_emui = 0x7f0803b2;

    public static final int hwseekbar_slider_track_enabled_emui = 0x7f0803b3;

    public static final int hwseekbar_slider_track_progress_enable_dark_emui = 0x7f0803b4;

    public static final int hwseekbar_slider_track_progress_enable_emui = 0x7f0803b5;

    /**
     * Here the order flips: the plain tip bubble background is 0x7f0803b6 and the _dark one is
     * 0x7f0803b7. Code must not assume a _dark id always sits one below or one above its plain
     * partner.
     */
    public static final int hwseekbar_tip_bubble_bg = 0x7f0803b6;

    public static final int hwseekbar_tip_bubble_dark_bg = 0x7f0803b7;

    public static final int hwseekbar_tip_single_bg = 0x7f0803b8;

    public static final int hwseekbar_tip_single_dark_bg = 0x7f0803b9;

    public static final int hwseekbar_touch_selector_bg_dark_emui = 0x7f0803ba;

    public static final int hwseekbar_touch_selector_bg_emui = 0x7f0803bb;

    public static final int hwseekbar_touch_selector_nothumb_dark_emui = 0x7f0803bc;

    public static final int hwseekbar_touch_selector_nothumb_emui = 0x7f0803bd;

    public static final int hwseekbar_touch_selector_thumb_dark_emui = 0x7f0803be;

    public static final int hwseekbar_touch_selector_thumb_emui = 0x7f0803bf;

    public static final int hwseekbar_touch_track_bg_dark_emui = 0x7f0803c0;

    public static final int hwseekbar_touch_track_bg_emui = 0x7f0803c1;

    public static final int hwseekbar_touch_track_enable_dark_emui = 0x7f0803c2;

    public static final int hwseekbar_touch_track_enable_emui = 0x7f0803c3;

    public static final int hwseekbar_touch_track_nothumb_enable_dark_emui = 0x7f0803c4;

    public static final int hwseekbar_touch_track_nothumb_enable_emui = 0x7f0803c5;

    public static final int hwseekbar_touch_track_nothumb_progress_dark_emui = 0x7f0803c6;

    public static final int hwseekbar_touch_track_nothumb_progress_emui = 0x7f0803c7;

    public static final int hwseekbar_touch_track_progress_dark_emui = 0x7f0803c8;

    public static final int hwseekbar_touch_track_progress_emui = 0x7f0803c9;

    public static final int hwseekbar_track_enable_dark_emui = 0x7f0803ca;

    public static final int hwseekbar_track_enable_emui = 0x7f0803cb;

    /**
     * hwspinner entries start at 0x7f0803cc, right after the last hwseekbar id 0x7f0803cb. Like
     * every field here, the value is final, and assigning to it anywhere is a compile error.
     */
    public static final int hwspinner_bg_focused = 0x7f0803cc;

    public static final int hwspinner_bg_focused_dark = 0x7f0803cd;

    public static final int hwspinner_bg_focused_translucent = 0x7f0803ce;

    public static final int hwspinner_bg_hovered_or_pressed = 0x7f0803cf;

    public static final int hwspinner_bg_hovered_or_pressed_dark = 0x7f0803d0;

    public static final int hwspinner_bg_hovered_or_pressed_translucent = 0x7f0803d1;

    public static final int hwspinner_default_emui = 0x7f0803d2;

    public static final int hwspinner_disabled_emui = 0x7f0803d3;

    public static final int hwspinner_divider_horizontal_gray_emui = 0x7f0803d4;

    public static final int hwspinner_divider_horizontal_gray_emui_dark = 0x7f0803d5;

    public static final int hwspinner_item_card_bg = 0x7f0803d6;

    public static final int hwspinner_item_card_bg_dark = 0x7f0803d7;

    public static final int hwspinner_list_selector_background_focused = 0x7f0803d8;

    public static final int hwspinner_list_selector_background_focused_dark = 0x7f0803d9;

    public static final int hwspinner_list_selector_background_hovered_or_pressed = 0x7f0803da;

    public static final int hwspinner_list_selector_background_hovered_or_pressed_dark = 0x7f0803db;

    public static final int hwspinner_list_selector_background_pressed = 0x7f0803dc;

    public static final int hwspinner_list_selector_background_pressed_dark = 0x7f0803dd;

    public static final int hwspinner_list_selector_background_selected = 0x7f0803de;

    public static final int hwspinner_list_selector_background_selected_dark = 0x7f0803df;

    public static final int hwspinner_list_selector_emui = 0x7f0803e0;

    public static final int hwspinner_list_selector_emui_dark = 0x7f0803e1;

    /**
     * hwspinner_menu and hwspinner_menu_bg are separate drawables with ids 0x7f0803e2 and
     * 0x7f0803e3. Passing one where the other is expected still compiles because both are plain
     * ints, so the field name is the only guard.
     */
    public static final int hwspinner_menu = 0x7f0803e2;

    public static final int hwspinner_menu_bg = 0x7f0803e3;

    public static final int hwspinner_menu_bg_dark = 0x7f0803e4;

    public static final int hwspinner_menu_bg_translucent = 0x7f0803e5;

    public static final int hwspinner_menu_dark = 0x7f0803e6;

    public static final int hwspinner_menu_translucent = 0x7f0803e7;

    public static final int hwspinner_selector_background_emui = 0x7f0803e8;

    public static final int hwspinner_selector_background_emui_dark = 0x7f0803e9;

    public static final int hwspinner_selector_background_emui_translucent = 0x7f0803ea;

    /**
     * The hwsubtab block holds 14 ids, 0x7f0803eb to 0x7f0803f8. hwsubtab_imagespan and
     * hwsubtab_underline are its only members without _dark or _translucent partners.
     */
    public static final int hwsubtab_imagespan = 0x7f0803eb;

    public static final int hwsubtab_item_focus = 0x7f0803ec;

    public static final int hwsubtab_item_focus_dark = 0x7f0803ed;

    public static final int hwsubtab_item_focus_translucent = 0x7f0803ee;

    public static final int hwsubtab_item_hovered_or_pressed = 0x7f0803ef;

    public static final int hwsubtab_item_hovered_or_pressed_dark = 0x7f0803f0;

    public static final int hwsubtab_item_hovered_or_pressed_translucent = 0x7f0803f1;

    public static final int hwsubtab_item_shape = 0x7f0803f2;

    public static final int hwsubtab_item_shape_dark = 0x7f0803f3;

    public static final int hwsubtab_item_shape_translucent = 0x7f0803f4;

    public static final int hwsubtab_selector_item_bg = 0x7f0803f5;

    public static final int hwsubtab_selector_item_bg_dark = 0x7f0803f6;

    public static final int hwsubtab_selector_item_bg_translucent = 0x7f0803f7;

    public static final int hwsubtab_underline = 0x7f0803f8;

    /**
     * The hwswitch block starts at 0x7f0803f9 and ends with
     * hwswitch_unchecked_disable_emui_translucent at 0x7f080433, which makes 59 ids in all.
     */
    public static final int hwswitch_bg_disabled_emui = 0x7f0803f9;

    public static final int hwswitch_bg_disabled_emui_dark = 0x7f0803fa;

    public static final int hwswitch_bg_disabled_emui_translucent = 0x7f0803fb;

    public static final int hwswitch_bg_off_emui = 0x7f0803fc;

    public static final int hwswitch_bg_off_emui_dark = 0x7f0803fd;

    public static final int hwswitch_bg_off_emui_translucent = 0x7f0803fe;

    public static final int hwswitch_bg_on_disabled_emui = 0x7f0803ff;

    public static final int hwswitch_bg_on_disabled_emui_dark = 0x7f080400;

    /**
     * A few switch backgrounds carry a fourth _red variant beside plain, _dark and _translucent.
     * Only the two on-state backgrounds, this one and hwswitch_bg_on_emui_red, have one.
     */
    public static final int hwswitch_bg_on_disabled_emui_red = 0x7f080401;

    public static final int hwswitch_bg_on_disabled_emui_translucent = 0x7f080402;

    public static final int hwswitch_bg_on_emui = 0x7f080403;

    public static final int hwswitch_bg_on_emui_dark = 0x7f080404;

    public static final int hwswitch_bg_on_emui_red = 0x7f080405;

    public static final int hwswitch_bg_on_emui_translucent = 0x7f080406;

    public static final int hwswitch_checked_bg = 0x7f080407;

    public static final int hwswitch_checked_bg_dark = 0x7f080408;

    public static final int hwswitch_checked_bg_translucent = 0x7f080409;

    public static final int hwswitch_checked_disabled_emui = 0x7f08040a;

    public static final int hwswitch_cheked_disable_emui_dark = 0x7f08040b;

    public static final int hwswitch_cheked_disable_emui_translucent = 0x7f08040c;

    public static final int hwswitch_hovered_bg = 0x7f08040d;

    public static final int hwswitch_hovered_bg_dark = 0x7f08040e;

    public static final int hwswitch_hovered_bg_translucent = 0x7f08040f;

    public static final int hwswitch_off_bg_emui = 0x7f080410;

    public static final int hwswitch_selector_hovered = 0x7f080411;

    public static final int hwswitch_selector_hovered_dark = 0x7f080412;

    public static final int hwswitch_selector_hovered_translucent = 0x7f080413;

    public static final int hwswitch_selector_inner_emui = 0x7f080414;

    /**
     * The _17 suffix marks a separate drawable with its own id, 0x7f080415 here. Nothing here
     * derives it from hwswitch_selector_inner_emui, so callers must choose between the two
     * explicitly.
     */
    public static final int hwswitch_selector_inner_emui_17 = 0x7f080415;

    public static final int hwswitch_selector_inner_emui_dark = 0x7f080416;

    public static final int hwswitch_selector_inner_emui_dark_or_translucent_17 = 0x7f080417;

    public static final int hwswitch_selector_inner_emui_translucent = 0x7f080418;

    public static final int hwswitch_selector_track_emui = 0x7f080419;

    public static final int hwswitch_selector_track_emui_17 = 0x7f08041a;

    public static final int hwswitch_selector_track_emui_dark = 0x7f08041b;

    public static final int hwswitch_selector_track_emui_dark_17 = 0x7f08041c;

    public static final int hwswitch_selector_track_emui_translucent = 0x7f08041d;

    public static final int hwswitch_selector_track_emui_translucent_17 = 0x7f08041e;

    public static final int hwswitch_thumb = 0x7f08041f;

    public static final int hwswitch_thumb_dark = 0x7f080420;

    public static final int hwswitch_thumb_disable_dark = 0x7f080421;

    public static final int hwswitch_thumb_disable_emui = 0x7f080422;

    public static final int hwswitch_thumb_disable_translucent = 0x7f080423;

    public static final int hwswitch_thumb_emui = 0x7f080424;

    public static final int hwswitch_thumb_emui_disable = 0x7f080425;

    public static final int hwswitch_thumb_emui_disable_dark_or_translucent = 0x7f080426;

    public static final int hwswitch_thumb_translucent = 0x7f080427;

    /**
     * off2on and on2off are distinct ids in three variants each, 0x7f080428 to 0x7f08042d.
     * Swapping the pair compiles without complaint because both are ints.
     */
    public static final int hwswitch_track_off2on = 0x7f080428;

    public static final int hwswitch_track_off2on_dark = 0x7f080429;

    public static final int hwswitch_track_off2on_translucent = 0x7f08042a;

    public static final int hwswitch_track_on2off = 0x7f08042b;

    public static final int hwswitch_track_on2off_dark = 0x7f08042c;

    public static final int hwswitch_track_on2off_translucent = 0x7f08042d;

    public static final int hwswitch_unchecked_bg = 0x7f08042e;

    public static final int hwswitch_unchecked_bg_dark = 0x7f08042f;

    public static final int hwswitch_unchecked_bg_translucent = 0x7f080430;

    public static final int hwswitch_unchecked_disable_emui = 0x7f080431;

    public static final int hwswitch_unchecked_disable_emui_dark = 0x7f080432;

    public static final int hwswitch_unchecked_disable_emui_translucent = 0x7f080433;

    /**
     * From here on, ids are not always consecutive: ic_add is 0x7f080436 while the entry above is
     * 0x7f080433. No id should be reached by adding an offset to another.
     */
    public static final int ic_add = 0x7f080436;

    public static final int ic_add_dark = 0x7f080437;

    public static final int ic_arrow_back_black_24 = 0x7f08043a;

    public static final int ic_arrow_right_expend_grey = 0x7f08043b;

    public static final int ic_back = 0x7f08043c;

    /**
     * Each call icon has a _low partner one id higher, for example 0x7f08043d and 0x7f08043e. The
     * partner must be referenced through its own field.
     */
    public static final int ic_call_answer = 0x7f08043d;

    public static final int ic_call_answer_low = 0x7f08043e;

    public static final int ic_call_answer_video = 0x7f08043f;

    public static final int ic_call_answer_video_low = 0x7f080440;

    public static final int ic_call_decline = 0x7f080441;

    public static final int ic_call_decline_low = 0x7f080442;

    public static final int ic_checkbox_selected = 0x7f080443;

    public static final int ic_checkbox_unselected = 0x7f080444;

    public static final int ic_clear_black_24 = 0x7f080445;

    public static final int ic_clock_black_24dp = 0x7f080446;

    public static final int ic_contact = 0x7f080448;

    /**
     * Six coupon icons sit at consecutive ids 0x7f080449 to 0x7f08044e. Blue and red each have a
     * _got and a _no_start entry, and _finish and _none complete the set.
     */
    public static final int ic_coupon_blue_got = 0x7f080449;

    public static final int ic_coupon_blue_no_start = 0x7f08044a;

    public static final int ic_coupon_finish = 0x7f08044b;

    public static final int ic_coupon_none = 0x7f08044c;

    public static final int ic_coupon_red_got = 0x7f08044d;

    public static final int ic_coupon_red_no_start = 0x7f08044e;

    public static final int ic_keyboard_black_24dp = 0x7f080458;

    /**
     * The ic_m3_ and ic_mtrl_ entries are separate sets, 0x7f08045a to 0x7f08045c and 0x7f08045d
     * to 0x7f080460. A lookup by string name, such as Resources.getIdentifier, must match these
     * names exactly as declared.
     */
    public static final int ic_m3_chip_check = 0x7f08045a;

    public static final int ic_m3_chip_checked_circle = 0x7f08045b;

    public static final int ic_m3_chip_close = 0x7f08045c;

    public static final int ic_mtrl_checked_circle = 0x7f08045d;

    public static final int ic_mtrl_chip_checked_black = 0x7f08045e;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08045f;

    public static final int ic_mtrl_chip_close_circle = 0x7f080460;

    public static final int ic_order_camera = 0x7f080462;

    public static final int ic_order_tips = 0x7f080463;

    public static final int ic_play_min = 0x7f080466;

    /**
     * Up and down arrows are separate ids for both coupon and gift, so a toggle must switch
     * between two fields. For example, ic_public_arrow_down_coupon is 0x7f08046b and
     * ic_public_arrow_up_coupon is 0x7f08046e.
     */
    public static final int ic_public_arrow_down_coupon = 0x7f08046b;

    public static final int ic_public_arrow_down_gift = 0x7f08046c;

    public static final int ic_public_arrow_up_coupon = 0x7f08046e;

    public static final int ic_public_arrow_up_gift = 0x7f08046f;

    public static final int ic_public_back = 0x7f080470;

    public static final int ic_public_backtotop = 0x7f080472;

    public static final int ic_public_cancel_white = 0x7f080475;

    public static final int ic_public_close = 0x7f080476;

    public static final int ic_public_close_filled = 0x7f080477;

    public static final int ic_public_connection = 0x7f080478;

    public static final int ic_public_download = 0x7f080479;

    public static final int ic_public_picture = 0x7f08047d;

    public static final int ic_public_thumbsup_filled = 0x7f080481;

    public static final int ic_pushpop_close = 0x7f080482;

    public static final int ic_search_black_24 = 0x7f080488;

    public static final int ic_share_close = 0x7f08048a;

    public static final int ic_share_screen = 0x7f08048b;

    public static final int ic_subtract = 0x7f08048d;

    public static final int ic_subtract_dark = 0x7f08048e;

    public static final int ic_view_count_icon = 0x7f080497;

    public static final int ic_jallevio_push_coupon = 0x7f080498;

    public static final int ic_white_back = 0x7f080499;

    /**
     * icon_back has _dark, _light and _white partners at 0x7f08049b to 0x7f08049d. ic_back and
     * ic_public_back are further separate ids, so these similarly named back icons are not
     * interchangeable.
     */
    public static final int icon_back = 0x7f08049a;

    public static final int icon_back_dark = 0x7f08049b;

    public static final int icon_back_light = 0x7f08049c;

    public static final int icon_back_white = 0x7f08049d;

    public static final int icon_close_24 = 0x7f08049e;

    public static final int icon_complain_flag = 0x7f08049f;

    public static final int icon_delete = 0x7f0804a2;

    /**
     * Play and pause icons come in two sets: icon_en_pause and icon_en_play at 0x7f0804a3 and
     * 0x7f0804a4, and icon_pause and icon_play at 0x7f0804bf and 0x7f0804c0.
     */
    public static final int icon_en_pause = 0x7f0804a3;

    public static final int icon_en_play = 0x7f0804a4;

    public static final int icon_feed_back_edit = 0x7f0804a5;

    public static final int icon_fullscreen = 0x7f0804a6;

    public static final int icon_fullscreen_cancle = 0x7f0804a7;

    public static final int icon_head_default = 0x7f0804a8;

    public static final int icon_ijk_play = 0x7f0804a9;

    public static final int icon_location_flag = 0x7f0804b1;

    public static final int icon_location_tw = 0x7f0804b2;

    /**
     * The icon_more_ family spans 0x7f0804b3 to 0x7f0804bb. Only icon_more_share has _dark and
     * _light partners.
     */
    public static final int icon_more_eva = 0x7f0804b3;

    public static final int icon_more_home = 0x7f0804b4;

    public static final int icon_more_opt = 0x7f0804b5;

    public static final int icon_more_right = 0x7f0804b6;

    public static final int icon_more_search = 0x7f0804b7;

    public static final int icon_more_service = 0x7f0804b8;

    public static final int icon_more_share = 0x7f0804b9;

    public static final int icon_more_share_dark = 0x7f0804ba;

    public static final int icon_more_share_light = 0x7f0804bb;

    public static final int icon_next = 0x7f0804bd;

    public static final int icon_no_pic = 0x7f0804be;

    public static final int icon_pause = 0x7f0804bf;

    public static final int icon_play = 0x7f0804c0;

    public static final int icon_points_pickup = 0x7f0804c1;

    public static final int icon_pop_edit = 0x7f0804c2;

    public static final int icon_pop_home = 0x7f0804c3;

    public static final int icon_pop_search = 0x7f0804c4;

    public static final int icon_pop_share = 0x7f0804c5;

    public static final int icon_question = 0x7f0804c6;

    public static final int icon_round_bg = 0x7f0804c8;

    public static final int icon_share_white = 0x7f0804c9;

    public static final int icon_splash_des = 0x7f0804cc;

    public static final int icon_splash_logo = 0x7f0804cd;

    public static final int icon_tips = 0x7f0804ce;

    public static final int icon_web_close = 0x7f0804cf;

    public static final int img_coupon = 0x7f0804d0;

    public static final int indeterminate_static = 0x7f0804db;

    public static final int input_edt_style = 0x7f0804dc;

    public static final int input_sn_style = 0x7f0804dd;

    /**
     * The radius background entries from left_radius_orange through left_right_radius_red_p40 are
     * consecutive, 0x7f0804de to 0x7f0804e5, with one id per field.
     */
    public static final int left_radius_orange = 0x7f0804de;

    public static final int left_right_radius_alpha_red = 0x7f0804df;

    public static final int left_right_radius_gradient_red = 0x7f0804e0;

    public static final int left_right_radius_gray = 0x7f0804e1;

    public static final int left_right_radius_orange = 0x7f0804e2;

    public static final int left_right_radius_red = 0x7f0804e3;

    public static final int left_right_radius_red_hm = 0x7f0804e4;

    public static final int left_right_radius_red_p40 = 0x7f0804e5;

    public static final int like_icon = 0x7f0804e7;

    public static final int like_icon_new_normal = 0x7f0804e8;

    public static final int list_bg_bottom = 0x7f0804e9;

    public static final int live_close = 0x7f0804eb;

    public static final int live_edit_cursor_style = 0x7f0804ef;

    public static final int live_luckdraw_red = 0x7f0804f3;

    public static final int live_ondata = 0x7f0804f7;

    /**
     * At 0x7f0804f8, live_page_luck_money carries the highest value in this listing, so any id
     * above it does not come from a field here.
     */
    public static final int live_page_luck_money = 0x7f0804f8;
}
