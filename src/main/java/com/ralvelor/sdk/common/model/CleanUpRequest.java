/*
 * Extends Request with what a clean-up call needs: whether the device or watch is connected, the
 * wallet ID, and the secure element and wearable details as nested objects. The fields are
 * independent and unchecked. The setters keep the given object references as they are, so later
 * changes to a passed SeInfo or WearableInfo show through this request.
 */
package com.ralvelor.sdk.common.model;

public class CleanUpRequest extends Request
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
        // The field is a primitive, so it reads false until setDeviceConnected(true) is called and
        // is never null.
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
        // Null until set; callers reading nested secure element data must check for that first.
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
