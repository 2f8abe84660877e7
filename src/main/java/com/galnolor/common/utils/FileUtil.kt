package com.galnolor.common.utils

/**
 * Name the note module uses for the file helpers in [FileUtils].
 */
typealias FileUtil = FileUtils
