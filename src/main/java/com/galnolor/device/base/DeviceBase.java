package com.galnolor.device.base;

/**
 * Abstract base with no members; subclasses share only the type.
 */
public abstract class DeviceBase {

}
