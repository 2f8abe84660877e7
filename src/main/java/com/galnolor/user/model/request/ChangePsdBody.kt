/*
 * Body for changePassword; both immutable, so each attempt builds a new instance.
 */
package com.galnolor.user.model.request

data class ChangePsdBody(
    val new_password: String,
    val old_password: String,
)
