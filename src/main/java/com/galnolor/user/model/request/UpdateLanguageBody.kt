/*
 * Request body with a single immutable terminal_id string.
 */
package com.galnolor.user.model.request

data class UpdateLanguageBody(
    val terminal_id: String,
)
