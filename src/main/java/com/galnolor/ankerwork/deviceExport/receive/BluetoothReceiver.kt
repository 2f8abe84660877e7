/*
 * Narrows two Bluetooth system broadcasts down to three event types posted on the shared EventBus,
 * logging each one. Other adapter states, other connection states and any other action post
 * nothing.
 */
package com.galnolor.ankerwork.deviceExport.receive

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage

/**
 * Turns Bluetooth broadcasts into bus events: 1002 when Bluetooth is switched off, 1005 when a
 * device connects and 1006 when a device disconnects (both carry the BluetoothDevice).
 * Register it for ACTION_STATE_CHANGED and ACTION_CONNECTION_STATE_CHANGED.
 */
class BluetoothReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, which matches neither branch, so nothing is logged or
        // posted.
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // If the extra is absent, the value defaults to ERROR, which never equals
                // STATE_OFF. So only an explicit switch to off posts; turning on and the
                // in-between states do nothing.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                if (state == BluetoothAdapter.STATE_OFF) {
                    DeviceLogger.logError("bluetooth off")
                    EventBus.post(EventMessage(TYPE_BLUETOOTH_OFF, null))
                }
            }
            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                // device is null when the extra is absent. It is still posted in that case, and
                // the string template logs its address as null.
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // STATE_CONNECTING, STATE_DISCONNECTING and the ERROR default match no branch and
                // post no event.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_CONNECTED -> {
                        DeviceLogger.logError("bluetooth connected ${device?.address}")
                        EventBus.post(EventMessage(TYPE_BLUETOOTH_CONNECTED, device))
                    }
                    BluetoothAdapter.STATE_DISCONNECTED -> {
                        DeviceLogger.logError("bluetooth disconnected ${device?.address}")
                        EventBus.post(EventMessage(TYPE_BLUETOOTH_DISCONNECTED, device))
                    }
                }
            }
        }
    }

    companion object {
        const val TYPE_BLUETOOTH_OFF = 1002
        const val TYPE_BLUETOOTH_CONNECTED = 1005
        const val TYPE_BLUETOOTH_DISCONNECTED = 1006
    }
}
