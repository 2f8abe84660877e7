/*
 * Each field copies the R.string id of the same name, so code can refer to these strings through
 * this one class. The fields are listed in name order.
 */
package com.galnolor.device;

/**
 * String resource ids used by the device module.
 */
public final class DeviceStrings {
    /**
     * To add a string, declare it in this module's resources and add a field here with the same
     * name holding its R.string id.
     */
    public static final int common_copy_success = R.string.common_copy_success;
    public static final int common_label_a3510 = R.string.common_label_a3510;
    public static final int common_label_a3511 = R.string.common_label_a3511;
    public static final int common_off = R.string.common_off;
    public static final int common_product_a3510 = R.string.common_product_a3510;
    public static final int common_product_a3511 = R.string.common_product_a3511;
    /**
     * Three device_3305_mode ids: broadcast, noise_cancel and standard.
     */
    public static final int device_3305_mode_broadcast = R.string.device_3305_mode_broadcast;
    public static final int device_3305_mode_noise_cancel = R.string.device_3305_mode_noise_cancel;
    public static final int device_3305_mode_standard = R.string.device_3305_mode_standard;
    public static final int device_play = R.string.device_play;
    public static final int device_playing = R.string.device_playing;
    public static final int device_recording = R.string.device_recording;
    public static final int device_start_testing = R.string.device_start_testing;
    public static final int device_stop_testing = R.string.device_stop_testing;
    /**
     * eq_custom_default is followed by the eight eq_name ids, acoustic through speech.
     */
    public static final int eq_custom_default = R.string.eq_custom_default;
    public static final int eq_name_acoustic = R.string.eq_name_acoustic;
    public static final int eq_name_bassbooster = R.string.eq_name_bassbooster;
    public static final int eq_name_classical = R.string.eq_name_classical;
    public static final int eq_name_electronic = R.string.eq_name_electronic;
    public static final int eq_name_rb = R.string.eq_name_rb;
    public static final int eq_name_rock = R.string.eq_name_rock;
    public static final int eq_name_signature = R.string.eq_name_signature;
    public static final int eq_name_speech = R.string.eq_name_speech;
    public static final int home_add_device = R.string.home_add_device;
    public static final int home_device_mode = R.string.home_device_mode;

    /**
     * The private constructor keeps the class from being instantiated from outside; it only
     * carries constants.
     */
    private DeviceStrings() {
    }
}
