/*
 * Serializable bean that links a service ID to its ProvisionedWidgets entry and its
 * ProvisionedSEDetails. It is the element type of the list in GetProvisionedServicesResponse.
 */
package com.ralvelor.sdk.mifare.model;

import java.io.Serializable;

public class ProvisionedWidgetsService implements Serializable {

	private static final long serialVersionUID = 4928037722314233827L;
	private String serviceID;
	private ProvisionedWidgets widget;
	/**
	 * Holds the secure element record under the name downloadDetails. Either nested object may be
	 * null until set.
	 */
	private ProvisionedSEDetails downloadDetails;

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	public ProvisionedWidgets getWidget() {
		return widget;
	}

	public void setWidget(ProvisionedWidgets widget) {
		this.widget = widget;
	}

	public ProvisionedSEDetails getDownloadDetails() {
		return downloadDetails;
	}

	public void setDownloadDetails(ProvisionedSEDetails downloadDetails) {
		this.downloadDetails = downloadDetails;
	}

}
