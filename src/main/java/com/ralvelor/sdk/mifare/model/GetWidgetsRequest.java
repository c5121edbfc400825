/*
 * Request for one page of a service provider's widgets.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.DeviceDetails;
import com.ralvelor.sdk.common.model.Request;

/**
 * Extends Request with a service provider id, a DeviceDetails object and two paging numbers, all
 * set through setters with no checks.
 */
public class GetWidgetsRequest extends Request {

    private String serviceProviderID;
    private DeviceDetails deviceDetails;
    /**
     * A primitive int, so an unset page number reads as 0 rather than null; no range check is
     * made.
     */
    private int pageNumber;
    /**
     * Also defaults to 0 when unset; zero or negative sizes are stored as given.
     */
    private int pageSize;

    public String getServiceProviderID() {
        return serviceProviderID;
    }

    public void setServiceProviderID(String serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
