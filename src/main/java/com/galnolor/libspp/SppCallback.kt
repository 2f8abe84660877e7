package com.galnolor.libspp

/**
 * There are three reporting channels: plain status, errors, and tagged messages.
 */
interface SppCallback {

    /**
     * 返回状态消息
     *
     * @param message the message
     */
    fun onStatus(message: String)

    /**
     * 返回错误消息
     *
     * @param message the message
     */
    fun onError(message: String)

    /**
     * 返回带标签的消息
     *
     * @param tag the tag
     * @param message the message
     */
    fun onMessage(tag: String, message: String)

}
