/*
 * Callback receiving a left flag, a value and a raw value.
 */
package com.galnolor.common.widget

interface ChangeListener {
    fun onChanged(left: Boolean, value: Int, raw: Int)
}
