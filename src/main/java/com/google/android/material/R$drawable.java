/*
 * Declares a holder of named integer ids for drawables, one public static int field per drawable,
 * with nothing here that reads, checks or changes them. The class has no methods and cannot be
 * instantiated, so the only way to use it is to read its static fields by name. The field names
 * appear in alphabetical order, and the hexadecimal values rise strictly in that same order, so no
 * two fields hold the same id. The fields are not final, so every reference reads the current
 * value at run time, and those reads are the state this class shares with its users.
 */
package com.google.android.material;

/**
 * Only static fields and a private constructor make up this class, so all access goes through the
 * class name. The class is initialized, and its field initializers run, on the first read of any
 * field.
 */
public final class R$drawable {

  /**
   * The fields are public, static and not final, so Java does not treat them as constant
   * expressions. A reader cannot use them as switch case labels or annotation values, and other
   * classes do not inline them at compile time. Each use reads the field when it runs, so a
   * reassignment anywhere changes what every later reader gets.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;

  public static int abc_action_bar_item_background_material = 0x7f080029;

  public static int abc_btn_borderless_material = 0x7f08002a;

  public static int abc_btn_check_material = 0x7f08002b;

  public static int abc_btn_check_material_anim = 0x7f08002c;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;

  public static int abc_btn_colored_material = 0x7f08002f;

  public static int abc_btn_default_mtrl_shape = 0x7f080030;

  public static int abc_btn_radio_material = 0x7f080031;

  public static int abc_btn_radio_material_anim = 0x7f080032;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;

  /**
   * The numeric suffixes on this name and the next are part of the identifiers and are used as
   * they stand. Their values follow on directly from the previous field: 0x7f080034, then
   * 0x7f080035, then 0x7f080036.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;

  public static int abc_cab_background_internal_bg = 0x7f080037;

  public static int abc_cab_background_top_material = 0x7f080038;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;

  public static int abc_control_background_material = 0x7f08003a;

  public static int abc_dialog_material_background = 0x7f08003b;

  public static int abc_edit_text_material = 0x7f08003c;

  public static int abc_ic_ab_back_material = 0x7f08003d;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;

  public static int abc_ic_clear_material = 0x7f08003f;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;

  public static int abc_ic_go_search_api_material = 0x7f080041;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;

  public static int abc_ic_menu_overflow_material = 0x7f080044;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;

  public static int abc_ic_search_api_material = 0x7f080048;

  public static int abc_ic_voice_search_api_material = 0x7f080049;

  public static int abc_item_background_holo_dark = 0x7f08004a;

  public static int abc_item_background_holo_light = 0x7f08004b;

  public static int abc_list_divider_material = 0x7f08004c;

  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;

  public static int abc_list_focused_holo = 0x7f08004e;

  public static int abc_list_longpressed_holo = 0x7f08004f;

  public static int abc_list_pressed_holo_dark = 0x7f080050;

  public static int abc_list_pressed_holo_light = 0x7f080051;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080053;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080054;

  public static int abc_list_selector_disabled_holo_light = 0x7f080055;

  public static int abc_list_selector_holo_dark = 0x7f080056;

  public static int abc_list_selector_holo_light = 0x7f080057;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;

  public static int abc_popup_background_mtrl_mult = 0x7f080059;

  public static int abc_ratingbar_indicator_material = 0x7f08005a;

  public static int abc_ratingbar_material = 0x7f08005b;

  public static int abc_ratingbar_small_material = 0x7f08005c;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;

  public static int abc_seekbar_thumb_material = 0x7f080062;

  public static int abc_seekbar_tick_mark_material = 0x7f080063;

  public static int abc_seekbar_track_material = 0x7f080064;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080065;

  public static int abc_spinner_textfield_background_material = 0x7f080066;

  public static int abc_star_black_48dp = 0x7f080067;

  public static int abc_star_half_black_48dp = 0x7f080068;

  public static int abc_switch_thumb_material = 0x7f080069;

  public static int abc_switch_track_mtrl_alpha = 0x7f08006a;

  public static int abc_tab_indicator_material = 0x7f08006b;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;

  public static int abc_text_cursor_material = 0x7f08006d;

  public static int abc_text_select_handle_left_mtrl = 0x7f08006e;

  public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;

  public static int abc_text_select_handle_right_mtrl = 0x7f080070;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080072;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;

  public static int abc_textfield_search_material = 0x7f080075;

  /**
   * This is the last field of the first unbroken run, which goes from 0x7f080028 up to 0x7f080076
   * with every step equal to one.
   */
  public static int abc_vector_test = 0x7f080076;

