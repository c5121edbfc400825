/*
 * Pairs a LoaderServiceType with the hex text of the data object for that service, so the type and
 * its script travel together. Neither field is checked or decoded here, and both are null until
 * set.
 */
package com.ralvelor.sdk.common.model;

import com.ralvelor.sdk.common.enums.LoaderServiceType;

import java.io.Serializable;

/**
 * Combines service script with the type
 */
public class LoaderServiceScript implements Serializable
{
    private static final long serialVersionUID = 1977078765216312993L;
    /**
     * Type of the service
     */
    private LoaderServiceType serviceType;
    /**
     * hex encoded DO for service
     */
    private String serviceScript;

    /**
     * @category Getter for serviceType
     * @return
     */
    public LoaderServiceType getServiceType()
    {
        return serviceType;
    }

    /**
     * @category Setter for serviceType
     * @param serviceType
     */
    public void setServiceType(LoaderServiceType serviceType)
    {
        this.serviceType = serviceType;
    }

    /**
     * @category Getter for serviceScript
     * @return
     */
    public String getServiceScript()
    {
        return serviceScript;
    }

    /**
     * @category Setter for serviceScript
     * @param serviceScript
     */
    public void setServiceScript(String serviceScript)
    {
        // Stored as the given hex string; nothing converts it to bytes or checks that it has an
        // even length or only hex digits.
        this.serviceScript = serviceScript;
    }

}
