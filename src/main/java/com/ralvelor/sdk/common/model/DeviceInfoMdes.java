/*
 * Extends DeviceInfo with one NFC capability flag, which reads false until it is set.
 */
package com.ralvelor.sdk.common.model;

public class DeviceInfoMdes extends DeviceInfo
{

    private boolean nfcCapable;

    public boolean isNfcCapable()
    {
        return nfcCapable;
    }

    public void setNfcCapable(boolean nfcCapable)
    {
        this.nfcCapable = nfcCapable;
    }

}
