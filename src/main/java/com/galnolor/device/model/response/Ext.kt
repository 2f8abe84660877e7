/*
 * Extra package metadata: address begin and offset kept as strings, per-platform upgrade times.
 */
package com.galnolor.device.model.response

data class Ext(
    val addr_begin: String,
    val addr_offset: String,
    val android_upgrade_time: Int,
    val desc: String,
    val file_name: String,
    val ios_upgrade_time: Int
)
