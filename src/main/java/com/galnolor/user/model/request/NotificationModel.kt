/*
 * Body for updateNotificationSettings, with two mutable flags: promo_email and push.
 */
package com.galnolor.user.model.request

data class NotificationModel(var promo_email: Boolean, var push: Boolean)
