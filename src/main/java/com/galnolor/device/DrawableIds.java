/*
 * Maps drawable names to fixed int ids, one public static final field per drawable, under the
 * library headings already in place but numbered as one rising run from 2131230728 to 2131231398.
 * Most fields get their number in the declaration, so they are compile-time constants that
 * referencing classes copy into their own bytecode. Twenty-seven fields are declared blank and get
 * their numbers only in the static initializer at the end, which the JVM runs once when the class
 * is initialized. Read in declaration order, each value is one above the previous except across
 * three skipped stretches. Nothing here computes or checks a value.
 */
package com.galnolor.device;

/**
 * 资源id
 */
public final class DrawableIds {

	// AndroidX appcompat
	public final static int abc_ab_share_pack_mtrl_alpha = 2131230728;
	/**
	 * Starts the step-by-one run: the field above holds 2131230728 and this one 2131230729, and
	 * each following value through abc_vector_test at 2131230806 adds one more. Each initialized
	 * field here is a compile-time constant, so a class that reads it gets the number copied in
	 * when that class is compiled. Changing a value in this file has no effect on such a class
	 * until that class is recompiled too.
	 */
	public final static int abc_action_bar_item_background_material = 2131230729;
	public final static int abc_btn_borderless_material = 2131230730;
	public final static int abc_btn_check_material = 2131230731;
	public final static int abc_btn_check_material_anim = 2131230732;
	public final static int abc_btn_check_to_on_mtrl_000 = 2131230733;
	public final static int abc_btn_check_to_on_mtrl_015 = 2131230734;
	public final static int abc_btn_colored_material = 2131230735;
	public final static int abc_btn_default_mtrl_shape = 2131230736;
	public final static int abc_btn_radio_material = 2131230737;
	public final static int abc_btn_radio_material_anim = 2131230738;
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131230739;
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131230740;
	/**
	 * These two neighbours hold 2131230741 and 2131230742. They are adjacent ids even though their
	 * name suffixes differ by eleven, so a suffix in a name is not an offset into the id run, and
	 * one id cannot be derived from another through it.
	 */
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
	public final static int abc_cab_background_internal_bg = 2131230743;
	public final static int abc_cab_background_top_material = 2131230744;
	public final static int abc_cab_background_top_mtrl_alpha = 2131230745;
	public final static int abc_control_background_material = 2131230746;
	public final static int abc_dialog_material_background = 2131230747;
	public final static int abc_edit_text_material = 2131230748;
	public final static int abc_ic_ab_back_material = 2131230749;
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131230750;
	public final static int abc_ic_clear_material = 2131230751;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
	public final static int abc_ic_go_search_api_material = 2131230753;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
	public final static int abc_ic_menu_cut_mtrl_alpha = 2131230755;
	public final static int abc_ic_menu_overflow_material = 2131230756;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
	public final static int abc_ic_menu_share_mtrl_alpha = 2131230759;
	public final static int abc_ic_search_api_material = 2131230760;
	public final static int abc_ic_voice_search_api_material = 2131230761;
	public final static int abc_item_background_holo_dark = 2131230762;
	public final static int abc_item_background_holo_light = 2131230763;
	public final static int abc_list_divider_material = 2131230764;
	public final static int abc_list_divider_mtrl_alpha = 2131230765;
	public final static int abc_list_focused_holo = 2131230766;
	public final static int abc_list_longpressed_holo = 2131230767;
	public final static int abc_list_pressed_holo_dark = 2131230768;
	public final static int abc_list_pressed_holo_light = 2131230769;
	public final static int abc_list_selector_background_transition_holo_dark = 2131230770;
	public final static int abc_list_selector_background_transition_holo_light = 2131230771;
	public final static int abc_list_selector_disabled_holo_dark = 2131230772;
	public final static int abc_list_selector_disabled_holo_light = 2131230773;
	public final static int abc_list_selector_holo_dark = 2131230774;
	public final static int abc_list_selector_holo_light = 2131230775;
	public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
	public final static int abc_popup_background_mtrl_mult = 2131230777;
	public final static int abc_ratingbar_indicator_material = 2131230778;
	public final static int abc_ratingbar_material = 2131230779;
	public final static int abc_ratingbar_small_material = 2131230780;
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131230781;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
	public final static int abc_scrubber_primary_mtrl_alpha = 2131230784;
	public final static int abc_scrubber_track_mtrl_alpha = 2131230785;
	public final static int abc_seekbar_thumb_material = 2131230786;
	public final static int abc_seekbar_tick_mark_material = 2131230787;
	public final static int abc_seekbar_track_material = 2131230788;
	public final static int abc_spinner_mtrl_am_alpha = 2131230789;
	public final static int abc_spinner_textfield_background_material = 2131230790;
	public final static int abc_star_black_48dp = 2131230791;
	public final static int abc_star_half_black_48dp = 2131230792;
	public final static int abc_switch_thumb_material = 2131230793;
	public final static int abc_switch_track_mtrl_alpha = 2131230794;
	public final static int abc_tab_indicator_material = 2131230795;
	public final static int abc_tab_indicator_mtrl_alpha = 2131230796;
	public final static int abc_text_cursor_material = 2131230797;
	public final static int abc_text_select_handle_left_mtrl = 2131230798;
	public final static int abc_text_select_handle_middle_mtrl = 2131230799;
	public final static int abc_text_select_handle_right_mtrl = 2131230800;
	public final static int abc_textfield_activated_mtrl_alpha = 2131230801;
	public final static int abc_textfield_default_mtrl_alpha = 2131230802;
	public final static int abc_textfield_search_activated_mtrl_alpha = 2131230803;
	public final static int abc_textfield_search_default_mtrl_alpha = 2131230804;
	public final static int abc_textfield_search_material = 2131230805;
	public final static int abc_vector_test = 2131230806;
	/**
	 * The run skips here: abc_vector_test above holds 2131230806 and this field 2131230809, so
	 * 2131230807 and 2131230808 belong to no field in this class, including the ones set in the
	 * static initializer. Code that steps from a neighbour by arithmetic across this point lands
	 * on a number this class does not name.
	 */
	public final static int account_icon = 2131230809;
	public final static int amazon_image_share = 2131230810;
	/**
	 * This is the second skip: the line above holds 2131230810 and this one 2131230815, which
	 * leaves 2131230811 to 2131230814 unassigned here. The step-by-one run then resumes through
	 * bg_device_page at 2131230817.
	 */
	public final static int avd_hide_password = 2131230815;
	public final static int avd_show_password = 2131230816;
	public final static int bg_device_page = 2131230817;
	/**
	 * This is the first of eight blank finals, through bg_eq_speech, and the declaration gives it
	 * no value. The static block sets them to 2131230818 up to 2131230825, which fills exactly the
	 * slot between bg_device_page (2131230817) and bg_gdpr (2131230826), so the run stays
	 * unbroken. These are not constant variables, so callers read them at run time instead of
	 * copying them in, and reading one makes the class initialize. They also cannot serve as
	 * switch case labels or annotation values. Each must be assigned exactly once in the static
	 * block, or the class does not compile.
	 */
	public final static int bg_eq_acoustic;
	public final static int bg_eq_ankerwork;
	public final static int bg_eq_bass;
	public final static int bg_eq_classical;
	public final static int bg_eq_electronic;
	public final static int bg_eq_rb;
	public final static int bg_eq_rock;
	public final static int bg_eq_speech;
	/**
	 * The initialized run resumes at 2131230826, one above the 2131230825 that the static block
	 * gives bg_eq_speech.
	 */
	public final static int bg_gdpr = 2131230826;
	public final static int bg_nophoto = 2131230827;
	public final static int brvah_sample_footer_loading = 2131230828;
	public final static int brvah_sample_footer_loading_progress = 2131230829;
	public final static int btn_checkbox_checked_mtrl = 2131230830;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230831;
	public final static int btn_checkbox_unchecked_mtrl = 2131230832;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230833;
	public final static int btn_radio_off_mtrl = 2131230834;
	public final static int btn_radio_off_to_on_mtrl_animation = 2131230835;
	public final static int btn_radio_on_mtrl = 2131230836;
	public final static int btn_radio_on_to_off_mtrl_animation = 2131230837;
	public final static int close = 2131230838;
	public final static int common_checkbox_bg = 2131230839;
	public final static int common_choose_selector = 2131230840;
	public final static int common_choose_t5_selector = 2131230841;
	public final static int common_circle_bcr_white = 2131230842;
	public final static int common_circle_bcw = 2131230843;
	public final static int common_circle_brand = 2131230844;
	public final static int common_circle_eaeaea = 2131230845;
	public final static int common_circle_gradient = 2131230846;
	public final static int common_color_bcw_bcb_selector = 2131230847;
	public final static int common_color_blue_t1_selector = 2131230848;
	public final static int common_color_brand_bgc2_selector = 2131230849;
	public final static int common_color_t1_brand_selector = 2131230850;
	public final static int common_continuous_selector = 2131230851;
	public final static int common_crop_all_selector = 2131230852;
	public final static int common_crop_auto_selector = 2131230853;
	public final static int common_cursor_brand_color = 2131230854;
	public final static int common_cursor_t1_2 = 2131230855;
	public final static int common_device_mic_status_selector = 2131230856;
	public final static int common_device_mute_selector = 2131230857;
	public final static int common_enjoy_help_icon = 2131230858;
	public final static int common_enjoy_no_bg = 2131230859;
	public final static int common_enjoy_tips_icon = 2131230860;
	public final static int common_enjoy_yes_bg = 2131230861;
	public final static int common_full_open_on_phone = 2131230862;
	public final static int common_google_signin_btn_icon_dark = 2131230863;
	public final static int common_google_signin_btn_icon_dark_focused = 2131230864;
	public final static int common_google_signin_btn_icon_dark_normal = 2131230865;
	public final static int common_google_signin_btn_icon_dark_normal_background = 2131230866;
	public final static int common_google_signin_btn_icon_disabled = 2131230867;
	public final static int common_google_signin_btn_icon_light = 2131230868;
	public final static int common_google_signin_btn_icon_light_focused = 2131230869;
	public final static int common_google_signin_btn_icon_light_normal = 2131230870;
	public final static int common_google_signin_btn_icon_light_normal_background = 2131230871;
	public final static int common_google_signin_btn_text_dark = 2131230872;
	public final static int common_google_signin_btn_text_dark_focused = 2131230873;
	public final static int common_google_signin_btn_text_dark_normal = 2131230874;
	public final static int common_google_signin_btn_text_dark_normal_background = 2131230875;
	public final static int common_google_signin_btn_text_disabled = 2131230876;
	public final static int common_google_signin_btn_text_light = 2131230877;
	public final static int common_google_signin_btn_text_light_focused = 2131230878;
	public final static int common_google_signin_btn_text_light_normal = 2131230879;
	public final static int common_google_signin_btn_text_light_normal_background = 2131230880;
	public final static int common_help_bottom_bcw = 2131230881;
	public final static int common_loading_pdf = 2131230882;
	public final static int common_login_bt_bg = 2131230883;
	public final static int common_muti_sel_selector = 2131230884;
	public final static int common_no_message = 2131230885;
	public final static int common_pdf_edit_add_selector = 2131230886;
	public final static int common_pdf_edit_crop_selector = 2131230887;
	public final static int common_pdf_edit_delete_selector = 2131230888;
	public final static int common_pdf_edit_filter_selector = 2131230889;
	public final static int common_pdf_edit_sort_selector = 2131230890;
	public final static int common_picture_sel_selector = 2131230891;
	public final static int common_rectangle_bcp1_10 = 2131230892;
	public final static int common_rectangle_bcp2_20 = 2131230893;
	public final static int common_rectangle_bcp3_20 = 2131230894;
	public final static int common_rectangle_bcw_05_16 = 2131230895;
	public final static int common_rectangle_bcw_16 = 2131230896;
	public final static int common_rectangle_bcw_8 = 2131230897;
	public final static int common_rectangle_eaeaea_8 = 2131230898;
	public final static int common_rectangle_eaeaea_top_8 = 2131230899;
	public final static int common_rectangle_indicator_2 = 2131230900;
	public final static int common_rectangle_neutral1_2 = 2131230901;
	public final static int common_rectangle_t2_solid_10 = 2131230902;
	public final static int common_red_dot = 2131230903;
	public final static int common_rotate_left_selector = 2131230904;
	public final static int common_rotate_right_selector = 2131230905;
	public final static int common_seekbar_progress_volume = 2131230906;
	public final static int common_seekbar_progress_volume_small = 2131230907;
	public final static int common_selector_click = 2131230908;
	public final static int common_shape_333_4 = 2131230909;
	public final static int common_shape_bcb_20 = 2131230910;
	public final static int common_shape_bcb_stroke_2 = 2131230911;
	public final static int common_shape_bcp1_10 = 2131230912;
	public final static int common_shape_bcr_12 = 2131230913;
	public final static int common_shape_bcr_14 = 2131230914;
	public final static int common_shape_bct_4 = 2131230915;
	public final static int common_shape_bct_blueygrey_1 = 2131230916;
	public final static int common_shape_bcw_10 = 2131230917;
	public final static int common_shape_bcw_16 = 2131230918;
	public final static int common_shape_bcw_8 = 2131230919;
	public final static int common_shape_bcw_top_16 = 2131230920;
	public final static int common_shape_bg_dialog = 2131230921;
	public final static int common_shape_bgc1_4 = 2131230922;
	public final static int common_shape_bgc1_8 = 2131230923;
	/**
	 * This blank final is set to 2131230924 in the static block. That is the slot between
	 * common_shape_bgc1_8 at 2131230923 and common_shape_bgc2_top_16 at 2131230925 on the next
	 * line.
	 */
	public final static int common_shape_bgc2_4;
	public final static int common_shape_bgc2_top_16 = 2131230925;
	public final static int common_shape_blue_4 = 2131230926;
	public final static int common_shape_blue_trans_selector = 2131230927;
	/**
	 * This blank final gets 2131230928 from the static block, which puts it between 2131230927 on
	 * the line above and 2131230929 on the line below.
	 */
	public final static int common_shape_brand_4;
	public final static int common_shape_button_cancel = 2131230929;
	public final static int common_shape_button_confirm = 2131230930;
	public final static int common_shape_button_left = 2131230931;
	public final static int common_shape_button_right = 2131230932;
	public final static int common_shape_button_single = 2131230933;
	public final static int common_shape_charcoalgrey_6 = 2131230934;
	public final static int common_shape_device_mode_nor = 2131230935;
	public final static int common_shape_device_mode_sel = 2131230936;
	public final static int common_shape_device_mode_selector = 2131230937;
	public final static int common_shape_divider = 2131230938;
	public final static int common_shape_palegrey3_10 = 2131230939;
	public final static int common_shape_palegrey3_4 = 2131230940;
	public final static int common_shape_palegrey3_6 = 2131230941;
	public final static int common_shape_palegrey3_6_bcp1_1 = 2131230942;
	public final static int common_shape_palegrey3_bcp1_1_selector = 2131230943;
	public final static int common_shape_palegrey_10_top = 2131230944;
	public final static int common_shape_palegrey_12 = 2131230945;
	public final static int common_shape_palegrey_14 = 2131230946;
	public final static int common_shape_palegrey_8 = 2131230947;
	public final static int common_shape_palegrey_bcr_14_selector = 2131230948;
	public final static int common_shape_palegrey_bcw_selector = 2131230949;
	public final static int common_shape_transparent_21_bcw_1 = 2131230950;
	public final static int common_shape_transparent_4_brand_1 = 2131230951;
	public final static int common_shape_transparent_4_t3_1 = 2131230952;
	public final static int common_shape_transparent_4_t3_brand_selector = 2131230953;
	public final static int common_shape_transparent_bcb_selector = 2131230954;
	public final static int common_shape_white_10_top = 2131230955;
	public final static int common_survey_dialog_bottom_bg = 2131230956;
	public final static int common_survey_dialog_mid_bg = 2131230957;
	public final static int common_survey_dialog_top_bg = 2131230958;
	public final static int common_switch_light_selector = 2131230959;
	public final static int common_switch_small_no = 2131230960;
	public final static int common_switch_small_yes = 2131230961;
	public final static int common_switch_thumb = 2131230962;
	public final static int common_triangle_charcoalgrey = 2131230963;
	public final static int design_fab_background = 2131230964;
	public final static int design_ic_visibility = 2131230965;
	public final static int design_ic_visibility_off = 2131230966;
	public final static int design_password_eye = 2131230967;
	public final static int design_snackbar_background = 2131230968;
	/**
	 * These four blank finals are set by the static block to 2131230969, 2131230970, 2131230971
	 * and 2131230972, in this same order. They fill the gap after design_snackbar_background
	 * (2131230968) and before device_bg_custom_eq_selector (2131230973). As with the other blank
	 * finals, callers read them at run time and cannot use them where Java requires a constant
	 * expression.
	 */
	public final static int device_a3510_music_help;
	public final static int device_a3510_sound_help;
	public final static int device_a3511_music_help;
	public final static int device_a3511_sound_help;
	public final static int device_bg_custom_eq_selector = 2131230973;
	public final static int device_blue_line_rad3 = 2131230974;
	public final static int device_custom_bg = 2131230975;
	public final static int device_mic_state_close = 2131230976;
	public final static int device_mic_state_open = 2131230977;
	public final static int device_red_line_rad3 = 2131230978;
	public final static int eq_custom_bottom_bg = 2131230979;
	public final static int eq_custom_item_selected_bg = 2131230980;
	public final static int feedback_others_big = 2131230981;
	public final static int googleg_disabled_color_18 = 2131230982;
	public final static int googleg_standard_color_18 = 2131230983;
	public final static int home_icon_update = 2131230984;
	public final static int ic_3301_mutiperson = 2131230985;
	public final static int ic_3301_singperson = 2131230986;
	public final static int ic_3305_directional = 2131230987;
	public final static int ic_3305_live = 2131230988;
	public final static int ic_3305_meeting = 2131230989;
	/**
	 * This blank final gets 2131230990 in the static block, between ic_3305_meeting (2131230989)
	 * and ic_add_choose (2131230991).
	 */
	public final static int ic_add_btc;
	public final static int ic_add_choose = 2131230991;
	public final static int ic_add_pdf = 2131230992;
	/**
	 * This blank final gets 2131230993, between ic_add_pdf (2131230992) and ic_add_unchoose
	 * (2131230994).
	 */
	public final static int ic_add_t1;
	public final static int ic_add_unchoose = 2131230994;
	public final static int ic_album = 2131230995;
	public final static int ic_ankerwork = 2131230996;
	/**
	 * This blank final gets 2131230997 from the static block, between the field above (2131230996)
	 * and ic_arrow (2131230998).
	 */
	public final static int ic_ankerwork_logo;
	public final static int ic_arrow = 2131230998;
	public final static int ic_arrow_high = 2131230999;
	public final static int ic_arrow_low = 2131231000;
	public final static int ic_auto_photo = 2131231001;
	public final static int ic_back = 2131231002;
	public final static int ic_back_white = 2131231003;
	/**
	 * The six battery ids run without a gap from 2131231004 to 2131231009, so ic_battery_0 + n
	 * equals ic_battery_n for n from 0 to 5. For example, ic_battery_0 + 3 gives 2131231007, the
	 * value of ic_battery_3. Placing a new field among them, or renumbering any of them, ends that
	 * equality.
	 */
	public final static int ic_battery_0 = 2131231004;
	public final static int ic_battery_1 = 2131231005;
	public final static int ic_battery_2 = 2131231006;
	public final static int ic_battery_3 = 2131231007;
	public final static int ic_battery_4 = 2131231008;
	public final static int ic_battery_5 = 2131231009;
	public final static int ic_bg_img_dirmode = 2131231010;
	public final static int ic_bg_img_live = 2131231011;
	public final static int ic_bg_img_meetingmode = 2131231012;
	public final static int ic_camerapermission = 2131231013;
	public final static int ic_cancel = 2131231014;
	public final static int ic_cancel_pdf = 2131231015;
	public final static int ic_cb_enterpassword_appear = 2131231016;
	public final static int ic_cb_enterpassword_disappear = 2131231017;
	public final static int ic_changtu = 2131231018;
	/**
	 * This group follows the battery pattern: 2131231019 to 2131231024 with no gap, so
	 * ic_charging_0 + n equals ic_charging_n for n from 0 to 5. Each charging id also sits exactly
	 * 15 above the battery id with the same digit: 2131231022 minus 2131231007 is 15.
	 */
	public final static int ic_charging_0 = 2131231019;
	public final static int ic_charging_1 = 2131231020;
	public final static int ic_charging_2 = 2131231021;
	public final static int ic_charging_3 = 2131231022;
	public final static int ic_charging_4 = 2131231023;
	public final static int ic_charging_5 = 2131231024;
	public final static int ic_choose = 2131231025;
	public final static int ic_choose_t5 = 2131231026;
	public final static int ic_clock_black_24dp = 2131231027;
	public final static int ic_close = 2131231028;
	public final static int ic_close_black = 2131231029;
	public final static int ic_close_nocicle = 2131231030;
	public final static int ic_close_search = 2131231031;
	public final static int ic_collage_pdf = 2131231032;
	public final static int ic_confirm_pdf = 2131231033;
	public final static int ic_continuousphoto = 2131231034;
	public final static int ic_continuousphoto_sel = 2131231035;
	public final static int ic_copy = 2131231036;
	public final static int ic_correct = 2131231037;
	public final static int ic_crop = 2131231038;
	public final static int ic_crop_all_pdf = 2131231039;
	public final static int ic_crop_all_sel_pdf = 2131231040;
	public final static int ic_crop_auto_pdf = 2131231041;
	public final static int ic_crop_auto_sel_pdf = 2131231042;
	public final static int ic_crop_choose = 2131231043;
	public final static int ic_crop_unchoose = 2131231044;
	public final static int ic_def_pdf = 2131231045;
	public final static int ic_delect = 2131231046;
	/**
	 * This blank final gets 2131231047 from the static block, between ic_delect (2131231046) and
	 * ic_delete_all (2131231048).
	 */
	public final static int ic_delete;
	public final static int ic_delete_all = 2131231048;
	public final static int ic_delete_black = 2131231049;
	public final static int ic_delete_pdf = 2131231050;
	public final static int ic_detect_choose = 2131231051;
	public final static int ic_detect_unchoose = 2131231052;
	public final static int ic_device_home_empty = 2131231053;
	public final static int ic_device_manager = 2131231054;
	public final static int ic_device_reconnect = 2131231055;
	/**
	 * This blank final is set to 2131231056, between ic_device_reconnect (2131231055) and
	 * ic_edit_pdf (2131231057).
	 */
	public final static int ic_devicemanager_add;
	public final static int ic_edit_pdf = 2131231057;
	public final static int ic_email_feedback = 2131231058;
	public final static int ic_eq_edit = 2131231059;
	public final static int ic_exclamation_mark = 2131231060;
	public final static int ic_feedback = 2131231061;
	public final static int ic_filter = 2131231062;
	public final static int ic_filter_choose = 2131231063;
	public final static int ic_filter_unchoose = 2131231064;
	public final static int ic_finish = 2131231065;
	public final static int ic_flashlights_off = 2131231066;
	public final static int ic_flashlights_on = 2131231067;
	public final static int ic_frame_homepage = 2131231068;
	public final static int ic_grid_off = 2131231069;
	public final static int ic_grid_on = 2131231070;
	public final static int ic_help = 2131231071;
	public final static int ic_help_tips = 2131231072;
	public final static int ic_home_deviceadd = 2131231073;
	/**
	 * This blank final is set to 2131231074, between ic_home_deviceadd (2131231073) and
	 * ic_icpopupcancel (2131231075).
	 */
	public final static int ic_home_devicesettings;
	public final static int ic_icpopupcancel = 2131231075;
	public final static int ic_img_logo_drive = 2131231076;
	public final static int ic_img_update_finish_gray = 2131231077;
	public final static int ic_img_update_finish_white = 2131231078;
	public final static int ic_index_bg_pdf = 2131231079;
	public final static int ic_keyboard_black_24dp = 2131231080;
	public final static int ic_launcher_background = 2131231081;
	public final static int ic_launcher_foreground = 2131231082;
	public final static int ic_live_chat = 2131231083;
	public final static int ic_loading_rotate = 2131231084;
	public final static int ic_logo = 2131231085;
	public final static int ic_logo_brand = 2131231086;
	public final static int ic_me_about = 2131231087;
	public final static int ic_me_settings = 2131231088;
	public final static int ic_meeting_press = 2131231089;
	public final static int ic_meeting_unpress = 2131231090;
	public final static int ic_menu_pdf = 2131231091;
	public final static int ic_mode_noise = 2131231092;
	public final static int ic_mode_normal = 2131231093;
	public final static int ic_mode_transparency = 2131231094;
	public final static int ic_modify = 2131231095;
	public final static int ic_more = 2131231096;
	public final static int ic_mtrl_checked_circle = 2131231097;
	public final static int ic_mtrl_chip_checked_black = 2131231098;
	public final static int ic_mtrl_chip_checked_circle = 2131231099;
	public final static int ic_mtrl_chip_close_circle = 2131231100;
	public final static int ic_mute_press = 2131231101;
	public final static int ic_mute_unpress = 2131231102;
	public final static int ic_muti_sel_pdf = 2131231103;
	public final static int ic_muti_unsel_pdf = 2131231104;
	public final static int ic_no_selected = 2131231105;
	public final static int ic_notice = 2131231106;
	public final static int ic_order = 2131231107;
	public final static int ic_page_left = 2131231108;
	public final static int ic_page_right = 2131231109;
	public final static int ic_pdf_edit = 2131231110;
	public final static int ic_phone = 2131231111;
	public final static int ic_phone_number = 2131231112;
	public final static int ic_pic_pdf = 2131231113;
	public final static int ic_place_load = 2131231114;
	public final static int ic_place_load_small = 2131231115;
	public final static int ic_popup_cancel = 2131231116;
	public final static int ic_power_off = 2131231117;
	public final static int ic_print = 2131231118;
	public final static int ic_pulltorefresh_arrow = 2131231119;
	public final static int ic_question = 2131231120;
	public final static int ic_reduce = 2131231121;
	public final static int ic_rename = 2131231122;
	public final static int ic_rename_eq = 2131231123;
	public final static int ic_retake = 2131231124;
	public final static int ic_rotate = 2131231125;
	public final static int ic_rotate_90 = 2131231126;
	public final static int ic_rotate_left_pdf = 2131231127;
	public final static int ic_rotate_left_sel_pdf = 2131231128;
	public final static int ic_rotate_right_pdf = 2131231129;
	public final static int ic_rotate_right_sel_pdf = 2131231130;
	public final static int ic_save = 2131231131;
	public final static int ic_scanner_circle = 2131231132;
	public final static int ic_search = 2131231133;
	public final static int ic_sel_pdf = 2131231134;
	public final static int ic_selected = 2131231135;
	public final static int ic_share = 2131231136;
	public final static int ic_share_pdf = 2131231137;
	public final static int ic_sort_choose = 2131231138;
	public final static int ic_sort_unchoose = 2131231139;
	/**
	 * This field and the next are blank finals that the static block sets to 2131231140 and
	 * 2131231141. That is why ic_storagepermission, right after them, continues at 2131231142.
	 */
	public final static int ic_speaker;
	public final static int ic_speaker_mute;
	public final static int ic_storagepermission = 2131231142;
	/**
	 * This is the third and last skip: ic_storagepermission above holds 2131231142 and this field
	 * 2131231149, so no field here holds 2131231143 to 2131231148. The run then steps by one again
	 * through img_devicemanager at 2131231168.
	 */
	public final static int ic_time_pdf = 2131231149;
	public final static int ic_tips = 2131231150;
	public final static int ic_to_pdf = 2131231151;
	public final static int ic_tuku = 2131231152;
	public final static int ic_unchoose = 2131231153;
	public final static int ic_unchoose_t5 = 2131231154;
	public final static int ic_unsel_pdf = 2131231155;
	public final static int ic_user_about = 2131231156;
	public final static int ic_user_device = 2131231157;
	public final static int ic_user_help = 2131231158;
	public final static int ic_user_profile = 2131231159;
	public final static int ic_user_settings = 2131231160;
	public final static int ic_volume_high = 2131231161;
	public final static int ic_volume_low = 2131231162;
	public final static int ic_volume_thumb = 2131231163;
	public final static int img_adddevice = 2131231164;
	public final static int img_bluetooth = 2131231165;
	public final static int img_cloud_file = 2131231166;
	public final static int img_default = 2131231167;
	public final static int img_devicemanager = 2131231168;
	/**
	 * These five blank finals are set in the static block to 2131231169 through 2131231173, in
	 * declaration order. They fill the space between img_devicemanager (2131231168) and img_human
	 * (2131231174).
	 */
	public final static int img_homepage_3301;
	public final static int img_homepage_3302;
	public final static int img_homepage_3305;
	public final static int img_homepage_3510;
	public final static int img_homepage_3511;
	public final static int img_human = 2131231174;
	public final static int img_nonetwork = 2131231175;
	public final static int img_normal_commingsoon = 2131231176;
	public final static int img_savesettings = 2131231177;
	public final static int img_scanner_default = 2131231178;
	public final static int img_standbmode = 2131231179;
	public final static int img_update_finished_grey = 2131231180;
	public final static int img_update_finished_white = 2131231181;
	public final static int language_icon_select = 2131231182;
	/**
	 * These thirty-two ids, lft_00 at 2131231183 through lft_31 at 2131231214, have no gap, so
	 * lft_00 + n equals the field whose two-digit suffix is n, for n from 0 to 31. For example,
	 * lft_00 + 17 is 2131231200, the value of lft_17. Here the suffix does work as an index,
	 * unlike the suffixes in the abc group.
	 */
	public final static int lft_00 = 2131231183;
	public final static int lft_01 = 2131231184;
	public final static int lft_02 = 2131231185;
	public final static int lft_03 = 2131231186;
	public final static int lft_04 = 2131231187;
	public final static int lft_05 = 2131231188;
	public final static int lft_06 = 2131231189;
	public final static int lft_07 = 2131231190;
	public final static int lft_08 = 2131231191;
	public final static int lft_09 = 2131231192;
	public final static int lft_10 = 2131231193;
	public final static int lft_11 = 2131231194;
	public final static int lft_12 = 2131231195;
	public final static int lft_13 = 2131231196;
	public final static int lft_14 = 2131231197;
	public final static int lft_15 = 2131231198;
	public final static int lft_16 = 2131231199;
	public final static int lft_17 = 2131231200;
	public final static int lft_18 = 2131231201;
	public final static int lft_19 = 2131231202;
	public final static int lft_20 = 2131231203;
	public final static int lft_21 = 2131231204;
	public final static int lft_22 = 2131231205;
	public final static int lft_23 = 2131231206;
	public final static int lft_24 = 2131231207;
	public final static int lft_25 = 2131231208;
	public final static int lft_26 = 2131231209;
	public final static int lft_27 = 2131231210;
	public final static int lft_28 = 2131231211;
	public final static int lft_29 = 2131231212;
	public final static int lft_30 = 2131231213;
	public final static int lft_31 = 2131231214;
	/**
	 * These twelve ids, loading_01 at 2131231215 through loading_12 at 2131231226, have no gap but
	 * are numbered from one: loading_01 + (n − 1) equals loading_n. So loading_01 + 4 is
	 * 2131231219, the value of loading_05. Indexing as in the lft group (base + n) lands one frame
	 * late, and for n = 12 it lands on material_cursor_drawable at 2131231227.
	 */
	public final static int loading_01 = 2131231215;
	public final static int loading_02 = 2131231216;
	public final static int loading_03 = 2131231217;
	public final static int loading_04 = 2131231218;
	public final static int loading_05 = 2131231219;
	public final static int loading_06 = 2131231220;
	public final static int loading_07 = 2131231221;
	public final static int loading_08 = 2131231222;
	public final static int loading_09 = 2131231223;
	public final static int loading_10 = 2131231224;
	public final static int loading_11 = 2131231225;
	public final static int loading_12 = 2131231226;
	public final static int material_cursor_drawable = 2131231227;
	// Material Components
	public final static int material_ic_calendar_black_24dp = 2131231228;
	/**
	 * The Material Components heading two lines up marks no break in the numbers.
	 * material_cursor_drawable before it holds 2131231227, the first field after it 2131231228,
	 * and this one 2131231229, so the headings group names only and do not start new ranges.
	 */
	public final static int material_ic_clear_black_24dp = 2131231229;
	public final static int material_ic_edit_black_24dp = 2131231230;
	public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231231;
	public final static int material_ic_keyboard_arrow_next_black_24dp = 2131231232;
	public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131231233;
	public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231234;
	public final static int material_ic_menu_arrow_down_black_24dp = 2131231235;
	public final static int material_ic_menu_arrow_up_black_24dp = 2131231236;
	public final static int mode_high_default_bg = 2131231237;
	public final static int mode_high_selected_bg = 2131231238;
	public final static int mode_high_selector = 2131231239;
	public final static int mode_icon_bg = 2131231240;
	public final static int mode_icon_default_bg = 2131231241;
	public final static int mode_icon_selected_bg = 2131231242;
	public final static int mode_low_default_bg = 2131231243;
	public final static int mode_low_selected_bg = 2131231244;
	public final static int mode_low_selector = 2131231245;
	public final static int mtrl_dialog_background = 2131231246;
	public final static int mtrl_dropdown_arrow = 2131231247;
	public final static int mtrl_ic_arrow_drop_down = 2131231248;
	public final static int mtrl_ic_arrow_drop_up = 2131231249;
	public final static int mtrl_ic_cancel = 2131231250;
	public final static int mtrl_ic_error = 2131231251;
	public final static int mtrl_navigation_bar_item_background = 2131231252;
	public final static int mtrl_popupmenu_background = 2131231253;
	public final static int mtrl_popupmenu_background_dark = 2131231254;
	public final static int mtrl_tabs_default_indicator = 2131231255;
	public final static int navigation_empty_icon = 2131231256;
	public final static int notification_action_background = 2131231257;
	public final static int notification_bg = 2131231258;
	public final static int notification_bg_low = 2131231259;
	public final static int notification_bg_low_normal = 2131231260;
	public final static int notification_bg_low_pressed = 2131231261;
	public final static int notification_bg_normal = 2131231262;
	public final static int notification_bg_normal_pressed = 2131231263;
	public final static int notification_icon_background = 2131231264;
	public final static int notification_template_icon_bg = 2131231265;
	public final static int notification_template_icon_low_bg = 2131231266;
	public final static int notification_tile_bg = 2131231267;
	public final static int notify_panel_notification_icon_bg = 2131231268;
	public final static int ota_refresh = 2131231269;
	public final static int picture_album_bg = 2131231270;
	public final static int picture_anim_progress = 2131231271;
	public final static int picture_audio_placeholder = 2131231272;
	public final static int picture_btn_bottom_selector = 2131231273;
	public final static int picture_btn_left_bottom_selector = 2131231274;
	public final static int picture_btn_left_false = 2131231275;
	public final static int picture_btn_left_true = 2131231276;
	public final static int picture_btn_music_shape = 2131231277;
	public final static int picture_btn_right_bottom_selector = 2131231278;
	public final static int picture_btn_right_false = 2131231279;
	public final static int picture_btn_right_true = 2131231280;
	public final static int picture_check_green = 2131231281;
	public final static int picture_checkbox_num_selector = 2131231282;
	public final static int picture_checkbox_selector = 2131231283;
	public final static int picture_dialog_custom_bg = 2131231284;
	public final static int picture_dialog_shadow = 2131231285;
	public final static int picture_gif_tag = 2131231286;
	public final static int picture_ic_camera = 2131231287;
	public final static int picture_ic_flash_auto = 2131231288;
	public final static int picture_ic_flash_off = 2131231289;
	public final static int picture_ic_flash_on = 2131231290;
	public final static int picture_icon_arrow_down = 2131231291;
	public final static int picture_icon_arrow_up = 2131231292;
	public final static int picture_icon_audio = 2131231293;
	public final static int picture_icon_audio_bg = 2131231294;
	public final static int picture_icon_back = 2131231295;
	public final static int picture_icon_back_arrow = 2131231296;
	public final static int picture_icon_black_delete = 2131231297;
	public final static int picture_icon_blue_org_normal = 2131231298;
	public final static int picture_icon_camera = 2131231299;
	public final static int picture_icon_check = 2131231300;
	public final static int picture_icon_checked = 2131231301;
	public final static int picture_icon_close = 2131231302;
	public final static int picture_icon_data_error = 2131231303;
	public final static int picture_icon_def = 2131231304;
	public final static int picture_icon_def_qq = 2131231305;
	public final static int picture_icon_delete = 2131231306;
	public final static int picture_icon_delete_photo = 2131231307;
	public final static int picture_icon_grey_org_normal = 2131231308;
	public final static int picture_icon_more = 2131231309;
	public final static int picture_icon_no_data = 2131231310;
	public final static int picture_icon_orange_arrow_down = 2131231311;
	public final static int picture_icon_orange_arrow_up = 2131231312;
	public final static int picture_icon_org_normal = 2131231313;
	public final static int picture_icon_org_selected = 2131231314;
	public final static int picture_icon_placeholder = 2131231315;
	public final static int picture_icon_progress = 2131231316;
	public final static int picture_icon_sel = 2131231317;
	public final static int picture_icon_sel_qq = 2131231318;
	public final static int picture_icon_shadow_bg = 2131231319;
	public final static int picture_icon_video = 2131231320;
	public final static int picture_icon_video_play = 2131231321;
	public final static int picture_icon_warning = 2131231322;
	public final static int picture_icon_wechat_check = 2131231323;
	public final static int picture_icon_wechat_down = 2131231324;
	public final static int picture_icon_wechat_up = 2131231325;
	public final static int picture_image_placeholder = 2131231326;
	public final static int picture_item_select_bg = 2131231327;
	public final static int picture_layer_progress = 2131231328;
	public final static int picture_num_oval = 2131231329;
	public final static int picture_num_oval_blue = 2131231330;
	public final static int picture_num_oval_blue_def = 2131231331;
	public final static int picture_orange_oval = 2131231332;
	public final static int picture_original_blue_checkbox = 2131231333;
	public final static int picture_original_checkbox = 2131231334;
	public final static int picture_original_wechat_checkbox = 2131231335;
	public final static int picture_original_wechat_normal = 2131231336;
	public final static int picture_original_wechat_selected = 2131231337;
	public final static int picture_preview_gallery_border_bg = 2131231338;
	public final static int picture_sb_thumb = 2131231339;
	public final static int picture_seek_bar_thumb_normal = 2131231340;
	public final static int picture_seek_bar_thumb_pressed = 2131231341;
	public final static int picture_send_button_bg = 2131231342;
	public final static int picture_send_button_default_bg = 2131231343;
	public final static int picture_view_normal = 2131231344;
	public final static int picture_view_press = 2131231345;
	public final static int picture_wechat_num_oval_normal = 2131231346;
	public final static int picture_wechat_num_oval_selected = 2131231347;
	public final static int picture_wechat_num_selector = 2131231348;
	public final static int picture_wechat_select_cb = 2131231349;
	public final static int progressbar = 2131231350;
	public final static int progressloading = 2131231351;
	/**
	 * rating_1 to rating_5 take 2131231352 to 2131231356 in order, so rating_1 + (n − 1) equals
	 * rating_n for n from 1 to 5. For example, rating_1 + 2 is 2131231354, the value of rating_3.
	 */
	public final static int rating_1 = 2131231352;
	public final static int rating_2 = 2131231353;
	public final static int rating_3 = 2131231354;
	public final static int rating_4 = 2131231355;
	public final static int rating_5 = 2131231356;
	/**
	 * Grey and yellow icons alternate here. The grey icon for n is 2131231357 + 2(n − 1), and its
	 * yellow partner is one higher, so n = 4 gives 2131231363 and 2131231364. Removing or
	 * reordering either colour breaks that stride of two, as well as every id after it in this
	 * group.
	 */
	public final static int rating_icon_1_grey = 2131231357;
	public final static int rating_icon_1_yellow = 2131231358;
	public final static int rating_icon_2_grey = 2131231359;
	public final static int rating_icon_2_yellow = 2131231360;
	public final static int rating_icon_3_grey = 2131231361;
	public final static int rating_icon_3_yellow = 2131231362;
	public final static int rating_icon_4_grey = 2131231363;
	public final static int rating_icon_4_yellow = 2131231364;
	public final static int rating_icon_5_grey = 2131231365;
	public final static int rating_icon_5_yellow = 2131231366;
	public final static int rating_icon_delete = 2131231367;
	public final static int rating_img_star = 2131231368;
	public final static int series_help_chat_blue = 2131231369;
	public final static int series_help_email_blue = 2131231370;
	public final static int series_help_phone_blue = 2131231371;
	public final static int shape_bg_skip = 2131231372;
	public final static int shape_bg_skip_bababa = 2131231373;
	public final static int test_custom_background = 2131231374;
	public final static int tooltip_frame_dark = 2131231375;
	public final static int tooltip_frame_light = 2131231376;
	// ucrop
	public final static int ucrop_crop = 2131231377;
	/**
	 * Like the Material heading, the ucrop heading does not reset the numbers: tooltip_frame_light
	 * holds 2131231376, ucrop_crop 2131231377 and this field 2131231378.
	 */
	public final static int ucrop_gif_bg = 2131231378;
	public final static int ucrop_ic_angle = 2131231379;
	public final static int ucrop_ic_crop = 2131231380;
	public final static int ucrop_ic_crop_unselected = 2131231381;
	public final static int ucrop_ic_cross = 2131231382;
	public final static int ucrop_ic_default_video = 2131231383;
	public final static int ucrop_ic_done = 2131231384;
	public final static int ucrop_ic_next = 2131231385;
	public final static int ucrop_ic_reset = 2131231386;
	public final static int ucrop_ic_rotate = 2131231387;
	public final static int ucrop_ic_rotate_unselected = 2131231388;
	public final static int ucrop_ic_scale = 2131231389;
	public final static int ucrop_ic_scale_unselected = 2131231390;
	public final static int ucrop_oval_true = 2131231391;
	public final static int ucrop_rotate = 2131231392;
	public final static int ucrop_scale = 2131231393;
	public final static int ucrop_shadow_upside = 2131231394;
	public final static int ucrop_vector_ic_crop = 2131231395;
	public final static int ucrop_vector_loader = 2131231396;
	public final static int ucrop_vector_loader_animated = 2131231397;
	/**
	 * At 2131231398 this is the highest value in the class. The lowest, 2131230728, is on the
	 * first field, and every value the static initializer assigns falls between the two.
	 */
	public final static int ucrop_wrapper_controls_shape = 2131231398;

