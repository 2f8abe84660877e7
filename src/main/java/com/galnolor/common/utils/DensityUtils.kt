package com.galnolor.common.utils

/** Second spelling used for [DensityUtil]. */
typealias DensityUtils = DensityUtil
