package com.galnolor.device.qti.libraries.vmupgrade;

/** Stand-in (see GAIABREDRService): the upload's progress as the service reports it, in percent. */
public class UploadProgress {
    private final double percentage;

    public UploadProgress(double percentage) {
        this.percentage = percentage;
    }

    public double getPercentage() {
        return percentage;
    }
}