	static {
		// This block runs once, when the class is initialized. That happens the first time code
		// reads one of these blank finals or otherwise triggers initialization. It does not happen
		// when a caller uses an initialized field, because that number was copied into the caller
		// at compile time. Each statement assigns a literal to a different blank final, so their
		// order has no effect on the result. Each field must still be assigned here exactly once:
		// dropping a line, or assigning the same field twice, fails to compile.
		bg_eq_acoustic = 2131230818;
		bg_eq_ankerwork = 2131230819;
		bg_eq_bass = 2131230820;
		bg_eq_classical = 2131230821;
		bg_eq_electronic = 2131230822;
		bg_eq_rb = 2131230823;
		bg_eq_rock = 2131230824;
		bg_eq_speech = 2131230825;
		common_shape_bgc2_4 = 2131230924;
		common_shape_brand_4 = 2131230928;
		device_a3510_music_help = 2131230969;
		device_a3510_sound_help = 2131230970;
		device_a3511_music_help = 2131230971;
		device_a3511_sound_help = 2131230972;
		ic_add_btc = 2131230990;
		ic_add_t1 = 2131230993;
		ic_ankerwork_logo = 2131230997;
		ic_delete = 2131231047;
		ic_devicemanager_add = 2131231056;
		ic_home_devicesettings = 2131231074;
		ic_speaker = 2131231140;
		ic_speaker_mute = 2131231141;
		// These are set in declaration order, so img_homepage_3301 through img_homepage_3511 read
		// 2131231169 to 2131231173, ascending. The numbers inside these names do not step by one,
		// so only a field's position gives its offset, not its name: img_homepage_3305 is the
		// first value plus 2, at 2131231171.
		img_homepage_3301 = 2131231169;
		img_homepage_3302 = 2131231170;
		img_homepage_3305 = 2131231171;
		img_homepage_3510 = 2131231172;
		img_homepage_3511 = 2131231173;
	}

}
