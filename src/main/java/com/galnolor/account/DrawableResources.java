/*
 * Gives fixed names to int values, and a trailing comment on most lines ties each value to a
 * drawable name, so other code can write DrawableResources.ic_close instead of a bare number.
 * Every member is a public static final int in one final class with no declared methods, so there
 * is no call order and no state that changes. Most fields have constant initializers and are
 * copied into the code that reads them when that code is compiled. Three are left blank and set in
 * the static block at the end, so they are read at run time and their first use initializes the
 * class. Values rise strictly down the file in the same order as the names sort, so no value
 * repeats.
 */
package com.galnolor.account;

/**
 * Being final, the class cannot be subclassed, so no subclass can declare a same-named field that
 * hides one of these. Every value is static, so reading one never needs an instance, and an
 * instance would hold no state of its own.
 */
public final class DrawableResources {

    /**
     * Each field with an initializer is a constant variable under Java's rules. A compiler copies
     * 2131230728 into every class that reads this name instead of emitting a field read. Changing
     * the number therefore reaches callers only after they are recompiled, and reading it never
     * triggers initialization of this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728; // drawable/abc_ab_share_pack_mtrl_alpha

    /**
     * The abc_ run from the field above down to abc_vector_test has seventy-nine fields and no
     * step larger than one: 2131230806 − 2131230728 + 1 = 79, which matches the field count.
     * Within this run, each value is its predecessor plus one.
     */
    public static final int abc_action_bar_item_background_material = 2131230729; // drawable/abc_action_bar_item_background_material

    public static final int abc_btn_borderless_material = 2131230730; // drawable/abc_btn_borderless_material

    public static final int abc_btn_check_material = 2131230731; // drawable/abc_btn_check_material

    /**
     * The _anim variant comes right after its base name both in name order and in value,
     * 2131230731 then 2131230732. Only the names show that the two belong together; the numbers
     * are merely adjacent.
     */
    public static final int abc_btn_check_material_anim = 2131230732; // drawable/abc_btn_check_material_anim

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733; // drawable/abc_btn_check_to_on_mtrl_000

    /**
     * Digits inside a name play no part in its value. This _015 field holds 2131230734, one above
     * the _000 field, exactly as any unrelated next name would be.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734; // drawable/abc_btn_check_to_on_mtrl_015

    public static final int abc_btn_colored_material = 2131230735; // drawable/abc_btn_colored_material

    public static final int abc_btn_default_mtrl_shape = 2131230736; // drawable/abc_btn_default_mtrl_shape

    public static final int abc_btn_radio_material = 2131230737; // drawable/abc_btn_radio_material

    public static final int abc_btn_radio_material_anim = 2131230738; // drawable/abc_btn_radio_material_anim

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739; // drawable/abc_btn_radio_to_on_mtrl_000

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740; // drawable/abc_btn_radio_to_on_mtrl_015

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741; // drawable/abc_btn_switch_to_on_mtrl_00001

    /**
     * The suffixes 00001 and 00012 are not reflected either: the two fields hold the consecutive
     * values 2131230741 and 2131230742, and the next, unrelated field is again one higher at
     * 2131230743.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742; // drawable/abc_btn_switch_to_on_mtrl_00012

    public static final int abc_cab_background_internal_bg = 2131230743; // drawable/abc_cab_background_internal_bg

    public static final int abc_cab_background_top_material = 2131230744; // drawable/abc_cab_background_top_material

    /**
     * A _material name sorts before the matching _mtrl_alpha name because 'a' comes before 't', so
     * the pair takes 2131230744 and 2131230745 in that order. The same holds for the list divider
     * pair at 2131230764 and 2131230765.
     */
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745; // drawable/abc_cab_background_top_mtrl_alpha

    public static final int abc_control_background_material = 2131230746; // drawable/abc_control_background_material

    public static final int abc_dialog_material_background = 2131230747; // drawable/abc_dialog_material_background

    public static final int abc_edit_text_material = 2131230748; // drawable/abc_edit_text_material

    public static final int abc_ic_ab_back_material = 2131230749; // drawable/abc_ic_ab_back_material

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750; // drawable/abc_ic_arrow_drop_right_black_24dp

    public static final int abc_ic_clear_material = 2131230751; // drawable/abc_ic_clear_material

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752; // drawable/abc_ic_commit_search_api_mtrl_alpha

    public static final int abc_ic_go_search_api_material = 2131230753; // drawable/abc_ic_go_search_api_material

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754; // drawable/abc_ic_menu_copy_mtrl_am_alpha

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755; // drawable/abc_ic_menu_cut_mtrl_alpha

    public static final int abc_ic_menu_overflow_material = 2131230756; // drawable/abc_ic_menu_overflow_material

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757; // drawable/abc_ic_menu_paste_mtrl_am_alpha

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758; // drawable/abc_ic_menu_selectall_mtrl_alpha

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759; // drawable/abc_ic_menu_share_mtrl_alpha

    public static final int abc_ic_search_api_material = 2131230760; // drawable/abc_ic_search_api_material

    public static final int abc_ic_voice_search_api_material = 2131230761; // drawable/abc_ic_voice_search_api_material

    /**
     * Dark and light variants sit next to each other as pairs, here 2131230762 and 2131230763,
     * because the names differ only in the last word and values follow name order.
     */
    public static final int abc_item_background_holo_dark = 2131230762; // drawable/abc_item_background_holo_dark

    public static final int abc_item_background_holo_light = 2131230763; // drawable/abc_item_background_holo_light

    public static final int abc_list_divider_material = 2131230764; // drawable/abc_list_divider_material

    public static final int abc_list_divider_mtrl_alpha = 2131230765; // drawable/abc_list_divider_mtrl_alpha

    public static final int abc_list_focused_holo = 2131230766; // drawable/abc_list_focused_holo

    public static final int abc_list_longpressed_holo = 2131230767; // drawable/abc_list_longpressed_holo

    public static final int abc_list_pressed_holo_dark = 2131230768; // drawable/abc_list_pressed_holo_dark

    public static final int abc_list_pressed_holo_light = 2131230769; // drawable/abc_list_pressed_holo_light

    /**
     * The longest shared prefixes still sort letter by letter: _background_transition_ names
     * (2131230770, 2131230771) come before _disabled_ names (2131230772, 2131230773), and those
     * come before the plain _holo_ pair (2131230774, 2131230775).
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770; // drawable/abc_list_selector_background_transition_holo_dark

    public static final int abc_list_selector_background_transition_holo_light = 2131230771; // drawable/abc_list_selector_background_transition_holo_light

    public static final int abc_list_selector_disabled_holo_dark = 2131230772; // drawable/abc_list_selector_disabled_holo_dark

    public static final int abc_list_selector_disabled_holo_light = 2131230773; // drawable/abc_list_selector_disabled_holo_light

    public static final int abc_list_selector_holo_dark = 2131230774; // drawable/abc_list_selector_holo_dark

    public static final int abc_list_selector_holo_light = 2131230775; // drawable/abc_list_selector_holo_light

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776; // drawable/abc_menu_hardkey_panel_mtrl_mult

    public static final int abc_popup_background_mtrl_mult = 2131230777; // drawable/abc_popup_background_mtrl_mult

    /**
     * The three ratingbar fields take 2131230778, 2131230779 and 2131230780 in the order
     * indicator, material, small, which is plain text order.
     */
    public static final int abc_ratingbar_indicator_material = 2131230778; // drawable/abc_ratingbar_indicator_material

    public static final int abc_ratingbar_material = 2131230779; // drawable/abc_ratingbar_material

    public static final int abc_ratingbar_small_material = 2131230780; // drawable/abc_ratingbar_small_material

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781; // drawable/abc_scrubber_control_off_mtrl_alpha

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782; // drawable/abc_scrubber_control_to_pressed_mtrl_000

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783; // drawable/abc_scrubber_control_to_pressed_mtrl_005

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784; // drawable/abc_scrubber_primary_mtrl_alpha

    public static final int abc_scrubber_track_mtrl_alpha = 2131230785; // drawable/abc_scrubber_track_mtrl_alpha

    public static final int abc_seekbar_thumb_material = 2131230786; // drawable/abc_seekbar_thumb_material

    public static final int abc_seekbar_tick_mark_material = 2131230787; // drawable/abc_seekbar_tick_mark_material

    public static final int abc_seekbar_track_material = 2131230788; // drawable/abc_seekbar_track_material

    public static final int abc_spinner_mtrl_am_alpha = 2131230789; // drawable/abc_spinner_mtrl_am_alpha

    public static final int abc_spinner_textfield_background_material = 2131230790; // drawable/abc_spinner_textfield_background_material

    public static final int abc_star_black_48dp = 2131230791; // drawable/abc_star_black_48dp

    public static final int abc_star_half_black_48dp = 2131230792; // drawable/abc_star_half_black_48dp

    public static final int abc_switch_thumb_material = 2131230793; // drawable/abc_switch_thumb_material

    public static final int abc_switch_track_mtrl_alpha = 2131230794; // drawable/abc_switch_track_mtrl_alpha

    /**
     * Here too _material (2131230795) precedes _mtrl_alpha (2131230796). Code that adds one to the
     * first value lands on the second only because no other name sorts between them.
     */
    public static final int abc_tab_indicator_material = 2131230795; // drawable/abc_tab_indicator_material

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796; // drawable/abc_tab_indicator_mtrl_alpha

