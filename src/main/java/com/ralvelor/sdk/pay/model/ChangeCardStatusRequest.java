/*
 * Request to change the status of a MIFARE service.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;

/**
 * Adds three strings to the inherited Request fields, all null until set; newStatus is free text
 * with no check against any fixed set of statuses.
 */
public class ChangeCardStatusRequest extends Request {

    private String serviceID;
    private String widgetID;
    private String newStatus;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    public String getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

}
