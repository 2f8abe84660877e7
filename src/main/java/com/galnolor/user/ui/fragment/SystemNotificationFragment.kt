package com.galnolor.user.ui.fragment

class SystemNotificationFragment : AbsNotificationFragment() {
    /**
     * TYPE_SYSTEM_NOTIFICATION (1) marks this as the system notification list.
     */
    override fun getMessageType(): Int = TYPE_SYSTEM_NOTIFICATION
}
