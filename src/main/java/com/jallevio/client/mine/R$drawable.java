/*
 * Holds one int constant per drawable resource, which callers pass to Android resource APIs such
 * as Resources.getDrawable or ImageView.setImageResource to load that drawable. There are no
 * methods and no mutable state: every field is public static final and set from a literal, so each
 * one is a compile-time constant that javac copies into any class that reads it. A value changed
 * here therefore reaches other classes only when they are recompiled. Names run in alphabetical
 * order and values rise strictly with them, but the values are not contiguous, so some integers
 * inside the range belong to no field here.
 */
package com.jallevio.client.mine;

/**
 * Declared final, so it cannot be subclassed. Java supplies a public no-argument constructor
 * because none is written, but an instance carries nothing, since every member is static; callers
 * read fields through the class name, as in R$drawable.like_icon.
 */
public final class R$drawable {
      /**
       * All values are constant expressions and are pairwise distinct, because each one is larger
       * than the one before it. That lets them serve together as case labels in a single switch
       * over a drawable id without a duplicate-label error.
       */
      public static final int left_right_radius_red_p40=0x7f0804e5;
      /**
       * The value jumps from 0x7f0804e5 to 0x7f0804e7, and no field holds 0x7f0804e6. Adding 1 to
       * a neighbour's id is therefore not a reliable way to reach this entry.
       */
      public static final int like_icon=0x7f0804e7;
      public static final int like_icon_new_normal=0x7f0804e8;
      public static final int list_bg_bottom=0x7f0804e9;
      public static final int live_close=0x7f0804eb;
      /**
       * The step from live_close at 0x7f0804eb to 0x7f0804ef leaves three unnamed values. Gaps
       * like this recur throughout the listing.
       */
      public static final int live_edit_cursor_style=0x7f0804ef;
      public static final int live_luckdraw_red=0x7f0804f3;
      public static final int live_ondata=0x7f0804f7;
      public static final int live_page_luck_money=0x7f0804f8;
      public static final int live_page_positive_btn_bg=0x7f0804f9;
      /**
       * This is the first of a 30-frame run, with suffixes 00000 to 00058 in steps of 2, holding
       * the consecutive values 0x7f080501 through 0x7f08051e. The frame with suffix k has the
       * value 0x7f080501 + k/2. For example, suffix 00020 gives 0x7f080501 + 10 = 0x7f08050b,
       * which matches its field below.
       */
      public static final int loading_18dp_00000=0x7f080501;
      public static final int loading_18dp_00002=0x7f080502;
      public static final int loading_18dp_00004=0x7f080503;
      public static final int loading_18dp_00006=0x7f080504;
      public static final int loading_18dp_00008=0x7f080505;
      public static final int loading_18dp_00010=0x7f080506;
      public static final int loading_18dp_00012=0x7f080507;
      public static final int loading_18dp_00014=0x7f080508;
      public static final int loading_18dp_00016=0x7f080509;
      public static final int loading_18dp_00018=0x7f08050a;
      public static final int loading_18dp_00020=0x7f08050b;
      public static final int loading_18dp_00022=0x7f08050c;
      public static final int loading_18dp_00024=0x7f08050d;
      public static final int loading_18dp_00026=0x7f08050e;
      public static final int loading_18dp_00028=0x7f08050f;
      public static final int loading_18dp_00030=0x7f080510;
      public static final int loading_18dp_00032=0x7f080511;
      public static final int loading_18dp_00034=0x7f080512;
      public static final int loading_18dp_00036=0x7f080513;
      public static final int loading_18dp_00038=0x7f080514;
      public static final int loading_18dp_00040=0x7f080515;
      public static final int loading_18dp_00042=0x7f080516;
      public static final int loading_18dp_00044=0x7f080517;
      public static final int loading_18dp_00046=0x7f080518;
      public static final int loading_18dp_00048=0x7f080519;
      public static final int loading_18dp_00050=0x7f08051a;
      public static final int loading_18dp_00052=0x7f08051b;
      public static final int loading_18dp_00054=0x7f08051c;
      public static final int loading_18dp_00056=0x7f08051d;
      /**
       * This is the last 18dp frame. The 24dp run begins at the very next value, 0x7f08051f, with
       * no gap, so stepping one value past frame 00058 lands on a frame of another run, not on an
       * undefined id.
       */
      public static final int loading_18dp_00058=0x7f08051e;
      /**
       * The run follows the same 30-frame layout as the 18dp run, from base 0x7f08051f to
       * 0x7f08053c. Suffix 00010 maps to 0x7f08051f + 5 = 0x7f080524, and suffix 00058 maps to
       * 0x7f08051f + 29 = 0x7f08053c.
       */
      public static final int loading_24dp_00000=0x7f08051f;
      public static final int loading_24dp_00002=0x7f080520;
      public static final int loading_24dp_00004=0x7f080521;
      public static final int loading_24dp_00006=0x7f080522;
      public static final int loading_24dp_00008=0x7f080523;
      public static final int loading_24dp_00010=0x7f080524;
      public static final int loading_24dp_00012=0x7f080525;
      public static final int loading_24dp_00014=0x7f080526;
      public static final int loading_24dp_00016=0x7f080527;
      public static final int loading_24dp_00018=0x7f080528;
      public static final int loading_24dp_00020=0x7f080529;
      public static final int loading_24dp_00022=0x7f08052a;
      public static final int loading_24dp_00024=0x7f08052b;
      public static final int loading_24dp_00026=0x7f08052c;
      public static final int loading_24dp_00028=0x7f08052d;
      public static final int loading_24dp_00030=0x7f08052e;
      public static final int loading_24dp_00032=0x7f08052f;
      public static final int loading_24dp_00034=0x7f080530;
      public static final int loading_24dp_00036=0x7f080531;
      public static final int loading_24dp_00038=0x7f080532;
      public static final int loading_24dp_00040=0x7f080533;
      public static final int loading_24dp_00042=0x7f080534;
      public static final int loading_24dp_00044=0x7f080535;
      public static final int loading_24dp_00046=0x7f080536;
      public static final int loading_24dp_00048=0x7f080537;
      public static final int loading_24dp_00050=0x7f080538;
      public static final int loading_24dp_00052=0x7f080539;
      public static final int loading_24dp_00054=0x7f08053a;
      public static final int loading_24dp_00056=0x7f08053b;
      public static final int loading_24dp_00058=0x7f08053c;
      /**
       * These entries carry no five-digit frame suffix and are not part of any numbered run. A
       * name built from a run prefix plus a zero-padded number can never match them, even though
       * they share the loading_ prefix and sit directly between the runs.
       */
      public static final int loading_24dp_02=0x7f08053d;
      public static final int loading_32dp_02=0x7f08053e;
      /**
       * The _tint_white entry is a separate constant from loading_32dp_02, one value higher.
       * Choosing one name or the other picks a different drawable, not a variant of the same one.
       */
      public static final int loading_32dp_02_tint_white=0x7f08053f;
      /**
       * This third 30-frame run spans 0x7f080540 through 0x7f08055d and starts right after
       * loading_32dp_02_tint_white at 0x7f08053f. Frame suffix k again maps to base + k/2, so
       * suffix 00030 gives 0x7f080540 + 15 = 0x7f08054f.
       */
      public static final int loading_40dp_00000=0x7f080540;
      public static final int loading_40dp_00002=0x7f080541;
      public static final int loading_40dp_00004=0x7f080542;
      public static final int loading_40dp_00006=0x7f080543;
      public static final int loading_40dp_00008=0x7f080544;
      public static final int loading_40dp_00010=0x7f080545;
      public static final int loading_40dp_00012=0x7f080546;
      public static final int loading_40dp_00014=0x7f080547;
      public static final int loading_40dp_00016=0x7f080548;
      public static final int loading_40dp_00018=0x7f080549;
      public static final int loading_40dp_00020=0x7f08054a;
      public static final int loading_40dp_00022=0x7f08054b;
      public static final int loading_40dp_00024=0x7f08054c;
      public static final int loading_40dp_00026=0x7f08054d;
      public static final int loading_40dp_00028=0x7f08054e;
      public static final int loading_40dp_00030=0x7f08054f;
      public static final int loading_40dp_00032=0x7f080550;
      public static final int loading_40dp_00034=0x7f080551;
      public static final int loading_40dp_00036=0x7f080552;
      public static final int loading_40dp_00038=0x7f080553;
      public static final int loading_40dp_00040=0x7f080554;
      public static final int loading_40dp_00042=0x7f080555;
      public static final int loading_40dp_00044=0x7f080556;
      public static final int loading_40dp_00046=0x7f080557;
      public static final int loading_40dp_00048=0x7f080558;
      public static final int loading_40dp_00050=0x7f080559;
      public static final int loading_40dp_00052=0x7f08055a;
      public static final int loading_40dp_00054=0x7f08055b;
      public static final int loading_40dp_00056=0x7f08055c;
      public static final int loading_40dp_00058=0x7f08055d;
      /**
       * This entry takes 0x7f08055e, the value right after the last 40dp frame, yet it lacks the
       * five-digit frame format. A range check on values from 0x7f080540 to 0x7f08055e would sweep
       * it in, while a check on names would not.
       */
      public static final int loading_40dp_02=0x7f08055e;
      /**
       * This fourth run of 30 consecutive values spans 0x7f08055f through 0x7f08057c. Suffix 00058
       * lands on 0x7f08055f + 29 = 0x7f08057c, which matches the last field of the run.
       */
      public static final int loading_50dp_00000=0x7f08055f;
      public static final int loading_50dp_00002=0x7f080560;
      public static final int loading_50dp_00004=0x7f080561;
      public static final int loading_50dp_00006=0x7f080562;
      public static final int loading_50dp_00008=0x7f080563;
      public static final int loading_50dp_00010=0x7f080564;
      public static final int loading_50dp_00012=0x7f080565;
      public static final int loading_50dp_00014=0x7f080566;
      public static final int loading_50dp_00016=0x7f080567;
      public static final int loading_50dp_00018=0x7f080568;
      public static final int loading_50dp_00020=0x7f080569;
      public static final int loading_50dp_00022=0x7f08056a;
      public static final int loading_50dp_00024=0x7f08056b;
      public static final int loading_50dp_00026=0x7f08056c;
      public static final int loading_50dp_00028=0x7f08056d;
      public static final int loading_50dp_00030=0x7f08056e;
      public static final int loading_50dp_00032=0x7f08056f;
      public static final int loading_50dp_00034=0x7f080570;
      public static final int loading_50dp_00036=0x7f080571;
      public static final int loading_50dp_00038=0x7f080572;
      public static final int loading_50dp_00040=0x7f080573;
      public static final int loading_50dp_00042=0x7f080574;
      public static final int loading_50dp_00044=0x7f080575;
      public static final int loading_50dp_00046=0x7f080576;
      public static final int loading_50dp_00048=0x7f080577;
      public static final int loading_50dp_00050=0x7f080578;
      public static final int loading_50dp_00052=0x7f080579;
      public static final int loading_50dp_00054=0x7f08057a;
      public static final int loading_50dp_00056=0x7f08057b;
      public static final int loading_50dp_00058=0x7f08057c;
      /**
       * The two 72 entries are distinct ids, 0x7f08057d and 0x7f08057e, despite their similar
       * names. Swapping one name for the other in a call loads a different drawable, and the
       * compiler cannot catch the mix-up because both are plain ints.
       */
      public static final int loading_72=0x7f08057d;
      public static final int loading_72dp_02=0x7f08057e;
      /**
       * Five loading_anim entries hold the consecutive values 0x7f08057f through 0x7f080583, with
       * no numbered frames of their own.
       */
      public static final int loading_anim_24dp=0x7f08057f;
      public static final int loading_anim_32dp=0x7f080580;
      public static final int loading_anim_32dp_white=0x7f080581;
      public static final int loading_anim_40dp=0x7f080582;
      public static final int loading_anim_72dp=0x7f080583;
      /**
       * This fifth 30-frame run spans 0x7f080585 through 0x7f0805a2, and no field holds 0x7f080584
       * before it. It matches the plain 18dp run suffix for suffix. The two values for one suffix
       * differ by 0x84, since 0x7f080585 - 0x7f080501 = 0x84, so suffix 00020 here is 0x7f08050b +
       * 0x84 = 0x7f08058f.
       */
      public static final int loading_white_18dp_00000=0x7f080585;
      public static final int loading_white_18dp_00002=0x7f080586;
      public static final int loading_white_18dp_00004=0x7f080587;
      public static final int loading_white_18dp_00006=0x7f080588;
      public static final int loading_white_18dp_00008=0x7f080589;
      public static final int loading_white_18dp_00010=0x7f08058a;
      public static final int loading_white_18dp_00012=0x7f08058b;
      public static final int loading_white_18dp_00014=0x7f08058c;
      public static final int loading_white_18dp_00016=0x7f08058d;
      public static final int loading_white_18dp_00018=0x7f08058e;
      public static final int loading_white_18dp_00020=0x7f08058f;
      public static final int loading_white_18dp_00022=0x7f080590;
      public static final int loading_white_18dp_00024=0x7f080591;
      public static final int loading_white_18dp_00026=0x7f080592;
      public static final int loading_white_18dp_00028=0x7f080593;
      public static final int loading_white_18dp_00030=0x7f080594;
      public static final int loading_white_18dp_00032=0x7f080595;
      public static final int loading_white_18dp_00034=0x7f080596;
      public static final int loading_white_18dp_00036=0x7f080597;
      public static final int loading_white_18dp_00038=0x7f080598;
      public static final int loading_white_18dp_00040=0x7f080599;
      public static final int loading_white_18dp_00042=0x7f08059a;
      public static final int loading_white_18dp_00044=0x7f08059b;
      public static final int loading_white_18dp_00046=0x7f08059c;
      public static final int loading_white_18dp_00048=0x7f08059d;
      public static final int loading_white_18dp_00050=0x7f08059e;
      public static final int loading_white_18dp_00052=0x7f08059f;
      public static final int loading_white_18dp_00054=0x7f0805a0;
      public static final int loading_white_18dp_00056=0x7f0805a1;
      public static final int loading_white_18dp_00058=0x7f0805a2;
      /**
       * login_net_error sits at 0x7f0805a4, which leaves 0x7f0805a3 unnamed after the last white
       * frame at 0x7f0805a2.
       */
      public static final int login_net_error=0x7f0805a4;
      public static final int logo3_0=0x7f0805a5;
      /**
       * The m3_ entries run from 0x7f0805a7 to 0x7f0805b1. The next group begins at 0x7f0805b5, so
       * three values between them are unnamed.
       */
      public static final int m3_avd_hide_password=0x7f0805a7;
      /**
       * The hide and show names differ in one word and hold adjacent values, 0x7f0805a7 and
       * 0x7f0805a8. Getting the two reversed compiles cleanly and shows the other drawable.
       */
      public static final int m3_avd_show_password=0x7f0805a8;
      public static final int m3_bottom_sheet_drag_handle=0x7f0805a9;
      public static final int m3_password_eye=0x7f0805aa;
      public static final int m3_popupmenu_background_overlay=0x7f0805ab;
      public static final int m3_radiobutton_ripple=0x7f0805ac;
      public static final int m3_selection_control_ripple=0x7f0805ad;
      public static final int m3_tabs_background=0x7f0805ae;
      public static final int m3_tabs_line_indicator=0x7f0805af;
      public static final int m3_tabs_rounded_line_indicator=0x7f0805b0;
      public static final int m3_tabs_transparent_background=0x7f0805b1;
      /**
       * The material_ entries take the consecutive values 0x7f0805b5 through 0x7f0805be, with one
       * name for each value.
       */
      public static final int material_cursor_drawable=0x7f0805b5;
      /**
       * Several of these names end in _24dp, but the value encodes no size. Size appears only in
       * the name, and nothing in the value lets code tell it apart from any other entry.
       */
      public static final int material_ic_calendar_black_24dp=0x7f0805b6;
      public static final int material_ic_clear_black_24dp=0x7f0805b7;
      public static final int material_ic_edit_black_24dp=0x7f0805b8;
      public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f0805b9;
      public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f0805ba;
      public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f0805bb;
      public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f0805bc;
      public static final int material_ic_menu_arrow_down_black_24dp=0x7f0805bd;
      public static final int material_ic_menu_arrow_up_black_24dp=0x7f0805be;
      /**
       * mean_icon_black_new at 0x7f0805bf closes the material_ values and continues the run to the
       * mine_ entries at 0x7f0805c0 and 0x7f0805c1. 0x7f0805c2 is then skipped before
       * mini_program.
       */
      public static final int mean_icon_black_new=0x7f0805bf;
      public static final int mine_point_list_diliver=0x7f0805c0;
      public static final int mine_recommend_pay_bg=0x7f0805c1;
      public static final int mini_program=0x7f0805c3;
      public static final int moments_logo=0x7f0805c4;
      public static final int more_down=0x7f0805c5;
      /**
       * The mtrl_ entries run consecutively from 0x7f0805c6 to 0x7f0805ea, each holding its own
       * value.
       */
      public static final int mtrl_bottomsheet_drag_handle=0x7f0805c6;
      /**
       * These checkbox names combine the same state words in different orders, and each order is
       * its own constant. For example, mtrl_checkbox_button_icon_checked_unchecked is 0x7f0805cb
       * and mtrl_checkbox_button_icon_unchecked_checked is 0x7f0805ce, so reversing the words
       * selects a different drawable.
       */
      public static final int mtrl_checkbox_button=0x7f0805c7;
      public static final int mtrl_checkbox_button_checked_unchecked=0x7f0805c8;
      public static final int mtrl_checkbox_button_icon=0x7f0805c9;
      public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f0805ca;
      public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f0805cb;
      public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f0805cc;
      public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f0805cd;
      public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f0805ce;
      public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f0805cf;
      /**
       * mtrl_checkbox_button_unchecked_checked at 0x7f0805d0 is distinct from both icon entries
       * with the same state words. Dropping or adding _icon in a name changes the id.
       */
      public static final int mtrl_checkbox_button_unchecked_checked=0x7f0805d0;
      public static final int mtrl_dialog_background=0x7f0805d1;
      public static final int mtrl_dropdown_arrow=0x7f0805d2;
      public static final int mtrl_ic_arrow_drop_down=0x7f0805d3;
      public static final int mtrl_ic_arrow_drop_up=0x7f0805d4;
      public static final int mtrl_ic_cancel=0x7f0805d5;
      public static final int mtrl_ic_check_mark=0x7f0805d6;
      public static final int mtrl_ic_checkbox_checked=0x7f0805d7;
      public static final int mtrl_ic_checkbox_unchecked=0x7f0805d8;
      public static final int mtrl_ic_error=0x7f0805d9;
      public static final int mtrl_ic_indeterminate=0x7f0805da;
      public static final int mtrl_navigation_bar_item_background=0x7f0805db;
      public static final int mtrl_popupmenu_background=0x7f0805dc;
      public static final int mtrl_popupmenu_background_overlay=0x7f0805dd;
      /**
       * Thumb names repeat the word-order pattern, for example mtrl_switch_thumb_checked_pressed
       * at 0x7f0805e0 and mtrl_switch_thumb_pressed_checked at 0x7f0805e3. As with the checkbox
       * names, each order has its own value.
       */
      public static final int mtrl_switch_thumb=0x7f0805de;
      public static final int mtrl_switch_thumb_checked=0x7f0805df;
      public static final int mtrl_switch_thumb_checked_pressed=0x7f0805e0;
      public static final int mtrl_switch_thumb_checked_unchecked=0x7f0805e1;
      public static final int mtrl_switch_thumb_pressed=0x7f0805e2;
      public static final int mtrl_switch_thumb_pressed_checked=0x7f0805e3;
      public static final int mtrl_switch_thumb_pressed_unchecked=0x7f0805e4;
      public static final int mtrl_switch_thumb_unchecked=0x7f0805e5;
      public static final int mtrl_switch_thumb_unchecked_checked=0x7f0805e6;
      public static final int mtrl_switch_thumb_unchecked_pressed=0x7f0805e7;
      /**
       * The two track entries, 0x7f0805e8 and 0x7f0805e9, are separate constants, just as the
       * thumb entries above are.
       */
      public static final int mtrl_switch_track=0x7f0805e8;
      public static final int mtrl_switch_track_decoration=0x7f0805e9;
      public static final int mtrl_tabs_default_indicator=0x7f0805ea;
      public static final int mul_together_buy=0x7f0805eb;
      public static final int mx_bg_usercenter_item=0x7f0805ec;
      /**
       * The jump from mx_bg_usercenter_item at 0x7f0805ec to 0x7f0805f3 leaves six values with no
       * field. This is the widest gap in the listing.
       */
      public static final int navigation_empty_icon=0x7f0805f3;
      /**
       * The disable and enable names differ by one word and hold adjacent values, 0x7f0805f4 and
       * 0x7f0805f5. Code that picks between them from a boolean must name the correct one for each
       * case.
       */
      public static final int next_right_disable=0x7f0805f4;
      public static final int next_right_enable=0x7f0805f5;
      public static final int no_net=0x7f0805f6;
      public static final int no_point_icon=0x7f0805f7;
      /**
       * Every remaining name shares one long prefix and differs only in its last segment. Their
       * values run with no gap from 0x7f0805f8 to 0x7f080629, which makes 0x629 - 0x5f8 + 1 = 50
       * entries.
       */
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3d_grey=0x7f0805f8;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_3dguide=0x7f0805f9;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ali=0x7f0805fa;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_appqrcode=0x7f0805fb;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_arrow=0x7f0805fc;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_assist_error=0x7f0805fd;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cancel=0x7f0805fe;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselappbg=0x7f0805ff;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_carouselpadbg=0x7f080600;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cartabarrowdark=0x7f080601;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortasc=0x7f080602;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdefault=0x7f080603;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_categoriessortdesc=0x7f080604;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_chaimage=0x7f080605;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimed=0x7f080606;
      /**
       * claimed, claimedb, claimeddark and claimedr are four separate ids, 0x7f080606 through
       * 0x7f080609. The last segment is the only part of the name that tells them apart, so one
       * letter changes which drawable loads.
       */
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedb=0x7f080607;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimeddark=0x7f080608;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_claimedr=0x7f080609;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_close=0x7f08060a;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closeagree=0x7f08060b;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closedark=0x7f08060c;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_closelight=0x7f08060d;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_cmsicon=0x7f08060e;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_collo=0x7f08060f;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines=0x7f080610;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_coupon_lines_dark=0x7f080611;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dark_online=0x7f080612;
      /**
       * The dash family holds seven consecutive values, 0x7f080613 through 0x7f080619, with each
       * suffix mapped to its own entry.
       */
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dash=0x7f080613;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashb=0x7f080614;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashdark=0x7f080615;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashg=0x7f080616;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashr=0x7f080617;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmall=0x7f080618;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_dashsmalldark=0x7f080619;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_drawbackgroud=0x7f08061a;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_empty_user=0x7f08061b;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_emptybox=0x7f08061c;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_enabled=0x7f08061d;
      /**
       * ended, endedd, endeddark and endedsmall take 0x7f08061e through 0x7f080621. endedd and
       * endeddark share their first six letters, which makes them easy to confuse at a call site.
       */
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_ended=0x7f08061e;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedd=0x7f08061f;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endeddark=0x7f080620;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_endedsmall=0x7f080621;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_errornetwork=0x7f080622;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_faculty=0x7f080623;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_failicon=0x7f080624;
      /**
       * finished, finishedb, finisheddark and finishedr take 0x7f080625 through 0x7f080628,
       * following the same suffix pattern as the claimed family above.
       */
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finished=0x7f080625;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedb=0x7f080626;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finisheddark=0x7f080627;
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_finishedr=0x7f080628;
      /**
       * This is the highest value listed, 0x7f080629. Together with the lowest, 0x7f0804e5, it
       * bounds every id this class defines.
       */
      public static final int node_modules_hwvmall_vrnbussinesscomp_lib_src_common_imgarray_assets_firerank=0x7f080629;
}
