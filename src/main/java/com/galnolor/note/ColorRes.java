package com.galnolor.note;

/**
 * Color resource ids of this module, by name: each field is the generated R.color id.
 */
public final class ColorRes {
    public static final int backgroundColor2 = R.color.backgroundColor2;
    public static final int common_bct = R.color.common_bct;
    public static final int common_palegrey = R.color.common_palegrey;
    public static final int common_transparent = R.color.common_transparent;
    public static final int t1Color = R.color.t1Color;

    private ColorRes() {
    }
}
