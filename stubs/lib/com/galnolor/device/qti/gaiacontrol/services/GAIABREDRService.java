package com.galnolor.device.qti.gaiacontrol.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.galnolor.device.gaia.library.upgrade.GaiaSession;
import com.galnolor.device.gaia.library.upgrade.UploadProgress;
import com.galnolor.device.gaia.upgrade.UpgradeGaiaManager;
import com.galnolor.device.qti.libraries.gaia.d.c_2;
import com.galnolor.device.qti.libraries.vmupgrade.UpgradeError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the GAIA library's BR/EDR service (Qualcomm's GAIA control service, which can't be
 * had here; the names are the ones the app's code calls). A bound service: it opens an RFCOMM link
 * (the serial port service) to the device, carries an upgrade file over it through the app's
 * UpgradeGaiaManager, and tells its handlers what happens: what 0, the connection state in obj (2
 * connected, 0 the link was lost); what 7, an upgrade event in arg1 with its payload in obj (0
 * finished, 1 a confirmation the device waits for, 2 a step, 3 an UpgradeError, 4 an UploadProgress).
 */
public class GAIABREDRService extends Service implements UpgradeGaiaManager.Callback {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public class GaiaBinder extends Binder {
        public GAIABREDRService getService() {
            return GAIABREDRService.this;
        }
    }

    private final IBinder binder = new GaiaBinder();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private volatile BluetoothSocket socket;
    private volatile boolean upgrading;
    private UpgradeGaiaManager manager;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void addHandler(Handler handler) {
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /** Opens the link to the device at [address]; false when it can't be opened. */
    public boolean connectToDevice(String address) {
        if (address == null || address.isEmpty()) return false;
        try {
            BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                    .createRfcommSocketToServiceRecord(SERIAL_PORT);
            s.connect();
            socket = s;
            manager = new UpgradeGaiaManager(this, 1);
            new Thread(() -> read(s), "gaia-bredr").start();
        } catch (IOException | IllegalArgumentException e) {
            Log.w("GAIABREDRService", "connect: " + e.getMessage());
            return false;
        }
        post(0, 0, 2);
        return true;
    }

    /** Closes the link (a moment later, once what was written has gone out); reports nothing. */
    public void disconnectDevice() {
        BluetoothSocket s = socket;
        socket = null;
        upgrading = false;
        if (s == null) return;
        new Thread(() -> {
            try {
                Thread.sleep(300);
                s.close();
            } catch (IOException | InterruptedException ignored) {
            }
        }).start();
    }

    public void startUpgrade(File file) {
        if (manager == null) return;
        upgrading = true;
        manager.startUpgrade(file);
    }

    /** Answers the confirmation [code] the device waits for: go on, or abort. */
    public void sendConfirmation(int code, boolean confirm) {
        sendMessage(GaiaSession.message(GaiaSession.CONFIRM, (byte) code, (byte) (confirm ? 0 : 1)));
    }

    public void abortUpgrade() {
        sendMessage(GaiaSession.message(GaiaSession.ABORT));
        if (manager != null) manager.reset();
        upgrading = false;
    }

    private void sendMessage(byte[] message) {
        onRawData(new c_2(10, 1602, message, false).bytes());
    }

    private void read(BluetoothSocket s) {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = s.getInputStream();
            int count;
            while ((count = in.read(buffer)) > 0) manager.receive(buffer, count);
        } catch (IOException ignored) {
        }
        if (socket == s) {
            socket = null;
            upgrading = false;
            post(0, 0, 0);
        }
    }

    private void post(int what, int arg1, Object obj) {
        for (Handler handler : handlers) handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
    }

    @Override
    public void onStatus(int status) {
        post(7, 2, status);
    }

    @Override
    public void onError(int error) {
        post(7, 1, error);
    }

    @Override
    public void onPacket(com.galnolor.device.gaia.library.upgrade.UpgradeError packet) {
        post(7, 3, new UpgradeError(packet.getCode()));
    }

    @Override
    public synchronized boolean onRawData(byte[] data) {
        BluetoothSocket s = socket;
        try {
            if (s == null) return false;
            s.getOutputStream().write(data);
            s.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onEvent(UploadProgress event) {
        post(7, 4, new com.galnolor.device.qti.libraries.vmupgrade.UploadProgress(event.getPercentage()));
    }

    @Override
    public void onReady() {
        upgrading = false;
        post(7, 0, null);
    }

    @Override
    public void onComplete() {
        Log.d("GAIABREDRService", "upgrade link ended");
    }
}
