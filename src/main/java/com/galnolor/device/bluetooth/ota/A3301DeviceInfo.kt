/*
 * Holds the A3301 speaker's own settings on top of the fields inherited from DeviceInfo, and gives
 * them value semantics. toString prints these seven properties and then appends the superclass
 * string. equals and hashCode use only the seven properties declared here. Two instances that
 * differ only in inherited fields, such as firmware version or battery level, therefore compare
 * equal and hash alike.
 */
package com.galnolor.device.bluetooth.ota

import com.galnolor.ankerwork.deviceExport.model.DeviceInfo

class A3301DeviceInfo(
    var productCode: String = "",
    var macAddress: String? = "",
    var isPromptVoice: Boolean = false,
    var autoPowerOffIndex: Int = 0,
    var isAutoPowerOffSwitch: Boolean = false,
    var isIndicatorLight: Boolean = false,
    var soundModeIndex: Int = 0
) : DeviceInfo() {
    override fun toString(): String {
        return "A3301DeviceInfo(" +
                "productCode='" + productCode + '\'' +
                ", macAddress=" + macAddress +
                ", isPromptVoice=" + isPromptVoice +
                ", autoPowerOffIndex=" + autoPowerOffIndex +
                ", autoPowerOffSwitch=" + isAutoPowerOffSwitch +
                ", isIndicatorLight=" + isIndicatorLight +
                ", soundModeIndex=" + soundModeIndex +
                "),  " + super.toString()
    }

    /**
     * A different subclass or a plain DeviceInfo never equals this, even with matching inherited
     * fields. A field added to this check must also be added to hashCode, or equal objects could
     * hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is A3301DeviceInfo) {
            return productCode == other.productCode &&
                    macAddress == other.macAddress &&
                    isPromptVoice == other.isPromptVoice &&
                    autoPowerOffIndex == other.autoPowerOffIndex &&
                    isAutoPowerOffSwitch == other.isAutoPowerOffSwitch &&
                    isIndicatorLight == other.isIndicatorLight &&
                    soundModeIndex == other.soundModeIndex
        }
        return false
    }

    /**
     * Standard 31-multiplier fold in the same field order as equals. Booleans count as 1 or 0, and
     * a null macAddress counts as 0, so null and an empty string hash differently.
     */
    override fun hashCode(): Int {
        var result = productCode.hashCode()
        result = 31 * result + (macAddress?.hashCode() ?: 0)
        result = 31 * result + if (isPromptVoice) 1 else 0
        result = 31 * result + autoPowerOffIndex
        result = 31 * result + if (isAutoPowerOffSwitch) 1 else 0
        result = 31 * result + if (isIndicatorLight) 1 else 0
        result = 31 * result + soundModeIndex
        return result
    }
}
