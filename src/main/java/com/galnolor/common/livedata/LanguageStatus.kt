/*
 * Sealed root type for language values carried by LanguageConfigState.
 */
package com.galnolor.common.livedata

sealed class LanguageStatus
