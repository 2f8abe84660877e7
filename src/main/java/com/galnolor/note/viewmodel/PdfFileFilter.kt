/*
 * Accepts only names ending in lowercase ".pdf" when listCacheFiles lists the PDF cache.
 */
package com.galnolor.note.viewmodel

import java.io.File
import java.io.FilenameFilter

internal object PdfFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return name.endsWith(".pdf")
    }
}
