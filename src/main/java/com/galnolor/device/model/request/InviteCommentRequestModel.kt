/*
 * Immutable holder of six strings; data-class equality compares all six.
 */
package com.galnolor.device.model.request

data class InviteCommentRequestModel(
    val app_version: String,
    val area: String,
    val device: String,
    val language: String,
    val product_code: String,
    val user: String
)
