/*
 * An immutable button record of three strings, with snake_case property names.
 */
package com.galnolor.device.model

data class InviteButtonModel(val button_name: String, val button_value: String, val button_type: String)
