package com.galnolor.device.qti.libraries.gaia.d;

/** Stand-in (see a): a GAIA packet as BLE carries it: vendor, command, payload. */
public class b extends a {

    public b(int vendor, int command) {
        super(vendor, command, null);
    }

    public b(int vendor, int command, byte[] payload) {
        super(vendor, command, payload);
    }

    @Override
    public byte[] bytes() {
        byte[] out = new byte[4 + payload.length];
        System.arraycopy(head(), 0, out, 0, 4);
        System.arraycopy(payload, 0, out, 4, payload.length);
        return out;
    }
}
