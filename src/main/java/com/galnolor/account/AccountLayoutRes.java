package com.galnolor.account;

/**
 * Layouts of the account screens, by name: each field is the generated R.layout id.
 */
public final class AccountLayoutRes {
    public static final int account_change_area_activity = R.layout.account_change_area_activity;
    public static final int account_change_area_item = R.layout.account_change_area_item;
    public static final int account_debug_activity = R.layout.account_debug_activity;
    public static final int account_forgot_psd_activity = R.layout.account_forgot_psd_activity;
    public static final int account_login_activity = R.layout.account_login_activity;
    public static final int account_sign_up_activity = R.layout.account_sign_up_activity;

    private AccountLayoutRes() {
    }
}
