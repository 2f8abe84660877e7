/*
 * Pairs an equalizer band's label with its mutable value, which defaults to 0.
 */
package com.galnolor.customeq

data class CustomEQModel(
    val eqFrequencyText: String = "",
    var eqValue: Float = 0f
)
