package com.galnolor.ankerwork.deviceExport.util

import android.content.Context
import com.galnolor.ankerwork.deviceExport.receive.BluetoothReceiver

/**
 * Registers and unregisters the Bluetooth state receiver for a screen.
 */
object DeviceExportHelper {
    fun registerBluetoothReceiver(context: Context): BluetoothReceiver =
        DeviceFinder.registerReceiver(context)

    fun unregisterBluetoothReceiver(context: Context, receiver: BluetoothReceiver?) {
        DeviceFinder.unregisterReceiver(context, receiver)
    }
}
