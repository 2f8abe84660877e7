/*
 * Mutable language option with its display names, a selected flag and a language value.
 */
package com.galnolor.user.model

data class UserLanguageModel (
    var localName: String,
    var diffName: String,
    var selected: Boolean,
    var language: String,
)
