/*
 * Extends Request with only the RNS info for a logout; that reference is null until set and is
 * stored as given. Unlike LoginRequest, it carries no device or channel fields.
 */
package com.ralvelor.sdk.common.model;

/**
 * Class LogoutRequest.
 */
public class LogoutRequest extends Request
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 2356725946703675243L;

    /** The rns info. */
    private RNSInfo rnsInfo;


    /**
     * Gets the rns info.
     *
     * @return the rns info
     */
    public RNSInfo getRnsInfo()
    {
        return rnsInfo;
    }

    /**
     * Sets the rns info.
     *
     * @param rnsInfo the new rns info
     */
    public void setRnsInfo(RNSInfo rnsInfo)
    {
        this.rnsInfo = rnsInfo;
    }


}
