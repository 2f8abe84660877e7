package com.galnolor.common;

/**
 * Color ids of the common module, by name.
 */
public final class ColorIds {
    public static final int common_bcb = R.color.common_bcb;
    public static final int common_transparent = R.color.common_transparent;

    private ColorIds() {
    }
}