    public static final int abc_text_cursor_material = 2131230797; // drawable/abc_text_cursor_material

    /**
     * left, middle and right sort alphabetically, so the three handle fields hold 2131230798,
     * 2131230799 and 2131230800.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230798; // drawable/abc_text_select_handle_left_mtrl

    public static final int abc_text_select_handle_middle_mtrl = 2131230799; // drawable/abc_text_select_handle_middle_mtrl

    public static final int abc_text_select_handle_right_mtrl = 2131230800; // drawable/abc_text_select_handle_right_mtrl

    /**
     * abc_textfield_ names follow every abc_text_ name because '_' sorts before 'f'. This run
     * starts at 2131230801 right after abc_text_select_handle_right_mtrl at 2131230800.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801; // drawable/abc_textfield_activated_mtrl_alpha

    public static final int abc_textfield_default_mtrl_alpha = 2131230802; // drawable/abc_textfield_default_mtrl_alpha

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803; // drawable/abc_textfield_search_activated_mtrl_alpha

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804; // drawable/abc_textfield_search_default_mtrl_alpha

    public static final int abc_textfield_search_material = 2131230805; // drawable/abc_textfield_search_material

    /**
     * Last field of the seventy-nine-value abc_ run. The account_ field below continues at
     * 2131230807 with no jump, so the step of one carries across the change of prefix.
     */
    public static final int abc_vector_test = 2131230806; // drawable/abc_vector_test

    /**
     * The three account_ fields hold 2131230807 to 2131230809 in name order.
     */
    public static final int account_change_area_search_bg = 2131230807; // drawable/account_change_area_search_bg

    public static final int account_edit_cursor_color = 2131230808; // drawable/account_edit_cursor_color

    public static final int account_icon = 2131230809; // drawable/account_icon

    public static final int amazon_image_share = 2131230810; // drawable/amazon_image_share

    /**
     * The step here is five rather than one. The field above holds 2131230810 and this one holds
     * 2131230815, so no value from 2131230811 to 2131230814 belongs to any field in this class. A
     * new field's value therefore cannot be inferred from its neighbours and has to come from
     * outside this class.
     */
    public static final int avd_hide_password = 2131230815; // drawable/avd_hide_password

    public static final int avd_show_password = 2131230816; // drawable/avd_show_password

    public static final int bg_device_page = 2131230817; // drawable/bg_device_page

    /**
     * The bg_eq_ fields take eight consecutive values, 2131230818 to 2131230825. Adding an offset
     * from 0 to 7 to this first value gives the bg_eq_ field at that position in sorted order.
     * Offset 8 lands on 2131230826, which belongs to the next field, not to another bg_eq_ one.
     */
    public static final int bg_eq_acoustic = 2131230818; // drawable/bg_eq_acoustic

    public static final int bg_eq_ankerwork = 2131230819;

    public static final int bg_eq_bass = 2131230820; // drawable/bg_eq_bass

    public static final int bg_eq_classical = 2131230821; // drawable/bg_eq_classical

    public static final int bg_eq_electronic = 2131230822; // drawable/bg_eq_electronic

    public static final int bg_eq_rb = 2131230823; // drawable/bg_eq_rb

    public static final int bg_eq_rock = 2131230824; // drawable/bg_eq_rock

    public static final int bg_eq_speech = 2131230825; // drawable/bg_eq_speech

    public static final int bg_gdpr = 2131230826; // drawable/bg_gdpr

    public static final int bg_nophoto = 2131230827; // drawable/bg_nophoto

    /**
     * The _progress field sorts right after the shorter name it extends, so 2131230829 follows
     * 2131230828.
     */
    public static final int brvah_sample_footer_loading = 2131230828; // drawable/brvah_sample_footer_loading

    public static final int brvah_sample_footer_loading_progress = 2131230829; // drawable/brvah_sample_footer_loading_progress

    /**
     * The btn_ fields fill eight consecutive values, 2131230830 to 2131230837, grouped by name
     * order rather than by pairing. btn_checkbox_checked_mtrl and btn_checkbox_unchecked_mtrl are
     * two apart because a longer checked_ name sorts between them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230830; // drawable/btn_checkbox_checked_mtrl

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230831; // drawable/btn_checkbox_checked_to_unchecked_mtrl_animation

    public static final int btn_checkbox_unchecked_mtrl = 2131230832; // drawable/btn_checkbox_unchecked_mtrl

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230833; // drawable/btn_checkbox_unchecked_to_checked_mtrl_animation

    public static final int btn_radio_off_mtrl = 2131230834; // drawable/btn_radio_off_mtrl

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230835; // drawable/btn_radio_off_to_on_mtrl_animation

    public static final int btn_radio_on_mtrl = 2131230836; // drawable/btn_radio_on_mtrl

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230837; // drawable/btn_radio_on_to_off_mtrl_animation

    /**
     * A one-word name sorts after every btn_ name and before every common_ name, so this field
     * lands at 2131230838, between those two runs.
     */
    public static final int close = 2131230838; // drawable/close

    /**
     * The common_ run is the largest block of consecutive values here: 125 fields from 2131230839
     * to 2131230963, every step exactly one, since 2131230963 − 2131230839 + 1 = 125.
     */
    public static final int common_checkbox_bg = 2131230839; // drawable/common_checkbox_bg

    public static final int common_choose_selector = 2131230840; // drawable/common_choose_selector

    public static final int common_choose_t5_selector = 2131230841; // drawable/common_choose_t5_selector

    public static final int common_circle_bcr_white = 2131230842; // drawable/common_circle_bcr_white

    public static final int common_circle_bcw = 2131230843; // drawable/common_circle_bcw

    public static final int common_circle_brand = 2131230844; // drawable/common_circle_brand

    public static final int common_circle_eaeaea = 2131230845; // drawable/common_circle_eaeaea

    public static final int common_circle_gradient = 2131230846; // drawable/common_circle_gradient

    public static final int common_color_bcw_bcb_selector = 2131230847; // drawable/common_color_bcw_bcb_selector

    public static final int common_color_blue_t1_selector = 2131230848; // drawable/common_color_blue_t1_selector

    public static final int common_color_brand_bgc2_selector = 2131230849; // drawable/common_color_brand_bgc2_selector

    public static final int common_color_t1_brand_selector = 2131230850; // drawable/common_color_t1_brand_selector

    public static final int common_continuous_selector = 2131230851; // drawable/common_continuous_selector

    /**
     * all sorts before auto, so the two crop selectors take 2131230852 and 2131230853.
     */
    public static final int common_crop_all_selector = 2131230852; // drawable/common_crop_all_selector

    public static final int common_crop_auto_selector = 2131230853; // drawable/common_crop_auto_selector

    public static final int common_cursor_brand_color = 2131230854; // drawable/common_cursor_brand_color

    public static final int common_cursor_t1_2 = 2131230855; // drawable/common_cursor_t1_2

    /**
     * mic sorts before mute, so 2131230856 and 2131230857 go in that order.
     */
    public static final int common_device_mic_status_selector = 2131230856; // drawable/common_device_mic_status_selector

    public static final int common_device_mute_selector = 2131230857; // drawable/common_device_mute_selector

    public static final int common_enjoy_help_icon = 2131230858; // drawable/common_enjoy_help_icon

    public static final int common_enjoy_no_bg = 2131230859; // drawable/common_enjoy_no_bg

    public static final int common_enjoy_tips_icon = 2131230860; // drawable/common_enjoy_tips_icon

    public static final int common_enjoy_yes_bg = 2131230861; // drawable/common_enjoy_yes_bg

    public static final int common_full_open_on_phone = 2131230862; // drawable/common_full_open_on_phone

    /**
     * The eighteen fields from here to 2131230880 differ only in their trailing words and fill
     * 2131230863 to 2131230880 with no step larger than one. Each name with a _background suffix
     * comes right after the same name without it, for example 2131230865 then 2131230866.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230863; // drawable/common_google_signin_btn_icon_dark

    public static final int common_google_signin_btn_icon_dark_focused = 2131230864; // drawable/common_google_signin_btn_icon_dark_focused

    public static final int common_google_signin_btn_icon_dark_normal = 2131230865; // drawable/common_google_signin_btn_icon_dark_normal

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230866; // drawable/common_google_signin_btn_icon_dark_normal_background

    public static final int common_google_signin_btn_icon_disabled = 2131230867; // drawable/common_google_signin_btn_icon_disabled

    public static final int common_google_signin_btn_icon_light = 2131230868; // drawable/common_google_signin_btn_icon_light

    public static final int common_google_signin_btn_icon_light_focused = 2131230869; // drawable/common_google_signin_btn_icon_light_focused

    public static final int common_google_signin_btn_icon_light_normal = 2131230870; // drawable/common_google_signin_btn_icon_light_normal

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230871; // drawable/common_google_signin_btn_icon_light_normal_background

    public static final int common_google_signin_btn_text_dark = 2131230872; // drawable/common_google_signin_btn_text_dark

    public static final int common_google_signin_btn_text_dark_focused = 2131230873; // drawable/common_google_signin_btn_text_dark_focused

    public static final int common_google_signin_btn_text_dark_normal = 2131230874; // drawable/common_google_signin_btn_text_dark_normal

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230875; // drawable/common_google_signin_btn_text_dark_normal_background

    public static final int common_google_signin_btn_text_disabled = 2131230876; // drawable/common_google_signin_btn_text_disabled

    public static final int common_google_signin_btn_text_light = 2131230877; // drawable/common_google_signin_btn_text_light

    public static final int common_google_signin_btn_text_light_focused = 2131230878; // drawable/common_google_signin_btn_text_light_focused

    public static final int common_google_signin_btn_text_light_normal = 2131230879; // drawable/common_google_signin_btn_text_light_normal

    public static final int common_google_signin_btn_text_light_normal_background = 2131230880; // drawable/common_google_signin_btn_text_light_normal_background

    public static final int common_help_bottom_bcw = 2131230881; // drawable/common_help_bottom_bcw

    public static final int common_loading_pdf = 2131230882; // drawable/common_loading_pdf

    public static final int common_login_bt_bg = 2131230883; // drawable/common_login_bt_bg

    public static final int common_muti_sel_selector = 2131230884; // drawable/common_muti_sel_selector

    public static final int common_no_message = 2131230885; // drawable/common_no_message

    /**
     * The five pdf_edit selectors run from 2131230886 to 2131230890 in the order add, crop,
     * delete, filter, sort, which is simple alphabetical order.
     */
    public static final int common_pdf_edit_add_selector = 2131230886; // drawable/common_pdf_edit_add_selector

