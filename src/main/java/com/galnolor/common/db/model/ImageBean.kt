/*
 * Serializable image reference holding a URL, width and height.
 */
package com.galnolor.common.db.model

import java.io.Serializable

data class ImageBean(
    var height: Int = 0,
    var url: String? = "",
    var width: Int = 0
) : Serializable {
}
