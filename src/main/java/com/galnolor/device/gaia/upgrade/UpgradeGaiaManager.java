/*
 * Runs a file upgrade over a GAIA link by bridging a GaiaSession with the packet layer inherited
 * from UpgradeBaseManager. The session calls back through the UpgradeTransport methods, which
 * either forward status, errors, packets and events to the Callback or send commands 1600, 1602
 * and 1601. Incoming packets passed to r() and s() then drive the session by command id. Packets
 * with id 16387 reach the session's handleData through handleRawPacket. startUpgrade loads the
 * file and acts only while the session is not ready, and startTransfer acts only while it is.
 */
package com.galnolor.device.gaia.upgrade;

import android.util.Log;

import com.galnolor.device.gaia.library.upgrade.GaiaSession;
import com.galnolor.device.gaia.library.upgrade.GaiaSession.UpgradeTransport;
import com.galnolor.device.gaia.library.upgrade.UpgradeError;
import com.galnolor.device.gaia.library.upgrade.UploadProgress;
import com.galnolor.device.qti.libraries.gaia.GaiaException;

import java.io.File;

public class UpgradeGaiaManager extends UpgradeBaseManager implements UpgradeTransport {

    public interface Callback {

        void onStatus(int status);

        void onError(int error);

        void onPacket(UpgradeError packet);

        boolean onRawData(byte[] data);

        void onEvent(UploadProgress event);

        void onReady();

        void onComplete();

    }

    private final Callback listener;
    private final GaiaSession gaia;

    public UpgradeGaiaManager(Callback listener, int gaiaLink) {
        super(gaiaLink);
        this.listener = listener;
        // A gaiaLink of 1 gives the session 253; any other value gives 16.
        int protocol = gaiaLink == 1 ? 253 : 16;
        gaia = new GaiaSession(this, protocol);
        gaia.setEnabled(false);
    }

    private void sendTransferSetting(int pause) {
        try {
            // If this statement throws GaiaException, the message is logged and the setting is not
            // sent; the caller is not told.
            l(com.galnolor.device.qti.libraries.gaia.d.a.b(10, 16386, pause, null, m()));
        } catch (GaiaException e) {
            Log.e("UpgradeGaiaManager", e.getMessage());
        }
    }

    private void sendTransferCommand(int command) {
        try {
            l(com.galnolor.device.qti.libraries.gaia.d.a.b(10, 16385, command, null, m()));
        } catch (GaiaException e) {
            Log.e("UpgradeGaiaManager", e.getMessage());
        }
    }

    private void sendStartRequest() {
        l(newCommand(1600));
    }

    private void sendDataChunk(byte[] data) {
        l(newCommandWithPayload(1602, data));
    }

    private void sendEndRequest() {
        l(newCommand(1601));
    }

    /**
     * Returns whether the packet was handled here. An empty payload gets k(packet, 5, null) and
     * counts as handled. A non-empty payload is handled only when g() returns 18 and a session
     * exists.
     */
    private boolean handleRawPacket(com.galnolor.device.qti.libraries.gaia.d.a packet) {
        byte[] payload = packet.h();
        if (payload.length > 0) {
            // Upgrade event: hand the payload without its leading byte to the session
            if (packet.g() == 18 && gaia != null) {
                k(packet, 0, null);
                // For a 4-byte payload, the session receives a 3-byte array holding bytes 1 to 3.
                byte[] data = new byte[payload.length - 1];
                System.arraycopy(payload, 1, data, 0, payload.length - 1);
                gaia.handleData(data);
                return true;
            }
            return false;
        }
        k(packet, 5, null);
        return true;
    }

    public void reset() {
        gaia.reset();
    }

    public boolean isReady() {
        return gaia.isReady();
    }

    public void startTransfer() {
        if (gaia.isReady()) {
            sendTransferCommand(18);
            sendStartRequest();
        }
    }

    public void setSettings(int sdk, boolean bigEndian) {
        if (gaia.isReady()) {
            gaia.configure(sdk, bigEndian);
        }
    }

    public void startUpgrade(File file) {
        // Skipped once the session is ready; the file is loaded before the start request is sent.
        if (!gaia.isReady()) {
            sendTransferCommand(18);
            gaia.load(file);
            sendStartRequest();
        }
    }


    @Override
    public void handleStatus(int status) {
        this.listener.onStatus(status);
    }

    @Override
    public void handleError(int code) {
        this.listener.onError(code);
    }

    @Override
    public void handlePacket(UpgradeError packet) {
        this.listener.onPacket(packet);
        // Codes 1 to 4 reset the session after the listener has seen the packet; other codes leave
        // the session alone.
        switch (packet.getCode()) {
            case 1:
            case 2:
            case 3:
            case 4:
                gaia.reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleReady() {
        // Every ready notification is followed at once by the transfer setting and the end request
        // from handleEnd.
        this.listener.onReady();
        handleEnd();
    }

    @Override
    public void handleEvent(UploadProgress event) {
        this.listener.onEvent(event);
    }

    @Override
    public void sendData(byte[] data) {
        sendDataChunk(data);
    }

    @Override
    public void handleEnd() {
        sendTransferSetting(18);
        sendEndRequest();
    }

    @Override
    protected void n(com.galnolor.device.qti.libraries.gaia.d.a packet) {
        switch (packet.e()) {
            case 557:
                this.listener.onComplete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void r(com.galnolor.device.qti.libraries.gaia.d.a packet) {
        // Id 1600 resumes a session that is already ready and starts one that is not; 1602 moves
        // the session to its next chunk; 1601 finishes the session and reports completion.
        switch (packet.e()) {
            case 1600:
                if (gaia.isReady()) {
                    gaia.resume();
                } else {
                    gaia.start();
                }
                break;
            case 1602:
                gaia.sendNextChunk();
                break;
            case 1601:
                gaia.finish();
                this.listener.onComplete();
                break;
        }
    }

    @Override
    protected void s(com.galnolor.device.qti.libraries.gaia.d.a packet) {
        // Ids 1600 and 1602 lead to an end request instead of a retry; 1601 still reports
        // completion, so onComplete can come from here, from r() or from n().
        switch (packet.e()) {
            case 1600:
            case 1602:
                sendEndRequest();
                break;
            case 1601:
                this.listener.onComplete();
                break;
        }
    }

    @Override
    protected boolean o(com.galnolor.device.qti.libraries.gaia.d.a packet) {
        // Every id except 16387 returns false; that id takes its result from handleRawPacket.
        switch (packet.e()) {
            case 16387:
                return handleRawPacket(packet);
            default:
                return false;
        }
    }

    @Override
    protected boolean w(byte[] packet) {
        // The listener's answer is returned unchanged as the result.
        return this.listener.onRawData(packet);
    }

}
