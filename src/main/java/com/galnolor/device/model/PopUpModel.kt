/*
 * A pop-up record combining a button list, content, state, title, one image and a floating window.
 */
package com.galnolor.device.model

import java.util.ArrayList

data class PopUpModel(val buttons: ArrayList<InviteButtonModel>, val content: String,
                      val state: String, val title: String, val img: InviteImgModel, val floating_window: FloatingWindowModel)
