/*
 * Maps names to fixed int ids: each public static final field of DrawableIds holds one number, and
 * callers read it by field name instead of writing the number out. Most fields take their value
 * from a literal on the declaration. Ten fields are blank finals that the static block at the end
 * assigns when the class is initialized, so those ten are not compile-time constants. Along the
 * declaration order, which follows the names sorted, the values rise from 2131230728 to
 * 2131231398, mostly in steps of one with some numbers skipped, and the statically assigned values
 * fill the free slots between their neighbours.
 */
package com.galnolor.note;

/**
 * drawable 资源 id
 */
public final class DrawableIds {
    /**
     * The abc_ names take the 79 consecutive values 2131230728 through 2131230806, one per
     * declaration. Any field in this run therefore equals 2131230728 plus its distance from this
     * first field; abc_list_longpressed_holo, 39 fields down, is 2131230767. Every value is a
     * literal and nothing in the class derives one value from another, so inserting, removing or
     * renaming a field here leaves the other numbers as they are.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    public static final int abc_list_divider_material = 2131230764;
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    public static final int abc_star_black_48dp = 2131230791;
    public static final int abc_star_half_black_48dp = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl = 2131230799;
    public static final int abc_text_select_handle_right_mtrl = 2131230800;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    /**
     * Last of the abc_ run: 2131230728 + 78 = 2131230806, the 79th value.
     */
    public static final int abc_vector_test = 2131230806;
    /**
     * The numbering jumps here: abc_vector_test is 2131230806 and account_icon is 2131230809, so
     * 2131230807 and 2131230808 belong to no field of this class. Code that steps through the
     * values by adding one cannot expect each number to have a name here.
     */
    public static final int account_icon = 2131230809;
    public static final int amazon_image_share = 2131230810;
    /**
     * A second jump: the field just above holds 2131230810 and avd_hide_password holds 2131230815,
     * so the four numbers 2131230811 to 2131230814 are not declared in this class.
     */
    public static final int avd_hide_password = 2131230815;
    public static final int avd_show_password = 2131230816;
    public static final int bg_device_page = 2131230817;
    /**
     * The eight bg_eq_ fields run without a gap from 2131230818 to 2131230825, so bg_eq_speech,
     * the eighth, is 2131230818 + 7.
     */
    public static final int bg_eq_acoustic = 2131230818;
    public static final int bg_eq_ankerwork = 2131230819;
    public static final int bg_eq_bass = 2131230820;
    public static final int bg_eq_classical = 2131230821;
    public static final int bg_eq_electronic = 2131230822;
    public static final int bg_eq_rb = 2131230823;
    public static final int bg_eq_rock = 2131230824;
    public static final int bg_eq_speech = 2131230825;
    public static final int bg_gdpr = 2131230826;
    public static final int bg_nophoto = 2131230827;
    public static final int brvah_sample_footer_loading = 2131230828;
    public static final int brvah_sample_footer_loading_progress = 2131230829;
    /**
     * These eight btn_ fields take 2131230830 to 2131230837 in declaration order: the four
     * btn_checkbox_ names come first (830 to 833), then the four btn_radio_ names (834 to 837).
     */
    public static final int btn_checkbox_checked_mtrl = 2131230830;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230831;
    public static final int btn_checkbox_unchecked_mtrl = 2131230832;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230833;
    public static final int btn_radio_off_mtrl = 2131230834;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230835;
    public static final int btn_radio_on_mtrl = 2131230836;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230837;
    /**
     * The bare name close (2131230838) and ic_close (2131231028, set in the static block) are
     * separate fields with different values, so one cannot stand in for the other.
     */
    public static final int close = 2131230838;
    public static final int common_checkbox_bg = 2131230839;
    public static final int common_choose_selector = 2131230840;
    public static final int common_choose_t5_selector = 2131230841;
    public static final int common_circle_bcr_white = 2131230842;
    public static final int common_circle_bcw = 2131230843;
    public static final int common_circle_brand = 2131230844;
    public static final int common_circle_eaeaea = 2131230845;
    public static final int common_circle_gradient = 2131230846;
    public static final int common_color_bcw_bcb_selector = 2131230847;
    public static final int common_color_blue_t1_selector = 2131230848;
    public static final int common_color_brand_bgc2_selector = 2131230849;
    public static final int common_color_t1_brand_selector = 2131230850;
    public static final int common_continuous_selector = 2131230851;
    public static final int common_crop_all_selector = 2131230852;
    public static final int common_crop_auto_selector = 2131230853;
    public static final int common_cursor_brand_color = 2131230854;
    public static final int common_cursor_t1_2 = 2131230855;
    public static final int common_device_mic_status_selector = 2131230856;
    public static final int common_device_mute_selector = 2131230857;
    public static final int common_enjoy_help_icon = 2131230858;
    public static final int common_enjoy_no_bg = 2131230859;
    public static final int common_enjoy_tips_icon = 2131230860;
    public static final int common_enjoy_yes_bg = 2131230861;
    public static final int common_full_open_on_phone = 2131230862;
    /**
     * The next eighteen fields take 2131230863 through 2131230880. The nine ..._btn_icon_ names
     * come first and the nine ..._btn_text_ names follow, each nine in the same suffix order
     * (dark, dark_focused, dark_normal, dark_normal_background, disabled, light, light_focused,
     * light_normal, light_normal_background). A text field therefore equals its icon twin plus 9;
     * for example, the icon dark field is 2131230863 and the text dark field is 2131230872.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230863;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230864;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230865;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230866;
    public static final int common_google_signin_btn_icon_disabled = 2131230867;
    public static final int common_google_signin_btn_icon_light = 2131230868;
    public static final int common_google_signin_btn_icon_light_focused = 2131230869;
    public static final int common_google_signin_btn_icon_light_normal = 2131230870;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230871;
    public static final int common_google_signin_btn_text_dark = 2131230872;
    public static final int common_google_signin_btn_text_dark_focused = 2131230873;
    public static final int common_google_signin_btn_text_dark_normal = 2131230874;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230875;
    public static final int common_google_signin_btn_text_disabled = 2131230876;
    public static final int common_google_signin_btn_text_light = 2131230877;
    public static final int common_google_signin_btn_text_light_focused = 2131230878;
    public static final int common_google_signin_btn_text_light_normal = 2131230879;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230880;
    public static final int common_help_bottom_bcw = 2131230881;
    public static final int common_loading_pdf = 2131230882;
    public static final int common_login_bt_bg = 2131230883;
    /**
     * Declared without a value. The static block at the end sets it to 2131230884, the number
     * between common_login_bt_bg (2131230883) and common_no_message (2131230885). Because the
     * value comes from an initializer block and not a constant expression, this field is not a
     * compile-time constant: it cannot serve as a switch case label or an annotation value. Other
     * classes also read it at run time instead of having the number copied into them when
     * compiled, and that read first runs this class's static initialization.
     */
    public static final int common_muti_sel_selector;
    public static final int common_no_message = 2131230885;
    public static final int common_pdf_edit_add_selector = 2131230886;
    public static final int common_pdf_edit_crop_selector = 2131230887;
    public static final int common_pdf_edit_delete_selector = 2131230888;
    public static final int common_pdf_edit_filter_selector = 2131230889;
    public static final int common_pdf_edit_sort_selector = 2131230890;
    public static final int common_picture_sel_selector = 2131230891;
    public static final int common_rectangle_bcp1_10 = 2131230892;
    public static final int common_rectangle_bcp2_20 = 2131230893;
    public static final int common_rectangle_bcp3_20 = 2131230894;
    public static final int common_rectangle_bcw_05_16 = 2131230895;
    public static final int common_rectangle_bcw_16 = 2131230896;
    public static final int common_rectangle_bcw_8 = 2131230897;
    public static final int common_rectangle_eaeaea_8 = 2131230898;
    public static final int common_rectangle_eaeaea_top_8 = 2131230899;
    public static final int common_rectangle_indicator_2 = 2131230900;
    public static final int common_rectangle_neutral1_2 = 2131230901;
    public static final int common_rectangle_t2_solid_10 = 2131230902;
    public static final int common_red_dot = 2131230903;
    public static final int common_rotate_left_selector = 2131230904;
    public static final int common_rotate_right_selector = 2131230905;
    public static final int common_seekbar_progress_volume = 2131230906;
    public static final int common_seekbar_progress_volume_small = 2131230907;
    public static final int common_selector_click = 2131230908;
    public static final int common_shape_333_4 = 2131230909;
    public static final int common_shape_bcb_20 = 2131230910;
    public static final int common_shape_bcb_stroke_2 = 2131230911;
    public static final int common_shape_bcp1_10 = 2131230912;
    public static final int common_shape_bcr_12 = 2131230913;
    public static final int common_shape_bcr_14 = 2131230914;
    public static final int common_shape_bct_4 = 2131230915;
    public static final int common_shape_bct_blueygrey_1 = 2131230916;
    public static final int common_shape_bcw_10 = 2131230917;
    public static final int common_shape_bcw_16 = 2131230918;
    public static final int common_shape_bcw_8 = 2131230919;
    public static final int common_shape_bcw_top_16 = 2131230920;
    public static final int common_shape_bg_dialog = 2131230921;
    public static final int common_shape_bgc1_4 = 2131230922;
    public static final int common_shape_bgc1_8 = 2131230923;
    public static final int common_shape_bgc2_4 = 2131230924;
    public static final int common_shape_bgc2_top_16 = 2131230925;
    /**
     * Blank final like common_muti_sel_selector: the static block gives it 2131230926, between
     * common_shape_bgc2_top_16 (2131230925) and common_shape_blue_trans_selector (2131230927). It
     * has the same limits: it is not a compile-time constant and cannot be a case label.
     */
    public static final int common_shape_blue_4;
    public static final int common_shape_blue_trans_selector = 2131230927;
    public static final int common_shape_brand_4 = 2131230928;
    public static final int common_shape_button_cancel = 2131230929;
    public static final int common_shape_button_confirm = 2131230930;
    public static final int common_shape_button_left = 2131230931;
    public static final int common_shape_button_right = 2131230932;
    public static final int common_shape_button_single = 2131230933;
    public static final int common_shape_charcoalgrey_6 = 2131230934;
    public static final int common_shape_device_mode_nor = 2131230935;
    public static final int common_shape_device_mode_sel = 2131230936;
    public static final int common_shape_device_mode_selector = 2131230937;
    public static final int common_shape_divider = 2131230938;
    public static final int common_shape_palegrey3_10 = 2131230939;
    public static final int common_shape_palegrey3_4 = 2131230940;
    public static final int common_shape_palegrey3_6 = 2131230941;
    public static final int common_shape_palegrey3_6_bcp1_1 = 2131230942;
    public static final int common_shape_palegrey3_bcp1_1_selector = 2131230943;
    public static final int common_shape_palegrey_10_top = 2131230944;
    public static final int common_shape_palegrey_12 = 2131230945;
    public static final int common_shape_palegrey_14 = 2131230946;
    public static final int common_shape_palegrey_8 = 2131230947;
    public static final int common_shape_palegrey_bcr_14_selector = 2131230948;
    public static final int common_shape_palegrey_bcw_selector = 2131230949;
    public static final int common_shape_transparent_21_bcw_1 = 2131230950;
    public static final int common_shape_transparent_4_brand_1 = 2131230951;
    public static final int common_shape_transparent_4_t3_1 = 2131230952;
    public static final int common_shape_transparent_4_t3_brand_selector = 2131230953;
    public static final int common_shape_transparent_bcb_selector = 2131230954;
    public static final int common_shape_white_10_top = 2131230955;
    public static final int common_survey_dialog_bottom_bg = 2131230956;
    public static final int common_survey_dialog_mid_bg = 2131230957;
    public static final int common_survey_dialog_top_bg = 2131230958;
    public static final int common_switch_light_selector = 2131230959;
    public static final int common_switch_small_no = 2131230960;
    public static final int common_switch_small_yes = 2131230961;
    public static final int common_switch_thumb = 2131230962;
    public static final int common_triangle_charcoalgrey = 2131230963;
    public static final int design_fab_background = 2131230964;
    public static final int design_ic_visibility = 2131230965;
    public static final int design_ic_visibility_off = 2131230966;
    public static final int design_password_eye = 2131230967;
    public static final int design_snackbar_background = 2131230968;
    /**
     * The four device_a351x fields take 2131230969 to 2131230972, the a3510 pair first, then the
     * a3511 pair. After them the numbering skips 2131230973 to 2131230975 before
     * device_mic_state_close.
     */
    public static final int device_a3510_music_help = 2131230969;
    public static final int device_a3510_sound_help = 2131230970;
    public static final int device_a3511_music_help = 2131230971;
    public static final int device_a3511_sound_help = 2131230972;
    public static final int device_mic_state_close = 2131230976;
    public static final int device_mic_state_open = 2131230977;
    /**
     * Another jump: device_mic_state_open is 2131230977 and feedback_others_big is 2131230981, so
     * 2131230978 to 2131230980 are not declared here.
     */
    public static final int feedback_others_big = 2131230981;
    public static final int googleg_disabled_color_18 = 2131230982;
    public static final int googleg_standard_color_18 = 2131230983;
    public static final int home_icon_update = 2131230984;
    /**
     * The ic_3301 and ic_3305 fields take the five consecutive numbers 2131230985 to 2131230989,
     * the two 3301 names first.
     */
    public static final int ic_3301_mutiperson = 2131230985;
    public static final int ic_3301_singperson = 2131230986;
    public static final int ic_3305_directional = 2131230987;
    public static final int ic_3305_live = 2131230988;
    public static final int ic_3305_meeting = 2131230989;
    public static final int ic_add_btc = 2131230990;
    public static final int ic_add_choose = 2131230991;
    public static final int ic_add_pdf = 2131230992;
    public static final int ic_add_t1 = 2131230993;
    public static final int ic_add_unchoose = 2131230994;
    public static final int ic_album = 2131230995;
    public static final int ic_ankerwork = 2131230996;
    public static final int ic_ankerwork_logo = 2131230997;
    public static final int ic_arrow = 2131230998;
    public static final int ic_arrow_high = 2131230999;
    public static final int ic_arrow_low = 2131231000;
    public static final int ic_auto_photo = 2131231001;
    /**
     * Blank final set in the static block to 2131231002, the slot between ic_auto_photo
     * (2131231001) and ic_back_white (2131231003). Its value is only fixed once class
     * initialization has run, so it cannot appear as a switch case label.
     */
    public static final int ic_back;
    public static final int ic_back_white = 2131231003;
    /**
     * The six battery fields are consecutive, so ic_battery_n = 2131231004 + n for n from 0 to 5.
     * For example, ic_battery_3 = 2131231007. The formula holds only while the six literals stay
     * in this unbroken run, and there is no ic_battery_6 to fall back on for n above 5.
     */
    public static final int ic_battery_0 = 2131231004;
    public static final int ic_battery_1 = 2131231005;
    public static final int ic_battery_2 = 2131231006;
    public static final int ic_battery_3 = 2131231007;
    public static final int ic_battery_4 = 2131231008;
    public static final int ic_battery_5 = 2131231009;
    public static final int ic_bg_img_dirmode = 2131231010;
    public static final int ic_bg_img_live = 2131231011;
    public static final int ic_bg_img_meetingmode = 2131231012;
    public static final int ic_camerapermission = 2131231013;
    public static final int ic_cancel = 2131231014;
    public static final int ic_cancel_pdf = 2131231015;
    public static final int ic_cb_enterpassword_appear = 2131231016;
    public static final int ic_cb_enterpassword_disappear = 2131231017;
    public static final int ic_changtu = 2131231018;
    /**
     * The charging fields follow the same pattern, ic_charging_n = 2131231019 + n for n from 0 to
     * 5. Each one is exactly 15 above the battery field with the same index: ic_charging_2 is
     * 2131231021 and ic_battery_2 is 2131231006.
     */
    public static final int ic_charging_0 = 2131231019;
    public static final int ic_charging_1 = 2131231020;
    public static final int ic_charging_2 = 2131231021;
    public static final int ic_charging_3 = 2131231022;
    public static final int ic_charging_4 = 2131231023;
    public static final int ic_charging_5 = 2131231024;
    public static final int ic_choose = 2131231025;
    public static final int ic_choose_t5 = 2131231026;
    public static final int ic_clock_black_24dp = 2131231027;
    /**
     * Blank final set in the static block to 2131231028, between ic_clock_black_24dp (2131231027)
     * and ic_close_black (2131231029). This is a different number from the field named close.
     */
    public static final int ic_close;
    public static final int ic_close_black = 2131231029;
    /**
     * ic_close_black is 2131231029 and ic_close_search is 2131231031, so 2131231030 is not
     * declared here.
     */
    public static final int ic_close_search = 2131231031;
    public static final int ic_collage_pdf = 2131231032;
    public static final int ic_confirm_pdf = 2131231033;
    public static final int ic_continuousphoto = 2131231034;
    public static final int ic_continuousphoto_sel = 2131231035;
    public static final int ic_copy = 2131231036;
    public static final int ic_correct = 2131231037;
    public static final int ic_crop = 2131231038;
    public static final int ic_crop_all_pdf = 2131231039;
    public static final int ic_crop_all_sel_pdf = 2131231040;
    public static final int ic_crop_auto_pdf = 2131231041;
    public static final int ic_crop_auto_sel_pdf = 2131231042;
    public static final int ic_crop_choose = 2131231043;
    public static final int ic_crop_unchoose = 2131231044;
    public static final int ic_def_pdf = 2131231045;
    /**
     * ic_delect (2131231046) and ic_delete (2131231047) are two separate fields with neighbouring
     * values. Each name reads only its own number.
     */
    public static final int ic_delect = 2131231046;
    public static final int ic_delete = 2131231047;
    /**
     * ic_delete is 2131231047 and ic_delete_black is 2131231049, leaving 2131231048 without a
     * field in this class.
     */
    public static final int ic_delete_black = 2131231049;
    public static final int ic_delete_pdf = 2131231050;
    public static final int ic_detect_choose = 2131231051;
    public static final int ic_detect_unchoose = 2131231052;
    public static final int ic_device_home_empty = 2131231053;
    public static final int ic_device_manager = 2131231054;
    public static final int ic_device_reconnect = 2131231055;
    public static final int ic_devicemanager_add = 2131231056;
    /**
     * Blank final set in the static block to 2131231057, the slot between ic_devicemanager_add
     * (2131231056) and ic_email_feedback (2131231058).
     */
    public static final int ic_edit_pdf;
    public static final int ic_email_feedback = 2131231058;
    public static final int ic_eq_edit = 2131231059;
    public static final int ic_exclamation_mark = 2131231060;
    public static final int ic_feedback = 2131231061;
    public static final int ic_filter = 2131231062;
    public static final int ic_filter_choose = 2131231063;
    public static final int ic_filter_unchoose = 2131231064;
    /**
     * This and the next two fields are blank finals that the static block fills with the
     * consecutive values 2131231065, 2131231066 and 2131231067. That puts them right after
     * ic_filter_unchoose (2131231064) and before ic_frame_homepage (2131231068).
     */
    public static final int ic_finish;
    public static final int ic_flashlights_off;
    public static final int ic_flashlights_on;
    public static final int ic_frame_homepage = 2131231068;
    /**
     * Two more blank finals: the static block gives ic_grid_off 2131231069 and ic_grid_on
     * 2131231070, just before ic_help (2131231071).
     */
    public static final int ic_grid_off;
    public static final int ic_grid_on;
    public static final int ic_help = 2131231071;
    public static final int ic_help_tips = 2131231072;
    public static final int ic_home_deviceadd = 2131231073;
    public static final int ic_home_devicesettings = 2131231074;
    public static final int ic_icpopupcancel = 2131231075;
    public static final int ic_img_logo_drive = 2131231076;
    /**
     * These two fields (2131231077 and 2131231078) are distinct from img_update_finished_grey and
     * img_update_finished_white further down (2131231180 and 2131231181), despite the similar
     * names.
     */
    public static final int ic_img_update_finish_gray = 2131231077;
    public static final int ic_img_update_finish_white = 2131231078;
    public static final int ic_index_bg_pdf = 2131231079;
    public static final int ic_keyboard_black_24dp = 2131231080;
    public static final int ic_launcher_background = 2131231081;
    public static final int ic_launcher_foreground = 2131231082;
    public static final int ic_live_chat = 2131231083;
    public static final int ic_loading_rotate = 2131231084;
    public static final int ic_logo = 2131231085;
    public static final int ic_logo_brand = 2131231086;
    public static final int ic_me_about = 2131231087;
    public static final int ic_me_settings = 2131231088;
    public static final int ic_meeting_press = 2131231089;
    public static final int ic_meeting_unpress = 2131231090;
    public static final int ic_menu_pdf = 2131231091;
    /**
     * ic_menu_pdf is 2131231091 and ic_modify is 2131231095, so the three numbers 2131231092 to
     * 2131231094 are not declared here.
     */
    public static final int ic_modify = 2131231095;
    public static final int ic_more = 2131231096;
    public static final int ic_mtrl_checked_circle = 2131231097;
    public static final int ic_mtrl_chip_checked_black = 2131231098;
    public static final int ic_mtrl_chip_checked_circle = 2131231099;
    public static final int ic_mtrl_chip_close_circle = 2131231100;
    public static final int ic_mute_press = 2131231101;
    public static final int ic_mute_unpress = 2131231102;
    public static final int ic_muti_sel_pdf = 2131231103;
    public static final int ic_muti_unsel_pdf = 2131231104;
    public static final int ic_no_selected = 2131231105;
    public static final int ic_notice = 2131231106;
    public static final int ic_order = 2131231107;
    public static final int ic_page_left = 2131231108;
    public static final int ic_page_right = 2131231109;
    public static final int ic_pdf_edit = 2131231110;
    public static final int ic_phone = 2131231111;
    public static final int ic_phone_number = 2131231112;
    public static final int ic_pic_pdf = 2131231113;
    public static final int ic_place_load = 2131231114;
    public static final int ic_place_load_small = 2131231115;
    public static final int ic_popup_cancel = 2131231116;
    public static final int ic_power_off = 2131231117;
    public static final int ic_print = 2131231118;
    public static final int ic_pulltorefresh_arrow = 2131231119;
    public static final int ic_question = 2131231120;
    public static final int ic_reduce = 2131231121;
    public static final int ic_rename = 2131231122;
    public static final int ic_rename_eq = 2131231123;
    public static final int ic_retake = 2131231124;
    public static final int ic_rotate = 2131231125;
    public static final int ic_rotate_90 = 2131231126;
    public static final int ic_rotate_left_pdf = 2131231127;
    public static final int ic_rotate_left_sel_pdf = 2131231128;
    public static final int ic_rotate_right_pdf = 2131231129;
    public static final int ic_rotate_right_sel_pdf = 2131231130;
    public static final int ic_save = 2131231131;
    public static final int ic_scanner_circle = 2131231132;
    public static final int ic_search = 2131231133;
    public static final int ic_sel_pdf = 2131231134;
    public static final int ic_selected = 2131231135;
    public static final int ic_share = 2131231136;
    public static final int ic_share_pdf = 2131231137;
    public static final int ic_sort_choose = 2131231138;
    public static final int ic_sort_unchoose = 2131231139;
    public static final int ic_speaker = 2131231140;
    public static final int ic_speaker_mute = 2131231141;
    public static final int ic_storagepermission = 2131231142;
    /**
     * The largest jump among the ic_ fields: ic_storagepermission is 2131231142 and ic_time_pdf is
     * 2131231149, so the six numbers 2131231143 to 2131231148 have no field here.
     */
    public static final int ic_time_pdf = 2131231149;
    public static final int ic_tips = 2131231150;
    public static final int ic_to_pdf = 2131231151;
    public static final int ic_tuku = 2131231152;
    public static final int ic_unchoose = 2131231153;
    public static final int ic_unchoose_t5 = 2131231154;
    public static final int ic_unsel_pdf = 2131231155;
    public static final int ic_user_about = 2131231156;
    public static final int ic_user_device = 2131231157;
    public static final int ic_user_help = 2131231158;
    public static final int ic_user_profile = 2131231159;
    public static final int ic_user_settings = 2131231160;
    public static final int ic_volume_high = 2131231161;
    public static final int ic_volume_low = 2131231162;
    public static final int ic_volume_thumb = 2131231163;
    public static final int img_adddevice = 2131231164;
    public static final int img_bluetooth = 2131231165;
    public static final int img_cloud_file = 2131231166;
    public static final int img_default = 2131231167;
    public static final int img_devicemanager = 2131231168;
    /**
     * The five img_homepage_ fields are consecutive, 2131231169 for the 3301 name up to 2131231173
     * for the 3511 name.
     */
    public static final int img_homepage_3301 = 2131231169;
    public static final int img_homepage_3302 = 2131231170;
    public static final int img_homepage_3305 = 2131231171;
    public static final int img_homepage_3510 = 2131231172;
    public static final int img_homepage_3511 = 2131231173;
    public static final int img_human = 2131231174;
    public static final int img_nonetwork = 2131231175;
    public static final int img_normal_commingsoon = 2131231176;
    public static final int img_savesettings = 2131231177;
    public static final int img_scanner_default = 2131231178;
    public static final int img_standbmode = 2131231179;
    public static final int img_update_finished_grey = 2131231180;
    public static final int img_update_finished_white = 2131231181;
    public static final int language_icon_select = 2131231182;
    /**
     * The 32 lft_ fields run without a gap, so lft_nn = 2131231183 + nn for the two-digit index nn
     * from 00 to 31. For example, lft_20 = 2131231203 and lft_31 = 2131231214. The formula breaks
     * for 32 and above, because 2131231215 is loading_01.
     */
    public static final int lft_00 = 2131231183;
    public static final int lft_01 = 2131231184;
    public static final int lft_02 = 2131231185;
    public static final int lft_03 = 2131231186;
    public static final int lft_04 = 2131231187;
    public static final int lft_05 = 2131231188;
    public static final int lft_06 = 2131231189;
    public static final int lft_07 = 2131231190;
    public static final int lft_08 = 2131231191;
    public static final int lft_09 = 2131231192;
    public static final int lft_10 = 2131231193;
    public static final int lft_11 = 2131231194;
    public static final int lft_12 = 2131231195;
    public static final int lft_13 = 2131231196;
    public static final int lft_14 = 2131231197;
    public static final int lft_15 = 2131231198;
    public static final int lft_16 = 2131231199;
    public static final int lft_17 = 2131231200;
    public static final int lft_18 = 2131231201;
    public static final int lft_19 = 2131231202;
    public static final int lft_20 = 2131231203;
    public static final int lft_21 = 2131231204;
    public static final int lft_22 = 2131231205;
    public static final int lft_23 = 2131231206;
    public static final int lft_24 = 2131231207;
    public static final int lft_25 = 2131231208;
    public static final int lft_26 = 2131231209;
    public static final int lft_27 = 2131231210;
    public static final int lft_28 = 2131231211;
    public static final int lft_29 = 2131231212;
    public static final int lft_30 = 2131231213;
    public static final int lft_31 = 2131231214;
    /**
     * The loading_ fields start at index 01, so loading_nn = 2131231214 + nn for nn from 01 to 12.
     * For example, loading_07 = 2131231221. The base 2131231214 is itself lft_31, so index 00 does
     * not give a loading_ value.
     */
    public static final int loading_01 = 2131231215;
    public static final int loading_02 = 2131231216;
    public static final int loading_03 = 2131231217;
    public static final int loading_04 = 2131231218;
    public static final int loading_05 = 2131231219;
    public static final int loading_06 = 2131231220;
    public static final int loading_07 = 2131231221;
    public static final int loading_08 = 2131231222;
    public static final int loading_09 = 2131231223;
    public static final int loading_10 = 2131231224;
    public static final int loading_11 = 2131231225;
    public static final int loading_12 = 2131231226;
    /**
     * The ten material_ fields take 2131231227 to 2131231236 with no gap, starting with
     * material_cursor_drawable.
     */
    public static final int material_cursor_drawable = 2131231227;
    public static final int material_ic_calendar_black_24dp = 2131231228;
    public static final int material_ic_clear_black_24dp = 2131231229;
    public static final int material_ic_edit_black_24dp = 2131231230;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231231;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231232;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231233;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231234;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231235;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231236;
    /**
     * The numbering jumps from 2131231236 (material_ic_menu_arrow_up_black_24dp) to 2131231246
     * here, so the nine numbers 2131231237 to 2131231245 are not declared in this class.
     */
    public static final int mtrl_dialog_background = 2131231246;
    public static final int mtrl_dropdown_arrow = 2131231247;
    public static final int mtrl_ic_arrow_drop_down = 2131231248;
    public static final int mtrl_ic_arrow_drop_up = 2131231249;
    public static final int mtrl_ic_cancel = 2131231250;
    public static final int mtrl_ic_error = 2131231251;
    public static final int mtrl_navigation_bar_item_background = 2131231252;
    public static final int mtrl_popupmenu_background = 2131231253;
    public static final int mtrl_popupmenu_background_dark = 2131231254;
    public static final int mtrl_tabs_default_indicator = 2131231255;
    public static final int navigation_empty_icon = 2131231256;
    /**
     * The eleven notification_ fields take 2131231257 to 2131231267 in order, and
     * notify_panel_notification_icon_bg continues the run at 2131231268.
     */
    public static final int notification_action_background = 2131231257;
    public static final int notification_bg = 2131231258;
    public static final int notification_bg_low = 2131231259;
    public static final int notification_bg_low_normal = 2131231260;
    public static final int notification_bg_low_pressed = 2131231261;
    public static final int notification_bg_normal = 2131231262;
    public static final int notification_bg_normal_pressed = 2131231263;
    public static final int notification_icon_background = 2131231264;
    public static final int notification_template_icon_bg = 2131231265;
    public static final int notification_template_icon_low_bg = 2131231266;
    public static final int notification_tile_bg = 2131231267;
    public static final int notify_panel_notification_icon_bg = 2131231268;
    public static final int ota_refresh = 2131231269;
    /**
     * The 80 picture_ fields are consecutive from 2131231270 to 2131231349. A field in this run
     * equals 2131231270 plus its distance from this first field; picture_icon_back, 25 fields
     * down, is 2131231295.
     */
    public static final int picture_album_bg = 2131231270;
    public static final int picture_anim_progress = 2131231271;
    public static final int picture_audio_placeholder = 2131231272;
    public static final int picture_btn_bottom_selector = 2131231273;
    public static final int picture_btn_left_bottom_selector = 2131231274;
    public static final int picture_btn_left_false = 2131231275;
    public static final int picture_btn_left_true = 2131231276;
    public static final int picture_btn_music_shape = 2131231277;
    public static final int picture_btn_right_bottom_selector = 2131231278;
    public static final int picture_btn_right_false = 2131231279;
    public static final int picture_btn_right_true = 2131231280;
    public static final int picture_check_green = 2131231281;
    public static final int picture_checkbox_num_selector = 2131231282;
    public static final int picture_checkbox_selector = 2131231283;
    public static final int picture_dialog_custom_bg = 2131231284;
    public static final int picture_dialog_shadow = 2131231285;
    public static final int picture_gif_tag = 2131231286;
    public static final int picture_ic_camera = 2131231287;
    public static final int picture_ic_flash_auto = 2131231288;
    public static final int picture_ic_flash_off = 2131231289;
    public static final int picture_ic_flash_on = 2131231290;
    public static final int picture_icon_arrow_down = 2131231291;
    public static final int picture_icon_arrow_up = 2131231292;
    public static final int picture_icon_audio = 2131231293;
    public static final int picture_icon_audio_bg = 2131231294;
    public static final int picture_icon_back = 2131231295;
    public static final int picture_icon_back_arrow = 2131231296;
    public static final int picture_icon_black_delete = 2131231297;
    public static final int picture_icon_blue_org_normal = 2131231298;
    public static final int picture_icon_camera = 2131231299;
    public static final int picture_icon_check = 2131231300;
    public static final int picture_icon_checked = 2131231301;
    public static final int picture_icon_close = 2131231302;
    public static final int picture_icon_data_error = 2131231303;
    public static final int picture_icon_def = 2131231304;
    public static final int picture_icon_def_qq = 2131231305;
    public static final int picture_icon_delete = 2131231306;
    public static final int picture_icon_delete_photo = 2131231307;
    public static final int picture_icon_grey_org_normal = 2131231308;
    public static final int picture_icon_more = 2131231309;
    public static final int picture_icon_no_data = 2131231310;
    public static final int picture_icon_orange_arrow_down = 2131231311;
    public static final int picture_icon_orange_arrow_up = 2131231312;
    public static final int picture_icon_org_normal = 2131231313;
    public static final int picture_icon_org_selected = 2131231314;
    public static final int picture_icon_placeholder = 2131231315;
    public static final int picture_icon_progress = 2131231316;
    public static final int picture_icon_sel = 2131231317;
    public static final int picture_icon_sel_qq = 2131231318;
    public static final int picture_icon_shadow_bg = 2131231319;
    public static final int picture_icon_video = 2131231320;
    public static final int picture_icon_video_play = 2131231321;
    public static final int picture_icon_warning = 2131231322;
    public static final int picture_icon_wechat_check = 2131231323;
    public static final int picture_icon_wechat_down = 2131231324;
    public static final int picture_icon_wechat_up = 2131231325;
    public static final int picture_image_placeholder = 2131231326;
    public static final int picture_item_select_bg = 2131231327;
    public static final int picture_layer_progress = 2131231328;
    public static final int picture_num_oval = 2131231329;
    public static final int picture_num_oval_blue = 2131231330;
    public static final int picture_num_oval_blue_def = 2131231331;
    public static final int picture_orange_oval = 2131231332;
    public static final int picture_original_blue_checkbox = 2131231333;
    public static final int picture_original_checkbox = 2131231334;
    public static final int picture_original_wechat_checkbox = 2131231335;
    public static final int picture_original_wechat_normal = 2131231336;
    public static final int picture_original_wechat_selected = 2131231337;
    public static final int picture_preview_gallery_border_bg = 2131231338;
    public static final int picture_sb_thumb = 2131231339;
    public static final int picture_seek_bar_thumb_normal = 2131231340;
    public static final int picture_seek_bar_thumb_pressed = 2131231341;
    public static final int picture_send_button_bg = 2131231342;
    public static final int picture_send_button_default_bg = 2131231343;
    public static final int picture_view_normal = 2131231344;
    public static final int picture_view_press = 2131231345;
    public static final int picture_wechat_num_oval_normal = 2131231346;
    public static final int picture_wechat_num_oval_selected = 2131231347;
    public static final int picture_wechat_num_selector = 2131231348;
    public static final int picture_wechat_select_cb = 2131231349;
    /**
     * progressbar (2131231350) and progressloading (2131231351) sit between the picture_ run and
     * the rating_ fields with no gaps on either side.
     */
    public static final int progressbar = 2131231350;
    public static final int progressloading = 2131231351;
    /**
     * The five rating_ fields are consecutive, so rating_n = 2131231351 + n for n from 1 to 5. For
     * example, rating_4 = 2131231355. Index 0 would give 2131231351, which is progressloading, not
     * a rating value.
     */
    public static final int rating_1 = 2131231352;
    public static final int rating_2 = 2131231353;
    public static final int rating_3 = 2131231354;
    public static final int rating_4 = 2131231355;
    public static final int rating_5 = 2131231356;
    /**
     * The grey and yellow variants alternate, so for n from 1 to 5 the grey field is 2131231355 +
     * 2n and the yellow field is 2131231356 + 2n. For example, rating_icon_3_grey = 2131231361 and
     * rating_icon_3_yellow = 2131231362. Each yellow value is its grey partner plus one.
     */
    public static final int rating_icon_1_grey = 2131231357;
    public static final int rating_icon_1_yellow = 2131231358;
    public static final int rating_icon_2_grey = 2131231359;
    public static final int rating_icon_2_yellow = 2131231360;
    public static final int rating_icon_3_grey = 2131231361;
    public static final int rating_icon_3_yellow = 2131231362;
    public static final int rating_icon_4_grey = 2131231363;
    public static final int rating_icon_4_yellow = 2131231364;
    public static final int rating_icon_5_grey = 2131231365;
    public static final int rating_icon_5_yellow = 2131231366;
    /**
     * rating_icon_delete (2131231367) and rating_img_star (2131231368) continue the rating run
     * directly after rating_icon_5_yellow (2131231366).
     */
    public static final int rating_icon_delete = 2131231367;
    public static final int rating_img_star = 2131231368;
    /**
     * The three series_help_ fields take 2131231369 to 2131231371. The next field,
     * test_custom_background, is 2131231374, so 2131231372 and 2131231373 are not declared here.
     */
    public static final int series_help_chat_blue = 2131231369;
    public static final int series_help_email_blue = 2131231370;
    public static final int series_help_phone_blue = 2131231371;
    public static final int test_custom_background = 2131231374;
    public static final int tooltip_frame_dark = 2131231375;
    public static final int tooltip_frame_light = 2131231376;
    /**
     * The 22 ucrop_ fields are consecutive from 2131231377 to 2131231398. A field here equals
     * 2131231377 plus its distance from this first one; ucrop_ic_rotate, ten fields down, is
     * 2131231387.
     */
    public static final int ucrop_crop = 2131231377;
    public static final int ucrop_gif_bg = 2131231378;
    public static final int ucrop_ic_angle = 2131231379;
    public static final int ucrop_ic_crop = 2131231380;
    public static final int ucrop_ic_crop_unselected = 2131231381;
    public static final int ucrop_ic_cross = 2131231382;
    public static final int ucrop_ic_default_video = 2131231383;
    public static final int ucrop_ic_done = 2131231384;
    public static final int ucrop_ic_next = 2131231385;
    public static final int ucrop_ic_reset = 2131231386;
    public static final int ucrop_ic_rotate = 2131231387;
    public static final int ucrop_ic_rotate_unselected = 2131231388;
    public static final int ucrop_ic_scale = 2131231389;
    public static final int ucrop_ic_scale_unselected = 2131231390;
    public static final int ucrop_oval_true = 2131231391;
    public static final int ucrop_rotate = 2131231392;
    public static final int ucrop_scale = 2131231393;
    public static final int ucrop_shadow_upside = 2131231394;
    public static final int ucrop_vector_ic_crop = 2131231395;
    public static final int ucrop_vector_loader = 2131231396;
    public static final int ucrop_vector_loader_animated = 2131231397;
    /**
     * Last field and highest value in the class, 2131231398. It is 16252249 below
     * Integer.MAX_VALUE (2147483647), so every value here is a positive int.
     */
    public static final int ucrop_wrapper_controls_shape = 2131231398;

