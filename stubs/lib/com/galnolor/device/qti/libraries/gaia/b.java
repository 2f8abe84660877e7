package com.galnolor.device.qti.libraries.gaia;

import android.util.Log;

import com.galnolor.device.qti.libraries.gaia.d.a;
import com.galnolor.device.qti.libraries.gaia.d.c_2;

import java.util.Arrays;

/**
 * Stand-in for the GAIA library's manager base (see d.a): sends packets through w, and hands each
 * packet the device sends to r (a successful acknowledgement), s (a failed one), or o and then n
 * (a command; one o doesn't take is answered "not supported" first, unless x(false)).
 */
public abstract class b {
    public static final int NOT_SUPPORTED = 1;
    private final int transport;
    private boolean answerUnhandled = true;
    private byte[] pending = new byte[0];

    /** [transport]: 0 BLE, 1 BR/EDR. */
    public b(int transport) {
        this.transport = transport;
    }

    public int m() {
        return transport;
    }

    /** Whether a command o() doesn't take is answered "not supported" before n() sees it. */
    public void x(boolean answer) {
        answerUnhandled = answer;
    }

    public void l(a packet) {
        if (!w(packet.bytes())) Log.w("GAIA", "not sent: " + packet);
    }

    /** Acknowledges [packet] with [status] and [data]. */
    public void k(a packet, int status, byte[] data) {
        l(packet.acknowledgement(status, data));
    }

    /**
     * Takes bytes the device sent over BR/EDR; each whole packet in them (with what earlier calls
     * left) is handled in turn, and bytes that start no packet are dropped.
     */
    public synchronized void receive(byte[] data, int count) {
        byte[] all = Arrays.copyOf(pending, pending.length + count);
        System.arraycopy(data, 0, all, pending.length, count);
        int length;
        while ((length = c_2.length(all)) != 0) {
            if (length < 0) {
                all = Arrays.copyOfRange(all, 1, all.length);
                continue;
            }
            a packet = c_2.parse(Arrays.copyOf(all, length));
            all = Arrays.copyOfRange(all, length, all.length);
            if (packet != null) handle(packet);
        }
        pending = all;
    }

    private void handle(a packet) {
        if (packet.isAcknowledgement()) {
            if (packet.g() == 0) r(packet);
            else s(packet);
        } else if (!o(packet)) {
            if (answerUnhandled) k(packet, NOT_SUPPORTED, null);
            n(packet);
        }
    }

    protected abstract void n(a packet);

    protected abstract void r(a packet);

    protected abstract void s(a packet);

    protected abstract boolean o(a packet);

    protected abstract boolean w(byte[] data);
}
