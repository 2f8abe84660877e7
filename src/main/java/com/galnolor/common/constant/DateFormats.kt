package com.galnolor.common.constant

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间字符串
 */
object DateFormats {

    //e.g.: 2023-02-12
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    //e.g.: 2023/02/12
    private val dateFormatWithSlash = SimpleDateFormat("yyyy/MM/dd", Locale.US)

    //e.g.: 22:19 02/12/2023
    val timeDateFormat = SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.US)

    //e.g.: 2023/02/12 21:21
    val minuteFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US)

    //e.g.: 2023/02/12 00:02:00 or 2023/02/12 12:11:12
    val secondFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

    //e.g.: 2023-02-12-00-00-00-086 or 2023-02-12-12-11-12-000
    val fileTimeFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
}
