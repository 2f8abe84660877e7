package com.galnolor.device;

/**
 * Style ids of the device screens, as the real R ids.
 */
public final class DeviceStyleRes {
    public static final int Dialog11 = R.style.Dialog11;

    private DeviceStyleRes() {
    }
}