    public static final int common_pdf_edit_crop_selector = 2131230887; // drawable/common_pdf_edit_crop_selector

    public static final int common_pdf_edit_delete_selector = 2131230888; // drawable/common_pdf_edit_delete_selector

    public static final int common_pdf_edit_filter_selector = 2131230889; // drawable/common_pdf_edit_filter_selector

    public static final int common_pdf_edit_sort_selector = 2131230890; // drawable/common_pdf_edit_sort_selector

    public static final int common_picture_sel_selector = 2131230891; // drawable/common_picture_sel_selector

    /**
     * The common_rectangle_ names run from 2131230892 to 2131230902, eleven fields. Numbers inside
     * names sort as text, not by size: _05_16 (2131230895) precedes _16 (2131230896), which
     * precedes _8 (2131230897).
     */
    public static final int common_rectangle_bcp1_10 = 2131230892; // drawable/common_rectangle_bcp1_10

    public static final int common_rectangle_bcp2_20 = 2131230893; // drawable/common_rectangle_bcp2_20

    public static final int common_rectangle_bcp3_20 = 2131230894; // drawable/common_rectangle_bcp3_20

    public static final int common_rectangle_bcw_05_16 = 2131230895; // drawable/common_rectangle_bcw_05_16

    public static final int common_rectangle_bcw_16 = 2131230896; // drawable/common_rectangle_bcw_16

    public static final int common_rectangle_bcw_8 = 2131230897; // drawable/common_rectangle_bcw_8

    public static final int common_rectangle_eaeaea_8 = 2131230898; // drawable/common_rectangle_eaeaea_8

    public static final int common_rectangle_eaeaea_top_8 = 2131230899; // drawable/common_rectangle_eaeaea_top_8

    public static final int common_rectangle_indicator_2 = 2131230900; // drawable/common_rectangle_indicator_2

    public static final int common_rectangle_neutral1_2 = 2131230901; // drawable/common_rectangle_neutral1_2

    public static final int common_rectangle_t2_solid_10 = 2131230902; // drawable/common_rectangle_t2_solid_10

    public static final int common_red_dot = 2131230903; // drawable/common_red_dot

    public static final int common_rotate_left_selector = 2131230904; // drawable/common_rotate_left_selector

    public static final int common_rotate_right_selector = 2131230905; // drawable/common_rotate_right_selector

    public static final int common_seekbar_progress_volume = 2131230906; // drawable/common_seekbar_progress_volume

    public static final int common_seekbar_progress_volume_small = 2131230907; // drawable/common_seekbar_progress_volume_small

    public static final int common_selector_click = 2131230908; // drawable/common_selector_click

    /**
     * common_shape_ is the longest sub-run, forty-seven fields from 2131230909 to 2131230955. As
     * above, digits sort as characters, so _bcw_10 (2131230917) and _bcw_16 (2131230918) both come
     * before _bcw_8 (2131230919).
     */
    public static final int common_shape_333_4 = 2131230909; // drawable/common_shape_333_4

    public static final int common_shape_bcb_20 = 2131230910; // drawable/common_shape_bcb_20

    public static final int common_shape_bcb_stroke_2 = 2131230911; // drawable/common_shape_bcb_stroke_2

    public static final int common_shape_bcp1_10 = 2131230912; // drawable/common_shape_bcp1_10

    public static final int common_shape_bcr_12 = 2131230913; // drawable/common_shape_bcr_12

    public static final int common_shape_bcr_14 = 2131230914; // drawable/common_shape_bcr_14

    public static final int common_shape_bct_4 = 2131230915; // drawable/common_shape_bct_4

    public static final int common_shape_bct_blueygrey_1 = 2131230916; // drawable/common_shape_bct_blueygrey_1

    public static final int common_shape_bcw_10 = 2131230917; // drawable/common_shape_bcw_10

    public static final int common_shape_bcw_16 = 2131230918; // drawable/common_shape_bcw_16

    public static final int common_shape_bcw_8 = 2131230919; // drawable/common_shape_bcw_8

    public static final int common_shape_bcw_top_16 = 2131230920; // drawable/common_shape_bcw_top_16

    /**
     * _bg_dialog sorts after every _bcw_ name and before _bgc1_4 because '_' comes before 'c',
     * which places it at 2131230921.
     */
    public static final int common_shape_bg_dialog = 2131230921; // drawable/common_shape_bg_dialog

    public static final int common_shape_bgc1_4 = 2131230922; // drawable/common_shape_bgc1_4

    public static final int common_shape_bgc1_8 = 2131230923; // drawable/common_shape_bgc1_8

    public static final int common_shape_bgc2_4 = 2131230924; // drawable/common_shape_bgc2_4

    public static final int common_shape_bgc2_top_16 = 2131230925; // drawable/common_shape_bgc2_top_16

    public static final int common_shape_blue_4 = 2131230926; // drawable/common_shape_blue_4

    public static final int common_shape_blue_trans_selector = 2131230927; // drawable/common_shape_blue_trans_selector

    public static final int common_shape_brand_4 = 2131230928; // drawable/common_shape_brand_4

    /**
     * The five button_ shapes hold 2131230929 to 2131230933 in alphabetical order of their last
     * word.
     */
    public static final int common_shape_button_cancel = 2131230929; // drawable/common_shape_button_cancel

    public static final int common_shape_button_confirm = 2131230930; // drawable/common_shape_button_confirm

    public static final int common_shape_button_left = 2131230931; // drawable/common_shape_button_left

    public static final int common_shape_button_right = 2131230932; // drawable/common_shape_button_right

    public static final int common_shape_button_single = 2131230933; // drawable/common_shape_button_single

    public static final int common_shape_charcoalgrey_6 = 2131230934; // drawable/common_shape_charcoalgrey_6

    /**
     * A name that is a prefix of another sorts first, so _sel (2131230936) comes before _selector
     * (2131230937).
     */
    public static final int common_shape_device_mode_nor = 2131230935; // drawable/common_shape_device_mode_nor

    public static final int common_shape_device_mode_sel = 2131230936; // drawable/common_shape_device_mode_sel

    public static final int common_shape_device_mode_selector = 2131230937; // drawable/common_shape_device_mode_selector

    public static final int common_shape_divider = 2131230938; // drawable/common_shape_divider

    /**
     * Every palegrey3_ name comes before every palegrey_ name because the character '3' sorts
     * ahead of '_'. That puts 2131230939 to 2131230943 ahead of 2131230944.
     */
    public static final int common_shape_palegrey3_10 = 2131230939; // drawable/common_shape_palegrey3_10

    public static final int common_shape_palegrey3_4 = 2131230940; // drawable/common_shape_palegrey3_4

    public static final int common_shape_palegrey3_6 = 2131230941; // drawable/common_shape_palegrey3_6

    public static final int common_shape_palegrey3_6_bcp1_1 = 2131230942; // drawable/common_shape_palegrey3_6_bcp1_1

    public static final int common_shape_palegrey3_bcp1_1_selector = 2131230943; // drawable/common_shape_palegrey3_bcp1_1_selector

    public static final int common_shape_palegrey_10_top = 2131230944; // drawable/common_shape_palegrey_10_top

    public static final int common_shape_palegrey_12 = 2131230945; // drawable/common_shape_palegrey_12

    public static final int common_shape_palegrey_14 = 2131230946; // drawable/common_shape_palegrey_14

    public static final int common_shape_palegrey_8 = 2131230947; // drawable/common_shape_palegrey_8

    public static final int common_shape_palegrey_bcr_14_selector = 2131230948; // drawable/common_shape_palegrey_bcr_14_selector

    public static final int common_shape_palegrey_bcw_selector = 2131230949; // drawable/common_shape_palegrey_bcw_selector

