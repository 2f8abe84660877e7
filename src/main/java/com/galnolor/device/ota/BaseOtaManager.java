/*
 * Base for an SPP connection that keeps a list of listeners and an event dispatcher chosen by the
 * subclass, and drops both on disconnect.
 */
package com.galnolor.device.ota;

import com.galnolor.ankerwork.deviceExport.sppconnection.AbstractSppConnection;
import com.galnolor.ankerwork.deviceExport.sppconnection.DeviceEventDispatcher;
import com.galnolor.ankerwork.deviceExport.sppconnection.ExportCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 持有监听列表和事件分发器的连接管理基类
 */
public abstract class BaseOtaManager<Callback extends ExportCallback,Dispatcher extends DeviceEventDispatcher<Callback>> extends AbstractSppConnection {

    protected final List<Callback> otaListeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Runs during field initialization, before any subclass constructor body or subclass field
     * initializer, so createManager must not depend on subclass fields; it may return null.
     */
    protected Dispatcher manager = createManager();

    @Override
    public void disconnect(boolean exitLoopFirst) {
        // The parent disconnect runs first; the null check covers subclasses whose createManager
        // returns null.
        super.disconnect(exitLoopFirst);
        otaListeners.clear();
        if (manager != null) {
            manager.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 不同的实现类采用不同的创建方式
     */
    protected abstract Dispatcher createManager();

    public void addListener(Callback listener) {
        otaListeners.add(listener);
    }

    public void removeListener(Callback listener) {
        otaListeners.remove(listener);
    }

}
