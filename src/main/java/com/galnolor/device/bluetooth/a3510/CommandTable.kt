/*
 * Lists the 7-byte command ids and EQ preset curves. Each id is a 6-byte prefix plus one id byte
 * at index 6, which A3510EventHandler matches on; in each request/Reply pair, the Reply byte is
 * the request byte plus 0x10.
 */
package com.galnolor.device.bluetooth.a3510

/**
 * 耳机命令通讯Table
 */
object CommandTable {
    /**
     * MASK and MASK_ANK differ only in their last byte, 0x01 versus 0x02, and only
     * deviceInfoRequest uses MASK_ANK.
     */
    private val MASK = byteArrayOf(0x08, 0xee.toByte(), 0x00, 0x00, 0x00, 0x01)

    private val MASK_ANK = byteArrayOf(0x08, 0xee.toByte(), 0x00, 0x00, 0x00, 0x02)

    val deviceInfo = MASK.plus(0x01.toByte())

    val ageRange = MASK.plus(0x03.toByte())
    val gender = MASK.plus(0x04.toByte())

    val checkPhone = MASK.plus(0x81.toByte())
    val checkPhoneReply = MASK.plus(0x91.toByte())

    val checkMicro = MASK.plus(0x82.toByte())
    val checkMicroReply = MASK.plus(0x92.toByte())

    val checkSound = MASK.plus(0x83.toByte())
    val checkSoundReply = MASK.plus(0x93.toByte())

    val warnTone = MASK.plus(0x84.toByte())
    val warnToneReply = MASK.plus(0x94.toByte())

    val muteLight = MASK.plus(0x85.toByte())
    val muteLightReply = MASK.plus(0x95.toByte())

    val busyLight = MASK.plus(0x86.toByte())
    val busyLightReply = MASK.plus(0x96.toByte())

    val deviceInfoRequest = MASK_ANK.plus(0x81.toByte())

    //麦克风状态
    val mikeState = MASK.plus(0x97.toByte())

    val mode = MASK.plus(0x88.toByte())
    val modeReply = MASK.plus(0x98.toByte())

    val sidetone = MASK.plus(0x89.toByte())
    val sidetoneReply = MASK.plus(0x99.toByte())

    val autoplay = MASK.plus(0x8a.toByte())
    val autoplayReply = MASK.plus(0x9a.toByte())

    /**
     * The literal is typed as a Byte here, so the id byte is 0x10.
     */
    val firmwareTrace = MASK.plus(0x010)

    /**
     * Each EQ array holds eight band values; flatEqValues is all zero.
     */
    val flatEqValues = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    val eqPresetBass = floatArrayOf(4f, 1f, 2f, 2f, 4f, 4f, 4f, 2f) //低音
    val eqPresetVocal = floatArrayOf(4f, 3f, 1f, 0f, 0f, 0f, 0f, 0f) //讲话
    val eqPresetTreble = floatArrayOf(-3f, -2f, 1f, 2f, 2f, 1f, 0f, -3f) //尖锐
    val eqPresetPop = floatArrayOf(6f, 2f, -2f, -2f, 2f, 3f, 3f, 4f) //流行
    val eqPresetRock = floatArrayOf(3f, 2f, -1f, -1f, 1f, 3f, 4f, 5f) //摇滚
    val eqPresetJazz = floatArrayOf(3f, 2f, -2f, 2f, 1f, 2f, 3f, 3f) //爵士
    val eqPresetClassical = floatArrayOf(3f, 3f, -2f, -2f, 0f, 2f, 3f, 4f) //古典
}
