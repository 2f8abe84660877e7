package com.galnolor.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** Shows [content] as a short toast; nothing for a null context or empty text. */
    @JvmStatic
    fun showToast(context: Context?, content: String?) {
        if (context == null || content.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, content, Toast.LENGTH_SHORT).show()
    }
}
