/*
 * Extends Request with the inputs of a factory reset: a device-connected flag, the wallet ID, and
 * nested secure element and wearable data. It has the same fields and accessors as CleanUpRequest,
 * but no shared type links them, so a change to one is not reflected in the other. The setters
 * store references as given, without copying or checks.
 */
package com.ralvelor.sdk.common.model;

public class FactoryResetRequest extends Request
{
    private static final long serialVersionUID = 2613972583925948521L;

    /**
     * Flag, if Device/Watch is connected
     */
    private boolean deviceConnected;
    /**
     * customer wallet id
     */
    private String walletID;
    /**
     * Secure element info
     */
    private SeInfo seInfo;
    /**
     * Device or Watch Info
     */
    private WearableInfo wearableInfo;

    /**
     * @category Getter for deviceConnected
     */
    public boolean isDeviceConnected()
    {
        // A primitive boolean, so an instance whose setter was never called reports false.
        return deviceConnected;
    }

    /**
     * @category Setter for deviceConnected
     * @param deviceConnected
     */
    public void setDeviceConnected(boolean deviceConnected)
    {
        this.deviceConnected = deviceConnected;
    }

    /**
     * Wallet ID Getter
     * @return wallet id
     */
    public String getWalletID()
    {
        return walletID;
    }
    /**
     * Wallet ID Setter
     * @param walletID
     */
    public void setWalletID(String walletID)
    {
        this.walletID = walletID;
    }

    /**
     * Secure Element Info Getter
     * @return SeInfo
     */
    public SeInfo getSeInfo()
    {
        return seInfo;
    }

    /**
     * Secure Element Info Setter
     * @param seInfo
     */
    public void setSeInfo(SeInfo seInfo)
    {
        this.seInfo = seInfo;
    }

    /**
     * Wearable Info Getter
     * @return Wearable Info
     */
    public WearableInfo getWearableInfo()
    {
        // Null until set; a caller must check before reading nested wearable data.
        return wearableInfo;
    }

    /**
     * Wearable Info Setter
     * @param wearableInfo
     */
    public void setWearableInfo(WearableInfo wearableInfo)
    {
        this.wearableInfo = wearableInfo;
    }

}
