/*
 * Extends Request with login data: the device details, the RNS info, the origin channel and the
 * time the terms and conditions were accepted.
 */
package com.ralvelor.sdk.common.model;

/**
 * Login Post request
 */
public class LoginRequest extends Request
{

    /**
     * generated serial version id
     */
    private static final long serialVersionUID = -8567595603573172308L;

    private DeviceInfo deviceInfo;

    private RNSInfo rnsInfo;

    private String originChannel;

    private String termsAndConditionAcceptedDateTime;

    public String getTermsAndConditionAcceptedDateTime()
    {
        // The acceptance time is a plain string; no date format is parsed or enforced here.
        return termsAndConditionAcceptedDateTime;
    }

    public void setTermsAndConditionAcceptedDateTime(String termsAndConditionAcceptedDateTime)
    {
        this.termsAndConditionAcceptedDateTime = termsAndConditionAcceptedDateTime;
    }

    public DeviceInfo getDeviceInfo()
    {
        // Typed as DeviceInfo, so a DeviceInfoMdes with its NFC flag can be passed in and is
        // returned as the base type.
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    public RNSInfo getRnsInfo()
    {
        return rnsInfo;
    }

    public void setRnsInfo(RNSInfo rnsInfo)
    {
        this.rnsInfo = rnsInfo;
    }

    public String getOriginChannel()
    {
        return originChannel;
    }

    public void setOriginChannel(String originChannel)
    {
        this.originChannel = originChannel;
    }

}
