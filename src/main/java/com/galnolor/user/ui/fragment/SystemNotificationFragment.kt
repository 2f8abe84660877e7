package com.galnolor.user.ui.fragment

class SystemNotificationFragment : AbsNotificationFragment() {
    /**
     * Tab type value 2 marks this as the system notification list.
     */
    override fun getMessageType(): Int = 2
}
