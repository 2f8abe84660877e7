/*
 * Callback that receives each trimmed copy of bytes from the OTA manager.
 */
package com.galnolor.device.ota;

import com.galnolor.ankerwork.deviceExport.sppconnection.ExportCallback;

public interface BesOtaListener extends ExportCallback{
    void onDataReceived(byte[] data);
}
