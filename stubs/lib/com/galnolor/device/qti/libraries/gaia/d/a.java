package com.galnolor.device.qti.libraries.gaia.d;

import com.galnolor.device.qti.libraries.gaia.GaiaException;

import java.util.Arrays;

/**
 * Stand-in for the GAIA library's packet (Qualcomm's GAIA library, which can't be had here; its
 * classes keep the names the app's code calls them by). A packet is a vendor id, a command id
 * (bit 15 set: an acknowledgement, whose first payload byte is its status) and a payload. b is the
 * packet as BLE carries it (vendor, command, payload), c_2 as BR/EDR carries it (framed: FF, version
 * 1, flags, payload length, vendor, command, payload, and an XOR checksum when flag bit 0 is set).
 */
public abstract class a {
    public static final int ACK = 0x8000;

    final int vendor;
    final int command;
    final byte[] payload;

    a(int vendor, int command, byte[] payload) {
        this.vendor = vendor;
        this.command = command;
        this.payload = payload == null ? new byte[0] : payload;
    }

    /**
     * A packet of [command] whose payload is [event] then [data], for transport 0 (BLE) or 1
     * (BR/EDR); an event that isn't a byte or a payload BR/EDR can't frame can't be built.
     */
    public static a b(int vendor, int command, int event, byte[] data, int transport) throws GaiaException {
        int size = data == null ? 0 : data.length;
        if (event < 0 || event > 0xFF || (transport != 0 && size + 1 > c_2.MAX_PAYLOAD)) {
            throw new GaiaException("can't build command " + command + " with event " + event);
        }
        byte[] payload = new byte[size + 1];
        payload[0] = (byte) event;
        if (data != null) System.arraycopy(data, 0, payload, 1, size);
        return transport == 0 ? new b(vendor, command, payload) : new c_2(vendor, command, payload, false);
    }

    /** The command id, without the acknowledgement bit. */
    public int e() {
        return command & ~ACK;
    }

    /** The first payload byte (an event id, or an acknowledgement's status); -1 when there is none. */
    public int g() {
        return payload.length > 0 ? payload[0] & 0xFF : -1;
    }

    public byte[] h() {
        return payload;
    }

    public boolean isAcknowledgement() {
        return (command & ACK) != 0;
    }

    /** The bytes that carry it. */
    public abstract byte[] bytes();

    /** Its acknowledgement: [status], then [data]. */
    public a acknowledgement(int status, byte[] data) {
        byte[] body = new byte[1 + (data == null ? 0 : data.length)];
        body[0] = (byte) status;
        if (data != null) System.arraycopy(data, 0, body, 1, data.length);
        return this instanceof b ? new b(vendor, e() | ACK, body) : new c_2(vendor, e() | ACK, body, false);
    }

    byte[] head() {
        return new byte[]{(byte) (vendor >> 8), (byte) vendor, (byte) (command >> 8), (byte) command};
    }

    @Override
    public String toString() {
        return String.format("%04X/%04X %s", vendor, command, Arrays.toString(payload));
    }
}
