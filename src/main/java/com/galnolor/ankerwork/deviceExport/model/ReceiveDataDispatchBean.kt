/*
 * An immutable result record holding a kind code, a command byte, a success flag and any info;
 * isSuccess only reads success.
 */
package com.galnolor.ankerwork.deviceExport.model

data class ReceiveDataDispatchBean(val what:Int,val commandId: Byte,val success:Boolean,val info:Any) {
    val isSuccess: Boolean
        get() = success
}
