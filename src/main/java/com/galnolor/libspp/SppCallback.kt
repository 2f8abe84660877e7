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

    /**
     * The link to the device at address was lost: the device went away or closed it.
     */
    fun onDisconnected(address: String?) {}

}
