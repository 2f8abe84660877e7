/*
 * Holds mutable integer counters, all starting at zero, for button presses, battery-level buckets,
 * and connection and power events; toString prints every field as name=value.
 */
package com.galnolor.device.model

class A3301UserDataModel {
    /**
     * Every counter is a plain var, so callers can set or increment it directly.
     */
    var play = 0
    var pause = 0
    var volumePlus = 0
    var volumeReduce = 0
    var bluetoothShort = 0
    var multiShort = 0
    var multiDouble = 0
    var muteShort = 0
    var auxOut = 0
    var charging = 0

    /**
     * There are five separate battery counters, numbered one to five; nothing here links them or
     * limits their range.
     */
    var totalRestBattery1 = 0
    var totalRestBattery2 = 0
    var totalRestBattery3 = 0
    var totalRestBattery4 = 0
    var totalRestBattery5 = 0


    var bluetoothConnect = 0
    var powerOn = 0
    var powerOff = 0

    /**
     * Prints all eighteen fields in declaration order, so a fresh instance begins
     * "A3301UserDataModel{play=0, pause=0".
     */
    override fun toString(): String {
        return "A3301UserDataModel{" +
                "play=" + play +
                ", pause=" + pause +
                ", volumePlus=" + volumePlus +
                ", volumeReduce=" + volumeReduce +
                ", bluetoothShort=" + bluetoothShort +
                ", multiShort=" + multiShort +
                ", multiDouble=" + multiDouble +
                ", muteShort=" + muteShort +
                ", auxOut=" + auxOut +
                ", charging=" + charging +
                ", totalRestBattery1=" + totalRestBattery1 +
                ", totalRestBattery2=" + totalRestBattery2 +
                ", totalRestBattery3=" + totalRestBattery3 +
                ", totalRestBattery4=" + totalRestBattery4 +
                ", totalRestBattery5=" + totalRestBattery5 +
                ", bluetoothConnect=" + bluetoothConnect +
                ", powerOn=" + powerOn +
                ", powerOff=" + powerOff +
                '}'
    }
}
