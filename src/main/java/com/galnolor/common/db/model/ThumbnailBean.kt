/*
 * Serializable thumbnail size and nullable url, with width and height zero by default.
 */
package com.galnolor.common.db.model

import java.io.Serializable

data class ThumbnailBean(
    var height: Int = 0,
    var url: String? = "",
    var width: Int = 0
) : Serializable
