/*
 * Holds the Device Information service once it is found: accept stores a service only if its UUID
 * equals GattUuids.DEVICE_INFO_SERVICE, isAvailable reports whether one is held, and clear drops
 * it.
 */
package com.galnolor.device.gaia.util;

import android.bluetooth.BluetoothGattService;

/** Keeps track of the device's Device Information GATT service. */
class DeviceInfoService {

    private BluetoothGattService deviceInfoService = null;

    /**
     * A later match replaces the stored service; a non-match returns false and keeps the stored
     * one.
     */
    boolean accept(BluetoothGattService service) {
        if (service.getUuid().equals(GattUuids.DEVICE_INFO_SERVICE)) {
            deviceInfoService = service;
            return true;
        }
        return false;
    }

    public boolean isAvailable() {
        return deviceInfoService != null;
    }

    void clear() {
        deviceInfoService = null;
    }

    @Override
    public String toString() {
        return "DEVICE INFORMATION Service " + (isAvailable() ? "available." : "not available.");
    }

}
