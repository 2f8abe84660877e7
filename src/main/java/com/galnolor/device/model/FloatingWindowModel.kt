/*
 * Wraps a mutable ArrayList of InviteImgModel images; equality compares the list contents.
 */
package com.galnolor.device.model

import java.util.ArrayList

data class FloatingWindowModel(val images: ArrayList<InviteImgModel>)
