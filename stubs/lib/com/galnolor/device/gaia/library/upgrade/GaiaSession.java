package com.galnolor.device.gaia.library.upgrade;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Stand-in for the GAIA library's upgrade session (Qualcomm's VM upgrade, which can't be had here;
 * the names are the ones the app's code calls): carries a file to the device in upgrade messages
 * (opcode, 2-byte length, data) that its transport sends and hands back. The app's side sends SYNC
 * (the file's CRC32), START and START_DATA in turn as the device confirms each (SYNC_CFM, START_CFM
 * with status 0), then DATA (a last-part flag and up to protocol - 4 bytes) for the range the
 * device asks for in DATA_REQ (length, offset), one part per sendNextChunk. The device asks the app
 * to confirm a step with CONFIRM_IND (1: the whole file is in and checked), answered with CONFIRM
 * (code, 0 go on or 1 abort); reports an error with ERROR_IND (2-byte code) and the end with
 * COMPLETE_IND. Numbers in the data are big-endian unless configure says otherwise.
 */
public class GaiaSession {
    public static final int SYNC = 0x01, START = 0x02, START_DATA = 0x03, DATA = 0x04, CONFIRM = 0x05, ABORT = 0x06;
    public static final int SYNC_CFM = 0x81, START_CFM = 0x82, DATA_REQ = 0x83, CONFIRM_IND = 0x84, ERROR_IND = 0x85,
            COMPLETE_IND = 0x86;

    /** What the session asks of its transport and tells it. */
    public interface UpgradeTransport {
        /** The step reached: 0 sync, 1 start, 2 transfer, 3 the device waits for a confirmation, 4 complete. */
        void handleStatus(int status);

        /** The device waits for the app to confirm [code] (1: the file is in). */
        void handleError(int code);

        void handlePacket(UpgradeError packet);

        /** The device installed the file. */
        void handleReady();

        void handleEvent(UploadProgress event);

        void sendData(byte[] data);

        /** The upgrade is over (finished or aborted): the transport ends it. */
        void handleEnd();
    }

    private final UpgradeTransport transport;
    private final int protocol;
    private boolean logging = true;
    private boolean bigEndian = true;
    private int sdk;
    private byte[] file;
    private int offset;
    private int end;
    private boolean ready;

    /** [protocol]: the most bytes one upgrade message carries. */
    public GaiaSession(UpgradeTransport transport, int protocol) {
        this.transport = transport;
        this.protocol = protocol;
    }

    public void setEnabled(boolean logging) {
        this.logging = logging;
    }

    public void configure(int sdk, boolean bigEndian) {
        this.sdk = sdk;
        this.bigEndian = bigEndian;
    }

    public void load(File source) {
        try {
            file = Files.readAllBytes(source.toPath());
        } catch (IOException e) {
            file = null;
            transport.handlePacket(new UpgradeError(-1));
        }
    }

    /** Whether the device has taken the whole file and waits for the next step. */
    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void start() {
        if (file == null) return;
        offset = end = 0;
        transport.handleStatus(0);
        CRC32 crc = new CRC32();
        crc.update(file);
        send(SYNC, number(4, (int) crc.getValue()));
    }

    /** Takes up a session whose file is in: the device is asked where it stands again. */
    public synchronized void resume() {
        ready = false;
        start();
    }

    public synchronized void sendNextChunk() {
        if (file == null || offset >= end) return;
        int size = Math.min(end - offset, protocol - 4);
        byte[] part = new byte[size + 1];
        part[0] = (byte) (offset + size == file.length ? 1 : 0);
        System.arraycopy(file, offset, part, 1, size);
        offset += size;
        send(DATA, part);
        transport.handleEvent(new UploadProgress(offset * 100.0 / file.length));
    }

    /** Takes one upgrade message from the device. */
    public synchronized void handleData(byte[] data) {
        if (data.length < 3) return;
        byte[] body = Arrays.copyOfRange(data, 3, data.length);
        if (logging) Log.d("GaiaSession", String.format("device %02X %s", data[0], Arrays.toString(body)));
        switch (data[0] & 0xFF) {
            case SYNC_CFM:
                transport.handleStatus(1);
                send(START, new byte[]{(byte) sdk});
                break;
            case START_CFM:
                if (body.length > 0 && body[0] != 0) {
                    transport.handlePacket(new UpgradeError(body[0] & 0xFF));
                } else {
                    transport.handleStatus(2);
                    send(START_DATA, new byte[0]);
                }
                break;
            case DATA_REQ:
                ByteBuffer request = ByteBuffer.wrap(body).order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
                int length = request.getInt();
                offset = request.getInt();
                end = Math.min(file == null ? 0 : file.length, offset + length);
                sendNextChunk();
                break;
            case CONFIRM_IND:
                ready = true;
                transport.handleStatus(3);
                transport.handleError(body.length > 0 ? body[0] & 0xFF : 0);
                break;
            case ERROR_IND:
                transport.handlePacket(new UpgradeError(body.length > 1 ? ((body[0] & 0xFF) << 8 | (body[1] & 0xFF)) : 0));
                break;
            case COMPLETE_IND:
                transport.handleStatus(4);
                transport.handleReady();
                break;
            default:
                break;
        }
    }

    /** Ends the session once the device is done with it. */
    public synchronized void finish() {
        reset();
    }

    public synchronized void reset() {
        offset = end = 0;
        ready = false;
    }

    /** The message [opcode] with [body] (its length big-endian), as a transport sends it. */
    public static byte[] message(int opcode, byte... body) {
        byte[] out = new byte[3 + body.length];
        out[0] = (byte) opcode;
        out[1] = (byte) (body.length >> 8);
        out[2] = (byte) body.length;
        System.arraycopy(body, 0, out, 3, body.length);
        return out;
    }

    private void send(int opcode, byte[] body) {
        transport.sendData(message(opcode, body));
    }

    private byte[] number(int size, int value) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) out[bigEndian ? size - 1 - i : i] = (byte) (value >> (8 * i));
        return out;
    }
}
