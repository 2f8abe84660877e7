/*
 * Another stateless UiState singleton; as an object it has exactly one instance.
 */
package com.galnolor.common.base

object Loading : UiState()
