/*
 * Gives each layout of the user area a named int constant. Each value is read from the generated
 * R.layout field of the same name when the class is first loaded, so callers can refer to layouts
 * through one holder. No id is written as a number; each value follows whatever the build
 * generates.
 */
package com.galnolor.user;

/**
 * Layout ids of the user area, each the real R.layout id of that name.
 */
public final class LayoutIds {
    /**
     * Each field name matches its resource file name exactly, spelling and underscores included,
     * so renaming or removing a layout file breaks the build here until the field is changed too.
     */
    public static final int common_empty_layout = R.layout.common_empty_layout;
    public static final int user_about_activity = R.layout.user_about_activity;
    public static final int user_change_psd_activity = R.layout.user_change_psd_activity;
    public static final int user_delete_account_activity = R.layout.user_delete_account_activity;
    public static final int user_fb_device_act = R.layout.user_fb_device_act;
    public static final int user_fb_device_item = R.layout.user_fb_device_item;
    public static final int user_feedback_activity = R.layout.user_feedback_activity;
    public static final int user_help_activity = R.layout.user_help_activity;
    public static final int user_language_activity = R.layout.user_language_activity;
    public static final int user_live_chat_activity = R.layout.user_live_chat_activity;
    public static final int user_main_fragment = R.layout.user_main_fragment;
    public static final int user_message_only_img_item = R.layout.user_message_only_img_item;
    public static final int user_message_only_text_item = R.layout.user_message_only_text_item;
    public static final int user_message_text_img_item = R.layout.user_message_text_img_item;
    public static final int user_message_update_item = R.layout.user_message_update_item;
    public static final int user_nick_name_sheet_dialog = R.layout.user_nick_name_sheet_dialog;
    public static final int user_notification_activity = R.layout.user_notification_activity;
    public static final int user_notification_tab_selected = R.layout.user_notification_tab_selected;
    public static final int user_notifycation_fragment = R.layout.user_notifycation_fragment;
    public static final int user_phone_activity = R.layout.user_phone_activity;
    public static final int user_profile_activity = R.layout.user_profile_activity;
    public static final int user_setting_activity = R.layout.user_setting_activity;

    /**
     * The private constructor means no instance can be made outside this class; only the static
     * fields are used.
     */
    private LayoutIds() {
    }
}
