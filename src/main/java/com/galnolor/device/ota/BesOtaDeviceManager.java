/*
 * Singleton OTA manager that trims incoming bytes and hands each registered listener its own copy;
 * it uses no dispatcher.
 */
package com.galnolor.device.ota;

import android.util.Log;

import java.util.ArrayList;

import com.galnolor.ankerwork.deviceExport.sppconnection.DeviceEventDispatcher;

/**
 * 把收到的数据复制后分发给所有监听者
 */
public class BesOtaDeviceManager extends BaseOtaManager<BesOtaListener, DeviceEventDispatcher<BesOtaListener>> {

    private static BesOtaDeviceManager instance;
    private final String logTag = BesOtaDeviceManager.class.getSimpleName();

    /**
     * The instance is created on the first call and kept in a static field after that.
     */
    public static BesOtaDeviceManager getInstance(){
        if(instance == null){
            instance = new BesOtaDeviceManager();
        }
        return instance;
    }

    @Override
    protected DeviceEventDispatcher<BesOtaListener> createManager() {
        return null;
    }

    @Override
    public void dispatch(byte[] data, int currentSize) {

        // Rejects null data or a currentSize larger than the buffer, logging an error instead of
        // throwing.
        if(null == data || data.length < currentSize){
            Log.e(logTag, "BesOtaDeviceManager dispatch get illegall data");
            return;
        }

        byte[] normalData = new byte[currentSize];
        System.arraycopy(data,0,normalData,0,currentSize);
        dispatchToListeners(normalData,currentSize);
    }

    private void dispatchToListeners(byte[] data,int currentSize){

        if(null == data){
            return;
        }

        // Iterating over a snapshot lets listeners add or remove themselves during onDataReceived;
        // each listener gets a separate copy, so its changes reach no other listener.
        for(BesOtaListener listener : new ArrayList<>(otaListeners)){
            byte[] copiedData = new byte[currentSize];
            System.arraycopy(data,0,copiedData,0,currentSize);
            listener.onDataReceived(copiedData);
        }
    }
}
