/*
 * Mutable holder for a device's status: battery level, volume, the isPlaying, isChanging and
 * isMute flags, firmware version, serial number, name and a success flag. Callers fill it in
 * through setters and read most fields back through getters, while toString prints every field on
 * one line.
 */
package com.galnolor.ankerwork.deviceExport.model;

public class DeviceInfo {

    /**
     * The three String fields start as empty strings, so getters and toString show empty text
     * rather than null until a setter stores null.
     */
    private String firmwareVersion = "";
    private String serialNumber="";
    private String deviceName="";
    /**
     * The int and boolean fields default to 0 and false until their setters run.
     */
    private int batteryLevel;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getVolume() {
        return volume;
    }

    private int volume;

    public boolean isChanging() {
        return isChanging;
    }
    public boolean isMute() {
        return isMute;
    }

    private boolean isChanging;

    private boolean isPlaying;

    public void setSuccess(boolean success) {
        this.isSuccess = success;
    }
    private boolean isSuccess;

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    public void setChanging(boolean changing) {
        isChanging = changing;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
    private boolean isMute;

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // The output uses its own prefix and short keys such as battery, firmware and SN, so
        // search logs by these labels rather than by field names.
        return "CmmBtDeviceInfo{" +
                "battery=" + batteryLevel +
                ", volume=" + volume +
                ", isPlaying=" + isPlaying +
                ", isChanging=" + isChanging +
                ", isMute=" + isMute +
                ", firmware='" + firmwareVersion + '\'' +
                ", SN='" + serialNumber + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
