/*
 * Request subtype that shares mode, device details, SE details and widget ID with
 * InitiateServiceDownloadRequest, under the same names. It adds a service ID, a counter, SPSD
 * details and user authentication entries, and it leaves out wearable information. Shared values
 * can be copied across through the matching getters and setters.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.DeviceDetails;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SEDetails;
import com.ralvelor.sdk.common.model.UserAuthEntry;
import com.ralvelor.sdk.pay.model.SpsdDetails;

import java.util.List;

public class ServiceDownloadRequest extends Request {

	private static final long serialVersionUID = 246310317333206499L;
	private String mode;
	private DeviceDetails deviceDetails;
	private SpsdDetails spsdInfo;
	private SEDetails seDetails;
	private String widgetID;
	private String serviceID;
	/**
	 * The counter is a string, so any numeric meaning, range or overflow handling is up to whoever
	 * sets and reads it.
	 */
	private String counter;
	/**
	 * The list is stored and returned by reference. A caller that adds entries after setting it
	 * also changes this request.
	 */
	private List<UserAuthEntry> userAuthEntries;

	public DeviceDetails getDeviceDetails() {
		return deviceDetails;
	}

	public void setDeviceDetails(DeviceDetails deviceDetails) {
		this.deviceDetails = deviceDetails;
	}

	public SpsdDetails getSpsdInfo() {
		return spsdInfo;
	}

	public void setSpsdInfo(SpsdDetails spsdInfo) {
		this.spsdInfo = spsdInfo;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public SEDetails getSeDetails() {
		return seDetails;
	}

	public void setSeDetails(SEDetails seDetails) {
		this.seDetails = seDetails;
	}

	public List<UserAuthEntry> getUserAuthEntries() {
		return userAuthEntries;
	}

	public void setUserAuthEntries(List<UserAuthEntry> userAuthEntries) {
		this.userAuthEntries = userAuthEntries;
	}

	public String getWidgetID() {
		return widgetID;
	}

	public void setWidgetID(String widgetID) {
		this.widgetID = widgetID;
	}

	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

}
