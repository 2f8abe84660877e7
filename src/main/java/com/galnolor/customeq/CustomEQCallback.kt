/*
 * Callback that receives the full list of equalizer values when they change.
 */
package com.galnolor.customeq

interface CustomEQCallback {
    fun onEqValuesChanged(values: List<Float>)
}
