package com.galnolor.device.callback.dialog

/**
 * Clicks on an image invite dialog; data is the tag the dialog was built with.
 */
interface ImageInviteListener {
    fun onContentClick(data: String?)

    fun onCloseClick(data: String?)
}
