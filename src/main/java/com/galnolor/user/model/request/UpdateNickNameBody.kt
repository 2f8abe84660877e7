/*
 * Body for updateUserInfo carrying only nick_name, so only the nickname is sent.
 */
package com.galnolor.user.model.request

data class UpdateNickNameBody(
    val nick_name: String,
)
