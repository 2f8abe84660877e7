package com.galnolor.account;

/**
 * Color resource ids of this module, by name: each field is the generated R.color id.
 */
public final class AccountColorRes {
    public static final int backgroundColor1 = R.color.backgroundColor1;
    public static final int common_bcp2 = R.color.common_bcp2;
    public static final int common_bcr = R.color.common_bcr;

    private AccountColorRes() {
    }
}