    /**
     * Text order again rules over numeric order: _21_bcw_1 (2131230950) comes before the three _4_
     * names (2131230951 to 2131230953), and _bcb_selector follows at 2131230954.
     */
    public static final int common_shape_transparent_21_bcw_1 = 2131230950; // drawable/common_shape_transparent_21_bcw_1

    public static final int common_shape_transparent_4_brand_1 = 2131230951; // drawable/common_shape_transparent_4_brand_1

    public static final int common_shape_transparent_4_t3_1 = 2131230952; // drawable/common_shape_transparent_4_t3_1

    public static final int common_shape_transparent_4_t3_brand_selector = 2131230953; // drawable/common_shape_transparent_4_t3_brand_selector

    public static final int common_shape_transparent_bcb_selector = 2131230954; // drawable/common_shape_transparent_bcb_selector

    public static final int common_shape_white_10_top = 2131230955; // drawable/common_shape_white_10_top

    public static final int common_survey_dialog_bottom_bg = 2131230956; // drawable/common_survey_dialog_bottom_bg

    public static final int common_survey_dialog_mid_bg = 2131230957; // drawable/common_survey_dialog_mid_bg

    public static final int common_survey_dialog_top_bg = 2131230958; // drawable/common_survey_dialog_top_bg

    /**
     * The four common_switch_ fields take 2131230959 to 2131230962 in the order light, small_no,
     * small_yes, thumb.
     */
    public static final int common_switch_light_selector = 2131230959; // drawable/common_switch_light_selector

    public static final int common_switch_small_no = 2131230960; // drawable/common_switch_small_no

    public static final int common_switch_small_yes = 2131230961; // drawable/common_switch_small_yes

    public static final int common_switch_thumb = 2131230962; // drawable/common_switch_thumb

    /**
     * Last field of the 125-value common_ run. The design_ fields continue directly at 2131230964.
     */
    public static final int common_triangle_charcoalgrey = 2131230963; // drawable/common_triangle_charcoalgrey

    /**
     * The five design_ fields fill 2131230964 to 2131230968 with no jump.
     */
    public static final int design_fab_background = 2131230964; // drawable/design_fab_background

    public static final int design_ic_visibility = 2131230965; // drawable/design_ic_visibility

    public static final int design_ic_visibility_off = 2131230966; // drawable/design_ic_visibility_off

    public static final int design_password_eye = 2131230967; // drawable/design_password_eye

    public static final int design_snackbar_background = 2131230968; // drawable/design_snackbar_background

    /**
     * The four help fields take 2131230969 to 2131230972. The next value is 2131230976, a step of
     * four, before the two device_mic_state_ fields at 2131230976 and 2131230977.
     */
    public static final int device_a3510_music_help = 2131230969; // drawable/device_a3510_music_help

    public static final int device_a3510_sound_help = 2131230970; // drawable/device_a3510_sound_help

    public static final int device_a3511_music_help = 2131230971; // drawable/device_a3511_music_help

    public static final int device_a3511_sound_help = 2131230972; // drawable/device_a3511_sound_help

    public static final int device_mic_state_close = 2131230976; // drawable/device_mic_state_close

    public static final int device_mic_state_open = 2131230977; // drawable/device_mic_state_open

    /**
     * The step from 2131230977 to 2131230981 is again four. As elsewhere, such steps mean adjacent
     * names cannot be assumed to hold adjacent values.
     */
    public static final int feedback_others_big = 2131230981; // drawable/feedback_others_big

    public static final int googleg_disabled_color_18 = 2131230982; // drawable/googleg_disabled_color_18

    public static final int googleg_standard_color_18 = 2131230983; // drawable/googleg_standard_color_18

    public static final int home_icon_update = 2131230984; // drawable/home_icon_update

    /**
     * The ic_ prefix covers 168 fields between 2131230985 and 2131231163. That span holds 179
     * values, so 11 of them belong to no field here; the jumps come after ic_close_black,
     * ic_delete, ic_menu_pdf and ic_storagepermission.
     */
    public static final int ic_3301_mutiperson = 2131230985; // drawable/ic_3301_mutiperson

    public static final int ic_3301_singperson = 2131230986; // drawable/ic_3301_singperson

    public static final int ic_3305_directional = 2131230987; // drawable/ic_3305_directional

    public static final int ic_3305_live = 2131230988; // drawable/ic_3305_live

    public static final int ic_3305_meeting = 2131230989; // drawable/ic_3305_meeting

    public static final int ic_add_btc = 2131230990; // drawable/ic_add_btc

    /**
     * choose/unchoose pairs are adjacent only when no other name sorts between them.
     * ic_crop_choose and ic_crop_unchoose hold 2131231043 and 2131231044, but here ic_add_choose
     * (2131230991) and ic_add_unchoose (2131230994) have two fields between them.
     */
    public static final int ic_add_choose = 2131230991; // drawable/ic_add_choose

    public static final int ic_add_pdf = 2131230992; // drawable/ic_add_pdf

    public static final int ic_add_t1 = 2131230993; // drawable/ic_add_t1

    public static final int ic_add_unchoose = 2131230994; // drawable/ic_add_unchoose

    public static final int ic_album = 2131230995; // drawable/ic_album

    public static final int ic_ankerwork = 2131230996;

    public static final int ic_ankerwork_logo = 2131230997;

    public static final int ic_arrow = 2131230998; // drawable/ic_arrow

    public static final int ic_arrow_high = 2131230999; // drawable/ic_arrow_high

    public static final int ic_arrow_low = 2131231000; // drawable/ic_arrow_low

    public static final int ic_auto_photo = 2131231001; // drawable/ic_auto_photo

    /**
     * This field is declared without an initializer, so it is a blank final that the static block
     * at the end must assign exactly once, and it is not a constant variable. Code that reads it
     * performs a real field read at run time and causes this class to be initialized first. Unlike
     * ic_back_white below, it cannot be used as a switch case label or an annotation value.
     */
    public static final int ic_back; // drawable/ic_back

    /**
     * Although it shares a prefix with ic_back, this field is an ordinary constant. Its 2131231003
     * is one above the 2131231002 that ic_back receives in the static block, so the blank final
     * keeps its place in the ascending order.
     */
    public static final int ic_back_white = 2131231003; // drawable/ic_back_white

    /**
     * ic_battery_0 to ic_battery_5 are six consecutive values, so ic_battery_0 + n equals the
     * field numbered n when 0 ≤ n ≤ 5. n = 6 gives 2131231010, which is ic_bg_img_dirmode, not
     * another battery field.
     */
    public static final int ic_battery_0 = 2131231004; // drawable/ic_battery_0

    public static final int ic_battery_1 = 2131231005; // drawable/ic_battery_1

    public static final int ic_battery_2 = 2131231006; // drawable/ic_battery_2

    public static final int ic_battery_3 = 2131231007; // drawable/ic_battery_3

    public static final int ic_battery_4 = 2131231008; // drawable/ic_battery_4

    public static final int ic_battery_5 = 2131231009; // drawable/ic_battery_5

    public static final int ic_bg_img_dirmode = 2131231010; // drawable/ic_bg_img_dirmode

    public static final int ic_bg_img_live = 2131231011; // drawable/ic_bg_img_live

    public static final int ic_bg_img_meetingmode = 2131231012; // drawable/ic_bg_img_meetingmode

    public static final int ic_camerapermission = 2131231013; // drawable/ic_camerapermission

    public static final int ic_cancel = 2131231014; // drawable/ic_cancel

    public static final int ic_cancel_pdf = 2131231015; // drawable/ic_cancel_pdf

    /**
     * Same blank-final pattern as ic_back. The static block sets this field to 2131231016, which
     * together with the field below fills the slots between ic_cancel_pdf (2131231015) and
     * ic_changtu (2131231018).
     */
    public static final int ic_cb_enterpassword_appear; // drawable/ic_cb_enterpassword_appear

    /**
     * This field receives 2131231017 in the static block. Because this field and the one above are
     * assigned there, both must stay without initializers here, since a blank final assigned in
     * two places does not compile.
     */
    public static final int ic_cb_enterpassword_disappear; // drawable/ic_cb_enterpassword_disappear

    public static final int ic_changtu = 2131231018; // drawable/ic_changtu

    /**
     * ic_charging_0 to ic_charging_5 run from 2131231019 to 2131231024. Each sits exactly 15 above
     * the ic_battery_ field with the same digit, for example 2131231004 + 15 = 2131231019.
     */
    public static final int ic_charging_0 = 2131231019; // drawable/ic_charging_0

    public static final int ic_charging_1 = 2131231020; // drawable/ic_charging_1

    public static final int ic_charging_2 = 2131231021; // drawable/ic_charging_2

    public static final int ic_charging_3 = 2131231022; // drawable/ic_charging_3

    public static final int ic_charging_4 = 2131231023; // drawable/ic_charging_4

    public static final int ic_charging_5 = 2131231024; // drawable/ic_charging_5

    public static final int ic_choose = 2131231025; // drawable/ic_choose

    public static final int ic_choose_t5 = 2131231026; // drawable/ic_choose_t5

    public static final int ic_clock_black_24dp = 2131231027; // drawable/ic_clock_black_24dp

    public static final int ic_close = 2131231028; // drawable/ic_close

