/*
 * Adds to ExportCallback a hook that receives raw bytes, which may be null.
 */
package com.galnolor.device.callback

import com.galnolor.ankerwork.deviceExport.sppconnection.ExportCallback

interface ByteDataCallback : ExportCallback {
    fun onBytes(data: ByteArray?)
}
