/*
 * Mutable holder pairing a name, Int resId and selection flag with EQInfoWithCustomValues.
 */
package com.galnolor.device.model.eq

data class EQModel(
    var name: String,
    var resId: Int, var isSelect: Boolean, var eqInfo: EQInfoWithCustomValues
)
