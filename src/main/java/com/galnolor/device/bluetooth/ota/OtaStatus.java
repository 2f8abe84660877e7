package com.galnolor.device.bluetooth.ota;

/**
 * Flags byte taken from the device's handshake reply.
 * 
 */
public class OtaStatus {

	/**
	 * Bit 0 set means the device accepts CRC-checked data frames.
	 */
	public int flags = 0x00;
}
