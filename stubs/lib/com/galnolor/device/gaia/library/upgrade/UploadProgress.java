package com.galnolor.device.gaia.library.upgrade;

/** Stand-in (see GaiaSession): how much of the file has gone to the device, in percent. */
public class UploadProgress {
    private final double percentage;

    public UploadProgress(double percentage) {
        this.percentage = percentage;
    }

    public double getPercentage() {
        return percentage;
    }
}
