package com.galnolor.user.ui.fragment

class TopNotificationFragment : AbsNotificationFragment() {
    /**
     * Tab type value 1 marks this as the top notification list.
     */
    override fun getMessageType(): Int = 1

}
