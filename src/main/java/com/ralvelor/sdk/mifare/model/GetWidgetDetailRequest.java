/*
 * Request subtype that names one widget by two plain string IDs, its service provider ID and its
 * widget ID, with no format checks.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.Request;

public class GetWidgetDetailRequest extends Request {

	private static final long serialVersionUID = 2211151310708893214L;
	private String serviceProviderID;
	/**
	 * Nothing here ties this ID to the provider ID above. Any pairing between the two is up to the
	 * caller.
	 */
	private String widgetID;

	public String getServiceProviderID() {
		return serviceProviderID;
	}

	public void setServiceProviderID(String serviceProviderID) {
		this.serviceProviderID = serviceProviderID;
	}

	public String getWidgetID() {
		return widgetID;
	}

	public void setWidgetID(String widgetID) {
		this.widgetID = widgetID;
	}

}
