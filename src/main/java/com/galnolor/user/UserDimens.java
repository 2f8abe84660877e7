package com.galnolor.user;

/**
 * Dimen resource ids of this module, by name: each field is the generated R.dimen id.
 */
public final class UserDimens {
    public static final int common_ct16 = R.dimen.common_ct16;

    private UserDimens() {
    }
}
