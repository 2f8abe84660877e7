package com.galnolor.libspp

/**
 * There are three reporting channels: plain status, errors, and messages. A successful connect is
 * also reported with the device address and name. Every method has an empty default, so an
 * implementation overrides only what it needs.
 */
interface SppCallback {

    /**
     * 返回状态消息
     *
     * @param message the message
     */
    fun onStatus(message: String?) {}

    /**
     * 返回错误消息
     *
     * @param message the message
     */
    fun onError(message: String?) {}

    /**
     * 返回带标签的消息
     *
     * @param tag the tag
     * @param message the message
     */
    fun onMessage(tag: String, message: String) {}

    /**
     * 返回消息
     *
     * @param message the message
     */
    fun onMessage(message: String?) {}

    /**
     * The link is connected to the device at address, whose Bluetooth name is name.
     */
    fun onConnected(address: String?, name: String?) {}

    /** The SPP link to the device at macAddress is up, down, or failed to connect. */
    fun onSppConnected(macAddress: String?, deviceName: String?) {}

    fun onSppDisconnected(macAddress: String?) {}

    fun onSppCnnError(macAddress: String?) {}

    /** A device screen's view of the link: the device was found, connected, or disconnected. */
    fun onDeviceFound(macAddress: String?, deviceName: String?) {}

    fun onDeviceConnected(macAddress: String?) {}

    fun onDisconnect(macAddress: String?) {}

    /**
     * The link to the device at address was lost: the device went away or closed it.
     */
    fun onDisconnected(address: String?) {}

}
