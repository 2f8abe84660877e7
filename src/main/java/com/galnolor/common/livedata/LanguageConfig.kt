/*
 * Wraps a language string as a LanguageStatus subtype for LanguageConfigState to post.
 */
package com.galnolor.common.livedata

data class LanguageConfig(
    var language: String
) : LanguageStatus()
