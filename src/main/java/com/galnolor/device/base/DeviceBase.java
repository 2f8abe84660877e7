package com.galnolor.device.base;

import android.content.Context;

/**
 * Base of the OTA updaters: the upgrade starts from a file and the device's OTA replies are handed
 * in. Both are empty here; an updater overrides those it uses.
 */
public abstract class DeviceBase {

    /** Starts upgrading the device from the file at path, reporting to callback. */
    public void startUpdate(Context context, DeviceStateListener callback, String path) {
    }

    /** A reply of the device's OTA protocol. */
    public void onOtaCallback(byte[] buffer) {
    }
}
