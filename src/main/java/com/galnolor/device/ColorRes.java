package com.galnolor.device;

/**
 * Colour ids of the device screens, as the real R ids.
 */
public final class ColorRes {
    public static final int backgroundColor1 = R.color.backgroundColor1;
    public static final int t1_color = R.color.t1_color;

    private ColorRes() {
    }
}