    static {
        // Gives each of the ten blank finals its only value during class initialization. Java
        // requires a static final field declared without an initializer to be definitely assigned
        // exactly once in a static initializer, so deleting one of these lines stops the class
        // compiling, and assigning a field a second time is rejected too. The assignments do not
        // depend on each other, so their order changes no result. This value, 2131230884, fills
        // the one free slot between common_login_bt_bg (2131230883) and common_no_message
        // (2131230885).
        common_muti_sel_selector = 2131230884;
        // 2131230926 fills the slot between common_shape_bgc2_top_16 (2131230925) and
        // common_shape_blue_trans_selector (2131230927).
        common_shape_blue_4 = 2131230926;
        // 2131231002 fills the slot between ic_auto_photo (2131231001) and ic_back_white
        // (2131231003).
        ic_back = 2131231002;
        // 2131231028 fills the slot between ic_clock_black_24dp (2131231027) and ic_close_black
        // (2131231029).
        ic_close = 2131231028;
        // 2131231057 fills the slot between ic_devicemanager_add (2131231056) and
        // ic_email_feedback (2131231058).
        ic_edit_pdf = 2131231057;
        // This and the next two assignments fill 2131231065 to 2131231067, the three consecutive
        // numbers after ic_filter_unchoose (2131231064) and before ic_frame_homepage (2131231068).
        ic_finish = 2131231065;
        ic_flashlights_off = 2131231066;
        ic_flashlights_on = 2131231067;
        // These last two fill 2131231069 and 2131231070, after ic_frame_homepage (2131231068) and
        // before ic_help (2131231071).
        ic_grid_off = 2131231069;
        ic_grid_on = 2131231070;
    }
}
