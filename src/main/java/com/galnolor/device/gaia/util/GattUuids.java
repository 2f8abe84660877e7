/*
 * Holds the Bluetooth GATT UUIDs used by this package as static constants, each computed once when
 * the class is initialized. Every constant ending in SERVICE comes from calling e_2.a with a name
 * string. The other constants come from b.a, except two that reuse fields of b directly.
 * DeviceInfoService compares discovered services against DEVICE_INFO_SERVICE.
 */
package com.galnolor.device.gaia.util;

import com.galnolor.device.qti.libraries.ble.b;
import com.galnolor.device.qti.libraries.ble.e_2;

import java.util.UUID;

public class GattUuids {

    /* CSR */
    public static final UUID GAIA_SERVICE = e_2.a("CSR GAIA");
    public static final UUID GAIA_RESPONSE_ENDPOINT = b.a("CSR GAIA Response Endpoint");
    public static final UUID GAIA_COMMAND_ENDPOINT = b.a("CSR GAIA Command Endpoint");
    public static final UUID GAIA_DATA_ENDPOINT = b.a("CSR GAIA Data Endpoint");
    /* Services */
    public static final UUID LINK_LOSS_SERVICE = e_2.a("Link Loss");
    public static final UUID ALERT_LEVEL_CHARACTERISTIC = b.a("Alert Level");
    public static final UUID IMMEDIATE_ALERT_SERVICE = e_2.a("Immediate Alert");
    public static final UUID TX_POWER_SERVICE = e_2.a("Tx Power");
    public static final UUID TX_POWER_LEVEL_CHARACTERISTIC = b.a("Tx Power Level");
    public static final UUID BATTERY_SERVICE = e_2.a("Battery");
    public static final UUID BATTERY_LEVEL_CHARACTERISTIC = b.a("Battery Level");
    /**
     * CLIENT_CONFIG and NOTIFY_DESCRIPTOR take fields b.c and b.b as they stand instead of calling
     * b.a.
     */
    public static final UUID CLIENT_CONFIG = b.c;
    public static final UUID HEART_RATE_SERVICE = e_2.a("Heart Rate");
    public static final UUID DEVICE_INFO_SERVICE = e_2.a("Device Information");
    public static final UUID HEART_RATE_MEASUREMENT = b.a("Heart Rate Measurement");
    public static final UUID NOTIFY_DESCRIPTOR = b.b;
    public static final UUID BODY_SENSOR_LOCATION_CHARACTERISTIC = b.a("Body Sensor Location");
    public static final UUID HEART_RATE_CONTROL_POINT = b.a("Heart Rate Control Point");

}
