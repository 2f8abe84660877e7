/*
 * Registration payload posted to user/register, with a nickname and a promo_email flag.
 */
package com.galnolor.account.model.request

data class RegisterBody(
    val email: String,
    val nick_name: String,
    val password: String,
    val promo_email: Boolean
)