    /**
     * The value 2131231030, between ic_close_black (2131231029) and ic_close_search (2131231031),
     * belongs to no field here, so ic_close_black + 1 is not ic_close_search.
     */
    public static final int ic_close_black = 2131231029; // drawable/ic_close_black

    public static final int ic_close_search = 2131231031; // drawable/ic_close_search

    public static final int ic_collage_pdf = 2131231032; // drawable/ic_collage_pdf

    public static final int ic_confirm_pdf = 2131231033; // drawable/ic_confirm_pdf

    public static final int ic_continuousphoto = 2131231034; // drawable/ic_continuousphoto

    public static final int ic_continuousphoto_sel = 2131231035; // drawable/ic_continuousphoto_sel

    public static final int ic_copy = 2131231036; // drawable/ic_copy

    public static final int ic_correct = 2131231037; // drawable/ic_correct

    public static final int ic_crop = 2131231038; // drawable/ic_crop

    /**
     * Plain and _sel_ forms alternate as neighbours, 2131231039/2131231040 and
     * 2131231041/2131231042, because each _sel_ name sorts right after its plain name and all
     * sorts before auto.
     */
    public static final int ic_crop_all_pdf = 2131231039; // drawable/ic_crop_all_pdf

    public static final int ic_crop_all_sel_pdf = 2131231040; // drawable/ic_crop_all_sel_pdf

    public static final int ic_crop_auto_pdf = 2131231041; // drawable/ic_crop_auto_pdf

    public static final int ic_crop_auto_sel_pdf = 2131231042; // drawable/ic_crop_auto_sel_pdf

    public static final int ic_crop_choose = 2131231043; // drawable/ic_crop_choose

    public static final int ic_crop_unchoose = 2131231044; // drawable/ic_crop_unchoose

    public static final int ic_def_pdf = 2131231045; // drawable/ic_def_pdf

    public static final int ic_delect = 2131231046; // drawable/ic_delect

    public static final int ic_delete = 2131231047; // drawable/ic_delete

    /**
     * After ic_delete at 2131231047 the next value is 2131231049, so 2131231048 belongs to no
     * field here.
     */
    public static final int ic_delete_black = 2131231049; // drawable/ic_delete_black

    public static final int ic_delete_pdf = 2131231050; // drawable/ic_delete_pdf

    public static final int ic_detect_choose = 2131231051; // drawable/ic_detect_choose

    public static final int ic_detect_unchoose = 2131231052; // drawable/ic_detect_unchoose

    public static final int ic_device_home_empty = 2131231053; // drawable/ic_device_home_empty

    public static final int ic_device_manager = 2131231054; // drawable/ic_device_manager

    /**
     * The ic_device_ names come before ic_devicemanager_add because '_' sorts before 'm', and the
     * values follow: 2131231055 then 2131231056.
     */
    public static final int ic_device_reconnect = 2131231055; // drawable/ic_device_reconnect

    public static final int ic_devicemanager_add = 2131231056; // drawable/ic_devicemanager_add

    public static final int ic_edit_pdf = 2131231057; // drawable/ic_edit_pdf

    public static final int ic_email_feedback = 2131231058; // drawable/ic_email_feedback

    public static final int ic_eq_edit = 2131231059; // drawable/ic_eq_edit

    public static final int ic_exclamation_mark = 2131231060; // drawable/ic_exclamation_mark

    public static final int ic_feedback = 2131231061; // drawable/ic_feedback

    public static final int ic_filter = 2131231062; // drawable/ic_filter

    public static final int ic_filter_choose = 2131231063; // drawable/ic_filter_choose

    public static final int ic_filter_unchoose = 2131231064; // drawable/ic_filter_unchoose

    public static final int ic_finish = 2131231065; // drawable/ic_finish

    /**
     * off sorts before on, so both flashlight fields here and the two grid fields below each take
     * the lower value for off: 2131231066 and 2131231069.
     */
    public static final int ic_flashlights_off = 2131231066; // drawable/ic_flashlights_off

    public static final int ic_flashlights_on = 2131231067; // drawable/ic_flashlights_on

    public static final int ic_frame_homepage = 2131231068; // drawable/ic_frame_homepage

    public static final int ic_grid_off = 2131231069; // drawable/ic_grid_off

    public static final int ic_grid_on = 2131231070; // drawable/ic_grid_on

    public static final int ic_help = 2131231071; // drawable/ic_help

    public static final int ic_help_tips = 2131231072; // drawable/ic_help_tips

    public static final int ic_home_deviceadd = 2131231073; // drawable/ic_home_deviceadd

    public static final int ic_home_devicesettings = 2131231074; // drawable/ic_home_devicesettings

    public static final int ic_icpopupcancel = 2131231075; // drawable/ic_icpopupcancel

    public static final int ic_img_logo_drive = 2131231076; // drawable/ic_img_logo_drive

    public static final int ic_img_update_finish_gray = 2131231077; // drawable/ic_img_update_finish_gray

    public static final int ic_img_update_finish_white = 2131231078; // drawable/ic_img_update_finish_white

    public static final int ic_index_bg_pdf = 2131231079; // drawable/ic_index_bg_pdf

    public static final int ic_keyboard_black_24dp = 2131231080; // drawable/ic_keyboard_black_24dp

    public static final int ic_launcher_background = 2131231081; // drawable/ic_launcher_background

    public static final int ic_launcher_foreground = 2131231082; // drawable/ic_launcher_foreground

    public static final int ic_live_chat = 2131231083; // drawable/ic_live_chat

    public static final int ic_loading_rotate = 2131231084; // drawable/ic_loading_rotate

    public static final int ic_logo = 2131231085; // drawable/ic_logo

    public static final int ic_logo_brand = 2131231086; // drawable/ic_logo_brand

    public static final int ic_me_about = 2131231087; // drawable/ic_me_about

    public static final int ic_me_settings = 2131231088; // drawable/ic_me_settings

    public static final int ic_meeting_press = 2131231089; // drawable/ic_meeting_press

    public static final int ic_meeting_unpress = 2131231090; // drawable/ic_meeting_unpress

    public static final int ic_menu_pdf = 2131231091; // drawable/ic_menu_pdf

    /**
     * ic_menu_pdf holds 2131231091 and this field holds 2131231095. The three values between them
     * belong to no field here, the second-largest jump in the ic_ run.
     */
    public static final int ic_modify = 2131231095; // drawable/ic_modify

    public static final int ic_more = 2131231096; // drawable/ic_more

    public static final int ic_mtrl_checked_circle = 2131231097; // drawable/ic_mtrl_checked_circle

    public static final int ic_mtrl_chip_checked_black = 2131231098; // drawable/ic_mtrl_chip_checked_black

    public static final int ic_mtrl_chip_checked_circle = 2131231099; // drawable/ic_mtrl_chip_checked_circle

    public static final int ic_mtrl_chip_close_circle = 2131231100; // drawable/ic_mtrl_chip_close_circle

    /**
     * press sorts before unpress, so each press/unpress pair, 2131231101/2131231102 here and
     * 2131231089/2131231090 above, has its press field one lower.
     */
    public static final int ic_mute_press = 2131231101; // drawable/ic_mute_press

    public static final int ic_mute_unpress = 2131231102; // drawable/ic_mute_unpress

    public static final int ic_muti_sel_pdf = 2131231103; // drawable/ic_muti_sel_pdf

    public static final int ic_muti_unsel_pdf = 2131231104; // drawable/ic_muti_unsel_pdf

    /**
     * ic_no_selected sorts before ic_notice because '_' comes before 't', which gives 2131231105
     * and 2131231106.
     */
    public static final int ic_no_selected = 2131231105; // drawable/ic_no_selected

    public static final int ic_notice = 2131231106; // drawable/ic_notice

    public static final int ic_order = 2131231107; // drawable/ic_order

    public static final int ic_page_left = 2131231108; // drawable/ic_page_left

    public static final int ic_page_right = 2131231109; // drawable/ic_page_right

    public static final int ic_pdf_edit = 2131231110; // drawable/ic_pdf_edit

    public static final int ic_phone = 2131231111; // drawable/ic_phone

    public static final int ic_phone_number = 2131231112; // drawable/ic_phone_number

    public static final int ic_pic_pdf = 2131231113; // drawable/ic_pic_pdf

    public static final int ic_place_load = 2131231114; // drawable/ic_place_load

    public static final int ic_place_load_small = 2131231115; // drawable/ic_place_load_small

    public static final int ic_popup_cancel = 2131231116; // drawable/ic_popup_cancel

    public static final int ic_power_off = 2131231117; // drawable/ic_power_off

    public static final int ic_print = 2131231118; // drawable/ic_print

    public static final int ic_pulltorefresh_arrow = 2131231119; // drawable/ic_pulltorefresh_arrow

    public static final int ic_question = 2131231120; // drawable/ic_question

    public static final int ic_reduce = 2131231121; // drawable/ic_reduce

    public static final int ic_rename = 2131231122; // drawable/ic_rename

    public static final int ic_rename_eq = 2131231123; // drawable/ic_rename_eq

    public static final int ic_retake = 2131231124; // drawable/ic_retake

    public static final int ic_rotate = 2131231125; // drawable/ic_rotate

    public static final int ic_rotate_90 = 2131231126; // drawable/ic_rotate_90

