/*
 * Serializable holder for one nullable url, empty by default, passable as a whole.
 */
package com.galnolor.common.db.model

import java.io.Serializable

data class ShareBean(
    var url: String? = ""
) : Serializable
