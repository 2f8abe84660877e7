/*
 * Immutable holder of an Int pop_up_id plus five strings, including button_value.
 */
package com.galnolor.device.model.request

data class PushPopStateRequestModel(
    val app_version: String,
    val pop_up_id: Int,
    val button_value: String,
    val device: String,
    val product_code: String,
    val user: String
)
