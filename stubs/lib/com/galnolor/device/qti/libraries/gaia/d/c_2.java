package com.galnolor.device.qti.libraries.gaia.d;

import java.util.Arrays;

/**
 * Stand-in (see a): a GAIA packet as BR/EDR carries it: FF, version 1, flags (bit 0: an XOR
 * checksum ends it), payload length, vendor (2), command (2), payload.
 */
public class c_2 extends a {
    static final int MAX_PAYLOAD = 254;
    private final boolean checksum;

    public c_2(int vendor, int command, boolean checksum) {
        this(vendor, command, null, checksum);
    }

    public c_2(int vendor, int command, byte[] payload, boolean checksum) {
        super(vendor, command, payload);
        this.checksum = checksum;
    }

    @Override
    public byte[] bytes() {
        byte[] out = new byte[8 + payload.length + (checksum ? 1 : 0)];
        out[0] = (byte) 0xFF;
        out[1] = 1;
        out[2] = (byte) (checksum ? 1 : 0);
        out[3] = (byte) payload.length;
        System.arraycopy(head(), 0, out, 4, 4);
        System.arraycopy(payload, 0, out, 8, payload.length);
        if (checksum) out[out.length - 1] = xor(out, out.length - 1);
        return out;
    }

    /**
     * The length of the packet at the start of [bytes]: 0 while it isn't whole yet, -1 when they
     * don't start with one.
     */
    public static int length(byte[] bytes) {
        if (bytes.length == 0) return 0;
        if ((bytes[0] & 0xFF) != 0xFF) return -1;
        if (bytes.length < 8) return 0;
        int length = 8 + (bytes[3] & 0xFF) + (bytes[2] & 1);
        return bytes.length < length ? 0 : length;
    }

    /** The packet that [bytes] hold whole (see length); null when its checksum doesn't match. */
    public static c_2 parse(byte[] bytes) {
        boolean checksum = (bytes[2] & 1) != 0;
        if (checksum && xor(bytes, bytes.length - 1) != bytes[bytes.length - 1]) return null;
        return new c_2(((bytes[4] & 0xFF) << 8) | (bytes[5] & 0xFF), ((bytes[6] & 0xFF) << 8) | (bytes[7] & 0xFF),
                Arrays.copyOfRange(bytes, 8, 8 + (bytes[3] & 0xFF)), checksum);
    }

    private static byte xor(byte[] bytes, int count) {
        byte x = 0;
        for (int i = 0; i < count; i++) x ^= bytes[i];
        return x;
    }
}
