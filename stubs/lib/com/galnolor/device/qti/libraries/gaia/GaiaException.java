package com.galnolor.device.qti.libraries.gaia;

/** Stand-in (see the GAIA stand-in's packet, d.a): a packet that can't be built. */
public class GaiaException extends Exception {

    public GaiaException(String message) {
        super(message);
    }
}
