/*
 * Serializable pair of nullable app and web strings, both empty by default.
 */
package com.galnolor.common.db.model

import java.io.Serializable

data class UrlBean(
    var app: String? = "",
    var web: String? = ""
) : Serializable
