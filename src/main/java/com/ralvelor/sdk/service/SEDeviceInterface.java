/*
 * Deprecated two-method contract for writing raw bytes to a secure element and asking whether it
 * is connected.
 */
package com.ralvelor.sdk.service;

/**
 * Interface to allow communication to an Secure element
 * @deprecated use {@link com.ralvelor.sdk.wallet.NXPSEDevice NXPSEDevice} instead
 */
@Deprecated
public interface SEDeviceInterface {

	public void writeData(byte[] writedata);
	public boolean isConnected();

}
