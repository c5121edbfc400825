/*
 * Bundles device and card holder signals used during provisioning: integer flags for fraud apps,
 * rooting and boot loader alteration, plus name, OS version and location strings. It is a plain
 * serializable holder, and each setter stores its value as given. Nothing enforces the documented
 * flag ranges.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * Device decision data used while performing provisioning.
 */
public class DeviceDecisionData implements Serializable
{

    /* Generated serial version UID */
    private static final long serialVersionUID = -4531640459570906567L;
    /**
     * Fraud Flag values [-1 => Fraud Apps Data not reported from device
     * App] [0 => Fraud Apps NOT present on the device] [1 => Fraud Apps
     * present on the device]
     */
    private int fraudAppsExist;
    /** Device Rooted Flag */
    private int deviceRooted;
    /**
     * Boot Loader flag [-1 => Boot Loader Altered Data not reported
     * from device APP] [0 => Boot Loader NOT altered] [1 => Boot Loader
     * altered]
     */
    private int bootLoaderAltered;
    /** Account Holder Name */
    private String cardHolderName;
    /**
     * Operating system version number E.g. "iOS10.1.3" / "Android
     * 7.1.1"
     */
    private String osVersion;
    /**
     * Longitude/Latitude location
     * E.g.“77.592%2C12.972”
     */
    private String location;

    /**
     * @return flag fraudApp exist
     */
    public int getFraudAppsExist()
    {
        // Because the field is a primitive int, an unset instance reads 0, which by the field's
        // Javadoc means fraud apps are not present rather than -1 for not reported; a sender must
        // set -1 explicitly to mark missing data.
        return fraudAppsExist;
    }

    /**
     * @param fraudAppsExist
     */
    public void setFraudAppsExist(int fraudAppsExist)
    {
        this.fraudAppsExist = fraudAppsExist;
    }

    /**
     * @return
     */
    public int getDeviceRooted()
    {
        // No set of values is documented for this flag, and it also reads 0 when never set.
        return deviceRooted;
    }

    /**
     * @param deviceRooted
     */
    public void setDeviceRooted(int deviceRooted)
    {
        this.deviceRooted = deviceRooted;
    }

    /**
     * @return
     */
    public int getBootLoaderAltered()
    {
        // Uses the same -1/0/1 scheme as the fraud flag, with the same 0 default when left unset.
        return bootLoaderAltered;
    }

    /**
     * @param bootLoaderAltered
     */
    public void setBootLoaderAltered(int bootLoaderAltered)
    {
        this.bootLoaderAltered = bootLoaderAltered;
    }

    /**
     * @return
     */
    public String getCardHolderName()
    {
        return cardHolderName;
    }

    /**
     * @param cardHolderName
     */
    public void setCardHolderName(String cardHolderName)
    {
        this.cardHolderName = cardHolderName;
    }

    /**
     * @return
     */
    public String getOsVersion()
    {
        return osVersion;
    }

    /**
     * @param osVersion
     */
    public void setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
    }

    /**
     * @return
     */
    public String getLocation()
    {
        return location;
    }

    /**
     * @param location
     */
    public void setLocation(String location)
    {
        // The Javadoc example is percent-encoded, with the comma between the two numbers sent as
        // %2C; the string is stored in that encoded form and is not decoded here.
        this.location = location;
    }

}
