/*
 * Lazily resolves the app's external files directory path on first access; the value can be null.
 */
package com.galnolor.common.constant

import com.galnolor.common.AnkerWorkApplication

object CommonConstant {
    val BASE_PATH by lazy {
        AnkerWorkApplication.appContext.getExternalFilesDir("")?.absolutePath
    }
}
