/*
 * Singleton UI state that both view-model base classes map to onCompleted.
 */
package com.galnolor.common.base

object CompleteState : UiState()
