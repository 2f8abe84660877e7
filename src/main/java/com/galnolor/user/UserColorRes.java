package com.galnolor.user;

/**
 * Color resource ids of this module, by name: each field is the generated R.color id.
 */
public final class UserColorRes {
    public static final int backgroundColor1 = R.color.backgroundColor1;
    public static final int backgroundColor2 = R.color.backgroundColor2;
    public static final int t1Color = R.color.t1Color;
    public static final int t1_color = R.color.t1_color;
    public static final int t2_color = R.color.t2_color;
    public static final int t4Color = R.color.t4Color;

    private UserColorRes() {
    }
}
