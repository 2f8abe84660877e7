/*
 * Holds a user's avatar, nickname, uid, and token with its expiry value.
 */
package com.galnolor.common.model

data class UserMessageModel(
    val avatar: String,
    val nick_name: String,
    val token: String,
    val token_expires_at: Int,
    val uid: String
)
