package com.galnolor.common.ext

/**
 * Returns a new array, receiver bytes then byte: [1,2] merged with [3] gives [1,2,3].
 */
fun ByteArray.merge(byte:ByteArray):ByteArray{
    val byteArray = ByteArray(this.size +byte.size)

    System.arraycopy(this,0,byteArray,0,this.size)
    System.arraycopy(byte,0,byteArray,this.size,byte.size)
    return byteArray
}

object ByteArrayUtils {
    /** [first] followed by [second], as a new array (see [merge]). */
    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first.merge(second)
}
