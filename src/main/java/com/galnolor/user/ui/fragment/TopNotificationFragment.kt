package com.galnolor.user.ui.fragment

class TopNotificationFragment : AbsNotificationFragment() {
    /**
     * TYPE_TOP_NOTIFICATION (2) marks this as the top notification list.
     */
    override fun getMessageType(): Int = TYPE_TOP_NOTIFICATION

}
