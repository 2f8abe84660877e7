/*
 * Decides whether a classic Bluetooth device belongs to a ProductModel and wraps any match in an
 * AnkerWorkDevice. It also creates the search and receiver objects used while looking for devices.
 * getSoundCoreDevice, which findDevice also calls, tries three tests in order: service UUIDs, then
 * remembered addresses, then a name prefix. The first test that passes decides the result. The
 * remembered addresses are one comma-joined string in shared preferences, keyed by product code.
 * saveHistoryAddress appends to it and isAddressInHistory reads it. The objects returned by
 * startSearch and registerReceiver must be kept and later passed to stopSearch and
 * unregisterReceiver.
 */
package com.galnolor.ankerwork.deviceExport.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import com.galnolor.ankerwork.deviceExport.model.AnkerWorkDevice
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.receive.BluetoothReceiver
import com.galnolor.ankerwork.deviceExport.search.SearchCallback
import com.galnolor.ankerwork.deviceExport.search.SearchDevice
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.common.utils.SpUtil
import java.util.Locale

object DeviceFinder {

    /** The finder itself, for callers written against a singleton accessor. */
    val instance: DeviceFinder
        get() = this

    /**
     * 判断是否连接历史设备列表中
     */
    private fun isAddressInHistory(
        context: Context,
        productCode: String,
        address: String
    ): Boolean {
        // This key must match the one in saveHistoryAddress exactly, or saved addresses will never
        // be found.
        val key = "keySoundcoreHistory$productCode"
        val historyAddresses = SpUtil.getString(context, key, null)
        if (!TextUtils.isEmpty(historyAddresses)) {
            // This is an exact, case-sensitive comparison against each comma-separated entry. With
            // "X,Y" stored, "Y" matches but "y" and "X,Y" do not.
            val addresses = historyAddresses.split(",").toTypedArray()
            for (addr in addresses) {
                if (addr == address) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 名字匹配
     * 只会匹配名字开头
     */
    private fun matchByName(productModel: ProductModel, btDevice: BluetoothDevice, uuid: String): AnkerWorkDevice? {
        // A device without a name becomes an empty string, which the emptiness check below
        // rejects.
        val name: String = btDevice.name ?: ""
        DeviceLogger.logError("device name $name")
        // The prefix comes from a string resource, so the text matched follows the app's current
        // resources.
        val matchName =
            AnkerWorkApplication.appContext.getString(productModel.labelRes)
        if (!TextUtils.isEmpty(name)) {
            // Only the start of the name is compared, ignoring case; text matching later in the
            // name is not enough.
            if (name.startsWith(matchName, ignoreCase = true)) {
                val finderDevice = AnkerWorkDevice(
                    btDevice.name ?: "", btDevice.address, uuid,
                    productModel.productCode
                )
                return finderDevice
            }
        }
        return null
    }

    @JvmStatic
    fun saveHistoryAddress(productCode: String, address: String) {
        val appContext: Context = AnkerWorkApplication.appContext
        val key = "keySoundcoreHistory$productCode"
        val orig = SpUtil.getString(appContext, key, null)
        // The first address for a product is stored on its own, with no comma.
        if (TextUtils.isEmpty(orig)) {
            SpUtil.putString(appContext, key, address)
            DeviceLogger.logError("save soundcore address -> $address")
        } else {
            // Duplicates are skipped, so each address is stored at most once.
            val addresses = orig.split(",").toTypedArray()
            for (addr in addresses) {
                if (addr == address) {
                    return
                }
            }
            // For example, with "X,Y" stored, saving "Z" gives "X,Y,Z", while saving "Y" returns
            // earlier and leaves the value unchanged.
            val updated = "$orig,$address"
            DeviceLogger.logError("save soundcore address -> $updated")
            SpUtil.putString(appContext, key, updated)
        }
    }

    /**
     * Call unregisterReceiver later with the same context and the returned receiver.
     */
    public fun registerReceiver(context: Context):BluetoothReceiver{
        val bluetoothReceiver = BluetoothReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(bluetoothReceiver,filter)
    return bluetoothReceiver}
    /**
     * Each call builds and starts a new SearchDevice. Keep the returned instance, because
     * stopSearch needs it to release the search.
     */
    public fun startSearch(
        context: Context,
        productModel: ProductModel,
        searchCallback: SearchCallback
    ):SearchDevice {
        val searchDevice = SearchDevice(context)
        searchDevice.startSearch(context, productModel, searchCallback)
    return searchDevice}
    public fun unregisterReceiver(
        context: Context,
        bluetoothReceiver: BluetoothReceiver?
    ) {
        // A null receiver is ignored, so this is harmless before registration.
        bluetoothReceiver?.let { context.unregisterReceiver(it) }
    }
    public fun stopSearch(
        searchDevice: SearchDevice?
    ) {
        // A null search is ignored.
        searchDevice?.release()
    }



    /**
     * 把设备转换成bean
     * @param productModel 包含了uuid/厂商等信息
     * @param btDevice 设备更新后的数据/找到的数据
     */
    public fun getSoundCoreDevice(
        context: Context,
        productModel: ProductModel,
        btDevice: BluetoothDevice
    ): AnkerWorkDevice? {
        val productCode = productModel.productCode
        DeviceLogger.logVerbose(btDevice.address)
        DeviceLogger.logVerbose("getSoundCoreDevice productCode -> $productCode")
        val nameFilter = productModel.nameFilter
        val category = productModel.category
        val uuid = productModel.getUuid()
        var finderDevice: AnkerWorkDevice? = null
        // 1. 尝试通过uuid搜索
        btDevice.fetchUuidsWithSdp()
        val uuids = btDevice.uuids
        if (uuids != null && uuids.isNotEmpty()) {
            for (parcelUuid in uuids) {
                val uuidStr = parcelUuid.toString()
                DeviceLogger.logError(uuidStr)
                // The filter may appear anywhere in the UUID, while the category below must be its
                // prefix. Both comparisons are done in upper case. Either test builds the same
                // device, and the break keeps only the first UUID that passes. The stored uuid is
                // always the model's, not the matched one.
                if (uuidStr.uppercase(Locale.getDefault())
                        .contains(nameFilter.uppercase(Locale.getDefault()), false)
                ) {
                    finderDevice =
                        AnkerWorkDevice(
                            btDevice.name ?: "",
                            btDevice.address, uuid, productCode
                        )
                    break
                }
                if (uuidStr.uppercase(Locale.getDefault())
                        .startsWith(category.uppercase(Locale.getDefault()), false)
                ) {
                    finderDevice =
                        AnkerWorkDevice(
                            btDevice.name ?: "",
                            btDevice.address, uuid, productCode
                        )
                    break
                }
            }
        }

        // 2. 尝试通过历史记录来
        if (finderDevice == null) {
            val address: String = btDevice.address
            if (isAddressInHistory(context, productCode, address)) {
                finderDevice = AnkerWorkDevice(
                    btDevice.name ?: "",
                    btDevice.address, uuid, productCode
                )
            }
        }

        // 3. 通过名字匹配
        if (finderDevice == null) {
            finderDevice = matchByName(productModel, btDevice, uuid)
        }

        if (finderDevice != null) {
            // The constructors above leave productIcon at 0, so the model's icon is copied onto
            // any match here.
            finderDevice.productIcon = productModel.productIcon
        }
        return finderDevice
    }

    fun findDevice(context: Context, productModel: ProductModel, btDevice: BluetoothDevice): AnkerWorkDevice? =
        getSoundCoreDevice(context, productModel, btDevice)
}
