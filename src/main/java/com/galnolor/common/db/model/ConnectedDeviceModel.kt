/*
 * Room entity for a device keyed by MAC address, with its name, product details and last
 * connection; its natural order puts the highest systemCurrentSecond first.
 */
package com.galnolor.common.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class ConnectedDeviceModel(@PrimaryKey var macAddress:String,
                                var deviceName:String,
                                var productIcon:Int,
                                var productCode:String,
                                var lastConnectionTime:String,
                                var systemCurrentSecond:Int//系统当前时间，单位秒
):Comparable<ConnectedDeviceModel>,Serializable{
    override fun compareTo(o: ConnectedDeviceModel): Int {
        // If this is 80 and o is 50, the result is -30, so this sorts first.
        return o.systemCurrentSecond - systemCurrentSecond
    }

    /**
     * The field is transient, so Java serialization skips this runtime-only connection state.
     */
    @Transient
    var isConnected = false
    
    /**
     * This is declared in the body, so the data class equals, hashCode and copy ignore it.
     */
    var deviceSn = ""

    var firmware_version = ""
}
