/*
 * Integer ids for array resources, each named after its array. As static final int constants,
 * their values are built into any code that reads them.
 */
package com.galnolor.common;

/**
 * Array resource ids.
 */
public final class ArrayResources {

    public static final int language_arr = 2130903041;

    public static final int language_name_arr = 2130903042;

    public static final int phone_array_phone = 2130903043;
    public static final int phone_array_region = 2130903044;
    public static final int phone_array_time = 2130903045;

    public static final int auto_power_0ff_arr_name = 2130903040;


}
