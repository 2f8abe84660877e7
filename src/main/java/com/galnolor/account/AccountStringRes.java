/*
 * Re-exports thirteen string resource ids under their generated R.string names. Each field can go
 * wherever a string resource id is accepted, such as Context.getString. The words themselves come
 * from the resources for the device's locale when the id is resolved.
 */
package com.galnolor.account;

/**
 * String resource ids of this module, by name: each field is the generated R.string id.
 */
public final class AccountStringRes {
    public static final int account_login_success = R.string.account_login_success;
    public static final int account_warn_email_invalid = R.string.account_warn_email_invalid;
    public static final int account_warn_email_unregistered = R.string.account_warn_email_unregistered;
    public static final int account_warn_enter_email = R.string.account_warn_enter_email;
    public static final int account_warn_enter_password = R.string.account_warn_enter_password;
    public static final int account_warn_password_length = R.string.account_warn_password_length;
    public static final int account_warn_wrong_email_and_pwd = R.string.account_warn_wrong_email_and_pwd;
    public static final int common_cancel = R.string.common_cancel;
    public static final int common_no_network = R.string.common_no_network;
    /**
     * Every field must match an existing R.string name exactly; a renamed or deleted resource
     * makes this class fail to compile rather than fail at run time.
     */
    public static final int login_failure_locked = R.string.login_failure_locked;
    public static final int region_confirm_tip = R.string.region_confirm_tip;
    public static final int region_recommend = R.string.region_recommend;
    public static final int region_switch_region = R.string.region_switch_region;

    private AccountStringRes() {
    }
}
