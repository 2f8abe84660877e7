package com.galnolor.device.invite

import android.app.Activity
import com.galnolor.common.utils.LinkUtils
import com.galnolor.device.model.response.InviteCommentResponse

/**
 * Holds the invite being shown, so dialog clicks can find its id and links.
 */
object InviteManager {

    var currentInvite: InviteCommentResponse? = null

    /**
     * Opens the current invite's link (the app link first, else the web link) from activity and
     * tells callback whether a page was shown for it.
     */
    fun bindTagCallback(activity: Activity?, callback: LinkUtils.LinkCallback) {
        val invite = currentInvite
        if (activity == null || invite == null) {
            callback.onInviteDismissed(null)
            return
        }
        val opened = LinkUtils.openAppOrWeb(activity, invite.url.app, invite.url.web, null, "invite_amazon_tag", null)
        if (opened) callback.onInviteShown(invite.url.app) else callback.onInviteDismissed(invite.url.app)
    }
}