    /**
     * The four rotate fields alternate plain and _sel_, 2131231127 to 2131231130, with both left
     * fields before both right fields.
     */
    public static final int ic_rotate_left_pdf = 2131231127; // drawable/ic_rotate_left_pdf

    public static final int ic_rotate_left_sel_pdf = 2131231128; // drawable/ic_rotate_left_sel_pdf

    public static final int ic_rotate_right_pdf = 2131231129; // drawable/ic_rotate_right_pdf

    public static final int ic_rotate_right_sel_pdf = 2131231130; // drawable/ic_rotate_right_sel_pdf

    public static final int ic_save = 2131231131; // drawable/ic_save

    public static final int ic_scanner_circle = 2131231132; // drawable/ic_scanner_circle

    public static final int ic_search = 2131231133; // drawable/ic_search

    /**
     * ic_sel_pdf (2131231134) comes before ic_selected (2131231135) because '_' sorts ahead of
     * 'e'.
     */
    public static final int ic_sel_pdf = 2131231134; // drawable/ic_sel_pdf

    public static final int ic_selected = 2131231135; // drawable/ic_selected

    public static final int ic_share = 2131231136; // drawable/ic_share

    public static final int ic_share_pdf = 2131231137; // drawable/ic_share_pdf

    public static final int ic_sort_choose = 2131231138; // drawable/ic_sort_choose

    public static final int ic_sort_unchoose = 2131231139; // drawable/ic_sort_unchoose

    public static final int ic_speaker = 2131231140; // drawable/ic_speaker

    public static final int ic_speaker_mute = 2131231141; // drawable/ic_speaker_mute

    public static final int ic_storagepermission = 2131231142; // drawable/ic_storagepermission

    /**
     * This is the largest jump among the ic_ fields. ic_storagepermission holds 2131231142 and
     * this field holds 2131231149, so the six values between belong to no field here.
     */
    public static final int ic_time_pdf = 2131231149; // drawable/ic_time_pdf

    public static final int ic_tips = 2131231150; // drawable/ic_tips

    public static final int ic_to_pdf = 2131231151; // drawable/ic_to_pdf

    public static final int ic_tuku = 2131231152; // drawable/ic_tuku

    public static final int ic_unchoose = 2131231153; // drawable/ic_unchoose

    public static final int ic_unchoose_t5 = 2131231154; // drawable/ic_unchoose_t5

    public static final int ic_unsel_pdf = 2131231155; // drawable/ic_unsel_pdf

    public static final int ic_user_about = 2131231156; // drawable/ic_user_about

    public static final int ic_user_device = 2131231157; // drawable/ic_user_device

    public static final int ic_user_help = 2131231158; // drawable/ic_user_help

    public static final int ic_user_profile = 2131231159; // drawable/ic_user_profile

    public static final int ic_user_settings = 2131231160; // drawable/ic_user_settings

    /**
     * high, low and thumb sort in that order, so the three volume fields hold 2131231161 to
     * 2131231163. ic_volume_thumb is the highest ic_ value.
     */
    public static final int ic_volume_high = 2131231161; // drawable/ic_volume_high

    public static final int ic_volume_low = 2131231162; // drawable/ic_volume_low

    public static final int ic_volume_thumb = 2131231163; // drawable/ic_volume_thumb

    /**
     * The img_ fields fill eighteen consecutive values, 2131231164 to 2131231181. The five
     * img_homepage_ fields among them (2131231169 to 2131231173) are ordered by their digits read
     * as text.
     */
    public static final int img_adddevice = 2131231164; // drawable/img_adddevice

    public static final int img_bluetooth = 2131231165; // drawable/img_bluetooth

    public static final int img_cloud_file = 2131231166; // drawable/img_cloud_file

    public static final int img_default = 2131231167; // drawable/img_default

    public static final int img_devicemanager = 2131231168; // drawable/img_devicemanager

    public static final int img_homepage_3301 = 2131231169; // drawable/img_homepage_3301

    public static final int img_homepage_3302 = 2131231170; // drawable/img_homepage_3302

    public static final int img_homepage_3305 = 2131231171; // drawable/img_homepage_3305

    public static final int img_homepage_3510 = 2131231172; // drawable/img_homepage_3510

    public static final int img_homepage_3511 = 2131231173; // drawable/img_homepage_3511

    public static final int img_human = 2131231174; // drawable/img_human

    public static final int img_nonetwork = 2131231175; // drawable/img_nonetwork

    public static final int img_normal_commingsoon = 2131231176; // drawable/img_normal_commingsoon

    public static final int img_savesettings = 2131231177; // drawable/img_savesettings

    public static final int img_scanner_default = 2131231178; // drawable/img_scanner_default

    public static final int img_standbmode = 2131231179; // drawable/img_standbmode

    public static final int img_update_finished_grey = 2131231180; // drawable/img_update_finished_grey

    public static final int img_update_finished_white = 2131231181; // drawable/img_update_finished_white

    public static final int language_icon_select = 2131231182; // drawable/language_icon_select

    /**
     * The thirty-two lft_ fields are consecutive, so lft_00 + n equals the lft_ field numbered n
     * for 0 ≤ n ≤ 31; for example lft_00 + 17 = 2131231183 + 17 = 2131231200 = lft_17. An index of
     * 32 gives 2131231215, which is loading_01, so an index outside 0 to 31 names a different
     * field or none.
     */
    public static final int lft_00 = 2131231183; // drawable/lft_00

    public static final int lft_01 = 2131231184; // drawable/lft_01

    public static final int lft_02 = 2131231185; // drawable/lft_02

    public static final int lft_03 = 2131231186; // drawable/lft_03

    public static final int lft_04 = 2131231187; // drawable/lft_04

    public static final int lft_05 = 2131231188; // drawable/lft_05

    public static final int lft_06 = 2131231189; // drawable/lft_06

    public static final int lft_07 = 2131231190; // drawable/lft_07

    public static final int lft_08 = 2131231191; // drawable/lft_08

    public static final int lft_09 = 2131231192; // drawable/lft_09

    /**
     * Every suffix here has two digits, so text order agrees with numeric order and lft_09
     * (2131231192) is directly followed by lft_10 (2131231193).
     */
    public static final int lft_10 = 2131231193; // drawable/lft_10

    public static final int lft_11 = 2131231194; // drawable/lft_11

    public static final int lft_12 = 2131231195; // drawable/lft_12

    public static final int lft_13 = 2131231196; // drawable/lft_13

    public static final int lft_14 = 2131231197; // drawable/lft_14

    public static final int lft_15 = 2131231198; // drawable/lft_15

    public static final int lft_16 = 2131231199; // drawable/lft_16

    public static final int lft_17 = 2131231200; // drawable/lft_17

    public static final int lft_18 = 2131231201; // drawable/lft_18

    public static final int lft_19 = 2131231202; // drawable/lft_19

    public static final int lft_20 = 2131231203; // drawable/lft_20

    public static final int lft_21 = 2131231204; // drawable/lft_21

    public static final int lft_22 = 2131231205; // drawable/lft_22

    public static final int lft_23 = 2131231206; // drawable/lft_23

    public static final int lft_24 = 2131231207; // drawable/lft_24

    public static final int lft_25 = 2131231208; // drawable/lft_25

    public static final int lft_26 = 2131231209; // drawable/lft_26

    public static final int lft_27 = 2131231210; // drawable/lft_27

    public static final int lft_28 = 2131231211; // drawable/lft_28

    public static final int lft_29 = 2131231212; // drawable/lft_29

    public static final int lft_30 = 2131231213; // drawable/lft_30

    public static final int lft_31 = 2131231214; // drawable/lft_31

    /**
     * loading_01 + (k − 1) gives the field numbered k for 1 ≤ k ≤ 12. k = 13 gives 2131231227,
     * which is material_cursor_drawable, and there is no loading_00 to start an offset from zero.
     */
    public static final int loading_01 = 2131231215; // drawable/loading_01

    public static final int loading_02 = 2131231216; // drawable/loading_02

    public static final int loading_03 = 2131231217; // drawable/loading_03

    public static final int loading_04 = 2131231218; // drawable/loading_04

    public static final int loading_05 = 2131231219; // drawable/loading_05

    public static final int loading_06 = 2131231220; // drawable/loading_06

    public static final int loading_07 = 2131231221; // drawable/loading_07

    public static final int loading_08 = 2131231222; // drawable/loading_08

    public static final int loading_09 = 2131231223; // drawable/loading_09

    public static final int loading_10 = 2131231224; // drawable/loading_10

    public static final int loading_11 = 2131231225; // drawable/loading_11

    public static final int loading_12 = 2131231226; // drawable/loading_12

    /**
     * The ten material_ fields run from 2131231227 to 2131231236 without a jump.
     */
    public static final int material_cursor_drawable = 2131231227; // drawable/material_cursor_drawable

    public static final int material_ic_calendar_black_24dp = 2131231228; // drawable/material_ic_calendar_black_24dp

    public static final int material_ic_clear_black_24dp = 2131231229; // drawable/material_ic_clear_black_24dp

    public static final int material_ic_edit_black_24dp = 2131231230; // drawable/material_ic_edit_black_24dp

