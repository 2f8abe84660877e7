/*
 * Receives the outcome of one device search: a single match, several matches, or none.
 */
package com.galnolor.ankerwork.deviceExport.search

import com.galnolor.ankerwork.deviceExport.model.AnkerWorkDevice

interface SearchCallback {
    fun onDeviceFound(device: AnkerWorkDevice)
    fun onDevicesFound(device: List<AnkerWorkDevice>)
    fun onSearchFinished(isCompleted: Boolean) // true：有已连接设备但无匹配；false：没有已连接的设备
}
