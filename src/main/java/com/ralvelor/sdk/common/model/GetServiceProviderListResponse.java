/*
 * Extends Response with a list of service providers.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class GetServiceProviderListResponse extends Response
{
    private static final long serialVersionUID = 367436030050049527L;
    private List<NXPServiceProvider> serviceProviderList = null;

    public List<NXPServiceProvider> getServiceProviderList()
    {
        // No setter is declared and the field starts null, so callers of this getter must handle a
        // null list.
        return serviceProviderList;
    }
}
