package com.galnolor.note.model

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle

/**
 * Page sizes a PDF can be exported with. index is what the pdf_page_size preference stores.
 */
enum class PDFPageSize(val index: Int, private val rectangle: PDRectangle) {
    A4(0, PDRectangle.A4);

    companion object {
        /**
         * Page box for a stored index; an unknown index gives A4.
         */
        fun getRectangle(index: Int): PDRectangle =
            values().firstOrNull { it.index == index }?.rectangle ?: A4.rectangle
    }
}
