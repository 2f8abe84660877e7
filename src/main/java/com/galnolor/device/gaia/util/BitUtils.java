/*
 * Extracts a bit field from a byte as an unsigned value, e.g. byte 0xB4 with offset 2 and 3 bits
 * gives 5.
 */
package com.galnolor.device.gaia.util;

public class BitUtils {

    public static int extractBits(byte data, int offset, int bits) {
        return (data & ((1 << bits) - 1) << offset) >>> offset;
    }

}
