/*
 * Login payload sent as the POST body of user/login.
 */
package com.galnolor.account.model.request

data class LoginBody(
    val email: String,
    val password: String
)
