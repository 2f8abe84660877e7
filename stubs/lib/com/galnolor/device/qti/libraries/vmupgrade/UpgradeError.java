package com.galnolor.device.qti.libraries.vmupgrade;

/** Stand-in (see GAIABREDRService): an upgrade error as the service reports it, by its code. */
public class UpgradeError {
    private final int errorCode;

    public UpgradeError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
