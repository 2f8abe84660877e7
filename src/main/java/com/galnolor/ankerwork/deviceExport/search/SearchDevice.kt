/*
 * Starts a search for connected A2DP devices of a product model by asking the default adapter for
 * the A2DP proxy. Results arrive later, asynchronously, through the shared listener.
 */
package com.galnolor.ankerwork.deviceExport.search

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.galnolor.ankerwork.deviceExport.model.ProductModel

class SearchDevice(context: Context) {

    /**
     * Created once and reused, so each startSearch replaces the previous model and callback.
     */
    private val serviceListener: A2dpServiceListener by lazy {
        A2dpServiceListener(context.applicationContext)
    }

    fun startSearch(context: Context, productModel: ProductModel, callback: SearchCallback) {
        // Closes any proxy left from an earlier search before a new one is requested.
        disconnectProfile()

        serviceListener.setProductModel(productModel)
        serviceListener.setCallback(callback)

        BluetoothAdapter.getDefaultAdapter()
            .getProfileProxy(context.applicationContext, serviceListener, BluetoothProfile.A2DP)
    }


    private fun disconnectProfile() {
        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, serviceListener.a2dp)
    }

    fun release() {
        disconnectProfile()
    }
}
