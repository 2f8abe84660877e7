/*
 * A serializable record of one matched device: its name, address, service UUID, product code and
 * icon resource.
 */
package com.galnolor.ankerwork.deviceExport.model

import java.io.Serializable

data class AnkerWorkDevice(
    var deviceName: String,
    var macAddress: String,
    var uuid: String,
    var productCode: String,
    var productIcon: Int = 0
) : Serializable
