/*
 * Bundles a PopUpModel list with a state string and the integers num and delay.
 */
package com.galnolor.device.model

import java.util.ArrayList

data class InviteContentModel(val pop_ups: ArrayList<PopUpModel>, val state: String, val num: Int, val delay: Int)
