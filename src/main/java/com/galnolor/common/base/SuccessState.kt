package com.galnolor.common.base

/**
 * Set by BaseViewModel when a request returned res_code 1.
 */
object SuccessState : UiState()