    /**
     * The four keyboard arrow fields take 2131231231 to 2131231234 in the order left, next,
     * previous, right, which is alphabetical and not the order of direction.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231231; // drawable/material_ic_keyboard_arrow_left_black_24dp

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231232; // drawable/material_ic_keyboard_arrow_next_black_24dp

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231233; // drawable/material_ic_keyboard_arrow_previous_black_24dp

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231234; // drawable/material_ic_keyboard_arrow_right_black_24dp

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231235; // drawable/material_ic_menu_arrow_down_black_24dp

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231236; // drawable/material_ic_menu_arrow_up_black_24dp

    /**
     * The step into the mtrl_ fields is ten. The last material_ field holds 2131231236 and this
     * field holds 2131231246, so nine values between them belong to no field here.
     */
    public static final int mtrl_dialog_background = 2131231246; // drawable/mtrl_dialog_background

    public static final int mtrl_dropdown_arrow = 2131231247; // drawable/mtrl_dropdown_arrow

    public static final int mtrl_ic_arrow_drop_down = 2131231248; // drawable/mtrl_ic_arrow_drop_down

    public static final int mtrl_ic_arrow_drop_up = 2131231249; // drawable/mtrl_ic_arrow_drop_up

    public static final int mtrl_ic_cancel = 2131231250; // drawable/mtrl_ic_cancel

    public static final int mtrl_ic_error = 2131231251; // drawable/mtrl_ic_error

    public static final int mtrl_navigation_bar_item_background = 2131231252; // drawable/mtrl_navigation_bar_item_background

    /**
     * A name followed by a longer one it prefixes comes first, so the plain popupmenu field takes
     * 2131231253 and _dark takes 2131231254.
     */
    public static final int mtrl_popupmenu_background = 2131231253; // drawable/mtrl_popupmenu_background

    public static final int mtrl_popupmenu_background_dark = 2131231254; // drawable/mtrl_popupmenu_background_dark

    public static final int mtrl_tabs_default_indicator = 2131231255; // drawable/mtrl_tabs_default_indicator

    public static final int navigation_empty_icon = 2131231256; // drawable/navigation_empty_icon

    /**
     * The eleven notification_ fields run from 2131231257 to 2131231267. The notify_ field follows
     * at 2131231268 because "notifi" sorts before "notify".
     */
    public static final int notification_action_background = 2131231257; // drawable/notification_action_background

    public static final int notification_bg = 2131231258; // drawable/notification_bg

    /**
     * Prefix-first ordering nests here: _bg_low (2131231259) precedes _bg_low_normal and
     * _bg_low_pressed, and those precede _bg_normal (2131231262) and _bg_normal_pressed
     * (2131231263).
     */
    public static final int notification_bg_low = 2131231259; // drawable/notification_bg_low

    public static final int notification_bg_low_normal = 2131231260; // drawable/notification_bg_low_normal

    public static final int notification_bg_low_pressed = 2131231261; // drawable/notification_bg_low_pressed

    public static final int notification_bg_normal = 2131231262; // drawable/notification_bg_normal

    public static final int notification_bg_normal_pressed = 2131231263; // drawable/notification_bg_normal_pressed

    public static final int notification_icon_background = 2131231264; // drawable/notification_icon_background

    public static final int notification_template_icon_bg = 2131231265; // drawable/notification_template_icon_bg

    public static final int notification_template_icon_low_bg = 2131231266; // drawable/notification_template_icon_low_bg

    public static final int notification_tile_bg = 2131231267; // drawable/notification_tile_bg

    public static final int notify_panel_notification_icon_bg = 2131231268; // drawable/notify_panel_notification_icon_bg

    /**
     * The single ota_ field sits at 2131231269 between the notify_ and picture_ runs.
     */
    public static final int ota_refresh = 2131231269; // drawable/ota_refresh

    /**
     * The picture_ run has eighty consecutive fields, 2131231270 to 2131231349, as 2131231349 −
     * 2131231270 + 1 = 80 confirms.
     */
    public static final int picture_album_bg = 2131231270; // drawable/picture_album_bg

    public static final int picture_anim_progress = 2131231271; // drawable/picture_anim_progress

    public static final int picture_audio_placeholder = 2131231272; // drawable/picture_audio_placeholder

    public static final int picture_btn_bottom_selector = 2131231273; // drawable/picture_btn_bottom_selector

    public static final int picture_btn_left_bottom_selector = 2131231274; // drawable/picture_btn_left_bottom_selector

    public static final int picture_btn_left_false = 2131231275; // drawable/picture_btn_left_false

    public static final int picture_btn_left_true = 2131231276; // drawable/picture_btn_left_true

    public static final int picture_btn_music_shape = 2131231277; // drawable/picture_btn_music_shape

    public static final int picture_btn_right_bottom_selector = 2131231278; // drawable/picture_btn_right_bottom_selector

    public static final int picture_btn_right_false = 2131231279; // drawable/picture_btn_right_false

    public static final int picture_btn_right_true = 2131231280; // drawable/picture_btn_right_true

    public static final int picture_check_green = 2131231281; // drawable/picture_check_green

    public static final int picture_checkbox_num_selector = 2131231282; // drawable/picture_checkbox_num_selector

    public static final int picture_checkbox_selector = 2131231283; // drawable/picture_checkbox_selector

    public static final int picture_dialog_custom_bg = 2131231284; // drawable/picture_dialog_custom_bg

    public static final int picture_dialog_shadow = 2131231285; // drawable/picture_dialog_shadow

    public static final int picture_gif_tag = 2131231286; // drawable/picture_gif_tag

    public static final int picture_ic_camera = 2131231287; // drawable/picture_ic_camera

    /**
     * auto, off and on sort in that order, so the three flash fields hold 2131231288 to
     * 2131231290.
     */
    public static final int picture_ic_flash_auto = 2131231288; // drawable/picture_ic_flash_auto

    public static final int picture_ic_flash_off = 2131231289; // drawable/picture_ic_flash_off

    public static final int picture_ic_flash_on = 2131231290; // drawable/picture_ic_flash_on

    public static final int picture_icon_arrow_down = 2131231291; // drawable/picture_icon_arrow_down

    public static final int picture_icon_arrow_up = 2131231292; // drawable/picture_icon_arrow_up

    public static final int picture_icon_audio = 2131231293; // drawable/picture_icon_audio

    public static final int picture_icon_audio_bg = 2131231294; // drawable/picture_icon_audio_bg

    public static final int picture_icon_back = 2131231295; // drawable/picture_icon_back

    public static final int picture_icon_back_arrow = 2131231296; // drawable/picture_icon_back_arrow

    public static final int picture_icon_black_delete = 2131231297; // drawable/picture_icon_black_delete

    public static final int picture_icon_blue_org_normal = 2131231298; // drawable/picture_icon_blue_org_normal

    public static final int picture_icon_camera = 2131231299; // drawable/picture_icon_camera

    public static final int picture_icon_check = 2131231300; // drawable/picture_icon_check

    public static final int picture_icon_checked = 2131231301; // drawable/picture_icon_checked

    public static final int picture_icon_close = 2131231302; // drawable/picture_icon_close

    public static final int picture_icon_data_error = 2131231303; // drawable/picture_icon_data_error

    public static final int picture_icon_def = 2131231304; // drawable/picture_icon_def

    public static final int picture_icon_def_qq = 2131231305; // drawable/picture_icon_def_qq

    public static final int picture_icon_delete = 2131231306; // drawable/picture_icon_delete

    public static final int picture_icon_delete_photo = 2131231307; // drawable/picture_icon_delete_photo

    public static final int picture_icon_grey_org_normal = 2131231308; // drawable/picture_icon_grey_org_normal

    public static final int picture_icon_more = 2131231309; // drawable/picture_icon_more

    public static final int picture_icon_no_data = 2131231310; // drawable/picture_icon_no_data

    public static final int picture_icon_orange_arrow_down = 2131231311; // drawable/picture_icon_orange_arrow_down

    public static final int picture_icon_orange_arrow_up = 2131231312; // drawable/picture_icon_orange_arrow_up

    public static final int picture_icon_org_normal = 2131231313; // drawable/picture_icon_org_normal

    public static final int picture_icon_org_selected = 2131231314; // drawable/picture_icon_org_selected

    public static final int picture_icon_placeholder = 2131231315; // drawable/picture_icon_placeholder

    public static final int picture_icon_progress = 2131231316; // drawable/picture_icon_progress

    public static final int picture_icon_sel = 2131231317; // drawable/picture_icon_sel

    public static final int picture_icon_sel_qq = 2131231318; // drawable/picture_icon_sel_qq

    public static final int picture_icon_shadow_bg = 2131231319; // drawable/picture_icon_shadow_bg

    public static final int picture_icon_video = 2131231320; // drawable/picture_icon_video

    public static final int picture_icon_video_play = 2131231321; // drawable/picture_icon_video_play

    public static final int picture_icon_warning = 2131231322; // drawable/picture_icon_warning

    public static final int picture_icon_wechat_check = 2131231323; // drawable/picture_icon_wechat_check

    public static final int picture_icon_wechat_down = 2131231324; // drawable/picture_icon_wechat_down

    public static final int picture_icon_wechat_up = 2131231325; // drawable/picture_icon_wechat_up

    /**
     * Every picture_icon_ name comes before picture_image_placeholder at 2131231326 because "ico"
     * sorts before "ima".
     */
    public static final int picture_image_placeholder = 2131231326; // drawable/picture_image_placeholder

