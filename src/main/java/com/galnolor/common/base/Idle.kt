/*
 * A stateless singleton case of the sealed UiState, compared by identity.
 */
package com.galnolor.common.base

object Idle : UiState()
