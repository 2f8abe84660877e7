/*
 * Gives the user area's strings named int constants, each read from the R.string field of the same
 * name when the class loads. Several fields, common_no_network and four mine_message_ ids among
 * them, also appear in UserStrings. Both holders read the same R field, so they always give equal
 * ids for a shared name.
 */
package com.galnolor.user;

/**
 * String resource ids of this module, by name: each field is the generated R.string id.
 */
public final class UserStringRes {
    /**
     * Field names copy resource names as they are, so a renamed or removed string resource stops
     * the build here until this field follows.
     */
    public static final int account_alert_delete_done = R.string.account_alert_delete_done;
    public static final int account_alert_delete_double_check = R.string.account_alert_delete_double_check;
    public static final int account_change_password_success = R.string.account_change_password_success;
    public static final int account_log_in = R.string.account_log_in;
    public static final int account_warn_enter_password = R.string.account_warn_enter_password;
    public static final int account_warn_old_error = R.string.account_warn_old_error;
    public static final int account_warn_password_disagree = R.string.account_warn_password_disagree;
    public static final int account_warn_password_length = R.string.account_warn_password_length;
    public static final int common_got_it = R.string.common_got_it;
    public static final int common_no = R.string.common_no;
    public static final int common_no_network = R.string.common_no_network;
    public static final int common_other = R.string.common_other;
    public static final int common_yes = R.string.common_yes;
    public static final int gdpr_privacy_policy = R.string.gdpr_privacy_policy;
    public static final int gdpr_terms_of_user = R.string.gdpr_terms_of_user;
    public static final int home_my_device = R.string.home_my_device;
    public static final int message_system = R.string.message_system;
    public static final int message_top = R.string.message_top;
    public static final int mine_about = R.string.mine_about;
    public static final int mine_help = R.string.mine_help;
    /**
     * These are twelve language names, ar through zh_TW. mine_language_zh_TW keeps the upper case
     * of its resource name, because the R field is named exactly as the resource.
     */
    public static final int mine_language_ar = R.string.mine_language_ar;
    public static final int mine_language_de = R.string.mine_language_de;
    public static final int mine_language_en = R.string.mine_language_en;
    public static final int mine_language_es = R.string.mine_language_es;
    public static final int mine_language_fr = R.string.mine_language_fr;
    public static final int mine_language_it = R.string.mine_language_it;
    public static final int mine_language_jp = R.string.mine_language_jp;
    public static final int mine_language_ko = R.string.mine_language_ko;
    public static final int mine_language_pt = R.string.mine_language_pt;
    public static final int mine_language_ru = R.string.mine_language_ru;
    public static final int mine_language_zh = R.string.mine_language_zh;
    public static final int mine_language_zh_TW = R.string.mine_language_zh_TW;
    /**
     * These four and mine_messages_event_ended duplicate the UserStrings fields of the same names,
     * so changing one resource id changes both holders at once.
     */
    public static final int mine_message_666_hours_ago = R.string.mine_message_666_hours_ago;
    public static final int mine_message_666_minutes_ago = R.string.mine_message_666_minutes_ago;
    public static final int mine_message_just = R.string.mine_message_just;
    public static final int mine_message_one_hour_ago = R.string.mine_message_one_hour_ago;
    public static final int mine_messages = R.string.mine_messages;
    public static final int mine_messages_event_ended = R.string.mine_messages_event_ended;
    public static final int mine_profile = R.string.mine_profile;
    public static final int mine_settings = R.string.mine_settings;
    public static final int ota_new_version_666 = R.string.ota_new_version_666;

    /**
     * No instance can be made outside the class; only the static ids are read.
     */
    private UserStringRes() {
    }
}
