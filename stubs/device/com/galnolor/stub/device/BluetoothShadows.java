package com.galnolor.stub.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Part of the device stand-in (see DeviceStandIn): two small changes to Robolectric's Bluetooth
 * shadows, which the stand-in needs to play devices the way a phone's Bluetooth stack does.
 * Turned on for every test in robolectric.properties; without the stand-in they behave like the
 * stock shadows, except that an RFCOMM socket to a device nobody plays fails to connect.
 */
public final class BluetoothShadows {
    private BluetoothShadows() {}

    /**
     * Each createRfcommSocketToServiceRecord gives a new socket (the stock shadow hands out one
     * socket for the whole run, which can't be connected again once closed), and the device
     * stand-in decides whether it connects and answers its streams.
     */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject private BluetoothDevice real;

        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket;
            try {
                Method create = ShadowBluetoothSocket.class.getDeclaredMethod("create", BluetoothDevice.class);
                create.setAccessible(true);
                socket = (BluetoothSocket) create.invoke(null, real);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
            DeviceStandIn.onRfcommSocket(real.getAddress(), uuid, socket);
            return socket;
        }
    }

    /**
     * Closing an A2DP proxy keeps the profile available to the next getProfileProxy, as on a
     * phone (the stock shadow forgets the proxy, so a second search would find no profile).
     */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        @Implementation
        @Override
        protected void closeProfileProxy(int profile, BluetoothProfile proxy) {
            if (profile != BluetoothProfile.A2DP) {
                super.closeProfileProxy(profile, proxy);
            }
        }
    }
}
