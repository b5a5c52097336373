/*
 * Declares named int constants whose values rise strictly in declaration order, so no two are
 * equal. Each is a compile-time constant, so javac copies its value into every class that reads
 * it, and it can serve as a switch case label; changing a value here means recompiling those
 * readers. Several runs of related names hold consecutive values, described where each run starts.
 * Gaps between runs mean one id can be computed from another only inside such a run.
 */
package app.res.strings;

public final class DrawableIds {
    /**
     * Starts a run of 83 consecutive values, 2131230726 through 2131230808, that ends at
     * abc_vector_test. For example, abc_ic_ab_back_material is the twentieth entry, so it is
     * 2131230726 + 19 = 2131230745.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    /**
     * Each _000 and _015 pair is consecutive: 2131230730 and 2131230731 for the check button, and
     * 2131230735 and 2131230736 for the radio button.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    /**
     * The six star entries run from 2131230757 to 2131230762. Full stars come before half stars,
     * and each group is ordered 16dp, 36dp, 48dp, so a half star is its full counterpart plus 3
     * (16dp: 2131230757 becomes 2131230760).
     */
    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    /**
     * From abc_item_background to abc_list_selector_holo, each dark entry is followed by its light
     * entry at the next value, for example 2131230764 and 2131230765. The unpaired list_divider,
     * focused and longpressed entries sit at 2131230766 to 2131230768.
     */
    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    public static final int abc_list_divider_mtrl_alpha = 2131230766;

    public static final int abc_list_focused_holo = 2131230767;

    public static final int abc_list_longpressed_holo = 2131230768;

    public static final int abc_list_pressed_holo_dark = 2131230769;

    public static final int abc_list_pressed_holo_light = 2131230770;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

    public static final int abc_list_selector_background_transition_holo_light = 2131230772;

    public static final int abc_list_selector_disabled_holo_dark = 2131230773;

    public static final int abc_list_selector_disabled_holo_light = 2131230774;

    public static final int abc_list_selector_holo_dark = 2131230775;

    public static final int abc_list_selector_holo_light = 2131230776;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

    public static final int abc_popup_background_mtrl_mult = 2131230778;

    public static final int abc_ratingbar_indicator_material = 2131230779;

    public static final int abc_ratingbar_material = 2131230780;

    public static final int abc_ratingbar_small_material = 2131230781;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

    public static final int abc_seekbar_thumb_material = 2131230787;

    public static final int abc_seekbar_tick_mark_material = 2131230788;

    public static final int abc_seekbar_track_material = 2131230789;

    public static final int abc_spinner_mtrl_am_alpha = 2131230790;

    public static final int abc_spinner_textfield_background_material = 2131230791;

    public static final int abc_switch_thumb_material = 2131230792;

    public static final int abc_switch_track_mtrl_alpha = 2131230793;

    public static final int abc_tab_indicator_material = 2131230794;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static final int abc_text_cursor_material = 2131230796;

    /**
     * The six handle entries, 2131230797 to 2131230802, alternate dark then light for left, middle
     * and right, so each light id is its dark id plus 1.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;

    public static final int abc_textfield_default_mtrl_alpha = 2131230804;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_material = 2131230807;

    public static final int abc_vector_test = 2131230808;

    /**
     * After the first run the values jump from 2131230808 to 2131230813. Later gaps follow, such
     * as 2131230824 to 2131230879 between add_new_device_close and album, so offsets cannot be
     * added across these entries to find another id.
     */
    public static final int about_molock_device = 2131230813;

    public static final int add_new_device = 2131230823;

    public static final int add_new_device_close = 2131230824;

    public static final int album = 2131230879;

    public static final int app_update_icon = 2131230886;

    public static final int arrow_down = 2131230887;

    public static final int arrow_up = 2131230889;

    public static final int avatar = 2131230895;

    public static final int avd_hide_password = 2131230896;

    public static final int avd_show_password = 2131230897;

    /**
     * back through base_divider are seven consecutive values, 2131230898 to 2131230904.
     */
    public static final int back = 2131230898;

    public static final int back_init_drawable = 2131230899;

    public static final int back_init_normal = 2131230900;

    public static final int back_init_pressed = 2131230901;

    public static final int back_pressed_drawable = 2131230902;

    public static final int back_pressed_white_drawable = 2131230903;

    public static final int base_divider = 2131230904;

    public static final int bg_edit_text = 2131230909;

    public static final int bg_edit_text_transparent = 2131230910;

    public static final int bg_white = 2131230919;

    public static final int bg_white_border = 2131230920;

    public static final int cancel = 2131230923;

    public static final int charge_pic = 2131230930;

    public static final int checkbox_drawable = 2131230931;

    public static final int checkbox_drawable2 = 2131230932;

    /**
     * The three circle backgrounds are consecutive: green 2131230935, red 2131230936, white
     * 2131230937.
     */
    public static final int circle_green_bg = 2131230935;

