package com.galnolor.common.base

/**
 * 描述需要使用的UIState
 */

sealed class UiState
