/*
 * Holds two fixed integer resource IDs as public constants for lookup by name.
 */
package com.galnolor.device;

/**
 * Resource ID container.
 *
 */
public final class ResourceIds {
    public static final int device_test = 2131820544;
    public static final int picture_music = 2131820545;
}
