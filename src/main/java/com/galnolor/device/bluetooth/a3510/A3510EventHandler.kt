/*
 * Turns Android Messages into A3510EventCallback calls. A message holding a
 * ReceiveDataDispatchBean goes to every registered callback. For message type 1, the command id in
 * the bean is matched against byte 6 of the CommandTable arrays to pick the callback; type 2
 * reports the whole A3510DeviceInfo. Any other payload counts as an error: the FramedSppLink is
 * reset first, then onError is raised.
 */
package com.galnolor.device.bluetooth.a3510

import android.os.Message
import com.galnolor.ankerwork.deviceExport.model.ReceiveDataDispatchBean
import com.galnolor.ankerwork.deviceExport.sppconnection.DeviceEventDispatcher
import com.galnolor.ankerwork.deviceExport.sppconnection.FramedSppLink
import com.galnolor.common.utils.LogUtils

/**
 * cmd is used only to reset the link on the error path; the callback list goes to
 * DeviceEventDispatcher and is read back as callbacks.
 */
class A3510EventHandler(dIEventCallback: List<A3510EventCallback>, private val cmd: FramedSppLink) :
    DeviceEventDispatcher<A3510EventCallback>(dIEventCallback) {

        override fun handleMessage(msg: Message) {
            when (val obj = msg.obj) {
                is ReceiveDataDispatchBean -> {
                    // msg.what carries the message type, not the command id; the command id comes
                    // from the bean.
                    val type = msg.what
                    val isSuccess = obj.isSuccess
                    LogUtils.errorTagged("A3510EventHandler", "A3510Dispatch:::${type}")
                    for (d in callbacks) {
                        // Only the low byte of what is compared: a what of 0x101 becomes 0x01 and
                        // takes the per-command branch, and types other than 1 and 2 are dropped
                        // silently.
                        when (type.toByte()) {
                            1.toByte() -> {
                                // This cast throws ClassCastException if info is not an
                                // A3510DeviceInfo.
                                var data = obj.info as A3510DeviceInfo
                                // Only the final id byte is compared, so the 6-byte prefix plays
                                // no part; the first matching branch wins, and ids with no branch
                                // reach the empty else, so no callback fires.
                                when (obj.commandId) {
                                    CommandTable.deviceInfo[6] -> d.onDeviceInfo(isSuccess, data)
                                    CommandTable.checkPhone[6] -> d.onCheckPhone(isSuccess, data.checkPhone)
                                    CommandTable.checkPhoneReply[6] -> d.onCheckPhone(isSuccess, data.checkPhone)
                                    CommandTable.checkMicro[6] -> d.onCheckMicro(isSuccess, data.checkMicro)
                                    CommandTable.checkMicroReply[6] -> d.onCheckMicro(isSuccess, data.checkMicro)
                                    CommandTable.checkSound[6] -> d.onCheckSound(isSuccess, data.checkSound)
                                    CommandTable.checkSoundReply[6] -> d.onCheckSound(isSuccess, data.checkSound)
                                    CommandTable.warnTone[6] -> d.onWarnTone(isSuccess, data.setWarnTone)
                                    CommandTable.warnToneReply[6] -> d.onWarnTone(isSuccess, data.setWarnTone)
                                    CommandTable.muteLight[6] -> d.onMuteLight(isSuccess, data.setMuteLight)
                                    CommandTable.muteLightReply[6] -> d.onMuteLight(isSuccess, data.setMuteLight)
                                    CommandTable.busyLight[6] -> d.onBusyLight(isSuccess, data.setBusyLight)
                                    CommandTable.busyLightReply[6] -> d.onBusyLight(isSuccess, data.setBusyLight)
                                    CommandTable.ageRange[6] -> d.onAgeRange(isSuccess, data.batteryLevel)
                                    CommandTable.gender[6] -> d.onGender(isSuccess, data.isChanging)
                                    CommandTable.mode[6] -> d.onMode(isSuccess, data.mode)
                                    CommandTable.modeReply[6] -> d.onMode(isSuccess, data.mode)
                                    CommandTable.sidetone[6] -> d.onSidetone(isSuccess, data.setSidetone)
                                    CommandTable.sidetoneReply[6] -> d.onSidetone(isSuccess, data.setSidetone)
                                    CommandTable.autoplay[6] -> d.onAutoplay(isSuccess, data.setAutoplay)
                                    CommandTable.autoplayReply[6] -> d.onAutoplay(isSuccess, data.setAutoplay)
                                    CommandTable.mikeState[6] -> d.onMikeState(isSuccess, data.mikeState)
                                    CommandTable.firmwareTrace[6] -> d.onFirmwareTrace(isSuccess, data.firmwareTraceData)
                                    else -> { }
                                }
                            }
                            2.toByte() -> {
                                d.onDeviceInfoResponse(isSuccess, obj.info as A3510DeviceInfo)
                            }
                        }

                    }
                }
                else -> {
                    // The reset comes before onError so a listener that sends again uses a reset
                    // link; msg.obj must be a String here, because the cast throws otherwise.
                    cmd.reset()
                    onError(msg.what, msg.obj as String)
                }
            }
        }
}
