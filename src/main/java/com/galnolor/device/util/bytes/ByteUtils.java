/*
 * Static helpers for raw byte arrays: readUnsignedInt combines up to four bytes into an int in
 * either byte order, and toHexString renders an array as text.
 */
package com.galnolor.device.util.bytes;

import java.text.DecimalFormat;

public class ByteUtils {

    private static final DecimalFormat df = new DecimalFormat();

    /**
     * With msb true the last byte is most significant: {0x12, 0x34} with length 2 gives 0x3412,
     * and with msb false it gives 0x1234. Length 0 returns 0. Four bytes whose top byte is 0x80 or
     * more give a negative int.
     */
    public static int readUnsignedInt(final byte[] data, final int offset, final int length, final boolean msb) {
        if (length < 0 | length > 4) throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        int b;
        int shift = (length - 1) * 8;
        int result = 0;

        if (msb) {
            for (int i = offset + length - 1; i >= offset; i--) {
                b = data[i] & 0xFF;
                result |= b << shift;
                shift -= 8;
            }
        } else {
            for (int i = offset; i < offset + length; i++) {
                b = data[i] & 0xFF;
                result |= b << shift;
                shift -= 8;
            }
        }
        return result;
    }

    public static String toHexString(final byte[] data) {
        if (data == null)
            return "null";
        final StringBuilder stringBuilder = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // Each byte becomes 0x, two hex digits and a space, so {1, -1} gives "0x01 0xff "; a
            // null array returns the text null.
            stringBuilder.append(String.format("0x%02x ", data[i]));
        }
        return stringBuilder.toString();
    }
}
