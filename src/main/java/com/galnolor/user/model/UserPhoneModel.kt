/*
 * Mutable phone entry holding region, number, date and a flag for showing the number's
 * description.
 */
package com.galnolor.user.model

data class UserPhoneModel(
    var region: String,
    var number: String,
    var date: String,
    var showNumberDes: Boolean
)
