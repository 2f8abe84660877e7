/*
 * Password-change payload holding the new and old passwords as strings.
 */
package com.galnolor.account.model.request

data class ChangePasswordBody(
    val new_password: String,
    val old_password: String
)
