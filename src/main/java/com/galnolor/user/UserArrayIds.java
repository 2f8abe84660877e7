/*
 * Holds six int constants for array resources, so code refers to each array id by name rather than
 * by its raw value.
 */
package com.galnolor.user;

public final class UserArrayIds {
    public static final int auto_power_0ff_arr_name=0x7f030000;

    public static final int language_arr=0x7f030001;

    public static final int language_name_arr=0x7f030002;

    public static final int phone_array_phone=0x7f030003;

    public static final int phone_array_region=0x7f030004;

    public static final int phone_array_time=0x7f030005;
}
