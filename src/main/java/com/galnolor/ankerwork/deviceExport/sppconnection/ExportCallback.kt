/*
 * The callback contract: report an error with a code and a message, or hand over received bytes,
 * which may be null.
 */
package com.galnolor.ankerwork.deviceExport.sppconnection

interface ExportCallback {
    fun onError(what: Int, msg: String)

    fun onData(data: ByteArray?)
}
