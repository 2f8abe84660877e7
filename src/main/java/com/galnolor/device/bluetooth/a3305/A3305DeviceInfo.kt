/*
 * Holds one A3305 device's settings as mutable properties on top of DeviceInfo, seeded from
 * constructor arguments that all default to zero or false. equals, hashCode and toString use only
 * the six properties declared here. Two instances with the same six values therefore compare equal
 * and hash alike, whatever the inherited state holds.
 */
package com.galnolor.device.bluetooth.a3305

import com.galnolor.ankerwork.deviceExport.model.DeviceInfo

class A3305DeviceInfo(
    deviceMode: Int = 0,
    recordVolume: Int = 0,
    promptTone: Boolean = false,
    indicatorLight: Boolean = false,
    autoPowerOffIndex: Int = 0,
    autoPowerOffSwitch: Boolean = false
) : DeviceInfo() {
    var deviceMode: Int = deviceMode
    var recordVolume: Int = recordVolume
    var promptTone: Boolean = promptTone
    var indicatorLight: Boolean = indicatorLight
    var autoPowerOffIndex: Int = autoPowerOffIndex
    /**
     * The setter is private, so code outside this class can set the switch only through the
     * constructor.
     */
    var autoPowerOffSwitch: Boolean = autoPowerOffSwitch
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is A3305DeviceInfo) return false
        return deviceMode == other.deviceMode &&
            recordVolume == other.recordVolume &&
            promptTone == other.promptTone &&
            indicatorLight == other.indicatorLight &&
            autoPowerOffIndex == other.autoPowerOffIndex &&
            autoPowerOffSwitch == other.autoPowerOffSwitch
    }

    /**
     * Uses the 31-multiplier hash, with booleans counted as 1 or 0. With deviceMode 1 and every
     * other field zero or false, the result is 31^5 = 28629151.
     */
    override fun hashCode(): Int {
        var result = deviceMode
        result = 31 * result + recordVolume
        result = 31 * result + (if (promptTone) 1 else 0)
        result = 31 * result + (if (indicatorLight) 1 else 0)
        result = 31 * result + autoPowerOffIndex
        result = 31 * result + (if (autoPowerOffSwitch) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "A3305DeviceInfo(deviceMode=$deviceMode, recordVolume=$recordVolume, " +
            "promptTone=$promptTone, indicatorLight=$indicatorLight, " +
            "autoPowerOffIndex=$autoPowerOffIndex, autoPowerOffSwitch=$autoPowerOffSwitch)"
    }
}
