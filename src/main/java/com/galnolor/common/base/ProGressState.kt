package com.galnolor.common.base

/**
 * Set by BaseViewModel while a request is running.
 */
object ProGressState : UiState()
