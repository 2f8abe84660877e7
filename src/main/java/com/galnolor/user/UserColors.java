package com.galnolor.user;

/**
 * Color resource ids of this module, by name: each field is the generated R.color id.
 */
public final class UserColors {
    public static final int common_bcb = R.color.common_bcb;

    private UserColors() {
    }
}