  /**
   * The values jump here. 0x7f080080 minus 0x7f080076 is 0x0A, or ten, so nine values in between
   * belong to no field in this class. Nothing here needs ids to be consecutive; any code that
   * loops over a range of them would hit those gaps.
   */
  public static int avd_hide_password = 0x7f080080;

  public static int avd_show_password = 0x7f080081;

  /**
   * There is another gap here, from 0x7f080081 to 0x7f0800b3. These eight fields then run
   * consecutively up to 0x7f0800ba.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f0800b3;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b4;

  public static int btn_checkbox_unchecked_mtrl = 0x7f0800b5;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b6;

  public static int btn_radio_off_mtrl = 0x7f0800b7;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800b8;

  public static int btn_radio_on_mtrl = 0x7f0800b9;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800ba;

  /**
   * There is a fresh run from 0x7f0800cb to 0x7f0800cf. Every field in the file keeps the same
   * upper part, 0x7f08, and only the lower part differs.
   */
  public static int design_fab_background = 0x7f0800cb;

  public static int design_ic_visibility = 0x7f0800cc;

  public static int design_ic_visibility_off = 0x7f0800cd;

  public static int design_password_eye = 0x7f0800ce;

  public static int design_snackbar_background = 0x7f0800cf;

  /**
   * This field stands alone at 0x7f0800ee. The next field starts at 0x7f080112, a step of 0x24, or
   * thirty-six.
   */
  public static int ic_arrow_back_black_24 = 0x7f0800ee;

  /**
   * Six consecutive values run from 0x7f080112 to 0x7f080117. As with every field here, sorting
   * the names still gives the same order as sorting the ids.
   */
  public static int ic_call_answer = 0x7f080112;

  public static int ic_call_answer_low = 0x7f080113;

  public static int ic_call_answer_video = 0x7f080114;

  public static int ic_call_answer_video_low = 0x7f080115;

  public static int ic_call_decline = 0x7f080116;

  public static int ic_call_decline_low = 0x7f080117;

  /**
   * There are two adjacent values here, 0x7f080124 and 0x7f080125, after a gap of twelve from the
   * previous run.
   */
  public static int ic_clear_black_24 = 0x7f080124;

  public static int ic_clock_black_24dp = 0x7f080125;

  /**
   * This field is followed by three consecutive ids starting at 0x7f080177 and four starting at
   * 0x7f08018a. The names still sort correctly, because "ic_m3" comes before "ic_mtrl" when
   * compared character by character.
   */
  public static int ic_keyboard_black_24dp = 0x7f08016e;

  public static int ic_m3_chip_check = 0x7f080177;

  public static int ic_m3_chip_checked_circle = 0x7f080178;

  public static int ic_m3_chip_close = 0x7f080179;

  public static int ic_mtrl_checked_circle = 0x7f08018a;

  public static int ic_mtrl_chip_checked_black = 0x7f08018b;

  public static int ic_mtrl_chip_checked_circle = 0x7f08018c;

  public static int ic_mtrl_chip_close_circle = 0x7f08018d;

  public static int ic_search_black_24 = 0x7f0801ab;

  /**
   * This is the widest gap so far, from 0x7f0801ab to 0x7f080252, which is 0xA7, or one hundred
   * sixty-seven.
   */
  public static int indeterminate_static = 0x7f080252;

  /**
   * This run goes from 0x7f08025e to 0x7f080268. The next run starts at 0x7f08026c and leaves out
   * three values.
   */
  public static int m3_avd_hide_password = 0x7f08025e;

  public static int m3_avd_show_password = 0x7f08025f;

  public static int m3_bottom_sheet_drag_handle = 0x7f080260;

  public static int m3_password_eye = 0x7f080261;

  public static int m3_popupmenu_background_overlay = 0x7f080262;

  public static int m3_radiobutton_ripple = 0x7f080263;

  public static int m3_selection_control_ripple = 0x7f080264;

  public static int m3_tabs_background = 0x7f080265;

  public static int m3_tabs_line_indicator = 0x7f080266;

  public static int m3_tabs_rounded_line_indicator = 0x7f080267;

  public static int m3_tabs_transparent_background = 0x7f080268;

  public static int material_cursor_drawable = 0x7f08026c;

  public static int material_ic_calendar_black_24dp = 0x7f08026d;

