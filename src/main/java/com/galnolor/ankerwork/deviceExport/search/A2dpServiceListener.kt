/*
 * Receives the Bluetooth A2DP profile proxy and keeps it so it can be closed later. It turns the
 * currently connected devices into one search result: each device goes through DeviceFinder with
 * the stored ProductModel, and the matches are sent once to a weakly held SearchCallback.
 * setProductModel must run before the proxy connects, because reading the unset lateinit model
 * throws.
 */
package com.galnolor.ankerwork.deviceExport.search

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import java.lang.ref.WeakReference

class A2dpServiceListener(context: Context) : BluetoothProfile.ServiceListener {
    var a2dp: BluetoothA2dp? = null
        private set
    private val mContext = context.applicationContext
    /**
     * A weak reference means that if the caller is collected before the proxy connects, the result
     * is dropped without notice.
     */
    private var callbackRef: WeakReference<SearchCallback>? = null

    private lateinit var productModel :ProductModel

    fun setCallback(callback: SearchCallback) {
        callbackRef = WeakReference(callback)
    }

    fun setProductModel(productModel: ProductModel){
        this.productModel = productModel
    }

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        if (profile == BluetoothProfile.A2DP) {
            // Stored so that SearchDevice can pass it to closeProfileProxy before the next search
            // or on release.
            a2dp = proxy as BluetoothA2dp
            val deviceArr = proxy.connectedDevices
            if (!deviceArr.isNullOrEmpty()) {
                // 过滤后的设备
                val workDevices = deviceArr.mapNotNull {
                    DeviceFinder.findDevice(mContext, productModel, it)
                }

                // 通过弱引用回调结果
                callbackRef?.get()?.apply {
                    when {
                        workDevices.isEmpty() -> onSearchFinished(true)  // 有已连接设备但没有匹配的设备
                        // For example, three connected devices of which two match lead to
                        // onDevicesFound with those two.
                        workDevices.size == 1 -> onDeviceFound(workDevices[0])
                        else -> onDevicesFound(workDevices)
                    }
                }
            } else {
                // 处理空设备列表的情况
                callbackRef?.get()?.onSearchFinished(false)
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        if (profile == BluetoothProfile.A2DP) {
            // Cleared so that a later close receives no stale proxy.
            a2dp = null
        }
    }

}
