/*
 * An image record with a url, integer width and height, a type string and an is_zoom flag.
 */
package com.galnolor.device.model

data class InviteImgModel(val url: String, val width: Int, val height: Int, val type: String, val is_zoom: Boolean)