  public static int material_ic_clear_black_24dp = 0x7f08026e;

  public static int material_ic_edit_black_24dp = 0x7f08026f;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080270;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080271;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080272;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080273;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080274;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080275;

  /**
   * Only 0x7f080276 is skipped between the previous field and this one. From here the values run
   * unbroken up to 0x7f0802a9, across the mtrl, navigation and notification names.
   */
  public static int mtrl_bottomsheet_drag_handle = 0x7f080277;

  /**
   * The checkbox names that share this prefix sort by their suffixes, which is why
   * "checked_unchecked" comes before "icon" and the longer "icon_*" names come before
   * "unchecked_checked".
   */
  public static int mtrl_checkbox_button = 0x7f080278;

  public static int mtrl_checkbox_button_checked_unchecked = 0x7f080279;

  public static int mtrl_checkbox_button_icon = 0x7f08027a;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08027b;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08027c;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08027d;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08027e;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08027f;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080280;

  public static int mtrl_checkbox_button_unchecked_checked = 0x7f080281;

  public static int mtrl_dialog_background = 0x7f080282;

  public static int mtrl_dropdown_arrow = 0x7f080283;

  public static int mtrl_ic_arrow_drop_down = 0x7f080284;

  public static int mtrl_ic_arrow_drop_up = 0x7f080285;

  public static int mtrl_ic_cancel = 0x7f080286;

  public static int mtrl_ic_check_mark = 0x7f080287;

  public static int mtrl_ic_checkbox_checked = 0x7f080288;

  public static int mtrl_ic_checkbox_unchecked = 0x7f080289;

  public static int mtrl_ic_error = 0x7f08028a;

  public static int mtrl_ic_indeterminate = 0x7f08028b;

  public static int mtrl_navigation_bar_item_background = 0x7f08028c;

  public static int mtrl_popupmenu_background = 0x7f08028d;

  public static int mtrl_popupmenu_background_overlay = 0x7f08028e;

  /**
   * There are eleven consecutive values from 0x7f08028f to 0x7f080299 for the names that start
   * with this prefix. The track names follow right after them.
   */
  public static int mtrl_switch_thumb = 0x7f08028f;

  public static int mtrl_switch_thumb_checked = 0x7f080290;

  public static int mtrl_switch_thumb_checked_pressed = 0x7f080291;

  public static int mtrl_switch_thumb_checked_unchecked = 0x7f080292;

  public static int mtrl_switch_thumb_pressed = 0x7f080293;

  public static int mtrl_switch_thumb_pressed_checked = 0x7f080294;

  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080295;

  public static int mtrl_switch_thumb_unchecked = 0x7f080296;

  public static int mtrl_switch_thumb_unchecked_checked = 0x7f080297;

  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080298;

  public static int mtrl_switch_track = 0x7f080299;

  public static int mtrl_switch_track_decoration = 0x7f08029a;

  public static int mtrl_tabs_default_indicator = 0x7f08029b;

  public static int navigation_empty_icon = 0x7f08029c;

  public static int notification_action_background = 0x7f08029d;

  public static int notification_bg = 0x7f08029e;

  public static int notification_bg_low = 0x7f08029f;

  public static int notification_bg_low_normal = 0x7f0802a0;

  public static int notification_bg_low_pressed = 0x7f0802a1;

  public static int notification_bg_normal = 0x7f0802a2;

  public static int notification_bg_normal_pressed = 0x7f0802a3;

  public static int notification_icon_background = 0x7f0802a4;

  public static int notification_oversize_large_icon_bg = 0x7f0802a5;

  public static int notification_template_icon_bg = 0x7f0802a6;

  public static int notification_template_icon_low_bg = 0x7f0802a7;

  public static int notification_tile_bg = 0x7f0802a8;

  public static int notify_panel_notification_icon_bg = 0x7f0802a9;

  /**
   * There is a gap from 0x7f0802a9 up to 0x7f080320, which is 0x77, or one hundred nineteen.
   */
  public static int test_level_drawable = 0x7f080320;

  /**
   * 0x7f080321 is skipped. This field and the last one hold the two highest ids in the class.
   */
  public static int tooltip_frame_dark = 0x7f080322;

  public static int tooltip_frame_light = 0x7f080323;

  /**
   * The private constructor with an empty body stops other classes from creating instances. It
   * changes nothing, because every member here is static and read through the class itself.
   */
  private R$drawable() {
  }
}
