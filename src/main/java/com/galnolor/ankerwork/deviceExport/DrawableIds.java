/*
 * Holds a flat table of int identifiers, one public static final field per named image resource,
 * with no methods and no instance state. Other code reads these fields by name, and nothing here
 * computes or checks them. Most fields are compile-time constants that javac copies into each
 * class that reads them. The four img_homepage fields declared without an initializer are set in
 * the static block at the end, so they are read at run time and reading one first initializes this
 * class. Values rise in declaration order but have holes, so offset arithmetic only works within
 * an unbroken run.
 */
package com.galnolor.ankerwork.deviceExport;

/**
 * Declared final, so no subclass can add or shadow fields. No constructor is written, so Java
 * supplies a public no-argument one and instances can be made, but every member is static and an
 * instance carries nothing.
 */
public final class DrawableIds {
    /**
     * Opens the abc_ run of 79 fields, whose values climb by exactly one per field from 0x7f080008
     * to 0x7f080056. 0x56 minus 0x08 is 78, and counting the first value gives 79, matching the
     * field count. Within this run any field therefore equals this one plus its zero-based
     * position.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
    public static final int abc_action_bar_item_background_material = 0x7f080009;
    public static final int abc_btn_borderless_material = 0x7f08000a;
    public static final int abc_btn_check_material = 0x7f08000b;
    public static final int abc_btn_check_material_anim = 0x7f08000c;
    /**
     * The trailing 000 and 015 are part of the name only, not an offset: this field and the next
     * differ by one, 0x7f08000d against 0x7f08000e.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
    public static final int abc_btn_colored_material = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080010;
    public static final int abc_btn_radio_material = 0x7f080011;
    public static final int abc_btn_radio_material_anim = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
    /**
     * Same pattern as the check fields: the suffixes 00001 and 00012 do not measure distance,
     * since the two values are 0x7f080015 and 0x7f080016.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
    public static final int abc_cab_background_internal_bg = 0x7f080017;
    public static final int abc_cab_background_top_material = 0x7f080018;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
    public static final int abc_control_background_material = 0x7f08001a;
    public static final int abc_dialog_material_background = 0x7f08001b;
    public static final int abc_edit_text_material = 0x7f08001c;
    public static final int abc_ic_ab_back_material = 0x7f08001d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
    public static final int abc_ic_clear_material = 0x7f08001f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_go_search_api_material = 0x7f080021;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_overflow_material = 0x7f080024;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_search_api_material = 0x7f080028;
    public static final int abc_ic_voice_search_api_material = 0x7f080029;
    public static final int abc_item_background_holo_dark = 0x7f08002a;
    public static final int abc_item_background_holo_light = 0x7f08002b;
    public static final int abc_list_divider_material = 0x7f08002c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002d;
    public static final int abc_list_focused_holo = 0x7f08002e;
    public static final int abc_list_longpressed_holo = 0x7f08002f;
    public static final int abc_list_pressed_holo_dark = 0x7f080030;
    public static final int abc_list_pressed_holo_light = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080034;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080035;
    public static final int abc_list_selector_holo_dark = 0x7f080036;
    public static final int abc_list_selector_holo_light = 0x7f080037;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080038;
    public static final int abc_popup_background_mtrl_mult = 0x7f080039;
    public static final int abc_ratingbar_indicator_material = 0x7f08003a;
    public static final int abc_ratingbar_material = 0x7f08003b;
    public static final int abc_ratingbar_small_material = 0x7f08003c;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003d;
    /**
     * The suffixes 000 and 005 here are likewise labels; 0x7f08003e and 0x7f08003f are adjacent.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003e;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003f;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080040;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080041;
    public static final int abc_seekbar_thumb_material = 0x7f080042;
    public static final int abc_seekbar_tick_mark_material = 0x7f080043;
    public static final int abc_seekbar_track_material = 0x7f080044;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080045;
    public static final int abc_spinner_textfield_background_material = 0x7f080046;
    public static final int abc_star_black_48dp = 0x7f080047;
    public static final int abc_star_half_black_48dp = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004f;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080050;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_search_material = 0x7f080055;
    /**
     * Closes the abc_ run at 0x7f080056; the next field jumps to 0x7f080059.
     */
    public static final int abc_vector_test = 0x7f080056;
    /**
     * No field in this class holds 0x7f080057 or 0x7f080058, so counting upward by one from the
     * end of the abc_ run meets two values with no name here before reaching this one.
     */
    public static final int account_icon = 0x7f080059;
    public static final int amazon_image_share = 0x7f08005a;
    /**
     * A second break: 0x7f08005b through 0x7f08005e, four values, belong to no field, and this one
     * resumes at 0x7f08005f. It and the next field, 0x7f080060, form an adjacent hide and show
     * pair.
     */
    public static final int avd_hide_password = 0x7f08005f;
    public static final int avd_show_password = 0x7f080060;
    /**
     * Starts eleven bg_ fields with consecutive values 0x7f080061 to 0x7f08006b. The eight bg_eq_
     * fields among them sit in alphabetical name order, so their numeric order follows spelling.
     */
    public static final int bg_device_page = 0x7f080061;
    public static final int bg_eq_acoustic = 0x7f080062;
    public static final int bg_eq_ankerwork = 0x7f080063;
    public static final int bg_eq_bass = 0x7f080064;
    public static final int bg_eq_classical = 0x7f080065;
    public static final int bg_eq_electronic = 0x7f080066;
    public static final int bg_eq_rb = 0x7f080067;
    public static final int bg_eq_rock = 0x7f080068;
    public static final int bg_eq_speech = 0x7f080069;
    public static final int bg_gdpr = 0x7f08006a;
    public static final int bg_nophoto = 0x7f08006b;
    /**
     * The two brvah_ fields, 0x7f08006c and 0x7f08006d, carry on the same unbroken count.
     */
    public static final int brvah_sample_footer_loading = 0x7f08006c;
    public static final int brvah_sample_footer_loading_progress = 0x7f08006d;
    /**
     * Eight btn_ fields take 0x7f08006e to 0x7f080075 with no hole. Each _mtrl field is directly
     * followed by the _animation field whose name starts with the same state, e.g. checked at
     * 0x7f08006e and checked_to_unchecked at 0x7f08006f.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08006e;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006f;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080070;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080071;
    public static final int btn_radio_off_mtrl = 0x7f080072;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080073;
    public static final int btn_radio_on_mtrl = 0x7f080074;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080075;
    /**
     * A lone unprefixed name at 0x7f080076, placed by spelling between btn_ and common_.
     */
    public static final int close = 0x7f080076;
    /**
     * Opens the largest unbroken run, 125 common_ fields from 0x7f080077 to 0x7f0800f3: 0xf3 minus
     * 0x77 is 124, plus one. Any common_ field equals this value plus its zero-based position;
     * position 3 gives 0x7f08007a, common_circle_bcr_white.
     */
    public static final int common_checkbox_bg = 0x7f080077;
    public static final int common_choose_selector = 0x7f080078;
    public static final int common_choose_t5_selector = 0x7f080079;
    public static final int common_circle_bcr_white = 0x7f08007a;
    public static final int common_circle_bcw = 0x7f08007b;
    public static final int common_circle_brand = 0x7f08007c;
    public static final int common_circle_eaeaea = 0x7f08007d;
    public static final int common_circle_gradient = 0x7f08007e;
    public static final int common_color_bcw_bcb_selector = 0x7f08007f;
    public static final int common_color_blue_t1_selector = 0x7f080080;
    public static final int common_color_brand_bgc2_selector = 0x7f080081;
    public static final int common_color_t1_brand_selector = 0x7f080082;
    public static final int common_continuous_selector = 0x7f080083;
    public static final int common_crop_all_selector = 0x7f080084;
    public static final int common_crop_auto_selector = 0x7f080085;
    public static final int common_cursor_brand_color = 0x7f080086;
    public static final int common_cursor_t1_2 = 0x7f080087;
    public static final int common_device_mic_status_selector = 0x7f080088;
    public static final int common_device_mute_selector = 0x7f080089;
    public static final int common_enjoy_help_icon = 0x7f08008a;
    public static final int common_enjoy_no_bg = 0x7f08008b;
    public static final int common_enjoy_tips_icon = 0x7f08008c;
    public static final int common_enjoy_yes_bg = 0x7f08008d;
    public static final int common_full_open_on_phone = 0x7f08008e;
    /**
     * Eighteen sign-in button fields, 0x7f08008f through 0x7f0800a0, split into an icon set of
     * nine and a text set of nine listed in the same variant order. Each text field therefore sits
     * exactly nine above its icon twin: icon dark focused 0x7f080090 plus 9 is 0x7f080099, text
     * dark focused.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f08008f;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080090;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080091;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080092;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080093;
    public static final int common_google_signin_btn_icon_light = 0x7f080094;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080095;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080096;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080097;
    public static final int common_google_signin_btn_text_dark = 0x7f080098;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080099;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08009a;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08009b;
    public static final int common_google_signin_btn_text_disabled = 0x7f08009c;
    public static final int common_google_signin_btn_text_light = 0x7f08009d;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08009e;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08009f;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800a0;
    public static final int common_help_bottom_bcw = 0x7f0800a1;
    public static final int common_loading_pdf = 0x7f0800a2;
    public static final int common_login_bt_bg = 0x7f0800a3;
    public static final int common_muti_sel_selector = 0x7f0800a4;
    public static final int common_no_message = 0x7f0800a5;
    public static final int common_pdf_edit_add_selector = 0x7f0800a6;
    public static final int common_pdf_edit_crop_selector = 0x7f0800a7;
    public static final int common_pdf_edit_delete_selector = 0x7f0800a8;
    public static final int common_pdf_edit_filter_selector = 0x7f0800a9;
    public static final int common_pdf_edit_sort_selector = 0x7f0800aa;
    public static final int common_picture_sel_selector = 0x7f0800ab;
    /**
     * The common_rectangle_ fields run 0x7f0800ac to 0x7f0800b5. The numbers inside their names
     * are part of the spelling and say nothing about the values.
     */
    public static final int common_rectangle_bcp1_10 = 0x7f0800ac;
    public static final int common_rectangle_bcp2_20 = 0x7f0800ad;
    public static final int common_rectangle_bcp3_20 = 0x7f0800ae;
    public static final int common_rectangle_bcw_05_16 = 0x7f0800af;
    public static final int common_rectangle_bcw_16 = 0x7f0800b0;
    public static final int common_rectangle_bcw_8 = 0x7f0800b1;
    public static final int common_rectangle_eaeaea_8 = 0x7f0800b2;
    public static final int common_rectangle_eaeaea_top_8 = 0x7f0800b3;
    public static final int common_rectangle_indicator_2 = 0x7f0800b4;
    public static final int common_rectangle_neutral1_2 = 0x7f0800b5;
    public static final int common_rectangle_t2_solid_10 = 0x7f0800b6;
    public static final int common_red_dot = 0x7f0800b7;
    public static final int common_rotate_left_selector = 0x7f0800b8;
    public static final int common_rotate_right_selector = 0x7f0800b9;
    public static final int common_seekbar_progress_volume = 0x7f0800ba;
    public static final int common_seekbar_progress_volume_small = 0x7f0800bb;
    public static final int common_selector_click = 0x7f0800bc;
    /**
     * common_shape_ is the biggest subset: 46 values without a hole, 0x7f0800bd to 0x7f0800ea,
     * ordered by name. Digits sort before underscores and underscores before lowercase letters,
     * which is why the palegrey3_ entries precede the palegrey_ ones.
     */
    public static final int common_shape_333_4 = 0x7f0800bd;
    public static final int common_shape_bcb_20 = 0x7f0800be;
    public static final int common_shape_bcb_stroke_2 = 0x7f0800bf;
    public static final int common_shape_bcp1_10 = 0x7f0800c0;
    public static final int common_shape_bcr_12 = 0x7f0800c1;
    public static final int common_shape_bcr_14 = 0x7f0800c2;
    public static final int common_shape_bct_4 = 0x7f0800c3;
    public static final int common_shape_bct_blueygrey_1 = 0x7f0800c4;
    public static final int common_shape_bcw_10 = 0x7f0800c5;
    public static final int common_shape_bcw_16 = 0x7f0800c6;
    public static final int common_shape_bcw_8 = 0x7f0800c7;
    public static final int common_shape_bcw_top_16 = 0x7f0800c8;
    public static final int common_shape_bg_dialog = 0x7f0800c9;
    public static final int common_shape_bgc1_4 = 0x7f0800ca;
    public static final int common_shape_bgc1_8 = 0x7f0800cb;
    public static final int common_shape_bgc2_4 = 0x7f0800cc;
    public static final int common_shape_bgc2_top_16 = 0x7f0800cd;
    public static final int common_shape_blue_4 = 0x7f0800ce;
    public static final int common_shape_blue_trans_selector = 0x7f0800cf;
    public static final int common_shape_brand_4 = 0x7f0800d0;
    public static final int common_shape_button_cancel = 0x7f0800d1;
    public static final int common_shape_button_confirm = 0x7f0800d2;
    public static final int common_shape_button_left = 0x7f0800d3;
    public static final int common_shape_button_right = 0x7f0800d4;
    public static final int common_shape_button_single = 0x7f0800d5;
    public static final int common_shape_charcoalgrey_6 = 0x7f0800d6;
    public static final int common_shape_device_mode_nor = 0x7f0800d7;
    public static final int common_shape_device_mode_sel = 0x7f0800d8;
    public static final int common_shape_device_mode_selector = 0x7f0800d9;
    public static final int common_shape_divider = 0x7f0800da;
    public static final int common_shape_palegrey3_10 = 0x7f0800db;
    public static final int common_shape_palegrey3_4 = 0x7f0800dc;
    public static final int common_shape_palegrey3_6 = 0x7f0800dd;
    public static final int common_shape_palegrey3_6_bcp1_1 = 0x7f0800de;
    public static final int common_shape_palegrey3_bcp1_1_selector = 0x7f0800df;
    public static final int common_shape_palegrey_10_top = 0x7f0800e0;
    public static final int common_shape_palegrey_12 = 0x7f0800e1;
    public static final int common_shape_palegrey_14 = 0x7f0800e2;
    public static final int common_shape_palegrey_8 = 0x7f0800e3;
    public static final int common_shape_palegrey_bcr_14_selector = 0x7f0800e4;
    public static final int common_shape_palegrey_bcw_selector = 0x7f0800e5;
    public static final int common_shape_transparent_21_bcw_1 = 0x7f0800e6;
    public static final int common_shape_transparent_4_brand_1 = 0x7f0800e7;
    public static final int common_shape_transparent_4_t3_1 = 0x7f0800e8;
    public static final int common_shape_transparent_4_t3_brand_selector = 0x7f0800e9;
    public static final int common_shape_transparent_bcb_selector = 0x7f0800ea;
    public static final int common_shape_white_10_top = 0x7f0800eb;
    public static final int common_survey_dialog_bottom_bg = 0x7f0800ec;
    public static final int common_survey_dialog_mid_bg = 0x7f0800ed;
    public static final int common_survey_dialog_top_bg = 0x7f0800ee;
    public static final int common_switch_light_selector = 0x7f0800ef;
    public static final int common_switch_small_no = 0x7f0800f0;
    public static final int common_switch_small_yes = 0x7f0800f1;
    public static final int common_switch_thumb = 0x7f0800f2;
    /**
     * Closes the common_ run at 0x7f0800f3.
     */
    public static final int common_triangle_charcoalgrey = 0x7f0800f3;
    /**
     * Five design_ fields, 0x7f0800f4 to 0x7f0800f8, continue the count straight on from common_.
     */
    public static final int design_fab_background = 0x7f0800f4;
    public static final int design_ic_visibility = 0x7f0800f5;
    public static final int design_ic_visibility_off = 0x7f0800f6;
    public static final int design_password_eye = 0x7f0800f7;
    public static final int design_snackbar_background = 0x7f0800f8;
    /**
     * Four device_ help fields at 0x7f0800f9 to 0x7f0800fc. The digits in the names are spelling
     * only and bear no relation to the values.
     */
    public static final int device_a3510_music_help = 0x7f0800f9;
    public static final int device_a3510_sound_help = 0x7f0800fa;
    public static final int device_a3511_music_help = 0x7f0800fb;
    public static final int device_a3511_sound_help = 0x7f0800fc;
    /**
     * Three values, 0x7f0800fd to 0x7f0800ff, go to no field here, so this pair resumes at
     * 0x7f080100 and 0x7f080101.
     */
    public static final int device_mic_state_close = 0x7f080100;
    public static final int device_mic_state_open = 0x7f080101;
    /**
     * Another hole: 0x7f080102 to 0x7f080104 are unnamed, and this field takes 0x7f080105.
     */
    public static final int feedback_others_big = 0x7f080105;
    /**
     * Two adjacent fields at 0x7f080106 and 0x7f080107, directly after feedback_others_big.
     */
    public static final int googleg_disabled_color_18 = 0x7f080106;
    public static final int googleg_standard_color_18 = 0x7f080107;
    /**
     * 0x7f080108, the last value before the ic_ run begins.
     */
    public static final int home_icon_update = 0x7f080108;
    /**
     * Opens the ic_ fields, 168 of them spanning 0x7f080109 to 0x7f0801bb. That span holds 179
     * values, so eleven are unnamed: 0x7f080136, 0x7f080148, 0x7f080174 to 0x7f080176, and
     * 0x7f0801a7 to 0x7f0801ac. Offset arithmetic from this field is only exact up to
     * ic_close_black.
     */
    public static final int ic_3301_mutiperson = 0x7f080109;
    public static final int ic_3301_singperson = 0x7f08010a;
    public static final int ic_3305_directional = 0x7f08010b;
    public static final int ic_3305_live = 0x7f08010c;
    public static final int ic_3305_meeting = 0x7f08010d;
    public static final int ic_add_btc = 0x7f08010e;
    public static final int ic_add_choose = 0x7f08010f;
    public static final int ic_add_pdf = 0x7f080110;
    public static final int ic_add_t1 = 0x7f080111;
    public static final int ic_add_unchoose = 0x7f080112;
    public static final int ic_album = 0x7f080113;
    public static final int ic_ankerwork = 0x7f080114;
    public static final int ic_ankerwork_logo = 0x7f080115;
    public static final int ic_arrow = 0x7f080116;
    public static final int ic_arrow_high = 0x7f080117;
    public static final int ic_arrow_low = 0x7f080118;
    public static final int ic_auto_photo = 0x7f080119;
    public static final int ic_back = 0x7f08011a;
    public static final int ic_back_white = 0x7f08011b;
    /**
     * The six battery fields are consecutive, so level n maps to 0x7f08011c plus n; for n = 3 that
     * is 0x7f08011f, the value of ic_battery_3. The rule holds for 0 to 5 only: 0x7f08011c plus 6
     * is 0x7f080122, which is ic_bg_img_dirmode.
     */
    public static final int ic_battery_0 = 0x7f08011c;
    public static final int ic_battery_1 = 0x7f08011d;
    public static final int ic_battery_2 = 0x7f08011e;
    public static final int ic_battery_3 = 0x7f08011f;
    public static final int ic_battery_4 = 0x7f080120;
    public static final int ic_battery_5 = 0x7f080121;
    public static final int ic_bg_img_dirmode = 0x7f080122;
    public static final int ic_bg_img_live = 0x7f080123;
    public static final int ic_bg_img_meetingmode = 0x7f080124;
    public static final int ic_camerapermission = 0x7f080125;
    public static final int ic_cancel = 0x7f080126;
    public static final int ic_cancel_pdf = 0x7f080127;
    public static final int ic_cb_enterpassword_appear = 0x7f080128;
    public static final int ic_cb_enterpassword_disappear = 0x7f080129;
    public static final int ic_changtu = 0x7f08012a;
    /**
     * The charging set repeats the battery layout fifteen values higher. ic_charging_n is
     * 0x7f08012b plus n, e.g. n = 5 gives 0x7f080130, and ic_battery_n plus 15 lands on the same
     * field.
     */
    public static final int ic_charging_0 = 0x7f08012b;
    public static final int ic_charging_1 = 0x7f08012c;
    public static final int ic_charging_2 = 0x7f08012d;
    public static final int ic_charging_3 = 0x7f08012e;
    public static final int ic_charging_4 = 0x7f08012f;
    public static final int ic_charging_5 = 0x7f080130;
    public static final int ic_choose = 0x7f080131;
    public static final int ic_choose_t5 = 0x7f080132;
    public static final int ic_clock_black_24dp = 0x7f080133;
    public static final int ic_close = 0x7f080134;
    public static final int ic_close_black = 0x7f080135;
    /**
     * 0x7f080136 is skipped between ic_close_black and this field, so positions counted from the
     * start of the ic_ run are off by one from here on.
     */
    public static final int ic_close_search = 0x7f080137;
    public static final int ic_collage_pdf = 0x7f080138;
    public static final int ic_confirm_pdf = 0x7f080139;
    public static final int ic_continuousphoto = 0x7f08013a;
    public static final int ic_continuousphoto_sel = 0x7f08013b;
    public static final int ic_copy = 0x7f08013c;
    public static final int ic_correct = 0x7f08013d;
    public static final int ic_crop = 0x7f08013e;
    public static final int ic_crop_all_pdf = 0x7f08013f;
    public static final int ic_crop_all_sel_pdf = 0x7f080140;
    public static final int ic_crop_auto_pdf = 0x7f080141;
    public static final int ic_crop_auto_sel_pdf = 0x7f080142;
    public static final int ic_crop_choose = 0x7f080143;
    public static final int ic_crop_unchoose = 0x7f080144;
    public static final int ic_def_pdf = 0x7f080145;
    public static final int ic_delect = 0x7f080146;
    public static final int ic_delete = 0x7f080147;
    /**
     * A one-value hole, 0x7f080148, lies between ic_delete and this field.
     */
    public static final int ic_delete_black = 0x7f080149;
    public static final int ic_delete_pdf = 0x7f08014a;
    public static final int ic_detect_choose = 0x7f08014b;
    public static final int ic_detect_unchoose = 0x7f08014c;
    public static final int ic_device_home_empty = 0x7f08014d;
    public static final int ic_device_manager = 0x7f08014e;
    public static final int ic_device_reconnect = 0x7f08014f;
    public static final int ic_devicemanager_add = 0x7f080150;
    public static final int ic_edit_pdf = 0x7f080151;
    public static final int ic_email_feedback = 0x7f080152;
    public static final int ic_eq_edit = 0x7f080153;
    public static final int ic_exclamation_mark = 0x7f080154;
    public static final int ic_feedback = 0x7f080155;
    public static final int ic_filter = 0x7f080156;
    public static final int ic_filter_choose = 0x7f080157;
    public static final int ic_filter_unchoose = 0x7f080158;
    public static final int ic_finish = 0x7f080159;
    public static final int ic_flashlights_off = 0x7f08015a;
    public static final int ic_flashlights_on = 0x7f08015b;
    public static final int ic_frame_homepage = 0x7f08015c;
    public static final int ic_grid_off = 0x7f08015d;
    public static final int ic_grid_on = 0x7f08015e;
    public static final int ic_help = 0x7f08015f;
    public static final int ic_help_tips = 0x7f080160;
    public static final int ic_home_deviceadd = 0x7f080161;
    public static final int ic_home_devicesettings = 0x7f080162;
    public static final int ic_icpopupcancel = 0x7f080163;
    public static final int ic_img_logo_drive = 0x7f080164;
    public static final int ic_img_update_finish_gray = 0x7f080165;
    public static final int ic_img_update_finish_white = 0x7f080166;
    public static final int ic_index_bg_pdf = 0x7f080167;
    public static final int ic_keyboard_black_24dp = 0x7f080168;
    public static final int ic_launcher_background = 0x7f080169;
    public static final int ic_launcher_foreground = 0x7f08016a;
    public static final int ic_live_chat = 0x7f08016b;
    public static final int ic_loading_rotate = 0x7f08016c;
    public static final int ic_logo = 0x7f08016d;
    public static final int ic_logo_brand = 0x7f08016e;
    public static final int ic_me_about = 0x7f08016f;
    public static final int ic_me_settings = 0x7f080170;
    public static final int ic_meeting_press = 0x7f080171;
    public static final int ic_meeting_unpress = 0x7f080172;
    public static final int ic_menu_pdf = 0x7f080173;
    /**
     * Three values, 0x7f080174 to 0x7f080176, are unnamed before this field.
     */
    public static final int ic_modify = 0x7f080177;
    public static final int ic_more = 0x7f080178;
    public static final int ic_mtrl_checked_circle = 0x7f080179;
    public static final int ic_mtrl_chip_checked_black = 0x7f08017a;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08017b;
    public static final int ic_mtrl_chip_close_circle = 0x7f08017c;
    public static final int ic_mute_press = 0x7f08017d;
    public static final int ic_mute_unpress = 0x7f08017e;
    public static final int ic_muti_sel_pdf = 0x7f08017f;
    public static final int ic_muti_unsel_pdf = 0x7f080180;
    public static final int ic_no_selected = 0x7f080181;
    public static final int ic_notice = 0x7f080182;
    public static final int ic_order = 0x7f080183;
    public static final int ic_page_left = 0x7f080184;
    public static final int ic_page_right = 0x7f080185;
    public static final int ic_pdf_edit = 0x7f080186;
    public static final int ic_phone = 0x7f080187;
    public static final int ic_phone_number = 0x7f080188;
    public static final int ic_pic_pdf = 0x7f080189;
    public static final int ic_place_load = 0x7f08018a;
    public static final int ic_place_load_small = 0x7f08018b;
    public static final int ic_popup_cancel = 0x7f08018c;
    public static final int ic_power_off = 0x7f08018d;
    public static final int ic_print = 0x7f08018e;
    public static final int ic_pulltorefresh_arrow = 0x7f08018f;
    public static final int ic_question = 0x7f080190;
    public static final int ic_reduce = 0x7f080191;
    public static final int ic_rename = 0x7f080192;
    public static final int ic_rename_eq = 0x7f080193;
    public static final int ic_retake = 0x7f080194;
    public static final int ic_rotate = 0x7f080195;
    public static final int ic_rotate_90 = 0x7f080196;
    public static final int ic_rotate_left_pdf = 0x7f080197;
    public static final int ic_rotate_left_sel_pdf = 0x7f080198;
    public static final int ic_rotate_right_pdf = 0x7f080199;
    public static final int ic_rotate_right_sel_pdf = 0x7f08019a;
    public static final int ic_save = 0x7f08019b;
    public static final int ic_scanner_circle = 0x7f08019c;
    public static final int ic_search = 0x7f08019d;
    public static final int ic_sel_pdf = 0x7f08019e;
    public static final int ic_selected = 0x7f08019f;
    public static final int ic_share = 0x7f0801a0;
    public static final int ic_share_pdf = 0x7f0801a1;
    public static final int ic_sort_choose = 0x7f0801a2;
    public static final int ic_sort_unchoose = 0x7f0801a3;
    public static final int ic_speaker = 0x7f0801a4;
    public static final int ic_speaker_mute = 0x7f0801a5;
    public static final int ic_storagepermission = 0x7f0801a6;
    /**
     * The largest hole inside the ic_ fields: 0x7f0801a7 to 0x7f0801ac, six values, have no name
     * here.
     */
    public static final int ic_time_pdf = 0x7f0801ad;
    public static final int ic_tips = 0x7f0801ae;
    public static final int ic_to_pdf = 0x7f0801af;
    public static final int ic_tuku = 0x7f0801b0;
    public static final int ic_unchoose = 0x7f0801b1;
    public static final int ic_unchoose_t5 = 0x7f0801b2;
    public static final int ic_unsel_pdf = 0x7f0801b3;
    public static final int ic_user_about = 0x7f0801b4;
    public static final int ic_user_device = 0x7f0801b5;
    public static final int ic_user_help = 0x7f0801b6;
    public static final int ic_user_profile = 0x7f0801b7;
    public static final int ic_user_settings = 0x7f0801b8;
    public static final int ic_volume_high = 0x7f0801b9;
    public static final int ic_volume_low = 0x7f0801ba;
    /**
     * Last ic_ field, 0x7f0801bb; the img_ run starts one above it.
     */
    public static final int ic_volume_thumb = 0x7f0801bb;
    /**
     * Opens 18 img_ fields with unbroken values 0x7f0801bc to 0x7f0801cd. Fourteen carry their
     * value inline, and four receive theirs in the static block at the end.
     */
    public static final int img_adddevice = 0x7f0801bc;
    public static final int img_bluetooth = 0x7f0801bd;
    public static final int img_cloud_file = 0x7f0801be;
    public static final int img_default = 0x7f0801bf;
    public static final int img_devicemanager = 0x7f0801c0;
    /**
     * Blank final with no initializer, so it is not a constant variable. javac does not copy its
     * value into readers; each read fetches it from this class at run time and first triggers
     * class initialization. It also cannot appear as a switch case label or annotation value. The
     * static block sets it to 0x7f0801c1, one above img_devicemanager.
     */
    public static final int img_homepage_3301;
    /**
     * Same treatment as the field above; its value, 0x7f0801c2, is assigned in the static block.
     */
    public static final int img_homepage_3302;
    /**
     * Assigned 0x7f0801c3 in the static block, like its neighbours.
     */
    public static final int img_homepage_3305;
    /**
     * Assigned 0x7f0801c4 in the static block, the last of the four blank finals.
     */
    public static final int img_homepage_3510;
    /**
     * Back to an inline constant at 0x7f0801c5, exactly one above the last run-time value. The
     * img_ run stays unbroken only while the static block keeps those four assignments as they
     * are.
     */
    public static final int img_homepage_3511 = 0x7f0801c5;
    public static final int img_human = 0x7f0801c6;
    public static final int img_nonetwork = 0x7f0801c7;
    public static final int img_normal_commingsoon = 0x7f0801c8;
    public static final int img_savesettings = 0x7f0801c9;
    public static final int img_scanner_default = 0x7f0801ca;
    public static final int img_standbmode = 0x7f0801cb;
    public static final int img_update_finished_grey = 0x7f0801cc;
    public static final int img_update_finished_white = 0x7f0801cd;
    /**
     * Single field at 0x7f0801ce, directly after the img_ run ends at 0x7f0801cd.
     */
    public static final int language_icon_select = 0x7f0801ce;
    /**
     * Thirty-two lft_ fields, suffixes 00 to 31, with values 0x7f0801cf to 0x7f0801ee, so lft_n is
     * 0x7f0801cf plus n; n = 17 gives 0x7f0801e0, the value of lft_17. The suffix is decimal while
     * the values are hex, and n = 32 would land on 0x7f0801ef, which is loading_01.
     */
    public static final int lft_00 = 0x7f0801cf;
    public static final int lft_01 = 0x7f0801d0;
    public static final int lft_02 = 0x7f0801d1;
    public static final int lft_03 = 0x7f0801d2;
    public static final int lft_04 = 0x7f0801d3;
    public static final int lft_05 = 0x7f0801d4;
    public static final int lft_06 = 0x7f0801d5;
    public static final int lft_07 = 0x7f0801d6;
    public static final int lft_08 = 0x7f0801d7;
    public static final int lft_09 = 0x7f0801d8;
    public static final int lft_10 = 0x7f0801d9;
    public static final int lft_11 = 0x7f0801da;
    public static final int lft_12 = 0x7f0801db;
    public static final int lft_13 = 0x7f0801dc;
    public static final int lft_14 = 0x7f0801dd;
    public static final int lft_15 = 0x7f0801de;
    public static final int lft_16 = 0x7f0801df;
    public static final int lft_17 = 0x7f0801e0;
    public static final int lft_18 = 0x7f0801e1;
    public static final int lft_19 = 0x7f0801e2;
    public static final int lft_20 = 0x7f0801e3;
    public static final int lft_21 = 0x7f0801e4;
    public static final int lft_22 = 0x7f0801e5;
    public static final int lft_23 = 0x7f0801e6;
    public static final int lft_24 = 0x7f0801e7;
    public static final int lft_25 = 0x7f0801e8;
    public static final int lft_26 = 0x7f0801e9;
    public static final int lft_27 = 0x7f0801ea;
    public static final int lft_28 = 0x7f0801eb;
    public static final int lft_29 = 0x7f0801ec;
    public static final int lft_30 = 0x7f0801ed;
    public static final int lft_31 = 0x7f0801ee;
    /**
     * The twelve loading_ fields number from 01, not 00, so loading_n is 0x7f0801ef plus n minus
     * 1; n = 10 gives 0x7f0801f8, the value of loading_10. The run ends at 0x7f0801fa, and the
     * next field follows directly.
     */
    public static final int loading_01 = 0x7f0801ef;
    public static final int loading_02 = 0x7f0801f0;
    public static final int loading_03 = 0x7f0801f1;
    public static final int loading_04 = 0x7f0801f2;
    public static final int loading_05 = 0x7f0801f3;
    public static final int loading_06 = 0x7f0801f4;
    public static final int loading_07 = 0x7f0801f5;
    public static final int loading_08 = 0x7f0801f6;
    public static final int loading_09 = 0x7f0801f7;
    public static final int loading_10 = 0x7f0801f8;
    public static final int loading_11 = 0x7f0801f9;
    public static final int loading_12 = 0x7f0801fa;
    /**
     * Ten material_ fields, 0x7f0801fb to 0x7f080204, unbroken.
     */
    public static final int material_cursor_drawable = 0x7f0801fb;
    public static final int material_ic_calendar_black_24dp = 0x7f0801fc;
    public static final int material_ic_clear_black_24dp = 0x7f0801fd;
    public static final int material_ic_edit_black_24dp = 0x7f0801fe;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801ff;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080200;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080201;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080202;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080203;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080204;
    /**
     * Nine values, 0x7f080205 to 0x7f08020d, are unnamed here. The ten mtrl_ fields then run
     * unbroken from 0x7f08020e to 0x7f080217.
     */
    public static final int mtrl_dialog_background = 0x7f08020e;
    public static final int mtrl_dropdown_arrow = 0x7f08020f;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080210;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080211;
    public static final int mtrl_ic_cancel = 0x7f080212;
    public static final int mtrl_ic_error = 0x7f080213;
    public static final int mtrl_navigation_bar_item_background = 0x7f080214;
    public static final int mtrl_popupmenu_background = 0x7f080215;
    public static final int mtrl_popupmenu_background_dark = 0x7f080216;
    public static final int mtrl_tabs_default_indicator = 0x7f080217;
    /**
     * 0x7f080218, between the mtrl_ and notification_ runs.
     */
    public static final int navigation_empty_icon = 0x7f080218;
    /**
     * Eleven notification_ fields take 0x7f080219 to 0x7f080223, then
     * notify_panel_notification_icon_bg takes 0x7f080224. notification_ sorts first because after
     * the shared notif its next letter, i, precedes y.
     */
    public static final int notification_action_background = 0x7f080219;
    public static final int notification_bg = 0x7f08021a;
    public static final int notification_bg_low = 0x7f08021b;
    public static final int notification_bg_low_normal = 0x7f08021c;
    public static final int notification_bg_low_pressed = 0x7f08021d;
    public static final int notification_bg_normal = 0x7f08021e;
    public static final int notification_bg_normal_pressed = 0x7f08021f;
    public static final int notification_icon_background = 0x7f080220;
    public static final int notification_template_icon_bg = 0x7f080221;
    public static final int notification_template_icon_low_bg = 0x7f080222;
    public static final int notification_tile_bg = 0x7f080223;
    public static final int notify_panel_notification_icon_bg = 0x7f080224;
    /**
     * 0x7f080225, right after the notify_ field; the picture_ run starts at the next value.
     */
    public static final int ota_refresh = 0x7f080225;
    /**
     * Opens 80 picture_ fields, 0x7f080226 to 0x7f080275, with no hole: 0x75 minus 0x26 is 0x4f,
     * which is 79, plus one.
     */
    public static final int picture_album_bg = 0x7f080226;
    public static final int picture_anim_progress = 0x7f080227;
    public static final int picture_audio_placeholder = 0x7f080228;
    public static final int picture_btn_bottom_selector = 0x7f080229;
    public static final int picture_btn_left_bottom_selector = 0x7f08022a;
    public static final int picture_btn_left_false = 0x7f08022b;
    public static final int picture_btn_left_true = 0x7f08022c;
    public static final int picture_btn_music_shape = 0x7f08022d;
    public static final int picture_btn_right_bottom_selector = 0x7f08022e;
    public static final int picture_btn_right_false = 0x7f08022f;
    public static final int picture_btn_right_true = 0x7f080230;
    public static final int picture_check_green = 0x7f080231;
    public static final int picture_checkbox_num_selector = 0x7f080232;
    public static final int picture_checkbox_selector = 0x7f080233;
    public static final int picture_dialog_custom_bg = 0x7f080234;
    public static final int picture_dialog_shadow = 0x7f080235;
    public static final int picture_gif_tag = 0x7f080236;
    public static final int picture_ic_camera = 0x7f080237;
    public static final int picture_ic_flash_auto = 0x7f080238;
    public static final int picture_ic_flash_off = 0x7f080239;
    public static final int picture_ic_flash_on = 0x7f08023a;
    public static final int picture_icon_arrow_down = 0x7f08023b;
    public static final int picture_icon_arrow_up = 0x7f08023c;
    public static final int picture_icon_audio = 0x7f08023d;
    public static final int picture_icon_audio_bg = 0x7f08023e;
    public static final int picture_icon_back = 0x7f08023f;
    public static final int picture_icon_back_arrow = 0x7f080240;
    public static final int picture_icon_black_delete = 0x7f080241;
    public static final int picture_icon_blue_org_normal = 0x7f080242;
    public static final int picture_icon_camera = 0x7f080243;
    public static final int picture_icon_check = 0x7f080244;
    public static final int picture_icon_checked = 0x7f080245;
    public static final int picture_icon_close = 0x7f080246;
    public static final int picture_icon_data_error = 0x7f080247;
    public static final int picture_icon_def = 0x7f080248;
    public static final int picture_icon_def_qq = 0x7f080249;
    public static final int picture_icon_delete = 0x7f08024a;
    public static final int picture_icon_delete_photo = 0x7f08024b;
    public static final int picture_icon_grey_org_normal = 0x7f08024c;
    public static final int picture_icon_more = 0x7f08024d;
    public static final int picture_icon_no_data = 0x7f08024e;
    public static final int picture_icon_orange_arrow_down = 0x7f08024f;
    public static final int picture_icon_orange_arrow_up = 0x7f080250;
    public static final int picture_icon_org_normal = 0x7f080251;
    public static final int picture_icon_org_selected = 0x7f080252;
    public static final int picture_icon_placeholder = 0x7f080253;
    public static final int picture_icon_progress = 0x7f080254;
    public static final int picture_icon_sel = 0x7f080255;
    public static final int picture_icon_sel_qq = 0x7f080256;
    public static final int picture_icon_shadow_bg = 0x7f080257;
    public static final int picture_icon_video = 0x7f080258;
    public static final int picture_icon_video_play = 0x7f080259;
    public static final int picture_icon_warning = 0x7f08025a;
    public static final int picture_icon_wechat_check = 0x7f08025b;
    public static final int picture_icon_wechat_down = 0x7f08025c;
    public static final int picture_icon_wechat_up = 0x7f08025d;
    public static final int picture_image_placeholder = 0x7f08025e;
    public static final int picture_item_select_bg = 0x7f08025f;
    public static final int picture_layer_progress = 0x7f080260;
    public static final int picture_num_oval = 0x7f080261;
    public static final int picture_num_oval_blue = 0x7f080262;
    public static final int picture_num_oval_blue_def = 0x7f080263;
    public static final int picture_orange_oval = 0x7f080264;
    public static final int picture_original_blue_checkbox = 0x7f080265;
    public static final int picture_original_checkbox = 0x7f080266;
    public static final int picture_original_wechat_checkbox = 0x7f080267;
    public static final int picture_original_wechat_normal = 0x7f080268;
    public static final int picture_original_wechat_selected = 0x7f080269;
    public static final int picture_preview_gallery_border_bg = 0x7f08026a;
    public static final int picture_sb_thumb = 0x7f08026b;
    public static final int picture_seek_bar_thumb_normal = 0x7f08026c;
    public static final int picture_seek_bar_thumb_pressed = 0x7f08026d;
    public static final int picture_send_button_bg = 0x7f08026e;
    public static final int picture_send_button_default_bg = 0x7f08026f;
    public static final int picture_view_normal = 0x7f080270;
    public static final int picture_view_press = 0x7f080271;
    public static final int picture_wechat_num_oval_normal = 0x7f080272;
    public static final int picture_wechat_num_oval_selected = 0x7f080273;
    public static final int picture_wechat_num_selector = 0x7f080274;
    public static final int picture_wechat_select_cb = 0x7f080275;
    /**
     * progressbar and progressloading sit between picture_ and rating_ at 0x7f080276 and
     * 0x7f080277.
     */
    public static final int progressbar = 0x7f080276;
    public static final int progressloading = 0x7f080277;
    /**
     * rating_1 to rating_5 take 0x7f080278 to 0x7f08027c, so rating_n is 0x7f080277 plus n; n = 4
     * gives 0x7f08027b.
     */
    public static final int rating_1 = 0x7f080278;
    public static final int rating_2 = 0x7f080279;
    public static final int rating_3 = 0x7f08027a;
    public static final int rating_4 = 0x7f08027b;
    public static final int rating_5 = 0x7f08027c;
    /**
     * The rating_icon_ set alternates grey and yellow per number, so star k has grey at 0x7f08027d
     * plus 2 times (k minus 1), with yellow one above. For k = 3 that gives 0x7f080281 and
     * 0x7f080282, matching the two fields for 3.
     */
    public static final int rating_icon_1_grey = 0x7f08027d;
    public static final int rating_icon_1_yellow = 0x7f08027e;
    public static final int rating_icon_2_grey = 0x7f08027f;
    public static final int rating_icon_2_yellow = 0x7f080280;
    public static final int rating_icon_3_grey = 0x7f080281;
    public static final int rating_icon_3_yellow = 0x7f080282;
    public static final int rating_icon_4_grey = 0x7f080283;
    public static final int rating_icon_4_yellow = 0x7f080284;
    public static final int rating_icon_5_grey = 0x7f080285;
    public static final int rating_icon_5_yellow = 0x7f080286;
    /**
     * Two more rating_ names, 0x7f080287 and 0x7f080288, follow the pairs directly, so k = 6 in
     * the pair formula would hit these rather than a star field.
     */
    public static final int rating_icon_delete = 0x7f080287;
    public static final int rating_img_star = 0x7f080288;
    /**
     * Three series_help_ fields, 0x7f080289 to 0x7f08028b, end just before a two-value hole.
     */
    public static final int series_help_chat_blue = 0x7f080289;
    public static final int series_help_email_blue = 0x7f08028a;
    public static final int series_help_phone_blue = 0x7f08028b;
    /**
     * 0x7f08028c and 0x7f08028d are unnamed; this field resumes at 0x7f08028e.
     */
    public static final int test_custom_background = 0x7f08028e;
    /**
     * The two tooltip_ fields, 0x7f08028f and 0x7f080290, are adjacent, and ucrop_ follows
     * directly.
     */
    public static final int tooltip_frame_dark = 0x7f08028f;
    public static final int tooltip_frame_light = 0x7f080290;
    /**
     * Opens 22 ucrop_ fields with unbroken values 0x7f080291 to 0x7f0802a6, the highest value in
     * the class.
     */
    public static final int ucrop_crop = 0x7f080291;
    public static final int ucrop_gif_bg = 0x7f080292;
    public static final int ucrop_ic_angle = 0x7f080293;
    public static final int ucrop_ic_crop = 0x7f080294;
    public static final int ucrop_ic_crop_unselected = 0x7f080295;
    public static final int ucrop_ic_cross = 0x7f080296;
    public static final int ucrop_ic_default_video = 0x7f080297;
    public static final int ucrop_ic_done = 0x7f080298;
    public static final int ucrop_ic_next = 0x7f080299;
    public static final int ucrop_ic_reset = 0x7f08029a;
    public static final int ucrop_ic_rotate = 0x7f08029b;
    public static final int ucrop_ic_rotate_unselected = 0x7f08029c;
    public static final int ucrop_ic_scale = 0x7f08029d;
    public static final int ucrop_ic_scale_unselected = 0x7f08029e;
    public static final int ucrop_oval_true = 0x7f08029f;
    public static final int ucrop_rotate = 0x7f0802a0;
    public static final int ucrop_scale = 0x7f0802a1;
    public static final int ucrop_shadow_upside = 0x7f0802a2;
    public static final int ucrop_vector_ic_crop = 0x7f0802a3;
    public static final int ucrop_vector_loader = 0x7f0802a4;
    public static final int ucrop_vector_loader_animated = 0x7f0802a5;
    public static final int ucrop_wrapper_controls_shape = 0x7f0802a6;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once during class initialization, by which time the constant fields already hold
        // their values. Java requires each of the four blank finals to be assigned exactly once
        // here, so removing or repeating an assignment fails compilation. 0x7f0801c1 follows
        // img_devicemanager's 0x7f0801c0.
        img_homepage_3301 = 0x7f0801c1;
        // Each assignment is one above the previous, keeping the four values in the same order as
        // their declarations.
        img_homepage_3302 = 0x7f0801c2;
        img_homepage_3305 = 0x7f0801c3;
        // 0x7f0801c4 is one below img_homepage_3511, so the four run-time values exactly fill the
        // space between img_devicemanager and img_homepage_3511.
        img_homepage_3510 = 0x7f0801c4;
    }
}