    public static final int circle_red_bg = 2131230936;

    public static final int circle_white_bg = 2131230937;

    public static final int dafault_indexBar_background = 2131230940;

    public static final int default_charge_pic = 2131230941;

    public static final int delete = 2131230943;

    public static final int delete_device = 2131230944;

    public static final int delete_key_icon = 2131230945;

    /**
     * design_bottom_navigation_item_background through device_slide take seven consecutive values,
     * 2131230946 to 2131230952.
     */
    public static final int design_bottom_navigation_item_background = 2131230946;

    public static final int design_fab_background = 2131230947;

    public static final int design_ic_visibility = 2131230948;

    public static final int design_ic_visibility_off = 2131230949;

    public static final int design_password_eye = 2131230950;

    public static final int design_snackbar_background = 2131230951;

    public static final int device_slide = 2131230952;

    public static final int device_type3 = 2131230956;

    public static final int dialog_cancel_btn_drawable = 2131230963;

    public static final int dialog_confirm_btn_drawable = 2131230964;

    public static final int fingerprint_add_img2 = 2131230976;

    public static final int fingerprint_add_img_n1 = 2131230977;

    public static final int fingerprint_add_img_u2 = 2131230978;

    /**
     * flashlight_on is flashlight_off plus 1 (2131230979 and 2131230980).
     */
    public static final int flashlight_off = 2131230979;

    public static final int flashlight_on = 2131230980;

    public static final int ic_back = 2131230994;

    public static final int ic_photo = 2131230995;

    public static final int icon_back_black = 2131230999;

    public static final int icon_back_white = 2131231000;

    public static final int icon_loading = 2131231014;

    public static final int indexable_bg_center_overlay = 2131231068;

    public static final int indexable_bg_md_overlay = 2131231069;

    public static final int ios_switch_back_drawable = 2131231073;

    public static final int ios_switch_thumb_selector = 2131231074;

    public static final int jpush_notification_icon = 2131231120;

    public static final int ksw_md_thumb = 2131231126;

    public static final int list_divider = 2131231129;

    /**
     * list_g2, list_gwz and list_irz take 2131231130 to 2131231132 and have no _none entry. From
     * list_mokey (2131231133) to list_u2_none (2131231144), each base name is followed by its
     * _none variant at the next value, for example list_n1 at 2131231137 and list_n1_none at
     * 2131231138.
     */
    public static final int list_g2 = 2131231130;

    public static final int list_gwz = 2131231131;

    public static final int list_irz = 2131231132;

    public static final int list_mokey = 2131231133;

    public static final int list_mokey_none = 2131231134;

    public static final int list_molock = 2131231135;

    public static final int list_molock_none = 2131231136;

    public static final int list_n1 = 2131231137;

    public static final int list_n1_none = 2131231138;

    public static final int list_sl1 = 2131231139;

    public static final int list_sl1_none = 2131231140;

    public static final int list_sl2 = 2131231141;

    public static final int list_sl2_none = 2131231142;

    public static final int list_u2 = 2131231143;

    public static final int list_u2_none = 2131231144;

    public static final int loading_dialog_background_drawable = 2131231146;

    public static final int loading_rotation_drawable = 2131231147;

    /**
     * The four logo entries are consecutive, 2131231178 to 2131231181.
     */
    public static final int logo_login = 2131231178;

    public static final int logo_side = 2131231179;

    public static final int logo_slide = 2131231180;

    public static final int logo_welcome = 2131231181;

    public static final int mini_charge_pic = 2131231183;

    public static final int molock_charge = 2131231189;

    public static final int molock_init_logo = 2131231190;

    public static final int navigation_empty_icon = 2131231194;

    public static final int notice_molock = 2131231200;

    /**
     * Twelve consecutive values, 2131231205 to 2131231216, run from notification_action_background
     * to notify_panel_notification_icon_bg. The next two entries continue the count to 2131231218.
     */
    public static final int notification_action_background = 2131231205;

    public static final int notification_bg = 2131231206;

    public static final int notification_bg_low = 2131231207;

    public static final int notification_bg_low_normal = 2131231208;

    public static final int notification_bg_low_pressed = 2131231209;

    public static final int notification_bg_normal = 2131231210;

    public static final int notification_bg_normal_pressed = 2131231211;

    public static final int notification_icon_background = 2131231212;

    public static final int notification_template_icon_bg = 2131231213;

    public static final int notification_template_icon_low_bg = 2131231214;

    public static final int notification_tile_bg = 2131231215;

    public static final int notify_panel_notification_icon_bg = 2131231216;

    /**
     * meldatro sits at 2131231217, between the notification run and password_input_selector. It
     * breaks the alphabetical order of the nearby names but keeps the values ascending.
     */
    public static final int meldatro = 2131231217;

