/*
 * UI state for a failure, built from a ResponseThrowable; both view-model base classes ignore it.
 */
package com.galnolor.common.base

import com.galnolor.common.network.ResponseThrowable

class ErrorState(error: ResponseThrowable) : UiState()
