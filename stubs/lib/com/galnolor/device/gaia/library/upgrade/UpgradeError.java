package com.galnolor.device.gaia.library.upgrade;

/** Stand-in (see GaiaSession): an error the device reported during the upgrade, by its code. */
public class UpgradeError {
    private final int code;

    public UpgradeError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