    public static final int password_input_selector = 2131231218;

    public static final int pic_init_finish_molock = 2131231224;

    public static final int pic_init_start_molock_background = 2131231236;

    public static final int pic_reset_molock = 2131231244;

    public static final int record_finger_finish = 2131231257;

    /**
     * record_fingerprint_anim through record_fingerprint_anim_9 take 2131231270 to 2131231283 in
     * the string order of their suffixes, not numeric order. _1 is 2131231271, _10 to _13 are
     * 2131231272 to 2131231275, and _2 is 2131231276, so frame n is not record_fingerprint_anim_1
     * + n - 1 once n is above 1.
     */
    public static final int record_fingerprint_anim = 2131231270;

    public static final int record_fingerprint_anim_1 = 2131231271;

    public static final int record_fingerprint_anim_10 = 2131231272;

    public static final int record_fingerprint_anim_11 = 2131231273;

    public static final int record_fingerprint_anim_12 = 2131231274;

    public static final int record_fingerprint_anim_13 = 2131231275;

    public static final int record_fingerprint_anim_2 = 2131231276;

    public static final int record_fingerprint_anim_3 = 2131231277;

    public static final int record_fingerprint_anim_4 = 2131231278;

    public static final int record_fingerprint_anim_5 = 2131231279;

    public static final int record_fingerprint_anim_6 = 2131231280;

    public static final int record_fingerprint_anim_7 = 2131231281;

    public static final int record_fingerprint_anim_8 = 2131231282;

    public static final int record_fingerprint_anim_9 = 2131231283;

    /**
     * The g2 frames use the same string ordering: _1 is 2131231285, _10 and _11 are 2131231286 and
     * 2131231287, and _2 through _9 run from 2131231288 to 2131231295.
     */
    public static final int record_fingerprint_anim_g2 = 2131231284;

    public static final int record_fingerprint_anim_g2_1 = 2131231285;

    public static final int record_fingerprint_anim_g2_10 = 2131231286;

    public static final int record_fingerprint_anim_g2_11 = 2131231287;

    public static final int record_fingerprint_anim_g2_2 = 2131231288;

    public static final int record_fingerprint_anim_g2_3 = 2131231289;

    public static final int record_fingerprint_anim_g2_4 = 2131231290;

    public static final int record_fingerprint_anim_g2_5 = 2131231291;

    public static final int record_fingerprint_anim_g2_6 = 2131231292;

    public static final int record_fingerprint_anim_g2_7 = 2131231293;

    public static final int record_fingerprint_anim_g2_8 = 2131231294;

    public static final int record_fingerprint_anim_g2_9 = 2131231295;

    /**
     * record_fingerprint_ok and record_fingerprint_start (2131231296 and 2131231297) come directly
     * before step_0.
     */
    public static final int record_fingerprint_ok = 2131231296;

    public static final int record_fingerprint_start = 2131231297;

    /**
     * Steps 0 to 5 are consecutive, so step n is 2131231298 + n for n from 0 to 5; step 3, for
     * example, is 2131231301.
     */
    public static final int record_fingerprint_step_0 = 2131231298;

    public static final int record_fingerprint_step_1 = 2131231299;

    public static final int record_fingerprint_step_2 = 2131231300;

    public static final int record_fingerprint_step_3 = 2131231301;

    public static final int record_fingerprint_step_4 = 2131231302;

    public static final int record_fingerprint_step_5 = 2131231303;

    public static final int scan_light = 2131231308;

    public static final int setting = 2131231312;

    /**
     * slide_unlock is slide_lock plus 1 (2131231329 and 2131231330).
     */
    public static final int slide_lock = 2131231329;

    public static final int slide_unlock = 2131231330;

    /**
     * text_button_background_drawable through text_color_drawable4 form eight consecutive values,
     * 2131231354 to 2131231361. In each group of four the unsuffixed name comes first, then 2 and
     * 3, then _blue or 4.
     */
    public static final int text_button_background_drawable = 2131231354;

    public static final int text_button_background_drawable2 = 2131231355;

    public static final int text_button_background_drawable3 = 2131231356;

    public static final int text_button_background_drawable_blue = 2131231357;

    public static final int text_color_drawable = 2131231358;

    public static final int text_color_drawable2 = 2131231359;

    public static final int text_color_drawable3 = 2131231360;

    public static final int text_color_drawable4 = 2131231361;

    public static final int tooltip_frame_dark = 2131231364;

    public static final int tooltip_frame_light = 2131231365;

    /**
     * type_checked, type_checked2, type_normal and type_normal2 take 2131231404 to 2131231407, so
     * each normal id is its checked id plus 2.
     */
    public static final int type_checked = 2131231404;

    public static final int type_checked2 = 2131231405;

    public static final int type_normal = 2131231406;

    public static final int type_normal2 = 2131231407;
}
