/*
 * Base class for the upgrade managers: the constructor hands the transport to the parent and calls
 * x(false), and both factories build command objects with first argument 10 and the given command
 * id.
 */
package com.galnolor.device.gaia.upgrade;

import com.galnolor.device.qti.libraries.gaia.d.c_2;

abstract class UpgradeBaseManager extends com.galnolor.device.qti.libraries.gaia.b {

    UpgradeBaseManager(int transport) {
        super(transport);
        super.x(false);
    }

    com.galnolor.device.qti.libraries.gaia.d.a newCommandWithPayload(int commandId, byte[] payload) {
        // m() returning 0 selects class b; any other value selects c_2, which gets a trailing
        // false.
        return m() == 0 ? new com.galnolor.device.qti.libraries.gaia.d.b(10, commandId, payload) : new c_2(10, commandId, payload, false);
    }

    com.galnolor.device.qti.libraries.gaia.d.a newCommand(int commandId) {
        return m() == 0 ? new com.galnolor.device.qti.libraries.gaia.d.b(10, commandId) : new c_2(10, commandId, false);
    }

}
