/*
 * Serializable pairing of copy text with an optional UrlBean.
 */
package com.galnolor.common.db.model

import java.io.Serializable

data class LinkBean(
    var copy_writer: String? = "",
    var url: UrlBean? = null
) : Serializable {
}
