/*
 * Each field copies the R.layout id of the same name, so the module's screens and dialogs can be
 * looked up through one class. Unlike DeviceStrings, the fields are not in name order. Layouts
 * with a product code come first, grouped by code, followed by the layouts without a product code
 * in their names.
 */
package com.galnolor.device;

/**
 * Layout ids of the device screens, as the real R ids.
 */
public final class LayoutIds {
    /**
     * Home fragment layouts for the three product codes a3301, a3305 and a3510.
     */
    public static final int device_a3301_home_fragment = R.layout.device_a3301_home_fragment;
    public static final int device_a3305_home_fragment = R.layout.device_a3305_home_fragment;
    public static final int device_a3510_home_fragment = R.layout.device_a3510_home_fragment;
    /**
     * The a3510 group: setting, test, info, guide and the EQ layouts.
     */
    public static final int device_a3510_setting_activity = R.layout.device_a3510_setting_activity;
    public static final int device_a3510_test_activity = R.layout.device_a3510_test_activity;
    public static final int device_a3510_info_act = R.layout.device_a3510_info_act;
    public static final int device_a3510_guide_activity = R.layout.device_a3510_guide_activity;
    public static final int device_a3510_eq_activity = R.layout.device_a3510_eq_activity;
    public static final int device_a3510_eq_item = R.layout.device_a3510_eq_item;
    public static final int device_a3510_custom_eq_activity = R.layout.device_a3510_custom_eq_activity;
    public static final int device_a3510_eq_setting_activity = R.layout.device_a3510_eq_setting_activity;
    public static final int device_a3510_eq_setting_item = R.layout.device_a3510_eq_setting_item;
    /**
     * Field order has no effect, because each value comes only from R.layout; this a3305 entry can
     * therefore sit apart from its group.
     */
    public static final int device_a3305_question_bottom_fragment = R.layout.device_a3305_question_bottom_fragment;
    /**
     * Dialog layouts come next, then activity and fragment layouts with no product code in their
     * names. The exceptions are the a3305 and a3301 setting layouts, placed further down.
     */
    public static final int device_enjoy_dialog = R.layout.device_enjoy_dialog;
    public static final int device_enjoy_help_dialog = R.layout.device_enjoy_help_dialog;
    public static final int device_home_navigation_fragment = R.layout.device_home_navigation_fragment;
    public static final int device_image_invite_dialog = R.layout.device_image_invite_dialog;
    public static final int device_choose_device_activity = R.layout.device_choose_device_activity;
    public static final int device_connect_device_activity = R.layout.device_connect_device_activity;
    public static final int device_debug_activity = R.layout.device_debug_activity;
    public static final int device_main_fragment = R.layout.device_main_fragment;
    public static final int device_many_device_activity = R.layout.device_many_device_activity;
    public static final int device_ota_activity = R.layout.device_ota_activity;
    public static final int device_new_text_activity = R.layout.device_new_text_activity;
    public static final int device_manager_activity = R.layout.device_manager_activity;
    public static final int device_a3305_setting_activity = R.layout.device_a3305_setting_activity;
    public static final int device_auto_power_off_activity = R.layout.device_auto_power_off_activity;
    public static final int device_setting_bottom_fragment = R.layout.device_setting_bottom_fragment;
    public static final int device_testing_activity = R.layout.device_testing_activity;
    public static final int device_a3301_setting_activity = R.layout.device_a3301_setting_activity;

    /**
     * The private constructor keeps the class from being instantiated from outside; it only holds
     * ids.
     */
    private LayoutIds() {
    }
}