    public static final int picture_item_select_bg = 2131231327; // drawable/picture_item_select_bg

    public static final int picture_layer_progress = 2131231328; // drawable/picture_layer_progress

    /**
     * _oval (2131231329), _oval_blue (2131231330) and _oval_blue_def (2131231331) each extend the
     * name before, so they sort and number in that order.
     */
    public static final int picture_num_oval = 2131231329; // drawable/picture_num_oval

    public static final int picture_num_oval_blue = 2131231330; // drawable/picture_num_oval_blue

    public static final int picture_num_oval_blue_def = 2131231331; // drawable/picture_num_oval_blue_def

    public static final int picture_orange_oval = 2131231332; // drawable/picture_orange_oval

    public static final int picture_original_blue_checkbox = 2131231333; // drawable/picture_original_blue_checkbox

    public static final int picture_original_checkbox = 2131231334; // drawable/picture_original_checkbox

    public static final int picture_original_wechat_checkbox = 2131231335; // drawable/picture_original_wechat_checkbox

    public static final int picture_original_wechat_normal = 2131231336; // drawable/picture_original_wechat_normal

    public static final int picture_original_wechat_selected = 2131231337; // drawable/picture_original_wechat_selected

    public static final int picture_preview_gallery_border_bg = 2131231338; // drawable/picture_preview_gallery_border_bg

    /**
     * picture_sb_thumb (2131231339) sorts before the two seek_bar fields because 'b' comes before
     * 'e'.
     */
    public static final int picture_sb_thumb = 2131231339; // drawable/picture_sb_thumb

    public static final int picture_seek_bar_thumb_normal = 2131231340; // drawable/picture_seek_bar_thumb_normal

    public static final int picture_seek_bar_thumb_pressed = 2131231341; // drawable/picture_seek_bar_thumb_pressed

    public static final int picture_send_button_bg = 2131231342; // drawable/picture_send_button_bg

    public static final int picture_send_button_default_bg = 2131231343; // drawable/picture_send_button_default_bg

    public static final int picture_view_normal = 2131231344; // drawable/picture_view_normal

    public static final int picture_view_press = 2131231345; // drawable/picture_view_press

    public static final int picture_wechat_num_oval_normal = 2131231346; // drawable/picture_wechat_num_oval_normal

    public static final int picture_wechat_num_oval_selected = 2131231347; // drawable/picture_wechat_num_oval_selected

    public static final int picture_wechat_num_selector = 2131231348; // drawable/picture_wechat_num_selector

    public static final int picture_wechat_select_cb = 2131231349; // drawable/picture_wechat_select_cb

    /**
     * progressbar sorts before progressloading because 'b' comes before 'l', so they take
     * 2131231350 and 2131231351.
     */
    public static final int progressbar = 2131231350; // drawable/progressbar

    public static final int progressloading = 2131231351; // drawable/progressloading

    /**
     * rating_N equals 2131231351 + N for N from 1 to 5, for example rating_3 = 2131231354. There
     * is no rating_0, and 2131231351 itself is progressloading.
     */
    public static final int rating_1 = 2131231352; // drawable/rating_1

    public static final int rating_2 = 2131231353; // drawable/rating_2

    public static final int rating_3 = 2131231354; // drawable/rating_3

    public static final int rating_4 = 2131231355; // drawable/rating_4

    public static final int rating_5 = 2131231356; // drawable/rating_5

    /**
     * Grey and yellow fields alternate, so rating_icon_N_grey = 2131231355 + 2N and the yellow
     * field is one more. For N = 4 that gives 2131231363 and 2131231364.
     */
    public static final int rating_icon_1_grey = 2131231357; // drawable/rating_icon_1_grey

    public static final int rating_icon_1_yellow = 2131231358; // drawable/rating_icon_1_yellow

    public static final int rating_icon_2_grey = 2131231359; // drawable/rating_icon_2_grey

    public static final int rating_icon_2_yellow = 2131231360; // drawable/rating_icon_2_yellow

    public static final int rating_icon_3_grey = 2131231361; // drawable/rating_icon_3_grey

    public static final int rating_icon_3_yellow = 2131231362; // drawable/rating_icon_3_yellow

    public static final int rating_icon_4_grey = 2131231363; // drawable/rating_icon_4_grey

    public static final int rating_icon_4_yellow = 2131231364; // drawable/rating_icon_4_yellow

    public static final int rating_icon_5_grey = 2131231365; // drawable/rating_icon_5_grey

    public static final int rating_icon_5_yellow = 2131231366; // drawable/rating_icon_5_yellow

    /**
     * After the five grey/yellow pairs come rating_icon_delete at 2131231367 and rating_img_star
     * at 2131231368, since "ico" sorts before "img".
     */
    public static final int rating_icon_delete = 2131231367; // drawable/rating_icon_delete

    public static final int rating_img_star = 2131231368; // drawable/rating_img_star

    public static final int series_help_chat_blue = 2131231369; // drawable/series_help_chat_blue

    public static final int series_help_email_blue = 2131231370; // drawable/series_help_email_blue

    public static final int series_help_phone_blue = 2131231371; // drawable/series_help_phone_blue

    /**
     * The step from series_help_phone_blue (2131231371) to this field (2131231374) is three, so
     * 2131231372 and 2131231373 belong to no field here.
     */
    public static final int test_custom_background = 2131231374; // drawable/test_custom_background

    public static final int tooltip_frame_dark = 2131231375; // drawable/tooltip_frame_dark

    public static final int tooltip_frame_light = 2131231376; // drawable/tooltip_frame_light

    /**
     * The twenty-two ucrop_ fields run from 2131231377 to 2131231398 without a jump and end the
     * list. 2131231398 is the largest value in the class, 16252249 below Integer.MAX_VALUE
     * (2147483647), so adding small offsets to any field cannot overflow an int.
     */
    public static final int ucrop_crop = 2131231377; // drawable/ucrop_crop

    public static final int ucrop_gif_bg = 2131231378; // drawable/ucrop_gif_bg

    public static final int ucrop_ic_angle = 2131231379; // drawable/ucrop_ic_angle

    /**
     * ucrop_ic_crop_unselected (2131231381) comes before ucrop_ic_cross (2131231382) because
     * "crop" sorts before "cros".
     */
    public static final int ucrop_ic_crop = 2131231380; // drawable/ucrop_ic_crop

    public static final int ucrop_ic_crop_unselected = 2131231381; // drawable/ucrop_ic_crop_unselected

    public static final int ucrop_ic_cross = 2131231382; // drawable/ucrop_ic_cross

    public static final int ucrop_ic_default_video = 2131231383; // drawable/ucrop_ic_default_video

    public static final int ucrop_ic_done = 2131231384; // drawable/ucrop_ic_done

    public static final int ucrop_ic_next = 2131231385; // drawable/ucrop_ic_next

    public static final int ucrop_ic_reset = 2131231386; // drawable/ucrop_ic_reset

    public static final int ucrop_ic_rotate = 2131231387; // drawable/ucrop_ic_rotate

    public static final int ucrop_ic_rotate_unselected = 2131231388; // drawable/ucrop_ic_rotate_unselected

    public static final int ucrop_ic_scale = 2131231389; // drawable/ucrop_ic_scale

    public static final int ucrop_ic_scale_unselected = 2131231390; // drawable/ucrop_ic_scale_unselected

    public static final int ucrop_oval_true = 2131231391; // drawable/ucrop_oval_true

    public static final int ucrop_rotate = 2131231392; // drawable/ucrop_rotate

    public static final int ucrop_scale = 2131231393; // drawable/ucrop_scale

    public static final int ucrop_shadow_upside = 2131231394; // drawable/ucrop_shadow_upside

    /**
     * ucrop_vector_loader (2131231396) is directly followed by its _animated form (2131231397)
     * because the shorter name sorts first.
     */
    public static final int ucrop_vector_ic_crop = 2131231395; // drawable/ucrop_vector_ic_crop

    public static final int ucrop_vector_loader = 2131231396; // drawable/ucrop_vector_loader

    public static final int ucrop_vector_loader_animated = 2131231397; // drawable/ucrop_vector_loader_animated

    /**
     * This is the last constant field. The static block below runs during class initialization,
     * after every constant above already holds its value, since Java initializes constant
     * variables before any static initializer code runs.
     */
    public static final int ucrop_wrapper_controls_shape = 2131231398; // drawable/ucrop_wrapper_controls_shape

    static {
        // This block runs once, when the class is first actively used, for example on the first
        // read of ic_back from other code. Reading a constant such as ic_close does not count,
        // because its value was copied into the reader at compile time. 2131231002 fits between
        // ic_auto_photo (2131231001) and ic_back_white (2131231003).
        ic_back = 2131231002;
        // The assigned values keep the strict ascent: 2131231016 follows ic_cancel_pdf's
        // 2131231015, and 2131231017 below precedes ic_changtu's 2131231018, so no value repeats.
        ic_cb_enterpassword_appear = 2131231016;
        // Removing this line leaves a static final unassigned, which the compiler rejects. Adding
        // an initializer at the declaration as well would assign the field twice, which is also
        // rejected.
        ic_cb_enterpassword_disappear = 2131231017;
    }
}
